/*
 * Wraps the Traslado list; each entry becomes one cfdi:Traslado element, and a null or empty list
 * writes none.
 */
package com.elrorex.cfdi.v3;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Traslados {
	
	private List<Traslado> traslado;

	public List<Traslado> getTraslado() {
		return traslado;
	}
	
	@XmlElement(name = "cfdi:Traslado", required = true)
	public void setTraslado(List<Traslado> traslado) {
		this.traslado = traslado;
	}
}
