package com.bratanix.sdk.wscfdi.fi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta del servicio: lista de textos [codigo, mensaje, contenido]; "101" es exito.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", propOrder = {
    "string"
})
public class ArrayOfString {

    // With nillable, an element sent as xsi:nil becomes a null entry, so entries in the list may
    // be null.
    @XmlElement(nillable = true)
    protected List<String> string;

    /**
     * Lista viva de los textos; nunca es null.
     */
    public List<String> getString() {
        // With FIELD access JAXB fills the field directly; the list is created here only so
        // callers can add to it.
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
