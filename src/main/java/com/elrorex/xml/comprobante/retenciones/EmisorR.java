/*
 * Mutable holder for an issuer's three text values, set and read through plain accessors; a new
 * instance starts with every field null and nothing validates or normalizes what is stored.
 */
package com.elrorex.xml.comprobante.retenciones;

public class EmisorR {
	/*
		'rfcEmisor','nomDenRazSocE','curpE'
	*/
	private String rfcEmisor;
	private String nomDenRazSocE;
	private String curpE;	
	
	public EmisorR(){ }
	
	public String getRfcEmisor() {
		return rfcEmisor;
	}
	public void setRfcEmisor(String rfcEmisor) {
		this.rfcEmisor = rfcEmisor;
	}
	public String getNomDenRazSocE() {
		return nomDenRazSocE;
	}
	public void setNomDenRazSocE(String nomDenRazSocE) {
		this.nomDenRazSocE = nomDenRazSocE;
	}
	public String getCurpE() {
		return curpE;
	}
	public void setCurpE(String curpE) {
		this.curpE = curpE;
	}
	
	

}
