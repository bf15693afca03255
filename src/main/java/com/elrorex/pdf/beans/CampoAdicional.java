package com.elrorex.pdf.beans;

/**
 * Campo adicional que se imprime en el comprobante: titulo y valor, ligados al formato por su id.
 */
public class CampoAdicional {

	/**
	 * Matched against CampoAdicionalField.idCampoAdicional to place this field.
	 */
	private String idCampoAdicional;
	private String nombreCampoAdicional;
	private String titulo;
	private String valor;

	public String getIdCampoAdicional() {
		return idCampoAdicional;
	}

	public void setIdCampoAdicional(String idCampoAdicional) {
		this.idCampoAdicional = idCampoAdicional;
	}

	public String getNombreCampoAdicional() {
		return nombreCampoAdicional;
	}

	public void setNombreCampoAdicional(String nombreCampoAdicional) {
		this.nombreCampoAdicional = nombreCampoAdicional;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * Kept as text and printed as given; no conversion is done here.
	 */
	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
