/*
 * Parte mirrors most of Concepto's attributes, but it marks only cantidad and descripcion as
 * required and holds at most one InformacionAduanera child instead of a list. Values pass through
 * the setters unchanged as Strings, and no check ties importe to cantidad and valorUnitario.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"importe","valorUnitario","descripcion","noIdentificacion","unidad", "informacionAduanera"})

public class Parte {
    private String cantidad;
    private String unidad;
    private String noIdentificacion;
    private String descripcion;
    private String valorUnitario;
    private String importe;
    
    // This is a single slot, so one Parte can hold only one InformacionAduanera, whereas Concepto
    // keeps a list.
    private InformacionAduanera informacionAduanera;    
       
    public String getCantidad() {
		return cantidad;
	}


    @XmlAttribute(required = true)
	public void setCantidad(String value) {
		this.cantidad = value;
	}


	public String getDescripcion() {
		return descripcion;
	}


    @XmlAttribute(required = true)
	public void setDescripcion(String value) {
		this.descripcion = value;
	}


	public String getImporte() {
		return importe;
	}


    // importe, noIdentificacion, unidad and valorUnitario are optional here, although Concepto
    // requires importe, unidad and valorUnitario. A null value among them is omitted from the
    // output.
    @XmlAttribute(required = false)
	public void setImporte(String value) {
		this.importe = value;
	}


	public String getNoIdentificacion() {
		return noIdentificacion;
	}


    @XmlAttribute(required = false)
	public void setNoIdentificacion(String value) {
		this.noIdentificacion = value;
	}


	public String getUnidad() {
		return unidad;
	}


    @XmlAttribute(required = false)
	public void setUnidad(String value) {
		this.unidad = value;
	}


	public String getValorUnitario() {
		return valorUnitario;
	}


    @XmlAttribute(required = false)
	public void setValorUnitario(String value) {
		this.valorUnitario = value;
	}


    public InformacionAduanera getInformacionAduanera() {
        return informacionAduanera;
    }

    @XmlElement(name="cfdi:InformacionAduanera",required=false)
    public void setInformacionAduanera(InformacionAduanera value) {
        this.informacionAduanera = value;
    }

}
