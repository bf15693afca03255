/*
 * Maps a tax line of CFDIAPP.IMPUESTONOMINA attached to a ReciboNomina, with type, rate and amount
 * all kept as text. Lines are ordered by orden: compareTo compares the orden values, and
 * tranformToList turns the unordered set of lines into a list sorted that way. This entity has no
 * version column.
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

/**
 * POJO for IMPUESTONOMINA
 * Opera sobre la tabla IMPUESTONOMINA
 */
@Entity
@Table(name="IMPUESTONOMINA", schema="CFDIAPP" )
public class ImpuestoNomina implements Serializable, Comparable<ImpuestoNomina>{

	private static final long serialVersionUID = -4443390131495043596L;
	private Long id;//IDIMPUESTONOMINA
	/**
	 * Nullable sort key. It drives compareTo and tranformToList but has no effect on how rows are
	 * stored.
	 */
	private Integer orden;
	private ReciboNomina reciboNomina;//IDRECIBONOMINA
	private String tipoImpuesto;//TIPOIMPUESTO
	/**
	 * Stored as text, so nothing here checks that it is numeric. Any arithmetic on tasa or monto
	 * needs parsing first.
	 */
	private String tasa;//TASA
	private String monto;//MONTO
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDIMPUESTONOMINA", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	@Column(name="ORDEN", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getOrden() {
		return orden;
	}
	public void setOrden(Integer orden) {
		this.orden = orden;
	}
	/**
	 * Eager many-to-one with a nullable join column, so loading a line also loads its receipt, and
	 * a line may exist with no receipt.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="IDRECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return reciboNomina;
	}
	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}
	@Column(name="TIPOIMPUESTO", unique=false, nullable=true, insertable=true, updatable=true)
	public String getTipoImpuesto() {
		return tipoImpuesto;
	}
	public void setTipoImpuesto(String tipoImpuesto) {
		this.tipoImpuesto = tipoImpuesto;
	}
	@Column(name="TASA", unique=false, nullable=true, insertable=true, updatable=true)
	public String getTasa() {
		return tasa;
	}
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
	@Column(name="MONTO", unique=false, nullable=true, insertable=true, updatable=true)
	public String getMonto() {
		return monto;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}
	/**
	 * Orders by orden. If either side has a null orden the result is 0 and the pair counts as
	 * equal, so the final position of lines without orden depends on the order the set was
	 * iterated in.
	 */
	@Override
	@Transient
	public int compareTo(ImpuestoNomina o) {
		if(this.getOrden() != null && o.getOrden() != null)
			return getOrden().compareTo(o.getOrden());
		else 
			return 0;
	}
	
	/**
	 * Copies the set into a new ArrayList and sorts that list by orden. The set itself is left
	 * unchanged. Example: ordens 3, 1, 2 come back as 1, 2, 3; an empty set gives an empty list,
	 * and a null set throws NullPointerException from addAll.
	 */
	@Transient
	public static List<ImpuestoNomina> tranformToList(Set<ImpuestoNomina> set){
		List<ImpuestoNomina> toReturn = new ArrayList<ImpuestoNomina>();
		toReturn.addAll(set);
		Collections.sort(toReturn);
		return toReturn;
	}
}
