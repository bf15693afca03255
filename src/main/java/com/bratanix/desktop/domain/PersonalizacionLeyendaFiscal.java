/*
 * JPA entity for CFDIAPP.PERSONALIZACIONLEYENDAFISCAL that binds one LeyendaFiscal to one
 * Personalizacion, with audit columns. Property access applies because the annotations are on the
 * getters, so the mapped names come from the accessor methods, not from the fields. Both
 * references are fetched eagerly, and the modification timestamp is used as the optimistic-lock
 * version.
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
@Table(name = "PERSONALIZACIONLEYENDAFISCAL", schema ="CFDIAPP")
public class PersonalizacionLeyendaFiscal implements Serializable  {

	/**
	 * The identity column generates this on insert; until persist it is null.
	 */
	private Long idPersonalizacionLeyendaFiscal;
	private Personalizacion personalizacion;
	/**
	 * The field name differs from the property name. Under property access, JPA sees this
	 * reference as leyendaFiscal (from getLeyendaFiscal/setLeyendaFiscal), and queries must use
	 * that name.
	 */
	private LeyendaFiscal leyFiscal;	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// Constructors
	/** default constructor */
	public PersonalizacionLeyendaFiscal() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONLEYENDAFISCAL", nullable = false)
	public Long getIdPersonalizacionLeyendaFiscal() {
		return idPersonalizacionLeyendaFiscal;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDLEYENDAFISCAL")
	public LeyendaFiscal getLeyendaFiscal() {
		return leyFiscal;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	
	/**
	 * The provider updates this version timestamp and checks it on every update, so a change made
	 * from an outdated copy is rejected instead of applied.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	// setters
	public void setIdPersonalizacionLeyendaFiscal(Long idPersonalizacionLeyendaFiscal) {
		this.idPersonalizacionLeyendaFiscal = idPersonalizacionLeyendaFiscal;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setLeyendaFiscal(LeyendaFiscal leyFiscal) {
		this.leyFiscal = leyFiscal;
	}
	
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

}
