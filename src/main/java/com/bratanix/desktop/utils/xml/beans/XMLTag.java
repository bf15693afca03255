/*
 * Holds an element name and its attribute list. The list starts empty, so attributes can be added
 * through getXmlAttributeList without a null check; setXmlAttributeList replaces the whole list.
 */
package com.bratanix.desktop.utils.xml.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One addenda element with its attributes.
 */
public class XMLTag {
	private String tagName;
	private List<XMLAttribute> xmlAttributeList = new ArrayList<XMLAttribute>();

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public List<XMLAttribute> getXmlAttributeList() {
		return xmlAttributeList;
	}

	public void setXmlAttributeList(List<XMLAttribute> xmlAttributeList) {
		this.xmlAttributeList = xmlAttributeList;
	}
}
