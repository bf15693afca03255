/*
 * RegimenFiscal holds one required attribute, written in XML as Regimen with a capital R while the
 * Java property stays regimen.
 */
package com.elrorex.cfdi.v32;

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
