/*
 * Maps rows of CFDIAPP.ESTRUCTURAMONEDA to a JPA entity. Each row holds a three-character key,
 * name fields, singular and plural labels, a tipoCambio value, an integer status and a lazily
 * loaded link to one Negocio. The mapping annotations sit on the getters, so the provider reads
 * and writes state through these accessors.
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
@Table(name = "ESTRUCTURAMONEDA", schema = "CFDIAPP")

public class EstructuraMoneda implements Serializable {
	
	private static final long serialVersionUID = 1474137806109056916L;
	
	private Long idEstructuraMoneda;
	private String claveInternacional;
	private String nombreMoneda;
	private String tipoMonedaSingular;
	private String tipoMonedaPlural;
	private Double tipoCambio;
	private Negocio negocio;
	private Integer status;

	/**
	 * The database identity column supplies this value, so it stays null on a new instance until
	 * the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)  
	@Column(name = "IDESTRUCTURAMONEDA", nullable = false)
	public Long getIdEstructuraMoneda() {
		return idEstructuraMoneda;
	}

	public void setIdEstructuraMoneda(Long idEstructuraMoneda) {
		this.idEstructuraMoneda = idEstructuraMoneda;
	}

	/**
	 * The length of 3 exists only in the mapping; the setter does not check it, so a longer value
	 * is caught, if at all, only when the row is written.
	 */
	@Column(name = "CLAVEINTERNACIONAL", length=3)
	public String getClaveInternacional() {
		return claveInternacional;
	}

	public void setClaveInternacional(String claveInternacional) {
		this.claveInternacional = claveInternacional;
	}

	@Column(name = "NOMBREMONEDA")
	public String getNombreMoneda() {
		return nombreMoneda;
	}

	public void setNombreMoneda(String nombreMoneda) {
		this.nombreMoneda = nombreMoneda;
	}

	/**
	 * Held as a Double, so the value is binary floating point; precision 52 and scale 6 describe
	 * the column, and no rounding happens here.
	 */
	@Column(name = "TIPOCAMBIO", precision = 52 , scale = 6)
	public Double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(Double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}
	
	/**
	 * Lazy fetch means a loaded instance may hold an uninitialized reference, so reading Negocio
	 * fields needs an open persistence context.
	 */
	@ManyToOne( fetch= FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name = "STATUS")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "TIPOMONEDASINGULAR")
	public String getTipoMonedaSingular() {
		return tipoMonedaSingular;
	}

	public void setTipoMonedaSingular(String tipoMonedaSingular) {
		this.tipoMonedaSingular = tipoMonedaSingular;
	}

	@Column(name = "TIPOMONEDAPLURAL")
	public String getTipoMonedaPlural() {
		return tipoMonedaPlural;
	}

	public void setTipoMonedaPlural(String tipoMonedaPlural) {
		this.tipoMonedaPlural = tipoMonedaPlural;
	}
	
}
