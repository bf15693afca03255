/*
 * JPA entity for CFDIAPP.CARTAPORTE with property access: the annotations sit on the getters, so
 * the provider reads and writes each column through the getter and setter pair. Dates and weights
 * are held as free text, so nothing here parses or checks them. Each update refreshes the version
 * timestamp.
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
 * Transport data printed on a "carta porte" invoice; every value is kept as the text the user
 * typed.
 */
@Entity
@Table(name = "CARTAPORTE", schema = "CFDIAPP")
public class CartaPorte implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long idCartaPorte;
	private String origen;
	private String destino;
	/**
	 * Up to 50 characters with no date parsing, so the stored format is whatever the caller put
	 * in.
	 */
	private String fechaTransporte;
	private String chofer;
	private String matricula;
	private String mercancia;
	/**
	 * Up to 50 characters with no numeric check, so any unit or decimal separator is stored as
	 * typed.
	 */
	private String peso;
	/**
	 * Plain numeric column, not a relationship, so reading a CartaPorte loads no other entity for
	 * it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCARTAPORTE", nullable = false)
	public Long getIdCartaPorte() {
		return this.idCartaPorte;
	}

	public void setIdCartaPorte(Long idCartaPorte) {
		this.idCartaPorte = idCartaPorte;
	}

	@Column(name = "ORIGEN", length = 500)
	public String getOrigen() {
		return this.origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	@Column(name = "DESTINO", length = 500)
	public String getDestino() {
		return this.destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	@Column(name = "FECHATRANSPORTE", length = 50)
	public String getFechaTransporte() {
		return this.fechaTransporte;
	}

	public void setFechaTransporte(String fechaTransporte) {
		this.fechaTransporte = fechaTransporte;
	}

	/**
	 * No length is given, so the JPA default of 255 characters applies to this column.
	 */
	@Column(name = "CHOFER")
	public String getChofer() {
		return this.chofer;
	}

	public void setChofer(String chofer) {
		this.chofer = chofer;
	}

	@Column(name = "MATRICULA", length = 50)
	public String getMatricula() {
		return this.matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	@Column(name = "MERCANCIA", length = 500)
	public String getMercancia() {
		return this.mercancia;
	}

	public void setMercancia(String mercancia) {
		this.mercancia = mercancia;
	}

	@Column(name = "PESO", length = 50)
	public String getPeso() {
		return this.peso;
	}

	public void setPeso(String peso) {
		this.peso = peso;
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
	 * Setting this by hand changes the version value that the provider compares with the stored
	 * row at the next update.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
