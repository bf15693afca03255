/*
 * JPA entity for CFDIAPP.PERSONALIZACIONIMPUESTO that links one Personalizacion to one Impuesto
 * and carries audit fields. Annotations on the getters mean that the persistence provider maps the
 * getter/setter properties and not the private fields. Both references are loaded eagerly, and the
 * modification timestamp is the version field for optimistic locking.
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
@Table(name = "PERSONALIZACIONIMPUESTO", schema ="CFDIAPP")
public class PersonalizacionImpuesto implements Serializable  {

	/**
	 * Stable serialization identity for instances that are serialized, for example when they are
	 * sent or cached outside the JVM.
	 */
	private static final long serialVersionUID = -3145051295489447339L;
	/**
	 * Null until the insert, when the IDENTITY column supplies the key.
	 */
	private Long idPersonalizacionImpuesto;
	private Personalizacion personalizacion;
	private Impuesto impuesto;	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// Constructors
	/** default constructor */
	public PersonalizacionImpuesto() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONIMPUESTO", nullable = false)
	public Long getIdPersonalizacionImpuesto() {
		return idPersonalizacionImpuesto;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	/**
	 * Loaded eagerly together with the row through the IDIMPUESTO foreign key.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDIMPUESTO")
	public Impuesto getImpuesto() {
		return impuesto;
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
	public void setIdPersonalizacionImpuesto(Long idPersonalizacionImpuesto) {
		this.idPersonalizacionImpuesto = idPersonalizacionImpuesto;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setImpuesto(Impuesto impuesto) {
		this.impuesto = impuesto;
	}
	
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
