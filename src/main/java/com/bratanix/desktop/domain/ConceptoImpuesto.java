/*
 * JPA entity for CFDIAPP.CONCEPTOIMPUESTO, a link row pairing one Concepto with one Impuesto under
 * its own generated key. Both sides are lazy, so a loaded row holds proxies that are resolved only
 * when used inside a session. Nothing here prevents duplicate pairs. The modification timestamp
 * serves as the optimistic-lock version.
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
@Table (name="CONCEPTOIMPUESTO", schema="CFDIAPP")
public class ConceptoImpuesto implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long idConceptoImpuesto;
	private Impuesto impuesto;
	private Concepto concepto;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	// The database assigns the IDENTITY key at insert, so it is null before the row is persisted.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "IDCONCEPTOIMPUESTO", nullable = false)
	public Long getIdConceptoImpuesto(){
		return idConceptoImpuesto;
	}
	public void setIdConceptoImpuesto(Long idConceptoImpuesto){
		this.idConceptoImpuesto = idConceptoImpuesto;
	}
	
	
	// The Impuesto is lazily fetched, and with no cascade declared, it must already be persistent
	// when this row is saved.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDIMPUESTO")
	public Impuesto getImpuesto() {
		return impuesto;
	}
	public void setImpuesto(Impuesto impuesto) {
		this.impuesto = impuesto;
	}
	
	
	// The Concepto is also lazy and uncascaded, so it must be persisted or merged before this link
	// row.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCONCEPTO")
	public Concepto getConcepto() {
		return concepto;
	}
	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}
	
	
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	
	
	// As the version attribute, this is updated by the provider on each write and checked against
	// the stored value.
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
