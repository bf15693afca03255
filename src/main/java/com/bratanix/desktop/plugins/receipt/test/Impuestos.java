/*
 * Keeps two tax totals as strings, so any number formatting or parsing is left to the caller; both
 * are null until set.
 */
package com.bratanix.desktop.plugins.receipt.test;

public class Impuestos {
	private String totalImpuestosRetenidos;
	private String totalImpusetosTrasladados;

	public String getTotalImpuestosRetenidos() {
		return totalImpuestosRetenidos;
	}

	public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos) {
		this.totalImpuestosRetenidos = totalImpuestosRetenidos;
	}

	public String getTotalImpusetosTrasladados() {
		return totalImpusetosTrasladados;
	}

	public void setTotalImpusetosTrasladados(String totalImpusetosTrasladados) {
		this.totalImpusetosTrasladados = totalImpusetosTrasladados;
	}

}
