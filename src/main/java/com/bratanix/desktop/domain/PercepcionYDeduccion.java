/*
 * Maps one line of CFDIAPP.PERCEPCIONYDEDUCCION with numeric amounts, linked lazily to the
 * PercepcionesYDeducciones group whose foreign key it holds. The group cascades its saves and
 * deletes to these lines, while this side decides which group a line belongs to. Like the other
 * entities here, it uses property access and a timestamp version for optimistic locking.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * One perception or deduction line of a stamped payroll receipt; tipo says which (see
 * PercepcionesYDeducciones).
 */
@Entity
@Table(name = "PERCEPCIONYDEDUCCION", schema = "CFDIAPP")
public class PercepcionYDeduccion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPercepcionYDeduccion;
	private PercepcionesYDeducciones percepcionesYDeducciones;
	private Integer tipo;
	private String clave;
	private String concepto;
	/**
	 * Kept as a binary Double, so decimal amounts are not exact: 0.1 + 0.2 gives
	 * 0.30000000000000004, and totals built from these values need rounding to the six decimals of
	 * the column.
	 */
	private Double importeGravado;
	private Double importeExento;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERCEPCIONYDEDUCCION", nullable = false)
	public Long getIdPercepcionYDeduccion() {
		return this.idPercepcionYDeduccion;
	}

	public void setIdPercepcionYDeduccion(Long idPercepcionYDeduccion) {
		this.idPercepcionYDeduccion = idPercepcionYDeduccion;
	}

	/**
	 * Owning side of PercepcionesYDeducciones.percepcionYDeduccion.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDPERCEPCIONESYDEDUCCIONES")
	public PercepcionesYDeducciones getPercepcionesYDeducciones() {
		// The link is lazy, so outside an open session this may return an uninitialised proxy that
		// fails when its fields are read.
		return this.percepcionesYDeducciones;
	}

	/**
	 * Set this before the group is saved. The cascade from the group's set persists the line, but
	 * IDPERCEPCIONESYDEDUCCIONES is taken from this field, so a line that is only added to the set
	 * is stored without a group.
	 */
	public void setPercepcionesYDeducciones(PercepcionesYDeducciones percepcionesYDeducciones) {
		this.percepcionesYDeducciones = percepcionesYDeducciones;
	}

	@Column(name = "TIPO")
	public Integer getTipo() {
		return this.tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	@Column(name = "CLAVE")
	public String getClave() {
		return this.clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	@Column(name = "CONCEPTO")
	public String getConcepto() {
		return this.concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	/**
	 * Precision and scale only shape the column when the provider generates the schema; they do
	 * not round the Double held in memory.
	 */
	@Column(name = "IMPORTEGRAVADO", precision = 52, scale = 6)
	public Double getImporteGravado() {
		return this.importeGravado;
	}

	public void setImporteGravado(Double importeGravado) {
		this.importeGravado = importeGravado;
	}

	@Column(name = "IMPORTEEXENTO", precision = 52, scale = 6)
	public Double getImporteExento() {
		return this.importeExento;
	}

	public void setImporteExento(Double importeExento) {
		this.importeExento = importeExento;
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
