/*
 * Maps one row of the CFDIAPP.IMPUESTO table as a JPA entity, with the mapping annotations on the
 * getters, so the provider reads and writes state through each getter/setter pair and not through
 * the fields directly. Besides the persisted state, the class holds public string and numeric
 * constants for tax types, categories, targets, short names, legend texts and rates; none of them
 * is read by this class itself. The fechaModificacion property is also the optimistic-lock
 * version, so an update succeeds only if the value loaded is still current.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Basic;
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
 * POJO for IMPUESTO
 * Opera sobre la tabla IMPUESTO
 */
@Entity
@Table(name="IMPUESTO", schema="CFDIAPP" )
public class Impuesto implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idImpuesto; //IDIMPUESTO
	private String tipoImpuesto; //TIPOIMPUESTO
	private String categoriaImpuesto; //CATEGORIAIMPUESTO
	private String siglaImpuesto; //SIGLAIMPUESTO
	private String nombreImpuesto; //NOMBREIMPUESTO
	private Double tasa; //TASA
	/**
	 * Boxed Boolean backed by a nullable column, so a row with no value loads as null, and
	 * unboxing it straight into a boolean throws NullPointerException.
	 */
	private Boolean impuestoPorDefecto; //IMPUESTOPORDEFECTO
	private Long ultimaModificacionPor; //ULTIMAMODIFICACIONPOR
	private Calendar fechaModificacion; //FECHAMODIFICACION
	/**
	 * Nullable Integer; no status codes are defined in this class.
	 */
	private Integer status; //STATUS
	
	/**
	 * Candidate values for tipoImpuesto and categoriaImpuesto. Comparing them with String.equals
	 * is case- and accent-sensitive, so "Retención" does not match "Retencion".
	 */
	public static final String TIPO_IMPUESTO_TRASLADO = "Traslado";
	public static final String TIPO_IMPUESTO_RETENIDO = "Retención";
	public static final String CATEGORIA_IMPUESTO_FEDERAL = "Federal";
	public static final String CATEGORIA_IMPUESTO_LOCAL = "Local";
	/**
	 * Four-letter target codes. No field of this entity stores them, so they are only useful to
	 * code outside this class.
	 */
	public static final String APLICA_A_FACTURA = "Fact";
	public static final String APLICA_A_CONCEPTO = "Cpto";
	public static final String APLICA_A_SERVICIOS = "Serv";
	/**
	 * Short names of the kind held in siglaImpuesto. Some contain spaces or accents, such as "IVA
	 * Exportación", and all of them fit the 100-character SIGLAIMPUESTO column.
	 */
	public static final String IMP_SOBRE_RENTA = "ISR";
	public static final String IMP_VALOR_AGREGADO = "IVA";
	public static final String IMP_VALOR_AGREGADO_FRONTERA = "IVA Frontera";
	public static final String IMP_VALOR_AGREGADO_EXPORTACION = "IVA Exportación";
	public static final String IMP_ESPECIAL_PROD_SERV = "IEPS";
	public static final String IMP_SOBRE_SERV_HOTELEROS = "ISSH";
	public static final String IMP_RET_IVA = "Ret IVA";
	public static final String IMP_SOBRE_FLETE = "ISF";

	/**
	 * Descriptive legend texts. They are kept separate from the short names above and are not
	 * persisted by this entity.
	 */
	public static final String LEYENDA_IVA = "Impuesto al valor agregado";
	public static final String LEYENDA_IVA_EXENTO = "Impuesto al valor agregado exento";
	public static final String LEYENDA_IVA_TASA_0 = "Impuesto al valor agregado tasa 0";
	public static final String LEYENDA_ISR = "Impuesto sobre la renta";
	public static final String LEYENDA_IEPS = "Impuesto especial sobre producción y servicios";
	public static final String LEYENDA_ISSH = "Impuesto sobre servicios hoteleros";
	public static final String LEYENDA_RET_IVA = "Retención del IVA";
	public static final String LEYENDA_ISF = "Retención sobre flete";
	
	/**
	 * Rates are written as percentages, with 16.0 rather than 0.16. The ones with four decimals,
	 * 7.3333 and 10.6666, fit within the six-digit scale of TASA, so storing them as 7.333300 and
	 * 10.666600 keeps every shown digit.
	 */
	public static final double TASA_IVA_FRONTERA = 11.0;
	public static final double TASA_RET_IVA_FRONTERA = 7.3333;
	public static final double TASA_IVA = 16.0;
	public static final double TASA_RET_IVA = 10.6666;
	public static final double TASA_CERO = 0.0;
	public static final double TASA_IVA_EXPORTACION = 4.0;
	public static final double TASA_RET_IVA_COMPLETO = 16.0;
	public static final double TASA_RET_IVA_COMPLETO_FRONTERA = 11.0;	
	
	/**
	 * IDENTITY generation means the database assigns the key when the row is inserted, so a new
	 * entity has a null id until the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="IDIMPUESTO", unique=false, nullable=false, insertable=true, updatable=true)
	public Long getIdImpuesto() {
		return idImpuesto;
	}

	public void setIdImpuesto(Long idImpuesto) {
		this.idImpuesto = idImpuesto;
	}

	@Column(name="TIPOIMPUESTO", unique=false, nullable=true, insertable=true, updatable=true, length=100)
	public String getTipoImpuesto() {
		return tipoImpuesto;
	}

	public void setTipoImpuesto(String tipoImpuesto) {
		this.tipoImpuesto = tipoImpuesto;
	}

	@Column(name="CATEGORIAIMPUESTO", unique=false, nullable=true, insertable=true, updatable=true, length=100)
	public String getCategoriaImpuesto() {
		return categoriaImpuesto;
	}

	public void setCategoriaImpuesto(String categoriaImpuesto) {
		this.categoriaImpuesto = categoriaImpuesto;
	}

	@Column(name="NOMBREIMPUESTO", unique=false, nullable=true, insertable=true, updatable=true, length=100)
	public String getNombreImpuesto() {
		return nombreImpuesto;
	}

	public void setNombreImpuesto(String nombreImpuesto) {
		this.nombreImpuesto = nombreImpuesto;
	}

	@Column(name="SIGLAIMPUESTO", unique=false, nullable=true, insertable=true, updatable=true, length=100)
	public String getSiglaImpuesto() {
		return siglaImpuesto;
	}

	public void setSiglaImpuesto(String siglaImpuesto) {
		this.siglaImpuesto = siglaImpuesto;
	}

	@Column(name="ULTIMAMODIFICACIONPOR", unique=false, nullable=true, insertable=true, updatable=true)
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 * Precision 10 with scale 6 leaves four digits before the decimal point when the schema is
	 * generated from this mapping. For example, 16.0 is stored as 16.000000, and a rate of 10000
	 * or more would not fit.
	 */
	@Column(name="TASA", unique=false, nullable=true, insertable=true, updatable=true, precision=10, scale=6)
	public Double getTasa() {
		return tasa;
	}

	public void setTasa(Double tasa) {
		this.tasa = tasa;
	}

	@Column(name="FECHAMODIFICACION", unique=false, nullable=true, insertable=true, updatable=true)
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	@Basic
	@Column(name="IMPUESTOPORDEFECTO", unique=false, nullable=true, insertable=true, updatable=true)
	public Boolean getImpuestoPorDefecto() {
		return impuestoPorDefecto;
	}

	public void setImpuestoPorDefecto(Boolean impuestoPorDefecto) {
		this.impuestoPorDefecto = impuestoPorDefecto;
	}

	@Column(name="STATUS", unique=false, nullable=true, insertable=true, updatable=true)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
