/*
 * Maps the NIVELEDUCATIVO table in the CFDIAPP schema to a catalogue row that holds a numeric key
 * and a level name of up to 50 characters.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NIVELEDUCATIVO", schema = "CFDIAPP")
public class NivelEducativo implements Serializable{

	private static final long serialVersionUID = 1L;
	
    private Long idNivel;
    private String nivel;

	public NivelEducativo() {
	}

	/**
	 * The database fills the key on insert, so the key stays null on a new instance until
	 * Hibernate persists it.
	 */
	@Id 
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "IDNIVEL", nullable = false)
	public Long getIdNivel() {
		return idNivel;
	}

	public void setIdNivel(Long idNivel) {
		this.idNivel = idNivel;
	}

	@Column(name = "NIVEL", length = 50)
	public String getNivel() {
		return nivel;
	}

	public void setNivel(String nivel) {
		this.nivel = nivel;
	}

}
