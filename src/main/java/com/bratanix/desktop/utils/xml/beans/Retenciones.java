package com.bratanix.desktop.utils.xml.beans;

/**
 * One retained tax (Retencion node, or a local retention), values as read from the XML.
 */
public class Retenciones {
	private String impuesto;
	private String importe;
	/**
	 * Traslados overrides getTasa and setTasa with its own field, so this field stays null on a
	 * Traslados.
	 */
	private String tasa;

	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getTasa() {
		return tasa;
	}

	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
}
