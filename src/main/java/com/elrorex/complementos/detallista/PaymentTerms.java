/*
 * Groups payment terms: two required attributes name the triggering event and the relation time,
 * and two optional children carry the net-payment and discount-payment details. All values are
 * stored as given, so nothing ties the children to the event or relation-time values.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "paymentTermsEvent",
		"paymentTermsRelationTime", "netPayment", "discountPayment" })
public class PaymentTerms {

	private String paymentTermsEvent;
	private String paymentTermsRelationTime;
	private NetPayment netPayment;
	private DiscountPayment discountPayment;

	public String getPaymentTermsEvent() {
		return this.paymentTermsEvent;
	}

	@XmlAttribute(name = "paymentTermsEvent", required = true)
	public void setPaymentTermsEvent(String paymentTermsEvent) {
		this.paymentTermsEvent = paymentTermsEvent;
	}

	public String getPaymentTermsRelationTime() {
		return this.paymentTermsRelationTime;
	}

	// The attribute name starts with an uppercase P, while the property and the other attribute
	// start lowercase. XML attribute names are case-sensitive, so this exact spelling is what
	// appears in and is read from the document.
	@XmlAttribute(name = "PaymentTermsRelationTime", required = true)
	public void setPaymentTermsRelationTime(String paymentTermsRelationTime) {
		this.paymentTermsRelationTime = paymentTermsRelationTime;
	}

	public NetPayment getNetPayment() {
		return this.netPayment;
	}

	@XmlElement(name = "detallista:netPayment", required = false)
	public void setNetPayment(NetPayment netPayment) {
		this.netPayment = netPayment;
	}

	public DiscountPayment getDiscountPayment() {
		return this.discountPayment;
	}

	@XmlElement(name = "detallista:discountPayment", required = false)
	public void setDiscountPayment(DiscountPayment discountPayment) {
		this.discountPayment = discountPayment;
	}

}
