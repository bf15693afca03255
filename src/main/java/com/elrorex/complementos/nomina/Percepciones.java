/*
 * Groups the perception lines of a payroll: required TotalGravado and TotalExento attributes,
 * three optional totals, the list of Percepcion children, and optional JubilacionPensionRetiro and
 * SeparacionIndemnizacion elements. Nomina holds one instance. Nothing here sums the lines'
 * ImporteGravado or ImporteExento into the totals, so the caller keeps them aligned.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order is every Percepcion item, then JubilacionPensionRetiro, then
 * SeparacionIndemnizacion; the attribute names mixed into the list do not change that sequence.
 */
@XmlType(name = "", propOrder={"totalGravado","totalExento","listaPercepcion","totalSueldos","totalSeparacionIndemnizacion","totalJubilacionPensionRetiro","jubilacionPensionRetiro","separacionIndemnizacion"} )
public class Percepciones {
	
	private String totalGravado;
	private String totalExento;
	private List<Percepcion> listaPercepcion;
	private String totalSueldos;
	// TotalSeparacionIndemnizacion and TotalJubilacionPensionRetiro are independent of the
	// separacionIndemnizacion and jubilacionPensionRetiro objects; in this class, setting one
	// neither sets nor requires the other.
	private String totalSeparacionIndemnizacion;
	private String totalJubilacionPensionRetiro;
	
	private JubilacionPensionRetiro jubilacionPensionRetiro;
	// Both nested objects default to null and are then omitted from the output.
	private SeparacionIndemnizacion separacionIndemnizacion;
	 
	public SeparacionIndemnizacion getSeparacionIndemnizacion() {
		return this.separacionIndemnizacion;
	}
	 
	@XmlElement(name = "nomina12:SeparacionIndemnizacion", required = false)
	public void setSeparacionIndemnizacion(SeparacionIndemnizacion separacionIndemnizacion) {
		this.separacionIndemnizacion = separacionIndemnizacion;
	}
	
	public JubilacionPensionRetiro getJubilacionPensionRetiro() {
		return this.jubilacionPensionRetiro;
	}
	 
	@XmlElement(name = "nomina12:JubilacionPensionRetiro", required = false)
	public void setJubilacionPensionRetiro(JubilacionPensionRetiro jubilacionPensionRetiro) {
		this.jubilacionPensionRetiro = jubilacionPensionRetiro;
	}
	
	public String getTotalSueldos() { return this.totalSueldos; }
	  
	public String getTotalSeparacionIndemnizacion() { return this.totalSeparacionIndemnizacion; }
	  
	public String getTotalJubilacionPensionRetiro() { return this.totalJubilacionPensionRetiro; }
	
	
	@XmlAttribute(name = "TotalSueldos", required = false)
	public void setTotalSueldos(String totalSueldos) {
		this.totalSueldos = totalSueldos;
	}
	
	@XmlAttribute(name = "TotalSeparacionIndemnizacion", required = false)
	public void setTotalSeparacionIndemnizacion(String totalSeparacionIndemnizacion) {
		this.totalSeparacionIndemnizacion = totalSeparacionIndemnizacion;
	}
	
	@XmlAttribute(name = "TotalJubilacionPensionRetiro", required = false)
	public void setTotalJubilacionPensionRetiro(String totalJubilacionPensionRetiro) {
		this.totalJubilacionPensionRetiro = totalJubilacionPensionRetiro;
	}
	
	public String getTotalGravado() { return totalGravado; }
	
	// TotalGravado and TotalExento are the only attributes here marked required.
	@XmlAttribute(name = "TotalGravado", required = true)
	public void setTotalGravado(String totalGravado) {
		this.totalGravado = totalGravado;
	}
	
	
	public String getTotalExento() { return totalExento; }
	  
	@XmlAttribute(name = "TotalExento", required = true)
	public void setTotalExento(String totalExento) {
		this.totalExento = totalExento;
	}
	
	
	public List<Percepcion> getListaPercepcion() { return this.listaPercepcion; }
	  
	// Each entry becomes one nomina12:Percepcion element in list order. Unlike Percepcion's
	// horasExtra, this list starts null, so getListaPercepcion returns null until it is set.
	@XmlElement(name = "nomina12:Percepcion", required=true)
	public void setListaPercepcion(List<Percepcion> listaPercepcion) {
		this.listaPercepcion = listaPercepcion;
	}
	
}
