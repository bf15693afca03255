/*
 * Direccion maps a postal address onto the CFDIAPP.DIRECCION table as a JPA entity whose mapping
 * annotations sit on the getters, so the provider reads and writes every field through these
 * accessors. DatosFiscales points at it through its IDDIRECCION join column and cascades to it, so
 * a new address is saved along with its owner. The only state is the field set below; no method
 * has logic beyond getting or setting one field.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * A postal address (fiscal, branch, shipping or personal).
 */
@Entity
@Table(name = "DIRECCION", schema = "CFDIAPP")
public class Direccion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the annotations are on the getters, renaming a getter or setter renames or breaks
	 * the mapped property even if the field name stays the same.
	 */
	private Long idDireccion;
	/**
	 * None of the text columns is declared non-nullable, and the setters do no length check, so a
	 * value longer than its column length goes to the database unchanged.
	 */
	private String calle;
	private String noExterior;
	private String noInterior;
	private String colonia;
	private String localidad;
	private String referencia;
	private String municipio;
	private String ciudad;
	private String estado;
	private String pais;
	/**
	 * The postal code is held as text, so a code with leading zeros keeps them.
	 */
	private String codigoPostal;
	/**
	 * Nothing in this class fills in this value; callers must set it before saving.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDDIRECCION", nullable = false)
	public Long getIdDireccion() {
		return this.idDireccion;
	}

	/**
	 * Leave the id null on a new address, since the provider uses it to tell a new row from a
	 * stored one.
	 */
	public void setIdDireccion(Long idDireccion) {
		this.idDireccion = idDireccion;
	}

	@Column(name = "CALLE", length = 500)
	public String getCalle() {
		return this.calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	@Column(name = "NOEXTERIOR", length = 100)
	public String getNoExterior() {
		return this.noExterior;
	}

	public void setNoExterior(String noExterior) {
		this.noExterior = noExterior;
	}

	@Column(name = "NOINTERIOR", length = 100)
	public String getNoInterior() {
		return this.noInterior;
	}

	public void setNoInterior(String noInterior) {
		this.noInterior = noInterior;
	}

	@Column(name = "COLONIA", length = 500)
	public String getColonia() {
		return this.colonia;
	}

	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	@Column(name = "LOCALIDAD", length = 500)
	public String getLocalidad() {
		return this.localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	@Column(name = "REFERENCIA", length = 500)
	public String getReferencia() {
		return this.referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	@Column(name = "MUNICIPIO", length = 500)
	public String getMunicipio() {
		return this.municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	@Column(name = "CIUDAD", length = 500)
	public String getCiudad() {
		return this.ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	@Column(name = "ESTADO", length = 500)
	public String getEstado() {
		return this.estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	@Column(name = "PAIS", length = 500)
	public String getPais() {
		return this.pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	@Column(name = "CODIGOPOSTAL", length = 20)
	public String getCodigoPostal() {
		return this.codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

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

	/**
	 * The setter is there for the provider; changing the value by hand can make the next update
	 * fail its version check.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
