package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Campo adicional de factura.
 */
@Entity
@Table(name = "CAMPOADICIONAL", schema = "CFDIAPP")
public class CampoAdicional implements Serializable {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	/** Id del campo adicional. */
	private Long idCampoAdicional;
	/** Negocio al cual pertenece el campo. */
	private Negocio negocio;
	/** Nombre del campo adicional. */
	private String nombreCampoAdicional;
	/** Ultima modificacion por id. */
	private Long ultimaModificacionPor;
	/** Fecha de la ultima modificacion. */
	private Calendar fechaModificacion;
	/** Campo adicional de concepto. */
	private Set<CampoAdicionalConcepto> campoAdicionaleConceptos = new HashSet<CampoAdicionalConcepto>(0);

	/**
	 * Obtiene el ID del campo adicional.
	 * 
	 * @return el ID del campo adicional.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOADICIONAL", nullable = false)
	public Long getIdCampoAdicional() {
		// Null until insert, because the database assigns the identity value.
		return idCampoAdicional;
	}

	/**
	 * Establece el ID del campo adicional.
	 * 
	 * @param idCampoAdicional
	 *            el ID del campo adicional a establecer.
	 */
	public void setIdCampoAdicional(Long idCampoAdicional) {
		this.idCampoAdicional = idCampoAdicional;
	}

	/**
	 * Obtiene el negocio al cual pertenece el campo.
	 * 
	 * @return el negocio al cual pertenece el campo.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	/**
	 * Establece el negocio al cual pertenecera el campo.
	 * 
	 * @param negocio
	 *            el negocio a establecer.
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Obtiene el nombre del campo adicional.
	 * 
	 * @return el nombre del campo adicional.
	 */
	@Column(name = "NOMBRECAMPOADICIONAL", length = 100)
	public String getNombreCampoAdicional() {
		// The column holds at most 100 characters.
		return nombreCampoAdicional;
	}

	/**
	 * Establece el nombre del campo adicional.
	 * 
	 * @param nombreCampoAdicional
	 *            el nombre del campo adicional a establecer.
	 */
	public void setNombreCampoAdicional(String nombreCampoAdicional) {
		this.nombreCampoAdicional = nombreCampoAdicional;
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
	 * Establece el ID del usuario que hizo la ultima modificacion al campo.
	 * 
	 * @param ultimaModificacionPor
	 *            el ID del usuario a establecer.
	 */
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Obtiene la fecha de la ultima modificacion.
	 * 
	 * @return la fecha de la ultima modificacion.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		// The optimistic-lock version. The provider sets it and checks it on each update.
		return fechaModificacion;
	}

	/**
	 * Establece la fecha de la ultima modificacion.
	 * 
	 * @param fechaModificacion
	 *            la fecha de la ultima modificacion a establecer.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Obtiene los campos adicionales de concepto.
	 * 
	 * @return los campos adicionales de concepto.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "campoAdicional")
	public Set<CampoAdicionalConcepto> getCampoAdicionalConcepto() {
		// The persistent property is named campoAdicionalConcepto, from the getter, not from the
		// field. Queries must use that name. It is the inverse side, mapped by "campoAdicional",
		// so each element must point back to this entity for the link to be stored. With
		// CascadeType.ALL, removing this field removes its concept entries.
		return campoAdicionaleConceptos;
	}

	/**
	 * Establece los campos adicionales de concepto.
	 * 
	 * @param campoAdicionalConcepto
	 *            los campos adicionales de concepto a establecer.
	 */
	public void setCampoAdicionalConcepto(Set<CampoAdicionalConcepto> campoAdicionalConcepto) {
		// The set is stored as given. A null here leaves the getter returning null.
		this.campoAdicionaleConceptos = campoAdicionalConcepto;
	}

}
