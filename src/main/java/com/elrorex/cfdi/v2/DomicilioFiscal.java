/*
 * Holds a fiscal address as ten string fields, each written as an XML attribute through the JAXB
 * annotation on its setter. The getters and setters only store and return values, and nothing
 * trims or checks the text. calle, codigoPostal, estado, municipio and pais are flagged required
 * and the other five optional. The flag feeds a generated schema; at marshalling time a null field
 * simply leaves its attribute out.
 */
package com.elrorex.cfdi.v2;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every entry here is an attribute, and XML gives attribute order no meaning, so this reversed
 * listing does not change what a reader of the document gets.
 */
@XmlType(name = "", propOrder = {"codigoPostal", "pais", "estado", "municipio", "referencia", "localidad", "colonia",
		"noInterior", "noExterior", "calle"})
public class DomicilioFiscal {
	// Emisor uses this type for its required DomicilioFiscal element.
	private String calle;
	private String noExterior;
	private String noInterior;
	private String colonia;
	private String localidad;
	private String referencia;
	private String municipio;
	private String estado;
	private String pais;
	private String codigoPostal;

	public String getCalle() {
		return calle;
	}

	// With no name given, the attribute takes the property name, so this writes calle="...".
	@XmlAttribute(required = true)
	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	@XmlAttribute(required = true)
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getColonia() {
		return colonia;
	}

	@XmlAttribute(required = false)
	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getEstado() {
		return estado;
	}

	@XmlAttribute(required = true)
	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getLocalidad() {
		return localidad;
	}

	@XmlAttribute(required = false)
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getMunicipio() {
		return municipio;
	}

	@XmlAttribute(required = true)
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getNoExterior() {
		return noExterior;
	}

	@XmlAttribute(required = false)
	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}

	public String getNoInterior() {
		return noInterior;
	}

	@XmlAttribute(required = false)
	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}

	public String getPais() {
		return pais;
	}

	@XmlAttribute(required = true)
	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getReferencia() {
		return referencia;
	}

	@XmlAttribute(required = false)
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

}
