/*
 * Assembles complement objects for an invoice from form data or plain arguments, without keeping
 * any state of its own between calls. getDetallista walks a ComplementoDetallistaForm section by
 * section. Each section is copied into its part of a new Detallista only when the required inputs
 * are present, and some parts fall back to fixed defaults. Table rows and per-line occurrence rows
 * arrive as strings that are split on "-/-" into fixed positions. getDetallistaOrdenDeCompra
 * builds a Detallista from constants plus a list of order numbers and a total. The remaining
 * methods wrap arguments into Donatarias (version 1.0 or 1.1) and LeyendasFiscales objects.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ComplementoDetallistaForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.DetallistaUtils;
import com.bratanix.desktop.plugins.receipt.ui.detallista.DscrArticuloCantidadFactForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.IdComercialIdAlternativaForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ImpArticuloInfImpuestoForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.LogisticaEmpaquetadoForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.PrecioBrutoPrecioNetoClienteForm;
import com.elrorex.complementos.detallista.AdditionalInformation;
import com.elrorex.complementos.detallista.AditionalQuantity;
import com.elrorex.complementos.detallista.AllowanceChange;
import com.elrorex.complementos.detallista.AllowanceCharge;
import com.elrorex.complementos.detallista.AlternatePartyIdentification;
import com.elrorex.complementos.detallista.AlternateTradeItemIdentification;
import com.elrorex.complementos.detallista.Buyer;
import com.elrorex.complementos.detallista.ContactInformation;
import com.elrorex.complementos.detallista.Currency;
import com.elrorex.complementos.detallista.Customs;
import com.elrorex.complementos.detallista.CustomsItem;
import com.elrorex.complementos.detallista.DeliveryNote;
import com.elrorex.complementos.detallista.Description;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.detallista.DiscountPayment;
import com.elrorex.complementos.detallista.ExtendedAttributes;
import com.elrorex.complementos.detallista.GrossPrice;
import com.elrorex.complementos.detallista.InvoiceCreator;
import com.elrorex.complementos.detallista.InvoicedQuantity;
import com.elrorex.complementos.detallista.LineItem;
import com.elrorex.complementos.detallista.LogisticUnits;
import com.elrorex.complementos.detallista.LotNumber;
import com.elrorex.complementos.detallista.MonetaryAmountOrPercentage;
import com.elrorex.complementos.detallista.MonetaryAmountOrPercentageItem;
import com.elrorex.complementos.detallista.NameAndAddress;
import com.elrorex.complementos.detallista.NetPayment;
import com.elrorex.complementos.detallista.NetPrice;
import com.elrorex.complementos.detallista.OrderIdentification;
import com.elrorex.complementos.detallista.PalletInformation;
import com.elrorex.complementos.detallista.PaymentTerms;
import com.elrorex.complementos.detallista.PaymentTimePeriod;
import com.elrorex.complementos.detallista.PersonOrDepartmentName;
import com.elrorex.complementos.detallista.Rate;
import com.elrorex.complementos.detallista.RatePerUnit;
import com.elrorex.complementos.detallista.ReferenceIdentification;
import com.elrorex.complementos.detallista.RequestForPaymentIdentification;
import com.elrorex.complementos.detallista.Seller;
import com.elrorex.complementos.detallista.SerialShippingContainerCode;
import com.elrorex.complementos.detallista.ShipTo;
import com.elrorex.complementos.detallista.SpecialInstruction;
import com.elrorex.complementos.detallista.TimePeriodDue;
import com.elrorex.complementos.detallista.TotalAllowanceCharge;
import com.elrorex.complementos.detallista.TotalAmount;
import com.elrorex.complementos.detallista.TotalLineAmount;
import com.elrorex.complementos.detallista.TradeItemDescriptionInformation;
import com.elrorex.complementos.detallista.TradeItemIdentification;
import com.elrorex.complementos.detallista.TradeItemTaxAmount;
import com.elrorex.complementos.detallista.TradeItemTaxInformation;
import com.elrorex.complementos.detallista.Transport;
import com.elrorex.complementos.donat.v11.Donatarias;
import com.elrorex.complementos.leyendasfiscales.Leyenda;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Static helpers only; the constants below are the fixed values written into a Detallista when the
 * form, or the purchase-order path, supplies nothing for a field.
 */
public class XMLComplementos {

	private static final String DETALLISTA_TYPE = "SimpleInvoiceType";
	private static final String DETALLISTA_CONTENT_VERSION = "1.3.1";
	private static final String DETALLISTA_DOCUMENT_STRUCTURE_VERSION = "AMC8.1";
	private static final String DETALLISTA_DOCUMENT_STATUS = "ORIGINAL";
	private static final String DETALLISTA_REQUEST_FOR_PAYMENT_IDENTIFICATION_ENTITY_TYPE = "INVOICE";
	private static final String DETALLISTA_SPECIAL_INSTRUCTION_CODE = "ZZZ";
	private static final String DETALLISTA_SPECIAL_INSTRUCTION_TEXT = "Monto de la venta";
	private static final String DETALLISTA_REFERENCE_IDENTIFICATION_TYPE = "ON";
	private static final String DETALLISTA_ADDITIONAL_INFORMATION_REFERENCE_IDENTIFICATION_TYPE = "ATZ";
	/**
	 * Buyer GLN used when the form gives neither a GLN nor a contact name, and always used by
	 * getDetallistaOrdenDeCompra.
	 */
	private static final String DETALLISTA_BUYER_DEFAULT_GLN = "0000000000000";
	private static final String DETALLISTA_SELLER_DEFAULT_GLN = "0000000000000";
	private static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE = "SELLER_ASSIGNED_IDENTIFIER_FOR_A_PARTY";
	/**
	 * Despite its name, this is written as the seller alternate party identification value, not
	 * its type, in getDetallistaOrdenDeCompra.
	 */
	private static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE_TEXT = "000000";
	/**
	 * DecimalFormat pattern with at least one integer digit, no grouping and exactly two fraction
	 * digits, so 1234.5 formats as "1234.50" and 0.456 as "0.46".
	 */
	private static final String DECIMAL_FORMAT_2_DECIMALES = "########0.00";

