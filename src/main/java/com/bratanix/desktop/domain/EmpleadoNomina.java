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

/**
 *La Clase EmpleadoNomina, maneja la informacion del receptor de acuerdo a las 
 *necesidades de los complementos de Nominas
 * 
 */

@Entity
@Table(name = "EMPLEADONOMINA", schema = "CFDIAPP")
public class EmpleadoNomina implements Serializable {

    /**
     * A fixed serial version of 1 means serialized form changes are not detected automatically.
     */
    private static final long serialVersionUID = 1L;
    private Long idEmpleadoNomina;
    private String registroPatronal;
    private String curp;
    private String numeroSegSocial;
    private Integer status;

    private DatosFiscales datosFiscales;
    private CondicionesTrabajo condicionesTrabajo;
    private Negocio negocio;
    private Persona persona;


    /**
	 * 
	 * @return el id de la entidad, IDEMPLEADONOMINA
	 */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "IDEMPLEADONOMINA", nullable = false)
    public Long getIdEmpleadoNomina() {
        return idEmpleadoNomina;
    }

    /**
     * 
     * @param idEmpleadoNomina
     */
    public void setIdEmpleadoNomina(Long idEmpleadoNomina) {
        this.idEmpleadoNomina = idEmpleadoNomina;
    }

    /**
     * 
     * @return el registro patronal del EMPLEADONOMINA
     */
    @Column(name="REGISTROPATRONAL")
    public String getRegistroPatronal() {
        return registroPatronal;
    }

    /**
     * 
     * @param registroPatronal
     */
    public void setRegistroPatronal(String registroPatronal) {
        this.registroPatronal = registroPatronal;
    }


    /**
     * 
     * @return el CURP del EMPLEADONOMINA
     */
    @Column(name="CURP")
    public String getCurp() {
        return curp;
    }



    /**
     * 
     * @param curp del EMPLEADONOMINA
     */
    public void setCurp(String curp) {
        this.curp = curp;
    }



    /**
     * 
     * @return el numeroSeguroSocial del EMPLEADONOMINA
     */
    @Column(name="NUMEROSEGSOCIAL")
    public String getNumeroSegSocial() {
        return numeroSegSocial;
    }



    /**
     * 
     * @param numeroSegSocial del EMPLEADONOMINA
     */
    public void setNumeroSegSocial(String numeroSegSocial) {
        this.numeroSegSocial = numeroSegSocial;
    }

    
    
    /**
     * 
     * @return los datosFiscales del EMPLEADONOMINA
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "DATOSFISCALES")
    public DatosFiscales getDatosFiscales() {
        return datosFiscales;
    }



    /**
     * 
     * @param datosFiscales del EMPLEADONOMINA
     */
    public void setDatosFiscales(DatosFiscales datosFiscales) {
        this.datosFiscales = datosFiscales;
    }



    /**
     * 
     * @return las condicionesTrabajo del EMPLEADONOMINA
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "CONDICIONESTRABAJO")
    public CondicionesTrabajo getCondicionesTrabajo() {
        return condicionesTrabajo;
    }



    /**
     * 
     * @param condicionesTrabajo del EMPLEADONOMINA
     */
    public void setCondicionesTrabajo(CondicionesTrabajo condicionesTrabajo) {
        this.condicionesTrabajo = condicionesTrabajo;
    }



    /**
     * 
     * @return el Status del EMPLEADONOMINA
     */
    @Column(name="STATUS")
    public Integer getStatus() {
		return status;
	}



	/**
	 * 
	 * @param status del EMPLEADONOMINA
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}



	/**
	 * 
	 * @return el Negocio del EMPLEADONOMINA
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}
	

	/**
	 * 
	 * @param negocio del EMPLEADONOMINA
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}




	/**
	 * 
	 * @return la persona del EMPLEADONOMINA
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return persona;
	}
	

	/**
	 * 
	 * @param persona del EMPLEADONOMINA
	 */
	public void setPersona(Persona persona) {
		this.persona = persona;
	}
    
    
}
