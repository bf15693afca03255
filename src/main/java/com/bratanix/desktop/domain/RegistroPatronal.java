/*
 * Maps a row of CFDIAPP.REGISTROPATRONAL, holding one registro patronal string and the Negocio it
 * belongs to. The mapping annotations sit on the getters, so the provider reads and writes state
 * through these accessors.
 */
package com.bratanix.desktop.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "REGISTROPATRONAL", schema = "CFDIAPP")
public class RegistroPatronal {

	private static final long serialVersionUID = 1L;

	private Long idRegistroPatronal;
	private String registroPatronal;
	private Negocio negocio;

	/**
	 * The id stays null until the insert runs, when the database assigns the identity value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDREGISTROPATRONAL", nullable = false)
	public Long getIdRegistroPatronal() {
		return this.idRegistroPatronal;
	}

	public void setIdRegistroPatronal(Long idRegistroPatronal) {
		this.idRegistroPatronal = idRegistroPatronal;
	}
	
	@Column(name = "REGISTROPATRONAL", length = 30)
	public String getRegistroPatronal() {
		return this.registroPatronal;
	}
	
	public void setRegistroPatronal(String registroPatronal) {
		this.registroPatronal = registroPatronal;
	}
	
	/**
	 * Eager fetch loads the Negocio with each row. A null Negocio stores a null IDNEGOCIO.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
}
