/*
 * JPA entity for one row of CFDIAPP.PERSONALIZACIONCAMPOEXTRACOMPROBANTE, a join row holding the
 * foreign keys IDPERSONALIZACION and IDCAMPOEXTRACOMPROBANTE. The mapping annotations sit on the
 * getters, so the provider reads and writes every column through these getter and setter pairs.
 * Reading a row also loads both referenced entities. The provider fills the id on insert and
 * advances fechaModificacion on each update.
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
 * Entity linking one Personalizacion to one CampoExtraComprobante.
 */
@Entity
@Table(name = "PERSONALIZACIONCAMPOEXTRACOMPROBANTE", schema = "CFDIAPP")
public class PersonalizacionCampoExtraComprobante implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields only hold state, since the provider goes through the accessors; logic added to a
	 * getter or setter changes what is stored.
	 */
	private Long idPersonalizacionCampoExtraComprobante;
	private Personalizacion personalizacion;
	private CampoExtraComprobante campoExtraComprobante;
	/**
	 * This class never fills this value, so the row keeps whatever the caller set before saving,
	 * or null.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSCAMPOEXTRACOMPROBANTE", nullable = false)
	public Long getIdPersonalizacionCampoExtraComprobante() {
		return this.idPersonalizacionCampoExtraComprobante;
	}

	public void setIdPersonalizacionCampoExtraComprobante(Long idPersonalizacionCampoExtraComprobante) {
		this.idPersonalizacionCampoExtraComprobante = idPersonalizacionCampoExtraComprobante;
	}

	/**
	 * Eager fetch means loading the row loads the Personalizacion as well. With no cascade, the
	 * Personalizacion must already be persisted before this row is flushed.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return this.personalizacion;
	}

	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	/**
	 * Same as the Personalizacion link: it is loaded eagerly and nothing cascades, so the
	 * CampoExtraComprobante must already exist. A null here writes null to the column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCAMPOEXTRACOMPROBANTE")
	public CampoExtraComprobante getCampoExtraComprobante() {
		return this.campoExtraComprobante;
	}

	public void setCampoExtraComprobante(CampoExtraComprobante campoExtraComprobante) {
		this.campoExtraComprobante = campoExtraComprobante;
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

	/**
	 * Only the provider should set this; a value set by hand becomes the one the version check
	 * compares on the next update.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
