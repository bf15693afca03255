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
 * One breakdown line of a withholding document (Retenciones).
 */
@Entity
@Table(name = "DESGLOSERETENCIONES", schema = "CFDIAPP")
public class DesgloseRetenciones implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the owner link and the audit columns are mapped. The line carries no amounts of its own
	 * in this class.
	 */
	private Long idDesgloseRetenciones;
	private Retenciones retenciones;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDESGLOSERETENCIONES", nullable = false)
	public Long getIdDesgloseRetenciones() {
		return this.idDesgloseRetenciones;
	}

	public void setIdDesgloseRetenciones(Long idDesgloseRetenciones) {
		this.idDesgloseRetenciones = idDesgloseRetenciones;
	}

	/**
	 * Owning side of the Retenciones set; setting this is what writes IDRETENCIONES.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRETENCIONES")
	public Retenciones getRetenciones() {
		return this.retenciones;
	}

	/**
	 * Assigning here writes IDRETENCIONES on flush but does not add this row to the Retenciones
	 * set held in memory.
	 */
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * This is a plain column, not the version, so it is written with whatever value the caller
	 * left in it.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The timestamp is the optimistic-lock version: the provider sets it on every update and
	 * rejects an update whose stored value changed since the row was read.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return this.fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
