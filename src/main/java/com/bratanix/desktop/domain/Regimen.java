/*
 * Maps a tax-regime catalog row in CFDIAPP.REGIMEN: a description, the kind of taxpayer it applies
 * to, and audit fields, all mapped through the getters.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "REGIMEN", schema = "CFDIAPP")
public class Regimen implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * These are shared text values for personaFiscal; nothing in this class checks the stored
	 * value against them, so comparisons must match the exact text, accent included.
	 */
	public static final String PERSONA_MORAL = "Personas morales";
	public static final String PERSONA_FISICA = "Personas físicas";

	private Long idRegimen;
	private String descripcion;
	private String personaFiscal;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	public Regimen() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDREGIMEN", nullable = false)
	public Long getIdRegimen() {
		return idRegimen;
	}

	public void setIdRegimen(Long idRegimen) {
		this.idRegimen = idRegimen;
	}

	/**
	 * Length 300 here, and 100 for personaFiscal, sizes the columns when the schema is generated
	 * from these mappings.
	 */
	@Column(name = "DESCRIPCION", length = 300)
	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Column(name = "PERSONAFISCAL", length = 100)
	public String getPersonaFiscal() {
		return personaFiscal;
	}

	public void setPersonaFiscal(String personaFiscal) {
		this.personaFiscal = personaFiscal;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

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
