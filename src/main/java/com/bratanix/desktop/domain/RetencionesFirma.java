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
 * One row links a Retenciones to a Firma with the signature data printed.
 */
@Entity
@Table(name = "RETENCIONESFIRMA", schema = "CFDIAPP")
public class RetencionesFirma implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider reads and writes these fields through the
	 * accessors.
	 */
	private Long idRetencionesFirma;
	private Retenciones retenciones;
	private Firma firma;
	private String titulo;
	private String nombre;
	private String puesto;
	private String area;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDRETENCIONESFIRMA", nullable = false)
	public Long getIdRetencionesFirma() {
		return this.idRetencionesFirma;
	}

	public void setIdRetencionesFirma(Long idRetencionesFirma) {
		this.idRetencionesFirma = idRetencionesFirma;
	}

	/**
	 * Owning side of the Retenciones set; setting this is what writes IDRETENCIONES.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRETENCIONES")
	public Retenciones getRetenciones() {
		return this.retenciones;
	}

	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * Eager, unlike retenciones: each row loaded also loads its Firma, so it stays usable after
	 * the session closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDFIRMA")
	public Firma getFirma() {
		return this.firma;
	}

	public void setFirma(Firma firma) {
		this.firma = firma;
	}

	/**
	 * titulo, nombre, puesto and area are columns of this row, so changing the linked Firma later
	 * does not change them.
	 */
	@Column(name = "TITULO")
	public String getTitulo() {
		return this.titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * No length is given on these four columns, so generated DDL uses the JPA default of 255
	 * characters.
	 */
	@Column(name = "NOMBRE")
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "PUESTO")
	public String getPuesto() {
		return this.puesto;
	}

	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	@Column(name = "AREA")
	public String getArea() {
		return this.area;
	}

	public void setArea(String area) {
		this.area = area;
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
