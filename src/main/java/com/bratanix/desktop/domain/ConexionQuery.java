/*
 * JPA entity for CFDIAPP.CONEXIONQUERY, storing one query text for one section of a Conexion, plus
 * the Mapeos rows attached to it. The SECCION_* constants are the string values for the seccion
 * column. The Conexion side is fetched eagerly and cascades saves toward it. The Mapeos set is
 * owned by each Mapeos through its conexionQuery property and cascades every operation, including
 * delete. Each Mapeos must point back to this object, or its link is not written.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "CONEXIONQUERY", schema = "CFDIAPP")
public class ConexionQuery implements Serializable {

	private static final long serialVersionUID = 1367322814232637348L;
	/**
	 * The values stored in the seccion column; comparisons against them are case-sensitive string
	 * matches.
	 */
	public static final String SECCION_VENTA = "venta";
	public static final String SECCION_PARCIALIDAD = "parcialidad";
	public static final String SECCION_DETALLE_VENTA = "detalleDeVenta";
	public static final String SECCION_CUENTA_PREDIAL = "cuentaPredial";
	public static final String SECCION_RECEPTOR = "receptor";
	public static final String SECCION_FACTURACION = "facturacion";
	public static final String SECCION_INFO_ADICIONAL = "infoAdicional";
	
	/**
	 * Despite its name, this holds this row's own IDCONEXIONQUERY key, not the id of the linked
	 * Conexion.
	 */
	private Integer idConexion;
	private Conexion conexion;
	private String seccion;
	private String query;
	/**
	 * The field starts as an empty HashSet, so a new instance returns a usable set.
	 * setMapeos(null) replaces it with null, and Mapeos in a HashSet rely on their equals and
	 * hashCode.
	 */
	private Set<Mapeos> mapeos = new HashSet<Mapeos>();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONEXIONQUERY", nullable = false)
	public Integer getIdConexion() {
		return idConexion;
	}

	public void setIdConexion(Integer idConexion) {
		this.idConexion = idConexion;
	}

	/**
	 * Cascade on this side propagates save, persist, merge and refresh from this row to its Conexion, but not remove.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.EAGER)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn (name = "IDCONEXION")
	public Conexion getConexion() {
		return conexion;
	}

	public void setConexion(Conexion conexion) {
		this.conexion = conexion;
	}
	
	@Column(name = "seccion")
	public String getSeccion() {
		return seccion;
	}

	public void setSeccion(String seccion) {
		this.seccion = seccion;
	}
	
	/**
	 * Without a length, the generated DDL uses the provider's default size, which bounds how long
	 * a stored query can be.
	 */
	@Column(name = "query")
	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
	/**
	 * mappedBy makes Mapeos.conexionQuery the owning side, so adding to this set alone writes no
	 * foreign key. With CascadeType.ALL, removing this row also removes its Mapeos.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "conexionQuery")
	public Set<Mapeos> getMapeos() {
		return this.mapeos;
	}

	public void setMapeos(Set<Mapeos> mapeos) {
		this.mapeos = mapeos;
	}
	
}
