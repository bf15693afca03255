/*
 * Holds the values that go with one NominaComprobante as a plain mutable holder: file paths,
 * amounts, a status code, the Empleado and Persona records, working conditions, and sets of
 * overtime, incapacity, perception, deduction, label, legend, extra-field and signature entries.
 * It declares no constructor and no logic, so every field starts at null, 0 or 0.0 until a caller
 * sets it. Each getter returns exactly what the last setter stored. Nothing links one field to
 * another, so a caller must fill every value a later reader depends on, in any order.
 */
package com.bratanix.desktop.sdk.nomina;

import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;

import java.util.Set;

public class InfoAdicional {

	/**
	 * The pdf and xml paths are kept as given, with no check that they exist or differ.
	 */
	private String pathPdf;
	private String pathXml;
	private String mtvDsc;
	/**
	 * total, subtotal, descuento and tipoCambio are independent doubles with no computation
	 * between them: setting subtotal to 100.0 and descuento to 10.0 still leaves total at 0.0
	 * until setTotal stores its own value.
	 */
	private double total;
	private double subtotal;
	private double tipoCambio;
	private double descuento;
	private com.bratanix.desktop.domain.NominaComprobante nominaComprobante;
	/**
	 * These two hold one PercepcionesYDeducciones each, apart from the percepcion and deduccion
	 * sets below; setting one form never updates the other.
	 */
	private PercepcionesYDeducciones percepciones;
	private PercepcionesYDeducciones deducciones;
	/**
	 * Starts at 0 and accepts any int; no range is checked here.
	 */
	private int estatus;
	private Empleado empleado;
	private Persona persona;
	/**
	 * Every Set field stays null until its setter runs, so a reader must check for null before
	 * iterating.
	 */
	private Set<HExtra> hExtra;
	private Set<IncapacidadNomina> incapacidadesNomina;
	/**
	 * Both sets share the element type PercepcionYDeduccion, so the set an entry is placed in is
	 * what separates a perception from a deduction here.
	 */
	private Set<PercepcionYDeduccion> percepcion;
	private Set<PercepcionYDeduccion> deduccion;
	private Set<ComprobanteEtiqueta> comprobanteEtiquetas;
	private Set<ComprobanteLeyenda> comprobanteLeyenda;
	private Set<ValorCampoExtraComprobante> comprobanteCampoAdicional;
	private Set<ComprobanteFirma> comprobanteFirmas;
	/**
	 * Stored as plain text with no format check.
	 */
	private String email;
	private CondicionesTrabajo condicionesTrabajo;
	private EmpleadoNomina empleadoNomina;
	/**
	 * Free text; no format or length is enforced.
	 */
	private String claveEntidadFederativa;
	
	
	public String getMtvDsc() {
		return mtvDsc;
	}

	public void setMtvDsc(String mtvDsc) {
		this.mtvDsc = mtvDsc;
	}

	public double getDescuento() {
		return descuento;
	}

	public void setDescuento(double descuento) {
		this.descuento = descuento;
	}

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String pathPdf) {
		this.pathPdf = pathPdf;
	}

	public String getPathXml() {
		return pathXml;
	}

	public void setPathXml(String pathXml) {
		this.pathXml = pathXml;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}

	public double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public PercepcionesYDeducciones getPercepciones() {
		return percepciones;
	}

	public void setPercepciones(PercepcionesYDeducciones percepciones) {
		this.percepciones = percepciones;
	}

	public PercepcionesYDeducciones getDeducciones() {
		return deducciones;
	}

	public void setDeducciones(PercepcionesYDeducciones deducciones) {
		this.deducciones = deducciones;
	}

	public int getEstatus() {
		return estatus;
	}

	public void setEstatus(int estatus) {
		this.estatus = estatus;
	}

	public Empleado getEmpleado() {
		return empleado;
	}

	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
	}

	public Persona getPersona() {
		return persona;
	}

	public void setPersona(Persona persna) {
		this.persona = persna;
	}

	public Set<HExtra> gethExtra() {
		return hExtra;
	}

	/**
	 * Keeps the caller's Set itself rather than a copy, so later adds or removes through either
	 * reference show in both; every Set setter in this class behaves the same way.
	 */
	public void sethExtra(Set<HExtra> hExtra) {
		this.hExtra = hExtra;
	}

	public Set<IncapacidadNomina> getIncapacidadesNomina() {
		return incapacidadesNomina;
	}

	public void setIncapacidadesNomina(Set<IncapacidadNomina> incapacidadesNomina) {
		this.incapacidadesNomina = incapacidadesNomina;
	}

	public Set<ComprobanteEtiqueta> getComprobanteEtiquetas() {
		return comprobanteEtiquetas;
	}

	public void setComprobanteEtiquetas(Set<ComprobanteEtiqueta> comprobanteEtiquetas) {
		this.comprobanteEtiquetas = comprobanteEtiquetas;
	}

	public Set<ComprobanteLeyenda> getComprobanteLeyenda() {
		return comprobanteLeyenda;
	}

	public void setComprobanteLeyenda(Set<ComprobanteLeyenda> comprobanteLeyenda) {
		this.comprobanteLeyenda = comprobanteLeyenda;
	}

	public Set<ValorCampoExtraComprobante> getComprobanteCampoAdicional() {
		return comprobanteCampoAdicional;
	}

	public void setComprobanteCampoAdicional(Set<ValorCampoExtraComprobante> comprobanteCampoAdicional) {
		this.comprobanteCampoAdicional = comprobanteCampoAdicional;
	}

	public Set<ComprobanteFirma> getComprobanteFirmas() {
		return comprobanteFirmas;
	}

	public void setComprobanteFirmas(Set<ComprobanteFirma> comprobanteFirmas) {
		this.comprobanteFirmas = comprobanteFirmas;
	}

	public Set<PercepcionYDeduccion> getPercepcion() {
		return percepcion;
	}

	public void setPercepcion(Set<PercepcionYDeduccion> percepcion) {
		this.percepcion = percepcion;
	}

	public Set<PercepcionYDeduccion> getDeduccion() {
		return deduccion;
	}

	public void setDeduccion(Set<PercepcionYDeduccion> deduccion) {
		this.deduccion = deduccion;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public CondicionesTrabajo getCondicionesTrabajo() {
		return condicionesTrabajo;
	}

	public void setCondicionesTrabajo(CondicionesTrabajo condicionesTrabajo) {
		this.condicionesTrabajo = condicionesTrabajo;
	}

	public EmpleadoNomina getEmpleadoNomina() {
		return empleadoNomina;
	}

	public void setEmpleadoNomina(EmpleadoNomina empleadoNomina) {
		this.empleadoNomina = empleadoNomina;
	}

	public com.bratanix.desktop.domain.NominaComprobante getNominaComprobante() {
		return nominaComprobante;
	}

	/**
	 * Accepts null, which clears the link until it is set again.
	 */
	public void setNominaComprobante(com.bratanix.desktop.domain.NominaComprobante nominaComprobante) {
		this.nominaComprobante = nominaComprobante;
	}

	public String getClaveEntidadFederativa() {
		return claveEntidadFederativa;
	}

	public void setClaveEntidadFederativa(String claveEntidadFederativa) {
		this.claveEntidadFederativa = claveEntidadFederativa;
	}

}
