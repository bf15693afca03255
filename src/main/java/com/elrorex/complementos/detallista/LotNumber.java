/*
 * Carries a lot number as element text with a required productionDate attribute. Both are unparsed
 * strings, so the date keeps whatever format the caller supplies, and nothing checks it.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlType(name = "", propOrder = { "productionDate" })

public class LotNumber {

	private String productionDate;
	private String value;

	public String getProductionDate() {
		return this.productionDate;
	}

	@XmlAttribute(name = "productionDate", required = true)
	public void setProductionDate(String productionDate) {
		this.productionDate = productionDate;
	}

	public String getValue() {
		return this.value;
	}

	@XmlValue
	public void setValue(String value) {
		this.value = value;
	}

}
