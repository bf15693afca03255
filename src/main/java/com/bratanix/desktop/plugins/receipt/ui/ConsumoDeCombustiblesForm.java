/*
 * Builds a Swing panel for entering a fuel-consumption record and keeps one shared copy of it for
 * callers that use the static accessor. The constructor runs three steps in a fixed order: create
 * every component, set up the labels, validators and combo catalogue, then nest the components
 * into MigLayout rows inside a collapsible task pane. Text fields get one of three kinds of
 * validation: a free-text character class, a decimal pattern whose fraction length comes from the
 * application's decimal format, or a structured pattern for the rfc field. The combo box and the
 * date spinner hold state that clear() leaves untouched.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.extracomponents.BIDateSpinner;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel whose components are all fields, so each method can use them once initObject has run;
 * labels are resolved from the bundle once, when the class loads.
 */
public class ConsumoDeCombustiblesForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	/*
	 * Properties String Constants
	 */
	private static final String TITULO_CONSUMO_DE_COMBUSTIBLE = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles");
	/**
	 * Each label below is a bundle lookup done once in static initialisation, so a language change
	 * after the class loads does not reach these strings.
	 */
	private static final String TIPO_OPERACION = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.tipo.operacion");
	private static final String NUMERO_CUENTA = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.numero.cuenta");
	private static final String SUBTOTAL = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.subtotal");
	private static final String TOTAL = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.total");
	private static final String IDENTIFICADOR = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.identificador");
	private static final String FECHA_LABEL = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.fecha.label");
	private static final String CANTIDAD = BundleLanguage
			.getBundleMessage(ReceiptConstants.CANTIDAD);
	private static final String NOMBRE_COMBUSTIBLE = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.nombre.combustible");
	private static final String FOLIO_OPERACION = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.folio.operacion");
	private static final String VALOR_UNITARIO = BundleLanguage.getBundleMessage(ReceiptConstants.VALOR_UNITARIO);
	private static final String IMPORTE = BundleLanguage
			.getBundleMessage(ReceiptConstants.IMPORTE);
	private static final String TASA = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.tasa");
	private static final String IMPUESTO = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.impuesto");
	private static final String TITULO_PANEL_CONCEPTO = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.panel.concepto");
	private static final String TITULO_PANEL_DETERMINADO = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.titulo.panel.determinado");
	private static final String RFC = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.rfc");
	private static final String CLAVE_ESTACION = BundleLanguage
			.getBundleMessage("complemento.consumo.de.combustibles.clave.estacion");

	/*
	 * Components
	 */
	private BIWhitePanel consumoDeCombustiblePanel;
	private BIWhitePanel globalPanel;
	/**
	 * Collapsible container that holds consumoDeCombustiblePanel once createGUI runs; its title
	 * label is styled in initProperties.
	 */
	private BITaskPaneComponent csdCollapsiblePanel;
	private BITextFieldBackground tipoOperacion;
	private BITextFieldBackground numeroDeCuenta;
	private BITextFieldBackground subTotal;
	private BITextFieldBackground total;
	private BITextFieldBackground identificador;
	private JLabel fechaLabel;
	private BIDateSpinner fecha;

	// Descripción
	private BITextFieldBackground rfc;
	private BITextFieldBackground claveEstacion;
	private BITextFieldBackground cantidad;
	private BITextFieldBackground nombreCombustible;
	private BITextFieldBackground folioOperacion;
	private BITextFieldBackground valorUnitario;
	private BITextFieldBackground importe;

	/**
	 * Tax-type selector whose items come only from initCatalogo; unlike the text fields it is
	 * marked required rather than given a regex.
	 */
	private BIComboBoxRound impuesto;
	private BITextFieldBackground tasa;
	private BITextFieldBackground determinadoImporte;

	/**
	 * Lazily filled by the accessor below and never reset, so it keeps its entered values between
	 * uses unless clear() is called.
	 */
	private static ConsumoDeCombustiblesForm consumoDeCombustiblesFormInstance = null;

	/**
	 * Creates the form on the first call and returns that same object afterwards. The constructor
	 * is still public, so forms built directly with new are separate objects that this accessor
	 * never returns.
	 */
	public static ConsumoDeCombustiblesForm getConsumoDeCombustiblesFormInstance() {
		if (consumoDeCombustiblesFormInstance == null) {
			consumoDeCombustiblesFormInstance = new ConsumoDeCombustiblesForm();
		}
		return consumoDeCombustiblesFormInstance;
	}

	/**
	 * The order matters: initProperties and createGUI dereference the fields that initObject
	 * assigns, so calling them earlier would throw NullPointerException.
	 */
	public ConsumoDeCombustiblesForm() {
		initObject();

		initProperties();
		createGUI();
	}

	private void initObject() {
		// Only allocates components; no text, validator or layout is attached until the later
		// steps.
		csdCollapsiblePanel = new BITaskPaneComponent(700);
		consumoDeCombustiblePanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));

		tipoOperacion = new BITextFieldBackground();
		numeroDeCuenta = new BITextFieldBackground();
		subTotal = new BITextFieldBackground();
		total = new BITextFieldBackground();
		identificador = new BITextFieldBackground();
		fechaLabel = new JLabel();
		// The pattern uses "HH", a 24-hour clock, so morning and evening
		// times display distinctly.
		fecha = new BIDateSpinner("yyyy-MM-dd HH:mm:ss");

		rfc = new BITextFieldBackground();
		claveEstacion = new BITextFieldBackground();
		cantidad = new BITextFieldBackground();
		nombreCombustible = new BITextFieldBackground();
		folioOperacion = new BITextFieldBackground();
		valorUnitario = new BITextFieldBackground();
		importe = new BITextFieldBackground();
		impuesto = new BIComboBoxRound();
		tasa = new BITextFieldBackground();
		determinadoImporte = new BITextFieldBackground();
	}

	private void initProperties() {
		// Reads the decimal count from the application singleton, so
		// ReceiptApplication.getInstance() must return a live object before the first form is
		// built.
		int decimal = ReceiptApplication.getInstance().getDecimalFormat()
				.getDecimals();
		// The placeholder n is the only letter n in the pattern, so replace swaps just that one.
		// With 2 decimals the result is ([0-9]+\.[0-9]{1,2})|([0-9]+), which allows "12", "12.5"
		// and "12.50" but has no branch for "12.505", "-3" or ",5".
		String regexDecimal = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
		regexDecimal = regexDecimal.replace("n", String.valueOf(decimal));
		/*
		 * csdCollapsiblePanel properties
		 */
		// General
		csdCollapsiblePanel.setBackground(Color.WHITE);
		// The title pane and its label are set to white separately from the container, so all
		// three must change together for a different look.
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(
				ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(
				TITULO_CONSUMO_DE_COMBUSTIBLE);

		// tipoOperacion
		tipoOperacion.setFieldDescription(TIPO_OPERACION);
		// Free-text fields get a JTextFieldMaxProp document before their regex; the numeric fields
		// below keep their default document and rely on the decimal regex alone.
		tipoOperacion.setDocument(new JTextFieldMaxProp(100, false));
		tipoOperacion
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		// Turns on the error display for the regex added just above; each validated field repeats
		// this call after adding its pattern.
		tipoOperacion.setActivateErrorsValidation(true);

		// numeroDeCuenta
		numeroDeCuenta.setFieldDescription(NUMERO_CUENTA);
		numeroDeCuenta.setDocument(new JTextFieldMaxProp(100, false));
		numeroDeCuenta
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		numeroDeCuenta.setActivateErrorsValidation(true);

		// subTotal
		subTotal.setFieldDescription(SUBTOTAL);
		// All six numeric fields (subTotal, total, cantidad, valorUnitario, importe, tasa,
		// determinadoImporte among them) share the one regexDecimal string, so a change to the
		// decimal format setting applies to them all at construction.
		subTotal.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		subTotal.setActivateErrorsValidation(true);

		// total
		total.setFieldDescription(TOTAL);
		total.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		total.setActivateErrorsValidation(true);

		// identificador
		identificador.setFieldDescription(IDENTIFICADOR);
		identificador.setDocument(new JTextFieldMaxProp(100, false));
		identificador
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		identificador.setActivateErrorsValidation(true);

		// fechaLabel
		fechaLabel.setText(FECHA_LABEL);

		// rfc
		rfc.setFieldDescription(RFC);
		// Uses the shared length constant from ReceiptConstants rather than a literal, unlike the
		// other text fields.
		rfc.setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, false));
		// Anchored pattern: either four letters (including Ñ) or three characters from letters,
		// '-' and '&', then two digits, a month 01–12, a day 01–31 and three letters or digits.
		// Tracing "ABCD850101XY2": ABCD, 85, month 01, day 01, XY2, which is 13 characters and
		// matches; "ABCD851301XY2" fails at month 13.
		rfc.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.rfc"),
				"^(([A-Za-z\u00d1]{4})|([A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		rfc.setActivateErrorsValidation(true);

		// claveEstacion
		claveEstacion.setFieldDescription(CLAVE_ESTACION);
		claveEstacion.setDocument(new JTextFieldMaxProp(10, false));
		claveEstacion
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		claveEstacion.setActivateErrorsValidation(true);

		// cantidad
		cantidad.setFieldDescription(CANTIDAD);
		cantidad.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		cantidad.setActivateErrorsValidation(true);

		// nombreCombustible
		nombreCombustible.setFieldDescription(NOMBRE_COMBUSTIBLE);
		nombreCombustible.setDocument(new JTextFieldMaxProp(10, false));
		nombreCombustible
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		nombreCombustible.setActivateErrorsValidation(true);

		// folioOperacion
		folioOperacion.setFieldDescription(FOLIO_OPERACION);
		folioOperacion.setDocument(new JTextFieldMaxProp(10, false));
		folioOperacion
				.addBIRegex(new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		folioOperacion.setActivateErrorsValidation(true);

		// valorUnitario
		valorUnitario.setFieldDescription(VALOR_UNITARIO);
		valorUnitario.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		valorUnitario.setActivateErrorsValidation(true);

		// importe
		importe.setFieldDescription(IMPORTE);
		importe.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		importe.setActivateErrorsValidation(true);

		// impuesto
		impuesto.setRenderer(new BiComboBoxBackgroundCellRender(impuesto,
				IMPUESTO));
		// Not editable, so the user can pick only the entries that initCatalogo added.
		impuesto.setEditable(false);
		impuesto.setRequiredField(true);
		impuesto.setFont(ReceiptConstants.COMBO_FONT);
		impuesto.setBackground(ReceiptConstants.GRAY_COLOR);
		// This preferred size is not what the user sees inside panelDeterminado, where the "width
		// 80:80:80" constraint fixes the width at 80.
		impuesto.setPreferredSize(new Dimension(40, 24));

		// tasa
		tasa.setFieldDescription(TASA);
		tasa.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		tasa.setActivateErrorsValidation(true);

		// determinadoImporte
		determinadoImporte.setFieldDescription(IMPORTE);
		determinadoImporte.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.decimal"),
				regexDecimal));
		determinadoImporte.setActivateErrorsValidation(true);

		// Filled last in initProperties, after the renderer and flags are set on the combo.
		initCatalogo();
	}

	/**
	 * Builds each row as its own zero-inset MigLayout panel and then stacks the rows in
	 * consumoDeCombustiblePanel, so fields within a row sit side by side while rows never mix.
	 */
	private void createGUI() {
		// espacio
		BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		// An empty child with height fixed at 15 (min:pref:max all 15) acts as a vertical gap; the
		// same spacer is repeated before the concept and tax sections.
		lineaEspacio.add(new BIWhitePanel(), "height 15:15:15");

		// primer panel
		BIWhitePanel primerPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		// The min:pref:max triple 100:100:100 keeps each field at exactly 100 by 20, whatever the
		// panel width.
		primerPanel.add(tipoOperacion, "width 100:100:100, height 20:20:20");
		primerPanel.add(numeroDeCuenta, "width 100:100:100, height 20:20:20");
		primerPanel.add(subTotal, "width 100:100:100, height 20:20:20");
		primerPanel.add(total, "width 100:100:100, height 20:20:20");

		// espacio
		BIWhitePanel lineaEspacioConcepto = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		lineaEspacioConcepto.add(new BIWhitePanel(), "height 15:15:15");

		// tituloPanelConcepto
		BIWhitePanel tituloPanelConcepto = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		JLabel titulo = new JLabel(TITULO_PANEL_CONCEPTO);
		titulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		titulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tituloPanelConcepto.add(titulo, "width 300:300:300, height 25:25:25");

		// paneles de la descripcion
		BIWhitePanel primerPanelDescripcion = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		primerPanelDescripcion
				.add(fechaLabel, "width 100:100:100, height 20:20:20");
		// The spinner gets 130 by 30, wider and taller than the text fields, which leaves room for
		// the full yyyy-MM-dd HH:mm:ss text.
		primerPanelDescripcion.add(fecha, "width 130:130:130, height 30:30:30");
		primerPanelDescripcion.add(identificador,
				"width 100:100:100, height 20:20:20");
		primerPanelDescripcion.add(rfc, "width 100:100:100, height 20:20:20");

		BIWhitePanel segundoPanelDescripcion = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		segundoPanelDescripcion.add(claveEstacion,
				"width 100:100:100, height 20:20:20");
		segundoPanelDescripcion.add(cantidad,
				"width 100:100:100, height 20:20:20");
		segundoPanelDescripcion.add(nombreCombustible,
				"width 100:100:100, height 20:20:20");
		segundoPanelDescripcion.add(folioOperacion,
				"width 100:100:100, height 20:20:20");

		BIWhitePanel tercerPanelDescripcion = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		tercerPanelDescripcion.add(valorUnitario,
				"width 100:100:100, height 20:20:20");
		tercerPanelDescripcion.add(importe,
				"width 100:100:100, height 20:20:20");

		// espacio
		BIWhitePanel lineaEspacioDeterminado = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		lineaEspacioDeterminado.add(new BIWhitePanel(), "height 15:15:15");

		// panelDeterminados
		BIWhitePanel tituloPanelDeterminado = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		JLabel tituloDeterminado = new JLabel(TITULO_PANEL_DETERMINADO);
		tituloDeterminado.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloDeterminado
				.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tituloPanelDeterminado.add(tituloDeterminado,
				"width 300:300:300, height 25:25:25");

		BIWhitePanel panelDeterminado = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		panelDeterminado.add(impuesto, "width 80:80:80, height 20:20:20");
		panelDeterminado.add(tasa, "width 100:100:100, height 20:20:20");
		panelDeterminado.add(determinadoImporte,
				"width 100:100:100, height 20:20:20");

		// Each "wrap" ends the current MigLayout row, so the ten sub-panels appear one per row in
		// the order added here; reordering these calls reorders the sections on screen.
		consumoDeCombustiblePanel.add(lineaEspacio, "wrap");
		consumoDeCombustiblePanel.add(primerPanel, "wrap");
		consumoDeCombustiblePanel.add(lineaEspacioConcepto, "wrap");
		consumoDeCombustiblePanel.add(tituloPanelConcepto, "wrap");
		consumoDeCombustiblePanel.add(primerPanelDescripcion, "wrap");
		consumoDeCombustiblePanel.add(segundoPanelDescripcion, "wrap");
		consumoDeCombustiblePanel.add(tercerPanelDescripcion, "wrap");
		consumoDeCombustiblePanel.add(lineaEspacioDeterminado, "wrap");
		consumoDeCombustiblePanel.add(tituloPanelDeterminado, "wrap");
		consumoDeCombustiblePanel.add(panelDeterminado, "wrap");

		// The content goes into the task pane's show pane, so the task pane's state determines
		// whether it is visible.
		csdCollapsiblePanel.addToShowPane(consumoDeCombustiblePanel);

		globalPanel.add(csdCollapsiblePanel);
		// The "east" constraint is read by this panel's own layout manager, which BIWhitePanel's
		// no-argument constructor decides.
		this.add(globalPanel, "east");
		repaint();
	}

	/**
	 * removeAllItems runs first so that calling this again rebuilds the list instead of appending
	 * IVA and IEPS a second time; the two entries always appear in that order.
	 */
	private void initCatalogo() {
		impuesto.removeAllItems();
		impuesto
				.addItem("IVA");
		impuesto
				.addItem("IEPS");
	}

	/**
	 * Empties only the fourteen text fields: the fecha spinner keeps its date and the impuesto
	 * combo keeps its selection. Because the shared instance persists, anything not reset here
	 * carries over to the next record.
	 */
	public void clear() {
		tipoOperacion.setText("");
		numeroDeCuenta.setText("");
		subTotal.setText("");
		total.setText("");
		identificador.setText("");
		rfc.setText("");
		claveEstacion.setText("");
		cantidad.setText("");
		nombreCombustible.setText("");
		folioOperacion.setText("");
		valorUnitario.setText("");
		importe.setText("");
		tasa.setText("");
		determinadoImporte.setText("");
	}
}
