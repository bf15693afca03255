/*
 * Describes pallets with a count, a description child and a transport child, written in that
 * order. Each is optional and is left out when null.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "palletQuantity", "description", "transport", })
public class PalletInformation {

	// Kept as a string, so a non-numeric or negative pallet count is not rejected here.
	private String palletQuantity;
	private Description description;
	private Transport transport;

	public Description getDescription() {
		return this.description;
	}

	@XmlElement(name = "detallista:description", required = false)
	public void setDescription(Description description) {
		this.description = description;
	}

	public String getPalletQuantity() {
		return this.palletQuantity;
	}

	@XmlElement(name = "detallista:palletQuantity", required = false)
	public void setPalletQuantity(String palletQuantity) {
		this.palletQuantity = palletQuantity;
	}

	public Transport getTransport() {
		return this.transport;
	}

	@XmlElement(name = "detallista:transport", required = false)
	public void setTransport(Transport transport) {
		this.transport = transport;
	}

}
