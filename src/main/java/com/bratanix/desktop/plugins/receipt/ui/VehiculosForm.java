/*
 * Builds a Swing panel for the vehicle-sale complement of a receipt, where the user enters a
 * vehicle key and NIV, customs records and parts, and turns them into a Vehiculos object. The
 * constructor runs initObject, initProperties, createGUI and initListeners in that order, because
 * each step uses components or popup options that the previous step created. Customs records and
 * parts are kept in two lists, and each list matches its table row by row; the add, delete and
 * rebuild methods keep the two in step. The parteCheck box switches between entering customs
 * records on their own and entering parts, and discards the list of the mode being left.
 * getVehiculos reads the fields and lists, and clear resets everything.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.receipt.compementos.vehiculo.Aduana;
import com.bratanix.desktop.receipt.compementos.vehiculo.ModeloAduana;
import com.bratanix.desktop.receipt.compementos.vehiculo.ModeloParte;
import com.bratanix.desktop.receipt.compementos.vehiculo.Parte;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.cfdi.v32.InformacionAduanera;
import com.elrorex.complementos.ventavehiculos.ParteVehiculos;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Formulario del complemento de venta de vehículos.
 */
public class VehiculosForm extends BIWhitePanel {

    private static final long serialVersionUID = 6099908974577061081L;

    /**
     * Each label below is read from the language bundle once, when the class loads, so these texts
     * stay fixed for the life of the class.
     */
    private static String TITULO_VEHICULOS = BundleLanguage
	    .getBundleMessage(ReceiptConstants.COMPLEMENTO_VEHICULOS);

    private static String CLAVE_VEHICULAR = BundleLanguage
	    .getBundleMessage(ReceiptConstants.CLAVE_VEHICULAR);

    private static String NIV = BundleLanguage.getBundleMessage(ReceiptConstants.NIV);

    private static String INFO_ADUANERA = BundleLanguage
	    .getBundleMessage(ReceiptConstants.INFO_ADUANERA);

    private static String NUMERO_ADUANA = BundleLanguage
	    .getBundleMessage(ReceiptConstants.NUMERO_ADUANA);

    private static String FECHA_ADUANA = BundleLanguage
	    .getBundleMessage(ReceiptConstants.FECHA_ADUANA);

    private static String ADUANA = BundleLanguage.getBundleMessage(ReceiptConstants.ADUANA);

    private static String PARTE = BundleLanguage.getBundleMessage(ReceiptConstants.PARTE);

    private static String CANTIDAD = BundleLanguage.getBundleMessage(ReceiptConstants.CANTIDAD);

    private static String UNIDAD = BundleLanguage.getBundleMessage(ReceiptConstants.UNIDAD);

    private static String NO_IDENTIFICACION = BundleLanguage
	    .getBundleMessage(ReceiptConstants.NO_IDENTIFICACION);

    private static String DESCRIPCION = BundleLanguage
	    .getBundleMessage(ReceiptConstants.DESCRIPCION);

    private static String VALOR_UNITARIO = BundleLanguage
	    .getBundleMessage(ReceiptConstants.VALOR_UNITARIO);

    private static String IMPORTE = BundleLanguage.getBundleMessage(ReceiptConstants.IMPORTE);

    private static String AGREGAR_ADUANA = BundleLanguage
	    .getBundleMessage(ReceiptConstants.AGREGAR_ADUANA);

    private static String AGREGAR_PARTE = BundleLanguage
	    .getBundleMessage(ReceiptConstants.AGREGAR_PARTE);

    private static String AGREGAR_ADUANA_PARTE = BundleLanguage
	    .getBundleMessage(ReceiptConstants.AGREGAR_ADUANA_PARTE);

    /**
     * Panel general del formulario de vehículos.
     */
    private BIWhitePanel vehiculosPanel;

    /**
     * Panel contenedor del panel colapsable del formulario.
     */
    private BIWhitePanel globalPanel;

    /**
     * Objeto utilizado para crear la interface.
     */
    private BITaskPaneComponent csdCollapsiblePanel;

    private BITextFieldBackground claveVehicular;

    private BITextFieldBackground niv;

    private BITextFieldBackground numeroAduana;

    private BITextFieldBackground fechaAduana;

    private BITextFieldBackground aduana;

    /**
     * Shows listaAduana: row i of this table displays element i of the list, and the delete
     * handler relies on that match.
     */
    private BITable listaInfoAduana;

