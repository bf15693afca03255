/*
 * Records a firma code for a Negocio in CFDIAPP.NEGOCIOFIRMAAUTORIZACION, with the Negocio loaded
 * lazily through IDNEGOCIO.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "NEGOCIOFIRMAAUTORIZACION", schema = "CFDIAPP")
public class NegocioFirmaAutorizacion implements Serializable {

	private static final long serialVersionUID = 4648779286686466284L;

	/**
	 * These are the codes for firma. getFirma returns a nullable Integer and nothing here limits
	 * it to 0, 1 or 2, so comparing it with these constants needs a null check before unboxing.
	 */
	public static final int FIRMA_AUTORIZADO = 0;
	public static final int FIRMA_SIN_AUTORIZAR = 1;
	public static final int FIRMA_AUTORIZADO_FYA = 2;
	
	// ## Campos ##
	private Long idNegocioFirmaAutorizacion;
	private Negocio negocio;
	private Integer firma;
	
	public NegocioFirmaAutorizacion() {}

	
	
	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDFIRMAAUTORIZACION", nullable = false)
	public Long getIdNegocioFirmaAutorizacion() {
		// The identifier column is IDFIRMAAUTORIZACION, which does not match the property name.
		// Native SQL must use that column name, while HQL uses idNegocioFirmaAutorizacion.
		return idNegocioFirmaAutorizacion;
	}
	
	public void setIdNegocioFirmaAutorizacion(Long idNegocioFirmaAutorizacion) {
		this.idNegocioFirmaAutorizacion = idNegocioFirmaAutorizacion;
	}

	
	// ## Relationships ##
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	
	
	@Column(name = "FIRMA")
	public Integer getFirma() {
		return firma;
	}

	public void setFirma(Integer firma) {
		this.firma = firma;
	}

}
