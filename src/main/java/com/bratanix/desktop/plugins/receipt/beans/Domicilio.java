/*
 * Holds an address as ten independent text fields, each null until set and none checked.
 * ExpedidoEn extends it, Emisor keeps one as its fiscal address and Receptor as its address, so
 * the same shape serves issuer, receiver and place of issue.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Address attributes of a Domicilio or DomicilioFiscal node, as read from the XML.
 */
public class Domicilio {
	private String calle;
	/**
	 * Street numbers are text, not numbers, so any value given is stored unchanged.
	 */
	private String noExterior;
	private String noInterior;
	private String colonia;
	private String localidad;
	private String referencia;
	private String municipio;
	private String estado;
	private String pais;
	/**
	 * Text, so leading zeros survive: '01000' stays five characters instead of becoming 1000.
	 */
	private String codigoPostal;

	public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getNoExterior() {
		return noExterior;
	}

	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}

	public String getNoInterior() {
		return noInterior;
	}

	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}

	public String getColonia() {
		return colonia;
	}

	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
}
