/*
 * Holds the same ten address parts as Ubicacion, mapped the same way to XML attributes of one
 * element through annotated setters paired with their getters. It differs only in which parts are
 * marked required: calle, municipio, estado, pais and codigoPostal, against pais alone in
 * Ubicacion. The setters store whatever they are given, null or empty included, and nothing in
 * this class checks the required flags.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Each name here must stay in step with a getter/setter pair; renaming a property without updating
 * this list makes JAXB reject the class when it builds its context.
 */
@XmlType(name = "", propOrder = {"calle", "noExterior", "noInterior", "colonia", "localidad", "referencia", "municipio",
		"estado", "pais", "codigoPostal"})
public class UbicacionFiscal {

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

	// Required here but optional in Ubicacion; noExterior and noInterior stay optional in both, so
	// an address can be written with calle alone.
	@XmlAttribute(name = "calle", required = true)
	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	@XmlAttribute(name = "codigoPostal", required = true)
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getColonia() {
		return colonia;
	}

	@XmlAttribute(name = "colonia", required = false)
	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getEstado() {
		return estado;
	}

	@XmlAttribute(name = "estado", required = true)
	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getLocalidad() {
		return localidad;
	}

	@XmlAttribute(name = "localidad", required = false)
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getMunicipio() {
		return municipio;
	}

	@XmlAttribute(name = "municipio", required = true)
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getNoExterior() {
		return noExterior;
	}

	@XmlAttribute(name = "noExterior", required = false)
	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}

	public String getNoInterior() {
		return noInterior;
	}

	@XmlAttribute(name = "noInterior", required = false)
	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}

	public String getPais() {
		return pais;
	}

	@XmlAttribute(name = "pais", required = true)
	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getReferencia() {
		return referencia;
	}

	@XmlAttribute(name = "referencia", required = false)
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

}
