/*
 * Buyer party: an optional gln element followed by an optional contactInformation block, in that
 * order per propOrder. Either may be null, and then its element is left out.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gln", "contactInformation" })
public class Buyer {
	private String gln;
	private ContactInformation contactInformation;

	public String getGln() {
		return gln;
	}

	@XmlElement(name = "detallista:gln", required = false)
	public void setGln(String gln) {
		this.gln = gln;
	}

	public ContactInformation getContactInformation() {
		return contactInformation;
	}

	@XmlElement(name = "detallista:contactInformation", required = false)
	public void setContactInformation(ContactInformation contactInformation) {
		this.contactInformation = contactInformation;
	}
}
