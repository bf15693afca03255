/*
 * Quantity element whose text content is the value and whose required QuantityType attribute
 * qualifies it.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlType(name = "", propOrder = { "quantityType", "value" })
public class AditionalQuantity {

	private String quantityType;
	private String value;

	public String getQuantityType() {
		return quantityType;
	}

	@XmlAttribute(name = "QuantityType", required = true)
	public void setQuantityType(String quantityType) {
		this.quantityType = quantityType;
	}

	public String getValue() {
		return value;
	}

	// XmlValue makes this string the element's own text rather than a child element, so the class
	// cannot also declare element properties.
	@XmlValue
	public void setValue(String value) {
		this.value = value;
	}
}
