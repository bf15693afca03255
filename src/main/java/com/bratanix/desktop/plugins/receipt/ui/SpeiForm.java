/*
 * Collects SPEI transfer records in a Swing form with sections for the transfer itself, the
 * Ordenante and the Beneficiario. Each entry is appended to an in-memory list that is mirrored as
 * rows of a two-column table. The constructor builds components, configures their limits and
 * patterns, lays them out, and then wires the listeners, each step using fields set by the one
 * before. The add button validates every field with validaSpei; on success it copies the trimmed
 * texts into a Spei, appends it and rebuilds the table rows. Row i of the table always stands for
 * entry i of listaComplementoSpei; clear and the delete menu rely on this, and getSpei turns the
 * list into a ComplementoSPEI.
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
import com.bratanix.desktop.receipt.compementos.spei.ModeloSpei;
import com.bratanix.desktop.receipt.compementos.spei.Spei;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.complementos.spei.Beneficiario;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.spei.Ordenante;
import com.elrorex.complementos.spei.SpeiTercero;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Form panel that owns both the entered records and their table view. It can be reached through
 * the lazily created shared instance or built directly with the public constructor, and each
 * construction has its own list and table.
 */
public class SpeiForm extends BIWhitePanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Label texts are read from the language bundle once, when the class is loaded, so they follow
	 * the locale active at that moment.
	 */
	private static final String TITULO_SPEI = BundleLanguage.getBundleMessage("complemento.spei");
	public static final String FECHA_OPERACION = BundleLanguage.getBundleMessage("complemento.spei.fecha.operacion");
	public static final String HORA = BundleLanguage.getBundleMessage("complemento.spei.hora");
	public static final String CLAVE_SPEI = BundleLanguage.getBundleMessage("complemento.spei.clave");
	public static final String SELLO = BundleLanguage.getBundleMessage("complemento.spei.sello");
	public static final String NUMERO_CERTIFICADO =BundleLanguage.getBundleMessage("complemento.spei.numero.certificado");
	public static final String CADENA_CDA = BundleLanguage.getBundleMessage("complemento.spei.cadena.cda");
	public static final String BANCO_EMISOR = BundleLanguage.getBundleMessage("complemento.spei.banco.emisor");
	public static final String NOMBRE = BundleLanguage.getBundleMessage("complemento.spei.nombre");
	public static final String TIPO_CUENTA = BundleLanguage.getBundleMessage("complemento.spei.tipo.cuenta");
	public static final String BANCO_RECEPTOR = BundleLanguage.getBundleMessage("complemento.spei.banco.receptor");
	public static final String CUENTA = BundleLanguage.getBundleMessage("complemento.spei.cuenta");
	/**
	 * The RFC label is read from a bundle key that belongs to the fuel consumption complement, so
	 * changing that key's text changes it here too.
	 */
	public static final String RFC = BundleLanguage.getBundleMessage("complemento.consumo.de.combustibles.rfc");
	public static final String CONCEPTO = BundleLanguage.getBundleMessage("complemento.spei.concepto");
	public static final String IVA_BENEFICIARIO = BundleLanguage.getBundleMessage("complemento.spei.iva.beneficiario");
	public static final String MONTO_PAGO = BundleLanguage.getBundleMessage("complemento.spei.monto.pago");
	private static final String TITULO_PANEL_ORDENANTE = BundleLanguage.getBundleMessage("complemento.spei.titulo.panel.ordenante");
	private static final String TITULO_PANEL_BENEFICIARIO = BundleLanguage.getBundleMessage("complemento.spei.titulo.panel.beneficiario");
	private static final String AGREGAR_SPEI = BundleLanguage.getBundleMessage("complemento.spei.agregar.spei");
	/**
	 * The delete text reuses the used-vehicles complement's bundle key.
	 */
	private static final String ELIMINAR = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.eliminar");
	private BIWhitePanel speiPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BITextFieldBackground fechaOperacion;
	private BITextFieldBackground hora;
	private BITextFieldBackground claveSPEI;
	private BITextFieldBackground sello;
	private BITextFieldBackground numeroCertificado;
	private BITextFieldBackground cadenaCDA;
	private BITextFieldBackground bancoEmisor;
	private BITextFieldBackground nombreOrdenante;
	private BITextFieldBackground tipoCuentaOrdenante;
	private BITextFieldBackground cuentaOrdenante;
	private BITextFieldBackground rfcOrdenante;
	private BITextFieldBackground bancoReceptor;
	private BITextFieldBackground nombreBeneficiario;
	private BITextFieldBackground tipoCuentaBeneficiario;
	private BITextFieldBackground cuentaBeneficiario;
	private BITextFieldBackground rfcBeneficiario;
	private BITextFieldBackground conceptoBeneficiario;
	private BITextFieldBackground ivaBeneficiario;
	private BITextFieldBackground montoPagoBeneficiario;
	/**
	 * Table that shows one row per entry in listaComplementoSpei, in the same order.
	 */
	private BITable speiTable = new BITable();
	/**
	 * List of accepted records that getSpei reads. Its indexes must stay aligned with the table
	 * rows, because clear, updateTable and the delete action all index one through the other.
	 */
	private List<Spei> listaComplementoSpei = new ArrayList<>();
	/**
	 * Options of the table's popup menu. deleteRegister adds a listener to the component of every
	 * bean here, so any option added later would also delete the selected row.
	 */
	private List<BIPopUpOptionsBean> infoSpei = new ArrayList<>();
	private BIPopUp speiSubMenu;
	private BIButton speiAgregar;
	/**
	 * Shared instance, set on the first call to getSpeiFormInstance. Instances created with the
	 * constructor are not stored here.
	 */
	public static SpeiForm speiFormInstance = null;

	/**
	 * Returns the shared form, creating it on the first call and returning that same object on
	 * every later call.
	 */
	public static SpeiForm getSpeiFormInstance() {
		if(speiFormInstance == null)
			speiFormInstance = new SpeiForm();

		return speiFormInstance;
	}
	
	/**
	 * The order matters: initProperties configures fields that initObject creates, createGUI adds
	 * them to panels, and initListeners needs the popup options that initProperties builds.
	 */
	public SpeiForm() {
		initObject();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Creates every field and panel before any of them is configured or laid out. Until this runs
	 * the fields are null.
	 */
	private void initObject() {
		csdCollapsiblePanel = new BITaskPaneComponent(700);
		speiPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
		fechaOperacion = new BITextFieldBackground();
		hora = new BITextFieldBackground();
		claveSPEI = new BITextFieldBackground();
		sello = new BITextFieldBackground();
		numeroCertificado = new BITextFieldBackground();
		cadenaCDA = new BITextFieldBackground();
		bancoEmisor = new BITextFieldBackground();
		nombreOrdenante = new BITextFieldBackground();
		tipoCuentaOrdenante = new BITextFieldBackground();
		cuentaOrdenante = new BITextFieldBackground();
		rfcOrdenante = new BITextFieldBackground();
		bancoReceptor = new BITextFieldBackground();
		nombreBeneficiario = new BITextFieldBackground();
		tipoCuentaBeneficiario = new BITextFieldBackground();
		cuentaBeneficiario = new BITextFieldBackground();
		rfcBeneficiario = new BITextFieldBackground();
		conceptoBeneficiario = new BITextFieldBackground();
		ivaBeneficiario = new BITextFieldBackground();
		montoPagoBeneficiario = new BITextFieldBackground();
		speiAgregar = new BIButton(AGREGAR_SPEI);
	}
	
	/**
	 * Sets each field's label, maximum length and the pattern that marks its input as invalid. The
	 * amount pattern is built from the application's configured number of decimals. With 2
	 * decimals it becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)", which accepts whole numbers or numbers
	 * with one to two digits after the separator.
	 */
	private void initProperties() {
		// Number of decimals from the application's decimal format. It sets the upper bound of
		// digits allowed after the point in the amount-style pattern.
		int decimal = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		String regexDecimal = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
		// The template contains exactly one letter n, so only the bound is replaced. For example,
		// with 4 decimals the result is "([0-9]+\.[0-9]{1,4})|([0-9]+)".
		regexDecimal = regexDecimal.replace("n", String.valueOf(decimal));
		
		csdCollapsiblePanel.setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(TITULO_SPEI);
		
		fechaOperacion.setFieldDescription(FECHA_OPERACION);
		fechaOperacion.setDocument(new JTextFieldMaxProp(100,false));
		// The pattern expects a four-digit year that starts with 1 or 2, a dash, two month digits,
		// a dash and two day digits. The 100-character limit is wider than the 10 characters the
		// pattern accepts.
		fechaOperacion.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
		fechaOperacion.setActivateErrorsValidation(true); 
		
		hora.setFieldDescription(HORA);
		// The limit of 8 characters matches the HH:MM:SS form exactly. Hours run from 00 to 23,
		// and minutes and seconds from 00 to 59, so 14:05:09 fills the field.
		hora.setDocument(new JTextFieldMaxProp(8,false));
		hora.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("complemento.spei.hour.regex.error"),"(([01][0-9])|(2[0-3]))(:[0-5][0-9]){2}(\\.[0-9]+)?"));
		hora.setActivateErrorsValidation(true);
		
		claveSPEI.setFieldDescription(CLAVE_SPEI);
		// The five-character limit and the pattern agree, so only exactly five digits are
		// accepted.
		claveSPEI.setDocument(new JTextFieldMaxProp(5,false));
		claveSPEI.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("complemento.spei.clave.regex.error"),"[0-9]{5}"));
		claveSPEI.setActivateErrorsValidation(true);	
		
		sello.setFieldDescription(SELLO);
		sello.setDocument(new JTextFieldMaxProp(100,false));
		// General free-text pattern. The same literal is repeated for the other text fields and in
		// validaCaracter's default branch, so the on-screen error marking and the add-time check
		// stay consistent only while all copies are identical.
		sello.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		sello.setActivateErrorsValidation(true);
		
		numeroCertificado.setFieldDescription(NUMERO_CERTIFICADO);
		numeroCertificado.setDocument(new JTextFieldMaxProp(20,false));
		numeroCertificado.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		numeroCertificado.setActivateErrorsValidation(true);
		
		cadenaCDA.setFieldDescription(CADENA_CDA);
		// Longest field of the form. cadenaCDA and bancoEmisor both allow 841 characters.
		cadenaCDA.setDocument(new JTextFieldMaxProp(841,false));
		cadenaCDA.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		cadenaCDA.setActivateErrorsValidation(true);	
		
		bancoEmisor.setFieldDescription(BANCO_EMISOR);
		bancoEmisor.setDocument(new JTextFieldMaxProp(841,false));
		bancoEmisor.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		bancoEmisor.setActivateErrorsValidation(true);
		
		nombreOrdenante.setFieldDescription(NOMBRE);
		nombreOrdenante.setDocument(new JTextFieldMaxProp(40,false));
		nombreOrdenante.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		nombreOrdenante.setActivateErrorsValidation(true);
		
		tipoCuentaOrdenante.setFieldDescription(TIPO_CUENTA);
		tipoCuentaOrdenante.setDocument(new JTextFieldMaxProp(2,false));
		// Account type allows at most two characters and only digits.
		tipoCuentaOrdenante.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numerico"),"([0-9]+)"));
		tipoCuentaOrdenante.setActivateErrorsValidation(true);
		
		cuentaOrdenante.setFieldDescription(CUENTA);
		cuentaOrdenante.setDocument(new JTextFieldMaxProp(20,false));
		// Account fields use the configured decimal pattern. With 2 decimals, "0123" and "12.5"
		// match, while "12.555" does not.
		cuentaOrdenante.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
		cuentaOrdenante.setActivateErrorsValidation(true);
		
		rfcOrdenante.setFieldDescription(RFC);
		rfcOrdenante.setDocument(new JTextFieldMaxProp(18,false));
		// The pattern takes four letters, or three characters from letters, dash and ampersand,
		// followed by two year digits, a month 01–12, a day 01–31 and three alphanumerics. The
		// result is 13 or 12 characters, which fits inside the 18-character limit.
		rfcOrdenante.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.rfc"),"^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		rfcOrdenante.setActivateErrorsValidation(true);
		
		bancoReceptor.setFieldDescription(BANCO_RECEPTOR);
		bancoReceptor.setDocument(new JTextFieldMaxProp(40,false));
		bancoReceptor.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		bancoReceptor.setActivateErrorsValidation(true);
		
		nombreBeneficiario.setFieldDescription(NOMBRE);
		nombreBeneficiario.setDocument(new JTextFieldMaxProp(40,false));
		nombreBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		nombreBeneficiario.setActivateErrorsValidation(true);
		
		tipoCuentaBeneficiario.setFieldDescription(TIPO_CUENTA);
		tipoCuentaBeneficiario.setDocument(new JTextFieldMaxProp(2,false));
		tipoCuentaBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numerico"),"([0-9]+)"));
		tipoCuentaBeneficiario.setActivateErrorsValidation(true);
		
		cuentaBeneficiario.setFieldDescription(CUENTA);
		cuentaBeneficiario.setDocument(new JTextFieldMaxProp(20,false));
		cuentaBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
		cuentaBeneficiario.setActivateErrorsValidation(true);
		
		rfcBeneficiario.setFieldDescription(RFC);
		rfcBeneficiario.setDocument(new JTextFieldMaxProp(18,false));
		rfcBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.rfc"),"^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		rfcBeneficiario.setActivateErrorsValidation(true);
		
		conceptoBeneficiario.setFieldDescription(CONCEPTO);
		conceptoBeneficiario.setDocument(new JTextFieldMaxProp(40,false));
		conceptoBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		conceptoBeneficiario.setActivateErrorsValidation(true);
		
		ivaBeneficiario.setFieldDescription(IVA_BENEFICIARIO);
		// IVA is the only optional field. validaSpei checks it only when it has text, and
		// agregarSpei stores it only when it is non-empty.
		ivaBeneficiario.setDocument(new JTextFieldMaxProp(19,false));
		ivaBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
		ivaBeneficiario.setActivateErrorsValidation(true);
		
		montoPagoBeneficiario.setFieldDescription(MONTO_PAGO);
		montoPagoBeneficiario.setDocument(new JTextFieldMaxProp(19,false));
		montoPagoBeneficiario.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), regexDecimal));
		montoPagoBeneficiario.setActivateErrorsValidation(true);
		
		// The single popup option has id 1 and carries the delete text. deleteRegister later
		// attaches its action.
		infoSpei.add(new BIPopUpOptionsBean(1, ELIMINAR));
		speiSubMenu = new BIPopUp(infoSpei);

		speiTable.setStatusLabel("30");
		speiTable.setOptions(speiSubMenu);		
		// Installs the table model last, after the popup has been attached to the table.
		getModeloInfoSpei();
	}
	
	/**
	 * Replaces the table model with a new ModeloSpei, which drops any earlier rows. clear and
	 * updateTable cast this model to DefaultTableModel, and the delete action casts it to
	 * ModeloSpei.
	 */
	private void getModeloInfoSpei() {
		speiTable.getTable().setModel(new ModeloSpei());
		speiTable.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		// Only the first column gets the left-aligned renderer and a preferred width of 110
		// pixels.
		speiTable.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
		
	}
	
	/**
	 * Builds the layout from small MigLayout row panels whose fields have fixed sizes. These rows
	 * are stacked into speiPanel, which sits inside the collapsible pane.
	 */
	private void createGUI() {		
		BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// Empty 15-pixel spacer rows separate the sections.
		lineaEspacio.add(new BIWhitePanel(), "height 15:15:15");
		
		BIWhitePanel primerPanelSpei = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		// In MigLayout "150:150:150" means min:preferred:max, so each field keeps exactly that
		// size whatever the window width.
		primerPanelSpei.add(fechaOperacion, "width 150:150:150, height 20:20:20");
		primerPanelSpei.add(hora, "width 110:110:110, height 20:20:20");
		primerPanelSpei.add(claveSPEI, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel lineaEspacio2 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio2.add(new BIWhitePanel(), "height 15:15:15");
		
		BIWhitePanel segundoPanelSpei = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		segundoPanelSpei.add(sello, "width 150:150:150, height 20:20:20");
		segundoPanelSpei.add(numeroCertificado, "width 150:150:150, height 20:20:20");
		segundoPanelSpei.add(cadenaCDA, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel tituloPanelOrdenante = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		JLabel tituloOrdenante = new JLabel(TITULO_PANEL_ORDENANTE);
		tituloOrdenante.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloOrdenante.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tituloPanelOrdenante.add(tituloOrdenante, "width 300:300:300, height 25:25:25");
		
		BIWhitePanel primerPanelOrdenante = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		primerPanelOrdenante.add(bancoEmisor, "width 150:150:150, height 20:20:20");
		primerPanelOrdenante.add(nombreOrdenante, "width 150:150:150, height 20:20:20");
		primerPanelOrdenante.add(tipoCuentaOrdenante, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel segundoPanelOrdenante = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		segundoPanelOrdenante.add(cuentaOrdenante, "width 150:150:150, height 20:20:20");
		segundoPanelOrdenante.add(rfcOrdenante, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel lineaEspacio3 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio3.add(new BIWhitePanel(), "height 15:15:15");
		
		BIWhitePanel tituloPanelBeneficiario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		JLabel tituloBeneficiario = new JLabel(TITULO_PANEL_BENEFICIARIO);
		tituloBeneficiario.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloBeneficiario.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tituloPanelBeneficiario.add(tituloBeneficiario, "width 300:300:300, height 25:25:25");
		
		BIWhitePanel primerPanelBeneficiario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		primerPanelBeneficiario.add(bancoReceptor, "width 150:150:150, height 20:20:20");
		primerPanelBeneficiario.add(nombreBeneficiario, "width 150:150:150, height 20:20:20");
		primerPanelBeneficiario.add(tipoCuentaBeneficiario, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel segundoPanelBeneficiario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		segundoPanelBeneficiario.add(cuentaBeneficiario, "width 150:150:150, height 20:20:20");
		segundoPanelBeneficiario.add(rfcBeneficiario, "width 150:150:150, height 20:20:20");
		segundoPanelBeneficiario.add(conceptoBeneficiario, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel tercerPanelBeneficiario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		tercerPanelBeneficiario.add(ivaBeneficiario, "width 150:150:150, height 20:20:20");
		tercerPanelBeneficiario.add(montoPagoBeneficiario, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel speiTablaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));		
		speiTablaPanel.add(speiTable, "width 450:450:450");
		
		BIWhitePanel lineaEspacio4 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio4.add(new BIWhitePanel(), "height 15:15:15");
		
		// Each "wrap" starts a new row, so the order of these add calls is the top-to-bottom order
		// on screen.
		speiPanel.add(lineaEspacio, "wrap");
		speiPanel.add(primerPanelSpei, "wrap");
		speiPanel.add(segundoPanelSpei, "wrap");
		speiPanel.add(lineaEspacio2, "wrap");
		speiPanel.add(tituloOrdenante, "wrap");
		speiPanel.add(primerPanelOrdenante, "wrap");
		speiPanel.add(segundoPanelOrdenante, "wrap");
		speiPanel.add(lineaEspacio3, "wrap");
		speiPanel.add(tituloBeneficiario, "wrap");
		speiPanel.add(primerPanelBeneficiario, "wrap");
		speiPanel.add(segundoPanelBeneficiario, "wrap");
		speiPanel.add(tercerPanelBeneficiario, "wrap");
		speiPanel.add(lineaEspacio4, "wrap");
		// The add button sits just above the table, and its listener is attached in initListeners.
		speiPanel.add(speiAgregar, "width 80:80:80, height 17:17:17, wrap");
		speiPanel.add(speiTablaPanel);
		
		// Everything is placed inside the collapsible task pane, whose title was set in
		// initProperties.
		csdCollapsiblePanel.addToShowPane(speiPanel);
		
		globalPanel.add(csdCollapsiblePanel);
		
		add(globalPanel,"east");

		repaint();
	}

	/**
	 * Resets the form to empty: it clears every field, removes every table row that mirrors a list
	 * entry, and then empties the list.
	 */
	public void clear() {		
		fechaOperacion.setText("");
		hora.setText("");
		claveSPEI.setText("");
		sello.setText("");
		numeroCertificado.setText("");
		cadenaCDA.setText("");
		bancoEmisor.setText("");
		nombreOrdenante.setText("");
		tipoCuentaOrdenante.setText("");
		cuentaOrdenante.setText("");
		rfcOrdenante.setText("");
		bancoReceptor.setText("");
		nombreBeneficiario.setText("");
		tipoCuentaBeneficiario.setText("");
		cuentaBeneficiario.setText("");
		rfcBeneficiario.setText("");
		conceptoBeneficiario.setText("");
		ivaBeneficiario.setText("");
		montoPagoBeneficiario.setText("");
		
		DefaultTableModel tablaAduana = new DefaultTableModel();
		tablaAduana = (DefaultTableModel) speiTable.getTable().getModel();
		
		// Removes row 0 once for each list entry. This empties the table only while the row count
		// equals the list size.
		if (tablaAduana.getRowCount() > 0) {
			for (int i = 0; i < listaComplementoSpei.size(); i++) {	
				tablaAduana.removeRow(0);
			}
		}	
		
		// The list is cleared after the rows are removed, because the removal loop takes its count
		// from the list's size.
		listaComplementoSpei.clear();
	}

	/**
	 * Converts the accepted records into a new ComplementoSPEI, one SpeiTercero per entry in list
	 * order. Nothing is read from the on-screen fields, so text typed but not yet added is
	 * ignored.
	 */
	public ComplementoSPEI getSpei() {
		ComplementoSPEI complementoSPEI = new ComplementoSPEI();
		List<SpeiTercero> speiTerceroLista = new ArrayList<>();

		
		// Each entry gets new Ordenante and Beneficiario objects of the complement types. Names
		// map across, for example getNombreOrdenante becomes setNombre.
		for (int i = 0; i < listaComplementoSpei.size(); i++) {
			SpeiTercero speiTercero = new SpeiTercero();
			Ordenante ordenante = new Ordenante();
			Beneficiario beneficiario = new Beneficiario();
			
			speiTercero.setFechaOperacion(listaComplementoSpei.get(i).getFechaOperacion());
			speiTercero.setHora(listaComplementoSpei.get(i).getHora());
			speiTercero.setClaveSPEI(listaComplementoSpei.get(i).getClaveSPEI());
			speiTercero.setSello(listaComplementoSpei.get(i).getSello());
			speiTercero.setNumeroCertificado(listaComplementoSpei.get(i).getNumeroCertificado());
			speiTercero.setCadenaCDA(listaComplementoSpei.get(i).getCadenaCDA());
			
			ordenante.setBancoEmisor(listaComplementoSpei.get(i).getOrdenante().getBancoEmisor());
			ordenante.setNombre(listaComplementoSpei.get(i).getOrdenante().getNombreOrdenante());
			ordenante.setTipoCuenta(listaComplementoSpei.get(i).getOrdenante().getTipoCuentaOrdenante());
			ordenante.setCuenta(listaComplementoSpei.get(i).getOrdenante().getCuentaOrdenante());
			ordenante.setRfc(listaComplementoSpei.get(i).getOrdenante().getRfcOrdenante());
			
			speiTercero.setOrdenante(ordenante);
			
			beneficiario.setBancoReceptor(listaComplementoSpei.get(i).getBeneficiario().getBancoReceptor());
			beneficiario.setNombre(listaComplementoSpei.get(i).getBeneficiario().getNombreBeneficiario());
			beneficiario.setTipoCuenta(listaComplementoSpei.get(i).getBeneficiario().getTipoCuentaBeneficiario());
			beneficiario.setCuenta(listaComplementoSpei.get(i).getBeneficiario().getCuentaBeneficiario());
			beneficiario.setRfc(listaComplementoSpei.get(i).getBeneficiario().getRfcBeneficiario());
			beneficiario.setConcepto(listaComplementoSpei.get(i).getBeneficiario().getConceptoBeneficiario());
			
			// Entries added without IVA hold null there, because agregarSpei skips the setter. In
			// that case the complement's IVA is left unset rather than set to null.
			if(listaComplementoSpei.get(i).getBeneficiario().getIvaBeneficiario() != null){
				beneficiario.setIva(listaComplementoSpei.get(i).getBeneficiario().getIvaBeneficiario());
			}
						
			beneficiario.setMontoPago(listaComplementoSpei.get(i).getBeneficiario().getMontoPagoBeneficiario());
			speiTercero.setBeneficiario(beneficiario);
			speiTerceroLista.add(speiTercero);
		}
		
		// When the list is empty the SpeiTercero list is never set, so the returned complement
		// carries no entries at all.
		if (speiTerceroLista.size() > 0) {
			complementoSPEI.setSpeiTercero(speiTerceroLista);
		}
		
		return complementoSPEI;
	}

	private void initListeners() {
		// The delete listener is wired before the add button listener. Both rely on infoSpei and
		// speiTable being set up by initProperties.
		deleteRegister();
		
		speiAgregar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				agregarSpei();
			}
		});
	}

	/**
	 * Adds the delete action to each popup option's menu item. The action removes the selected
	 * index from both the table model and the list, which keeps the two aligned.
	 */
	private void deleteRegister() {
		for (BIPopUpOptionsBean biPopUpOptionsBean : infoSpei) {
			// The cast requires each option bean's component to be a BIMenuItem.
			BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
			deleteItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ModeloSpei modeloSpei = (ModeloSpei)speiTable.getTable().getModel();
					// The selected row index is used directly as the list index, which relies on
					// row i mirroring entry i.
					int fila = speiTable.getTable().getSelectedRow();
					modeloSpei.removeRow(fila);
					listaComplementoSpei.remove(fila);
				}
			});
		}
	}

	/**
	 * Runs validation and, only when it passes, stores a new record and clears the inputs. When
	 * validation fails, the field texts stay in place so the user can correct them.
	 */
	private void agregarSpei() {
		String errores = validaSpei();

		if (errores.isEmpty()) {
			Spei spei = new Spei();
			// Fully qualified names are used because the imported Ordenante and Beneficiario are
			// the complement types with the same simple names.
			com.bratanix.desktop.receipt.compementos.spei.Ordenante ordenante = new com.bratanix.desktop.receipt.compementos.spei.Ordenante();
			com.bratanix.desktop.receipt.compementos.spei.Beneficiario beneficiario = new com.bratanix.desktop.receipt.compementos.spei.Beneficiario();		
			
			spei.setFechaOperacion(fechaOperacion.getText().trim());
			spei.setHora(hora.getText().trim());
			spei.setClaveSPEI(claveSPEI.getText().trim());
			spei.setSello(sello.getText().trim());
			spei.setNumeroCertificado(numeroCertificado.getText().trim());
			spei.setCadenaCDA(cadenaCDA.getText().trim());
			
			ordenante.setBancoEmisor(bancoEmisor.getText().trim());
			ordenante.setNombreOrdenante(nombreOrdenante.getText().trim());
			ordenante.setTipoCuentaOrdenante(tipoCuentaOrdenante.getText().trim());
			ordenante.setCuentaOrdenante(cuentaOrdenante.getText().trim());
			ordenante.setRfcOrdenante(rfcOrdenante.getText().trim());
			
			spei.setOrdenante(ordenante);
						
			beneficiario.setBancoReceptor(bancoReceptor.getText().trim());
			beneficiario.setNombreBeneficiario(nombreBeneficiario.getText().trim());
			beneficiario.setTipoCuentaBeneficiario(tipoCuentaBeneficiario.getText().trim());
			beneficiario.setCuentaBeneficiario(cuentaBeneficiario.getText().trim());
			beneficiario.setRfcBeneficiario(rfcBeneficiario.getText().trim());
			beneficiario.setConceptoBeneficiario(conceptoBeneficiario.getText().trim());
			
			// The Beneficiario is attached before its IVA and amount are set. The later setter
			// calls still reach the record because the same object is referenced.
			spei.setBeneficiario(beneficiario);
			
			// The emptiness test uses the untrimmed text, so text made only of spaces is stored as
			// an empty string. validaSpei rejects that case first, because the trimmed text fails
			// the decimal pattern.
			if(!ivaBeneficiario.getText().isEmpty()) {
				beneficiario.setIvaBeneficiario(ivaBeneficiario.getText().trim());
			}
			
			beneficiario.setMontoPagoBeneficiario(montoPagoBeneficiario.getText().trim());
			
			// The entry is appended before updateTable runs, because updateTable works out how
			// many old rows to drop from the new list size.
			listaComplementoSpei.add(spei);
			updateTable();
			
			// Clears the inputs only after the record and its row exist. The list is not touched,
			// unlike clear.
			fechaOperacion.setText("");
			hora.setText("");
			claveSPEI.setText("");
			sello.setText("");
			numeroCertificado.setText("");
			cadenaCDA.setText("");
			bancoEmisor.setText("");
			nombreOrdenante.setText("");
			tipoCuentaOrdenante.setText("");
			cuentaOrdenante.setText("");
			rfcOrdenante.setText("");
			bancoReceptor.setText("");
			nombreBeneficiario.setText("");
			tipoCuentaBeneficiario.setText("");
			cuentaBeneficiario.setText("");
			rfcBeneficiario.setText("");
			conceptoBeneficiario.setText("");
			ivaBeneficiario.setText("");
			montoPagoBeneficiario.setText("");
		}
	}

	/**
	 * Rebuilds all rows from the list. It first removes size minus one rows, which is every old
	 * row when exactly one entry has just been appended. For example, with 2 rows and a list that
	 * has grown to 3, it removes 2 rows and adds 3.
	 */
	private void updateTable() {
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) speiTable.getTable().getModel();
		
		// With the first entry the table is empty and the loop count would be 0 anyway.
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i < listaComplementoSpei.size()-1; i++) {
				tabla.removeRow(0);
			}
		}
		
		for (Spei spei : listaComplementoSpei) {
			// Each column's text is the RFC, the bank and the name, joined with single spaces.
			String ordenante = spei.getOrdenante().getRfcOrdenante()+ " " +spei.getOrdenante().getBancoEmisor()
					+ " " + spei.getOrdenante().getNombreOrdenante();
			String beneficiario = spei.getBeneficiario().getRfcBeneficiario()+ " "+ spei.getBeneficiario().getBancoReceptor() 
					+ " " + spei.getBeneficiario().getNombreBeneficiario();
			Object[] elemento = { ordenante, beneficiario };
			tabla.addRow(elemento);
		}
	}

	/**
	 * Checks every required field for emptiness and then against its pattern through
	 * validaCaracter. Each failing field is marked required and asked for focus. Every failure
	 * overwrites errores, so the returned text names only the last failing field in check order.
	 * An empty string means all checks passed.
	 */
	private String validaSpei() {
		String errores = "";
		
		// The empty test uses the raw text while the pattern test uses the trimmed text. Text made
		// only of spaces passes the first test and then fails the pattern, so it is still flagged.
		if (fechaOperacion.getText().isEmpty()) {
			errores = "Error fechaOperacion";
			fechaOperacion.setRequiredField(true);
			fechaOperacion.requestFocus();
		}else if(!validaCaracter(fechaOperacion.getText().trim(), "Fecha")) {
			errores = "Error fechaOperacion";
			fechaOperacion.setRequiredField(true);
			fechaOperacion.requestFocus();
		}		
		
		if (hora.getText().isEmpty()) {
			errores = "Hora ivalida";
			hora.setRequiredField(true);
			hora.requestFocus();
		}else if(!validaCaracter(hora.getText().trim(), "hora")) {
			errores = "Hora ivalida";
			hora.setRequiredField(true);
			hora.requestFocus();
		}
		
		if (claveSPEI.getText().isEmpty()) {
			errores = "Error claveSPEI";
			claveSPEI.setRequiredField(true);
			claveSPEI.requestFocus();
		}else if(!validaCaracter(claveSPEI.getText().trim(), "claveSPEI")) {
			errores = "Error claveSPEI";
			claveSPEI.setRequiredField(true);
			claveSPEI.requestFocus();
		}
		
		if (sello.getText().isEmpty()) {
			errores = "Error sello";
			sello.setRequiredField(true);
			sello.requestFocus();
		}else if(!validaCaracter(sello.getText().trim(), "sello")) {
			errores = "Error sello";
			sello.setRequiredField(true);
			sello.requestFocus();
		}
		
		if (numeroCertificado.getText().isEmpty()) {
			errores = "Error numeroCertificado";
			numeroCertificado.setRequiredField(true);
			numeroCertificado.requestFocus();
		}else if(!validaCaracter(numeroCertificado.getText().trim(), "numeroCertificado")) {
			errores = "Error numeroCertificado";
			numeroCertificado.setRequiredField(true);
			numeroCertificado.requestFocus();
		}
		
		if (cadenaCDA.getText().isEmpty()) {
			errores = "Error cadenaCDA";
			cadenaCDA.setRequiredField(true);
			cadenaCDA.requestFocus();
		}else if(!validaCaracter(cadenaCDA.getText().trim(), "cadenaCDA")) {
			errores = "Error cadenaCDA";
			cadenaCDA.setRequiredField(true);
			cadenaCDA.requestFocus();
		}
		
		if (bancoEmisor.getText().isEmpty()) {
			errores = "Error banco emisor";
			bancoEmisor.setRequiredField(true);
			bancoEmisor.requestFocus();
		}else if(!validaCaracter(bancoEmisor.getText().trim(), "bancoEmisor")) {
			errores = "Error banco emisor";
			bancoEmisor.setRequiredField(true);
			bancoEmisor.requestFocus();
		}
		
		if (nombreOrdenante.getText().isEmpty()) {
			errores = "Error nombreOrdenante";
			nombreOrdenante.setRequiredField(true);
			nombreOrdenante.requestFocus();
		}else if(!validaCaracter(nombreOrdenante.getText().trim(), "nombreOrdenante")) {
			errores = "Error nombreOrdenante";
			nombreOrdenante.setRequiredField(true);
			nombreOrdenante.requestFocus();
		}
		
		if (tipoCuentaOrdenante.getText().isEmpty()) {
			errores = "Error tipoCuentaOrdenante";
			tipoCuentaOrdenante.setRequiredField(true);
			tipoCuentaOrdenante.requestFocus();
		}else if(!validaCaracter(tipoCuentaOrdenante.getText().trim(), "decimal")) {
			errores = "Error tipoCuentaOrdenante";
			tipoCuentaOrdenante.setRequiredField(true);
			tipoCuentaOrdenante.requestFocus();
		}
		
		if (cuentaOrdenante.getText().isEmpty()) {
			errores = "Error cuentaOrdenante";
			cuentaOrdenante.setRequiredField(true);
			cuentaOrdenante.requestFocus();
		}else if(!validaCaracter(cuentaOrdenante.getText().trim(), "decimal")) {
			errores = "Error cuentaOrdenante";
			cuentaOrdenante.setRequiredField(true);
			cuentaOrdenante.requestFocus();
		}
		
		if (rfcOrdenante.getText().isEmpty()) {
			errores = "Error rfcOrdenante";
			rfcOrdenante.setRequiredField(true);
			rfcOrdenante.requestFocus();
		}else if(!validaCaracter(rfcOrdenante.getText().trim(), "rfc")) {
			errores = "Error rfcOrdenante";
			rfcOrdenante.setRequiredField(true);
			rfcOrdenante.requestFocus();
		}
		
		if (bancoReceptor.getText().isEmpty()) {
			errores = "Error bancoReceptor";
			bancoReceptor.setRequiredField(true);
			bancoReceptor.requestFocus();
		}else if(!validaCaracter(bancoReceptor.getText().trim(), "bancoReceptor")) {
			errores = "Error bancoReceptor";
			bancoReceptor.setRequiredField(true);
			bancoReceptor.requestFocus();
		}
		
		if (nombreBeneficiario.getText().isEmpty()) {
			errores = "Error nombre beneficiario";
			nombreBeneficiario.setRequiredField(true);
			nombreBeneficiario.requestFocus();
		}else if(!validaCaracter(nombreBeneficiario.getText().trim(), "nombreBeneficiario")) {
			errores = "Error nombre beneficiario";
			nombreBeneficiario.setRequiredField(true);
			nombreBeneficiario.requestFocus();
		}
		
		if (tipoCuentaBeneficiario.getText().isEmpty()) {
			errores = "Error tipoCuentaBeneficiario";
			tipoCuentaBeneficiario.setRequiredField(true);
			tipoCuentaBeneficiario.requestFocus();
		}else if(!validaCaracter(tipoCuentaBeneficiario.getText().trim(), "decimal")) {
			errores = "Error tipoCuentaBeneficiario";
			tipoCuentaBeneficiario.setRequiredField(true);
			tipoCuentaBeneficiario.requestFocus();
		}
		
		if (cuentaBeneficiario.getText().isEmpty()) {
			errores = "Error cuentaBeneficiario";
			cuentaBeneficiario.setRequiredField(true);
			cuentaBeneficiario.requestFocus();
		}else if(!validaCaracter(cuentaBeneficiario.getText().trim(), "decimal")) {
			errores = "Error cuentaBeneficiario";
			cuentaBeneficiario.setRequiredField(true);
			cuentaBeneficiario.requestFocus();
		}
		
		if (rfcBeneficiario.getText().isEmpty()) {
			errores = "Error rfcBeneficiario";
			rfcBeneficiario.setRequiredField(true);
			rfcBeneficiario.requestFocus();
		}else if(!validaCaracter(rfcBeneficiario.getText().trim(), "rfc")) {
			errores = "Error rfcBeneficiario";
			rfcBeneficiario.setRequiredField(true);
			rfcBeneficiario.requestFocus();
		}
		
		if (conceptoBeneficiario.getText().isEmpty()) {
			errores = "Error conceptoBeneficiario";
			conceptoBeneficiario.setRequiredField(true);
			conceptoBeneficiario.requestFocus();
		}else if(!validaCaracter(conceptoBeneficiario.getText().trim(), "conceptoBeneficiario")) {
			errores = "Error conceptoBeneficiario";
			conceptoBeneficiario.setRequiredField(true);
			conceptoBeneficiario.requestFocus();
		}
		
		// The amount is checked with the same decimal pattern as the account fields. With 2
		// decimals "100.50" passes and "100.505" fails.
		if (montoPagoBeneficiario.getText().isEmpty()) {
			errores = "Error montoPagoBeneficiario";
			montoPagoBeneficiario.setRequiredField(true);
			montoPagoBeneficiario.requestFocus();
		}else if(!validaCaracter(montoPagoBeneficiario.getText().trim(), "decimal")) {
			errores = "Error montoPagoBeneficiario";
			montoPagoBeneficiario.setRequiredField(true);
			montoPagoBeneficiario.requestFocus();
		}
		
		// IVA is validated only when it has text, which makes it the one optional field.
		if(!ivaBeneficiario.getText().isEmpty()) {
			if(!validaCaracter(ivaBeneficiario.getText().trim(), "decimal")) {
				errores = "Error ivaBeneficiario";
				ivaBeneficiario.setRequiredField(true);
				ivaBeneficiario.requestFocus();
			}
		}
		
		// When any check fails, focus finally moves to the IVA field, after the individual focus
		// requests made above.
		if (!errores.isEmpty()) {
			ivaBeneficiario.requestFocus();
		}

		return errores;
	}

	/**
	 * Chooses a pattern by the dato keyword and tests the whole string with matches(). "Fecha",
	 * "hora", "claveSPEI", "decimal" and "rfc" select their own patterns. Any other keyword, such
	 * as "sello", falls back to the general text pattern. Each branch appends "error" on a
	 * mismatch, and the method returns true only when nothing was appended.
	 */
	private boolean validaCaracter(String cadena, String dato) {
		// The decimal pattern is rebuilt on every call, so it follows the decimals configured at
		// the moment of validation, just as initProperties does at build time.
		int decimal = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		String regexDecimal = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
		regexDecimal = regexDecimal.replace("n", String.valueOf(decimal));
		String errores = "";
		
		// Keyword comparisons are case-sensitive, so "fecha" in lower case would take the general
		// text branch instead of the date branch.
		if(!dato.equals("Fecha") && !dato.equals("hora") && !dato.equals("claveSPEI") && !dato.equals("decimal") && !dato.equals("rfc")) {
			Pattern pattern = Pattern.compile("[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+");
			Matcher matcher = pattern.matcher(cadena);
			if (!matcher.matches()) {
				errores = "error";
			}
		}
		
		if(dato.equals("Fecha")) {
			Pattern pattern1 = Pattern.compile("[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores = errores +"error";
			}			
		}
		
		if(dato.equals("hora")) {
			Pattern pattern1 = Pattern.compile("(([01][0-9])|(2[0-3]))(:[0-5][0-9]){2}(\\.[0-9]+)?");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores = errores +"error";
			}			
		}
		
		if(dato.equals("claveSPEI")) {
			Pattern pattern1 = Pattern.compile("[0-9]{5}");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores = errores +"error";
			}			
		}
		
		if(dato.equals("decimal")) {
			Pattern pattern1 = Pattern.compile(regexDecimal);
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores = errores +"error";
			}			
		}
		
		if(dato.equals("rfc")) {
			Pattern pattern1 = Pattern.compile("^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$");
			Matcher matcher1 = pattern1.matcher(cadena);
			if (!matcher1.matches()) {
				errores = errores +"error";
			}			
		}
		if (errores.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made by a caller affect getSpei and the
	 * row-to-entry alignment.
	 */
	public List<Spei> getListaComplementoSpei() {
		return listaComplementoSpei;
	}

	/**
	 * Replaces the list reference that getSpei, clear and the delete action read. The table rows
	 * are left as they are.
	 */
	public void setListaComplementoSpei(List<Spei> listaComplementoSpei) {
		this.listaComplementoSpei = listaComplementoSpei;
	}
}
