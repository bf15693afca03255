/*
 * Traslados wraps the Traslado list under Impuestos; each entry becomes one cfdi:Traslado element
 * in list order, and a null or empty list writes none.
 */
package com.elrorex.cfdi.v32;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "traslado" })

public class Traslados {
	  private List<Traslado> traslado;

	    public List<Traslado> getTraslado() {
	        return traslado;
	    }

	    @XmlElement(name="cfdi:Traslado",required=true)
	    public void setTraslado(List<Traslado> value) {
	        this.traslado = value;
	    }
}
