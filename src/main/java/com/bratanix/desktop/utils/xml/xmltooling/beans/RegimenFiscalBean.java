package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * RegimenFiscalBean. Clase que construye el objeto RegimenFiscal del emisor.
 */
public class RegimenFiscalBean {
	private String nombre;

	public RegimenFiscalBean() {
	}

	public RegimenFiscalBean(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Override
	public String toString() {
		// A null name prints as "REGIMEN: null", because string concatenation turns null into that
		// text.
		return "REGIMEN: " + nombre;
	}
}
