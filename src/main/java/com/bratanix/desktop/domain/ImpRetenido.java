/*
 * Maps CFDIAPP.IMPRETENIDO rows recording a tax code, a base and an amount withheld, and a payment
 * type, each linked to a Totales and a Retenciones row. Both links load eagerly and cascade saves,
 * so persisting a new ImpRetenido with new parents stores those parents as well.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "IMPRETENIDO", schema = "CFDIAPP")
public class ImpRetenido implements Serializable {

	private static final long serialVersionUID = 1210415366914175262L;
	
	/**
	 * Null until the database assigns the IDENTITY value on insert.
	 */
	private Long idImpRetenido;
	private Double baseRet;
	private String impuesto;
	private Double montoRet;
	private String tipoPagoRet;
	
	private Totales totales;
	private Retenciones retenciones;

	public ImpRetenido() {
		
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDIMPRETENIDO", nullable=false)
	public Long getIdImpRetenido() {
		return idImpRetenido;
	}

	public void setIdImpRetenido(Long idImpRetenido) {
		this.idImpRetenido = idImpRetenido;
	}

	/**
	 * Precision 52 and scale 6 only shape generated DDL. The value itself is a Double, so decimal
	 * amounts such as 0.1 are held as binary approximations; the same applies to montoRet.
	 */
	@Column(name="BASERET",  precision = 52, scale = 6)
	public Double getBaseRet() {
		return baseRet;
	}

	public void setBaseRet(Double baseRet) {
		this.baseRet = baseRet;
	}

	/**
	 * Free-text tax code, with no check on its content here.
	 */
	@Column(name="IMPUESTO")
	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	@Column(name="MONTORET",  precision = 52, scale = 6)
	public Double getMontoRet() {
		return montoRet;
	}

	public void setMontoRet(Double montoRet) {
		this.montoRet = montoRet;
	}

	@Column(name="TIPOPAGORET")
	public String getTipoPagoRet() {
		return tipoPagoRet;
	}

	public void setTipoPagoRet(String tipoPagoRet) {
		this.tipoPagoRet = tipoPagoRet;
	}

	/**
	 * Eager with save/persist/merge/refresh cascading on both parents: saving this row persists them,
	 * and deleting it leaves them in place.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name="IDTOTALES")
	public Totales getTotales() {
		return totales;
	}

	public void setTotales(Totales totales) {
		this.totales = totales;
	}

	/**
	 * Uses the same fetch and cascade as totales. The two foreign keys are independent, and either
	 * may be left null.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name="IDRETENCIONES")
	public Retenciones getRetenciones() {
		return retenciones;
	}

	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}
}
