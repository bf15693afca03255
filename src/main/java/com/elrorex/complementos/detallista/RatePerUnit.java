/*
 * Wraps one optional amountPerUnit text element. The amount is kept as an unparsed string with no
 * numeric check.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "amountPerUnit", })
public class RatePerUnit {

	private String amountPerUnit;

	public String getAmountPerUnit() {
		return this.amountPerUnit;
	}

	@XmlElement(name = "detallista:amountPerUnit", required = false)
	public void setAmountPerUnit(String amountPerUnit) {
		this.amountPerUnit = amountPerUnit;
	}

}
