/*
 * Carries computed figures for one concept as BigDecimal values, which keep decimal amounts exact,
 * plus tax maps keyed by tax name and a fuel flag. Every field is null, and the flag false, until
 * the calculating code sets them.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Results of the arithmetic for one concept (see FacturaCalculos): amount, discount, subtotal,
 * subtotal with IEPS, and the transferred and withheld taxes keyed by tax name.
 */
public class ConceptoResultados {
	private BigDecimal importe;
	private BigDecimal descuento;
	private BigDecimal subTotal;
	private BigDecimal subTotalIeps;
	/**
	 * Keyed by tax name; putting a second tax under the same name replaces the first, since a
	 * HashMap keeps one value per key.
	 */
	private HashMap<String,Impuesto> traslados;
	private HashMap<String,Impuesto> retencion;
	/**
	 * false unless set.
	 */
	private boolean conceptoCombustible;

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public BigDecimal getDescuento() {
		return descuento;
	}

	public void setDescuento(BigDecimal descuento) {
		this.descuento = descuento;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getSubTotalIeps() {
		return subTotalIeps;
	}

	public void setSubTotalIeps(BigDecimal subTotalIeps) {
		this.subTotalIeps = subTotalIeps;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show up here.
	 */
	public HashMap<String,Impuesto> getTraslados() {
		return traslados;
	}

	public void setTraslados(HashMap<String,Impuesto> traslados) {
		this.traslados = traslados;
	}

	public HashMap<String,Impuesto> getRetencion() {
		return retencion;
	}

	public void setRetencion(HashMap<String,Impuesto> retencion) {
		this.retencion = retencion;
	}

	public boolean isConceptoCombustible() {
		return conceptoCombustible;
	}

	public void setConceptoCombustible(boolean conceptoCombustible) {
		this.conceptoCombustible = conceptoCombustible;
	}
}
