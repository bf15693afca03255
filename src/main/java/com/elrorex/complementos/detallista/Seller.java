/*
 * Identifies the seller by an optional gln text element followed by an optional
 * alternatePartyIdentification child. Either may be null, and nothing requires at least one of
 * them.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts gln first, even though its accessors come after those of
 * alternatePartyIdentification. The gln string is neither validated nor parsed.
 */
@XmlType(name = "", propOrder = { "gln", "alternatePartyIdentification" })
public class Seller {

	private String gln;
	private AlternatePartyIdentification alternatePartyIdentification;

	public AlternatePartyIdentification getAlternatePartyIdentification() {
		return this.alternatePartyIdentification;
	}

	@XmlElement(name = "detallista:alternatePartyIdentification", required = false)
	public void setAlternatePartyIdentification(
			AlternatePartyIdentification alternatePartyIdentification) {
		this.alternatePartyIdentification = alternatePartyIdentification;
	}

	public String getGln() {
		return this.gln;
	}

	@XmlElement(name = "detallista:gln", required = false)
	public void setGln(String gln) {
		this.gln = gln;
	}

}
