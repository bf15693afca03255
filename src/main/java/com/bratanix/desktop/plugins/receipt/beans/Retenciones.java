package com.bratanix.desktop.plugins.receipt.beans;

/**
 * One tax line (federal or local) as read from the XML: tax name, amount and rate as text.
 */
public class Retenciones {
	private String impuesto;
	/**
	 * Amount and rate stay as text as read; nothing here checks their form, so callers parse
	 * before arithmetic.
	 */
	private String importe;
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
