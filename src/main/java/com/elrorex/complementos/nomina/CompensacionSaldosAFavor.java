/*
 * Carries the SaldoAFavor, Año and RemanenteSalFav attributes of the optional
 * nomina12:CompensacionSaldosAFavor element nested in an OtroPago; each value is a string stored
 * as given and written by JAXB through the setter annotations.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder={"saldoAFavor","anio","remanenteSalFav"})
public class CompensacionSaldosAFavor {

	private String saldoAFavor;
	private String anio;
	private String remanenteSalFav;
	
	public String getSaldoAFavor() {
		return this.saldoAFavor;
	}
	
	public String getAnio() {
		return this.anio;
	}
	
	public String getRemanenteSalFav() {
		return this.remanenteSalFav;
	}
	
	@XmlAttribute(name = "SaldoAFavor", required = false)
	public void setSaldoAFavor(String saldoAFavor) {
		this.saldoAFavor = saldoAFavor;
	}
	
	// The XML attribute name contains a non-ASCII letter while the Java property is anio, so a
	// rename on either side must keep this literal name intact.
	@XmlAttribute(name = "Año", required = false)
	public void setAnio(String anio) {
		this.anio = anio;
	}
	
	@XmlAttribute(name = "RemanenteSalFav", required = false)
	public void setRemanenteSalFav(String remanenteSalFav) {
		this.remanenteSalFav = remanenteSalFav;
	}
	
	
}
