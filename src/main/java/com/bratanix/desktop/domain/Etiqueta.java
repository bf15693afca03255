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
 * A label of the customising catalogue printed on invoices; rows with no negocio are the shared
 * defaults.
 */
@Entity
@Table(name = "ETIQUETA", schema = "CFDIAPP")
public class Etiqueta implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idEtiqueta;
	/**
	 * Null means a shared default label. Because the link is lazy, reading it outside an open
	 * session can throw LazyInitializationException.
	 */
	private Negocio negocio;
	/**
	 * There is no length and no unique constraint in the mapping, so the column gets 255
	 * characters by default and duplicate identifiers per negocio are not prevented here.
	 */
	private String identificador;
	private String etiqueta;
	/**
	 * Nullable Integer, so compare with equals: == on boxed values outside -128 to 127 compares
	 * references.
	 */
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDETIQUETA", nullable = false)
	public Long getIdEtiqueta() {
		return this.idEtiqueta;
	}

	public void setIdEtiqueta(Long idEtiqueta) {
		this.idEtiqueta = idEtiqueta;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name = "IDENTIFICADOR")
	public String getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * 500 characters in generated DDL, and not checked before insert.
	 */
	@Column(name = "ETIQUETA", length = 500)
	public String getEtiqueta() {
		return this.etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	/**
	 * Holds one of the DBConstants STATUS_* codes.
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
