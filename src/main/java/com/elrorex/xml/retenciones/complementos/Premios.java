/*
 * Represents a prizes complement as five required string attributes on one root element, filled
 * and read by JAXB through the setter annotations after the empty constructor runs.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The comma after the last propOrder entry is allowed in a Java array initializer, so the list
 * still holds exactly five names.
 */
@XmlRootElement(name="premios:Premios")
@XmlType(name="",
	propOrder={
		"version",///requerido
		"entidadFederativa",///requerido
		"montTotPago",///requerido
		"montTotPagoGrav",///requerido
		"montTotPagoExent",///requerido
	})
public class Premios {

	private String version;
	private String entidadFederativa;
	private String montTotPago;
	private String montTotPagoGrav;
	private String montTotPagoExent;
	
	public Premios(){}

	public String getVersion() {
		return version;
	}

	@XmlAttribute(name="Version",required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getEntidadFederativa() {
		return entidadFederativa;
	}

	@XmlAttribute(name="EntidadFederativa",required=true)
	public void setEntidadFederativa(String entidadFederativa) {
		this.entidadFederativa = entidadFederativa;
	}

	public String getMontTotPago() {
		return montTotPago;
	}

	@XmlAttribute(name="MontTotPago",required=true)
	public void setMontTotPago(String montTotPago) {
		this.montTotPago = montTotPago;
	}

	public String getMontTotPagoGrav() {
		return montTotPagoGrav;
	}

	// Taxed and exempt totals are separate text values; nothing here checks that they add up to
	// MontTotPago.
	@XmlAttribute(name="MontTotPagoGrav",required=true)
	public void setMontTotPagoGrav(String montTotPagoGrav) {
		this.montTotPagoGrav = montTotPagoGrav;
	}

	public String getMontTotPagoExent() {
		return montTotPagoExent;
	}

	// Every attribute is marked required, yet a null field is simply left out when JAXB marshals.
	@XmlAttribute(name="MontTotPagoExent",required=true)
	public void setMontTotPagoExent(String montTotPagoExent) {
		this.montTotPagoExent = montTotPagoExent;
	}
	
	
			
}
