package com.elrorex.pdf.beans;

/**
 * Renglon del desglose de importes: el texto (elemento) y su valor ya formateado.
 */
public class ElementoDesglose {

	private String elemento;
	/**
	 * Already formatted; printed without further conversion.
	 */
	private String valor;

	public String getElemento() {
		return elemento;
	}

	public void setElemento(String elemento) {
		this.elemento = elemento;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
