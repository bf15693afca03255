/*
 * Groups Traslado entries as repeated Traslado children of one Traslados element. The list is
 * stored by reference, and a null or empty list writes no children.
 */
package com.elrorex.cfdi.v22;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "traslado" })
public class Traslados {
	private List<Traslado> traslado;

	public List<Traslado> getTraslado() {
		return traslado;
	}

	@XmlElement(name = "Traslado", required = false)
	public void setTraslado(List<Traslado> traslado) {
		this.traslado = traslado;
	}

}
