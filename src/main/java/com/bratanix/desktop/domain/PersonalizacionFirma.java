/*
 * JPA entity for CFDIAPP.PERSONALIZACIONFIRMA that attaches one Firma to one Personalizacion and
 * records who last modified the link and when. Getter annotations select property access, so the
 * getter/setter names define the mapped properties. The Personalizacion and the Firma are loaded
 * eagerly, and the modification timestamp acts as the optimistic-lock version.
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
@Table(name = "PERSONALIZACIONFIRMA", schema ="CFDIAPP")
public class PersonalizacionFirma implements Serializable  {

	/**
	 * Explicit serialization identity, kept stable so that serialized instances stay compatible
	 * while the fields are unchanged.
	 */
	private static final long serialVersionUID = -1940253961461305915L;
	/**
	 * Assigned by the database's identity column on insert; null beforehand.
	 */
	private Long idPersonalizacionFirma;
	private Personalizacion personalizacion;
	private Firma firma;	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// Constructors
	/** default constructor */
	public PersonalizacionFirma() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONFIRMA", nullable = false)
	public Long getIdPersonalizacionFirma() {
		return idPersonalizacionFirma;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	/**
	 * Eager fetch means reading this row also loads its Firma, which avoids lazy-load errors
	 * outside a session.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDFIRMA")
	public Firma getFirma() {
		return firma;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	// setters
	public void setIdPersonalizacionFirma(Long idPersonalizacionFirma) {
		this.idPersonalizacionFirma = idPersonalizacionFirma;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setFirma(Firma firma) {
		this.firma = firma;
	}
	
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
