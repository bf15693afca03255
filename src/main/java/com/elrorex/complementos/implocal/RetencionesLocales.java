/*
 * One item of the ImpuestosLocales retentions list, written as three required attributes whose
 * capitalized names come from the annotations. Rate and amount are caller-formatted strings.
 * Nothing checks importe against the rate, and the sum across items lives only in the parent's
 * TotaldeRetenciones.
 */
package com.elrorex.complementos.implocal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One local retained tax: its name, rate and amount.
 */
@XmlType(name = "", propOrder = { "impLocRetenido", "tasadeRetencion", "importe" })
public class RetencionesLocales {
	private String impLocRetenido;
	private String tasadeRetencion;
	private String importe;

	public String getImpLocRetenido() {
		return impLocRetenido;
	}
	@XmlAttribute(name = "ImpLocRetenido", required = true)
	public void setImpLocRetenido(String impLocRetenido) {
		this.impLocRetenido = impLocRetenido;
	}
	public String getTasadeRetencion() {
		return tasadeRetencion;
	}
	@XmlAttribute(name = "TasadeRetencion", required = true)
	public void setTasadeRetencion(String tasadeRetencion) {
		this.tasadeRetencion = tasadeRetencion;
	}
	public String getImporte() {
		return importe;
	}
	@XmlAttribute(name = "Importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}
}
