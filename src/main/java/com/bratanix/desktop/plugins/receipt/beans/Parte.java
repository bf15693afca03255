/*
 * Holds one part's quantity and description as text; ConceptoComprobante collects these in its
 * parts list.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * One cfdi:Parte of a concept.
 */
public class Parte {
	private String cantidad;
	private String descripcion;

	public String getCantidad() {
		return cantidad;
	}

	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
