/*
 * Writes the covered period as three required attributes: first month, last month and fiscal year,
 * each kept as caller-supplied text.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Months and fiscal year the retention covers.
 */
@XmlType(name = "", propOrder = { "mesIni", "mesFin", "ejerc" })
public class Periodo {
	private String mesIni;
	private String mesFin;
	private String ejerc;

	public String getMesIni() {
		return mesIni;
	}
	// Values are not parsed, so months such as "1" and "12" are written exactly as given, with no
	// range check in this class.
	@XmlAttribute(name = "MesIni", required = true)
	public void setMesIni(String mesIni) {
		this.mesIni = mesIni;
	}
	public String getMesFin() {
		return mesFin;
	}
	@XmlAttribute(name = "MesFin", required = true)
	public void setMesFin(String mesFin) {
		this.mesFin = mesFin;
	}
	public String getEjerc() {
		return ejerc;
	}
	@XmlAttribute(name = "Ejerc", required = true)
	public void setEjerc(String ejerc) {
		this.ejerc = ejerc;
	}
}
