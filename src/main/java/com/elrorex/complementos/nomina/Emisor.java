/*
 * Describes the employer part of the payroll complement: optional Curp, RegistroPatronal and
 * RfcPatronOrigen attributes and an optional nested nomina12:EntidadSNCF element. Nomina holds one
 * instance and writes it as nomina12:Emisor.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only entidadSNCF is an element, so it is the only entry in this list whose position shapes the
 * child content; XML attribute order carries no meaning.
 */
@XmlType(name = "", propOrder = { "curp", "registroPatronal", "rfcPatronOrigen", "entidadSNCF"})
public class Emisor {

	private String curp;
	private String registroPatronal;
	private String rfcPatronOrigen;
	private EntidadSNCF entidadSNCF;

	
	public String getCurp() {
	  return this.curp;
	}

	 
	public String getRfcPatronOrigen() {
		return this.rfcPatronOrigen;
	}

	 
	@XmlAttribute(name = "Curp", required = false)
	public void setCurp(String curp) {
		this.curp = curp;
	}

	 
	@XmlAttribute(name = "RfcPatronOrigen", required = false)
	public void setRfcPatronOrigen(String rfcPatronOrigen) {
		this.rfcPatronOrigen = rfcPatronOrigen;
	}



	public String getRegistroPatronal() {
		return this.registroPatronal;
	}


	@XmlAttribute(name = "RegistroPatronal", required = false)
	public void setRegistroPatronal(String registroPatronal) {
		this.registroPatronal = registroPatronal;
	}
	
	public EntidadSNCF getEntidadSNCF() {
		return this.entidadSNCF;
	}
	
	// Left null, the EntidadSNCF element is omitted entirely, together with its two attributes.
	@XmlElement(name = "nomina12:EntidadSNCF", required = false)
	public void setEntidadSNCF(EntidadSNCF entidadSNCF) {
		this.entidadSNCF = entidadSNCF;
	}	
}
