/*
 * Binds a component part of a Concepto. It uses the same attribute names as Concepto, but only
 * cantidad and descripcion are declared required, and it has a single optional InformacionAduanera
 * child.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * informacionAduanera is the only element property, so it is the only one whose position affects
 * output. The attribute properties must still all be listed, or the JAXB context fails to build.
 */
@XmlType(name = "", propOrder = { "informacionAduanera", "importe", "valorUnitario", "descripcion", "noIdentificacion",
		"unidad", "cantidad" })

public class Parte {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	// Unlike Concepto, which keeps a list, a Parte holds one InformacionAduanera, so at most one
	// such element can be bound per part.
	private InformacionAduanera informacionAduanera;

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

	// importe, unidad, noIdentificacion and valorUnitario are optional here. When null, they are
	// left out of the Parte element.
	@XmlAttribute(name = "importe", required = false)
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

	@XmlAttribute(name = "unidad", required = false)
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	@XmlAttribute(name = "valorUnitario", required = false)
	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}

	@XmlElement(name = "InformacionAduanera", required = false)
	public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

}
