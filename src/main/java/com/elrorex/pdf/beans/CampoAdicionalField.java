package com.elrorex.pdf.beans;

/**
 * Posicion en el formato de un campo adicional; campoDefault es el texto que se imprime cuando no
 * hay valor.
 */
public class CampoAdicionalField extends Field {

	/**
	 * Matched against CampoAdicional.idCampoAdicional. Position, font and style come from Field.
	 */
	private String idCampoAdicional;
	/**
	 * Null until set.
	 */
	private String campoDefault;

	public String getIdCampoAdicional() {
		return idCampoAdicional;
	}

	public void setIdCampoAdicional(String idCampoAdicional) {
		this.idCampoAdicional = idCampoAdicional;
	}

	public String getCampoDefault() {
		return campoDefault;
	}

	public void setCampoDefault(String campoDefault) {
		this.campoDefault = campoDefault;
	}
}
