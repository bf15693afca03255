/*
 * Maps rows of CFDIAPP.GIRODESCUENTO, each linking one Giro to one Descuento through the IDGIRO
 * and IDDESCUENTO foreign keys. It is the owning side of the descuentos set in Giro. Both
 * references load eagerly with the row, while the sets inside that Giro stay lazy.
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
@Table( name = "GIRODESCUENTO" , schema = "CFDIAPP")
public class GiroDescuento implements Serializable {

	private static final long serialVersionUID = 4509270858375593831L;

	private Long idGiroDescuento;
	private Giro giro;
	private Descuento descuento;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDGIRODESCUENTO", nullable = false)
	public Long getIdGiroDescuento() { 
		return idGiroDescuento;
	}

	public void setIdGiroDescuento(Long idGiroDescuento) {
		this.idGiroDescuento = idGiroDescuento;
	}

	/**
	 * No cascade is declared on either reference, so the Giro and Descuento must already be
	 * persistent when this row is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDGIRO")
	public Giro getGiro() {
		return giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDESCUENTO")
	public Descuento getDescuento() {
		return descuento;
	}

	public void setDescuento( Descuento descuento ) {
		this.descuento = descuento;
	}

	/**
	 * Stored as a plain Long rather than as a relation.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Versioned by timestamp: the provider refreshes it on each write and fails an update made
	 * from a stale copy.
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
