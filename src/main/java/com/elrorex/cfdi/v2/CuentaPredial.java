/*
 * Maps a CuentaPredial element that carries a single numero attribute, stored as text with no
 * format check.
 */
package com.elrorex.cfdi.v2;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "numero" })
public class CuentaPredial {
	private String numero;

	public String getNumero() {
		return numero;
	}

	@XmlAttribute(required = true)
	public void setNumero(String numero) {
		this.numero = numero;
	}
}
