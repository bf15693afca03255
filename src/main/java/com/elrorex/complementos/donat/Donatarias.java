/*
 * JAXB-mapped donation complement with four required attributes. Two setters ignore their
 * argument: version is fixed at "1.0" and leyenda at a constant Spanish notice. noAutorizacion and
 * fechaAutorizacion keep what the caller passes, and every field stays null until its setter has
 * run.
 */
package com.elrorex.complementos.donat;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"version","noAutorizacion","fechaAutorizacion","leyenda"})
public class	Donatarias {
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
	// Whatever is passed, including null, the stored legend is the literal text below, so the only
	// way to change the wording is to edit that literal.
	@XmlAttribute(required = true)
	public void setLeyenda(String pLeyenda) {
		pLeyenda ="Este comprobante ampara un donativo, el cual será destinado por la donataria a los fines propios de su objeto social. "
        + "En el caso de que los bienes donados hayan sido deducidos previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. "	
        + "La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.";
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
	// The parameter is replaced by "1.0" before assignment. The v11 Donatarias class does the same
	// with "1.1".
	@XmlAttribute(required = true)
	public void setVersion(String pVersion) {
		pVersion="1.0";
		version = pVersion;
	}
	
}
