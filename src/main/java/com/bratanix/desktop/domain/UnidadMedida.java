/*
 * JPA entity for the UNIDADMEDIDA table with a database-generated key and two text columns, a name
 * and an abbreviation, each limited to 255 characters in the generated schema.
 */
package com.bratanix.desktop.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "UNIDADMEDIDA", schema = "CFDIAPP")
public class UnidadMedida {
	
	private static final long serialVersionUID = 1L;
	private Long idUnidadMedida;
	private String nombreUnidadMedida;
	private String abreviatura;
	
	/**
	 * The key column is named UNIDADMEDIDA, not an ID-prefixed name, which matters for native SQL
	 * and for foreign keys pointing here.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)	
	@Column(name = "UNIDADMEDIDA", nullable = false)
	public Long getIdUnidadMedida() {
		return idUnidadMedida;
	}
	public void setIdUnidadMedida(Long idUnidadMedida) {
		this.idUnidadMedida = idUnidadMedida;
	}
	
	@Column(name = "ABREVIATURA", length = 255)
	public String getAbreviatura() {
		return abreviatura;
	}
	public void setAbreviatura(String abreviatura) {
		this.abreviatura = abreviatura;
	}
	
	@Column(name = "NOMBREUNIDADMEDIDA", length = 255)
	public String getNombreUnidadMedida() {
		return nombreUnidadMedida;
	}
	public void setNombreUnidadMedida(String nombreUnidadMedida) {
		this.nombreUnidadMedida = nombreUnidadMedida;
	}

}
