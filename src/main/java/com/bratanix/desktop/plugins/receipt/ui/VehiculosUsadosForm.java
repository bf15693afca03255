/*
 * Shows a collapsible form for the data of a used vehicle: amounts, vehicle identifiers and a list
 * of customs entries. It then turns what the user typed into a VehiculoUsado bean. The constructor
 * creates the widgets, attaches their validation rules, lays them out and only then wires the
 * listeners, because the delete listener needs the popup options built during property setup.
 * Customs entries live twice, in listaAduana and as rows of the table model, and the add, delete
 * and clear paths keep the two aligned by index. getVehiculoUsado parses the three amounts without
 * catching errors, while getFormatoMontos reports whether those same parses succeed.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.receipt.compementos.vehiculo.Aduana;
import com.bratanix.desktop.receipt.compementos.vehiculo.ModeloAduana;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.cfdi.v32.InformacionAduanera;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Clase con informacion de los complementos de Vehiculos Usados.
 * 
 */
public class VehiculosUsadosForm extends BIWhitePanel {

    private static final long serialVersionUID = 1L;
    // Variables con descripciones de la vista de los complementos de
    // Vehiculos Usados
    private static String TITULO_VEHICULOS_USADOS = BundleLanguage.getBundleMessage("complemento.vehiculos.usados");
    /**
     * Every label here is looked up once, when the class is initialised, so all instances show the
     * bundle texts in effect at that moment; unlike most labels, these are public and not final.
     */
    public static String MONTO_ADQUISICION = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.monto.adquisicion");
    public static String MONTO_ENAJENACION = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.monto.enajenacion");
    public static String CLAVE_VEHICULAR = BundleLanguage.getBundleMessage(ReceiptConstants.CLAVE_VEHICULAR);
    public static String MARCA = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.marca");
    public static String TIPO = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.tipo");
    public static String MODELO = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.modelo");
    private static String NUMERO_MOTOR = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.numero.motor");
    private static String NUMERO_SERIE = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.numero.serie");
    private static String NIV = BundleLanguage.getBundleMessage(ReceiptConstants.NIV);
    public static String VALOR = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.valor");
    private static String NUMERO_ADUANA = BundleLanguage.getBundleMessage(ReceiptConstants.NUMERO_ADUANA);
    private static String FECHA_ADUANA = BundleLanguage.getBundleMessage(ReceiptConstants.FECHA_ADUANA);
    private static String ADUANA = BundleLanguage.getBundleMessage(ReceiptConstants.ADUANA);
    private static final String INFO_ADUANERA = BundleLanguage.getBundleMessage(ReceiptConstants.INFO_ADUANERA);
    private static final String TITULO_PANEL = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.titulo.panel");
    private static final String ELIMINAR = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.eliminar");
    private static String AGREGAR_ADUANA = BundleLanguage.getBundleMessage(ReceiptConstants.AGREGAR_ADUANA);
    private BIWhitePanel vehiculosUsadosPanel;
    private BIWhitePanel globalPanel;
    // Panel expasible.
    private BITaskPaneComponent csdCollapsiblePanel;
    // Cajas de texto.
    private BITextFieldBackground montoAdquisicion;
    private BITextFieldBackground montoEnajenacion;
    private BITextFieldBackground claveVehicular;
    private BITextFieldBackground marca;
    private BITextFieldBackground tipo;
    private BITextFieldBackground modelo;
    private BITextFieldBackground numeroMotor;
    private BITextFieldBackground numeroSerie;
    private BITextFieldBackground niv;
    private BITextFieldBackground valor;
    private BITextFieldBackground numeroAduana;
    private BITextFieldBackground fechaAduana;
    private BITextFieldBackground aduana;
    private BITable listaInfoAduana;
    /**
     * Customs entries added by the user, in the same order as the table rows: entry i is shown in
     * row i, which the delete listener relies on when it removes one index from both.
     */
    private List<Aduana> listaAduana = new ArrayList<Aduana>();
    // Menu emergente de informacion aduanera.
    private List<BIPopUpOptionsBean> infoAduana = new ArrayList<BIPopUpOptionsBean>();
    /**
     * Popup shown on the customs table, built in initProperties from infoAduana; deleteRegister
     * later hooks the delete action onto the component of each option.
     */
    private BIPopUp aduanaSubMenu;
    private BIButton agregarAduana;

