/*
 * Builds and holds a Swing panel where the user reviews and rearranges the invoice's breakdown
 * rows before they are turned into invoice tax structures. At construction it reads amounts from a
 * FacturaCalculos, the receiver RFC from ReceiptForm and the discount entries from
 * ReceiptApplicationInit, and creates one DesglosePersonalizadoBean per row in the master list
 * desglose. The same beans are also placed in per-category lists, such as federal or local
 * transfers and retentions. Two shared listeners let the user duplicate or move rows; after each
 * change the rows are renumbered and redrawn from desglose. The public getters read the amount and
 * rate text back out of those category beans to produce totals, Traslados, Retenciones and local
 * tax lists.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.DesglosePersonalizadoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.elrorex.cfdi.comprobante.Retencion;
import com.elrorex.cfdi.comprobante.Retenciones;
import com.elrorex.cfdi.comprobante.Traslado;
import com.elrorex.cfdi.comprobante.Traslados;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Shared single instance, reached through getDesgloseFormInstance. The row beans' button and
 * spinner names must equal their index in desglose, because both listeners use those names to find
 * the row that fired.
 */
public class DesgloseForm extends BIWhitePanel {
	private static final long serialVersionUID = -497925487729868909L;
	private static final String DESGLOSE_TITULO = "Desglose Personalizado";
	private static final String ACEPTAR = "Aceptar";
	private static final String CANCELAR = "Cancelar";
	private static final String NOMBRE = "Nombre";
	private static final String TASA = "Tasa";
	private static final String MONTO = "Monto";
	private static final String TOTAL = "Total";
	private static final String OCULTAR = "Ocultar";
	private static final String DUPLICAR = "Duplicar";
	private static final String ORDENAR = "Orden";
	
	/**
	 * Resolved from the language bundle once, when the class loads, so a language change
	 * afterwards does not relabel these rows.
	 */
	private static final String FACTURA_DESGLOSE_IMPORTE = BundleLanguage.getBundleMessage("factura.desglose.importe");
	private static final String FACTURA_DESGLOSE_DESCUENTO = BundleLanguage.getBundleMessage("factura.desglose.descuento");
	private static final String XAXX010101000 = "XAXX010101000";
	private static final String FACTURA_DESGLOSE_SUBTOTAL = BundleLanguage.getBundleMessage("factura.desglose.subtotal");
	private static final String FACTURA_DESGLOSE_SUBTOTAL_IEPS = BundleLanguage.getBundleMessage("factura.desglose.subtotal.ieps");
	
	private BIWhitePanel globalPanel;
	private BIWhitePanel reciverPanel;
	private BIWhitePanel titlePanel;
	private BIWhitePanel encabezadoPanel;
	private BIWhitePanel desglosePanel;
	private BIWhitePanel aceptarPanel;
	private JLabel titulo;
	private JLabel nombre;
	private JLabel tasa;
	private JLabel monto;
	private JLabel ocultar;
	private JLabel duplicar;
	private JLabel ordenar;
	private BIButton aceptar;
	private BIButton cancelar;
	/**
	 * Holds the current form; clear() resets it to null so the next getDesgloseFormInstance call
	 * builds a new form from fresh calculations.
	 */
	public static DesgloseForm desgloseFormInstance = null;
	
	private FacturaCalculos facturaCalculos;
	
	/**
	 * Single listener instances shared by every row bean, including duplicated ones. They must
	 * exist before any bean is built, because each bean receives them in its constructor.
	 */
	private ActionListener duplicado;
	private ChangeListener upDown;
	
	/**
	 * Row beans for the fixed lines. Each one stays null when its source value is absent and
	 * initElementos does not create it.
	 */
	private DesglosePersonalizadoBean importe;
	/**
	 * Per-category subsets of desglose, filled alongside it in initElementos. The total and
	 * conversion getters read only these lists, so rows added later by duplication never reach
	 * them.
	 */
	private List<DesglosePersonalizadoBean> listaDescuentos;
	private DesglosePersonalizadoBean descuentoGlobal;
	private DesglosePersonalizadoBean subtotalTotal;
	private DesglosePersonalizadoBean subtotalIEPS;
	private List<DesglosePersonalizadoBean> impuestosTrasladadosFederales;
	private List<DesglosePersonalizadoBean> impuestosTrasladadosLocales;
	private List<DesglosePersonalizadoBean> impuestosRetenidosFederales;
	private List<DesglosePersonalizadoBean> impuestosRetenidosLocales;
	private DesglosePersonalizadoBean total;
	
	/**
	 * Only created, cleared and exposed through its getter here; nothing in this class fills it.
	 */
	private List<DesgloseBean> desglosePersonalizado;
	private JScrollPane scroll;
	
	/**
	 * Master ordered list of every visible row. Its order is the display order, and a bean's
	 * position in it must match the names given to that bean's duplicate button and spinner.
	 */
	private List<DesglosePersonalizadoBean> desglose;
	
	
	/**
	 * The call order matters: the listeners must exist before initElementos hands them to the
	 * beans, and the widgets must exist before initProperties and createGUI touch them. With a
	 * null argument nothing runs, so all panels and lists stay null.
	 */
	private DesgloseForm(FacturaCalculos facturaCalculos) {
		if (facturaCalculos != null) {
			this.facturaCalculos = facturaCalculos;
			initListeners();
			initObjects();
			initProperties();
			createGUI();
			initElementos();		
		}
	}

	/**
	 * The argument is only used on the first call, or the first call after clear(). Later calls
	 * return the existing form and ignore the calculations passed in.
	 */
	public static DesgloseForm getDesgloseFormInstance(
			FacturaCalculos facturaCalculos) {
		if (DesgloseForm.desgloseFormInstance == null) {
			DesgloseForm.desgloseFormInstance = new DesgloseForm(facturaCalculos);
		}
		return DesgloseForm.desgloseFormInstance;
	}
	
	/**
	 * Drops the row beans, the category lists and the static instance. Use of this object after
	 * the call is not expected, since its list fields are null; callers should fetch a new
	 * instance instead.
	 */
	public void clear(){
		this.importe=null;
		this.listaDescuentos=null;
		this.descuentoGlobal=null;
		this.subtotalTotal=null;
		this.subtotalIEPS=null;
		this.impuestosTrasladadosFederales=null;
		this.impuestosTrasladadosLocales=null;
		this.impuestosRetenidosFederales=null;
		this.impuestosRetenidosLocales=null;
		this.total=null;
		DesgloseForm.desgloseFormInstance =null;
		this.desglosePersonalizado=null;
	}

