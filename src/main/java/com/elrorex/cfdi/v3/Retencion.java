/*
 * Maps one withheld tax as the attributes impuesto and importe; tasa is kept on the object but
 * left out of the XML.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "importe", "impuesto" })
public class Retencion {

	private String impuesto;
	private String importe;
	private String tasa;
	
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
	// @XmlTransient keeps tasa out of marshalling, so unlike Traslado, no tasa attribute is
	// written even when a value is set.
	@XmlTransient
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
}
