/*
 * Maps the payroll receiver's data to and from XML through JAXB, with each setter carrying the
 * annotation that names its XML attribute or element. Every scalar value is held as a String
 * exactly as given, so the formatting of dates, amounts and codes is left to the caller and
 * nothing is parsed or checked here. The only nested content is a list of Subcontratacion entries,
 * written as repeated child elements; every other property becomes an attribute of the same
 * element.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name makes this an anonymous schema type, and propOrder fixes the sequence in
 * which the listed properties are handled; only the list ends up as child elements, since all the
 * others are attributes.
 */
@XmlType(name = "", propOrder = { "curp", "numSeguridadSocial", "fechaInicioRelLaboral", "antiguedad",
		"tipoContrato", "sindicalizado", "tipoJornada", "tipoRegimen", "numEmpleado", "departamento", "puesto",
		"riesgoPuesto", "periodicidadPago", "banco", "clabe", "salarioBaseCotApor",
		"salarioDiarioIntegrado", "claveEntFed", "subcontratacionList" })
public class Receptor {

	private String curp;
	private String numSeguridadSocial;
	private String fechaInicioRelLaboral;
	private String antiguedad;
	private String sindicalizado;
	private String tipoJornada;
	private String tipoRegimen;
	private String tipoContrato;
	private String numEmpleado;
	private String departamento;
	private String riesgoPuesto;
	private String puesto;
	private String periodicidadPago;
	private String clabe;
	private String banco;
	private String salarioBaseCotApor;
	private String claveEntFed;
	private String salarioDiarioIntegrado;
	// A null list writes no SubContratacion element, and each entry yields one element in list
	// order.
	private List<Subcontratacion> subcontratacionList;

	public Receptor() {

	}

	public List<Subcontratacion> getSubcontratacionList() {
		return subcontratacionList;
	}

	// The prefix is part of the name string itself, so the element is written with that literal
	// name rather than through a namespace mapping.
	@XmlElement(name = "nomina12:SubContratacion", required = false)
	public void setSubcontratacionList(List<Subcontratacion> subcontratacionList) {
		this.subcontratacionList = subcontratacionList;
	}

	public String getClaveEntFed() {
		return claveEntFed;
	}

	// Required is recorded for schema purposes only: marshalling a null value omits the attribute
	// instead of failing. Callers must therefore set ClaveEntFed, Curp, TipoRegimen, NumEmpleado
	// and PeriodicidadPago themselves.
	@XmlAttribute(name = "ClaveEntFed", required = true)
	public void setClaveEntFed(String claveEntFed) {
		this.claveEntFed = claveEntFed;
	}

	public String getCurp() {
		return curp;
	}

	@XmlAttribute(name = "Curp", required = true)
	public void setCurp(String curp) {
		this.curp = curp;
	}

	public String getNumSeguridadSocial() {
		return numSeguridadSocial;
	}

	@XmlAttribute(name = "NumSeguridadSocial", required = false)
	public void setNumSeguridadSocial(String numSeguridadSocial) {
		this.numSeguridadSocial = numSeguridadSocial;
	}

	public String getFechaInicioRelLaboral() {
		return fechaInicioRelLaboral;
	}

	// The start date is stored as plain text, so the value must already be in the format the XML
	// expects.
	@XmlAttribute(name = "FechaInicioRelLaboral", required = false)
	public void setFechaInicioRelLaboral(String fechaInicioRelLaboral) {
		this.fechaInicioRelLaboral = fechaInicioRelLaboral;
	}

	public String getAntiguedad() {
		return antiguedad;
	}

	// The XML name keeps the diaeresis that the Java name drops, so the output encoding must
	// preserve that character.
	@XmlAttribute(name = "Antigüedad", required = false)
	public void setAntiguedad(String antiguedad) {
		this.antiguedad = antiguedad;
	}

	public String getTipoContrato() {
		return tipoContrato;
	}

	@XmlAttribute(name = "TipoContrato", required = false)
	public void setTipoContrato(String tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	public String getSindicalizado() {
		return sindicalizado;
	}

	@XmlAttribute(name = "Sindicalizado", required = false)
	public void setSindicalizado(String sindicalizado) {
		this.sindicalizado = sindicalizado;
	}

	public String getTipoJornada() {
		return tipoJornada;
	}

	@XmlAttribute(name = "TipoJornada", required = false)
	public void setTipoJornada(String tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	public String getTipoRegimen() {
		return tipoRegimen;
	}

	@XmlAttribute(name = "TipoRegimen", required = true)
	public void setTipoRegimen(String tipoRegimen) {
		this.tipoRegimen = tipoRegimen;
	}

	public String getNumEmpleado() {
		return numEmpleado;
	}

	@XmlAttribute(name = "NumEmpleado", required = true)
	public void setNumEmpleado(String numEmpleado) {
		this.numEmpleado = numEmpleado;
	}

	public String getDepartamento() {
		return departamento;
	}

	@XmlAttribute(name = "Departamento", required = false)
	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}

	public String getPuesto() {
		return puesto;
	}

	@XmlAttribute(name = "Puesto", required = false)
	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	public String getRiesgoPuesto() {
		return riesgoPuesto;
	}

	@XmlAttribute(name = "RiesgoPuesto", required = false)
	public void setRiesgoPuesto(String riesgoPuesto) {
		this.riesgoPuesto = riesgoPuesto;
	}

	public String getPeriodicidadPago() {
		return periodicidadPago;
	}

	@XmlAttribute(name = "PeriodicidadPago", required = true)
	public void setPeriodicidadPago(String periodicidadPago) {
		this.periodicidadPago = periodicidadPago;
	}

	public String getClabe() {
		return clabe;
	}

	// The field is named clabe, but it is written as the CuentaBancaria attribute, and renaming
	// either one does not change the other.
	@XmlAttribute(name = "CuentaBancaria", required = false)
	public void setClabe(String clabe) {
		this.clabe = clabe;
	}

	public String getBanco() {
		return banco;
	}

	@XmlAttribute(name = "Banco", required = false)
	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getSalarioBaseCotApor() {
		return salarioBaseCotApor;
	}

	// Salary amounts stay text, so decimal places and separators appear exactly as the caller
	// supplies them.
	@XmlAttribute(name = "SalarioBaseCotApor", required = false)
	public void setSalarioBaseCotApor(String salarioBaseCotApor) {
		this.salarioBaseCotApor = salarioBaseCotApor;
	}

	public String getSalarioDiarioIntegrado() {
		return salarioDiarioIntegrado;
	}

	@XmlAttribute(name = "SalarioDiarioIntegrado", required = false)
	public void setSalarioDiarioIntegrado(String salarioDiarioIntegrado) {
		this.salarioDiarioIntegrado = salarioDiarioIntegrado;
	}

}
