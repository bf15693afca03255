/*
 * Carries customs data as three attributes, numero, fecha and aduana, all marked required and
 * stored as plain strings with no format check; Parte links one instance through its
 * cfdi:InformacionAduanera element.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {
    "numero", 
    "fecha", 
    "aduana",   
})
public class InformacionAduanera {
	
	private String numero;
	private String fecha;
	private String aduana;
	
	public String getAduana() {
		return aduana;
	}
	@XmlAttribute(required = true)
	public void setAduana(String aduana) {
		this.aduana = aduana;
	}
	public String getFecha() {
		return fecha;
	}
	@XmlAttribute(required = true)
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getNumero() {
		return numero;
	}
	@XmlAttribute(required = true)
	public void setNumero(String numero) {
		this.numero = numero;
	}
}
