/*
 * Root class of the vehicle-sale complement. @XmlRootElement lets JAXB marshal it directly as a
 * document, with version, ClaveVehicular and Niv as attributes and two lists, customs records and
 * ParteVehiculos items, as repeated child elements. Unlike VentaVehiculos, it keeps the version as
 * given and allows several customs records and parts.
 */
package com.elrorex.complementos.ventavehiculos;

import com.elrorex.cfdi.v32.InformacionAduanera;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No namespace is set in the annotation, so the prefix is only part of the name string.
 */
@XmlRootElement(name = "ventavehiculos:VentaVehiculos")
@XmlType(name = "", propOrder = {"version", "claveVehicular", "niv", "infoAduanera", "parte"})
public class Vehiculos {
    private String version;
    private String claveVehicular;
    private String niv;
    // Null and empty lists both produce no elements. The getters return the stored list itself, so
    // callers can change it in place.
    private List<InformacionAduanera> infoAduanera;
    private List<ParteVehiculos> parte;

    public String getVersion() {
        return version;
    }
    @XmlAttribute(name = "version", required = true)
    public void setVersion(String version) {
        this.version = version;
    }

    public String getClaveVehicular() {
        return claveVehicular;
    }
    @XmlAttribute(name = "ClaveVehicular", required = true)
    public void setClaveVehicular(String claveVehicular) {
        this.claveVehicular = claveVehicular;
    }

    public String getNiv() {
        return niv;
    }
    @XmlAttribute(name = "Niv", required = true)
    public void setNiv(String niv) {
        this.niv = niv;
    }

    public List<InformacionAduanera> getInfoAduanera() {
        return infoAduanera;
    }
    @XmlElement(name = "ventavehiculos:InformacionAduanera", required = false)
    public void setInfoAduanera(List<InformacionAduanera> infoAduanera) {
        this.infoAduanera = infoAduanera;
    }

    public List<ParteVehiculos> getParte() {
        return parte;
    }
    @XmlElement(name = "ventavehiculos:Parte", required = false)
    public void setParte(List<ParteVehiculos> parte) {
        this.parte = parte;
    }
}
