/*
 * Holds a discount reason and its amount; the no-argument constructor leaves motivo null and total
 * 0.0, while the other sets both.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

/**
 * One discount line of the breakdown: its reason and amount.
 */
public class DescuentoGlobalBean {

	private String motivo;
	private double total;

	public DescuentoGlobalBean() {
	}

	public DescuentoGlobalBean(String motivo, double total) {
		this.motivo = motivo;
		this.total = total;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}
}
