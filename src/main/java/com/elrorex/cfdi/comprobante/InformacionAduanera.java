/*
 * Customs record of a concept or a part.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Customs record: document number, date and customs office.
 */
public class InformacionAduanera {
	/**
	 * The document number, date and office are all text; the date is not parsed.
	 */
	private String numero;
	private String fecha;
	private String aduana;

	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getAduana() {
		return aduana;
	}
	public void setAduana(String aduana) {
		this.aduana = aduana;
	}
}
