/*
 * Invoice creator party: optional gln, alternatePartyIdentification and nameAndAddress child
 * elements, written in propOrder order. It matches CustomsItem without the ReferenceDate element.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gln", "alternatePartyIdentification", "nameAndAddress" })
public class InvoiceCreator {

	// Any of the three fields may stay null; each null one is left out of the XML, so an empty
	// InvoiceCreator element is possible.
	private String gln;
	private AlternatePartyIdentification alternatePartyIdentification;
	private NameAndAddress nameAndAddress;

	public AlternatePartyIdentification getAlternatePartyIdentification() {
		return alternatePartyIdentification;
	}

	@XmlElement(name = "detallista:alternatePartyIdentification", required = false)
	public void setAlternatePartyIdentification(AlternatePartyIdentification alternatePartyIdentification) {
		this.alternatePartyIdentification = alternatePartyIdentification;
	}

	public String getGln() {
		return gln;
	}

	@XmlElement(name = "detallista:gln", required = false)
	public void setGln(String gln) {
		this.gln = gln;
	}

	public NameAndAddress getNameAndAddress() {
		return nameAndAddress;
	}

	@XmlElement(name = "detallista:nameAndAddress", required = false)
	public void setNameAndAddress(NameAndAddress nameAndAddress) {
		this.nameAndAddress = nameAndAddress;
	}

}
