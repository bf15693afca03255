/*
 * Holds one concept line: text attributes, optional complements and a list of parts. Strings, the
 * predial account, the customs list and the school complement are null until set. The parts list
 * is created with the object and has no setter, so callers add to the list that getPartes returns.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One cfdi:Concepto line as read from the XML: its attributes as text, its parts (the list
 * starts empty, callers add to it), customs data, predial account and iedu complement.
 */
public class ConceptoComprobante {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String descripcionLarga;
	/**
	 * valorUnitario and importe are kept as the text given, e.g. '2' and '150.00'; nothing here
	 * computes or checks importe from cantidad and valorUnitario.
	 */
	private String valorUnitario;
	private String importe;
	private CuentaPredial cuentaPredial;
	/**
	 * Null until setInformacionAduanera; unlike partes, the caller must supply this list.
	 */
	private List<InformacionAduanera> informacionAduanera;
	private InstEducativas instEducativas;
	/**
	 * Created here, so getPartes never returns null and always returns this same list instance.
	 */
	private List<Parte> partes = new ArrayList<Parte>();

	public String getCantidad() {
		return cantidad;
	}

	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getNoIdentificacion() {
		return noIdentificacion;
	}

	public void setNoIdentificacion(String noIdentificacion) {
		this.noIdentificacion = noIdentificacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDescripcionLarga() {
		return descripcionLarga;
	}

	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public CuentaPredial getCuentaPredial() {
		return cuentaPredial;
	}

	public void setCuentaPredial(CuentaPredial cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	public List<InformacionAduanera> getInformacionAduanera() {
		return informacionAduanera;
	}

	public void setInformacionAduanera(List<InformacionAduanera> informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public InstEducativas getInstEducativas() {
		return instEducativas;
	}

	public void setInstEducativas(InstEducativas instEducativas) {
		this.instEducativas = instEducativas;
	}

	/**
	 * Returns the live list, not a copy; additions by callers are kept in this object.
	 */
	public List<Parte> getPartes() {
		return partes;
	}
}
