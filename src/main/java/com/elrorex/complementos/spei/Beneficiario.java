/*
 * JAXB mapping of the SPEI beneficiary: every property is written as an attribute of the element
 * that SpeiTercero names spei:Beneficiario, and no value is checked or reformatted on the way out.
 */
package com.elrorex.complementos.spei;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Beneficiary of a SPEI transfer; iva is optional and is left out when null.
 */
@XmlType(name = "", propOrder = { "bancoReceptor", "nombre", "tipoCuenta", "cuenta", "rfc",
	"concepto", "iva", "montoPago" })
public class Beneficiario {
	// All values are strings, so amounts, account numbers and the RFC are written exactly as set;
	// any formatting belongs to the caller.
	private String bancoReceptor;
	private String nombre;
	private String tipoCuenta;
	private String cuenta;
	private String rfc;
	private String concepto;
	private String iva;
	private String montoPago;

	public String getBancoReceptor() {
		return bancoReceptor;
	}
	// JAXB reads required only when generating a schema; a null value still just omits the
	// attribute, so mandatory attributes must be filled before marshalling.
	@XmlAttribute(name = "BancoReceptor", required = true)
	public void setBancoReceptor(String bancoReceptor) {
		this.bancoReceptor = bancoReceptor;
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
	// The attribute is named upper case RFC while the property is rfc; propOrder must keep the
	// property name, not the attribute name.
	@XmlAttribute(name = "RFC", required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getConcepto() {
		return concepto;
	}
	@XmlAttribute(name = "Concepto", required = true)
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	public String getIva() {
		return iva;
	}
	@XmlAttribute(name = "IVA", required = false)
	public void setIva(String iva) {
		this.iva = iva;
	}
	public String getMontoPago() {
		return montoPago;
	}
	@XmlAttribute(name = "MontoPago", required = true)
	public void setMontoPago(String montoPago) {
		this.montoPago = montoPago;
	}
}
