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

/**
 * Fiscal identity (RFC, name or company name and fiscal address) of a business, customer or
 * employee.
 */
@Entity
@Table(name = "DATOSFISCALES", schema = "CFDIAPP")
public class DatosFiscales implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotations are on the getters, so the provider reads and writes through the getters and
	 * setters, including while a row loads.
	 */
	private Long idDatosFiscales;
	private String rfc;
	private String razon;
	private String regimen;
	private Direccion direccion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDATOSFISCALES", nullable = false)
	public Long getIdDatosFiscales() {
		return this.idDatosFiscales;
	}

	public void setIdDatosFiscales(Long idDatosFiscales) {
		this.idDatosFiscales = idDatosFiscales;
	}

	/**
	 * RFC holds at most 20 characters; nothing here checks its format or length.
	 */
	@Column(name = "RFC", length = 20)
	public String getRfc() {
		return this.rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	/**
	 * Razon and regimen are free text of up to 500 characters each.
	 */
	@Column(name = "RAZON", length = 500)
	public String getRazon() {
		return this.razon;
	}

	public void setRazon(String razon) {
		this.razon = razon;
	}

	@Column(name = "REGIMEN", length = 500)
	public String getRegimen() {
		return this.regimen;
	}

	public void setRegimen(String regimen) {
		this.regimen = regimen;
	}

	/**
	 * Cascades, so a new fiscal address is saved with its DatosFiscales.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDIRECCION")
	public Direccion getDireccion() {
		return this.direccion;
	}

	/**
	 * The cascade covers REMOVE too, so deleting a DatosFiscales deletes its Direccion. A
	 * Direccion should therefore belong to one DatosFiscales only.
	 */
	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	/**
	 * Nothing in this class fills it; the caller sets it before saving.
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * The timestamp is the optimistic-lock version: the provider sets it on every update and
	 * rejects an update whose stored value changed since the row was read.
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
