/*
 * Maps CFDIAPP.IEPS rows holding a product name, a rate, a category code and two prices, each tied
 * eagerly to a Negocio. The int constants at the top give the category codes, and the rate and
 * both prices are kept as text of up to 255 characters.
 */
package com.bratanix.desktop.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "IEPS", schema = "CFDIAPP")
public class Ieps {
	
	/**
	 * Codes stored in categoria. A new instance has categoria 0, which is COMBUSTIBLE, until it is
	 * set otherwise.
	 */
	public final static int COMBUSTIBLE = 0;
	public final static int TABACO = 1;
	public final static int ALCOHOL = 2;
	public final static int TELECOMUNICACIONES = 3;
	
	private static final long serialVersionUID = 1L;
	private Long idIeps;
	private String producto;
	private String tasaIeps;
	/**
	 * A primitive int, so it can never hold null. The constants above give the named values 0 to
	 * 3, but nothing here rejects other numbers.
	 */
	private int categoria;
	private String precioPublico;
	private String precioPemex;
	private Negocio negocio;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDIEPS", nullable = false)
	public Long getIdIeps() {
		return idIeps;
	}
	
	public void setIdIeps(Long idIeps) {
		this.idIeps = idIeps;
	}
	
	@Column(name = "PRODUCTO", length = 255)
	public String getProducto() {
		return producto;
	}
	
	public void setProducto(String producto) {
		this.producto = producto;
	}
	
	/**
	 * The rate is stored as a string, so callers must parse it before calculating with it.
	 */
	@Column(name = "TASAIEPS", length = 255)
	public String getTasaIeps() {
		return tasaIeps;
	}
	public void setTasaIeps(String tasaIeps) {
		this.tasaIeps = tasaIeps;
	}
	
	@Column(name = "CATEGORIA")
	public int getCategoria() {
		return categoria;
	}
	
	public void setCategoria(int categoria) {
		this.categoria = categoria;
	}
	
	@Column(name = "PRECIOPUBLICO", length = 255)
	public String getPrecioPublico() {
		return precioPublico;
	}
	public void setPrecioPublico(String precioPublico) {
		this.precioPublico = precioPublico;
	}
	
	@Column(name = "PRECIOPEMEX", length = 255)
	public String getPrecioPemex() {
		return precioPemex;
	}
	
	public void setPrecioPemex(String precioPemex) {
		this.precioPemex = precioPemex;
	}
	
	/**
	 * Eager with no cascade, so loading an Ieps always loads its Negocio, and that Negocio must
	 * already be saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}
	
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}
}
