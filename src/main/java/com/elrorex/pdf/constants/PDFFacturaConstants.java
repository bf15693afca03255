/*
 * Holds pipe-separated paths as static string constants, plus a Spanish display title for each
 * path under "detallista" and a label for each path under "iedu". Top-level paths are literals
 * such as "detallista|buyer", and each deeper path appends "|segment" to its parent constant.
 * getListaComplementoDetallista pairs the detallista paths with their titles in a new HashMap of
 * ComplementoImpresionBean objects and stores that map in one static field shared by every caller.
 * getListaComplemento hands that field out as it is, so it returns null until the builder or
 * setListaComplemento has run. A later call to either method replaces the map that all callers
 * see.
 */
package com.elrorex.pdf.constants;

import com.elrorex.pdf.beans.ComplementoImpresionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so an instance carries nothing. Callers reach the paths, the titles and
 * the shared map through the class name. The string constants come first, in a path block and then
 * a title block; the map builder and its accessor pair follow at the end.
 */
public class PDFFacturaConstants {

	/**
	 * This is the only mutable state in the class, and it starts as null.
	 * getListaComplementoDetallista and setListaComplemento each swap in a whole new map and never
	 * merge into the old one. Because the field is static, one map is shared by every caller that
	 * uses this class. A reference taken from getListaComplemento before a rebuild still points at
	 * the old map, because the builder creates a new HashMap rather than clearing the existing
	 * one.
	 */
	private static Map<String, ComplementoImpresionBean> listaComplemento = null;

