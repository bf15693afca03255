/*
 * Pairs an optional percentagePerUnit text element with an optional ratePerUnit child, emitted in
 * that order. Each is left out when null, and nothing here requires exactly one of them.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "percentagePerUnit", "ratePerUnit", })
public class MonetaryAmountOrPercentageItem {

	// Kept as text, so the percentage is neither parsed nor range-checked.
	private String percentagePerUnit;
	private RatePerUnit ratePerUnit;

	public String getPercentagePerUnit() {
		return this.percentagePerUnit;
	}

	@XmlElement(name = "detallista:percentagePerUnit", required = false)
	public void setPercentagePerUnit(String percentagePerUnit) {
		this.percentagePerUnit = percentagePerUnit;
	}

	public RatePerUnit getRatePerUnit() {
		return this.ratePerUnit;
	}

	@XmlElement(name = "detallista:ratePerUnit", required = false)
	public void setRatePerUnit(RatePerUnit ratePerUnit) {
		this.ratePerUnit = ratePerUnit;
	}

}
