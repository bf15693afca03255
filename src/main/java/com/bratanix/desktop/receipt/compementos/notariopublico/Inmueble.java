/*
 * Plain holder of one property's type and address parts, each a String with a getter that returns
 * it unchanged and a setter that overwrites it. No field is validated, trimmed or derived from
 * another, so a part never set stays null.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

/**
 * One property of the notarios públicos complement: its type and address.
 */
public class Inmueble {
	/**
	 * Kept as free text; nothing here checks it against a list of allowed types.
	 */
	private String tipoInmueble;
	private String calle;
	/**
	 * The exterior and interior numbers are separate fields and are never joined here; either may
	 * be left null.
	 */
	private String noExterior;
	private String noInterior;
	private String colonia;
	private String localidad;
	private String referencia;
	private String municipio;
	private String entidadFederativa;
	private String pais;
	/**
	 * A String keeps leading zeros, so a code such as "01000" stays five characters, where an int
	 * would become 1000.
	 */
	private String codigoPostal;

	public String getTipoInmueble() {
		return tipoInmueble;
	}

	public void setTipoInmueble(String tipoInmueble) {
		this.tipoInmueble = tipoInmueble;
	}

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

	public String getEntidadFederativa() {
		return entidadFederativa;
	}

	public void setEntidadFederativa(String entidadFederativa) {
		this.entidadFederativa = entidadFederativa;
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
