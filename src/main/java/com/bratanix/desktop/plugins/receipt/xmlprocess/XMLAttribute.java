/*
 * Pairs one addenda attribute's name with its value; both are text and null until set.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

/**
 * Name and value of one addenda attribute.
 */
public class XMLAttribute {
	private String attributeName;
	private String attributeValue;

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * Returns the name stored by setAttributeName.
	 */
	public String getAttributteName() {
		return attributeName;
	}
}
