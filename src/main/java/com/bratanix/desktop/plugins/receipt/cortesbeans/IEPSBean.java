/*
 * Holds an IEPS rate, tax name and amount, and extends ImpuestosAbstract. The no-argument
 * constructor leaves tasa and valor at 0.0 and impuesto null.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

/**
 * IEPS line of the breakdown: rate, tax name and amount.
 */
public class IEPSBean extends ImpuestosAbstract {

	private double tasa;
	private String impuesto;
	private double valor;

	public IEPSBean() {
	}

	/**
	 * Arguments go straight into the fields in the order rate, name, amount; valor is not derived
	 * from tasa.
	 */
	public IEPSBean(double tasa, String impuesto, double valor) {
		this.tasa = tasa;
		this.impuesto = impuesto;
		this.valor = valor;
	}

	public double getTasa() {
		return tasa;
	}

	public void setTasa(double tasa) {
		this.tasa = tasa;
	}

	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}
}
