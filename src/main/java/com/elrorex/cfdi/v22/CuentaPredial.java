/*
 * Binds a CuentaPredial element with a single required numero attribute, kept as a string, which
 * Concepto holds as an optional child.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "numero" })
public class CuentaPredial {
	private String numero;

	public String getNumero() {
		return numero;
	}

	@XmlAttribute(name = "numero", required = true)
	public void setNumero(String numero) {
		this.numero = numero;
	}

}
