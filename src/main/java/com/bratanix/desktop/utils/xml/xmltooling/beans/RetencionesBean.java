/*
 * Holds one withheld tax: its name as text, plus its rate and amount as doubles, with getters,
 * setters and a three-line toString.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * RetencionesBean. Clase que construye el objeto Retenciones (impuesto retenido) con su información correspondiente.
 */
public class RetencionesBean {
	private String impuesto;
	/**
	 * Primitive doubles start at 0.0 when never set, so an unset rate reads the same as a zero
	 * rate.
	 */
	private double tasa;
	private double importe;

	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public double getTasa() {
		return tasa;
	}

	public void setTasa(double tasa) {
		this.tasa = tasa;
	}

	public double getImporte() {
		return importe;
	}

	public void setImporte(double importe) {
		this.importe = importe;
	}

	@Override
	public String toString() {
		StringBuilder toString = new StringBuilder();
		toString.append("IMPUESTO: " + impuesto);
		toString.append(System.getProperty("line.separator"));
		// Doubles use Java's default form, so 16 prints as "16.0", with no rounding to currency
		// places.
		toString.append("TASA: " + tasa);
		toString.append(System.getProperty("line.separator"));
		toString.append("IMPORTE: " + importe);
		return toString.toString();
	}
}
