/*
 * One line item: quantity, unit, identifier, description, unit value and amount as text, with
 * optional customs records, property tax account, parts and concept complement. Quantity, unit
 * value and amount are not checked against each other here. The lists are stored as given and stay
 * null until set.
 */
package com.elrorex.cfdi.comprobante;

import java.util.List;

/**
 * One line of the comprobante. The customs records are a list (versions 2.0 and 3.0 keep only the
 * first one); parts and the concept complement are optional.
 */
public class Concepto {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	/**
	 * A list here, while a Parte holds a single InformacionAduanera; the getter returns the stored
	 * list itself, so adding to it changes this concepto.
	 */
	private List<InformacionAduanera> informacionAduanera;
	/**
	 * At most one property tax account per line.
	 */
	private CuentaPredial cuentaPredial;
	/**
	 * Null when no parts were set; an empty list is kept as empty, not turned into null.
	 */
	private List<Parte> parte;
	private ComplementoConcepto complementoConcepto;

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
	public List<InformacionAduanera> getInformacionAduanera() {
		return informacionAduanera;
	}
	public void setInformacionAduanera(List<InformacionAduanera> informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}
	public CuentaPredial getCuentaPredial() {
		return cuentaPredial;
	}
	public void setCuentaPredial(CuentaPredial cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}
	public List<Parte> getParte() {
		return parte;
	}
	public void setParte(List<Parte> parte) {
		this.parte = parte;
	}
	public ComplementoConcepto getComplementoConcepto() {
		return complementoConcepto;
	}
	public void setComplementoConcepto(ComplementoConcepto complementoConcepto) {
		this.complementoConcepto = complementoConcepto;
	}
}
