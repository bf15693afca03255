package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.CascadeType;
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
 * A user of the program, who logs in with e-mail and password.
 */
@Entity
@Table(name = "USUARIO", schema = "CFDIAPP")
public class Usuario implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider reads and writes these fields through the
	 * accessors; logic added to a setter also runs on load.
	 */
	private Long idUsuario;
	private String email;
	private String password;
	private String passwordToCompareUpdate;
	private Calendar fechaCaducidadPassword;
	private Persona persona;
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDUSUARIO", nullable = false)
	public Long getIdUsuario() {
		return this.idUsuario;
	}

	public void setIdUsuario(Long idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * No unique constraint is declared on EMAIL here, so nothing in this mapping stops two users
	 * sharing one address.
	 */
	@Column(name = "EMAIL", length = 500)
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "PASSWORD", length = 500)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The encrypted password as last stored; UsuarioServiceImpl encrypts password again only when
	 * it differs from this value. It is stored so that a loaded user keeps it.
	 */
	@Column(name = "PASSWORDTOCOMPAREUPDATE", length = 500)
	public String getPasswordToCompareUpdate() {
		return this.passwordToCompareUpdate;
	}

	public void setPasswordToCompareUpdate(String passwordToCompareUpdate) {
		this.passwordToCompareUpdate = passwordToCompareUpdate;
	}

	/**
	 * A plain timestamp, not a version: the provider neither sets nor checks it, and null is
	 * accepted.
	 */
	@Column(name = "FECHACADUCIDADPASSWORD")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaCaducidadPassword() {
		return this.fechaCaducidadPassword;
	}

	public void setFechaCaducidadPassword(Calendar fechaCaducidadPassword) {
		this.fechaCaducidadPassword = fechaCaducidadPassword;
	}

	/**
	 * Cascades, so a new user is saved with its person, contact and phones.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return this.persona;
	}

	/**
	 * Cascade ALL also means deleting a user deletes its Persona row, and merging the user merges
	 * changes made to it.
	 */
	public void setPersona(Persona persona) {
		this.persona = persona;
	}

	/**
	 * Holds one of the DBConstants STATUS_* codes.
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		return this.status;
	}

	/**
	 * Integer, so null is accepted; nothing here checks the value against the STATUS_* codes.
	 */
	public void setStatus(Integer status) {
		this.status = status;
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
	 * Setting this by hand replaces the version the update is checked against; a stale value makes
	 * the update fail.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
