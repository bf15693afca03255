/*
 * JPA entity for one row of CFDIAPP.RETENCIONESCONF, owned by a Negocio through IDNEGOCIO. It
 * holds an identificador and valor string pair together with a series, a folio range and a
 * document type. Every value is a plain string and the class checks none of them. The provider
 * fills the id on insert and advances fechaModificacion on each update.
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
 * Configuration values of the withholding plugin per business (series, folio range, document
 * type).
 */
@Entity
@Table(name = "RETENCIONESCONF", schema = "CFDIAPP")
public class RetencionesConf implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRetencionesConf;
	private Negocio negocio;
	private String identificador;
	private String valor;
	private String serie;
	private String noFolioInicial;
	private String noFolioFinal;
	private String tipoComprobante;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDRETENCIONESCONF", nullable = false)
	public Long getIdRetencionesConf() {
		return this.idRetencionesConf;
	}

	public void setIdRetencionesConf(Long idRetencionesConf) {
		this.idRetencionesConf = idRetencionesConf;
	}

	/**
	 * Lazy fetch means the Negocio is loaded only when first used. Reading it after the
	 * persistence context has closed can fail, so callers that need the business must touch it
	 * while the context is still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * No length is given, so the column takes the JPA default of 255 when the schema is generated.
	 */
	@Column(name = "IDENTIFICADOR")
	public String getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 1000 only sizes the generated column. A longer value is not cut here, so any
	 * rejection comes from the database at flush.
	 */
	@Column(name = "VALOR", length = 1000)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Column(name = "SERIE", length = 25)
	public String getSerie() {
		return this.serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * The folio bounds are kept as text of up to 20 characters, so a value such as "0001" keeps
	 * its leading zeros. Nothing here checks that the initial folio is at or below the final one.
	 */
	@Column(name = "NOFOLIOINICIAL", length = 20)
	public String getNoFolioInicial() {
		return this.noFolioInicial;
	}

	public void setNoFolioInicial(String noFolioInicial) {
		this.noFolioInicial = noFolioInicial;
	}

	@Column(name = "NOFOLIOFINAL", length = 20)
	public String getNoFolioFinal() {
		return this.noFolioFinal;
	}

	public void setNoFolioFinal(String noFolioFinal) {
		this.noFolioFinal = noFolioFinal;
	}

	/**
	 * No length is given, so the column takes the JPA default of 255, as IDENTIFICADOR does.
	 */
	@Column(name = "TIPOCOMPROBANTE")
	public String getTipoComprobante() {
		return this.tipoComprobante;
	}

	public void setTipoComprobante(String tipoComprobante) {
		this.tipoComprobante = tipoComprobante;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	/**
	 * This class never fills this value; the caller must set it before saving or the column stays
	 * null.
	 */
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

	/**
	 * Only the provider should set this, because the value present at update time is the one the
	 * version check compares.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
