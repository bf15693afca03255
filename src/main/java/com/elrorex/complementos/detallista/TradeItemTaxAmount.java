/*
 * JAXB-mapped pair of tax strings for a trade item. Each is an optional child element, and both
 * are stored exactly as given, with no numeric parsing or check of the values.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the output order, so taxPercentage is written before taxAmount even though the
 * amount's accessors are declared first.
 */
@XmlType(name = "", propOrder = {"taxPercentage", "taxAmount"})
public class TradeItemTaxAmount {
	private String taxPercentage;
	private String taxAmount;
	
	

	public String getTaxAmount() {
		return taxAmount;
	}

	@XmlElement(name = "detallista:taxAmount",required = false)
	public void setTaxAmount(String pTaxAmount) {
		taxAmount = pTaxAmount;
	}

	public String getTaxPercentage() {
		return taxPercentage;
	}

	@XmlElement(name = "detallista:taxPercentage",required = false)
	public void setTaxPercentage(String pTaxPercentage) {
		taxPercentage = pTaxPercentage;
	}
}
