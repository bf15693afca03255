/*
 * Plain bean for one disability line on the payroll receipt; its three strings are stored and
 * returned unchanged.
 */
package com.elrorex.pdf.beans;

/**
 * Incapacidad de nomina que se imprime en el recibo.
 */
public class IncapacidadesBean {

	private String diasIncapacidad;
	private String tipoIncapacidad;
	/**
	 * descuento is a string amount; any numeric formatting happens before it is set.
	 */
	private String descuento;

	public String getDiasIncapacidad() {
		return diasIncapacidad;
	}

	public void setDiasIncapacidad(String diasIncapacidad) {
		this.diasIncapacidad = diasIncapacidad;
	}

	public String getTipoIncapacidad() {
		return tipoIncapacidad;
	}

	public void setTipoIncapacidad(String tipoIncapacidad) {
		this.tipoIncapacidad = tipoIncapacidad;
	}

	public String getDescuento() {
		return descuento;
	}

	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}
}
