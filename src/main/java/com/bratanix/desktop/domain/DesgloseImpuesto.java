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
 * One tax line of a stored invoice: the tax, its rate and the amount.
 */
@Entity
@Table(name = "DESGLOSEIMPUESTO", schema = "CFDIAPP")
public class DesgloseImpuesto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idDesgloseImpuesto;
	private Comprobante comprobante;
	/**
	 * The tax and nombre are stored separately, and nothing here keeps nombre in step with the
	 * linked Impuesto.
	 */
	private Impuesto impuesto;
	private String nombre;
	/**
	 * Double is binary floating point, and JPA applies precision and scale only to decimal
	 * columns, so they do not round these values. For example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private Double tasa;
	private Double importe;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDESGLOSEIMPUESTO", nullable = false)
	public Long getIdDesgloseImpuesto() {
		return this.idDesgloseImpuesto;
	}

	public void setIdDesgloseImpuesto(Long idDesgloseImpuesto) {
		this.idDesgloseImpuesto = idDesgloseImpuesto;
	}

	/**
	 * This side owns the IDCOMPROBANTE foreign key, so setting it is what places the row in the
	 * invoice's set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	/**
	 * Unlike the lazy invoice link, the tax is fetched eagerly, so every loaded tax line also
	 * loads its Impuesto.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDIMPUESTO")
	public Impuesto getImpuesto() {
		return this.impuesto;
	}

	public void setImpuesto(Impuesto impuesto) {
		this.impuesto = impuesto;
	}

	/**
	 * No length is given, so generated DDL uses the JPA default of 255 characters.
	 */
	@Column(name = "NOMBRE")
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "TASA", precision = 52, scale = 6)
	public Double getTasa() {
		return this.tasa;
	}

	public void setTasa(Double tasa) {
		this.tasa = tasa;
	}

	@Column(name = "IMPORTE", precision = 52, scale = 6)
	public Double getImporte() {
		return this.importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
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
