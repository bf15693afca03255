/*
 * Holds one concept of an imported receipt: its attributes as strings, optional customs data and a
 * list of parts, all read through getters.
 */
package com.bratanix.desktop.plugins.receipt.test;

import com.bratanix.desktop.plugins.receipt.beans.Parte;
import java.util.ArrayList;
import java.util.List;

/**
 * One Concepto node as the XML import keeps it: attributes as text, customs data and parts.
 */
public class ConceptoComprobante {
	/**
	 * Quantity, unit price, amount and discount stay as text, so the decimals written in the
	 * source are kept exactly as they were.
	 */
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String descripcionLarga;
	private String valorUnitario;
	private String importe;
	private String descuento;
	private String cuentaPredial;
	/**
	 * Null until assigned; callers reading customs data must allow for a concept without it.
	 */
	private InformacionAduanera informacionAduanera;
	/**
	 * Starts as an empty list, so getPartes never returns null, and it returns this live list, so
	 * adding to it changes this concept.
	 */
	private List<Parte> partes = new ArrayList<Parte>();

	public String getCantidad() {
		return cantidad;
	}

	public String getUnidad() {
		return unidad;
	}

	public String getNoIdentificacion() {
		return noIdentificacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getDescripcionLarga() {
		return descripcionLarga;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	public String getImporte() {
		return importe;
	}

	public String getDescuento() {
		return descuento;
	}

	public String getCuentaPredial() {
		return cuentaPredial;
	}

	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}

	public List<Parte> getPartes() {
		return partes;
	}
}
