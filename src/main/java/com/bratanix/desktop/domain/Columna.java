/*
 * Maps a column definition of a business in CFDIAPP.COLUMNA, pairing an identifier with a column
 * text and a type, plus audit fields and a version timestamp. Access is through the annotated
 * getters, so the mapped property names come from the getter names and not from the fields. The
 * string constants hold column keys, short codes and display labels for callers.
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

@Entity
@Table(name = "COLUMNA", schema = "CFDIAPP")
public class Columna implements Serializable {

	/**
	 * Lower-case keys. A second group below holds short codes, and a third holds the readable
	 * labels, with their accented letters written as Unicode escapes.
	 */
	public static final String CANTIDAD = "cantidad";
	public static final String UNIDAD_MEDIDA = "unidad";
	public static final String DESCRIPCION = "descripcion";
	public static final String PRECIO_UNITARIO = "valorUnitario";
	public static final String IMPORTE = "importe";
	
	
	
	public static final String NUM_IDENTIFICA = "NUM_IDE";
	public static final String DESC_CONCEPTO = "DESC";
	public static final String INF_ADICIONAL = "INF_ADIC";
	public static final String INF_ADUANERA = "INF_ADUANA";
	public static final String PARTE = "PARTE";

	public static final String COL_DESCUENTO_CONCEPTO = "Descuento por concepto";
	public static final String COL_DESCUENTO_CASCADA = "Descuento en cascada";
	public static final String COL_ADICIONAL = "Informaci\u00f3n adicional";

	public static final String COL_UNIDAD_MEDIDA = "Unidad de medida";
	public static final String COL_CANTIDAD = "Cantidad";
	public static final String COL_DSCR = "Descripci\u00f3n";
	public static final String COL_PU = "Precio unitario";
	public static final String COL_IMPORTE = "Importe";

	private static final long serialVersionUID = 1L;
	private Long idColumna;
	private Negocio negocio;
	private String identificador;
	private String columna;
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;
	private Integer status;
	private String tipo;
	// id para saber tipo de columna identicados y columnas del resumen de
	// concepto

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOLUMNA", nullable = false)
	public Long getIdColumn() {
		return idColumna;
	}

	/**
	 * Because access is by property, the identifier property is idColumn, taken from this getter
	 * and setter pair rather than from the idColumna field, and queries must use that name. The
	 * database fills it on insert.
	 */
	public void setIdColumn(Long idColumna) {
		this.idColumna = idColumna;
	}

	/**
	 * Lazy, so the Negocio stays an unloaded proxy until first touched, and reading it after the
	 * persistence context closes may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Length 255 only shapes the generated schema; the database decides what happens to a longer
	 * value.
	 */
	@Column(name = "IDENTIFICADOR", length = 255)
	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	@Column(name = "COLUMNA", length = 255)
	public String getColumna() {
		return columna;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Optimistic lock timestamp, set and checked by the provider on each update, so a stale copy
	 * cannot overwrite a newer one.
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	@Column(name = "STATUS")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "TIPO", length = 255)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

}
