/*
 * Maps one catalogue product or service to the CFDIAPP.CONCEPTO table. The JPA annotations sit on
 * the getters, so the provider reads and writes every column through these accessors. Loading a
 * concept also loads its unit of measure and, by a second select, its parts. The owning business
 * stays a lazy reference.
 */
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
 * A product or service of a business catalogue; rows with status DBConstants.STATUS_DELETED stay
 * for the invoices that name them.
 */
@Entity
@Table(name = "CONCEPTO", schema = "CFDIAPP")
public class Concepto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idConcepto;
	private Negocio negocio;
	private String nombre;
	private String descripcion;
	private String descripcionLarga;
	private String codigobarras;
	private String numIdentificacion;
	/**
	 * Free-text unit in the UNIDAD column, kept apart from unidadMedida below; nothing in this
	 * class keeps the two in agreement.
	 */
	private String unidad;
	private UnidadMedida unidadMedida;
	private Double precioVenta;
	private Double precioCompra;
	private Integer status;
	/**
	 * Starts as an empty set, so a new concept saved without parts cascades nothing and the getter
	 * does not return null unless setConceptoPartes(null) was called.
	 */
	private Set<ConceptoParte> conceptoPartes = new HashSet<ConceptoParte>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONCEPTO", nullable = false)
	public Long getIdConcepto() {
		return this.idConcepto;
	}

	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}

	/**
	 * Lazy, so a loaded concept holds a proxy that is read on first access. With Hibernate,
	 * touching it after the loading session has closed throws LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name = "NOMBRE", length = 1000)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * A VARCHAR rather than a long varchar, because the queries compare LOWER(descripcion) with
	 * "=".
	 */
	@Column(name = "DESCRIPCION", length = 1000)
	public String getDescripcion() {
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * The columnDefinition is copied verbatim into generated DDL. Unlike descripcion, this text
	 * has no length limit of 1000 here.
	 */
	@Column(name = "DESCRIPCIONLARGA", columnDefinition = "long varchar")
	public String getDescripcionLarga() {
		return this.descripcionLarga;
	}

	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}

	@Column(name = "CODIGOBARRAS", length = 100)
	public String getCodigobarras() {
		return this.codigobarras;
	}

	public void setCodigobarras(String codigobarras) {
		this.codigobarras = codigobarras;
	}

	@Column(name = "NUMIDENTIFICACION", length = 100)
	public String getNumIdentificacion() {
		return this.numIdentificacion;
	}

	public void setNumIdentificacion(String numIdentificacion) {
		this.numIdentificacion = numIdentificacion;
	}

	@Column(name = "UNIDAD", length = 100)
	public String getUnidad() {
		return this.unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	/**
	 * Eager many-to-one, so the UnidadMedida row is read together with the concept and is usable
	 * after the session closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDUNIDADMEDIDA")
	public UnidadMedida getUnidadMedida() {
		return this.unidadMedida;
	}

	public void setUnidadMedida(UnidadMedida unidadMedida) {
		this.unidadMedida = unidadMedida;
	}

	@Column(name = "PRECIOVENTA", precision = 52, scale = 6)
	public Double getPrecioVenta() {
		return this.precioVenta;
	}

	public void setPrecioVenta(Double precioVenta) {
		this.precioVenta = precioVenta;
	}

	@Column(name = "PRECIOCOMPRA", precision = 52, scale = 6)
	public Double getPrecioCompra() {
		return this.precioCompra;
	}

	public void setPrecioCompra(Double precioCompra) {
		this.precioCompra = precioCompra;
	}

	/**
	 * Holds one of the DBConstants STATUS_* codes.
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * The parts this concept is made of; eager because the product screens read them after the
	 * load.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "concepto")
	@Fetch(FetchMode.SUBSELECT)
	public Set<ConceptoParte> getConceptoPartes() {
		return this.conceptoPartes;
	}

	/**
	 * The set is the inverse side (mappedBy "concepto"), so only ConceptoParte.setConcepto writes
	 * the IDCONCEPTO key. Adding a part here without setting that side saves it with no link.
	 * Removing one from the set deletes nothing, because orphanRemoval is not set.
	 */
	public void setConceptoPartes(Set<ConceptoParte> conceptoPartes) {
		this.conceptoPartes = conceptoPartes;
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
	 * The provider sets this value itself on each update. Changing it by hand changes the version
	 * compared at the next update and can make that update fail as a stale row.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
