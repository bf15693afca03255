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
 * A phone number of a Contacto; tipoTelefono is the index of the phone type the form offers.
 */
@Entity
@Table(name = "TELEFONO", schema = "CFDIAPP")
public class Telefono implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider reads and writes these fields through the
	 * accessors.
	 */
	private Long idTelefono;
	private String numero;
	private String extencion;
	private Integer tipoTelefono;
	private Contacto contacto;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDTELEFONO", nullable = false)
	public Long getIdTelefono() {
		return this.idTelefono;
	}

	public void setIdTelefono(Long idTelefono) {
		this.idTelefono = idTelefono;
	}

	/**
	 * Kept as text, so leading zeros and signs like "+" survive; length 50 only shapes generated
	 * DDL and is not checked here.
	 */
	@Column(name = "NUMERO", length = 50)
	public String getNumero() {
		return this.numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Column(name = "EXTENCION", length = 20)
	public String getExtencion() {
		return this.extencion;
	}

	public void setExtencion(String extencion) {
		this.extencion = extencion;
	}

	/**
	 * Integer, so null is accepted; nothing here checks the index against the form's list.
	 */
	@Column(name = "TIPOTELEFONO")
	public Integer getTipoTelefono() {
		return this.tipoTelefono;
	}

	public void setTipoTelefono(Integer tipoTelefono) {
		this.tipoTelefono = tipoTelefono;
	}

	/**
	 * Owning side of Contacto.telefonos.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONTACTO")
	public Contacto getContacto() {
		return this.contacto;
	}

	/**
	 * Lazy: loading a phone does not load its Contacto, and touching it outside an open session
	 * can fail.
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
