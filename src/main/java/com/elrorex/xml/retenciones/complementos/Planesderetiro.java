/*
 * Describes a retirement-plan complement as ten string attributes on one root element, covering
 * contributions, accrued real interest and withdrawals for the prior year. JAXB builds it through
 * the empty constructor and binds each attribute by the annotation on its setter, while the
 * getters give the values back for marshalling. No setter validates or converts its input, so
 * every value arrives and leaves exactly as the caller supplies it.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder name must match a bean property here, because JAXB rejects a list entry with no
 * matching property; renaming a getter and setter pair means updating this list too.
 */
@XmlRootElement(name="planesderetiro:Planesderetiro")
@XmlType(name="",
	propOrder={
		"version",//Requerido
		"sistemaFinanc",//Requerido
		"montTotAportAnioInmAnterior",
		"montIntRealesDevengAniooInmAnt",//Requerido
		"huboRetirosAnioInmAntPer",//requerido
		"montTotRetiradoAnioInmAntPer",
		"montTotExentRetiradoAnioInmAnt",
		"montTotExedenteAnioInmAnt",
		"huboRetirosAnioInmAnt",
		"montTotRetiradoAnioInmAnt"
	})
public class Planesderetiro {
		
	private String version;
	private String sistemaFinanc;
	private String montTotAportAnioInmAnterior;
	// Keep the spelling with the double "oo"; the @XmlAttribute name on its setter uses the same
	// spelling.
	private String montIntRealesDevengAniooInmAnt;
	private String huboRetirosAnioInmAntPer;
	private String montTotRetiradoAnioInmAntPer;
	private String montTotExentRetiradoAnioInmAnt;
	private String montTotExedenteAnioInmAnt;
	private String huboRetirosAnioInmAnt;
	private String montTotRetiradoAnioInmAnt;
	
	public Planesderetiro(){
		
	}
	
	public String getVersion() {
		return version;
	}

	// required=true only marks the attribute as mandatory in a schema JAXB generates; the setter
	// accepts null, and a null attribute is omitted when marshalling.
	@XmlAttribute(name="Version",required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getSistemaFinanc() {
		return sistemaFinanc;
	}

	@XmlAttribute(name="SistemaFinanc",required=true)
	public void setSistemaFinanc(String sistemaFinanc) {
		this.sistemaFinanc = sistemaFinanc;
	}

	public String getMontTotAportAnioInmAnterior() {
		return montTotAportAnioInmAnterior;
	}

	// Optional attribute: leaving it null drops it from the output.
	@XmlAttribute(name="MontTotAportAnioInmAnterior",required=false)
	public void setMontTotAportAnioInmAnterior(String montTotAportAnioInmAnterior) {
		this.montTotAportAnioInmAnterior = montTotAportAnioInmAnterior;
	}

	// The getter and setter names also carry the doubled letter; JAXB derives the property name
	// from them, and that derived name is what propOrder lists.
	public String getMontIntRealesDevengAniooInmAnt() {
		return montIntRealesDevengAniooInmAnt;
	}

	@XmlAttribute(name="MontIntRealesDevengAniooInmAnt",required=true)
	public void setMontIntRealesDevengAniooInmAnt(String montIntRealesDevengAniooInmAnt) {
		this.montIntRealesDevengAniooInmAnt = montIntRealesDevengAniooInmAnt;
	}

	public String getHuboRetirosAnioInmAntPer() {
		return huboRetirosAnioInmAntPer;
	}

	@XmlAttribute(name="HuboRetirosAnioInmAntPer",required=true)
	public void setHuboRetirosAnioInmAntPer(String huboRetirosAnioInmAntPer) {
		this.huboRetirosAnioInmAntPer = huboRetirosAnioInmAntPer;
	}

	public String getMontTotRetiradoAnioInmAntPer() {
		return montTotRetiradoAnioInmAntPer;
	}

	@XmlAttribute(name="MontTotRetiradoAnioInmAntPer",required=false)
	public void setMontTotRetiradoAnioInmAntPer(String montTotRetiradoAnioInmAntPer) {
		this.montTotRetiradoAnioInmAntPer = montTotRetiradoAnioInmAntPer;
	}

	public String getMontTotExentRetiradoAnioInmAnt() {
		return montTotExentRetiradoAnioInmAnt;
	}

	@XmlAttribute(name="MontTotExentRetiradoAnioInmAnt",required=false)
	public void setMontTotExentRetiradoAnioInmAnt(String montTotExentRetiradoAnioInmAnt) {
		this.montTotExentRetiradoAnioInmAnt = montTotExentRetiradoAnioInmAnt;
	}

	public String getMontTotExedenteAnioInmAnt() {
		return montTotExedenteAnioInmAnt;
	}

	@XmlAttribute(name="MontTotExedenteAnioInmAnt",required=false)
	public void setMontTotExedenteAnioInmAnt(String montTotExedenteAnioInmAnt) {
		this.montTotExedenteAnioInmAnt = montTotExedenteAnioInmAnt;
	}

	public String getHuboRetirosAnioInmAnt() {
		return huboRetirosAnioInmAnt;
	}

	// Marked required; the annotation, not the notes beside the propOrder entries, decides what a
	// generated schema demands.
	@XmlAttribute(name="HuboRetirosAnioInmAnt",required=true)
	public void setHuboRetirosAnioInmAnt(String huboRetirosAnioInmAnt) {
		this.huboRetirosAnioInmAnt = huboRetirosAnioInmAnt;
	}

	public String getMontTotRetiradoAnioInmAnt() {
		return montTotRetiradoAnioInmAnt;
	}

	// Optional like the other withdrawal totals; null leaves the attribute out.
	@XmlAttribute(name="MontTotRetiradoAnioInmAnt",required=false)
	public void setMontTotRetiradoAnioInmAnt(String montTotRetiradoAnioInmAnt) {
		this.montTotRetiradoAnioInmAnt = montTotRetiradoAnioInmAnt;
	}
		
}
