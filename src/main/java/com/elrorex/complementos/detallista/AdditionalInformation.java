/*
 * Wraps a list of ReferenceIdentification values, each marshalled in list order as a separate
 * detallista:referenceIdentification child element; a null list leaves the wrapper element without
 * children.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "listReferenceIdentification" })
public class AdditionalInformation {

	private List<ReferenceIdentification> listReferenceIdentification;

	public List<ReferenceIdentification> getListReferenceIdentification() {
		return listReferenceIdentification;
	}

	@XmlElement(name = "detallista:referenceIdentification", required = false)
	public void setListReferenceIdentification(List<ReferenceIdentification> listReferenceIdentification) {
		this.listReferenceIdentification = listReferenceIdentification;
	}
}
