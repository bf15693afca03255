package com.elrorex.pdf.beans;

/**
 * Posicion en el formato de una leyenda; campoDefault es el texto que se imprime cuando no hay
 * valor.
 */
public class LeyendaField extends Field {

	/**
	 * Matched by id to the leyenda text. Position and style come from Field.
	 */
	private String idLeyenda;
	private String campoDefault;

	public String getIdLeyenda() {
		return idLeyenda;
	}

	public void setIdLeyenda(String idLeyenda) {
		this.idLeyenda = idLeyenda;
	}

	public String getCampoDefault() {
		return campoDefault;
	}

	public void setCampoDefault(String campoDefault) {
		this.campoDefault = campoDefault;
	}
}
