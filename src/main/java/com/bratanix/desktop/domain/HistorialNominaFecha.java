/*
 * Maps CFDIAPP.HISTORIALNOMINAFECHA, linking a date kept as text to one HistorialNomina. Because
 * the link is many-to-one, several of these rows may point at the same record.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "HISTORIALNOMINAFECHA", schema = "CFDIAPP")
public class HistorialNominaFecha implements Serializable {

	private static final long serialVersionUID = 5562093888618162984L;
	/**
	 * Null until the insert returns the IDENTITY value.
	 */
	private Long idHistorialNominafecha;
	private String fecha;
	private HistorialNomina historialNomina;
	
	public HistorialNominaFecha() {
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="IDHISTORIALNOMINAFECHA", nullable=false)
	public Long getIdHistorialNominafecha() {
		return idHistorialNominafecha;
	}

	public void setIdHistorialNominafecha(Long idHistorialNominafecha) {
		this.idHistorialNominafecha = idHistorialNominafecha;
	}

	/**
	 * Stored as a string of at most 10 characters rather than as a temporal type. The database
	 * therefore does no date validation or date ordering, and the format is whatever the caller
	 * writes.
	 */
	@Column(name="FECHA", length=10)
	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * Eager fetch with save, persist, merge and refresh cascaded: loading always joins the parent, and
	 * deleting this row leaves the parent HistorialNomina in place.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.EAGER)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "IDHISTORIALNOMINA")
	public HistorialNomina getHistorialNomina() {
		return historialNomina;
	}

	public void setHistorialNomina(HistorialNomina historialNomina) {
		this.historialNomina = historialNomina;
	}
}