	/**
	 * Each path constant spells its full position from the "detallista" root, with "|" between
	 * segments, and is used as a map key below. A lookup has to match the string exactly, case
	 * included: "detallista|type" finds the entry added for DETALLISTA_TYPE, but "detallista|Type"
	 * or "detallista.type" finds nothing and get returns null.
	 */
	public static final String DETALLISTA_TYPE = "detallista|type";
	public static final String DETALLISTA_CONTENTVERSION = "detallista|contentVersion";
	public static final String DETALLISTA_DOCUMENTSTRUCTUREVERSION = "detallista|documentStructureVersion";
	public static final String DETALLISTA_DOCUMENTSTATUS = "detallista|documentStatus";
	public static final String DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION = "detallista|requestForPaymentIdentification";
	/**
	 * Concatenating the parent constant gives
	 * "detallista|requestForPaymentIdentification|entityType". A concatenation of constant strings
	 * is itself a compile-time constant, so Java inlines the finished value into every class that
	 * reads it. If a parent segment is renamed, every class that reads these constants must be
	 * recompiled to see the new value.
	 */
	public static final String DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_ENTITYTYPE = DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION+"|entityType";
	public static final String DETALLISTA_SPECIALINSTRUCTION = "detallista|specialInstruction";
	/**
	 * Both children hang off DETALLISTA_SPECIALINSTRUCTION, giving
	 * "detallista|specialInstruction|code" and "detallista|specialInstruction|text". The parent
	 * path also gets its own map entry, so the container and each leaf can carry separate titles.
	 */
	public static final String DETALLISTA_SPECIALINSTRUCTION_CODE = DETALLISTA_SPECIALINSTRUCTION+"|code";
	public static final String DETALLISTA_SPECIALINSTRUCTION_TEXT = DETALLISTA_SPECIALINSTRUCTION+"|text";
	public static final String DETALLISTA_ORDERIDENTIFICATION = "detallista|orderIdentification";
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION = DETALLISTA_ORDERIDENTIFICATION+"|referenceIdentification";
	/**
	 * Built in two steps, this path has four segments:
	 * "detallista|orderIdentification|referenceIdentification|type". Its parent at the line above
	 * is also a key in its own right, so the map holds both the element path and its type path.
	 */
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TYPE = DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION+"|type";
	/**
	 * This segment starts with a capital, "ReferenceDate", while its siblings start in lower case.
	 * The same mixed casing appears in AdditionalInformation, DeliveryNote, InvoiceCreator,
	 * Customs, Amount, PaymentTermsRelationTime, QuantityType, TotalAllowanceCharge and
	 * LogisticUnits. Map keys compare with String.equals, so a path assembled anywhere else must
	 * copy this casing exactly.
	 */
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEDATE = DETALLISTA_ORDERIDENTIFICATION+"|ReferenceDate";
	public static final String DETALLISTA_ADDITIONALINFORMATION = "detallista|AdditionalInformation";
	/**
	 * The value derives from DETALLISTA_ADDITIONALINFORMATION and is therefore
	 * "detallista|AdditionalInformation|referenceIdentification". The type path on the next line
	 * adds one more segment. References to these constants must use the names exactly as declared,
	 * since the compiler resolves names and not values.
	 */
	public static final String DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION = DETALLISTA_ADDITIONALINFORMATION+"|referenceIdentification";
	public static final String DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TYPE = DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION+"|type";
	/**
	 * "DeliveryNote" has a capital D, so its children are
	 * "detallista|DeliveryNote|referenceIdentification" and
	 * "detallista|DeliveryNote|ReferenceDate". The second child also keeps the capital R used in
	 * the order-identification date path.
	 */
	public static final String DETALLISTA_DELIVERYNOTE = "detallista|DeliveryNote";
	public static final String DETALLISTA_DELIVERYNOTE_REFERENCEIDENTIFICATION = DETALLISTA_DELIVERYNOTE+"|referenceIdentification";
	public static final String DETALLISTA_DELIVERYNOTE_REFERENCEDATE = DETALLISTA_DELIVERYNOTE+"|ReferenceDate";
	public static final String DETALLISTA_BUYER = "detallista|buyer";
	public static final String DETALLISTA_BUYER_GLN = DETALLISTA_BUYER+"|gln";
	public static final String DETALLISTA_BUYER_CONTACTINFORMATION = DETALLISTA_BUYER+"|contactInformation";
	/**
	 * personOrDepartmentName sits directly under buyer here, giving
	 * "detallista|buyer|personOrDepartmentName", and its text child on the next line adds "|text".
	 * A second path below places the same two segments under contactInformation instead. The two
	 * are different keys with different titles.
	 */
	public static final String DETALLISTA_BUYER_PERSONORDEPARTMENTNAME = DETALLISTA_BUYER+"|personOrDepartmentName";
	public static final String DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT = DETALLISTA_BUYER_PERSONORDEPARTMENTNAME+"|text";
	/**
	 * Two segments are appended in a single literal, giving
	 * "detallista|buyer|contactInformation|personOrDepartmentName|text". No constant exists for
	 * the in-between path "detallista|buyer|contactInformation|personOrDepartmentName", so the map
	 * gets no entry for it, and a lookup of that intermediate path returns null.
	 */
	public static final String DETALLISTA_BUYER_CONTACTINFORMATION_PERSONORDEPARTMENTNAME_TEXT = DETALLISTA_BUYER_CONTACTINFORMATION+"|personOrDepartmentName|text";
	public static final String DETALLISTA_SELLER = "detallista|seller";
	public static final String DETALLISTA_SELLER_GLN = DETALLISTA_SELLER+"|gln";
	/**
	 * Both seller paths nest under "detallista|seller". The type path,
	 * "detallista|seller|alternatePartyIdentification|type", is one level below the identification
	 * path it refines.
	 */
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION = DETALLISTA_SELLER+"|alternatePartyIdentification";
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE = DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION+"|type";
	public static final String DETALLISTA_SHIPTO = "detallista|shipTo";
	public static final String DETALLISTA_SHIPTO_GLN = DETALLISTA_SHIPTO+"|gln";
	/**
	 * nameAndAddress groups four leaves: name, streetAddressOne, city and postalCode. Each leaf is
	 * built from this constant; for example, the city path is
	 * "detallista|shipTo|nameAndAddress|city". The invoice creator block below repeats the same
	 * four leaves under its own root, so equal leaf names under different roots never collide as
	 * keys.
	 */
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS = DETALLISTA_SHIPTO+"|nameAndAddress";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_NAME = DETALLISTA_SHIPTO_NAMEANDADDRESS+"|name";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_STREETADDRESSONE = DETALLISTA_SHIPTO_NAMEANDADDRESS+"|streetAddressOne";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_CITY = DETALLISTA_SHIPTO_NAMEANDADDRESS+"|city";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_POSTALCODE = DETALLISTA_SHIPTO_NAMEANDADDRESS+"|postalCode";
	/**
	 * "InvoiceCreator" starts with a capital I, so every path in this block begins
	 * "detallista|InvoiceCreator". A lookup that uses "invoiceCreator" matches none of them.
	 */
	public static final String DETALLISTA_INVOICECREATOR = "detallista|InvoiceCreator";
	public static final String DETALLISTA_INVOICECREATOR_GLN = DETALLISTA_INVOICECREATOR+"|gln";
	public static final String DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION = DETALLISTA_INVOICECREATOR+"|alternatePartyIdentification";
	public static final String DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TYPE = DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION+"|type";
	/**
	 * The value is "detallista|InvoiceCreator|nameAndAddress". The four name-and-address leaves on
	 * the following lines are built from this constant, so renaming it means updating those four
	 * references together.
	 */
	public static final String DETALLISTA_INCOICECREATOR_NAMEANDADDRESS = DETALLISTA_INVOICECREATOR+"|nameAndAddress";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_NAME = DETALLISTA_INCOICECREATOR_NAMEANDADDRESS+"|name";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_STREETADDRESSONE = DETALLISTA_INCOICECREATOR_NAMEANDADDRESS+"|streetAddressOne";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_CITY = DETALLISTA_INCOICECREATOR_NAMEANDADDRESS+"|city";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_POSTALCODE = DETALLISTA_INCOICECREATOR_NAMEANDADDRESS+"|postalCode";
	/**
	 * This is the root-level "detallista|Customs" with a capital C. The line-item block further
	 * down has its own "detallista|lineItem|Customs" subtree, and the two share no keys.
	 */
	public static final String DETALLISTA_CUSTOMS = "detallista|Customs";
	public static final String DETALLISTA_CUSTOMS_GLN = DETALLISTA_CUSTOMS+"|gln";
	public static final String DETALLISTA_CURRENCY = "detallista|currency";
	/**
	 * currencyFunction and rateOfChange sit directly under currency here, for example
	 * "detallista|currency|rateOfChange". The two constants after currencyISOCode put the same
	 * segment names one level deeper, as in "detallista|currency|currencyISOCode|rateOfChange".
	 * Both sets are separate map entries, and the titles are "Tasa de Cambio" for both rate paths.
	 */
	public static final String DETALLISTA_CURRENCY_CURRENCYFUNCTION = DETALLISTA_CURRENCY+"|currencyFunction";
	public static final String DETALLISTA_CURRENCY_RATEOFCHANGE = DETALLISTA_CURRENCY+"|rateOfChange";
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE = DETALLISTA_CURRENCY+"|currencyISOCode";
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE_CURRENCYFUNCTION = DETALLISTA_CURRENCY_CURRENCYISOCODE+"|currencyFunction";
	/**
	 * The value ends in "|rateOfChange" and is built on DETALLISTA_CURRENCY_CURRENCYISOCODE,
	 * giving "detallista|currency|currencyISOCode|rateOfChange".
	 */
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE_RATOOFCHANGE = DETALLISTA_CURRENCY_CURRENCYISOCODE+"|rateOfChange";
	public static final String DETALLISTA_PAYMENTTERMS = "detallista|paymentTerms";
	public static final String DETALLISTA_PAYMENTTERMS_PAYMENTTERMSEVENT = DETALLISTA_PAYMENTTERMS+"|paymentTermsEvent";
	/**
	 * "PaymentTermsRelationTime" keeps its capital P even though its sibling "paymentTermsEvent"
	 * starts in lower case.
	 */
	public static final String DETALLISTA_PAYMENTTERMS_PAYMENTTERMSRELATIONTIME = DETALLISTA_PAYMENTTERMS+"|PaymentTermsRelationTime";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT = DETALLISTA_PAYMENTTERMS+"|netPayment";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_NETPAYMENTTERMSTYPE = DETALLISTA_PAYMENTTERMS_NETPAYMENT+"|netPaymentTermsType";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD = DETALLISTA_PAYMENTTERMS_NETPAYMENT+"|paymentTimePeriod";
	/**
	 * Each step in this chain reuses the previous constant, so the leaf on the line after next
	 * expands to "detallista|paymentTerms|netPayment|paymentTimePeriod|timePeriodDue|value". That
	 * leaf has six segments, the deepest of any path in the payment terms group.
	 */
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE = DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD+"|timePeriodDue";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TIMEPERIOD = DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE+"|timePeriod";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_VALUE = DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE+"|value";
	/**
	 * discountPayment is a sibling of netPayment under paymentTerms. Its two leaves are
	 * "detallista|paymentTerms|discountPayment|discountType" and
	 * "detallista|paymentTerms|discountPayment|percentage".
	 */
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT = DETALLISTA_PAYMENTTERMS+"|discountPayment";
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_DISCOUNTTYPE = DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT+"|discountType";
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_PERCENTAGE = DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT+"|percentage";
	/**
	 * No constant extends "detallista|shipmentDetail", so this path has one map entry and no
	 * children.
	 */
	public static final String DETALLISTA_SHIPMENTDETAIL = "detallista|shipmentDetail";
	public static final String DETALLISTA_ALLOWANCECHARGE = "detallista|allowanceCharge";
	public static final String DETALLISTA_ALLOWANCECHARGE_ALLOWANCECHARGETYPE = DETALLISTA_ALLOWANCECHARGE+"|allowanceChargeType";
	public static final String DETALLISTA_ALLOWANCECHARGE_SETTLEMENTTYPE = DETALLISTA_ALLOWANCECHARGE+"|settlementType";
	/**
	 * This path is "detallista|allowanceCharge|secuenceNumber", and the next five constants nest
	 * below it. For example, the rate-percentage path becomes
	 * "detallista|allowanceCharge|secuenceNumber|monetaryAmountOrPercentage|rate|percentage".
	 * Another group further down spells the segment "sequenceNumber" and hangs its fields directly
	 * under allowanceCharge, so the two groups never share a key.
	 */
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER = DETALLISTA_ALLOWANCECHARGE+"|secuenceNumber";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_SPECIALSERVICESTYPE = DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER+"|specialServicesType";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE = DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER+"|monetaryAmountOrPercentage";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE = DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE+"|rate";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_BASE = DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE+"|base";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE = DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE+"|percentage";
	/**
	 * "Amount" starts with a capital here and under TotalAllowanceCharge, grossPrice, netPrice and
	 * the line amounts. This gives keys such as "detallista|totalAmount|Amount".
	 */
	public static final String DETALLISTA_TOTALAMOUNT = "detallista|totalAmount";
	public static final String DETALLISTA_TOTALAMOUNT_AMOUNT = DETALLISTA_TOTALAMOUNT+"|Amount";
	/**
	 * The root segment is "TotalAllowanceCharge" with a capital T, so its leaves read
	 * "detallista|TotalAllowanceCharge|allowanceOrChargeType", "|specialServicesType" and
	 * "|Amount".
	 */
	public static final String DETALLISTA_TOTALALLOWANCECHARGE = "detallista|TotalAllowanceCharge";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_ALLOWANCEORCHARGETYPE = DETALLISTA_TOTALALLOWANCECHARGE+"|allowanceOrChargeType";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_SPECIALSERVICESTYPE = DETALLISTA_TOTALALLOWANCECHARGE+"|specialServicesType";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_AMOUNT = DETALLISTA_TOTALALLOWANCECHARGE+"|Amount";
	/**
	 * Every line-item path below starts from this constant, "detallista|lineItem", so the whole
	 * subtree moves together if this segment changes.
	 */
	public static final String DETALLISTA_LINEITEM = "detallista|lineItem";
	public static final String DETALLISTA_LINEITEM_TYPE = DETALLISTA_LINEITEM+"|type";
	public static final String DETALLISTA_LINEITEM_NUMBER = DETALLISTA_LINEITEM+"|number";
	public static final String DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION = DETALLISTA_LINEITEM+"|tradeItemIdentification";
	public static final String DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_GTIN = DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION+"|gtin";
	public static final String DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION = DETALLISTA_LINEITEM+"|alternateTradeItemIdentification";
	public static final String DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TYPE = DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION+"|type";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION = DETALLISTA_LINEITEM+"|tradeItemDescriptionInformation";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LANGUAGE = DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION+"|language";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LONGTEXT = DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION+"|longText";
	/**
	 * "invoiceQuantity" is one key here, and "invoicedQuantity" further down is a different key.
	 * Each has its own unitOfMeasure child. The titles also differ: "Cantidad facturada del
	 * producto" here, "Cantidad" for the other.
	 */
	public static final String DETALLISTA_LINEITEM_INVOICEQUANTITY = DETALLISTA_LINEITEM+"|invoiceQuantity";
	public static final String DETALLISTA_LINEITEM_INVOICEQUANTITY_UNITOFMEASURE = DETALLISTA_LINEITEM_INVOICEQUANTITY+"|unitOfMeasure";
	/**
	 * The segment is spelled "aditionalQuantity" and its child is "QuantityType" with a capital Q,
	 * giving "detallista|lineItem|aditionalQuantity|QuantityType".
	 */
	public static final String DETALLISTA_LINEITEM_ADITIONALQUANTITY = DETALLISTA_LINEITEM+"|aditionalQuantity";
	public static final String DETALLISTA_LINEITEM_ADITIONALQUANTITY_QUANTITYTYPE = DETALLISTA_LINEITEM_ADITIONALQUANTITY+"|QuantityType";
	public static final String DETALLISTA_LINEITEM_GROSSPRICE = DETALLISTA_LINEITEM+"|grossPrice";
	public static final String DETALLISTA_LINEITEM_GROSSPRICE_AMOUNT = DETALLISTA_LINEITEM_GROSSPRICE+"|Amount";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION = DETALLISTA_LINEITEM+"|AdditionalInformation";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION = DETALLISTA_LINEITEM_ADDITIONALINFORMATION+"|referenceIdentification";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TYPE = DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION+"|type";
	/**
	 * The value is "detallista|lineItem|Customs", which is separate from the root-level
	 * "detallista|Customs". Its children add gln, alternatePartyIdentification with a type,
	 * ReferenceDate and nameAndAddress with a name.
	 */
	public static final String DETALLISTA_LINEITEM_CUSTOMS = DETALLISTA_LINEITEM+"|Customs";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_GLN = DETALLISTA_LINEITEM_CUSTOMS+"|gln";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION = DETALLISTA_LINEITEM_CUSTOMS+"|alternatePartyIdentification";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TYPE = DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION+"|type";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_REFERENCEDATE = DETALLISTA_LINEITEM_CUSTOMS+"|ReferenceDate";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS = DETALLISTA_LINEITEM_CUSTOMS+"|nameAndAddress";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_NAME = DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS+"|name";
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS = DETALLISTA_LINEITEM+"|LogisticUnits";
	/**
	 * The value's last segment is "serialShippingContainerCode". The type child on the next line
	 * makes it "detallista|lineItem|LogisticUnits|serialShippingContainerCode|type".
	 */
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE = DETALLISTA_LINEITEM_LOGISTICUNITS+"|serialShippingContainerCode";
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TYPE = DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE+"|type";
	/**
	 * palletInformation has three branches: palletQuantity, description with a type, and transport
	 * with methodOfPayment. The deepest path is
	 * "detallista|lineItem|palletInformation|transport|methodOfPayment".
	 */
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION = DETALLISTA_LINEITEM+"|palletInformation";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_PALLETQUANTITY = DETALLISTA_LINEITEM_PALLETINFORMATION+"|palletQuantity";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION = DETALLISTA_LINEITEM_PALLETINFORMATION+"|description";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TYPE = DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION+"|type";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT = DETALLISTA_LINEITEM_PALLETINFORMATION+"|transport";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_METHODOFPAYMENT = DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT+"|methodOfPayment";
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES = DETALLISTA_LINEITEM+"|extendedAttributes";
	/**
	 * productionDate nests under lotNumber rather than beside it, so its key is
	 * "detallista|lineItem|extendedAttributes|lotNumber|productionDate".
	 */
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER = DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES+"|lotNumber";
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_PRODUCTIONDATE = DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER+"|productionDate";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE = DETALLISTA_LINEITEM+"|allowanceCharge";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_ALLOWANCECHARGETYPE = DETALLISTA_LINEITEM_ALLOWANCECHARGE+"|allowanceChargeType";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SETTLEMENTTYPE = DETALLISTA_LINEITEM_ALLOWANCECHARGE+"|settlementType";
	/**
	 * Within the line item, "sequenceNumber" and the other allowance fields hang directly under
	 * "detallista|lineItem|allowanceCharge". The root-level group nests its fields beneath a
	 * "secuenceNumber" segment instead. A path copied from one level to the other will not match.
	 */
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SEQUENCENUMBER = DETALLISTA_LINEITEM_ALLOWANCECHARGE+"|sequenceNumber";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SPECIALSERVICESTYPE = DETALLISTA_LINEITEM_ALLOWANCECHARGE+"|specialServicesType";
	/**
	 * monetaryAmountOrPercentage has two children here, percentagePerUnit and ratePerUnit. A third
	 * level, amountPerUnit under ratePerUnit, is declared further down and is legal there because
	 * its parent is already declared.
	 */
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE = DETALLISTA_LINEITEM_ALLOWANCECHARGE+"|monetaryAmountOrPercentage";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_PERCENTAGEPERUNIT = DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE+"|percentagePerUnit";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT = DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE+"|ratePerUnit";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION = DETALLISTA_LINEITEM+"|tradeItemTaxInformation";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXTYPEDESCRIPTION = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION+"|taxTypeDescription";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_REFERENCENUMBER = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION+"|referenceNumber";
	/**
	 * tradeItemTaxAmount groups taxPercentage and taxAmount, as in
	 * "detallista|lineItem|tradeItemTaxInformation|tradeItemTaxAmount|taxAmount". taxCategory sits
	 * one level higher, directly under tradeItemTaxInformation.
	 */
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION+"|tradeItemTaxAmount";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXPERCENTAGE = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT+"|taxPercentage";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXAMOUNT = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT+"|taxAmount";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXCATEGORY = DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION+"|taxCategory";
	/**
	 * totalLineAmount has two branches, grossAmount and netAmount, and each ends in a capitalised
	 * "Amount" leaf. The net leaf is "detallista|lineItem|totalLineAmount|netAmount|Amount".
	 */
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT = DETALLISTA_LINEITEM+"|totalLineAmount";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT = DETALLISTA_LINEITEM_TOTALLINEAMOUNT+"|grossAmount";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_AMOUNT = DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT+"|Amount";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT = DETALLISTA_LINEITEM_TOTALLINEAMOUNT+"|netAmount";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_AMOUNT = DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT+"|Amount";
	public static final String DETALLISTA_LINEITEM_INVOICEDQUANTITY = DETALLISTA_LINEITEM+"|invoicedQuantity";
	public static final String DETALLISTA_LINEITEM_INVOICEDQUANTITY_UNITOFMEASURE = DETALLISTA_LINEITEM_INVOICEDQUANTITY+"|unitOfMeasure";
	/**
	 * Built on the ratePerUnit constant declared earlier, giving
	 * "detallista|lineItem|allowanceCharge|monetaryAmountOrPercentage|ratePerUnit|amountPerUnit",
	 * a path six segments long.
	 */
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_AMOUNTPERUNIT = DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT+"|amountPerUnit";
	/**
	 * The "|netPrice|Amount" tail is written as a literal and not built from
	 * DETALLISTA_LINEITEM_NETPRICE. That constant is declared on the next line, and Java rejects a
	 * simple-name reference to a later static field inside an initializer. The resulting value,
	 * "detallista|lineItem|netPrice|Amount", is the same one that concatenating the parent would
	 * produce.
	 */
	public static final String DETALLISTA_LINEITEM_NETPRICE_AMOUNT = DETALLISTA_LINEITEM+"|netPrice|Amount";
	public static final String DETALLISTA_LINEITEM_NETPRICE = DETALLISTA_LINEITEM+"|netPrice";
	/**
	 * These four root-level allowance paths hang directly under "detallista|allowanceCharge". This
	 * makes them separate keys from the secuenceNumber-nested ones, for example
	 * "detallista|allowanceCharge|sequenceNumber" versus
	 * "detallista|allowanceCharge|secuenceNumber".
	 */
	public static final String DETALLISTA_ALLOWANCECHARGE_SEQUENCENUMBER = DETALLISTA_ALLOWANCECHARGE+"|sequenceNumber";
	public static final String DETALLISTA_ALLOWANCECHARGE_SPECIALSERVICESTYPE = DETALLISTA_ALLOWANCECHARGE+"|specialServicesType";
	/**
	 * Three segments are written inline, giving
	 * "detallista|allowanceCharge|monetaryAmountOrPercentage|rate|base". No constants exist for
	 * "...|monetaryAmountOrPercentage" or "...|rate" at this level, so the map holds only these
	 * two leaves of the branch.
	 */
	public static final String DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_BASE = DETALLISTA_ALLOWANCECHARGE+"|monetaryAmountOrPercentage|rate|base";
	public static final String DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE= DETALLISTA_ALLOWANCECHARGE+"|monetaryAmountOrPercentage|rate|percentage";
	/**
	 * Each title constant holds the Spanish text shown for the path constant whose name it extends
	 * with _TITULO. The pairing exists only in the put calls of getListaComplementoDetallista, and
	 * nothing links the two by name at run time. Titles need not be unique: "Tipo de descuento o
	 * cargo" is used for four paths and "Secuencia de cálculo" for three. That causes no clash,
	 * because the map is keyed by path.
	 */
	public static final String DETALLISTA_TYPE_TITULO = "Tipo";
	public static final String DETALLISTA_CONTENTVERSION_TITULO = "Versión";
	public static final String DETALLISTA_DOCUMENTSTRUCTUREVERSION_TITULO = "Versión documento";
	public static final String DETALLISTA_DOCUMENTSTATUS_TITULO = "Función del mensaje";
	public static final String DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_TITULO = "Transacción a utilizar";
	public static final String DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_ENTITYTYPE_TITULO = "Tipo de Transacción";
	public static final String DETALLISTA_SPECIALINSTRUCTION_TITULO = "Instrucciones comerciales";
	public static final String DETALLISTA_SPECIALINSTRUCTION_CODE_TITULO = "Código del tipo de instrucciones comerciales";
	public static final String DETALLISTA_SPECIALINSTRUCTION_TEXT_TITULO = "Texto";
	public static final String DETALLISTA_ORDERIDENTIFICATION_TITULO = "Orden de compra";
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TITULO = "Identificación de referencia";
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TYPE_TITULO = "Código para identificar la orden de compra";
	public static final String DETALLISTA_ORDERIDENTIFICATION_REFERENCEDATE_TITULO = "Fecha de la orden de compra";
	public static final String DETALLISTA_ADDITIONALINFORMATION_TITULO = "Referencias adicionales a nivel global de la factura";
	public static final String DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TITULO = "Código de referencias adicionales";
	public static final String DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TYPE_TITULO = "Tipo de Código de referencias adicionales";
	public static final String DETALLISTA_DELIVERYNOTE_TITULO = "Nota de Entrega";
	public static final String DETALLISTA_DELIVERYNOTE_REFERENCEIDENTIFICATION_TITULO = "Número de folio";
	public static final String DETALLISTA_DELIVERYNOTE_REFERENCEDATE_TITULO = "Fecha de Referencia";
	public static final String DETALLISTA_BUYER_TITULO = "Información del comprador";
	public static final String DETALLISTA_BUYER_GLN_TITULO = "Número global de localización del comprador";
	public static final String DETALLISTA_BUYER_CONTACTINFORMATION_TITULO = "Información del contacto de compras";
	public static final String DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TITULO = "Contacto de compras";
	public static final String DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT_TITULO = "Texto";
	public static final String DETALLISTA_SELLER_TITULO = "Información del Vendedor";
	public static final String DETALLISTA_SELLER_GLN_TITULO = "Número global de localización del vendedor";
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TITULO = "Identificación alternativa del proveedor";
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO = "Tipo de Identificación alternativa del proveedor";
	/**
	 * The shipTo titles are short, such as "Calle" and "Ciudad". The invoice creator block below
	 * reuses the same words for its own nameAndAddress leaves.
	 */
	public static final String DETALLISTA_SHIPTO_TITULO = "Enviado a";
	public static final String DETALLISTA_SHIPTO_GLN_TITULO = "GLN del envío";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_TITULO = "Nombre o Dirección";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_NAME_TITULO = "Nombre";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_STREETADDRESSONE_TITULO = "Calle";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_CITY_TITULO = "Ciudad";
	public static final String DETALLISTA_SHIPTO_NAMEANDADDRESS_POSTALCODE_TITULO = "Código Postal";
	public static final String DETALLISTA_INVOICECREATOR_TITULO = "Creador de la factura";
	public static final String DETALLISTA_INVOICECREATOR_GLN_TITULO = "GLN";
	public static final String DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TITULO = "Identificación alternativa";
	public static final String DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO = "Tipo";
	public static final String DETALLISTA_INCOICECREATOR_NAMEANDADDRESS_TITULO = "Nombre o Dirección";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_NAME_TITULO = "Nombre";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_STREETADDRESSONE_TITULO = "Calle";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_CITY_TITULO = "Ciudad";
	public static final String DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_POSTALCODE_TITULO = "Código Postal";
	/**
	 * This title belongs to the root-level "detallista|Customs" path. The line-item Customs
	 * subtree uses its own titles further down.
	 */
	public static final String DETALLISTA_CUSTOMS_TITULO = "Cliente";
	public static final String DETALLISTA_CUSTOMS_GLN_TITULO = "GLN";
	public static final String DETALLISTA_CURRENCY_TITULO = "Moneda";
	public static final String DETALLISTA_CURRENCY_CURRENCYFUNCTION_TITULO = "Función de la Moneda";
	public static final String DETALLISTA_CURRENCY_RATEOFCHANGE_TITULO = "Tasa de Cambio";
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE_TITULO = "Código ISO";
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE_CURRENCYFUNCTION_TITULO = "Función";
	public static final String DETALLISTA_CURRENCY_CURRENCYISOCODE_RATOOFCHANGE_TITULO = "Tasa de Cambio";
	public static final String DETALLISTA_PAYMENTTERMS_TITULO = "Términos de pago";
	public static final String DETALLISTA_PAYMENTTERMS_PAYMENTTERMSEVENT_TITULO = "Eventos";
	public static final String DETALLISTA_PAYMENTTERMS_PAYMENTTERMSRELATIONTIME_TITULO = "Término de relación del tiempo de pago";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_TITULO = "Pago Neto";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_NETPAYMENTTERMSTYPE_TITULO = "Condiciones de pago";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TITULO = "Periodo de Pago";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TITULO = "Tiempo de pago";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TIMEPERIOD_TITULO = "Tipo de Periodo";
	public static final String DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_VALUE_TITULO = "Número de periodos";
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_TITULO = "Descuentos por pago";
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_DISCOUNTTYPE_TITULO = "Calificador de porcentajes";
	public static final String DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_PERCENTAGE_TITULO = "Valor de los porcentajes";
	public static final String DETALLISTA_SHIPMENTDETAIL_TITULO = "Embarque de la mercancia";
	/**
	 * These titles belong to the secuenceNumber-nested root allowance paths. The last four
	 * constants of the title block carry the same texts for the sequenceNumber paths that hang
	 * directly under allowanceCharge.
	 */
	public static final String DETALLISTA_ALLOWANCECHARGE_TITULO = "Cargos o descuentos globales mercantiles";
	public static final String DETALLISTA_ALLOWANCECHARGE_ALLOWANCECHARGETYPE_TITULO = "Cargo o descuento";
	public static final String DETALLISTA_ALLOWANCECHARGE_SETTLEMENTTYPE_TITULO = "Imputación del descuento o cargo";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_TITULO = "Secuencia de cálculo";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_SPECIALSERVICESTYPE_TITULO = "Tipo de descuento o cargo";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_TITULO = "Cantidad monetaria o porcentaje del descuento";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_TITULO = "Tarifa";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_BASE_TITULO = "Base del porcentaje que se aplicarán";
	public static final String DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE_TITULO = "Porcentaje de descuento";
	public static final String DETALLISTA_TOTALAMOUNT_TITULO = "Monto total";
	public static final String DETALLISTA_TOTALAMOUNT_AMOUNT_TITULO = "Monto";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_TITULO = "Monto total de cargos o descuentos";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_ALLOWANCEORCHARGETYPE_TITULO = "Cargos o descuentos consolidados";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO = "Tipo de descuento o cargo";
	public static final String DETALLISTA_TOTALALLOWANCECHARGE_AMOUNT_TITULO = "Monto total de los cargos o descuentos";
	/**
	 * The line-item titles follow the same order as the line-item path constants. Editing a title
	 * here changes only its text; which path it labels depends on the matching put call.
	 */
	public static final String DETALLISTA_LINEITEM_TITULO = "Linea de detalle de la factura";
	public static final String DETALLISTA_LINEITEM_TYPE_TITULO = "Tipo de línea de detalle";
	public static final String DETALLISTA_LINEITEM_NUMBER_TITULO = "Número secuencial de la línea de detalle";
	public static final String DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_TITULO = "Identificación de cada artículo";
	public static final String DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_GTIN_TITULO = "Código EAN del artículo solicitado";
	public static final String DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TITULO = "Número de identificación adicional para el artículo";
	public static final String DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TYPE_TITULO = "Tipo de identificador adicional";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_TITULO = "Inicio de la descripción del artículo";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LANGUAGE_TITULO = "Código del idioma de la descripción del artículo";
	public static final String DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LONGTEXT_TITULO = "Descripción del artículo solicitado";
	public static final String DETALLISTA_LINEITEM_INVOICEQUANTITY_TITULO = "Cantidad facturada del producto";
	public static final String DETALLISTA_LINEITEM_INVOICEQUANTITY_UNITOFMEASURE_TITULO = "Unidad de medida";
	public static final String DETALLISTA_LINEITEM_ADITIONALQUANTITY_TITULO = "Cantidad que se esta declarando como adicional";
	public static final String DETALLISTA_LINEITEM_ADITIONALQUANTITY_QUANTITYTYPE_TITULO = "Código de tipo de cantidad adicional declarada";
	public static final String DETALLISTA_LINEITEM_GROSSPRICE_TITULO = "Declaración del precio bruto";
	public static final String DETALLISTA_LINEITEM_GROSSPRICE_AMOUNT_TITULO = "Precio bruto del artículo sin incluir descuentos ni cargo";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION_TITULO = "Información adicional de referencia";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TITULO = "Referencia adicional de los productos";
	public static final String DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TYPE_TITULO = "Tipo de Referencia";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_TITULO = "Ubicación del identificador de la aduana";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_GLN_TITULO = "Número global de localización de la aduana";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TITULO = "Identificación del no. pedimento a nivel detalle";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO = "Código de identificación secundaria";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_REFERENCEDATE_TITULO = "Fecha del pedimento";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_TITULO = "Nombre y dirección de la ubicación de la aduana";
	public static final String DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_NAME_TITULO = "Nombre de la aduana";
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS_TITULO = "Información de identificación logistica";
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TITULO = "Información de Rangos de identificación de productos";
	public static final String DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TYPE_TITULO = "Código del número de identidad";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_TITULO = "Información de empaquetado";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_PALLETQUANTITY_TITULO = "Número de paquetes";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TITULO = "Descripción del empaquetado";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TYPE_TITULO = "Tipo de empaquetado";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_TITULO = "Pago de trasmporte de embalaje";
	public static final String DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_METHODOFPAYMENT_TITULO = "Método de pago";
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_TITULO = "Información adicional de lote del producto facturado";
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_TITULO = "No. de lote";
	public static final String DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_PRODUCTIONDATE_TITULO = "Fecha de producción";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_TITULO = "Información de los cargos o descuentos globales";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_ALLOWANCECHARGETYPE_TITULO = "Cargo o descuento";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SETTLEMENTTYPE_TITULO = "Imputación del cargo o descuento";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SEQUENCENUMBER_TITULO = "Secuencia de cálculo";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO = "Tipo de descuento o cargo";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_TITULO = "Cantidad monetaria o descuento por línea de artículo";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_PERCENTAGEPERUNIT_TITULO = "Porcentaje del cargo o descuento";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_TITULO = "Importe monetario del cargo o descuento por unidad";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TITULO = "Impuestos por cada línea de artículo";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXTYPEDESCRIPTION_TITULO = "Tipo de arancel, impuesto o cuota";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_REFERENCENUMBER_TITULO = "Número de identificación del impuesto";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TITULO = "Importe o porcentaje del descuento";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXPERCENTAGE_TITULO = "Porcentaje del impuesto";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXAMOUNT_TITULO = "Monto del impuesto";
	public static final String DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXCATEGORY_TITULO = "Identificador de impuesto retenido o transferido";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_TITULO = "Importes monetarios por lína de artículo";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_TITULO = "Importe bruto";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_AMOUNT_TITULO = "Importe bruto de la línea de artículo";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_TITULO = "Importe neto";
	public static final String DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_AMOUNT_TITULO = "Importe neto de la línea de artículo";
	/**
	 * This short title "Cantidad" goes with the invoicedQuantity path. The invoiceQuantity path
	 * uses the longer "Cantidad facturada del producto".
	 */
	public static final String DETALLISTA_LINEITEM_INVOICEDQUANTITY_TITULO = "Cantidad";
	public static final String DETALLISTA_LINEITEM_INVOICEDQUANTITY_UNITOFMEASURE_TITULO = "Unidad de Medida";
	public static final String DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_AMOUNTPERUNIT_TITULO = "Monto por unidad";
	/**
	 * This constant is named with _TOTAL rather than _TITULO, but it is the title that the builder
	 * passes for DETALLISTA_LINEITEM_NETPRICE_AMOUNT. Anyone searching for that path's title by
	 * the _TITULO suffix will not find it.
	 */
	public static final String DETALLISTA_LINEITEM_NETPRICE_AMOUNT_TOTAL= "Precio Neto de cada Artículo";
	public static final String DETALLISTA_LINEITEM_NETPRICE_TITULO= "Precio Neto";
	/**
	 * This title pairs with the path carrying contactInformation, not with
	 * DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT. That other path uses "Texto", so the two buyer
	 * contact texts print under different headings.
	 */
	public static final String DETALLISTA_BUYER_CONTACTINFORMATION_PERSONORDEPARTMENTNAME_TEXT_TITULO = "Contacto de Compras";
	/**
	 * These four texts repeat, word for word, the titles of the secuenceNumber-nested allowance
	 * paths. Changing one set leaves the other unchanged, because each is a separate constant.
	 */
	public static final String DETALLISTA_ALLOWANCECHARGE_SEQUENCENUMBER_TITULO = "Secuencia de cálculo";
	public static final String DETALLISTA_ALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO= "Tipo de descuento o cargo";
	public static final String DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_BASE_TITULO = "Base del porcentaje que se aplicarán";
	public static final String DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE_TITULO = "Porcentaje de descuento";

