/*
 * Wraps the list of OtroPago items, each written as a repeated nomina12:OtroPago child in list
 * order. A null list writes no children.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder="listaOtro")
public class OtrosPagos {
	
	private List<OtroPago> listaOtro;
	
	public List<OtroPago> getListaOtro() {	return this.listaOtro; }
	  
	@XmlElement(name = "nomina12:OtroPago", required = false)
	public void setListaOtro(List<OtroPago> listaOtro) {
	    this.listaOtro = listaOtro;
	}
}
