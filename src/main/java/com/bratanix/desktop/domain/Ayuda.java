package com.bratanix.desktop.domain;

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

/**
 * Ayuda de la aplicacion.
 */
@Entity
@Table(name = "AYUDA", schema = "CFDIAPP")
public class Ayuda {

	/** Serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Id de ayuda. */
	private Long idAyuda;
	/** URL de la ayuda. */
	private String URL;
	/** Ayuda padre. */
	private Ayuda padre;
	/** Version. */
	private Integer version;
	/** Descripcion. */
	private String descripcion;
	/** Texto descripcion. */
	private String descripcionLarga;
	/** Id de la aplicacion. */
	private String idApp;
	/** Ayudas hijas de esta ayuda. */
	private Set<Ayuda> ayudaHijos = new HashSet<Ayuda>(0);

	/**
	 * Obtiene el ID de la ayuda.
	 * 
	 * @return el ID de la ayuda.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDAYUDA", nullable = false)
	public Long getIdAyuda() {
		// Null until insert, because the database assigns the identity value.
		return idAyuda;
	}

	/**
	 * Establece el ID de la ayuda.
	 * 
	 * @param idAyuda
	 *            el ID de la ayuda a establecer.
	 */
	public void setIdAyuda(Long idAyuda) {
		this.idAyuda = idAyuda;
	}

	/**
	 * Obtiene la URL de la ayuda.
	 * 
	 * @return la URL de la ayuda.
	 */
	@Column(name = "URL")
	public String getURL() {
		return URL;
	}

	/**
	 * Establece la URL de la ayuda.
	 * 
	 * @param uRL
	 *            la URL a establecer.
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	/**
	 * Obtiene la ayuda a la cual pertenece esta ayuda.
	 * 
	 * @return la ayuda padre de esta ayuda.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDPADRE")
	public Ayuda getPadre() {
		// Lazy self-reference to the parent help entry. It is null for a top-level entry.
		return padre;
	}

	/**
	 * Establece la ayuda padre que contendra esta ayuda.
	 * 
	 * @param padre
	 *            la ayuda padre de esta ayuda a establecer.
	 */
	public void setPadre(Ayuda padre) {
		// This side owns IDPADRE. The parent-child link is saved only through this setter, not
		// through the parent's children set.
		this.padre = padre;
	}

	/**
	 * Obtiene la version.
	 * 
	 * @return la version
	 */
	@Column(name = "VERSION")
	public Integer getVersion() {
		// A plain mapped column, not @Version, so the provider never increments or checks it.
		return version;
	}

	/**
	 * Establece la version.
	 * 
	 * @param version
	 *            la version a establecer.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Obtiene las ayudas que pertenecen a esta ayuda.
	 * 
	 * @return las ayudas que pertenecen a esta ayuda.
	 */
	@OneToMany(cascade = CascadeType.ALL,  fetch = FetchType.LAZY, mappedBy = "padre")
	public Set<Ayuda> getAyudaHijos() {
		// The inverse side, mapped by "padre". Adding an entry here without calling setPadre on it
		// stores no link. With CascadeType.ALL, persisting, merging or removing this entry carries
		// over to every child in the set.
		return ayudaHijos;
	}

	/**
	 * Establece las ayudas que apareceran dentro de esta ayuda.
	 * 
	 * @param comprobantesHijos
	 *            las ayudas a establecer.
	 */
	public void setAyudaHijos(Set<Ayuda> comprobantesHijos) {
		// The replacement set is used as given. Children dropped from it are not deleted because
		// of that.
		this.ayudaHijos = comprobantesHijos;
	}

	/**
	 * Establece la descripcion de la ayuda.
	 * 
	 * @param descripcion
	 *            la descripcion a establecer.
	 */
	@Column(name = "DESCRIPCION")
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Obtiene la descripcion de la ayuda.
	 * 
	 * @return la descripcion de la ayuda.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Obtiene el id de la applicacion.
	 * 
	 * @return el id de la aplicacion.
	 */
	@Column(name = "IDAPP")
	public String getIdApp() {
		return idApp;
	}

	/**
	 * Establece el id de la aplicacion al cual pertenece la ayuda.
	 * 
	 * @param idApp
	 *            el id de la aplicacion a establecer.
	 */
	public void setIdApp(String idApp) {
		this.idApp = idApp;
	}

	/**
	 * Establece la descripcion larga de la ayuda.
	 * 
	 * @param descripcionLarga
	 *            la descripcion larga a establecer.
	 */
	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}

	/**
	 * Obtiene la descripcion larga de la ayuda.
	 * 
	 * @return la descripcion larga de la ayuda.
	 */
	@Column(name = "DESCRIPCIONLARGA")
	public String getDescripcionLarga() {
		return descripcionLarga;
	}

}
