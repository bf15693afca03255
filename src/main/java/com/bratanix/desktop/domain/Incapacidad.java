/*
 * Maps a row of CFDIAPP.INCAPACIDAD linked to a ReciboNomina, with the day count as an integer and
 * the type and discount as text. Records are ordered by orden in the same way as the tax lines:
 * compareTo compares the orden values and the static tranformToList returns a list sorted by them.
 * fechaModificacion is the optimistic-lock version.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * POJO for INCAPACIDAD
 * Opera sobre la tabla INCAPACIDAD
 */
@Entity
@Table(name="INCAPACIDAD", schema="CFDIAPP" )
public class Incapacidad implements Serializable, Comparable<Incapacidad>{

	private static final long serialVersionUID = -5603177920342430296L;
	private Long idIncapacidad;//IDINCAPACIDAD
	/**
	 * Nullable sort key used only by compareTo and tranformToList.
	 */
	private Integer orden;//ORDEN
	private ReciboNomina reciboNomina;//IDRECIBONOMINA
	/**
	 * Whole days here, while IncapacidadNomina keeps days as a Double. Moving a value from that
	 * class into this one needs rounding or truncation, so 1.5 cannot be stored as is.
	 */
	private Integer diasIncapacidad;//DIASINCAPACIDAD
	private String tipoIncapacidad;//TIPOINCAPACIDAD
	/**
	 * Text rather than a number, so no format is enforced. Amounts must be parsed before any
	 * totals can be calculated.
	 */
	private String descuento;//DESCUENTO
	private Long ultimaModificacionPor;//ULTIMAMODIFICACIONPOR
	private Calendar fechaModificacion;//FECHAMODIFICACION
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDINCAPACIDAD", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdIncapacidad() {
		return idIncapacidad;
	}
	public void setIdIncapacidad(Long idIncapacidad) {
		this.idIncapacidad = idIncapacidad;
	}
	@Column(name="ORDEN", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getOrden() {
		return orden;
	}
	public void setOrden(Integer orden) {
		this.orden = orden;
	}
	/**
	 * Eager many-to-one on a nullable join column. The receipt loads together with the record, and
	 * a record without a receipt is allowed.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="IDRECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return reciboNomina;
	}
	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}
	@Column(name="DIASINCAPACIDAD", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getDiasIncapacidad() {
		return diasIncapacidad;
	}
	public void setDiasIncapacidad(Integer diasIncapacidad) {
		this.diasIncapacidad = diasIncapacidad;
	}
	@Column(name="TIPOINCAPACIDAD", unique=false, nullable=true, insertable=true, updatable=true)
	public String getTipoIncapacidad() {
		return tipoIncapacidad;
	}
	public void setTipoIncapacidad(String tipoIncapacidad) {
		this.tipoIncapacidad = tipoIncapacidad;
	}
	@Column(name="DESCUENTO", unique=false, nullable=true, insertable=true, updatable=true)
	public String getDescuento() {
		return descuento;
	}
	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}
	@Column(name="ULTIMAMODIFICACIONPOR", unique=false, nullable=true, insertable=true, updatable=true)
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	/**
	 * Optimistic-lock version. An update made from a stale copy of the record fails instead of
	 * overwriting the newer row.
	 */
	@Column(name="FECHAMODIFICACION", unique=false, nullable=true, insertable=true, updatable=true)
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	/**
	 * Compares orden values. When either orden is null it returns 0, so such records are treated
	 * as equal to every other record while sorting.
	 */
	@Override
	@Transient
	public int compareTo(Incapacidad o) {
		if(this.getOrden() != null && o.getOrden() != null)
			return getOrden().compareTo(o.getOrden());
		else 
			return 0;
	}
	
	/**
	 * Builds a new sorted list and leaves the set untouched. For example, ordens 2, null and 1 may
	 * not end up in a predictable order, because null counts as equal to both other values. A null
	 * set throws NullPointerException.
	 */
	@Transient
	public static List<Incapacidad> tranformToList(Set<Incapacidad> set){
		List<Incapacidad> toReturn = new ArrayList<Incapacidad>();
		toReturn.addAll(set);
		Collections.sort(toReturn);
		return toReturn;
	}
	
	
}
