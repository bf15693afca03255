/*
 * Conceptos wraps the Concepto list: each entry is written as one repeated cfdi:Concepto element
 * in list order, and a null list writes no children.
 */
package com.elrorex.cfdi.v32;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "concepto" })

public class Conceptos {
	 private List<Concepto> concepto;

    public List<Concepto> getConcepto() {
        return concepto;
    }

    @XmlElement(name="cfdi:Concepto",required=true)
    public void setConcepto(List<Concepto> value) {
        this.concepto = value;
    }
}
