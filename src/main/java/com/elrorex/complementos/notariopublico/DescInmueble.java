/*
 * Describes one property as an XML element made only of String attributes: property type and a
 * postal address, from street and numbers down to country and postal code. DescInmuebles keeps a
 * list of these and writes one element per entry. Five address parts are marked optional and the
 * other six attributes required, but nothing here enforces either.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * When nested, the element name comes from DescInmuebles, not from this root name.
 */
@XmlRootElement(name = "notariospublicos:DescInmueble")
@XmlType(name="", propOrder = {"tipoInmueble", "calle", "noExterior", "noInterior",
							   "colonia", "localidad", "referencia", "municipio", "estado",
							   "pais", "codigoPostal"})

public class DescInmueble
{
	private String tipoInmueble;
	
	private String calle;
	
	private String noExterior;
	
	private String noInterior;
	
	private String colonia;
	
	private String localidad;
	
	private String referencia;
	
	private String municipio;
	
	private String estado;
	
	// Country is kept as plain text, with no code lookup.
	private String pais;
	
	// Text, so leading zeros in the postal code survive as written.
	private String codigoPostal;

	public String getTipoInmueble() {
		return tipoInmueble;
	}

	// Written as given; nothing maps or checks the allowed property types.
	@XmlAttribute(name="TipoInmueble", required=true)
	public void setTipoInmueble(String tipoInmueble) {
		this.tipoInmueble = tipoInmueble;
	}

	public String getCalle() {
		return calle;
	}
	
	@XmlAttribute(name="Calle", required=true)
	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getNoExterior() {
		return noExterior;
	}
	
	// Optional: a null value is left out of the element. The required attributes below behave the
	// same when null, since required only shapes the schema.
	@XmlAttribute(name="NoExterior", required=false)
	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}

	public String getNoInterior() {
		return noInterior;
	}
	
	@XmlAttribute(name="NoInterior", required=false)
	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}

	public String getColonia() {
		return colonia;
	}
	
	@XmlAttribute(name="Colonia", required=false)
	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getLocalidad() {
		return localidad;
	}
	
	@XmlAttribute(name="Localidad", required=false)
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getReferencia() {
		return referencia;
	}
	
	@XmlAttribute(name="Referencia", required=false)
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getMunicipio() {
		return municipio;
	}
	
	@XmlAttribute(name="Municipio", required=true)
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEstado() {
		return estado;
	}
	
	@XmlAttribute(name="Estado", required=true)
	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}
	
	@XmlAttribute(name="Pais", required=true)
	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}
	
	@XmlAttribute(name="CodigoPostal", required=true)
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	
}
