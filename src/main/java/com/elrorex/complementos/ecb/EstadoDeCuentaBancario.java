/*
 * JAXB-mapped bank statement complement. It has five string attributes describing the account,
 * client, period and branch, plus one required Movimientos child that holds the individual
 * movement records. Version is forced to "1.0" regardless of input, and sucursal is the only
 * optional attribute.
 */
package com.elrorex.complementos.ecb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "version", "numeroCuenta", "nombreCliente",
		"periodo", "sucursal", "movimientos" })
public class EstadoDeCuentaBancario {
		
	private String version;
	private String numeroCuenta;
	private String nombreCliente;
	private String periodo;
	private String sucursal;
	private Movimientos movimientos;

	
	public String getNombreCliente() {
		return nombreCliente;
	}

	@XmlAttribute(required = true)
	public void setNombreCliente(String pNombreCliente) {
		nombreCliente = pNombreCliente;
	}

	public String getNumeroCuenta() {
		return numeroCuenta;
	}

	@XmlAttribute(required = true)
	public void setNumeroCuenta(String pNumeroCuenta) {
		numeroCuenta = pNumeroCuenta;
	}

	public String getPeriodo() {
		return periodo;
	}

	@XmlAttribute(required = true)
	public void setPeriodo(String pPeriodo) {
		periodo = pPeriodo;
	}

	public String getSucursal() {
		return sucursal;
	}

	@XmlAttribute(required = false)
	public void setSucursal(String pSucursal) {
		sucursal = pSucursal;
	}

	public String getVersion() {
		return version;
	}

	@XmlAttribute(required = true)
	public void setVersion(String pVersion) {
		pVersion = "1.0";
		version = pVersion;
	}

	public Movimientos getMovimientos() {
		return movimientos;
	}

	// The child is written under the literal name ecb:Movimientos. The reference is stored as
	// given, so later changes to that object show up when this statement is marshalled.
	@XmlElement(name = "ecb:Movimientos", required = true)
	public void setMovimientos(Movimientos pMovimiento) {
		movimientos = pMovimiento;
	}
}
