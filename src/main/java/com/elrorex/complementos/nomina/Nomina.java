/*
 * Root of the nomina12 payroll object graph. A Nomina carries the header attributes (version,
 * payroll type, dates, days paid and totals) and owns a Receptor plus optional Emisor,
 * Percepciones, Deducciones, OtrosPagos and Incapacidades objects, each marshalled by JAXB as a
 * nested nomina12-prefixed element. Callers build the tree with setters and give the root to a
 * JAXB marshaller. No method here computes or validates anything, so the caller must set the
 * totals to match the child lists. XML names come from the setter annotations, not from the field
 * names.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The prefix is typed into the root name rather than taken from a namespace given in this
 * annotation. The propOrder below fixes the child element sequence as Emisor, Receptor,
 * Percepciones, Deducciones, OtrosPagos, Incapacidades; the attribute names listed ahead of them
 * do not change that order.
 */
@XmlRootElement(name = "nomina12:Nomina")
@XmlType(name = "", propOrder={"version","tipoNomina","fechaPago","fechaInicialPago","fechaFinalPago","numDiasPagados","totalPercepciones","totalDeducciones","totalOtrosPagos","emisor","receptor","percepciones","deducciones","otrosPagos","incapacidades"} )
public class Nomina {
	private String version;
	private String fechaPago;
	private String fechaInicialPago;
	private String fechaFinalPago;
	private String numDiasPagados;
	private Percepciones percepciones;
	private Deducciones deducciones;
	private Incapacidades incapacidades;
	private String tipoNomina;
	// The three totals are caller-formatted strings and are never recomputed from percepciones,
	// deducciones or otrosPagos, so changing a child object does not update them.
	private String totalPercepciones;
	private String totalDeducciones;
	private String totalOtrosPagos;
	private Emisor emisor;
	private Receptor receptor;
	private OtrosPagos otrosPagos;
	
	
	public Receptor getReceptor() {
		return this.receptor;
	}
	
	public OtrosPagos getOtrosPagos() {
		return this.otrosPagos;
	}
	
	// Receptor is the only child element marked required; like the others, this setter stores
	// whatever it is given, null included.
	@XmlElement(name = "nomina12:Receptor", required=true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}
	
	@XmlElement(name = "nomina12:OtrosPagos", required=false)
	public void setOtrosPagos(OtrosPagos otrosPagos) {
		this.otrosPagos = otrosPagos;
	}
	
	
	public String getTipoNomina() {
		return this.tipoNomina;
	}
	
	public String getTotalPercepciones() {
		return this.totalPercepciones;
	}
	
	public String getTotalDeducciones() {
		return this.totalDeducciones;
	}
	
	public String getTotalOtrosPagos() {
		return this.totalOtrosPagos;
	}
	
	
	@XmlAttribute(name = "TipoNomina", required = true)
	public void setTipoNomina(String tipoNomina) {
		this.tipoNomina = tipoNomina;
	}
	
	@XmlAttribute(name = "TotalPercepciones", required = false)
	public void setTotalPercepciones(String totalPercepciones) {
		this.totalPercepciones = totalPercepciones;
	}
	
	@XmlAttribute(name = "TotalDeducciones", required = false)
	public void setTotalDeducciones(String totalDeducciones) {
		this.totalDeducciones = totalDeducciones;
	}
	
	@XmlAttribute(name = "TotalOtrosPagos", required = false)
	public void setTotalOtrosPagos(String totalOtrosPagos) {
		this.totalOtrosPagos = totalOtrosPagos;
	}
	
	
	public String getVersion() { return this.version; }
	  
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getFechaPago() {
	    return this.fechaPago;
	}
	  
	// The dates are plain strings, so the caller must supply the exact text wanted in the XML;
	// nothing here parses them or checks FechaInicialPago against FechaFinalPago.
	@XmlAttribute(name = "FechaPago", required = true)
	public void setFechaPago(String fechaPago) {
	    this.fechaPago = fechaPago;
	}
	
	public String getFechaInicialPago() {
	   return this.fechaInicialPago;
	}
	  
	@XmlAttribute(name = "FechaInicialPago", required = true)
	public void setFechaInicialPago(String fechaInicialPago) {
	    this.fechaInicialPago = fechaInicialPago;
	}
	
	public String getFechaFinalPago() {
	   return this.fechaFinalPago;
	}
	
	@XmlAttribute(name = "FechaFinalPago", required = true)
	public void setFechaFinalPago(String fechaFinalPago) {
	    this.fechaFinalPago = fechaFinalPago;
	}
	
	public String getNumDiasPagados() {
	   return this.numDiasPagados;
	}
	  
	// Also a string, so any text, including a decimal count, passes through with no numeric check.
	@XmlAttribute(name = "NumDiasPagados", required = true)
	public void setNumDiasPagados(String numDiasPagados) {
	    this.numDiasPagados = numDiasPagados;
	}
	
	public Percepciones getPercepciones() {
		return this.percepciones;
	}
		
	@XmlElement(name = "nomina12:Percepciones", required = false)
	public void setPercepciones(Percepciones percepciones) {
		this.percepciones = percepciones;
	}
	
	public Deducciones getDeducciones() {
		return this.deducciones;
	}
	
	@XmlElement(name = "nomina12:Deducciones", required = false)
	public void setDeducciones(Deducciones deducciones) {
		this.deducciones = deducciones;
	}
	
	public Incapacidades getIncapacidades() {
		return this.incapacidades;
	}
	
	@XmlElement(name = "nomina12:Incapacidades", required = false)
	public void setIncapacidades(Incapacidades incapacidades) {
		this.incapacidades = incapacidades;
	}
	

	public Emisor getEmisor() {
		return this.emisor;
	}
	
	// Optional, so a payroll without employer data marshals with no nomina12:Emisor element.
	@XmlElement(name = "nomina12:Emisor", required = false)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}
}
