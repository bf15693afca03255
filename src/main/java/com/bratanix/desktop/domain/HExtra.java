/*
 * Maps one row of CFDIAPP.HEXTRA to a JPA entity holding a day count, an hour-type string, an hour
 * count and a paid amount, plus a lazy link to a NominaComprobante. The mapping sits on the
 * getters rather than the fields, so the persistence provider reads and writes state through each
 * getter/setter pair.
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
@Table(name = "HEXTRA", schema = "CFDIAPP")
public class HExtra implements Serializable {

	private static final long serialVersionUID = 706408014355198818L;
	
	/**
	 * Stays null until the database assigns it on insert, because IDENTITY generation takes the
	 * value from the column.
	 */
	private Long idHoraExtra;
	private Integer dias;
	private String tipoHoras;
	private Integer horasExtra;
	private Double importePagado;
	
	private NominaComprobante nominaComprobante;

	public HExtra() {
		
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDHORAEXTRA", nullable=false)
	public Long getIdHoraExtra() {
		return idHoraExtra;
	}

	public void setIdHoraExtra(Long idHoraExtra) {
		this.idHoraExtra = idHoraExtra;
	}

	@Column(name="DIAS")
	public Integer getDias() {
		return dias;
	}

	public void setDias(Integer dias) {
		this.dias = dias;
	}

	@Column(name="TIPOHORAS")
	public String getTipoHoras() {
		return tipoHoras;
	}

	public void setTipoHoras(String tipoHoras) {
		this.tipoHoras = tipoHoras;
	}

	@Column(name="HORASEXTRA")
	public Integer getHorasExtra() {
		return horasExtra;
	}

	public void setHorasExtra(Integer horasExtra) {
		this.horasExtra = horasExtra;
	}

	@Column(name="IMPORTEPAGADO")
	public Double getImportePagado() {
		return importePagado;
	}

	public void setImportePagado(Double importePagado) {
		this.importePagado = importePagado;
	}

	/**
	 * No cascade is set, so a new NominaComprobante must be persisted on its own before this row
	 * is flushed. The lazy reference can only be read while its session is open.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IDNOMINACOMPROBANTE")
	public NominaComprobante getNominaComprobante() {
		return nominaComprobante;
	}

	public void setNominaComprobante(NominaComprobante nominaComprobante) {
		this.nominaComprobante = nominaComprobante;
	}
}
