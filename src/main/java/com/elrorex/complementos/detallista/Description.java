/*
 * Pairs a required type attribute with the element's text. Because value carries XmlValue, JAXB
 * allows no child-element property in this class, so propOrder can only name the attribute.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Pallet description: the type attribute plus the description as element text.
 */
@XmlType(name = "", propOrder = { "type" })
public class Description {
	private String type;
	private String value;

	public String getType() {
		return type;
	}
	@XmlAttribute(name = "type", required = true)
	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	@XmlValue
	public void setValue(String value) {
		this.value = value;
	}
}
