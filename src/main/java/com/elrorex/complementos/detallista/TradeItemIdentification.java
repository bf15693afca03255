/*
 * JAXB-mapped wrapper holding one optional gtin string, written as the child element literally
 * named detallista:gtin.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gtin" })
public class TradeItemIdentification {
	private String gtin;

	public String getGtin() {
		return gtin;
	}

	@XmlElement(name = "detallista:gtin", required = false)
	public void setGtin(String pGtin) {
		gtin = pGtin;
	}

}
