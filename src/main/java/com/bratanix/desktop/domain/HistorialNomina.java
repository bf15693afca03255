/*
 * Maps one stored record in CFDIAPP.HISTORIALNOMINA: a name, date and amount for a Negocio, XML
 * and PDF bytes, a uuid, an integer status code, the series used, and cancellation XML, PDF and
 * date. New instances start with tipo set to COMPROBANTE_ACTIVO. HistorialNominaFecha and
 * HistorialNominaInfoComprobante both reference this entity through the IDHISTORIALNOMINA column.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "HISTORIALNOMINA", schema = "CFDIAPP")
public class HistorialNomina implements Serializable {

	private static final long serialVersionUID = 5713947619077259601L;
	/**
	 * Status values for tipo: 0 for an active record and 1 for a cancelled one.
	 */
	public static final Integer COMPROBANTE_ACTIVO = 0;
	public static final Integer COMPROBANTE_CANCELADO = 1;
	/**
	 * Held as a String, unlike the two Integer status constants above.
	 */
	public static final String COMPROBANTE_MIGRADO = "3";
	
	private Long idHistorialNomina;
	private Negocio negocio;
	private String nombreCompleto;
	private Calendar fecha;
	private Double monto;
	/**
	 * The documents are boxed Byte arrays, so a primitive byte[] must be converted element by
	 * element before it is set.
	 */
	private Byte [] xml;
	private Byte [] pdf;
	private String uuid;
	private Integer tipo;
	private String serieUtilizada;
	private Byte [] xmlCancelacion;
	private Byte [] pdfCancelacion;
	private Calendar fechaCancelacion;

	public HistorialNomina() {
		// Defaults to 0, so a record saved without an explicit status counts as active.
		this.tipo = COMPROBANTE_ACTIVO;
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDHISTORIALNOMINA", nullable=false)
	public Long getIdHistorialNomina() {
		return idHistorialNomina;
	}

	public void setIdHistorialNomina(Long idHistorialNomina) {
		this.idHistorialNomina = idHistorialNomina;
	}

	/**
	 * Every operation except remove is cascaded, so deleting this row leaves the shared Negocio in place.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, fetch=FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name="IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name="NOMBRECOMPLETO")
	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	/**
	 * The DATE temporal type keeps only the calendar day, so any time of day in the Calendar is
	 * dropped on storage.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECHA")
	public Calendar getFecha() {
		return fecha;
	}

	public void setFecha(Calendar fecha) {
		this.fecha = fecha;
	}

	@Column(name="MONTO")
	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}

	/**
	 * The columnDefinition sizes the BLOB at 1M in generated DDL, against 6M for the PDF below.
	 * Content larger than the column cannot be stored.
	 */
	@Lob
	@Column(name="FACTURAXML", columnDefinition="blob(1M)")
	public Byte[] getXml() {
		return xml;
	}

	public void setXml(Byte[] xml) {
		this.xml = xml;
	}

	@Lob
	@Column(name="FACTURAPDF", columnDefinition="blob(6M)")
	public Byte[] getPdf() {
		return pdf;
	}

	public void setPdf(Byte[] pdf) {
		this.pdf = pdf;
	}

	@Column(name="uuid")
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Column(name="tipo")
	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	@Column(name="serie_utilizada")
	public String getSerieUtilizada() {
		return serieUtilizada;
	}

	public void setSerieUtilizada(String serieUtilizada) {
		this.serieUtilizada = serieUtilizada;
	}

	/**
	 * The cancellation documents use the same 1M and 6M column sizes as the originals.
	 */
	@Lob
	@Column(name="xml_cancelacion", columnDefinition="blob(1M)")
	public Byte[] getXmlCancelacion() {
		return xmlCancelacion;
	}

	public void setXmlCancelacion(Byte[] xmlCancelacion) {
		this.xmlCancelacion = xmlCancelacion;
	}

	@Lob
	@Column(name="pdf_cancelacion", columnDefinition="blob(6M)")
	public Byte[] getPdfCancelacion() {
		return pdfCancelacion;
	}

	public void setPdfCancelacion(Byte[] pdfCancelacion) {
		this.pdfCancelacion = pdfCancelacion;
	}

	/**
	 * As with fecha, only the day is kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="fecha_cancelacion")
	public Calendar getFechaCancelacion() {
		return fechaCancelacion;
	}

	public void setFechaCancelacion(Calendar fechaCancelacion) {
		this.fechaCancelacion = fechaCancelacion;
	}
	
}
