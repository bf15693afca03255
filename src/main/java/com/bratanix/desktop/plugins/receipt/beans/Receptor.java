/*
 * Groups the receiver's name, RFC and address; the setter stores the Domicilio reference it is
 * given, and it is null until set.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Receiver read from the XML: name, RFC and address.
 */
public class Receptor {
	private String nombre;
	private String rfc;
	private Domicilio domicilio;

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

	public Domicilio getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}
}
