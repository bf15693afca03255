/*
 * Persists a retention voucher in CFDIAPP.RETENCIONES with its header fields, stored XML bytes,
 * file paths, status and cancellation data, and links to emitter, receiver, period, totals,
 * Negocio and Personalizacion. The child sets are complements, extra field values, labels,
 * signatures, legends and breakdown. Each child row owns its link through a property named
 * retenciones, so a child must point back to this object for its row to be linked. All annotations
 * are on getters, so the provider uses property access and these accessors are the persistence
 * contract.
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

@Entity
@Table(name = "RETENCIONES", schema = "CFDIAPP")
public class Retenciones implements Serializable {

	private static final long serialVersionUID = -4659624809415965781L;
	private Long idRetenciones;
	private Double version;
	private String folioInt;
	private Calendar fechaExp;
	private String cveRetenc;
	private String descRetenc;
	private EmisorRetenciones emisor;
	private ReceptorRetenciones receptor;
	private Periodo periodo;
	private Totales totales;
	private String serie;
	private String moneda;
	private Negocio negocio;
	/**
	 * A boxed Byte array mapped as a LOB. Each element may be null, and a primitive byte[] must be
	 * copied element by element to fill it.
	 */
	private Byte[] comprobanteXml;
	private String uuid;
	private String pathXML;
	private String pathPDF;
	private Integer estatus;
	private String categoriaComprobante;
	private Personalizacion personalizacion;
	private Byte[] retencionXmlCancelado;
	private Calendar fechaCancelacion;
	private String tipoComprobante;
	
	
	/**
	 * Each collection starts as an empty set, so a new, unsaved instance can take children without
	 * a null check. Passing null to a setter undoes that.
	 */
	private Set<ComplementosRet> complementoRet = new HashSet<ComplementosRet>(0);
	private Set<ValorCampoExtraRetenciones> comprobanteCamposExtra = new HashSet<ValorCampoExtraRetenciones>(0);
	private Set<RetencionesEtiqueta> retencionesEtiqueta = new HashSet<RetencionesEtiqueta>(0);
	private Set<RetencionesFirma> retencionesFirma = new HashSet<RetencionesFirma>(0);
	private Set<RetencionesLeyenda> retencionesLeyenda = new HashSet<RetencionesLeyenda>(0);
	private Set<DesgloseRetenciones> desgloseRetenciones = new HashSet<DesgloseRetenciones>();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDRETENCIONES", nullable = false)
	public Long getIdRetenciones() {
		return this.idRetenciones;
	}

	public void setIdRetenciones(Long idRetenciones) {
		this.idRetenciones = idRetenciones;
	}

	@Column(name = "VERSION")
	public Double getVersion() {
		return this.version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}

	@Column(name = "FOLIOINT")
	public String getFolioInt() {
		return this.folioInt;
	}

	public void setFolioInt(String folioInt) {
		this.folioInt = folioInt;
	}

	@Column(name = "FECHAEXP")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaExp() {
		return this.fechaExp;
	}

	public void setFechaExp(Calendar fechaExp) {
		this.fechaExp = fechaExp;
	}

	@Column(name = "CVERETENC", length = 20)
	public String getCveRetenc() {
		return this.cveRetenc;
	}

	public void setCveRetenc(String cveRetenc) {
		this.cveRetenc = cveRetenc;
	}

	@Column(name = "DESCRETENC")
	public String getDescRetenc() {
		return this.descRetenc;
	}

	public void setDescRetenc(String descRetenc) {
		this.descRetenc = descRetenc;
	}

	/**
	 * Cascade ALL on this many-to-one means that persisting, merging or removing this voucher
	 * applies the same operation to the referenced emitter. Removing the voucher therefore removes
	 * that emitter row too.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDEMISOR")
	public EmisorRetenciones getEmisor() {
		return this.emisor;
	}

	public void setEmisor(EmisorRetenciones emisor) {
		this.emisor = emisor;
	}

	/**
	 * The receiver follows the same cascade as the emitter: it is saved, merged and removed along
	 * with this voucher.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDRECEPTOR")
	public ReceptorRetenciones getReceptor() {
		return this.receptor;
	}

	public void setReceptor(ReceptorRetenciones receptor) {
		this.receptor = receptor;
	}

	/**
	 * The period follows the same cascade, so a new Periodo set here is inserted together with the
	 * voucher.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERIODO")
	public Periodo getPeriodo() {
		return this.periodo;
	}

	public void setPeriodo(Periodo periodo) {
		this.periodo = periodo;
	}

	/**
	 * Totals cascade the same way as the period.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDTOTALES")
	public Totales getTotales() {
		return this.totales;
	}

	public void setTotales(Totales totales) {
		this.totales = totales;
	}
	
	/**
	 * This is the inverse side: the child's retenciones property owns IDRETENCIONES, so a
	 * ComplementosRet added here without setting its retenciones stores no link. Cascade ALL saves
	 * and removes the children with the voucher, and eager fetch loads them on every read.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<ComplementosRet> getComplementoRet() {
		return this.complementoRet;
	}

	public void setComplementoRet(Set<ComplementosRet> complementoRet) {
		this.complementoRet = complementoRet;
	}

	/**
	 * Lazy, so the Negocio is fetched only on first access, which needs an open persistence
	 * context. Unlike the emitter, receiver, period and totals links, it does not cascade.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	
	/**
	 * Declared non-nullable, so a voucher without XML bytes is rejected. The blob(1M) definition
	 * applies only when the schema is generated from these mappings.
	 */
	@Lob
	@Column(name = "COMPROBANTEXML", nullable = false, columnDefinition = "blob(1M)")
	public Byte[] getComprobanteXml() {
		return this.comprobanteXml;
	}

	public void setComprobanteXml(Byte[] comprobanteXml) {
		this.comprobanteXml = comprobanteXml;
	}
	
	@Column(name = "UUID", length = 100)
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Column(name = "PATHXML", length = 500)
	public String getPathXML() {
		return this.pathXML;
	}

	public void setPathXML(String pathXML) {
		this.pathXML = pathXML;
	}

	@Column(name = "PATHPDF", length = 500)
	public String getPathPDF() {
		return this.pathPDF;
	}

	public void setPathPDF(String pathPDF) {
		this.pathPDF = pathPDF;
	}
	
	/**
	 * Eager and without cascade, so the Personalizacion must already be persisted on its own
	 * before it is referenced here.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONALIZACION")
	public Personalizacion getPersonalizacion() {
		return this.personalizacion;
	}

	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}
	
	/**
	 * Same inverse, cascading, eager arrangement as the complements. Each
	 * ValorCampoExtraRetenciones must reference this voucher through its retenciones property.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<ValorCampoExtraRetenciones> getComprobanteCamposExtra() {
		return this.comprobanteCamposExtra;
	}

	public void setComprobanteCamposExtra(Set<ValorCampoExtraRetenciones> comprobanteCamposExtra) {
		this.comprobanteCamposExtra = comprobanteCamposExtra;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<RetencionesEtiqueta> getRetencionesEtiqueta() {
		return this.retencionesEtiqueta;
	}

	public void setRetencionesEtiqueta(Set<RetencionesEtiqueta> retencionesEtiqueta) {
		this.retencionesEtiqueta = retencionesEtiqueta;
	}
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<RetencionesFirma> getRetencionesFirma() {
		return this.retencionesFirma;
	}

	public void setRetencionesFirma(Set<RetencionesFirma> retencionesFirma) {
		this.retencionesFirma = retencionesFirma;
	}
	
	/**
	 * Legend rows link back through RetencionesLeyenda.setRetenciones. With cascade ALL they are
	 * inserted when this voucher is persisted.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<RetencionesLeyenda> getRetencionesLeyenda() {
		return this.retencionesLeyenda;
	}

	public void setRetencionesLeyenda(Set<RetencionesLeyenda> retencionesLeyenda) {
		this.retencionesLeyenda = retencionesLeyenda;
	}
	
	@Column(name = "SERIE")
	public String getSerie() {
		return this.serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}
	
	@Column(name = "ESTATUS")
	public Integer getEstatus() {
		return this.estatus;
	}

	public void setEstatus(Integer estatus) {
		this.estatus = estatus;
	}
	
	@Column(name = "CATEGORIACOMPROBANTE", length = 50)
	public String getCategoriaComprobante() {
		return this.categoriaComprobante;
	}

	public void setCategoriaComprobante(String categoriaComprobante) {
		this.categoriaComprobante = categoriaComprobante;
	}
	
	@Column(name = "MONEDA", length = 40)
	public String getMoneda() {
		return this.moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}
	
	/**
	 * This set starts with default capacity, unlike the others, but it behaves the same way: it is
	 * owned by each child's retenciones property, cascaded and eagerly loaded.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "retenciones")
	public Set<DesgloseRetenciones> getDesgloseRetenciones() {
		return desgloseRetenciones;
	}

	public void setDesgloseRetenciones(Set<DesgloseRetenciones> desgloseRetenciones) {
		this.desgloseRetenciones = desgloseRetenciones;
	}
	
	@Column(name = "FECHACANCELACION")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaCancelacion() {
		return fechaCancelacion;
	}

	public void setFechaCancelacion(Calendar fechaCancelacion) {
		this.fechaCancelacion = fechaCancelacion;
	}
	
	/**
	 * Nullable, unlike the main XML column, so a voucher row can exist without cancellation XML.
	 */
	@Lob
	@Column(name = "RETENCIONXMLCANCELADO", nullable = true, columnDefinition = "blob(1M)")
	public Byte[] getRetencionXmlCancelado() {
		return this.retencionXmlCancelado;
	}

	public void setRetencionXmlCancelado(Byte[] retencionXmlCancelado) {
		this.retencionXmlCancelado = retencionXmlCancelado;
	}
	
	@Column(name = "TIPOCOMPROBANTE")
	public String getTipoComprobante() {
		return this.tipoComprobante;
	}

	public void setTipoComprobante(String tipoComprobante) {
		this.tipoComprobante = tipoComprobante;
	}
}
