/*
 * Wraps the repeated Concepto elements of a v2 document; each list item is written, in list order,
 * as one Concepto child inside this element.
 */
package com.elrorex.cfdi.v2;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "conceptos" })
public class Conceptos {
	private List<Concepto> conceptos;

	public List<Concepto> getConceptos() {
		return conceptos;
	}

	@XmlElement(name = "Concepto", required = true)
	public void setConceptos(List<Concepto> conceptos) {
		this.conceptos = conceptos;
	}
}
