/*
 * Mutable holder for one withheld-tax line, with base, tax, amount and payment kind all kept as
 * strings. No numeric parsing, rounding or range check happens here. Totales keeps a list of
 * these.
 */
package com.elrorex.xml.comprobante.retenciones;

public class ImpuestosRetenidos {
	/*
	 * 'baseRet','impuesto','montoRet','tipoPagoRet'
	 */
	private String baseRet;
	private String impuesto;
	private String montoRet;
	private String tipoPagoRet;
	
	public ImpuestosRetenidos(){ }
	
	public String getBaseRet() {
		return baseRet;
	}
	public void setBaseRet(String baseRet) {
		this.baseRet = baseRet;
	}
	public String getImpuesto() {
		return impuesto;
	}
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}
	public String getMontoRet() {
		return montoRet;
	}
	public void setMontoRet(String montoRet) {
		this.montoRet = montoRet;
	}
	public String getTipoPagoRet() {
		return tipoPagoRet;
	}
	public void setTipoPagoRet(String tipoPagoRet) {
		this.tipoPagoRet = tipoPagoRet;
	}

}
