/*
 * Stores the value one Columna takes within one ComprobanteConcepto, as a row of
 * CFDIAPP.COLUMNACOMPROBANTE that holds both foreign keys and the text. The column definition is
 * fetched eagerly with each value, while the concept is fetched lazily, and a version timestamp
 * guards concurrent edits.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "COLUMNACOMPROBANTE", schema = "CFDIAPP")
public class ColumnaComprobante {

	private Long idColumnaComprobante;
	private ComprobanteConcepto comprobanteConcepto;
	private Columna columna;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOLUMNACOMPROBANTE", nullable = false)
	public Long getIdColumnaComprobante() {
		return idColumnaComprobante;
	}

	public void setIdColumnaComprobante(Long idColumnaComprobante) {
		this.idColumnaComprobante = idColumnaComprobante;
	}

	/**
	 * Owning side of the concept link: the foreign key is written from this property, so it must
	 * be set before persisting for the row to point at its concept.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCOMPROBANTECONEPTO")
	public ComprobanteConcepto getComprobanteConcepto() {
		return comprobanteConcepto;
	}

	public void setComprobanteConcepto(
			ComprobanteConcepto comprobanteConcepto) {
		this.comprobanteConcepto = comprobanteConcepto;
	}

	/**
	 * Eager, so the column definition comes loaded with every value and stays readable after the
	 * persistence context closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCOLUMNA")
	public Columna getColumna() {
		return columna;
	}

	public void setColumna(Columna columna) {
		this.columna = columna;
	}

	/**
	 * The 500-character length only affects the generated schema; it is not checked in Java.
	 */
	@Column(name = "VALOR",length=500)
	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The provider updates this timestamp on each write and rejects an update made from an
	 * outdated copy.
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
