/*
 * One perception line inside Percepciones: five required string attributes (TipoPercepcion, Clave,
 * Concepto, ImporteGravado, ImporteExento), an optional AccionesOTitulos element and a list of
 * HorasExtra elements. Values are stored as given, and the two amounts are neither added together
 * nor checked here.
 */
package com.elrorex.complementos.nomina;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Attributes and the two child elements share one propOrder; only horasExtra and accionesOTitulos
 * are ordered, AccionesOTitulos first.
 */
@XmlType(name = "", propOrder={"tipoPercepcion","clave","concepto","importeGravado","importeExento","accionesOTitulos","horasExtra"} )
public class Percepcion {

	private String tipoPercepcion;
	private String clave;
	private String concepto;
	private String importeGravado;
	private String importeExento;
	
	// Stays null unless set, and then no AccionesOTitulos element is written.
	private AccionesOTitulos accionesOTitulos;
	 
	public AccionesOTitulos getAccionesOTitulos() {
		return this.accionesOTitulos;
	}

	@XmlElement(name = "nomina12:AccionesOTitulos", required = false)
	public void setAccionesOTitulos(AccionesOTitulos accionesOTitulos) {
		this.accionesOTitulos = accionesOTitulos;
	}
	
	
	
	// Starts as an empty list, so getHorasExtra returns a non-null list that callers can add to
	// directly; with no items no HorasExtra element appears. Passing null to the setter removes
	// that guarantee.
	private List<HorasExtra> horasExtra = new ArrayList<>();
	
	public List<HorasExtra> getHorasExtra() {
		return this.horasExtra;
	}
	
	@XmlElement(name = "nomina12:HorasExtra", required = false)
	public void setHorasExtra(List<HorasExtra> horasExtra) {
		this.horasExtra = horasExtra;
	}
	
	public String getTipoPercepcion() {
		return this.tipoPercepcion;
	}
	  
	@XmlAttribute(name = "TipoPercepcion", required = true)
	public void setTipoPercepcion(String tipoPercepcion) {
		this.tipoPercepcion = tipoPercepcion;
	}
	
	public String getClave() {
		return this.clave;
	}	  
	  
	@XmlAttribute(name="Clave", required = true)
	public void setClave(String clave) {
		this.clave = clave;
	}
	
	public String getConcepto() { return this.concepto; }
	  
	@XmlAttribute(name = "Concepto", required = true)
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	
	public String getImporteGravado() { return this.importeGravado; }
	  
	// ImporteGravado and ImporteExento are both mapped as required, so a caller that fills only
	// one leaves the other attribute absent while a generated schema would demand it.
	@XmlAttribute(name = "ImporteGravado", required = true)
	public void setImporteGravado(String importeGravado) {
		this.importeGravado = importeGravado;
	}
	
	public String getImporteExento() { return this.importeExento; }
	  
	@XmlAttribute(name = "ImporteExento", required = true)
	public void setImporteExento(String importeExento) {
		this.importeExento = importeExento;
	}
	
	
	
}
