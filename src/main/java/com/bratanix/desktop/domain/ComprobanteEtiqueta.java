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
 * One row links a Comprobante to an Etiqueta with the value printed.
 */
@Entity
@Table(name = "COMPROBANTEETIQUETA", schema = "CFDIAPP")
public class ComprobanteEtiqueta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The mapping annotations sit on the getters, so the provider reads and writes each property
	 * through its getter and setter. Logic added to a setter also runs while a row loads.
	 */
	private Long idComprobanteEtiqueta;
	private Comprobante comprobante;
	private Etiqueta etiqueta;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTEETIQUETA", nullable = false)
	public Long getIdComprobanteEtiqueta() {
		return this.idComprobanteEtiqueta;
	}

	public void setIdComprobanteEtiqueta(Long idComprobanteEtiqueta) {
		this.idComprobanteEtiqueta = idComprobanteEtiqueta;
	}

	/**
	 * This side owns the IDCOMPROBANTE foreign key, so setting it is what places the row in the
	 * invoice's set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	/**
	 * Eager, so the Etiqueta comes with every row and can still be read after the session closes.
	 * The lazy comprobante above cannot.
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
	 * The setter neither trims nor checks length; the 1000 characters are only the column's size.
	 */
	@Column(name = "VALOR", length = 1000)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	/**
	 * Nothing in this class fills it; the caller sets it before saving.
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
