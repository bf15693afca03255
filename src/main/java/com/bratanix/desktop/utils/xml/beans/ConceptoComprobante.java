/*
 * Holds one concept line: quantities and amounts as the text read from the XML, an optional
 * customs block, a list of parts and an optional education complement. Only the parts list starts
 * non-null. The customs and education objects stay null unless they are set, so callers should
 * test them for null before use.
 */
package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.utils.xml.xmltooling.beans.InstEducativasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One Concepto node of the receipt, with its customs data, parts and iedu complement.
 */
public class ConceptoComprobante {
	/**
	 * Kept as text, so cantidad, valorUnitario and importe are neither parsed nor checked against
	 * each other here; for example, importe is not recomputed from cantidad times valorUnitario.
	 */
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String descripcionLarga;
	private String valorUnitario;
	private String importe;
	private String cuentaPredial;
	private InformacionAduanera informacionAduanera;
	/**
	 * Created empty so that getPartes can be iterated or added to without a null check. setPartes
	 * replaces the list and can put null back.
	 */
	private List<Parte> partes = new ArrayList<Parte>();
	/**
	 * This type comes from the xmltooling beans package and is shared with ConceptoBean.
	 */
	private InstEducativasBean instEduc;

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

	public String getCuentaPredial() {
		return cuentaPredial;
	}

	public void setCuentaPredial(String cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}

	public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public List<Parte> getPartes() {
		return partes;
	}

	public void setPartes(List<Parte> partes) {
		this.partes = partes;
	}

	public InstEducativasBean getInstEduc() {
		return instEduc;
	}

	public void setInstEduc(InstEducativasBean instEduc) {
		this.instEduc = instEduc;
	}
}
