/*
 * Links a Negocio to a Giro in CFDIAPP.NEGOCIOGIRO, with an isDefault flag and audit data, and is
 * the owning side of Negocio.getGiros through its negocio property. Both join columns are NOT
 * NULL, so a row can be saved only with both references set. The Negocio loads lazily and the Giro
 * loads with the row, and a timestamp version guards concurrent updates.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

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
@Table(name = "NEGOCIOGIRO", schema = "CFDIAPP")
public class NegocioGiro implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	// ## Campos ##
	private Long idNegocioGiro;
	private Negocio negocio;
	private Giro giro;
	/**
	 * This is a nullable Boolean. Nothing in this class keeps a Negocio to a single default, and
	 * unboxing a null flag in a condition throws NullPointerException.
	 */
	private Boolean isDefault;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	public NegocioGiro() {}
	
	// ## ID Field ##
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDNEGOCIOGIRO", nullable = false)
	public Long getIdNegocioGiro() {
		return idNegocioGiro;
	}

	public void setIdNegocioGiro(Long idNegocioGiro) {
		this.idNegocioGiro = idNegocioGiro;
	}
	
	// ## Relationships ##
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn(name = "IDNEGOCIO", nullable = false)
	public Negocio getNegocio() {
		return negocio;
	}

	/**
	 * Setting this is what writes IDNEGOCIO, because Negocio's giros set is the inverse side.
	 * Adding the row to that set alone leaves the column null, and the NOT NULL insert fails.
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	
	@ManyToOne( fetch = FetchType.EAGER )
	@JoinColumn(name = "IDGIRO", nullable = false)
	public Giro getGiro() {
		return giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}
	
	@Column(name = "ISDEFAULT")
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
