package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * One entry of a SAT withholding catalogue; tipo says which catalogue the clave belongs to.
 */
@Entity
@Table(name = "CATALOGORETENCIONES", schema = "CFDIAPP")
public class CatalogoRetenciones implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idCatalogoRetenciones;
	private Integer tipo;
	/**
	 * The mapping sizes CLAVE at 50 and DESCRIPCION at 500 characters, and the setters do not
	 * check length.
	 */
	private String clave;
	private String descripcion;
	/**
	 * This is a plain number, not an association, and nothing in this class fills it in.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCATALOGORETENCIONES", nullable = false)
	public Long getIdCatalogoRetenciones() {
		return this.idCatalogoRetenciones;
	}

	public void setIdCatalogoRetenciones(Long idCatalogoRetenciones) {
		this.idCatalogoRetenciones = idCatalogoRetenciones;
	}

	@Column(name = "TIPO")
	public Integer getTipo() {
		return this.tipo;
	}

	/**
	 * Tipo is a nullable Integer, so an entry may carry no tipo at all, and nothing here restricts
	 * its range.
	 */
	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	@Column(name = "CLAVE", length = 50)
	public String getClave() {
		return this.clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	@Column(name = "DESCRIPCION", length = 500)
	public String getDescripcion() {
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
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

	/**
	 * Setting this by hand on an entity that is about to be merged changes the version the update
	 * is checked against.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
