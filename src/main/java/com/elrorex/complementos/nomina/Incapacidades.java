/*
 * Wraps the list of Incapacidad items. JAXB writes each item as a repeated nomina12:Incapacidad
 * child in list order, and a null or empty list writes none.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder="listaIncapacidad")
public class Incapacidades {

	private List<Incapacidad> listaIncapacidad;

	public List<Incapacidad> getListaIncapacidad() {
		return this.listaIncapacidad;
	}

	@XmlElement(name = "nomina12:Incapacidad", required = false)
	public void setListaIncapacidad(List<Incapacidad> listaIncapacidad) {
	  this.listaIncapacidad = listaIncapacidad;
	}
}
