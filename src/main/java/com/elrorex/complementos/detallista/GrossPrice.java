/*
 * Gross price holding a single amount string, written as a detallista:Amount child element with a
 * capital A.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "amount" })
public class GrossPrice {
	private String amount;

	public String getAmount() {
		return amount;
	}

	@XmlElement(name = "detallista:Amount", required = false)
	public void setAmount(String amount) {
		this.amount = amount;
	}

}
