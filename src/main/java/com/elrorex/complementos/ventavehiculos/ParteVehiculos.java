/*
 * Describes one part line of a vehicle sale. It holds quantity, unit, identifier, description,
 * unit value and amount as strings, plus any number of customs records of the InformacionAduanera
 * type from the cfdi.v32 package. Vehiculos holds a list of these as its Parte elements. Amounts
 * are kept as text, so no arithmetic or format check happens here.
 */
package com.elrorex.complementos.ventavehiculos;

import com.elrorex.cfdi.v32.InformacionAduanera;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"cantidad", "unidad", "noIdentificacion", "descripcion", "valorUnitario", "importe", "informacionAduanera"})
public class ParteVehiculos {
    private String cantidad;
    private String unidad;
    private String noIdentificacion;
    private String descripcion;
    private String valorUnitario;
    private String importe;
    private List<InformacionAduanera> informacionAduanera;

    public String getCantidad() {
        return cantidad;
    }
    // Unnamed attributes take the property name, so this one is written as cantidad in lower case,
    // unlike the capitalised names in Vehiculos.
    @XmlAttribute(required = true)
    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getUnidad() {
        return unidad;
    }
    @XmlAttribute(required = false)
    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getNoIdentificacion() {
        return noIdentificacion;
    }
    @XmlAttribute(required = false)
    public void setNoIdentificacion(String noIdentificacion) {
        this.noIdentificacion = noIdentificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }
    @XmlAttribute(required = true)
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getValorUnitario() {
        return valorUnitario;
    }
    @XmlAttribute(required = false)
    public void setValorUnitario(String valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public String getImporte() {
        return importe;
    }
    @XmlAttribute(required = false)
    public void setImporte(String importe) {
        this.importe = importe;
    }

    public List<InformacionAduanera> getInformacionAduanera() {
        return informacionAduanera;
    }
    // Each list item is written as its own repeated element with this literal prefixed name, and a
    // null or empty list writes none.
    @XmlElement(name = "ventavehiculos:InformacionAduanera", required = false)
    public void setInformacionAduanera(List<InformacionAduanera> informacionAduanera) {
        this.informacionAduanera = informacionAduanera;
    }
}
