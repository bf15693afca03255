package com.elrorex.cfdi.v2;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Has only one property, so no propOrder is needed to fix element order.
 */
public class Traslados {
	
	private List<Traslado> traslado;

	public List<Traslado> getTraslado() {
		return traslado;
	}
	
	/**
	 * Each list item becomes one Traslado element; a null or empty list writes none.
	 */
	@XmlElement(name = "Traslado", required = true)
	public void setTraslado(List<Traslado> traslado) {
		this.traslado = traslado;
	}
}
