/*
 * JPA entity linking one Personalizacion to one Columna in CFDIAPP.PERSONALIZACIONCOLUMNA, with a
 * position and audit fields. The mapping annotations sit on the getters, so the provider uses
 * property access. It reads and writes state through each getter/setter pair rather than through
 * the fields, and renaming one half of a pair breaks that property's mapping. Both references load
 * eagerly with the row, and the modification timestamp also serves as the optimistic-lock version.
 */
package com.bratanix.desktop.domain;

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
@Table(name = "PERSONALIZACIONCOLUMNA", schema = "CFDIAPP")
public class PersonalizacionColumna{

	/**
	 * Null until the entity is persisted; with the IDENTITY strategy the database assigns it
	 * during the insert.
	 */
	private Long idPersonalizacionColumna;

	private Personalizacion personalizacion;

	private Columna columna;

	private Long ultimaModificacionPor;

	private Calendar fechaModificacion;

	/**
	 * Stored as given; nothing here enforces a range or uniqueness among the columns of one
	 * Personalizacion.
	 */
	private Integer posicion;

	// Constructors

	/** default constructor */
	public PersonalizacionColumna() {
		// empty constructor
	}

	// getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACIONETIQUETA", nullable = false)
	public Long getIdPersonalizacionColumna() {
		return idPersonalizacionColumna;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCOLUMNA")
	public Columna getColumna() {
		return columna;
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

	@Column(name = "POSICION")
	public Integer getPosicion() {
		return posicion;
	}

	// setters
	public void setIdPersonalizacionColumna(Long idPersonalizacionColumna) {
		this.idPersonalizacionColumna = idPersonalizacionColumna;
	}

	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public void setColumna(Columna columna) {
		this.columna = columna;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	public void setPosicion(Integer posicion) {
		this.posicion = posicion;
	}
}
