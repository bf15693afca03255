/*
 * Concepto is a JAXB-mapped holder for one entry of a Conceptos list. It has six String attributes
 * and child elements for InformacionAduanera entries, a CuentaPredial, Parte entries and a
 * ComplementoConcepto. Every property is a plain getter/setter pair with its mapping annotation on
 * the setter, so JAXB reads and writes through these methods and no value is checked, converted or
 * copied on the way.
 */
package com.elrorex.cfdi.v32;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements, with complementoConcepto written first, then
 * parte, cuentaPredial and informacionAduanera. Attributes have no order in XML, so their place in
 * this list does not change the output.
 */
@XmlType(name = "", propOrder = { "complementoConcepto","parte", "cuentaPredial", "informacionAduanera", "cantidad", "unidad","noIdentificacion","descripcion","valorUnitario","importe" })

public class Concepto {
    // Quantities and amounts are kept as String, so text such as "2.50" passes through unparsed
    // and unrounded, and no arithmetic ties importe to cantidad times valorUnitario here.
    private String cantidad;
    private String unidad;
    private String noIdentificacion;
    private String descripcion;
    private String valorUnitario;
    private String importe;

    private List<InformacionAduanera> informacionAduanera;
    private CuentaPredial cuentaPredial;
    private List<Parte> parte;
    private ComplementoConcepto complementoConcepto;
       
    public String getCantidad() {
		return cantidad;
	}

    // required=true only marks the attribute as mandatory in a generated schema; a null cantidad
    // is left out when marshalling rather than rejected.
    @XmlAttribute(name = "cantidad", required = true)
	public void setCantidad(String value) {
		this.cantidad = value;
	}


	public String getDescripcion() {
		return descripcion;
	}


    @XmlAttribute(name = "descripcion", required = true)
	public void setDescripcion(String value) {
		this.descripcion = value;
	}


	public String getImporte() {
		return importe;
	}


    @XmlAttribute(name = "importe", required = true)
	public void setImporte(String value) {
		this.importe = value;
	}


	public String getNoIdentificacion() {
		return noIdentificacion;
	}


    @XmlAttribute(name = "noIdentificacion", required = false)
	public void setNoIdentificacion(String value) {
		this.noIdentificacion = value;
	}


	public String getUnidad() {
		return unidad;
	}


    @XmlAttribute(name = "unidad", required = true)
	public void setUnidad(String value) {
		this.unidad = value;
	}


	public String getValorUnitario() {
		return valorUnitario;
	}


    @XmlAttribute(name = "valorUnitario", required = true)
	public void setValorUnitario(String value) {
		this.valorUnitario = value;
	}


    public List<InformacionAduanera> getInformacionAduanera() {
        return informacionAduanera;
    }

    // Each list item is written as its own cfdi:InformacionAduanera element, and a null or empty
    // list writes none.
    @XmlElement(name="cfdi:InformacionAduanera",required=false)
    public void setInformacionAduanera(List<InformacionAduanera> value) {
        this.informacionAduanera = value;
    }

    public CuentaPredial getCuentaPredial() {
        return cuentaPredial;
    }

    @XmlElement(name="cfdi:CuentaPredial",required=false)
    public void setCuentaPredial(CuentaPredial value) {
        this.cuentaPredial = value;
    }

    public List<Parte> getParte() {
        return parte;
    }
    
    @XmlElement(name="cfdi:Parte",required=false)
    public void setParte(List<Parte> value) {
        this.parte = value;
    }

    public ComplementoConcepto getComplementoConcepto() {
        return complementoConcepto;
    }

    @XmlElement(name="cfdi:ComplementoConcepto",required=false)
    public void setComplementoConcepto(ComplementoConcepto value) {
        this.complementoConcepto = value;
    }
}
