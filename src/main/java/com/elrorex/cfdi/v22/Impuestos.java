/*
 * Binds the taxes element: two optional total attributes plus optional Retenciones and Traslados
 * groups, with Retenciones written before Traslados as propOrder lists them.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "totalImpuestosTrasladados", "totalImpuestosRetenidos", "retenciones", "traslados" })
public class Impuestos {
	// Both totals are plain strings set by the caller. They are not summed from the Retencion or
	// Traslado entries, so a totalImpuestosTrasladados of 16.00 stays as set even when the listed
	// traslados add up to something else.
	private String totalImpuestosRetenidos;
	private String totalImpuestosTrasladados;
	private Retenciones retenciones;
	private Traslados traslados;

	public String getTotalImpuestosRetenidos() {
		return totalImpuestosRetenidos;
	}

	@XmlAttribute(name = "totalImpuestosRetenidos", required = false)
	public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos) {
		this.totalImpuestosRetenidos = totalImpuestosRetenidos;
	}

	public String getTotalImpuestosTrasladados() {
		return totalImpuestosTrasladados;
	}

	@XmlAttribute(name = "totalImpuestosTrasladados", required = false)
	public void setTotalImpuestosTrasladados(String totalImpuestosTrasladados) {
		this.totalImpuestosTrasladados = totalImpuestosTrasladados;
	}

	public Retenciones getRetenciones() {
		return retenciones;
	}

	@XmlElement(name = "Retenciones", required = false)
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	public Traslados getTraslados() {
		return traslados;
	}

	@XmlElement(name = "Traslados", required = false)
	public void setTraslados(Traslados traslados) {
		this.traslados = traslados;
	}

}
