/*
 * Represents one line item as six string attributes plus four optional kinds of child element, one
 * of them a repeatable list. Quantity, unit value and amount are plain strings set by the caller;
 * the class computes nothing, so importe is never derived from cantidad and valorUnitario. JAXB
 * reads and writes every property through the annotated setters and their matching getters.
 */
package com.elrorex.cfdi.v3;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the six attributes first and then fixes the child order as InformacionAduanera,
 * CuentaPredial, ComplementoConcepto, Parte, which differs from the order in which the setters
 * appear below.
 */
@XmlType(name = "", propOrder = {"importe", "valorUnitario", "descripcion", "noIdentificacion", "unidad", "cantidad",
		"informacionAduanera", "cuentaPredial", "complementoConcepto", "parte"})
public class Concepto {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	private InformacionAduanera informacionAduanera;
	private CuentaPredial cuentaPredial;
	private ComplementoConcepto complementoConcepto;
	// Each entry in this list becomes its own cfdi:Parte element directly under the item, with no
	// wrapping element; a null or empty list writes none.
	private List<Parte> parte;

	public String getCantidad() {
		return cantidad;
	}

	@XmlAttribute(required = true)
	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public String getDescripcion() {
		return descripcion;
	}

	@XmlAttribute(required = true)
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getNoIdentificacion() {
		return noIdentificacion;
	}

	@XmlAttribute(required = false)
	public void setNoIdentificacion(String noIdentificacion) {
		this.noIdentificacion = noIdentificacion;
	}

	public String getUnidad() {
		return unidad;
	}

	@XmlAttribute(required = false)
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	@XmlAttribute(required = true)
	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}

	@XmlElement(name = "cfdi:InformacionAduanera", required = false)
	public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public CuentaPredial getCuentaPredial() {
		return cuentaPredial;
	}

	@XmlElement(name = "cfdi:CuentaPredial", required = false)
	public void setCuentaPredial(CuentaPredial cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	// Returns the stored list itself, so a caller that adds to the returned list changes what gets
	// marshalled.
	public List<Parte> getParte() {
		return parte;
	}

	@XmlElement(name = "cfdi:Parte", required = false)
	public void setParte(List<Parte> parte) {
		this.parte = parte;
	}

	public ComplementoConcepto getComplementoConcepto() {
		return complementoConcepto;
	}

	@XmlElement(name = "cfdi:ComplementoConcepto", required = false)
	public void setComplementoConcepto(ComplementoConcepto complementoConcepto) {
		this.complementoConcepto = complementoConcepto;
	}

}
