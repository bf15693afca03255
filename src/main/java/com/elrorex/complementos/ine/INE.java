/*
 * Maps the root element of the INE extension: four String attributes plus a list of Entidad
 * children, each of which may hold its own Contabilidad list. A Complemento holds an INE through
 * its ine property. Values pass through unchanged, and optional attributes left null are omitted
 * when marshalled.
 */
package com.elrorex.complementos.ine;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ine:INE")
@XmlType(name = "", propOrder = {
    "tipoComite",
    "tipoProceso",
    "version",
    "idContabilidad",
    "entidadList"
})
public class INE {

    private String tipoComite;
    private String tipoProceso;
    private String version;
    // This id is a String, so leaving it null omits the attribute. In Contabilidad the same
    // attribute name is an int, and there an unset value is still written as 0.
    private String idContabilidad;
    private List<Entidad> entidadList;

    public List<Entidad> getEntidadList() {
        return entidadList;
    }

    // Every Entidad in the list is written, in list order, as a separate "ine:Entidad" element
    // after the attributes. A null list writes no Entidad elements.
    @XmlElement(name = "ine:Entidad", required = false)
    public void setEntidadList(List<Entidad> entidadList) {
        this.entidadList = entidadList;
    }

    public String getTipoComite() {
        return tipoComite;
    }

    @XmlAttribute(name = "TipoComite", required = false)
    public void setTipoComite(String tipoComite) {
        this.tipoComite = tipoComite;
    }

    public String getTipoProceso() {
        return tipoProceso;
    }

    // TipoProceso and Version are marked required, but the setters accept null. A null value is
    // then simply missing from the output.
    @XmlAttribute(name = "TipoProceso", required = true)
    public void setTipoProceso(String tipoProceso) {
        this.tipoProceso = tipoProceso;
    }

    public String getVersion() {
        return version;
    }

    @XmlAttribute(name = "Version", required = true)
    public void setVersion(String version) {
        this.version = version;
    }

    public String getIdContabilidad() {
        return idContabilidad;
    }

    @XmlAttribute(name = "IdContabilidad", required = false)
    public void setIdContabilidad(String idContabilidad) {
        this.idContabilidad = idContabilidad;
    }

}
