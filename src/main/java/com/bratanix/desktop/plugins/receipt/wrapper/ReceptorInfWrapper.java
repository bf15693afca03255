/*
 * Holds the receiver's RFC, name and address as text for building the receipt. Values go in only
 * through getReceptorInfWrapper, which sets all twelve at once, and come out through one getter
 * per field.
 */
package com.bratanix.desktop.plugins.receipt.wrapper;

/**
 * Receiver data typed in the invoice form, as the XML generator reads it.
 */
public class ReceptorInfWrapper {
	/**
	 * RFC exactly as given; no trimming or case change happens here.
	 */
	private String rfc;
	private String razonSocial;
	/**
	 * Address parts, each of which may be null; nothing here joins them or checks the postal code.
	 */
	private String calle;
	private String colonia;
	private String codigoPostal;
	private String noExterior;
	private String noInterior;
	private String referencia;
	private String localidad;
	private String municipio;
	private String estado;
	private String pais;

	public String getRfc() {
		return rfc;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public String getCalle() {
		return calle;
	}

	public String getColonia() {
		return colonia;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public String getNoExterior() {
		return noExterior;
	}

	public String getNoInterior() {
		return noInterior;
	}

	public String getReferencia() {
		return referencia;
	}

	public String getLocalidad() {
		return localidad;
	}

	public String getMunicipio() {
		return municipio;
	}

	public String getEstado() {
		return estado;
	}

	public String getPais() {
		return pais;
	}

	/**
	 * Fills every field at once and returns this wrapper.
	 */
	public ReceptorInfWrapper getReceptorInfWrapper(String rfc, String razonSocial, String calle, String colonia, String codigoPostal, String noExterior, String noInterior, String referencia, String localidad, String municipio, String estado, String pais) {
		// Every field is overwritten, so a null argument clears a value set by an earlier call.
		// All parameters are Strings, so their order at the call site must match this list.
		this.rfc = rfc;
		this.razonSocial = razonSocial;
		this.calle = calle;
		this.colonia = colonia;
		this.codigoPostal = codigoPostal;
		this.noExterior = noExterior;
		this.noInterior = noInterior;
		this.referencia = referencia;
		this.localidad = localidad;
		this.municipio = municipio;
		this.estado = estado;
		this.pais = pais;
		// Returns this, so the call can follow new in a single expression.
		return this;
	}
}