    /**
     * Customs records entered on their own, in the order they were added; getVehiculos turns each
     * one into an InformacionAduanera.
     */
    private List<Aduana> listaAduana = new ArrayList<>();

    /**
     * Options of the customs table's popup menu; deleteRegister attaches the delete action to the
     * component of each option.
     */
    private List<BIPopUpOptionsBean> opInfoAduana = new ArrayList<BIPopUpOptionsBean>();

    /**
     * Sub menu eliminar registro.
     */
    private BIPopUp aduanaSubMenu;

    private BIButton agregarAduana;

    private BITextFieldBackground cantidadParte;

    private BITextFieldBackground unidadParte;

    private BITextFieldBackground noIdentificacionParte;

    private BITextFieldBackground descripcionParte;

    private BITextFieldBackground valorUnitarioParte;

    private BITextFieldBackground importeParte;

    /**
     * Shows listaPartes, with row i matching list element i just like the customs table.
     */
    private BITable listaParte;

    /**
     * Parts entered in part mode, each possibly carrying its own one-element customs list.
     */
    private List<Parte> listaPartes = new ArrayList<>();

    private List<BIPopUpOptionsBean> opcionParte = new ArrayList<BIPopUpOptionsBean>();

    /**
     * Sub menu eliminar registro.
     */
    private BIPopUp parteSubMenu;

    /**
     * Starts disabled and is enabled only by the checked branch of the parteCheck listener.
     */
    private BIButton agregarParte;

    /**
     * When selected, the customs fields are attached to the next part rather than stored as a
     * standalone customs record.
     */
    private BICheckBox aduanaParteCheck;

    /**
     * Switches the form between standalone customs entry (unchecked) and part entry (checked).
     */
    private BICheckBox parteCheck;

    /**
     * Shared instance handed out by getVehiculosFormInstance.
     */
    private static VehiculosForm vehiculosFormInstance = null;

    /**
     * Método utilizado para obtener la instancia {@link VehiculosForm}.
     *
     * @return {@link VehiculosForm}
     */
    public static VehiculosForm getVehiculosFormInstance() {
	// Creates the panel lazily on the first call and returns the same object on every later call.
	// The constructor is public, so other instances can still be created separately from this one.
	if (vehiculosFormInstance == null) {
	    vehiculosFormInstance = new VehiculosForm();
	}
	return vehiculosFormInstance;
    }

    /**
     * The order matters: properties need the objects, the layout needs the configured components,
     * and the listeners need the popup options filled in initProperties.
     */
    public VehiculosForm() {
	initObject();
	initProperties();
	createGUI();
	initListeners();
    }

    /**
     * Método utilizado para inicializar los objetos.
     */
    private void initObject() {
	csdCollapsiblePanel = new BITaskPaneComponent(700);
	vehiculosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
	claveVehicular = new BITextFieldBackground();
	niv = new BITextFieldBackground();
	numeroAduana = new BITextFieldBackground();
	fechaAduana = new BITextFieldBackground();
	aduana = new BITextFieldBackground();
	listaInfoAduana = new BITable();
	agregarAduana = new BIButton(AGREGAR_ADUANA);
	cantidadParte = new BITextFieldBackground();
	unidadParte = new BITextFieldBackground();
	noIdentificacionParte = new BITextFieldBackground();
	descripcionParte = new BITextFieldBackground();
	valorUnitarioParte = new BITextFieldBackground();
	importeParte = new BITextFieldBackground();
	listaParte = new BITable();
	// Adding parts stays off until the user selects parteCheck; clear restores this starting
	// state.
	agregarParte = new BIButton(AGREGAR_PARTE);
	agregarParte.setEnabled(false);
	aduanaParteCheck = new BICheckBox(AGREGAR_ADUANA_PARTE);
	aduanaParteCheck.setSelected(false);
	// The customs-for-part option can only be used in part mode; the parteCheck listener enables
	// and disables it.
	aduanaParteCheck.setEnabled(false);
	// Clears the customs fields when this box is unchecked; see addAduana.
	aduanaParteCheck.addActionListener(new addAduana());
	parteCheck = new BICheckBox(AGREGAR_PARTE);
	parteCheck.setSelected(false);
	parteCheck.addActionListener(new addParte());
    }

