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

/**
 * Period (first month, last month and fiscal year) a withholding document covers.
 */
@Entity
@Table(name = "PERIODO", schema = "CFDIAPP")
public class Periodo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPeriodo;
	/**
	 * Plain integers. Nothing here checks that the months are in range or that mesIni is not after
	 * mesFin.
	 */
	private Integer mesIni;
	private Integer mesFin;
	/**
	 * Stored as given; no range is checked.
	 */
	private Integer ejerc;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERIODO", nullable = false)
	public Long getIdPeriodo() {
		return this.idPeriodo;
	}

	public void setIdPeriodo(Long idPeriodo) {
		this.idPeriodo = idPeriodo;
	}

	@Column(name = "MESINI")
	public Integer getMesIni() {
		return this.mesIni;
	}

	public void setMesIni(Integer mesIni) {
		this.mesIni = mesIni;
	}

	@Column(name = "MESFIN")
	public Integer getMesFin() {
		return this.mesFin;
	}

	public void setMesFin(Integer mesFin) {
		this.mesFin = mesFin;
	}

	@Column(name = "EJERC")
	public Integer getEjerc() {
		return this.ejerc;
	}

	public void setEjerc(Integer ejerc) {
		this.ejerc = ejerc;
	}

	/**
	 * Plain id column, not a relation; nothing in this class fills it, so callers set it before
	 * saving.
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
