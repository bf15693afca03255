/*
 * Mutable holder for a foreign receiver's two text values, each stored exactly as given with no
 * checks; ReceptorR keeps one of these beside a Nacional.
 */
package com.elrorex.xml.comprobante.retenciones;

public class Extranjero {
	/*
	 * 'numRegIdTrib','nomDenRazSocR'
	 */
	private String numRegIdTrib;
	private String nomDenRazSocR;
	
	public Extranjero(){ }
	
	public String getNumRegIdTrib() {
		return numRegIdTrib;
	}
	public void setNumRegIdTrib(String numRegIdTrib) {
		this.numRegIdTrib = numRegIdTrib;
	}
	public String getNomDenRazSocR() {
		return nomDenRazSocR;
	}
	public void setNomDenRazSocR(String nomDenRazSocR) {
		this.nomDenRazSocR = nomDenRazSocR;
	}
	
	

}
