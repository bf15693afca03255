/*
 * Holds one computed tax as a name plus two BigDecimal values; ConceptoResultados keeps these in
 * maps keyed by that name.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import java.math.BigDecimal;

/**
 * One tax computed for a concept: tax name, rate and amount.
 */
public class Impuesto {
	private String impuesto;
	/**
	 * Neither rate nor amount is derived here; the caller sets both.
	 */
	private BigDecimal tasa;
	private BigDecimal importe;

	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public BigDecimal getTasa() {
		return tasa;
	}

	public void setTasa(BigDecimal tasa) {
		this.tasa = tasa;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
}
