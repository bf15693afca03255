/*
 * Links one Retenciones record to one ComplementoTokens record in CFDIAPP.COMPLEMENTOSRET. The
 * token is loaded eagerly and every cascade operation passes to it, so persisting this link also
 * saves the token. The retention is loaded lazily, is not cascaded, and must already exist.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "COMPLEMENTOSRET", schema = "CFDIAPP")
public class ComplementosRet implements Serializable {


	private Long idComplementoRet;
	private Retenciones retenciones;
	private ComplementoTokens complementoTokens;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPLEMENTORET", nullable = false)
	public Long getIdComplementoRet() {
		return idComplementoRet;
	}

	public void setIdComplementoRet(Long idComplementoRet) {
		this.idComplementoRet = idComplementoRet;
	}	
	
	/**
	 * Cascade ALL also means that removing this link removes the token row it points to.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCOMPLEMENTOTOKENS")
	public ComplementoTokens getComplementoTokens() {
		return complementoTokens;
	}

	public void setComplementoTokens(ComplementoTokens complementoTokens) {
		this.complementoTokens = complementoTokens;
	}

	/**
	 * Version timestamp used for optimistic locking; the provider updates it on each write.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Owning side of IDRETENCIONES, so set it before persisting or the key column is written as
	 * null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDRETENCIONES")
	public Retenciones getRetenciones() {
		return retenciones;
	}
	
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	private static final long serialVersionUID = 731545329428712151L;
}
