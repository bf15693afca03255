/*
 * Holds one optional rate child for JAXB. A null rate yields an element with no children.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "rate", })
public class MonetaryAmountOrPercentage {

	private Rate rate;

	public Rate getRate() {
		return this.rate;
	}

	@XmlElement(name = "detallista:rate", required = false)
	public void setRate(Rate rate) {
		this.rate = rate;
	}

}
