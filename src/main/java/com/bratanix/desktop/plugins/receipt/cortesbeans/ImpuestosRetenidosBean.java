/*
 * Holds one withheld tax line: its name, amount, rate, a tipoImpuesto flag and an iva flag. It
 * implements the name and amount accessors of ImpuestosAbstract, so it can be handled through that
 * type together with transferred taxes.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

public class ImpuestosRetenidosBean extends ImpuestosAbstract{

	public double tasa;
	
	public String impuesto;
	public double valor;
	public boolean tipoImpuesto;
	
	private boolean iva;
	
	public ImpuestosRetenidosBean(){
		
	}
	
	/**
	 * Sets the name, the amount and tipoImpuesto only; tasa stays 0 and iva stays false until
	 * their setters run.
	 */
	public ImpuestosRetenidosBean(String impuesto, double valor,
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
	public void setValor(double valor) {
		this.valor = valor;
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
