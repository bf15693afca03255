/*
 * Pairs a legend identifier with its text; both stay null until set.
 */
package com.elrorex.pdf.beans;

public class Leyenda {
	
	private String idLeyenda;
	private String textoLeyenda;
	
	public String getIdLeyenda() {
		return idLeyenda;
	}
	
	public void setIdLeyenda(String idLeyenda) {
		this.idLeyenda = idLeyenda;
	}
	
	public String getTextoLeyenda() {
		return textoLeyenda;
	}
	
	public void setTextoLeyenda(String textoLeyenda) {
		this.textoLeyenda = textoLeyenda;
	}
}
