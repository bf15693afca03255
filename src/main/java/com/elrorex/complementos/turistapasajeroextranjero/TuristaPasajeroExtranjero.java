/*
 * Maps the passenger complement: three string attributes plus one optional nested DatosTransito
 * element. JAXB reads and writes all of them through the getter and setter pairs.
 */
package com.elrorex.complementos.turistapasajeroextranjero;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "",
        propOrder = {"tipoTransito", "fechadeTransito", "version", "datosTransporte"}
)
public class TuristaPasajeroExtranjero {
    private String version;
    private String fechadeTransito;
    private String tipoTransito;
    private DatosTransito datosTransporte;

    public String getFechadeTransito() {
        return fechadeTransito;
    }
    // With no name given, JAXB uses the property name, so this attribute is written as
    // fechadeTransito. Renaming the getter and setter also renames the XML attribute.
    @XmlAttribute(required = true)
    public void setFechadeTransito(String fechadeTransito) {
        this.fechadeTransito = fechadeTransito;
    }

    public String getTipoTransito() {
        return tipoTransito;
    }
    @XmlAttribute(required = true)
    public void setTipoTransito(String tipoTransito) {
        this.tipoTransito = tipoTransito;
    }

    public String getVersion() {
        return version;
    }
    @XmlAttribute(required = true)
    public void setVersion(String version) {
        this.version = version;
    }

    public DatosTransito getDatosTransporte() {
        return datosTransporte;
    }
    @XmlElement(name = "tpe:datosTransito", required = false)
    public void setDatosTransporte(DatosTransito datosTransporte) {
        this.datosTransporte = datosTransporte;
    }
}
