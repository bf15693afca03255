package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Clase que almacena toda la informacion relativa a un empleado del negocio
 * 
 */

@Entity
@Table(name = "EMPLEADO", schema = "CFDIAPP")
public class Empleado implements Serializable {

	private static final long serialVersionUID = -1265061125815571256L;
	
	private Long idEmpleado;
    private Negocio negocio;
    private Integer status;
    private Persona persona;
    private DatosFiscales datosFiscales;
    private String registroPatronal;
    private String numEmpleado;
    private String curp;
    private String tipoRegimen;
    private String numSeguroSocial;
    private String departamento;
    private String puesto;
    private Integer riesgoPuesto;
    private String tipoContrato;
    private String tipoJornada;
    private Integer banco;
    private String clabe;
    private Calendar fechaInicioRelacionLaboral;
    private Calendar fechaBajaRelacionLaboral;
    private String periodicidadPago;
    private String salarioBaseCotApor;
    private String salarioDiarioIntegrado;
    private Integer antiguedad;
    private String antigYMD;
    private Long ultimaModificacionPor;
    private Calendar fechaModificacion;
    private Boolean sindicalizado;
    @Transient
    private List<Subcontratacion> subContratacionList;
    

	/**
	 * 
	 * @return el id de EMPLEADO
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDEMPLEADO", nullable = false)
	public Long getIdEmpleado() {
		return idEmpleado;
	}

	/**
	 * 
	 * @param idEmpleado
	 */
	public void setIdEmpleado(Long idEmpleado) {
		this.idEmpleado = idEmpleado;
	}

	/**
	 * 
	 * @return el valor de NEGOCIO en EMPLEADO
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	/**
	 * 
	 * @param negocio
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * 
	 * @return el valor de STATUS en EMPLEADO
	 */
	@Column(name = "STATUS")
	public Integer getStatus() {
		return status;
	}

	/**
	 * 
 	 * @param status
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * 
  	 * @return el objeto persona contenido en EMPLEADO
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDPERSONA")
	public Persona getPersona() {
		return persona;
	}

	/**
	 * 
	 * @param persona
	 */
	public void setPersona(Persona persona) {
		this.persona = persona;
	}

