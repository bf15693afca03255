package com.elrorex.xml.comprobante.retenciones;

/**
 * Plain holder for the period read from a retention XML: initial and final month and fiscal year.
 */
public class Periodo {
	/**
	 * There are no JAXB annotations here, so this holder is not bound to XML. All three values
	 * stay null until set.
	 */
	private String mesIni;
	private String mesFin;
	private String ejerc;

	public Periodo(){ }

	public String getMesIni() {
		return mesIni;
	}
	public void setMesIni(String mesIni) {
		this.mesIni = mesIni;
	}
	public String getMesFin() {
		return mesFin;
	}
	public void setMesFin(String mesFin) {
		this.mesFin = mesFin;
	}
	public String getEjerc() {
		return ejerc;
	}
	public void setEjerc(String ejerc) {
		this.ejerc = ejerc;
	}
}
