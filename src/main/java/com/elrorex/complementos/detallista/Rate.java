/*
 * Holds a rate as a required base attribute and an optional percentage child element. Both are
 * unparsed strings, so nothing validates the percentage or relates it to the base.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "base", "percentage", })
public class Rate {

	private String percentage;
	private String base;

	public String getBase() {
		return this.base;
	}

	@XmlAttribute(name = "base", required = true)
	public void setBase(String base) {
		this.base = base;
	}

	public String getPercentage() {
		return this.percentage;
	}

	@XmlElement(name = "detallista:percentage", required = false)
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

}
