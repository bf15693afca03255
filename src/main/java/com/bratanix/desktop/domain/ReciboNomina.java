/*
 * Maps a payroll receipt to CFDIAPP.RECIBONOMINA and links it to one Negocio and one Empleado. The
 * row holds general pay data such as dates, days paid, payment method and tax totals, plus totals
 * for salary, separation and retirement pay and extra amounts for retirement and severance cases.
 * Percepcion, Deduccion, Incapacidad and HoraExtra rows are child sets that are saved, deleted and
 * loaded together with the receipt, while OtroPago entries live only in memory. @Id sits on a
 * getter, so every public getter/setter pair is a persisted property unless marked @Transient, and
 * field order in the class does not affect the mapping.
 */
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name="RECIBONOMINA", schema = "CFDIAPP")
public class ReciboNomina implements Serializable{

private static final long serialVersionUID = -226096259726473078L;

	private Long idReciboNomina;
	private Negocio negocio;
	private Empleado empleado;

	
	//Datos generales de nomina
	private Calendar fechaPago;
	private Calendar fechaInicialPago;
	private Calendar fechaFinalPago;
	/**
	 * A double, so a fractional day count such as 15.5 can be stored.
	 */
	private double numDiasPagados;
	private String metodoDePago;	
	private String numeroDeCuentaDePago;
	/**
	 * The gravado/exento totals of percepciones and deducciones, and isr, are Strings, unlike the
	 * double totals near the end of the class; nothing here parses or checks their format.
	 */
	private String percepcionesTotalGravado;
	private String percepcionesTotalExcento;
	private String deduccionesTotalGravado;
    private String deduccionesTotalExcento;
    private String isr;
	private String descripcion;
	
	 //Listas para varios percepciones, deducciones, Horasextras e Incapacidades para el reciboNomina.
	private Set<Percepcion> percepciones = new HashSet<Percepcion>(0);
	private Set<Deduccion> deducciones = new HashSet<Deduccion>(0);
	private Set<Incapacidad> incapacidades = new HashSet<Incapacidad>(0);
	private Set<HoraExtra> horasExtras = new HashSet<HoraExtra>(0);
	
	@Transient
    private Set<OtroPago> otrosPagos= new HashSet<OtroPago>(0);
	
	/**
	 * Nothing in this class fills this value; it is written exactly as the caller set it.
	 */
	private Long ultimaModificacionPor;
	private Calendar fechaModificacion;	
	
	
	/**
	 * tipoNom is exposed as getTipoNomina/setTipoNomina, so queries must use the property name
	 * tipoNomina, not tipoNom.
	 */
	private String tipoNom;
	private double entidadMontoRec;
	private String entidadOrig;
	/**
	 * These three fields begin with a capital letter, but the property names come from the
	 * getters: totalSueldos, totalSeparacionIndemnizacion and totalJubilacionPensionRetiro.
	 */
	private double TotalSueldos;
	private double TotalSeparacionIndemnizacion;
	private double TotalJubilacionPensionRetiro;
	
	//nomina de jubilacion
	private double jubTotal1Exhibicion;
	private double jubTotalParcialidades;
	private double jubMontoDiario;
	private double ingresoAcum;
	private double ingresoNOAcum;
	
	//nomina de finiquito
	private double sepTotalP;
	private int sepAniosServ;
	private double sepUltimoSueldo;
	private double sepIngresoAcum;
	private double sepIngresoNOAcum;

	

	public void setJubTotalParcialidades(double jubTotalParcialidades) {
		this.jubTotalParcialidades = jubTotalParcialidades;
	}
	
	public void setJubMontoDiario(double jubMontoDiario) {
		this.jubMontoDiario = jubMontoDiario;
	}
	
	
	public void setIngresoAcum(double ingresoAcum) {
		this.ingresoAcum = ingresoAcum;
	}
	
	public void setIngresoNOAcum(double ingresoNOAcum) {
		this.ingresoNOAcum = ingresoNOAcum;
	}
	
	
	public double getJubTotal1Exhibicion() {
		return jubTotal1Exhibicion;
	}

	public void setJubTotal1Exhibicion(double jubTotal1Exhibicion) {
		this.jubTotal1Exhibicion = jubTotal1Exhibicion;
	}

	@Column(name="JUB_TOTALPARCIALIDAD")
	public double getJubTotalParcialidades() {
		return jubTotalParcialidades;
	}
	
	@Column(name="JUB_MONTODIARIO")
	public double getJubMontoDiario() {
		return jubMontoDiario;
	}
	
	@Column(name="INGRESO_ACUM")
	public double getIngresoAcum() {
		return ingresoAcum;
	}
	
	@Column(name="INGRESO_NOACUM")
	public double getIngresoNOAcum() {
		return ingresoNOAcum;
	}
	
