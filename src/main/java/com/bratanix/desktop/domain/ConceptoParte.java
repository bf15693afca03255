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
 * A part of a compound concept: the part is itself a Concepto, counted cantidad times.
 */
@Entity
@Table(name = "CONCEPTOPARTE", schema = "CFDIAPP")
public class ConceptoParte implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotations are on the getters, so the provider reads and writes through the getters and
	 * setters, including while a row loads.
	 */
	private Long idConceptoParte;
	private Concepto concepto;
	private Concepto parte;
	private Double cantidad;
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONCEPTOPARTE", nullable = false)
	public Long getIdConceptoParte() {
		return this.idConceptoParte;
	}

	public void setIdConceptoParte(Long idConceptoParte) {
		this.idConceptoParte = idConceptoParte;
	}

	/**
	 * The compound concept; this side owns Concepto.conceptoPartes.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONCEPTO")
	public Concepto getConcepto() {
		return this.concepto;
	}

	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}

	/**
	 * Eager, and Concepto.conceptoPartes is eager too. Loading one concept therefore pulls in
	 * every part, then the parts of those parts, down the whole tree.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPARTE")
	public Concepto getParte() {
		return this.parte;
	}

	/**
	 * Nothing here stops parte from being the same Concepto as concepto.
	 */
	public void setParte(Concepto parte) {
		this.parte = parte;
	}

	/**
	 * A Double, so fractional quantities such as 0.5 are allowed; nothing here checks the sign.
	 */
	@Column(name = "CANTIDAD", precision = 52, scale = 6)
	public Double getCantidad() {
		return this.cantidad;
	}

	public void setCantidad(Double cantidad) {
		this.cantidad = cantidad;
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
