/*
 * Holds one transferred tax line with the same fields as the withheld bean: name, amount, rate, a
 * tipoImpuesto flag and an iva flag. It implements the ImpuestosAbstract accessors so both kinds
 * can be handled through one type.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

public class ImpuestosTrasladadosBean extends ImpuestosAbstract {

	public double tasa;
	
	public String impuesto;
	public double valor;
	public boolean tipoImpuesto;
	
	private boolean iva;

	public ImpuestosTrasladadosBean(){
	}
	
	/**
	 * Sets the name, the amount and tipoImpuesto only; tasa stays 0 and iva stays false until
	 * their setters run.
	 */
	public ImpuestosTrasladadosBean(String impuesto, double valor,
			boolean tipoImpuesto) {
		super();
		this.impuesto = impuesto;
		this.valor = valor;
		this.tipoImpuesto = tipoImpuesto;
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
	/**
	 * The parameter is named tasa, but the argument goes into valor; the tasa field changes only
	 * through setTasa.
	 */
	public void setValor(double tasa) {
		this.valor = tasa;
	}
	public boolean isTipoImpuesto() {
		return tipoImpuesto;
	}
	public void setTipoImpuesto(boolean tipoImpuesto) {
		this.tipoImpuesto = tipoImpuesto;
	}

	public double getTasa() {
		return tasa;
	}

	public void setTasa(double tasa) {
		this.tasa = tasa;
	}

	public boolean isIva() {
		return iva;
	}

	public void setIva(boolean iva) {
		this.iva = iva;
	}
}
