/*
 * Root of the detallista complement, the object graph that JAXB marshals into a
 * detallista:detallista element. Four attributes describe the document, and the other properties
 * are optional child elements, single objects or lists, whose XML order is fixed by propOrder
 * rather than by field or method order. Three attribute setters ignore their argument and store a
 * constant, so type, contentVersion and documentStructureVersion get fixed values once set;
 * documentStatus is the only attribute taken from the caller.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "detallista:detallista")

@XmlType(name = "", propOrder = { "documentStatus", "documentStructureVersion", "contentVersion", "type",
		"requestForPaymentIdentification", "listSpecialInstruction", "orderIdentification", "additionalInformation",
		"deliveryNote", "buyer", "seller", "shipTo", "invoiceCreator", "customs", "currency", "paymentTerms",
		"shipmentDetail", "allowanceCharge", "lineItem", "totalAmount", "totalAllowanceCharge" })
public class Detallista {

	// These four fields are XML attributes; each stays null until its setter runs, because no
	// constructor or initializer sets them.
	private String type;
	private String contentVersion;
	private String documentStructureVersion;
	private String documentStatus;
	private RequestForPaymentIdentification requestForPaymentIdentification;
	// Each list field produces one repeated child element per entry, in list order, and nothing
	// when null.
	private List<SpecialInstruction> listSpecialInstruction;
	private OrderIdentification orderIdentification;
	private AdditionalInformation additionalInformation;
	private DeliveryNote deliveryNote;
	private Buyer buyer;
	private Seller seller;
	private ShipTo shipTo;
	private InvoiceCreator invoiceCreator;
	private List<Customs> customs;
	private List<Currency> currency;
	private PaymentTerms paymentTerms;
	// Unlike the other parties and blocks, shipmentDetail is a bare string written as element
	// text.
	private String shipmentDetail;
	private List<AllowanceCharge> allowanceCharge;
	private List<LineItem> lineItem;
	private TotalAmount totalAmount;
	private List<TotalAllowanceCharge> totalAllowanceCharge;

	public String getContentVersion() {
		return contentVersion;
	}

	@XmlAttribute(name = "contentVersion", required = true)
	public void setContentVersion(String contentVersion) {
		// The argument is overwritten before use, so every call, including those JAXB makes when
		// unmarshalling, stores 1.3.1 whatever the input was.
		contentVersion = "1.3.1";

		this.contentVersion = contentVersion;
	}

	public String getDocumentStatus() {
		return documentStatus;
	}

	@XmlAttribute(name = "documentStatus", required = true)
	public void setDocumentStatus(String documentStatus) {
		// This is the only attribute setter that keeps its argument, so passing null leaves
		// documentStatus unset.
		this.documentStatus = documentStatus;
	}

	public String getDocumentStructureVersion() {
		return documentStructureVersion;
	}

	@XmlAttribute(name = "documentStructureVersion", required = true)
	public void setDocumentStructureVersion(String documentStructureVersion) {
		// Same pattern: the parameter is replaced, which fixes the stored value at AMC8.1.
		documentStructureVersion = "AMC8.1";

		this.documentStructureVersion = documentStructureVersion;
	}

	public String getType() {
		return type;
	}

	@XmlAttribute(name = "type", required = true)
	public void setType(String type) {
		// The type is forced to SimpleInvoiceType; callers cannot select any other value through
		// this setter.
		type = "SimpleInvoiceType";
		this.type = type;
	}

	public RequestForPaymentIdentification getRequestForPaymentIdentification() {
		return requestForPaymentIdentification;
	}

	@XmlElement(name = "detallista:requestForPaymentIdentification", required = false)
	public void setRequestForPaymentIdentification(RequestForPaymentIdentification requestForPaymentIdentification) {
		this.requestForPaymentIdentification = requestForPaymentIdentification;
	}

	public List<SpecialInstruction> getListSpecialInstruction() {
		return listSpecialInstruction;
	}

	@XmlElement(name = "detallista:specialInstruction", required = false)
	public void setListSpecialInstruction(List<SpecialInstruction> listSpecialInstruction) {
		this.listSpecialInstruction = listSpecialInstruction;
	}

	public OrderIdentification getOrderIdentification() {
		return orderIdentification;
	}

	@XmlElement(name = "detallista:orderIdentification", required = false)
	public void setOrderIdentification(OrderIdentification orderIdentification) {
		this.orderIdentification = orderIdentification;
	}

	public AdditionalInformation getAdditionalInformation() {
		return additionalInformation;
	}

	// Element names are case-sensitive and mixed here: AdditionalInformation, DeliveryNote,
	// InvoiceCreator, Customs and TotalAllowanceCharge start with an uppercase letter, while the
	// rest do not.
	@XmlElement(name = "detallista:AdditionalInformation", required = false)
	public void setAdditionalInformation(AdditionalInformation additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	public DeliveryNote getDeliveryNote() {
		return deliveryNote;
	}

	@XmlElement(name = "detallista:DeliveryNote", required = false)
	public void setDeliveryNote(DeliveryNote deliveryNote) {
		this.deliveryNote = deliveryNote;
	}

	public Buyer getBuyer() {
		return buyer;
	}

	@XmlElement(name = "detallista:buyer", required = false)
	public void setBuyer(Buyer buyer) {
		this.buyer = buyer;
	}

	public Seller getSeller() {
		return seller;
	}

	@XmlElement(name = "detallista:seller", required = false)
	public void setSeller(Seller seller) {
		this.seller = seller;
	}

	public ShipTo getShipTo() {
		return shipTo;
	}

	@XmlElement(name = "detallista:shipTo", required = false)
	public void setShipTo(ShipTo shipTo) {
		this.shipTo = shipTo;
	}

	public InvoiceCreator getInvoiceCreator() {
		return invoiceCreator;
	}

	@XmlElement(name = "detallista:InvoiceCreator", required = false)
	public void setInvoiceCreator(InvoiceCreator invoiceCreator) {
		this.invoiceCreator = invoiceCreator;
	}

	public List<Customs> getCustoms() {
		return customs;
	}

	// Each Customs in the list becomes a separate detallista:Customs element.
	@XmlElement(name = "detallista:Customs", required = false)
	public void setCustoms(List<Customs> customs) {
		this.customs = customs;
	}

	public List<Currency> getCurrency() {
		return currency;
	}

	// This is a list, so several currency elements can appear, each with its own ISO code
	// attribute.
	@XmlElement(name = "detallista:currency", required = false)
	public void setCurrency(List<Currency> currency) {
		this.currency = currency;
	}

	public PaymentTerms getPaymentTerms() {
		return paymentTerms;
	}

	@XmlElement(name = "detallista:paymentTerms", required = false)
	public void setPaymentTerms(PaymentTerms paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public String getShipmentDetail() {
		return shipmentDetail;
	}

	@XmlElement(name = "detallista:shipmentDetail", required = false)
	public void setShipmentDetail(String shipmentDetail) {
		this.shipmentDetail = shipmentDetail;
	}

	public List<AllowanceCharge> getAllowanceCharge() {
		return allowanceCharge;
	}

	@XmlElement(name = "detallista:allowanceCharge", required = false)
	public void setAllowanceCharge(List<AllowanceCharge> allowanceCharge) {
		this.allowanceCharge = allowanceCharge;
	}

	public List<LineItem> getLineItem() {
		return lineItem;
	}

	// Line items are written after allowanceCharge and before totalAmount, per propOrder.
	@XmlElement(name = "detallista:lineItem", required = false)
	public void setLineItem(List<LineItem> lineItem) {
		this.lineItem = lineItem;
	}

	public TotalAmount getTotalAmount() {
		return totalAmount;
	}

	@XmlElement(name = "detallista:totalAmount", required = false)
	public void setTotalAmount(TotalAmount totalAmount) {
		this.totalAmount = totalAmount;
	}

	public List<TotalAllowanceCharge> getTotalAllowanceCharge() {
		return totalAllowanceCharge;
	}

	// This is last in propOrder, so the TotalAllowanceCharge elements close the document body.
	@XmlElement(name = "detallista:TotalAllowanceCharge", required = false)
	public void setTotalAllowanceCharge(List<TotalAllowanceCharge> totalAllowanceCharge) {
		this.totalAllowanceCharge = totalAllowanceCharge;
	}

}
