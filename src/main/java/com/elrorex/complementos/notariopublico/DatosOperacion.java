/*
 * Holds the figures of the notarial operation as one XML element with five String attributes:
 * instrument number, instrument date, operation amount, subtotal and IVA. NotariosPublicos writes
 * it as its DatosOperacion child.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="notariospublicos:DatosOperacion")
@XmlType(name="", propOrder={"numInstrumentoNotarial", "fechaInstNotarial", "montoOperacion", "subtotal", "iva"})

public class DatosOperacion 
{

	private String numInstrumentoNotarial;
	
	// A String, so the date is written in whatever format the caller sets; no conversion happens
	// here.
	private String fechaInstNotarial;
	
	private String montoOperacion;
	
	// Amounts are text as well: nothing here computes or checks that the subtotal and IVA match
	// the operation amount, so callers must format and reconcile them.
	private String subtotal;
	
	private String iva;

	public String getNumInstrumentoNotarial() {
		return numInstrumentoNotarial;
	}

	@XmlAttribute(name="NumInstrumentoNotarial", required=true)
	public void setNumInstrumentoNotarial(String numInstrumentoNotarial) {
		this.numInstrumentoNotarial = numInstrumentoNotarial;
	}

	public String getFechaInstNotarial() {
		return fechaInstNotarial;
	}

	@XmlAttribute(name="FechaInstNotarial", required=true)
	public void setFechaInstNotarial(String fechaInstNotarial) {
		this.fechaInstNotarial = fechaInstNotarial;
	}

	public String getMontoOperacion() {
		return montoOperacion;
	}

	@XmlAttribute(name="MontoOperacion", required=true)
	public void setMontoOperacion(String montoOperacion) {
		this.montoOperacion = montoOperacion;
	}

	public String getSubtotal() {
		return subtotal;
	}

	@XmlAttribute(name="Subtotal", required=true)
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getIva() {
		return iva;
	}

	@XmlAttribute(name="IVA", required=true)
	public void setIva(String iva) {
		this.iva = iva;
	}
	
}
