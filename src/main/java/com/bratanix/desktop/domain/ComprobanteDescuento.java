/*
 * JPA entity for CFDIAPP.COMPROBANTEDESCUENTO, linking one Comprobante to one Descuento per row.
 * It has its own generated key rather than a composite one, and nothing here makes a pair unique,
 * so the same pairing can be stored twice. Loading a row fetches its Descuento at once, but leaves
 * the Comprobante as a lazy reference.
 */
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

@Entity
@Table(name = "COMPROBANTEDESCUENTO", schema = "CFDIAPP")
public class ComprobanteDescuento implements Serializable {

	/**
	 * Fixed serialVersionUID: serialized instances stay readable across builds only while the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 6413451028894930801L;
	private Long idComprobanteDescuento;
	private Comprobante comprobante;
	private Descuento descuento;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTEDESCUENTO", nullable = false)
	public Long getIdComprobanteDescuento() {
		return idComprobanteDescuento;
	}

	public void setIdComprobanteDescuento(Long idComprobanteDescuento) {
		this.idComprobanteDescuento = idComprobanteDescuento;
	}
	
	/**
	 * Lazy: the Comprobante is loaded on first access and needs an open session then.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return comprobante;
	}
	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}
	
	
	/**
	 * Eager: every query returning these rows also loads each Descuento, in a join or an extra
	 * select.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDESCUENTO")
	public Descuento getDescuento() {
		return descuento;
	}
	
	public void setDescuento(Descuento descuento) {
		this.descuento = descuento;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Optimistic-lock version; a concurrent change to the same row makes the later update fail.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	
}
