package com.bratanix.desktop.utils.xml.xmltooling.beans;

import java.util.List;

/**
 * Clase que calcula los totales de un comprobante.
 */
public class TotalesBean {
	private Double subtotal;
	private Double total;
	private Double descuento;

	/**
	 * Sums over every concept, and an empty list leaves subtotal, descuento and total at 0.0. The
	 * list and each concept's cantidad, valorUnitario and descuento must be non-null, or a
	 * NullPointerException is thrown.
	 */
	public TotalesBean(List<ConceptoBean> listaConceptos) {
		Double cantidad = 0.0;
		Double precioUnitario = 0.0;
		Double descuentoConcepto = 0.0;
		this.subtotal = 0.0;
		this.total = 0.0;
		this.descuento = 0.0;

		// Example: concepts 2 × 50.0 and 1 × 30.0 with a discount of 10.0 give a subtotal of 130.0
		// and a total of 120.0 + 19.2 = 139.2. descuento is summed on its own and taken off the
		// subtotal before the tax; plain double arithmetic, no rounding.
		for (int i = 0; i < listaConceptos.size(); i++) {
			//Se obtienen los valores de la cantidad y el precio unitario correspondiente y se multiplican para obtener el costo total por producto. 
			cantidad = listaConceptos.get(i).getCantidad().doubleValue(); 
			precioUnitario = listaConceptos.get(i).getValorUnitario().doubleValue();

			descuentoConcepto = 0.0;
			// Only positive discounts are added; zero or negative ones count as 0.0.
			if (listaConceptos.get(i).getDescuento() > 0) {
				descuentoConcepto = listaConceptos.get(i).getDescuento().doubleValue();
			}

			
			//ir subiendo valores al descuento total con los valores que se vayan extrayendo en cada iteracion
			this.descuento = this.descuento + descuentoConcepto;
			//ir subiendo valores del subtotal conforme se hayan recorrido todos los elementos de 'listaConceptos' los costos totales se vayan sumando acumulativamente
			this.subtotal = this.subtotal + (cantidad * precioUnitario);
		}
		// Se aplica el IVA del 16% sobre el subtotal menos el descuento
		this.total = (this.subtotal - this.descuento) + ((this.subtotal - this.descuento) * 0.16);
	}

	/**
	 * Regresa el subtotal del calculo.
	 * @return subtotal
	 */
	public Double getSubtotal() {
		return subtotal;
	}

	/**
	 * Envia el valor para dar la propiedad de subtotal.
	 * @param subtotal
	 */
	public void setSubtotal(Double subtotal) {
		this.subtotal = subtotal;
	}

	/**
	 * Regresa el total del calculo.
	 * @return total
	 */
	public Double getTotal() {
		return total;
	}

	/**
	 * Envia el valor para dar la propiedad de total.
	 * @param total
	 */
	public void setTotal(Double total) {
		this.total = total;
	}

	/**
	 * Regresa el descuento total del calculo.
	 * @return descuento
	 */
	public Double getDescuento() {
		return descuento;
	}
	/**
	 * Envia el valor del descuento total del calculo.
	 * @param descuento
	 */
	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

}
