/*
 * Attribute-only JAXB mapping of the SPEI ordering party, written under spei:Ordenante by
 * SpeiTercero. It mirrors Beneficiario but names the sending bank BancoEmisor and has no concept,
 * VAT or amount.
 */
package com.elrorex.complementos.spei;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Ordering party of a SPEI transfer.
 */
@XmlType(name = "", propOrder = { "bancoEmisor", "nombre", "tipoCuenta", "cuenta", "rfc" })
public class Ordenante {
	// Every attribute is marked required, yet a null string is simply left out when marshalling,
	// so nothing here stops an incomplete element.
	private String bancoEmisor;
	private String nombre;
	private String tipoCuenta;
	private String cuenta;
	private String rfc;

	public String getBancoEmisor() {
		return bancoEmisor;
	}
	@XmlAttribute(name = "BancoEmisor", required = true)
	public void setBancoEmisor(String bancoEmisor) {
		this.bancoEmisor = bancoEmisor;
	}
	public String getNombre() {
		return nombre;
	}
	@XmlAttribute(name = "Nombre", required = true)
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getTipoCuenta() {
		return tipoCuenta;
	}
	@XmlAttribute(name = "TipoCuenta", required = true)
	public void setTipoCuenta(String tipoCuenta) {
		this.tipoCuenta = tipoCuenta;
	}
	public String getCuenta() {
		return cuenta;
	}
	@XmlAttribute(name = "Cuenta", required = true)
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public String getRfc() {
		return rfc;
	}
	@XmlAttribute(name = "RFC", required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
}
