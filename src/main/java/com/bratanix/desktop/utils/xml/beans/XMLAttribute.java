/*
 * Holds one attribute name and value as strings. Callers read the name with getAttributteName and
 * write it with setAttributeName, so both method names must be used as written.
 */
package com.bratanix.desktop.utils.xml.beans;

/**
 * Name and value of one addenda attribute.
 */
public class XMLAttribute {
	private String attributeName;
	private String attributeValue;

	public String getAttributteName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
