/*
 * Maps CFDIAPP.PERSONALIZACION, an invoice template that belongs lazily to a Negocio and eagerly
 * to a Giro and carries seven cascading child sets. Loading one template fills all seven sets at
 * once, each by its own query, and saving or deleting the template carries the same operation to
 * every child row. The children hold the foreign key, so each child must point at this template
 * through its personalizacion property before a save. The timestamp version catches concurrent
 * edits.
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
 * An invoice template (customisation) of a business: which labels, signatures, legends, taxes,
 * discounts, columns and extra fields it prints.
 */
@Entity
@Table(name = "PERSONALIZACION", schema = "CFDIAPP")
public class Personalizacion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPersonalizacion;
	private Negocio negocio;
	private Giro giro;
	private String nombre;
	private String categoria;
	private String esquemaSAT;
	private String orientacion;
	/**
	 * A primitive, so a new template starts inactive. A NULL in ACTIVO cannot be loaded into it,
	 * and the provider fails on such a row instead of returning a value.
	 */
	private boolean activo;
	private Set<PersonalizacionEtiqueta> etiquetas = new HashSet<PersonalizacionEtiqueta>(0);
	private Set<PersonalizacionFirma> firmas = new HashSet<PersonalizacionFirma>(0);
	private Set<PersonalizacionLeyenda> leyendas = new HashSet<PersonalizacionLeyenda>(0);
	private Set<PersonalizacionImpuesto> impuestos = new HashSet<PersonalizacionImpuesto>(0);
	private Set<PersonalizacionDescuento> descuentos = new HashSet<PersonalizacionDescuento>(0);
	private Set<PersonalizacionColumna> columnas = new HashSet<PersonalizacionColumna>(0);
	/**
	 * None of the seven sets is null on a new instance, so callers can add children straight away;
	 * on load the provider sets its own collections through the setters.
	 */
	private Set<PersonalizacionCampoExtraComprobante> camposExtraComprobante = new HashSet<PersonalizacionCampoExtraComprobante>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERSONALIZACION", nullable = false)
	public Long getIdPersonalizacion() {
		return this.idPersonalizacion;
	}

	public void setIdPersonalizacion(Long idPersonalizacion) {
		this.idPersonalizacion = idPersonalizacion;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Eager, so every template load also reads its Giro, while the lazy negocio stays a proxy
	 * until it is read inside a session.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDGIRO")
	public Giro getGiro() {
		return this.giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}

	@Column(name = "NOMBRE", length = 500)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Column(name = "CATEGORIA", length = 50)
	public String getCategoria() {
		return this.categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	@Column(name = "ESQUEMASAT")
	public String getEsquemaSAT() {
		return this.esquemaSAT;
	}

	public void setEsquemaSAT(String esquemaSAT) {
		this.esquemaSAT = esquemaSAT;
	}

	/**
	 * Limited to 50 characters in the column, like categoria, while nombre allows 500 and
	 * esquemaSAT the default 255.
	 */
	@Column(name = "ORIENTACION", length = 50)
	public String getOrientacion() {
		return this.orientacion;
	}

	public void setOrientacion(String orientacion) {
		this.orientacion = orientacion;
	}

	/**
	 * The is prefix is the JavaBeans getter form for a primitive boolean, which lets the provider
	 * find this property and its ACTIVO mapping.
	 */
	@Column(name = "ACTIVO")
	public boolean isActivo() {
		return this.activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	/**
	 * Each child owns the IDPERSONALIZACION foreign key through its personalizacion property. The
	 * sets are eager because the invoice screens read them after the load, and each is read by its
	 * own select: joined in one statement, the seven sets would multiply into one row per
	 * combination of their elements.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionEtiqueta> getEtiquetas() {
		return this.etiquetas;
	}

	public void setEtiquetas(Set<PersonalizacionEtiqueta> etiquetas) {
		this.etiquetas = etiquetas;
	}

	/**
	 * With the subselect, 3 etiquetas, 2 firmas and 4 leyendas come back as 3, 2 and 4 rows from
	 * three queries, instead of 3 × 2 × 4 = 24 joined rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionFirma> getFirmas() {
		return this.firmas;
	}

	public void setFirmas(Set<PersonalizacionFirma> firmas) {
		this.firmas = firmas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionLeyenda> getLeyendas() {
		return this.leyendas;
	}

	public void setLeyendas(Set<PersonalizacionLeyenda> leyendas) {
		this.leyendas = leyendas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionImpuesto> getImpuestos() {
		return this.impuestos;
	}

	public void setImpuestos(Set<PersonalizacionImpuesto> impuestos) {
		this.impuestos = impuestos;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionDescuento> getDescuentos() {
		return this.descuentos;
	}

	public void setDescuentos(Set<PersonalizacionDescuento> descuentos) {
		this.descuentos = descuentos;
	}

	/**
	 * Removing a column from this set does not delete its row, because none of the seven mappings
	 * removes orphans, so the child has to be deleted on its own.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionColumna> getColumnas() {
		return this.columnas;
	}

	public void setColumnas(Set<PersonalizacionColumna> columnas) {
		this.columnas = columnas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "personalizacion")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PersonalizacionCampoExtraComprobante> getCamposExtraComprobante() {
		return this.camposExtraComprobante;
	}

	public void setCamposExtraComprobante(Set<PersonalizacionCampoExtraComprobante> camposExtraComprobante) {
		this.camposExtraComprobante = camposExtraComprobante;
	}

	/**
	 * The provider does not maintain this value, unlike fechaModificacion, so callers set it
	 * before each save.
	 */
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
