/*
 * Mutable holder for the beneficiary side of a Spei record: receiving bank, name, account type,
 * account number, RFC, concept, IVA and payment amount. Each has a getter and setter that store
 * the value as given, with no format or null checks.
 */
package com.bratanix.desktop.receipt.compementos.spei;

public class Beneficiario {
	private String	bancoReceptor;
	private String	nombreBeneficiario;
	private String	tipoCuentaBeneficiario;
	private String	cuentaBeneficiario;
	/**
	 * The RFC is stored exactly as passed, with no length or pattern check.
	 */
	private String	rfcBeneficiario;
	private String	conceptoBeneficiario;
	private String	ivaBeneficiario;
	/**
	 * The amount and IVA are text, so "100.50" and "100.5" are different values to this class.
	 */
	private String	montoPagoBeneficiario;
	
	public String getBancoReceptor() {
		return bancoReceptor;
	}
	public void setBancoReceptor(String bancoReceptor) {
		this.bancoReceptor = bancoReceptor;
	}
	public String getNombreBeneficiario() {
		return nombreBeneficiario;
	}
	public void setNombreBeneficiario(String nombreBeneficiario) {
		this.nombreBeneficiario = nombreBeneficiario;
	}
	public String getTipoCuentaBeneficiario() {
		return tipoCuentaBeneficiario;
	}
	public void setTipoCuentaBeneficiario(String tipoCuentaBeneficiario) {
		this.tipoCuentaBeneficiario = tipoCuentaBeneficiario;
	}
	public String getCuentaBeneficiario() {
		return cuentaBeneficiario;
	}
	public void setCuentaBeneficiario(String cuentaBeneficiario) {
		this.cuentaBeneficiario = cuentaBeneficiario;
	}
	public String getRfcBeneficiario() {
		return rfcBeneficiario;
	}
	public void setRfcBeneficiario(String rfcBeneficiario) {
		this.rfcBeneficiario = rfcBeneficiario;
	}
	public String getConceptoBeneficiario() {
		return conceptoBeneficiario;
	}
	public void setConceptoBeneficiario(String conceptoBeneficiario) {
		this.conceptoBeneficiario = conceptoBeneficiario;
	}
	public String getIvaBeneficiario() {
		return ivaBeneficiario;
	}
	public void setIvaBeneficiario(String ivaBeneficiario) {
		this.ivaBeneficiario = ivaBeneficiario;
	}
	public String getMontoPagoBeneficiario() {
		return montoPagoBeneficiario;
	}
	public void setMontoPagoBeneficiario(String montoPagoBeneficiario) {
		this.montoPagoBeneficiario = montoPagoBeneficiario;
	}
	
}
