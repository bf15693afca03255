/*
 * Maps a row of CFDIAPP.INCAPACIDADNOMINA that holds the day count, a type code and a discount for
 * a NominaComprobante. Unlike Incapacidad, these values are numeric rather than text. There is no
 * ordering and no version column, so concurrent updates are not detected by optimistic locking.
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

/**
 * POJO for INCAPACIDADNOMINA
 * Opera sobre la tabla INCAPACIDADNOMINA
 */
@Entity
@Table(name="INCAPACIDADNOMINA", schema="CFDIAPP" )
public class IncapacidadNomina implements Serializable {

	private static final long serialVersionUID = 2179467654430443990L;
	private Long idIncapacidadNomina;//IDINCAPACIDADNOMINA
	/**
	 * A Double allows fractional days such as 1.5. It is a nullable wrapper, so unboxing it
	 * directly to a primitive fails when the value is null.
	 */
	private Double diasIncapacidad;//DIASINCAPACIDAD
	/**
	 * Numeric type code. The meaning of each code is not defined in this class.
	 */
	private Integer tipoIncapacidad;//TIPOINCAPACIDAD
	/**
	 * Binary floating point, so decimal amounts may not be exact; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Round the value before showing or comparing amounts.
	 */
	private Double descuento;//DESCUENTO
	private NominaComprobante nominaComprobante;//IDNOMINACOMPROBANTE
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDINCAPACIDADNOMINA", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdIncapacidadNomina() {
		return idIncapacidadNomina;
	}
	public void setIdIncapacidadNomina(Long idIncapacidadNomina) {
		this.idIncapacidadNomina = idIncapacidadNomina;
	}
	@Column(name="DIASINCAPACIDAD", unique=false, nullable=true, insertable=true, updatable=true)
	public Double getDiasIncapacidad() {
		return diasIncapacidad;
	}
	public void setDiasIncapacidad(Double diasIncapacidad) {
		this.diasIncapacidad = diasIncapacidad;
	}
	@Column(name="TIPOINCAPACIDAD", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getTipoIncapacidad() {
		return tipoIncapacidad;
	}
	public void setTipoIncapacidad(Integer tipoIncapacidad) {
		this.tipoIncapacidad = tipoIncapacidad;
	}
	@Column(name="DESCUENTO", unique=false, nullable=true, insertable=true, updatable=true)
	public Double getDescuento() {
		return descuento;
	}
	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}
	
	/**
	 * LAZY asks the provider to defer loading the comprobante until it is first accessed. Reaching
	 * it after the persistence context has closed depends on provider behaviour. The join column
	 * is nullable.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IDNOMINACOMPROBANTE", unique=false, nullable=true)
	public NominaComprobante getNominaComprobante() {
		return nominaComprobante;
	}
	public void setNominaComprobante(NominaComprobante nominaComprobante) {
		this.nominaComprobante = nominaComprobante;
	}
	
	
}
