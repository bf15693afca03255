/*
 * Maps one row of PEDIMENTOADUANAL: a customs entry with the customs office name, entry number and
 * authorization dates, linked to a Comprobante, a Concepto and a ComprobanteConcepto. All three
 * links are lazy, so reading them needs an open Hibernate session. The modification timestamp acts
 * as the optimistic-lock version, which Hibernate bumps on each update and checks so that a stale
 * copy cannot overwrite a newer row.
 */
package com.bratanix.desktop.domain;

import java.util.Calendar;
import java.util.Date;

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
import javax.persistence.Version;

@Entity
@Table(name = "PEDIMENTOADUANAL", schema = "CFDIAPP")
public class PedimentoAduanal implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// Atributos
	private Long idPedimentoAduanal;
	private Comprobante comprobante;
	private String nombreAduana;
	private String numeroPedimento;
	private Date fechaAutorizacion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	private Concepto concepto;
	private ComprobanteConcepto comprobanteConcepto;
	private Calendar fechaAutorizacionAduana;

	public PedimentoAduanal() {
	}

	/**
	 * Left null on a new instance; the database assigns the key on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

    @Column(name = "IDPEDIMENTOADUANAL", nullable = false)
	public Long getIdPedimentoAduanal() {
		return this.idPedimentoAduanal;
	}

	public void setIdPedimentoAduanal(Long idPedimentoAduanal) {
		this.idPedimentoAduanal = idPedimentoAduanal;
	}

	/**
	 * Optional and lazy: the join column allows null, and the Comprobante is fetched only when it
	 * is first read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	@Column(name = "NOMBREADUANA", length = 500)
	public String getNombreAduana() {
		return this.nombreAduana;
	}

	public void setNombreAduana(String nombreAduana) {
		this.nombreAduana = nombreAduana;
	}

	/**
	 * The entry number is limited to 15 characters and the office name to 500.
	 */
	@Column(name = "NUMEROPEDIMENTO", length = 15)
	public String getNumeroPedimento() {
		return this.numeroPedimento;
	}

	public void setNumeroPedimento(String numeroPedimento) {
		this.numeroPedimento = numeroPedimento;
	}
	
	/**
	 * TIME keeps only the time of day of the Date when storing it.
	 */
	@Temporal (javax.persistence.TemporalType.TIME)
	@Column(name = "FECHAAUTORIZACION")
	public Date getFechaAutorizacion() {
		return this.fechaAutorizacion;
	}

	public void setFechaAutorizacion(Date fechaAutorizacion) {
		this.fechaAutorizacion = fechaAutorizacion;
	}

	/**
	 * Stored as a plain number, not as a relation.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	/**
	 * Hibernate updates this timestamp on each write and checks it in the update's condition, so a
	 * concurrent change makes a stale update fail.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
	/**
	 * The Concepto and ComprobanteConcepto links are nullable foreign keys, each fetched lazily
	 * and set independently of the other.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCONCEPTO")
	public Concepto getConcepto() {
		return concepto;
	}

	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTECONCEPTO")
	public ComprobanteConcepto getComprobanteConcepto() {
		return comprobanteConcepto;
	}

	public void setComprobanteConcepto(ComprobanteConcepto comprobanteConcepto) {
		this.comprobanteConcepto = comprobanteConcepto;
	}
	
	@Column(name = "FECHAAUTORIZACIONADUANA")
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	@Version
	public void setFechaAutorizacionAduana(Calendar fechaAutorizacionAduana) {
		this.fechaAutorizacionAduana = fechaAutorizacionAduana;
	}
	
	public Calendar getFechaAutorizacionAduana() {
		return fechaAutorizacionAduana;
	}

}
