package com.elrorex.pdf.beans;

/**
 * Posicion en el formato de una etiqueta; campoDefault es el texto que se imprime cuando no hay
 * valor.
 */
public class EtiquetaField extends Field {

	/**
	 * Matched by id to the etiqueta text. Position and style come from Field.
	 */
	private String idEtiqueta;
	private String campoDefault;

	public String getIdEtiqueta() {
		return idEtiqueta;
	}

	public void setIdEtiqueta(String idEtiqueta) {
		this.idEtiqueta = idEtiqueta;
	}

	public String getCampoDefault() {
		return campoDefault;
	}

	public void setCampoDefault(String campoDefault) {
		this.campoDefault = campoDefault;
	}
}