	@Column(name="SEOTOTALP")
	public double getSepTotalP() {
		return sepTotalP;
	}
	@Column(name="SEPANIOSERV")
	public int getSepAniosServ() {
		return sepAniosServ;
	}
	@Column(name="SEPULTIMO")
	public double getSepUltimoSueldo() {
		return sepUltimoSueldo;
	}
	@Column(name="SEPINGRESOACUM")
	public double getSepIngresoAcum() {
		return sepIngresoAcum;
	}
	@Column(name="SEPINGRESONOACUM")
	public double getSepIngresoNOAcum() {
		return sepIngresoNOAcum;
	}
	
	
	public void setSepTotalP(double sepTotalP) {
		this.sepTotalP = sepTotalP;
	}

	public void setSepAniosServ(int sepAniosServ) {
		this.sepAniosServ = sepAniosServ;
	}
	public void setSepUltimoSueldo(double sepUltimoSueldo) {
		this.sepUltimoSueldo = sepUltimoSueldo;
	}

	public void setSepIngresoAcum(double sepIngresoAcum) {
		this.sepIngresoAcum = sepIngresoAcum;
	}
	public void setSepIngresoNOAcum(double sepIngresoNOAcum) {
		this.sepIngresoNOAcum = sepIngresoNOAcum;
	}
	



	@Column(name="CURP")
	public String getCurp() {
		return curp;
	}
	@Column(name="RFCPATRONORIGEN")
	public String getRfcPatronOrigen() {
		return rfcPatronOrigen;
	}
	
	public void setCurp(String curp) {
		this.curp = curp;
	}
	
	public void setRfcPatronOrigen(String rfcPatronOrigen) {
		this.rfcPatronOrigen = rfcPatronOrigen;
	}
	
	/**
	 * These fields are declared after the accessors that use them; Java allows fields anywhere in
	 * a class body, and the mapping reads them through the getters.
	 */
	private String curp;
	private String rfcPatronOrigen;
	
	
	@Column(name = "TOTALSUELDOS")
	public double getTotalSueldos() {
		return TotalSueldos;
	}
	@Column(name = "TOTALSEPARACION")
	public double getTotalSeparacionIndemnizacion() {
		return TotalSeparacionIndemnizacion;
	}
	@Column(name = "TOTALJUBILACION")
	public double getTotalJubilacionPensionRetiro() {
		return TotalJubilacionPensionRetiro;
	}
	
	/**
	 * The assignment needs no "this." because the field TotalSueldos differs in case from the
	 * parameter totalSueldos; the same holds for the two setters below.
	 */
	public void setTotalSueldos(double totalSueldos) {
		TotalSueldos = totalSueldos;
	}
	
	public void setTotalSeparacionIndemnizacion(double totalSeparacionIndemnizacion) {
		TotalSeparacionIndemnizacion = totalSeparacionIndemnizacion;
	}
	
	public void setTotalJubilacionPensionRetiro(double totalJubilacionPensionRetiro) {
		TotalJubilacionPensionRetiro = totalJubilacionPensionRetiro;
	}
	
	public double getEntidadMontoRec() {
		return entidadMontoRec;
	}
	public String getEntidadOrig() {
		return entidadOrig;
	}


	public void setEntidadMontoRec(double entidadMontoRec) {
		this.entidadMontoRec = entidadMontoRec;
	}


	public void setEntidadOrig(String entidadOrig) {
		this.entidadOrig = entidadOrig;
	}


	//Recibo de nomina
	public ReciboNomina(){
	}
	
