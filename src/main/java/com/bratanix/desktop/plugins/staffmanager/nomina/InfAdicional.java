/*
 * Plain mutable holder for two path strings, an mtvDsc string, and the total, subtotal, tipoCambio
 * and descuento amounts. Nothing is validated or derived between the amounts: total is stored as
 * given, not computed from subtotal and descuento. Unset numbers read as 0.0 and unset strings as
 * null, so callers must set every field they later read.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

public class InfAdicional {

	private String pathPdf;
	private String pathXml;
	private String mtvDsc;
	private double total;
	private double subtotal;
	private double tipoCambio;
	private double descuento;
	
	public InfAdicional() {}

	public String getMtvDsc() {
		return mtvDsc;
	}

	public void setMtvDsc(String mtvDsc) {
		this.mtvDsc = mtvDsc;
	}

	public double getDescuento() {
		return descuento;
	}

	public void setDescuento(double descuento) {
		this.descuento = descuento;
	}

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String pathPdf) {
		this.pathPdf = pathPdf;
	}

	public String getPathXml() {
		return pathXml;
	}

	public void setPathXml(String pathXml) {
		this.pathXml = pathXml;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}

	public double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}
}
