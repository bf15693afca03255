/*
 * Carries the foreign receiver's tax ID and name as attributes of the Extranjero element, which
 * Receptor writes when its foreign branch is set.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Foreign receiver.
 */
@XmlType(name = "", propOrder = { "numRegIdTrib", "nomDenRazSocR" })
public class Extranjero {
	private String numRegIdTrib;
	private String nomDenRazSocR;

	public String getNumRegIdTrib() {
		return numRegIdTrib;
	}
	@XmlAttribute(name = "NumRegIdTrib", required = false)
	public void setNumRegIdTrib(String numRegIdTrib) {
		this.numRegIdTrib = numRegIdTrib;
	}
	public String getNomDenRazSocR() {
		return nomDenRazSocR;
	}
	// Here the name is the required attribute, while in Nacional the RFC is.
	@XmlAttribute(name = "NomDenRazSocR", required = true)
	public void setNomDenRazSocR(String nomDenRazSocR) {
		this.nomDenRazSocR = nomDenRazSocR;
	}
}
