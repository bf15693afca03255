/*
 * Wraps one optional Amount child with a capital A. The total is an unparsed string that is never
 * computed from line items here.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "amount", })
public class TotalAmount {

	private String amount;

	public String getAmount() {
		return this.amount;
	}

	@XmlElement(name = "detallista:Amount", required = false)
	public void setAmount(String amount) {
		this.amount = amount;
	}

}
