/*
 * Holds one concept line in typed form: quantities and money as nullable Doubles, the rest as
 * strings, plus optional customs and education complements. Parts are nested ConceptoBean objects,
 * so a part can carry every field a concept has, and the structure can nest to any depth. No list
 * or complement is created here, so partes, informacionAduanera and instEduc are all null until
 * they are set.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

import java.util.List;

/**
 * ConceptoBean. Clase que construye el objeto Concepto con su información correspondiente; las partes de un concepto usan la misma clase.
 */
public class ConceptoBean {
	/**
	 * A boxed Double, so null means the value was not set, which is distinct from 0.0; unboxing a
	 * null into a double throws NullPointerException.
	 */
	private Double cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String descripcionLarga;
	private Double valorUnitario;
	private Double importe;
	/**
	 * A per-line discount. ConceptoComprobante, the string-based line bean, has no such field.
	 */
	private Double descuento;
	private String cuentaPredial;
	private InformacionAduaneraBean informacionAduanera;
	private InstEducativasBean instEduc;
	/**
	 * This list is null until setPartes runs, unlike ConceptoComprobante, whose parts list starts
	 * empty, so iterate it only after a null check.
	 */
	private List<ConceptoBean> partes;

	public Double getCantidad() {
		return cantidad;
	}

	public void setCantidad(Double cantidad) {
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

	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public Double getDescuento() {
		return descuento;
	}

	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

	public String getCuentaPredial() {
		return cuentaPredial;
	}

	public void setCuentaPredial(String cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	public InformacionAduaneraBean getInformacionAduanera() {
		return informacionAduanera;
	}

	public void setInformacionAduanera(InformacionAduaneraBean informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public InstEducativasBean getInstEduc() {
		return instEduc;
	}

	public void setInstEduc(InstEducativasBean instEduc) {
		this.instEduc = instEduc;
	}

	public List<ConceptoBean> getPartes() {
		return partes;
	}

	public void setPartes(List<ConceptoBean> partes) {
		this.partes = partes;
	}
}
