package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A branch of a business; tipo 1 is the head office (matriz) and tipo 2 a store.
 */
@Entity
@Table(name = "SUCURSAL", schema = "CFDIAPP")
public class Sucursal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapping sits on the getters, so the provider reads and writes these fields through the
	 * accessors.
	 */
	private Long idSucursal;
	private Negocio negocio;
	private String nombre;
	private Integer tipo;
	private Direccion direccion;
	/**
	 * Starts as an empty set, so a new branch has an empty collection rather than null.
	 */
	private Set<Serie> series = new HashSet<Serie>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDSUCURSAL", nullable = false)
	public Long getIdSucursal() {
		return this.idSucursal;
	}

	public void setIdSucursal(Long idSucursal) {
		this.idSucursal = idSucursal;
	}

	/**
	 * Owning side of Negocio.sucursales.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Column(name = "NOMBRE", length = 500)
	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Nothing here limits tipo to 1 or 2; null is also accepted.
	 */
	@Column(name = "TIPO")
	public Integer getTipo() {
		return this.tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	/**
	 * Cascades, so a new branch address is saved with the branch.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDIRECCION")
	public Direccion getDireccion() {
		return this.direccion;
	}

	/**
	 * Cascade ALL also means deleting the branch deletes this Direccion row.
	 */
	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	/**
	 * Cascades, so saving the business reaches the series of each branch.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "sucursal")
	@Fetch(FetchMode.SUBSELECT)
	public Set<Serie> getSeries() {
		// mappedBy makes Serie.sucursal the owning side: a Serie added here is saved by the
		// cascade, but IDSUCURSAL comes only from its own sucursal, so set both sides. SUBSELECT
		// loads the series of all branches read by one query in one extra query.
		return this.series;
	}

	public void setSeries(Set<Serie> series) {
		this.series = series;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The timestamp is the optimistic-lock version: the provider sets it on every update and
	 * rejects an update whose stored value changed since the row was read.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return this.fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
