/*
 * Unlike the text-value classes beside it, this class writes its text as a child element,
 * detallista:text, with the prefix spelled literally. code sits on the outer element and the text
 * nests inside it.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Special instruction: the code attribute and its text element.
 */
@XmlType(name = "", propOrder = { "code", "text" })
public class SpecialInstruction {
	private String code;
	private String text;

	public String getCode() {
		return code;
	}
	@XmlAttribute(name = "code", required = true)
	public void setCode(String code) {
		this.code = code;
	}
	public String getText() {
		return text;
	}
	@XmlElement(name = "detallista:text", required = true)
	public void setText(String text) {
		this.text = text;
	}
}
