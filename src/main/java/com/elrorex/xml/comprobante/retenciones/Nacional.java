/*
 * Mutable holder for a domestic receiver's three text values, each null until set and stored
 * exactly as given; ReceptorR keeps one of these next to an Extranjero.
 */
package com.elrorex.xml.comprobante.retenciones;

public class Nacional {
	/*
	 * 'rfcRecep','nomDenRazSocR','curpR'
	 */
	private String rfcRecep;
	private String nomDenRazSocR;
	private String curpR;
	
	public Nacional(){ }
	public String getRfcRecep() {
		return rfcRecep;
	}
	public void setRfcRecep(String rfcRecep) {
		this.rfcRecep = rfcRecep;
	}
	public String getNomDenRazSocR() {
		return nomDenRazSocR;
	}
	public void setNomDenRazSocR(String nomDenRazSocR) {
		this.nomDenRazSocR = nomDenRazSocR;
	}
	public String getCurpR() {
		return curpR;
	}
	public void setCurpR(String curpR) {
		this.curpR = curpR;
	}
	
	

}
