/*
 * One item of the LeyendasFiscales list, written as a leyendasFisc:Leyenda element with three
 * attributes. textoLeyenda is the only required one; a null optional attribute is simply left out.
 * All three values are stored as given, so any limits on their length or content are the caller's
 * to keep.
 */
package com.elrorex.complementos.leyendasfiscales;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One fiscal legend: the provision and rule it comes from (both optional) and its text.
 */
@XmlType(name = "", propOrder = { "disposicionFiscal", "norma", "textoLeyenda" })
public class Leyenda {
	private String disposicionFiscal;
	private String norma;
	private String textoLeyenda;

	public String getDisposicionFiscal() {
		return disposicionFiscal;
	}
	@XmlAttribute(name = "disposicionFiscal", required = false)
	public void setDisposicionFiscal(String disposicionFiscal) {
		this.disposicionFiscal = disposicionFiscal;
	}
	public String getNorma() {
		return norma;
	}
	@XmlAttribute(name = "norma", required = false)
	public void setNorma(String norma) {
		this.norma = norma;
	}
	public String getTextoLeyenda() {
		return textoLeyenda;
	}
	@XmlAttribute(name = "textoLeyenda", required = true)
	public void setTextoLeyenda(String textoLeyenda) {
		this.textoLeyenda = textoLeyenda;
	}
}
