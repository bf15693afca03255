/*
 * Holds the OrigenRecurso and MontoRecursoPropio attributes of the optional EntidadSNCF element
 * under Emisor. Both are optional strings that JAXB omits when null and writes verbatim otherwise.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "origenRecurso", "montoRecursoPropio"})
public class EntidadSNCF {

	private String origenRecurso;
	private String montoRecursoPropio;
	
	
	public String getOrigenRecurso() {
		return this.origenRecurso;
	}

	public String getMontoRecursoPropio() {
		return this.montoRecursoPropio;
	}

	
	@XmlAttribute(name = "OrigenRecurso", required = false)
	public void setOrigenRecurso(String origenRecurso) {
		this.origenRecurso = origenRecurso;
	}

	 
	// This class enforces no link between this amount and OrigenRecurso.
	@XmlAttribute(name = "MontoRecursoPropio", required = false)
	public void setMontoRecursoPropio(String montoRecursoPropio) {
		this.montoRecursoPropio = montoRecursoPropio;
	}
	
	
}
