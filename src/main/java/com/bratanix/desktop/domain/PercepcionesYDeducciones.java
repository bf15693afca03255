/*
 * Maps CFDIAPP.PERCEPCIONESYDEDUCCIONES, a group of payroll lines under one NominaComprobante,
 * together with its stored totals. The group reaches its PercepcionYDeduccion lines through a
 * cascading, eagerly loaded set, while each line holds the foreign key back to the group. The
 * totals are plain columns that nothing here derives from the lines.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The perceptions (tipo 1) or the deductions (tipo 2) of a stamped payroll receipt, with their
 * totals.
 */
@Entity
@Table(name = "PERCEPCIONESYDEDUCCIONES", schema = "CFDIAPP")
public class PercepcionesYDeducciones implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPercepcionesYDeducciones;
	private NominaComprobante nominaComprobante;
	private Integer tipo;
	/**
	 * Stored, not summed: with lines of gravado 100.50 and 200.00, the caller must set 300.50
	 * itself, or the total and its lines disagree.
	 */
	private Double totalGravado;
	private Double totalExento;
	/**
	 * Starts empty so that a new group can take lines at once. PercepcionYDeduccion defines no
	 * equals or hashCode, so two line objects with the same values are both kept and both saved.
	 */
	private Set<PercepcionYDeduccion> percepcionYDeduccion = new HashSet<PercepcionYDeduccion>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERCEPCIONESYDEDUCCIONES", nullable = false)
	public Long getIdPercepcionesYDeducciones() {
		return this.idPercepcionesYDeducciones;
	}

	public void setIdPercepcionesYDeducciones(Long idPercepcionesYDeducciones) {
		this.idPercepcionesYDeducciones = idPercepcionesYDeducciones;
	}

	/**
	 * Lazy, so reading the comprobante outside an open session may fail on an uninitialised proxy.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNOMINACOMPROBANTE")
	public NominaComprobante getNominaComprobante() {
		return this.nominaComprobante;
	}

	public void setNominaComprobante(NominaComprobante nominaComprobante) {
		this.nominaComprobante = nominaComprobante;
	}

	@Column(name = "TIPO")
	public Integer getTipo() {
		return this.tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	@Column(name = "TOTALGRAVADO", precision = 52, scale = 6)
	public Double getTotalGravado() {
		return this.totalGravado;
	}

	public void setTotalGravado(Double totalGravado) {
		this.totalGravado = totalGravado;
	}

	@Column(name = "TOTALEXENTO", precision = 52, scale = 6)
	public Double getTotalExento() {
		return this.totalExento;
	}

	public void setTotalExento(Double totalExento) {
		this.totalExento = totalExento;
	}

	/**
	 * Saves, merges and deletes of the group flow to its lines. With no orphan removal, taking a
	 * line out of the set leaves its row in place, still pointing at this group. When a query
	 * loads several groups, their lines come in one extra query that reuses that query as a
	 * subselect.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "percepcionesYDeducciones")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PercepcionYDeduccion> getPercepcionYDeduccion() {
		return this.percepcionYDeduccion;
	}

	public void setPercepcionYDeduccion(Set<PercepcionYDeduccion> percepcionYDeduccion) {
		this.percepcionYDeduccion = percepcionYDeduccion;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The timestamp is the optimistic-lock version: the provider sets it on every update and
	 * rejects an update whose stored value changed since the row was read.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return this.fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
