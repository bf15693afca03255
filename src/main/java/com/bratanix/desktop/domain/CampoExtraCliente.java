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
 * Campo extra de cliente.
 */
@Entity
@Table(name = "CAMPOEXTRACLIENTE", schema = "CFDIAPP")
public class CampoExtraCliente implements Serializable {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	/** Id del campo extra de cliente. */
	private Long idCampoExtraCliente;
	/** Negocio al cual pertenece el campo extra de cliente. */
	private Negocio negocio;
	/** Nombre del campo. */
	private String nombreCampo;
	/** Estatus del campo. */
	private Integer estatus;
	/** Ultima modificacion de campo por. */
	private Long ultimaModificacionPor;
	/** Fecha de la ultima modificacion del campo. */
	private Calendar fechaModificacion;

	/**
	 * Obtiene el ID del campo extra de cliente.
	 * 
	 * @return el ID del campo extra de cliente.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOEXTRACLIENTE", nullable = false)
	public Long getIdCampoExtraCliente() {
		// Null until insert, because the database assigns the identity value.
		return idCampoExtraCliente;
	}

	/**
	 * Establece el ID del campo extra de cliente.
	 * 
	 * @param idCampoExtraCliente
	 *            el ID del campo extra de cliente a establecer.
	 */
	public void setIdCampoExtraCliente(Long idCampoExtraCliente) {
		this.idCampoExtraCliente = idCampoExtraCliente;
	}

	/**
	 * Obtiene el negocio al cual pertenece el campo extra de cliente.
	 * 
	 * @return el negocio al cual pertenece el campo extra de cliente.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		// Lazy: may return a proxy that loads only while the persistence context is open.
		return negocio;
	}

	/**
	 * Establece el negocio al cual pertenecera el campo extra de cliente.
	 * 
	 * @param negocio
	 *            el negocio a establecer.
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Obtiene el nombre del campo extra de cliente.
	 * 
	 * @return el nombre del campo extra de cliente.
	 */
	@Column(name = "NOMBRECAMPO")
	public String getNombreCampo() {
		return nombreCampo;
	}

	/**
	 * Establece el nombre del campo extra de cliente.
	 * 
	 * @param nombreCampo
	 *            el nombre del campo extra a establecer.
	 */
	public void setNombreCampo(String nombreCampo) {
		this.nombreCampo = nombreCampo;
	}

	/**
	 * Obtiene el estatus del campo extra de cliente.
	 * 
	 * @return el estatus del campo extra de cliente.
	 */
	@Column(name = "ESTATUS")
	public Integer getEstatus() {
		// A nullable Integer with no range enforced here. Null is kept as-is.
		return estatus;
	}

	/**
	 * Establece el status del campo extra de cliente.
	 * 
	 * @param estatus
	 *            el estatus del campo extra de cliente a establecer.
	 */
	public void setEstatus(Integer estatus) {
		this.estatus = estatus;
	}

	/**
	 * Obtiene el ID del usuario que realizo la ultima modificacion al campo.
	 * 
	 * @return el ID del usuario que realizo la ultima modificacion al campo.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	/**
	 * Establece el ID del usuario que realizo la ultima modificacion sobre el
	 * campo.
	 * 
	 * @param ultimaModificacionPor
	 *            el ID del ultimo usuario que realizo la modificacion.
	 */
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Obtiene la fecha de la ultima modificacion del campo.
	 * 
	 * @return la fecha de la ultima modificacion del campo.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		// The optimistic-lock version. The provider checks it and replaces it on every update.
		return fechaModificacion;
	}

	/**
	 * Establece la fecha de la ultima modificacion del campo.
	 * 
	 * @param fechaModificacion
	 *            la fecha de la ultima modificacion del campo a establecer.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		// Normally left to the provider. Overwriting it changes the version the next update is
		// compared against.
		this.fechaModificacion = fechaModificacion;
	}
}
