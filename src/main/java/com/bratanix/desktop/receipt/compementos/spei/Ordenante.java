/*
 * Mutable bean for the issuing bank, name, account type, account and RFC of the ordering party.
 * All five fields start null, and each setter stores the value as given, null or empty text
 * included.
 */
package com.bratanix.desktop.receipt.compementos.spei;

/**
 * Ordering side of one SPEI transfer, all fields as strings.
 */
public class Ordenante {
	private String bancoEmisor;
	private String nombreOrdenante;
	private String tipoCuentaOrdenante;
	/**
	 * A String rather than a number, so any leading zeros in the account are kept.
	 */
	private String cuentaOrdenante;
	private String rfcOrdenante;

	public String getBancoEmisor() {
		return bancoEmisor;
	}

	public void setBancoEmisor(String bancoEmisor) {
		this.bancoEmisor = bancoEmisor;
	}

	public String getNombreOrdenante() {
		return nombreOrdenante;
	}

	public void setNombreOrdenante(String nombreOrdenante) {
		this.nombreOrdenante = nombreOrdenante;
	}

	public String getTipoCuentaOrdenante() {
		return tipoCuentaOrdenante;
	}

	public void setTipoCuentaOrdenante(String tipoCuentaOrdenante) {
		this.tipoCuentaOrdenante = tipoCuentaOrdenante;
	}

	public String getCuentaOrdenante() {
		return cuentaOrdenante;
	}

	public void setCuentaOrdenante(String cuentaOrdenante) {
		this.cuentaOrdenante = cuentaOrdenante;
	}

	public String getRfcOrdenante() {
		return rfcOrdenante;
	}

	public void setRfcOrdenante(String rfcOrdenante) {
		this.rfcOrdenante = rfcOrdenante;
	}
}
