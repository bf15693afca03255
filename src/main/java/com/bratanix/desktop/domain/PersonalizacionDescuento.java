/*
 * JPA entity for CFDIAPP.PERSONALIZACIONDESCUENTO that joins one Personalizacion to one Descuento
 * and records who last changed the link and when. Annotations on the getters select property
 * access, so each getter/setter pair defines a mapped property. Both sides of the link are fetched
 * eagerly whenever a row is loaded, and the timestamp is the version used for optimistic locking.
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
@Table(name = "PERSONALIZACIONDESCUENTO", schema ="CFDIAPP")
public class PersonalizacionDescuento implements Serializable  {

	/**
	 * Fixed value so that serialized instances stay readable as long as the class's serializable
	 * shape is unchanged.
	 */
	private static final long serialVersionUID = 4721201935452750105L;
	/**
	 * Remains null before persist; the identity column supplies it on insert.
	 */
	private Long idPersonalizacionDescuento;
	private Personalizacion personalizacion;
	private Descuento descuento;	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// Constructors
	/** default constructor */
	public PersonalizacionDescuento() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONDESCUENTO", nullable = false)
	public Long getIdPersonalizacionDescuento() {
		return idPersonalizacionDescuento;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	/**
	 * EAGER loads the Descuento in the same fetch as this row, so callers can use it after the
	 * persistence context closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDESCUENTO")
	public Descuento getDescuento() {
		return descuento;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	
	/**
	 * The provider advances this version timestamp on update and rejects an update whose value no
	 * longer matches the database row.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	// setters
	public void setIdPersonalizacionDescuento(Long idPersonalizacionDescuento) {
		this.idPersonalizacionDescuento = idPersonalizacionDescuento;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setDescuento(Descuento descuento) {
		this.descuento = descuento;
	}
	
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
