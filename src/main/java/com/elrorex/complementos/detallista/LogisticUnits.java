/*
 * Wraps one optional serialShippingContainerCode child for JAXB. The setter stores the reference
 * as given, and a null value leaves the child out, which yields an empty LogisticUnits element.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "serialShippingContainerCode", })
public class LogisticUnits {

	private SerialShippingContainerCode serialShippingContainerCode;

	public SerialShippingContainerCode getSerialShippingContainerCode() {
		return this.serialShippingContainerCode;
	}

	@XmlElement(name = "detallista:serialShippingContainerCode", required = false)
	public void setSerialShippingContainerCode(
			SerialShippingContainerCode serialShippingContainerCode) {
		this.serialShippingContainerCode = serialShippingContainerCode;
	}

}