	/**
	 * The totalAmountCantidad argument must be non-null, since replace is called on it at once. It
	 * is only used when the form's total amount field is empty.
	 */
	public static Detallista getDetallista(ComplementoDetallistaForm detallistaForm, String totalAmountCantidad) {
		// Number of decimals from the application's configured format, used whenever a quantity or
		// amount falls back to a value taken from a ConceptoBean.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		// Strips spaces, dollar signs and thousands commas, so "$ 1,234.50" becomes "1234.50"
		// before it is handed to DetallistaUtils.decimalFormat.
		totalAmountCantidad = totalAmountCantidad.replace(" ", "");
		totalAmountCantidad = totalAmountCantidad.replace("$", "");
		totalAmountCantidad = totalAmountCantidad.replace(",", "");

		Detallista detallista;
		detallista = new Detallista();

		// Runs before any tab form (id, description, price, logistics, tax) is read in the
		// line-item loop below, so those reads see what this call leaves behind.
		detallistaForm.getTabForm().saveProducts();
		
		
		detallista.setType(DETALLISTA_TYPE);
		detallista.setContentVersion(DETALLISTA_CONTENT_VERSION);
		detallista.setDocumentStructureVersion(DETALLISTA_DOCUMENT_STRUCTURE_VERSION);

		// Only a null selection falls back to the ORIGINAL constant; any non-null item, including
		// an empty one, is written as the status.
		String estadoDocBox = (String) detallistaForm.getPeticionPagoTopForm().getEstadoDocBox().getSelectedItem();
		if (estadoDocBox != null) {
			detallista.setDocumentStatus(estadoDocBox);
		} else {
			detallista.setDocumentStatus(DETALLISTA_DOCUMENT_STATUS);
		}

		String tipoEntidad = (String) detallistaForm.getPeticionPagoForm().getSolicitudIdentificacionForm()
				.getTipoEntidadBox().getSelectedItem();
		// A null or blank selection uses the INVOICE constant; otherwise the trimmed value goes
		// through DetallistaUtils.initField. Both branches always set a
		// RequestForPaymentIdentification.
		if (tipoEntidad != null && !tipoEntidad.trim().isEmpty()) {
			RequestForPaymentIdentification requestForPaymentIdentification = new RequestForPaymentIdentification();
			requestForPaymentIdentification.setEntityType(DetallistaUtils.initField(tipoEntidad.trim()));
			detallista.setRequestForPaymentIdentification(requestForPaymentIdentification);
		} else {
			RequestForPaymentIdentification requestForPaymentIdentification = new RequestForPaymentIdentification();
			requestForPaymentIdentification.setEntityType(DETALLISTA_REQUEST_FOR_PAYMENT_IDENTIFICATION_ENTITY_TYPE);
			detallista.setRequestForPaymentIdentification(requestForPaymentIdentification);
		}

		// Special instructions come only from table rows; unlike getDetallistaOrdenDeCompra, an
		// empty table leaves the list unset on the Detallista rather than adding a default
		// instruction.
		List<SpecialInstruction> listSpecialInstruction = new ArrayList<>();
		DefaultTableModel tablaModel = detallistaForm.getPeticionPagoForm().getSolicitudIdentificacionForm()
				.getInstEspOcPanel().getModelo();
		if (tablaModel.getRowCount() > 0) {
			for (int i = 0; i < tablaModel.getRowCount(); i++) {
				String value = tablaModel.getValueAt(i, 0).toString();
				if (value != null) {
					// Element 0 of the split row becomes the text and element 1 the code. Blank
					// elements are skipped, but the instruction is still added if getElementos
					// returns at least one element.
					List<String> elementos = DetallistaUtils.getElementos(value);
					SpecialInstruction specialInstruction = new SpecialInstruction();
					if (elementos.size() > 0) {
						if(!elementos.get(0).trim().isEmpty()) {
							specialInstruction.setText(elementos.get(0).trim());
						}
						if (elementos.size() > 1) {
							if(!elementos.get(1).trim().isEmpty()) {
								specialInstruction.setCode(elementos.get(1).trim());
							}
						}
						listSpecialInstruction.add(specialInstruction);
					}
				}
				// Re-sets the same list object on every pass, so after the loop the Detallista
				// holds all rows collected.
				detallista.setListSpecialInstruction(listSpecialInstruction);
			}
		}

		OrderIdentification orderIdentification = new OrderIdentification();
		DefaultTableModel idOrdenModel = detallistaForm.getPeticionPagoForm().getIdOrdenForm().getInstEspOcPanel()
				.getModelo();
		// The reference date is taken from the chosen date only. It stays on the
		// OrderIdentification in both branches below, since both attach this same object.
		if (detallistaForm.getPeticionPagoForm().getIdOrdenForm().getFechaEntregaField().getDateChooser()
				.getDate() != null) {
			orderIdentification.setReferenceDate(ReceiptConstants.dateFormat.format(detallistaForm
					.getPeticionPagoForm().getIdOrdenForm().getFechaEntregaField().getDateChooser().getDate()));
		}

		List<ReferenceIdentification> listReferenceIdentification = new ArrayList<>();
		// With rows present, each non-blank first element becomes a reference of type ON. Blank
		// rows are dropped, so a table of only blank rows yields an empty list that is still
		// attached. Each row must give getElementos at least one element, because get(0) is called
		// without a size check.
		if (idOrdenModel.getRowCount() > 0) {
			for (int i = 0; i < idOrdenModel.getRowCount(); i++) {
				String value = idOrdenModel.getValueAt(i, 0).toString();
				if (value != null) {
						List<String> elementos = DetallistaUtils.getElementos(value);
						if(!elementos.get(0).trim().isEmpty()) {
							ReferenceIdentification referenceIdentification = new ReferenceIdentification();
							referenceIdentification.setType(DETALLISTA_REFERENCE_IDENTIFICATION_TYPE);
							referenceIdentification.setValue(elementos.get(0).trim());
							listReferenceIdentification.add(referenceIdentification);
						}
				}
			}
			orderIdentification.setListReferenceIdentification(listReferenceIdentification);
			detallista.setOrderIdentification(orderIdentification);
		} else {
			// An empty table produces one reference with the literal value "No Aplica" and type
			// ON, so OrderIdentification is never left without a reference.
			ReferenceIdentification referenceIdentification = new ReferenceIdentification();
			referenceIdentification.setValue("No Aplica");
			referenceIdentification.setType(DETALLISTA_REFERENCE_IDENTIFICATION_TYPE);
			Date fechaCreacion = new Date();
			ReceiptConstants.dateFormat.format(fechaCreacion);
			listReferenceIdentification.add(referenceIdentification);
			orderIdentification.setListReferenceIdentification(listReferenceIdentification);
			detallista.setOrderIdentification(orderIdentification);
		}

		AdditionalInformation additionalInformation = new AdditionalInformation();
		DefaultTableModel infAdicionalModel = detallistaForm.getPeticionPagoForm().getInfAdicionalForm().getInstEspOcPanel()
				.getModelo();
		List<ReferenceIdentification> listReferenceIdentification1 = new ArrayList<>();
		// Element 0 becomes the reference value and element 1, when present, its type. Unlike the
		// order table, blank values are not filtered out.
		if (infAdicionalModel.getRowCount() > 0) {
			for (int i = 0; i < infAdicionalModel.getRowCount(); i++) {
				String value = infAdicionalModel.getValueAt(i, 0).toString();
				if (value != null) {
					List<String> elementos = DetallistaUtils.getElementos(value);
					if (elementos.size() > 0) {
						ReferenceIdentification referenceIdentification = new ReferenceIdentification();
						referenceIdentification.setValue(elementos.get(0).trim());
						if (elementos.size() > 1) {
							referenceIdentification.setType(elementos.get(1).trim());
						}
						listReferenceIdentification1.add(referenceIdentification);
					}
				}
			}
			additionalInformation.setListReferenceIdentification(listReferenceIdentification1);
			detallista.setAdditionalInformation(additionalInformation);
		} else {
			// With no rows, one reference is added that has type ON and no value, so
			// AdditionalInformation is always attached.
			ReferenceIdentification referenceIdentification = new ReferenceIdentification();
			referenceIdentification.setType(DETALLISTA_REFERENCE_IDENTIFICATION_TYPE);
			listReferenceIdentification1.add(referenceIdentification);
			additionalInformation.setListReferenceIdentification(listReferenceIdentification1);
			detallista.setAdditionalInformation(additionalInformation);
		}

		DeliveryNote deliveryNote = new DeliveryNote();
		if (detallistaForm.getPeticionPagoForm().getNotaEntregaForm().getFechaEntregaField().getDateChooser()
				.getDate() != null) {
			deliveryNote.setReferenceDate(
					ReceiptConstants.dateFormat.format(detallistaForm.getPeticionPagoForm().getNotaEntregaForm()
							.getFechaEntregaField().getDateChooser().getDate()));
		}
		DefaultTableModel notaEntregaModel = detallistaForm.getPeticionPagoForm().getNotaEntregaForm().getInstEspOcPanel()
				.getModelo();
		List<ReferenceIdentification> listReferenceIdentification2 = new ArrayList<>();
		// DeliveryNote is attached only when the table has rows; a chosen date alone with an empty
		// table attaches nothing. The whole column-0 string, trimmed, is the value here; it is not
		// split into elements.
		if (notaEntregaModel.getRowCount() > 0) {
			for (int i = 0; i < notaEntregaModel.getRowCount(); i++) {
				String value = notaEntregaModel.getValueAt(i, 0).toString();
				if (value != null && !value.isEmpty()) {
					ReferenceIdentification referenceIdentification = new ReferenceIdentification();
					referenceIdentification.setValue(value.trim());
					listReferenceIdentification2.add(referenceIdentification);
				}
			}
			deliveryNote.setReferenceIdentification(listReferenceIdentification2);
			detallista.setDeliveryNote(deliveryNote);
		}

		Buyer buyer = new Buyer();
		String gln = detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getGlnCField().getText()
				.trim();
		// The trimmed GLN is passed through DetallistaUtils.stringToLenght with a target of 13
		// before any emptiness check, so the check below sees the adjusted value.
		buyer.setGln(DetallistaUtils.stringToLenght(gln, 13));
		ContactInformation contactInformation = new ContactInformation();
		PersonOrDepartmentName personOrDepartmentName = new PersonOrDepartmentName();
		personOrDepartmentName.setText(
				detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getTextoField().getText().trim());
		contactInformation.setPersonOrDepartmentName(personOrDepartmentName);
		// Contact information is attached only when the trimmed name is non-empty.
		if (personOrDepartmentName.getText() != null && !personOrDepartmentName.getText().isEmpty()) {
			buyer.setContactInformation(contactInformation);
		}
		// When both the GLN and the contact are empty, the default buyer GLN replaces the empty
		// one; the buyer is attached in both branches.
		if (buyer.getGln().isEmpty() && (buyer.getContactInformation() == null
				|| buyer.getContactInformation().getPersonOrDepartmentName().getText().isEmpty())) {
			buyer.setGln(DETALLISTA_BUYER_DEFAULT_GLN);
			buyer.setContactInformation(null);
			detallista.setBuyer(buyer);
		}else {
			detallista.setBuyer(buyer);
		}

		Seller seller = new Seller();
		String gln1 = detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getGlnVendField().getText()
				.trim();
		// An empty seller GLN is replaced by "0" before the length adjustment to 13.
		gln1 = (gln1 != null && !gln1.isEmpty()) ? gln1 : "0";
		seller.setGln(DetallistaUtils.stringToLenght(gln1, 13));
		AlternatePartyIdentification alternatePartyIdentification = new AlternatePartyIdentification();
		String tipoVendBox = (String) detallistaForm.getPeticionPagoForm()
				.getCompradorVendedorEnviarForm().getTipoVendBox()
				.getSelectedItem();
		// A null or empty type selection falls back to the SELLER_ASSIGNED constant, so the
		// non-null branch below is always taken and the type goes through initField.
		tipoVendBox = (tipoVendBox != null && !tipoVendBox.isEmpty()) ? tipoVendBox
				: DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE;
		if (tipoVendBox != null) {
			alternatePartyIdentification.setType(DetallistaUtils.initField(tipoVendBox.trim()));
		}
		String idAlter = detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getIdVendField()
				.getText();
		// An empty alternate id becomes "0"; the raw text is not trimmed here, unlike the GLN.
		idAlter = (idAlter != null && !idAlter.isEmpty()) ? idAlter : "0";
		alternatePartyIdentification.setValue(idAlter);
		seller.setAlternatePartyIdentification(alternatePartyIdentification);
		if (!seller.getGln().isEmpty() || !seller.getAlternatePartyIdentification().getValue().isEmpty()) {
			detallista.setSeller(seller);
		}

		ShipTo shipTo = new ShipTo();
		String gln2 = detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getGlnEnvField().getText()
				.trim();
		// Each address field below is copied only when its trimmed text is non-empty, so blank
		// fields are left unset rather than set to "".
		shipTo.setGln(DetallistaUtils.stringToLenght(gln2, 13));
		NameAndAddress nameAndAddress = new NameAndAddress();
		if (!detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getNombreEnvField().getText().trim()
				.isEmpty()) {
			nameAndAddress.setName(detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm()
					.getNombreEnvField().getText().trim());
		}
		if (!detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCalleEnvField().getText().trim()
				.isEmpty()) {
			nameAndAddress.setStreetAddressOne(detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm()
					.getCalleEnvField().getText().trim());
		}
		if (!detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCiudadEnvField().getText().trim()
				.isEmpty()) {
			nameAndAddress.setCity(detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm()
					.getCiudadEnvField().getText().trim());
		}
		if (!detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCpField().getText().trim()
				.isEmpty()) {
			nameAndAddress.setPostalCode(
					detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCpField().getText().trim());
		}
		// The whole NameAndAddress is dropped only when all four raw fields (city, name, postal
		// code, street) are empty strings.
		if (detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCiudadEnvField().getText()
				.isEmpty()
				&& detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getNombreEnvField().getText()
						.isEmpty()
				&& detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCpField().getText()
						.isEmpty()
				&& detallistaForm.getPeticionPagoForm().getCompradorVendedorEnviarForm().getCalleEnvField().getText()
						.isEmpty()) {
			shipTo.setNameAndAddress(null);
		} else {
			shipTo.setNameAndAddress(nameAndAddress);
		}
		// An empty GLN is turned into null so that ShipTo is attached only when it has a GLN or an
		// address.
		if (shipTo.getGln().isEmpty()) {
			shipTo.setGln(null);
		}
		if (shipTo.getGln() != null || shipTo.getNameAndAddress()!= null) {
			detallista.setShipTo(shipTo);
		}

		InvoiceCreator invoiceCreator = new InvoiceCreator();
		String gln3 = detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getGlnField().getText().trim();
		// The GLN is set only when non-empty, and then adjusted to length 13.
		if (!gln3.isEmpty()) {
			invoiceCreator.setGln(DetallistaUtils.stringToLenght(gln3, 13));
		}

		AlternatePartyIdentification alternatePartyIdentificaton = new AlternatePartyIdentification();
		String tipoBox = (String) detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getTipooBox()
				.getSelectedItem();
		// The creator's alternate identification is attached only when its type, after initField,
		// is non-null and non-empty; the value may be empty.
		if (tipoBox != null) {
			alternatePartyIdentificaton.setType(DetallistaUtils.initField(tipoBox.trim()));
		}
		alternatePartyIdentificaton.setValue(
				detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getIdAltField().getText().trim());
		if (alternatePartyIdentificaton.getType() != null && !alternatePartyIdentificaton.getType().isEmpty()) {
			invoiceCreator.setAlternatePartyIdentification(alternatePartyIdentificaton);
		}

		NameAndAddress nameAndAddress1 = new NameAndAddress();
		nameAndAddress1.setPostalCode(
				detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getCpField().getText().trim());
		nameAndAddress1
				.setCity(detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getCiudad().getText().trim());
		nameAndAddress1.setStreetAddressOne(
				detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getCalleField().getText().trim());
		nameAndAddress1
				.setName(detallistaForm.getPeticionPagoForm().getCreadorFactClienteForm().getNombreField().getText().trim());
		// The address is attached when any one of the four trimmed fields has text; the others are
		// kept as empty strings.
		if (!nameAndAddress1.getPostalCode().isEmpty() || !nameAndAddress1.getCity().isEmpty()
				|| !nameAndAddress1.getStreetAddressOne().isEmpty() || !nameAndAddress1.getName().isEmpty()) {
			invoiceCreator.setNameAndAddress(nameAndAddress1);
		}

		// The creator is attached whenever a non-null type was produced, whatever its GLN or
		// address. A null type drops the creator even if a GLN was entered.
		if (alternatePartyIdentificaton != null && alternatePartyIdentificaton.getType() != null) {
			detallista.setInvoiceCreator(invoiceCreator);
		}

		List<Customs> listCustoms = new ArrayList<>();
		Customs customs = new Customs();
		// At most one Customs entry is created, and only when the client GLN field's raw text is
		// non-empty.
		if (!detallistaForm.getPeticionPagoForm().getClienteForm().getClienteForm().getGlnField().getText().isEmpty()) {
			String gln4 = detallistaForm.getPeticionPagoForm().getClienteForm().getClienteForm().getGlnField().getText().trim();
			customs.setGln(DetallistaUtils.stringToLenght(gln4, 13));
			listCustoms.add(customs);
			detallista.setCustoms(listCustoms);
		}

		List<Currency> listCurrency = new ArrayList<Currency>();
		boolean codigo = false;
		boolean function = false;
		Currency currency = new Currency();
		String codigoBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getCodigoBox()
				.getSelectedItem();
		// Currency is added only when both the ISO code and the function selections are non-null;
		// the exchange rate is optional and set only when its field has text.
		if (codigoBox != null) {
			currency.setCurreyncyISOCode(DetallistaUtils.initField(codigoBox.trim()));
			codigo = true;
		}
		if (!detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getTasaField().getText().isEmpty()) {
			currency.setRateOfChange(
					detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getTasaField().getText().trim());
		}

		List<String> listCurrencyFunction = new ArrayList<>();
		String currencyFunction = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getFuncionBox()
				.getSelectedItem();
		if (currencyFunction != null) {
			listCurrencyFunction.add(DetallistaUtils.initField(currencyFunction.trim()));
			function = true;
		}
		currency.setCurreyncyFunction(listCurrencyFunction);
		if (codigo && function == true) {
			listCurrency.add(currency);
			detallista.setCurrency(listCurrency);
		}

		PaymentTerms paymentTerms = new PaymentTerms();

		String eventosBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getEventosBox()
				.getSelectedItem();
		// Event and relation time are copied trimmed but not passed through initField, unlike the
		// other payment-term selections.
		if (eventosBox != null) {
			paymentTerms.setPaymentTermsEvent(eventosBox.trim());
		}
		String tiempoRelBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getTiempoRelBox()
				.getSelectedItem();
		if (tiempoRelBox != null) {
			paymentTerms.setPaymentTermsRelationTime(tiempoRelBox.trim());
		}
		DiscountPayment discountPayment = new DiscountPayment();
		String tipoDescBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getTipoDescBox()
				.getSelectedItem();
		if (tipoDescBox != null) {
			discountPayment.setDiscountType(DetallistaUtils.initField(tipoDescBox.trim()));
		}
		discountPayment.setPercentage(
				detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getPorcentajeField().getText().trim());
		// The discount is attached only when both its type (after initField) and the trimmed
		// percentage are non-empty.
		if (discountPayment.getDiscountType() != null && !discountPayment.getDiscountType().isEmpty() && discountPayment.getPercentage() != null && !discountPayment.getPercentage().isEmpty()) {
			paymentTerms.setDiscountPayment(discountPayment);
		}

		NetPayment netPayment = new NetPayment();
		String tipoPagBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getTipoPagBox()
				.getSelectedItem();
		// The net payment terms type is the only field that decides below whether NetPayment is
		// attached.
		if (tipoPagBox != null && !tipoPagBox.isEmpty()) {
			netPayment.setNetPaymentTermsType(DetallistaUtils.initField(tipoPagBox.trim()));
		}
		PaymentTimePeriod paymentTimePeriod = new PaymentTimePeriod();
		TimePeriodDue timePeriodDue = new TimePeriodDue();
		String periodoTiempoBox = (String) detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getPeriodoTiempoBox()
				.getSelectedItem();
		if (periodoTiempoBox != null) {
			timePeriodDue.setTimePeriod(periodoTiempoBox);
		}
		timePeriodDue.setValue(detallistaForm.getPeticionPagoForm().getMonedaTerminoPagoForm().getValueField().getText().trim());
		// TimePeriodDue is kept only when both the trimmed value and the period selection are
		// non-empty; otherwise PaymentTimePeriod stays without it and is not attached.
		if(timePeriodDue.getValue() != null && !timePeriodDue.getValue().isEmpty() && timePeriodDue.getTimePeriod() != null && !timePeriodDue.getTimePeriod().isEmpty()) {
			paymentTimePeriod.setTimePeriodDue(timePeriodDue);
		}
		if(paymentTimePeriod.getTimePeriodDue() != null) {
			netPayment.setPaymentTimePeriod(paymentTimePeriod);
		}
		if (netPayment.getNetPaymentTermsType() != null && !netPayment.getNetPaymentTermsType().isEmpty()) {
			paymentTerms.setNetPayment(netPayment);
		}
		// PaymentTerms is attached when there is a discount, or when a net payment and an event
		// are both present, or when a relation time is set. For example, a net payment type with
		// no event and no other term leaves the terms off.
		if (paymentTerms.getDiscountPayment() != null || (paymentTerms.getNetPayment() != null && paymentTerms.getPaymentTermsEvent() != null)
				|| paymentTerms.getPaymentTermsRelationTime() != null) {
			detallista.setPaymentTerms(paymentTerms);
		}

		List<AllowanceCharge> listAllowanceCharge = new ArrayList<>();
		DefaultTableModel detalleEnvioModel = detallistaForm.getPeticionPagoForm().getDetalleDelEnvioForm().getInstEspOcPanel()
				.getModelo();
		if (detalleEnvioModel.getRowCount() > 0) {
			for (int i = 0; i < detalleEnvioModel.getRowCount(); i++) {
				String value = detalleEnvioModel.getValueAt(i, 0).toString();
				if (value != null) {
					// Split with limit -1 keeps trailing empty fields, so "A-/-" gives ["A", ""]
					// rather than ["A"]. Positions: 0 special services type, 1 rate base, 2
					// allowance/charge type, 3 settlement type, 4 sequence number, 5 percentage.
					// Each row must carry all six positions, since indices up to 5 are read
					// without a length check.
					String[] listaArray = value.split("-/-", -1);
					if (listaArray.length > 0) {
						AllowanceCharge allowanceCharge = new AllowanceCharge();
						if (!listaArray[0].isEmpty()) {
							allowanceCharge.setSpecialServicesType(listaArray[0]);
						}
						MonetaryAmountOrPercentage monetaryAmountOrPercentage = new MonetaryAmountOrPercentage();
						Rate rate = new Rate();
						if (!listaArray[1].isEmpty()) {
							rate.setBase(listaArray[1]);
						}
						if (!listaArray[5].isEmpty()) {
							rate.setPercentage(listaArray[5]);
						}
						// The Rate is attached even when neither base nor percentage was filled
						// in.
						monetaryAmountOrPercentage.setRate(rate);
						allowanceCharge.setMonetaryAmountOrPercentage(monetaryAmountOrPercentage);
						if (!listaArray[2].isEmpty()) {
							allowanceCharge.setAllowanceChargeType(listaArray[2]);
						}
						if (!listaArray[3].isEmpty()) {
							allowanceCharge.setSettlementType(listaArray[3]);
						}
						if (!listaArray[4].isEmpty()) {
							allowanceCharge.setSequenceNumber(listaArray[4]);
						}
						listAllowanceCharge.add(allowanceCharge);
					}
				}
			}
			detallista.setAllowanceCharge(listAllowanceCharge);
		}

		List<LineItem> listLineItem = new ArrayList<>();
		IdComercialIdAlternativaForm idComercialForm = detallistaForm.getTabForm().getIdComercialForm();
		DscrArticuloCantidadFactForm dscArtFactForm = detallistaForm.getTabForm().getDscArtForm();
		PrecioBrutoPrecioNetoClienteForm precioForm = detallistaForm.getTabForm().getPrecioBrutoNetoClienteForm();
		LogisticaEmpaquetadoForm logForm = detallistaForm.getTabForm().getLogisticaEmpForm();
		ImpArticuloInfImpuestoForm impArtInfImp = detallistaForm.getTabForm().getImpArticuloForm();
		// The same index i selects the ConceptoBean and the row in each of the five tab forms, so
		// those forms must hold their entries in concept order.
		for (int i = 0; i < detallistaForm.getConceptoSize(); i++) {
			LineItem lineItem = new LineItem();
			ConceptoBean concepto = detallistaForm.getConceptoBean(i);

			String type = idComercialForm.getValue(i, "tipo");
			String number = idComercialForm.getValue(i, "Numero");
			String gtin = idComercialForm.getValue(i, "gtin");

			if (DetallistaUtils.isValidString(type)) {
				lineItem.setType(type);
			}
			if (DetallistaUtils.isValidString(number)) {
				lineItem.setNumber(number);
			}
			TradeItemIdentification tradeItemIdentification = new TradeItemIdentification();

			// A missing or invalid GTIN is replaced by a fixed fourteen-character string of zeros,
			// so every line carries a GTIN.
			if (DetallistaUtils.isValidString(gtin)) {
				tradeItemIdentification.setGtin(gtin);
			} else {
				tradeItemIdentification.setGtin("00000000000000");
			}
			lineItem.setTradeItemIdentification(tradeItemIdentification);

			List<AlternateTradeItemIdentification> listAlternateTradeItemIdentification = new ArrayList<>();
			List<String> listaStr = idComercialForm.getOcurrenciaList(i);
			for (int j = 0; j < listaStr.size(); j++) {
				String filaOcurrencia = listaStr.get(j);
				// Occurrence rows here give position 0 as the value and position 1 as the type.
				// Every row is added, even if both parts are invalid, and each row must split into
				// at least two parts.
				String[] listaArray = filaOcurrencia.split("-/-", -1);
				AlternateTradeItemIdentification alternateTradeItemIdentification = new AlternateTradeItemIdentification();
				if (DetallistaUtils.isValidString(listaArray[1])) {
					alternateTradeItemIdentification.setType(listaArray[1]);
				}
				if (DetallistaUtils.isValidString(listaArray[0])) {
					alternateTradeItemIdentification.setValue(listaArray[0]);
				}
				listAlternateTradeItemIdentification.add(alternateTradeItemIdentification);
			}
			lineItem.setAlternateTradeItemIdentification(listAlternateTradeItemIdentification);

			TradeItemDescriptionInformation tradeItemDescriptionInformation = new TradeItemDescriptionInformation();
			String lang = dscArtFactForm.getValue(i, "language");
			if (DetallistaUtils.isValidString(lang)) {
				tradeItemDescriptionInformation.setLanguage(lang);
			}
			String txt = dscArtFactForm.getValue(i, "texto");
			if (DetallistaUtils.isValidString(txt)) {
				tradeItemDescriptionInformation.setLongText(txt);
			} else {
				// The long text is truncated to 35 characters
				String descrString = concepto.getDescripcion();
				// A null description stays null, and one of 35 characters or fewer is kept whole;
				// only longer text is cut.
				descrString = descrString != null && descrString.length() > 35 ? descrString.substring(0, 35) : descrString;
				tradeItemDescriptionInformation.setLongText(descrString);
			}
			lineItem.setTradeItemDescriptionInformation(tradeItemDescriptionInformation);

			InvoicedQuantity invoicedQuantity = new InvoicedQuantity();
			String unit = dscArtFactForm.getValue(i, "uom");
			String cantidad = dscArtFactForm.getValue(i, "cantidad");
			if (DetallistaUtils.isValidString(unit)) {
				invoicedQuantity.setUnitOfMeasure(unit);
			} else {
				// With no unit entered, the concept's unit is used with spaces replaced by
				// underscores, so "Caja chica" becomes "Caja_chica"; the unit must be non-null on
				// this path.
				invoicedQuantity.setUnitOfMeasure(concepto.getUnidad().replace(" ", "_"));
			}
			if (DetallistaUtils.isValidString(cantidad)) {
				invoicedQuantity.setValue(cantidad);
			} else {
				// With no quantity entered, the concept's quantity is turned into a string and
				// formatted with the application's decimals.
				invoicedQuantity.setValue(DetallistaUtils.decimalFormat(concepto.getCantidad() + "", decimales));
			}
			lineItem.setInvoicedQuantity(invoicedQuantity);

			List<AditionalQuantity> listaAditionalQuantity = new ArrayList<>();
			List<String> listaStr1 = dscArtFactForm.getOcurrenciaList(i);
			for (int j = 0; j < listaStr1.size(); j++) {
				String filaOcurrencia = listaStr1.get(j);
				// Positions: 0 quantity value, 1 quantity type; rows need at least two parts.
				String[] listaArray = filaOcurrencia.split("-/-", -1);
				AditionalQuantity aditionalQuantity = new AditionalQuantity();
				if (DetallistaUtils.isValidString(listaArray[0])) {
					aditionalQuantity.setValue(listaArray[0]);
				}
				if (DetallistaUtils.isValidString(listaArray[1])) {
					aditionalQuantity.setQuantityType(listaArray[1]);
				}
				listaAditionalQuantity.add(aditionalQuantity);
			}
			lineItem.setAditionalQuantity(listaAditionalQuantity);

			GrossPrice grossPrice = new GrossPrice();
			String pbStr = precioForm.getValue(i, "montoIB");
			// Gross and net unit prices are attached only when entered; there is no fallback from
			// the concept.
			if (DetallistaUtils.isValidString(pbStr)) {
				grossPrice.setAmount(pbStr);
				lineItem.setGrossPrice(grossPrice);
			}

			NetPrice netPrice = new NetPrice();
			String pnStr = precioForm.getValue(i, "montoIN");
			if (DetallistaUtils.isValidString(pnStr)) {
				netPrice.setAmount(pnStr);
				lineItem.setNetPrice(netPrice);
			}

			AdditionalInformation additionalInformationLineItem = new AdditionalInformation();
			String tipo = precioForm.getValue(i, "tipo");
			String idref = precioForm.getValue(i, "ref");
			// Line-level additional information is created only when a type is given; the
			// reference value is optional.
			if (DetallistaUtils.isValidString(tipo)) {
				List<ReferenceIdentification> listReferenceIdentification3 = new ArrayList<>();
				ReferenceIdentification referenceIdentification = new ReferenceIdentification();
				if (DetallistaUtils.isValidString(tipo)) {
					referenceIdentification.setType(tipo);
				}
				if (DetallistaUtils.isValidString(idref)) {
					referenceIdentification.setValue(idref);
				}
				listReferenceIdentification3.add(referenceIdentification);
				additionalInformationLineItem.setListReferenceIdentification(listReferenceIdentification3);
				lineItem.setAdditionalInformation(additionalInformationLineItem);
			}

			List<CustomsItem> listCustomsLineItem = new ArrayList<>();
			List<String> clientes = precioForm.getOcurrenciaList(i);
			for (int j = 0; j < clientes.size(); j++) {
				String filaOcurrencia = clientes.get(j);
				// Positions: 0 GLN (adjusted to length 13), 1 reference date, 2 alternate party
				// type, 3 alternate party value, 4 name. Rows need five parts, and the alternate
				// party is attached when either 2 or 3 is valid.
				String[] listaArray = filaOcurrencia.split("-/-", -1);
				CustomsItem customs1 = new CustomsItem();
				if (DetallistaUtils.isValidString(listaArray[0])) {
					String gln4 = listaArray[0];
					customs1.setGln(DetallistaUtils.stringToLenght(gln4, 13));
				}
				if (DetallistaUtils.isValidString(listaArray[1])) {
					customs1.setReferenceDate(listaArray[1]);
				}
				if (DetallistaUtils.isValidString(listaArray[2]) || DetallistaUtils.isValidString(listaArray[3])) {
					AlternatePartyIdentification alternatePartyIdentification1 = new AlternatePartyIdentification();
					if (DetallistaUtils.isValidString(listaArray[2])) {
						alternatePartyIdentification1.setType(listaArray[2]);
					}
					if (DetallistaUtils.isValidString(listaArray[3])) {
						alternatePartyIdentification1.setValue(listaArray[3]);
					}
					customs1.setAlternatePartyIdentification(alternatePartyIdentification1);
				}
				if (DetallistaUtils.isValidString(listaArray[4])) {
					NameAndAddress nameAndAddress2 = new NameAndAddress();
					nameAndAddress2.setName(listaArray[4]);
					customs1.setNameAndAddress(nameAndAddress2);
				}
				listCustomsLineItem.add(customs1);
			}
			lineItem.setCustoms(listCustomsLineItem);

			LogisticUnits logisticUnits = new LogisticUnits();
			String tipoContenedor = logForm.getValue(i, "tipoContBox");
			String codigoContenedor = logForm.getValue(i, "codCont");
			// Logistic units are attached only when both the container type and the code are
			// valid.
			if (DetallistaUtils.isValidString(tipoContenedor) && DetallistaUtils.isValidString(codigoContenedor)) {
				SerialShippingContainerCode serialShippingContainerCode = new SerialShippingContainerCode();
				if (DetallistaUtils.isValidString(tipoContenedor)) {
					serialShippingContainerCode.setType(tipoContenedor);
				}
				if (DetallistaUtils.isValidString(codigoContenedor)) {
					serialShippingContainerCode.setValue(codigoContenedor);
				}
				logisticUnits.setSerialShippingContainerCode(serialShippingContainerCode);
				lineItem.setLogisticUnits(logisticUnits);
			}

			PalletInformation palletInformation = new PalletInformation();
			String tipoEmpaque = logForm.getValue(i, "tipoEmpBox");
			String descripcionEmpaque = logForm.getValue(i, "descField");
			String qty = logForm.getValue(i, "numPaqField");
			String metodo = logForm.getValue(i, "metPagoBox");
			// Pallet information requires all four of quantity, package type, description and
			// payment method to be valid; the inner checks therefore always pass once inside.
			if (DetallistaUtils.isValidString(qty) && DetallistaUtils.isValidString(tipoEmpaque)
					&& DetallistaUtils.isValidString(descripcionEmpaque) && DetallistaUtils.isValidString(metodo)) {
				if (DetallistaUtils.isValidString(qty)) {
					palletInformation.setPalletQuantity(qty);
				}
				if (DetallistaUtils.isValidString(tipoEmpaque) || DetallistaUtils.isValidString(descripcionEmpaque)) {
					Description description = new Description();
					if (DetallistaUtils.isValidString(tipoEmpaque)) {
						description.setType(tipoEmpaque);
					}
					if (DetallistaUtils.isValidString(descripcionEmpaque)) {
						description.setValue(descripcionEmpaque);
					}
					palletInformation.setDescription(description);
				}
				if (DetallistaUtils.isValidString(metodo)) {
					Transport transport = new Transport();
					transport.setMethodOfPayment(metodo);
					palletInformation.setTransport(transport);
				}
				lineItem.setPalletInformation(palletInformation);
			}

			ExtendedAttributes extendedAttributes = new ExtendedAttributes();
			String fecha = logForm.getValue(i, "fechaProd");
			String lote = logForm.getValue(i, "numLoteField");
			LotNumber lotNumber = new LotNumber();
			if (DetallistaUtils.isValidString(fecha)) {
				lotNumber.setProductionDate(fecha);
			}
			if (DetallistaUtils.isValidString(lote)) {
				lotNumber.setValue(lote);
			}
			// ExtendedAttributes and its LotNumber are attached on every line, even when neither
			// the date nor the lot is given.
			extendedAttributes.setLotNumber(lotNumber);
			lineItem.setExtendedAttributes(extendedAttributes);

			List<AllowanceChange> listAllowanceChargeItem = new ArrayList<>();
			List<String> ocurrencia = logForm.getOcurrenciaList(i);
			for (int j = 0; j < ocurrencia.size(); j++) {
				String filaOcurrencia = ocurrencia.get(j);
				// Positions: 0 special service type, 1 allowance/charge type, 2 settlement type, 3
				// sequence number, 4 percentage per unit, 5 amount per unit. Rows need six parts,
				// and the monetary part is attached when 4 or 5 is valid.
				String[] listaArray = filaOcurrencia.split("-/-", -1);
				AllowanceChange allowanceCharge = new AllowanceChange();
				if (DetallistaUtils.isValidString(listaArray[1])) {
					allowanceCharge.setAllowanceChargeTpe(listaArray[1]);
				}
				if (DetallistaUtils.isValidString(listaArray[2])) {
					allowanceCharge.setSettlementType(listaArray[2]);
				}
				if (DetallistaUtils.isValidString(listaArray[3])) {
					allowanceCharge.setSequenceNumber(listaArray[3]);
				}
				if (DetallistaUtils.isValidString(listaArray[0])) {
					allowanceCharge.setSpecialServiceType(listaArray[0]);
				}
				if (DetallistaUtils.isValidString(listaArray[5]) || DetallistaUtils.isValidString(listaArray[4])) {
					MonetaryAmountOrPercentageItem monetaryAmountOrPercentage = new MonetaryAmountOrPercentageItem();
					RatePerUnit rate = new RatePerUnit();
					if (DetallistaUtils.isValidString(listaArray[5])) {
						rate.setAmountPerUnit(listaArray[5]);
						monetaryAmountOrPercentage.setRatePerUnit(rate);
					}
					if (DetallistaUtils.isValidString(listaArray[4])) {
						monetaryAmountOrPercentage.setPercentagePerUnit(listaArray[4]);

					}
					allowanceCharge.setMonetaryAmountOrPercentage(monetaryAmountOrPercentage);
				}
				listAllowanceChargeItem.add(allowanceCharge);
			}
			lineItem.setAllowanceChange(listAllowanceChargeItem);

			List<TradeItemTaxInformation> listTradeItemTaxInformation = new ArrayList<>();
			List<String> impuestArtString = impArtInfImp.getOcurrenciaList(i);
			for (int j = 0; j < impuestArtString.size(); j++) {
				String filaOcurrencia = impuestArtString.get(j);
				// Positions: 0 tax category, 1 tax type description, 2 tax amount, 3 tax
				// percentage, 4 reference number. Rows need five parts, and the tax amount object
				// is attached when 2 or 3 is valid.
				String[] listaArray = filaOcurrencia.split("-/-", -1);
				TradeItemTaxInformation tradeItemTaxInformation = new TradeItemTaxInformation();
				if (DetallistaUtils.isValidString(listaArray[4])) {
					tradeItemTaxInformation.setReferenceNumber(listaArray[4]);
				}
				if (DetallistaUtils.isValidString(listaArray[0])) {
					tradeItemTaxInformation.setTaxCategory(listaArray[0]);
				}
				if (DetallistaUtils.isValidString(listaArray[1])) {
					tradeItemTaxInformation.setTaxTypeDescription(listaArray[1]);
				}
				if (DetallistaUtils.isValidString(listaArray[2]) || DetallistaUtils.isValidString(listaArray[3])) {
					TradeItemTaxAmount tradeItemTaxAmount = new TradeItemTaxAmount();
					if (DetallistaUtils.isValidString(listaArray[3])) {
						tradeItemTaxAmount.setTaxPercentage(listaArray[3]);
					}
					if (DetallistaUtils.isValidString(listaArray[2])) {
						tradeItemTaxAmount.setTaxAmount(listaArray[2]);
					}
					tradeItemTaxInformation.setTradeItemTaxAmount(tradeItemTaxAmount);
				}

				listTradeItemTaxInformation.add(tradeItemTaxInformation);
			}
			lineItem.setTradeItemTaxInformation(listTradeItemTaxInformation);

			TotalLineAmount totalLineAmount = new TotalLineAmount();
			String impBruto = impArtInfImp.getValue(i, "montoIB");
			String impNeto = impArtInfImp.getValue(i, "montoIN");
			GrossPrice grossAmount = new GrossPrice();
			// A missing gross line amount falls back to the concept's importe formatted with the
			// application's decimals, while a missing net amount becomes the literal "0".
			if (DetallistaUtils.isValidString(impBruto)) {
				grossAmount.setAmount(impBruto);
			} else {
				grossAmount.setAmount(DetallistaUtils.decimalFormat(concepto.getImporte() + "", decimales));
			}
			totalLineAmount.setGrossAmount(grossAmount);

			NetPrice netAmount = new NetPrice();
			if (DetallistaUtils.isValidString(impNeto)) {
				netAmount.setAmount(impNeto);
			} else {
				netAmount.setAmount("0");
			}
			totalLineAmount.setNetAmount(netAmount);
			lineItem.setTotalLineAmount(totalLineAmount);

			listLineItem.add(lineItem);
		}
		detallista.setLineItem(listLineItem);

		TotalAmount totalAmount = new TotalAmount();
		// The form's total amount field is written back only when it is empty, using the cleaned
		// argument. For example, "$ 1,234.5" becomes "1234.5" before formatting, and later calls
		// reuse whatever the field then holds.
		if (detallistaForm.getPeticionPagoForm().getMontoTotalCargoDescForm().getMontoField().getText().isEmpty()) {
			detallistaForm.getPeticionPagoForm().getMontoTotalCargoDescForm().getMontoField()
					.setText(DetallistaUtils.decimalFormat(totalAmountCantidad, decimales));
		}
		totalAmount.setAmount(detallistaForm.getPeticionPagoForm().getMontoTotalCargoDescForm().getMontoField().getText().trim());
		detallista.setTotalAmount(totalAmount);

		List<TotalAllowanceCharge> lineTotalAllowanceCharge = new ArrayList<>();
		DefaultTableModel cargoDescuentoModel = detallistaForm.getPeticionPagoForm().getMontoTotalCargoDescForm()
				.getTotalCargoOcPanel().getModelo();
		if (cargoDescuentoModel.getRowCount() > 0) {
			for (int i = 0; i < cargoDescuentoModel.getRowCount(); i++) {
				String value = cargoDescuentoModel.getValueAt(i, 0).toString();
				if (value != null) {
					// Positions: 0 allowance or charge type, always set even if empty; 1 special
					// services type; 2 amount. Each row must split into at least three parts.
					String[] listaArray = value.split("-/-", -1);
					if (listaArray != null && listaArray.length > 0) {
						TotalAllowanceCharge totalAllowanceCharge = new TotalAllowanceCharge();
						totalAllowanceCharge.setAllowanceOrChargeType(listaArray[0]);
						if (listaArray[1] != null && !listaArray[1].isEmpty()) {
							totalAllowanceCharge.setSpecialServicesType(listaArray[1]);
						}
						if (listaArray != null && !listaArray[2].isEmpty()) {
							totalAllowanceCharge.setAmount(listaArray[2]);
						}
						lineTotalAllowanceCharge.add(totalAllowanceCharge);
					}
				}
			}
			detallista.setTotalAllowanceCharge(lineTotalAllowanceCharge);
		}
		return detallista;
	}

