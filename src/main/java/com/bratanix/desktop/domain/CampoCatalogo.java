package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A catalogue field that a Mapeos row maps an external column onto; seccion holds one of the
 * ConexionQuery SECCION_* values.
 */
@Entity
@Table(name = "CAMPOCATALOGO", schema = "CFDIAPP")
public class CampoCatalogo implements Serializable {

	/**
	 * Serialized CampoCatalogo instances deserialize only against this exact UID.
	 */
	private static final long serialVersionUID = 1367322814232637348L;

	/**
	 * The id is an Integer, unlike the Long ids of the other entities.
	 */
	private Integer idCampoCatalogo;
	private String valor;
	private String seccion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCAMPOCATALOGO", nullable = false)
	public Integer getIdCampoCatalogo() {
		return this.idCampoCatalogo;
	}

	public void setIdCampoCatalogo(Integer idCampoCatalogo) {
		this.idCampoCatalogo = idCampoCatalogo;
	}

	/**
	 * No length is given, so JPA's default of 255 applies when the schema is generated.
	 */
	@Column(name = "VALOR")
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Column(name = "SECCION")
	public String getSeccion() {
		return this.seccion;
	}

	public void setSeccion(String seccion) {
		this.seccion = seccion;
	}
}
