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
 * An e-mail address of a Contacto.
 */
@Entity
@Table(name = "EMAIL", schema = "CFDIAPP")
public class Email implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idEmail;
	private String email;
	/**
	 * A bare Long code with no constraint or enum in this class, and null is allowed.
	 */
	private Long tipoEmail;
	private Contacto contacto;
	private Long ultimaModificacionPor;
	/**
	 * The version stays null on a new Email until the first insert sets it.
	 */
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDEMAIL", nullable = false)
	public Long getIdEmail() {
		return this.idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}

	/**
	 * Stored as given: this class neither validates nor trims the address.
	 */
	@Column(name = "EMAIL", length = 500)
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "TIPOEMAIL")
	public Long getTipoEmail() {
		return this.tipoEmail;
	}

	public void setTipoEmail(Long tipoEmail) {
		this.tipoEmail = tipoEmail;
	}

	/**
	 * Owning side of Contacto.emails.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTACTO")
	public Contacto getContacto() {
		return this.contacto;
	}

	/**
	 * This only writes IDCONTACTO on flush. It does not add this Email to Contacto.emails in
	 * memory, so both sides must be set to see the change before a reload.
	 */
	public void setContacto(Contacto contacto) {
		this.contacto = contacto;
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
