/*
 * Groups Retencion entries as repeated Retencion children of one Retenciones element. The list is
 * stored by reference, and a null or empty list writes no children.
 */
package com.elrorex.cfdi.v22;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "retencion" })

public class Retenciones {
	private List<Retencion> retencion;

	public List<Retencion> getRetencion() {
		return retencion;
	}

	@XmlElement(name = "Retencion", required = false)
	public void setRetencion(List<Retencion> retencion) {
		this.retencion = retencion;
	}

}
