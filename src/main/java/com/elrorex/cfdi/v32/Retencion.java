/*
 * Retencion maps importe and impuesto as required String attributes, and holds tasa in memory
 * only.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "importe", "impuesto"})

public class Retencion {
	 	private String importe;
		private String impuesto;
	    private String tasa;

	    public String getImporte() {
			return importe;
		}
	    @XmlAttribute(required = true)
		public void setImporte(String value) {
			this.importe = value;
		}

		public String getImpuesto() {
	        return impuesto;
	    }

	    @XmlAttribute(required = true)
	    public void setImpuesto(String value) {
	        this.impuesto = value;
	    }

	    public String getTasa() {
	        return tasa;
	    }
	    // XmlTransient makes JAXB skip tasa, so it is never read from or written to XML and can
	    // only be set in code. Traslado, by contrast, maps its tasa as an attribute.
	    @XmlTransient
	    public void setTasa(String value) {
	        this.tasa = value;
	    }
}
