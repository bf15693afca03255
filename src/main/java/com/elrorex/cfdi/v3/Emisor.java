/*
 * Models the Emisor element as two required attributes, nombre and rfc, plus a required
 * DomicilioFiscal child and an optional ExpedidoEn child of type Domicilio, each mapped by JAXB
 * through its annotated setter.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"nombre", "rfc", "domicilioFiscal", "expedidoEn"})
public class Emisor {
	private String rfc;
	private String nombre;
	private DomicilioFiscal domicilioFiscal;
	private Domicilio expedidoEn;

	public String getNombre() {
		return nombre;
	}

	@XmlAttribute(required = true)
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getRfc() {
		return rfc;
	}

	@XmlAttribute(required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public DomicilioFiscal getDomicilioFiscal() {
		return domicilioFiscal;
	}

	@XmlElement(name = "cfdi:DomicilioFiscal", required = true)
	public void setDomicilioFiscal(DomicilioFiscal domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}

	public Domicilio getExpedidoEn() {
		return expedidoEn;
	}

	// A null value drops the ExpedidoEn element; its Domicilio type only requires pais.
	@XmlElement(name = "cfdi:ExpedidoEn", required = false)
	public void setExpedidoEn(Domicilio expedidoEn) {
		this.expedidoEn = expedidoEn;
	}

}
