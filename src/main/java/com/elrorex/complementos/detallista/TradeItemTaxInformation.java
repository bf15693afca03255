/*
 * JAXB-mapped tax block for a trade item that nests a TradeItemTaxAmount among three plain string
 * fields. All four are optional child elements, written in the propOrder sequence: description,
 * reference number, amount, category. The setters assign the references they receive, so the
 * nested amount object is the same instance the caller holds.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "taxTypeDescription", "referenceNumber",
		"tradeItemTaxAmount", "taxCategory" })
public class TradeItemTaxInformation {
	private String taxTypeDescription;
	private String referenceNumber;
	private TradeItemTaxAmount tradeItemTaxAmount;
	private String taxCategory;

	public String getReferenceNumber() {
		return referenceNumber;
	}

	@XmlElement(name = "detallista:referenceNumber", required = false)
	public void setReferenceNumber(String pReferenceNumber) {
		referenceNumber = pReferenceNumber;
	}

	public String getTaxCategory() {
		return taxCategory;
	}

	@XmlElement(name = "detallista:taxCategory", required = false)
	public void setTaxCategory(String pTaxCategory) {
		taxCategory = pTaxCategory;
	}

	public String getTaxTypeDescription() {
		return taxTypeDescription;
	}

	@XmlElement(name = "detallista:taxTypeDescription", required = false)
	public void setTaxTypeDescription(String pTaxTypeDescription) {
		taxTypeDescription = pTaxTypeDescription;
	}

	public TradeItemTaxAmount getTradeItemTaxAmount() {
		return tradeItemTaxAmount;
	}

	// A null here omits the element because required is false. A non-null object is marshalled
	// with its own taxPercentage and taxAmount children, using the names set in
	// TradeItemTaxAmount.
	@XmlElement(name = "detallista:tradeItemTaxAmount", required = false)
	public void setTradeItemTaxAmount(TradeItemTaxAmount pTradeItemTaxAmount) {
		tradeItemTaxAmount = pTradeItemTaxAmount;
	}
}
