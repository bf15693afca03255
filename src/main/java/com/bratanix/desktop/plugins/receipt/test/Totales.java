/*
 * Computes invoice totals once, in the constructor, from a list of ConceptoComprobante, parsing
 * each item's quantity, unit price and discount strings as doubles. The setters afterwards
 * overwrite single results without recomputing the others.
 */
package com.bratanix.desktop.plugins.receipt.test;

import java.util.List;

public class Totales {
	private Double subtotal;
	private Double total;
	private Double descuento;

	public Totales(List<ConceptoComprobante> listaConceptos) {
		Double cantidad = 0.0;
		Double precioUnitario = 0.0;
		Double descuentoConcepto = 0.0;
		this.subtotal = 0.0;
		this.total = 0.0;
		this.descuento = 0.0;
		for (int i = 0; i < listaConceptos.size(); i = i + 1) {
			// Double.valueOf throws NumberFormatException on non-numeric text, which aborts the
			// whole constructor.
			cantidad = Double.valueOf(listaConceptos.get(i).getCantidad());
			precioUnitario = Double.valueOf(listaConceptos.get(i)
					.getValorUnitario());
			descuentoConcepto = 0.0;
			// An empty discount string counts as 0. A null one throws at length().
			if (listaConceptos.get(i).getDescuento().length() > 0) {
				descuentoConcepto = Double.valueOf(listaConceptos.get(i)
						.getDescuento());
			}
			// Discounts are summed here; subtotal stays before discounts.
			this.descuento = this.descuento + descuentoConcepto;
			// Worked case: one item with quantity "2", unit price "50" and discount "10" ends the
			// loop with subtotal 100 and discount 10. The total then comes to 90 plus 14.4, about
			// 104.4 in double arithmetic.
			this.subtotal = this.subtotal + cantidad * precioUnitario;
		}
		// Total is subtotal less discounts plus 16%; a subtotal of 100.0 with no discount gives
		// 116.0. An empty list gives 0 for all three.
		this.total = (this.subtotal - this.descuento)
				+ (this.subtotal - this.descuento) * .16;
	}

	public Double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(Double subtotal) {
		this.subtotal = subtotal;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getDescuento() {
		return descuento;
	}

	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

}
