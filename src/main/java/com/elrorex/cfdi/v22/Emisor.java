/*
 * Binds the issuer element: rfc and an optional nombre as attributes, plus child elements for a
 * fiscal address, an issuing location and a list of RegimenFiscal entries. JAXB reaches every
 * value through the annotated setters and their getters.
 */
package com.elrorex.cfdi.v22;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children are written as DomicilioFiscal, then ExpedidoEn, then each RegimenFiscal. Unlike the
 * other types here, name is not set to the empty string, so this type keeps a default name derived
 * from the class.
 */
@XmlType(propOrder = { "domicilioFiscal", "expedidoEn", "listaRegimenFiscal", "rfc", "nombre" })
public class Emisor {
	private String rfc;
	private String nombre;
	private UbicacionFiscal domicilioFiscal;
	private Ubicacion expedidoEn;
	private List<RegimenFiscal> listaRegimenFiscal;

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

	public UbicacionFiscal getDomicilioFiscal() {
		return domicilioFiscal;
	}

	@XmlElement(name = "DomicilioFiscal", required = false)
	public void setDomicilioFiscal(UbicacionFiscal domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}

	public List<RegimenFiscal> getListaRegimenFiscal() {
		return listaRegimenFiscal;
	}

	// The property is called listaRegimenFiscal, but each entry is written as a bare RegimenFiscal
	// element with no wrapper. The list reference is stored without a copy.
	@XmlElement(name = "RegimenFiscal", required = true)
	public void setListaRegimenFiscal(List<RegimenFiscal> listaRegimenFiscal) {
		this.listaRegimenFiscal = listaRegimenFiscal;
	}

	public Ubicacion getExpedidoEn() {
		return expedidoEn;
	}

	@XmlElement(name = "ExpedidoEn", required = false)
	public void setExpedidoEn(Ubicacion expedidoEn) {
		this.expedidoEn = expedidoEn;
	}

}
