/*
 * Carries a single required SubsidioCausado attribute as text; if it is left null, JAXB omits the
 * attribute from the output rather than failing.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "subsidioCausado" })
public class SubsidioAlEmpleo {

	private String subsidioCausado;
	
	public String getSubsidioCausado() {
		return subsidioCausado;
	}
	
	@XmlAttribute(name = "SubsidioCausado", required = true)
	public void setSubsidioCausado(String subsidioCausado) {
		this.subsidioCausado = subsidioCausado;
	}
	
	
}
