/*
 * Tax section of the comprobante.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Tax totals plus the retained and transferred tax lists.
 */
public class Impuestos {
	/**
	 * The two totals are plain text set apart from the lists below; nothing here sums the lists or
	 * keeps the totals in step with them.
	 */
	private String totalImpuestosRetenidos;
	private String totalImpuestosTrasladados;
	/**
	 * Either wrapper may stay null when that kind of tax is absent.
	 */
	private Retenciones retenciones;
	private Traslados traslados;

	public String getTotalImpuestosRetenidos() {
		return totalImpuestosRetenidos;
	}
	public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos) {
		this.totalImpuestosRetenidos = totalImpuestosRetenidos;
	}
	public String getTotalImpuestosTrasladados() {
		return totalImpuestosTrasladados;
	}
	public void setTotalImpuestosTrasladados(String totalImpuestosTrasladados) {
		this.totalImpuestosTrasladados = totalImpuestosTrasladados;
	}
	public Retenciones getRetenciones() {
		return retenciones;
	}
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}
	public Traslados getTraslados() {
		return traslados;
	}
	public void setTraslados(Traslados traslados) {
		this.traslados = traslados;
	}
}
