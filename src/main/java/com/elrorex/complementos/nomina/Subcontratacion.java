/*
 * Represents one subcontracting entry, written as two required attributes on each SubContratacion
 * element under the receiver; the time percentage is kept as text, so its format is whatever the
 * caller supplies.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="", propOrder = {"rfcLabora", "porcentajeTiempo"})
public class Subcontratacion {
	
	private String rfcLabora;
	private String porcentajeTiempo;
	
	public String getRfcLabora() {
		return rfcLabora;
	}
	public String getPorcentajeTiempo() {
		return porcentajeTiempo;
	}
	
	@XmlAttribute(name = "RfcLabora", required = true)
	public void setRfcLabora(String rfcLabora) {
		this.rfcLabora = rfcLabora;
	}
	@XmlAttribute(name = "PorcentajeTiempo", required = true)
	public void setPorcentajeTiempo(String porcentajeTiempo) {
		this.porcentajeTiempo = porcentajeTiempo;
	}
	
}
