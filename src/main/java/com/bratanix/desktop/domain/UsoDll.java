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
 * Key of an outside library by tipo; tipo "mail" holds the mail component unlock key.
 */
@Entity
@Table(name = "USODLL", schema = "CFDIAPP")
public class UsoDll implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider reads and writes these fields through the
	 * accessors.
	 */
	private Long idUsoDll;
	private String tipo;
	private String clave;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDUSODLL", nullable = false)
	public Long getIdUsoDll() {
		return this.idUsoDll;
	}

	/**
	 * A non-null id marks the object as an existing row to the provider, so leave it null on new
	 * rows.
	 */
	public void setIdUsoDll(Long idUsoDll) {
		this.idUsoDll = idUsoDll;
	}

	/**
	 * No unique constraint is declared on tipo, so a lookup by tipo can meet several rows.
	 */
	@Column(name = "TIPO", length = 50)
	public String getTipo() {
		return this.tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Stored as given; length 500 only shapes generated DDL and is not checked here.
	 */
	@Column(name = "CLAVE", length = 500)
	public String getClave() {
		return this.clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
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
