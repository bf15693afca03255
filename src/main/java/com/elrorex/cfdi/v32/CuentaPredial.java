/*
 * CuentaPredial carries one numero attribute, and with no name given JAXB takes the XML name from
 * the property.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "numero" })

public class CuentaPredial {
	 private String numero;
	 
    public String getNumero() {
		return numero;
	}
    
    @XmlAttribute(required = true)
	public void setNumero(String value) {
		this.numero = value;
	}
}
