/*
 * Links one Retenciones voucher to one Leyenda with a text value and records who last changed it.
 * It is the owning side of the voucher's retencionesLeyenda set: the IDRETENCIONES foreign key is
 * written from this object's retenciones property.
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
@Table(name = "RETENCIONESLEYENDA", schema = "CFDIAPP")
public class RetencionesLeyenda implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRetencionesLeyenda;
	private Retenciones retenciones;
	private Leyenda leyenda;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDRETENCIONESTELEYENDA", nullable = false)
	public Long getIdRetencionesLeyenda() {
		return this.idRetencionesLeyenda;
	}

	public void setIdRetencionesLeyenda(Long idRetencionesLeyenda) {
		this.idRetencionesLeyenda = idRetencionesLeyenda;
	}

	/**
	 * A lazy back-reference. It must be set before persisting, or the row is stored with no
	 * voucher.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRETENCIONES")
	public Retenciones getRetenciones() {
		return this.retenciones;
	}

	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * The Leyenda is loaded eagerly with each row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDLEYENDA")
	public Leyenda getLeyenda() {
		return this.leyenda;
	}

	public void setLeyenda(Leyenda leyenda) {
		this.leyenda = leyenda;
	}

	@Column(name = "VALOR")
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Serves as the optimistic-lock version. The provider sets this timestamp on each update and
	 * checks it in the update's condition, so saving a stale copy fails instead of overwriting a
	 * newer change. A value set by hand can trigger that failure.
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
