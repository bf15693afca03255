/*
 * Maps rows of CFDIAPP.EXTRANJERO, each tying a numRegIdTrib and a nomDenRazSocR value to one
 * Persona. The Persona is loaded together with the row, and persistence operations on this row
 * cascade to it.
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

/**
 * entidad para mantencion
 * 
 * 
 */

@Entity
@Table(name = "EXTRANJERO", schema = "CFDIAPP")
public class Extranjero implements Serializable {

	private static final long serialVersionUID = -6556362297536058900L;

	private Long idExtranjero;
	private String numRegIdTrib;
	private String nomDenRazSocR;
	private Persona persona;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDEXTRANJERO", nullable = false)
	public Long getIdExtranjero() {
		return idExtranjero;
	}
	
	public void setIdExtranjero(Long idExtranjero) {
		this.idExtranjero = idExtranjero;
	}
	
	/**
	 * The column is NUMREGIDTRI while the property is numRegIdTrib, so JPQL uses the property name
	 * and native SQL uses the column name.
	 */
	@Column(name = "NUMREGIDTRI")
	public String getNumRegIdTrib() {
		return numRegIdTrib;
	}
	
	public void setNumRegIdTrib(String numRegIdTrib) {
		this.numRegIdTrib = numRegIdTrib;
	}
	
	/**
	 * Here too the column name NOMDENRAZSOC differs from the property name nomDenRazSocR.
	 */
	@Column(name = "NOMDENRAZSOC")
	public String getNomDenRazSocR () {
		return nomDenRazSocR;
	}
	
	public void setNomDenRazSocR (String nomDenRazSocR ) {
		this.nomDenRazSocR = nomDenRazSocR;
	}

	/**
	 * CascadeType.ALL includes remove, so deleting an Extranjero also deletes its Persona, and
	 * EAGER loads the Persona with every fetch.
	 */
	@ManyToOne( cascade = { CascadeType.ALL }, fetch=FetchType.EAGER )
	@JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return persona;
	}
	
	public void setPersona(Persona persona) {
		this.persona = persona;
	}
	
}
