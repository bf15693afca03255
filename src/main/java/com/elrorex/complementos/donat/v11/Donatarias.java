/*
 * JAXB-mapped donation complement with the same four required attributes and order as
 * com.elrorex.complementos.donat.Donatarias. Here leyenda is stored as given, and version is
 * pinned to "1.1".
 */
package com.elrorex.complementos.donat.v11;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"version","noAutorizacion","fechaAutorizacion","leyenda"})
public class Donatarias {
	private String version;
	private String noAutorizacion;
	private String fechaAutorizacion;
	private String leyenda;
	
	
	public String getFechaAutorizacion() {
		return fechaAutorizacion;
	}
	@XmlAttribute(required = true)
	public void setFechaAutorizacion(String pFechaAutorizacion) {
		fechaAutorizacion = pFechaAutorizacion;
	}
	public String getLeyenda() {
		return leyenda;
	}
	@XmlAttribute(required = true)
	public void setLeyenda(String pLeyenda) {
		leyenda = pLeyenda;
	}
	public String getNoAutorizacion() {
		return noAutorizacion;
	}
	@XmlAttribute(required = true)
	public void setNoAutorizacion(String pNoAutorizacion) {
		noAutorizacion = pNoAutorizacion;
	}
	public String getVersion() {
		return version;
	}
	// Any argument is replaced by "1.1", so reading a document that carries another version still
	// yields "1.1" in this field.
	@XmlAttribute(required = true)
	public void setVersion(String pVersion) {
		pVersion="1.1";
		version = pVersion;
	}
	
}
