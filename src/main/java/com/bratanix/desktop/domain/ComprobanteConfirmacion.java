/*
 * JPA entity for the CFDIAPP.COMPROBANTECONFIRMACION table. It holds the serie, folio and UUID of
 * a comprobante, a confirmation-type text and the Negocio it belongs to. The mapping annotations
 * sit on the getters, so the provider reads and writes state through each getter/setter pair.
 * Because of this, every getter without @Transient is treated as a column. FECHAMODIFICACION
 * doubles as the optimistic-lock version.
 */
package com.bratanix.desktop.domain;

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

@Entity
@Table(name = "COMPROBANTECONFIRMACION", schema = "CFDIAPP")
public class ComprobanteConfirmacion {
	
	/**
	 * Plain string constants that fit the 20-character TIPOCONFIRMACION column: 13 and 11
	 * characters.
	 */
	public static final String POR_CONFIRMAR = "Por confirmar";
	public static final String POR_RECIBIR = "Por recibir";
	
	private Long idComprobanteConfirmacion;
	private String serie;
	private String folio;
	private String uuid;
	private String tipoConfirmacion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	private Negocio negocio;
	
	/**
	 * With IDENTITY, the database assigns this key during the insert, so it stays null on a new
	 * instance until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTECONFIRMACION", nullable = false)
	public Long getIdComprobanteConfirmacion() {
		return idComprobanteConfirmacion;
	}
	public void setIdComprobanteConfirmacion(Long idComprobanteConfirmacion) {
		this.idComprobanteConfirmacion = idComprobanteConfirmacion;
	}
	
	@Column(name = "SERIE", length = 25)
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	
	@Column(name = "UUID", length = 100)
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
	/**
	 * Lazy fetch means the Negocio may be an uninitialized proxy; reading its fields after the
	 * session closes can throw LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name = "TIPOCONFIRMACION", length = 20)
	public String getTipoConfirmacion() {
		return tipoConfirmacion;
	}
	public void setTipoConfirmacion(String tipoConfirmacion) {
		this.tipoConfirmacion = tipoConfirmacion;
	}
	
	/**
	 * The column lengths (FOLIO 10, SERIE 25, UUID 100) shape generated DDL only; this class does
	 * not trim or check longer values.
	 */
	@Column(name = "FOLIO", length = 10)
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	
	
	
	

	
	
}
