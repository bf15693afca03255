/*
 * Maps a row of CFDIAPP.LEYENDAFISCAL: a titled text with an identificador, belonging to a
 * Negocio. It carries a predeterminado value and a personalizado value of up to 8000 characters
 * each, plus articulo and status. The class does not choose between the two values; that choice is
 * left to the callers. fechaModificacion is the optimistic-lock version.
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
 * POJO for LEYENDAFISCAL
 * Opera sobre la tabla LEYENDAFISCAL
 */

@Entity
@Table(name="LEYENDAFISCAL", schema="CFDIAPP" )
public class LeyendaFiscal implements Serializable{
	
	private static final long serialVersionUID = 7680401656200227084L;
	private Long idLeyenda; //IDLEYENDA
	private Negocio negocio; //IDNEGOCIO
	private String identificador; //IDENTIFICADOR
	private String titulo; //TITULO
	private String valorPredeterminado; //VALORPREDETERMINADO
	private String valorPersonalizado; //VALORPERSONALIZADO
	private Long ultimaModificacionPor; //ULTIMAMODIFICACIONPOR
	private Calendar fechaModificacion; //FECHAMODIFICACION
	private String articulo;
	private Integer status;

	/**
	 * A static method, so JPA does not treat it as a persistent property. It only returns the
	 * serialization id constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDLEYENDA", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdLeyenda() {
		return idLeyenda;
	}

	public void setIdLeyenda(Long idLeyenda) {
		this.idLeyenda = idLeyenda;
	}

	/**
	 * Lazy and nullable, so a legend may have no Negocio at all. The Negocio is fetched only when
	 * it is first accessed inside an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="IDNEGOCIO", unique=false, nullable=true, insertable=true, updatable=true)
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Not declared unique, so the mapping allows two legends with the same identificador, even for
	 * the same Negocio.
	 */
	@Column(name="IDENTIFICADOR", unique=false, nullable=true, insertable=true, updatable=true, length=255)
	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	@Column(name="TITULO", unique=false, nullable=true, insertable=true, updatable=true, length=255)
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	
	/**
	 * The 8000 limit shapes the generated column only. Nothing in this class truncates or rejects
	 * a longer string before it reaches the database.
	 */
	@Column(name="VALORPREDETERMINADO", unique=false, nullable=true, insertable=true, updatable=true, length=8000)
	public String getValorPredeterminado() {
		return valorPredeterminado;
	}

	public void setValorPredeterminado(String valorPredeterminado) {
		this.valorPredeterminado = valorPredeterminado;
	}

	@Column(name="ULTIMAMODIFICACIONPOR", unique=false, nullable=true, insertable=true, updatable=true)
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Version timestamp. Two users editing the same legend cannot both save, because the second
	 * update sees a changed value and fails.
	 */
	@Column(name="FECHAMODIFICACION", unique=false, nullable=true, insertable=true, updatable=true)
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
	/**
	 * Nullable Integer; no status codes are defined in this class.
	 */
	@Column(name="STATUS", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	/**
	 * Kept alongside the predeterminado value rather than replacing it, so both texts stay
	 * available after customisation.
	 */
	@Column(name="VALORPERSONALIZADO", unique=false, nullable=true, insertable=true, updatable=true, length=8000)
	public String getValorPersonalizado() {
		return valorPersonalizado;
	}

	public void setValorPersonalizado(String valorPersonalizado) {
		this.valorPersonalizado = valorPersonalizado;
	}
	@Column(name="ARTICULO", unique=false, nullable=true, insertable=true, updatable=true, length=255)
	public String getArticulo() {
		return articulo;
	}

	public void setArticulo(String articulo) {
		this.articulo = articulo;
	}
}
