/*
 * Holds the non-effective-beneficiary data as three required attributes of a nested element: the
 * country of residence for tax purposes, the payment concept and its description.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Payment abroad when the payee is not the effective beneficiary.
 */
@XmlType(name = "", propOrder = { "paisDeResidParaEfecFisc", "conceptoPago", "descripcionConcepto" })
public class NoBeneficiario {
	private String paisDeResidParaEfecFisc;
	private String conceptoPago;
	private String descripcionConcepto;

	public String getPaisDeResidParaEfecFisc() {
		return paisDeResidParaEfecFisc;
	}
	// The country is stored as caller text with no code lookup, and a null value drops the
	// attribute despite the required flag.
	@XmlAttribute(name = "PaisDeResidParaEfecFisc", required = true)
	public void setPaisDeResidParaEfecFisc(String paisDeResidParaEfecFisc) {
		this.paisDeResidParaEfecFisc = paisDeResidParaEfecFisc;
	}
	public String getConceptoPago() {
		return conceptoPago;
	}
	@XmlAttribute(name = "ConceptoPago", required = true)
	public void setConceptoPago(String conceptoPago) {
		this.conceptoPago = conceptoPago;
	}
	public String getDescripcionConcepto() {
		return descripcionConcepto;
	}
	@XmlAttribute(name = "DescripcionConcepto", required = true)
	public void setDescripcionConcepto(String descripcionConcepto) {
		this.descripcionConcepto = descripcionConcepto;
	}
}
