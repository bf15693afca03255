/*
 * JPA entity for CFDIAPP.CONDICIONESTRABAJO, holding one employee's working conditions. These
 * include employee number, regime and risk codes, department, position, contract and workday
 * types, pay periodicity, start date, seniority and two salary amounts. Unlike the sibling
 * entities, it has no @Version or audit columns, so concurrent updates simply overwrite each
 * other. It declares no associations, and all state goes through the annotated getters.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONDICIONESTRABAJO", schema = "CFDIAPP")
public class CondicionesTrabajo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idCondicionesTrabajo;
	private String numEmpleado;
	/**
	 * Regime and risk are kept as Integer codes, while contract, workday and periodicity types are
	 * free strings. A change of representation therefore needs both the column and the callers
	 * updated.
	 */
	private Integer tipoRegimen;
	private String departamento;
	private Calendar fechaIniRelLaboral;
	/**
	 * Seniority is stored on its own; nothing here derives it from fechaIniRelLaboral, so callers
	 * must keep the two consistent.
	 */
	private Integer antiguedad;
	private String puesto;
	private String tipoContrato;
	private String tipoJornada;
	private String periodicidadPago;
	/**
	 * Both salary figures are binary doubles, so decimal amounts such as 0.1 are held only
	 * approximately.
	 */
	private Double salarioBaseCotApor;
	private Integer riesgoPuesto;
	private Double salarioDiarioIntegrado;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONDICIONESTRABAJO", nullable = false)
	public Long getIdCondicionesTrabajo() {
		return idCondicionesTrabajo;
	}

	public void setIdCondicionesTrabajo(Long idCondicionesTrabajo) {
		this.idCondicionesTrabajo = idCondicionesTrabajo;
	}

	/**
	 * No length is given on these string columns, so generated DDL uses the provider's default
	 * length (255 in Hibernate).
	 */
	@Column(name = "NUMEMPLEADO")
	public String getNumEmpleado() {
		return numEmpleado;
	}

	/**
	 * The parameter name differs from the field, but the setter still writes numEmpleado, which is
	 * the property the mapping uses.
	 */
	public void setNumEmpleado(String numEpleado) {
		this.numEmpleado = numEpleado;
	}

	@Column(name = "TIPOREGIMEN")
	public Integer getTipoRegimen() {
		return tipoRegimen;
	}

	public void setTipoRegimen(Integer tipoRegimen) {
		this.tipoRegimen = tipoRegimen;
	}

	@Column(name = "DEPARTAMENTO")
	public String getDepartamento() {
		return departamento;
	}

	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}
	/**
	 * DATE keeps only the calendar day; a Calendar set to 14:30 reads back at midnight of that
	 * day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECHAINIRELLABORAL")
	public Calendar getFechaIniRelLaboral() {
		return fechaIniRelLaboral;
	}

	public void setFechaIniRelLaboral(Calendar fechaIniRelLaboral) {
		this.fechaIniRelLaboral = fechaIniRelLaboral;
	}

	@Column(name = "ANTIGUEDAD")
	public Integer getAntiguedad() {
		return antiguedad;
	}

	public void setAntiguedad(Integer antiguedad) {
		this.antiguedad = antiguedad;
	}

	@Column(name = "PUESTO")
	public String getPuesto() {
		return puesto;
	}

	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	@Column(name = "TIPOCONTRATO")
	public String getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(String tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	@Column(name = "TIPOJORNADA")
	public String getTipoJornada() {
		return tipoJornada;
	}

	public void setTipoJornada(String tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	@Column(name = "PERIODICIDADPAGO")
	public String getPeriodicidadPago() {
		return periodicidadPago;
	}

	public void setPeriodicidadPago(String periodicidadPago) {
		this.periodicidadPago = periodicidadPago;
	}

	@Column(name = "SALARIOBASECOTAPOR")
	public Double getSalarioBaseCotApor() {
		return salarioBaseCotApor;
	}

	public void setSalarioBaseCotApor(Double salarioBaseCotApor) {
		this.salarioBaseCotApor = salarioBaseCotApor;
	}

	@Column(name = "RIESGOPUESTO")
	public Integer getRiesgoPuesto() {
		return riesgoPuesto;
	}

	public void setRiesgoPuesto(Integer riesgoPuesto) {
		this.riesgoPuesto = riesgoPuesto;
	}

	@Column(name = "SALARIODIARIOINTEGRADO")
	public Double getSalarioDiarioIntegrado() {
		return salarioDiarioIntegrado;
	}

	public void setSalarioDiarioIntegrado(Double salarioDiarioIntegrado) {
		this.salarioDiarioIntegrado = salarioDiarioIntegrado;
	}

}
