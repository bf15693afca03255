/*
 * Maps one row of NOMINACOMPROBANTE: a payroll receipt with its pay period dates, bank data,
 * series and folio, UUID, status, amounts and the stored XML documents. It points to a
 * Comprobante, a Negocio, a MetodoPago and an EmpleadoNomina. It owns two child sets, overtime
 * entries and incapacity entries, and each child row carries the foreign key back to this receipt.
 * The identifier mapping sits on a getter, so Hibernate reads and writes every column through
 * these getters and setters. Annotations therefore belong on the getters, and renaming an accessor
 * changes the mapping.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name="NOMINACOMPROBANTE", schema="CFDIAPP")
public class NominaComprobante implements Serializable{

	private static final long serialVersionUID = -3089643963018485064L;

	private Long idNominaComprobante;
	private Double version;
	private Calendar fechaPago;
	private Calendar fechaIniPago;
	private Calendar fechaFinPago;
	private Double numDiasPagados;
	private String clabe;
	private Integer banco;
	private String serie;
	private String folio;
	private Calendar fechaEmision;
	private String uuid;
	private Integer estatus;
	private Double subTotal;
	private Double total;
	private MetodoPago metodoPago;
	private Byte[] nominaXml;
	private Byte[] nominaXmlCancelado;
	private Calendar fechaCancelacion;
	private String pathXML;
	private String pathPDF;
	private Double descuento;
	private Comprobante idComprobante;
	private Negocio negocio;
	private EmpleadoNomina empleadoNomina;
	//Relaciones uno a muchos
	private Set<HExtra> hExtra = new HashSet<HExtra>(0);
	/**
	 * Both child sets start empty rather than null, so children can be added to a new receipt
	 * right away; the setters can still replace a set with any other value.
	 */
	private Set<IncapacidadNomina> incapacidadNomina = new HashSet<IncapacidadNomina>(0);
	
	public NominaComprobante(){}
	
	/**
	 * The database generates the key on insert, so it is null until the receipt has been
	 * persisted.
	 */
	@Id 
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "IDNOMINACOMPROBANTE", nullable = false)
	public Long getIdNominaComprobante() {
		return idNominaComprobante;
	}

	public void setIdNominaComprobante(Long idNominaComprobante) {
		this.idNominaComprobante = idNominaComprobante;
	}
	
	@Column(name="VERSION")
	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}
	
	/**
	 * DATE keeps only the calendar day of fechaPago, fechaIniPago and fechaFinPago and drops any
	 * time of day set on the Calendar.
	 */
	@Temporal (javax.persistence.TemporalType.DATE)
	@Column(name = "FECHAPAGO")
	public Calendar getFechaPago() {
		return fechaPago;
	}

	public void setFechaPago(Calendar fechaPago) {
		this.fechaPago = fechaPago;
	}

	@Temporal (javax.persistence.TemporalType.DATE)
	@Column(name = "FECHAINIPAGO")
	public Calendar getFechaIniPago() {
		return fechaIniPago;
	}

	public void setFechaIniPago(Calendar fechaIniPago) {
		this.fechaIniPago = fechaIniPago;
	}

	@Temporal (javax.persistence.TemporalType.DATE)
	@Column(name = "FECHAFINPAGO")
	public Calendar getFechaFinPago() {
		return fechaFinPago;
	}

	public void setFechaFinPago(Calendar fechaFinPago) {
		this.fechaFinPago = fechaFinPago;
	}

	/**
	 * Held as a Double, so a fractional count of paid days such as 7.5 can be stored.
	 */
	@Column(name="NUMDIASPAGADOS")
	public Double getNumDiasPagados() {
		return numDiasPagados;
	}

	public void setNumDiasPagados(Double numDiasPagados) {
		this.numDiasPagados = numDiasPagados;
	}

	@Column(name="CLABE")
	public String getClabe() {
		return clabe;
	}

	public void setClabe(String clabe) {
		this.clabe = clabe;
	}

	@Column(name="BANCO")
	public Integer getBanco() {
		return banco;
	}

	public void setBanco(Integer banco) {
		this.banco = banco;
	}
	
	/**
	 * Saving, merging, refreshing or detaching this record also does so to the linked Comprobante;
	 * removal is not cascaded, since other rows may still reference it.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getIdComprobante() {
		return idComprobante;
	}

	public void setIdComprobante(Comprobante idComprobante) {
		this.idComprobante = idComprobante;
	}

	/**
	 * The business is loaded together with the receipt, and the join column allows a receipt that
	 * has no business.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDNEGOCIO", unique = false, nullable = true)
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * This set is the inverse side of the link because the IncapacidadNomina rows hold the key, so
	 * each child's nominaComprobante must point here for the child to be saved as linked. Every
	 * operation cascades to the children, removal included, and the children load together with
	 * the receipt.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "nominaComprobante")
	public Set<IncapacidadNomina> getIncapacidadNomina() {
		return incapacidadNomina;
	}

	public void setIncapacidadNomina(Set<IncapacidadNomina> incapacidadNomina) {
		this.incapacidadNomina = incapacidadNomina;
	}

	/**
	 * Mapped like the incapacity set, so deleting the receipt also deletes its HExtra rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "nominaComprobante")
	public Set<HExtra> gethExtra() {
		return hExtra;
	}

	public void sethExtra(Set<HExtra> hExtra) {
		this.hExtra = hExtra;
	}

	@Column(name = "SERIE", unique = false, nullable = true, length = 25)
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "FOLIO", unique = false, nullable = true, length = 20)
	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	/**
	 * Unlike the pay dates, the issue date is stored as a timestamp and keeps the time of day.
	 */
	@Column(name = "FECHAEMISION", unique = false, nullable = true)
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	public Calendar getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(Calendar fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	/**
	 * The column holds up to 100 characters; nothing here generates or checks the value.
	 */
	@Column(name = "UUID", unique = false, nullable = true, length = 100)
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Column(name = "ESTATUS", unique = false, nullable = true)
	public Integer getEstatus() {
		return estatus;
	}

	public void setEstatus(Integer estatus) {
		this.estatus = estatus;
	}

	/**
	 * Precision and scale describe the column for schema generation; in memory the amount is a
	 * Double.
	 */
	@Column(name = "SUBTOTAL", unique = false, nullable = true, precision = 52, scale = 6)
	public Double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(Double subTotal) {
		this.subTotal = subTotal;
	}

	@Column(name = "TOTAL", unique = false, nullable = true, precision = 52, scale = 6)
	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	/**
	 * Loaded lazily, so reading its fields after the Hibernate session has closed raises a lazy
	 * initialization error.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDMETODOPAGO")
	public MetodoPago getMetodoPago() {
		return metodoPago;
	}

	public void setMetodoPago(MetodoPago metodoPago) {
		this.metodoPago = metodoPago;
	}

	/**
	 * Stored as a boxed Byte array in a blob column of up to 1M that is declared not null, while
	 * the cancellation XML that follows may be null.
	 */
	@Lob
	@Column(name = "NOMINAXML", nullable = false,columnDefinition = "blob(1M)")
	public Byte[] getNominaXml() {
		return nominaXml;
	}

	public void setNominaXml(Byte[] nominaXml) {
		this.nominaXml = nominaXml;
	}

	@Lob
	@Column(name = "NOMINAXMLCANCELADO", nullable = true,columnDefinition = "blob(1M)")
	public Byte[] getNominaXmlCancelado() {
		return nominaXmlCancelado;
	}

	public void setNominaXmlCancelado(Byte[] nominaXmlCancelado) {
		this.nominaXmlCancelado = nominaXmlCancelado;
	}

	@Column(name = "FECHACANCELACION", unique = false, nullable = true)
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	public Calendar getFechaCancelacion() {
		return fechaCancelacion;
	}

	public void setFechaCancelacion(Calendar fechaCancelacion) {
		this.fechaCancelacion = fechaCancelacion;
	}

	/**
	 * Only the path text is stored here, up to 500 characters.
	 */
	@Column(name = "PATHXML", length = 500)
	public String getPathXML() {
		return pathXML;
	}

	public void setPathXML(String pathXML) {
		this.pathXML = pathXML;
	}

	@Column(name = "PATHPDF", length = 500)
	public String getPathPDF() {
		return pathPDF;
	}

	public void setPathPDF(String pathPDF) {
		this.pathPDF = pathPDF;
	}
	
	@Column(name="DESCUENTO", precision = 52, scale = 6)
	public Double getDescuento() {
		return descuento;
	}

	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

	/**
	 * Also cascades every operation except removal, so deleting this receipt leaves the
	 * EmpleadoNomina it points to in place.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "EMPLEADONOMINA")
	public EmpleadoNomina getEmpleadoNomina() {
		return empleadoNomina;
	}

	public void setEmpleadoNomina(EmpleadoNomina empleadoNomina) {
		this.empleadoNomina = empleadoNomina;
	}
}
