/*
 * Maps rows of CFDIAPP.GIROFIRMA, each joining one Giro to one Firma through the IDGIRO and
 * IDFIRMA foreign keys. It owns the link mirrored by Giro's firmas set. Both references load
 * eagerly with each row, and a timestamp version column guards against lost updates.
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
 * entidad para mantencion
 * 
 * 
 */

@Entity
@Table(name = "GIROFIRMA", schema = "CFDIAPP")
public class GiroFirma implements Serializable{

	private static final long serialVersionUID = 8544333725771599192L;
	
	private Long idGiroFirma;
	private Giro giro;
	private Firma firma;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDGIROFIRMA", nullable = false)
	public Long getIdGiroFirma() {
		return idGiroFirma;
	}

	public void setIdGiroFirma(Long idGiroFirma) {
		this.idGiroFirma = idGiroFirma;
	}

	/**
	 * Setting this is what writes IDGIRO, since the firmas set in Giro is only the inverse side;
	 * the Giro must already be persistent because no cascade is declared here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDGIRO")
	public Giro getGiro() {
		return giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}

	/**
	 * Loaded eagerly, so every query for GiroFirma rows also loads the matching Firma.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDFIRMA")
	public Firma getFirma() {
		return firma;
	}

	public void setFirma(Firma firma) {
		this.firma = firma;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The provider updates this timestamp on each write and rejects an update carrying an older
	 * value.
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
