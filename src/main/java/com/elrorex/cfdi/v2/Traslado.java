/*
 * One transferred tax, written as three required attributes: impuesto, tasa and importe. All three
 * are caller-formatted strings. Unlike Retencion, the rate here is part of the output, and a
 * Traslados list supplies one element per instance.
 */
package com.elrorex.cfdi.v2;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {
	    "impuesto", 
	    "tasa", 
	    "importe"
})
public class Traslado {

	private String impuesto;
	private String tasa;
	private String importe;
	
	public String getImporte() {
		return importe;
	}
	@XmlAttribute(required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getImpuesto() {
		return impuesto;
	}
	@XmlAttribute(required = true)
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}
	public String getTasa() {
		return tasa;
	}
	@XmlAttribute(required = true)
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
}
