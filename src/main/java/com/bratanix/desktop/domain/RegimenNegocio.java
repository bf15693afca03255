/*
 * Maps a link row in CFDIAPP.REGIMENNEGOCIO between one Negocio and one Regimen, holding the time
 * the pairing was last selected plus audit fields. Its mapping matches RegimenComprobante, with
 * Negocio in place of Comprobante.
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
@Table(name = "REGIMENNEGOCIO", schema = "CFDIAPP")
public class RegimenNegocio implements Serializable {

	public RegimenNegocio() {

	}

	private static final long serialVersionUID = 1L;

	private Long idRegimenNegocio;
	private Negocio negocio;
	private Regimen regimen;
	private Calendar fechaUltimaSeleccion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The key comes from the database identity column, so it is null until the first insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDREGIMENNEGOCIO", nullable = false)
	public Long getIdRegimenNegocio() {
		return idRegimenNegocio;
	}

	public void setIdRegimenNegocio(Long idRegimenNegocio) {
		this.idRegimenNegocio = idRegimenNegocio;
	}

	/**
	 * The join is NOT NULL and has no cascade, so the Negocio and the Regimen must both be set and
	 * already saved before this row is persisted; both load eagerly with it.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO", nullable = false)
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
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
	 * Callers set this value, not the provider; only fechaModificacion below acts as the
	 * optimistic-lock version.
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
	 * Each update writes a fresh timestamp here, and an update made from a copy holding an older
	 * value fails instead of overwriting.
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
