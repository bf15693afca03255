/*
 * Holds the attributes of the nomina12:JubilacionPensionRetiro element under Percepciones as five
 * string properties. IngresoAcumulable and IngresoNoAcumulable are marked required, while
 * TotalUnaExhibicion, TotalParcialidad and MontoDiario are optional and left out when null.
 * Nothing here relates the amounts to each other or to the totals on Percepciones.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property here is an attribute and XML attribute order carries no meaning, so this list
 * does not constrain the element's content.
 */
@XmlType(name = "", propOrder = { "totalUnaExhibicion", "montoDiario", "ingresoAcumulable", "ingresoNoAcumulable", "totalParcialidad" } )
public class JubilacionPensionRetiro {

	private String totalUnaExhibicion;
	private String montoDiario;
	private String ingresoAcumulable;
	private String ingresoNoAcumulable;
	private String totalParcialidad;
		
	public String getTotalParcialidad() {
		return this.totalParcialidad;
	}
	
	@XmlAttribute(name = "TotalParcialidad", required = false)
	public void setTotalParcialidad(String totalParcialidad) {
		this.totalParcialidad = totalParcialidad;	
	}


	public String getTotalUnaExhibicion() {
		return this.totalUnaExhibicion;
	}

	
	public String getMontoDiario() {
		return this.montoDiario;
	}

	 
	public String getIngresoAcumulable() {
		return this.ingresoAcumulable;
	}

	 
	public String getIngresoNoAcumulable() {
		return this.ingresoNoAcumulable;
	}

	 
	@XmlAttribute(name = "TotalUnaExhibicion", required = false)
	public void setTotalUnaExhibicion(String totalUnaExhibicion) {
		this.totalUnaExhibicion = totalUnaExhibicion;
	}

	 
	@XmlAttribute(name = "MontoDiario", required = false)
	public void setMontoDiario(String montoDiario) {
		this.montoDiario = montoDiario;
	}

	 
	// Marking this required shapes a generated schema; the setter accepts null like any other.
	@XmlAttribute(name = "IngresoAcumulable", required = true)
	public void setIngresoAcumulable(String ingresoAcumulable) {
		this.ingresoAcumulable = ingresoAcumulable;
	}

	 
	@XmlAttribute(name = "IngresoNoAcumulable", required = true)
	public void setIngresoNoAcumulable(String ingresoNoAcumulable) {
		this.ingresoNoAcumulable = ingresoNoAcumulable;
	}
	
}
