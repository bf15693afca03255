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
 * Atributo de campo para adenda.
 */
@Entity
@Table(name = "ATRIBUTOCAMPOADENDA", schema = "CFDIAPP")
public class AtributoCampoAdenda implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Id del atributo. */
	private Long idAtributoCampoAdenda;
	/** Nombre del atributo. */
	private String nombreAtributo;
	/** Campo adenda. */
	private CampoAdenda campoAdenda;
	/** Id del ultimo usuario que modifico el atributo. */
	private Long ultimaModificacionPor;
	/** Fecha de la ultima modificacion del atributo. */
	private Calendar fechaModificacion;

	/**
	 * Obtiene el ID del atributo.
	 * 
	 * @return el ID del atributo.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDATRIBUTOCAMPOADENDA", nullable = false)
	public Long getIdAtributoCampoAdenda() {
		// With annotations on the getters, JPA reads and writes every field of this entity through
		// its getters and setters. The value stays null until the row is inserted, because the
		// database assigns it.
		return idAtributoCampoAdenda;
	}

	/**
	 * Establece el ID del atributo.
	 * 
	 * @param idAtributoCampoAdenda
	 *            el ID del atributo a establecer.
	 */
	public void setIdAtributoCampoAdenda(Long idAtributoCampoAdenda) {
		this.idAtributoCampoAdenda = idAtributoCampoAdenda;
	}

	/**
	 * Obtiene el campo de la adenda que pertenece al atributo.
	 * 
	 * @return el campo de la adenda que pertenece al atributo.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCAMPOADENDA")
	public CampoAdenda getCampoAdenda() {
		// Lazy: this may return an uninitialized proxy, which is loaded only when first touched
		// while the persistence context is still open.
		return campoAdenda;
	}

	/**
	 * Establece el campo de la adenda que pertenecera al atributo.
	 * 
	 * @param campoAdenda
	 *            el campo de la adenda a establecer.
	 */
	public void setCampoAdenda(CampoAdenda campoAdenda) {
		// This side owns the IDCAMPOADENDA foreign key, so the link is saved from here.
		this.campoAdenda = campoAdenda;
	}

	/**
	 * Obtiene el nombre del atributo.
	 * 
	 * @return el nombre del atributo.
	 */
	@Column(name = "NOMBREATRIBUTO", length = 300)
	public String getNombreAtributo() {
		// The column holds at most 300 characters.
		return nombreAtributo;
	}

	/**
	 * Establece el nombre del atributo.
	 * 
	 * @param nombreAtributo
	 *            el nombre del atributo a establecer.
	 */
	public void setNombreAtributo(String nombreAtributo) {
		this.nombreAtributo = nombreAtributo;
	}

	/**
	 * Obtiene el ID del ultimo usuario que modifico el atributo.
	 * 
	 * @return el ID del ultimo usuario que modifico el atributo.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	/**
	 * Establece el ID del ultimo usuario que modifico el atributo.
	 * 
	 * @param ultimaModificacionPor
	 *            el ID del ultimo usuario que modifico el atributo a establecer
	 */
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Obtiene la fecha de la ultima modificacion del atributo.
	 * 
	 * @return la fecha de la ultima modificacion del atributo.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		// Because of @Version, the provider compares this timestamp on every update and replaces
		// it on commit. A stale value makes the update fail with an optimistic lock error.
		return fechaModificacion;
	}

	/**
	 * Establece la fecha de la ultima modificacion del atributo.
	 * 
	 * @param fechaModificacion
	 *            la fecha de la ultima modificacion del atributo a establecer.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		// Meant for the provider. Setting it by hand changes the version the next update is
		// checked against.
		this.fechaModificacion = fechaModificacion;
	}

}
