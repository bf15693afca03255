/*
 * Identifies a delivery location by an optional gln text element and an optional nameAndAddress
 * child, written in that order. Either one is left out when null.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gln", "nameAndAddress" })
public class ShipTo {

	private String gln;
	private NameAndAddress nameAndAddress;

	public String getGln() {
		return this.gln;
	}

	@XmlElement(name = "detallista:gln", required = false)
	public void setGln(String gln) {
		this.gln = gln;
	}

	public NameAndAddress getNameAndAddress() {
		return this.nameAndAddress;
	}

	@XmlElement(name = "detallista:nameAndAddress", required = false)
	public void setNameAndAddress(NameAndAddress nameAndAddress) {
		this.nameAndAddress = nameAndAddress;

	}

}
