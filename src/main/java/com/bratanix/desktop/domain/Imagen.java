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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.OptimisticLock;

/**
 * A profile picture of a Persona; activa holds a DBConstants status code.
 */
@Entity
@Table(name = "IMAGEN", schema = "CFDIAPP")
public class Imagen implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idImagen;
	private Byte[] imagenPerfil;
	private Integer activa;
	/**
	 * Lazy, so reading the Persona outside an open session fails on an uninitialised proxy.
	 */
	private Persona persona;
	/**
	 * A plain Long column, not a relationship, so the mapping adds no join and no foreign-key
	 * check for it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDIMAGEN", nullable = false)
	public Long getIdImagen() {
		return this.idImagen;
	}

	public void setIdImagen(Long idImagen) {
		this.idImagen = idImagen;
	}

	/**
	 * Excluded from optimistic locking, so replacing only the picture does not bump
	 * fechaModificacion. It also cannot raise a version conflict with another edit.
	 */
	@Lob
	@Column(name = "IMAGENPERFIL", columnDefinition = "blob(6M)")
	@OptimisticLock(excluded = true)
	public Byte[] getImagenPerfil() {
		return this.imagenPerfil;
	}

	public void setImagenPerfil(Byte[] imagenPerfil) {
		this.imagenPerfil = imagenPerfil;
	}

	/**
	 * Boxed Integer, so a null activa is allowed and is not the same as any status code.
	 */
	@Column(name = "ACTIVA")
	public Integer getActiva() {
		return this.activa;
	}

	public void setActiva(Integer activa) {
		this.activa = activa;
	}

	/**
	 * Owning side of Persona.imagenes.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return this.persona;
	}

	public void setPersona(Persona persona) {
		this.persona = persona;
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
