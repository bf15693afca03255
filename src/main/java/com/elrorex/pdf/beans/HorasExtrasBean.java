/*
 * Plain bean for one overtime row; PercepcionesBean keeps a list of these in its horas field.
 */
package com.elrorex.pdf.beans;

/**
 * Horas extra de nomina que se imprimen en el recibo.
 */
public class HorasExtrasBean {

	/**
	 * Days, hour type, hours and amount are all strings, printed as set, with no arithmetic
	 * between them.
	 */
	private String dias;
	private String tipoHoras;
	private String horasExtra;
	private String importePagado;

	public String getDias() {
		return dias;
	}

	public void setDias(String dias) {
		this.dias = dias;
	}

	public String getTipoHoras() {
		return tipoHoras;
	}

	public void setTipoHoras(String tipoHoras) {
		this.tipoHoras = tipoHoras;
	}

	public String getHorasExtra() {
		return horasExtra;
	}

	public void setHorasExtra(String horasExtra) {
		this.horasExtra = horasExtra;
	}

	public String getImportePagado() {
		return importePagado;
	}

	public void setImportePagado(String importePagado) {
		this.importePagado = importePagado;
	}
}
