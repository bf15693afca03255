/*
 * Maps CFDIAPP.HISTORIALNOMINAINFOCOMPROBANTE, which adds a series, folio, payment date and
 * paid-day count to a linked HistorialNomina. Because the link cascades saves, storing a row that
 * points at a new HistorialNomina also stores that parent.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "HISTORIALNOMINAINFOCOMPROBANTE", schema = "CFDIAPP")
public class HistorialNominaInfoComprobante implements Serializable {

	private static final long serialVersionUID = 1568738169949677604L;
	
	/**
	 * Assigned by the database on insert and null before that.
	 */
	private Long idHistorialNominaInfoComprobante;
	private HistorialNomina historialNomina;
	private String serie;
	private String folio;
	private Calendar fechaPago;
	private Double numDiasPagados;

	public HistorialNominaInfoComprobante() {
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDHISTORIALNOMINAINFOCOMPROBANTE", nullable=false)
	public Long getIdHistorialNominaInfoComprobante() {
		return idHistorialNominaInfoComprobante;
	}

	public void setIdHistorialNominaInfoComprobante(Long idHistorialNominaInfoComprobante) {
		this.idHistorialNominaInfoComprobante = idHistorialNominaInfoComprobante;
	}

	/**
	 * Lazy, cascading save, persist, merge and refresh; removing this row leaves the linked
	 * HistorialNomina in place. Access it inside a session.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name="IDHISTORIALNOMINA")
	public HistorialNomina getHistorialNomina() {
		return historialNomina;
	}

	public void setHistorialNomina(HistorialNomina historialNomina) {
		this.historialNomina = historialNomina;
	}

	/**
	 * Series and folio are free text with the provider's default column length of 255.
	 */
	@Column(name="SERIE")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name="FOLIO")
	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	/**
	 * Stored as DATE, so the time part of the Calendar is discarded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECHAPAGO")
	public Calendar getFechaPago() {
		return fechaPago;
	}

	public void setFechaPago(Calendar fechaPago) {
		this.fechaPago = fechaPago;
	}

	/**
	 * A Double, so fractional days can be recorded, such as 7.5 for seven and a half days. Null
	 * means no value was set.
	 */
	@Column(name="NUMDIASPAGADOS")
	public Double getNumDiasPagados() {
		return numDiasPagados;
	}

	public void setNumDiasPagados(Double numDiasPagados) {
		this.numDiasPagados = numDiasPagados;
	}
}
