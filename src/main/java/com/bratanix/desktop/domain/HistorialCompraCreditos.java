/*
 * Maps one row of CFDIAPP.HISTORIALCOMPRACREDITOS: an integer quantity tied lazily to a Negocio,
 * an expiry timestamp, a purchase reference and the id of whoever last modified it. Properties are
 * mapped on the getters, so the provider uses them for all access. The modification timestamp
 * doubles as the optimistic-lock version, so concurrent updates of the same row are checked
 * against it.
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

@Entity
@Table(name = "HISTORIALCOMPRACREDITOS", schema = "CFDIAPP")
public class HistorialCompraCreditos implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long idCompraCreditos;
	private Negocio negocio;
	private Integer cantidad;
	private Calendar caducidad;
	private String referenciaCompra;
	/**
	 * Holds a plain numeric id rather than an entity link, so no join or cascade applies to it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	public HistorialCompraCreditos() {
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDCOMPRACREDITOS", nullable=false)
	public Long getIdCompraCreditos() {
		return idCompraCreditos;
	}

	public void setIdCompraCreditos(Long idCompraCreditos) {
		this.idCompraCreditos = idCompraCreditos;
	}

	/**
	 * Lazy and without cascade, so the Negocio must already be persistent, and reading it needs an
	 * open session.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name="CANTIDAD")
	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	@Column(name="CADUCIDAD")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getCaducidad() {
		return caducidad;
	}

	public void setCaducidad(Calendar caducidad) {
		this.caducidad = caducidad;
	}

	/**
	 * At most 20 characters fit in this column.
	 */
	@Column(name="REFERENCIACOMPRA", length=20)
	public String getReferenciaCompra() {
		return referenciaCompra;
	}

	public void setReferenciaCompra(String referenciaCompra) {
		this.referenciaCompra = referenciaCompra;
	}

	@Column(name="ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	@Column(name="FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
