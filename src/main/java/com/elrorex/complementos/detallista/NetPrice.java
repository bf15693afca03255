/*
 * Wraps one optional Amount child, with a capital A, holding the net price as an unparsed string.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "amount", })
public class NetPrice {

	private String amount;

	public String getAmount() {
		return this.amount;
	}

	@XmlElement(name = "detallista:Amount", required = false)
	public void setAmount(String amount) {
		this.amount = amount;
	}

}
