/*
 * Pairs a CampoAdicional object with two round text fields, one for its title and one for its
 * value. Its plain getters and setters do no checks, so every member stays null until set.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textfield.BITRoundTextField;

public class CampoAdicionalBean {
	
	private com.elrorex.pdf.beans.CampoAdicional campoAdicional;
	private BITRoundTextField tituloField;
	private BITRoundTextField valorField;
	
	public com.elrorex.pdf.beans.CampoAdicional getCampoAdicional() {
		return campoAdicional;
	}
	public void setCampoAdicional(com.elrorex.pdf.beans.CampoAdicional campoAdicional) {
		this.campoAdicional = campoAdicional;
	}
	public BITRoundTextField getTituloField() {
		return tituloField;
	}
	public void setTituloField(BITRoundTextField tituloField) {
		this.tituloField = tituloField;
	}
	public BITRoundTextField getValorField() {
		return valorField;
	}
	public void setValorField(BITRoundTextField valorField) {
		this.valorField = valorField;
	}
	
}
