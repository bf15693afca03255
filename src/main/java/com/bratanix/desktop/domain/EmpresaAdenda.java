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
 * La clase EmpresaAdenda, almacena todas las empresas para 
 * la utilizacion de las Adendas.
 * 
 */

@Entity
@Table(name = "EMPRESAADENDA", schema = "CFDIAPP")
public class EmpresaAdenda implements Serializable {

	/**
	 * Serial version 1; update it when changing fields if serialized copies are kept.
	 */
	private static final long serialVersionUID = 1L;
	private Long idEmpresaAdenda;
    private String nombreEmpresa;

    private Long ultimaModificacionPor;
    private Calendar fechaModificacion;

    /**
     * 
     * @return el id de EMPRESAADENDA
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.IDENTITY)
    @Column(name = "IDEMPRESAADENDA", nullable = false)
	public Long getIdEmpresaAdenda() {
		return idEmpresaAdenda;
	}

	/**
	 * 
	 * @param idEmpresaAdenda
	 */
	public void setIdEmpresaAdenda(Long idEmpresaAdenda) {
		this.idEmpresaAdenda = idEmpresaAdenda;
	}

	/**
	 * 
	 * @return el nombre de la empresa contenida en EMPRESAADENDA
	 */
	@Column(name = "NOMBREEMPRESA", length=300)
	public String getNombreEmpresa() {
		return nombreEmpresa;
	}

	/**
	 * 
	 * @param nombreEmpresa
	 */
	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}

	/**
	 * 
	 * @return el valor de ULTIMAMODIFICACIONPOR en EMPRESAADENDA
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
	 * @return el valor de FECHAMODIFICACION en EMPRESAADENDA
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

    
}
