/*
 * Wraps one optional timePeriodDue child. A null value produces an empty paymentTimePeriod element
 * with no due-period information.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "timePeriodDue", })
public class PaymentTimePeriod {

	private TimePeriodDue timePeriodDue;

	public TimePeriodDue getTimePeriodDue() {
		return this.timePeriodDue;
	}

	@XmlElement(name = "detallista:timePeriodDue", required = false)
	public void setTimePeriodDue(TimePeriodDue timePeriodDue) {
		this.timePeriodDue = timePeriodDue;
	}

}
