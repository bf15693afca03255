/*
 * Models the invoice receiver. It has a required rfc and an optional nombre as attributes, and a
 * Domicilio written as its Domicilio child, which is marked required. Values are stored unchecked,
 * so the format of rfc is left to the caller.
 */
package com.elrorex.cfdi.v2;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {
    "nombre", 
    "rfc", 
    "domicilio",
})
public class Receptor {
	
	private String rfc;
	private String nombre;
	private Domicilio domicilio;

	public Domicilio getDomicilio() {
		return domicilio;
	}
	@XmlElement(name = "Domicilio", required = true)
	public void setDomicilio(Domicilio domicilio) {
		this.domicilio = domicilio;
	}
	public String getNombre() {
		return nombre;
	}
	@XmlAttribute(required = false)
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getRfc() {
		return rfc;
	}
	@XmlAttribute(required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}	
}
