/*
 * JPA entity for CFDIAPP.PERSONALIZACIONETIQUETA that records one Etiqueta attached to one
 * Personalizacion, plus audit data. With the annotations on the getters, the provider maps
 * properties rather than fields. Both many-to-one references are fetched eagerly, and the
 * modification timestamp is the @Version used for optimistic locking.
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
@Table(name = "PERSONALIZACIONETIQUETA", schema ="CFDIAPP")
public class PersonalizacionEtiqueta implements Serializable  {

	/**
	 * Pins the serialization identity so that a recompile without shape changes keeps stored or
	 * transferred instances readable.
	 */
	private static final long serialVersionUID = 5203316500310168082L;
	/**
	 * The database generates this on insert because the strategy is IDENTITY; it is null on new
	 * instances.
	 */
	private Long idPersonalizacionEtiqueta;
	private Personalizacion personalizacion;
	private Etiqueta etiqueta;	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// Constructors
	/** default constructor */
	public PersonalizacionEtiqueta() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONETIQUETA", nullable = false)
	public Long getIdPersonalizacionEtiqueta() {
		return idPersonalizacionEtiqueta;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	/**
	 * Foreign key IDETIQUETA; a null Etiqueta is written as a null key, since no nullable=false is
	 * declared here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDETIQUETA")
	public Etiqueta getEtiqueta() {
		return etiqueta;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	
	/**
	 * The version check makes a stale copy fail on update rather than silently overwrite a newer
	 * change; normally this value is left to the provider, not set by callers.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	// setters
	public void setIdPersonalizacionEtiqueta(Long idPersonalizacionEtiqueta) {
		this.idPersonalizacionEtiqueta = idPersonalizacionEtiqueta;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setEtiqueta(Etiqueta etiqueta) {
		this.etiqueta = etiqueta;
	}
	
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
