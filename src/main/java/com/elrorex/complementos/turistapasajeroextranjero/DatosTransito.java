/*
 * Holds the transit data that TuristaPasajeroExtranjero nests as its optional child element, as
 * six string attributes that JAXB maps through the annotated setters. Values are stored unchecked,
 * and a null value omits its attribute when marshalled.
 */
package com.elrorex.complementos.turistapasajeroextranjero;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "", propOrder = {"idTransporte", "empresaTransporte", "nacionalidad", "numeroId", "tipoId", "via"})
public class DatosTransito {
    private String via;
    private String tipoId;
    private String numeroId;
    private String nacionalidad;
    private String empresaTransporte;
    private String idTransporte;

    public String getEmpresaTransporte() {
        return empresaTransporte;
    }
    @XmlAttribute(name = "EmpresaTransporte", required = true)
    public void setEmpresaTransporte(String empresaTransporte) {
        this.empresaTransporte = empresaTransporte;
    }

    public String getIdTransporte() {
        return idTransporte;
    }
    // IdTransporte is the only optional attribute here. The other five are marked required, which
    // JAXB records in generated schemas but does not enforce when marshalling, so a missing value
    // is simply left out.
    @XmlAttribute(name = "IdTransporte", required = false)
    public void setIdTransporte(String idTransporte) {
        this.idTransporte = idTransporte;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }
    @XmlAttribute(name = "Nacionalidad", required = true)
    public void setNacionalidad(String nacionalidad) {
        this.nacionalidad = nacionalidad;
    }

    public String getNumeroId() {
        return numeroId;
    }
    @XmlAttribute(name = "NumeroId", required = true)
    public void setNumeroId(String numeroId) {
        this.numeroId = numeroId;
    }

    public String getTipoId() {
        return tipoId;
    }
    @XmlAttribute(name = "TipoId", required = true)
    public void setTipoId(String tipoId) {
        this.tipoId = tipoId;
    }

    public String getVia() {
        return via;
    }
    @XmlAttribute(name = "Via", required = true)
    public void setVia(String via) {
        this.via = via;
    }
}
