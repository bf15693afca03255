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
 * A product kind subject to IEPS (special tax on production and services) and the tax it carries.
 */
@Entity
@Table(name = "PRODUCTOSIEPS", schema = "CFDIAPP")
public class ProductosIEPS implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters (property access), so the provider fills these fields through
	 * the setters.
	 */
	private Long idProductosIEPS;
	private String nombre;
	private String tipoProducto;
	private Impuesto impuesto;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPRODUCTOSIEPS", nullable = false)
	public Long getIdProductosIEPS() {
		return this.idProductosIEPS;
	}

	public void setIdProductosIEPS(Long idProductosIEPS) {
		this.idProductosIEPS = idProductosIEPS;
	}

	/**
	 * length only shapes generated DDL; nothing here checks it, so an over-long name surfaces as a
	 * database error at flush.
	 */
	@Column(name = "NOMBRE", length = 500)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * No length is given, so generated DDL uses the JPA default of 255 characters.
	 */
	@Column(name = "TIPOPRODUCTO")
	public String getTipoProducto() {
		return this.tipoProducto;
	}

	public void setTipoProducto(String tipoProducto) {
		this.tipoProducto = tipoProducto;
	}

	/**
	 * Eager: every load of a product kind also loads its Impuesto; a null IDIMPUESTO gives null
	 * here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDIMPUESTO")
	public Impuesto getImpuesto() {
		return this.impuesto;
	}

	public void setImpuesto(Impuesto impuesto) {
		this.impuesto = impuesto;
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
