/*
 * Builds a collapsible form for a payroll issuer's data: CURP, employer registration, origin
 * employer RFC, resource origin and own-resource amount. One shared instance is created lazily.
 * Construction runs in a fixed order: create components, set their fonts, length limits and
 * validation patterns, lay them out in rows, then attach listeners. The listeners re-validate text
 * fields as keys are released and tie the amount field to the resource-origin choice. clear()
 * returns every field to its starting state, since the single instance and its values outlive each
 * use.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Formulario
 */
public class EmisorNominaForm extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Created by the first getEmisorNominaForm() call and kept for the life of the class, so
	 * entered values remain until clear() is called.
	 */
	private static EmisorNominaForm emisorNominaFormInstance = null;

	/** Mensajes de configuracion **/

	private static final String EMISOR = BundleLanguage
			.getBundleMessage("nomina.emisor");

	private static final String ENTIDAD_SNCF = BundleLanguage
			.getBundleMessage("nomina.entidad.sncf");

	private static final String CURP_LABEL = BundleLanguage
			.getBundleMessage("receipt.nomina.curp.label");

	private static final String REGISTRO_PATRONAL = BundleLanguage
			.getBundleMessage("receipt.nomina.registro.patronal");

	private static final String RFC_PATRON_ORIGEN = BundleLanguage
			.getBundleMessage("nomina.rfc.patron.origen");

	private static final String CARACTERES_REGEX_ERROR = BundleLanguage
			.getBundleMessage("regex.error.caracteres");
	
	private static final String MONTO_RECURSO_PROPIO = BundleLanguage
			.getBundleMessage("nomina.monto.recurso.propio");
	
	private static final String RFC_REGEX_ERROR = BundleLanguage
			.getBundleMessage("regex.error.rfc");
	
	private static final String NOMINA_ORIGEN_RECURSO = BundleLanguage
			.getBundleMessage("nomina.origen.recurso");

	/** Componentes de la interfaz grafica de usuario **/

	// -- Paneles

	private BITaskPaneComponent csdCollapsiblePanel;

	private BIWhitePanel emisorNominaPanel;

	private BIWhitePanel globalPanel;

	// -- Label's

	private JLabel leyendaEmisorNomina;

	private JLabel leyendaEntidadSNCF;

	// -- Text Field's

	private BITRoundTextField curp;

	private BITRoundTextField registroPatronal;

	private BITRoundTextField rfcPatroOrigen;

	// -- Combobox

	private BIComboBoxRound origenRecurso;

	// -- Text Field's

	private BITextFieldBackground montoRecursoPropio;

	/**
	 * Patron de instancia singleton.
	 * 
	 * @return {@link EmisorNominaForm}
	 */
	public static EmisorNominaForm getEmisorNominaForm() {
		// Lazy creation: the constructor runs only on the first call, and every later call returns
		// that same object.
		if (emisorNominaFormInstance == null) {
			emisorNominaFormInstance = new EmisorNominaForm();
		}
		return emisorNominaFormInstance;
	}

	/**
	 * Constructor de la clase.
	 */
	private EmisorNominaForm() {
		// Order matters: the later steps reach components through getters, which return null until
		// initObjects() has run.
		initObjects();
		initProperties();
		createGUI();
		iniListeners();
	}

	/**
	 * Inicializa y construye los componentes visuales del formulario
	 */
	private void initObjects() {
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setEmisorNominaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setLeyendaEmisorNomina(new JLabel(EMISOR));
		setLeyendaEntidadSNCF(new JLabel(ENTIDAD_SNCF));
		setCurp(new BITRoundTextField(CURP_LABEL));
		setRegistroPatronal(new BITRoundTextField(REGISTRO_PATRONAL));
		setRfcPatroOrigen(new BITRoundTextField(RFC_PATRON_ORIGEN));
		setOrigenRecurso(new BIComboBoxRound());
		setMontoRecursoPropio(new BITextFieldBackground());
	}

	/**
	 * Inicializa las propiedades visuales de los componentes
	 */
	private void initProperties() {
		// Decimal places configured in the application, read once here and used to build the
		// amount pattern further down.
		final String decimales = String.valueOf(ReceiptApplication
				.getInstance().getDecimalFormat().getDecimals());
		// Titulo de la Leyenda del Emisor de la Nomina.
		getLeyendaEmisorNomina().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getLeyendaEmisorNomina()
				.setForeground(
						ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		getLeyendaEntidadSNCF().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getLeyendaEntidadSNCF()
				.setForeground(
						ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		// Propiedades principales
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(EMISOR);
		
		// CURP
		getCurp().setDocument(
				new JTextFieldMaxProp(18, true));
		// The pattern spells out exactly 18 characters: four letters, six digits split as two, a
		// month 01 to 12 and a day 01 to 31, M or H, a two-letter code from the listed set, three
		// consonants, one letter or digit, and a final digit. This matches the 18 given to the
		// field's document just above.
		getCurp()
				.addBIRegex(
						new BIRegex(
								CARACTERES_REGEX_ERROR,
								"[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
		getCurp().setActivatedErrorsValidation(true);
		// CURP starts optional; clear() sets it back to optional again.
		getCurp().setRequiredField(false);
		getCurp().setPreferredSize(new Dimension(100, 17));
		
		// Registro Patronal
		getRegistroPatronal().setDocument(
				new JTextFieldMaxProp(20, false));
		// One or more characters from this set: Latin letters including accented vowels, ü and ñ,
		// digits, space, and the listed punctuation and symbols.
		getRegistroPatronal().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR,"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		getRegistroPatronal().setActivatedErrorsValidation(true);
		getRegistroPatronal().setPreferredSize(new Dimension(100, 17));
		
		// RFC Patron de Origen
		getRfcPatroOrigen().setDocument(
				new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
		// Anchored at both ends: either four letters (Ñ allowed) or three characters from letters,
		// Ñ, '-' and '&', then two digits, a month 01 to 12, a day 01 to 31 and three letters or
		// digits. Example: "ABCD850101XY1" has 4 + 2 + 2 + 2 + 3 = 13 characters and matches; the
		// three-character prefix gives 12.
		getRfcPatroOrigen()
				.addBIRegex(
						new BIRegex(
								RFC_REGEX_ERROR,
								"^(([A-Za-z\u00d1]{4})|([A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		getRfcPatroOrigen().setActivatedErrorsValidation(true);
		getRfcPatroOrigen().setPreferredSize(new Dimension(100, 17));
		getRfcPatroOrigen().setRequiredField(false);
		
		// Origen del Recurso
		getOrigenRecurso().setRenderer(new BiComboBoxBackgroundCellRender(getOrigenRecurso(),"Origen Recurso"));
		getOrigenRecurso().setRequiredField(true);
		getOrigenRecurso().setEditable(false);
		// Index 0 is the prompt text, and indices 1 to 3 are IP, IF and IM in that order. The
		// resource-origin listener and clear() both depend on these positions.
		getOrigenRecurso().addItem(NOMINA_ORIGEN_RECURSO);
		getOrigenRecurso().addItem("IP "+NominaConstantes.ORIGEN_RECURSO.get("IP"));
		getOrigenRecurso().addItem("IF "+NominaConstantes.ORIGEN_RECURSO.get("IF"));
		getOrigenRecurso().addItem("IM "+NominaConstantes.ORIGEN_RECURSO.get("IM"));
		
		// Monto Recurso Propio
		getMontoRecursoPropio().setDocument(new JTextFieldMaxProp(15,false));
		// The letter n in the template is replaced with the configured decimal count. With 2
		// decimals the pattern becomes ([0-9]+\.[0-9]{1,2})|([0-9]+), which accepts "1500" and
		// "1500.75" but not "1500.755". The template has no other n, so only the quantifier
		// changes.
		getMontoRecursoPropio()
		.addBIRegex(
				new BIRegex(
						BundleLanguage.getBundleMessage("regex.error.decimal"),
						("([0-9]+\\.[0-9]{1,n})|([0-9]+)").replace("n", decimales)));
		getMontoRecursoPropio().setActivateErrorsValidation(true);
		getMontoRecursoPropio().setFieldDescription(MONTO_RECURSO_PROPIO);
	}

	/**
	 * Crea los paneles para representar los componentes del formulario
	 */
	@SuppressWarnings("boxing")
	private void createGUI() {
		// ---- Panel por linea

		// Linea 1 - Subtitulo Emisor Nomina
		final BIWhitePanel subtituloLinea = new BIWhitePanel(new MigLayout(
				"insets 10 14 0 0"));
		subtituloLinea.setBackground(Color.WHITE);
		subtituloLinea.add(getLeyendaEmisorNomina());
		
		// Linea 2 - CURP
		final BIWhitePanel tipoCurpLinea = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		// Each row places an empty inset panel in front of its field to serve as a left offset,
		// then gives the field a fixed width of 175 (minimum, preferred and maximum).
		tipoCurpLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoCurpLinea.add(getCurp(), "width 175:175:175");
		tipoCurpLinea.setFocusable(false);
		
		// Linea 3 - Registro Patronal
		final BIWhitePanel registroPatronalLinea = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		registroPatronalLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		registroPatronalLinea.add(getRegistroPatronal(), "width 175:175:175");
		registroPatronalLinea.setFocusable(false);
		
		// Linea 4 - RFC del Patron de origen
		final BIWhitePanel rfcPatronOrigenLinea = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		rfcPatronOrigenLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		rfcPatronOrigenLinea.add(getRfcPatroOrigen(), "width 175:175:175");
		rfcPatronOrigenLinea.setFocusable(false);
		
		// Linea 5 - Panel separador
		final BIWhitePanel panelSep1 = new BIWhitePanel(new MigLayout(
				"insets 10 0 0 0"));
		
		// Linea 6 - Subtitulo Entidad SNCF
		final BIWhitePanel subtituloSNCFLinea = new BIWhitePanel(new MigLayout(
				"insets 10 14 0 0"));
		subtituloSNCFLinea.setBackground(Color.WHITE);
		subtituloSNCFLinea.add(getLeyendaEntidadSNCF());
		
		// Linea 7 - Origen del Recurso
		final BIWhitePanel origenRecursoLinea = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		origenRecursoLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		origenRecursoLinea.add(getOrigenRecurso(), "width 175:175:175");
		origenRecursoLinea.setFocusable(false);
		
		// Linea 8 - Monto recurso Propio
		final BIWhitePanel montoRecursoLinea = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		montoRecursoLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		montoRecursoLinea.add(getMontoRecursoPropio(), "width 175:175:175");
		montoRecursoLinea.setFocusable(false);
		
		// Linea 9 - Panel separador
		final BIWhitePanel panelSep3 = new BIWhitePanel(new MigLayout(
				"insets 15 0 0 0"));

		// The "wrap" constraint ends the row after each cell, so the panels stack vertically in
		// the order added.
		getEmisorNominaPanel().add(subtituloLinea, "wrap");
		getEmisorNominaPanel().add(tipoCurpLinea, "wrap");
		getEmisorNominaPanel().add(registroPatronalLinea, "wrap");
		getEmisorNominaPanel().add(rfcPatronOrigenLinea, "wrap");
		getEmisorNominaPanel().add(panelSep1, "wrap");
		getEmisorNominaPanel().add(subtituloSNCFLinea, "wrap");
		getEmisorNominaPanel().add(origenRecursoLinea, "wrap");
		getEmisorNominaPanel().add(montoRecursoLinea, "wrap");
		getEmisorNominaPanel().add(panelSep3, "wrap");
		
		// Nesting goes from the row panel to the collapsible pane to the global panel, and then
		// into this form.
		getCsdCollapsiblePanel().addToShowPane(getEmisorNominaPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(), "east");
		// The amount starts disabled and is enabled only while IM is selected.
		getMontoRecursoPropio().setEnabled(false);
	}
	
	/**
	 * The text is cleared before the enabled state changes, so the field never keeps an old value
	 * while disabled or when it is enabled again.
	 */
	public void setEnabledRegistroPatronal(boolean b){
		getRegistroPatronal().setText("");
		getRegistroPatronal().setEnabled(b);
	}

	/**
	 * Agrega los listener necesarios para el formulario
	 */
	private void iniListeners() {
		// Each key release re-runs the field's validation. The returned value is not used here.
		getCurp().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent evt) {
				getCurp().isValidateComponent();
			}
		});
		getRegistroPatronal().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent evt) {
				getRegistroPatronal().isValidateComponent();
			}
		});
		getRfcPatroOrigen().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent evt) {
				getRfcPatroOrigen().isValidateComponent();
			}
		});
		// Runs on every action event from the combo, including selections made in code.
		getOrigenRecurso().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The amount is emptied on every change, so a value typed while IM was selected
				// does not remain after a different origin is chosen.
				getMontoRecursoPropio().setText("");
				// Index 3 is the IM entry added in initProperties(). Adding or reordering items
				// would change which choice enables the amount.
				if(getOrigenRecurso().getSelectedIndex()==3){
					getMontoRecursoPropio().setEnabled(true); // Habilitar el monto de recursos propios, cuando se selecciona IM
				} else {
					getMontoRecursoPropio().setEnabled(false);
					// Deshabilitar el monto recurso propio en cualquier otro escenario.
				}
			}
		});
		

	}
	
	/**
	 * Resets the shared instance so the next use starts empty, with index 0 (the prompt) selected
	 * and the amount disabled.
	 */
	public void clear(){
		getCurp().setText("");
		getRegistroPatronal().setText("");
		getRfcPatroOrigen().setText("");
		getOrigenRecurso().setSelectedIndex(0);
		getMontoRecursoPropio().setText("");
		getMontoRecursoPropio().setEnabled(false);
		
		// CURP and the amount are made optional before they are re-validated, so the now-empty
		// values are checked as optional fields.
		getCurp().setRequiredField(false);
		getCurp().isValidateComponent();
		getMontoRecursoPropio().setRequiredField(false);
		getMontoRecursoPropio().isValidateComponent();
	}

	// GETTERS Y SETTERS DE LA CLASE //
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	/**
	 * These setters only replace the stored reference. createGUI() has already placed the original
	 * components in the panels, so a replacement set after construction is not shown unless it is
	 * also added to a panel.
	 */
	public void setCsdCollapsiblePanel(
			BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BIWhitePanel getEmisorNominaPanel() {
		return emisorNominaPanel;
	}

	public void setEmisorNominaPanel(
			BIWhitePanel emisorNominaPanel) {
		this.emisorNominaPanel = emisorNominaPanel;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public JLabel getLeyendaEmisorNomina() {
		return leyendaEmisorNomina;
	}

	public void setLeyendaEmisorNomina(JLabel leyendaEmisorNomina) {
		this.leyendaEmisorNomina = leyendaEmisorNomina;
	}

	public JLabel getLeyendaEntidadSNCF() {
		return leyendaEntidadSNCF;
	}

	public void setLeyendaEntidadSNCF(JLabel leyendaEntidadSNCF) {
		this.leyendaEntidadSNCF = leyendaEntidadSNCF;
	}

	public BITRoundTextField getCurp() {
		return curp;
	}

	public void setCurp(BITRoundTextField curp) {
		this.curp = curp;
	}

	public BITRoundTextField getRegistroPatronal() {
		return registroPatronal;
	}

	public void setRegistroPatronal(BITRoundTextField registroPatronal) {
		this.registroPatronal = registroPatronal;
	}
	
	public BITRoundTextField getRfcPatroOrigen() {
		return rfcPatroOrigen;
	}
	
	public void setRfcPatroOrigen(BITRoundTextField rfcPatroOrigen) {
		this.rfcPatroOrigen = rfcPatroOrigen;
	}

	public BITextFieldBackground getMontoRecursoPropio() {
		return montoRecursoPropio;
	}

	public void setMontoRecursoPropio(BITextFieldBackground montoRecursoPropio) {
		this.montoRecursoPropio = montoRecursoPropio;
	}

	public BIComboBoxRound getOrigenRecurso() {
		return origenRecurso;
	}

	public void setOrigenRecurso(BIComboBoxRound origenRecurso) {
		this.origenRecurso = origenRecurso;
	}
	
}
