/*
 * Allowance or charge entry with three required attributes (allowanceChargeType, settlementType,
 * sequenceNumber) and two optional child elements: a special services type string and a monetary
 * amount or percentage block. It mirrors AllowanceCharge, but it holds its amount as
 * MonetaryAmountOrPercentageItem, and its Java property names differ from the XML names it writes.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "allowanceChargeTpe", "settlementType", "sequenceNumber", "specialServiceType",
		"monetaryAmountOrPercentage" })
public class AllowanceChange {
	
	// The property name is allowanceChargeTpe, as listed in propOrder, while the XML attribute is
	// allowanceChargeType; renaming the getter and setter means updating propOrder too, or JAXB
	// will not find the property.
	private String allowanceChargeTpe;
	private String settlementType;
	private String sequenceNumber;
	private String specialServiceType;
	private MonetaryAmountOrPercentageItem monetaryAmountOrPercentage;
	
	public String getAllowanceChargeTpe() {
		return allowanceChargeTpe;
	}
	
	@XmlAttribute(name = "allowanceChargeType", required = true)
	public void setAllowanceChargeTpe(String allowanceChargeTpe) {
		this.allowanceChargeTpe = allowanceChargeTpe;
	}
	
	public MonetaryAmountOrPercentageItem getMonetaryAmountOrPercentage() {
		return monetaryAmountOrPercentage;
	}
	
	@XmlElement(name = "detallista:monetaryAmountOrPercentage", required = false)
	public void setMonetaryAmountOrPercentage(MonetaryAmountOrPercentageItem monetaryAmountOrPercentage) {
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
	
	public String getSpecialServiceType() {
		return specialServiceType;
	}
	
	// The Java name is singular, but the element written is the plural specialServicesType.
	@XmlElement(name = "detallista:specialServicesType", required = false)
	public void setSpecialServiceType(String specialServiceType) {
		this.specialServiceType = specialServiceType;
	}
	
}
