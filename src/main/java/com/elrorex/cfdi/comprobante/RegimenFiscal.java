/*
 * Wraps one regimen value as free text, with no check on its format or on whether it is empty.
 */
package com.elrorex.cfdi.comprobante;

public class RegimenFiscal {
	private String regimen;

	public String getRegimen() {
		return regimen;
	}
	public void setRegimen(String regimen) {
		this.regimen = regimen;
	}
}
