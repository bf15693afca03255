/*
 * Allowance or charge entry used by Detallista's allowanceCharge list. allowanceChargeType,
 * settlementType and sequenceNumber become required attributes, while specialServicesType and
 * monetaryAmountOrPercentage become optional child elements written in that order. All values are
 * plain strings except the amount block, so no validation or formatting happens here.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "allowanceChargeType", "settlementType", "sequenceNumber", "specialServicesType",
		"monetaryAmountOrPercentage" })
public class AllowanceCharge {

	private String allowanceChargeType;
	private String settlementType;
	// Kept as text; the order of several entries in the output comes from their position in
	// Detallista's list, not from this value.
	private String sequenceNumber;
	private String specialServicesType;
	// When null, no monetaryAmountOrPercentage element is written for this entry.
	private MonetaryAmountOrPercentage monetaryAmountOrPercentage;

	public String getAllowanceChargeType() {
		return allowanceChargeType;
	}

	@XmlAttribute(name = "allowanceChargeType", required = true)
	public void setAllowanceChargeType(String allowanceChargeType) {
		this.allowanceChargeType = allowanceChargeType;
	}

	public MonetaryAmountOrPercentage getMonetaryAmountOrPercentage() {
		return monetaryAmountOrPercentage;
	}

	@XmlElement(name = "detallista:monetaryAmountOrPercentage", required = false)
	public void setMonetaryAmountOrPercentage(MonetaryAmountOrPercentage monetaryAmountOrPercentage) {
		this.monetaryAmountOrPercentage = monetaryAmountOrPercentage;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	@XmlAttribute(name = "sequenceNumber", required = true)
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getSettlementType() {
		return settlementType;
	}

	@XmlAttribute(name = "settlementType", required = true)
	public void setSettlementType(String settlementType) {
		this.settlementType = settlementType;
	}

	public String getSpecialServicesType() {
		return specialServicesType;
	}

	@XmlElement(name = "detallista:specialServicesType", required = false)
	public void setSpecialServicesType(String specialServicesType) {
		this.specialServicesType = specialServicesType;
	}
}
