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
 * A form of payment (formaDePago of the CFDI); the constants are the texts the invoice screens
 * offer and compare with.
 */
@Entity
@Table(name = "FORMAPAGO", schema = "CFDIAPP")
public class FormaPago implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The accented letter is written as a Unicode escape so the constant does not depend on source
	 * file encoding. The two constants differ only in case.
	 */
	public static final String FORMAPAGO_UNASOLA_EX_LOWER = "pago en una sola exhibici\u00f3n";
	public static final String FORMAPAGO_UNASOLA_EX_UPPER = "PAGO EN UNA SOLA EXHIBICI\u00d3N";
	/**
	 * These are exact texts: a descripcion matches only if it is stored with the same spelling,
	 * case and accents.
	 */
	public static final String PARCIALIDADES_MONTO_TOTAL = "Parcialidades monto total";
	public static final String PARCIALIDADES_x_y = "Parcialidades x de y";

	private Long idFormaPago;
	private String descripcion;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDFORMAPAGO", nullable = false)
	public Long getIdFormaPago() {
		return this.idFormaPago;
	}

	public void setIdFormaPago(Long idFormaPago) {
		this.idFormaPago = idFormaPago;
	}

	/**
	 * No length is given, so generated DDL allows 255 characters.
	 */
	@Column(name = "DESCRIPCION")
	public String getDescripcion() {
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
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

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
}
