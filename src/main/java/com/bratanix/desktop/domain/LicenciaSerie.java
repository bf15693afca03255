/*
 * Maps a row of CFDIAPP.LICENCIASERIE that ties a Negocio to a license type, an RFC and an expiry
 * timestamp. The FULL and TIEMPO constants are candidate tipo values, but the setter does not
 * restrict tipo to them. fechaModificacion is the optimistic-lock version.
 */
package com.bratanix.desktop.domain;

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
@Table(name="LICENCIASERIE", schema="CFDIAPP" )
public class LicenciaSerie {

	
	/**
	 * Lowercase values. String.equals is case-sensitive, so "Full" does not match FULL.
	 */
	public static final String FULL = "full";
	public static final String TIEMPO = "tiempo";
	
	private Long idLicenciaSerie;
	private Negocio negocio;
	private String tipo;
	private String rfc;
	private Calendar fechaVencimiento;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDLICENCIASERIE", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdLicenciaSerie() {
		return idLicenciaSerie;
	}
	public void setIdLicenciaSerie(Long idLicenciaSerie) {
		this.idLicenciaSerie = idLicenciaSerie;
	}
	/**
	 * Lazy association on a join column that is nullable by default. The Negocio is loaded only on
	 * first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
	@Column(name="TIPO")
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	@Column(name="RFC")
	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	/**
	 * TIMESTAMP keeps the time of day as well as the date, so an expiry check against a date alone
	 * must take the hours into account. This field is separate from the version timestamp below.
	 */
	@Column(name="FECHAVENCIMIENTO")
	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getFechaVencimiento() {
		return fechaVencimiento;
	}
	public void setFechaVencimiento(Calendar fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}
	@Column(name="ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}
	/**
	 * Optimistic-lock version. The provider updates it on every write, which makes a stale copy
	 * fail to save.
	 */
	@Column(name="FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
	
	
	
	
}
