/*
 * Retenciones wraps the Retencion list under Impuestos; each entry is written as one
 * cfdi:Retencion element in list order, and a null list writes none.
 */
package com.elrorex.cfdi.v32;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "retencion" })

public class Retenciones {
    private List<Retencion> retencion;

    public List<Retencion> getRetencion() {
        return retencion;
    }

    @XmlElement(name="cfdi:Retencion",required=true)
    public void setRetencion(List<Retencion> value) {
        this.retencion = value;
    }
}
