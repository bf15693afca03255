/*
 * JPA entity for the TIEMPO table in schema CFDIAPP, holding a database-generated key and two
 * large-object columns, each declared as a blob of up to 1M and held as a boxed Byte array. The
 * mapping annotations sit on the getters, so the persistence provider reads and writes the values
 * through these accessors rather than through the fields.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "TIEMPO", schema = "CFDIAPP")
public class Tiempo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Long idTiempo;	
	private Byte[] infoTiempo;
	private Byte[] tipoDeReloj;

	/**
	 * With IDENTITY generation the database assigns the key on insert, so a new instance keeps a
	 * null id until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)	
	@Column(name = "IDTIEMPO", nullable = false)
	public Long getidTiempo(){
		return idTiempo;
	}
	public void setIdTiempo(Long idTiempo){
		this.idTiempo = idTiempo;
	}
	
	@Lob
	@Column(name = "INFOTIEMPO", columnDefinition = "blob(1M)")
	public Byte[] getInfoTiempo(){
		return infoTiempo;
	}
	public void setInfoTiempo(Byte[] infoTiempo){
		this.infoTiempo = infoTiempo;
	}
	
	@Lob
	@Column(name="TIPODERELOJ", columnDefinition = "blob(1M)")
	public Byte[] getTipoDeReloj(){
		return tipoDeReloj;
	}
	public void setTipoDeReloj(Byte[] tipoDeReloj){
		this.tipoDeReloj = tipoDeReloj;
	}
	

}
