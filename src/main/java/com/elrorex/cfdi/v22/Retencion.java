/*
 * Binds one withheld tax as required impuesto and importe string attributes. Retenciones collects
 * these, and both values pass through as text.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "importe", "impuesto" })
public class Retencion {
	private String impuesto;
	private String importe;

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(name = "importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getImpuesto() {
		return impuesto;
	}

	@XmlAttribute(name = "impuesto", required = true)
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

}
