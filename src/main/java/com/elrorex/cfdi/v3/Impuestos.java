/*
 * Holds a comprobante's tax summary for JAXB: two total amounts as optional attributes, and
 * optional Retenciones and Traslados wrappers as child elements. Values are stored as strings
 * exactly as set, so formatting and the sums behind the totals are up to the caller.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Among the child elements, cfdi:Retenciones is written before cfdi:Traslados.
 */
@XmlType(name = "", propOrder = {
    "totalImpuestosRetenidos", 
    "totalImpuestosTrasladados", 
    "retenciones", 
    "traslados"
})
public class Impuestos {
	
	private String totalImpuestosRetenidos;
	private String totalImpuestosTrasladados;
	private Retenciones retenciones;
	private Traslados traslados;
	
	public Retenciones getRetenciones() {
		return retenciones;
	}
	@XmlElement(name = "cfdi:Retenciones", required = false)
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}
	public String getTotalImpuestosRetenidos() {
		return totalImpuestosRetenidos;
	}
	// Totals are stored as given; nothing here adds up the Retencion or Traslado amounts to
	// produce them.
	@XmlAttribute(required = false)
	public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos) {
		this.totalImpuestosRetenidos = totalImpuestosRetenidos;
	}
	public String getTotalImpuestosTrasladados() {
		return totalImpuestosTrasladados;
	}
	@XmlAttribute(required = false)
	public void setTotalImpuestosTrasladados(String totalImpuestosTrasladados) {
		this.totalImpuestosTrasladados = totalImpuestosTrasladados;
	}
	public Traslados getTraslados() {
		return traslados;
	}
	@XmlElement(name = "cfdi:Traslados", required = false)
	public void setTraslados(Traslados traslados) {
		this.traslados = traslados;
	}	
}