	/**
	 * Builds a Detallista that uses fixed constants for every part except the order references and
	 * the total. Each entry of ordenDeCompra becomes one reference of type ON, so an empty list
	 * leaves an empty reference list, and the reference date is the current date formatted with
	 * ReceiptConstants.dateFormat.
	 */
	public static Detallista getDetallistaOrdenDeCompra(List<String> ordenDeCompra, String totalAmount) {

		Detallista detallista;
		detallista = new Detallista();

		detallista.setType(DETALLISTA_TYPE);
		detallista.setContentVersion(DETALLISTA_CONTENT_VERSION);
		detallista.setDocumentStructureVersion(DETALLISTA_DOCUMENT_STRUCTURE_VERSION);
		detallista.setDocumentStatus(DETALLISTA_DOCUMENT_STATUS);
		detallista.setRequestForPaymentIdentification(new RequestForPaymentIdentification());
		detallista.getRequestForPaymentIdentification().setEntityType(DETALLISTA_REQUEST_FOR_PAYMENT_IDENTIFICATION_ENTITY_TYPE);
		List<SpecialInstruction> listSpecialInstruction = new ArrayList<>();
		SpecialInstruction specialInstruction = new SpecialInstruction();
		specialInstruction.setCode(DETALLISTA_SPECIAL_INSTRUCTION_CODE);
		specialInstruction.setText(DETALLISTA_SPECIAL_INSTRUCTION_TEXT);
		listSpecialInstruction.add(specialInstruction);
		detallista.setListSpecialInstruction(listSpecialInstruction);
		detallista.setOrderIdentification(new OrderIdentification());
		List<ReferenceIdentification> listReferenceIdentification = new ArrayList<>();
		for (int i = 0; i < ordenDeCompra.size(); i++) {
			ReferenceIdentification referenceIdentification = new ReferenceIdentification();
			referenceIdentification.setType(DETALLISTA_REFERENCE_IDENTIFICATION_TYPE);
			referenceIdentification.setValue(ordenDeCompra.get(i));
			listReferenceIdentification.add(referenceIdentification);
		}
		detallista.getOrderIdentification().setListReferenceIdentification(listReferenceIdentification);
		Date fechaCreacion = new Date();
		String fecha = ReceiptConstants.dateFormat.format(fechaCreacion);
		detallista.getOrderIdentification().setReferenceDate(fecha);
		detallista.setAdditionalInformation(new AdditionalInformation());
		List<ReferenceIdentification> listReferenceIdentificationAbc = new ArrayList<>();
		// Additional information carries a single reference with the ATZ type and no value.
		ReferenceIdentification referenceIdentification = new ReferenceIdentification();
		referenceIdentification.setType(DETALLISTA_ADDITIONAL_INFORMATION_REFERENCE_IDENTIFICATION_TYPE);
		listReferenceIdentificationAbc.add(referenceIdentification);
		detallista.getAdditionalInformation().setListReferenceIdentification(listReferenceIdentificationAbc);
		detallista.setBuyer(new Buyer());
		detallista.getBuyer().setGln(DETALLISTA_BUYER_DEFAULT_GLN);
		detallista.setSeller(new Seller());
		detallista.getSeller().setGln(DETALLISTA_SELLER_DEFAULT_GLN);
		AlternatePartyIdentification alternatePartyIdentification = new AlternatePartyIdentification();
		alternatePartyIdentification.setType(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE);
		alternatePartyIdentification.setValue(DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE_TEXT);
		detallista.getSeller().setAlternatePartyIdentification(alternatePartyIdentification);
		// The total is cleaned the same way as in getDetallista and then parsed as a double, so
		// text that is still not numeric after cleaning throws NumberFormatException. "$ 1,234.5"
		// becomes 1234.5 and is written as "1234.50".
		totalAmount = totalAmount.replace(" ", "");
		totalAmount = totalAmount.replace("$", "");
		totalAmount = totalAmount.replace(",", "");
		detallista.setTotalAmount(new TotalAmount());
		double totalAmountCantidad = Double.parseDouble(totalAmount);
		DecimalFormat decimal = new DecimalFormat(DECIMAL_FORMAT_2_DECIMALES);
		detallista.getTotalAmount().setAmount(decimal.format(totalAmountCantidad));
		return detallista;
	}

