package com.bratanix.desktop.plugins.receipt.test;

/**
 * One RegimenFiscal node of the issuer.
 */
public class RegimenFiscal {
	private String nombre;

	public String getNombre() {
		return nombre;
	}
}
