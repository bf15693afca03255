/*
 * JPA entity that ties one Usuario to one Negocio with a permission level, a status, the time of
 * last selection and audit data. Permissions are stored as a single comma-separated string of
 * integers in NIVELPERMISO. The two helper methods convert between that string and a set of
 * integers. A timestamp marked as the version gives optimistic locking on updates.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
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
import javax.persistence.Version;

@Entity
@Table(name = "USUARIONEGOCIO", schema = "CFDIAPP")
public class UsuarioNegocio implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idUsuarioNegocio;

	private Negocio negocio;
	private Usuario usuario;
	private String nivelPermiso;
	private Integer status;
	private Calendar fechaUltimaSeleccion;

	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	/**
	 * Not persisted: with property access only getter-backed properties are mapped, and this
	 * public field has no getter.
	 */
	public Set<Integer> ALL_ACCESS  = new HashSet<Integer>();


	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDUSUARIONEGOCIO", nullable = false)
	public Long getIdUsuarioNegocio() {
		return this.idUsuarioNegocio;
	}
	public void setIdUsuarioNegocio(Long idUsuarioNegocio) {
		this.idUsuarioNegocio = idUsuarioNegocio;
	}

	/**
	 * Both many-to-one links are non-nullable and eager, so negocio and usuario must be set before
	 * persisting, and loading a row also loads both.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO", nullable = false)
	public Negocio getNegocio() {
		return negocio;
	}
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name="IDUSUARIO", nullable = false)
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Column(name="NIVELPERMISO", nullable = false)
	public String getNivelPermiso() {
		return nivelPermiso;
	}
	public void setNivelPermiso(String nivelPermiso) {
		this.nivelPermiso = nivelPermiso;
	}	

	/**
	 * Builds a new set on each call; null or empty yields an empty set. For "1,3,7" the result is
	 * {1,3,7}, duplicates such as "2,2" collapse to {2}, and any part that is not a plain integer,
	 * including " 3" with a space, makes parseInt throw NumberFormatException.
	 */
	public Set<Integer> obtenerNivelPermisoDividido(){
		if (nivelPermiso != null && !nivelPermiso.equals("")){
			String[] partes = nivelPermiso.split(",");
			Set<Integer> permisos = new HashSet<Integer>();
			for(String parte : partes)
				permisos.add(Integer.parseInt(parte));
			return permisos;
		}else
			return new HashSet<Integer>();
	}
	
	/**
	 * Replaces the whole stored string with the set joined by commas, in the set's iteration
	 * order, so {2,5} may be written as "2,5" or "5,2". A null set throws NullPointerException in
	 * the loop.
	 */
	public void agregarNivelPermisoDividido(Set<Integer> permisos){
		StringBuffer toStore = new StringBuffer();
		for(Integer permiso : permisos){
			toStore.append(String.valueOf(permiso));
			toStore.append(",");
		}
		// An empty set leaves no trailing comma to strip
		int fin = toStore.lastIndexOf(",");
		setNivelPermiso(fin >= 0 ? toStore.substring(0, fin) : "");
	}
	

	@Column(name = "STATUS", length = 10)
	public Integer getStatus() {
		return this.status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	@Column(name="FECHAULTIMASELECCION")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaUltimaSeleccion() {
		return this.fechaUltimaSeleccion;
	}
	public void setFechaUltimaSeleccion(Calendar fechaUltimaSeleccion) {
		this.fechaUltimaSeleccion = fechaUltimaSeleccion;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * As the version attribute, this timestamp is set by the provider on each update and compared
	 * on flush, so a concurrent change to the same row makes the update fail.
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
