/*
 * Holds the issuer of a document: rfc, name, fiscal address, the place of issue and a list of
 * fiscal regime beans. Each is set and read through a plain getter and setter, and toString
 * renders them as labelled lines.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

import java.util.List;

/**
 * Clase que construye el objeto Emisor con su información correspondiente. 
 */
public class EmisorBean {
	private String rfc;
	private String nombre;
	private DomicilioFiscalBean domicilioFiscal;
	private ExpedidoEnBean expedidoEn;
	private List<RegimenFiscalBean> regimenFiscal;
	
	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public DomicilioFiscalBean getDomicilioFiscal() {
		return domicilioFiscal;
	}
	public void setDomicilioFiscal(DomicilioFiscalBean domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}
	public ExpedidoEnBean getExpedidoEn() {
		return expedidoEn;
	}
	public void setExpedidoEn(ExpedidoEnBean expedidoEn) {
		this.expedidoEn = expedidoEn;
	}
	public List<RegimenFiscalBean> getRegimenFiscal() {
		return regimenFiscal;
	}
	/**
	 * Stores the given list reference as is, so changes the caller makes later show in
	 * getRegimenFiscal and toString.
	 */
	public void setRegimenFiscal(List<RegimenFiscalBean> regimenFiscal) {
		this.regimenFiscal = regimenFiscal;
	}
	
	@Override
	public String toString() {
		// Joins five labelled lines with the platform line separator and adds none after the last.
		// Nested beans and the list print through their own toString, and a null field prints as
		// null, e.g. "RFC: null".
		StringBuilder toString = new StringBuilder();
		toString.append("RFC: " + rfc);
		toString.append(System.getProperty("line.separator"));
		toString.append("NOMBRE: " + nombre);
		toString.append(System.getProperty("line.separator"));
		toString.append("DOMICILIO FISCAL: " + domicilioFiscal);
		toString.append(System.getProperty("line.separator"));
		toString.append("EXPEDIDO EN: " + expedidoEn);
		toString.append(System.getProperty("line.separator"));
		toString.append("REGIMEN FISCAL: " + regimenFiscal);
		
		return toString.toString();
	}
}
