/*
 * JAXB-mapped description of a trade item: a required language attribute and an optional child
 * element named detallista:longText, written in that order. The mapping annotations sit on the
 * setters, and the getters only return the stored fields.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = {"language", "longText"})
public class TradeItemDescriptionInformation {
	private String language;
	private String longText;
	
	
	
	public String getLanguage() {
		return language;
	}
	@XmlAttribute(name = "language",required = true)
	public void setLanguage(String pLanguage) {
		language = pLanguage;
	}
	public String getLongText() {
		return longText;
	}
	// When longText is null, the child element is left out.
	@XmlElement(name = "detallista:longText",required = false)
	public void setLongText(String pLongText) {
		longText = pLongText;
	}
}