    /**
     * Método utilizado para inicializar las propiedades de los objetos.
     */
    private void initProperties() {
	// Decimal count configured for the application, used below to limit the decimals of the
	// quantity field.
	int decimal = ReceiptApplication.getInstance().getDecimalFormat()
		.getDecimals();
	// The "n" placeholder becomes the configured number of decimals, e.g. 2 gives
	// "([0-9]+\.[0-9]{1,2})|([0-9]+)", accepting "5" or "5.25" but not "5.255".
	String regexDecimal = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	regexDecimal = regexDecimal.replace("n", String.valueOf(decimal));

	csdCollapsiblePanel.setBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
	csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel()
		.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	csdCollapsiblePanel.getTaskLabel().setText(TITULO_VEHICULOS);

	claveVehicular.setFieldDescription(CLAVE_VEHICULAR);
	// Free text must match this allowed set: letters, digits, accented vowels, ñ, ¿, space and a
	// fixed list of punctuation. The same set is reused for most fields below.
	claveVehicular.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	claveVehicular.setActivateErrorsValidation(true);

	niv.setFieldDescription(NIV);
	niv.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	niv.setActivateErrorsValidation(true);

	numeroAduana.setFieldDescription(NUMERO_ADUANA);
	numeroAduana.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	numeroAduana.setActivateErrorsValidation(true);

	fechaAduana.setFieldDescription(FECHA_ADUANA);
	fechaAduana.setDocument(new JTextFieldMaxProp(10, false));
	// Requires the shape NNNN-NN-NN with a year starting with 1 or 2, a first month digit from 0
	// to 1 and a first day digit from 0 to 3. Each digit position is limited separately.
	fechaAduana.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
	fechaAduana.setActivateErrorsValidation(true);

	aduana.setFieldDescription(ADUANA);
	aduana.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	aduana.setActivateErrorsValidation(true);

	// Single option with id 1; deleteRegister wires its menu item to remove the selected row.
	opInfoAduana.add(new BIPopUpOptionsBean(1, "Elimiar"));
	aduanaSubMenu = new BIPopUp(opInfoAduana);
	listaInfoAduana.setStatusLabel("30");
	listaInfoAduana.setOptions(aduanaSubMenu);

	// The model must be in place before any row is added, since actualizaTablaAduana and the
	// delete handler cast the current model.
	getModeloInfoAduana();


	cantidadParte.setFieldDescription(CANTIDAD);
	// Quantity must be a whole number or a number whose decimals do not exceed the configured
	// count, using regexDecimal built above.
	cantidadParte.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
	cantidadParte.setActivateErrorsValidation(true);

	unidadParte.setFieldDescription(UNIDAD);
	unidadParte.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	unidadParte.setActivateErrorsValidation(true);

	noIdentificacionParte.setFieldDescription(NO_IDENTIFICACION);
	noIdentificacionParte.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	noIdentificacionParte.setActivateErrorsValidation(true);

	descripcionParte.setFieldDescription(DESCRIPCION);
	// Same character set as the other text fields plus ':', '_' and '#'.
	descripcionParte.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+"));
	descripcionParte.setActivateErrorsValidation(true);

	valorUnitarioParte.setFieldDescription(VALOR_UNITARIO);
	valorUnitarioParte.addBIRegex(new BIRegex(
		BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
	valorUnitarioParte.setActivateErrorsValidation(true);

	importeParte.setFieldDescription(IMPORTE);

	// Same single delete option as the customs table, but in a separate list, so each popup gets
	// its own menu item.
	opcionParte.add(new BIPopUpOptionsBean(1, "Elimiar"));
	parteSubMenu = new BIPopUp(opcionParte);
	listaParte.setStatusLabel("30");
	listaParte.setOptions(parteSubMenu);

	getModeloParte();
    }

    /**
     * Método utilizado para establecer el modelo de la tabla de partes.
     */
    private void getModeloParte() {

	// actualizaTablaPartes casts this model to DefaultTableModel and the delete handler casts it
	// to ModeloParte, so any replacement model must support both casts.
	listaParte.getTable().setModel(new ModeloParte());

	// The first column gets a preferred width of 110 px and a left-aligned renderer; the customs
	// table receives the same settings.
	listaParte.getTable().getTableHeader().getColumnModel()
		.getColumn(0).setPreferredWidth(110);

	listaParte.getTable().getColumnModel().getColumn(0)
		.setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    /**
     * Método utilizado para establecer el modelo de la tabla de información
     * aduanera.
     */
    private void getModeloInfoAduana() {

	// Same setup as getModeloParte, for the customs table; actualizaTablaAduana and the delete
	// handler cast this model.
	listaInfoAduana.getTable().setModel(new ModeloAduana());

	listaInfoAduana.getTable().getTableHeader().getColumnModel()
		.getColumn(0).setPreferredWidth(110);

	listaInfoAduana.getTable().getColumnModel().getColumn(0)
		.setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    /**
     * Método utilizado para crear la interface gráfica.
     */
    private void createGUI() {
	// Each section is built as its own MigLayout panel with fixed min:pref:max sizes, and all of
	// them are stacked in vehiculosPanel at the end.
	BIWhitePanel lineaEspacio = new BIWhitePanel(
		new MigLayout("insets 0 0 0 0"));
	lineaEspacio.add(new BIWhitePanel(), "height 15:15:15");

	BIWhitePanel tituloPanel = new BIWhitePanel(
		new MigLayout("insets 0 0 0 0"));
	// This title is fixed text, while the other section titles come from the bundle.
	JLabel titulo = new JLabel("Clave vehicular y niv");
	titulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	titulo.setForeground(
		ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	tituloPanel.add(titulo, "width 300:300:300, height 25:25:25");

	BIWhitePanel panelCvVehicular = new BIWhitePanel(
		new MigLayout("insets 0 0 0 0"));
	panelCvVehicular.add(claveVehicular, "width 150:150:150, height 20:20:20");
	panelCvVehicular.add(niv, "width 150:150:150, height 20:20:20");

	BIWhitePanel tituloInfoAduanaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	JLabel tituloInfoAduana = new JLabel(INFO_ADUANERA);
	tituloInfoAduana.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	tituloInfoAduana.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	tituloInfoAduanaPanel.add(tituloInfoAduana, "width 300:300:300, height 25:25:25");

	BIWhitePanel lineaEspacioTituloInfoA = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	lineaEspacioTituloInfoA.add(new BIWhitePanel(), "height 20:20:20");

	BIWhitePanel panelAduana = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	panelAduana.add(numeroAduana, "width 150:150:150, height 20:20:20");
	panelAduana.add(fechaAduana, "width 150:150:150, height 20:20:20");
	panelAduana.add(aduana, "width 150:150:150, height 20:20:20");

	BIWhitePanel panelInfoAduana = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	// Its three customs fields at 150 px each add up to the 450 px given here.
	panelInfoAduana.add(panelAduana, "width 450:450:450, height 20:20:20");

	BIWhitePanel parteCheckPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	// The parteCheck box sits between the customs fields and the customs button, because the
	// customs fields also serve part entry.
	parteCheckPanel.add(parteCheck, "width 150:150:150, height 20:20:20");

	BIWhitePanel aduanaBotonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	aduanaBotonPanel.add(new BIWhitePanel(), "height 15:15:15");
	aduanaBotonPanel.add(agregarAduana, "width 100:100:100, height 17:17:17");

	BIWhitePanel infoAduanaTablaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	infoAduanaTablaPanel.add(listaInfoAduana, "width 300:300:300");

	BIWhitePanel lineaEspacioInfoAduana = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	lineaEspacioInfoAduana.add(new BIWhitePanel(), "height 20:20:20");

	BIWhitePanel tituloPartePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	JLabel tituloParte = new JLabel(PARTE);
	tituloParte.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	tituloParte.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	tituloPartePanel.add(tituloParte, "width 300:300:300, height 25:25:25");

	BIWhitePanel lineaEspacioTituloParte = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	lineaEspacioTituloParte.add(new BIWhitePanel(), "height 20:20:20");

	BIWhitePanel panelCantUniIdentDes = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	panelCantUniIdentDes.add(cantidadParte, "width 50:50:50, height 20:20:20");
	panelCantUniIdentDes.add(unidadParte, "width 70:70:70, height 20:20:20");
	panelCantUniIdentDes.add(noIdentificacionParte, "width 150:150:150, height 20:20:20");
	panelCantUniIdentDes.add(descripcionParte, "width 200:200:200, height 20:20:20");

	BIWhitePanel panelValorImporte = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	panelValorImporte.add(valorUnitarioParte, "width 70:70:70, height 20:20:20");
	panelValorImporte.add(importeParte, "width 70:70:70, height 20:20:20");
	// The wrap after the checkbox ends this row inside panelValorImporte.
	panelValorImporte.add(aduanaParteCheck, "width 350:350:350, height 20:20:20, wrap");

	BIWhitePanel parteBotonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	parteBotonPanel.add(new BIWhitePanel(), "height 15:15:15");
	parteBotonPanel.add(agregarParte, "width 100:100:100, height 17:17:17");

	BIWhitePanel panelParte = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	// The four fields take 50+70+150+200 = 470 px of the 530 px reserved for this row.
	panelParte.add(panelCantUniIdentDes, "width 530:530:530, height 20:20:20, wrap");
	panelParte.add(panelValorImporte, "width 350:350:350, height 20:20:20");

	BIWhitePanel parteTablaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	parteTablaPanel.add(listaParte, "width 450:450:450");

	BIWhitePanel lineaEspacioParte = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	lineaEspacioParte.add(new BIWhitePanel(), "height 10:10:10");

	// Every section is added with wrap, so the order of these calls is the top-to-bottom order on
	// screen.
	vehiculosPanel.add(lineaEspacio, "wrap");
	vehiculosPanel.add(tituloPanel, "wrap");
	vehiculosPanel.add(panelCvVehicular, "wrap");
        vehiculosPanel.add(lineaEspacioTituloInfoA, "wrap");
        vehiculosPanel.add(tituloInfoAduanaPanel, "wrap");
	vehiculosPanel.add(panelInfoAduana, "wrap");
        vehiculosPanel.add(parteCheckPanel, "wrap");
        vehiculosPanel.add(aduanaBotonPanel, "wrap");
        vehiculosPanel.add(infoAduanaTablaPanel, "wrap");
        vehiculosPanel.add(lineaEspacioTituloParte, "wrap");
        vehiculosPanel.add(tituloPartePanel, "wrap");
        vehiculosPanel.add(panelParte, "wrap");
        vehiculosPanel.add(parteBotonPanel, "wrap");
	vehiculosPanel.add(parteTablaPanel);

	// vehiculosPanel lives inside the collapsible pane; globalPanel adds a 20 px left inset around
	// it.
	csdCollapsiblePanel.addToShowPane(vehiculosPanel);
	globalPanel.add(csdCollapsiblePanel);
	add(globalPanel, "east");
	repaint();
    }


    /**
     * Método utilizado para inicializar los eventos de los componentes.
     */
    private void initListeners() {
	// Must run after initProperties, since it loops over the popup options added there.
	deleteRegister();
	agregarAduana.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		agregarAduana();

	    }
	});

	agregarParte.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// In the checked branch, agregarAduana is called only as validation: with aduanaParteCheck
		// selected it returns true without storing anything, and false stops the part from being
		// added. In both branches, disabling agregarAduana after agregarParte overrides the enable
		// at the end of agregarParte, so the standalone customs button stays off in part mode.
		if (aduanaParteCheck.isSelected()) {
		    // Valida los datos de aduana antes de asociarlos a la parte
		    if (!agregarAduana())
			return;
		    agregarParte();
		    agregarAduana.setEnabled(false);
		} else {
		    agregarParte();
		    agregarAduana.setEnabled(false);
		}
	    }
	});

    }

    /**
     * Método utilizado para eliminar registros
     */
    private void deleteRegister() {

	// The cast assumes each option's component is a BIMenuItem.
	for (BIPopUpOptionsBean biPopUpOptionsBeans : opInfoAduana) {
	    BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBeans
		    .getComponent();
	    deleteItem.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
		    // The selected table row index is also used as the list index, which only works while
		    // row i and list element i refer to the same entry.
		    ModeloAduana modeloAduana = (ModeloAduana) listaInfoAduana.getTable().getModel();
		    int fila = listaInfoAduana.getTable()
			    .getSelectedRow();
		    modeloAduana.removeRow(fila);
		    listaAduana.remove(fila);
		}
	    });
	}

	for (BIPopUpOptionsBean biPopUpOptionsBeans : opcionParte) {
	    BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBeans
		    .getComponent();
	    deleteItem.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
		    // Same removal for parts: the model row and the list element at the selected index go
		    // away together.
		    ModeloParte modeloAduana = (ModeloParte) listaParte.getTable().getModel();
		    int fila = listaParte.getTable().getSelectedRow();
		    modeloAduana.removeRow(fila);
		    listaPartes.remove(fila);
		}
	    });
	}
    }

    /**
     * Succeeds when the trimmed number and date are both non-empty; the customs name is optional.
     * With aduanaParteCheck selected it only checks the fields and leaves them for agregarParte.
     * Otherwise it appends the record, rebuilds the table, clears the required flags and empties
     * the fields. On failure it marks each empty field as required and focuses it; when both are
     * empty, the date field ends up with focus because it is requested last.
     */
    private boolean agregarAduana() {
	if (!numeroAduana.getText().trim().isEmpty() && !fechaAduana.getText().trim().isEmpty()) {
	    Aduana aduanaBean = new Aduana();
	    aduanaBean.setNumero(numeroAduana.getText().trim());
	    aduanaBean.setFecha(fechaAduana.getText().trim());
	    if (!aduana.getText().trim().isEmpty())
		aduanaBean.setAduana(aduana.getText().trim());

	    // La aduana de una parte se agrega junto con la parte
	    if (aduanaParteCheck.isSelected())
		return true;

	    listaAduana.add(aduanaBean);
	    actualizaTablaAduana();
	    numeroAduana.setRequiredField(false);
	    fechaAduana.setRequiredField(false);
	    aduana.setRequiredField(false);
	    numeroAduana.setText("");
	    fechaAduana.setText("");
	    aduana.setText("");
	    return true;
	}
	else {
	    if (numeroAduana.getText().isEmpty()) {
		numeroAduana.setRequiredField(true);
		numeroAduana.requestFocus();
	    }
	    if (fechaAduana.getText().isEmpty()) {
		fechaAduana.setRequiredField(true);
		fechaAduana.requestFocus();
	    }
	    return false;
	}
    }

    /**
     * Needs a quantity and a description; every optional value is set only when its trimmed text
     * is non-empty. With aduanaParteCheck selected it builds a one-element customs list from the
     * customs fields, which the caller has already checked through agregarAduana. After appending,
     * it resets the part fields, unchecks aduanaParteCheck and enables agregarAduana. On failure
     * the description gets focus if both required fields are empty, since it is requested last.
     */
    private void agregarParte() {
	if (!cantidadParte.getText().isEmpty() && !descripcionParte.getText().isEmpty()) {
	    Parte parte = new Parte();
	    parte.setCantidad(cantidadParte.getText().trim());
	    parte.setDescripcion(descripcionParte.getText().trim());

	    if (!unidadParte.getText().trim().isEmpty())
		parte.setUnidad(unidadParte.getText().trim());

	    if (!noIdentificacionParte.getText().trim().isEmpty())
		parte.setNoIdentificacion(noIdentificacionParte.getText().trim());

	    if (!valorUnitarioParte.getText().trim().isEmpty())
		parte.setValorUnitario(valorUnitarioParte.getText().trim());

	    // The exact text "0.0" counts as no amount, but other spellings of zero such as "0" are
	    // stored.
	    if (!importeParte.getText().trim().isEmpty() && !importeParte.getText().trim().equals("0.0"))
		parte.setImporte(importeParte.getText().trim());

	    if (aduanaParteCheck.isSelected()) {
		List<Aduana> listaAduanaParte = new ArrayList<>();
		Aduana aduanaBean = new Aduana();
		aduanaBean.setNumero(numeroAduana.getText().trim());
		aduanaBean.setFecha(fechaAduana.getText().trim());
		if (!aduana.getText().trim().isEmpty())
		    aduanaBean.setAduana(aduana.getText().trim());

		listaAduanaParte.add(aduanaBean);
		// The customs fields are emptied here because this record now belongs to the part.
		parte.setAduana(listaAduanaParte);
		numeroAduana.setText("");
		fechaAduana.setText("");
		aduana.setText("");
	    }

	    listaPartes.add(parte);
	    actualizaTablaPartes();
	    cantidadParte.setRequiredField(false);
	    unidadParte.setRequiredField(false);
	    noIdentificacionParte.setRequiredField(false);
	    descripcionParte.setRequiredField(false);
	    valorUnitarioParte.setRequiredField(false);
	    importeParte.setRequiredField(false);
	    cantidadParte.setText("");
	    unidadParte.setText("");
	    noIdentificacionParte.setText("");
	    descripcionParte.setText("");
	    valorUnitarioParte.setText("");
	    importeParte.setText("");
	    aduanaParteCheck.setSelected(false);
	    agregarAduana.setEnabled(true);
	}
	else {
	    if (cantidadParte.getText().trim().isEmpty()) {
		cantidadParte.setRequiredField(true);
		cantidadParte.requestFocus();
	    }

	    if (descripcionParte.getText().trim().isEmpty()) {
		descripcionParte.setRequiredField(true);
		descripcionParte.requestFocus();
	    }
	}
    }

    /**
     * Called right after one part is appended, so the table holds size-1 rows. Removing size-1
     * rows from the top empties it, and the whole list is then re-added in order. Example: a
     * 3-part list next to 2 rows removes 2 and adds 3. The columns are quantity, description, unit
     * value and amount, with "" for a missing value. When both values are null, the second branch
     * adds the row with a null amount cell.
     */
    private void actualizaTablaPartes() {
	DefaultTableModel tabla = new DefaultTableModel();
	tabla = ((DefaultTableModel) listaParte.getTable().getModel());
	// Quita las filas previas antes de volver a cargar la lista completa
	if (tabla.getRowCount() > 0)
	    for (int i = 0; i < listaPartes.size() - 1; i++) {
		tabla.removeRow(0);
	    }

	for (Parte parte : listaPartes) {

	    if (parte.getValorUnitario() != null && parte.getImporte() != null)
	    {
		Object[] elemento = { parte.getCantidad(), parte.getDescripcion(), parte.getValorUnitario(),
			parte.getImporte() };
		tabla.addRow(elemento);
	    }
	    else if (parte.getValorUnitario() == null)
	    {
		Object[] elemento = { parte.getCantidad(), parte.getDescripcion(), "",
			parte.getImporte() };
		tabla.addRow(elemento);
	    }
	    else if (parte.getImporte() == null)
	    {
		Object[] elemento = { parte.getCantidad(), parte.getDescripcion(), parte.getValorUnitario(),
			"" };
		tabla.addRow(elemento);
	    }
	}
    }

    /**
     * Same rebuild as actualizaTablaPartes: with a 2-record list and 1 row, it removes 1 row and
     * adds 2. The columns are number, date and customs name, with "" when the name is absent.
     */
    private void actualizaTablaAduana() {
	DefaultTableModel tabla = new DefaultTableModel();
	tabla = ((DefaultTableModel) listaInfoAduana.getTable().getModel());
	// Quita las filas previas antes de volver a cargar la lista completa
	if (tabla.getRowCount() > 0)
	    for (int i = 0; i < listaAduana.size() - 1; i++) {
		tabla.removeRow(0);
	    }

	for (Aduana aduana : listaAduana) {

	    if (aduana.getAduana() != null)
	    {
		Object[] elemento = { aduana.getNumero(), aduana.getFecha(), aduana.getAduana() };
		tabla.addRow(elemento);
	    }
	    else
	    {
		Object[] elemento = { aduana.getNumero(), aduana.getFecha(), "" };
		tabla.addRow(elemento);
	    }
	}
    }

    /**
     * The key and NIV are taken trimmed, and the version is always "1.1". Customs and part lists
     * are set only when they have entries, and optional values that are null are passed through as
     * null. index follows the loop position, so listaPartes.get(index) is the same part as partes.
     */
    public Vehiculos getVehiculos() {
	Vehiculos vehiculos = new Vehiculos();
	vehiculos.setClaveVehicular(claveVehicular.getText().trim());
	vehiculos.setNiv(niv.getText().trim());
	vehiculos.setVersion("1.1");

	if(listaAduana.size() > 0) {
	    List<InformacionAduanera> listaAduanera = new ArrayList<>();
	    for(Aduana aduana:listaAduana) {
		InformacionAduanera infoAduanera = new InformacionAduanera();
		infoAduanera.setAduana(aduana.getAduana());
		infoAduanera.setFecha(aduana.getFecha());
		infoAduanera.setNumero(aduana.getNumero());
		listaAduanera.add(infoAduanera);
	    }

	    vehiculos.setInfoAduanera(listaAduanera);
	}

	if(listaPartes.size()>0) {
	    List<ParteVehiculos> listaparte = new ArrayList<>();
	    int index = 0;
	    for(Parte partes:listaPartes) {
		ParteVehiculos parte = new ParteVehiculos();
		parte.setCantidad(partes.getCantidad());
		parte.setDescripcion(partes.getDescripcion());
		parte.setImporte(partes.getImporte());
		parte.setNoIdentificacion(partes.getNoIdentificacion());
		parte.setUnidad(partes.getUnidad());
		parte.setValorUnitario(partes.getValorUnitario());
		if (partes.getAduana() != null)
		{
		    List<InformacionAduanera> listaAduaneraParte = new ArrayList<>();
		    for(Aduana aduana:listaPartes.get(index).getAduana()) {
			InformacionAduanera infoAduaneraParte = new InformacionAduanera();
			infoAduaneraParte.setAduana(aduana.getAduana());
			infoAduaneraParte.setFecha(aduana.getFecha());
			infoAduaneraParte.setNumero(aduana.getNumero());
			listaAduaneraParte.add(infoAduaneraParte);
		    }

		    parte.setInformacionAduanera(listaAduaneraParte);
		}

		listaparte.add(parte);
		index++;
	    }

	    vehiculos.setParte(listaparte);
	}

	return vehiculos;
    }

    /**
     * Restores the starting state from initObject: the customs button is enabled, while the part
     * button and the customs-for-part box are disabled. Each table loses as many top rows as its
     * list has entries, which empties it because rows mirror the lists; the lists are cleared only
     * after that, since the loops read their sizes.
     */
    public void clear() {

	claveVehicular.setText("");
	niv.setText("");
	numeroAduana.setText("");
	fechaAduana.setText("");
	aduana.setText("");
	cantidadParte.setText("");
	unidadParte.setText("");
	noIdentificacionParte.setText("");
	descripcionParte.setText("");
	valorUnitarioParte.setText("");
	importeParte.setText("");
	aduanaParteCheck.setSelected(false);
	parteCheck.setSelected(false);
	agregarAduana.setEnabled(true);
	agregarParte.setEnabled(false);
	aduanaParteCheck.setEnabled(false);

	DefaultTableModel tablaAduana = new DefaultTableModel();
	tablaAduana = ((DefaultTableModel) listaInfoAduana.getTable().getModel());
	if (tablaAduana.getRowCount() > 0)
	    for (int i = 0; i < listaAduana.size(); i++) {
		tablaAduana.removeRow(0);
	    }

	DefaultTableModel tablaParte = new DefaultTableModel();
	tablaParte = ((DefaultTableModel) listaParte.getTable().getModel());
	if (tablaParte.getRowCount() > 0)
	    for (int i = 0; i < listaPartes.size(); i++) {
		tablaParte.removeRow(0);
	    }

	listaAduana.clear();
	listaPartes.clear();
    }

    /**
     * Runs on each click of aduanaParteCheck. Unchecking empties the three customs fields, so
     * values typed for a part are not kept; checking changes nothing.
     */
    class addAduana implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
	    if (!aduanaParteCheck.isSelected()) {
		numeroAduana.setText("");
		fechaAduana.setText("");
		aduana.setText("");
	    }
	}
    }

    /**
     * Checking enables part entry, turns off the standalone customs button and discards the
     * standalone customs rows and list. Unchecking does the reverse: it also unchecks
     * aduanaParteCheck and discards all parts. In each branch the table rows are removed before
     * the list is cleared, because the loop count reads the list size.
     */
    class addParte implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
	    if (parteCheck.isSelected()) {
		agregarParte.setEnabled(true);
		aduanaParteCheck.setEnabled(true);
		agregarAduana.setEnabled(false);

		DefaultTableModel tablaAduana = new DefaultTableModel();
		tablaAduana = ((DefaultTableModel) listaInfoAduana.getTable().getModel());
		if (tablaAduana.getRowCount() > 0)
		    for (int i = 0; i < listaAduana.size(); i++) {
			tablaAduana.removeRow(0);
		    }

		listaAduana.clear();

	    }
	    else {
		agregarParte.setEnabled(false);
		agregarAduana.setEnabled(true);
		aduanaParteCheck.setEnabled(false);
		aduanaParteCheck.setSelected(false);

		DefaultTableModel tablaParte = new DefaultTableModel();
		tablaParte = ((DefaultTableModel) listaParte.getTable().getModel());
		if (tablaParte.getRowCount() > 0)
		    for (int i = 0; i < listaPartes.size(); i++) {
			tablaParte.removeRow(0);
		    }

		listaPartes.clear();

	    }
	}
    }

    public BIButton getAgregarAduana() {
	return agregarAduana;
    }

    /**
     * Replaces only the field: the new button is not put into the layout and does not get the
     * listeners that initListeners attached to the previous one.
     */
    public void setAgregarAduana(BIButton agregarAduana) {
	this.agregarAduana = agregarAduana;
    }

    public BIButton getAgregarParte() {
	return agregarParte;
    }

    public void setAgregarParte(BIButton agregarParte) {
	this.agregarParte = agregarParte;
    }

    public BITextFieldBackground getClaveVehicular() {
	return claveVehicular;
    }

    public void setClaveVehicular(BITextFieldBackground claveVehicular) {
	this.claveVehicular = claveVehicular;
    }

    public BITextFieldBackground getNiv() {
	return niv;
    }

    public void setNiv(BITextFieldBackground niv) {
	this.niv = niv;
    }
}
