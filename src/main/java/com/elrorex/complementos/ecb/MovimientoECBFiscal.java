/*
 * JAXB-mapped movement record like MovimientoECB, with one extra required attribute,
 * rfcEnajenante, placed between descripcion and importe in propOrder. Two attributes carry
 * explicit names that differ from their property names: importe is written as Importe and
 * rfcEnajenante as RFCenajenante. The rest use the default names taken from their properties.
 */
package com.elrorex.complementos.ecb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "fecha", "referencia", "descripcion",
		"rfcEnajenante", "importe", "moneda", "saldoInicial", "saldoAlCorte" })
public class MovimientoECBFiscal {

	private String fecha;
	private String referencia;
	private String descripcion;
	private String rfcEnajenante;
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

	// The capitalised name differs from MovimientoECB, where the same value is written as importe,
	// so code reading both types must expect both spellings.
	@XmlAttribute(name = "Importe", required = true)
	public void setImporte(String pImporte) {
		importe = pImporte;
	}

	public String getMoneda() {
		return moneda;
	}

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

	public String getRfcEnajenante() {
		return rfcEnajenante;
	}

	// Required like fecha, descripcion and importe. It is stored as a plain string with no format
	// check.
	@XmlAttribute(name = "RFCenajenante", required = true)
	public void setRfcEnajenante(String pRfcEnajenante) {
		rfcEnajenante = pRfcEnajenante;
	}

}
