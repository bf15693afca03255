/*
 * Part of a concept, with the same amount fields as Concepto, all as text and null until set.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Part of a concept. A part whose cantidad is "-1" carries extra information and is written only
 * when TransformaComprobante is asked for it.
 */
public class Parte {
	/**
	 * The quantity is text, so a marker value such as "-1" is stored the same way as a real
	 * quantity.
	 */
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	/**
	 * A part holds at most one customs record, unlike Concepto, which holds a list.
	 */
	private InformacionAduanera informacionAduanera;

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
	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}
	public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}
}
