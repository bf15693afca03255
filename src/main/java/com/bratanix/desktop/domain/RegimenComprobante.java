/*
 * Maps a link row in CFDIAPP.REGIMENCOMPROBANTE that ties one Comprobante to one Regimen and
 * records when that pairing was last chosen, along with audit and version columns. Both foreign
 * keys are NOT NULL and neither link cascades, so a row can be saved only once both referenced
 * rows are persistent.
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

@Entity
@Table(name = "REGIMENCOMPROBANTE", schema = "CFDIAPP")
public class RegimenComprobante implements Serializable {

	public RegimenComprobante() {

	}

	private static final long serialVersionUID = 1L;
	private Long idRegimenComprobante;
	private Comprobante comprobante;
	private Regimen regimen;
	private Calendar fechaUltimaSeleccion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDREGIMENCOMPROBANTE", nullable = false)
	public Long getIdRegimenComprobante() {
		return idRegimenComprobante;
	}

	public void setIdRegimenComprobante(Long idRegimenComprobante) {
		this.idRegimenComprobante = idRegimenComprobante;
	}

	/**
	 * Eager fetch loads the Comprobante, and below it the Regimen, with every link row. No unique
	 * constraint is declared on the pair, so nothing here stops two rows for the same Comprobante
	 * and Regimen.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCOMPROBANTE", nullable = false)
	public Comprobante getComprobante() {
		return comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDREGIMEN", nullable = false)
	public Regimen getRegimen() {
		return regimen;
	}

	public void setRegimen(Regimen regimen) {
		this.regimen = regimen;
	}

	/**
	 * This is a plain TIMESTAMP that changes only when the caller sets it; unlike
	 * fechaModificacion, it is not the version column.
	 */
	@Column(name = "FECHAULTIMASELECCION")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaUltimaSeleccion() {
		return fechaUltimaSeleccion;
	}

	public void setFechaUltimaSeleccion(Calendar fechaUltimaSeleccion) {
		this.fechaUltimaSeleccion = fechaUltimaSeleccion;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * This version timestamp is set by the provider on each write and is used to reject updates
	 * made from stale copies.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