    /**
     * Instance returned by getVehiculosUsadosFormInstance, created lazily on the first call; the
     * constructor stays public, so other instances can still be built directly.
     */
    private static VehiculosUsadosForm vehiculosUsadosFormInstance = null;

    public static VehiculosUsadosForm getVehiculosUsadosFormInstance() {
	if (vehiculosUsadosFormInstance == null) {
	    vehiculosUsadosFormInstance = new VehiculosUsadosForm();
	}
	return vehiculosUsadosFormInstance;
    }

    /**
     * The order matters: initProperties configures the widgets made by initObject, createGUI
     * places them, and initListeners needs the popup options that initProperties builds.
     */
    public VehiculosUsadosForm() {
	initObject();
	initProperties();
	createGUI();
	initListeners();
    }

    /**
     * Metodo para inicializar los objetos.
     */
    private void initObject() {
	csdCollapsiblePanel = new BITaskPaneComponent(700);
	vehiculosUsadosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	// MigLayout insets are top, left, bottom, right, so the outer panel gets a 20-pixel left
	// margin while every inner panel has none.
	globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
	montoAdquisicion = new BITextFieldBackground();
	montoEnajenacion = new BITextFieldBackground();
	claveVehicular = new BITextFieldBackground();
	marca = new BITextFieldBackground();
	tipo = new BITextFieldBackground();
	modelo = new BITextFieldBackground();
	numeroMotor = new BITextFieldBackground();
	numeroSerie = new BITextFieldBackground();
	niv = new BITextFieldBackground();
	valor = new BITextFieldBackground();
	agregarAduana = new BIButton(AGREGAR_ADUANA);
	numeroAduana = new BITextFieldBackground();
	fechaAduana = new BITextFieldBackground();
	aduana = new BITextFieldBackground();
	listaInfoAduana = new BITable();
    }

