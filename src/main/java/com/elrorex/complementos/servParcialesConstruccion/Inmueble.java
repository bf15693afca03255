/*
 * Describes a property's address as attributes of a single XML element, each set through an
 * annotated setter and stored unchanged as a String. Calle, Municipio, Estado and CodigoPostal are
 * marked required and the other five are optional, but the class enforces neither; unset values
 * are simply left out when marshalled.
 */
package com.elrorex.complementos.servParcialesConstruccion;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"calle", "noExterior", "noInterior", "colonia", "localidad", "referencia", "municipio", "estado", "codigoPostal"})
public class Inmueble {
	
	private String calle;
	private String noExterior;
	private String noInterior;
	private String colonia;
	private String localidad;
	private String referencia;
	private String municipio;
	private String estado;
	private String codigoPostal;
	
	public String getCalle() {
		return calle;
	}
	
	@XmlAttribute(name = "Calle", required = true)
	public void setCalle(String calle) {
		this.calle = calle;
	}
	
	public String getNoExterior() {
		return noExterior;
	}
	
	// Exterior and interior numbers are free text, so values containing letters or dashes pass
	// through unchanged.
	@XmlAttribute(name = "NoExterior", required = false)
	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}
	
	public String getNoInterior() {
		return noInterior;
	}
	
	@XmlAttribute(name = "NoInterior", required = false)
	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}
	
	public String getColonia() {
		return colonia;
	}
	
	@XmlAttribute(name = "Colonia", required = false)
	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getLocalidad() {
		return localidad;
	}
	
	@XmlAttribute(name = "Localidad", required = false)
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}
	
	public String getReferencia() {
		return referencia;
	}
	
	@XmlAttribute(name = "Referencia", required = false)
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	
	public String getMunicipio() {
		return municipio;
	}
	
	@XmlAttribute(name = "Municipio", required = true)
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}
	
	public String getEstado() {
		return estado;
	}
	
	@XmlAttribute(name = "Estado", required = true)
	public void setEstado(String estado) {
		this.estado = estado;
	}
	
	public String getCodigoPostal() {
		return codigoPostal;
	}
	
	// Keeping the postal code as a String preserves any leading zeros, which a numeric type would
	// drop.
	@XmlAttribute(name = "CodigoPostal", required = true)
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	
}