	/**
	 * Builds a version 1.1 Donatarias from the arguments as given. leyenda must be non-null; it is
	 * set only when non-empty, so an empty legend leaves the field unset.
	 */
	public static Donatarias getDonatariasV11(String noAutorizacion, String fechaAutorizacion, String leyenda) {
		Donatarias donataria = new Donatarias();
		donataria.setVersion("1.1");
		donataria.setFechaAutorizacion(fechaAutorizacion);
		donataria.setNoAutorizacion(noAutorizacion);
		if (!leyenda.isEmpty()) {
			donataria.setLeyenda(leyenda);
		}
		return donataria;
	}

	/**
	 * Same as getDonatariasV11 but for the version 1.0 Donatarias type, with the same non-null
	 * requirement on leyenda.
	 */
	public static com.elrorex.complementos.donat.Donatarias getDonatarias(String noAutorizacion, String fechaAutorizacion, String leyenda) {
		com.elrorex.complementos.donat.Donatarias donataria = new com.elrorex.complementos.donat.Donatarias();
		donataria.setVersion("1.0");
		donataria.setFechaAutorizacion(fechaAutorizacion);
		donataria.setNoAutorizacion(noAutorizacion);
		if (!leyenda.isEmpty()) {
			donataria.setLeyenda(leyenda);
		}
		return donataria;
	}

	/**
	 * Wraps the given list in a LeyendasFiscales with no filtering or checks, so an empty or null
	 * list is stored as passed.
	 */
	public static LeyendasFiscales getLeyendaFiscal(List<Leyenda> listaLeyendaFiscal) {
		LeyendasFiscales leyendasFiscales = new LeyendasFiscales();
		leyendasFiscales.setListaLeyendas(listaLeyendaFiscal);
		return leyendasFiscales;
	}

}
