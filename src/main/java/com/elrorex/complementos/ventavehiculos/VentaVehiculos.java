/*
 * Single-instance counterpart of Vehiculos. It holds one vehicle key, at most one customs record
 * and one Parte, taken from the cfdi.v32 package rather than ParteVehiculos. It has no
 * @XmlRootElement, so JAXB writes it only as a property of another class or wrapped in a
 * JAXBElement.
 */
package com.elrorex.complementos.ventavehiculos;

import com.elrorex.cfdi.v32.InformacionAduanera;
import com.elrorex.cfdi.v32.Parte;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"version", "claveVehicular", "informacionAduanera", "parte"})
public class VentaVehiculos {
    private String version;
    private String claveVehicular;
    // Each optional element is written only when its field is non-null.
    private InformacionAduanera informacionAduanera;

    private Parte parte;

    public String getClaveVehicular() {
        return claveVehicular;
    }
    @XmlAttribute(name = "ClaveVehicular", required = true)
    public void setClaveVehicular(String claveVehicular) {
        this.claveVehicular = claveVehicular;
    }

    public String getVersion() {
        return version;
    }
    // The argument is ignored; the version is always "1.0"
    @XmlAttribute(required = true)
    public void setVersion(String version) {
        this.version = "1.0";
    }

    public InformacionAduanera getInformacionAduanera() {
        return informacionAduanera;
    }
    @XmlElement(name = "ventavehiculos:InformacionAduanera", required = false)
    public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
        this.informacionAduanera = informacionAduanera;
    }

    public Parte getParte() {
        return parte;
    }
    @XmlElement(name = "ventavehiculos:Parte", required = false)
    public void setParte(Parte parte) {
        this.parte = parte;
    }
}
