/*
 * Maps one row of PAGOPARCIALIDAD: a partial payment against a Comprobante, with its sequence
 * number, amount, payment date, stored XML and who last changed it. The modification timestamp
 * doubles as the optimistic-lock version, so Hibernate refreshes it on each update and rejects an
 * update made from a stale copy. The mapping sits on the getters, so Hibernate goes through them.
 */
package com.bratanix.desktop.domain;

import java.util.Calendar;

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
import javax.persistence.Version;

import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "PAGOPARCIALIDAD", schema = "CFDIAPP")
public class PagoParcialidad implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long idPagoParcialidad;
	private Comprobante comprobante;
	private Integer numeroParcialidad;
	private Double cantidad;
	private Calendar fechaPagoParcialidad;
	private Byte[] comprobanteXml;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	public PagoParcialidad() {
	}

	@Id 
	@GeneratedValue(strategy = GenerationType.IDENTITY)

    @Column(name = "IDPAGOPARCIALIDAD", nullable = false)
	public Long getIdPagoParcialidad() {
		return this.idPagoParcialidad;
	}

	public void setIdPagoParcialidad(Long idPagoParcialidad) {
		this.idPagoParcialidad = idPagoParcialidad;
	}

	/**
	 * The parent receipt is loaded lazily, and the join column allows a payment that has no
	 * receipt.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	@Column(name = "NUMEROPARCIALIDAD")
	public Integer getNumeroParcialidad() {
		return this.numeroParcialidad;
	}

	public void setNumeroParcialidad(Integer numeroParcialidad) {
		this.numeroParcialidad = numeroParcialidad;
	}

	@Column(name = "CANTIDAD", precision = 52, scale = 0)
	public Double getCantidad() {
		return this.cantidad;
	}

	public void setCantidad(Double cantidad) {
		this.cantidad = cantidad;
	}

	/**
	 * Excluded from optimistic locking, so changing only the XML does not advance the version
	 * timestamp; the blob column is declared not null.
	 */
	@Lob
	@Column(name = "COMPROBANTEXML", nullable = false,columnDefinition = "blob(1M)")
	@OptimisticLock(excluded = true)
	public Byte[] getComprobanteXml() {
		return this.comprobanteXml;
	}

	public void setComprobanteXml(Byte[] comprobanteXml) {
		this.comprobanteXml = comprobanteXml;
	}

	@Column(name = "FECHAPAGOPARCIALIDAD")
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	public Calendar getFechaPagoParcialidad() {
		return fechaPagoParcialidad;
	}

	public void setFechaPagoParcialidad(Calendar fechaPagoParcialidad) {
		this.fechaPagoParcialidad = fechaPagoParcialidad;
	}
	
	/**
	 * Mapped as a plain number, not as a relation to another entity.
	 */
	@Column(name="ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Hibernate sets this timestamp when the row is saved and compares it in each update. If
	 * another session has changed the row since it was read, the update fails with a stale-state
	 * error instead of overwriting.
	 */
	@Column(name = "FECHAMODIFICACION", unique = false, nullable = true)
	@Temporal (javax.persistence.TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
