package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Predial account number of a concept (cfdi:CuentaPredial).
 */
public class CuentaPredial {
	/**
	 * Text, not a number, so any leading zeros are kept.
	 */
	private String numero;

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}
}
