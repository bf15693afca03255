/*
 * Holds the issuer's name and RFC as strings and a Domicilio for its fiscal address. The address
 * stays null until setDomicilioFiscal is called, and the setter keeps the reference it is given.
 */
package com.bratanix.desktop.utils.xml.beans;

/**
 * Issuer of the XML: name, RFC and fiscal address.
 */
public class Emisor {
	private String nombre;
	private String rfc;
	private Domicilio domicilioFiscal;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public Domicilio getDomicilioFiscal() {
		return domicilioFiscal;
	}

	public void setDomicilioFiscal(Domicilio domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}
}
