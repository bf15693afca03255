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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A natural person: a user, a customer contact or an employee.
 */
@Entity
@Table(name = "PERSONA", schema = "CFDIAPP")
public class Persona implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPersona;
	private String nombre;
	private String apellidoPaterno;
	private String apellidoMaterno;
	private String sexo;
	private Calendar fechaNacimiento;
	private Contacto contacto;
	private Direccion direccion;
	/**
	 * Both sets start empty, so a new Persona never returns null from them.
	 */
	private Set<Usuario> usuarios = new HashSet<Usuario>(0);
	private Set<Imagen> imagenes = new HashSet<Imagen>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONA", nullable = false)
	public Long getIdPersona() {
		return this.idPersona;
	}

	public void setIdPersona(Long idPersona) {
		this.idPersona = idPersona;
	}

	/**
	 * nombre allows 500 characters. The apellido columns get the JPA default length of 255.
	 */
	@Column(name = "NOMBRE", length = 500)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "APELLIDOPATERNO")
	public String getApellidoPaterno() {
		return this.apellidoPaterno;
	}

	public void setApellidoPaterno(String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}

	@Column(name = "APELLIDOMATERNO")
	public String getApellidoMaterno() {
		return this.apellidoMaterno;
	}

	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	/**
	 * Free text of up to 20 characters; no allowed values are checked here.
	 */
	@Column(name = "SEXO", length = 20)
	public String getSexo() {
		return this.sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	/**
	 * TIMESTAMP stores a time of day too, so birth dates should be compared by date only.
	 */
	@Column(name = "FECHANACIMIENTO")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaNacimiento() {
		return this.fechaNacimiento;
	}

	public void setFechaNacimiento(Calendar fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	/**
	 * Cascades, so a new Contacto with its phones and e-mails is saved with the person.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCONTACTO")
	public Contacto getContacto() {
		return this.contacto;
	}

	/**
	 * Cascade ALL includes removal, so deleting the person also deletes this Contacto row.
	 */
	public void setContacto(Contacto contacto) {
		this.contacto = contacto;
	}

	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDIRECCION")
	public Direccion getDireccion() {
		return this.direccion;
	}

	/**
	 * Cascade ALL includes removal, so deleting the person also deletes this Direccion row.
	 * Another Persona pointing at the same Direccion would lose its address.
	 */
	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	/**
	 * Inverse side of Usuario.persona; it is not cascaded.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "persona")
	public Set<Usuario> getUsuarios() {
		return this.usuarios;
	}

	/**
	 * Because the set is not cascaded, each Usuario is saved on its own, and its persona field is
	 * what links it.
	 */
	public void setUsuarios(Set<Usuario> usuarios) {
		this.usuarios = usuarios;
	}

	/**
	 * Profile pictures; eager because the profile screens read them after the load.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "persona")
	@Fetch(FetchMode.SUBSELECT)
	public Set<Imagen> getImagenes() {
		return this.imagenes;
	}

	/**
	 * Cascade ALL saves and deletes the images with the person. A new Imagen needs its persona
	 * set, or its link column stays null.
	 */
	public void setImagenes(Set<Imagen> imagenes) {
		this.imagenes = imagenes;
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
