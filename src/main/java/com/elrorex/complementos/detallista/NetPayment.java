/*
 * Describes net payment terms: a required terms-type attribute plus an optional paymentTimePeriod
 * child.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "netPaymentTermsType", "paymentTimePeriod", })
public class NetPayment {

	private String netPaymentTermsType;
	private PaymentTimePeriod paymentTimePeriod;

	public String getNetPaymentTermsType() {
		return this.netPaymentTermsType;
	}

	// Required only in schema terms. The setter accepts any string, including null, and never
	// checks it against a list of allowed terms types.
	@XmlAttribute(name = "netPaymentTermsType", required = true)
	public void setNetPaymentTermsType(String netPaymentTermsType) {
		this.netPaymentTermsType = netPaymentTermsType;
	}

	public PaymentTimePeriod getPaymentTimePeriod() {
		return this.paymentTimePeriod;
	}

	@XmlElement(name = "detallista:paymentTimePeriod", required = false)
	public void setPaymentTimePeriod(PaymentTimePeriod paymentTimePeriod) {
		this.paymentTimePeriod = paymentTimePeriod;
	}

}
