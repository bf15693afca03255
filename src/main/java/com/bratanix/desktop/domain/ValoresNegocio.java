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
 * A default value of a business or of one of its customers, stored under an identificador such as
 * FORMADEPAGO_ID.
 */
@Entity
@Table(name = "VALORESNEGOCIO", schema = "CFDIAPP")
public class ValoresNegocio implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This exact text is what is stored in IDENTIFICADOR, so changing it leaves rows already saved
	 * under the old key.
	 */
	public static final String FORMADEPAGO_ID = "FormaPago";

	private Long idValoresNegocio;
	private Negocio negocio;
	private Cliente cliente;
	private String identificador;
	private String valor;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDVALORESNEGOCIO", nullable = false)
	public Long getIdValoresNegocio() {
		return this.idValoresNegocio;
	}

	public void setIdValoresNegocio(Long idValoresNegocio) {
		this.idValoresNegocio = idValoresNegocio;
	}

	/**
	 * Neither relation is marked as required, so a row may name a business, a customer, both or
	 * neither.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return this.negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCLIENTE")
	public Cliente getCliente() {
		return this.cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * No unique constraint is declared, so this mapping allows several rows with the same
	 * identificador for one owner.
	 */
	@Column(name = "IDENTIFICADOR")
	public String getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * Up to 1000 characters fit the column.
	 */
	@Column(name = "VALOR", length = 1000)
	public String getValor() {
		return this.valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	/**
	 * Stored as a plain number rather than a relation, so no entity is loaded for it.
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
