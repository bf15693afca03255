/*
 * Builds and paints the breakdown rows of the receipt screen, and turns captured tax and discount
 * data into beans for the XML and cut reports. getDesglose, getDesglosePersonalizado and
 * getDesgloseEspecial each clear the shared breakdown list held by ReceiptApplicationInit. Each
 * then fills it with DesgloseBean rows made by agregaElementoDesglose and ends by calling
 * pintaDesglose, which redraws ReceiptForm's breakdown panel from that list. Tax maps are keyed by
 * "NAME-rate" strings, and the get...Bean and get...Desglose methods split those keys into bean
 * fields or sum and format the beans held in a DesgloseCorteBean. The concept helpers read from
 * and reset the singleton ReceiptForm and its sub-forms, so they work on whatever the screen holds
 * at the time of the call.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.DesglosePersonalizadoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DescuentoGlobalBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.IEPSBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.ImpuestosRetenidosBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.ImpuestosTrasladadosBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesData;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.ParteForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.text.textfield.BITRoundTextField;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.InformacionAduanera;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.cfdi.comprobante.Retenciones;
import com.elrorex.cfdi.comprobante.Traslados;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptFormUtils {
	
	/**
	 * Shared logger; in this class only getUTF8String writes to it.
	 */
	protected static Logger log = LogManager.getLogger(ReceiptFormUtils.class.getName());
	/**
	 * pintaDesglose matches row names against these two exactly to give total rows the totals font
	 * and a 19-pixel height. getDesglose also uses TOTAL as the name of its closing row.
	 */
	private static final String TOTAL = "TOTAL";
	private static final String NETO_A_PAGAR = "Neto a pagar";
	/**
	 * clearConcepto compares this with the selected item of the IVA list combo to decide whether
	 * the local IVA field is put back on the concept line.
	 */
	private static final String RECEIPT_APPLICATION_INIT_IMPUESTO_CPTO = "Cpto";
	/**
	 * getDesglose and getDesglosePersonalizado compare the receiver RFC with this value. When the
	 * receiver field holds it and the global-sale radio is off, the subtotal and tax sections are
	 * left out of the breakdown.
	 */
	private static final String XAXX010101000 = "XAXX010101000";		
	/**
	 * Tax-name prefixes used in the "NAME-rate" map keys. The IEPS value also selects the IEPS
	 * branch of imprimeTraslados.
	 */
	private static final String FACTURA_DESGLOSE_IEPS = "IEPS";
	private static final String FACTURA_DESGLOSE_IVA = "IVA";
	/**
	 * These labels are read from the language bundle once, when the class is initialized, so later
	 * changes to the bundle don't reach them.
	 */
	private static final String FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO = BundleLanguage.getBundleMessage("factura.desglose.nombre.personalizado");
	private static final String FACTURA_DESGLOSE_IMPORTE = BundleLanguage.getBundleMessage("factura.desglose.importe"); // $NON-NLS-1$
	private static final String FACTURA_DESGLOSE_DESCUENTO = BundleLanguage.getBundleMessage("factura.desglose.descuento"); // $NON-NLS-1$
	private static final String FACTURA_DESGLOSE_SUBTOTAL = BundleLanguage.getBundleMessage("factura.desglose.subtotal"); // $NON-NLS-1$
	private static final String FACTURA_DESGLOSE_SUBTOTAL_IEPS = BundleLanguage.getBundleMessage("factura.desglose.subtotal.ieps"); // $NON-NLS-1$
	
	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");
	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");
	private static final String LOGGER_ERROR_STRING_TO_UTF8_STRING = BundleLanguage.getBundleMessage("logger.error.string.to.utf.string");
	
	/**
	 * Metodo que pinta el desglose en el panel
	 * 
	 * @param listaDesglose Lista con los desgloses
	 */
	public static void pintaDesglose(List<DesgloseBean> listaDesglose) {
		
		// Every call empties the panel and adds one row per bean in list order, so the list alone
		// decides what is shown; an empty list leaves the panel blank.
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
	
		receiptForm.getDesglosePanel().removeAll();
	
	
		for (DesgloseBean desgloseBean : listaDesglose) {
			JLabel leyendaLabel = new JLabel();
			JLabel cantidadLabel = new JLabel();
	
			// The name is compared exactly, so only rows named TOTAL or "Neto a pagar" get the
			// totals font. Every other name gets the normal font, including a translated version
			// of those words.
			if (desgloseBean.getNombre().equals(TOTAL) || desgloseBean.getNombre().equals(NETO_A_PAGAR)) {
				leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
				cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
	
			} else {
				leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
			}
			leyendaLabel.setText(desgloseBean.getNombre());
			cantidadLabel.setText(desgloseBean.getValor());
	
			// The name sits on the left and the amount on the right of a fixed 220x19 box, which
			// keeps amounts right-aligned from row to row.
			BIWhitePanel contenedor = new BIWhitePanel();
			contenedor.setPreferredSize(new Dimension(220, 19));
			contenedor.setLayout(new BorderLayout());
	
			contenedor.add(leyendaLabel, BorderLayout.WEST);
			contenedor.add(cantidadLabel, BorderLayout.EAST);
	
			BIWhitePanel desgloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			// Personalized rows put the bean's editable name field between two 10-pixel spacers.
			// Other rows fill that space with a single 248-pixel spacer, so the amount box still
			// lands in the same column.
			if (desgloseBean.isPersonalizado()) {
				
				desgloPanel.add( new BIWhitePanel(), "width 10:10:10, height 0:0:0");
				desgloPanel.add(desgloseBean.getCampoPersonalizado(),"width 220:220:220");
				desgloPanel.add( new BIWhitePanel(), "width 10:10:10, height 0:0:0");
				
				
				
			} else {
				desgloPanel.add( new BIWhitePanel(), "width 248:248:248, height 0:0:0");
				
			}
	
			desgloPanel.add(contenedor, "wrap");
	
			// Total rows get a fixed 19-pixel height and all other rows 17, matching the font
			// chosen above.
			if ((desgloseBean.getNombre().equals(TOTAL) || desgloseBean.getNombre().equals(NETO_A_PAGAR))){
				receiptForm.getDesglosePanel().add(desgloPanel, "height 19:19:19, wrap");
	
			} else {
				receiptForm.getDesglosePanel().add(desgloPanel, "height 17:17:17, wrap");
	
			}
		}
	
		// The panel is repainted after the rebuild so the removed rows are no longer drawn.
		receiptForm.getDesglosePanel().repaint();
	}

	/**
	 * Metodo para agregar un elemento al desglose
	 * 
	 * @param leyenda Titulo del elemento a agregar
	 * @param cantidad Valor del elemento a agregar
	 */
	public static DesgloseBean agregaElementoDesglose(String leyenda, String cantidad, boolean isPersonalizado, FocusListener textoPersonalizadoListener) {
	
		// Each call creates a fresh bean and a fresh text field, so no two rows share a component.
		// pintaDesglose shows that field only when isPersonalizado is true.
		DesgloseBean desgloseBean = new DesgloseBean();
	
		desgloseBean.setNombre(leyenda);
		desgloseBean.setValor(cantidad);
		// The field shows the bundle placeholder text and is given a JTextFieldMaxProp document
		// built with 255.
		BITRoundTextField campoPersonalizado = new BITRoundTextField(FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO);
		campoPersonalizado.setDocument(new JTextFieldMaxProp(255));
		desgloseBean.setCampoPersonalizado(campoPersonalizado);
		desgloseBean.setPersonalizado(isPersonalizado);
	
		return desgloseBean;
	}

	/**
	 * Metodo que pinta todos los traslados en el desglose
	 * 
	 * @param impuesto Identificador del impuesto que se va a pintar
	 * @param imprime Boolean para decidir si imprime
	 * @param traslados Mapa con los traslados
	 * @param comprobanteForm Formulario con los datos del comprobante
	 */
	private static List<DesgloseBean> imprimeTraslados(String impuesto, boolean imprime, HashMap<String, BigDecimal> traslados, ComprobanteForm comprobanteForm, FocusListener textoPersonalizadoListener) {
		// The traslados map has keys such as "IVA-16.0000" and amounts as values. When impuesto is
		// IEPS, only keys with that prefix are listed. Otherwise the fixed IVA rates come first,
		// followed by the taxes that are neither IVA nor IEPS.
		List<DesgloseBean> desgloseTraslados = new ArrayList<DesgloseBean>();
	
		// currencyFormat follows the configured precision. currencyFormat2Decimal is a fixed
		// two-decimal money format, used below for the non-IVA taxes.
		DecimalFormat currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		DecimalFormat currencyFormat2Decimal = ReceiptConstants.formatoMoneda;
		int decimales =  ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
	
		// The fixed IVA keys are looked up directly, so their rows always appear in the order 16,
		// 11, exempt, 0, 5, whatever order the map iterates in.
		String keyIva16 = "IVA-16.0000";
		String keyIva11 = "IVA-11.0000";
		String keyIvaExento = "IVA-Exento";
		String keyIva0 = "IVA-0.0000";
		String keyIva5 = "IVA-5.0000";
	
	
	
		if (!impuesto.equals(FACTURA_DESGLOSE_IEPS)) {
	
			BigDecimal iva16 = traslados.get(keyIva16);
			BigDecimal iva11 = traslados.get(keyIva11);
			boolean ivaExento = traslados.containsKey(keyIvaExento);
			BigDecimal iva0 = traslados.get(keyIva0);
			BigDecimal iva5 = traslados.get(keyIva5);
			
	
			if (iva16 != null) {
	
				// Label example: "IVA-16.0000" becomes "IVA 16.0000" and then "IVA (16%):". The
				// amount is cut down to the configured decimals, not rounded: 160.4567 with 2
				// decimals gives 160.45 before trunca and formatting.
				desgloseTraslados.add(agregaElementoDesglose(keyIva16.replaceAll("-", " ").replace("16.0000", "(16%):"), currencyFormat.format(ReceiptUtils.trunca(iva16.setScale(decimales, BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
	
			}
	
			if (iva11 != null) {
				desgloseTraslados.add(agregaElementoDesglose(keyIva11.replaceAll("-", " ").replace("11.0000", "(11%):"), currencyFormat.format(ReceiptUtils.trunca(iva11.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
			}
	
			
			// An exempt entry has no amount to show, so it is listed whenever its key is present,
			// with "---" as the value.
			if (ivaExento) {
				desgloseTraslados.add(agregaElementoDesglose(keyIvaExento.replaceAll("-", " "), "---", true, textoPersonalizadoListener));
			}
			
			// The 0% and 5% amounts are formatted as stored, without the scale cut applied to the
			// 16% and 11% amounts.
			if (iva0 != null) {
				desgloseTraslados.add(agregaElementoDesglose(keyIva0.replaceAll("-", " ").replace("0.0000", "(0%):"), currencyFormat.format(iva0), true, textoPersonalizadoListener));
			}
			
			if (iva5 != null) {
				desgloseTraslados.add(agregaElementoDesglose(keyIva5.replaceAll("-", " ").replace("5.0000", "(5%):"), currencyFormat.format(iva5), true, textoPersonalizadoListener));
			}
			
			
			// Second pass for the other transferred taxes. HashMap iteration order is not defined,
			// so the order of these rows can change between runs. Every key read here must contain
			// "-", or substring throws.
			for (Iterator<?> it = traslados.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
	
				if (!((String) e.getKey()).equals("IVA Exento")) {
	
	
					String llave = (String) e.getKey();
	
					String leyenda = (String) e.getKey();
	
					String imp = llave.substring(0, llave.indexOf("-"));
	
					// Prefixes IVA and IEPS are skipped here because the fixed lookups above and
					// the IEPS branch already show them.
					if (!imp.equals("IVA") && !imp.equals(FACTURA_DESGLOSE_IEPS)) {
	
						BigDecimal val = (BigDecimal) e.getValue();
	
						// These taxes always use 2 decimals and are cut down, not rounded: 12.349
						// gives 12.34.
						desgloseTraslados.add(agregaElementoDesglose(leyenda.replaceAll("-", " "), currencyFormat2Decimal.format(ReceiptUtils.trunca(val.setScale(2, BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
	
					}
	
				}
	
			}
	
		} else {
	
			// IEPS branch. Keys without "-" are skipped. Matching keys keep their rate in the
			// label: "IEPS-0.0800" is shown as "IEPS 0.0800", with its amount cut to the
			// configured decimals.
			for (Iterator<?> it = traslados.entrySet().iterator(); it.hasNext();) {
	
				Map.Entry e = (Map.Entry) it.next();
	
				String llave = (String) e.getKey();
	
				int posicionGuion = llave.indexOf("-");
	
				if (posicionGuion > -1) {
					String leyenda = (String) e.getKey();
	
					String imp = llave.substring(0, llave.indexOf("-"));
	
					if (imp.equals(impuesto)) {
						BigDecimal val = (BigDecimal) e.getValue();
						desgloseTraslados.add(agregaElementoDesglose(leyenda.replaceAll("-", " "), currencyFormat.format(ReceiptUtils.trunca(val.setScale(decimales, BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
	
					}
	
				}
	
			}
	
		}
	
		return desgloseTraslados;
	
	}
	
	/**
	 * 
	 * Metodo que imprime las retenciones en el desglose
	 * 
	 * @param retenciones Mapa que contiene las retenciones actuales
	 * @param comprobanteForm Formulario con los datos del comprobante
	 * 
	 */
	private static List<DesgloseBean> imprimeRetenciones(HashMap<String, BigDecimal> retenciones, ComprobanteForm comprobanteForm, FocusListener textoPersonalizadoListener) {
		
		int decimales =  ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
	
		List<DesgloseBean> desgloseRetenciones = new ArrayList<DesgloseBean>();
	
		DecimalFormat currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		DecimalFormat currencyFormat2Decimal = ReceiptConstants.formatoMoneda;
		DecimalFormat currencyFormat1Decimal = ReceiptConstants.formatoMonedaDecimal;
	
	
	
		// Keys have the form "NAME-rate" and each one must contain "-". Federal names (Ret IVA,
		// ISR, ISF) get a short label and the configured precision. Any other retention keeps its
		// key as the label, with dashes turned into spaces.
		for (Iterator<?> it = retenciones.entrySet().iterator(); it.hasNext();) {
	
			Map.Entry e = (Map.Entry) it.next();
	
	
			String llave = (String) e.getKey();
	
			String leyenda = (String) e.getKey();
	
			String imp = llave.substring(0, llave.indexOf("-"));
	
			BigDecimal importeRetencion = (BigDecimal) e.getValue();
			
			if ((imp.equals("Ret IVA") || imp.equals("ISR") || imp.equals("ISF"))) {
				// Label examples: "Ret IVA-10.6667" loses "Ret " and its rate, giving "IVA
				// Retenido". "ISR-10.0000" gives "ISR Retenido". "ISF-4.0000" gives "ISF
				// Retenido", which is then replaced by "Retención Flete".
				String leyenda2 = leyenda.replace("Ret ", "");
	
				String elemento = leyenda2.substring(0, leyenda2.indexOf("-"))
						+ " Retenido";
	
				if (elemento.equals("ISF Retenido")) {
					elemento = "Retenci\u00f3n Flete";
				}
				
				desgloseRetenciones.add(agregaElementoDesglose(elemento, currencyFormat.format(ReceiptUtils.trunca(importeRetencion.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
	
			} else {
				// Non-federal retentions use 1 decimal only when the configured precision is 1,
				// and 2 decimals in every other case. Both are cut down, not rounded: 7.56 at 1
				// decimal gives 7.5.
				if (decimales == 1){
					desgloseRetenciones.add(agregaElementoDesglose(leyenda.replaceAll("-", " "), currencyFormat1Decimal.format(ReceiptUtils.trunca(importeRetencion.setScale(1, BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
				 
				}else{
					desgloseRetenciones.add(agregaElementoDesglose(leyenda.replaceAll("-", " "), currencyFormat2Decimal.format(ReceiptUtils.trunca(importeRetencion.setScale(2, BigDecimal.ROUND_DOWN).doubleValue())), true, textoPersonalizadoListener));
	
				}
			}
	
		}
	
		return desgloseRetenciones;
	}
	
	/**
	 * El método agrega al panel de cobro todos los importes que se utilizan en el
	 * proceso de la factura
	 * 
	 * @param facturaCalculos,
	 *            objeto con los catalculos y datos ingresados al momento de
	 *            generar el concepto
	 * @param textoPersonalizadoListener
	 * 
	 */
	public static void getDesglose(FacturaCalculos facturaCalculos,FocusListener textoPersonalizadoListener, String titulo) {
	
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit
				.getReceiptApplicationInitInstance();
	
		DecimalFormat currencyFormat = ReceiptApplication.getInstance()
				.getDecimalFormat().getCurrenciFormat();	
	
		
		// Only the payroll receipt title takes the net-pay branch, and every other title builds the
		// invoice breakdown.
		if(!titulo.trim().equals(BundleLanguage.getBundleMessage(ReceiptConstants.SUBMENU_RECIBO_NOMINA))) {
		
			// The shared list is created on first use and cleared on every call, so each call
			// rebuilds the whole breakdown from scratch.
			if (receiptApplicationInit.getDesglose() == null)
				receiptApplicationInit.setDesglose(new ArrayList<>());
			
			receiptApplicationInit.getDesglose().clear();
	
			ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
	
			ComprobanteForm comprobanteForm = ComprobanteForm
					.getComprobanteFormInstance();
	
			// When the RFC field is empty, its background description is used instead, so the RFC
			// test further down always has a value to compare.
			String rfcReceptor = "";
			// Obtenemos el RFC del Receptor para continuar
			if (!receiptForm.getRfcField().getText().isEmpty())
				rfcReceptor = receiptForm.getRfcField().getText().trim();
			else
				rfcReceptor = receiptForm.getRfcField().getBackGroundDesc();
	
			// Imprimimos el importe
			String leyenda = "";
			// Rows are appended in display order: importe, per-line discounts, global discount,
			// then subtotal and taxes, an optional deduction block, and finally the total.
			if (facturaCalculos.getImporteTotal() != null) {
				leyenda = currencyFormat.format(facturaCalculos.getImporteTotal());
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(FACTURA_DESGLOSE_IMPORTE, leyenda, true, textoPersonalizadoListener));
			}
	
			// Imprimimos los descuentos que apliquen
			for (int i = 0; i < receiptApplicationInit.getListaDescuentos().size(); i++) {
	
				DescuentoBean descuentoBean = receiptApplicationInit
						.getListaDescuentos().get(i);
	
				// Only discounts whose amount field validates are listed. Their amount text is
				// shown after "$ " exactly as typed, without reformatting, and these rows are not
				// personalizable.
				if (descuentoBean.getDescuentoField().isValidateComponent()) {
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(getUTF8String(descuentoBean.getMotivoDescuentoField().getText()),
									"$ " + descuentoBean.getDescuentoField().getText(), false, textoPersonalizadoListener));
				}
	
			}
	
			// Imprimimos el descuento
			if (facturaCalculos.getDescuentoGlobalFactura() != null) {
	
				leyenda = currencyFormat.format(facturaCalculos
						.getDescuentoGlobalFactura());
	
				receiptApplicationInit.getDesglose().add(
						agregaElementoDesglose(FACTURA_DESGLOSE_DESCUENTO, leyenda, true, textoPersonalizadoListener));
	
			}
	
			// Validamos que el RFC no sea genérico para la factura, si es
			// diferente de genérico se imprime el subtotal
			if (!rfcReceptor.equals(XAXX010101000)
					|| (receiptForm.getVentaGlobalRadio().isSelected() && rfcReceptor
							.equals(XAXX010101000))) {
	
				// Imprimimos el subtotal
				if (facturaCalculos.getSubtotalTotal() != null) {
					leyenda = currencyFormat.format(facturaCalculos
							.getSubtotalTotal());
					receiptApplicationInit.getDesglose().add(
							agregaElementoDesglose(FACTURA_DESGLOSE_SUBTOTAL, leyenda, true,
									textoPersonalizadoListener));
	
				}
	
				// The IEPS rows and the IEPS subtotal go between the subtotal and the IVA rows.
				// getSubtotalIepsTotal must be non-null here, because it is formatted directly.
				if (facturaCalculos.isIeps()) {
	
					List<DesgloseBean> listaTraslados = imprimeTraslados(FACTURA_DESGLOSE_IEPS, true,
							facturaCalculos.getTraslados(), comprobanteForm, textoPersonalizadoListener);
	
					receiptApplicationInit.getDesglose().addAll(listaTraslados);
	
					leyenda = currencyFormat.format(facturaCalculos.getSubtotalIepsTotal());
	
					receiptApplicationInit.getDesglose().add(
							agregaElementoDesglose(FACTURA_DESGLOSE_SUBTOTAL_IEPS, leyenda, true, textoPersonalizadoListener));
	
				}
	
				// Imprimimos los impuestos trasladados
				List<DesgloseBean> listaTraslados = imprimeTraslados(
						FACTURA_DESGLOSE_IVA, false, facturaCalculos.getTraslados(), comprobanteForm, textoPersonalizadoListener);
	
				receiptApplicationInit.getDesglose().addAll(listaTraslados);	
	
	
				// Imprimios las retenciones
				List<DesgloseBean> listaRetenciones = imprimeRetenciones(
						facturaCalculos.getRetenciones(), comprobanteForm, textoPersonalizadoListener);
	
				receiptApplicationInit.getDesglose().addAll(listaRetenciones);
	
			}
	
			// getDeduccionCuentaOrden must be non-null. When it is positive, an extra TOTAL row
			// holding getTotalDeduccionCuentaOrden is added before the deduction row, and the
			// closing TOTAL row still follows, so two rows named TOTAL appear.
			if (facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0) {
	
				int decimales =  ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
				DecimalFormat currencyFormat2Decimal = ReceiptConstants.formatoMoneda;
				DecimalFormat currencyFormat1Decimal = ReceiptConstants.formatoMonedaDecimal;
	
				
				leyenda = currencyFormat.format(facturaCalculos.getTotalDeduccionCuentaOrden());			
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(TOTAL, leyenda, true, textoPersonalizadoListener));
	
	
				
				// The deduction uses the 1-decimal format only when the configured precision is 1,
				// and the 2-decimal format otherwise.
				if (decimales == 1) {
					leyenda = currencyFormat1Decimal.format(facturaCalculos.getDeduccionCuentaOrden());
				} else {
					leyenda = currencyFormat2Decimal.format(facturaCalculos.getDeduccionCuentaOrden());
				}
				
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose("Deducci\u00f3n", leyenda, true, textoPersonalizadoListener));
	
			}
	
			// siempre se imprime el total
			leyenda = currencyFormat.format(facturaCalculos.getGranTotal());
			// The closing total row is added in every case and is not personalizable.
			receiptApplicationInit.getDesglose().add(
					agregaElementoDesglose(TOTAL, leyenda, false, textoPersonalizadoListener));
		
		} else { // Recibos de Nomina
			
			if (receiptApplicationInit.getDesglose() == null)
				receiptApplicationInit.setDesglose(new ArrayList<DesgloseBean>());
			
			receiptApplicationInit.getDesglose().clear();
			
			// Each total field counts as 0 when empty, and non-empty text must parse as a double
			// or parseDouble throws. Example: perceptions of 1000 exempt and 500 taxed, with
			// deductions of 100 and 50, give a net of 1350.
			double percepcionExenta = 0.0;
			double percepcionGravado = 0.0;
			double deduccionExenta = 0.0;
			double deduccionGravado = 0.0;
			double total = 0.0;
		
			if(!ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField().getText().isEmpty())
				percepcionExenta = Double.parseDouble(ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField().getText().trim());
			
			if(!ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField().getText().isEmpty())
				percepcionGravado = Double.parseDouble(ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField().getText().trim());
			
			if(!ReceiptForm.getReceiptFormInstance().getDeduccionTotalExentoField().getText().isEmpty())
				deduccionExenta = Double.parseDouble(ReceiptForm.getReceiptFormInstance().getDeduccionTotalExentoField().getText().trim());
			
			if(!ReceiptForm.getReceiptFormInstance().getDeduccionTotalGravadoField().getText().isEmpty())
				deduccionGravado = Double.parseDouble(ReceiptForm.getReceiptFormInstance().getDeduccionTotalGravadoField().getText().trim());
			
			total = percepcionExenta + percepcionGravado - deduccionExenta - deduccionGravado;
			
			String leyenda = currencyFormat.format(total);
			
			// The label comes from the bundle key "Neto a pagar". pintaDesglose styles the row as
			// a total only when the returned text equals NETO_A_PAGAR.
			receiptApplicationInit.getDesglose().add(agregaElementoDesglose(BundleLanguage.getBundleMessage("Neto a pagar"), leyenda, false, textoPersonalizadoListener));
		}
	
		// Both branches end here and paint whatever the shared list now holds.
		pintaDesglose(receiptApplicationInit.getDesglose());
		
	}
	
	/**
	 * El método agrega al panel de cobro todos los importes que se 
	 * utilizaron del formulario de desglose personalizado
	 * 
	 * @param facturaCalculos,
	 *            objeto
	 * @param textoPersonalizadoListener
	 */
	public static void getDesglosePersonalizado(FacturaCalculos facturaCalculos,FocusListener textoPersonalizadoListener) {
		// Amounts come from the DesgloseForm singleton. facturaCalculos is consulted only to
		// decide whether the importe, global discount, subtotal and IEPS sections apply.
		DesgloseForm desglose = DesgloseForm.getDesgloseFormInstance(null);
		
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
		if (receiptApplicationInit.getDesglose() == null)
			receiptApplicationInit.setDesglose(new ArrayList<DesgloseBean>());
		receiptApplicationInit.getDesglose().clear();
		DecimalFormat currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		DecimalFormat currencyFormat2Decimal = ReceiptConstants.formatoMoneda;
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ComprobanteForm.getComprobanteFormInstance();
		String rfcReceptor = "";
		
		// Obtenemos el RFC del Receptor para continuar
		if (!receiptForm.getRfcField().getText().isEmpty())
			rfcReceptor = receiptForm.getRfcField().getText().trim();
		else
			rfcReceptor = receiptForm.getRfcField().getBackGroundDesc();

		//Ver si hay iva 5%
		boolean iva5Existe = false;
		//Variable para agregar elemento al desglose
		String leyenda = "";
		
		// iva5Existe becomes true when any federal transfer whose label lacks "IEPS" has the rate
		// text exactly "5.0000". It lets the importe and subtotal rows appear as 0 when the
		// calculation holds no value for them.
		for(DesglosePersonalizadoBean impuesto : desglose.getImpuestosTrasladadosFederales()){
			if(!impuesto.getEtiqueta().getText().contains("IEPS")){
				if(impuesto.getTasa().getText().equals("5.0000")){
					iva5Existe = true;
				}
			}
		}
		
		// Imprimimos el importe
		if (!desglose.getImporte().getOcultar().isSelected()) {
			if (facturaCalculos.getImporteTotal() != null) {
				// The amount text is stripped of "$" and ",", parsed, and reformatted: "$
				// 1,234.50" becomes "1234.50" and is then shown in the configured currency format.
				// Text that doesn't parse throws NumberFormatException here.
				leyenda = desglose.getImporte().getMonto().getText().replace("$", "").replace(",", "").trim();
				leyenda = currencyFormat.format(Double.valueOf(leyenda));
				// Each row goes into two lists: the shared breakdown, built with
				// textoPersonalizadoListener, and the form's personalized list, built with null.
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getImporte().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
				DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getImporte().getNombre().getText().trim(), leyenda, true, null));
			}else if(iva5Existe){
				leyenda = "0";
				leyenda = currencyFormat.format(Double.valueOf(leyenda));
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getImporte().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
				DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getImporte().getNombre().getText().trim(), leyenda, true, null));
			}
		}
		
		// Imprimimos los descuentos que apliquen
		for (int i = 0; i < desglose.getListaDescuentos().size(); i++) {
			DesglosePersonalizadoBean descuento = desglose.getListaDescuentos().get(i);
			// Rows whose hide checkbox is selected are skipped; every section below follows the
			// same rule.
			if(!descuento.getOcultar().isSelected()){
				leyenda = descuento.getMonto().getText().replace("$", "").replace(",", "").trim();
				leyenda = currencyFormat.format(Double.valueOf(leyenda));
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(getUTF8String(descuento.getNombre().getText().trim()), leyenda, false, textoPersonalizadoListener));
				DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(getUTF8String(descuento.getNombre().getText().trim()), leyenda, false, null));
			}
		}
		
		// Imprimimos el descuento global
		if (facturaCalculos.getDescuentoGlobalFactura() != null) {
			if(!desglose.getDescuentoGlobal().getOcultar().isSelected()){
				leyenda = desglose.getDescuentoGlobal().getMonto().getText().replace("$", "").replace(",", "").trim();
				leyenda = currencyFormat.format(Double.valueOf(leyenda));
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getDescuentoGlobal().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
				DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getDescuentoGlobal().getNombre().getText().trim(), leyenda, true, null));
			}
		}
		
		// Same RFC condition as in getDesglose: the subtotal and tax sections are skipped only
		// when the RFC is XAXX010101000 and the global-sale radio is off.
		if (!rfcReceptor.equals(XAXX010101000) || (receiptForm.getVentaGlobalRadio().isSelected() && rfcReceptor.equals(XAXX010101000))) {
			if(!desglose.getSubtotalTotal().getOcultar().isSelected()){
	
				// Imprimimos el subtotal
				if (facturaCalculos.getSubtotalTotal() != null) {
					leyenda = desglose.getSubtotalTotal().getMonto().getText().replace("$", "").replace(",", "").trim();
					leyenda = currencyFormat.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add( agregaElementoDesglose(desglose.getSubtotalTotal().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getSubtotalTotal().getNombre().getText().trim(), leyenda, true, null));
				}else if(iva5Existe){
					leyenda = "0";
					leyenda = currencyFormat.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getSubtotalTotal().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getSubtotalTotal().getNombre().getText().trim(), leyenda, true, null));
				}
			}
			
			// IEPS transfers are picked out by an "IEPS" label and shown before the IEPS subtotal;
			// the next loop takes the remaining transfers.
			if (facturaCalculos.isIeps()) {
				for (int i = 0; i < desglose.getImpuestosTrasladadosFederales().size(); i++) {
					DesglosePersonalizadoBean impuesto = desglose.getImpuestosTrasladadosFederales().get(i);
					if(impuesto.getEtiqueta().getText().contains("IEPS")){
						if(!impuesto.getOcultar().isSelected()){
							leyenda = impuesto.getMonto().getText().replace("$", "").replace(",", "").trim();
							leyenda = currencyFormat.format(Double.valueOf(leyenda));
							receiptApplicationInit.getDesglose().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
							DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, null));
						}
					}
				}
				
				if(!desglose.getSubtotalIEPS().getOcultar().isSelected()){
					leyenda = desglose.getSubtotalIEPS().getMonto().getText().replace("$", "").replace(",", "").trim();
					leyenda = currencyFormat.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getSubtotalIEPS().getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getSubtotalIEPS().getNombre().getText().trim(), leyenda, true, null));
				}
			}
			
			// Imprimimos los impuestos trasladados federales
			for (int i = 0; i < desglose.getImpuestosTrasladadosFederales().size(); i++) {
				DesglosePersonalizadoBean impuesto = desglose.getImpuestosTrasladadosFederales().get(i);
				if(!impuesto.getEtiqueta().getText().contains("IEPS")){
					if(!impuesto.getOcultar().isSelected()){
						leyenda = impuesto.getMonto().getText().replace("$", "").replace(",", "").trim();
						// In this loop, an amount that doesn't parse is kept as typed instead of
						// aborting the whole breakdown.
						try{
							leyenda = currencyFormat.format(Double.valueOf(leyenda));
						}catch(NumberFormatException n){
							
						}
						receiptApplicationInit.getDesglose().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
						DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, null));
					}
				}
			}
			
			// Imprimimos los impuestos trasladados locales
			for (int i = 0; i < desglose.getImpuestosTrasladadosLocales().size(); i++) {
				DesglosePersonalizadoBean impuesto = desglose.getImpuestosTrasladadosLocales().get(i);
				if(!impuesto.getOcultar().isSelected()){
					leyenda = impuesto.getMonto().getText().replace("$", "").replace(",", "").trim();
					// Local taxes always use the fixed 2-decimal format, whatever the configured
					// precision.
					leyenda = currencyFormat2Decimal.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, null));
				}
			}
			
			// Imprimimos los impuestos retenidos federales
			for (int i = 0; i < desglose.getImpuestosRetenidosFederales().size(); i++) {
				DesglosePersonalizadoBean impuesto = desglose.getImpuestosRetenidosFederales().get(i);
				if(!impuesto.getOcultar().isSelected()){
					leyenda = impuesto.getMonto().getText().replace("$", "").replace(",", "").trim();
					leyenda = currencyFormat.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, null));
				}
			}
		
			// Imprimimos los impuestos retenidos locales
			for (int i = 0; i < desglose.getImpuestosRetenidosLocales().size(); i++) {
				DesglosePersonalizadoBean impuesto = desglose.getImpuestosRetenidosLocales().get(i);
				if(!impuesto.getOcultar().isSelected()){
					leyenda = impuesto.getMonto().getText().replace("$", "").replace(",", "").trim();
					leyenda = currencyFormat2Decimal.format(Double.valueOf(leyenda));
					receiptApplicationInit.getDesglose().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, textoPersonalizadoListener));
					DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(impuesto.getNombre().getText().trim(), leyenda, true, null));
				}
			}
		}
		
		// Imprimimos el total general
		leyenda = desglose.getTotal().getMonto().getText().replace("$", "").replace(",", "").trim();
		leyenda = currencyFormat.format(Double.valueOf(leyenda));
		receiptApplicationInit.getDesglose().add(agregaElementoDesglose(desglose.getTotal().getNombre().getText().trim(), leyenda, false, textoPersonalizadoListener));
		DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(desglose.getTotal().getNombre().getText().trim(), leyenda, false, null));
		// Se reconstruye el desglose con los elementos del formulario personalizado
		receiptApplicationInit.getDesglose().clear();
		DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().clear();
		
		// Each visible entry of the form's full row list becomes a row, in that list's order.
		// Local taxes use 2 decimals, and other amounts that don't parse are kept as typed. All of
		// these rows are added as non-personalizable.
		for (DesglosePersonalizadoBean elementoDesglose : DesgloseForm.getDesgloseFormInstance(null).getDesglose()) {
			if(!elementoDesglose.getOcultar().isSelected()){
				leyenda = elementoDesglose.getMonto().getText().replace("$", "").replace(",", "").trim();
				if(elementoDesglose.isImpuestoLocal()){
					leyenda = currencyFormat2Decimal.format(Double.valueOf(leyenda));
				}else{
					try{
						leyenda = currencyFormat.format(Double.valueOf(leyenda));	
					}catch(NumberFormatException num){
						
					}
				}
				receiptApplicationInit.getDesglose().add(agregaElementoDesglose(elementoDesglose.getNombre().getText().trim(), leyenda, false, textoPersonalizadoListener));
				DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().add(agregaElementoDesglose(elementoDesglose.getNombre().getText().trim(), leyenda, false, null));
			}
		}
		
		pintaDesglose(receiptApplicationInit.getDesglose());
	}
	
	/**
	 * Paints the breakdown for a cut from CortesData entries, the last of which is the total. Each
	 * value is parsed from its toString text. The list must hold at least one entry, since the
	 * last index is read unconditionally. redondeo and decimales affect only the total row.
	 */
	public static void getDesgloseEspecial(List<CortesData> listaDatos, FocusListener textoPersonalizadoListener, boolean redondeo, int decimales){
		
		
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
	
		DecimalFormat formato = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
	
		// Fixed two-decimal pattern for taxes other than IVA, ISR and IEPS: 1234.5 is shown as "$
		// 1,234.50".
		DecimalFormat formatoLocal = new DecimalFormat("$ ###,###,##0.00");

		if (receiptApplicationInit.getDesglose() == null)
			receiptApplicationInit.setDesglose(new ArrayList<DesgloseBean>());
	
		receiptApplicationInit.getDesglose().clear();
	
		ReceiptApplication.getInstance()
				.getDecimalFormat().getCurrenciFormat();

	
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
	
		ComprobanteForm
				.getComprobanteFormInstance();
	
		String rfcReceptor = "";
		//Obtenemos el RFC del Receptor para continuar
		if (!receiptForm.getRfcField().getText().isEmpty())
			rfcReceptor = receiptForm.getRfcField().getText().trim();
		else
			rfcReceptor = receiptForm.getRfcField().getBackGroundDesc();
		
		
		//Imprimimos todos los conceptos excepto el ultimo (total)
		
		for (int i = 0; i < listaDatos.size() - 1; i++) {
			
			CortesData corte = listaDatos.get(i);
		
			Double cant = Double.valueOf(corte.getValue().toString());
			
			// Entries that are neither retentions nor transfers use the configured format. Tax
			// entries use it only when their original concept is IVA, ISR or IEPS, and the fixed
			// pattern otherwise.
			if(!corte.isRetenciones() && !corte.isTraslados()){
			
				receiptApplicationInit
				.getDesglose().add(
						agregaElementoDesglose(corte.getConcept(),
								formato.format(cant), false,
								textoPersonalizadoListener));
			}else {
				if(corte.getConceptOrignal().equals("IVA") || corte.getConceptOrignal().equals("ISR") || corte.getConceptOrignal().equals("IEPS")){
				receiptApplicationInit
				.getDesglose().add(
						agregaElementoDesglose(corte.getConcept(),
								formato.format(cant), false,
								textoPersonalizadoListener));
				}else{
					receiptApplicationInit
					.getDesglose().add(
							agregaElementoDesglose(corte.getConcept(),
									formatoLocal.format(cant), false,
									textoPersonalizadoListener));
				}
				
			}
			
		
		}
		
		CortesData corte = listaDatos.get(listaDatos.size() -1);
		// The double goes through BigDecimal.valueOf, so its decimal text is kept and HALF_UP
		// rounding works on that value. Without redondeo, the configured format applies its own
		// rounding.
		BigDecimal cant = BigDecimal.valueOf(Double.valueOf(corte.getValue().toString()));
			if(redondeo){
				// Example: a total of 10.125 with decimales 2 becomes 10.13 before formatting.
				cant = cant.setScale(decimales, BigDecimal.ROUND_HALF_UP);
				receiptApplicationInit
				.getDesglose().add(
						agregaElementoDesglose(corte.getConcept(),
								formato.format(cant.doubleValue()), false,
								textoPersonalizadoListener));
				
			}else{
				
				receiptApplicationInit
				.getDesglose().add(
						agregaElementoDesglose(corte.getConcept(),
								formato.format(cant.doubleValue()), false,
								textoPersonalizadoListener));
			}
		
		
		pintaDesglose(receiptApplicationInit.getDesglose());
		
		
	}

	/**
	 * El método se encarga regresar al estatus original los controles necesarios
	 * para crear un concepto.
	 */
	public static void clearConcepto(ImpuestosTrasladadosForm impuestosTrasladadosForm, ImpuestosRetenidosForm impuestosRetenidosForm, ConceptoForm conceptoForm) {
	
		// Returns the concept capture controls to their empty state. getConceptoBeanImpuestos
		// calls this last, after it has read every field it needs.
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
	
		receiptForm.getCantidadConcepto().setText("");
		receiptForm.getUnidadConceptoCombo().setSelectedIndex(-1);	
		receiptForm.getNoIdentificacionConcepto().setText("");
		receiptForm.getDescripcionConcepto().setText("");
		receiptForm.getPrecioUnitarioConcepto().setText("");
		receiptForm.getImporteConcepto().setText("");
		receiptForm.getDescuentoConcepto().setText("");
	
		receiptForm.limpiaConceptoFacturaForm();
	
		receiptForm.getLineaImpuestosLocales1Panel().removeAll();
	
		String seleccion = (String)impuestosTrasladadosForm.getListaIVACombo().getSelectedItem();
		// The local IVA field is put back only when the normal IVA radio is on and the "Cpto"
		// option is chosen. The combo's selected item must be non-null, since equals is called on
		// it.
		if (impuestosTrasladadosForm.getIvaNormalRadio().isSelected() && seleccion.equals(RECEIPT_APPLICATION_INIT_IMPUESTO_CPTO)) {
	
			receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIvaLocalLabel());
	
			receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIvaLocalField(),"height 25:25:25, width 50:50:50");
	
			// The placeholder shows the configured rate followed by "%", i.e. "16.00%".
			receiptForm.getIvaLocalField().setBackGroundDesc(ReceiptFormUtils.getIvaConfigurado()+ "%");
	
			receiptForm.getLineaImpuestosLocales1Panel().repaint();
	
		}
	
		// Quantity, description and unit price are no longer marked as required once the form is
		// reset.
		receiptForm.getCantidadConcepto().setRequiredField(false);
		receiptForm.getDescripcionConcepto().setRequiredField(false);
		receiptForm.getPrecioUnitarioConcepto().setRequiredField(false);
	
	
		receiptForm.getInformacionAdicionalField().setText("");
		receiptForm.getInformacionAdicionalPanel().removeAll();
		conceptoForm.getInformacionAdicionalCheckBox().setSelected(false);
	
	
		receiptForm.getNumeroInformacionAduanera().setText("");
		receiptForm.getFechaInformacionAduanera().setText("");
		receiptForm.getAduanaInformacionAduanera().setText("");
		receiptForm.getInformacionAduaneraPanel().removeAll();
		receiptForm.getInformacionAduaneraPanel().repaint();
		conceptoForm.getInformacionAduaneraCheckBox().setSelected(false);
		
		receiptForm.clearInstEducativas();
	
		// When a default cuenta predial exists, its panel is shown again instead of being emptied,
		// so the default survives the reset.
		if(!receiptForm.isHasDefaultValue()) {
	
			receiptForm.getCuentaPredialField().setText("");
			receiptForm.getCuentaPredialPanel().removeAll();
			receiptForm.getCuentaPredialPanel().repaint();
	
			conceptoForm.getCuentaPredialCheckBox().setSelected(false);
	
	
		}  else{
	
			receiptForm.showCuentaPredialDefaultValuePanel(true);
	
		}
	
		receiptForm.getIepsField().setText("");
	
		receiptForm.getCalculoInversoField().setText("");
	
	
	
	}

	

	/**
	 * El método sirve para obtener el valor configurado para la
	 * facturación del IVA. Siempre regresa el valor de 16.00.
	 * 
	 * @return Regresa el valor configurado para el IVA.
	 */
	public static String getIvaConfigurado()
	{
		return "16.00"; // $NON-NLS-1$
	}

	/**
	 * Builds a new ConceptoBean from conceptoWrapper, then overrides its discount, IVA rate and
	 * IEPS data from the current form state and the static fields of ReceiptActions, and finally
	 * resets the form. Because clearConcepto wipes the fields read here, that call has to stay
	 * last.
	 */
	public static ConceptoBean getConceptoBeanImpuestos(ConceptoBean conceptoWrapper, ConceptoForm conceptoForm) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
		ImpuestosRetenidosForm impuestosRetenidosForm = ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
		
		String descuentoTexto = "";
	
		ConceptoBean concepto = new ConceptoBean();
	
	    concepto.setCantidad(conceptoWrapper.getCantidad());
	

	    concepto.setComplementoConcepto(conceptoWrapper.getComplementoConcepto());
	    
	    concepto.setCuentaPredial(conceptoWrapper.getCuentaPredial());

	    concepto.setDescripcion(conceptoWrapper.getDescripcion());

	    concepto.setDescuentos(conceptoWrapper.getDescuentos());

	    concepto.setIepsTasa(conceptoWrapper.getIepsTasa());
	    concepto.setIepsTipo(conceptoWrapper.getIepsTipo());

	    concepto.setImporte(conceptoWrapper.getImporte());
	    if(conceptoWrapper.getIepsLitros() != null){
	    	concepto.setIepsLitros(conceptoWrapper.getIepsLitros());
	    }
	    
	    
	    if(conceptoWrapper.getInformacionAdicional() != null && !conceptoWrapper.getInformacionAdicional().trim().isEmpty()){
	    	String informacionAdicional = conceptoWrapper.getInformacionAdicional().trim();
	    	concepto.setInformacionAdicional(informacionAdicional.trim());
	    }
	    
	    // Only the first customs entry is copied. numero and fecha must be non-null because they
	    // are trimmed, while a blank aduana is simply left unset.
	    if(conceptoWrapper.getInformacionAduanera() != null && conceptoWrapper.getInformacionAduanera().size() > 0){
	    	InformacionAduanera informacionAduanera = new InformacionAduanera();
	    	
	    	if(conceptoWrapper.getInformacionAduanera().get(0).getAduana() != null && !conceptoWrapper.getInformacionAduanera().get(0).getAduana().trim().isEmpty()){
	    		informacionAduanera.setAduana(conceptoWrapper.getInformacionAduanera().get(0).getAduana().trim());
	    	}
	    	informacionAduanera.setNumero(conceptoWrapper.getInformacionAduanera().get(0).getNumero().trim());
	    	informacionAduanera.setFecha(conceptoWrapper.getInformacionAduanera().get(0).getFecha().trim());
	    	List<InformacionAduanera> listainformacionAduanera = new ArrayList<>();
	    	listainformacionAduanera.add(informacionAduanera);
	    	concepto.setInformacionAduanera(listainformacionAduanera);
	    }
	    

	    concepto.setIsrTasa(conceptoWrapper.getIsrTasa());
	    concepto.setIvaRetTasa(conceptoWrapper.getIvaRetTasa());
	    concepto.setIvaTasa(conceptoWrapper.getIvaTasa());
	    concepto.setNoIdentificacion(conceptoWrapper.getNoIdentificacion());
		
	    concepto.setParte(conceptoWrapper.getParte());
	
	    concepto.setPrecioPemex(conceptoWrapper.getPrecioPemex());
	    concepto.setPrecioPublico(conceptoWrapper.getPrecioPublico());

	    // The maps are new, and each entry is a new ImpuestoBean filled through its setters, so
	    // adding or removing entries here leaves the wrapper's maps unchanged.
	    concepto.setRetenciones(new HashMap<String, ImpuestoBean>());
	    concepto.setTraslados(new HashMap<String, ImpuestoBean>());
	    
	
	   for (Iterator<?> it = conceptoWrapper.getRetenciones().entrySet().iterator(); it.hasNext();) {
	      Map.Entry e = (Map.Entry)it.next();
	      
	      ImpuestoBean impuestoOrigen = (ImpuestoBean)e.getValue();
	      ImpuestoBean nuevoImpuesto = new ImpuestoBean();
	      
	      nuevoImpuesto.setAplicaA(impuestoOrigen.getAplicaA());
	      nuevoImpuesto.setAplicaACombo(impuestoOrigen.getAplicaACombo());
	      nuevoImpuesto.setImpuestoCheckBox(impuestoOrigen.getImpuestoCheckBox());
	      nuevoImpuesto.setImpuestoLabel(impuestoOrigen.getImpuestoLabel());
	      nuevoImpuesto.setNombre(impuestoOrigen.getNombre());
	      nuevoImpuesto.setSigla(impuestoOrigen.getSigla());
	      nuevoImpuesto.setTasa(impuestoOrigen.getTasa());
	      nuevoImpuesto.setTasaField(impuestoOrigen.getTasaField());
	      nuevoImpuesto.setTasaFieldImpuesto(impuestoOrigen.getTasaFieldImpuesto());	      
	    	  
	      //Se agrega al nuevo objeto concepto
	      concepto.getRetenciones().put((String)e.getKey(), nuevoImpuesto);
			
	    }
		
      for (Iterator<?> it = conceptoWrapper.getTraslados().entrySet().iterator(); it.hasNext();) {
    	  Map.Entry e = (Map.Entry)it.next();
    	  
    	  ImpuestoBean impuestoOrigen = (ImpuestoBean)e.getValue();
    	  ImpuestoBean nuevoImpuesto = new ImpuestoBean();
    	  
    	  nuevoImpuesto.setAplicaA(impuestoOrigen.getAplicaA());
    	  nuevoImpuesto.setAplicaACombo(impuestoOrigen.getAplicaACombo());
    	  nuevoImpuesto.setImpuestoCheckBox(impuestoOrigen.getImpuestoCheckBox());
    	  nuevoImpuesto.setImpuestoLabel(impuestoOrigen.getImpuestoLabel());
    	  nuevoImpuesto.setNombre(impuestoOrigen.getNombre());
    	  nuevoImpuesto.setSigla(impuestoOrigen.getSigla());
    	  nuevoImpuesto.setTasa(impuestoOrigen.getTasa());
    	  nuevoImpuesto.setTasaField(impuestoOrigen.getTasaField());
    	  nuevoImpuesto.setTasaFieldImpuesto(impuestoOrigen.getTasaFieldImpuesto());

    	  //Se agrega al nuevo objeto concepto
    	  concepto.getTraslados().put((String)e.getKey(), nuevoImpuesto);
      }
	
		
	  concepto.setUnidad(conceptoWrapper.getUnidad());

	  concepto.setValorUnitario(conceptoWrapper.getValorUnitario());
	
	
      // Only "$" is removed from the discount text before it is added to the wrapper's total: 5.0
      // plus "$10" gives 15.0. An empty field adds nothing, and text with a thousands comma fails
      // Double.valueOf.
      descuentoTexto = receiptForm.getDescuentoConcepto().getText().replace("$", "");
      if (descuentoTexto.length() > 0) {
   	
    	  concepto.setDescuentos(concepto.getDescuentos() + Double.valueOf(descuentoTexto).doubleValue());
    	
      }
	
	
      // The IVA radios are checked in the order normal, exempt, zero, so if more than one were
      // selected the last would win. A selected rate such as "16%" becomes 16.0, exempt leaves the
      // rate null, and zero sets it to 0.0.
      if (impuestosTrasladadosForm.getIvaNormalRadio().isSelected()) {
   	
    	  String tasa = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();

    	  double tasaImpuesto = Double.parseDouble(tasa.replace("%", ""));

    	  concepto.setIvaTasa(Double.valueOf(tasaImpuesto));
    	
      }
	
      if (impuestosTrasladadosForm.getIvaExentoRadio().isSelected()) {
   	   
    	concepto.setIvaTasa(null);
    	
      
      }
      
      if (impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected()) {
   	   
    	  concepto.setIvaTasa(0.0);
    	
      }

      
      // IEPS values come from static fields in ReceiptActions, and only a positive rate replaces
      // the values copied from the wrapper. Type 'G' also brings the two prices.
      if (ReceiptActions.tasaIeps > 0.0D) {
   	
    	if(ReceiptActions.tipoIeps == 'G'){
    		concepto.setPrecioPemex(ReceiptActions.precioPemex);
    	    concepto.setPrecioPublico(ReceiptActions.precioPublico);	
    	}
    	
    	concepto.setIepsTipo(ReceiptActions.tipoIeps);
    	concepto.setIepsTasa(ReceiptActions.tasaIeps);
    	
      }
      
      // A new CuentaPredial holding only the number replaces the object copied from the wrapper
      // earlier.
      if(conceptoWrapper.getCuentaPredial() != null){
    	  CuentaPredial cuentaPredial = new CuentaPredial();
    	  cuentaPredial.setNumero(conceptoWrapper.getCuentaPredial().getNumero());
    	  concepto.setCuentaPredial(cuentaPredial);
      }
      
      clearConcepto(impuestosTrasladadosForm, impuestosRetenidosForm, conceptoForm);
	  return concepto;
	}

	/**
	 * Acomoda los controles de la linea de precio unitario segun las opciones
	 * seleccionadas en el formulario de conceptos.
	 * 
	 * @param listaPartes Lista con las partes del concepto
	 * @param conceptos Formulario con las opciones de conceptos
	 */
	public static void iniciliazaConceptos(List<Parte> listaPartes, ConceptoForm conceptos)
	{
		// The line is rebuilt in a fixed order: identification, discount, importe (always shown),
		// inverse calculation, and then the parts button when listaPartes is non-empty. Each
		// optional field is followed by an empty spacer panel.
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		
		receiptForm.getLineaPrecioUnitarioPanel().removeAll();
		if(conceptos.getNoIdentificacionCheckBox().isSelected()){
			receiptForm.getLineaPrecioUnitarioPanel().add(receiptForm.getNoIdentificacionConcepto(),"width 98:98:98, height 25:25:25");
			receiptForm.getLineaPrecioUnitarioPanel().add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		}
		if(conceptos.getDescuentoCheckBox().isSelected()){
			receiptForm.getLineaPrecioUnitarioPanel().add(receiptForm.getDescuentoConcepto(),"width 92:92:92, height 25:25:25");
			receiptForm.getLineaPrecioUnitarioPanel().add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		}
		receiptForm.getLineaPrecioUnitarioPanel().add(receiptForm.getImporteConcepto(),"width 92:92:92, height 25:25:25");
		if(conceptos.getCalculoInversoCheckBox().isSelected()){
			receiptForm.getLineaPrecioUnitarioPanel().add(receiptForm.getCalculoInversoField(),"width 92:92:92, height 25:25:25");
			receiptForm.getLineaPrecioUnitarioPanel().add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		}
		
		if (listaPartes != null && listaPartes.size() > 0){
			receiptForm.getLineaPrecioUnitarioPanel().add(receiptForm.getVerPartes(), "width 100:100:100");
		}
			
		receiptForm.getLineaPrecioUnitarioPanel().repaint();
		
		receiptForm.showInformacionAdicionalPanel(conceptos.getInformacionAdicionalCheckBox().isSelected()); 

	}
	
	/**
	 * Muestra el dialogo de partes
	 * 
	 * @param listaPartes Lista con las partes para poblar el formulario
	 */
	public static void verPartes(List<Parte> listaPartes){
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		
		// The parts control works as a toggle. The dialog opens only while it is selected, and it
		// is deselected afterwards so the next click opens it again.
		if(receiptForm.getVerPartes().isSelected()){
			
			ParteForm form = new ParteForm();
			form.setListaPartes(listaPartes);
			form.getUnidad().setText(receiptForm.getUnitText());
			form.getDescripcion().setText(receiptForm.getDescripcionConcepto().getText());
			// The dialog is sized and the table filled before showPopUp. Only a response of 1
			// reads the list back from the form.
			BIDialog dialogo = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true); // $NON-NLS-1$
			dialogo.setSize(542, 450);
			
			form.llenaTabla();
			
			int resp = dialogo.showPopUp();
			if (resp == 1) {
				listaPartes = form.getListaPartes();
			}
			receiptForm.getVerPartes().setSelected(false);
		}
	}
	
	
	/**
	 * Metodo que convierte un valor a UTF-8
	 * 
	 * @return Devuelve un string en UTF-8
	 * @param texto Valor que vamos a convertir
	 */
	public static String getUTF8String(String texto) {
		try {
	
			// The text is encoded as UTF-8 and then decoded as UTF-8, so non-ASCII text is kept
			// whatever the platform default charset is. A null input is logged and
			// returns "".
			byte ptext[] = texto.getBytes("UTF-8");
	
			String newStr = new String(ptext, "UTF-8");
	
			return newStr;
		} catch (Exception ex) {
			log.error(LOGGER_ERROR_STRING_TO_UTF8_STRING +texto+ " "  + ex);
		}
		return "";
	}
	
	/**
	 * Metodo que trae una lista de descuentos globales para imprimir sobre el XML
	 * 
	 * @return List de descuentos globales
	 * @param listaDescuentoBean Lista con los descuentos capturados
	 */
	public static List<DescuentoGlobalBean> getListDescuentoGlobalBean(List<DescuentoBean> listaDescuentoBean){
		// Returns null, not an empty list, when listaDescuentoBean is empty, so callers must check
		// for null. Each amount field must hold text that Double.valueOf can parse.
		List<DescuentoGlobalBean> listaDescuentoGlobalBean = null;
		
		for(DescuentoBean descuento : listaDescuentoBean){
			if (listaDescuentoGlobalBean == null){
				listaDescuentoGlobalBean = new ArrayList<DescuentoGlobalBean>();
			}
			
			DescuentoGlobalBean descuentoGlobalBean = new DescuentoGlobalBean();
			descuentoGlobalBean.setMotivo(descuento.getMotivoDescuentoField().getText());
			descuentoGlobalBean.setTotal(Double.valueOf(descuento.getDescuentoField().getText()));

			listaDescuentoGlobalBean.add(descuentoGlobalBean);
	
		}
		
		
		return listaDescuentoGlobalBean;
	}
	
	/**
	 * Metodo que trae un descuento global para imprimir sobre el XML
	 * 
	 * @return Descuento global
	 * @param double importe, String motivo
	 */
	public static DescuentoGlobalBean getDescuentoGlobalBean(double importe, String motivo){
		// Wraps the two arguments as given, without checking them.
		DescuentoGlobalBean descuentoGlobalBean = new DescuentoGlobalBean();
		descuentoGlobalBean.setMotivo(motivo);
		descuentoGlobalBean.setTotal(importe);
		return descuentoGlobalBean;
	}
	
	
	/**
	 * Metodo que trae los impuestos IEPS para imprimir sobre el XML
	 * 
	 * @return Lista de IEPSBean
	 * @param HashMap<String, BigDecimal> traslados
	 */
	public static List<IEPSBean> getImpuestoIeps(HashMap<String, BigDecimal> traslados){
		// Returns null when no IEPS entry exists. Each key is split at its first "-":
		// "IEPS-0.0800" gives the name IEPS and a rate of 0.08. Exempt keys are skipped before the
		// rate is parsed, and every other key needs a numeric rate.
		List<IEPSBean> listaIEPSBean = null;
		
		for(Iterator<?> tra = traslados.entrySet().iterator(); tra.hasNext(); ) {
	    	  Map.Entry e = (Map.Entry)tra.next();
	    	    BigDecimal importe = (BigDecimal) e.getValue(); 
	  		    String key = (String) e.getKey();
	  		    String nombreImpuesto = key.substring(0, key.indexOf("-"));
	  		    String tasa = key.substring(key.indexOf("-") +1,key.length());
	  		    
	  		    	if(!tasa.equals("Exento")){
	  		    		
	  		    	Double tasaImpuesto = Double.valueOf(key.substring(key.indexOf("-") +1,key.length()));
	    			if (nombreImpuesto.equals(FACTURA_DESGLOSE_IEPS)) {
	    	  			  if (listaIEPSBean == null){
	    							  listaIEPSBean = new ArrayList<IEPSBean>();
	    						  }
	    			  IEPSBean iepsBean = new IEPSBean();
	    			  iepsBean.setImpuesto(nombreImpuesto);
	    			  iepsBean.setValor(importe.doubleValue());
	    		      iepsBean.setTasa(tasaImpuesto);
	    		      listaIEPSBean.add(iepsBean);
	    						  
			    	}    
	  		    }
  		}

		return listaIEPSBean;
	}
	
	/**
	 * Metodo que trae una lista de impuestos trasladados para imprimir sobre el XML
	 * 
	 * @return List de impuestos trasladados
	 * @param HashMap<String, BigDecimal> traslados
	 */
	public static List<ImpuestosTrasladadosBean> getTrasladosBean(HashMap<String, BigDecimal> traslados){
		// IVA beans go into one list and the other non-IEPS transfers into a second list, which is
		// appended at the end, so IVA entries always come first. IEPS entries are left to
		// getImpuestoIeps.
		List<ImpuestosTrasladadosBean> listaTrasladosBean = null;
		List<ImpuestosTrasladadosBean> listaTrasladosBeanIva = null;
		
	    for(Iterator<?> tra = traslados.entrySet().iterator(); tra.hasNext(); ) {
	    	  Map.Entry e = (Map.Entry)tra.next();
	    	    BigDecimal importe = (BigDecimal) e.getValue(); 
	  		    String key = (String) e.getKey();
	  		    // Key example: "IVA-16.0000" splits into the name IVA and a rate of 16.0.
	  		    String nombreImpuesto = key.substring(0, key.indexOf("-"));
	  		    // Every key must look like "NAME-rate" with a numeric rate. Exempt keys such as
	  		    // "IVA-Exento" carry no numeric rate and are skipped, and a key without
	  		    // "-" makes substring throw.
	  		    if (key.substring(key.indexOf("-") +1,key.length()).equals("Exento")) continue;
	  		    Double tasaImpuesto = Double.valueOf(key.substring(key.indexOf("-") +1,key.length()));
	  		    
	  		  if (!nombreImpuesto.equals(FACTURA_DESGLOSE_IEPS)) {
	  		    
	  		    if (listaTrasladosBean == null && listaTrasladosBeanIva == null){
	  				  listaTrasladosBean = new ArrayList<ImpuestosTrasladadosBean>();
	  				  listaTrasladosBeanIva = new ArrayList<ImpuestosTrasladadosBean>();
	  			    }
			      ImpuestosTrasladadosBean impuestoTrasladadoBean = new ImpuestosTrasladadosBean();
			      
			      if (nombreImpuesto.equals(FACTURA_DESGLOSE_IVA)) {
			    	  impuestoTrasladadoBean.setImpuesto(nombreImpuesto);
			    	  impuestoTrasladadoBean.setValor(importe.doubleValue());
			    	  impuestoTrasladadoBean.setTasa(tasaImpuesto);
			    	  // tipoImpuesto false marks IVA as federal; the totals and XML methods below
			    	  // select entries on this flag.
			    	  impuestoTrasladadoBean.setTipoImpuesto(false);
			    	  impuestoTrasladadoBean.setIva(true);
			    	  listaTrasladosBeanIva.add(impuestoTrasladadoBean);
			      }else{
			    	  impuestoTrasladadoBean.setImpuesto(nombreImpuesto);
			    	  impuestoTrasladadoBean.setValor(importe.doubleValue());
				      impuestoTrasladadoBean.setTasa(tasaImpuesto);
			    	  // Every transfer that is neither IVA nor IEPS is flagged true, which makes
			    	  // getTotalTrasladosLocales and getTrasladosLocalesDesglose count it as
			    	  // local.
			    	  impuestoTrasladadoBean.setTipoImpuesto(true);
			    	  impuestoTrasladadoBean.setIva(false);
				      listaTrasladosBean.add(impuestoTrasladadoBean);
					     
			      }
	  		  } 
			    	
	    	}
	    
	    // Sin traslados distintos de IEPS no hay listas que unir
	    if (listaTrasladosBeanIva != null) {
	    	// Both lists are created together, so a non-null IVA list means the other list exists
	    	// as well.
	    	listaTrasladosBeanIva.addAll(listaTrasladosBean);
	    }
		return listaTrasladosBeanIva;
	}
	
	/**
	 * Metodo que trae una lista de impuestos retenidos para imprimir sobre el XML
	 * 
	 * @return List de impuestos retenidos
	 * @param HashMap<String, BigDecimal> traslados
	 */
	public static List<ImpuestosRetenidosBean> getRetencinoesBean(HashMap<String, BigDecimal> retencinoes){
		// Returns null for an empty map. There is no exempt check here, so every key must have a
		// numeric rate after "-".
		List<ImpuestosRetenidosBean> listaRetenidosBean = null;
		
	    for(Iterator<?> ret = retencinoes.entrySet().iterator(); ret.hasNext(); ) {
	    	  Map.Entry e = (Map.Entry)ret.next();
	    	    BigDecimal importe = (BigDecimal) e.getValue(); 
	  		    String key = (String) e.getKey();
	  		    String nombreImpuesto = key.substring(0, key.indexOf("-"));
	  		    Double tasaImpuesto = Double.valueOf(key.substring(key.indexOf("-") +1,key.length()));
	  			  if (listaRetenidosBean == null){
	  				  listaRetenidosBean = new ArrayList<ImpuestosRetenidosBean>();
	  			  }
	  			
	  			  ImpuestosRetenidosBean impuestoRetenidoBean = new ImpuestosRetenidosBean(); 
	  			  impuestoRetenidoBean.setImpuesto(nombreImpuesto);
	  			  impuestoRetenidoBean.setValor(importe.doubleValue());    
	  			  impuestoRetenidoBean.setTasa(tasaImpuesto);
	  			  // Ret IVA, ISR and ISF count as federal (tipoImpuesto false), and any other name
	  			  // counts as local. Ret IVA is also renamed to IVA and gets the IVA flag: "Ret
	  			  // IVA-10.6667" gives impuesto IVA, rate 10.6667, federal.
	  			  if(nombreImpuesto.equals("Ret IVA") ||
	  					  nombreImpuesto.equals("ISR") ||
	  					  nombreImpuesto.equals("ISF")){
	  				impuestoRetenidoBean.setTipoImpuesto(false);  
	  				
	  				if(nombreImpuesto.equals("Ret IVA")){
	  					  impuestoRetenidoBean.setImpuesto(FACTURA_DESGLOSE_IVA);
	  					  impuestoRetenidoBean.setIva(true);
	  				}else {
	  					impuestoRetenidoBean.setIva(false);
	  				}
	  				
	  			  }else{
		  			  impuestoRetenidoBean.setTipoImpuesto(true);  
			  					     
	  			  }
	  			  
	  			  listaRetenidosBean.add(impuestoRetenidoBean);
	  		}

		return listaRetenidosBean;
	}
	
	/**
	 * Metodo que trae el total del concepto descuento global
	 * 
	 * @return double con el total de descuentos globales
	 * @param DesgloseCorteBean desgloseCorteBean
	 */
	public static Double getTotalDescuentoPersionalizado(DesgloseCorteBean desgloseCorteBean){
		// Null means neither kind of discount was present. Otherwise the result is the sum of the
		// listed discounts plus the global one: 10 and 5 listed plus a global 20 give 35.
		Double descuento = null;
		List<DescuentoGlobalBean> descuentoBean = desgloseCorteBean.getDescuentoBean();
		if(descuentoBean != null){
			for(DescuentoGlobalBean listaDescuento : descuentoBean){
				 if(descuento == null){
						   descuento = 0.0d;
					}
					descuento += listaDescuento.getTotal();
				   }
		   }
		if(desgloseCorteBean.getDescuentoGlobal() != null){
			if(descuento == null){
				   descuento = 0.0d;
			}
			   descuento += desgloseCorteBean.getDescuentoGlobal().getTotal();
		   }
		return descuento;
	}
	
	/**
	 * Metodo que trae el total del impuesto trasladado federal
	 * 
	 * @return BigDecimal con el total de traslados federales
	 * @param DesgloseCorteBean desgloseCorteBean
	 */
	public static BigDecimal getTotalTrasladosFederales(DesgloseCorteBean desgloseCorteBean) {
		// Sums the federal (tipoImpuesto false) transfers and returns null when there are none.
		// new BigDecimal(double) keeps the exact binary value, so the sum can carry long binary
		// fractions.
		BigDecimal total = null;
		List<ImpuestosTrasladadosBean> impuestosTraslados = desgloseCorteBean.getImpuestosTraslados();
	
		 if(impuestosTraslados != null){
			   for(ImpuestosTrasladadosBean impuesto : impuestosTraslados){
				   if(!impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()));
						   } 
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae el total del impuesto trasladado federal redondeado
	 * a los decimales indicados
	 * 
	 * @return BigDecimal con el total de traslados federales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 * @param int decimales
	 */
	public static BigDecimal getTotalTrasladosFederalesDesglose(DesgloseCorteBean desgloseCorteBean, int decimales) {
		// Each value is rounded to decimales with HALF_DOWN before it is added, so exact ties go
		// down: 2.125 and 1.375 at 2 decimals give 2.12 and 1.37, for a total of 3.49. Returns
		// null when there are no federal transfers.
		BigDecimal total = null;
		List<ImpuestosTrasladadosBean> impuestosTraslados = desgloseCorteBean.getImpuestosTraslados();
	
		 if(impuestosTraslados != null){
			   for(ImpuestosTrasladadosBean impuesto : impuestosTraslados){
				   if(!impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()).setScale(decimales, BigDecimal.ROUND_HALF_DOWN));
						   }
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae el total de retenciones federales
	 * 
	 * @return BigDecimal con el total de retenciones federales
	 * @param DesgloseCorteBean desgloseCorteBean
	 */
	@SuppressWarnings("unused")
	public static BigDecimal getTotalRetencionesFederales(DesgloseCorteBean desgloseCorteBean) {
		// Same rule as getTotalTrasladosFederales, applied to retentions with tipoImpuesto false;
		// returns null when there are none.
		BigDecimal total = null;
		List<ImpuestosRetenidosBean> impuestosRetenidos = desgloseCorteBean.getImpuestosRetenciones();
	
		 if(impuestosRetenidos != null){
			   for(ImpuestosRetenidosBean impuesto : impuestosRetenidos){
				   if(!impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()));
						   }
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae el total de retenciones federales redondeado
	 * a los decimales indicados
	 * 
	 * @return BigDecimal con el total de retenciones federales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 * @param int decimales
	 */
	@SuppressWarnings("unused")
	public static BigDecimal getTotalRetencionesFederalesDesglose(DesgloseCorteBean desgloseCorteBean, int decimales) {
		// Each federal retention is rounded with HALF_DOWN before summing, as in the transfer
		// version: 0.625 at 2 decimals becomes 0.62.
		BigDecimal total = null;
		List<ImpuestosRetenidosBean> impuestosRetenidos = desgloseCorteBean.getImpuestosRetenciones();
	
		 if(impuestosRetenidos != null){
			   for(ImpuestosRetenidosBean impuesto : impuestosRetenidos){
				   if(!impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()).setScale(decimales, BigDecimal.ROUND_HALF_DOWN));
						   }
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae los impuestos trasladados federales con importes y tasas en modo texto
	 * 
	 * @return Traslados con impuestos trasladados federales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 */
	@SuppressWarnings("unused")
	public static Traslados getTrasladosFederalesDesglose(DesgloseCorteBean desgloseCorteBean) {
		
		// The rate pattern follows the configured precision from 2 to 6 decimals, and any other
		// precision keeps 4 decimals. Example: precision 3 formats a rate of 0.16 as "0.160".
		int decimales =  ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		DecimalFormat format = new DecimalFormat("########0.0000"); 
	
		if(decimales > 1 && decimales < 7){
			switch(decimales){
			case 2:
			format = new DecimalFormat("########0.00"); 
			break;
			case 3:
			format = new DecimalFormat("########0.000"); 
			break;
			case 4:
			format = new DecimalFormat("########0.0000"); 
			break;
			case 5:
			format = new DecimalFormat("########0.00000"); 
			break;
			case 6:
			format = new DecimalFormat("########0.000000"); 
			break;
			}
		}
		
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		DecimalFormat formatoImpuestoFederal = new DecimalFormat("########0.0000");
		Traslados traslados = new Traslados();
		List<com.elrorex.cfdi.comprobante.Traslado> listaTraslados = null;
		
		List<ImpuestosTrasladadosBean> impuestosTraslados = desgloseCorteBean.getImpuestosTraslados();
	
		 if(impuestosTraslados != null){
			   for(ImpuestosTrasladadosBean impuesto : impuestosTraslados){
				   // Every federal transfer is written with impuesto IVA, because getTrasladosBean
				   // flags only IVA as federal. The importe uses the configured decimal format.
				   if(!impuesto.isTipoImpuesto()){
							   if(listaTraslados == null){
								   listaTraslados = new ArrayList<com.elrorex.cfdi.comprobante.Traslado>();
							   }
							   com.elrorex.cfdi.comprobante.Traslado traslado = new com.elrorex.cfdi.comprobante.Traslado();
							   traslado.setImporte(decimalFormat.format(impuesto.getValor()));
							   traslado.setImpuesto(FACTURA_DESGLOSE_IVA);
							   traslado.setTasa(format.format(Double.valueOf(impuesto.getTasa())));
							   listaTraslados.add(traslado);
						   }
				   }
		   }
		 
		 // IEPS entries come from a separate list and always use a 4-decimal rate.
		 List<IEPSBean> listaIeps = desgloseCorteBean.getMapaIEPS();
		 if(listaIeps != null){
			 for(IEPSBean ieps : listaIeps){
				 if(listaTraslados == null){
					   listaTraslados = new ArrayList<com.elrorex.cfdi.comprobante.Traslado>();
				 }
				   com.elrorex.cfdi.comprobante.Traslado traslado = new com.elrorex.cfdi.comprobante.Traslado();
				   traslado.setImporte(decimalFormat.format(ieps.getValor()));
				   traslado.setImpuesto(FACTURA_DESGLOSE_IEPS);
				   traslado.setTasa(formatoImpuestoFederal.format(Double.valueOf(ieps.getTasa())));
				   listaTraslados.add(traslado);
			 }
		 }
		 // With no entries of either kind, the list stays null and is set on the result as null.
		 traslados.setTraslado(listaTraslados);
		return traslados;
	}
	
	/**
	 * Metodo que trae los impuestos retenidos federales con importes y tasas en modo texto
	 * 
	 * @return Retenciones con impuestos retenidos federales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 */
	@SuppressWarnings("unused")
	public static Retenciones getRetencionesFederalesDesglose(DesgloseCorteBean desgloseCorteBean) {
		int decimales =  ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		DecimalFormat formatoImpuestoFederal = new DecimalFormat("########0.0000");
		Retenciones retenciones = new Retenciones();
		List<com.elrorex.cfdi.comprobante.Retencion> listaRetenciones = null;
		
		List<ImpuestosRetenidosBean> impuestosRetenidos = desgloseCorteBean.getImpuestosRetenciones();
	
		 if(impuestosRetenidos != null){
			   for(ImpuestosRetenidosBean impuesto : impuestosRetenidos){
				   if(!impuesto.isTipoImpuesto()){
							   if(listaRetenciones == null){
								   listaRetenciones = new ArrayList<com.elrorex.cfdi.comprobante.Retencion>();
							   }
							   com.elrorex.cfdi.comprobante.Retencion retencion = new com.elrorex.cfdi.comprobante.Retencion();
							   retencion.setImporte(decimalFormat.format(impuesto.getValor()));
							   // Names are tested in this order: ISF maps to IVA, ISR to ISR, any
							   // name containing IVA (including a renamed Ret IVA) to IVA, and
							   // anything else to an empty string. Rates always use 4 decimals.
							   if(impuesto.getImpuesto().contains("ISF")){
								   retencion.setImpuesto(FACTURA_DESGLOSE_IVA);
							   }else if(impuesto.getImpuesto().contains("ISR")){
								   retencion.setImpuesto("ISR");
							   }else if(impuesto.getImpuesto().contains(FACTURA_DESGLOSE_IVA)) {
								   retencion.setImpuesto(FACTURA_DESGLOSE_IVA);
							   }else{
								   retencion.setImpuesto("");
							   }
							   retencion.setTasa(formatoImpuestoFederal.format(Double.valueOf(impuesto.getTasa())));
							   listaRetenciones.add(retencion);
						   }
				   }
		   }
		   // The list is null when no federal retention exists.
		   retenciones.setRetencion(listaRetenciones);
		return retenciones;
	}
	
	/**
	 * Metodo que trae el total de impuestos trasladados locales
	 * 
	 * @return BigDecimal con el total de traslados locales
	 * @param DesgloseCorteBean desgloseCorteBean
	 */
	public static BigDecimal getTotalTrasladosLocales(DesgloseCorteBean desgloseCorteBean) {
		// Mirror of getTotalTrasladosFederales for entries flagged tipoImpuesto true; returns null
		// when there are none.
		BigDecimal total = null;
		List<ImpuestosTrasladadosBean> impuestosTraslados = desgloseCorteBean.getImpuestosTraslados();
	
		 if(impuestosTraslados != null){
			   for(ImpuestosTrasladadosBean impuesto : impuestosTraslados){
				   if(impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()));
						   }
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae el total de impuestos retenidos locales
	 * 
	 * @return BigDecimal con el total de retenciones locales
	 * @param DesgloseCorteBean desgloseCorteBean
	 */
	public static BigDecimal getTotalRetencionesLocales(DesgloseCorteBean desgloseCorteBean) {
		// Sums retentions flagged tipoImpuesto true, the local ones as set by getRetencinoesBean;
		// returns null when there are none.
		BigDecimal total = null;
		List<ImpuestosRetenidosBean> impuestosRetenidos = desgloseCorteBean.getImpuestosRetenciones();
	
		 if(impuestosRetenidos != null){
			   for(ImpuestosRetenidosBean impuesto : impuestosRetenidos){
				   if(impuesto.isTipoImpuesto()){
							   if(total == null){
								   total = new BigDecimal(0.0);
							   }
							   total = total.add(new BigDecimal(impuesto.getValor()));
						   }
				   }
		   }
		return total;
	}
	
	/**
	 * Metodo que trae una lista de impuestos trasladados locales con importes y tasas en modo texto
	 * 
	 * @return Lista con impuestos trasladados locales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 */
	public static List<TrasladosLocales> getTrasladosLocalesDesglose(DesgloseCorteBean desgloseCorteBean) {
		// Local rates are derived from the IEPS subtotal rather than stored. Importes use a fixed
		// two-decimal pattern, and the result is null when there are no local transfers.
		double subtotal = desgloseCorteBean.getSubTotalIEPS();
		int decimales =  2;
	
		List<TrasladosLocales> listaTraslados = null; 
		DecimalFormat decimalFormat = new DecimalFormat("########0.00");
		List<ImpuestosTrasladadosBean> impuestosTraslados = desgloseCorteBean.getImpuestosTraslados();
	
		 if(impuestosTraslados != null){
			   for(ImpuestosTrasladadosBean impuesto : impuestosTraslados){
				   if(impuesto.isTipoImpuesto()){
					  
							   BigDecimal tasaFormat = new BigDecimal(0.0);
							 
							   if(impuesto.getValor() != 0){
								   // The rate is computed as 100 × importe ÷ subtotal, the same as
								   // the retention formula below. Example: subtotal 1000 and
								   // importe 30 give 3.00. Values of 0 skip the
								   // division and keep a 0.00 rate.
								   tasaFormat = new BigDecimal((100.00 * impuesto.getValor() ) / subtotal);   
							   }
							   
							   if(listaTraslados == null){
								   listaTraslados = new ArrayList<TrasladosLocales>();
							   }
							   TrasladosLocales traslado = new TrasladosLocales();
							   traslado.setImporte(decimalFormat.format(impuesto.getValor()));
							   traslado.setImpLocTrasladado(impuesto.getImpuesto());
							   // The derived rate is rounded to 2 decimals with HALF_DOWN. A
							   // subtotal of 0 with a non-zero importe gives an infinite double,
							   // which the BigDecimal constructor rejects with
							   // NumberFormatException.
							   traslado.setTasadeTraslado(String.valueOf(tasaFormat.setScale(2, BigDecimal.ROUND_HALF_DOWN)));
							   listaTraslados.add(traslado);
						   }
				   }
		   }
		return listaTraslados;
	}
	
	/**
	 * Metodo que trae una lista de impuestos retenidos locales con importes y tasas en modo texto
	 * 
	 * @return Lista con impuestos retenidos locales
	 * @param DesgloseCorteBean desgloseCorteBean,
	 */
	public static List<RetencionesLocales> getRetencionesLocalesDesglose(DesgloseCorteBean desgloseCorteBean) {
		double subtotal = desgloseCorteBean.getSubTotalIEPS();
		int decimales = 2;
		List<RetencionesLocales> listaRetenciones = null; 
		DecimalFormat decimalFormat = new DecimalFormat("########0.00");
		List<ImpuestosRetenidosBean> impuestosRetenidos = desgloseCorteBean.getImpuestosRetenciones();
	
		 if(impuestosRetenidos != null){
			   for(ImpuestosRetenidosBean impuesto : impuestosRetenidos){
				   if(impuesto.isTipoImpuesto()){
							   
							   BigDecimal tasaFormat = new BigDecimal(0.0);
							   if(impuesto.getValor() != 0){
								   // Same rate formula as the local transfers: a subtotal of 2000
								   // and an importe of 25 give 1.25.
								   tasaFormat = new BigDecimal((100.00 * impuesto.getValor() ) / subtotal);   
							   }
							   if(listaRetenciones == null){
								   listaRetenciones = new ArrayList<RetencionesLocales>();
							   }
							   RetencionesLocales retencion = new RetencionesLocales();
							   retencion.setImporte(decimalFormat.format(impuesto.getValor()));
							   retencion.setImpLocRetenido(impuesto.getImpuesto());
							   // The rate is rounded to 2 decimals with HALF_DOWN and written as
							   // plain text such as "1.25".
							   retencion.setTasadeRetencion(String.valueOf(tasaFormat.setScale(2, BigDecimal.ROUND_HALF_DOWN)));
							   
							   listaRetenciones.add(retencion);
						   }
				   }
		   }
		return listaRetenciones;
	}

}
