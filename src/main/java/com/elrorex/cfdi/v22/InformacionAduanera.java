/*
 * Binds customs data as numero and fecha (required) and aduana (optional) string attributes.
 * Concepto holds a list of these, while Parte holds at most one.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "aduana", "fecha", "numero" })
public class InformacionAduanera {
	private String numero;
	private String fecha;
	private String aduana;

	public String getAduana() {
		return aduana;
	}

	@XmlAttribute(name = "aduana", required = false)
	public void setAduana(String aduana) {
		this.aduana = aduana;
	}

	public String getFecha() {
		return fecha;
	}

	@XmlAttribute(name = "fecha", required = true)
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getNumero() {
		return numero;
	}

	@XmlAttribute(name = "numero", required = true)
	public void setNumero(String numero) {
		this.numero = numero;
	}

}