	/**
	 * IEDU is the bare root "iedu", and IEDU_COMPLETO joins with a colon rather than a pipe. The
	 * remaining iedu paths are literals one level deep, such as "iedu|rfcPago".
	 * getListaComplementoDetallista puts none of them into the map, so looking any of them up in
	 * getListaComplemento's result returns null.
	 */
	public static final String IEDU = "iedu";
	public static final String IEDU_COMPLETO = "iedu:instEducativas";
	public static final String IEDU_VERSION = "iedu|version";
	public static final String IEDU_RFC = "iedu|rfcPago";
	public static final String IEDU_AUT = "iedu|autRVOE";
	public static final String IEDU_NIV = "iedu|nivelEducativo";
	public static final String IEDU_CURP = "iedu|CURP";
	public static final String IEDU_NOMALUMN = "iedu|nombreAlumno";

	/**
	 * The iedu labels use a _LABEL suffix instead of _TITULO. This class does not pair them with
	 * the iedu paths or place them in any map. Their constant names also do not mirror the path
	 * names one for one; for example, the student-name label is IEDU_ALUM_LABEL while the path is
	 * IEDU_NOMALUMN.
	 */
	public static final String IEDU_VERSION_LABEL = "Versión";
	public static final String IEDU_RFC_LABEL = "RFC";
	public static final String IEDU_AUT_LABEL  = "Clave centro de trabajo";
	public static final String IEDU_NIV_LABEL  = "Nivel educativo";
	public static final String IEDU_CURP_LABEL = "CURP";
	public static final String IEDU_ALUM_LABEL = "Nombre del alumno";

