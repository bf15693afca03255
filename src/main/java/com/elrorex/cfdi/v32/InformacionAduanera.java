/*
 * InformacionAduanera holds three String attributes: numero and fecha are marked required and
 * aduana is optional. fecha is kept as text, so no date format is parsed or checked here. Concepto
 * holds a list of these, while Parte holds at most one.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "numero", "fecha", "aduana"})

public class InformacionAduanera {
    private String numero;
    private String fecha;
	private String aduana;
	
	public String getAduana() {
		return aduana;
	}
    @XmlAttribute(required = false)
	public void setAduana(String value) {
		this.aduana = value;
	}


	public String getFecha() {
		return fecha;
	}


    @XmlAttribute(required = true)
	public void setFecha(String value) {
		this.fecha = value;
	}


	public String getNumero() {
		return numero;
	}


    @XmlAttribute(required = true)
	public void setNumero(String value) {
		this.numero = value;
	}

}
