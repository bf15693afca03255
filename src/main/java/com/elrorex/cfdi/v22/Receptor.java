/*
 * Binds the recipient element: a required rfc, an optional nombre attribute and an optional
 * Domicilio child. The child's type, Ubicacion, is the same one Emisor uses for ExpedidoEn.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "rfc", "nombre", "domicilio" })
public class Receptor {
	private String rfc;
	private String nombre;
	private Ubicacion domicilio;

	public String getNombre() {
		return nombre;
	}

	@XmlAttribute(name = "nombre", required = false)
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getRfc() {
		return rfc;
	}

	@XmlAttribute(name = "rfc", required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public Ubicacion getDomicilio() {
		return domicilio;
	}

	@XmlElement(name = "Domicilio", required = false)
	public void setDomicilio(Ubicacion domicilio) {
		this.domicilio = domicilio;
	}

}
