/*
 * Wraps one entityType text element. Its annotation gives no required flag, so it takes JAXB's
 * default of not required, and a null value omits it.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "entityType" })
public class RequestForPaymentIdentification {

	private String entityType;

	public String getEntityType() {
		return this.entityType;
	}

	@XmlElement(name = "detallista:entityType")
	public void setEntityType(String entityType) {

		this.entityType = entityType;
	}

}