	/**
	 * 
  	 * @return el objeto Datos Fiscales contenido en EMPLEADO
	 */
	@ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "DATOSFISCALES")	
	public DatosFiscales getDatosFiscales() {
		return datosFiscales;
	}

	/**
	 * 
	 * @param datosFiscales
	 */
	public void setDatosFiscales(DatosFiscales datosFiscales) {
		this.datosFiscales = datosFiscales;
	}

	/**
	 * 
	 * @return el valor de REGISTROPATRONAL en EMPLEADO
	 */
	@Column(name = "REGISTROPATRONAL")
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
	 * @return el valor de NUMEMPLEADO en EMPLEADO
	 */
	@Column(name = "NUMEMPLEADO")
	public String getNumEmpleado() {
		return numEmpleado;
	}

	/**
	 * 
	 * @param numEmpleado
	 */
	public void setNumEmpleado(String numEmpleado) {
		this.numEmpleado = numEmpleado;
	}

	/**
	 * 
   	 * @return el valor de CURP en EMPLEADO
	 */
	@Column(name = "CURP")
	public String getCurp() {
		return curp;
	}

	/**
	 * 
	 * @param curp
	 */
	public void setCurp(String curp) {
		this.curp = curp;
	}

	/**
	 * 
   	 * @return el valor de TIPOREGIMEN en EMPLEADO
	 */
	@Column(name = "TIPOREGIMEN")
	public String getTipoRegimen() {
		return tipoRegimen;
	}

	/**
	 * 
	 * @param tipoRegimen
	 */
	public void setTipoRegimen(String tipoRegimen) {
		this.tipoRegimen = tipoRegimen;
	}

	/**
	 * 
   	 * @return el valor de NUMSEGUROSOCIAL en EMPLEADO
	 */
	@Column(name = "NUMSEGUROSOCIAL")
	public String getNumSeguroSocial() {
		return numSeguroSocial;
	}

	/**
	 * 
	 * @param numSeguroSocial
	 */
	public void setNumSeguroSocial(String numSeguroSocial) {
		this.numSeguroSocial = numSeguroSocial;
	}

	/**
	 * 
   	 * @return el valor de DEPARTAMENTO en EMPLEADO
	 */
	@Column(name = "DEPARTAMENTO")
	public String getDepartamento() {
		return departamento;
	}

	/**
	 * 
	 * @param departamento
	 */
	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}

	/**
	 * 
   	 * @return el valor de PUESTO en EMPLEADO
	 */
	@Column(name = "PUESTO")
	public String getPuesto() {
		return puesto;
	}

	/**
	 * 
	 * @param puesto
	 */
	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	/**
	 * 
   	 * @return el valor de RIESGOPUESTO en EMPLEADO
	 */
	@Column(name = "RIESGOPUESTO")
	public Integer getRiesgoPuesto() {
		return riesgoPuesto;
	}

	/**
	 * 
	 * @param riesgoPuesto
	 */
	public void setRiesgoPuesto(Integer riesgoPuesto) {
		this.riesgoPuesto = riesgoPuesto;
	}

	/**
	 * 
   	 * @return el valor de TIPOCONRATO en EMPLEADO
	 */
	@Column(name = "TIPOCONRATO")
	public String getTipoContrato() {
		return tipoContrato;
	}

	/**
	 * 
	 * @param tipoContrato
	 */
	public void setTipoContrato(String tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	/**
	 * 
   	 * @return el valor de TIPOJORNADA en EMPLEADO
	 */
	@Column(name = "TIPOJORNADA")
	public String getTipoJornada() {
		return tipoJornada;
	}
	
	/**
	 * 
	 * @return Subcontratacion list
	 */
	@Transient
	public List<Subcontratacion> getSubContratacionList()
	{
		return subContratacionList;
	}
	
	/**
	 * 
	 * @param subContratacionList
	 */
	
	@Transient
	public void setSubContratacionList(List<Subcontratacion> subContratacionList) 
	{
		this.subContratacionList = subContratacionList;
	}
	
	/**
	 * 
	 * @param tipoJornada
	 */
	public void setTipoJornada(String tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	/**
	 * 
   	 * @return el valor del BANCO en el cual EL EMPLEADO tiene su cuenta 
   	 */
	@Column(name = "BANCO")
	public Integer getBanco() {
		return banco;
	}

	/**
	 * 
	 * @param banco
	 */
	public void setBanco(Integer banco) {
		this.banco = banco;
	}

	/**
	 * 
   	 * @return el valor de la CLABE en la cuenta bancaria del EMPLEADO
	 */
	@Column(name = "CLABE")
	public String getClabe() {
		return clabe;
	}

	/**
	 * 
	 * @param clabe
	 */
	public void setClabe(String clabe) {
		this.clabe = clabe;
	}

	/**
	 * 
   	 * @return el valor de FECHAINICIORELACIONLABORAL en EMPLEADO
	 */
	@Column(name = "FECHAINICIORELACIONLABORAL")
	@Temporal(TemporalType.DATE)
	public Calendar getFechaInicioRelacionLaboral() {
		return fechaInicioRelacionLaboral;
	}

	/**
	 * 
	 * @param fechaInicioRelacionLaboral
	 */
	public void setFechaInicioRelacionLaboral(Calendar fechaInicioRelacionLaboral) {
		this.fechaInicioRelacionLaboral = fechaInicioRelacionLaboral;
	}

	/**
	 * 
   	 * @return el valor de FECHABAJARELACIONLABORAL en EMPLEADO
	 */
	@Column(name = "FECHABAJARELACIONLABORAL")
	@Temporal(TemporalType.DATE)
	public Calendar getFechaBajaRelacionLaboral() {
		return fechaBajaRelacionLaboral;
	}

	/**
	 * 
	 * @param fechaBajaRelacionLaboral
	 */
	public void setFechaBajaRelacionLaboral(Calendar fechaBajaRelacionLaboral) {
		this.fechaBajaRelacionLaboral = fechaBajaRelacionLaboral;
	}

	/**
	 * 
   	 * @return el valor de PERIODICIDADPAGO en EMPLEADO
	 */
	@Column(name = "PERIODICIDADPAGO")
	public String getPeriodicidadPago() {
		return periodicidadPago;
	}

	/**
	 * 
	 * @param periodicidadPago
	 */
	public void setPeriodicidadPago(String periodicidadPago) {
		this.periodicidadPago = periodicidadPago;
	}

	/**
	 * 
   	 * @return el valor de SALARIOBASECOTAPOR 
   	 */
	@Column(name = "SALARIOBASECOTAPOR")
	public String getSalarioBaseCotApor() {
		return salarioBaseCotApor;
	}

	/**
	 * 
	 * @param salarioBaseCotApor
	 */
	public void setSalarioBaseCotApor(String salarioBaseCotApor) {
		this.salarioBaseCotApor = salarioBaseCotApor;
	}

	/**
	 * 
   	 * @return el valor de SALARIODIARIOINTEGRADO en EMPLEADO
   	 */
	@Column(name = "SALARIODIARIOINTEGRADO")
	public String getSalarioDiarioIntegrado() {
		return salarioDiarioIntegrado;
	}

	/**
	 * 
 	 * @param salarioDiarioIntegrado
	 */
	public void setSalarioDiarioIntegrado(String salarioDiarioIntegrado) {
		this.salarioDiarioIntegrado = salarioDiarioIntegrado;
	}

	/**
	 * 
   	 * @return el valor de ULTIMAMODIFICACIONPOR en EMPLEADO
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
   	 * @return el valor de FECHAMODIFICACION en EMPLEADO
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
	 * 
   	 * @return el valor de ANTIGUEDAD en EMPLEADO
	 */
	@Transient
	@Column(name = "ANTIGUEDAD")
	public Integer getAntiguedad() {
		return antiguedad;
	}

	/**
	 * 
	 * @param antiguedad
	 */
	public void setAntiguedad(Integer antiguedad) {
		this.antiguedad = antiguedad;
	}

	/**
	 * 
   	 * @return el valor de SINDICALIZADO en EMPLEADO
	 */
	@Column(name = "SINDICALIZADO")
	public Boolean getSindicalizado() {
		return sindicalizado;
	}

	/**
	 * 
	 * @param sindicalizado
	 */
	public void setSindicalizado(Boolean sindicalizado) {
		this.sindicalizado = sindicalizado;
	}

	/**
	 * 
   	 * @return el valor de ANTIGYMD en EMPLEADO
	 */
	@Transient
	@Column(name = "ANTIGYMD")
	public String getAntigYMD() {
		return antigYMD;
	}

	/**
	 * 
	 * @param antigYMD
	 */
	public void setAntigYMD(String antigYMD) {
		this.antigYMD = antigYMD;
	}
}
