package com.elrorex.pdf.beans;

/**
 * Imagen adicional del comprobante, ligada al formato por su id.
 */
public class Imagen {

	/**
	 * Matched by id to a position in the print format.
	 */
	private String idImagen;

	public String getIdImagen() {
		return idImagen;
	}

	public void setIdImagen(String idImagen) {
		this.idImagen = idImagen;
	}
}
