/*
 * Holds the effective-beneficiary data as five required attributes of a nested element, which has
 * no @XmlRootElement. Unlike NoBeneficiario, it identifies the payee by RFC, CURP and name rather
 * than by country of residence.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Payment abroad when the payee is the effective beneficiary.
 */
@XmlType(name = "", propOrder = { "rfc", "curp", "nomDenRazSocB", "conceptoPago",
	"descripcionConcepto" })
public class Beneficiario {
	// All five attributes are flagged required, but the flag is not enforced during marshalling,
	// so an unset field just vanishes from the output.
	private String rfc;
	private String curp;
	private String nomDenRazSocB;
	private String conceptoPago;
	private String descripcionConcepto;

	public String getRfc() {
		return rfc;
	}
	@XmlAttribute(name = "RFC", required = true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getCurp() {
		return curp;
	}
	@XmlAttribute(name = "CURP", required = true)
	public void setCurp(String curp) {
		this.curp = curp;
	}
	public String getNomDenRazSocB() {
		return nomDenRazSocB;
	}
	@XmlAttribute(name = "NomDenRazSocB", required = true)
	public void setNomDenRazSocB(String nomDenRazSocB) {
		this.nomDenRazSocB = nomDenRazSocB;
	}
	public String getConceptoPago() {
		return conceptoPago;
	}
	// ConceptoPago and DescripcionConcepto use the same attribute names as in NoBeneficiario, so
	// both classes emit identical names for the payment concept.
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
