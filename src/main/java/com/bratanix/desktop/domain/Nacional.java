/*
 * Stores two short identifier strings, curpR and rfc, for one Cliente in CFDIAPP.NACIONAL. The
 * Cliente link is lazy, so calling getCliente on a detached row fails with a lazy-initialization
 * error unless the proxy was loaded while the session was open.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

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
@Table(name = "NACIONAL", schema = "CFDIAPP")
public class Nacional implements Serializable {

	private static final long serialVersionUID = 9195395546101523389L;
	
	private Long idNacional;
	private String curpR;
	private Cliente cliente;
	private String rfc;
	
	public Nacional() {
	}
	
	
	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDNACIONAL", nullable = false)
	public Long getIdNacional() {
		return idNacional;
	}

	public void setIdNacional(Long idNacional) {
		this.idNacional = idNacional;
	}
	
	
	/**
	 * The length of 20 only shapes the generated DDL. The setter does no checking, so a longer
	 * value reaches the database unchanged; the same holds for rfc.
	 */
	@Column(name = "CURPR", length = 20)
	public String getCurpR() {
		return curpR;
	}

	public void setCurpR(String curpR) {
		this.curpR = curpR;
	}
	
	
	// ## Relations ##
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCLIENTE")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	
	
	@Column(name = "RFC", length = 20)
	public String getRfc() {
		return rfc;
	}


	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

}
