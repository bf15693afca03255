/*
 * Describes one retained tax as four attributes, and Totales writes one such element per list
 * entry. All amounts travel as text, so a caller passing "1500.00" gets exactly "1500.00" with no
 * rounding.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One retained tax: base, tax, amount and payment type.
 */
@XmlType(name = "", propOrder = { "baseRet", "impuesto", "montoRet", "tipoPagoRet" })
public class ImpRetenidos {
	private String baseRet;
	private String impuesto;
	private String montoRet;
	private String tipoPagoRet;

	public String getBaseRet() {
		return baseRet;
	}
	@XmlAttribute(name = "BaseRet", required = false)
	public void setBaseRet(String baseRet) {
		this.baseRet = baseRet;
	}
	public String getImpuesto() {
		return impuesto;
	}
	@XmlAttribute(name = "Impuesto", required = false)
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}
	public String getMontoRet() {
		return montoRet;
	}
	// The XML name comes from this annotation, so renaming the Java property leaves the lowercase
	// montoRet attribute unchanged.
	@XmlAttribute(name = "montoRet", required = true)
	public void setMontoRet(String montoRet) {
		this.montoRet = montoRet;
	}
	public String getTipoPagoRet() {
		return tipoPagoRet;
	}
	// BaseRet and Impuesto may stay null and are then omitted, while montoRet and TipoPagoRet are
	// the ones flagged required.
	@XmlAttribute(name = "TipoPagoRet", required = true)
	public void setTipoPagoRet(String tipoPagoRet) {
		this.tipoPagoRet = tipoPagoRet;
	}
}
