/*
 * Maps CFDIAPP.SERIEDELETED, a table with the same columns as Serie but without the license link
 * and status. The id has no generator, so the caller assigns idSerie before persisting. A
 * duplicate id makes the insert fail on the primary key.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SERIEDELETED", schema = "CFDIAPP")
public class SerieDeleted implements Serializable {

	private static final long serialVersionUID = -2271171234064729023L;

	private Long idSerie;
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
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	@Id
	@Column(name = "IDSERIE", nullable = false)
	public Long getIdSerie() {
		return this.idSerie;
	}
	public void setIdSerie(Long idSerie) {
		this.idSerie = idSerie;
	}

	/**
	 * Folio numbers are kept as strings of at most 20 characters, matching Serie.
	 */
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
	 * A non-nullable lazy join, as in Serie: a Sucursal must be set before persisting.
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
	 * The column default applies only through schema generation. A new object holds null here.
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

	/**
	 * Limited to 12 characters, against 20 in Serie, so an approval number of 13 to 20 characters
	 * taken from a Serie does not fit this column.
	 */
	@Column(name = "NUMAPROBACION", length = 12)
	public String getNumAprobacion() {
		return this.numAprobacion;
	}
	public void setNumAprobacion(String numAprobacion) {
		this.numAprobacion = numAprobacion;
	}

	/**
	 * The persistent property name is tipoDeComprobante, taken from the getter, as in Serie.
	 */
	@Column(name = "TIPODECOMPROBANTE", length = 15)
	public String getTipoDeComprobante() {
		return this.tipoComprobante;
	}
	public void setTipoDeComprobante(String tipoComprobante) {
		this.tipoComprobante = tipoComprobante;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The optimistic-lock version, refreshed by the provider on every update. An update from a
	 * stale copy fails.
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
}