	/**
	 * Creates every panel, label, button and list before initProperties, createGUI and
	 * initElementos use them. The scroll pane wraps desglosePanel, which initLista fills later.
	 */
	private void initObjects() {
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		reciverPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
		titlePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		encabezadoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		desglosePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		aceptarPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		titulo = new JLabel();
		nombre = new JLabel();
		tasa = new JLabel();
		monto = new JLabel();
		ocultar = new JLabel();
		duplicar = new JLabel();
		ordenar = new JLabel();
		aceptar = new BIButton();
		cancelar =  new BIButton();
		listaDescuentos= new ArrayList<DesglosePersonalizadoBean>();
		impuestosTrasladadosFederales= new ArrayList<DesglosePersonalizadoBean>();
		impuestosTrasladadosLocales= new ArrayList<DesglosePersonalizadoBean>();
		impuestosRetenidosFederales= new ArrayList<DesglosePersonalizadoBean>();
		impuestosRetenidosLocales= new ArrayList<DesglosePersonalizadoBean>();
		desglosePersonalizado = new ArrayList<DesgloseBean>();
		desglose=new ArrayList<DesglosePersonalizadoBean>();
		scroll = new JScrollPane(desglosePanel);
		// Swaps in the project's styled vertical scrollbar and removes the border. The 455x74
		// preferred size is overridden by the height 250 and width 575 constraints that createGUI
		// sets when it adds the pane.
		scroll.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scroll.setPreferredSize(new Dimension(455, 74));
		scroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
	}

	private void initProperties() {
		titulo.setText(DESGLOSE_TITULO);
		titulo.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		titulo.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		nombre.setText(NOMBRE);
		nombre.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		tasa.setText(TASA);
		tasa.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		monto.setText(MONTO);
		monto.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		ocultar.setText(OCULTAR);
		ocultar.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		duplicar.setText(DUPLICAR);
		duplicar.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		ordenar.setText(ORDENAR);
		ordenar.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		aceptar.setText(ACEPTAR);
		cancelar.setText(CANCELAR);
	}

	/**
	 * Lays out the title and a header row whose fixed-width spacer panels line up the column
	 * labels over the row widgets that addElemento places. The rows themselves are scrolled below
	 * the header. Changing one width here without the matching width in addElemento misaligns the
	 * columns.
	 */
	private void createGUI() {
		titlePanel.add(titulo, "width 200:200:200, height 25:25:25");
		encabezadoPanel.add(new BIWhitePanel(), "width 100:100:100");
		encabezadoPanel.add(nombre);
		encabezadoPanel.add(new BIWhitePanel(), "width 60:60:60");
		encabezadoPanel.add(tasa);
		encabezadoPanel.add(new BIWhitePanel(), "width 33:33:33");
		encabezadoPanel.add(monto);
		encabezadoPanel.add(new BIWhitePanel(), "width 65:65:65");
		encabezadoPanel.add(ocultar);
		encabezadoPanel.add(new BIWhitePanel(), "width 5:5:5");
		encabezadoPanel.add(duplicar);
		encabezadoPanel.add(new BIWhitePanel(), "width 5:5:5");
		encabezadoPanel.add(ordenar);
		aceptarPanel.add(new BIWhitePanel(), "width 115:115:115");
		aceptarPanel.add(cancelar, "width 55:55:55, height 20:20:20");
		aceptarPanel.add(new BIWhitePanel(), "width 5:5:5");
		aceptarPanel.add(aceptar, "width 55:55:55, height 20:20:20");
		reciverPanel.add(titlePanel, "wrap");
		reciverPanel.add(encabezadoPanel, "wrap, height 25:25:25, width 550:550:550");
		globalPanel.add(reciverPanel, "wrap, width 575:575:575");
		globalPanel.add(scroll, "wrap, height 250:250:250, width 575:575:575");
		this.add(globalPanel, "");
	}
	
