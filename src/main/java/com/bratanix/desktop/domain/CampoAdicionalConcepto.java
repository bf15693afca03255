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
 * Links a CampoAdicional to the concepts that carry it.
 */
@Entity
@Table(name = "CAMPOADICIONALCONCEPTO", schema = "CFDIAPP")
public class CampoAdicionalConcepto implements Serializable {

	/**
	 * Serialized instances deserialize only against this same UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id stays null until the row is inserted, so it cannot be used as a key before the save.
	 */
	private Long idCampoAdicionalConcepto;
	private CampoAdicional campoAdicional;
	private Long ultimaModificacionPor;
	/**
	 * The provider overwrites this value on every update. Setting it by hand only matters for the
	 * version check.
	 */
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOADICIONALCONCEPTO", nullable = false)
	public Long getIdCampoAdicionalConcepto() {
		return this.idCampoAdicionalConcepto;
	}

	public void setIdCampoAdicionalConcepto(Long idCampoAdicionalConcepto) {
		this.idCampoAdicionalConcepto = idCampoAdicionalConcepto;
	}

	/**
	 * Owning side of CampoAdicional.campoAdicionalConcepto.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCAMPOADICIONAL")
	public CampoAdicional getCampoAdicional() {
		// With LAZY fetching, this may be a proxy. Reading its fields after the session closes
		// fails with LazyInitializationException.
		return this.campoAdicional;
	}

	public void setCampoAdicional(CampoAdicional campoAdicional) {
		this.campoAdicional = campoAdicional;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		// Only the user's id is stored here. The class has no association to a user entity.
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
