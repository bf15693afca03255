/*
 * Plain data holder for one other-payment line: payment type, key, concept, amount, subsidy,
 * balance, year and remainder. It carries no persistence annotations, so nothing maps it to a
 * table. Its numeric fields are primitives that start at 0, and its strings start as null.
 */
package com.bratanix.desktop.domain;

public class OtroPago {

	private String tipoPago;
	private String clave;
	private String concepto;
	private double importe;
	private double subsidio;
	private double saldo;
	/**
	 * A plain int, so an unset year reads as 0 rather than null.
	 */
	private int anio;
	private double remanente;

	public double getSubsidio() {
		return subsidio;
	}

	public double getSaldo() {
		return saldo;
	}

	public void setSubsidio(double subsidio) {
		this.subsidio = subsidio;
	}

	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}

	public String getTipoPago() {
		return tipoPago;
	}

	public String getClave() {
		return clave;
	}

	public String getConcepto() {
		return concepto;
	}

	public double getImporte() {
		return importe;
	}

	public int getAnio() {
		return anio;
	}

	public double getRemanente() {
		return remanente;
	}

	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public void setImporte(double importe) {
		this.importe = importe;
	}

	public void setAnio(int anio) {
		this.anio = anio;
	}

	public void setRemanente(double remanente) {
		this.remanente = remanente;
	}
}
