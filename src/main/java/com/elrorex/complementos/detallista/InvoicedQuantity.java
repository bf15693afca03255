/*
 * Holds one invoiced quantity for JAXB binding: the quantity is the element's text content and the
 * unit is a required attribute. Both are plain strings that are stored and returned without
 * checks, so a null or non-numeric quantity passes through unchanged.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlType(name = "", propOrder = {
		"unitOfMeasure",
		"value"
})


public class InvoicedQuantity {
	
	private String unitOfMeasure;
	private String value;

	public String getUnitOfMeasure() {
		return this.unitOfMeasure;
	}

	@XmlAttribute(name = "unitOfMeasure", required = true)
	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

	public String getValue() {
		return this.value;
	}

	@XmlValue
	public void setValue(String value) {
		this.value = value;
	}

}
