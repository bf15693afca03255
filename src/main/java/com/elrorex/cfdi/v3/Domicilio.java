/*
 * Holds a general address as ten string attributes of one element, written and read by JAXB
 * through the annotated setters paired with their getters. Only pais is marked required, so any
 * other part may be null and is then left out of the output. Emisor uses this type for its
 * optional ExpedidoEn element.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This propOrder runs from codigoPostal back to calle, the reverse of the order in Ubicacion; the
 * names still have to match the bean properties one for one.
 */
@XmlType(name = "", propOrder = {"codigoPostal", "pais", "estado", "municipio", "referencia", "localidad", "colonia",
		"noInterior", "noExterior", "calle"})
public class Domicilio {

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

	@XmlAttribute(required = false)
	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	@XmlAttribute(required = false)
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

	@XmlAttribute(required = false)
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

	@XmlAttribute(required = false)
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
