package com.bratanix.desktop.utils.xml.beans;

/**
 * One RegimenFiscal node of the issuer.
 */
public class RegimenFiscal {
	/**
	 * Null until set.
	 */
	private String nombre;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
