/*
 * Holds a document-level allowance or charge: a required type attribute, an optional
 * specialServicesType element and an optional Amount element.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The children are written as specialServicesType then Amount, and the attribute has no place in
 * that order.
 */
@XmlType(name = "", propOrder = { "allowanceOrChargeType", "specialServicesType", "amount", })
public class TotalAllowanceCharge {

	private String allowanceOrChargeType;
	private String specialServicesType;
	private String amount;

	public String getAllowanceOrChargeType() {
		return this.allowanceOrChargeType;
	}

	@XmlAttribute(name = "allowanceOrChargeType", required = true)
	public void setAllowanceOrChargeType(String allowanceOrChargeType) {
		this.allowanceOrChargeType = allowanceOrChargeType;
	}

	public String getAmount() {
		return this.amount;
	}

	// The Amount element name starts with a capital A. The amount is an unparsed string, so its
	// sign and format are not checked against the allowance or charge type.
	@XmlElement(name = "detallista:Amount", required = false)
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSpecialServicesType() {
		return this.specialServicesType;
	}

	@XmlElement(name = "detallista:specialServicesType", required = false)
	public void setSpecialServicesType(String specialServicesType) {
		this.specialServicesType = specialServicesType;
	}

}
