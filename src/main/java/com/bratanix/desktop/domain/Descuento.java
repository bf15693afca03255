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
 * A named discount of the customising catalogue; rows with no negocio are the shared defaults.
 */
@Entity
@Table(name = "DESCUENTO", schema = "CFDIAPP")
public class Descuento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotations are on the getters, so the provider goes through the getters and setters.
	 * Code added to a setter also runs on load.
	 */
	private Long idDescuento;
	private Negocio negocio;
	private String descripcion;
	private Double monto;
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDESCUENTO", nullable = false)
	public Long getIdDescuento() {
		return this.idDescuento;
	}

	public void setIdDescuento(Long idDescuento) {
		this.idDescuento = idDescuento;
	}

	/**
	 * Lazy and nullable, since no nullable=false is given; a null negocio marks one of the shared
	 * defaults.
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
	 * Descriptions of up to 500 characters, half the length of Concepto.descripcion.
	 */
	@Column(name = "DESCRIPCION", length = 500)
	public String getDescripcion() {
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * A Double, so amounts are binary floating point, not exact decimals; precision and scale only
	 * shape the column.
	 */
	@Column(name = "MONTO", precision = 52, scale = 6)
	public Double getMonto() {
		return this.monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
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
