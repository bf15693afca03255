/*
 * Builds the fiscal-data section of the receipt customising panel as four collapsible, scrolled
 * lists: mandatory fields, optional fields (including the emitter, issued-in and receiver address
 * blocks), local taxes and discounts. Each field is a BIRichPalette_ made from one row of a
 * constant string table. initComponentFormat gives it a stored or default layout and registers it
 * in the shared FormatComponents under its key. Taxes picked or created through the add panel
 * become TaxAndDiscountComponent entries in the same registry. impHM holds the tax links already
 * saved for the current Personalizacion and deleteImpHM the ones removed since, and save writes
 * both to the store. validToSave and optional read the registry back to report fields whose
 * palettes are not switched on.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionDescuento;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.components.TaxAndDiscountComponent;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.ui.BIAddPanel;
import com.bratanix.desktop.plugins.customising.ui.BINewPanel;
import com.bratanix.desktop.plugins.customising.ui.ToolBar;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class DatosFiscalesPanel extends BIWhitePanel implements MouseListener,
		ActionListener {

	private static final int WIDTH_ADDRESS = 180;

	private static final String DATOS_FISCALES_OBLIGATORIOS = BundleLanguage
			.getBundleMessage("personalizacion.datos.fiscales.obligatorios");

	private static final String DATOS_FISCALES_OPCIONALES = BundleLanguage
			.getBundleMessage("personalizacion.datos.fiscales.opcionales");

	private static final String IMPUESTOS_LOCALES = BundleLanguage
			.getBundleMessage("personalizacion.impuestos.locales");

	private static final String DESCUENTOS = BundleLanguage
			.getBundleMessage("personalizacion.descuentos");

	private static final String DOMICILIO_EMISOR = null;

	private BIWhitePanel subtitlPanel;

	private BIWhitePanel mainTitle;

	private JLabel mainTitleLabel;

	private BICheckBox defaultCb;

	private JPanel obligatoriosPanel;

	private JPanel opcionalesPanel;

	private JPanel impuestosPanel;

	private DiscountPanel discountpanel;

	private JScrollPane scrollObligatoriosPane;

	private JScrollPane scrollOpcPane;

	private JScrollPane scrollImpuestosPane;

	private JScrollPane scrollDescuento;

	/**
	 * Chooses the mandatory-field table in getMandatoryFiels; changeSchema rebuilds the whole
	 * section when it changes.
	 */
	private boolean is2010;

	private BITaskPaneComponent impuestoCollapse;

	private BITaskPaneComponent descuentoCollapse;

	/**
	 * Shared registry of placed components, keyed by field key or by tax key. This panel reads
	 * stored formats from it and registers every palette and tax component it builds.
	 */
	private FormatComponents formatComponents;

	private BIAddPanel addImpPanel;

	/**
	 * Active local taxes of the session's business, in the order refreshImp adds them to the add
	 * panel's combo. addImpuesto reads element index-1 for combo index index.
	 */
	private List<Impuesto> impuestosList;

	/**
	 * Null at construction, so the first build lists no saved taxes. initImpuestos lists its taxes
	 * once it is set and initNew rebuilds.
	 */
	private Personalizacion personalizacion;

	/**
	 * Saved tax links of the current customisation, keyed by tax abbreviation. save skips taxes
	 * already present here and records the links it creates. It is null when no customisation is
	 * set.
	 */
	private HashMap<String, PersonalizacionImpuesto> impHM;

	/**
	 * Links removed in the panel since the last save, keyed by the TaxAndDiscountComponent key.
	 * save deletes each one and then clears the map. The map is null until setPersonalizacion or
	 * loadGiro creates it, so removals made before then are not recorded.
	 */
	private HashMap<String, PersonalizacionImpuesto> deleteImpHM;

	/**
	 * Set by initDialog and read later by that dialog's initProperties for the accept button's
	 * information text. The field is static, so the most recent initDialog call decides the text
	 * for every dialog.
	 */
	private static String InfTitle;

	private static String InfMessage;

	/**
	 * init must run before initUI, because initUI fills and lays out the containers that init
	 * creates.
	 */
	public DatosFiscalesPanel(final boolean is2010,
			final FormatComponents formatComponents) {
		this.is2010 = is2010;
		this.formatComponents = formatComponents;
		this.personalizacion = null;
		init();
		initUI();
	}

	/**
	 * Drops every child and rebuilds from scratch, so the mandatory list matches the new schema.
	 * The category is also read again, so the category-specific rows follow the tool bar as well.
	 */
	public void changeSchema(final boolean is2010) {
		this.is2010 = is2010;
		removeAll();
		init();
		initUI();
		validate();
	}

	private void initUI() {

		scrollObligatoriosPane.setVerticalScrollBar(new BIScrollBar(1));
		scrollObligatoriosPane.setHorizontalScrollBar(new BIScrollBar(0));
		scrollObligatoriosPane.getViewport().add(obligatoriosPanel);

		scrollOpcPane.setVerticalScrollBar(new BIScrollBar(1));
		scrollOpcPane.setHorizontalScrollBar(new BIScrollBar(0));
		scrollOpcPane.getViewport().add(opcionalesPanel);

		scrollImpuestosPane.setVerticalScrollBar(new BIScrollBar(1));
		scrollImpuestosPane.setHorizontalScrollBar(new BIScrollBar(0));
		scrollImpuestosPane.getViewport().add(impuestosPanel);

		scrollDescuento.setVerticalScrollBar(new BIScrollBar(1));
		scrollDescuento.setHorizontalScrollBar(new BIScrollBar(0));
		scrollDescuento.getViewport().add(discountpanel);

		// The call order fixes the row order in the optional list: OPCIONALES rows, then the
		// category rows, then the emitter address, issued-in and receiver address blocks. The
		// mandatory list is filled in between.
		initOp();

		initObligatorio();

		initSpecial();

		initDomEmisor();

		initExpedido();

		initDomReceptor();

		initImpuestos();

		defaultCb.setBackground(DivisionPanel.PANELS_BACKGROUND);
		defaultCb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
					@SuppressWarnings("unused") final ActionEvent evt) {
				defaultCb.isSelected();
			}
		});
		mainTitleLabel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		// The title label sits in its own gray panel so that the gray band fills the fixed
		// 230-pixel width.
		BIGenericPanel bgp = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		bgp.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		bgp.add(mainTitleLabel);
		subtitlPanel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		subtitlPanel.add(
				DivisionPanel.getTextPane("customising.receip.label.subtitle"),
				"width 230:230:230 , wrap");
		mainTitle.add(bgp, "width 230:230:230 , height 24:24:24,wrap");
		mainTitle.add(BIGUIConstants.createEmptySpace(this),
				"width 230:230:230 ,height 7:7:7 , wrap ");

		mainTitle.add(subtitlPanel, "width 230:230:230 , wrap");
		mainTitle.add(BIGUIConstants.createEmptySpace(this),
				"width 230:230:230 ,height 7:7:7 , wrap ");

		// The mandatory and optional sections are added directly. The tax and discount sections
		// are also kept in fields so that initNew can repaint the tax section.
		mainTitle.add(DivisionPanel.getCollapsePanel(
				DATOS_FISCALES_OBLIGATORIOS,
				getPanel(scrollObligatoriosPane)), "width 230:230:230 , "
				+ "  wrap ");


		mainTitle.add(DivisionPanel.getCollapsePanel(DATOS_FISCALES_OPCIONALES,
				getPanel(scrollOpcPane)), "width 230:230:230  "
				+ ",  wrap ");


		// The tax and discount collapsible panels are created here and added to mainTitle below,
		// in the same order.
		impuestoCollapse = DivisionPanel.getCollapsePanel(IMPUESTOS_LOCALES,
				getPanel(scrollImpuestosPane));
		descuentoCollapse = DivisionPanel.getCollapsePanel(DESCUENTOS,
				getPanel(scrollDescuento));

		mainTitle.add(impuestoCollapse, "width 230:230:230 "
				+ " ,wrap ");

		mainTitle.add(descuentoCollapse, "width 230:230:230 "
				+ " ,wrap ");

		add(mainTitle);
	}

	/**
	 * The add panel is always the first child of impuestosPanel, which is why save and
	 * actionPerformed filter the children by type. Saved taxes are then added through
	 * addImpuestoToPanel, so a tax already registered shows the duplicate message instead of a
	 * second entry.
	 */
	private void initImpuestos() {
		impuestosPanel.add(addImpPanel, "width 230:230:230 " + " ,wrap");
		if (personalizacion != null) {
			Set<PersonalizacionImpuesto> impuestos = personalizacion
					.getImpuestos();
			// getImpuestos must not return null here, because the loop dereferences it directly.
			for (Iterator iterator = impuestos.iterator(); iterator.hasNext();) {
				PersonalizacionImpuesto personalizacionImpuesto = (PersonalizacionImpuesto) iterator
						.next();
				Impuesto imp = personalizacionImpuesto.getImpuesto();
				if (imp != null) {
					addImpuestoToPanel(imp);
				}
			}
		}
	}

	/**
	 * The registry key is the abbreviation concatenated with the rate. For example, abbreviation
	 * "ISH" with rate 2.0 gives "ISH2.0". The same abbreviation at a different rate gets its own
	 * entry, while the same pair is refused with an information message.
	 */
	public void addImpuestoToPanel(final Impuesto imp) {
		if (imp != null) {
			if (formatComponents.getImpuesto(imp.getSiglaImpuesto()
					+ imp.getTasa()) == null) {
				// This panel is passed to the component. actionPerformed acts on events from
				// controls whose parent is a TaxAndDiscountComponent.
				TaxAndDiscountComponent tax = new TaxAndDiscountComponent(
						8, imp, this, true);
				impuestosPanel.add(tax, "width 250:250:250"
						+ ",wrap");
				formatComponents.setImpuesto(imp.getSiglaImpuesto()
						+ imp.getTasa(), tax);

				// Any pending deletion recorded under the bare abbreviation is dropped when the
				// tax is shown again.
				if (deleteImpHM != null
						&& deleteImpHM.containsKey(imp.getSiglaImpuesto())) {
					deleteImpHM.remove(imp.getSiglaImpuesto());
				}
			} else {
				JOptionPane
						.showMessageDialog(
								null,
								BundleLanguage
										.getBundleMessage("customizing.taxes.duplicatedtax"),
								"", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Wraps a scroll pane at a fixed 215x207 size, with a 2-pixel spacer below it. Each
	 * collapsible section gets one of these wrappers.
	 */
	private BIWhitePanel getPanel(final JScrollPane scrollPanel) {
		final BIWhitePanel panel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		panel.add(scrollPanel, "width 215:215:215 " + " , height 207:207:207 ");
		panel.add(BIGUIConstants.createEmptySpace(this),
				"width 230:230:230 ,height 2:2:2 , wrap ");
		return panel;
	}

	/**
	 * The category comes from the tool bar's division panel and is "factura" when no op panel
	 * exists. The 2010 schema wins regardless of category. For "recibo de nómina" the 2011 rows
	 * are followed by the PERCEPCIONES rows: with n and m rows, the result has n+m rows, and
	 * PERCEPCIONES starts at index n. arraycopy copies row references, so each row keeps its own
	 * length even though the outer array was created with inner length 4.
	 */
	private String[][] getMandatoryFiels() {
		final String categoria = CustomisingReceiptApplication.getOpPanel() != null ? CustomisingReceiptApplication
				.getOpPanel().getToolBar().getDivPanel().getCategory()
				: "factura";

		final String[][] mandatoryFields;
		if (is2010) {
			mandatoryFields = CustomisingReceiptConstants.esquema2010;
		} else if (categoria.equals("recibo de nómina")) {
			final String[][] mandatoryFieldse = new String[CustomisingReceiptConstants.esquema2011.length
					+ CustomisingReceiptConstants.PERCEPCIONES.length][4];
			System.arraycopy(CustomisingReceiptConstants.esquema2011, 0,
					mandatoryFieldse, 0,
					CustomisingReceiptConstants.esquema2011.length);
			System.arraycopy(CustomisingReceiptConstants.PERCEPCIONES, 0,
					mandatoryFieldse,
					CustomisingReceiptConstants.esquema2011.length,
					CustomisingReceiptConstants.PERCEPCIONES.length);
			mandatoryFields = mandatoryFieldse;
		} else {
			mandatoryFields = CustomisingReceiptConstants.esquema2011;
		}
		return mandatoryFields;
	}

	/**
	 * Each table row is read as [0] label, [1] key, [2] sample text, [3] type as a numeric string,
	 * and [4] passed as the last constructor argument. A blank or null type becomes -1, and a
	 * non-numeric type throws NumberFormatException from the Integer constructor.
	 */
	private void initObligatorio() {

		final String[][] mandatoryFields = getMandatoryFiels();
		if (mandatoryFields != null) {
			for (int i = 0; i < mandatoryFields.length; i++) {
				int type = -1;
				if (mandatoryFields[i][3] != null
						&& mandatoryFields[i][3].trim().length() > 0) {
					type = new Integer(mandatoryFields[i][3]);
				}
				String text = mandatoryFields[i][2];
				// The voucher-type row shows the current category in upper case instead of the
				// table's sample text, but only when the op panel exists.
				if (CustomisingReceiptApplication.getOpPanel() != null
						&& mandatoryFields[i][1]
								.equals("Comprobante|tipoDeComprobante")) {
					text = CustomisingReceiptApplication.getOpPanel()
							.getToolBar().getDivPanel().getCurrentCategoria()
							.toUpperCase();
				}
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1], text,
						type, false, this, mandatoryFields[i][4]);

				// on is true only when a stored format exists for the key, so fields with no saved
				// layout start switched off.
				final boolean on = initComponentFormat(biRP.getKey(), biRP);
				biRP.setOn(on);

				obligatoriosPanel.add(biRP, "width 200:200:200,wrap");
			}

			// The subtotal and concept palettes are always appended after the schema rows.
			// validToSave checks them separately under the names "Subtotales" and "Conceptos".
			BIRichPalette_ cbbRP = new BIRichPalette_(
					CustomisingReceiptConstants.SUBTOTALES[0][0],
					CustomisingReceiptConstants.SUBTOTALES[0][1],
					CustomisingReceiptConstants.SUBTOTALES[0][2], 11, false,
					this, CustomisingReceiptConstants.SUBTOTALES[0][4]);

			boolean on = initComponentFormat(cbbRP.getKey(), cbbRP);
			cbbRP.setOn(on);
			obligatoriosPanel.add(cbbRP, "width 200:200:200,wrap");

			final BIRichPalette_ desgloRP = new BIRichPalette_(
					CustomisingReceiptConstants.CONCEPTOS[0][0],
					CustomisingReceiptConstants.CONCEPTOS[0][1],
					CustomisingReceiptConstants.CONCEPTOS[0][2], 7, false,
					this, CustomisingReceiptConstants.CONCEPTOS[0][4]);


			on = initComponentFormat(desgloRP.getKey(), desgloRP);
			desgloRP.setOn(on);
			obligatoriosPanel.add(desgloRP, "width 200:200:200,wrap");
		}
	}

	/**
	 * Adds a title and one combined address palette to the optional list. It then builds a palette
	 * for each address part, with drag-and-drop disabled, and registers each under its key so
	 * optional() can check the parts when the combined palette is off. The title is added only
	 * when EMI_DOMFISCAL is non-null. setOn is never called on these palettes here.
	 */
	private void initDomEmisor() {
		final BIWhitePanel emisorPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		final String[][] mandatoryFields = CustomisingReceiptConstants.EMI_DOMFISCAL;
		if (mandatoryFields != null) {

			opcionalesPanel.add(DivisionPanel.getTitlePanel("Domicilio Emisor"),
					"width 230:230:230 , height 24:24:24,wrap");

			// The combined palette is the one the optional() check for "Emisor|DomicilioFiscal"
			// looks up first.
			final BIRichPalette_ allBIR = new BIRichPalette_(
					"Domicilio Fiscal del Emisor", "Emisor|DomicilioFiscal",
					"PRIVADA DEMOSTRACION 1234 Int 12 DEMOSTRACION C.P. 72000 PUEBLA PUEBLA MEXICO",
					12, true, this, "Domicilio Fiscal del Emisor");
			opcionalesPanel.add(allBIR, "width 200:200:200,wrap");
			initComponentFormat(allBIR.getKey(), allBIR);

			for (int i = 0; i < mandatoryFields.length; i++) {
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1],
						mandatoryFields[i][2], 5, false, this, "");

				biRP.setEnabledDragDrop(false);
				emisorPanel.add(biRP, "width 200:200:200,wrap");

				initComponentFormat(biRP.getKey(), biRP);
			}

			opcionalesPanel.add(BIGUIConstants.createEmptySpace(this),
					"width 230:230:230 ,height 7:7:7 , wrap ");
		}
	}

	/**
	 * Same layout as initDomEmisor, for the receiver address with REC_DOMFISCAL. Here the title is
	 * added even when the table is null.
	 */
	private void initDomReceptor() {
		final BIWhitePanel receptorPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		final String[][] mandatoryFields = CustomisingReceiptConstants.REC_DOMFISCAL;

		opcionalesPanel.add(DivisionPanel.getTitlePanel("Domicilio Receptor"),
				"width 230:230:230 , height 24:24:24,wrap");

		if (mandatoryFields != null) {
			// Registered under "Receptor|Domicilio", the key optional() checks before looking at
			// the individual parts.
			final BIRichPalette_ allBIR = new BIRichPalette_(
					"Domicilio Fiscal del Receptor", "Receptor|Domicilio",
					"AV. TALLES 24234 COL. AMORES C.P. 23423 VILLA HERMOSA TABASCO MEXICO",
					12, true, this, "Domicilio Fiscal del Receptor");
			opcionalesPanel.add(allBIR, "width 200:200:200,wrap");
			initComponentFormat(allBIR.getKey(), allBIR);

			for (int i = 0; i < mandatoryFields.length; i++) {
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1],
						mandatoryFields[i][2], 5, false, this, "");

				biRP.setEnabledDragDrop(false);
				receptorPanel.add(biRP, "width 200:200:200,wrap");

				initComponentFormat(biRP.getKey(), biRP);

			}

			opcionalesPanel.add(BIGUIConstants.createEmptySpace(this),
					"width 230:230:230 ,height 7:7:7 , wrap ");
		}
	}

	/**
	 * Same layout as initDomEmisor, for the issued-in address with EXPEDIDO. The title is added
	 * unconditionally.
	 */
	private void initExpedido() {
		final BIWhitePanel expedidoPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		final String[][] mandatoryFields = CustomisingReceiptConstants.EXPEDIDO;

		opcionalesPanel.add(DivisionPanel.getTitlePanel("Expedido En"),
				"width 230:230:230 , height 24:24:24,wrap");

		if (mandatoryFields != null) {
			final BIRichPalette_ allBIR = new BIRichPalette_(
					"Domicilio de Expedición", "Emisor|ExpedidoEn",
					"PRIVADA DEMOSTRACION 1234 Int 12 DEMOSTRACION C.P. 72000 PUEBLA PUEBLA MEXICO",
					12, true, this, "Domicilio de Expedición");
			opcionalesPanel.add(allBIR, "width 200:200:200,wrap");
			initComponentFormat(allBIR.getKey(), allBIR);

			for (int i = 0; i < mandatoryFields.length; i++) {
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1],
						mandatoryFields[i][2], 5, false, this, "");

				biRP.setEnabledDragDrop(false);
				expedidoPanel.add(biRP, "width 200:200:200,wrap");
				initComponentFormat(biRP.getKey(), biRP);
			}

			opcionalesPanel.add(BIGUIConstants.createEmptySpace(this),
					"width 230:230:230 ,height 7:7:7 , wrap ");
		}
	}

	/**
	 * Returns false without registering anything when no format map is loaded. With a map, a
	 * non-null component is always registered under key. When a stored format exists, its font,
	 * alignment, position, size and color are applied only if both x and y are positive, yet the
	 * result is true either way. For example, a stored x=0, y=40 returns true but applies nothing.
	 * Without a stored format, the component gets Arial 6pt at (100,100), 50x8, in black, and
	 * false is returned.
	 */
	private boolean initComponentFormat(final String key,
			final BIRichPalette_ component) {
		if (formatComponents.getMapFormat() != null) {
			FormatXMLComponent obj = formatComponents.getFormatObjectByKey(key);
			boolean isInit = false;
			if (component != null) {
				Font font = new Font("Arial", Font.PLAIN, 6);
				if (obj != null) {
					final int x = obj.getRealX();
					final int y = obj.getRealY();
					font = obj.getRealFont();
					if (x > 0 && y > 0) {
						component.initComponent(font, obj.realAlignmentInt(),
								new Point(x, y), obj.getRealWidtht(),
								obj.getRealHeight(), obj.getRealColor());
					}
					isInit = true;
				} else {
					component.initComponent(font, 2, new Point(100, 100), 50,
							8, Color.BLACK);
				}
				formatComponents.setComponentByKey(key, component);
			}
			return isInit;
		}
		return false;
	}

	/**
	 * The same row layout as the mandatory table. Each row is passed true as the fifth constructor
	 * argument, where initObligatorio passes false.
	 */
	private void initOp() {
		final String[][] mandatoryFields = CustomisingReceiptConstants.OPCIONALES;
		if (mandatoryFields != null) {
			for (int i = 0; i < mandatoryFields.length; i++) {
				int type = -1;
				if (mandatoryFields[i][3] != null
						&& mandatoryFields[i][3].trim().length() > 0) {
					type = new Integer(mandatoryFields[i][3]);
				}
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1],
						mandatoryFields[i][2], type, true, this,
						mandatoryFields[i][4]);

				opcionalesPanel.add(biRP, "width 200:200:200,wrap");

				final boolean on = initComponentFormat(biRP.getKey(), biRP);
				biRP.setOn(on);
			}

			opcionalesPanel.add(BIGUIConstants.createEmptySpace(this),
					"width 230:230:230 ,height 7:7:7 , wrap ");
		}
	}

	/**
	 * The category selects one extra table: donataria, carta porte, nómina, or NO_DONATARIA for
	 * anything else, including null. Matching is exact and case-sensitive.
	 */
	private void initSpecial() {
		final String categoria = CustomisingReceiptApplication.getOpPanel() != null ? CustomisingReceiptApplication
				.getOpPanel().getToolBar().getDivPanel().getCategory()
				: "factura";
		final String[][] mandatoryFields;
		if (categoria != null && categoria.equals("recibo donataria")) {
			mandatoryFields = CustomisingReceiptConstants.DONATARIA;
		} else
		if (categoria != null && categoria.equals("carta porte")) {
			mandatoryFields = CustomisingReceiptConstants.CARTAPORTE;
		} else if (categoria != null && categoria.equals("recibo de nómina")) {
			mandatoryFields = CustomisingReceiptConstants.RECIBO_NOMINA;
		} else {
			mandatoryFields = CustomisingReceiptConstants.NO_DONATARIA;

		}
		if (mandatoryFields != null) {
			for (int i = 0; i < mandatoryFields.length; i++) {
				// The type column is parsed as in initObligatorio: blank or null gives -1.
				int type = -1;
				if (mandatoryFields[i][3] != null
						&& mandatoryFields[i][3].trim().length() > 0) {
					type = new Integer(mandatoryFields[i][3]);
				}
				final BIRichPalette_ biRP = new BIRichPalette_(
						mandatoryFields[i][0], mandatoryFields[i][1],
						mandatoryFields[i][2], type, true, this,
						mandatoryFields[i][4]);

				opcionalesPanel.add(biRP, "width 200:200:200,wrap");
				final boolean on = initComponentFormat(biRP.getKey(), biRP);
				biRP.setOn(on);
			}

			opcionalesPanel.add(BIGUIConstants.createEmptySpace(this),
					"width 230:230:230 ,height 7:7:7 , wrap ");
		}
	}

	/**
	 * discountpanel receives the current personalizacion, which is null at construction, so
	 * setPersonalizacion forwards it later. fillList runs once here to fill the combo before the
	 * panel is shown.
	 */
	private void init() {
		obligatoriosPanel = new JPanel(new MigLayout("fillx,inset 0 "));
		opcionalesPanel = new JPanel(new MigLayout("fillx,inset 0 "));
		impuestosPanel = new JPanel(new MigLayout("insets 0 8 0 0"));
		discountpanel = new DiscountPanel(formatComponents, personalizacion);
		obligatoriosPanel.setBackground(DivisionPanel.PANELS_BACKGROUND);
		opcionalesPanel.setBackground(DivisionPanel.PANELS_BACKGROUND);
		impuestosPanel.setBackground(DivisionPanel.PANELS_BACKGROUND);
		scrollObligatoriosPane = new JScrollPane();
		scrollOpcPane = new JScrollPane();
		scrollImpuestosPane = new JScrollPane();
		scrollDescuento = new JScrollPane();

		mainTitleLabel = new JLabel(
				"2. "
						+ BundleLanguage
								.getBundleMessage("customising.receipt.label.DatosFiscales"));
		DivisionPanel.setTitleFont(mainTitleLabel);
		mainTitle = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		subtitlPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		defaultCb = new BICheckBox("Usar distribución por default");

		addImpPanel = new BIAddPanel(
				BundleLanguage.getBundleMessage("CRCATImpTitle"), BundleLanguage.getBundleMessage("CRDFImpMessage")) {
			// Combo index 0 opens the dialog for a new tax. Any other index adds an existing tax
			// from impuestosList.
			@Override
			protected void addAction() {
				if (getDataCB().getSelectedIndex() != 0) {
					DatosFiscalesPanel.this.addImpuesto();
				} else {
					DatosFiscalesPanel.this.showNewDialog();
				}
			}

			@Override
			public void fillList() {
				DatosFiscalesPanel.this.refreshImp();
			}
		};
		addImpPanel.fillList();
	}

	/**
	 * Loads the session business's active taxes in category "Local" and rebuilds the combo after
	 * initData. Each label is the abbreviation, then " (rate)" when a rate exists, then " RET" for
	 * type "Retención" or " TRAS" for any other non-null type. For example, "ISH" at 3.0 of
	 * another type gives "ISH (3.0) TRAS". A null result leaves both the combo and impuestosList
	 * unchanged.
	 */
	private void refreshImp() {
		final Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		impuestosList = CustomisingReceiptApplication.getStaticPersistenceProxy()
				.getImpuestoService().getImpuestobyCategoriaNegocio("Local",
						neg, DBConstants.STATUS_ACTIVE);
		if (impuestosList != null) {
			addImpPanel.initData();
			for (Impuesto impuesto : impuestosList) {
				String name = impuesto.getSiglaImpuesto();

				String tasa = "";
				String tipo = "";
				if (impuesto.getTasa() != null) {
					tasa = " (" + impuesto.getTasa() + ")";
				}
				if (impuesto.getTipoImpuesto() != null) {
					tipo = impuesto.getTipoImpuesto();
					if (tipo.equals("Retención")) {
						tipo = " RET";
					} else {
						tipo = " TRAS";
					}
				}
				addImpPanel.getDataCB().addItem(name + tasa + tipo);
			}
		}
	}

	/**
	 * Reloads the tax choices from the store and has the discount panel refresh its records.
	 */
	public void refreshData() {
		refreshImp();
		discountpanel.refreshRecords();
	}

	/**
	 * clearImpuestosPanel must come before initImpuestos. It empties the registry's taxes, so the
	 * duplicate check in addImpuestoToPanel does not refuse the saved taxes being listed again.
	 * The discount panel is then emptied and rebuilt the same way.
	 */
	public void initNew() {
		clearImpuestosPanel();
		initImpuestos();
		impuestosPanel.validate();
		impuestoCollapse.repaint();
		formatComponents.removeAllDescuentos();
		discountpanel.removeAll();
		discountpanel.init();
		discountpanel.refreshRecords();
		discountpanel.validate();
		discountpanel.repaint();
	}

	/**
	 * Removes every child, including the add panel; callers add it back through initImpuestos or
	 * directly.
	 */
	private void clearImpuestosPanel() {
		formatComponents.removeAllImpuestos();
		impuestosPanel.removeAll();
	}

	/**
	 * Continues only when showPopUp returns 1 and the abbreviation is not blank. The values are
	 * read as [0] name, [1] rate and [2] type. A blank rate leaves tasaD at -1, which is used in
	 * the lookup but never stored as the tax's rate.
	 */
	protected void showNewDialog() {
		final BINewPanel newPanel = new BINewPanel(8);

		final BIDialog dialog = initDialog(newPanel,
				BundleLanguage.getBundleMessage("CRCATSaveImpTitle"), BundleLanguage.getBundleMessage("CRCATSaveImpMessage"));
		final int resp = dialog.showPopUp();
		final String value = newPanel.getValue();

		if (resp == 1 && value.trim().length() > 0) {
			double tasaD = -1;
			final List<String> valores = newPanel.getValues();
			final String tasa = valores.get(1);
			final String tipo = valores.get(2);
			if (tasa != null && tasa.trim().length() > 0) {
				// A non-numeric rate throws NumberFormatException from the Double constructor.
				tasaD = new Double(tasa).doubleValue();
			}

			final Negocio neg = CustomisingReceiptApplication
					.getStaticApplicationProxy().getSession().getNegocio();
			List<Impuesto> impuestos = CustomisingReceiptApplication
					.getStaticPersistenceProxy()
					.getImpuestoService()
					.getImpBySiglasNegocioDefault(neg, value.trim(), tasaD,
							tipo, "Local");
			Impuesto impuesto = null;
			ImpuestoNegocio impNegocio = null;
			boolean newRecord = false;
			// An existing tax matching the business, abbreviation, rate, type and category is
			// reused and overwritten below. Otherwise a new tax is created together with a link to
			// the business.
			if (impuestos != null && impuestos.size() > 0) {
				impuesto = impuestos.get(0);
			} else {
				impuesto = new Impuesto();
				impuesto.setSiglaImpuesto(value);
				impNegocio = new ImpuestoNegocio();
				newRecord = true;
			}

			// Every tax saved through this dialog is forced to category "Local", active status and
			// not-default, whichever path produced it.
			impuesto.setNombreImpuesto(valores.get(0));

			impuesto.setTipoImpuesto(tipo);
			impuesto.setCategoriaImpuesto("Local");
			impuesto.setStatus(DBConstants.STATUS_ACTIVE);
			if (tasaD >= 0) {
				impuesto.setTasa(tasaD);
			}
			impuesto.setImpuestoPorDefecto(false);

			// The tax is saved before the link, so the ImpuestoNegocio record refers to the stored
			// tax.
			CustomisingReceiptApplication.getStaticPersistenceProxy()
					.getImpuestoService().save(impuesto);
			if (impNegocio != null) {
				impNegocio.setImpuesto(impuesto);
				impNegocio.setNegocio(neg);
				CustomisingReceiptApplication.getStaticPersistenceProxy()
						.getImpuestoNegocioService().save(impNegocio);
			}
			reloadImpuesto(impuesto, newRecord);
		}
	}

	/**
	 * Only new records are appended to both the combo and impuestosList, which keeps combo index
	 * i+1 matched to list element i. The tax is then shown through addImpuestoToPanel, with its
	 * duplicate check.
	 */
	private void reloadImpuesto(final Impuesto imp, final boolean newRecord) {
		if (imp != null) {
			if (newRecord) {
				addImpPanel.getDataCB().addItem(
						imp.getSiglaImpuesto() + " (" + imp.getTasa() + ")");
				if (impuestosList == null) {
					impuestosList = new ArrayList<Impuesto>();
				}
				impuestosList.add(imp);
			}
			addImpuestoToPanel(imp);
		}
	}

	/**
	 * newPanel must be a BINewPanel, otherwise the casts below throw ClassCastException. The
	 * dialog is 400 wide and 30 taller than the panel's getAltura. It returns without being shown;
	 * the caller calls showPopUp.
	 */
	public static BIDialog initDialog(final JComponent newPanel,
			final String Title, final String Message) {
		InfTitle = Title;
		InfMessage = Message;
		BIDialog formDialog = new BIDialog(newPanel, "Guardar", "Cancelar", true) {
					public void initProperties() {
						calculateWidth();
						final String anchoPanel = "width 135:135:135";
						initAbstractProperties();
						setLayout(new MigLayout("insets 5 5  5 5"));

						add(getComponent(), "wrap, span,grow");

						add(new BIWhitePanel(), anchoPanel);

						getAceptar().setInformation(DatosFiscalesPanel.InfTitle, DatosFiscalesPanel.InfMessage);
						new BIDetailsWindow(getAceptar());
						add(getAceptar(), "height 17:17:17, width 58:58:58");

						getCancelar()
								.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"),
										BundleLanguage.getBundleMessage("CRCATCancelMessage"));
						new BIDetailsWindow(getCancelar());
						add(getCancelar(),
								"height 17:17:17,  width 58:58:58");
					}

					@Override
					public void aceptarAction() {
						// The accept action closes the dialog only when the panel's data passes
						// isValidData; otherwise the dialog stays open.
						if (((BINewPanel) newPanel).isValidData()) {
							super.aceptarAction();
						}
					}
				};
		int h = ((BINewPanel) newPanel).getAltura() + 30;
		formDialog.setSize(400, h);

		formDialog.setBackground(DivisionPanel.PANELS_BACKGROUND);
		return formDialog;
	}

	/**
	 * The combo index is shifted by one because index 0 is the new-tax entry. For example,
	 * selected index 3 reads impuestosList.get(2).
	 */
	protected void addImpuesto() {
		final int index = addImpPanel.getDataCB().getSelectedIndex();
		if (impuestosList != null && index - 1 < impuestosList.size()) {
			final Impuesto campo = impuestosList.get(index - 1);

			addImpuestoToPanel(campo);
			impuestosPanel.validate();
		}
	}

	/**
	 * Marks a clicked field palette as the registry's selected component. Events from other
	 * sources are ignored.
	 */
	@Override
	public void mouseClicked(final MouseEvent e) {
		final Object obj = e.getSource();
		if (obj != null && obj instanceof BIRichPalette_) {
			formatComponents.setSelectedComponent((BIRichPalette_) obj);
		}
	}

	@Override
	public void mouseEntered(final MouseEvent e) {
	}

	@Override
	public void mouseExited(final MouseEvent e) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
	}

	/**
	 * Acts only on controls whose parent is a TaxAndDiscountComponent, and only after the user
	 * confirms. If a saved link exists under the component key, it moves from impHM to deleteImpHM
	 * so the next save deletes it. Every confirmed removal also drops the component from the
	 * registry and from the panel.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() != null && e.getSource() instanceof JComponent
				&& ((JComponent) e.getSource()).getParent() instanceof TaxAndDiscountComponent) {
			final int opc = JOptionPane
					.showConfirmDialog(
							null,
							BundleLanguage
									.getBundleMessage("customising.receipt.taxes.delete"), "", 
									JOptionPane.OK_CANCEL_OPTION);
			if (opc == JOptionPane.OK_OPTION) {
				final TaxAndDiscountComponent tAdComponent = (TaxAndDiscountComponent) (((JComponent) e
						.getSource()).getParent());
				if (impHM != null && impHM.containsKey(tAdComponent.getKey())
						&& deleteImpHM != null) {
					final PersonalizacionImpuesto persImp = impHM
							.get(tAdComponent.getKey());
					deleteImpHM.put(tAdComponent.getKey(), persImp);
					impHM.remove(tAdComponent.getKey());
				}
				formatComponents.removeTaxAndDiscountComponent(tAdComponent
						.getKey());
				tAdComponent.removeAll();
				tAdComponent.validate();
				impuestosPanel.remove(tAdComponent);
				impuestosPanel.validate();
				impuestosPanel.repaint();
			}
		}
	}

	/**
	 * Runs in three steps on the given customisation. First it links the displayed taxes not yet
	 * in impHM. Then it deletes the links pending in deleteImpHM. Finally it links the new
	 * discounts and lets discountpanel delete its removed ones.
	 */
	public void save(final Personalizacion personalizacion) {
		if (personalizacion != null) {
			Component[] components = impuestosPanel.getComponents();
			if (components != null) {
				for (int i = 0; i < components.length; i++) {
					Component component = components[i];
					if (component instanceof TaxAndDiscountComponent) {
						Serializable record = ((TaxAndDiscountComponent) component)
								.getRecord();
						if (record instanceof Impuesto) {
							final Impuesto imp = (Impuesto) record;
							// A tax counts as new when its abbreviation is missing from impHM.
							// Among displayed taxes sharing an abbreviation, only the first one
							// reached gets a link in one save.
							if (impHM == null
									|| (impHM != null && !impHM.containsKey(imp
											.getSiglaImpuesto()))) {
								if (impHM == null) {
									impHM = new HashMap<String, PersonalizacionImpuesto>();
								}
								final PersonalizacionImpuesto persImp = new PersonalizacionImpuesto();
								persImp.setImpuesto((Impuesto) record);
								persImp.setPersonalizacion(personalizacion);
								CustomisingReceiptApplication
										.getStaticPersistenceProxy()
										.getPersonalizacionImpuestoService()
										.save(persImp);
								impHM.put(imp.getSiglaImpuesto(), persImp);
							}
						}
					}
				}
			}
			if (deleteImpHM != null) {
				Set<String> deleteKeys = deleteImpHM.keySet();
				if (deleteKeys != null) {
					for (Iterator iterator = deleteKeys.iterator(); iterator
							.hasNext();) {
						String key = (String) iterator.next();
						PersonalizacionImpuesto pImpuesto = deleteImpHM
								.get(key);
						// The link is removed from the customisation's in-memory set before the
						// stored record is deleted, so the two stay in step.
						personalizacion.getImpuestos().remove(pImpuesto);
						CustomisingReceiptApplication
								.getStaticPersistenceProxy()
								.getPersonalizacionImpuestoService()
								.delete(pImpuesto);
					}
					deleteImpHM.clear();
				}
			}

			components = discountpanel.getComponents();
			if (components != null) {

				for (int i = 0; i < components.length; i++) {
					Component component = components[i];
					if (component instanceof TaxAndDiscountComponent) {
						final Serializable record = ((TaxAndDiscountComponent) component)
								.getRecord();
						if (record instanceof Descuento) {
							// discountpanel decides by component key whether a discount is already
							// linked, and addDescToHM records the new link there.
							if (discountpanel
									.noContainDiscount(((TaxAndDiscountComponent) component)
											.getKey())) {
								final PersonalizacionDescuento persDes = new PersonalizacionDescuento();
								persDes.setDescuento((Descuento) record);
								persDes.setPersonalizacion(personalizacion);
								CustomisingReceiptApplication
										.getStaticPersistenceProxy()
										.getPersonalizacionDescuentoService()
										.save(persDes);
								discountpanel
										.addDescToHM(
												((TaxAndDiscountComponent) component)
														.getKey(), persDes);
							}
						}
					}
				}
				discountpanel.delete(personalizacion);
			}
		}
	}

	/**
	 * True only when the palette exists and is switched on. A key with no registered palette
	 * counts as missing.
	 */
	public static boolean isAddedComponent(final BIRichPalette_ richPalette) {
		return richPalette != null
				&& (richPalette == null || richPalette.isOn());
	}

	/**
	 * msg starts empty, and each missing name is passed to ToolBar.getMessage along with the text
	 * so far. The mandatory table rows come first, then Subtotales and Conceptos, then whatever
	 * optional() reports.
	 */
	public String validToSave() {
		String msg = "";
		final String[][] fields = getMandatoryFiels();
		for (int i = 0; i < (fields.length); i++) {
			final BIRichPalette_ richPalette = formatComponents
					.getComponentByKey(fields[i][1]);
			if (!isAddedComponent(richPalette)) {
				msg = ToolBar.getMessage(msg, fields[i][0]);
			}
		}
		BIRichPalette_ richPalette = formatComponents
				.getComponentByKey(CustomisingReceiptConstants.SUBTOTALES[0][1]);
		if (!isAddedComponent(richPalette)) {
			msg = ToolBar.getMessage(msg, "Subtotales");
		}
		richPalette = formatComponents
				.getComponentByKey(CustomisingReceiptConstants.CONCEPTOS[0][1]);
		if (!isAddedComponent(richPalette)) {
			msg = ToolBar.getMessage(msg, "Conceptos");
		}
		msg = ToolBar.getMessage(msg, optional());
		return msg;
	}

	public String warnings() {
		return "";
	}

	/**
	 * For each address block, the parts are checked only when the combined palette is not on, and
	 * only the first part that is off is reported. The same holds for OPCIONALES, so each group
	 * adds at most one name. The emitter group assigns resp directly because it always comes
	 * first.
	 */
	public String optional() {
		String resp = "";
		BIRichPalette_ richPalette = formatComponents
				.getComponentByKey("Emisor|DomicilioFiscal");
		if (!isAddedComponent(richPalette)) {
			for (int i = 0; i < CustomisingReceiptConstants.EMI_DOMFISCAL.length; i++) {
				richPalette = formatComponents
						.getComponentByKey(CustomisingReceiptConstants.EMI_DOMFISCAL[i][1]);
				if (!isAddedComponent(richPalette)) {
					resp = CustomisingReceiptConstants.EMI_DOMFISCAL[i][0];
					break;
				}
			}
		}

		richPalette = formatComponents.getComponentByKey("Emisor|ExpedidoEn");
		if (!isAddedComponent(richPalette)) {

			for (int i = 0; i < CustomisingReceiptConstants.EXPEDIDO.length; i++) {
				richPalette = formatComponents
						.getComponentByKey(CustomisingReceiptConstants.EXPEDIDO[i][1]);
				if (!isAddedComponent(richPalette)) {
					resp = ToolBar
							.getMessage(
									resp,
									CustomisingReceiptConstants.EXPEDIDO[i][0]);
					break;
				}
			}
		}
		richPalette = formatComponents
				.getComponentByKey("Receptor|Domicilio");
		if (!isAddedComponent(richPalette)) {

			for (int i = 0; i < CustomisingReceiptConstants.REC_DOMFISCAL.length; i++) {
				richPalette = formatComponents
						.getComponentByKey(CustomisingReceiptConstants.REC_DOMFISCAL[i][1]);
				if (!isAddedComponent(richPalette)) {
					resp = ToolBar
							.getMessage(
									resp,
									CustomisingReceiptConstants.REC_DOMFISCAL[i][0]);
					break;

				}
			}
		}

		for (int i = 0; i < CustomisingReceiptConstants.OPCIONALES.length; i++) {
			richPalette = formatComponents
					.getComponentByKey(CustomisingReceiptConstants.OPCIONALES[i][1]);
			if (!isAddedComponent(richPalette)) {
				resp = ToolBar.getMessage(resp,
						CustomisingReceiptConstants.OPCIONALES[i][0]);
				break;
			}
		}
		return resp;
	}

	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	/**
	 * Also forwards the customisation to discountpanel. impHM is rebuilt from the linked taxes,
	 * keyed by abbreviation, and deleteImpHM is always replaced by an empty map, which drops any
	 * pending removals. Null clears impHM but keeps deleteImpHM. The panel itself is not rebuilt;
	 * initNew does that.
	 */
	public void setPersonalizacion(final Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
		discountpanel.setPersonalizacion(personalizacion);
		if (personalizacion != null) {
			Set<PersonalizacionImpuesto> impuestos = personalizacion
					.getImpuestos();
			if (impHM == null) {
				impHM = new HashMap<String, PersonalizacionImpuesto>();
			} else {
				impHM.clear();
			}
			deleteImpHM = new HashMap<String, PersonalizacionImpuesto>();
			for (Iterator iterator = impuestos.iterator(); iterator.hasNext();) {
				PersonalizacionImpuesto personalizacionImpuesto = (PersonalizacionImpuesto) iterator
						.next();
				Impuesto imp = personalizacionImpuesto.getImpuesto();
				if (imp != null) {
					impHM.put(imp.getSiglaImpuesto(), personalizacionImpuesto);
				}
			}
		} else {
			impHM = null;
		}
	}

	/**
	 * A null giro is ignored. Otherwise the tax section is replaced with the taxes of that giro,
	 * and both maps are reset, so every listed tax counts as new at the next save. The add panel
	 * is re-added first because clearImpuestosPanel removed it.
	 */
	public void loadGiro(final Giro giro) {
		if (giro != null) {
			impHM = new HashMap<String, PersonalizacionImpuesto>();
			deleteImpHM = new HashMap<String, PersonalizacionImpuesto>();
			clearImpuestosPanel();
			impuestosPanel.add(addImpPanel, "width 230:230:230 "
					+ " ,wrap");
			List<Impuesto> impuestos = CustomisingReceiptApplication
					.getStaticPersistenceProxy().getImpuestoService()
					.getImpuestoByGiro(giro);
			for (Iterator iterator = impuestos.iterator(); iterator.hasNext();) {
				Impuesto imp = (Impuesto) iterator.next();
				if (imp != null) {
					addImpuestoToPanel(imp);
				}
			}
			// Discounts are loaded for the same giro after the taxes.
			discountpanel.loadByGiro(giro);
		}
	}

}
