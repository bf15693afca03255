/*
 * One item of the ImpuestosLocales transfers list, written as three required attributes whose
 * capitalized names are set by the annotations. Rate and amount are kept as the caller formats
 * them. importe is not checked against the rate, and the total across items is held only by the
 * parent's TotaldeTraslados.
 */
package com.elrorex.complementos.implocal;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One local transferred tax: its name, rate and amount.
 */
@XmlType(name = "", propOrder = { "impLocTrasladado", "tasadeTraslado", "importe" })
public class TrasladosLocales {
	private String impLocTrasladado;
	private String tasadeTraslado;
	private String importe;

	public String getImpLocTrasladado() {
		return impLocTrasladado;
	}
	@XmlAttribute(name = "ImpLocTrasladado", required = true)
	public void setImpLocTrasladado(String impLocTrasladado) {
		this.impLocTrasladado = impLocTrasladado;
	}
	public String getTasadeTraslado() {
		return tasadeTraslado;
	}
	@XmlAttribute(name = "TasadeTraslado", required = true)
	public void setTasadeTraslado(String tasadeTraslado) {
		this.tasadeTraslado = tasadeTraslado;
	}
	public String getImporte() {
		return importe;
	}
	@XmlAttribute(name = "Importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}
}
