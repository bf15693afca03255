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
 * One row links a Retenciones to an Etiqueta with a value.
 */
@Entity
@Table(name = "RETENCIONESETIQUETA", schema = "CFDIAPP")
public class RetencionesEtiqueta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider fills these fields through the setters; logic
	 * added there also runs on load.
	 */
	private Long idRetencionesEtiqueta;
	private Retenciones retenciones;
	private Etiqueta etiqueta;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDRETENCIONESETIQUETA", nullable = false)
	public Long getIdRetencionesEtiqueta() {
		return this.idRetencionesEtiqueta;
	}

	/**
	 * A non-null id marks the object as an existing row to the provider, so leave it null on new
	 * rows.
	 */
	public void setIdRetencionesEtiqueta(Long idRetencionesEtiqueta) {
		this.idRetencionesEtiqueta = idRetencionesEtiqueta;
	}

	/**
	 * Owning side of the Retenciones set; setting this is what writes IDRETENCIONES.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRETENCIONES")
	public Retenciones getRetenciones() {
		return this.retenciones;
	}

	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * Eager, unlike retenciones: each row loaded also loads its Etiqueta, so reading it needs no
	 * open session.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDETIQUETA")
	public Etiqueta getEtiqueta() {
		return this.etiqueta;
	}

	public void setEtiqueta(Etiqueta etiqueta) {
		this.etiqueta = etiqueta;
	}

	/**
	 * length 1000 only shapes generated DDL; a longer valor is not rejected until the database
	 * sees it.
	 */
	@Column(name = "VALOR", length = 1000)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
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
