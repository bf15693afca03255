/*
 * Holds the issuer data that JAXB writes as the three attributes of the Emisor element. Each value
 * is stored exactly as given, and a null value is left out of the output.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Issuer of the retention document.
 */
@XmlType(name = "", propOrder = { "rfcEmisor", "nomDenRazSocE", "curpE" })
public class Emisor {
	private String rfcEmisor;
	private String nomDenRazSocE;
	private String curpE;

	public String getRfcEmisor() {
		return rfcEmisor;
	}
	// Only RFCEmisor is flagged required. The flag alone does not make the marshaller reject a
	// null value, so an unset RFC simply produces no attribute.
	@XmlAttribute(name = "RFCEmisor", required = true)
	public void setRfcEmisor(String rfcEmisor) {
		this.rfcEmisor = rfcEmisor;
	}
	public String getNomDenRazSocE() {
		return nomDenRazSocE;
	}
	@XmlAttribute(name = "NomDenRazSocE", required = false)
	public void setNomDenRazSocE(String nomDenRazSocE) {
		this.nomDenRazSocE = nomDenRazSocE;
	}
	public String getCurpE() {
		return curpE;
	}
	@XmlAttribute(name = "CURPE", required = false)
	public void setCurpE(String curpE) {
		this.curpE = curpE;
	}
}
