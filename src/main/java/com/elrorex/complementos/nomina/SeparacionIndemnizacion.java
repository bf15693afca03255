/*
 * Holds the separation or indemnity payment figures, written as five XML attributes that are all
 * marked required. The annotations sit on the setters, while the plain getters are paired with
 * them by property name. Values stay Strings, so the amounts and the count of years of service are
 * emitted exactly as supplied.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "totalPagado", "numAniosServicio", "ultimoSueldoMensOrd", "ingresoAcumulable",
		"ingresoNoAcumulable" })
public class SeparacionIndemnizacion {
	private String totalPagado;
	private String numAniosServicio;
	private String ultimoSueldoMensOrd;
	private String ingresoAcumulable;
	private String ingresoNoAcumulable;

	public String getTotalPagado() {
		return totalPagado;
	}

	public String getNumAniosServicio() {
		return numAniosServicio;
	}

	public String getUltimoSueldoMensOrd() {
		return ultimoSueldoMensOrd;
	}

	public String getIngresoAcumulable() {
		return ingresoAcumulable;
	}

	public String getIngresoNoAcumulable() {
		return ingresoNoAcumulable;
	}

	@XmlAttribute(name = "TotalPagado", required = true)
	public void setTotalPagado(String totalPagado) {
		this.totalPagado = totalPagado;
	}

	// The Java name spells the years count without the ñ, while the attribute keeps it; JAXB
	// matches the property through the getter and setter names, not the attribute text.
	@XmlAttribute(name = "NumAñosServicio", required = true)
	public void setNumAniosServicio(String numAniosServicio) {
		this.numAniosServicio = numAniosServicio;
	}

	@XmlAttribute(name = "UltimoSueldoMensOrd", required = true)
	public void setUltimoSueldoMensOrd(String ultimoSueldoMensOrd) {
		this.ultimoSueldoMensOrd = ultimoSueldoMensOrd;
	}

	@XmlAttribute(name = "IngresoAcumulable", required = true)
	public void setIngresoAcumulable(String ingresoAcumulable) {
		this.ingresoAcumulable = ingresoAcumulable;
	}

	@XmlAttribute(name = "IngresoNoAcumulable", required = true)
	public void setIngresoNoAcumulable(String ingresoNoAcumulable) {
		this.ingresoNoAcumulable = ingresoNoAcumulable;
	}

}
