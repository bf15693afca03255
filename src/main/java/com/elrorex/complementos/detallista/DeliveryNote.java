/*
 * Delivery note reference: a list of referenceIdentification elements followed by one optional
 * ReferenceDate element.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes every referenceIdentification element before ReferenceDate, the reverse of the
 * field declaration order, so the XML sequence follows this list rather than the fields.
 */
@XmlType(name = "", propOrder = { "referenceIdentification", "referenceDate" })
public class DeliveryNote {

	private String referenceDate;
	private List<ReferenceIdentification> referenceIdentification;

	public String getReferenceDate() {
		return referenceDate;
	}

	@XmlElement(name = "detallista:ReferenceDate", required = false)
	public void setReferenceDate(String referenceDate) {
		this.referenceDate = referenceDate;
	}

	public List<ReferenceIdentification> getReferenceIdentification() {
		return referenceIdentification;
	}

	@XmlElement(name = "detallista:referenceIdentification", required = false)
	public void setReferenceIdentification(List<ReferenceIdentification> referenceIdentification) {
		this.referenceIdentification = referenceIdentification;
	}

}