	/**
	 * IDENTITY generation means the database supplies the key on insert, so the key is null on a
	 * new receipt until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "IDRECIBONOMINA", nullable = false)
	public Long getIdReciboNomina() {
		return idReciboNomina;
	}


	
	public void setIdReciboNomina(Long idReciboNomina) {
		this.idReciboNomina = idReciboNomina;
	}

	//Tipo Nomina
	@Column(name = "TIPONOMINA")
	public String getTipoNomina() {
		return tipoNom;
	}


	
	public void setTipoNomina(String tipoNom) {
		this.tipoNom = tipoNom;
	}
	
	/**
	 * There is no cascade here, so the Negocio must already be persistent when the receipt is
	 * saved; eager fetch loads it with every receipt.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * As with negocio, the Empleado is not cascaded and must already be saved; it is loaded with
	 * every receipt.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDEMPLEADO")
	public Empleado getEmpleado() {
		return empleado;
	}

	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
	}

	//Fecha de Pago
	@Column(name="FECHAPAGO")
	@Temporal(TemporalType.DATE)
	public Calendar getFechaPago() {
		return fechaPago;
	}
	public void setFechaPago(Calendar fechaPago) {
		this.fechaPago = fechaPago;
	}
	//Fecha Inicio Pago
	@Column(name="FECHAINICIALPAGO")
	@Temporal(TemporalType.DATE)
	public Calendar getFechaInicialPago() {
		return fechaInicialPago;
	}

	public void setFechaInicialPago(Calendar fechaInicialPago) {
		this.fechaInicialPago = fechaInicialPago;
	}
	//FechaFinal de pago
	@Column(name="FECHAFINALPAGO")
	@Temporal(TemporalType.DATE)
	public Calendar getFechaFinalPago() {
		return fechaFinalPago;
	}
	public void setFechaFinalPago(Calendar fechaFinalPago) {
		this.fechaFinalPago = fechaFinalPago;
	}
	@Column(name="NUMDIASPAGADOS")
	//Numero de dias pagados
	public double getNumDiasPagados() {
		return numDiasPagados;
	}

	public void setNumDiasPagados(double numDiasPagados) {
		this.numDiasPagados = numDiasPagados;
	}
	//Metodo de pago
	@Column(name = "METODODEPAGO")
	public String getMetodoDePago() {
		return metodoDePago;
	}

	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}
	//Numero de cuenta de pago
	public String getNumeroDeCuentaDePago() {
		return numeroDeCuentaDePago;
	}

	public void setNumeroDeCuentaDePago(String numeroDeCuentaDePago) {
		this.numeroDeCuentaDePago = numeroDeCuentaDePago;
	}


	@Column(name="PERCEPCIONESTOTALGRAVADO")
	public String getPercepcionesTotalGravado() {
		return percepcionesTotalGravado;
	}

	public void setPercepcionesTotalGravado(String percepcionesTotalGravado) {
		this.percepcionesTotalGravado = percepcionesTotalGravado;
	}


	@Column(name="PERCEPCIONESTOTALEXCENTO")
	public String getPercepcionesTotalExcento() {
		return percepcionesTotalExcento;
	}

	public void setPercepcionesTotalExcento(String percepcionesTotalExcento) {
		this.percepcionesTotalExcento = percepcionesTotalExcento;
	}
	
	@Column(name="DEDUCCIOENSTOTALGRAVADO")
	public String getDeduccionesTotalGravado() {
		return deduccionesTotalGravado;
	}

	public void setDeduccionesTotalGravado(String deduccionesTotalGravado) {
		this.deduccionesTotalGravado = deduccionesTotalGravado;
	}

	@Column(name="DEDUCCIONESTOTALEXCENTO")
	public String getDeduccionesTotalExcento() {
		return deduccionesTotalExcento;
	}

	public void setDeduccionesTotalExcento(String deduccionesTotalExcento) {
		this.deduccionesTotalExcento = deduccionesTotalExcento;
	}


	@Column(name="ISR")
	public String getIsr() {
		return isr;
	}


	public void setIsr(String isr) {
		this.isr = isr;
	}

	@Column(name="DESCRIPCION")
	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * mappedBy makes Percepcion.reciboNomina own the foreign key, so a Percepcion added here is
	 * saved by the cascade but is linked only if its reciboNomina points at this receipt. The same
	 * holds for the three sets below, and deleting the receipt deletes the rows in all four sets.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy="reciboNomina")
	public Set<Percepcion> getPercepciones() {
		return percepciones;
	}

	
	public void setPercepciones(Set<Percepcion> percepciones) {
		this.percepciones = percepciones;
	}
	
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy="reciboNomina")
	public Set<Deduccion> getDeducciones() {
		return deducciones;
	}

	public void setDeducciones(Set<Deduccion> deducciones) {
		this.deducciones = deducciones;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy="reciboNomina")
	public Set<Incapacidad> getIncapacidades() {
		return incapacidades;
	}

	public void setIncapacidades(Set<Incapacidad> incapacidades) {
		this.incapacidades = incapacidades;
	}

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy="reciboNomina")
	public Set<HoraExtra> getHorasExtras() {
		return horasExtras;
	}

	public void setHorasExtras(Set<HoraExtra> horasExtras) {
		this.horasExtras = horasExtras;
	}

	@Column(name = "ULTIMAMODIFICACIONPOR")
	public Long getUltimaModificacionPor() {
		return ultimaModificacionPor;
	}

	public void setUltimaModificacionPor(Long ultimaModificacionPor) {
		this.ultimaModificacionPor = ultimaModificacionPor;
	}

	@Column(name = "FECHAMODIFICACION")
	@Temporal(TemporalType.TIMESTAMP)
	@Version
	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}
	
    /**
     * OtroPago values set here are never written, so they are gone once the receipt is reloaded
     * from the database.
     */
    @Transient
	public Set<OtroPago> getOtrosPagos() {
		return otrosPagos;
	 }
	 
	 @Transient
	 public void setOtrosPagos(Set<OtroPago> otrosPagos) {
			this.otrosPagos = otrosPagos;
	 }
	

	/**
	 * These three totals are doubles written as given; nothing here sums the child sets to fill
	 * them.
	 */
	private double totalPercepciones;
	@Column(name="TOTALPERCEPCION")
	public double getTotalPercepciones() {
		return totalPercepciones;
	}
	@Column(name="TOTALDEDEUCCION")
	public double getTotalDeducciones() {
		return totalDeducciones;
	}
	@Column(name="TOTALOTROS")
	public double getTotalOtros() {
		return totalOtros;
	}

	private double totalDeducciones;
	private double totalOtros;
	
		public void setTotalPercepciones(double totalPercepciones) {
		this.totalPercepciones = totalPercepciones;
	}
		public void setTotalDeducciones(double totalDeducciones) {
		this.totalDeducciones = totalDeducciones;
	}
		public void setTotalOtros(double totalOtros) {
		this.totalOtros = totalOtros;
	}
}
