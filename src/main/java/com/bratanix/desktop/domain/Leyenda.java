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

/**
 * A legend of the customising catalogue printed on invoices; rows with no negocio are the shared
 * defaults.
 */
@Entity
@Table(name = "LEYENDA", schema = "CFDIAPP")
public class Leyenda implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idLeyenda;
	private Negocio negocio;
	private String identificador;
	private String titulo;
	private String valorPredeterminado;
	private Integer status;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDLEYENDA", nullable = false)
	public Long getIdLeyenda() {
		return this.idLeyenda;
	}

	public void setIdLeyenda(Long idLeyenda) {
		this.idLeyenda = idLeyenda;
	}

	/**
	 * Owning side of Negocio.leyendas. A null negocio marks a shared default. Deleting the Negocio
	 * removes its leyendas through that collection's cascade.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * The mapping declares no unique constraint, so the same identificador can appear on several
	 * rows, including for one negocio.
	 */
	@Column(name = "IDENTIFICADOR")
	public String getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	@Column(name = "TITULO")
	public String getTitulo() {
		return this.titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * Length 2000 sizes the generated column; longer text fails at the database, not in Java.
	 */
	@Column(name = "VALORPREDETERMINADO", length = 2000)
	public String getValorPredeterminado() {
		return this.valorPredeterminado;
	}

	public void setValorPredeterminado(String valorPredeterminado) {
		this.valorPredeterminado = valorPredeterminado;
	}

	/**
	 * Holds one of the DBConstants STATUS_* codes.
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * A plain user id with no relationship mapping, so nothing checks that it refers to an
	 * existing user.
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
