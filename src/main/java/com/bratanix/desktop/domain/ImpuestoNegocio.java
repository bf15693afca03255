/*
 * Maps a row of CFDIAPP.IMPUESTONEGOCIO that links one Negocio to one Impuesto, so a business gets
 * several taxes through several rows of this table. Both associations are eager, so loading a row
 * also loads its Negocio and its Impuesto, and fechaModificacion acts as the optimistic-lock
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

/**
 * POJO for IMPUESTONEGOCIO
 * Opera sobre la tabla IMPUESTONEGOCIO
 */
@Entity
@Table(name="IMPUESTONEGOCIO", schema="CFDIAPP" )
public class ImpuestoNegocio implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idImpuestoNegocio; //IDIMPUESTONEGOCIO
	private Negocio negocio; //IDNEGOCIO
	private Impuesto impuesto; //IDIMPUESTO
	private Long ultimaModificacionPor; //ULTIMAMODIFICACIONPOR
	private Calendar fechaModificacion; //FECHAMODIFICACION
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDIMPUESTONEGOCIO", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdImpuestoNegocio() {
		return idImpuestoNegocio;
	}

	public void setIdImpuestoNegocio(Long idImpuestoNegocio) {
		this.idImpuestoNegocio = idImpuestoNegocio;
	}

	/**
	 * The join column is declared non-null, so negocio must be set before persisting. Leaving it
	 * null means the insert is refused by the NOT NULL column when the schema follows these
	 * annotations.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="IDNEGOCIO", nullable=false)
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Also non-null. No uniqueness is declared on the IDNEGOCIO/IDIMPUESTO pair, so the mapping
	 * allows the same tax to be linked twice to one business.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="IDIMPUESTO", nullable=false)
	public Impuesto getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(Impuesto impuesto) {
		this.impuesto = impuesto;
	}

	@Column(name="ULTIMAMODIFICACIONPOR", unique=false, nullable=true, insertable=true, updatable=true)
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * This is the version timestamp used for optimistic locking. A concurrent update of the same
	 * link row fails instead of silently overwriting the other change.
	 */
	@Column(name="FECHAMODIFICACION", unique=false, nullable=true, insertable=true, updatable=true)
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
