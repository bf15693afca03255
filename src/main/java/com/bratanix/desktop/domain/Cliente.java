/*
 * Maps one client row of CFDIAPP.CLIENTE through JPA property access, so the provider reads and
 * writes state through the annotated getters and setters rather than the fields. The fiscal data,
 * person and shipping address are loaded eagerly with the client and follow it through every
 * cascade operation. The business link is loaded eagerly but never cascaded. The vouchers and
 * extra field values are lazy collections owned by the child side, and a version timestamp guards
 * concurrent edits.
 */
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

@Entity
@Table(name = "CLIENTE", schema = "CFDIAPP") 
public class Cliente implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idCliente;
	private String claveCliente;
	private DatosFiscales datosFiscales;
	private Negocio negocio;
	private Persona persona;
	private Direccion direccionEnvio;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	private Integer status;
	/**
	 * Starts as an empty set so that the getter on a new client returns an empty collection rather
	 * than null; the provider may swap in its own collection through the setter when it loads the
	 * entity.
	 */
	private Set<Comprobante> comprobantes = new HashSet<Comprobante>(0);
	private Set<ValorCampoExtraCliente> valoresCamposExtraCliente = new HashSet<ValorCampoExtraCliente>(0);
	
	 /**
	  * Text keys and labels offered to callers as constants; nothing in this class reads them.
	  */
	 public static final String RAZON  = "razon";
	 public static final String RFC = "rfc";
	 public static final String NOMBRE = "Nombre";
	 public static final String MAIL = "Mail";
	 
	 public static final String DIRECCIONFISCAL = "Direccion fiscal";
	 public static final String DIRECCIONENVIO = "Direccion de env\u00c3\u00ado";

	/**
	 * IDENTITY means the database assigns the key when the insert runs, so the id stays null on a
	 * client that has not been persisted yet.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCLIENTE", nullable = false)
	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	/**
	 * Cascade ALL makes persist, merge, refresh and remove on the client pass on to this
	 * DatosFiscales row. A new one is saved with the client without a separate call, and removing
	 * the client removes it too.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDATOSFISCALES")
	public DatosFiscales getDatosFiscales() {
		return datosFiscales;
	}

	public void setDatosFiscales(DatosFiscales datosFiscales) {
		this.datosFiscales = datosFiscales;
	}

	/**
	 * No cascade here, so the Negocio must already be persisted; saving the client only writes its
	 * IDNEGOCIO key.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return persona;
	}

	public void setPersona(Persona persona) {
		this.persona = persona;
	}

	/**
	 * The shipping address follows the same eager fetch and full cascade rule as the fiscal data
	 * and the person.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDIRECCIONENVIO")
	public Direccion getDireccionEnvio() {
		return direccionEnvio;
	}

	public void setDireccionEnvio(Direccion direccionEnvio) {
		this.direccionEnvio = direccionEnvio;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	@Column(name = "STATUS")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * mappedBy makes Comprobante.cliente the owner of the link, so adding a voucher here without
	 * setting its cliente does not store the foreign key. The set is loaded only on first access,
	 * which needs an open persistence context.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "cliente")
	public Set<Comprobante> getComprobantes() {
		return comprobantes;
	}

	public void setComprobantes(Set<Comprobante> comprobantes) {
		this.comprobantes = comprobantes;
	}

	/**
	 * These values follow the same ownership and lazy-loading rules as the vouchers, and cascade
	 * ALL also removes them along with the client.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "cliente")
	public Set<ValorCampoExtraCliente> getValoresCamposExtraCliente() {
		return valoresCamposExtraCliente;
	}

	public void setValoresCamposExtraCliente(Set<ValorCampoExtraCliente> valoresCamposExtraCliente) {
		this.valoresCamposExtraCliente = valoresCamposExtraCliente;
	}

	@Column(name = "CLAVECLIENTE")
	public String getClaveCliente() {
		return claveCliente;
	}

	public void setClaveCliente(String claveCliente) {
		this.claveCliente = claveCliente;
	}
	 
	 
}
