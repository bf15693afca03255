/*
 * Maps CFDIAPP.HORAEXTRA rows that each carry an orden position, day and hour counts, an hour type
 * and an amount kept as text, each tied eagerly to a ReciboNomina and a Percepcion. Instances sort
 * by orden through compareTo, and tranformToList turns an unordered Set of them into a List in
 * that order.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "HORAEXTRA", schema = "CFDIAPP")
public class HoraExtra implements Serializable, Comparable<HoraExtra> {
	
	private static final long serialVersionUID = -9062403103017759119L;
	
	private Long idHoraExtra;
	private Integer orden;
	private ReciboNomina reciboNomina;
	private Integer dias;
	private String tipoHoras;
	/**
	 * Mapped to the HORASEXTRA column. The property name used in queries follows the getter
	 * spelling, horasExra.
	 */
	private Integer horasExra;
	/**
	 * Kept as text rather than a number, so arithmetic on it needs parsing first.
	 */
	private String importePagado;
	private Percepcion percepcion;
	
	public HoraExtra() {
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

	@Column(name="ORDEN")
	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	/**
	 * Eager, so loading a row also loads its ReciboNomina, and likewise its Percepcion below.
	 * Neither link cascades, so both parents must already be persistent.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "IDRECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return reciboNomina;
	}

	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}

	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name = "IDPERCEPCION")
	public Percepcion getPercepcion() {
		return percepcion;
	}

	public void setPercepcion(Percepcion percepcion) {
		this.percepcion = percepcion;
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
	public Integer getHorasExra() {
		return horasExra;
	}

	public void setHorasExra(Integer horasExra) {
		this.horasExra = horasExra;
	}

	@Column(name="IMPORTEPAGADO")
	public String getImportePagado() {
		return importePagado;
	}

	public void setImportePagado(String importePagado) {
		this.importePagado = importePagado;
	}

	/**
	 * Orders by orden ascending: orden 1 sorts before 3 because 1.compareTo(3) is negative. If
	 * either side has a null orden the result is 0, so such entries count as equal to every other
	 * entry and have no defined position.
	 */
	@Override
	@Transient
	public int compareTo(HoraExtra o) {
		if(getOrden() != null && o.getOrden() != null) return getOrden().compareTo(o.getOrden());
		return 0;
	}

	/**
	 * Copies the set into a new ArrayList and sorts the copy in place, leaving the set untouched.
	 * An empty set gives an empty list, and a null set makes addAll throw a NullPointerException.
	 */
	@Transient
	public static List<HoraExtra> tranformToList(Set<HoraExtra> setHoraExtra) {
		List<HoraExtra> listHoraExtras = new ArrayList<HoraExtra>();
		listHoraExtras.addAll(setHoraExtra);
		Collections.sort(listHoraExtras);
		return listHoraExtras;
	}
}
