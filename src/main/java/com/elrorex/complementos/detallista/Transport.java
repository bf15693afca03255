/*
 * JAXB-mapped transport section carrying a single optional methodOfPayment string, emitted as the
 * child element detallista:methodOfPayment when it is set.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "methodOfPayment" })
public class Transport {
	private String methodOfPayment;

	public String getMethodOfPayment() {
		return methodOfPayment;
	}

	@XmlElement(name = "detallista:methodOfPayment", required = false)
	public void setMethodOfPayment(String pMethodOfPayment) {
		methodOfPayment = pMethodOfPayment;
	}

}
