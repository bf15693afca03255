/*
 * Traslado maps impuesto, tasa and importe as required String attributes, kept as unparsed text.
 * Unlike Retencion, tasa is part of the XML here, and nothing in this class links importe to tasa.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "impuesto", "tasa", "importe"})

public class Traslado {
		private String impuesto;
	    private String tasa;
	    private String importe;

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

	    @XmlAttribute(required = true)
	    public void setTasa(String value) {
	        this.tasa = value;
	    }

}
