/*
 * Models one invoice line as a JAXB-bound bean. Nested objects hold identification, description,
 * quantities, prices, logistics, allowances, taxes and line totals, and two strings become the
 * line's type and number attributes. The setter annotations alone drive the binding, and the
 * accessors only store and return references, with no copying, defaulting or validation. A
 * single-valued property becomes one child element when it is non-null. A list-valued property
 * becomes one repeated child element per entry.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written in this order whatever the order of fields or methods. A non-empty
 * propOrder has to name every element property, so a new one must be added here. type and number
 * are listed too but map to attributes, which have no position among the children.
 */
@XmlType(name = "", propOrder = {
		"tradeItemIdentification", "alternateTradeItemIdentification",
		"tradeItemDescriptionInformation", "invoicedQuantity",
		"aditionalQuantity", "grossPrice", "netPrice",
		"additionalInformation", "customs", "logisticUnits",
		"palletInformation", "extendedAttributes", "allowanceChange",
		"tradeItemTaxInformation", "totalLineAmount", "type", "number" })
public class LineItem {

	// Null until set. Every element here is optional, so a null single-valued property simply
	// leaves its element out of the output.
	private TradeItemIdentification tradeItemIdentification;
	// The setter keeps the caller's list reference, so later changes to that list show up in this
	// line item. A null or empty list produces no alternateTradeItemIdentification elements.
	private List<AlternateTradeItemIdentification> alternateTradeItemIdentification;
	private TradeItemDescriptionInformation tradeItemDescriptionInformation;
	private InvoicedQuantity invoicedQuantity;
	private List<AditionalQuantity> aditionalQuantity;
	private GrossPrice grossPrice;
	private NetPrice netPrice;
	private AdditionalInformation additionalInformation;
	private List<CustomsItem> customs;
	private LogisticUnits logisticUnits;
	private PalletInformation palletInformation;
	private ExtendedAttributes extendedAttributes;
	private List<AllowanceChange> allowanceChange;
	private List<TradeItemTaxInformation> tradeItemTaxInformation;
	private TotalLineAmount totalLineAmount;
	private String type;
	private String number;

	public TradeItemIdentification getTradeItemIdentification() {
		return this.tradeItemIdentification;
	}

	// The name string carries the detallista: prefix inline, and each element of this class uses
	// the same form.
	@XmlElement(name = "detallista:tradeItemIdentification", required = false)
	public void setTradeItemIdentification(
			TradeItemIdentification tradeItemIdentification) {
		this.tradeItemIdentification = tradeItemIdentification;
	}

	public List<AlternateTradeItemIdentification> getAlternateTradeItemIdentification() {
		return this.alternateTradeItemIdentification;
	}

	@XmlElement(name = "detallista:alternateTradeItemIdentification", required = false)
	public void setAlternateTradeItemIdentification(
			List<AlternateTradeItemIdentification> alternateTradeItemIdentification) {
		this.alternateTradeItemIdentification = alternateTradeItemIdentification;
	}

	public TradeItemDescriptionInformation getTradeItemDescriptionInformation() {
		return this.tradeItemDescriptionInformation;
	}

	@XmlElement(name = "detallista:tradeItemDescriptionInformation", required = false)
	public void setTradeItemDescriptionInformation(
			TradeItemDescriptionInformation tradeItemDescriptionInformation) {
		this.tradeItemDescriptionInformation = tradeItemDescriptionInformation;
	}

	public InvoicedQuantity getInvoicedQuantity() {
		return this.invoicedQuantity;
	}

	@XmlElement(name = "detallista:invoicedQuantity", required = false)
	public void setInvoicedQuantity(InvoicedQuantity invoicedQuantity) {
		this.invoicedQuantity = invoicedQuantity;
	}

	public List<AditionalQuantity> getAditionalQuantity() {
		return this.aditionalQuantity;
	}

	@XmlElement(name = "detallista:aditionalQuantity", required = false)
	public void setAditionalQuantity(List<AditionalQuantity> aditionalQuantity) {
		this.aditionalQuantity = aditionalQuantity;
	}

	public GrossPrice getGrossPrice() {
		return this.grossPrice;
	}

	@XmlElement(name = "detallista:grossPrice", required = false)
	public void setGrossPrice(GrossPrice grossPrice) {
		this.grossPrice = grossPrice;
	}

	public NetPrice getNetPrice() {
		return this.netPrice;
	}

	@XmlElement(name = "detallista:netPrice", required = false)
	public void setNetPrice(NetPrice netPrice) {
		this.netPrice = netPrice;
	}

	public AdditionalInformation getAdditionalInformation() {
		return this.additionalInformation;
	}

	// This element name starts with a capital letter, as do Customs and LogisticUnits, while the
	// other children start lowercase. XML names are case-sensitive, so readers must match this
	// exact casing.
	@XmlElement(name = "detallista:AdditionalInformation", required = false)
	public void setAdditionalInformation(
			AdditionalInformation additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	public List<CustomsItem> getCustoms() {
		return this.customs;
	}

	@XmlElement(name = "detallista:Customs", required = false)
	public void setCustoms(List<CustomsItem> customs) {
		this.customs = customs;
	}

	public LogisticUnits getLogisticUnits() {
		return this.logisticUnits;
	}

	@XmlElement(name = "detallista:LogisticUnits", required = false)
	public void setLogisticUnits(LogisticUnits logisticUnits) {
		this.logisticUnits = logisticUnits;
	}

	public PalletInformation getPalletInformation() {
		return this.palletInformation;
	}

	@XmlElement(name = "detallista:palletInformation", required = false)
	public void setPalletInformation(PalletInformation palletInformation) {
		this.palletInformation = palletInformation;
	}

	public ExtendedAttributes getExtendedAttributes() {
		return this.extendedAttributes;
	}

	@XmlElement(name = "detallista:extendedAttributes", required = false)
	public void setExtendedAttributes(ExtendedAttributes extendedAttributes) {
		this.extendedAttributes = extendedAttributes;
	}

	public List<AllowanceChange> getAllowanceChange() {
		return this.allowanceChange;
	}

	// The XML name is allowanceCharge while the Java property is allowanceChange. The annotation
	// decides what appears in the document, and propOrder refers to the Java name.
	@XmlElement(name = "detallista:allowanceCharge", required = false)
	public void setAllowanceChange(List<AllowanceChange> allowanceChange) {
		this.allowanceChange = allowanceChange;
	}

	public List<TradeItemTaxInformation> getTradeItemTaxInformation() {
		return this.tradeItemTaxInformation;
	}

	@XmlElement(name = "detallista:tradeItemTaxInformation", required = false)
	public void setTradeItemTaxInformation(
			List<TradeItemTaxInformation> tradeItemTaxInformation) {
		this.tradeItemTaxInformation = tradeItemTaxInformation;
	}

	public TotalLineAmount getTotalLineAmount() {
		return this.totalLineAmount;
	}

	// The line's gross and net totals are held as given. Nothing here derives them from the unit
	// prices or the invoiced quantity.
	@XmlElement(name = "detallista:totalLineAmount", required = false)
	public void setTotalLineAmount(TotalLineAmount totalLineAmount) {
		this.totalLineAmount = totalLineAmount;
	}

	public String getType() {
		return this.type;
	}

	// Marked required, which affects schema generation and validation only. The setter accepts
	// null, and a null attribute is left out when marshalling.
	@XmlAttribute(name = "type", required = true)
	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return this.number;
	}

	// Kept as a String, so the line number is neither parsed nor checked for uniqueness across
	// lines.
	@XmlAttribute(name = "number", required = true)
	public void setNumber(String number) {
		this.number = number;
	}

}
