/*
 * Carries a single required numero attribute on an element with no children.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;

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
