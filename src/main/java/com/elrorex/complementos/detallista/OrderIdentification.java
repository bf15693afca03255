/*
 * Holds an order's reference identifications and its reference date for JAXB. The setter keeps the
 * caller's list reference, and each entry becomes its own referenceIdentification element.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reference identifications are written before the date, even though the date field is declared
 * first. The ReferenceDate element name is capitalized, unlike the other child.
 */
@XmlType(name = "", propOrder = { "listReferenceIdentification",
		"referenceDate", })
public class OrderIdentification {

	private String referenceDate;
	private List<ReferenceIdentification> listReferenceIdentification;

	public String getReferenceDate() {
		return this.referenceDate;
	}

	@XmlElement(name = "detallista:ReferenceDate", required = false)
	public void setReferenceDate(String referenceDate) {
		this.referenceDate = referenceDate;
	}

	public List<ReferenceIdentification> getListReferenceIdentification() {
		return this.listReferenceIdentification;
	}

	@XmlElement(name = "detallista:referenceIdentification", required = false)
	public void setListReferenceIdentification(
			List<ReferenceIdentification> listReferenceIdentification) {
		this.listReferenceIdentification = listReferenceIdentification;
	}

}
