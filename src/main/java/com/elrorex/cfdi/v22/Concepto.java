/*
 * Binds one Concepto line item: quantity, unit, description, unit value and amount as string
 * attributes, plus optional child elements for customs data, a property account, component parts
 * and a line complement. Conceptos holds a list of these, and JAXB fills or reads each one through
 * the annotated setters and getters.
 */
package com.elrorex.cfdi.v22;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are emitted in the order InformacionAduanera, CuentaPredial, Parte,
 * ComplementoConcepto. propOrder must keep naming every bound property, or building the JAXB
 * context fails.
 */
@XmlType(name = "", propOrder = { "informacionAduanera", "cuentaPredial", "parte", "complementoConcepto", "cantidad",
		"unidad", "noIdentificacion", "descripcion", "valorUnitario", "importe" })
public class Concepto {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	// importe is stored as given and is not derived from cantidad times valorUnitario. With
	// cantidad 2 and valorUnitario 10.00, the bean still holds whatever importe was set.
	private String importe;
	private List<InformacionAduanera> informacionAduanera;
	private CuentaPredial cuentaPredial;
	private List<Parte> parte;
	private ComplementoConcepto complementoConcepto;

	public String getCantidad() {
		return cantidad;
	}

	@XmlAttribute(name = "cantidad", required = true)
	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public String getDescripcion() {
		return descripcion;
	}

	@XmlAttribute(name = "descripcion", required = true)
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(name = "importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getNoIdentificacion() {
		return noIdentificacion;
	}

	@XmlAttribute(name = "noIdentificacion", required = false)
	public void setNoIdentificacion(String noIdentificacion) {
		this.noIdentificacion = noIdentificacion;
	}

	public String getUnidad() {
		return unidad;
	}

	@XmlAttribute(name = "unidad", required = true)
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	@XmlAttribute(name = "valorUnitario", required = true)
	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public List<InformacionAduanera> getInformacionAduanera() {
		return informacionAduanera;
	}

	@XmlElement(name = "InformacionAduanera", required = false)
	public void setInformacionAduanera(List<InformacionAduanera> informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public CuentaPredial getCuentaPredial() {
		return cuentaPredial;
	}

	@XmlElement(name = "CuentaPredial", required = false)
	public void setCuentaPredial(CuentaPredial cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	public List<Parte> getParte() {
		return parte;
	}

	// As with InformacionAduanera, each entry becomes a separate Parte element, and the list is
	// stored by reference.
	@XmlElement(name = "Parte", required = false)
	public void setParte(List<Parte> parte) {
		this.parte = parte;
	}

	public ComplementoConcepto getComplementoConcepto() {
		return complementoConcepto;
	}

	@XmlElement(name = "ComplementoConcepto", required = false)
	public void setComplementoConcepto(ComplementoConcepto complementoConcepto) {
		this.complementoConcepto = complementoConcepto;
	}

}
