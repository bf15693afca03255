/*
 * Maps one entity entry: a required key attribute, an optional scope attribute, and an optional
 * list of accounting entries that are written as repeated child elements.
 */
package com.elrorex.complementos.ine;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {
    "claveEntidad",
    "ambito",
    "contabilidadList"
})
public class Entidad {

    private String claveEntidad;
    private String ambito;
    // The list is stored as the caller passed it. When it is null or empty, no Contabilidad child
    // is written.
    private List<Contabilidad> contabilidadList;

    public String getClaveEntidad() {
        return claveEntidad;
    }

    @XmlAttribute(name = "ClaveEntidad", required = true)
    public void setClaveEntidad(String claveEntidad) {
        this.claveEntidad = claveEntidad;
    }

    public String getAmbito() {
        return ambito;
    }

    @XmlAttribute(name = "Ambito", required = false)
    public void setAmbito(String ambito) {
        this.ambito = ambito;
    }

    public List<Contabilidad> getContabilidadList() {
        return contabilidadList;
    }

    // Each Contabilidad in the list is written as one "ine:Contabilidad" element, in list order.
    @XmlElement(name = "ine:Contabilidad", required = false)
    public void setContabilidadList(List<Contabilidad> contabilidadList) {
        this.contabilidadList = contabilidadList;
    }

}
