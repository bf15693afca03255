/*
 * Collects notary-deed data on a two-screen Swing panel and turns it into a NotariosPublicos
 * complement object. The first screen, built by showScreen1, takes property addresses, which
 * agregarInmueble checks and appends to listaInmuebles and the property table, plus the operation
 * amounts and the notary's details; siguiente validates these and switches to the second screen.
 * The second screen, built by showScreen2, takes seller and buyer data, either as one person from
 * the text fields or, when a co-ownership checkbox is ticked, as a list built with the add
 * buttons; atras goes back. Each table is refilled from its parallel list, and its delete menu
 * removes the same index from both. getNotariosPublicos later reads the lists and fields into
 * catalog codes and formatted amounts, and clear resets everything so the lazily created shared
 * instance can be reused.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.ayuda.HelpButton;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Ayuda;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.receipt.compementos.notariopublico.Inmueble;
import com.bratanix.desktop.receipt.compementos.notariopublico.ModeloAdquiriente;
import com.bratanix.desktop.receipt.compementos.notariopublico.ModeloEnajenante;
import com.bratanix.desktop.receipt.compementos.notariopublico.ModeloInmueble;
import com.bratanix.desktop.receipt.compementos.notariopublico.Notario;
import com.bratanix.desktop.receipt.compementos.notariopublico.Operacion;
import com.bratanix.desktop.receipt.compementos.notariopublico.PersonaNotario;
import com.bratanix.desktop.sdk.services.AyudaService;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.complementos.notariopublico.DatosAdquiriente;
import com.elrorex.complementos.notariopublico.DatosAdquirienteCopSC;
import com.elrorex.complementos.notariopublico.DatosAdquirientesCopSC;
import com.elrorex.complementos.notariopublico.DatosEnajenante;
import com.elrorex.complementos.notariopublico.DatosEnajenanteCopSC;
import com.elrorex.complementos.notariopublico.DatosEnajenantesCopSC;
import com.elrorex.complementos.notariopublico.DatosNotario;
import com.elrorex.complementos.notariopublico.DatosOperacion;
import com.elrorex.complementos.notariopublico.DatosUnAdquiriente;
import com.elrorex.complementos.notariopublico.DatosUnEnajenante;
import com.elrorex.complementos.notariopublico.DescInmueble;
import com.elrorex.complementos.notariopublico.DescInmuebles;
import com.elrorex.complementos.notariopublico.NotariosPublicos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel whose child widgets live for the panel's whole life; the screen builders only move them
 * between freshly created layout panels, so typed values survive switching screens.
 */
public class NotarioPublicoForm extends BIWhitePanel{