	/**
	 * Rebuilds desglose in a fixed order: importe, each valid discount, global discount, then the
	 * taxed section, then the total. The taxed section, only when it applies, holds subtotal, the
	 * IEPS rows with their subtotal, the IVA rows, local transfers, federal retentions and local
	 * retentions. Each row is numbered with desglose.size() just before it is added, so its orden
	 * and control names equal its index.
	 */
	private void initElementos() {	
	
		desglose.clear();
		
		// decimales is used only to cut IEPS amounts; every other amount goes straight through
		// currencyFormat.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		DecimalFormat   currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		String rfcReceptor= "";
		// An empty RFC field falls back to the field's background description text, so the
		// comparison with XAXX010101000 below always has a non-null string to work with.
		if (receiptForm.getRfcField().getText().isEmpty()) {
			rfcReceptor= receiptForm.getRfcField().getBackGroundDesc();
		} else {
			rfcReceptor = receiptForm.getRfcField().getText().trim();
		}
		
		// The IVA 5% amount is looked up early so the importe and subtotal rows are still shown,
		// with a formatted zero, when the calculations give no total for them.
		BigDecimal iva5Imp=facturaCalculos.getTraslados().get("IVA-5.0000");
		String leyenda="";
		
		if (facturaCalculos.getImporteTotal()!=null) {		
			leyenda=currencyFormat.format(facturaCalculos.getImporteTotal());
			importe = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_IMPORTE,duplicado,upDown);
			importe.getEtiqueta().setText(FACTURA_DESGLOSE_IMPORTE);
			importe.getNombre().setText(FACTURA_DESGLOSE_IMPORTE);
			importe.getTasa().setText("");
			importe.getMonto().setText(leyenda);
			// The index given here doubles as the lookup key for the duplicate and up/down
			// listeners. For example, the third row added gets orden 2 and controls named "2".
			importe.setOrden(desglose.size());
			importe.getDuplicar().setName(String.valueOf(desglose.size()));
			importe.getSpiner().setName(String.valueOf(desglose.size()));
			desglose.add(importe);
		}else if(iva5Imp!=null){
			leyenda=currencyFormat.format(0);
			importe = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_IMPORTE,duplicado,upDown);
			importe.getEtiqueta().setText(FACTURA_DESGLOSE_IMPORTE);
			importe.getNombre().setText(FACTURA_DESGLOSE_IMPORTE);
			importe.getTasa().setText("");
			importe.getMonto().setText(leyenda);
			importe.setOrden(desglose.size());
			importe.getDuplicar().setName(String.valueOf(desglose.size()));
			importe.getSpiner().setName(String.valueOf(desglose.size()));
			desglose.add(importe);
		}
	
		// Only discounts whose field passes isValidateComponent become rows. The label number is
		// the position in the source list plus one, so skipped entries leave gaps: with the second
		// of three invalid, the rows are "Descuento 1" and "Descuento 3".
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos().size() > 0) {
			for (int i = 0; i < ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos().size(); i++) {
				DescuentoBean descuentoBean = ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos().get(i);
				if (descuentoBean.getDescuentoField().isValidateComponent()) {
					
					// The amount is the raw field text with a "$ " prefix, not passed through
					// currencyFormat. getDescuentoComprobante strips the "$" and commas again
					// before parsing it.
					leyenda = "$ "+descuentoBean.getDescuentoField().getText();
					DesglosePersonalizadoBean descuento= new DesglosePersonalizadoBean("Descuento "+ (i+1),duplicado,upDown);
					descuento.getEtiqueta().setText("Descuento "+ (i+1));
					// The name column starts with the discount reason, converted through
					// getUTF8String. getMotivoDescuento does not read these rows, only the global
					// discount's name.
					descuento.getNombre().setText(ReceiptFormUtils.getUTF8String(descuentoBean.getMotivoDescuentoField().getText()));
					descuento.getTasa().setText("");
					descuento.getMonto().setText(leyenda);
					descuento.setOrden(desglose.size());
					descuento.getDuplicar().setName(String.valueOf(desglose.size()));
					descuento.getSpiner().setName(String.valueOf(desglose.size()));
					desglose.add(descuento);
					listaDescuentos.add(descuento);
				}
			}
		}

		// A row is created only when the calculations report a global discount. descuentoGlobal is
		// what getMotivoDescuento and getDescuentoComprobante check for null.
		if (facturaCalculos.getDescuentoGlobalFactura()!=null) {
			leyenda=currencyFormat.format(facturaCalculos.getDescuentoGlobalFactura());
			descuentoGlobal = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_DESCUENTO,duplicado,upDown);
			descuentoGlobal.getEtiqueta().setText(FACTURA_DESGLOSE_DESCUENTO);
			descuentoGlobal.getNombre().setText(FACTURA_DESGLOSE_DESCUENTO);
			descuentoGlobal.getTasa().setText("");
			descuentoGlobal.getMonto().setText(leyenda);
			descuentoGlobal.setOrden(desglose.size());
			descuentoGlobal.getDuplicar().setName(String.valueOf(desglose.size()));
			descuentoGlobal.getSpiner().setName(String.valueOf(desglose.size()));
			desglose.add(descuentoGlobal);
		}	
		
		// The condition reduces to "RFC differs from XAXX010101000, or the venta global radio is
		// selected". Otherwise the whole tax section, from subtotal through retentions, is left
		// out, and only importe, discounts and total are shown.
		if (!rfcReceptor.equals(XAXX010101000)
				|| (receiptForm.getVentaGlobalRadio().isSelected() && rfcReceptor.equals(XAXX010101000))) {
			
			if (facturaCalculos.getSubtotalTotal()!=null) {
				leyenda=currencyFormat.format(facturaCalculos.getSubtotalTotal());
				subtotalTotal = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_SUBTOTAL,duplicado,upDown);
				subtotalTotal.getEtiqueta().setText(FACTURA_DESGLOSE_SUBTOTAL);
				subtotalTotal.getNombre().setText(FACTURA_DESGLOSE_SUBTOTAL);
				subtotalTotal.getTasa().setText("");
				subtotalTotal.getMonto().setText(leyenda);
				subtotalTotal.setOrden(desglose.size());
				subtotalTotal.getDuplicar().setName(String.valueOf(desglose.size()));
				subtotalTotal.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(subtotalTotal);
			}else if(iva5Imp!=null){
				leyenda=currencyFormat.format(0);
				subtotalTotal = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_SUBTOTAL,duplicado,upDown);
				subtotalTotal.getEtiqueta().setText(FACTURA_DESGLOSE_SUBTOTAL);
				subtotalTotal.getNombre().setText(FACTURA_DESGLOSE_SUBTOTAL);
				subtotalTotal.getTasa().setText("");
				subtotalTotal.getMonto().setText(leyenda);
				subtotalTotal.setOrden(desglose.size());
				subtotalTotal.getDuplicar().setName(String.valueOf(desglose.size()));
				subtotalTotal.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(subtotalTotal);
			}
			
			// For IEPS, the transfer map keys have the form "IEPS-rate". Only keys whose text
			// before the first '-' is exactly "IEPS" are taken, and keys without a '-' are
			// skipped.
			if (facturaCalculos.isIeps()){

				for (Iterator it = facturaCalculos.getTraslados().entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					String llave= (String) e.getKey();	
					int g=llave.indexOf("-");

					if (g > -1){

						leyenda=(String) e.getKey();								
						String imp=llave.substring(0,llave.indexOf("-"));

						if(imp.equals("IEPS")){

							String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
							BigDecimal val=(BigDecimal) e.getValue();

							// The label replaces every '-' with a space, so "IEPS-8.0000" is shown
							// as "IEPS 8.0000" with rate "8.0000". getTrasladosFederales later
							// reduces any label containing "IEPS" back to "IEPS".
							DesglosePersonalizadoBean impuestoIEPS = new DesglosePersonalizadoBean(leyenda.replaceAll("-", " "),duplicado,upDown);
							impuestoIEPS.setImpuesto(true);
							impuestoIEPS.getEtiqueta().setText(leyenda.replaceAll("-", " "));
							impuestoIEPS.getNombre().setText(leyenda.replaceAll("-", " "));
							impuestoIEPS.getTasa().setText(tasa);
							// The amount is cut, not rounded, to the configured decimals before
							// formatting. With 2 decimals, 12.349 becomes 12.34, which then goes
							// through ReceiptUtils.trunca.
							impuestoIEPS.getMonto().setText(currencyFormat.format(ReceiptUtils.trunca(val.setScale(decimales, BigDecimal.ROUND_DOWN).doubleValue())));
							impuestoIEPS.setOrden(desglose.size());
							impuestoIEPS.getDuplicar().setName(String.valueOf(desglose.size()));
							impuestoIEPS.getSpiner().setName(String.valueOf(desglose.size()));
							desglose.add(impuestoIEPS);
							impuestosTrasladadosFederales.add(impuestoIEPS);
						} 			
					} 
				}

				// The IEPS subtotal row is added whenever isIeps() is true, even if no
				// IEPS-prefixed key produced a row above.
				leyenda=currencyFormat.format(facturaCalculos.getSubtotalIepsTotal());

				subtotalIEPS = new DesglosePersonalizadoBean(FACTURA_DESGLOSE_SUBTOTAL_IEPS,duplicado,upDown);
				subtotalIEPS.getEtiqueta().setText(FACTURA_DESGLOSE_SUBTOTAL_IEPS);
				subtotalIEPS.getNombre().setText(FACTURA_DESGLOSE_SUBTOTAL_IEPS);
				subtotalIEPS.getTasa().setText("");
				subtotalIEPS.getMonto().setText(leyenda);
				subtotalIEPS.setOrden(desglose.size());
				subtotalIEPS.getDuplicar().setName(String.valueOf(desglose.size()));
				subtotalIEPS.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(subtotalIEPS);

			}
			
			// IVA rows are taken by exact key rather than by walking the map, so they always
			// appear in the order 16%, 11%, 0%, exento, 5%, whatever the map's iteration order.
			BigDecimal iva16=facturaCalculos.getTraslados().get("IVA-16.0000");
			BigDecimal iva11=facturaCalculos.getTraslados().get("IVA-11.0000");
			BigDecimal iva0=facturaCalculos.getTraslados().get("IVA-0.0000");
			BigDecimal iva5=facturaCalculos.getTraslados().get("IVA-5.0000");
			boolean ivaExento=facturaCalculos.getTraslados().containsKey("IVA-Exento");
			
			if (iva16!=null) {
				leyenda=currencyFormat.format(iva16);
				DesglosePersonalizadoBean iva16Desglose = new DesglosePersonalizadoBean("IVA (16%)",duplicado,upDown);
				iva16Desglose.setImpuesto(true);
				iva16Desglose.getEtiqueta().setText("IVA (16%)");
				iva16Desglose.getNombre().setText("IVA (16%)");
				iva16Desglose.getTasa().setText("16.0000");
				iva16Desglose.getMonto().setText(leyenda);
				iva16Desglose.setOrden(desglose.size());
				iva16Desglose.getDuplicar().setName(String.valueOf(desglose.size()));
				iva16Desglose.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(iva16Desglose);	
				impuestosTrasladadosFederales.add(iva16Desglose);
			}
			
			if(iva11!=null){				
				leyenda=currencyFormat.format(iva11);
				DesglosePersonalizadoBean iva11Desglose = new DesglosePersonalizadoBean("IVA (11%)",duplicado,upDown);
				iva11Desglose.setImpuesto(true);
				iva11Desglose.getEtiqueta().setText("IVA (11%)");
				iva11Desglose.getNombre().setText("IVA (11%)");
				iva11Desglose.getTasa().setText("11.0000");
				iva11Desglose.getMonto().setText(leyenda);
				iva11Desglose.setOrden(desglose.size());
				iva11Desglose.getDuplicar().setName(String.valueOf(desglose.size()));
				iva11Desglose.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(iva11Desglose);
				impuestosTrasladadosFederales.add(iva11Desglose);
			}
			
			if(iva0!=null){
				leyenda=currencyFormat.format(iva0);
				DesglosePersonalizadoBean iva0Desglose = new DesglosePersonalizadoBean("IVA (0%)",duplicado,upDown);
				iva0Desglose.setImpuesto(true);
				iva0Desglose.getEtiqueta().setText("IVA (0%)");
				iva0Desglose.getNombre().setText("IVA (0%)");
				iva0Desglose.getTasa().setText("0.0000");
				iva0Desglose.getMonto().setText(leyenda);
				iva0Desglose.setOrden(desglose.size());
				iva0Desglose.getDuplicar().setName(String.valueOf(desglose.size()));
				iva0Desglose.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(iva0Desglose);
				impuestosTrasladadosFederales.add(iva0Desglose);
			}
			
			// The exento row has "---" for both rate and amount. The federal total skips it
			// because "---" fails BigDecimal parsing, and getTrasladosFederales leaves it out by
			// label.
			if (ivaExento) {
				leyenda="---";
				DesglosePersonalizadoBean ivaExentoDesglose = new DesglosePersonalizadoBean("IVA Exento",duplicado,upDown);
				ivaExentoDesglose.setImpuesto(true);
				ivaExentoDesglose.getEtiqueta().setText("IVA Exento");
				ivaExentoDesglose.getNombre().setText("IVA Exento");
				ivaExentoDesglose.getTasa().setText("---");
				ivaExentoDesglose.getMonto().setText(leyenda);
				ivaExentoDesglose.setOrden(desglose.size());
				ivaExentoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
				ivaExentoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(ivaExentoDesglose);
				impuestosTrasladadosFederales.add(ivaExentoDesglose);
			}
			
			if(iva5!=null){
				leyenda=currencyFormat.format(iva5);
				DesglosePersonalizadoBean iva5Desglose = new DesglosePersonalizadoBean("IVA (5%)",duplicado,upDown);
				iva5Desglose.setImpuesto(true);
				iva5Desglose.getEtiqueta().setText("IVA (5%)");
				iva5Desglose.getNombre().setText("IVA (5%)");
				iva5Desglose.getTasa().setText("5.0000");
				iva5Desglose.getMonto().setText(leyenda);
				iva5Desglose.setOrden(desglose.size());
				iva5Desglose.getDuplicar().setName(String.valueOf(desglose.size()));
				iva5Desglose.getSpiner().setName(String.valueOf(desglose.size()));
				desglose.add(iva5Desglose);
				impuestosTrasladadosFederales.add(iva5Desglose);
			}
	
			// Transfers that are neither IEPS nor IVA are treated as local taxes
			for (Iterator it = facturaCalculos.getTraslados().entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String llave= (String) e.getKey();	
				int g=llave.indexOf("-");
				if (g > -1){		
					// Keys of five characters or fewer that contain a '-' are all taken as local.
					// The length check also keeps substring(0,5) below within bounds.
					if (llave.length()<=5){
						String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
						leyenda=currencyFormat.format(e.getValue());
						DesglosePersonalizadoBean impuestoDesglose = new DesglosePersonalizadoBean(llave.substring(0,llave.indexOf("-")),duplicado,upDown);
						impuestoDesglose.setImpuesto(true);
						impuestoDesglose.getEtiqueta().setText(llave.substring(0,llave.indexOf("-")));
						impuestoDesglose.getNombre().setText(llave.substring(0,llave.indexOf("-")));
						impuestoDesglose.getTasa().setText(tasa);
						impuestoDesglose.getMonto().setText(leyenda);
						impuestoDesglose.setOrden(desglose.size());
						impuestoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
						impuestoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
						impuestoDesglose.setImpuestoLocal(true);
						desglose.add(impuestoDesglose);
						impuestosTrasladadosLocales.add(impuestoDesglose); 
					}else{
						// Longer keys are local unless they start with "IEPS-" or "IVA-". For
						// example, "ABC-2.0000" gives a local row named "ABC" with rate "2.0000".
						if(!llave.substring(0,5).equals("IEPS-") && !llave.substring(0,4).equals("IVA-")){
							String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
							leyenda=currencyFormat.format(e.getValue());
							DesglosePersonalizadoBean impuestoDesglose = new DesglosePersonalizadoBean(llave.substring(0,llave.indexOf("-")),duplicado,upDown);
							impuestoDesglose.setImpuesto(true);
							impuestoDesglose.getEtiqueta().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getNombre().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getTasa().setText(tasa);
							impuestoDesglose.getMonto().setText(leyenda);
							impuestoDesglose.setOrden(desglose.size());
							impuestoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
							impuestoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
							impuestoDesglose.setImpuestoLocal(true);
							desglose.add(impuestoDesglose);
							impuestosTrasladadosLocales.add(impuestoDesglose);  
						}					   
					}
				}
			}

			// Federal retentions are keys of at least eight characters that start with "Ret IVA-"
			// or "ISR-". The length test keeps substring(0,8) in bounds, so a shorter key is never
			// taken here, even one starting with "ISR-".
			for (Iterator itRet = facturaCalculos.getRetenciones().entrySet().iterator(); itRet.hasNext();) {
				Map.Entry e = (Map.Entry) itRet.next();
				String llave= (String) e.getKey();	
				int g=llave.indexOf("-");
				if (g > -1){
					if (llave.length()>=8) {
						if(llave.substring(0,8).equals("Ret IVA-") || llave.substring(0,4).equals("ISR-")){
							String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
							leyenda=currencyFormat.format(e.getValue());
							// The row label is the key text before the first '-', for example "Ret
							// IVA" from "Ret IVA-10.6667". getRetencionesFederales turns that
							// label back into the invoice tax name.
							DesglosePersonalizadoBean impuestoDesglose = new DesglosePersonalizadoBean(llave.substring(0,llave.indexOf("-")),duplicado,upDown);
							impuestoDesglose.setImpuesto(true);
							impuestoDesglose.getEtiqueta().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getNombre().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getTasa().setText(tasa);
							impuestoDesglose.getMonto().setText(leyenda);
							impuestoDesglose.setOrden(desglose.size());
							impuestoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
							impuestoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
							desglose.add(impuestoDesglose);
							impuestosRetenidosFederales.add(impuestoDesglose); 						 
						}
					}
				}
			}

			// Keys of eight characters or fewer are all taken as local retentions; longer ones
			// count unless they start with "Ret IVA-" or "ISR-". The rules of this loop and the
			// previous one are written separately, so any change to one should be checked against
			// the other.
			for (Iterator itRetTras = facturaCalculos.getRetenciones().entrySet().iterator(); itRetTras.hasNext();) {
				Map.Entry e = (Map.Entry) itRetTras.next();
				String llave= (String) e.getKey();	
				int g=llave.indexOf("-");
				if (g > -1){		
					if (llave.length()<=8){
						String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
						leyenda=currencyFormat.format(e.getValue());
						DesglosePersonalizadoBean impuestoDesglose = new DesglosePersonalizadoBean(llave.substring(0,llave.indexOf("-")),duplicado,upDown);
						impuestoDesglose.setImpuesto(true);
						impuestoDesglose.getEtiqueta().setText(llave.substring(0,llave.indexOf("-")));
						impuestoDesglose.getNombre().setText(llave.substring(0,llave.indexOf("-")));
						impuestoDesglose.getTasa().setText(tasa);
						impuestoDesglose.getMonto().setText(leyenda);
						impuestoDesglose.setOrden(desglose.size());
						impuestoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
						impuestoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
						impuestoDesglose.setImpuestoLocal(true);
						desglose.add(impuestoDesglose);
						impuestosRetenidosLocales.add(impuestoDesglose);						 
					}else{
						if(!llave.substring(0,8).equals("Ret IVA-") && !llave.substring(0,4).equals("ISR-")){
							String tasa =llave.substring(llave.indexOf("-")+1,llave.length());
							leyenda=currencyFormat.format(e.getValue());
							DesglosePersonalizadoBean impuestoDesglose = new DesglosePersonalizadoBean(llave.substring(0,llave.indexOf("-")),duplicado,upDown);
							impuestoDesglose.setImpuesto(true);
							impuestoDesglose.getEtiqueta().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getNombre().setText(llave.substring(0,llave.indexOf("-")));
							impuestoDesglose.getTasa().setText(tasa);
							impuestoDesglose.getMonto().setText(leyenda);
							impuestoDesglose.setOrden(desglose.size());
							impuestoDesglose.getDuplicar().setName(String.valueOf(desglose.size()));
							impuestoDesglose.getSpiner().setName(String.valueOf(desglose.size()));
							impuestoDesglose.setImpuestoLocal(true);
							desglose.add(impuestoDesglose);
							impuestosRetenidosLocales.add(impuestoDesglose); 
						}					   
					}
				}
			}
			
		}		
		
		// The total row is appended last whenever a grand total exists, whether or not the tax
		// section was built. Its name field is disabled, and addElemento gives it no hide,
		// duplicate or move controls.
		if (facturaCalculos.getGranTotal()!=null) {
			leyenda=currencyFormat.format(facturaCalculos.getGranTotal());
			total = new DesglosePersonalizadoBean(TOTAL,duplicado,upDown);
			total.getEtiqueta().setText(TOTAL);
			total.getNombre().setText(TOTAL);
			total.getNombre().setEnabled(false);
			total.getTasa().setText("");
			total.getMonto().setText(leyenda);
			total.setOrden(desglose.size());
			total.getDuplicar().setName(String.valueOf(desglose.size()));
			total.getSpiner().setName(String.valueOf(desglose.size()));
			desglose.add(total);
		}
		desglosePanel.repaint();
		scroll.repaint();
		// initLista rebuilds the visible rows from desglose. The repaints just above run before
		// the rows are added, and initLista repaints again afterwards.
		initLista();	
	
	}
	
	/**
	 * Removes every row panel and re-adds one per bean in desglose order. This is how every
	 * reorder or duplication becomes visible, so desglose must already be in its final order, and
	 * renumbered, before this is called.
	 */
	private void initLista() {
		this.desglosePanel.removeAll();
		for (DesglosePersonalizadoBean elemento : desglose) {
			addElemento(elemento);
		}
		desglosePanel.repaint();
		scroll.repaint();
	}
	
	/**
	 * Wraps one bean's widgets in a fixed-width row panel. The widths here must match the header
	 * spacers in createGUI for the columns to line up.
	 */
	private void addElemento(DesglosePersonalizadoBean elemento) {
		BIWhitePanel elementosDesglosePanel= new BIWhitePanel(new MigLayout("insets 0 20 0 0"));	
		elementosDesglosePanel.add(elemento.getEtiqueta(), "height 20:20:20, width 100:100:100");
		elementosDesglosePanel.add(elemento.getNombre(), "height 20:20:20, width 100:100:100");
		elementosDesglosePanel.add(new BIWhitePanel(), "width 1:1:1");
		
		// Only tax rows show their rate field. Other rows get a single blank spacer in its place,
		// so the amount column starts at about the same position.
		if (elemento.isImpuesto()) {
			elementosDesglosePanel.add(elemento.getTasa(), "height 20:20:20, width 60:60:60");
			elementosDesglosePanel.add(new BIWhitePanel(), "width 1:1:1");
		} else {
			elementosDesglosePanel.add(new BIWhitePanel(), "width 66:66:66");
		}
		
		elementosDesglosePanel.add(elemento.getMonto(), "height 20:20:20, width 100:100:100");
		
		// Rows are matched to the total by their label text, so any row labelled "Total" is drawn
		// without controls. Without a spinner the total can never start a move itself.
		if (!elemento.getEtiqueta().getText().equals(TOTAL)) {
			elementosDesglosePanel.add(new BIWhitePanel(), "width 17:17:17");
			elementosDesglosePanel.add(elemento.getOcultar(), "height 15:15:15, width 15:15:15");
			elementosDesglosePanel.add(new BIWhitePanel(), "width 30:30:30");
			elementosDesglosePanel.add(elemento.getDuplicar(), "height 15:15:15, width 15:15:15");
			elementosDesglosePanel.add(new BIWhitePanel(), "width 30:30:30");
			elementosDesglosePanel.add(elemento.getSpiner(), "height 15:15:15, width 16:16:16");
		}
		// The "north" docking stacks each row at the top of desglosePanel in the order added.
		desglosePanel.add(elementosDesglosePanel, "wrap, height 25:25:25, width 550:550:550, north");	
	}
	
	
	/**
	 * Sums the amount text of the federal transfer rows after removing "$" and commas, so "$
	 * 1,234.50" is read as 1234.50. Returns null when the list is empty or no amount parses.
	 */
	public BigDecimal getTotalTrasladosFederales(){ 
		BigDecimal totalTraslados=null;
		
		for (DesglosePersonalizadoBean valor : this.impuestosTrasladadosFederales) {
			String valorString=valor.getMonto().getText().replace("$", "").replace(",", "").trim();
			
			// An unparseable amount, such as the exento row's "---", is skipped silently instead
			// of stopping the sum.
			try{				
				BigDecimal cantidad=new BigDecimal(valorString);
				if(totalTraslados==null){
					totalTraslados=new BigDecimal(0);
				}
				totalTraslados=totalTraslados.add(cantidad);
			}catch (NumberFormatException e) {
			}
		}
		
		return totalTraslados; 
	}
	
	/**
	 * Same parsing and null rule as getTotalTrasladosFederales, applied to the federal retention
	 * rows.
	 */
	public BigDecimal getTotalRetencionesFederales(){ 
		BigDecimal totalRetenciones=null;
		
		for (DesglosePersonalizadoBean valor : this.impuestosRetenidosFederales) {
			String valorString=valor.getMonto().getText().replace("$", "").replace(",", "").trim();
			
			try{				
				BigDecimal cantidad=new BigDecimal(valorString);
				if(totalRetenciones==null){
					totalRetenciones=new BigDecimal(0);
				}
				totalRetenciones=totalRetenciones.add(cantidad);
			}catch (NumberFormatException e) {
			}
		}				
		return totalRetenciones; 
	}
	
	/**
	 * Converts each federal retention row into a Retencion built from its cleaned amount, its rate
	 * without '%', and a tax name taken from its label. When there are no rows, the returned
	 * Retenciones has no list set.
	 */
	public Retenciones getRetencionesFederales() { 
		Retenciones retenciones=new Retenciones();		
		List<Retencion> listaRetenciones=null;
	
		if(this.impuestosRetenidosFederales.size()>0){
		    listaRetenciones=new ArrayList<Retencion>();
			for (DesglosePersonalizadoBean valor : this.impuestosRetenidosFederales) {
				Retencion retencion=new  Retencion();
				retencion.setImporte(valor.getMonto().getText().replace("$", "").replace(",", "").trim());
				retencion.setTasa(valor.getTasa().getText().replace("%", "").trim());
				String nombreImpuesto=valor.getEtiqueta().getText().trim();
				// The labels "Ret IVA" and "ISF" are both written as tax "IVA"; any other label,
				// such as "ISR", is written as it is.
				if(nombreImpuesto.equals("Ret IVA")){
					nombreImpuesto="IVA";
				}if(nombreImpuesto.equals("ISF")){
					nombreImpuesto="IVA";
				}				
				retencion.setImpuesto(nombreImpuesto);
				listaRetenciones.add(retencion);
			}
			retenciones.setRetencion(listaRetenciones);
		}		
		return retenciones; 
	}
	
	/**
	 * Converts the federal transfer rows into Traslado entries. Labels containing "IVA" become
	 * "IVA" and labels containing "IEPS" become "IEPS", so "IVA (16%)" and "IEPS 8.0000" reduce to
	 * those names.
	 */
	public Traslados getTrasladosFederales() { 
		Traslados traslados=new Traslados();
		List<Traslado> listaTraslados=null;
		
		if(this.impuestosTrasladadosFederales.size()>0){
			listaTraslados=new ArrayList<Traslado>();
			for (DesglosePersonalizadoBean valor : this.impuestosTrasladadosFederales) {
				Traslado traslado=new Traslado();
				traslado.setImporte(valor.getMonto().getText().replace("$", "").replace(",", "").trim());
				traslado.setTasa(valor.getTasa().getText().replace("%", "").trim());
				String nombreImpuesto=valor.getEtiqueta().getText().trim();
				if(nombreImpuesto.contains("IVA")){
					nombreImpuesto="IVA";
				}
				if(nombreImpuesto.contains("IEPS")){
					nombreImpuesto="IEPS";
				}			
				traslado.setImpuesto(nombreImpuesto);
				
				// The exento row is built but not added, because its amount and rate are "---".
				if (!valor.getEtiqueta().getText().trim().equals("IVA Exento")){
					listaTraslados.add(traslado);
				}
			}
			// If the only federal row was exento, nothing is set and the Traslados is returned
			// without a list.
			if (listaTraslados.size()>0){
				traslados.setTraslado(listaTraslados);
			}
		}		
		return traslados; 
	}
	
	/**
	 * Same parsing and null rule as getTotalTrasladosFederales, applied to the local transfer
	 * rows.
	 */
	public BigDecimal getTotalTrasladosLocales(){ 
		BigDecimal totalTrasladosLocales=null;
		
		for (DesglosePersonalizadoBean valor : this.impuestosTrasladadosLocales) {
			String valorString=valor.getMonto().getText().replace("$", "").replace(",", "").trim();
			
			try{				
				BigDecimal cantidad=new BigDecimal(valorString);
				if(totalTrasladosLocales==null){
					totalTrasladosLocales=new BigDecimal(0);
				}
				totalTrasladosLocales=totalTrasladosLocales.add(cantidad);
			}catch (NumberFormatException e) {
			}
		}
		
		return totalTrasladosLocales; 
	}
	
	/**
	 * Same parsing and null rule as getTotalTrasladosFederales, applied to the local retention
	 * rows.
	 */
	public BigDecimal getTotalRetencionesLocales(){ 
		BigDecimal totalRetencionesLocales=null;
		
		for (DesglosePersonalizadoBean valor : this.impuestosRetenidosLocales) {
			String valorString=valor.getMonto().getText().replace("$", "").replace(",", "").trim();
			
			try{				
				BigDecimal cantidad=new BigDecimal(valorString);
				if(totalRetencionesLocales==null){
					totalRetencionesLocales=new BigDecimal(0);
				}
				totalRetencionesLocales=totalRetencionesLocales.add(cantidad);
			}catch (NumberFormatException e) {
			}
		}		
		return totalRetencionesLocales; 
	}
	
	/**
	 * Builds one RetencionesLocales per local retention row. The tax name comes from the row's
	 * editable name field, not its label, so a name the user edited is what gets written. Always
	 * returns a list, which is empty when there are no rows.
	 */
	public List<RetencionesLocales> getRetencionesLocales(){ 
		List<RetencionesLocales> retenciones =new ArrayList<RetencionesLocales>();
		
		if(this.impuestosRetenidosLocales.size()>0){
			// The pattern rewrites the amount with exactly two decimals and no grouping, so "$
			// 1,234.5" becomes "1234.50". Spaces are removed before parsing, and text that is not
			// a number makes Double.parseDouble throw out of this method.
			DecimalFormat twoDecimalFormat = new DecimalFormat("########0.00");
			retenciones=new ArrayList<RetencionesLocales>();
			for (DesglosePersonalizadoBean valor : this.impuestosRetenidosLocales) {
				RetencionesLocales retencion = new  RetencionesLocales();
				
				retencion.setImpLocRetenido(valor.getNombre().getText().trim());
				retencion.setImporte(twoDecimalFormat.format(Double.parseDouble(
						valor.getMonto().getText().replace("$", "")
						.replace(" ", "").replace(",", "").trim())));
				retencion.setTasadeRetencion(valor.getTasa().getText().replace("%", "").replace(" ", "").trim());				
				retenciones.add(retencion);
			}			
		}
		
		return retenciones;
	}
	
	/**
	 * Same conversion as getRetencionesLocales, applied to the local transfer rows: editable name
	 * as tax name, amount in two-decimal form, rate without '%' or spaces.
	 */
	public List<TrasladosLocales> getTrasladosLocales(){ 
		List<TrasladosLocales> traslados =new ArrayList<TrasladosLocales>();
		
		if(this.impuestosTrasladadosLocales.size()>0){
			DecimalFormat twoDecimalFormat = new DecimalFormat("########0.00");		
			traslados=new ArrayList<TrasladosLocales>();
			for (DesglosePersonalizadoBean valor : this.impuestosTrasladadosLocales) {
				TrasladosLocales traslado = new  TrasladosLocales();
				
				traslado.setImpLocTrasladado(valor.getNombre().getText().trim());
				traslado.setImporte(twoDecimalFormat.format(Double.parseDouble(
						valor.getMonto().getText().replace("$", "")
						.replace(" ", "").replace(",", "").trim())));
				traslado.setTasadeTraslado(valor.getTasa().getText().replace("%", "").replace(" ", "").trim());
				traslados.add(traslado);
			}			
		}		
		return traslados;
	}
	
	/**
	 * Returns null when there are no discount rows. Otherwise it returns the sum of every discount
	 * row and the global discount, each read from its amount text after removing "$" and commas.
	 */
	public BigDecimal getDescuentoComprobante(){ 
		BigDecimal descuentoComprobante=null;
			
		if ((listaDescuentos.size()>0 || descuentoGlobal!=null))  {			
			descuentoComprobante= new BigDecimal(0);
			for (DesglosePersonalizadoBean descuento : listaDescuentos) {
				String valor=descuento.getMonto().getText().replace("$", "").replace(",", "").trim();
				// Unlike the total getters, there is no catch here. A discount whose field text is
				// not a plain number makes the BigDecimal constructor throw out of this method.
				descuentoComprobante=descuentoComprobante.add(new BigDecimal(valor));
			}
			
			if (descuentoGlobal!=null) {
				String valor=descuentoGlobal.getMonto().getText().replace("$", "").replace(",", "").trim();
				Double valorDoble= Double.parseDouble(valor);
				BigDecimal valorBigDecimal= new BigDecimal(valor);
				descuentoComprobante=descuentoComprobante.add(valorBigDecimal);
			}
		}		
		return descuentoComprobante;
	}
	
		
	/**
	 * The global discount's name text, trimmed, takes priority and gives "" when blank. Otherwise
	 * the result is "Descuento" if any per-line discount rows exist, and "" when there are none.
	 */
	public String getMotivoDescuento(){
		
		if (descuentoGlobal!=null){
			if (!descuentoGlobal.getNombre().getText().trim().isEmpty()){
				return descuentoGlobal.getNombre().getText().trim();
			}else{
				return "";
			}
			
		}else if(listaDescuentos.size()>0){
			return "Descuento";
		}else{
			return "";
		}
		 
	}
	
	
	/**
	 * Creates the two listeners shared by all row beans. Both find their row through the name of
	 * the control that fired, which must hold that row's current index in desglose.
	 */
	private void initListeners() {
		
		duplicado =new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				BIButton boton =(BIButton) e.getSource();				
				
				// The button's name is the row's index, set when the row was built or last
				// renumbered. A stale name would duplicate the wrong row.
				DesglosePersonalizadoBean elemento= desglose.get(Integer.valueOf(boton.getName()));			
				// The copy receives the impuesto flag, amount, name, hidden state, orden and rate
				// of the source row. It is inserted only into desglose, not into any category
				// list, so the getters never see it.
				DesglosePersonalizadoBean elementoDuplicado =new DesglosePersonalizadoBean("Corte",duplicado,upDown);	
				
				elementoDuplicado.setImpuesto(elemento.isImpuesto());
				elementoDuplicado.getMonto().setText(elemento.getMonto().getText());
				elementoDuplicado.getNombre().setText(elemento.getNombre().getText());
				elementoDuplicado.getOcultar().setSelected(elemento.getOcultar().isSelected());
				elementoDuplicado.setOrden(elemento.getOrden());
				elementoDuplicado.getTasa().setText(elemento.getTasa().getText());
				
				// Inserting right after the source row shifts every later row down by one, which
				// is why all rows are renumbered below. For example, duplicating row 2 puts the
				// copy at 3 and moves the old row 3 to 4.
				desglose.add(Integer.valueOf(boton.getName())+1,elementoDuplicado);
				
				// Rewrites orden, the duplicate button name and the spinner name of every row to
				// its new index. The button text ends as "X", since the second setText replaces
				// the first.
				int i=0;			
				for (DesglosePersonalizadoBean elementoDesglose : desglose) {
					elementoDesglose.setOrden(i);
					elementoDesglose.getDuplicar().setName(String.valueOf(i));
					elementoDesglose.getDuplicar().setText(String.valueOf(i));								
					elementoDesglose.getDuplicar().setText("X");
					elementoDesglose.getSpiner().setName(String.valueOf(i));	
					i++;				
				}				
				initLista();
			}

		};
	
		// Spinner value 1 swaps the row with the one above, and -1 swaps it with the one below.
		// Then the spinner goes back to 0 and the rows are renumbered and redrawn.
		upDown = new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				
				JSpinner spiner =(JSpinner) e.getSource();				
				DesglosePersonalizadoBean elementoUp;
				DesglosePersonalizadoBean elementoActual;
				DesglosePersonalizadoBean elementoDown;
				// The spinner's name is the row's index in desglose, kept current by the
				// renumbering below.
				int index = Integer.valueOf(spiner.getName());
				int valor = (Integer) spiner.getValue();
				// tope is the last index. With five rows, tope is 4: a row at index 2 can move
				// down (2 < 3) but one at index 3 cannot (3 < 3 fails), so nothing moves into the
				// last position.
				int tope = desglose.size()-1;
				
				
				// 1 moves the row up, -1 moves it down without passing the last row
				if (valor!=0) {
					 switch(valor) {				 
						 case 1:
							 // The first row cannot move up. A row at index 1 swaps with index 0.
							 if(index > 0){
								 elementoUp=desglose.get(index-1);
								 elementoActual=desglose.get(index);
								 desglose.set(index, elementoUp);
								 desglose.set(index-1, elementoActual);
							}
							break;
						case -1:
							if (index < tope-1){ 
								elementoDown=desglose.get(index+1);
								elementoActual=desglose.get(index);
								desglose.set(index, elementoDown);
								desglose.set(index+1, elementoActual);
							}
							break;
						default:
							break;
					}
					
					// Resetting to 0 fires stateChanged again. The valor != 0 check makes that
					// second call do nothing, and the reset lets the same arrow be pressed again.
					spiner.setValue(new Integer(0));				 
					int i=0;			
					for (DesglosePersonalizadoBean elementoDesglose : desglose) {
						
						elementoDesglose.setOrden(i);
						elementoDesglose.getDuplicar().setName(String.valueOf(i));
						elementoDesglose.getDuplicar().setText(String.valueOf(i));								
						elementoDesglose.getDuplicar().setText("X");
						elementoDesglose.getSpiner().setName(String.valueOf(i));	
						i++;				
					}
					
					initLista();				
				}
			}
		
		};
	}

	/**
	 * Plain accessors for the row beans and category lists. The setters replace the lists that the
	 * total and conversion getters read, without touching desglose or the visible rows.
	 */
	public DesglosePersonalizadoBean getImporte() {
		return importe;
	}

	public void setImporte(DesglosePersonalizadoBean importe) {
		this.importe = importe;
	}

	public List<DesglosePersonalizadoBean> getListaDescuentos() {
		return listaDescuentos;
	}

	public void setListaDescuentos(List<DesglosePersonalizadoBean> listaDescuentos) {
		this.listaDescuentos = listaDescuentos;
	}

	public DesglosePersonalizadoBean getDescuentoGlobal() {
		return descuentoGlobal;
	}

	public void setDescuentoGlobal(DesglosePersonalizadoBean descuentoGlobal) {
		this.descuentoGlobal = descuentoGlobal;
	}

	public DesglosePersonalizadoBean getSubtotalTotal() {
		return subtotalTotal;
	}

	public void setSubtotalTotal(DesglosePersonalizadoBean subtotalTotal) {
		this.subtotalTotal = subtotalTotal;
	}

	public DesglosePersonalizadoBean getSubtotalIEPS() {
		return subtotalIEPS;
	}

	public void setSubtotalIEPS(DesglosePersonalizadoBean subtotalIEPS) {
		this.subtotalIEPS = subtotalIEPS;
	}

	public List<DesglosePersonalizadoBean> getImpuestosTrasladadosFederales() {
		return impuestosTrasladadosFederales;
	}

	public void setImpuestosTrasladadosFederales(List<DesglosePersonalizadoBean> impuestosTrasladadosFederales) {
		this.impuestosTrasladadosFederales = impuestosTrasladadosFederales;
	}

	public List<DesglosePersonalizadoBean> getImpuestosTrasladadosLocales() {
		return impuestosTrasladadosLocales;
	}

	public void setImpuestosTrasladadosLocales(List<DesglosePersonalizadoBean> impuestosTrasladadosLocales) {
		this.impuestosTrasladadosLocales = impuestosTrasladadosLocales;
	}

	public List<DesglosePersonalizadoBean> getImpuestosRetenidosFederales() {
		return impuestosRetenidosFederales;
	}

	public void setImpuestosRetenidosFederales(List<DesglosePersonalizadoBean> impuestosRetenidosFederales) {
		this.impuestosRetenidosFederales = impuestosRetenidosFederales;
	}

	public List<DesglosePersonalizadoBean> getImpuestosRetenidosLocales() {
		return impuestosRetenidosLocales;
	}

	public void setImpuestosRetenidosLocales(List<DesglosePersonalizadoBean> impuestosRetenidosLocales) {
		this.impuestosRetenidosLocales = impuestosRetenidosLocales;
	}

	public DesglosePersonalizadoBean getTotal() {
		return total;
	}

	public void setTotal(DesglosePersonalizadoBean total) {
		this.total = total;
	}

	public List<DesgloseBean> getDesglosePersonalizado() {
		return desglosePersonalizado;
	}

	public void setDesglosePersonalizado(List<DesgloseBean> desglosePersonalizado) {
		this.desglosePersonalizado = desglosePersonalizado;
	}

	/**
	 * Returns the live master list. Changing its order or contents from outside desynchronises it
	 * from the control names until the rows are renumbered.
	 */
	public List<DesglosePersonalizadoBean> getDesglose() {
		return desglose;
	}

	public void setDesglose(List<DesglosePersonalizadoBean> desglose) {
		this.desglose = desglose;
	}
	
	
	
}
