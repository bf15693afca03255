/*
 * Persists a folio series in CFDIAPP.SERIE: its series code, the initial, current and final folio
 * numbers stored as strings, its Sucursal, RFC, approval data, voucher type, status and
 * LicenciaSerie. Optimistic locking runs on the modification timestamp. toString gives a short
 * label built from the code and folio range.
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
@Table(name = "SERIE", schema = "CFDIAPP")
public class Serie implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idSerie;
	/**
	 * Folio numbers are strings of at most 20 characters, so any numeric comparison or increment
	 * must parse them first.
	 */
	private String noFolioInicial;
	private String noFolioActual;
	private String noFolioFinal;
	private String serie;
	private Sucursal sucursal;
	private String rfc;
	private Boolean isDefault;
	private String yearAprobacion;
	private String numAprobacion;
	private String tipoComprobante;
	private LicenciaSerie licenciaSerie;
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDSERIE", nullable = false)
	public Long getIdSerie() {
		return this.idSerie;
	}

	public void setIdSerie(Long idSerie) {
		this.idSerie = idSerie;
	}

	@Column(name = "NOFOLIOINICIAL", length = 20)
	public String getNoFolioInicial() {
		return this.noFolioInicial;
	}

	public void setNoFolioInicial(String noFolioInicial) {
		this.noFolioInicial = noFolioInicial;
	}

	@Column(name = "NOFOLIOACTUAL", length = 20)
	public String getNoFolioActual() {
		return this.noFolioActual;
	}

	public void setNoFolioActual(String noFolioActual) {
		this.noFolioActual = noFolioActual;
	}

	@Column(name = "NOFOLIOFINAL", length = 20)
	public String getNoFolioFinal() {
		return this.noFolioFinal;
	}

	public void setNoFolioFinal(String noFolioFinal) {
		this.noFolioFinal = noFolioFinal;
	}

	@Column(name = "SERIE", length = 25)
	public String getSerie() {
		return this.serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * A required join: IDSUCURSAL is non-nullable, so a Sucursal must be set before persisting. It
	 * is fetched lazily, only on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDSUCURSAL", nullable = false)
	public Sucursal getSucursal() {
		return this.sucursal;
	}

	public void setSucursal(Sucursal sucursal) {
		this.sucursal = sucursal;
	}

	@Column(name = "RFC", nullable = false, length = 13)
	public String getRFC() {
		return this.rfc;
	}

	public void setRFC(String rfc) {
		this.rfc = rfc;
	}

	/**
	 * The false default exists only in the column definition used for schema generation. The field
	 * itself starts as null in a new object.
	 */
	@Column(name = "ISDEFAULT", columnDefinition = "boolean default false")
	public Boolean getIsDefault() {
		return this.isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	@Column(name = "YEARAPROBACION", length = 4)
	public String getYearAprobacion() {
		return this.yearAprobacion;
	}

	public void setYearAprobacion(String yearAprobacion) {
		this.yearAprobacion = yearAprobacion;
	}

	@Column(name = "NUMAPROBACION", length = 20)
	public String getNumAprobacion() {
		return this.numAprobacion;
	}

	public void setNumAprobacion(String numAprobacion) {
		this.numAprobacion = numAprobacion;
	}

	/**
	 * With property access, the persistent name comes from this getter. Queries therefore use
	 * tipoDeComprobante, not the field name tipoComprobante.
	 */
	@Column(name = "TIPODECOMPROBANTE", length = 15)
	public String getTipoDeComprobante() {
		return this.tipoComprobante;
	}

	public void setTipoDeComprobante(String tipoComprobante) {
		this.tipoComprobante = tipoComprobante;
	}

	/**
	 * An optional lazy link. Unlike Sucursal, this join column may be null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDLICENCIASERIE")
	public LicenciaSerie getLicenciaSerie() {
		return this.licenciaSerie;
	}

	public void setLicenciaSerie(LicenciaSerie licenciaSerie) {
		this.licenciaSerie = licenciaSerie;
	}

	@Column(name = "STATUS")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The version timestamp for optimistic locking. Each update refreshes it, and an update made
	 * from a stale copy fails.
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
	 * Builds a label from the code and folio range. For example, serie A, initial 1 and final 500
	 * give "Serie: A (1-500)". Null fields print as null.
	 */
	@Override
	public String toString() {
		return "Serie: "+serie+" ("+noFolioInicial+"-"+noFolioFinal+")";
	}

	
}
