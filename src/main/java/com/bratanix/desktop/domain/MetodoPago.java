/*
 * Persists a payment method tied to one Negocio in CFDIAPP.METODOPAGO, and also holds text
 * constants for payment-method labels. Each row carries an audit user id and a timestamp that
 * doubles as the optimistic-lock version, so of two sessions saving the same stale copy, only the
 * first succeeds. The Negocio relation loads eagerly and has no cascade, so the Negocio must
 * already be persisted when a payment method that points at it is saved.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Basic;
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
@Table(name = "METODOPAGO", schema = "CFDIAPP")
public class MetodoPago implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idMetodoPago;
	private String descripcion;
	private Boolean cuentaActiva;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	// Relations
	private Negocio negocio;
	// Constantes CFDI
	public static final String TIPO_METODO_PAGO_EFECTIVO = "Efectivo";
	public static final String TIPO_METODO_PAGO_CHEQUE = "Cheque";
	public static final String TIPO_METODO_PAGO_TRANSFERENCIA = "Transferencia";
	public static final String TIPO_METODO_PAGO_DEPOSITO = "Depósito en cuenta";
	public static final String TIPO_METODO_PAGO_TARJETA = "Pago con tarjeta";
	public static final String TIPO_METODO_PAGO_OTRO = "Otro";
	public static final String TIPO_METODO_PAGO_NO_IDENTIFICADO = "No Identificado";
	
	/**
	 * This value is the first element of METODO_PAGO. The array therefore holds a version tag at
	 * index 0, and the code-and-label entries start at index 1; anything listing the options from
	 * index 0 would show "V2" as a choice.
	 */
	public static final String VERSION = "V2";
	/**
	 * Every entry after the first is a code, "= " and a label, so the code is the text before the
	 * first "=". For example, "04" comes from "04= Tarjeta de crédito".
	 */
	public static final String[] METODO_PAGO = { 
		                                         VERSION,
	                                             "01= Efectivo", 
	                                             "02= Cheque nominativo", 
	                                             "03= Transferencia electrónica de fondos", 
	                                             "04= Tarjeta de crédito", 
	                                             "05= Monederos electrónicos", 
	                                             "06= Dinero electrónico", 
	                                             "08= Vales de despensa", 
	                                             "28= Tarjeta de Débito", 
	                                             "29= Tarjeta de Servicio", 
	                                             "99= Otros", 
	                                             "NA= No aplica" };
	public MetodoPago() {
	}

	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDMETODOPAGO", nullable = false)
	public Long getIdMetodoPago() {
		return idMetodoPago;
	}

	public void setIdMetodoPago(Long idMetodoPago) {
		this.idMetodoPago = idMetodoPago;
	}

	@Column(name = "DESCRIPCION", length = 300)
	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Basic
	@Column(name = "CUENTAACTIVA")
	public Boolean getCuentaActiva() {
		return cuentaActiva;
	}

	public void setCuentaActiva(Boolean cuentaActiva) {
		this.cuentaActiva = cuentaActiva;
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

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	
}
