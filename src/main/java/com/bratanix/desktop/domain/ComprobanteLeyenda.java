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
 * One row links a Comprobante to a Leyenda with the value printed.
 */
@Entity
@Table(name = "COMPROBANTELEYENDA", schema = "CFDIAPP")
public class ComprobanteLeyenda implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotations are on the getters, so the provider reads and writes through the getters and
	 * setters. Code added to a setter also runs on load.
	 */
	private Long idComprobanteLeyenda;
	private Comprobante comprobante;
	private Leyenda leyenda;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTELEYENDA", nullable = false)
	public Long getIdComprobanteLeyenda() {
		return this.idComprobanteLeyenda;
	}

	public void setIdComprobanteLeyenda(Long idComprobanteLeyenda) {
		this.idComprobanteLeyenda = idComprobanteLeyenda;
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
	 * Eager, so the Leyenda is loaded with each row and stays readable after the session closes,
	 * unlike the lazy comprobante.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDLEYENDA")
	public Leyenda getLeyenda() {
		return this.leyenda;
	}

	public void setLeyenda(Leyenda leyenda) {
		this.leyenda = leyenda;
	}

	/**
	 * This is twice the 1000 characters of ComprobanteEtiqueta.valor. The setter does not check
	 * the length, so longer text is stopped only by the database column.
	 */
	@Column(name = "VALOR", length = 2000)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	/**
	 * Nothing in this class fills it; callers set it before saving.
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
