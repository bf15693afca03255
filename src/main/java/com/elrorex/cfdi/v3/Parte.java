/*
 * Maps a part as JAXB attributes plus one optional child element. cantidad and descripcion are
 * required attributes; unidad, noIdentificacion, valorUnitario and importe are optional; the
 * customs block is written as a child element. The amounts are strings, and nothing here works
 * importe out from cantidad and valorUnitario: setting cantidad "2" and valorUnitario "10.00"
 * leaves importe null until setImporte is called.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * cantidad is not listed; like every entry except informacionAduanera it is an attribute, so it
 * needs no place in the element order.
 */
@XmlType(name = "", propOrder = {
	    "importe", 
	    "valorUnitario", 
	    "descripcion", 
	    "noIdentificacion", 
	    "unidad",
	    "informacionAduanera"
})
public class Parte {
	
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	private InformacionAduanera informacionAduanera;
	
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
	@XmlAttribute(required = false)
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
	@XmlAttribute(required = false)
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
}
