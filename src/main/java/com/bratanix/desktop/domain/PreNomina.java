/*
 * JPA entity for CFDIAPP.PreNomina that stores one record with an emission date, a link to a
 * ReciboNomina and eleven text columns, from CAMPOSADICIONALES to ANTIGUEDAD, kept as plain
 * strings. Annotations on the getters select property access, so the accessor names define the
 * property names that queries use. The ReciboNomina loads eagerly, and every entity operation
 * cascades to it. This entity declares no @Version, so two concurrent updates to one row are not
 * checked against each other: the last commit wins.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.CascadeType;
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
@Table(name = "PreNomina", schema = "CFDIAPP")
public class PreNomina implements Serializable {

	private static final long serialVersionUID = 1295310366352633234L;

	/**
	 * Generated by the database's identity column on insert; null on a new instance.
	 */
	private Long idPreNomina;
	/**
	 * Held as a string rather than a date type; its column is declared 10 characters wide, and
	 * nothing here validates the content.
	 */
	private String fechaEmision;
	private ReciboNomina reciboNomina;
	private String camposAdicionales;
	private String etiquetas;
	private String leyendas;
	private String firmas;
	private String percepciones;
	private String deducciones;
	/**
	 * The property is named incapacidasdes, after the accessors, while the column is
	 * INCAPACIDADES. JPQL and criteria queries must use the property spelling.
	 */
	private String incapacidasdes;
	private String horasExtra;
	private String correo;
	private String antiguedad;

	// Constructor
	/** default constructor */
	public PreNomina() {
		// empty constructor
	}

	// Getters
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDPRENOMINA", nullable = false)
	public Long getIdPreNomina() {
		return idPreNomina;
	}

	@Column(name = "FECHAEMISION", length = 10)
	public String getFechaEmision() {
		return fechaEmision;
	}

	/**
	 * CascadeType.ALL applies persist, merge, remove, refresh and detach from this PreNomina to
	 * its ReciboNomina. A new receipt is therefore saved along with it, and removing a PreNomina
	 * also removes the receipt it references.
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "RECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return reciboNomina;
	}

	@Column(name = "CAMPOSADICIONALES")
	public String getCamposAdicionales() {
		return camposAdicionales;
	}

	@Column(name = "ETIQUETAS")
	public String getEtiquetas() {
		return etiquetas;
	}

	@Column(name = "LEYENDAS")
	public String getLeyendas() {
		return leyendas;
	}

	@Column(name = "FIRMAS")
	public String getFirmas() {
		return firmas;
	}

	@Column(name = "PERCEPCIONES")
	public String getPercepciones() {
		return percepciones;
	}

	@Column(name = "DEDUCCIONES")
	public String getDeducciones() {
		return deducciones;
	}

	/**
	 * The column name and the property name are spelled differently; changing either one changes
	 * what the mapping points to.
	 */
	@Column(name = "INCAPACIDADES")
	public String getIncapacidasdes() {
		return incapacidasdes;
	}

	@Column(name = "HORASEXTRA")
	public String getHorasExtra() {
		return horasExtra;
	}

	@Column(name = "CORREO")
	public String getCorreo() {
		return correo;
	}

	@Column(name = "ANTIGUEDAD")
	public String getAntiguedad() {
		return antiguedad;
	}

	// Setters
	public void setIdPreNomina(Long idPreNomina) {
		this.idPreNomina = idPreNomina;
	}

	public void setFechaEmision(String fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}

	public void setCamposAdicionales(String camposAdicionales) {
		this.camposAdicionales = camposAdicionales;
	}

	public void setEtiquetas(String etiquetas) {
		this.etiquetas = etiquetas;
	}

	public void setLeyendas(String leyendas) {
		this.leyendas = leyendas;
	}

	public void setFirmas(String firmas) {
		this.firmas = firmas;
	}

	public void setPercepciones(String percepciones) {
		this.percepciones = percepciones;
	}

	public void setDeducciones(String deducciones) {
		this.deducciones = deducciones;
	}

	public void setIncapacidasdes(String incapacidasdes) {
		this.incapacidasdes = incapacidasdes;
	}

	public void setHorasExtra(String horasExtra) {
		this.horasExtra = horasExtra;
	}

	public void setCorreo(String correo) {
		this.correo = correo;
	}

	public void setAntiguedad(String antiguedad) {
		this.antiguedad = antiguedad;
	}
}
