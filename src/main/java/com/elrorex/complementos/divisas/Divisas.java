/*
 * JAXB-mapped currency complement with two required attributes, version and tipoOperacion, named
 * after their properties.
 */
package com.elrorex.complementos.divisas;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"version","tipoOperacion"})
public class Divisas {
	private String version;
	private String tipoOperacion;
	
	
	public String getTipoOperacion() {
		return tipoOperacion;
	}
	@XmlAttribute(required = true)
	public void setTipoOperacion(String pTipoOperacion) {
		tipoOperacion = pTipoOperacion;
	}
	public String getVersion() {
		return version;
	}
	// The argument is overwritten before it is stored, so version always becomes "1.0" whatever a
	// caller or the unmarshaller supplies.
	@XmlAttribute(required = true)
	public void setVersion(String pVersion) {
		pVersion="1.0";
		version = pVersion;
	}
	
}
