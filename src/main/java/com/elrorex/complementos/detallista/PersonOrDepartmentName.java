/*
 * Wraps a single text child that is marked required in schema terms. The setter still accepts
 * null, and nothing here enforces the requirement.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "text", })
public class PersonOrDepartmentName {

	private String text;

	public String getText() {
		return this.text;
	}

	@XmlElement(name = "detallista:text", required = true)
	public void setText(String text) {
		this.text = text;
	}

}
