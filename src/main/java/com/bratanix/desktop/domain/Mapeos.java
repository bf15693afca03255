/*
 * Maps one row of CFDIAPP.MAPEOS, pairing a ConexionQuery and a CampoCatalogo with a free-text
 * value. The mapping annotations sit on the getters, so JPA uses property access and reads and
 * writes every mapped value through its getter and setter pair. Both relations load eagerly with
 * the row.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "MAPEOS", schema = "CFDIAPP")
public class Mapeos implements Serializable {

	private static final long serialVersionUID = 1367322814232637348L;

	private Integer idMapeo;
	private ConexionQuery conexionQuery;
	private String valorAsociado;
	private CampoCatalogo campoCatalogo;

	public Mapeos() {
	}

	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idMapeo", nullable = false)
	public Integer getIdMapeo() {
		return idMapeo;
	}

	public void setIdMapeo(Integer idMapeo) {
		this.idMapeo = idMapeo;
	}

	/**
	 * Cascades every operation except remove, so removing this mapping leaves the shared
	 * ConexionQuery in place for any other row pointing at it.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.EAGER)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "IDCONEXIONQUERY")
	public ConexionQuery getConexionQuery() {
		return conexionQuery;
	}

	public void setConexionQuery(ConexionQuery conexionQuery) {
		this.conexionQuery = conexionQuery;
	}

	/**
	 * No length or nullability is given, so the column takes the provider defaults and the setter
	 * accepts any string, including null.
	 */
	@Column(name = "valorAsociado")
	public String getValorAsociado() {
		return valorAsociado;
	}

	public void setValorAsociado(String valorAsociado) {
		this.valorAsociado = valorAsociado;
	}

	/**
	 * Unlike the ConexionQuery relation, every operation cascades here, including remove. Deleting
	 * this mapping also deletes its CampoCatalogo row, and saving a mapping that holds a new
	 * CampoCatalogo inserts that row as well.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "IDCAMPOCATALOGO")
	public CampoCatalogo getCampoCatalogo() {
		return campoCatalogo;
	}

	public void setCampoCatalogo(CampoCatalogo campoCatalogo) {
		this.campoCatalogo = campoCatalogo;
	}
	
}
