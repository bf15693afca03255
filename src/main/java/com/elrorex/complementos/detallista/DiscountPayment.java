/*
 * Payment discount: a required discountType attribute with an optional detallista:percentage child
 * element.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "discountType", "percentage" })
public class DiscountPayment {

	private String discountType;
	// The percentage is kept as a string, so no range check or numeric conversion happens; it is
	// written exactly as set and left out when null.
	private String percentage;

	public String getDiscountType() {
		return discountType;
	}

	@XmlAttribute(name = "discountType", required = true)
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public String getPercentage() {
		return percentage;
	}

	@XmlElement(name = "detallista:percentage", required = false)
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

}
