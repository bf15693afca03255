package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Customs data of a concept: customs office, date (yyyy-MM-dd) and pedimento number.
 */
public class InformacionAduanera {
	private String aduana;
	/**
	 * Held as text. This class neither parses nor checks the yyyy-MM-dd form.
	 */
	private String fecha;
	private String numero;

	public String getAduana() {
		return aduana;
	}

	public void setAduana(String aduana) {
		this.aduana = aduana;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}
}