	/**
	 * Despite the get prefix, this method returns nothing, and its effect is to replace the shared
	 * listaComplemento field. Each call allocates a fresh HashMap and creates every bean again.
	 * This discards any map installed through setListaComplemento and any changes callers made to
	 * an earlier build. A caller must run this method, or the setter, before getListaComplemento
	 * returns a non-null map.
	 */
	public static void getListaComplementoDetallista(){
		// The field points at the new, empty map first and is then filled in place. Maps handed
		// out earlier keep their old contents, because a new object replaces the old one instead
		// of the old one being cleared.
		listaComplemento = new HashMap<String,ComplementoImpresionBean>();
		// Each put uses one path constant both as the key and as the bean's first argument, with
		// that path's title second and an empty string third. For example, key "detallista|type"
		// receives a bean built from "detallista|type" and "Tipo". HashMap.put overwrites an
		// existing key, so if two path constants ever held the same string, the later put would
		// win and the earlier title would be lost.
		listaComplemento.put( DETALLISTA_TYPE, new ComplementoImpresionBean(DETALLISTA_TYPE, DETALLISTA_TYPE_TITULO,"") );
		listaComplemento.put(DETALLISTA_CONTENTVERSION, new ComplementoImpresionBean(DETALLISTA_CONTENTVERSION,DETALLISTA_CONTENTVERSION_TITULO,""));
		listaComplemento.put(DETALLISTA_DOCUMENTSTRUCTUREVERSION, new ComplementoImpresionBean(DETALLISTA_DOCUMENTSTRUCTUREVERSION,DETALLISTA_DOCUMENTSTRUCTUREVERSION_TITULO,""));
		listaComplemento.put(DETALLISTA_DOCUMENTSTATUS, new ComplementoImpresionBean(DETALLISTA_DOCUMENTSTATUS,DETALLISTA_DOCUMENTSTATUS_TITULO,""));
		listaComplemento.put(DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION,DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_ENTITYTYPE, new ComplementoImpresionBean(DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_ENTITYTYPE,DETALLISTA_REQUESTFORPAYMENTIDENTIFICATION_ENTITYTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_SPECIALINSTRUCTION, new ComplementoImpresionBean(DETALLISTA_SPECIALINSTRUCTION,DETALLISTA_SPECIALINSTRUCTION_TITULO,""));
		listaComplemento.put(DETALLISTA_SPECIALINSTRUCTION_CODE, new ComplementoImpresionBean(DETALLISTA_SPECIALINSTRUCTION_CODE,DETALLISTA_SPECIALINSTRUCTION_CODE_TITULO,""));
		listaComplemento.put(DETALLISTA_SPECIALINSTRUCTION_TEXT, new ComplementoImpresionBean(DETALLISTA_SPECIALINSTRUCTION_TEXT,DETALLISTA_SPECIALINSTRUCTION_TEXT_TITULO,""));
		listaComplemento.put(DETALLISTA_ORDERIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_ORDERIDENTIFICATION,DETALLISTA_ORDERIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION,DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TYPE,DETALLISTA_ORDERIDENTIFICATION_REFERENCEIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_ORDERIDENTIFICATION_REFERENCEDATE, new ComplementoImpresionBean(DETALLISTA_ORDERIDENTIFICATION_REFERENCEDATE,DETALLISTA_ORDERIDENTIFICATION_REFERENCEDATE_TITULO,""));
		listaComplemento.put(DETALLISTA_ADDITIONALINFORMATION, new ComplementoImpresionBean(DETALLISTA_ADDITIONALINFORMATION,DETALLISTA_ADDITIONALINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION,DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TYPE,DETALLISTA_ADDINTONALINFORMATION_REFERENCEIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_DELIVERYNOTE, new ComplementoImpresionBean(DETALLISTA_DELIVERYNOTE,DETALLISTA_DELIVERYNOTE_TITULO,""));
		listaComplemento.put(DETALLISTA_DELIVERYNOTE_REFERENCEIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_DELIVERYNOTE_REFERENCEIDENTIFICATION,DETALLISTA_DELIVERYNOTE_REFERENCEIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_DELIVERYNOTE_REFERENCEDATE, new ComplementoImpresionBean(DETALLISTA_DELIVERYNOTE_REFERENCEDATE,DETALLISTA_DELIVERYNOTE_REFERENCEDATE_TITULO,""));
		// The buyer entries begin here. DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT is added in
		// this group, while the contactInformation text path is added near the end. That placement
		// changes nothing, because a HashMap does not keep insertion order.
		listaComplemento.put(DETALLISTA_BUYER, new ComplementoImpresionBean(DETALLISTA_BUYER,DETALLISTA_BUYER_TITULO,""));
		listaComplemento.put(DETALLISTA_BUYER_GLN, new ComplementoImpresionBean(DETALLISTA_BUYER_GLN, DETALLISTA_BUYER_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_BUYER_CONTACTINFORMATION, new ComplementoImpresionBean(DETALLISTA_BUYER_CONTACTINFORMATION,DETALLISTA_BUYER_CONTACTINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_BUYER_PERSONORDEPARTMENTNAME, new ComplementoImpresionBean(DETALLISTA_BUYER_PERSONORDEPARTMENTNAME,DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TITULO,""));
		listaComplemento.put(DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT, new ComplementoImpresionBean(DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT,DETALLISTA_BUYER_PERSONORDEPARTMENTNAME_TEXT_TITULO,""));
		listaComplemento.put(DETALLISTA_SELLER, new ComplementoImpresionBean(DETALLISTA_SELLER,DETALLISTA_SELLER_TITULO,""));
		listaComplemento.put(DETALLISTA_SELLER_GLN, new ComplementoImpresionBean(DETALLISTA_SELLER_GLN,DETALLISTA_SELLER_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION,DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE,DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO, new ComplementoImpresionBean(DETALLISTA_SHIPTO,DETALLISTA_SHIPTO_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_GLN, new ComplementoImpresionBean(DETALLISTA_SHIPTO_GLN,DETALLISTA_SHIPTO_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_NAMEANDADDRESS, new ComplementoImpresionBean(DETALLISTA_SHIPTO_NAMEANDADDRESS,DETALLISTA_SHIPTO_NAMEANDADDRESS_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_NAMEANDADDRESS_NAME, new ComplementoImpresionBean(DETALLISTA_SHIPTO_NAMEANDADDRESS_NAME,DETALLISTA_SHIPTO_NAMEANDADDRESS_NAME_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_NAMEANDADDRESS_STREETADDRESSONE, new ComplementoImpresionBean(DETALLISTA_SHIPTO_NAMEANDADDRESS_STREETADDRESSONE,DETALLISTA_SHIPTO_NAMEANDADDRESS_STREETADDRESSONE_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_NAMEANDADDRESS_CITY, new ComplementoImpresionBean(DETALLISTA_SHIPTO_NAMEANDADDRESS_CITY,DETALLISTA_SHIPTO_NAMEANDADDRESS_CITY_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPTO_NAMEANDADDRESS_POSTALCODE, new ComplementoImpresionBean(DETALLISTA_SHIPTO_NAMEANDADDRESS_POSTALCODE,DETALLISTA_SHIPTO_NAMEANDADDRESS_POSTALCODE_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR,DETALLISTA_INVOICECREATOR_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_GLN, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_GLN,DETALLISTA_INVOICECREATOR_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION,DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TYPE,DETALLISTA_INVOICECREATOR_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_INCOICECREATOR_NAMEANDADDRESS, new ComplementoImpresionBean(DETALLISTA_INCOICECREATOR_NAMEANDADDRESS,DETALLISTA_INCOICECREATOR_NAMEANDADDRESS_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_NAME, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_NAME,DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_NAME_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_STREETADDRESSONE, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_STREETADDRESSONE,DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_STREETADDRESSONE_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_CITY, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_CITY,DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_CITY_TITULO,""));
		listaComplemento.put(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_POSTALCODE, new ComplementoImpresionBean(DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_POSTALCODE,DETALLISTA_INVOICECREATOR_NAMEANDADDRESS_POSTALCODE_TITULO,""));
		// This entry is the root-level Customs path with its title "Cliente". The line-item
		// Customs paths are added later with their own titles, and no key is shared between the
		// two.
		listaComplemento.put(DETALLISTA_CUSTOMS, new ComplementoImpresionBean(DETALLISTA_CUSTOMS,DETALLISTA_CUSTOMS_TITULO,""));
		listaComplemento.put(DETALLISTA_CUSTOMS_GLN, new ComplementoImpresionBean(DETALLISTA_CUSTOMS_GLN,DETALLISTA_CUSTOMS_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY, new ComplementoImpresionBean(DETALLISTA_CURRENCY,DETALLISTA_CURRENCY_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY_CURRENCYFUNCTION, new ComplementoImpresionBean(DETALLISTA_CURRENCY_CURRENCYFUNCTION,DETALLISTA_CURRENCY_CURRENCYFUNCTION_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY_RATEOFCHANGE, new ComplementoImpresionBean(DETALLISTA_CURRENCY_RATEOFCHANGE,DETALLISTA_CURRENCY_RATEOFCHANGE_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY_CURRENCYISOCODE, new ComplementoImpresionBean(DETALLISTA_CURRENCY_CURRENCYISOCODE,DETALLISTA_CURRENCY_CURRENCYISOCODE_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY_CURRENCYISOCODE_CURRENCYFUNCTION, new ComplementoImpresionBean(DETALLISTA_CURRENCY_CURRENCYISOCODE_CURRENCYFUNCTION,DETALLISTA_CURRENCY_CURRENCYISOCODE_CURRENCYFUNCTION_TITULO,""));
		listaComplemento.put(DETALLISTA_CURRENCY_CURRENCYISOCODE_RATOOFCHANGE, new ComplementoImpresionBean(DETALLISTA_CURRENCY_CURRENCYISOCODE_RATOOFCHANGE,DETALLISTA_CURRENCY_CURRENCYISOCODE_RATOOFCHANGE_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS,DETALLISTA_PAYMENTTERMS_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_PAYMENTTERMSEVENT, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_PAYMENTTERMSEVENT,DETALLISTA_PAYMENTTERMS_PAYMENTTERMSEVENT_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_PAYMENTTERMSRELATIONTIME, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_PAYMENTTERMSRELATIONTIME,DETALLISTA_PAYMENTTERMS_PAYMENTTERMSRELATIONTIME_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT,DETALLISTA_PAYMENTTERMS_NETPAYMENT_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT_NETPAYMENTTERMSTYPE, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT_NETPAYMENTTERMSTYPE,DETALLISTA_PAYMENTTERMS_NETPAYMENT_NETPAYMENTTERMSTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD,DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE,DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TIMEPERIOD, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TIMEPERIOD,DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_TIMEPERIOD_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_VALUE, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_VALUE,DETALLISTA_PAYMENTTERMS_NETPAYMENT_PAYMENTTIMEPERIOD_TIMEPERIODDUE_VALUE_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT,DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_DISCOUNTTYPE, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_DISCOUNTTYPE,DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_DISCOUNTTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_PERCENTAGE, new ComplementoImpresionBean(DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_PERCENTAGE,DETALLISTA_PAYMENTTERMS_DISCOUNTPAYMENT_PERCENTAGE_TITULO,""));
		listaComplemento.put(DETALLISTA_SHIPMENTDETAIL, new ComplementoImpresionBean(DETALLISTA_SHIPMENTDETAIL,DETALLISTA_SHIPMENTDETAIL_TITULO,""));
		// The root allowanceCharge branch nested under secuenceNumber is filled here. Its
		// sequenceNumber counterparts are added at the end of the method under different keys, so
		// both sets coexist in the map.
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE,DETALLISTA_ALLOWANCECHARGE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_ALLOWANCECHARGETYPE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_ALLOWANCECHARGETYPE,DETALLISTA_ALLOWANCECHARGE_ALLOWANCECHARGETYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SETTLEMENTTYPE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SETTLEMENTTYPE,DETALLISTA_ALLOWANCECHARGE_SETTLEMENTTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_SPECIALSERVICESTYPE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_SPECIALSERVICESTYPE,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_SPECIALSERVICESTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_BASE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_BASE,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_BASE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE,DETALLISTA_ALLOWANCECHARGE_SECUENCENUMBER_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE_TITULO,""));
		// The total and total-allowance entries use the capitalised "Amount" leaf keys built
		// above. Lookups for these amounts must use that same spelling.
		listaComplemento.put(DETALLISTA_TOTALAMOUNT, new ComplementoImpresionBean(DETALLISTA_TOTALAMOUNT,DETALLISTA_TOTALAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_TOTALAMOUNT_AMOUNT, new ComplementoImpresionBean(DETALLISTA_TOTALAMOUNT_AMOUNT,DETALLISTA_TOTALAMOUNT_AMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_TOTALALLOWANCECHARGE, new ComplementoImpresionBean(DETALLISTA_TOTALALLOWANCECHARGE,DETALLISTA_TOTALALLOWANCECHARGE_TITULO,""));
		listaComplemento.put(DETALLISTA_TOTALALLOWANCECHARGE_ALLOWANCEORCHARGETYPE, new ComplementoImpresionBean(DETALLISTA_TOTALALLOWANCECHARGE_ALLOWANCEORCHARGETYPE,DETALLISTA_TOTALALLOWANCECHARGE_ALLOWANCEORCHARGETYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_TOTALALLOWANCECHARGE_SPECIALSERVICESTYPE, new ComplementoImpresionBean(DETALLISTA_TOTALALLOWANCECHARGE_SPECIALSERVICESTYPE,DETALLISTA_TOTALALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_TOTALALLOWANCECHARGE_AMOUNT, new ComplementoImpresionBean(DETALLISTA_TOTALALLOWANCECHARGE_AMOUNT,DETALLISTA_TOTALALLOWANCECHARGE_AMOUNT_TITULO,""));
		// The line-item entries start here and run to the end of the method, with a few root-level
		// additions after them. Iterating the finished map does not follow this order, because
		// HashMap iteration order depends on hashing and not on put order.
		listaComplemento.put(DETALLISTA_LINEITEM, new ComplementoImpresionBean(DETALLISTA_LINEITEM,DETALLISTA_LINEITEM_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TYPE,DETALLISTA_LINEITEM_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_NUMBER, new ComplementoImpresionBean(DETALLISTA_LINEITEM_NUMBER,DETALLISTA_LINEITEM_NUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION,DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_GTIN, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_GTIN,DETALLISTA_LINEITEM_TRADEITEMIDENTIFICATION_GTIN_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION,DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TYPE,DETALLISTA_LINEITEM_ALTERNATETRADEITEMIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION,DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LANGUAGE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LANGUAGE,DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LANGUAGE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LONGTEXT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LONGTEXT,DETALLISTA_LINEITEM_TRADEITEMDESCRIPTIONINFORMATION_LONGTEXT_TITULO,""));
		// invoiceQuantity and its unit of measure are added here, and invoicedQuantity further
		// down. Both pairs end up in the map under separate keys with separate titles.
		listaComplemento.put(DETALLISTA_LINEITEM_INVOICEQUANTITY, new ComplementoImpresionBean(DETALLISTA_LINEITEM_INVOICEQUANTITY,DETALLISTA_LINEITEM_INVOICEQUANTITY_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_INVOICEQUANTITY_UNITOFMEASURE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_INVOICEQUANTITY_UNITOFMEASURE,DETALLISTA_LINEITEM_INVOICEQUANTITY_UNITOFMEASURE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ADITIONALQUANTITY, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ADITIONALQUANTITY,DETALLISTA_LINEITEM_ADITIONALQUANTITY_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ADITIONALQUANTITY_QUANTITYTYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ADITIONALQUANTITY_QUANTITYTYPE,DETALLISTA_LINEITEM_ADITIONALQUANTITY_QUANTITYTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_GROSSPRICE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_GROSSPRICE,DETALLISTA_LINEITEM_GROSSPRICE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_GROSSPRICE_AMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_GROSSPRICE_AMOUNT,DETALLISTA_LINEITEM_GROSSPRICE_AMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ADDITIONALINFORMATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ADDITIONALINFORMATION,DETALLISTA_LINEITEM_ADDITIONALINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION,DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TYPE,DETALLISTA_LINEITEM_ADDITIONALINFORMATION_REFERENCEIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS,DETALLISTA_LINEITEM_CUSTOMS_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_GLN, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_GLN,DETALLISTA_LINEITEM_CUSTOMS_GLN_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION,DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TYPE,DETALLISTA_LINEITEM_CUSTOMS_ALTERNATEPARTYIDENTIFICATION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_REFERENCEDATE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_REFERENCEDATE,DETALLISTA_LINEITEM_CUSTOMS_REFERENCEDATE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS,DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_NAME, new ComplementoImpresionBean(DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_NAME,DETALLISTA_LINEITEM_CUSTOMS_NAMEANDADDRESS_NAME_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_LOGISTICUNITS, new ComplementoImpresionBean(DETALLISTA_LINEITEM_LOGISTICUNITS,DETALLISTA_LINEITEM_LOGISTICUNITS_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE,DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TYPE,DETALLISTA_LINEITEM_LOGISTICUNITS_SERIALSHIPPINGCOINTAINERCODE_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION,DETALLISTA_LINEITEM_PALLETINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION_PALLETQUANTITY, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION_PALLETQUANTITY,DETALLISTA_LINEITEM_PALLETINFORMATION_PALLETQUANTITY_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION,DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TYPE,DETALLISTA_LINEITEM_PALLETINFORMATION_DESCRIPTION_TYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT,DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_METHODOFPAYMENT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_METHODOFPAYMENT,DETALLISTA_LINEITEM_PALLETINFORMATION_TRANSPORT_METHODOFPAYMENT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES, new ComplementoImpresionBean(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES,DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER, new ComplementoImpresionBean(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER,DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_PRODUCTIONDATE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_PRODUCTIONDATE,DETALLISTA_LINEITEM_EXTENDEDATTRIBUTES_LOTNUMBER_PRODUCTIONDATE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE,DETALLISTA_LINEITEM_ALLOWANCECHARGE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_ALLOWANCECHARGETYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_ALLOWANCECHARGETYPE,DETALLISTA_LINEITEM_ALLOWANCECHARGE_ALLOWANCECHARGETYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SETTLEMENTTYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SETTLEMENTTYPE,DETALLISTA_LINEITEM_ALLOWANCECHARGE_SETTLEMENTTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SEQUENCENUMBER, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SEQUENCENUMBER,DETALLISTA_LINEITEM_ALLOWANCECHARGE_SEQUENCENUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SPECIALSERVICESTYPE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_SPECIALSERVICESTYPE,DETALLISTA_LINEITEM_ALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE,DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_TITULO,""));
		// The percentagePerUnit entry is keyed by the full path
		// "detallista|lineItem|allowanceCharge|monetaryAmountOrPercentage|percentagePerUnit",
		// built from the constants above.
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_PERCENTAGEPERUNIT , new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_PERCENTAGEPERUNIT, DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_PERCENTAGEPERUNIT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT,DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXTYPEDESCRIPTION, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXTYPEDESCRIPTION,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXTYPEDESCRIPTION_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_REFERENCENUMBER, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_REFERENCENUMBER,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_REFERENCENUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXPERCENTAGE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXPERCENTAGE,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXPERCENTAGE_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXAMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXAMOUNT,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TRADEITEMTAXAMOUNT_TAXAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXCATEGORY, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXCATEGORY,DETALLISTA_LINEITEM_TRADEITEMTAXINFORMATION_TAXCATEGORY_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TOTALLINEAMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TOTALLINEAMOUNT,DETALLISTA_LINEITEM_TOTALLINEAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT,DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_AMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_AMOUNT,DETALLISTA_LINEITEM_TOTALLINEAMOUNT_GROSSAMOUNT_AMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT,DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_AMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_AMOUNT,DETALLISTA_LINEITEM_TOTALLINEAMOUNT_NETAMOUNT_AMOUNT_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_INVOICEDQUANTITY, new ComplementoImpresionBean(DETALLISTA_LINEITEM_INVOICEDQUANTITY,DETALLISTA_LINEITEM_INVOICEDQUANTITY_TITULO,""));
		listaComplemento.put(DETALLISTA_LINEITEM_INVOICEDQUANTITY_UNITOFMEASURE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_INVOICEDQUANTITY_UNITOFMEASURE,DETALLISTA_LINEITEM_INVOICEDQUANTITY_UNITOFMEASURE_TITULO,""));
		// The amountPerUnit entry goes in after its parent's entry. The map does not depend on
		// that order, since each key is independent of its parent.
		listaComplemento.put(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_AMOUNTPERUNIT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_AMOUNTPERUNIT,DETALLISTA_LINEITEM_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATEPERUNIT_AMOUNTPERUNIT_TITULO,""));
		// This is the one entry whose title comes from a constant named _TOTAL,
		// DETALLISTA_LINEITEM_NETPRICE_AMOUNT_TOTAL. Its key is the literal-built
		// "detallista|lineItem|netPrice|Amount".
		listaComplemento.put(DETALLISTA_LINEITEM_NETPRICE_AMOUNT, new ComplementoImpresionBean(DETALLISTA_LINEITEM_NETPRICE_AMOUNT,DETALLISTA_LINEITEM_NETPRICE_AMOUNT_TOTAL,""));
		listaComplemento.put(DETALLISTA_LINEITEM_NETPRICE, new ComplementoImpresionBean(DETALLISTA_LINEITEM_NETPRICE,DETALLISTA_LINEITEM_NETPRICE_TITULO,""));
		// The key is the contactInformation path
		// "detallista|buyer|contactInformation|personOrDepartmentName|text", with the title
		// "Contacto de Compras". It is independent of the buyer text entry added earlier.
		listaComplemento.put(DETALLISTA_BUYER_CONTACTINFORMATION_PERSONORDEPARTMENTNAME_TEXT, new ComplementoImpresionBean(DETALLISTA_BUYER_CONTACTINFORMATION_PERSONORDEPARTMENTNAME_TEXT ,DETALLISTA_BUYER_CONTACTINFORMATION_PERSONORDEPARTMENTNAME_TEXT_TITULO,""));
		// These last four entries cover the allowance paths that sit directly under
		// "detallista|allowanceCharge". They are added after the secuenceNumber-nested versions,
		// but the keys differ, so nothing is overwritten.
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SEQUENCENUMBER, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SEQUENCENUMBER ,DETALLISTA_ALLOWANCECHARGE_SEQUENCENUMBER_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_SPECIALSERVICESTYPE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_SPECIALSERVICESTYPE ,DETALLISTA_ALLOWANCECHARGE_SPECIALSERVICESTYPE_TITULO,""));
		// The key here is "detallista|allowanceCharge|monetaryAmountOrPercentage|rate|base". Only
		// this leaf and the percentage leaf of this branch are in the map; their intermediate
		// paths have no entries.
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_BASE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_BASE ,DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_BASE_TITULO,""));
		listaComplemento.put(DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE, new ComplementoImpresionBean(DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE ,DETALLISTA_ALLOWANCECHARGE_MONETARYAMOUNTORPERCENTAGE_RATE_PERCENTAGE_TITULO,""));
	}

	/**
	 * Returns the field itself, not a copy, so a put or remove by one caller changes the map every
	 * other caller sees until the next rebuild or set. The result is null if neither
	 * getListaComplementoDetallista nor setListaComplemento has run yet, so callers that go
	 * straight to get or entrySet must run one of those first.
	 */
	public static Map<String, ComplementoImpresionBean> getListaComplemento() {
		return listaComplemento;
	}
	/**
	 * Replaces the shared map with the caller's map, and null is accepted as well. The class keeps
	 * the caller's reference, so later changes the caller makes to that map show up through
	 * getListaComplemento. The next call to getListaComplementoDetallista overwrites whatever was
	 * set here.
	 */
	public static void setListaComplemento(
			Map<String, ComplementoImpresionBean> listaComplemento) {
		// The class-name prefix is required because the parameter has the same name as the static
		// field. Without the prefix, the assignment would set the parameter to itself and leave
		// the shared field unchanged.
		PDFFacturaConstants.listaComplemento = listaComplemento;
	}
}
