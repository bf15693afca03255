/*
 * Holds a Mexican receiver's RFC, name and CURP as attributes of the Nacional element, which
 * Receptor writes when its national branch is set. Null fields are omitted.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Mexican receiver.
 */
@XmlType(name = "", propOrder = { "rfcRecep", "nomDenRazSocR", "curpR" })
public class Nacional {
	private String rfcRecep;
	private String nomDenRazSocR;
	private String curpR;

	public String getRfcRecep() {
		return rfcRecep;
	}
	// RFCRecep is the only attribute flagged required, in the same way that RFCEmisor is for the
	// issuer.
	@XmlAttribute(name = "RFCRecep", required = true)
	public void setRfcRecep(String rfcRecep) {
		this.rfcRecep = rfcRecep;
	}
	public String getNomDenRazSocR() {
		return nomDenRazSocR;
	}
	@XmlAttribute(name = "NomDenRazSocR", required = false)
	public void setNomDenRazSocR(String nomDenRazSocR) {
		this.nomDenRazSocR = nomDenRazSocR;
	}
	public String getCurpR() {
		return curpR;
	}
	@XmlAttribute(name = "CURPR", required = false)
	public void setCurpR(String curpR) {
		this.curpR = curpR;
	}
}
