/*
 * Wraps the Retencion list; each entry becomes one cfdi:Retencion element, and a null or empty
 * list writes none.
 */
package com.elrorex.cfdi.v3;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Retenciones {
	
	private List<Retencion> retencion;

	public List<Retencion> getRetencion() {
		return retencion;
	}

	@XmlElement(name = "cfdi:Retencion", required = true)
	public void setRetencion(List<Retencion> retencion) {
		this.retencion = retencion;
	}
}
