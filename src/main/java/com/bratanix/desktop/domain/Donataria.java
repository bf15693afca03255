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
 * Data of the donataria complement (authorisation number and date, legend) of a receipt.
 */
@Entity
@Table(name = "DONATARIA", schema = "CFDIAPP")
public class Donataria implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With the annotations on the getters, the provider goes through these accessors on load and
	 * flush.
	 */
	private Long idDonataria;
	/**
	 * This version is a plain text column, not the optimistic-lock version. That role belongs to
	 * fechaModificacion.
	 */
	private String version;
	private String noAutorizacion;
	private Calendar fechaAutorizacion;
	private String leyenda;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDONATARIA", nullable = false)
	public Long getIdDonataria() {
		return this.idDonataria;
	}

	public void setIdDonataria(Long idDonataria) {
		this.idDonataria = idDonataria;
	}

	@Column(name = "VERSION", length = 10)
	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The authorisation number is kept as text, so leading zeros and separators survive.
	 */
	@Column(name = "NOAUTORIZACION", length = 100)
	public String getNoAutorizacion() {
		return this.noAutorizacion;
	}

	public void setNoAutorizacion(String noAutorizacion) {
		this.noAutorizacion = noAutorizacion;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date, unlike the DATE columns of
	 * HistorialNomina.
	 */
	@Column(name = "FECHAAUTORIZACION")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaAutorizacion() {
		return this.fechaAutorizacion;
	}

	public void setFechaAutorizacion(Calendar fechaAutorizacion) {
		this.fechaAutorizacion = fechaAutorizacion;
	}

	/**
	 * At 2000 characters this is the longest text column of the entity. The length shapes only
	 * generated DDL.
	 */
	@Column(name = "LEYENDA", length = 2000)
	public String getLeyenda() {
		return this.leyenda;
	}

	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}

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
