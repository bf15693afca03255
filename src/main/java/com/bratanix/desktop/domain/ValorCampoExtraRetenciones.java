/*
 * JPA entity for the VALORESEXTRARETENCIONES table that records one title and value pair for an
 * extra field on a Retenciones record. Each row points to its Retenciones through the
 * IDCOMPROBANTE column and to the CampoExtraComprobante that defines the field. Audit columns
 * record who changed the row, and the change timestamp doubles as the optimistic-locking version.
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
@Table(name = "VALORESEXTRARETENCIONES", schema = "CFDIAPP")
public class ValorCampoExtraRetenciones implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Long idValorCampoExtraRetenciones;
	
	private Retenciones retenciones;
	private CampoExtraComprobante campoExtraComprobante;

	private String titulo;
	private String valor;
	
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id 
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDVALORCAMPOEXTRARETENCIONES", nullable = false)
	public Long getIdValorCampoExtraRetenciones() {
		return idValorCampoExtraRetenciones;
	}
	public void setIdValorCampoExtraRetenciones(Long idValorCampoExtraRetenciones) {
		this.idValorCampoExtraRetenciones = idValorCampoExtraRetenciones;
	}
	
	/**
	 * Loaded lazily through the IDCOMPROBANTE column, so reading it after the persistence context
	 * closes may fail; the join column is nullable by default.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="IDCOMPROBANTE")
	public Retenciones getRetenciones() {
		return retenciones;
	}
	public void setRetenciones(Retenciones retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * Eager, so each loaded value also brings its field definition in the same fetch.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="IDCAMPOEXTRACOMPROBANTE")
	public CampoExtraComprobante getCampoExtraComprobante() {
		return campoExtraComprobante;
	}
	public void setCampoExtraComprobante(CampoExtraComprobante campoExtraComprobante) {
		this.campoExtraComprobante = campoExtraComprobante;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Managed by the provider as the version; an update against a stale timestamp is rejected as a
	 * concurrent modification.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return this.fechaModificacion;
	}
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}	

	/**
	 * Title and value are plain string columns with no length given, so the JPA default length of
	 * 255 applies to the generated schema.
	 */
	@Column(name = "TITULO")
	public String getTitulo() {
		return this.titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}	

	@Column(name = "VALOR")
	public String getValor() {
		return this.valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
}
