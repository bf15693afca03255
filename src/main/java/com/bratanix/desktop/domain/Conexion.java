package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An external database connection whose queries (ConexionQuery) feed the invoice import.
 */
@Entity
@Table(name = "CONEXION", schema = "CFDIAPP")
public class Conexion implements Serializable {

	private static final long serialVersionUID = 1367322814232637348L;

	/**
	 * An Integer id, unlike the Long ids of the other entities; ConexionQuery also uses Integer
	 * for its own id.
	 */
	private Integer idConexion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONEXION", nullable = false)
	public Integer getIdConexion() {
		return this.idConexion;
	}

	public void setIdConexion(Integer idConexion) {
		this.idConexion = idConexion;
	}
}
