/*
 * Detail of one other payment, held in the listaOtroPago of OtrosPagosBean. subsidioCausado
 * applies to the subsidy case; saldoAFavor, anio and remanenteSalFav apply to the compensation
 * case.
 */
package com.elrorex.pdf.beans;

/**
 * Detalle de un otro pago: subsidio al empleo causado o compensacion de saldo a favor.
 */
public class OtroPagoBean {

	private String subsidioCausado;
	private String saldoAFavor;
	/**
	 * anio is a string and is not validated as a year.
	 */
	private String anio;
	private String remanenteSalFav;

	public String getSubsidioCausado() {
		return subsidioCausado;
	}

	public void setSubsidioCausado(String subsidioCausado) {
		this.subsidioCausado = subsidioCausado;
	}

	public String getSaldoAFavor() {
		return saldoAFavor;
	}

	public void setSaldoAFavor(String saldoAFavor) {
		this.saldoAFavor = saldoAFavor;
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getRemanenteSalFav() {
		return remanenteSalFav;
	}

	public void setRemanenteSalFav(String remanenteSalFav) {
		this.remanenteSalFav = remanenteSalFav;
	}
}
