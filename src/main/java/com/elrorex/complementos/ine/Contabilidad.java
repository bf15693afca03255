/*
 * Maps one accounting entry whose only data is a required integer id attribute.
 */
package com.elrorex.complementos.ine;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {
    "idContabilidad"
})
public class Contabilidad {

    // Being a primitive int, the value is 0 when never set, and that 0 is still written as the
    // attribute.
    private int idContabilidad;

    public int getIdContabilidad() {
        return idContabilidad;
    }

    @XmlAttribute(name = "IdContabilidad", required = true)
    public void setIdContabilidad(int idContabilidad) {
        this.idContabilidad = idContabilidad;
    }

}
