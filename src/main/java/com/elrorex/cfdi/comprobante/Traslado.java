/*
 * One transferred tax.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Transferred tax: tax name, rate and amount.
 */
public class Traslado {
	private String impuesto;
	/**
	 * The rate and amount are text, stored unparsed; the amount is not worked out from the rate.
	 */
	private String tasa;
	private String importe;

	public String getImpuesto() {
		return impuesto;
	}
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}
	public String getTasa() {
		return tasa;
	}
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
}
