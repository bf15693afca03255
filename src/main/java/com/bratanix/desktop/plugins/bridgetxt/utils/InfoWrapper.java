/*
 * Mutable carrier that groups what belongs to one processed invoice: its parsed CFDI 2.2 or 3.2
 * form, raw XML, XML and PDF paths, extra PDF information, currency structure, personalization,
 * errors and installment details. Values are held as given, and getters return the same references
 * that the setters or the constructor stored. It has no behavior of its own, so keeping the fields
 * consistent with each other is up to the code that fills it.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Personalizacion;
import com.elrorex.cfdi.v22.Comprobante;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.util.List;

public class InfoWrapper {

	private InformacionAdicionalInfWrapper informacionAdicionalInfWrapper;
	private EstructuraMoneda estructuraMoneda;
	/**
	 * Three different Comprobante types appear here: this one from the CFDI 2.2 package, the next
	 * from 3.2, and a domain one for installments.
	 */
	private Comprobante comprobante22;
	private com.elrorex.cfdi.v32.Comprobante comprobante32;
	private String pathXml;
	private String pathPdf;
	private String comprobanteXML;
	private String fechaPlaneadaPago;
	private String cadenaOriginal;
	private String fileName;
	/**
	 * The installment fields are boxed, so they are null until set, and unboxing an unset one
	 * throws NullPointerException.
	 */
	private Integer parcialidades;
	private Integer numeroDeParcialidad;
	private com.bratanix.desktop.domain.Comprobante comprobanteRaizParcialidades;
	private Double montoParcialidad;
	private String email;
	/**
	 * Stored as the same list object that was passed in, not a copy, so later changes made through
	 * either reference are shared.
	 */
	private List<String> errores;
	private Personalizacion personalizacion;
	
	/**
	 * Leaves every field null.
	 */
	public InfoWrapper() {
		
	}
	
	/**
	 * Fills eight fields; fechaPlaneadaPago, cadenaOriginal, fileName, the installment fields,
	 * email and personalizacion stay null until their setters run. The parameter named error ends
	 * up in errores.
	 */
	public InfoWrapper(InformacionAdicionalInfWrapper informacionAdicionalInfWrapper,
			EstructuraMoneda estructuraMoneda, Comprobante comprobante22, com.elrorex.cfdi.v32.Comprobante comprobante32,
			String pathXml, String pathPdf, String comprobanteXML, List<String> error) {
		
		this.informacionAdicionalInfWrapper = informacionAdicionalInfWrapper;
		this.estructuraMoneda = estructuraMoneda;
		this.comprobante22 = comprobante22;
		this.comprobante32 = comprobante32;
		this.pathXml = pathXml;
		this.pathPdf = pathPdf;
		this.comprobanteXML = comprobanteXML;
		this.errores = error;
	}

	public InformacionAdicionalInfWrapper getInformacionAdicionalInfWrapper() {
		return informacionAdicionalInfWrapper;
	}

	public void setInformacionAdicionalInfWrapper(InformacionAdicionalInfWrapper informacionAdicionalInfWrapper) {
		this.informacionAdicionalInfWrapper = informacionAdicionalInfWrapper;
	}

	public EstructuraMoneda getEstructuraMoneda() {
		return estructuraMoneda;
	}

	public void setEstructuraMoneda(EstructuraMoneda estructuraMoneda) {
		this.estructuraMoneda = estructuraMoneda;
	}

	/**
	 * Callers must check which of the two versions is set; nothing here enforces that only one is
	 * present.
	 */
	public Comprobante getComprobante22() {
		return comprobante22;
	}

	public void setComprobante22(Comprobante comprobante22) {
		this.comprobante22 = comprobante22;
	}

	public com.elrorex.cfdi.v32.Comprobante getComprobante32() {
		return comprobante32;
	}

	public void setComprobante32(com.elrorex.cfdi.v32.Comprobante comprobante32) {
		this.comprobante32 = comprobante32;
	}

	public String getPathXml() {
		return pathXml;
	}

	public void setPathXml(String pathXml) {
		this.pathXml = pathXml;
	}

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String pathPdf) {
		this.pathPdf = pathPdf;
	}

	public String getComprobanteXML() {
		return comprobanteXML;
	}

	public void setComprobanteXML(String comprobanteXML) {
		this.comprobanteXML = comprobanteXML;
	}

	public String getFechaPlaneadaPago() {
		return fechaPlaneadaPago;
	}

	public void setFechaPlaneadaPago(String fechaPlaneadaPago) {
		this.fechaPlaneadaPago = fechaPlaneadaPago;
	}

	public String getCadenaOriginal() {
		return cadenaOriginal;
	}

	public void setCadenaOriginal(String cadenaOriginal) {
		this.cadenaOriginal = cadenaOriginal;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public com.bratanix.desktop.domain.Comprobante getComprobanteRaizParcialidades() {
		return comprobanteRaizParcialidades;
	}

	public void setComprobanteRaizParcialidades(com.bratanix.desktop.domain.Comprobante comprobanteRaizParcialidades) {
		this.comprobanteRaizParcialidades = comprobanteRaizParcialidades;
	}

	public Integer getNumeroDeParcialidad() {
		return numeroDeParcialidad;
	}

	public void setNumeroDeParcialidad(Integer numeroDeParcialidad) {
		this.numeroDeParcialidad = numeroDeParcialidad;
	}

	public Integer getParcialidades() {
		return parcialidades;
	}

	public void setParcialidades(Integer parcialidades) {
		this.parcialidades = parcialidades;
	}

	public Double getMontoParcialidad() {
		return montoParcialidad;
	}

	public void setMontoParcialidad(Double montoParcialidad) {
		this.montoParcialidad = montoParcialidad;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns the held list itself, which is null if it was never set.
	 */
	public List<String> getErrores() {
		return errores;
	}

	public void setErrores(List<String> errores) {
		this.errores = errores;
	}

	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

}
