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
 * A student invoiced by the school plugin (IEDU complement); the CURP identifies the student.
 */
@Entity
@Table(name = "ALUMNO", schema = "CFDIAPP")
public class Alumno implements Serializable {

	/**
	 * Serialized Alumno instances deserialize only against this same UID, so changing it breaks
	 * them.
	 */
	private static final long serialVersionUID = 1L;

	private Long idAlumno;
	private String nombre;
	/**
	 * The CURP column holds 18 characters, and the getter maps it with that length.
	 */
	private String curp;
	private String clave;
	/**
	 * RFCPAGO allows 13 characters.
	 */
	private String rfcPago;
	private NivelEducativo nivelEducativo;
	/**
	 * Stores a plain Long id, not an entity reference, so nothing is joined or loaded for it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDALUMNO", nullable = false)
	public Long getIdAlumno() {
		return this.idAlumno;
	}

	public void setIdAlumno(Long idAlumno) {
		this.idAlumno = idAlumno;
	}

	@Column(name = "NOMBRE", length = 255)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "CURP", length = 18)
	public String getCurp() {
		return this.curp;
	}

	public void setCurp(String curp) {
		this.curp = curp;
	}

	@Column(name = "CLAVE", length = 50)
	public String getClave() {
		return this.clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	@Column(name = "RFCPAGO", length = 13)
	public String getRfcPago() {
		return this.rfcPago;
	}

	public void setRfcPago(String rfcPago) {
		this.rfcPago = rfcPago;
	}

	/**
	 * With EAGER fetching, the nivel is loaded together with every Alumno. It stays readable after
	 * the session closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNIVEL")
	public NivelEducativo getNivelEducativo() {
		return this.nivelEducativo;
	}

	public void setNivelEducativo(NivelEducativo nivelEducativo) {
		this.nivelEducativo = nivelEducativo;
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
