/*
 * Maps rows of CFDIAPP.GIRO as the parent of six link entities, each kept in its own lazily loaded
 * set. The link classes own each relationship through their giro property, and this side only
 * mirrors it, so a link is stored under this Giro only when its giro is set. Every persistence
 * operation, remove included, cascades from a Giro to all six sets. A timestamp version column
 * guards rows against concurrent overwrites.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * entidad para mantencion Esta Entidad hace referencia a las caracteristicas
 * particulares de un tipo de comprobante
 * 
 */

@Entity
@Table(name = "GIRO", schema = "CFDIAPP")
public class Giro implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idGiro;
	private String descripcion;
	/**
	 * A plain Long with no relationship mapping, so nothing in this mapping checks it against
	 * another table.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	/**
	 * Each set starts empty rather than null, so a new Giro can be filled with add before
	 * persisting; a setter passing null undoes that guarantee.
	 */
	private Set<GiroImpuesto> impuestos = new HashSet<GiroImpuesto>(0);
	private Set<GiroLeyenda> leyendas = new HashSet<GiroLeyenda>(0);
	private Set<GiroFirma> firmas = new HashSet<GiroFirma>(0);
	private Set<GiroCampoExtraComprobante> camposExtraComprobante = new HashSet<GiroCampoExtraComprobante>(
			0);
	private Set<GiroEtiqueta> etiquetas = new HashSet<GiroEtiqueta>(0);
	private Set<GiroDescuento> descuentos = new HashSet<GiroDescuento>(0);
	private Boolean isDefault;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDGIRO", nullable = false)
	public Long getIdGiro() {
		return this.idGiro;
	}

	public void setIdGiro(Long idGiro) {
		this.idGiro = idGiro;
	}

	@Column(name = "DESCRIPCION", length = 300)
	public String getDescripcion() {
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Adding a GiroImpuesto here without calling its setGiro leaves IDGIRO null, because mappedBy
	 * makes the child the owning side. The shown link classes do not override equals or hashCode,
	 * so membership in these sets is by object identity.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroImpuesto> getImpuestos() {
		return this.impuestos;
	}

	public void setImpuestos(Set<GiroImpuesto> impuestos) {
		this.impuestos = impuestos;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroLeyenda> getLeyendas() {
		return this.leyendas;
	}

	public void setLeyendas(Set<GiroLeyenda> leyendas) {
		this.leyendas = leyendas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroFirma> getFirmas() {
		return this.firmas;
	}

	public void setFirmas(Set<GiroFirma> firmas) {
		this.firmas = firmas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroCampoExtraComprobante> getCamposExtraComprobante() {
		return this.camposExtraComprobante;
	}

	public void setCamposExtraComprobante(
			Set<GiroCampoExtraComprobante> camposExtraComprobante) {
		this.camposExtraComprobante = camposExtraComprobante;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroEtiqueta> getEtiquetas() {
		return this.etiquetas;
	}

	public void setEtiquetas(Set<GiroEtiqueta> etiquetas) {
		this.etiquetas = etiquetas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "giro")
	public Set<GiroDescuento> getDescuentos() {
		return this.descuentos;
	}

	public void setDescuentos(Set<GiroDescuento> descuentos) {
		this.descuentos = descuentos;
	}

	/**
	 * A Boolean wrapper, so besides true and false it is null when the column holds no value.
	 */
	@Column(name = "ISDEFAULT")
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

}
