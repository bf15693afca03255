/*
 * Impuestos groups two tax totals, kept as unparsed String attributes, with optional Retenciones
 * and Traslados wrappers that each hold a list of entries. Nothing here sums those entries, so
 * totalImpuestosRetenidos and totalImpuestosTrasladados are set independently of them by whoever
 * fills this object.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "totalImpuestosRetenidos", "totalImpuestosTrasladados", "retenciones","traslados"})

public class Impuestos {
		private String totalImpuestosRetenidos;
	 	private String totalImpuestosTrasladados; 
	    private Retenciones retenciones;
	    private Traslados traslados;
	    
	    public Retenciones getRetenciones() {
			return retenciones;
		}

	    @XmlElement(name="cfdi:Retenciones",required=false)
		public void setRetenciones(Retenciones retenciones) {
			this.retenciones = retenciones;
		}

		public String getTotalImpuestosRetenidos() {
	        return totalImpuestosRetenidos;
	    }

	    // With no name given, the XML attribute is named totalImpuestosRetenidos after the
	    // property, and a null value is left out of the output.
	    @XmlAttribute(required = false)
	    public void setTotalImpuestosRetenidos(String value) {
	        this.totalImpuestosRetenidos = value;
	    }

	    public String getTotalImpuestosTrasladados() {
	        return totalImpuestosTrasladados;
	    }

	    @XmlAttribute(required = false)
	    public void setTotalImpuestosTrasladados(String value) {
	        this.totalImpuestosTrasladados = value;
	    }

	    public Traslados getTraslados() {
	        return traslados;
	    }

	    @XmlElement(name="cfdi:Traslados",required=false)
	    public void setTraslados(Traslados value) {
	        this.traslados = value;
	    }
}
