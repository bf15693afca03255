/*
 * Persists a recipient row in CFDIAPP.RECEPTORRET, made of a free-text nacionalidad and three
 * nullable foreign keys to one Nacional, one Extranjero and one Negocio row. The mapping
 * annotations sit on the getters, so the provider reads and writes state through the getter/setter
 * pairs, not the fields.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "RECEPTORRET", schema = "CFDIAPP")
public class ReceptorRetenciones implements Serializable{

	private static final long serialVersionUID = -7587453853984056169L;
	
	private Long idReceptorRet;
	private String nacionalidad;
	private Nacional nacional;
	private Extranjero extranjero;
	private Negocio negocio;
	
	
	public ReceptorRetenciones() {
	}
	
	/**
	 * The database identity column supplies the key on insert, so it stays null on a new recipient
	 * until it is saved and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "IDRECEPTORRET", nullable = false)
	public Long getIdReceptorRet() {
		return idReceptorRet;
	}

	public void setIdReceptorRet(Long idReceptorRet) {
		this.idReceptorRet = idReceptorRet;
	}

	@Column(name = "NACIONALIDAD")
	public String getNacionalidad() {
		return nacionalidad;
	}

	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	/**
	 * CascadeType.ALL carries save, merge, refresh and delete to the Nacional row, so a new
	 * Nacional is saved together with this recipient, and deleting the recipient deletes it too.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name ="IDNACIONAL")
	public Nacional getNacional() {
		return nacional;
	}

	public void setNacional(Nacional nacional) {
		this.nacional = nacional;
	}

	/**
	 * Same cascade and eager fetch as nacional, so the Extranjero is saved with the recipient,
	 * loaded with it and removed when it is deleted.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name ="IDEXTRANJERO")
	public Extranjero getExtranjero() {
		return extranjero;
	}

	public void setExtranjero(Extranjero extranjero) {
		this.extranjero = extranjero;
	}

	/**
	 * Lazy, unlike the other two links, so reading negocio outside an open session can fail;
	 * saves and merges reach the Negocio row, but deleting this recipient leaves it in place.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
}
