/*
 * Pairs a label identifier with its display text; both stay null until set.
 */
package com.elrorex.pdf.beans;

public class Etiqueta {
	
	private String idEtiqueta;
	private String textoEtiqueta;
	
	public String getIdEtiqueta() {
		return idEtiqueta;
	}
	
	public void setIdEtiqueta(String idEtiqueta) {
		this.idEtiqueta = idEtiqueta;
	}
	
	public String getTextoEtiqueta() {
		return textoEtiqueta;
	}
	
	public void setTextoEtiqueta(String textoEtiqueta) {
		this.textoEtiqueta = textoEtiqueta;
	}
}
