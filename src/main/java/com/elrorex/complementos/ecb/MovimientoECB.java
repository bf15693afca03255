/*
 * JAXB-mapped single bank-statement movement with seven string attributes named after their
 * properties. fecha, descripcion and importe are required, while referencia, moneda, saldoInicial
 * and saldoAlCorte are optional. Amounts and the date are kept as text exactly as set, so any
 * formatting must be done before calling the setters.
 */
package com.elrorex.complementos.ecb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder follows the field declaration order rather than the accessors, which are arranged
 * alphabetically. Reordering this list changes the order of the output.
 */
@XmlType(name = "", propOrder = { "fecha", "referencia", "descripcion",
		"importe", "moneda", "saldoInicial", "saldoAlCorte" })
public class MovimientoECB {

	private String fecha;
	private String referencia;
	private String descripcion;
	private String importe;
	private String moneda;
	private String saldoInicial;
	private String saldoAlCorte;

	public String getDescripcion() {
		return descripcion;
	}

	@XmlAttribute(required = true)
	public void setDescripcion(String pDescripcion) {
		descripcion = pDescripcion;
	}

	public String getFecha() {
		return fecha;
	}

	@XmlAttribute(required = true)
	public void setFecha(String pFecha) {
		fecha = pFecha;
	}

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(required = true)
	public void setImporte(String pImporte) {
		importe = pImporte;
	}

	public String getMoneda() {
		return moneda;
	}

	// A null currency drops the attribute, which is allowed because it is optional.
	@XmlAttribute(required = false)
	public void setMoneda(String pMoneda) {
		moneda = pMoneda;
	}

	public String getReferencia() {
		return referencia;
	}

	@XmlAttribute(required = false)
	public void setReferencia(String pReferencia) {
		referencia = pReferencia;
	}

	public String getSaldoAlCorte() {
		return saldoAlCorte;
	}

	@XmlAttribute(required = false)
	public void setSaldoAlCorte(String pSaldoAlCorte) {
		saldoAlCorte = pSaldoAlCorte;
	}

	public String getSaldoInicial() {
		return saldoInicial;
	}

	@XmlAttribute(required = false)
	public void setSaldoInicial(String pSaldoInicial) {
		saldoInicial = pSaldoInicial;
	}
}
