/*
 * Models the receiver as a required Nacionalidad attribute followed by a Nacional or an Extranjero
 * child element, in that propOrder sequence. Which child is written depends only on which setter
 * received a non-null object.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Receiver of the retention document: its nationality and either the national or the foreign data.
 */
@XmlType(name = "", propOrder = { "nacionalidad", "nacional", "extranjero" })
public class Receptor {
	private String nacionalidad;
	private Nacional nacional;
	private Extranjero extranjero;

	public String getNacionalidad() {
		return nacionalidad;
	}
	// The nationality text is written as given and is not compared with which child is filled.
	@XmlAttribute(name = "Nacionalidad", required = true)
	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}
	public Nacional getNacional() {
		return nacional;
	}
	// The prefix in the element name is literal text, matching the retenciones: names used on the
	// root element.
	@XmlElement(name = "retenciones:Nacional", required = false)
	public void setNacional(Nacional nacional) {
		this.nacional = nacional;
	}
	public Extranjero getExtranjero() {
		return extranjero;
	}
	@XmlElement(name = "retenciones:Extranjero", required = false)
	public void setExtranjero(Extranjero extranjero) {
		this.extranjero = extranjero;
	}
}
