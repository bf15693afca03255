package com.elrorex.cfdi.comprobante;

/**
 * Retained tax; the rate is kept for the versions that write it.
 */
public class Retencion {
	private String impuesto;
	private String importe;
	/**
	 * Kept although the v2 Retencion marks tasa XmlTransient, so the rate is never written there.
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
