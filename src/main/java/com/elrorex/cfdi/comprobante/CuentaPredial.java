package com.elrorex.cfdi.comprobante;

/**
 * Property tax account number of a concept.
 */
public class CuentaPredial {
	/**
	 * Kept as text, so leading zeros and separators stay as given.
	 */
	private String numero;

	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
}
