/*
 * Holds the shared constants for the detallista forms: int type codes, colors, a separator token,
 * section keys and the option arrays for combo boxes. Most option entries put a code before an
 * equals sign, the same character as TOKEN_COMBOBOX, followed by a description. Several arrays
 * join in text from BundleLanguage; because these are static final fields, that text is resolved
 * once when the class initializes and keeps the language active at that moment.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;

public class DetallistaConstants
{	
	/**
	 * These three int codes are distinct, and NULL is -1, so it cannot collide with the
	 * non-negative codes.
	 */
	public static final int NULL = -1;
	public static final int DECIMAL = 0;
	public static final int NMTOKEN = 1;
	public static final Color GRAY_BACKGROUND = new Color(170, 170, 170);
	public static final Color WHITE_BACKGROUND = new Color(255, 255, 255);
	/**
	 * Alias for the SAFEConstants color; the forms pass it as the title color in
	 * getComponentWithTitle.
	 */
	public static final Color FONT_SECOND_LEVEL_TABS =  SAFEConstants.TITLE_DETALLISTA_FIELD;
	public static final String TOKEN = "-/-";
	public static final String TOKEN_COMBOBOX = "=";
	public static final String[] DOCUMENTSTATUS = {"ORIGINAL", "DELETE", "COPY", "REEMPLAZA"};
	/**
	 * Spacing around '=' varies: LEASE_RECEIPT has a space before it, so that entry's code part
	 * carries a trailing space unless it is trimmed.
	 */
	public static final String[] ENTITY_TYPE = { "INVOICE= Factura", "DEBIT_NOTE= Nota de débito",
            "CREDIT_NOTE= Nota de crédito", "LEASE_RECEIPT = Recibo de arrendamiento",
            "HONORARY_RECEIPT= Recibo de honorarios", "AUTO_INVOICE= Auto Factura",
               "PARTIAL_INVOICE= Comprobante de pago a plazos", "TRANSPORT_DOCUMENT= Carta porte"};
	public static final String[] EVENTS = {"DATE_OF_INVOICE", "EFFECTIVE_DATE"};
	public static final String[] RELATION_TERMS = {"REFERENCE_AFTER"};
	public static final String[] PAYMENT_TYPE = {"BASIC_NET", "END_OF_MONTH", "BASIC_DISCOUNT_OFFERED"};
	public static final String[] TIME_PERIOD = {"DAYS"};
	public static final String[] DISCOUNT_TYPE = {"ALLOWANCE_BY_PAYMENT_ON_TIME", "SANCTION"};
	public static final String[] CURRENT_CODE = {"MXN= Peso Mexicano", "USD= Dolar", "XEU= Euro"};
	public static final String[] CURRENT_FUNCTION = {"BILLING_CURRENCY= Divisa de facturaci\u00f3n", "PRICE_CURRENCY= Divisa del precio", "PAYMENT_CURRENCY= Divisa de pago"};
	/**
	 * The first entry's description joins a bundle message to fixed Spanish text, so its wording
	 * changes with the bundle but only at class load.
	 */
	public static final String[] TYPE_SELLER = {"SELLER_ASSIGNED_IDENTIFIER_FOR_A_PARTY= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" interno del proveedor", "IEPS_REFERENCE= Referencia asignada para el ieps"};	
	public static final String CURRENCY = "CURRENCY";
	/**
	 * The value is "PAYMENT", not "PAYMENT_TERMS", so code comparing keys by value must use
	 * "PAYMENT".
	 */
	public static final String PAYMENT_TERMS = "PAYMENT";
	public static final String SELLER = "SELLER";
	public static final Color OPTIONAL_COLOR = Color.BLUE;
	/**
	 * Feeds tipooBox in CreadorFactClienteForm through fillCombobox; the IA description is built
	 * from a bundle message at class load.
	 */
	public static final String[] INVOICE_CREATOR = {"VA=Identificación Tributaria", "IA="+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" interno del proveedor"};
	/**
	 * The key under which CreadorFactClienteForm stores its OpNode, and the one callers pass to
	 * hasOpRequired(String) for that section.
	 */
	public static final String CREATOR = "CREATOR";
	public static final String LOGISTIC = "LOGISTIC";
	public static final String PALLET = "PALLET";
	public static final String EXTENDED = "EXTENDED";
	public static final String PRECIO = "PRECIO";
	public static final String[] TYPE_LOGISTIC = {"BJ="+BundleLanguage.getBundleMessage("Receipt.detallista.codigo")+" Seriado de Unidad de Envío", "SRV= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" global de unidades de comercialización (GTIN Código EAN/UPC)"};
	public static final String[] TYPE_PALLET = {"EXCHANGE_PALLETS= Palet sin Retorno", "RETURN_PALLETS= Palet Retornable", "PALLET_80x100= Palet 80 X 100","CASE= Cajon", "BOX = Caja" };
	public static final String[] METHOD_PAYMENT = {"PREPAID_BY_SELLER= Pagado por el proveedor", "PAID_BY_BUYER = Pagado por el comprador"};
	public static final String[] TYPE_NETO = {"ON = "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de orden de compra"};
	public static final String[] LANGUAGE = {"ES= Español", "EN= Inglés"};
	/**
	 * The first option is an empty string, so a combo filled from this array starts with a blank
	 * choice.
	 */
	public static final String[] TIPO_Inf_COMERCIAL = {"", "SimpleInvoiceLineItemType" };
	public static final String[] SPECIAL_INSTRUCCION = {"AAB=Condiciones de pago", "DUT="+BundleLanguage.getBundleMessage("joption.msg.information")+" de impuestos (Pedimentos)",  "PUR="+BundleLanguage.getBundleMessage("joption.msg.information")+" de compras", "ZZZ=Importe con letra"};
	public static final String[] TYPE_REFERENCE = {"ON = Orden de Compra"};
	/**
	 * Each entry pairs a short code with a description; six of them build their text around the
	 * bundle's "numero" message.
	 */
	public static final String[] ADD_INFORMATION = {"AAE= Cuenta predial", "CK= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de cheque", "ACE= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de documento(Reemisión)", "ATZ= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de aprobación.", "AWR= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de documento que se reemplaza", "ON= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de pedido (comprador)", "DQ= Folio de recibo de mercancías", "IV= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de Factura"};
	public static final String[] CLIENT =  {"TN= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" de Pedimento"};
	public static final String[] ALLOWANCE = {"ALLOWANCE", "CHARGE"};
	public static final String MESS_OP_REQ = "detallista.opReqValues";
	public static final String[] SPECIAL_SERVICE = {"AA= Abono por Publicidad", "ABZ= Rebaja o descuento misceláneo", "ADS= Pedido de un palet completo", "ADT= Recolección", "ADO= Descuento Logístico", "AJ= Ajustes", "CAC= Descuento / efectivo", "COD= Pago contra entrega", "DA= Descuento defectuoso", "DI= Descuento", "EAA= Descuento por pronta compra de los clientes", "EAB= Descuento por pronto pago", "FA= Descuento por flete", "FC= Cargo por flete", "FG= Descuento por mercancías gratuitas", "FI= Cargo financiero", "HD= Cargo por manejo de mercancía",  "QD= Cantidad de descuento", "PAD= Descuento promocional", "PI= Descuento por recolección", "QD= Cantidad Descontada.", "RAA= Rebaja", "SAB= Descuentos especiales", "TAE= Descuento por Camioneta",  "TD= Descuento comercial", "TS= Impuesto estatal", "TX= Impuestos", "TZ= Descuento temporal", "UM= Descuento de mercancía invendible", "VAB= Descuento por volumen", "ZZZ= Mutuamente definido"};

	/**
	 * These three codes also appear in TAX_TYPE_DSCR, but in a different order and with partly
	 * different descriptions.
	 */
	public static final String[] TYPE_TAX = {"GST= IEPS", "VAT= Impuesto sobre el valor agregado", "LAC= ISR"};
	public static final String[] TAX_CATEGORY = {"TRANSFERIDO", "RETENIDO"};
	public static final String[] ALLOW_CHARGE = {"ALLOWANCE_GLOBAL", "CHARGE_GLOBAL"};
	/**
	 * Not the same as SETTLEMENT_TYPES below, which differs by one letter and has three entries
	 * with other codes; choose the array by its name carefully.
	 */
	public static final String[] SETTLEMENT_TYPE = {"BILL_BACK= Reclamación", "OFF_INVOICE= Fuera de factura"};
	public static final String[] DSC_FACTURA = {"INVOICE_VALUE"};
	public static final String[] ALTERNATE_TRADE_TYPE = {"BUYER_ASSIGNED", "SUPPLIER_ASSIGNED", "GLOBAL_TRADE_ITEM_IDENTIFICATION", "SERIAL_NUMBER"};
	public static final String[] QTY_TYPE = {"NUM_CONSUMER_UNITS= "+BundleLanguage.getBundleMessage("Receipt.detallista.numero")+" unidades de consumo en unidad comercializada", "FREE_GOODS= Cantidad gratis de mercancía"};
	public static final String[] TAX_TYPE_DSCR = {"LAC= ISR","VAT= Impuesto sobre el valor agregado (IVA)","GST= IEPS", "AAA= Impuesto de Petróleo", "ADD= Cigarros", "FRE= Exento", "LOC= Municipal", "STT= Estatal", "OTH= Otros Impuestos ( Cedular, Hospedaje)"};
	public static final String[] SETTLEMENT_TYPES = {"OFF_INVOICE= fuera de factura", "CHARGE_TO_BE_PAID_BY_VENDOR= Costo a cargo del proveedor", "CHARGE_TO_BE_PAID_BY_CUSTOMER= Costo a cargo del cliente"};
	
}
