/*
 * Customs party with more detail than Customs: optional gln, alternatePartyIdentification,
 * ReferenceDate and nameAndAddress child elements, written in propOrder order whatever the order
 * in which getters and setters are declared.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gln", "alternatePartyIdentification", "referenceDate", "nameAndAddress" })
public class CustomsItem {

	private String gln;
	// AlternatePartyIdentification and NameAndAddress are the same types InvoiceCreator uses.
	private AlternatePartyIdentification alternatePartyIdentification;
	// The date is kept as an unparsed string, so its format is whatever the caller supplies; its
	// element name is capitalized ReferenceDate, unlike its siblings.
	private String referenceDate;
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

	public String getReferenceDate() {
		return referenceDate;
	}

	@XmlElement(name = "detallista:ReferenceDate", required = false)
	public void setReferenceDate(String referenceDate) {
		this.referenceDate = referenceDate;
	}

}
