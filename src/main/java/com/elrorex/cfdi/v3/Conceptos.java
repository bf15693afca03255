/*
 * Wraps the list of line items; each entry is written as a repeated cfdi:Concepto element inside
 * this single element.
 */
package com.elrorex.cfdi.v3;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Conceptos {
	private List<Concepto> conceptos;

	public List<Concepto> getConceptos() {
		return conceptos;
	}

	@XmlElement(name = "cfdi:Concepto", required = true)
	public void setConceptos(List<Concepto> conceptos) {
		this.conceptos = conceptos;
	}
}
