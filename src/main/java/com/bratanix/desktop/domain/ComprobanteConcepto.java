package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * One line (concept) of a stored invoice, with the quantity, prices and amount as invoiced.
 */
@Entity
@Table(name = "COMPROBANTECONCEPTO", schema = "CFDIAPP")
public class ComprobanteConcepto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idComprobanteConcepto;
	private Comprobante comprobante;
	private Concepto concepto;
	private Double cantidad;
	private UnidadMedida unidad;
	private Double precioUnitario;
	private Double descuento;
	private Double importe;
	private String cuentaPredial;
	private Alumno alumno;
	private Set<PedimentoAduanal> pedimentoAduanales = new HashSet<PedimentoAduanal>(0);
	private Set<ColumnaComprobante> columnaComprobante = new HashSet<ColumnaComprobante>(0);
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;

	/**
	 * The database identity column assigns the id, so it stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCOMPROBANTECONCEPTO", nullable = false)
	public Long getIdComprobanteConcepto() {
		return this.idComprobanteConcepto;
	}

	public void setIdComprobanteConcepto(Long idComprobanteConcepto) {
		this.idComprobanteConcepto = idComprobanteConcepto;
	}

	/**
	 * This side owns the IDCOMPROBANTE foreign key, so setting it is what places the row in the
	 * invoice's set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDCOMPROBANTE")
	public Comprobante getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	/**
	 * The catalogue concept is not cascaded, so it must already be persisted.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDCONCEPTO")
	public Concepto getConcepto() {
		return this.concepto;
	}

	public void setConcepto(Concepto concepto) {
		this.concepto = concepto;
	}

	@Column(name = "CANTIDAD", precision = 52, scale = 6)
	public Double getCantidad() {
		return this.cantidad;
	}

	public void setCantidad(Double cantidad) {
		this.cantidad = cantidad;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDUNIDADMEDIDA")
	public UnidadMedida getUnidad() {
		return this.unidad;
	}

	/**
	 * Eager, with no cascade, so the UnidadMedida must already be persisted.
	 */
	public void setUnidad(UnidadMedida unidad) {
		this.unidad = unidad;
	}

	@Column(name = "PRECIOUNITARIO", precision = 52, scale = 6)
	public Double getPrecioUnitario() {
		return this.precioUnitario;
	}

	public void setPrecioUnitario(Double precioUnitario) {
		this.precioUnitario = precioUnitario;
	}

	@Column(name = "DESCUENTO", precision = 52, scale = 6)
	public Double getDescuento() {
		return this.descuento;
	}

	/**
	 * This per-line discount is separate from descuentoGeneral in Comprobante, and nothing here
	 * relates the two amounts.
	 */
	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

	@Column(name = "IMPORTE", precision = 52, scale = 6)
	public Double getImporte() {
		return this.importe;
	}

	/**
	 * The importe is stored as given. Nothing here recomputes it from cantidad, precioUnitario and
	 * descuento, so callers keep them consistent.
	 */
	public void setImporte(Double importe) {
		this.importe = importe;
	}

	@Column(name = "CUENTAPREDIAL", length = 150)
	public String getCuentaPredial() {
		return this.cuentaPredial;
	}

	public void setCuentaPredial(String cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	/**
	 * Student of a school (IEDU) line; the Alumno must already be saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDALUMNO")
	public Alumno getAlumno() {
		return this.alumno;
	}

	public void setAlumno(Alumno alumno) {
		this.alumno = alumno;
	}

	/**
	 * Eager because reports read the customs documents of a line after the session that loaded it
	 * is closed. Like every eager set here it is read by its own select, so it does not multiply
	 * the rows of the statement that loads the invoice.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobanteConcepto")
	@Fetch(FetchMode.SUBSELECT)
	public Set<PedimentoAduanal> getPedimentoAduanales() {
		return this.pedimentoAduanales;
	}

	/**
	 * PedimentoAduanal is also reached from Comprobante.getPedimentosAduanales through its
	 * comprobante field. Both parents cascade ALL, so a customs document linked to both is saved
	 * or removed along with either one.
	 */
	public void setPedimentoAduanales(Set<PedimentoAduanal> pedimentoAduanales) {
		this.pedimentoAduanales = pedimentoAduanales;
	}

	/**
	 * SUBSELECT loads this set for every line fetched by the same query in one statement, so 40
	 * loaded lines cost one extra select here, not 40.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobanteConcepto")
	@Fetch(FetchMode.SUBSELECT)
	public Set<ColumnaComprobante> getColumnaComprobante() {
		return this.columnaComprobante;
	}

	/**
	 * Cascade ALL comes without orphanRemoval, so removing an element from either set does not
	 * delete its row.
	 */
	public void setColumnaComprobante(Set<ColumnaComprobante> columnaComprobante) {
		this.columnaComprobante = columnaComprobante;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return this.ultimaModificacionPor;
	}

	/**
	 * This is a plain number, not an association, and nothing in this class fills it in.
	 */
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
