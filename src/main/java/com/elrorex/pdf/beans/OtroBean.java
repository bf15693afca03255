/*
 * Flat bean for one other payment: it holds in a single object the fields that OtrosPagosBean
 * splits between itself and its OtroPagoBean detail list.
 */
package com.elrorex.pdf.beans;

/**
 * Otro pago de nomina que se imprime en el recibo, con el subsidio causado (002) o la compensacion de
 * saldo a favor (004).
 */
public class OtroBean {

	private String tipoOtroPago;
	private String clave;
	private String concepto;
	private String importe;
	/**
	 * subsidio belongs to type 002, and saldoafavor, anio and remanente belong to type 004;
	 * nothing here clears the fields of the other type.
	 */
	private String subsidio;
	/**
	 * The property names are saldoafavor and remanente, unlike saldoAFavor and remanenteSalFav in
	 * OtroPagoBean, so copying between the two by property name does not carry these values.
	 */
	private String saldoafavor;
	private String anio;
	private String remanente;

	public String getTipoOtroPago() {
		return tipoOtroPago;
	}

	public void setTipoOtroPago(String tipoOtroPago) {
		this.tipoOtroPago = tipoOtroPago;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getSubsidio() {
		return subsidio;
	}

	public void setSubsidio(String subsidio) {
		this.subsidio = subsidio;
	}

	public String getSaldoafavor() {
		return saldoafavor;
	}

	public void setSaldoafavor(String saldoafavor) {
		this.saldoafavor = saldoafavor;
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getRemanente() {
		return remanente;
	}

	public void setRemanente(String remanente) {
		this.remanente = remanente;
	}
}
