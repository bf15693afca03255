/*
 * Maps one row of CFDIAPP.PERCEPCION as a JPA entity whose mapping annotations sit on the getters,
 * so the provider reads and fills its state through the getter and setter pairs rather than
 * through the fields. Each row points eagerly to its ReciboNomina, whose foreign key it writes,
 * and the timestamp version guards it against concurrent edits. The amounts are plain text
 * columns, so nothing here checks that they hold numbers.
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

/**
 * One perception (income line) of a payroll receipt (ReciboNomina). Amounts are kept as text, like
 * those of Deduccion.
 */
@Entity
@Table(name = "PERCEPCION", schema = "CFDIAPP")
public class Percepcion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPercepcion;
	private Integer orden;
	/**
	 * Loading a line also loads its receipt through this eager link. The foreign key is written
	 * from this property, so a line that is only added to the receipt's set is saved with a null
	 * IDRECIBONOMINA.
	 */
	private ReciboNomina reciboNomina;
	private String tipoPercepcion;
	private String clave;
	private String concepto;
	/**
	 * Text of up to the default 255 characters, so any sum over a receipt's lines has to parse it
	 * first.
	 */
	private String importeGravado;
	private String importeExcento;
	/**
	 * The provider does not fill this value. The caller sets it before each save, or it keeps the
	 * value last loaded.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPERCEPCION", nullable = false)
	public Long getIdPercepcion() {
		return this.idPercepcion;
	}

	public void setIdPercepcion(Long idPercepcion) {
		this.idPercepcion = idPercepcion;
	}

	@Column(name = "ORDEN")
	public Integer getOrden() {
		return this.orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	/**
	 * Owning side of ReciboNomina.percepciones.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDRECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return this.reciboNomina;
	}

	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}

	@Column(name = "TIPOPERCEPCION")
	public String getTipoPercepcion() {
		return this.tipoPercepcion;
	}

	public void setTipoPercepcion(String tipoPercepcion) {
		this.tipoPercepcion = tipoPercepcion;
	}

	@Column(name = "CLAVE")
	public String getClave() {
		return this.clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	@Column(name = "CONCEPTO")
	public String getConcepto() {
		return this.concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	@Column(name = "IMPORTEGRAVADO")
	public String getImporteGravado() {
		return this.importeGravado;
	}

	public void setImporteGravado(String importeGravado) {
		this.importeGravado = importeGravado;
	}

	/**
	 * The column name is fixed here, so the property can be renamed freely, but the IMPORTEEXCENTO
	 * text must match the table.
	 */
	@Column(name = "IMPORTEEXCENTO")
	public String getImporteExcento() {
		return this.importeExcento;
	}

	public void setImporteExcento(String importeExcento) {
		this.importeExcento = importeExcento;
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
