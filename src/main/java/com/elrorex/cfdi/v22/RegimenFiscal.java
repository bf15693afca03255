/*
 * Binds one tax regime entry as a single required Regimen attribute. Emisor keeps a list of these,
 * one element per entry.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "regimen" })
public class RegimenFiscal {
	private String regimen;

	public String getRegimen() {
		return regimen;
	}

	@XmlAttribute(name = "Regimen", required = true)
	public void setRegimen(String regimen) {
		this.regimen = regimen;
	}

}
