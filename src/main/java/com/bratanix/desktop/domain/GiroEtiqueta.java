/*
 * Maps rows of CFDIAPP.GIROETIQUETA, each pairing one Giro with one Etiqueta through the IDGIRO
 * and IDETIQUETA foreign keys. As the owning side of Giro's etiquetas set, this class decides what
 * is written to IDGIRO. Both ends load eagerly, and the row is versioned by its modification
 * timestamp.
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
@Table(name = "GIROETIQUETA", schema = "CFDIAPP")
public class GiroEtiqueta implements Serializable {

	private static final long serialVersionUID = -4673018799172539208L;

	private Long idGiroEtiqueta;
	private Giro giro;
	private Etiqueta etiqueta;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	/**
	 * Assigned by the identity column only on insert, so unsaved instances all carry a null id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDGIROETIQUETA", nullable = false)
	public Long getIdGiroEtiqueta() {
		return idGiroEtiqueta;
	}

	public void setIdGiroEtiqueta(Long idGiroEtiqueta) {
		this.idGiroEtiqueta = idGiroEtiqueta;
	}
	
	/**
	 * Removing a Giro cascades to this row through Giro's etiquetas set, while this reference
	 * itself cascades nothing back to the Giro.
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
	 * Without cascade the Etiqueta has to exist already; saving a link to an unsaved Etiqueta
	 * fails at flush.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDETIQUETA")
	public Etiqueta getEtiqueta() {
		return this.etiqueta;
	}
	
	public void setEtiqueta(Etiqueta etiqueta) {
		this.etiqueta = etiqueta;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The provider compares this timestamp on update and raises an optimistic lock failure when
	 * another write changed it first.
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
