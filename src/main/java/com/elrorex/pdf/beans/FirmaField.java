package com.elrorex.pdf.beans;

/**
 * Posicion en el formato de una firma, con el alto del recuadro; campoDefault es el texto que se
 * imprime cuando no hay valor.
 */
public class FirmaField extends Field {

	/**
	 * Matched against Firma.idFirma. Width, position and style come from Field.
	 */
	private String idFirma;
	private String campoDefault;
	/**
	 * Starts at 0 when not set.
	 */
	private int height;

	public String getIdFirma() {
		return idFirma;
	}

	public void setIdFirma(String idFirma) {
		this.idFirma = idFirma;
	}

	public String getCampoDefault() {
		return campoDefault;
	}

	public void setCampoDefault(String campoDefault) {
		this.campoDefault = campoDefault;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
