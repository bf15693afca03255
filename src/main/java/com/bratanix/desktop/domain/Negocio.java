/*
 * Persists a Negocio row in CFDIAPP.NEGOCIO (name, logo, certificate and key files, password, SAT
 * schema label and status) and acts as the parent of many business-scoped entities. Each child set
 * is mapped by the child's own negocio property, so the child rows hold the foreign key, and the
 * parent cascades every operation down to them. Contacto and DatosFiscales also cascade from here,
 * while Direccion has to be persisted on its own. A timestamp column serves as the optimistic-lock
 * version, and the large binary columns are left out of that check.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "NEGOCIO", schema = "CFDIAPP")
public class Negocio implements Serializable {

	private static final long serialVersionUID = 1L;

	// ## Constantes ##
	public static final String ESQUEMA_2_0 = "CFD2010 V2.0";
	public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
	public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
	public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";

	// ## Campos ##
	private Long idNegocio;
	private String nombre;
	/**
	 * These are boxed Byte[] rather than byte[], so an element can be null, and moving data to or
	 * from the byte[] used by IO and crypto APIs takes an element-by-element copy.
	 */
	private Byte[] logoNegocio;
	private Byte[] negKey;
	private Byte[] negCer;
	private String numCertificado;
	private Calendar fechaCertificadoExpiracion;
	private Byte[] pfx;
	private String negPassword;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	private Integer status;
	private String esquemaSAT;
	
	// Relationships
	private Contacto contacto;
	private DatosFiscales datosFiscales;
	private Direccion direccion;
	/**
	 * Each collection starts as an empty set, so a new, unsaved Negocio never returns null from
	 * these getters. After a load, Hibernate puts its own persistent sets in place through the
	 * setters.
	 */
	private Set<UsuarioNegocio> usuariosNegocio = new HashSet<UsuarioNegocio>( 0 );
	private Set<CampoExtraCliente> camposExtraCliente = new HashSet<CampoExtraCliente>(0);
	private Set<HistorialCompraCreditos> historialCompraCreditos = new HashSet<HistorialCompraCreditos>( 0 );
	private Set<Concepto> conceptos = new HashSet<Concepto>(0);
	private Set<Etiqueta> etiquetas = new HashSet<Etiqueta>(0);
	private Set<Leyenda> leyendas = new HashSet<Leyenda>(0);
	private Set<Descuento> descuentos = new HashSet<Descuento>(0);
	private Set<Firma> firmas = new HashSet<Firma>(0);
	private Set<CampoExtraComprobante> camposExtraComprobante = new HashSet<CampoExtraComprobante>(0);
	private Set<Comprobante> comprobantes = new HashSet<Comprobante>(0);
	private Set<Sucursal> sucursales = new HashSet<Sucursal>(0);
	private Set<RegimenNegocio> regimenesNegocio = new HashSet<RegimenNegocio>(0);
	private Set<NegocioGiro> giros = new HashSet<NegocioGiro>(0);
	private Set<LicenciaSerie> licenciasSerie = new HashSet<LicenciaSerie>(0);

	public Negocio() {
	}

	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDNEGOCIO", nullable = false)
	public Long getIdNegocio() {
		return this.idNegocio;
	}

	public void setIdNegocio(Long idNegocio) {
		this.idNegocio = idNegocio;
	}
	
	/**
	 * With CascadeType.ALL on a many-to-one, saving a Negocio also saves a new Contacto, and
	 * deleting the Negocio also deletes the Contacto it points at. DatosFiscales below behaves the
	 * same way.
	 */
	@ManyToOne( cascade = CascadeType.ALL, fetch = FetchType.EAGER )
	@JoinColumn(name = "IDCONTACTO")
	public Contacto getContacto() {
		return contacto;
	}

	public void setContacto(Contacto contacto) {
		this.contacto = contacto;
	}
	
	@ManyToOne( cascade = CascadeType.ALL, fetch = FetchType.EAGER )
	@JoinColumn(name = "IDDATOSFISCALES")
	public DatosFiscales getDatosFiscales() {
		return datosFiscales;
	}

	public void setDatosFiscales(DatosFiscales datosFiscales) {
		this.datosFiscales = datosFiscales;
	}
	
	/**
	 * There is no cascade here, so the Direccion must already be persisted or managed before the
	 * Negocio is flushed; otherwise Hibernate reports a reference to a transient instance.
	 */
	@ManyToOne( fetch = FetchType.EAGER )
	@JoinColumn(name = "IDDIRECCION")
	public Direccion getDireccion() {
		return direccion;
	}

	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	@Column(name = "NOMBRE", nullable = false, length = 255)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * This column is excluded from optimistic locking, so a change to the logo alone does not bump
	 * FECHAMODIFICACION and cannot cause a version conflict. The blob(6M) definition is used only
	 * when Hibernate generates the DDL.
	 */
	@Lob
	@Column(name = "LOGONEGOCIO", columnDefinition = "blob(6M)")
	@OptimisticLock(excluded = true)
	public Byte[] getLogoNegocio() {
		return this.logoNegocio;
	}

	public void setLogoNegocio(Byte[] logoImg) {
		this.logoNegocio = logoImg;
	}
	
	/**
	 * Handled like the logo: stored as a LOB, kept out of the version check, and sized only in
	 * generated DDL; NEGCER and PFX follow the same pattern.
	 */
	@Lob
	@Column(name = "NEGKEY", columnDefinition = "blob(5M)")
	@OptimisticLock(excluded = true)
	public Byte[] getNegKey() {
		return this.negKey;
	}

	public void setNegKey(Byte[] negKey) {
		this.negKey = negKey;
	}

	@Lob
	@Column(name = "NEGCER", columnDefinition = "blob(1M)")
	@OptimisticLock(excluded = true)
	public Byte[] getNegCer() {
		return this.negCer;
	}

	public void setNegCer(Byte[] negCer) {
		this.negCer = negCer;
	}

	@Column(name = "NUMCERTIFICADO", length = 250)
	public String getNumCertificado() {
		return numCertificado;
	}

	public void setNumCertificado(String numCertificado) {
		this.numCertificado = numCertificado;
	}
	
	/**
	 * The getter and setter drop the "fecha" prefix, and under property access the mapped property
	 * name comes from them. HQL and criteria must therefore use the getter-derived name, not
	 * fechaCertificadoExpiracion.
	 */
	@Column(name = "FECHACEREXPIRACION")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getCertificadoExpiracion() {
		return fechaCertificadoExpiracion;
	}

	public void setCertificadoExpiracion(Calendar fechaCertificadoExpiracion) {
		this.fechaCertificadoExpiracion = fechaCertificadoExpiracion;
	}

	/**
	 * As with the certificate date, the property name comes from getPFX/setPFX and not from the
	 * pfx field.
	 */
	@Lob
	@Column(name = "PFX", columnDefinition = "blob(1M)")
	@OptimisticLock(excluded = true)
	public Byte[] getPFX() {
		return this.pfx;
	}

	public void setPFX(Byte[] pfx) {
		this.pfx = pfx;
	}
	
	@Column(name = "NEGPASSWORD", length = 150)
	public String getNegPassword() {
		return this.negPassword;
	}

	public void setNegPassword(String negPassword) {
		this.negPassword = negPassword;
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

	@Column(name = "STATUS")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "ESQUEMASAT")
	public String getEsquemaSAT() {
		return esquemaSAT;
	}

	public void setEsquemaSAT(String esquemaSAT) {
		this.esquemaSAT = esquemaSAT;
	}


	// ## Relationships ##	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "negocio")
	public Set<UsuarioNegocio> getUsuariosNegocio() {
		// This set is lazy, like the historial, conceptos and comprobantes sets. The first access
		// loads its rows and needs the Negocio still attached to an open session.
		return usuariosNegocio;
	}

	public void setUsuariosNegocio(Set<UsuarioNegocio> usuariosNegocio) {
		this.usuariosNegocio = usuariosNegocio;
	}


	/**
	 * This set and each other eager set below load together with every Negocio, so one load reads
	 * several child tables. Because of mappedBy = "negocio", adding an element here writes nothing
	 * by itself; the element's own negocio must be set to this Negocio.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<CampoExtraCliente> getCamposExtraCliente() {
		return camposExtraCliente;
	}

	public void setCamposExtraCliente(Set<CampoExtraCliente> camposExtraCliente) {
		this.camposExtraCliente = camposExtraCliente;
	}


	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<Etiqueta> getEtiquetas() {
		return etiquetas;
	}

	public void setEtiquetas(Set<Etiqueta> etiquetas) {
		this.etiquetas = etiquetas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<Leyenda> getLeyendas() {
		return leyendas;
	}

	public void setLeyendas(Set<Leyenda> leyendas) {
		this.leyendas = leyendas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<Descuento> getDescuentos() {
		return descuentos;
	}

	public void setDescuentos(Set<Descuento> descuentos) {
		this.descuentos = descuentos;
	}


	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<Firma> getFirmas() {
		return firmas;
	}

	public void setFirmas(Set<Firma> firmas) {
		this.firmas = firmas;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<CampoExtraComprobante> getCamposExtraComprobante() {
		return camposExtraComprobante;
	}

	public void setCamposExtraComprobante(Set<CampoExtraComprobante> camposExtraComprobante) {
		this.camposExtraComprobante = camposExtraComprobante;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "negocio")
	public Set<HistorialCompraCreditos> getHistorialCompraCreditos() {
		return this.historialCompraCreditos;
	}

	public void setHistorialCompraCreditos(
			Set<HistorialCompraCreditos> historialCompraCreditos) {
		this.historialCompraCreditos = historialCompraCreditos;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "negocio")
	public Set<Concepto> getConceptos() {
		return conceptos;
	}

	public void setConceptos(Set<Concepto> conceptos) {
		this.conceptos = conceptos;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "negocio")
	public Set<Comprobante> getComprobantes() {
		return comprobantes;
	}

	public void setComprobantes(Set<Comprobante> comprobantes) {
		this.comprobantes = comprobantes;
	}


	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<Sucursal> getSucursales() {
		return sucursales;
	}

	public void setSucursales(Set<Sucursal> sucursales) {
		this.sucursales = sucursales;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<RegimenNegocio> getRegimenesNegocio() {
		return regimenesNegocio;
	}

	public void setRegimenesNegocio(Set<RegimenNegocio> regimenesNegocio) {
		this.regimenesNegocio = regimenesNegocio;
	}
	

	/**
	 * Each element is a NegocioGiro link row, not a Giro. The link's giro loads eagerly, so
	 * reading this set also fetches every linked Giro.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<NegocioGiro> getGiros() {
		return this.giros;
	}

	public void setGiros(Set<NegocioGiro> giros) {
		this.giros = giros;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "negocio")
	public Set<LicenciaSerie> getLicenciasSerie() {
		return licenciasSerie;
	}

	public void setLicenciasSerie(Set<LicenciaSerie> licenciasSerie) {
		this.licenciasSerie = licenciasSerie;
	}

}
