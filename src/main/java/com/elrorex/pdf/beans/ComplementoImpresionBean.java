package com.elrorex.pdf.beans;

/**
 * Titulo con que se imprime un elemento de complemento, registrado bajo su ruta (key).
 */
public class ComplementoImpresionBean {

	private String key;
	private String titulo;
	private String valor;

	/**
	 * All three values are set only here, since there are no setters.
	 */
	public ComplementoImpresionBean(String key, String titulo, String valor) {
		this.key = key;
		this.titulo = titulo;
		this.valor = valor;
	}

	public String getTitulo() {
		return titulo;
	}
}
