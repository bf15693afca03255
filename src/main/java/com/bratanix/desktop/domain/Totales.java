/*
 * JPA entity for the TOTALES table that stores four monetary totals and owns a collection of
 * ImpRetenido rows. Because annotations are on getters, the accessor names define the persistent
 * properties. The collection is the inverse side of the relation: each ImpRetenido's totales
 * property holds the foreign key. Persist, merge and remove on a Totales cascade to its children,
 * and the children load eagerly with it.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TOTALES", schema = "CFDIAPP")
public class Totales implements Serializable{

	private static final long serialVersionUID = -2473559553904612878L;

	private Long idTotales;
	private Double montoTotOperacion;
	private Double montoTotGrav;
	private Double montoTotExent;
	private Double montoTotRet;
			
	/**
	 * Starts as an empty set, so a new instance yields an empty collection, not null, until the
	 * setter replaces it.
	 */
	private Set<ImpRetenido> impRetenido = new HashSet<ImpRetenido>(0);
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)	
	@Column(name = "IDTOTALES", nullable = false)
	public Long getIdTotales(){
		return idTotales;
	}
	public void setIdTotales(Long idTotales) {
		this.idTotales = idTotales;
	}
	
	/**
	 * Precision and scale shape the generated column only; the value itself is a binary Double, so
	 * amounts like 0.1 are not held exactly.
	 */
	@Column(name = "MONTOTOPERACION", precision = 52, scale = 6)
	public Double getMontoTotOperacion() {
		return montoTotOperacion;
	}
	public void setMontoTotOperacion(Double montoTotOperacion) {
		this.montoTotOperacion = montoTotOperacion;
	}
	
	/**
	 * Under property access the persistent property is named after this getter, montoTotlGrav, not
	 * after the field montoTotGrav, so queries must use the getter's spelling.
	 */
	@Column(name = "MONTOTOTGRAV", precision = 52, scale = 6)
	public Double getMontoTotlGrav() {
		return montoTotGrav;
	}
	public void setMontoTotlGrav(Double montoTotlGrav) {
		this.montoTotGrav = montoTotlGrav;
	}

	
	@Column(name = "MONTOTOTEXENT", precision = 52, scale = 6)
	public Double getMontoTotExent() {
		return montoTotExent;
	}
	public void setMontoTotExent(Double montoTotExent) {
		this.montoTotExent = montoTotExent;
	}
	
	@Column(name = "MONTOTOTRET", precision = 52, scale = 6)
	public Double getMontoTotRet() {
		return montoTotRet;
	}
	public void setMontoTotRet(Double montoTotRet) {
		this.montoTotRet = montoTotRet;
	}
	
	/**
	 * With mappedBy, adding a child to this set alone does not write its foreign key; each
	 * ImpRetenido must also reference this Totales.
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER, mappedBy = "totales")
	public Set<ImpRetenido> getImpRetenido() {
		return impRetenido;
	}
	public void setImpRetenido(Set<ImpRetenido> impRetenido) {
		this.impRetenido = impRetenido;
	}
}
