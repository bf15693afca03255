/*
 * JPA entity for CFDIAPP.COMPROBANTECREDITO, recording the credit terms of a payment: planned and
 * actual payment dates, a settled flag, and a percentage and legend for payment conditions. It
 * also carries the last-modifier id and a modification timestamp that is the optimistic-lock
 * version. It declares no associations of its own, and all state goes through the annotated
 * getters.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "COMPROBANTECREDITO", schema = "CFDIAPP")
public class ComprobanteCredito implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idComprobanteCredito;
	/**
	 * Each field is a boxed type, so a NULL column loads as null rather than failing as it would
	 * for a primitive. On a new instance, null also means not yet set.
	 */
	private Calendar fechaRealPago;
	private Calendar fechaPlaneadaPago;
	private Boolean liquidado;
	private Double porcentajePagareCondicionesPago;
	private String leyendaCondicionesPago;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTECREDITO", nullable = false)
	public Long getIdComprobanteCredito() {
		return idComprobanteCredito;
	}
	public void setIdComprobanteCredito(Long idComprobanteCredito) {
		this.idComprobanteCredito = idComprobanteCredito;
	}
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date, unlike the DATE mapping used for
	 * employment start dates.
	 */
	@Column(name = "FECHAREALPAGO")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaRealPago() {
		return fechaRealPago;
	}
	public void setFechaRealPago(Calendar fechaRealPago) {
		this.fechaRealPago = fechaRealPago;
	}
	
	@Column(name = "FECHAPLANEADAPAGO")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaPlaneadaPago() {
		return fechaPlaneadaPago;
	}
	public void setFechaPlaneadaPago(Calendar fechaPlaneadaPago) {
		this.fechaPlaneadaPago = fechaPlaneadaPago;
	}
	/**
	 * Boolean allows three states: true, false and null when the column is empty. Callers testing
	 * it with an unboxing if-statement will get a NullPointerException on null.
	 */
	@Basic
	@Column(name = "LIQUIDADO")
	public Boolean getLiquidado() {
		return liquidado;
	}
	public void setLiquidado(Boolean liquidado) {
		this.liquidado = liquidado;
	}
	
	/**
	 * The columnDefinition text is copied verbatim into generated DDL, so schema generation works
	 * only on a database that accepts the type name "long varchar".
	 */
	@Column(name = "LEYENDACONDICIONESPAGO", columnDefinition = "long varchar")
	public String getLeyendaCondicionesPago() {
		return leyendaCondicionesPago;
	}
	public void setLeyendaCondicionesPago(String leyendaCondicionesPago) {
		this.leyendaCondicionesPago = leyendaCondicionesPago;
	}
	
	/**
	 * Precision and scale affect generated DDL only; the Java value is a binary double. For
	 * example, 12.5 round-trips exactly, while 0.1 is held as its nearest double.
	 */
	@Column(name = "PORCENTAJEPAGARECONDICIONESPAGO", precision = 52, scale = 6)
	public Double getPorcentajePagareCondicionesPago() {
		return porcentajePagareCondicionesPago;
	}
	public void setPorcentajePagareCondicionesPago(Double porcentajePagareCondicionesPago) {
		this.porcentajePagareCondicionesPago = porcentajePagareCondicionesPago;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	/**
	 * Version attribute: the provider sets it on update and rejects a write made from a stale
	 * copy.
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
