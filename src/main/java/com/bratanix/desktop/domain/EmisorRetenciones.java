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

/**
 * Clase para gestionar la informacion del emisor de acuerdo a 
 * las necesidades de los complementos de retenciones
 * 
 * 
 */
@Entity
@Table(name = "EMISORRETENCIONES", schema = "CFDIAPP")
public class EmisorRetenciones implements Serializable {

	/**
	 * A fixed non-default UID. Changing it makes previously serialised instances fail to
	 * deserialise.
	 */
	private static final long serialVersionUID = 88896827045816623L;
	private Long idEmisorR;
    private String curpE;
    /**
     * PERSIST, MERGE and Hibernate SAVE_UPDATE cascade to Negocio, so saving an emitter also saves
     * changes made to its Negocio. Remove does not cascade.
     */
    private Negocio negocio;
    private String rfc;
    
    /**
     * 
     * @return el id de la entidad, IDEMISORR
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.IDENTITY)
    @Column(name = "IDEMISORR", nullable = false)
	public Long getIdEmisorR() {
		return idEmisorR;
	}
	
	/**
	 * 
	 * @param idEmisorR
	 */
	public void setIdEmisorR(Long idEmisorR) {
		this.idEmisorR = idEmisorR;
	}
	
	/**
	 * 
	 * @return el valor de CURPE
	 */
	@Column(name = "CURPE", length = 20)
	public String getCurpE() {
		return curpE;
	}
	
	/**
	 * 
	 * @param curpE
	 */
	public void setCurpE(String curpE) {
		this.curpE = curpE;
	}
	
	/**
	 * 
	 * @return el valor de NEGOCIO
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}
	
	/**
	 * 
	 * @param negocio
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	
	/**
	 * 
	 * @return el valor de RFC
	 */
	@Column(name = "RFC", length = 20)
	public String getRfc() {
		return rfc;
	}
	
	/**
	 * 
	 * @param rfc
	 */
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	
	
 

}