    /**
     * Metodo para inicializar las propiedades de los objetos.
     */
    private void initProperties() {
	// Regex para los decimales.
	int decimal = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
	// The "n" is replaced by the configured number of decimals. With 2 decimals the pattern
	// becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)", which accepts whole numbers or numbers with one or
	// two fractional digits. The letter n appears nowhere else in the pattern, so replace touches
	// only that placeholder.
	String regexDecimal = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	regexDecimal = regexDecimal.replace("n", String.valueOf(decimal));

	csdCollapsiblePanel.setBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
	csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
	csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	csdCollapsiblePanel.getTaskLabel().setText(TITULO_VEHICULOS_USADOS);
	// Monto de adquisicion.
	montoAdquisicion.setFieldDescription(MONTO_ADQUISICION);
	// Example with two decimals: "1500" and "1500.5" match, while "1500.123" and "1,500" do not,
	// so the field reports the decimal error message.
	montoAdquisicion.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
	montoAdquisicion.setActivateErrorsValidation(true);
	// Monto de enajenacion.
	montoEnajenacion.setFieldDescription(MONTO_ENAJENACION);
	montoEnajenacion.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
	montoEnajenacion.setActivateErrorsValidation(true);
	// Clave vehicular.
	claveVehicular.setFieldDescription(CLAVE_VEHICULAR);
	claveVehicular.setDocument(new JTextFieldMaxProp(7, false));
	// Accepts one or more letters, digits, spaces, accented characters and a fixed set of
	// punctuation; the same character class is reused for every free-text field below.
	claveVehicular.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	claveVehicular.setActivateErrorsValidation(true);
	// Marca.
	marca.setFieldDescription(MARCA);
	marca.setDocument(new JTextFieldMaxProp(50, false));
	marca.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	marca.setActivateErrorsValidation(true);
	// Tipo.
	tipo.setFieldDescription(TIPO);
	tipo.setDocument(new JTextFieldMaxProp(50, false));
	tipo.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	tipo.setActivateErrorsValidation(true);
	// Modelo.
	modelo.setFieldDescription(MODELO);
	modelo.setDocument(new JTextFieldMaxProp(4, false));
	// Exactly four digits: "2015" passes, while "15" or "20a5" shows the model error.
	modelo.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("vehiculos.usados.regex.error.modelo"),
		"[0-9]{4}"));
	modelo.setActivateErrorsValidation(true);
	// Numero de motor.
	numeroMotor.setFieldDescription(NUMERO_MOTOR);
	numeroMotor.setDocument(new JTextFieldMaxProp(17, false));
	numeroMotor.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	numeroMotor.setActivateErrorsValidation(true);
	// Numero de serie.
	numeroSerie.setFieldDescription(NUMERO_SERIE);
	numeroSerie.setDocument(new JTextFieldMaxProp(17, false));
	numeroSerie.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	numeroSerie.setActivateErrorsValidation(true);
	// NIV.
	niv.setFieldDescription(NIV);
	niv.setDocument(new JTextFieldMaxProp(17, false));
	niv.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	niv.setActivateErrorsValidation(true);
	// Valor.
	valor.setFieldDescription(VALOR);
	valor.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
	valor.setActivateErrorsValidation(true);
	// Numero de Aduana.
	numeroAduana.setFieldDescription(NUMERO_ADUANA);
	numeroAduana.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	numeroAduana.setActivateErrorsValidation(true);
	// Fecha Aduana.
	fechaAduana.setFieldDescription(FECHA_ADUANA);
	fechaAduana.setDocument(new JTextFieldMaxProp(10, false));
	// Checks only the shape YYYY-MM-DD digit by digit: "2015-03-27" matches, and the year must
	// start with 1 or 2, the month with 0 or 1, and the day with 0 to 3.
	fechaAduana.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.date"),
		"[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
	fechaAduana.setActivateErrorsValidation(true);
	// Aduana.
	aduana.setFieldDescription(ADUANA);
	aduana.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
		"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
	aduana.setActivateErrorsValidation(true);
	// Lista para menu emergente.
	infoAduana.add(new BIPopUpOptionsBean(1, ELIMINAR));
	aduanaSubMenu = new BIPopUp(infoAduana);
	// Tabla info aduana.
	listaInfoAduana.setStatusLabel("30");
	listaInfoAduana.setOptions(aduanaSubMenu);
	// Installs the ModeloAduana table model; the casts in deleteRegister, actualizaTablaAduana and
	// clear rely on this model being in place.
	getModeloInfoAduana();
    }

    /**
     * Metodo para crear la GUI.
     */
    private void createGUI() {
	// Panel para la linea de espacio.
	BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	// A fixed 15-pixel spacer: MigLayout reads min:preferred:max, and all three are equal, as in
	// the other size constraints of this method.
	lineaEspacio.add(new BIWhitePanel(), "height 15:15:15");
	// Panel para el titulo del panel.
	BIWhitePanel tituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	JLabel titulo = new JLabel(TITULO_PANEL);
	titulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	titulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	tituloPanel.add(titulo, "width 300:300:300, height 25:25:25");
	// Panel para monto de adquisicion, monto enajenacion y clave vehicular.
	BIWhitePanel primerPanelVehiculo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	primerPanelVehiculo.add(montoAdquisicion, "width 150:150:150, height 20:20:20");
	primerPanelVehiculo.add(montoEnajenacion, "width 150:150:150, height 20:20:20");
	primerPanelVehiculo.add(claveVehicular, "width 150:150:150, height 20:20:20");
	// Panel para marca, tipo y modelo.
	BIWhitePanel segundoPanelVehiculo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	segundoPanelVehiculo.add(marca, "width 150:150:150, height 20:20:20");
	segundoPanelVehiculo.add(tipo, "width 150:150:150, height 20:20:20");
	segundoPanelVehiculo.add(modelo, "width 150:150:150, height 20:20:20");
	// Panel para numero de motor, numero de serie y numero de Identificacion
	// de Vehiculo.
	BIWhitePanel tercerPanelVehiculo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	tercerPanelVehiculo.add(numeroMotor, "width 150:150:150, height 20:20:20");
	tercerPanelVehiculo.add(numeroSerie, "width 150:150:150, height 20:20:20");
	tercerPanelVehiculo.add(niv, "width 150:150:150, height 20:20:20");
	// Panel para valor.
	BIWhitePanel cuartoPanelVehiculo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	cuartoPanelVehiculo.add(valor, "width 150:150:150, height 20:20:20");
	// Panel para titulo de informacion aduanera.
	BIWhitePanel tituloInfoAduanaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	JLabel tituloInfoAduana = new JLabel(INFO_ADUANERA);
	tituloInfoAduana.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
	tituloInfoAduana.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	tituloInfoAduanaPanel.add(tituloInfoAduana, "width 300:300:300, height 25:25:25");
	// Panel para la linea de espacio de la informacion aduanera.
	BIWhitePanel lineaEspacioTituloInfoA = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	lineaEspacioTituloInfoA.add(new BIWhitePanel(), "height 20:20:20");
	// Panel con informacion de aduana.
	BIWhitePanel panelAduana = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	panelAduana.add(numeroAduana, "width 150:150:150, height 20:20:20");
	panelAduana.add(fechaAduana, "width 150:150:150, height 20:20:20");
	panelAduana.add(aduana, "width 150:150:150, height 20:20:20");
	// Panel para boton de agregar aduana.
	BIWhitePanel aduanaButtonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	aduanaButtonPanel.add(new BIWhitePanel());
	aduanaButtonPanel.add(agregarAduana, "width 100:100:100, height 17:17:17");
	// Panel para la tabla de informacion aduanera.
	BIWhitePanel infoAduanaTablaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	infoAduanaTablaPanel.add(listaInfoAduana, "width 300:300:300");
	// Adicion al panel principal.
	vehiculosUsadosPanel.add(lineaEspacio, "wrap");
	vehiculosUsadosPanel.add(tituloPanel, "wrap");
	vehiculosUsadosPanel.add(primerPanelVehiculo, "wrap");
	vehiculosUsadosPanel.add(segundoPanelVehiculo, "wrap");
	vehiculosUsadosPanel.add(tercerPanelVehiculo, "wrap");
	vehiculosUsadosPanel.add(cuartoPanelVehiculo, "wrap");
	vehiculosUsadosPanel.add(lineaEspacioTituloInfoA, "wrap");
	vehiculosUsadosPanel.add(tituloInfoAduanaPanel, "wrap");
	vehiculosUsadosPanel.add(panelAduana, "wrap");
	vehiculosUsadosPanel.add(aduanaButtonPanel, "wrap");
	vehiculosUsadosPanel.add(listaInfoAduana);
	// Adicion del expansible.
	csdCollapsiblePanel.addToShowPane(vehiculosUsadosPanel);
	// Adicion al panel global.
	globalPanel.add(csdCollapsiblePanel);
	// Adicion del panel global a la vista.
	add(globalPanel, "east");

	repaint();
    }

    // Metodos para la tabla de informacion aduanera.
    /**
     * Metodo para crear el modelo de la tabla de informacion aduanera.
     */
    private void getModeloInfoAduana() {
	// Column 0 gets a preferred width of 110 pixels and a left-aligned renderer; the other columns
	// keep the defaults of ModeloAduana.
	listaInfoAduana.getTable().setModel(new ModeloAduana());
	listaInfoAduana.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
	listaInfoAduana.getTable().getColumnModel().getColumn(0)
		.setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    /**
     * Metodo para agregar los listeners.
     */
    private void initListeners() {
	// Must run after initProperties, because it walks infoAduana and casts each option's component
	// to a menu item.
	deleteRegister();
	agregarAduana.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		agregarAduana();
	    }
	});
    }

    /**
     * Metodo para eliminar un registro .
     */
    private void deleteRegister() {
	for (BIPopUpOptionsBean biPopUpOptionsBeans : infoAduana) {
	    BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBeans.getComponent();
	    deleteItem.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
		    // Removes the selected row from the model and the same index from listaAduana, so the
		    // list and the table keep matching positions.
		    ModeloAduana modeloAduana = (ModeloAduana) listaInfoAduana.getTable().getModel();
		    int fila = listaInfoAduana.getTable().getSelectedRow();
		    modeloAduana.removeRow(fila);
		    listaAduana.remove(fila);
		}
	    });
	}
    }

    /**
     * Metodo para agregar una aduana.
     */
    private void agregarAduana() {
	// The number and the date are required and the customs name is optional. On success the entry
	// is appended, the table is rebuilt from the list, the required marks are cleared and the
	// three inputs are emptied for the next entry.
	if (!numeroAduana.getText().trim().isEmpty() && !fechaAduana.getText().trim().isEmpty()) {
	    Aduana aduanaBean = new Aduana();
	    aduanaBean.setNumero(numeroAduana.getText().trim());
	    aduanaBean.setFecha(fechaAduana.getText().trim());
	    if (!aduana.getText().trim().isEmpty()) {
		aduanaBean.setAduana(aduana.getText().trim());
	    }
	    listaAduana.add(aduanaBean);
	    actualizaTablaAduana();
	    numeroAduana.setRequiredField(false);
	    fechaAduana.setRequiredField(false);
	    aduana.setRequiredField(false);
	    numeroAduana.setText("");
	    fechaAduana.setText("");
	    aduana.setText("");
	} else {
	    // Each empty required field is flagged and asked for focus; when both are empty, the date
	    // field asks last and so ends up with the focus.
	    if (numeroAduana.getText().trim().isEmpty()) {
		numeroAduana.setRequiredField(true);
		numeroAduana.requestFocus();
	    }
	    if (fechaAduana.getText().trim().isEmpty()) {
		fechaAduana.setRequiredField(true);
		fechaAduana.requestFocus();
	    }
	}
    }

    /**
     * Metodo para actualizar la tabla de la informacion aduanera.
     */
    private void actualizaTablaAduana() {
	DefaultTableModel tabla = new DefaultTableModel();
	tabla = (DefaultTableModel) listaInfoAduana.getTable().getModel();
	// The new entry is already in listaAduana, so the table holds size minus one rows. Example:
	// two rows shown and a third entry added gives size 3, so the loop removes two rows from the
	// top, leaving the table empty, and the loop below adds all three back.
	if (tabla.getRowCount() > 0) {
	    for (int i = 0; i < listaAduana.size() - 1; i++) {
		tabla.removeRow(0);
	    }
	}

	for (Aduana aduana : listaAduana) {
	    // An entry saved without a customs name shows an empty cell instead of null.
	    if (aduana.getAduana() != null) {
		Object[] elemento = { aduana.getNumero(), aduana.getFecha(), aduana.getAduana() };
		tabla.addRow(elemento);
	    } else {
		Object[] elemento = { aduana.getNumero(), aduana.getFecha(), "" };
		tabla.addRow(elemento);
	    }
	}
    }

    /**
     * Metodo para limpiar los campos.
     */
    public void clear() {
	montoAdquisicion.setText("");
	montoEnajenacion.setText("");
	claveVehicular.setText("");
	marca.setText("");
	tipo.setText("");
	modelo.setText("");
	numeroMotor.setText("");
	numeroSerie.setText("");
	niv.setText("");
	valor.setText("");
	numeroAduana.setText("");
	fechaAduana.setText("");
	aduana.setText("");

	DefaultTableModel tabla = new DefaultTableModel();
	tabla = (DefaultTableModel) listaInfoAduana.getTable().getModel();
	// The table and the list have the same length here, so removing listaAduana.size() rows from
	// the top empties the table; the list is cleared only after the loop, because the loop reads
	// its size.
	if (tabla.getRowCount() > 0) {
	    for (int i = 0; i < listaAduana.size(); i++) {
		tabla.removeRow(0);
	    }
	}
	listaAduana.clear();
    }

    /**
     * Metodo para obtencion de los datos de vehiculos usados.
     * 
     * @return Bean con informacion de vehiculos usados.
     */
    public VehiculoUsado getVehiculoUsado() {
	// Amounts are formatted with the application's configured DecimalFormat, the same
	// configuration whose decimal count shapes the input regex in initProperties.
	DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
	Double adquisicion = new Double(0.0);
	Double enajenacion = new Double(0.0);
	Double valorDecimal = new Double(0.0);
	VehiculoUsado vehiculoUsado = new VehiculoUsado();
	// The complement version is fixed at 1.0 for every bean produced here.
	vehiculoUsado.setVersion("1.0");
	// Double.parseDouble throws NumberFormatException on empty or non-numeric text, and nothing
	// here catches it; getFormatoMontos runs the same three parses and returns false instead of
	// throwing.
	adquisicion = Double.parseDouble(montoAdquisicion.getText().trim());
	vehiculoUsado.setMontoAdquisicion(decimalFormat.format(adquisicion));
	enajenacion = Double.parseDouble(montoEnajenacion.getText().trim());
	vehiculoUsado.setMontoEnajenacion(decimalFormat.format(enajenacion));
	// Key, brand, type and model are copied as trimmed text even when empty, unlike the optional
	// fields below, which stay unset when blank.
	vehiculoUsado.setClaveVehicular(claveVehicular.getText().trim());
	vehiculoUsado.setMarca(marca.getText().trim());
	vehiculoUsado.setTipo(tipo.getText().trim());
	vehiculoUsado.setModelo(modelo.getText().trim());
	valorDecimal = Double.parseDouble(valor.getText().trim());
	vehiculoUsado.setValor(decimalFormat.format(valorDecimal));
	// Campos no obligatorios.
	if (!numeroMotor.getText().trim().isEmpty()) {
	    vehiculoUsado.setNumeroMotor(numeroMotor.getText().trim());
	}
	if (!numeroSerie.getText().trim().isEmpty()) {
	    vehiculoUsado.setNumeroSerie(numeroSerie.getText().trim());
	}
	if (!niv.getText().trim().isEmpty()) {
	    vehiculoUsado.setNiv(niv.getText().trim());
	}

	// The customs list is attached only when at least one entry exists; each entry is copied field
	// by field, and the customs name stays null when the user left it out.
	if (listaAduana.size() > 0) {
	    List<InformacionAduanera> listaAduanera = new ArrayList<InformacionAduanera>();
	    for (Aduana aduana : listaAduana) {
		InformacionAduanera infoAduanera = new InformacionAduanera();
		infoAduanera.setAduana(aduana.getAduana());
		infoAduanera.setFecha(aduana.getFecha());
		infoAduanera.setNumero(aduana.getNumero());
		listaAduanera.add(infoAduanera);
	    }
	    vehiculoUsado.setInfoAduanera(listaAduanera);
	}
	return vehiculoUsado;
    }

    // Getters y Setters.
    public BITextFieldBackground getMontoAdquisicion() {
	return montoAdquisicion;
    }

    /**
     * The setters replace only the field reference: the new component is not placed in the panel
     * and lacks the validation attached in initProperties, while clear and getVehiculoUsado then
     * work on it.
     */
    public void setMontoAdquisicion(BITextFieldBackground montoAdquisicion) {
	this.montoAdquisicion = montoAdquisicion;
    }

    public BITextFieldBackground getMontoEnajenacion() {
	return montoEnajenacion;
    }

    public void setMontoEnajenacion(BITextFieldBackground montoEnajenacion) {
	this.montoEnajenacion = montoEnajenacion;
    }

    public BITextFieldBackground getClaveVehicular() {
	return claveVehicular;
    }

    public void setClaveVehicular(BITextFieldBackground claveVehicular) {
	this.claveVehicular = claveVehicular;
    }

    public BITextFieldBackground getMarca() {
	return marca;
    }

    public void setMarca(BITextFieldBackground marca) {
	this.marca = marca;
    }

    public BITextFieldBackground getTipo() {
	return tipo;
    }

    public void setTipo(BITextFieldBackground tipo) {
	this.tipo = tipo;
    }

    public BITextFieldBackground getModelo() {
	return modelo;
    }

    public void setModelo(BITextFieldBackground modelo) {
	this.modelo = modelo;
    }

    public BITextFieldBackground getNumeroMotor() {
	return numeroMotor;
    }

    public void setNumeroMotor(BITextFieldBackground numeroMotor) {
	this.numeroMotor = numeroMotor;
    }

    public BITextFieldBackground getNumeroSerie() {
	return numeroSerie;
    }

    public void setNumeroSerie(BITextFieldBackground numeroSerie) {
	this.numeroSerie = numeroSerie;
    }

    public BITextFieldBackground getNiv() {
	return niv;
    }

    public void setNiv(BITextFieldBackground niv) {
	this.niv = niv;
    }

    public BITextFieldBackground getValor() {
	return valor;
    }

    public void setValor(BITextFieldBackground valor) {
	this.valor = valor;
    }

    public BITextFieldBackground getNumeroAduana() {
	return numeroAduana;
    }

    public void setNumeroAduana(BITextFieldBackground numeroAduana) {
	this.numeroAduana = numeroAduana;
    }

    /**
     * Metodo para validar que los campos con valores numericos tengan
     * correctamente el formato de los montos.
     * 
     * @return valor booleano.
     */
    public boolean getFormatoMontos() {
	// Succeeds only if all three amount fields parse as doubles; any exception, including one from
	// empty text, yields false. It relies on Double.parseDouble alone and does not apply the
	// decimal regex.
	try {
	    Double.parseDouble(montoAdquisicion.getText().trim());
	    Double.parseDouble(montoEnajenacion.getText().trim());
	    Double.parseDouble(valor.getText().trim());
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }
}
