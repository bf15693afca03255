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
 * Campo extra de comprobante.
 */
@Entity
@Table(name = "CAMPOEXTRACOMPROBANTE", schema = "CFDIAPP")
public class CampoExtraComprobante implements Serializable {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	/** Id del campo extra de comprobante. */
	private long idCampoExtraComprobante;
	/** Nombre del campo. */
	private String nombreCampo;
	/** Negocio al cual pertenece el campo. */
	private Negocio negocio;
	/** Identificador del campo extra. */
	private String identificador;
	/** Ultima modificacion por identificador. */
	private Long ultimaModificacionPor;
	/** Fecha de la ultima modificacion del campo extra. */
	private Calendar fechaModificacion;
	/** Estatus del campo extra. */
	private Integer status;

	/**
	 * Obtiene el ID del campo extra de comprobante.
	 * 
	 * @return el ID del campo extra de comprobante.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOEXTRACOMPROBANTE", nullable = false)
	public long getIdCampoExtraComprobante() {
		// A primitive long, so an entity that has not been saved reads 0 instead of null. Code
		// that tests for a new entity must compare against 0. The database assigns the real value
		// on insert.
		return idCampoExtraComprobante;
	}

	/**
	 * Establece el ID del campo extra de comprobante.
	 * 
	 * @param idCampoExtraComprobante
	 *            el ID del campo extra a establecer.
	 */
	public void setIdCampoExtraComprobante(long idCampoExtraComprobante) {
		// Passing 0 leaves the entity looking unsaved.
		this.idCampoExtraComprobante = idCampoExtraComprobante;
	}

	/**
	 * Obtiene el negocio al cual pertenece el campo extra de comprobante.
	 * 
	 * @return el negocio al cual pertenece el campo extra.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		// Lazy: may return a proxy that loads only while the persistence context is open.
		return negocio;
	}

	/**
	 * Establece el negocio al cual pertenecera el campo extra de comprobante.
	 * 
	 * @param negocio
	 *            el negocio al cual pertenecera el campo.
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Obtiene el nombre del campo extra de comprobante.
	 * 
	 * @return el nombre del campo extra.
	 */
	@Column(name = "NOMBRECAMPO")
	public String getNombreCampo() {
		return nombreCampo;
	}

	/**
	 * Establece el nombre del campo extra de comprobante.
	 * 
	 * @param nombreCampo
	 *            el nombre del campo a establecer.
	 */
	public void setNombreCampo(String nombreCampo) {
		this.nombreCampo = nombreCampo;
	}

	/**
	 * Establece el identificador del campo extra de comprobante.
	 * 
	 * @param identificador
	 *            el identificador del campo extra a establecer.
	 */
	@Column(name = "IDENTIFICADOR")
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * Obtiene el identificador del campo extra de comprobante.
	 * 
	 * @return el identificador del campo extra de comprobante.
	 */
	public String getIdentificador() {
		// With property access, this getter carries no @Column, so the IDENTIFICADOR column name
		// comes from the default naming of this getter.
		return identificador;
	}

	/**
	 * Obtiene el ID del usuario que realizo la ultima modificacion al campo
	 * extra de comprobante.
	 * 
	 * @return el ID del usuario que realizo la ultima modificacion al campo
	 *         extra de comprobante.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	/**
	 * Establece el ID del usuario que realizo la ultima modificacion al campo
	 * extra de comprobante.
	 * 
	 * @param ultimaModificacionPor
	 *            el ID del usuario que realizo la ultima modificacion al campo
	 *            extra de comprobante.
	 */
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Obtiene la fecha de la ultima modificacion del campo extra de
	 * comprobante.
	 * 
	 * @return la fecha de la ultima modificacion del campo extra de
	 *         comprobante.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		// The optimistic-lock version. A stale timestamp makes the update fail.
		return fechaModificacion;
	}

	/**
	 * Establece la fecha de la ultima modificacion del campo extra de
	 * comprobante.
	 * 
	 * @param fechaModificacion
	 *            la fecha de la ultima modificacion del campo extra de
	 *            comprobante a establecer.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Obtiene el estatus del campo extra de comprobante.
	 * 
	 * @return el estatus del campo extra de comprobante.
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		// Mapped to the STATUS column. The similar CampoExtraCliente field uses ESTATUS instead.
		return status;
	}

	/**
	 * Establece el estatus del campo extra de comprobante.
	 * 
	 * @param status
	 *            el estatus del campo extra de comprobante a establecer.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
}
