package com.elrorex.cfdi.v2;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * No XmlType here, so JAXB derives the type name from the class name.
 */
public class Retenciones {
	
	private List<Retencion> retencion;

	public List<Retencion> getRetencion() {
		return retencion;
	}

	/**
	 * Each list item becomes its own Retencion element; a null or empty list writes none.
	 */
	@XmlElement(name = "Retencion", required = true)
	public void setRetencion(List<Retencion> retencion) {
		this.retencion = retencion;
	}
}
