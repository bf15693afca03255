/*
 * Holds the Concepto items, each written as a repeated Concepto child of one Conceptos element.
 * The list is stored by reference, and a null or empty one yields no children.
 */
package com.elrorex.cfdi.v22;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "concepto" })
public class Conceptos {
	private List<Concepto> concepto;

	public List<Concepto> getConcepto() {
		return concepto;
	}

	@XmlElement(name = "Concepto", required = true)
	public void setConcepto(List<Concepto> concepto) {
		this.concepto = concepto;
	}

}
