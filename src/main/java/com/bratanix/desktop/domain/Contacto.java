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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Contact data (e-mails and phones) of a business or a person.
 */
@Entity
@Table(name = "CONTACTO", schema = "CFDIAPP")
public class Contacto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotations are on the getters, so the provider goes through the getters and setters.
	 * Code added to a setter also runs on load.
	 */
	private Long idContacto;
	/**
	 * Both sets start empty with capacity 0, so a new Contacto can take entries without a null
	 * check.
	 */
	private Set<Email> emails = new HashSet<Email>(0);
	private Set<Telefono> telefonos = new HashSet<Telefono>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONTACTO", nullable = false)
	public Long getIdContacto() {
		return this.idContacto;
	}

	public void setIdContacto(Long idContacto) {
		this.idContacto = idContacto;
	}

	/**
	 * Each Email owns the foreign key through its contacto property, so it must point back here.
	 * Both sets are read by their own selects, so they do not multiply the rows of the statement
	 * that loads the owner.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "contacto")
	@Fetch(FetchMode.SUBSELECT)
	public Set<Email> getEmails() {
		return this.emails;
	}

	public void setEmails(Set<Email> emails) {
		this.emails = emails;
	}

	/**
	 * Each Telefono, like each Email, must point back here through its contacto property.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "contacto")
	@Fetch(FetchMode.SUBSELECT)
	public Set<Telefono> getTelefonos() {
		return this.telefonos;
	}

	/**
	 * Cascade ALL on both sets means saving a Contacto saves its new emails and phones, and
	 * removing it removes them.
	 */
	public void setTelefonos(Set<Telefono> telefonos) {
		this.telefonos = telefonos;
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
