package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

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
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * La Clase Deducciones, se utiliza para proporcionar la informacion relativa a 
 * los elementos contenidos en Deducciones del Recibo de Nomina.
 * 
 */

@Entity
@Table(name = "DEDUCCION", schema = "CFDIAPP")
public class Deduccion  implements Serializable, Comparable<Deduccion> {

	private static final long serialVersionUID = 2602089440496365626L;

	private Long idDeduccion;
    private Integer orden;
    private ReciboNomina reciboNomina;
    private String tipoDeduccion;
    private String clave;
    private String concepto;
    /**
     * Amounts are kept as text, so sorting or summing them needs explicit parsing first.
     */
    private String importeGravado;
    private String importeExcento;
    private Long ultimaModificacionPor;
    private Calendar fechaModificacion;

    /**
     * 
     * @return el id de DEDUCCION
     */
	@Id
	@GeneratedValue(strategy = javax.persistence.GenerationType.IDENTITY)
	@Column(name = "IDDEDUCCION", nullable = false)
	public Long getIdDeduccion() {
		return idDeduccion;
	}

	/**
	 * 
	 * @param idDeduccion
	 */
	public void setIdDeduccion(Long idDeduccion) {
		this.idDeduccion = idDeduccion;
	}

	/**
	 * 
	 * @return el valor de orden en DEDUCCION
	 */
	@Column(name = "ORDEN")
	public Integer getOrden() {
		return orden;
	}

	/**
	 * 
	 * @param orden
	 */
	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	/**
	 * 
	 * @return el RECIBONOMINA
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDRECIBONOMINA")
	public ReciboNomina getReciboNomina() {
		return reciboNomina;
	}

	/**
	 * 
	 * @param reciboNomina 
	 */
	public void setReciboNomina(ReciboNomina reciboNomina) {
		this.reciboNomina = reciboNomina;
	}

	/**
	 * 
	 * @return el tipo de deduccion de TIPODEDUCCION
	 */
	@Column(name = "TIPODEDUCCION")
	public String getTipoDeduccion() {
		return tipoDeduccion;
	}

	/**
	 * 
	 * @param tipoDeduccion
	 */
	public void setTipoDeduccion(String tipoDeduccion) {
		this.tipoDeduccion = tipoDeduccion;
	}

	/**
	 * 
	 * @return la clave de CLAVE
	 */
	@Column(name = "CLAVE")
	public String getClave() {
		return clave;
	}

	/**
	 * 
	 * @param clave
	 */
	public void setClave(String clave) {
		this.clave = clave;
	}

	/**
	 * 
	 * @return la concepto de CONCEPTO
	 */
	@Column(name = "CONCEPTO")
	public String getConcepto() {
		return concepto;
	}

	/**
	 * 
	 * @param concepto
	 */
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	/**
	 * 
	 * @return el importeGravado de IMPORTEGRAVADO 
	 */
	@Column(name = "IMPORTEGRAVADO") 
	public String getImporteGravado() {
		return importeGravado;
	}

	/**
	 * 
	 * @param importeGravado
	 */
	public void setImporteGravado(String importeGravado) {
		this.importeGravado = importeGravado;
	}

	/**
	 * 
	 * @return el ImporteExcento de IMPORTEEXCENTO
	 */
	@Column(name = "IMPORTEEXCENTO")
	public String getImporteExcento() {
		return importeExcento;
	}

	/**
	 * 
	 * @param importeExcento
	 */
	public void setImporteExcento(String importeExcento) {
		this.importeExcento = importeExcento;
	}

	/**
	 *
	 * @return el valor de ULTIMAMODIFICACIONPOR en DEDUCCION
	 */
	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	/**
	 * 
 	 * @param ultimaModificacionPor
	 */
	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	/**
	 *
	 * @return el valor de FECHAMODIFICACION en DEDUCCION
	 */
	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
    @Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	/**
	 * 
	 * @param fechaModificacion
	 */
	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Implementa la comparacion de objetos del tipo Deduccion
	 * por el elemento ORDEN
	 */
	@Override
	@Transient
	public int compareTo(Deduccion o) {
		if(this.getOrden() != null && o.getOrden() != null)
		{
			// Both orders must be non-null to compare; if either is null the two deductions count
			// as equal, so the ordering is not transitive once nulls mix with values.
			return this.getOrden().compareTo(o.getOrden());
		}
		else
		{
			// A null orden ties with every element, so a sort may leave such deductions anywhere;
			// give every deduction an orden before relying on list position.
			return 0;
		}	
	}

	/**
	 * Regresa el Set de deducciones en formato List y 
	 * ordenado de manera ascendente de acuerdo con los valores de las ordenes 
	 * de las deducciones.
	 * 
	 * @param deducciones
	 * @return lista ordenada de deducciones
	 */
	@Transient
	public static List<Deduccion> tranformToList(Set<Deduccion> deducciones) 
	{
		// A new list is built each call, so sorting it never reorders or changes the given set; a
		// null set throws on addAll.
		List<Deduccion> toReturn = new ArrayList<>();
		
		toReturn.addAll(deducciones);
		// Collections.sort is stable and uses compareTo, so deductions with equal orden keep the
		// set's iteration order, which a HashSet does not fix.
		Collections.sort(toReturn);
		return toReturn;
	}


}
