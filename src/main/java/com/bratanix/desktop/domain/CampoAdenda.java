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
 * Campo de la adenda.
 */
@Entity
@Table(name = "CAMPOADENDA", schema = "CFDIAPP")
public class CampoAdenda implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Id del campo de la adenda. */
	private Long idCampoAdenda;
	/** Empresa a la que pertenece la adenda. */
	private EmpresaAdenda idEmpresaAdenda;
	/** Nombre del campo. */
	private String nombreCampo;
	/** Identificador del usuario que modifico el campo. */
	private Long ultimaModificacionPor;
	/** Fecha de la ultima modificacion. */
	private Calendar fechaModificacion;

	/**
	 * Obtiene el ID del campo adenda.
	 * 
	 * @return el ID del campo adenda.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOADENDA", nullable = false)
	public Long getIdCampoAdenda() {
		// Null until insert, because the database assigns the identity value.
		return idCampoAdenda;
	}

	/**
	 * Establece el ID del campo de la adenda.
	 * 
	 * @param idCampoAdenda
	 *            el ID del campo de la adenda a establecer.
	 */
	public void setIdCampoAdenda(Long idCampoAdenda) {
		this.idCampoAdenda = idCampoAdenda;
	}

	/**
	 * Obtiene la empresa de adenda a la que pertenece el campo.
	 * 
	 * @return la empresa de adenda a la que pertenece el campo.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDEMPRESAADENDA")
	public EmpresaAdenda getIdEmpresaAdenda() {
		// Despite its name, this returns the related EmpresaAdenda entity, loaded lazily, not an
		// id.
		return idEmpresaAdenda;
	}

	/**
	 * Establece la empresa de adenda a la cual pertenecera el campo.
	 * 
	 * @param idEmpresaAdenda
	 *            la empresa de adenda a establecer.
	 */
	public void setIdEmpresaAdenda(EmpresaAdenda idEmpresaAdenda) {
		this.idEmpresaAdenda = idEmpresaAdenda;
	}

	/**
	 * Obtiene el nombre del campo.
	 * 
	 * @return el nombre del campo.
	 */
	@Column(name = "NOMBRECAMPO", length = 300)
	public String getNombreCampo() {
		// The column holds at most 300 characters.
		return nombreCampo;
	}

	/**
	 * Establece el nombre del campo de la adenda.
	 * 
	 * @param nombreCampo
	 *            el nombre del campo a establecer.
	 */
	public void setNombreCampo(String nombreCampo) {
		this.nombreCampo = nombreCampo;
	}

	/**
	 * Obtiene el ID del usuario que hizo la ultima modificacion al campo.
	 * 
	 * @return el ID del usuario que hizo la ultima modificacion al campo.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	/**
	 * Establece el ID del usuario de la ultima modificacion del campo.
	 * 
	 * @param ultimaModificacionPor
	 *            el ID del usuario de la ultima modificacion a establecer.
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
		// With @Version, the provider checks this timestamp on update and refreshes it. Concurrent
		// edits of the same row fail instead of overwriting each other.
		return fechaModificacion;
	}

	/**
	 * Establece la fecha de la ultima modificacion del campo.
	 * 
	 * @param fechaModificacion
	 *            la fecha de la ultima modificacion del campo a establecer.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		// Normally set by the provider. A value set by hand becomes the expected version.
		this.fechaModificacion = fechaModificacion;
	}
}
