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
 * A value of an extra field of a customer.
 */
@Entity
@Table(name = "VALORESEXTRACLIENTE", schema = "CFDIAPP")
public class ValorCampoExtraCliente implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private Long idValorCampoExtraCliente;
	private Cliente cliente;
	/**
	 * Stored as a plain number rather than a relation, so no entity is loaded for it and the
	 * mapping checks nothing about it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDVALORCAMPOEXTRACLIENTE", nullable = false)
	public Long getIdValorCampoExtraCliente() {
		return this.idValorCampoExtraCliente;
	}

	public void setIdValorCampoExtraCliente(Long idValorCampoExtraCliente) {
		this.idValorCampoExtraCliente = idValorCampoExtraCliente;
	}

	/**
	 * Owning side of Cliente.valoresCamposExtraCliente.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCLIENTE")
	public Cliente getCliente() {
		return this.cliente;
	}

	/**
	 * Only the IDCLIENTE column follows this field; the customer's own collection is not updated
	 * by this setter.
	 */
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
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
	 * Compared with the stored value on update, so it should be the value read with the row.
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