	private static final long serialVersionUID = -5686411219398054568L;
	/**
	 * Every label below is resolved from the message bundle once, when the class is loaded, so all
	 * instances show texts in the language that was active at that moment.
	 */
	private static String NOTARIOS_PUBLICOS = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS);
	//Descripción de Inmueble
	private static String TIPO_INMUEBLE = BundleLanguage.getBundleMessage(ReceiptConstants.TIPO_INMUEBLE);
	private static String ENTIDAD_FEDERATIVA = BundleLanguage.getBundleMessage(ReceiptConstants.ENTIDAD_FEDERATIVA);
	private static String PAIS_COMBO = BundleLanguage.getBundleMessage(ReceiptConstants.PAIS_COMBO);
	/**
	 * These address labels look up literal bundle keys instead of ReceiptConstants entries, so
	 * renaming a key in the bundle requires changing the string here as well.
	 */
	private static String CALLE = BundleLanguage.getBundleMessage("factura.calle.leyenda");
	private static String NO_EXTERIOR  = BundleLanguage.getBundleMessage("factura.no.exterior.leyenda");
	private static String NO_INTERIOR= BundleLanguage.getBundleMessage("factura.no.interior.leyenda");
	private static String COLONIA = BundleLanguage.getBundleMessage("factura.colonia.leyenda");
	private static String LOCALIDAD  = BundleLanguage.getBundleMessage("factura.localidad.leyenda");
	private static String REFERENCIA = BundleLanguage.getBundleMessage("factura.referencia.leyenda");
	private static String MUNICIPIO  = BundleLanguage.getBundleMessage("factura.municipio.leyenda");
	private static String PAIS = BundleLanguage.getBundleMessage("invoice.pais");
	private static String CODIGO_POSTAL  = BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda");
	//Datos de la Operación
	private static String NUMERO_INSTRUMENTO_NOTARIAL = BundleLanguage.getBundleMessage(ReceiptConstants.NUMERO_INSTRUMENTO_NOTARIAL);
	private static String FECHA_FIRMA_INSTRUMENTO_NOTARIAL = BundleLanguage.getBundleMessage(ReceiptConstants.FECHA_FIRMA_INSTRUMENTO_NOTARIAL);
	private static String MONTO_CONTRAPRESTACION_VALOR_OPERACION = BundleLanguage.getBundleMessage(ReceiptConstants.MONTO_CONTRAPRESTACION_VALOR_OPERACION);
	private static String SUBTOTAL_CONTRAPRESTACION_VALOR_OPERACION = BundleLanguage.getBundleMessage(ReceiptConstants.SUBTOTAL_CONTRAPRESTACION_VALOR_OPERACION);
	private static String IVA_CONTRAPRESTACION_VALOR_OPERACION = BundleLanguage.getBundleMessage(ReceiptConstants.IVA_CONTRAPRESTACION_VALOR_OPERACION);
	//Datos del Notario
	private static String CURP_DEL_NOTARIO = BundleLanguage.getBundleMessage(ReceiptConstants.CURP_DEL_NOTARIO);
	private static String NUMERO_NOTARIA = BundleLanguage.getBundleMessage(ReceiptConstants.NUMERO_NOTARIA);
	private static String PLAZA_ADSCRITO = BundleLanguage.getBundleMessage(ReceiptConstants.PLAZA_ADSCRITO);
	//Datos del Enajenante o Enajenantes
	private static String NOMBRE_ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.NOMBRE_ENAJENANTE);
	private static String APELLIDO_PATERNO_ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.APELLIDO_PATERNO_ENAJENANTE);
	private static String APELLIDO_MATERNO_ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.APELLIDO_MATERNO_ENAJENANTE);
	private static String RFC_ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.RFC_ENAJENANTE);
	private static String CURP_ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.CURP_ENAJENANTE);
	private static String PORCENTAJE_ENAJENANTE_CONY = BundleLanguage.getBundleMessage(ReceiptConstants.PORCENTAJE_ENAJENANTE_CONY);
	//Datos del Adquiriente o Adquirientes
	private static String NOMBRE_ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.NOMBRE_ADQUIRIENTE);
	private static String APELLIDO_PATERNO_ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.APELLIDO_PATERNO_ADQUIRIENTE);
	private static String APELLIDO_MATERNO_ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.APELLIDO_MATERNO_ADQUIRIENTE);
	private static String RFC_ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.RFC_ADQUIRIENTE);
	private static String CURP_ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.CURP_ADQUIRIENTE);
	private static String PORCENTAJE_ADQUIRIENTE_CONY = BundleLanguage.getBundleMessage(ReceiptConstants.PORCENTAJE_ADQUIRIENTE_CONY);
	//Errores
	private static String ERROR_VAL_CURP = BundleLanguage.getBundleMessage("factura.error.formato.concepto.escuela.CURP");
	/**
	 * Unlike the neighbouring constants this one holds a bundle key, not a message; the fields
	 * that use it pass it through getBundleMessage when their regex is added.
	 */
	private static String CARACTERES_REGEX_ERROR = ReceiptConstants.CARACTERES_REGEX_ERROR;
	private static String AGREGAR = BundleLanguage.getBundleMessage(ReceiptConstants.AGREGAR_INUMUEBLE);
	/**
	 * Written into coproSocConyugalE by getNotariosPublicos, SI when the matching co-ownership
	 * checkbox is ticked and NO otherwise.
	 */
	private static String SI = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_SI);
	private static String NO = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_NO);
	//Tipo de Inmueble Combo
	private static String NOTARIOS_PUBLICOS_TERRENO = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_TERRENO);
	private static String NOTARIOS_PUBLICOS_TERRENO_USO_COMERCIAL = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_TERRENO_USO_COMERCIAL);
	private static String NOTARIOS_PUBLICOS_CONSTRUCCION_HABITACIONAL = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_CONSTRUCCION_HABITACIONAL);
	private static String NOTARIOS_PUBLICOS_CONSTRUCCION_COMERCIAL = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_CONSTRUCCION_COMERCIAL);
	private static String NOTARIOS_PUBLICOS_USO_MIXTO = BundleLanguage.getBundleMessage(ReceiptConstants.NOTARIOS_PUBLICOS_USO_MIXTO);
	//Notarios Publicos
	private static String COMPLEMENTO_NOTARIOS_CAT = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_CAT);
	private static String COMPLEMENTO_NOTARIOS_PREG = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_PREG);
	private static String COMPLEMENTO_NOTARIOS_CAT_DSCR = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_CAT_DSCR);
	private static String COMPLEMENTO_NOTARIOS_PREG_DSCR = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_PREG_DSCR);
	private static String COMPLEMENTO_NOTARIOS_GUIA_DSCR = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_GUIA_DSCR);
	private static String COMPLEMENTO_NOTARIOS_GUIA_DSCRLRG = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_GUIA_DSCRLRG);
	//Ayuda
	private static String NOTARIOS_ID = "NOTARIA";
	private static int NOTARIOS_VERSION = 1;
	
	/**
	 * Content area inside the collapsible pane; both screen builders empty it and refill it with a
	 * help row followed by the current page.
	 */
	private BIWhitePanel notariosPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	/**
	 * pagina1 holds the property, operation and notary page, pagina2 the seller and buyer page.
	 */
	private BIWhitePanel pagina1;
	private BIWhitePanel pagina2;
	/**
	 * Seller section (p2panel1) and buyer section (p2panel2) of the second page, rebuilt on every
	 * showScreen2 call.
	 */
	private BIWhitePanel p2panel1;
	private BIWhitePanel p2panel2;
	/**
	 * True when the property table had at least one row at its last refresh; siguiente uses it to
	 * decide whether the half-typed property on screen must itself be valid.
	 */
	private boolean tableinmueble = false;
	//Descripción del Inmueble
	private BIComboBoxRound tipoInmuebleCombo;
	/**
	 * Scroll panes that receive the combos in initProperties, but showScreen1 adds the combos
	 * directly to its own panels, which takes them back out of these panes.
	 */
	private JScrollPane tipoRegimenScroll;
	private BITextFieldBackground calleField;
	private BITextFieldBackground noExteriorField;
	private BITextFieldBackground noInteriorField;
	private BITextFieldBackground coloniaField;
	private BITextFieldBackground localidadField;
	private BITextFieldBackground referenciaField;
	private BITextFieldBackground municipioField;
	/**
	 * Given a label and cleared with the other fields, but not placed on either screen; the
	 * property's country comes from paisCombo.
	 */
	private BITextFieldBackground paisField;
	private BITextFieldBackground codigoPostalField;
	/**
	 * State of the property's address. Its selection is turned into a two-digit code before it is
	 * stored on the Inmueble, unlike the notary's state combo.
	 */
	private BIComboBoxRound entidadFederativaCombo2;
	private JScrollPane entidadFederativaScroll2;
	private BIButton agregarInmueble;
	private BITable inmuebleTable;
	/**
	 * Right-click menu of the property table, built from opcionesInmueble; its key-1 entry is
	 * wired to row deletion in initListeners.
	 */
	private BIPopUp inmuebleSubMenu ;
	private List<BIPopUpOptionsBean> opcionesInmueble = new ArrayList<BIPopUpOptionsBean>();
	private BIComboBoxRound paisCombo;
	private JScrollPane paisScroll;
	//Datos de la Operación
	private BITextFieldBackground numInstrumentoNotarialField;
	private BITextFieldBackground fechaInstNotarialField;
	private BITextFieldBackground montoOperacion;
	private BITextFieldBackground subtotal;
	private BITextFieldBackground iva;
	//Datos del Notario
	private BITextFieldBackground curpNotario;
	private BITextFieldBackground numNotariaField;
	/**
	 * State of the notary's office. siguiente keeps the selected name, and getNotariosPublicos
	 * converts it to a code only when building the result.
	 */
	private BIComboBoxRound entidadFederativaCombo;
	private JScrollPane entidadFederativaScroll;
	private BITextFieldBackground adscripcionField;
	//Datos del Enajenante o Enajenantes
	private BITextFieldBackground nombreEnajenanteField;
	private BITextFieldBackground apellidoPaternoEnajenanteField;
	private BITextFieldBackground apellidoMaternoEnajenanteField;
	private BITextFieldBackground rfcEnajenanteField;
	private BITextFieldBackground curpEnajenanteField;
	/**
	 * Co-ownership share of a seller; shown only while coproSocConyugalField is ticked, and parsed
	 * with Double.parseDouble when the result is built.
	 */
	private BITextFieldBackground porcentajeCopSCField;
	private BIPopUp enajenanteSubMenu ;
	private List<BIPopUpOptionsBean> opcionesEnajenante = new ArrayList<BIPopUpOptionsBean>();
	private BITable tablaEnajenante;
	private BIButton agregarEnajenante;
	/**
	 * Created in initProperties, not initObjects, so initListeners must run after initProperties
	 * or this reference would still be null.
	 */
	private BICheckBox coproSocConyugalField;
	//Datos del Adquiriente o Adquirientes
	private BITextFieldBackground nombreAdquirienteField;
	private BITextFieldBackground apellidoPaternoAdquirienteField;
	private BITextFieldBackground apellidoMaternoAdquirienteField;
	private BITextFieldBackground rfcAdquirienteField;
	private BITextFieldBackground curpAdquirienteField;
	private BITextFieldBackground porcentajeAdquirienteCopSCField;
	private BIPopUp adquirienteSubMenu ;
	private List<BIPopUpOptionsBean> opcionesAdquiriente = new ArrayList<BIPopUpOptionsBean>();
	private BITable tablaAdquiriente;
	private BIButton agregarAdquiriente;
	private BICheckBox coproSocConyugalAdquirienteField;
	//Botones
	private BIButton siguiente;
	private BIButton atras;
	private BIButton finalizar;
	
	/**
	 * Parallel to the rows of the three tables: row i of a table describes element i of its list,
	 * which the delete handlers depend on.
	 */
	private List<Inmueble> listaInmuebles;
	private List<PersonaNotario> listaEnajenates;
	private List<PersonaNotario> listaAdquiriente;
	
	/**
	 * Shared instance handed out by the static getter; setNotarioPublicoFormInstance can replace
	 * it, including with null to force a fresh panel on the next request.
	 */
	private static NotarioPublicoForm notarioPublicoFormInstance = null;
	
	/**
	 * Creates the panel on the first call only; later calls return the same object, so its typed
	 * values and lists persist until clear is called.
	 */
	public static NotarioPublicoForm getNotarioPublicoFormInstance(){
		if(notarioPublicoFormInstance == null){
			notarioPublicoFormInstance = new NotarioPublicoForm();
		}
		return notarioPublicoFormInstance;
	}
	
	/**
	 * Stand-alone launcher that puts a new panel, separate from the shared instance, into a 570 by
	 * 570 frame that ends the program when closed.
	 */
	public static void main(String[] args) {
			JFrame window = new JFrame();
			Dimension dim = new Dimension(570,570);
			window.setSize(dim);
			window.setMinimumSize(dim);
			
			window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			
			NotarioPublicoForm form = new NotarioPublicoForm();
			window.getContentPane().add(form);
			window.setVisible(true);
	}
	
	/**
	 * The order matters: widgets are created, then configured (which also creates the checkboxes
	 * and popup menus), then laid out, and only then are listeners attached to those finished
	 * objects.
	 */
	public NotarioPublicoForm(){
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}
	
	/**
	 * Creates the containers and most input widgets with default state; nothing is added to a
	 * layout here.
	 */
	private void initObjects(){
		csdCollapsiblePanel = new BITaskPaneComponent(516);
		notariosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
		pagina1= new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		pagina2= new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		p2panel1= new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		p2panel2= new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		//Descripción del Inmueble
		tipoInmuebleCombo = new BIComboBoxRound();
		tipoRegimenScroll = new JScrollPane();
		calleField = new BITextFieldBackground();
		noExteriorField = new BITextFieldBackground();
		noInteriorField = new BITextFieldBackground();
		coloniaField = new BITextFieldBackground();
		localidadField = new BITextFieldBackground();
		referenciaField = new BITextFieldBackground();
		municipioField = new BITextFieldBackground();
		paisField = new BITextFieldBackground();
		codigoPostalField = new BITextFieldBackground();
		entidadFederativaCombo2 = new BIComboBoxRound();
		entidadFederativaScroll2 = new JScrollPane();
		agregarInmueble = new BIButton(AGREGAR);
		inmuebleTable = new BITable();
		paisCombo = new BIComboBoxRound();
		paisScroll = new JScrollPane();
		//Datos de la Operacion
		numInstrumentoNotarialField = new BITextFieldBackground();
		fechaInstNotarialField = new BITextFieldBackground();
		montoOperacion = new BITextFieldBackground();
		subtotal = new BITextFieldBackground();
		iva = new BITextFieldBackground();
		//Datos del Notario
		curpNotario = new BITextFieldBackground();
		numNotariaField = new BITextFieldBackground();
		entidadFederativaCombo = new BIComboBoxRound();
		entidadFederativaScroll = new JScrollPane();
		adscripcionField = new BITextFieldBackground();
		//Datos del Enajenante o Enajenantes
		nombreEnajenanteField = new BITextFieldBackground();
		apellidoPaternoEnajenanteField = new BITextFieldBackground();
		apellidoMaternoEnajenanteField = new BITextFieldBackground();
		rfcEnajenanteField = new BITextFieldBackground(); 
		curpEnajenanteField = new BITextFieldBackground();
		porcentajeCopSCField = new BITextFieldBackground();
		tablaEnajenante = new BITable();
		// The seller, buyer and navigation button captions are literal texts rather than bundle
		// messages.
		agregarEnajenante = new BIButton("Agregar Enajenate");
		//Datos del Adquiriente o Adquirientes
		nombreAdquirienteField = new BITextFieldBackground();
		apellidoPaternoAdquirienteField = new BITextFieldBackground();
		apellidoMaternoAdquirienteField = new BITextFieldBackground();
		rfcAdquirienteField = new BITextFieldBackground();
		curpAdquirienteField = new BITextFieldBackground();
		porcentajeAdquirienteCopSCField = new BITextFieldBackground();
		tablaAdquiriente = new BITable();
		agregarAdquiriente = new BIButton("Agregar Adquiriente");
		//Botones
		siguiente = new BIButton("Siguiente");
		atras = new BIButton("Atras");
		finalizar = new BIButton("Finalizar");
	}
	
	/**
	 * Configures labels, input limits and validation patterns, fills the combos and creates the
	 * three lists. Validation patterns on the fields only mark input visually; the valida methods
	 * repeat the checks in code.
	 */
	private void initProperties(){
		// Number of decimals from the application's number format; it sets how many decimal places
		// the three amount fields accept.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		//Task Pane
		csdCollapsiblePanel.setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(NOTARIOS_PUBLICOS);
		//Tipo de Inmueble
		tipoInmuebleCombo.setRenderer(new BiComboBoxBackgroundCellRender(tipoInmuebleCombo, TIPO_INMUEBLE));
		tipoInmuebleCombo.setEditable(false);
		tipoInmuebleCombo.setRequiredField(true);
		tipoInmuebleCombo.setFont(ReceiptConstants.COMBO_FONT);
		tipoInmuebleCombo.setBackground(ReceiptConstants.GRAY_COLOR);
		tipoInmuebleCombo.setPreferredSize(new Dimension(80,24));
		// Each combo gets a flat fixed size of 80 by 24 and a non-editable, required setup; the
		// prompt text passed to the renderer is also the combo's first item.
		tipoRegimenScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		tipoRegimenScroll.add(tipoInmuebleCombo);
		tipoRegimenScroll.setPreferredSize(new Dimension(80,24));
		//Calle
		calleField.setFieldDescription(CALLE);
		// Free-text address fields share one character pattern: letters, digits, accented vowels,
		// space and a set of punctuation, repeated at least once. Only the length argument of the
		// document changes between fields.
		calleField.setDocument(new JTextFieldMaxProp(150, false));
		calleField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		calleField.setActivateErrorsValidation(true);
		//Numero Exterior
		noExteriorField.setFieldDescription(NO_EXTERIOR);
		noExteriorField.setDocument(new JTextFieldMaxProp(55, false));
		noExteriorField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		noExteriorField.setActivateErrorsValidation(true);
		//Numero Interior
		noInteriorField.setFieldDescription(NO_INTERIOR);
		noInteriorField.setDocument(new JTextFieldMaxProp(30, false));
		noInteriorField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		noInteriorField.setActivateErrorsValidation(true);
		//Colonia
		coloniaField.setFieldDescription(COLONIA);
		coloniaField.setDocument(new JTextFieldMaxProp(100, false));
		coloniaField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		coloniaField.setActivateErrorsValidation(true);
		//Localidad 
		localidadField.setFieldDescription(LOCALIDAD );
		localidadField.setDocument(new JTextFieldMaxProp(100, false));
		localidadField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		localidadField.setActivateErrorsValidation(true);
		//Referencia
		referenciaField.setFieldDescription(REFERENCIA);
		referenciaField.setDocument(new JTextFieldMaxProp(100, false));
		referenciaField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		referenciaField.setActivateErrorsValidation(true);
		//municipio
		municipioField.setFieldDescription(MUNICIPIO );
		municipioField.setDocument(new JTextFieldMaxProp(100, false));
		municipioField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		municipioField.setActivateErrorsValidation(true);
		//Pais
		paisField.setFieldDescription(PAIS);
		//Codigo Postal
		codigoPostalField.setFieldDescription(CODIGO_POSTAL);
		// Postal code accepts one to ten digits by pattern; validaInmueble also rejects fewer than
		// five characters, so "4410" fails while "44100" passes.
		codigoPostalField.setDocument(new JTextFieldMaxProp(5, false));
		codigoPostalField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.codigo.postal"), "^([0-9])\\d{0,9}$"));
		codigoPostalField.setActivateErrorsValidation(true);
		//Entidad Federativa combo
		entidadFederativaCombo2.setRenderer(new BiComboBoxBackgroundCellRender(entidadFederativaCombo2, ENTIDAD_FEDERATIVA));
		entidadFederativaCombo2.setEditable(false);
		entidadFederativaCombo2.setRequiredField(true);
		entidadFederativaCombo2.setFont(ReceiptConstants.COMBO_FONT);
		entidadFederativaCombo2.setBackground(ReceiptConstants.GRAY_COLOR);
		entidadFederativaCombo2.setPreferredSize(new Dimension(80,24));
		entidadFederativaScroll2.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		entidadFederativaScroll2.add(entidadFederativaCombo2);
		entidadFederativaScroll2.setPreferredSize(new Dimension(80,24));
		//Pais Combo
		paisCombo.setRenderer(new BiComboBoxBackgroundCellRender(paisCombo, PAIS_COMBO));
		paisCombo.setEditable(false);
		paisCombo.setRequiredField(true);
		paisCombo.setFont(ReceiptConstants.COMBO_FONT);
		paisCombo.setBackground(ReceiptConstants.GRAY_COLOR);
		paisCombo.setPreferredSize(new Dimension(80,24));
		paisScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		paisScroll.add(paisCombo);
		paisScroll.setPreferredSize(new Dimension(80,24));
		//Tabla de Inmuebles
		opcionesInmueble.add(new BIPopUpOptionsBean(1, "Eliminar"));
		inmuebleSubMenu = new BIPopUp(opcionesInmueble);
		inmuebleTable.setStatusLabel("30");
		inmuebleTable.setPreferredSize(new Dimension(460,100));
		inmuebleTable.setOptions(inmuebleSubMenu);
		// Installs the table model and column widths; it must run before any refresh, since the
		// refresh methods cast the table's model to DefaultTableModel.
		getModeloInmueble();
		//Numero de Instrumento Notarial
		numInstrumentoNotarialField.setFieldDescription(NUMERO_INSTRUMENTO_NOTARIAL);
		// Instrument number: one to ten digits by pattern, the first digit included in the count.
		numInstrumentoNotarialField.setDocument(new JTextFieldMaxProp(6, false));
		numInstrumentoNotarialField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numeros"), "^([0-9])\\d{0,9}$"));
		numInstrumentoNotarialField.setActivateErrorsValidation(true);
		//Fecha de Firma del Instrumento Notarial
		fechaInstNotarialField.setFieldDescription(FECHA_FIRMA_INSTRUMENTO_NOTARIAL);
		fechaInstNotarialField.setDocument(new JTextFieldMaxProp(10, false));
		// Date pattern year-month-day with dashes, checking only the digit range at each position;
		// "2016-05-20" matches, "20-05-2016" does not.
		fechaInstNotarialField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
		fechaInstNotarialField.setActivateErrorsValidation(true);
		//Monto de la contraprestación
		String regexDecimales = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
		// Puts the configured number of decimals into the template's only "n". For example, 2
		// decimals gives "([0-9]+\.[0-9]{1,2})|([0-9]+)". The template must not gain another letter
		// n, or that one is replaced too.
		regexDecimales = regexDecimales.replace("n", String.valueOf(decimales));
		// The three amounts share the decimal pattern built above; with 2 decimals "1500",
		// "1500.5" and "1500.25" match while "1500.255" and ".5" do not.
		montoOperacion.setFieldDescription(MONTO_CONTRAPRESTACION_VALOR_OPERACION);
		montoOperacion.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimales));
		montoOperacion.setActivateErrorsValidation(true);
		//Subtotal de la contraprestación
		subtotal.setFieldDescription(SUBTOTAL_CONTRAPRESTACION_VALOR_OPERACION);
		subtotal.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimales));
		subtotal.setActivateErrorsValidation(true);
		//IVA de la contraprestación
		iva.setFieldDescription(IVA_CONTRAPRESTACION_VALOR_OPERACION);
		iva.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimales));
		iva.setActivateErrorsValidation(true);
		//Tabla de Enajenante
		opcionesEnajenante.add(new BIPopUpOptionsBean(1, "Eliminar"));
		enajenanteSubMenu = new BIPopUp(opcionesEnajenante);
		tablaEnajenante.setStatusLabel("30");
		tablaEnajenante.setPreferredSize(new Dimension(460,100));
		tablaEnajenante.setOptions(enajenanteSubMenu);
		getModeloEnajenante();
		//Tabla de Adquiriente
		opcionesAdquiriente.add(new BIPopUpOptionsBean(1, "Eliminar"));
		adquirienteSubMenu = new BIPopUp(opcionesAdquiriente);
		tablaAdquiriente.setStatusLabel("30");
		tablaAdquiriente.setPreferredSize(new Dimension(460,100));
		tablaAdquiriente.setOptions(adquirienteSubMenu);
		getModeloAdquiriente();
		//Entidad Federativa combo
		entidadFederativaCombo.setRenderer(new BiComboBoxBackgroundCellRender(entidadFederativaCombo, ENTIDAD_FEDERATIVA));
		entidadFederativaCombo.setEditable(false);
		entidadFederativaCombo.setRequiredField(true);
		entidadFederativaCombo.setFont(ReceiptConstants.COMBO_FONT);
		entidadFederativaCombo.setBackground(ReceiptConstants.GRAY_COLOR);
		entidadFederativaCombo.setPreferredSize(new Dimension(80,24));
		entidadFederativaScroll.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		entidadFederativaScroll.add(entidadFederativaCombo);
		entidadFederativaScroll.setPreferredSize(new Dimension(80,24));
		//CURP Que estuvo a cargo del Despacho del Notario
		curpNotario.setDocument(new JTextFieldMaxProp(18, true));
		curpNotario.addBIRegex(new BIRegex( ERROR_VAL_CURP, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
		curpNotario.setPreferredSize(new Dimension(100,25));
		curpNotario.setFieldDescription(CURP_DEL_NOTARIO);
		curpNotario.setActivateErrorsValidation(true);
		//Número de Notaría que estuvo a cargo del Despacho del Notario
		numNotariaField.setDocument(new JTextFieldMaxProp(255, true));
		numNotariaField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "^([0-9])\\d{0,9}$"));
		numNotariaField.setPreferredSize(new Dimension(100,25));
		numNotariaField.setFieldDescription(NUMERO_NOTARIA);
		numNotariaField.setActivateErrorsValidation(true);
		//Plaza en el que es Adscrito el Despacho del Notario
		adscripcionField.setDocument(new JTextFieldMaxProp(255, true));
		// Plaza is optional; getNotariosPublicos copies it only when the field is not empty.
		adscripcionField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		adscripcionField.setPreferredSize(new Dimension(100,25));
		adscripcionField.setFieldDescription(PLAZA_ADSCRITO);
		adscripcionField.setActivateErrorsValidation(true);
		//Check de copro o sociedad conyugal
		coproSocConyugalField = new BICheckBox("Copropiedad o Sociedad Conyugal");
		coproSocConyugalField.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		coproSocConyugalField.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		coproSocConyugalField.setBackground(Color.WHITE);
		//Check Box de copro o sociedad conyugal ADQUIRIENTE
		coproSocConyugalAdquirienteField = new BICheckBox("Copropiedad o Sociedad Conyugal");
		coproSocConyugalAdquirienteField.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		coproSocConyugalAdquirienteField.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		coproSocConyugalAdquirienteField.setBackground(Color.WHITE);
		//Nombre Enajenante
		nombreEnajenanteField.setFieldDescription(NOMBRE_ENAJENANTE);
		nombreEnajenanteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		nombreEnajenanteField.setActivateErrorsValidation(true);
		// The document is installed after the regex is added here, while the address fields set it
		// first; both orders are in use in this method.
		nombreEnajenanteField.setDocument(new JTextFieldMaxProp(254,false));
		//Apellido Paterno Enajenante
		apellidoPaternoEnajenanteField.setFieldDescription(APELLIDO_PATERNO_ENAJENANTE);
		apellidoPaternoEnajenanteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		apellidoPaternoEnajenanteField.setActivateErrorsValidation(true);
		apellidoPaternoEnajenanteField.setDocument(new JTextFieldMaxProp(200,false));
		//Apellido Materno Enajenante
		apellidoMaternoEnajenanteField.setFieldDescription(APELLIDO_MATERNO_ENAJENANTE);
		apellidoMaternoEnajenanteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		// Second surname gets a pattern but no call to setActivateErrorsValidation, unlike the
		// first surname.
		apellidoMaternoEnajenanteField.setDocument(new JTextFieldMaxProp(200, false));
		//RFC Enajenante
		rfcEnajenanteField.setFieldDescription(RFC_ENAJENANTE);
		// RFC pattern: four letters (Ñ allowed) or three characters from letters, Ñ, '-' and '&',
		// then two digits, a month 01 to 12, a day 01 to 31 and three letters or digits, so 13 or
		// 12 characters; "AAAA010101AAA" matches.
		rfcEnajenanteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.rfc"), "^(([A-Za-z\u00d1]{4})|([A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		rfcEnajenanteField.setActivateErrorsValidation(true);
		rfcEnajenanteField.setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
		//CURP Enajenante
		curpEnajenanteField.setFieldDescription(CURP_ENAJENANTE);
		curpEnajenanteField.addBIRegex(new BIRegex( ERROR_VAL_CURP, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
		curpEnajenanteField.setActivateErrorsValidation(true);
		curpEnajenanteField.setDocument(new JTextFieldMaxProp(18, true));
		//Porcentaje de Copropiedad o Sociedad Conyugal Enajenante
		porcentajeCopSCField.setFieldDescription(PORCENTAJE_ENAJENANTE_CONY);
		// Share pattern is fixed at up to two decimals, independent of the application's decimal
		// setting: "50" and "33.33" match, "33.333" does not.
		porcentajeCopSCField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,2})|([0-9]+)"));
		porcentajeCopSCField.setActivateErrorsValidation(true);
		//Nombre Adquiriente
		nombreAdquirienteField.setFieldDescription(NOMBRE_ADQUIRIENTE);
		nombreAdquirienteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		nombreAdquirienteField.setActivateErrorsValidation(true);
		nombreAdquirienteField.setDocument(new JTextFieldMaxProp(254, false));
		//Apellido Paterno Adquiriente
		apellidoPaternoAdquirienteField.setFieldDescription(APELLIDO_PATERNO_ADQUIRIENTE);
		apellidoPaternoAdquirienteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		apellidoPaternoAdquirienteField.setActivateErrorsValidation(true);
		apellidoPaternoAdquirienteField.setDocument(new JTextFieldMaxProp(200, false));
		//Apellido Materno Adquiriente
		apellidoMaternoAdquirienteField.setFieldDescription(APELLIDO_MATERNO_ADQUIRIENTE);
		apellidoMaternoAdquirienteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage(CARACTERES_REGEX_ERROR), "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		apellidoMaternoAdquirienteField.setDocument(new JTextFieldMaxProp(200, false));
		//RFC Adquiriente
		rfcAdquirienteField.setFieldDescription(RFC_ADQUIRIENTE);
		rfcAdquirienteField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.rfc"), "^(([A-Za-z\u00d1]{4})|([A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		rfcAdquirienteField.setActivateErrorsValidation(true);
		rfcAdquirienteField.setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
		//CURP Adquiriente
		curpAdquirienteField.setFieldDescription(CURP_ADQUIRIENTE);
		curpAdquirienteField.addBIRegex(new BIRegex( ERROR_VAL_CURP, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
		curpAdquirienteField.setActivateErrorsValidation(true);
		curpAdquirienteField.setDocument(new JTextFieldMaxProp(18, true));
		//Porcentaje de Copropiedad o Sociedad Conyugal Adquiriente
		porcentajeAdquirienteCopSCField.setFieldDescription(PORCENTAJE_ADQUIRIENTE_CONY);
		porcentajeAdquirienteCopSCField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,2})|([0-9]+)"));
		porcentajeAdquirienteCopSCField.setActivateErrorsValidation(true);
		//Esconder apartado de enajenantes
		porcentajeCopSCField.setVisible(false);
		agregarEnajenante.setVisible(false);
		tablaEnajenante.setVisible(false);
		//Inicializar Catalogos
		initCatalogos();
		//Listas
		listaInmuebles =  new ArrayList<Inmueble>();
		listaAdquiriente = new ArrayList<PersonaNotario>();
		listaEnajenates = new ArrayList<PersonaNotario>();
	}
	
	/**
	 * Builds the first screen inside the collapsible pane and docks the whole block with the
	 * layout constraint "east".
	 */
	private void createGUI(){
		showScreen1();
		csdCollapsiblePanel.addToShowPane(notariosPanel);
		globalPanel.add(csdCollapsiblePanel);
		this.add(globalPanel, "east");
		repaint();
	}
	
	private void initListeners(){
		// Back returns to the first screen without validation or clearing, so seller and buyer
		// data stay in their fields and lists.
		atras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showScreen1();
				repaint();
			}
		}); 
		
		// Validates the first screen and moves to the second. The Operacion and Notario objects
		// exist only for validation; getNotariosPublicos reads the same fields again later.
		siguiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The collected messages are never displayed here; only whether the string is
				// empty decides if the screen changes.
				String errores = "";
				boolean mnsj = false;
				Inmueble inmueble = new Inmueble();
				// Index 0 is the prompt, so an unchosen combo yields an empty string, which the
				// validators report as required.
				if(tipoInmuebleCombo.getSelectedIndex() > 0){
					inmueble.setTipoInmueble((String) tipoInmuebleCombo.getSelectedItem());	
				}else{
					inmueble.setTipoInmueble("");
				}
				if(paisCombo.getSelectedIndex() > 0){
					inmueble.setPais((String) paisCombo.getSelectedItem());
				}else{
					inmueble.setPais("");
				}
				inmueble.setCalle(calleField.getText().trim());
				inmueble.setColonia(coloniaField.getText().trim());
				inmueble.setCodigoPostal(codigoPostalField.getText().trim());
				if(entidadFederativaCombo2.getSelectedIndex() > 0){
					// The property stores the state's two-digit code, e.g. "JALISCO" gives "14".
					inmueble.setEntidadFederativa(getCodigoEntidadFederativa((String)entidadFederativaCombo2.getSelectedItem()));
				}else{
					inmueble.setEntidadFederativa("");
				}
				inmueble.setLocalidad(localidadField.getText().trim());
				inmueble.setMunicipio(municipioField.getText().trim());
				inmueble.setNoExterior(noExteriorField.getText().trim());
				inmueble.setNoInterior(noInteriorField.getText().trim());
				inmueble.setReferencia(referenciaField.getText().trim());
				//datosOperacion
				Operacion operacion = new Operacion();
				operacion.setNumeroInstrumentoNotarial(numInstrumentoNotarialField.getText().trim());
				operacion.setFechaFirma(fechaInstNotarialField.getText().trim());
				operacion.setMonto(montoOperacion.getText().trim());
				operacion.setSubtotal(subtotal.getText().trim());
				operacion.setIva(iva.getText().trim());
				//Datos Notario
				Notario notario = new Notario();
				notario.setCurp(curpNotario.getText().trim());
				notario.setNumeroNotaria(numNotariaField.getText().trim());
				if(entidadFederativaCombo.getSelectedIndex() > 0){
					// The notary's state is stored as the combo text; validaNotario only tests it
					// for emptiness.
					notario.setEntidadFederativa((String)entidadFederativaCombo.getSelectedItem());
				}else{
					notario.setEntidadFederativa("");
				}
				notario.setAdcripcion(adscripcionField.getText().trim());
				// Refreshing first sets tableinmueble from the current row count. Example: two
				// properties were added and the address fields were then cleared, so the refresh
				// keeps the two rows, the flag is true and the empty fields are not validated.
				actualizaTablaInmuebles();
				// Operation and notary errors are always collected; validaOperacion starts each
				// message with a newline.
				errores = validaOperacion(operacion);
				errores += validaNotario(notario);
				// A half-filled property is required to be valid only when no property has been
				// added yet; otherwise the fields on screen are ignored.
				if(!tableinmueble){
					errores += validaInmueble(inmueble);
				}
				// On success with an empty table, the property on screen becomes the first list
				// entry and the table is refreshed, so getNotariosPublicos always has at least one
				// property in that case.
				if(errores.isEmpty()){
					if(!tableinmueble){
						listaInmuebles.add(inmueble);
						actualizaTablaInmuebles();
					}
					showScreen2();
					repaint();
				}
			}
		});
		
		// Adds the property on screen to the list and table after validation, then resets the
		// address inputs so the next property can be typed.
		agregarInmueble.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Inmueble inmueble = new Inmueble();
				if(tipoInmuebleCombo.getSelectedIndex() > 0){
					inmueble.setTipoInmueble((String) tipoInmuebleCombo.getSelectedItem());	
				}else{
					inmueble.setTipoInmueble("");
				}
				if(paisCombo.getSelectedIndex() > 0){
					inmueble.setPais((String) paisCombo.getSelectedItem());
				}else{
					inmueble.setPais("");
				}
				inmueble.setCalle(calleField.getText().trim());
				inmueble.setColonia(coloniaField.getText().trim());
				inmueble.setCodigoPostal(codigoPostalField.getText().trim());
				if(entidadFederativaCombo2.getSelectedIndex() > 0){
					inmueble.setEntidadFederativa(getCodigoEntidadFederativa((String)entidadFederativaCombo2.getSelectedItem()));
				}else{
					inmueble.setEntidadFederativa("");
				}
				inmueble.setLocalidad(localidadField.getText().trim());
				inmueble.setMunicipio(municipioField.getText().trim());
				inmueble.setNoExterior(noExteriorField.getText().trim());
				inmueble.setNoInterior(noInteriorField.getText().trim());
				inmueble.setReferencia(referenciaField.getText().trim());
				// Any message, even a single one without a leading newline, keeps the property out
				// of the list and leaves the fields untouched.
				String errores = validaInmueble(inmueble);
				if(errores.isEmpty()){
					listaInmuebles.add(inmueble);
					actualizaTablaInmuebles();
					// Clearing the required flags before emptying the fields keeps the now-empty
					// fields from being marked as missing.
					calleField.setRequiredField(false);
					codigoPostalField.setRequiredField(false);
					municipioField.setRequiredField(false);
					paisField.setRequiredField(false);
					// Back to index 0, the prompt item, which the listeners treat as no selection.
					tipoInmuebleCombo.setSelectedIndex(0);
					calleField.setText("");
					noExteriorField.setText("");
					noInteriorField.setText("");
					coloniaField.setText("");
					codigoPostalField.setText("");
					referenciaField.setText("");
					localidadField.setText("");
					municipioField.setText("");
					entidadFederativaCombo2.setSelectedIndex(0);
					paisField.setText("");
					paisCombo.setSelectedIndex(0);
				}
			}
		});
		
		// Only the key-1 option becomes a delete action; its component is read from the bean, so
		// the BIPopUp built in initProperties must already have created it.
		for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesInmueble) {
			if (biPopUpOptionsBean.getKey() == 1) {
					final BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
					deleteItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Removing the selected index from both the table model and the list
							// keeps row i and element i describing the same property.
							// getSelectedRow gives -1 when no row is selected.
							final ModeloInmueble modeloInmueble = (ModeloInmueble) inmuebleTable.getTable().getModel();
							int fila = inmuebleTable.getTable().getSelectedRow();
							modeloInmueble.removeRow(fila);
							listaInmuebles.remove(fila);
						}
					});
			}
		}
		
		// Both checkboxes rebuild the whole second screen so the single-person or list layout
		// matches the new state; unticking also empties that side's list through showScreen2.
		coproSocConyugalField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
            	//Actualizar Segunda Pagina dependiendo si se activo correctamente el check Box
            	showScreen2();
            }
		});
		
		coproSocConyugalAdquirienteField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
            	//Actualizar Segunda Pagina dependiendo si se activo correctamente el check Box
            	showScreen2();
            }
		});
		
		// Adds one co-owning seller from the fields to listaEnajenates and refreshes its table;
		// the fields are emptied only when validation produced no message.
		agregarEnajenante.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PersonaNotario enajenante = new PersonaNotario();
				enajenante.setNombre(nombreEnajenanteField.getText().trim());
				enajenante.setApellidoPaterno(apellidoPaternoEnajenanteField.getText().trim());
				enajenante.setApellidoMaterno(apellidoMaternoEnajenanteField.getText().trim());
				enajenante.setRfc(rfcEnajenanteField.getText().trim());
				enajenante.setCurp(curpEnajenanteField.getText().trim());
				enajenante.setPorcentaje(porcentajeCopSCField.getText().trim());
				// Only name, RFC and a numeric percentage are checked here; surnames and CURP may
				// be empty and are then left out of the result.
				String errores = validaEnajenante(enajenante);
				if(errores.isEmpty()){
					listaEnajenates.add(enajenante);
					actualizaTablaEnajenante();
					// The required markers are switched off before the fields are emptied so the
					// next entry starts unmarked.
					nombreEnajenanteField.setRequiredField(false);
					apellidoPaternoEnajenanteField.setRequiredField(false);
					rfcEnajenanteField.setRequiredField(false);
					porcentajeCopSCField.setRequiredField(false);
					nombreEnajenanteField.setText("");
					apellidoPaternoEnajenanteField.setText("");
					apellidoMaternoEnajenanteField.setText("");
					rfcEnajenanteField.setText("");
					curpEnajenanteField.setText("");
					porcentajeCopSCField.setText("");
				}
			}
		});
		
		// Same flow as the seller add button, against listaAdquiriente and the buyer fields.
		agregarAdquiriente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PersonaNotario adquiriente = new PersonaNotario();
				adquiriente.setNombre(nombreAdquirienteField.getText().trim());
				adquiriente.setApellidoPaterno(apellidoPaternoAdquirienteField.getText().trim());
				adquiriente.setApellidoMaterno(apellidoMaternoAdquirienteField.getText().trim());
				adquiriente.setRfc(rfcAdquirienteField.getText().trim());
				adquiriente.setCurp(curpAdquirienteField.getText().trim());
				adquiriente.setPorcentaje(porcentajeAdquirienteCopSCField.getText().trim());
				String errores = validaAdquiriente(adquiriente);
				if(errores.isEmpty()){
					listaAdquiriente.add(adquiriente);
					actualizaTablaAdquiriente();
					nombreAdquirienteField.setRequiredField(false);
					apellidoPaternoAdquirienteField.setRequiredField(false);
					rfcAdquirienteField.setRequiredField(false);
					porcentajeAdquirienteCopSCField.setRequiredField(false);
					nombreAdquirienteField.setText("");
					apellidoPaternoAdquirienteField.setText("");
					apellidoMaternoAdquirienteField.setText("");
					rfcAdquirienteField.setText("");
					curpAdquirienteField.setText("");
					porcentajeAdquirienteCopSCField.setText("");
				}
			}
		});
		
		// Seller and buyer tables get the same delete wiring as the property table, each removing
		// the selected index from its own model and list.
		for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesEnajenante) {
			if (biPopUpOptionsBean.getKey() == 1) {
					final BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
					deleteItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							final ModeloEnajenante modeloInmueble = (ModeloEnajenante) tablaEnajenante.getTable().getModel();
							int fila = tablaEnajenante.getTable().getSelectedRow();
							modeloInmueble.removeRow(fila);
							listaEnajenates.remove(fila);
						}
					});
			}
		}
		
		for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesAdquiriente) {
			if (biPopUpOptionsBean.getKey() == 1) {
					final BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
					deleteItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							final ModeloAdquiriente modeloInmueble = (ModeloAdquiriente) tablaAdquiriente.getTable().getModel();
							int fila = tablaAdquiriente.getTable().getSelectedRow();
							modeloInmueble.removeRow(fila);
							listaAdquiriente.remove(fila);
						}
					});
			}
		}
		
	}
	
	/**
	 * Rebuilds the second page from scratch: the reused input widgets are placed in new row
	 * panels, and the layout for each side depends on its co-ownership checkbox at call time.
	 */
	private void showScreen2(){
		// Emptying the containers first matters because the same widgets are added again below; a
		// Swing component has one parent, so adding it elsewhere removes it from its old
		// container.
		notariosPanel.removeAll();
		p2panel1.removeAll();
		p2panel2.removeAll();
		BIWhitePanel lineaEspacio5 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio5.add(new BIWhitePanel(), "height 5:5:5");
		//Panel1
			//Datos de Enajenantes o Enajenantes
			BIWhitePanel enajenanteTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel tituloEnajenante = new JLabel("Datos del Enajenante o Enajenantes");
			tituloEnajenante.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
			tituloEnajenante.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			enajenanteTitulo.add(tituloEnajenante, "width 300:300:300, height 25:25:25");
			enajenanteTitulo.add(new BIWhitePanel(), "width 280:280:280, height 25:25:25, wrap");
			//Linea Sociedad Conyugal
			BIWhitePanel lineaSociedadConyugal = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaSociedadConyugal.add(coproSocConyugalField, "width 300:300:300, height 20:20:20, wrap");
			//Linea Enajenante
			BIWhitePanel lineaEnajenante = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			// Seller fields stack one per row, all 200 pixels wide, with the percentage field and
			// add button at the bottom.
			lineaEnajenante.add(nombreEnajenanteField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(apellidoPaternoEnajenanteField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(apellidoMaternoEnajenanteField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(rfcEnajenanteField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(curpEnajenanteField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(porcentajeCopSCField, "width 200:200:200, height 16:16:16, wrap");
			lineaEnajenante.add(agregarEnajenante, "height 20:20:20, wrap");

			//Linea Enajenante Tabla
			BIWhitePanel lineaTablaEnajenante = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaTablaEnajenante.add(tablaEnajenante, "width 250:250:250");
			
			// Combined row used only in co-ownership mode: the input column, a 20-pixel gap and
			// the seller table side by side.
			BIWhitePanel lineaEnajenanteTodo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaEnajenanteTodo.add(lineaEnajenante);
			lineaEnajenanteTodo.add(new BIWhitePanel(),"width 20:20:20");
			lineaEnajenanteTodo.add(lineaTablaEnajenante);
			
			// Unticked: only the single-seller inputs are shown and the seller list and table are
			// emptied, so a stale list cannot reach getNotariosPublicos. Ticked: inputs and table
			// are shown together.
			if(!coproSocConyugalField.isSelected()){
				porcentajeCopSCField.setVisible(false);
				agregarEnajenante.setVisible(false);
				tablaEnajenante.setVisible(false);
				p2panel1.add(enajenanteTitulo, "wrap");
				p2panel1.add(lineaSociedadConyugal, "wrap");
				p2panel1.add(lineaEnajenante, "wrap");
				// Runs on every rebuild while unticked, including the one done by siguiente, so
				// the list stays empty in single-seller mode.
				clearTablaEnajenante();
			}else{
				porcentajeCopSCField.setVisible(true);
				agregarEnajenante.setVisible(true);
				tablaEnajenante.setVisible(true);
				p2panel1.add(enajenanteTitulo, "wrap");
				p2panel1.add(lineaSociedadConyugal, "wrap");
				p2panel1.add(lineaEnajenanteTodo, "wrap");
			}
			BIWhitePanel lineaEspacio1 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaEspacio1.add(new BIWhitePanel(),"height 20:20:20");
			//Panel2
			BIWhitePanel adquirienteTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel tituloAdquiriente = new JLabel("Datos del Adquiriente o Adquirientes");
			tituloAdquiriente.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
			tituloAdquiriente.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			adquirienteTitulo.add(tituloAdquiriente, "width 300:300:300, height 25:25:25");
			adquirienteTitulo.add(new BIWhitePanel(), "width 280:280:280, height 25:25:25, wrap");
			//Linea Sociedad Conyugal Adquiriente
			BIWhitePanel lineaSociedadConyugalAdquiriente = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaSociedadConyugalAdquiriente.add(coproSocConyugalAdquirienteField, "width 300:300:300, height 18:18:18, wrap");
			//Linea Adquiriente
			BIWhitePanel lineaAdquiriente = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaAdquiriente.add(nombreAdquirienteField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(apellidoPaternoAdquirienteField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(apellidoMaternoAdquirienteField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(rfcAdquirienteField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(curpAdquirienteField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(porcentajeAdquirienteCopSCField, "width 200:200:200, height 16:16:16, wrap");
			lineaAdquiriente.add(agregarAdquiriente, "height 20:20:20, wrap");
			//Linea Adquiriente Tabla
			BIWhitePanel lineaTablaAdquiriente = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaTablaAdquiriente.add(tablaAdquiriente, "width 250:250:250");
			
			BIWhitePanel lineaAdquirienteTodo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaAdquirienteTodo.add(lineaAdquiriente);
			lineaAdquirienteTodo.add(new BIWhitePanel(),"width 20:20:20");
			lineaAdquirienteTodo.add(lineaTablaAdquiriente);
			
			// Buyer section follows the same rule as the seller section, driven by its own
			// checkbox and list.
			if(!coproSocConyugalAdquirienteField.isSelected()){
				porcentajeAdquirienteCopSCField.setVisible(false);
				agregarAdquiriente.setVisible(false);
				tablaAdquiriente.setVisible(false);
				p2panel2.add(adquirienteTitulo, "wrap");
				p2panel2.add(lineaSociedadConyugalAdquiriente, "wrap");
				p2panel2.add(lineaAdquiriente, "wrap");
				clearTablaAdquiriente();
			}else{
				porcentajeAdquirienteCopSCField.setVisible(true);
				agregarAdquiriente.setVisible(true);
				tablaAdquiriente.setVisible(true);
				p2panel2.add(adquirienteTitulo, "wrap");
				p2panel2.add(lineaSociedadConyugalAdquiriente, "wrap");
				p2panel2.add(lineaAdquirienteTodo, "wrap");
			}
			
		//Linea Atras
		BIWhitePanel lineaAtras = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaAtras.add(new BIWhitePanel(),"width 165:165:165, height 15:15:15");
		lineaAtras.add(atras,"width 75:75:75, height 18:18:18");
		lineaAtras.add(finalizar,"width 75:75:75, height 18:18:18");
		BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio.add(new BIWhitePanel(),"height 7:7:7");
		p2panel1.repaint();
		p2panel2.repaint();
		// The page is assembled top to bottom: spacer, seller section, spacer, buyer section,
		// spacer and buttons.
		pagina2.removeAll();
		pagina2.add(lineaEspacio5, "wrap");
		pagina2.add(p2panel1, "wrap");
		pagina2.add(lineaEspacio1,"wrap");
		pagina2.add(p2panel2, "wrap");
		pagina2.add(lineaEspacio,"wrap");
		pagina2.add(lineaAtras, "wrap");
		pagina2.repaint();
		// A new help panel with its own button is created on every screen change, since the
		// content area was emptied above.
		notariosPanel.add(ayudaPanel(),"height 18:18:18,wrap");
		notariosPanel.add(pagina2);
		notariosPanel.repaint();
		// Hiding and showing the task pane again makes it take in the newly built content.
		csdCollapsiblePanel.setVisible(false);
		csdCollapsiblePanel.setVisible(true);
	}
	
	/**
	 * Seeds the help tree the first time: when no parent entry exists for NOTARIOS_ID, it saves a
	 * parent and then three children linked to it, each carrying a link. Once a parent exists
	 * nothing is written.
	 */
	private void fillValues(AyudaService ayudaService) {
		// The lookup is by application id only, so an existing parent suppresses the seeding even
		// if its children are missing.
		Ayuda ayudaFactura = ayudaService.getParentByIdApp(NOTARIOS_ID);
		if (ayudaFactura == null) {
			// The parent is saved first because each child is given it as padre before the child
			// itself is saved.
			Ayuda ayudaFather = new Ayuda();
			ayudaFather.setDescripcion(NOTARIOS_PUBLICOS);
			ayudaFather.setDescripcionLarga("");
			ayudaFather.setIdApp(NOTARIOS_ID);
			ayudaFather.setPadre(null);
			ayudaFather.setVersion(NOTARIOS_VERSION);
			ayudaService.save(ayudaFather);

			Ayuda ayudaManual = new Ayuda();
			ayudaManual.setDescripcion(COMPLEMENTO_NOTARIOS_GUIA_DSCR);
			ayudaManual.setDescripcionLarga(COMPLEMENTO_NOTARIOS_GUIA_DSCRLRG);
			ayudaManual.setIdApp(NOTARIOS_ID);
			ayudaManual.setPadre(ayudaFather);
			ayudaManual.setVersion(NOTARIOS_VERSION);
			ayudaManual.setURL("http://www.vendor-docs.example/web/descargas/guia_complementos.pdf");
			ayudaService.save(ayudaManual);
			
			Ayuda ayudaNot = new Ayuda();
			ayudaNot.setDescripcion(COMPLEMENTO_NOTARIOS_CAT);
			ayudaNot.setDescripcionLarga(COMPLEMENTO_NOTARIOS_CAT_DSCR);
			ayudaNot.setIdApp(NOTARIOS_ID);
			ayudaNot.setPadre(ayudaFather);
			ayudaNot.setVersion(NOTARIOS_VERSION);
			ayudaNot.setURL("http://www.sat.gob.mx/informacion_fiscal/factura_electronica/Documents/cfdi/CatalogoComplementoNotarios.pdf");
			ayudaService.save(ayudaNot);
			
			Ayuda ayudaNotPreg = new Ayuda();
			ayudaNotPreg.setDescripcion(COMPLEMENTO_NOTARIOS_PREG);
			ayudaNotPreg.setDescripcionLarga(COMPLEMENTO_NOTARIOS_PREG_DSCR);
			ayudaNotPreg.setIdApp(NOTARIOS_ID);
			ayudaNotPreg.setPadre(ayudaFather);
			ayudaNotPreg.setVersion(NOTARIOS_VERSION);
			ayudaNotPreg.setURL("http://www.sat.gob.mx/informacion_fiscal/factura_electronica/Documents/cfdi/PyRenNotariosP.pdf");
			ayudaService.save(ayudaNotPreg);
		}
	}
	
	/**
	 * Builds the row holding the help button; the service is fetched once per panel and captured
	 * by the click handler.
	 */
	private BIWhitePanel ayudaPanel() {
		final BIWhitePanel ayuda = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		final HelpButton help = new HelpButton();
		
		final AyudaService ayudaService = ReceiptApplication.getStaticPersistenceProxy().getAyudaService();
		
		help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The help tree is seeded right before the dialog asks for it, so the dialog finds
				// the entries on first use.
				fillValues(ayudaService);
				BIWhitePanel panel = (BIWhitePanel) ReceiptApplication
								.getStaticApplicationProxy().getAyudaDialog(ayudaService, NOTARIOS_ID);
				// Modal dialog with a close button, sized 667 by 450, showing the panel the
				// application builds for NOTARIOS_ID.
				BIDialog dialog = new BIDialog(panel, "Cerrar", "", true);
				dialog.setSize(667, 450);
				dialog.showPopUp();
			}
		});
		
		ayuda.setLayout(new MigLayout("fill, inset 0"));
		ayuda.add(help,"width 18:18:18");
		
		return ayuda;
	}
	
	/**
	 * Rebuilds the first page: property address rows, country, add button and table, then
	 * operation data, notary data and the next button, all in fresh row panels holding the reused
	 * widgets.
	 */
	private void showScreen1(){
		// Every container on both pages is emptied, so a later showScreen2 call starts from empty
		// panels as well.
		notariosPanel.removeAll();
		p2panel1.removeAll();
		p2panel2.removeAll();
		pagina2.removeAll();
		pagina1.removeAll();
		
		BIWhitePanel lineaEspacio5 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio5.add(new BIWhitePanel(), "height 5:5:5");
		//Descripción del Inmueble
			BIWhitePanel descInmueblesTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel tituloDescInmuebles = new JLabel("Descripción del Inmueble");
			tituloDescInmuebles.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
			tituloDescInmuebles.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			descInmueblesTitulo.add(tituloDescInmuebles, "width 200:200:200, height 25:25:25");
			descInmueblesTitulo.add(new BIWhitePanel(), "width 280:280:280, height 25:25:25");
			
			//Linea Números
			BIWhitePanel desInmueblesNumeros = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			// The two number fields are added to this row and then again to the street row below;
			// being one-parent components they end up in the street row, and this row is never
			// placed on the page.
			desInmueblesNumeros.add(noExteriorField, "width 75:75:75, height 15:15:15");
			desInmueblesNumeros.add(noInteriorField, "width 75:75:75, height 15:15:15, wrap");
			
		//Linea Calle Números
			BIWhitePanel desInmueblesCalleO = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			desInmueblesCalleO.add(tipoInmuebleCombo, "width 150:150:150, height 15:15:15");
			desInmueblesCalleO.add(calleField, "width 150:150:150, height 15:15:15");
			desInmueblesCalleO.add(noExteriorField, "width 75:75:75, height 15:15:15");
			desInmueblesCalleO.add(noInteriorField, "width 75:75:75, height 15:15:15");
			//Linea Colonia
			BIWhitePanel desInmueblesColonia = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			desInmueblesColonia.add(coloniaField, "width 150:150:150, height 15:15:15");
			desInmueblesColonia.add(localidadField, "width 150:150:150, height 15:15:15");
			desInmueblesColonia.add(referenciaField, "width 150:150:150, height 15:15:15");
			//Linea Municipo
			BIWhitePanel desInmueblesMunicipio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			desInmueblesMunicipio.add(municipioField, "width 150:150:150, height 15:15:15");
			desInmueblesMunicipio.add(entidadFederativaCombo2, "width 150:150:150, height 15:15:15");
			desInmueblesMunicipio.add(codigoPostalField, "width 140:140:140, height 15:15:15");
			//Linea Desc Inmueble Calle
			BIWhitePanel desInmueblesCalle = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			desInmueblesCalle.add(desInmueblesCalleO, "width 450:450:450, height 15:15:15, wrap");
			desInmueblesCalle.add(desInmueblesColonia, "width 450:450:450, height 15:15:15, wrap");
			desInmueblesCalle.add(desInmueblesMunicipio, "width 450:450:450, height 15:15:15");
			//Linea Desc Inmueble Tipo Inmueble
			BIWhitePanel desInmueblesTipoInmueble = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			desInmueblesTipoInmueble.add(paisCombo, "width 300:300:300, height 15:15:15");
			desInmueblesTipoInmueble.add(new BIWhitePanel(), "width 200:200:200, height 15:15:15, wrap");
		//Linea Desc Inmueble Agregar
			BIWhitePanel agregarInmuebleButton = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			agregarInmuebleButton.add(new BIWhitePanel(), "width 378:378:378, height 15:15:15");
			agregarInmuebleButton.add(agregarInmueble, "width 75:75:75, height 20:20:20, wrap");
			
			// The address block wraps three 450-pixel rows: type, street and numbers; colonia,
			// localidad and reference; municipality, state and postal code.
			BIWhitePanel datosDireccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			datosDireccion.add(desInmueblesCalle);
			//Tabla de Inmuebles
			BIWhitePanel inmuebleTablaLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			inmuebleTablaLinea.add(inmuebleTable, "width 460:460:460");
		
		BIWhitePanel lineaEspacio2 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio2.add(new BIWhitePanel(), "height 10:10:10");
		//Datos del Notario
			BIWhitePanel notarioTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel tituloNotario = new JLabel("Notario");
			tituloNotario.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
			tituloNotario.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			notarioTitulo.add(tituloNotario, "width 170:170:170, height 25:25:25");
			notarioTitulo.add(new BIWhitePanel(), "width 280:280:280, height 25:25:25");
			//Linea Notario
			BIWhitePanel lineaNotario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaNotario.add(curpNotario, "width 150:150:150, height 15:15:15");
			lineaNotario.add(numNotariaField, "width 150:150:150, height 15:15:15");
			lineaNotario.add(adscripcionField, "width 150:150:150, height 15:15:15");
			
		BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio.add(new BIWhitePanel(), "height 0:0:0");
		//Adscripcion Notario
			BIWhitePanel lineaAdscripcion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			// The notary's state combo sits on its own 303-pixel row under the CURP, number and
			// plaza row.
			lineaAdscripcion.add(entidadFederativaCombo, "width 303:303:303, height 18:18:18");
		
		BIWhitePanel lineaEspacio3 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio3.add(new BIWhitePanel(), "height 10:10:10");
		//Datos de Operación
			BIWhitePanel operacionTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel tituloOperacion = new JLabel("Datos de la Operación");
			tituloOperacion.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
			tituloOperacion.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			operacionTitulo.add(tituloOperacion, "width 170:170:170, height 25:25:25");
			operacionTitulo.add(new BIWhitePanel(), "width 280:280:280, height 25:25:25");
			//Linea Operación
			BIWhitePanel lineaOperacion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaOperacion.add(numInstrumentoNotarialField, "width 150:150:150, height 15:15:15");
			lineaOperacion.add(fechaInstNotarialField, "width 150:150:150, height 15:15:15, ");
			//Linea Montos
			BIWhitePanel lineaMontos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaMontos.add(montoOperacion, "width 150:150:150, height 15:15:15");
			lineaMontos.add(subtotal, "width 150:150:150, height 15:15:15");
			lineaMontos.add(iva, "width 150:150:150, height 15:15:15");
			
		BIWhitePanel lineaEspacio4 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio4.add(new BIWhitePanel(), "height 5:5:5");
		//Botón Siguiente
			BIWhitePanel lineaSiguiente = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaSiguiente.add(new BIWhitePanel(), "width 223:223:223, height 15:15:15");
			lineaSiguiente.add(siguiente, "width 75:75:75, height 18:18:18");
		
		// Page order top to bottom: address, country, add button and table, operation, notary,
		// next button; the operation block comes before the notary block here.
		pagina1.add(lineaEspacio5, "wrap");
		pagina1.add(descInmueblesTitulo, "wrap");
		pagina1.add(datosDireccion, "wrap");
		pagina1.add(desInmueblesTipoInmueble, "wrap");
		pagina1.add(agregarInmuebleButton, "wrap");
		pagina1.add(inmuebleTablaLinea, "wrap");
		pagina1.add(lineaEspacio2, "wrap");
		pagina1.add(operacionTitulo, "wrap");
		pagina1.add(lineaOperacion, "wrap");
		pagina1.add(lineaMontos, "wrap");
		pagina1.add(lineaEspacio3, "wrap");
		pagina1.add(notarioTitulo, "wrap");
		pagina1.add(lineaNotario, "wrap");
		pagina1.add(lineaEspacio, "wrap");
		pagina1.add(lineaAdscripcion, "wrap");
		pagina1.add(lineaEspacio4, "wrap");
		pagina1.add(lineaSiguiente, "wrap");
		// Help row first and the page below it; the pane is then toggled to take in the new
		// content.
		notariosPanel.add(ayudaPanel(),"height 18:18:18,wrap");
		notariosPanel.add(pagina1, "wrap");
		notariosPanel.repaint();
		csdCollapsiblePanel.setVisible(false);
		csdCollapsiblePanel.setVisible(true);
	}
	
	/**
	 * Fills the three catalog combos, each starting with its prompt text so that index 0 means no
	 * choice.
	 */
	public void initCatalogos(){
		//Tipo de Inmueble Combo
		tipoInmuebleCombo.removeAllItems();
		// The item texts are literals, while getTipoInmuebleCatalogo compares against bundle
		// messages; a code is found only when those messages equal these texts.
		tipoInmuebleCombo.addItem(TIPO_INMUEBLE);
		tipoInmuebleCombo.addItem("Terreno");
		tipoInmuebleCombo.addItem("Terreno uso comercial");
		tipoInmuebleCombo.addItem("Construcción habitacional");
		tipoInmuebleCombo.addItem("Construcción uso comercial");
		tipoInmuebleCombo.addItem("Uso mixto");
		
		//Combo de Entidad Federativa del Despacho del Notario
		entidadFederativaCombo.addItem(ENTIDAD_FEDERATIVA);
		entidadFederativaCombo.addItem("AGUASCALIENTES");
		entidadFederativaCombo.addItem("BAJA CALIFORNIA NORTE");
		entidadFederativaCombo.addItem("BAJA CALIFORNIA SUR");
		entidadFederativaCombo.addItem("CAMPECHE");
		entidadFederativaCombo.addItem("COAHUILA");
		entidadFederativaCombo.addItem("COLIMA");
		entidadFederativaCombo.addItem("CHIAPAS");
		entidadFederativaCombo.addItem("CHIHUAHUA");
		entidadFederativaCombo.addItem("DISTRITO FEDERAL");
		entidadFederativaCombo.addItem("DURANGO");
		entidadFederativaCombo.addItem("GUANAJUATO");
		entidadFederativaCombo.addItem("GUERRERO");
		entidadFederativaCombo.addItem("HIDALGO");
		entidadFederativaCombo.addItem("JALISCO");
		entidadFederativaCombo.addItem("MEXICO");
		entidadFederativaCombo.addItem("MICHOACAN");
		entidadFederativaCombo.addItem("MORELOS");
		entidadFederativaCombo.addItem("NAYARIT");
		entidadFederativaCombo.addItem("NUEVO LEON");
		entidadFederativaCombo.addItem("OAXACA");
		entidadFederativaCombo.addItem("PUEBLA");
		entidadFederativaCombo.addItem("QUERETARO");
		entidadFederativaCombo.addItem("QUINTANA ROO");
		entidadFederativaCombo.addItem("SAN LUIS POTOSI");
		entidadFederativaCombo.addItem("SINALOA");
		entidadFederativaCombo.addItem("SONORA");
		entidadFederativaCombo.addItem("TABASCO");
		entidadFederativaCombo.addItem("TAMAULIPAS");
		entidadFederativaCombo.addItem("TLAXCALA");
		entidadFederativaCombo.addItem("VERACRUZ");
		entidadFederativaCombo.addItem("YUCATAN");
		entidadFederativaCombo.addItem("ZACATECAS");
		//Combo de Entidad federativa de localidad
		entidadFederativaCombo2.addItem(ENTIDAD_FEDERATIVA);
		entidadFederativaCombo2.addItem("AGUASCALIENTES");
		entidadFederativaCombo2.addItem("BAJA CALIFORNIA NORTE");
		entidadFederativaCombo2.addItem("BAJA CALIFORNIA SUR");
		entidadFederativaCombo2.addItem("CAMPECHE");
		entidadFederativaCombo2.addItem("COAHUILA");
		entidadFederativaCombo2.addItem("COLIMA");
		entidadFederativaCombo2.addItem("CHIAPAS");
		entidadFederativaCombo2.addItem("CHIHUAHUA");
		entidadFederativaCombo2.addItem("DISTRITO FEDERAL");
		entidadFederativaCombo2.addItem("DURANGO");
		entidadFederativaCombo2.addItem("GUANAJUATO");
		entidadFederativaCombo2.addItem("GUERRERO");
		entidadFederativaCombo2.addItem("HIDALGO");
		entidadFederativaCombo2.addItem("JALISCO");
		entidadFederativaCombo2.addItem("MEXICO");
		entidadFederativaCombo2.addItem("MICHOACAN");
		entidadFederativaCombo2.addItem("MORELOS");
		entidadFederativaCombo2.addItem("NAYARIT");
		entidadFederativaCombo2.addItem("NUEVO LEON");
		entidadFederativaCombo2.addItem("OAXACA");
		entidadFederativaCombo2.addItem("PUEBLA");
		entidadFederativaCombo2.addItem("QUERETARO");
		entidadFederativaCombo2.addItem("QUINTANA ROO");
		entidadFederativaCombo2.addItem("SAN LUIS POTOSI");
		entidadFederativaCombo2.addItem("SINALOA");
		entidadFederativaCombo2.addItem("SONORA");
		entidadFederativaCombo2.addItem("TABASCO");
		entidadFederativaCombo2.addItem("TAMAULIPAS");
		entidadFederativaCombo2.addItem("TLAXCALA");
		entidadFederativaCombo2.addItem("VERACRUZ");
		entidadFederativaCombo2.addItem("YUCATAN");
		entidadFederativaCombo2.addItem("ZACATECAS");
		//Pais
		paisCombo.addItem(PAIS_COMBO);
		paisCombo.addItem("MEX - MEXICO");
		paisCombo.addItem("USA - ESTADOS UNIDOS DE AMERICA");
		paisCombo.addItem("AFG - AFGANISTAN (EMIRATO ISLAMICO DE)");
		paisCombo.addItem("ALB - ALBANIA (REPUBLICA DE)");
		paisCombo.addItem("DEU - ALEMANIA (REPUBLICA FEDERAL DE)");
		paisCombo.addItem("AND - ANDORRA (PRINCIPADO DE)");
		paisCombo.addItem("AGO - ANGOLA (REPUBLICA DE)");
		paisCombo.addItem("AIA - ANGUILA");
		paisCombo.addItem("ATA - ANTARTIDA");
		paisCombo.addItem("ATG - ANTIGUA Y BARBUDA (COMUNIDAD BRITANICA DE NACIONES)");
		paisCombo.addItem("ANT - ANTILLAS NEERLANDESAS (TERRITORIO HOLANDES DE ULTRAMAR)");
		paisCombo.addItem("SAL - ARABIA SAUDITA (REINO DE)");
		paisCombo.addItem("DZA - ARGELIA (REPUBLICA DEMOCRATICA Y POPULAR DE)");
		paisCombo.addItem("ARG - ARGENTINA (REPUBLICA)");
		paisCombo.addItem("ARM - ARMENIA (REPUBLICA DE)");
		paisCombo.addItem("ABW - ARUBA (TERRITORIO HOLANDES DE ULTRAMAR)");
		paisCombo.addItem("AUS - AUSTRALIA (COMUNIDAD DE)");
		paisCombo.addItem("AUT - AUSTRIA (REPUBLICA DE)");
		paisCombo.addItem("AZE - AZERBAIJAN (REPUBLICA AZERBAIJANI)");
		paisCombo.addItem("BHS - BAHAMAS (COMUNIDAD DE LAS)");
		paisCombo.addItem("BHR - BAHREIN (ESTADO DE)");
		paisCombo.addItem("BGD - BANGLADESH (REPUBLICA POPULAR DE)");
		paisCombo.addItem("BRB - BARBADOS (COMUNIDAD BRITANICA DE NACIONES)");
		paisCombo.addItem("BLR - BELARUS");
		paisCombo.addItem("BEL - BELGICA (REINO DE)");
		paisCombo.addItem("BLZ - BELICE");
		paisCombo.addItem("BEM - BENIN (REPUBLICA DE)");
		paisCombo.addItem("BMU - BERMUDAS");
		paisCombo.addItem("BOL - BOLIVIA (REPUBLICA DE)");
		paisCombo.addItem("BES - BONAIRE, SAN EUSTAQUIO Y SABA");
		paisCombo.addItem("BIH - BOSNIA Y HERZEGOVINA");
		paisCombo.addItem("BWA - BOTSWANA (REPUBLICA DE)");
		paisCombo.addItem("BRA - BRASIL (REPUBLICA FEDERATIVA DE)");
		paisCombo.addItem("BRN - BRUNEI (ESTADO DE) (RESIDENCIA DE PAZ)");
		paisCombo.addItem("BGR - BULGARIA (REPUBLICA DE)");
		paisCombo.addItem("BFA - BURKINA FASO");
		paisCombo.addItem("BDI - BURUNDI (REPUBLICA DE)");
		paisCombo.addItem("BTN - BUTAN (REINO DE)");
		paisCombo.addItem("CPV - CABO VERDE (REPUBLICA DE)");
		paisCombo.addItem("TCD - CHAD (REPUBLICA DEL)");
		paisCombo.addItem("CYM - CAIMAN (ISLAS)");
		paisCombo.addItem("KHM - CAMBOYA (REINO DE)");
		paisCombo.addItem("CMR - CAMERUN (REPUBLICA DEL)");
		paisCombo.addItem("CAN - CANADA");
		paisCombo.addItem("CHL - CHILE (REPUBLICA DE)");
		paisCombo.addItem("CHN - CHINA (REPUBLICA POPULAR)");
		paisCombo.addItem("CYP - CHIPRE (REPUBLICA DE)");
		paisCombo.addItem("VAT - CIUDAD DEL VATICANO (ESTADO DE LA)");
		paisCombo.addItem("CCK - COCOS (KEELING, ISLAS AUSTRALIANAS)");
		paisCombo.addItem("COL - COLOMBIA (REPUBLICA DE)");
		paisCombo.addItem("COG - CONGO (BRAZZAVILLE)");
		paisCombo.addItem("COD - CONGO RD");
		paisCombo.addItem("COM - COMOROS (ISLAS)");
		paisCombo.addItem("PRK - COREA (REPUBLICA POPULAR DEMOCRATICA DE) (COREA DEL NORTE)");
		paisCombo.addItem("COK - COOK (ISLAS)");
		paisCombo.addItem("FRO - ISLAS FEROE");
		paisCombo.addItem("KOR - COREA (REPUBLICA DE) (COREA DEL SUR)");
		paisCombo.addItem("CIV - COSTA DE MARFIL (REPUBLICA DE LA)");
		paisCombo.addItem("CRI - COSTA RICA (REPUBLICA DE)");
		paisCombo.addItem("HRV - CROACIA (REPUBLICA DE)");
		paisCombo.addItem("CUB - CUBA (REPUBLICA DE)");
		paisCombo.addItem("CUW - CURACAO");
		paisCombo.addItem("DNK - DINAMARCA (REINO DE)");
		paisCombo.addItem("DJI - YIBUTI");
		paisCombo.addItem("DMA - DOMINICA (COMUNIDAD DE)");
		paisCombo.addItem("ECU - ECUADOR (REPUBLICA DEL)");
		paisCombo.addItem("EGY - EGIPTO (REPUBLICA ARABE DE)");
		paisCombo.addItem("SLV - EL SALVADOR (REPUBLICA DE)");
		paisCombo.addItem("ARE - EMIRATOS ARABES UNIDOS");
		paisCombo.addItem("ERI - ERITREA (ESTADO DE)");
		paisCombo.addItem("SVK - REPUBLICA ESLOVACA");
		paisCombo.addItem("SVN - ESLOVENIA (REPUBLICA DE)");
		paisCombo.addItem("ESP - ESPA\u00c3\u2018A (REINO DE)");
		paisCombo.addItem("UMI - ESTADOS UNIDOS (ISLAS MENORES ALEJADAS)");
		paisCombo.addItem("FSM - MICRONESIA");
		paisCombo.addItem("EST - ESTONIA (REPUBLICA DE)");
		paisCombo.addItem("ETH - ETIOPIA (REPUBLICA DEMOCRATICA FEDERAL)");
		paisCombo.addItem("FJI - FIYI");
		paisCombo.addItem("PHL - FILIPINAS (REPUBLICA DE LAS)");
		paisCombo.addItem("FIN - FINLANDIA (REPUBLICA DE)");
		paisCombo.addItem("FRA - FRANCIA (REPUBLICA FRANCESA)");
		paisCombo.addItem("GAB - GABONESA (REPUBLICA)");
		paisCombo.addItem("GMB - GAMBIA (REPUBLICA DE LA)");
		paisCombo.addItem("GEO - GEORGIA (REPUBLICA DE)");
		paisCombo.addItem("GHA - GHANA (REPUBLICA DE)");
		paisCombo.addItem("GIB - GIBRALTAR (R.U.)");
		paisCombo.addItem("SGS - GEORGIA DEL SUR E ISLAS SANDWICH");
		paisCombo.addItem("GRD - GRANADA");
		paisCombo.addItem("GRC - GRECIA (REPUBLICA HELENICA)");
		paisCombo.addItem("GRL - GROENLANDIA (DINAMARCA)");
		paisCombo.addItem("GLP - GUADALUPE (DEPARTAMENTO DE)");
		paisCombo.addItem("GUM - GUAM (E.U.A.)");
		paisCombo.addItem("GTM - GUATEMALA (REPUBLICA DE)");
		paisCombo.addItem("GNB - GUINEA-BISSAU (REPUBLICA DE)");
		paisCombo.addItem("GNQ - GUINEA ECUATORIAL (REPUBLICA DE)");
		paisCombo.addItem("GIN - GUINEA (REPUBLICA DE)");
		paisCombo.addItem("GUF - GUYANA FRANCESA");
		paisCombo.addItem("GUY - GUAYANA");
		paisCombo.addItem("HTI - HAITI (REPUBLICA DE)");
		paisCombo.addItem("HND - HONDURAS (REPUBLICA DE)");
		paisCombo.addItem("HKG - HONG KONG (REGION ADMINISTRATIVA ESPECIAL DE LA REPUBLICA)");
		paisCombo.addItem("HUN - HUNGRIA (REPUBLICA DE)");
		paisCombo.addItem("IND - INDIA (REPUBLICA DE)");
		paisCombo.addItem("IDN - INDONESIA (REPUBLICA DE)");
		paisCombo.addItem("IRQ - IRAK (REPUBLICA DE)");
		paisCombo.addItem("IRN - IRAN (REPUBLICA ISLAMICA DEL)");
		paisCombo.addItem("IRL - IRLANDA (REPUBLICA DE)");
		paisCombo.addItem("BVT - ISLA BOUVET");
		paisCombo.addItem("IMN - ISLA DE MAN");
		paisCombo.addItem("CXR - ISLA DE NAVIDAD");
		paisCombo.addItem("ISL - ISLANDIA (REPUBLICA DE)");
		paisCombo.addItem("ALA - ISLAS ALAND");
		paisCombo.addItem("HMD - ISLAS HEARD Y MCDONALD");
		paisCombo.addItem("FLK - ISLAS MALVINAS (FALKLAND)");
		paisCombo.addItem("MNP - ISLAS MARIANAS DEL NORTE");
		paisCombo.addItem("MHL - ISLAS MARSHALL");
		paisCombo.addItem("SLB - ISLAS SALOMON (COMUNIDAD BRITANICA DE NACIONES)");
		paisCombo.addItem("SJM - ISLAS SVALBARD Y JAN MAYEN");
		paisCombo.addItem("TKL - ISLAS TOKELAU");
		paisCombo.addItem("WLF - WALLIS Y FUTUNA");
		paisCombo.addItem("ISR - ISRAEL (ESTADO DE)");
		paisCombo.addItem("ITA - ITALIA (REPUBLICA ITALIANA)");
		paisCombo.addItem("JAM - JAMAICA");
		paisCombo.addItem("JPN - JAPON");
		paisCombo.addItem("JEY - JERSEY");
		paisCombo.addItem("JOR - JORDANIA (REINO HACHEMITA DE)");
		paisCombo.addItem("KAZ - KAZAKHSTAN (REPUBLICA DE)");
		paisCombo.addItem("KEN - KENYA (REPUBLICA DE)");
		paisCombo.addItem("KIR - KIRIBATI (REPUBLICA DE)");
		paisCombo.addItem("XKX - KOSOVO");
		paisCombo.addItem("KWT - KUWAIT (ESTADO DE)");
		paisCombo.addItem("KGZ - KYRGYZSTAN (REPUBLICA KIRGYZIA)");
		paisCombo.addItem("LSO - LESOTHO (REINO DE)");
		paisCombo.addItem("LVA - LETONIA (REPUBLICA DE)");
		paisCombo.addItem("LBN - LIBANO (REPUBLICA DE)");
		paisCombo.addItem("LBR - LIBERIA (REPUBLICA DE)");
		paisCombo.addItem("LBY - LIBIA (JAMAHIRIYA LIBIA ARABE POPULAR SOCIALISTA)");
		paisCombo.addItem("LIE - LIECHTENSTEIN (PRINCIPADO DE)");
		paisCombo.addItem("LTU - LITUANIA (REPUBLICA DE)");
		paisCombo.addItem("LUX - LUXEMBURGO (GRAN DUCADO DE)");
		paisCombo.addItem("MAC - MACAO");
		paisCombo.addItem("MKD - MACEDONIA (ANTIGUA REPUBLICA YUGOSLAVA DE)");
		paisCombo.addItem("MDG - MADAGASCAR (REPUBLICA DE)");
		paisCombo.addItem("MYS - MALASIA");
		paisCombo.addItem("MWI - MALAWI (REPUBLICA DE)");
		paisCombo.addItem("MDV - MALDIVAS (REPUBLICA DE)");
		paisCombo.addItem("MLI - MALI (REPUBLICA DE)");
		paisCombo.addItem("MLT - MALTA (REPUBLICA DE)");
		paisCombo.addItem("MAR - MARRUECOS (REINO DE)");
		paisCombo.addItem("MTQ - MARTINICA (DEPARTAMENTO DE) (FRANCIA)");
		paisCombo.addItem("MUS - MAURICIO (REPUBLICA DE)");
		paisCombo.addItem("MRT - MAURITANIA (REPUBLICA ISLAMICA DE)");
		paisCombo.addItem("MYT - MAYOTTE ");
		paisCombo.addItem("MDA - MOLDAVIA (REPUBLICA DE)");
		paisCombo.addItem("MCO - MONACO (PRINCIPADO DE)");
		paisCombo.addItem("MNG - MONGOLIA");
		paisCombo.addItem("MSR - MONSERRAT (ISLA)");
		paisCombo.addItem("MNE - MONTENEGRO");
		paisCombo.addItem("MOZ - MOZAMBIQUE (REPUBLICA DE)");
		paisCombo.addItem("MMR - MYANMAR (UNION DE)");
		paisCombo.addItem("NAM - NAMIBIA (REPUBLICA DE)");
		paisCombo.addItem("NRU - NAURU");
		paisCombo.addItem("NPL - NEPAL (REINO DE)");
		paisCombo.addItem("NIC - NICARAGUA (REPUBLICA DE)");
		paisCombo.addItem("NER - NIGER (REPUBLICA DE)");
		paisCombo.addItem("NGA - NIGERIA (REPUBLICA FEDERAL DE)");
		paisCombo.addItem("NIU - NIVE (ISLA)");
		paisCombo.addItem("NFK - ISLA NORFOLK");
		paisCombo.addItem("NOR - NORUEGA (REINO DE)");
		paisCombo.addItem("NCL - NUEVA CALEDONIA (TERRITORIO FRANCES DE ULTRAMAR)");
		paisCombo.addItem("NZL - NUEVA ZELANDIA");
		paisCombo.addItem("OMN - OMAN (SULTANATO DE)");
		paisCombo.addItem("PIK - PACIFICO, ISLAS DEL (ADMON. E.U.A.)");
		paisCombo.addItem("NLD - PAISES BAJOS (REINO DE LOS) (HOLANDA)");
		paisCombo.addItem("PAK - PAKISTAN (REPUBLICA ISLAMICA DE)");
		paisCombo.addItem("PLW - PALAU (REPUBLICA DE)");
		paisCombo.addItem("PSE - PALESTINA");
		paisCombo.addItem("PAN - PANAMA (REPUBLICA DE)");
		paisCombo.addItem("PNG - PAPUA NUEVA GUINEA (ESTADO INDEPENDIENTE DE)");
		paisCombo.addItem("PRY - PARAGUAY (REPUBLICA DEL)");
		paisCombo.addItem("PER - PERU (REPUBLICA DEL)");
		paisCombo.addItem("PYF - POLINESIA FRANCESA");
		paisCombo.addItem("PCN - ISLAS PITCAIRN");
		paisCombo.addItem("POL - POLONIA (REPUBLICA DE)");
		paisCombo.addItem("PRT - PORTUGAL (REPUBLICA PORTUGUESA)");
		paisCombo.addItem("PRI - PUERTO RICO (ESTADO LIBRE ASOCIADO DE LA COMUNIDAD DE)");
		paisCombo.addItem("QAT - QATAR (ESTADO DE)");
		paisCombo.addItem("GBR - REINO UNIDO DE LA GRAN BRETA\u00c3\u2018A E IRLANDA DEL NORTE");
		paisCombo.addItem("CZE - REPUBLICA CHECA");
		paisCombo.addItem("CAF - REPUBLICA CENTROAFRICANA");
		paisCombo.addItem("LAO - LAOS");
		paisCombo.addItem("DOM - REPUBLICA DOMINICANA");
		paisCombo.addItem("RWA - REPUBLICA RUANDA");
		paisCombo.addItem("REU - REUNION (DEPARTAMENTO DE LA) (FRANCIA)");
		paisCombo.addItem("ROU - RUMANIA");
		paisCombo.addItem("RUS - RUSIA (FEDERACION RUSA)");
		paisCombo.addItem("ESH - SAHARA OCCIDENTAL (REPUBLICA ARABE SAHARAVI DEMOCRATICA)");
		paisCombo.addItem("MAF - SAINT MARTIN");
		paisCombo.addItem("BLM - SAINT BARTHELEMY");
		paisCombo.addItem("WSM - SAMOA (ESTADO INDEPENDIENTE DE)");
		paisCombo.addItem("KNA - SAN CRISTOBAL Y NIEVES (FEDERACION DE) (SAN KITTS-NEVIS)");
		paisCombo.addItem("SMR - SAN MARINO (SERENISIMA REPUBLICA DE)");
		paisCombo.addItem("SPM - SAN PEDRO Y MIQUELON");
		paisCombo.addItem("VCT - SAN VICENTE Y LAS GRANADINAS");
		paisCombo.addItem("SHN - SANTA ELENA");
		paisCombo.addItem("LCA - SANTA LUCIA");
		paisCombo.addItem("STP - SANTO TOME Y PRINCIPE (REPUBLICA DEMOCRATICA DE)");
		paisCombo.addItem("SEN - SENEGAL (REPUBLICA DEL)");
		paisCombo.addItem("SRB - SERBIA");
		paisCombo.addItem("SYC - SEYCHELLES (REPUBLICA DE LAS)");
		paisCombo.addItem("SLE - SIERRA LEONA (REPUBLICA DE)");
		paisCombo.addItem("SGP - SINGAPUR (REPUBLICA DE)");
		paisCombo.addItem("MAF - SINT MAARTEN");
		paisCombo.addItem("SYR - SIRIA (REPUBLICA ARABE)");
		paisCombo.addItem("SOM - SOMALIA");
		paisCombo.addItem("LKA - SRI LANKA (REPUBLICA DEMOCRATICA SOCIALISTA DE)");
		paisCombo.addItem("ZAF - SUDAFRICA (REPUBLICA DE)");
		paisCombo.addItem("SDN - SUDAN (REPUBLICA DEL)");
		paisCombo.addItem("SWE - SUECIA (REINO DE)");
		paisCombo.addItem("CHE - SUIZA (CONFEDERACION)");
		paisCombo.addItem("SUR - SURINAME (REPUBLICA DE)");
		paisCombo.addItem("TJK - TAYIKISTAN");
		paisCombo.addItem("THA - TAILANDIA (REINO DE)");
		paisCombo.addItem("TWN - TAIWAN (REPUBLICA DE CHINA)");
		paisCombo.addItem("TZA - TANZANIA (REPUBLICA UNIDA DE)");
		paisCombo.addItem("IOT - TERRITORIOS BRITANICOS DEL OCEANO INDICO");
		paisCombo.addItem("ATF - TERRITORIOS FRANCESES DEL SUR");
		paisCombo.addItem("TLS - TIMOR ORIENTAL");
		paisCombo.addItem("TGO - TOGO (REPUBLICA TOGOLESA)");
		paisCombo.addItem("TON - TONGA (REINO DE)");
		paisCombo.addItem("TTO - TRINIDAD Y TOBAGO (REPUBLICA DE)");
		paisCombo.addItem("TUN - TUNEZ (REPUBLICA DE)");
		paisCombo.addItem("TCA - TURCAS Y CAICOS (ISLAS)");
		paisCombo.addItem("TCA - ISLAS VIRGENES BRITANICAS");
		paisCombo.addItem("TKM - TURKMENISTAN (REPUBLICA DE)");
		paisCombo.addItem("TUR - TURQUIA (REPUBLICA DE)");
		paisCombo.addItem("TUV - TUVALU (COMUNIDAD BRITANICA DE NACIONES)");
		paisCombo.addItem("UKR - UCRANIA");
		paisCombo.addItem("UGA - UGANDA (REPUBLICA DE)");
		paisCombo.addItem("URY - URUGUAY (REPUBLICA ORIENTAL DEL)");
		paisCombo.addItem("UZB - UZBEJISTAN (REPUBLICA DE)");
		paisCombo.addItem("VUT - VANUATU");
		paisCombo.addItem("VEN - VENEZUELA (REPUBLICA DE)");
		paisCombo.addItem("VNM - VIETNAM (REPUBLICA SOCIALISTA DE)");
		paisCombo.addItem("VIR - ISLAS VIRGENES DE EE. UU.");
		paisCombo.addItem("YEM - YEMEN (REPUBLICA DE)");
		paisCombo.addItem("ZMB - ZAMBIA (REPUBLICA DE)");
		paisCombo.addItem("ZWE - ZIMBABWE (REPUBLICA DE)");
	}
	
	/**
	 * Installs the property model with two columns, type and address, given 110 and 300 pixels;
	 * the first column uses a left-aligned renderer.
	 */
	private void getModeloInmueble() {
		inmuebleTable.getTable().setModel(new ModeloInmueble());
		inmuebleTable.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		inmuebleTable.getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(300);
		inmuebleTable.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
	}
	
	/**
	 * Seller and buyer tables have a single text column, one row per person, formatted by their
	 * refresh methods.
	 */
	private void getModeloEnajenante() {
		tablaEnajenante.getTable().setModel(new ModeloEnajenante());
		tablaEnajenante.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		tablaEnajenante.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
	}
	
	private void getModeloAdquiriente() {
		tablaAdquiriente.getTable().setModel(new ModeloAdquiriente());
		tablaAdquiriente.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		tablaAdquiriente.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
	}
	
	/**
	 * Redraws the property table from listaInmuebles and recomputes tableinmueble from the
	 * resulting row count.
	 */
	private void actualizaTablaInmuebles(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) inmuebleTable.getTable().getModel();
		// The table is rebuilt only while street or municipality text is on screen; otherwise its
		// rows stay as they were and only the flag is recomputed. The street is trimmed for this
		// test, the municipality is not.
		if(!calleField.getText().trim().equals("") || !municipioField.getText().equals("")){
			//Quita las filas ya mostradas antes de volver a llenar la tabla desde la lista
			if (tabla.getRowCount() > 0) {
				// Removes row 0 once per existing row, which empties the table whatever its size.
				for (int i = tabla.getRowCount(); i > 0; i--) {
					tabla.removeRow(0);
				}
			}
			for (Inmueble inmueble : listaInmuebles) {
				String tipoInmueble = inmueble.getTipoInmueble();
				// Address text is a plain concatenation with some parts unseparated. Example:
				// street "Juarez", exterior "12", empty interior, colonia "Centro", empty
				// localidad and reference, municipality "Leon", state "11", country "MEX - MEXICO"
				// gives "Juarez 12 Centro  Leon 11MEX - MEXICO".
				String direccion = inmueble.getCalle()+" "+inmueble.getNoExterior()+inmueble.getNoInterior()+" "+inmueble.getColonia()+inmueble.getLocalidad()+" "+inmueble.getReferencia()+" "+inmueble.getMunicipio()+" "+inmueble.getEntidadFederativa()+inmueble.getPais();
				Object[] elemento = { tipoInmueble, direccion };
				tabla.addRow(elemento);
			}
		}
		// Even an unrebuilt table counts: any remaining row sets the flag, which tells siguiente
		// that a property already exists.
		if(tabla.getRowCount() > 0){
			tableinmueble = true;
		}else{
			tableinmueble = false;
		}
	}
	
	/**
	 * Rebuilds the seller table from listaEnajenates after one seller was appended. It removes
	 * listaEnajenates.size() - 1 leading rows, which equals the row count at that moment, then
	 * re-adds every seller: with two sellers in the list and one row shown, one row is removed and
	 * two are added.
	 */
	private void actualizaTablaEnajenante(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) tablaEnajenante.getTable().getModel();
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaEnajenates.size() - 1; i++) {
				tabla.removeRow(0);
			}
		}
		for (PersonaNotario enajenante : listaEnajenates) {
			// Row text is RFC, name, first surname and share, e.g. RFC "AAAA010101AAA", name
			// "Ana", surname "Ruiz", share "50" gives "AAAA010101AAA - Ana Ruiz - 50 %".
			String enaje = enajenante.getRfc()+" - "+enajenante.getNombre()+" "+enajenante.getApellidoPaterno()+" - "+enajenante.getPorcentaje()+" %";
			Object[] elemento = { enaje };
			tabla.addRow(elemento);
		}
	}
	
	/**
	 * Same rebuild as the seller table, applied to listaAdquiriente and the buyer table, and meant
	 * for the call right after one buyer was appended.
	 */
	private void actualizaTablaAdquiriente(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) tablaAdquiriente.getTable().getModel();
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaAdquiriente.size() - 1; i++) {
				tabla.removeRow(0);
			}
		}
		for (PersonaNotario adquiriente : listaAdquiriente) {
			String enaje = adquiriente.getRfc()+" - "+adquiriente.getNombre()+" "+adquiriente.getApellidoPaterno()+" - "+adquiriente.getPorcentaje()+" %";
			Object[] elemento = { enaje };
			tabla.addRow(elemento);
		}
	}
	
	/**
	 * Empties the property table and listaInmuebles; it removes as many leading rows as the list
	 * holds, relying on both having the same length, and then clears the list. tableinmueble keeps
	 * its old value until the next refresh.
	 */
	private void clearTablaInmuebles(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) inmuebleTable.getTable().getModel();
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaInmuebles.size(); i++) {
				tabla.removeRow(0);
			}
		}
		listaInmuebles.clear();
	}
	
	/**
	 * Seller counterpart: removes one row per list element, then empties the list. showScreen2
	 * calls it whenever the seller checkbox is unticked.
	 */
	private void clearTablaEnajenante(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) tablaEnajenante.getTable().getModel();
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaEnajenates.size(); i++) {
				tabla.removeRow(0);
			}
		}
		listaEnajenates.clear();
	}
	
	/**
	 * Buyer counterpart, called by showScreen2 when the buyer checkbox is unticked and by clear.
	 */
	private void clearTablaAdquiriente(){
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) tablaAdquiriente.getTable().getModel();
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaAdquiriente.size(); i++) {
				tabla.removeRow(0);
			}
		}
		listaAdquiriente.clear();
	}
	
	/**
	 * Checks a property and marks the failing widgets. Type, street, municipality, state, country
	 * and postal code are required; street, municipality and postal code are also pattern-checked.
	 * Messages are joined with newlines, the first one having none in front.
	 */
	private String validaInmueble(Inmueble inmueble){
		String errores = "";
		// The type is stored as an empty string when the prompt is selected, so emptiness is the
		// whole required check.
		if(inmueble.getTipoInmueble().isEmpty()){
			errores = "Tipo de Inmueble es requerido";
			tipoInmuebleCombo.setShowRequiredError(true);
		}
		if(inmueble.getCalle().isEmpty()){
			errores += "\n"+"Calle es requerido";
			calleField.setRequiredField(true);
			calleField.requestFocus();
		}else{
			// A valid street still sets the required flag and focus, just like an invalid one.
			if(!validaCarater(inmueble.getCalle(), "calle").equals("")){
				errores += "\n"+"Calle no valida";
			}
			calleField.setRequiredField(true);
			calleField.requestFocus();
		}
		if(inmueble.getMunicipio().isEmpty()){
			errores += "\n"+"Municipio es requerido";
			municipioField.setRequiredField(true);
			municipioField.requestFocus();
		}else if(!validaCarater(inmueble.getMunicipio(), "municipio").equals("")){
			errores += "\n"+"Municipio no valido";
			calleField.setRequiredField(true);
			calleField.requestFocus();
		}
		// State and country come from combos, so only the required case exists; a selected state
		// always maps to a non-empty code.
		if(inmueble.getEntidadFederativa().isEmpty()){
			errores += "\n"+"Entidad Federativa es requerido";
			entidadFederativaCombo2.setShowRequiredError(true);
		}
		if(inmueble.getPais().isEmpty()){
			errores += "\n"+"Pais es requerido";
			paisCombo.setShowRequiredError(true);
			calleField.requestFocus();
		}
		// Postal code is checked in three steps: empty, fewer than five characters, then the digit
		// pattern. Example: "4410" stops at the length check, "44100" passes all three.
		if(inmueble.getCodigoPostal().isEmpty()){
			errores += "\n"+"El código Postal es requerido";
			codigoPostalField.setRequiredField(true);
			codigoPostalField.requestFocus();
		}else if(inmueble.getCodigoPostal().length() < 5){
			errores += "\n"+"El Código Postal debe contener 5 dígitos";
			codigoPostalField.setRequiredField(true);
			codigoPostalField.requestFocus();
		}else if(!validaCarater(inmueble.getCodigoPostal(), "numero").equals("")){
			errores += "\n"+"Código Postal no valido";
			calleField.setRequiredField(true);
			calleField.requestFocus();
		}
		// Several branches request focus; the last request in the method is for the add button.
		agregarInmueble.requestFocus();
		return errores;
	}
	
	/**
	 * Requires all five operation values. The instrument number and date are format-checked, and
	 * the amounts must be numbers.
	 */
	private String validaOperacion(Operacion operacion){
		String errores = "";
		// Every message here starts with a newline, so the combined text from siguiente reads as
		// one message per line after the first empty one.
		if(operacion.getNumeroInstrumentoNotarial().isEmpty()){
			errores += "\n"+"Número de Instrumento Notarial es requerido";
			numInstrumentoNotarialField.setRequiredField(true);
			numInstrumentoNotarialField.requestFocus();
		}else if(!validaCarater(operacion.getNumeroInstrumentoNotarial(), "Numero").equals("")){
			errores += "\n"+"Número de Instrumento Notarial no valido";
			calleField.setRequiredField(true);
			calleField.requestFocus();
		}
		if(operacion.getFechaFirma().isEmpty()){
			errores += "\n"+"Fecha de Firma del Instrumento Notarial es requerido";
			fechaInstNotarialField.setRequiredField(true);
			fechaInstNotarialField.requestFocus();
		}else if(!validaCarater(operacion.getFechaFirma(), "Fecha").equals("")){
			errores += "\n"+"Fecha de Firma del Instrumento Notarial no valido";
		}
		// Amounts are tested with esNumerico, not the decimal pattern of the field, so any text
		// Double.parseDouble accepts passes; getNotariosPublicos then parses the same text.
		if(operacion.getMonto().isEmpty()){
			errores += "\n"+"Monto de la contraprestación o valor de la operación es requerido";
			montoOperacion.setRequiredField(true);
			montoOperacion.requestFocus();
		}else if(!esNumerico(operacion.getMonto())){
			errores += "\n"+"Monto de la contraprestación o valor de la operación no valido";
			montoOperacion.requestFocus();
		}
		if(operacion.getSubtotal().isEmpty()){
			errores += "\n"+"Subtotal de la contraprestación o valor de la operación es requerido";
			subtotal.setRequiredField(true);
			subtotal.requestFocus();
		}else if(!esNumerico(operacion.getSubtotal())){
			errores += "\n"+"Subtotal de la contraprestación o valor de la operación no valido";
			subtotal.requestFocus();
		}
		if(operacion.getIva().isEmpty()){
			errores += "\n"+"IVA de la contraprestación o valor de la operación es requerido";
			iva.setRequiredField(true);
			iva.requestFocus();
		}else if(!esNumerico(operacion.getIva())){
			errores += "\n"+"IVA de la contraprestación o valor de la operación no valido";
			iva.requestFocus();
		}
		// Focus requests end on the next button, the last one made in this method.
		siguiente.requestFocus();
		return errores;
	}
	
	/**
	 * Checks the notary's CURP pattern, a digit-only office number and a chosen state; the plaza
	 * is optional and not checked.
	 */
	private String validaNotario(Notario notario){
		String errores = "";
		if(notario.getCurp().isEmpty()){
			errores += "\n"+"CURP es requerido";
			curpNotario.setRequiredField(true);
			curpNotario.requestFocus();
		}else if(!validaCarater(notario.getCurp(), "curp").equals("")){
			errores += "\n"+"CURP no valida";
		}
		if(notario.getNumeroNotaria().isEmpty()){
			errores += "\n"+"Numero de Notarial es requerido";
			numNotariaField.setRequiredField(true);
			numNotariaField.requestFocus();
		}else if(!validaCarater(notario.getNumeroNotaria(), "numero").equals("")){
			errores += "\n"+"Numero de Notarial no valido";
			numNotariaField.setRequiredField(true);
			numNotariaField.requestFocus();
		}
		// Only emptiness is tested, because the state is stored as the combo text and the prompt
		// gives an empty string.
		if(notario.getEntidadFederativa().isEmpty()){
			errores += "\n"+"Entidad federativa es requerido";
			entidadFederativaCombo.setShowRequiredError(true);
		}
		siguiente.requestFocus();
		return errores;
	}
	
	/**
	 * Checks that nombre, RFC and percentage are present and that the percentage is a number; the
	 * messages are concatenated with no separator.
	 */
	private String validaEnajenante(PersonaNotario enajenante){
		String errores = "";
		// Unlike the property and operation checks, no newline is added between messages, so two
		// failures read as one run-on string; callers only test it for emptiness.
		if(enajenante.getNombre().isEmpty()){
			errores += "Nombre es requerido";
			nombreEnajenanteField.setRequiredField(true);
			nombreEnajenanteField.requestFocus();
		}
		if(enajenante.getRfc().isEmpty()){
			errores += "RFC es requerido";
			rfcEnajenanteField.setRequiredField(true);
			rfcEnajenanteField.requestFocus();
		}
		// The percentage must be present and parseable; getNotariosPublicos relies on this when it
		// parses each stored share with Double.parseDouble.
		if(enajenante.getPorcentaje().isEmpty()){
			errores += "Porcentaje es requerido";
			porcentajeCopSCField.setRequiredField(true);
			porcentajeCopSCField.requestFocus();
		}else if(!esNumerico(enajenante.getPorcentaje())){
			errores += "Porcentaje no valido";
			porcentajeCopSCField.requestFocus();
		}
		agregarEnajenante.requestFocus();
		return errores;
	}
	
	/**
	 * True when Double.parseDouble accepts the text. That includes forms such as "-5", "1e3",
	 * "NaN" and "Infinity", and text with surrounding spaces; "12,5" and "" return false.
	 */
	private boolean esNumerico(String valor){
		try{
			Double.parseDouble(valor);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	
	/**
	 * Buyer counterpart of the seller check: name, RFC and a parseable percentage are required,
	 * with messages concatenated without separators.
	 */
	private String validaAdquiriente(PersonaNotario adquiriente){
		String errores = "";
		if(adquiriente.getNombre().isEmpty()){
			errores += "Nombre es requerido";
			nombreAdquirienteField.setRequiredField(true);
			nombreAdquirienteField.requestFocus();
		}
		if(adquiriente.getRfc().isEmpty()){
			errores += "RFC es requerido";
			rfcAdquirienteField.setRequiredField(true);
			rfcAdquirienteField.requestFocus();
		}
		if(adquiriente.getPorcentaje().isEmpty()){
			errores += "Porcentaje es requerido";
			porcentajeAdquirienteCopSCField.setRequiredField(true);
			porcentajeAdquirienteCopSCField.requestFocus();
		}else if(!esNumerico(adquiriente.getPorcentaje())){
			errores += "Porcentaje no valido";
			porcentajeAdquirienteCopSCField.requestFocus();
		}
		agregarAdquiriente.requestFocus();
		return errores;
	}
	
	/**
	 * Returns an empty string when the text passes, otherwise one "error" per failed pattern;
	 * callers only compare the result with "". The general character pattern always runs, and dato
	 * selects at most one extra pattern.
	 */
	private String validaCarater(String cadena, String dato){
		String errores = "";
		// The general pattern must match the whole text, so one character outside the allowed set
		// fails; an empty string also fails, since at least one character is required.
		Pattern pattern = Pattern.compile("[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+");
		Matcher matcher = pattern.matcher(cadena);
		if (!matcher.matches()) {
			errores = "error";
		}
		// Example: "12a" with "numero" passes the general pattern but fails the digit one, giving
		// "error"; "12345" gives "".
		if(dato.equals("numero")){
			Pattern pattern1 = Pattern.compile("^([0-9])\\d{0,9}$");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores += "error";
			}
		}
		// The date check is selected only by "Fecha" with a capital F, the value validaOperacion
		// passes.
		if(dato.equals("Fecha")){
			Pattern pattern1 = Pattern.compile("[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores += "error";
			}
		}
		// The CURP check is selected by lowercase "curp".
		if(dato.equals("curp")){
			Pattern pattern1 = Pattern.compile("[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores += "error";
			}
		}
		return errores;
	}
	
	/**
	 * Resets every input to its empty or prompt state, unticks both checkboxes and empties the
	 * three lists and tables; the screen currently shown is not rebuilt.
	 */
	public void clear(){
		tipoInmuebleCombo.setSelectedIndex(0);
		calleField.setText("");
		noExteriorField.setText("");
		noInteriorField.setText("");
		coloniaField.setText("");
		localidadField.setText("");
		referenciaField.setText("");
		municipioField.setText("");
		entidadFederativaCombo2.setSelectedIndex(0);
		codigoPostalField.setText("");
		paisCombo.setSelectedIndex(0);
		// clearTablaInmuebles empties the list as well as the table, so a later
		// getNotariosPublicos call would produce no property entries.
		clearTablaInmuebles();
		numInstrumentoNotarialField.setText("");
		fechaInstNotarialField.setText("");
		montoOperacion.setText("");
		subtotal.setText("");
		iva.setText("");
		curpNotario.setText("");
		numNotariaField.setText("");
		adscripcionField.setText("");
		entidadFederativaCombo.setSelectedIndex(0);
		coproSocConyugalField.setSelected(false);
		nombreEnajenanteField.setText("");
		apellidoPaternoEnajenanteField.setText("");
		apellidoMaternoEnajenanteField.setText("");
		rfcEnajenanteField.setText("");
		curpEnajenanteField.setText("");
		porcentajeCopSCField.setText("");
		clearTablaEnajenante();
		coproSocConyugalAdquirienteField.setSelected(false);
		nombreAdquirienteField.setText("");
		apellidoPaternoAdquirienteField.setText("");
		apellidoMaternoAdquirienteField.setText("");
		rfcAdquirienteField.setText("");	
		curpAdquirienteField.setText("");
		porcentajeAdquirienteCopSCField.setText("");
		clearTablaAdquiriente();
	}
	
	/**
	 * Maps a state name to its two-digit code by exact, case-sensitive comparison, following the
	 * order of the state combos: "AGUASCALIENTES" gives "01", "JALISCO" "14", "ZACATECAS" "32".
	 * Any other text, including the prompt, gives "".
	 */
	private String getCodigoEntidadFederativa(String entidadFederativa){
		String codigo = "";
		if(entidadFederativa.equals("AGUASCALIENTES")){
			codigo = "01";
		}
		if(entidadFederativa.equals("BAJA CALIFORNIA NORTE")){
			codigo = "02";
		}
		if(entidadFederativa.equals("BAJA CALIFORNIA SUR")){
			codigo = "03";
		}
		if(entidadFederativa.equals("CAMPECHE")){
			codigo = "04";
		}
		if(entidadFederativa.equals("COAHUILA")){
			codigo = "05";
		}
		if(entidadFederativa.equals("COLIMA")){
			codigo = "06";
		}
		if(entidadFederativa.equals("CHIAPAS")){
			codigo = "07";
		}
		if(entidadFederativa.equals("CHIHUAHUA")){
			codigo = "08";
		}
		if(entidadFederativa.equals("DISTRITO FEDERAL")){
			codigo = "09";
		}
		if(entidadFederativa.equals("DURANGO")){
			codigo = "10";
		}
		if(entidadFederativa.equals("GUANAJUATO")){
			codigo = "11";
		}
		if(entidadFederativa.equals("GUERRERO")){
			codigo = "12";
		}
		if(entidadFederativa.equals("HIDALGO")){
			codigo = "13";
		}
		if(entidadFederativa.equals("JALISCO")){
			codigo = "14";
		}
		if(entidadFederativa.equals("MEXICO")){
			codigo = "15";
		}
		if(entidadFederativa.equals("MICHOACAN")){
			codigo = "16";
		}
		if(entidadFederativa.equals("MORELOS")){
			codigo = "17";
		}
		if(entidadFederativa.equals("NAYARIT")){
			codigo = "18";
		}
		if(entidadFederativa.equals("NUEVO LEON")){
			codigo = "19";
		}
		if(entidadFederativa.equals("OAXACA")){
			codigo = "20";
		}
		if(entidadFederativa.equals("PUEBLA")){
			codigo = "21";
		}
		if(entidadFederativa.equals("QUERETARO")){
			codigo = "22";
		}
		if(entidadFederativa.equals("QUINTANA ROO")){
			codigo = "23";
		}
		if(entidadFederativa.equals("SAN LUIS POTOSI")){
			codigo = "24";
		}
		if(entidadFederativa.equals("SINALOA")){
			codigo = "25";
		}
		if(entidadFederativa.equals("SONORA")){
			codigo = "26";
		}
		if(entidadFederativa.equals("TABASCO")){
			codigo = "27";
		}
		if(entidadFederativa.equals("TAMAULIPAS")){
			codigo = "28";
		}
		if(entidadFederativa.equals("TLAXCALA")){
			codigo = "29";
		}
		if(entidadFederativa.equals("VERACRUZ")){
			codigo = "30";
		}
		if(entidadFederativa.equals("YUCATAN")){
			codigo = "31";
		}
		if(entidadFederativa.equals("ZACATECAS")){
			codigo = "32";
		}
		return codigo;
	}
	
	/**
	 * Maps the property type to codes 01 to 05 by exact comparison with the bundle texts; if no
	 * text is equal the result is "". Each test runs even after a match, so with duplicate texts
	 * the last match wins.
	 */
	private String getTipoInmuebleCatalogo(String inmueble){
		String tipoInmueble = "";
		if(inmueble.equals(NOTARIOS_PUBLICOS_TERRENO)){
			tipoInmueble = "01";
		}
		
		if(inmueble.equals(NOTARIOS_PUBLICOS_TERRENO_USO_COMERCIAL)){
			tipoInmueble = "02";
		}
		
		if(inmueble.equals(NOTARIOS_PUBLICOS_CONSTRUCCION_HABITACIONAL)){
			tipoInmueble = "03";
		}
		
		if(inmueble.equals(NOTARIOS_PUBLICOS_CONSTRUCCION_COMERCIAL)){
			tipoInmueble = "04";
		}
		
		if(inmueble.equals(NOTARIOS_PUBLICOS_USO_MIXTO)){
			tipoInmueble = "05";
		}	
		return tipoInmueble;
	}
	
	/**
	 * Builds the complement from the stored lists and the current field values; it validates
	 * nothing itself, so the checks run by siguiente and the add buttons are what make the parsing
	 * below succeed.
	 */
	public NotariosPublicos getNotariosPublicos(){
		NotariosPublicos notariosPublicos = new NotariosPublicos();
		List<DescInmueble> listaDesInmueble = new ArrayList<DescInmueble>();
		// Only properties in listaInmuebles are included; a property typed on screen but never
		// added or accepted by siguiente is ignored.
		for (Inmueble inmueble : listaInmuebles) {
			//Tipo de Inmueble (Catalogo)
			DescInmueble descInmueble = new DescInmueble();
			// The stored type text becomes its catalog code here, while the state was already
			// converted to a code when the property was created.
			descInmueble.setTipoInmueble(getTipoInmuebleCatalogo(inmueble.getTipoInmueble()));
			//Calle
			descInmueble.setCalle(inmueble.getCalle());
			//No Exterior (Opcional)
			if(!inmueble.getNoExterior().isEmpty()){
				descInmueble.setNoExterior(inmueble.getNoExterior());
			}
			//No Interior (Opcional)
			if(!inmueble.getNoInterior().isEmpty()){
				descInmueble.setNoInterior(inmueble.getNoInterior());
			}
			//Colonia (Opcional)
			if(!inmueble.getColonia().isEmpty()){
				descInmueble.setColonia(inmueble.getColonia());
			}
			//Localidad (Opcional)
			if(!inmueble.getLocalidad().isEmpty()){
				descInmueble.setLocalidad(inmueble.getLocalidad());
			}
			//Referencia (Opcional)
			if(!inmueble.getReferencia().isEmpty()){
				descInmueble.setReferencia(inmueble.getReferencia());
			}
			//Municipio
			descInmueble.setMunicipio(inmueble.getMunicipio());
			//Estado
			descInmueble.setEstado(inmueble.getEntidadFederativa());
			//Pais (Catalogo)
			String pais = inmueble.getPais();
			// Keeps the three-letter country code; this requires at least three characters, which
			// holds for every country item but not for an empty string, which validaInmueble
			// rejects before a property is stored.
			descInmueble.setPais(pais.substring(0, 3));
			//Codigo Postal
			descInmueble.setCodigoPostal(inmueble.getCodigoPostal());
			listaDesInmueble.add(descInmueble);
		}
		DescInmuebles descInmuebles = new DescInmuebles();
		descInmuebles.setListaDescInmueble(listaDesInmueble);
		//datosOperacion
		DatosOperacion datosOperacion = new DatosOperacion();
		// Instrument number and date are copied as typed, trimmed, without conversion.
		datosOperacion.setNumInstrumentoNotarial(numInstrumentoNotarialField.getText().trim());
		datosOperacion.setFechaInstNotarial(fechaInstNotarialField.getText().trim());
		// The amount fields must hold parseable numbers when this runs. validaOperacion checks
		// that they are present and numeric; empty or non-numeric text makes Double.parseDouble
		// throw NumberFormatException.
		datosOperacion.setMontoOperacion(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(Double.parseDouble(montoOperacion.getText().trim())));
		datosOperacion.setSubtotal(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(Double.parseDouble(subtotal.getText().trim())));
		datosOperacion.setIva(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(Double.parseDouble(iva.getText().trim())));
		//Datos Notario
		DatosNotario datosNotario = new DatosNotario();
		datosNotario.setCurp(curpNotario.getText().trim());
		datosNotario.setNumNotaria(numNotariaField.getText().trim());
		// The notary's state is converted from combo text to a code only here; with the prompt
		// selected the code is "".
		datosNotario.setEntidadFederativa(getCodigoEntidadFederativa((String) entidadFederativaCombo.getSelectedItem()));
		// The emptiness test uses the untrimmed text, so a field holding only spaces sets an empty
		// trimmed value.
		if(!adscripcionField.getText().isEmpty()){
			datosNotario.setAdscripcion(adscripcionField.getText().trim());	
		}
		// Shares are always written with two decimals, rounding half-even by DecimalFormat's
		// default: "50" gives "50.00", "12.5" gives "12.50", "33.333" gives "33.33".
		DecimalFormat formato2Decimales = new DecimalFormat("########0.00");
		// Datos Enajenante o Enajenantes
		DatosEnajenante datosEnajenante = new DatosEnajenante();
		// Ticked checkbox: the sellers come from the list, each share parsed and formatted;
		// unticked: one seller is read from the fields. The flag is written as SI or NO in both
		// cases.
		if (coproSocConyugalField.isSelected()) {
			datosEnajenante.setCoproSocConyugalE(SI);
			List<DatosEnajenanteCopSC> listaDatosEnajenanteCopSC = new ArrayList<DatosEnajenanteCopSC>();
			for (PersonaNotario enajenante : listaEnajenates) {
				DatosEnajenanteCopSC datosEnajenanteCopSC = new DatosEnajenanteCopSC();
				datosEnajenanteCopSC.setNombre(enajenante.getNombre());
				if (!(enajenante.getApellidoPaterno().isEmpty())) {
					datosEnajenanteCopSC.setApellidoPaterno(enajenante.getApellidoPaterno());
				}
				if (!(enajenante.getApellidoMaterno().isEmpty())) {
					datosEnajenanteCopSC.setApellidoMaterno(enajenante.getApellidoMaterno());
				}
				datosEnajenanteCopSC.setRfc(enajenante.getRfc());
				if (!(enajenante.getCurp().isEmpty())) {
					datosEnajenanteCopSC.setCurp(enajenante.getCurp());
				}
				// Safe to parse because every list entry passed esNumerico in validaEnajenante
				// before it was added.
				datosEnajenanteCopSC.setPorcentaje(formato2Decimales.format(Double.parseDouble(enajenante.getPorcentaje())));
				listaDatosEnajenanteCopSC.add(datosEnajenanteCopSC);
			}
			DatosEnajenantesCopSC datosEnajenantesCopSC = new DatosEnajenantesCopSC();
			// An empty list yields no seller group at all, and the co-ownership flag is SI
			// regardless.
			if(!listaEnajenates.isEmpty()){
				datosEnajenantesCopSC.setListaDatosEnajenanteCopSC(listaDatosEnajenanteCopSC);
				datosEnajenante.setDatosEnajenantesCopSC(datosEnajenantesCopSC);
			}else{
				datosEnajenante.setDatosEnajenantesCopSC(null);
			}
		} else {
			// Single seller from the fields; the second surname is set only when present, and its
			// emptiness test uses the untrimmed text.
			datosEnajenante.setCoproSocConyugalE(NO);
			DatosUnEnajenante datosUnEnajenante = new DatosUnEnajenante();
			datosUnEnajenante.setNombre(nombreEnajenanteField.getText().trim());
			datosUnEnajenante.setApellidoPaterno(apellidoPaternoEnajenanteField.getText().trim());
			if (!(apellidoMaternoEnajenanteField.getText().isEmpty())) {
				datosUnEnajenante.setApellidoMaterno(apellidoMaternoEnajenanteField.getText().trim());
			}
			datosUnEnajenante.setRfc(rfcEnajenanteField.getText().trim());
			datosUnEnajenante.setCurp(curpEnajenanteField.getText().trim());
			// The single seller is attached only when name, first surname, RFC and CURP are all
			// present; otherwise the group is null and only the NO flag remains.
			if(!datosUnEnajenante.getNombre().equals("") && !datosUnEnajenante.getApellidoPaterno().equals("") && !datosUnEnajenante.getRfc().equals("") && !datosUnEnajenante.getCurp().equals("")) {
				datosEnajenante.setDatosUnEnajenante(datosUnEnajenante);
			}else{
				datosEnajenante.setDatosUnEnajenante(null);
			}
			
		}
		//Datos Adquiriente o Adquirientes
		DatosAdquiriente datosAdquiriente = new DatosAdquiriente();
		// Buyer side mirrors the seller side: list mode when ticked, single person from the fields
		// otherwise.
		if (coproSocConyugalAdquirienteField.isSelected()) {
			datosAdquiriente.setCoproSocConyugalE(SI);
			List<DatosAdquirienteCopSC> listaDatosAdquirienteCopSC = new ArrayList<DatosAdquirienteCopSC>();
			for (PersonaNotario adquiriente : listaAdquiriente) {
				DatosAdquirienteCopSC datosAdquirienteCopSC = new DatosAdquirienteCopSC();
				datosAdquirienteCopSC.setNombre(adquiriente.getNombre());
				if (!(adquiriente.getApellidoPaterno().isEmpty())) {
					datosAdquirienteCopSC.setApellidoPaterno(adquiriente.getApellidoPaterno());
				}
				if (!(adquiriente.getApellidoMaterno().isEmpty())) {
					datosAdquirienteCopSC.setApellidoMaterno(adquiriente.getApellidoMaterno());
				}
				datosAdquirienteCopSC.setRfc(adquiriente.getRfc());
				if (!(adquiriente.getCurp().isEmpty())) {
					datosAdquirienteCopSC.setCurp(adquiriente.getCurp());
				}
				// Buyer shares were checked with esNumerico in validaAdquiriente, so this parse
				// cannot fail for listed buyers.
				datosAdquirienteCopSC.setPorcentaje(formato2Decimales.format(Double.parseDouble(adquiriente.getPorcentaje())));
				listaDatosAdquirienteCopSC.add(datosAdquirienteCopSC);
			}
			DatosAdquirientesCopSC datosAdquirientesCopSC = new DatosAdquirientesCopSC();
			if(!listaAdquiriente.isEmpty()){
				datosAdquirientesCopSC.setListaDatosAdquirienteCopSC(listaDatosAdquirienteCopSC);
				datosAdquiriente.setDatosAdquirientesCopSC(datosAdquirientesCopSC);
			}else{
				datosAdquiriente.setDatosAdquirientesCopSC(null);
			}
		} else {
			// Single buyer: surnames and CURP are set only when present after trimming, unlike the
			// seller, whose CURP is always set.
			datosAdquiriente.setCoproSocConyugalE(NO);
			DatosUnAdquiriente datosUnAdquiriente = new DatosUnAdquiriente();
			datosUnAdquiriente.setNombre(nombreAdquirienteField.getText().trim());
			if (!(apellidoPaternoAdquirienteField.getText().trim().isEmpty())) {
				datosUnAdquiriente.setApellidoPaterno(apellidoPaternoAdquirienteField.getText().trim());
			}
			if (!(apellidoMaternoAdquirienteField.getText().trim().isEmpty())) {
				datosUnAdquiriente.setApellidoMaterno(apellidoMaternoAdquirienteField.getText().trim());
			}
			datosUnAdquiriente.setRfc(rfcAdquirienteField.getText().trim());
			if (!(curpAdquirienteField.getText().trim().isEmpty())) {
				datosUnAdquiriente.setCurp(curpAdquirienteField.getText().trim());
			}
			// The single buyer needs only name and RFC; without either the group is null.
			if(!datosUnAdquiriente.getNombre().equals("") && !datosUnAdquiriente.getRfc().equals("")) {
				datosAdquiriente.setDatosUnAdquiriente(datosUnAdquiriente);
			}else{
				datosAdquiriente.setDatosUnAdquiriente(null);
			}
			
		}
		// The complement version is fixed at "1.0" for every object built here.
		notariosPublicos.setVersion("1.0");
		notariosPublicos.setDescInmuebles(descInmuebles);
		notariosPublicos.setDatosOperacion(datosOperacion);
		notariosPublicos.setDatosNotario(datosNotario);
		notariosPublicos.setDatosEnajenante(datosEnajenante);
		notariosPublicos.setDatosAdquiriente(datosAdquiriente);
		return notariosPublicos;
	}

	/**
	 * The setters below only replace the field reference; the new component is not placed in a
	 * layout and gets none of the listeners or validation set up during construction.
	 */
	public BIComboBoxRound getTipoInmuebleCombo() {
		return tipoInmuebleCombo;
	}

	public void setTipoInmuebleCombo(BIComboBoxRound tipoInmuebleCombo) {
		this.tipoInmuebleCombo = tipoInmuebleCombo;
	}

	public BITextFieldBackground getCalleField() {
		return calleField;
	}

	public void setCalleField(BITextFieldBackground calleField) {
		this.calleField = calleField;
	}

	public BITextFieldBackground getNoExteriorField() {
		return noExteriorField;
	}

	public void setNoExteriorField(BITextFieldBackground noExteriorField) {
		this.noExteriorField = noExteriorField;
	}

	public BITextFieldBackground getNoInteriorField() {
		return noInteriorField;
	}

	public void setNoInteriorField(BITextFieldBackground noInteriorField) {
		this.noInteriorField = noInteriorField;
	}

	public BITextFieldBackground getColoniaField() {
		return coloniaField;
	}

	public void setColoniaField(BITextFieldBackground coloniaField) {
		this.coloniaField = coloniaField;
	}

	public BITextFieldBackground getLocalidadField() {
		return localidadField;
	}

	public void setLocalidadField(BITextFieldBackground localidadField) {
		this.localidadField = localidadField;
	}

	public BITextFieldBackground getReferenciaField() {
		return referenciaField;
	}

	public void setReferenciaField(BITextFieldBackground referenciaField) {
		this.referenciaField = referenciaField;
	}

	public BITextFieldBackground getMunicipioField() {
		return municipioField;
	}

	public void setMunicipioField(BITextFieldBackground municipioField) {
		this.municipioField = municipioField;
	}

	/**
	 * Returns the country text field that is not shown on either screen; the property's country is
	 * taken from paisCombo.
	 */
	public BITextFieldBackground getPaisField() {
		return paisField;
	}

	public void setPaisField(BITextFieldBackground paisField) {
		this.paisField = paisField;
	}

	public BITextFieldBackground getCodigoPostalField() {
		return codigoPostalField;
	}

	public void setCodigoPostalField(BITextFieldBackground codigoPostalField) {
		this.codigoPostalField = codigoPostalField;
	}

	public BITextFieldBackground getNumInstrumentoNotarialField() {
		return numInstrumentoNotarialField;
	}

	public void setNumInstrumentoNotarialField(BITextFieldBackground numInstrumentoNotarialField) {
		this.numInstrumentoNotarialField = numInstrumentoNotarialField;
	}

	public BITextFieldBackground getFechaInstNotarialField() {
		return fechaInstNotarialField;
	}

	public void setFechaInstNotarialField(BITextFieldBackground fechaInstNotarialField) {
		this.fechaInstNotarialField = fechaInstNotarialField;
	}

	public BITextFieldBackground getMontoOperacion() {
		return montoOperacion;
	}

	public void setMontoOperacion(BITextFieldBackground montoOperacion) {
		this.montoOperacion = montoOperacion;
	}

	public BITextFieldBackground getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(BITextFieldBackground subtotal) {
		this.subtotal = subtotal;
	}

	public BITextFieldBackground getIva() {
		return iva;
	}

	public void setIva(BITextFieldBackground iva) {
		this.iva = iva;
	}

	public BIComboBoxRound getEntidadFederativaCombo() {
		return entidadFederativaCombo;
	}

	public void setEntidadFederativaCombo(BIComboBoxRound entidadFederativaCombo) {
		this.entidadFederativaCombo = entidadFederativaCombo;
	}

	public BITextFieldBackground getCurpNotario() {
		return curpNotario;
	}

	public void setCurpNotario(BITextFieldBackground curpNotario) {
		this.curpNotario = curpNotario;
	}

	public BITextFieldBackground getNumNotariaField() {
		return numNotariaField;
	}

	public void setNumNotariaField(BITextFieldBackground numNotariaField) {
		this.numNotariaField = numNotariaField;
	}

	public BITextFieldBackground getAdscripcionField() {
		return adscripcionField;
	}

	public void setAdscripcionField(BITextFieldBackground adscripcionField) {
		this.adscripcionField = adscripcionField;
	}

	public BITextFieldBackground getNombreEnajenanteField() {
		return nombreEnajenanteField;
	}

	public void setNombreEnajenanteField(BITextFieldBackground nombreEnajenanteField) {
		this.nombreEnajenanteField = nombreEnajenanteField;
	}

	public BITextFieldBackground getApellidoPaternoEnajenanteField() {
		return apellidoPaternoEnajenanteField;
	}

	public void setApellidoPaternoEnajenanteField(BITextFieldBackground apellidoPaternoEnajenanteField) {
		this.apellidoPaternoEnajenanteField = apellidoPaternoEnajenanteField;
	}

	public BITextFieldBackground getApellidoMaternoEnajenanteField() {
		return apellidoMaternoEnajenanteField;
	}

	public void setApellidoMaternoEnajenanteField(BITextFieldBackground apellidoMaternoEnajenanteField) {
		this.apellidoMaternoEnajenanteField = apellidoMaternoEnajenanteField;
	}

	public BITextFieldBackground getRfcEnajenanteField() {
		return rfcEnajenanteField;
	}

	public void setRfcEnajenanteField(BITextFieldBackground rfcEnajenanteField) {
		this.rfcEnajenanteField = rfcEnajenanteField;
	}

	public BITextFieldBackground getCurpEnajenanteField() {
		return curpEnajenanteField;
	}

	public void setCurpEnajenanteField(BITextFieldBackground curpEnajenanteField) {
		this.curpEnajenanteField = curpEnajenanteField;
	}

	/**
	 * getNotariosPublicos reads this checkbox's state to choose between list mode and
	 * single-seller mode.
	 */
	public BICheckBox getCoproSocConyugalField() {
		return coproSocConyugalField;
	}

	public void setCoproSocConyugalField(BICheckBox coproSocConyugalField) {
		this.coproSocConyugalField = coproSocConyugalField;
	}

	public BICheckBox getCoproSocConyugalAdquirienteField() {
		return coproSocConyugalAdquirienteField;
	}

	public void setCoproSocConyugalAdquirienteField(BICheckBox coproSocConyugalAdquirienteField) {
		this.coproSocConyugalAdquirienteField = coproSocConyugalAdquirienteField;
	}

	/**
	 * Replaces the shared instance returned by getNotarioPublicoFormInstance; passing null makes
	 * the next call build a new panel.
	 */
	public static void setNotarioPublicoFormInstance(NotarioPublicoForm notarioPublicoFormInstance) {
		NotarioPublicoForm.notarioPublicoFormInstance = notarioPublicoFormInstance;
	}

	/**
	 * This class attaches no listener to finalizar; its behaviour comes from whoever obtains the
	 * button through this getter.
	 */
	public BIButton getFinalizar() {
		return finalizar;
	}

	public void setFinalizar(BIButton finalizar) {
		this.finalizar = finalizar;
	}
}
