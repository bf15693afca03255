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
 * One name and value pair of the custom breakdown printed on an invoice, kept in orden.
 */
@Entity
@Table(name = "DESGLOSECOMPROBANTE", schema = "CFDIAPP")
public class DesgloseComprobante implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping annotations sit on the getters, so the provider reads and writes these values
	 * through the accessors. Logic added to a getter or setter runs on every load and flush.
	 */
	private Long idDesgloseComprobante;
	private Comprobante comprobante;
	private String nombre;
	private String valor;
	/**
	 * Nullable Integer with no uniqueness or gap check in this class, so code that sorts by orden
	 * has to cope with null and with ties.
	 */
	private Integer orden;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDESGLOSECOMPROBANTE", nullable = false)
	public Long getIdDesgloseComprobante() {
		return this.idDesgloseComprobante;
	}

	public void setIdDesgloseComprobante(Long idDesgloseComprobante) {
		this.idDesgloseComprobante = idDesgloseComprobante;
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
	 * The length only shapes generated DDL. Nothing here checks it, so a longer nombre or valor
	 * reaches the database as is.
	 */
	@Column(name = "NOMBRE", length = 500)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "VALOR", length = 500)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Column(name = "ORDEN")
	public Integer getOrden() {
		return this.orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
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
