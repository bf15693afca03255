/*
 * Maps the mortgage-interest complement as a root element with eight string attributes. Version,
 * CreditoDeInstFinanc and SaldoInsoluto are flagged required, and the other five are optional.
 * Values pass through as text with no numeric parsing, so a balance of "850000.00" is written
 * exactly so. Nothing here relates the nominal, nominal-paid and real deductible interest totals
 * to one another.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mortgage interest complement.
 */
@XmlRootElement(name = "intereseshipotecarios:Intereseshipotecarios")
@XmlType(name = "", propOrder = { "version", "creditoDeInstFinanc", "saldoInsoluto",
	"propDeducDelCredit", "montTotIntNominalesDev", "montTotIntNominalesDevYPag",
	"montTotIntRealPagDeduc", "numContrato" })
public class Intereseshipotecarios {
	private String version;
	// CreditoDeInstFinanc is kept as a string, so the caller supplies the exact text the attribute
	// should carry.
	private String creditoDeInstFinanc;
	private String saldoInsoluto;
	private String propDeducDelCredit;
	private String montTotIntNominalesDev;
	private String montTotIntNominalesDevYPag;
	private String montTotIntRealPagDeduc;
	private String numContrato;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCreditoDeInstFinanc() {
		return creditoDeInstFinanc;
	}
	@XmlAttribute(name = "CreditoDeInstFinanc", required = true)
	public void setCreditoDeInstFinanc(String creditoDeInstFinanc) {
		this.creditoDeInstFinanc = creditoDeInstFinanc;
	}
	public String getSaldoInsoluto() {
		return saldoInsoluto;
	}
	@XmlAttribute(name = "SaldoInsoluto", required = true)
	public void setSaldoInsoluto(String saldoInsoluto) {
		this.saldoInsoluto = saldoInsoluto;
	}
	public String getPropDeducDelCredit() {
		return propDeducDelCredit;
	}
	// From PropDeducDelCredit on, every attribute is optional and disappears from the output when
	// its field is null.
	@XmlAttribute(name = "PropDeducDelCredit", required = false)
	public void setPropDeducDelCredit(String propDeducDelCredit) {
		this.propDeducDelCredit = propDeducDelCredit;
	}
	public String getMontTotIntNominalesDev() {
		return montTotIntNominalesDev;
	}
	@XmlAttribute(name = "MontTotIntNominalesDev", required = false)
	public void setMontTotIntNominalesDev(String montTotIntNominalesDev) {
		this.montTotIntNominalesDev = montTotIntNominalesDev;
	}
	public String getMontTotIntNominalesDevYPag() {
		return montTotIntNominalesDevYPag;
	}
	@XmlAttribute(name = "MontTotIntNominalesDevYPag", required = false)
	public void setMontTotIntNominalesDevYPag(String montTotIntNominalesDevYPag) {
		this.montTotIntNominalesDevYPag = montTotIntNominalesDevYPag;
	}
	public String getMontTotIntRealPagDeduc() {
		return montTotIntRealPagDeduc;
	}
	@XmlAttribute(name = "MontTotIntRealPagDeduc", required = false)
	public void setMontTotIntRealPagDeduc(String montTotIntRealPagDeduc) {
		this.montTotIntRealPagDeduc = montTotIntRealPagDeduc;
	}
	public String getNumContrato() {
		return numContrato;
	}
	// NumContrato is the last property in propOrder and is optional.
	@XmlAttribute(name = "NumContrato", required = false)
	public void setNumContrato(String numContrato) {
		this.numContrato = numContrato;
	}
}
