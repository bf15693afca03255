/*
 * Builds and runs a Swing panel for transferred taxes on a receipt: three IVA rows of which only
 * one can be chosen, IEPS rows, a small form for adding a local tax, and rows generated from
 * stored local taxes. The constructor calls initObjects, initProperties (which also fills the IVA
 * rate combo through initIva), createGUI and initListeners in that order, because each step uses
 * components made by the step before. initImpuestosLocales and initImpuestosLocalesPersonalizados
 * empty the locales panel, add one row per tax and put one ImpuestoBean per sigla into
 * mapaImpuestosBean. The clear methods and getTraslado later read that map. saveImpuesto stores a
 * new tax and its link to the business through the services, then rebuilds the rows; the listeners
 * wired into each row come from the caller.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel for the transferred taxes: fixed IVA rows (normal, exempt, zero rate), the IEPS rows, a
 * small form to add local taxes, and one dynamic row per local tax. Each tax's state lives in
 * mapaImpuestosBean, keyed by the tax's sigla.
 */
public class ImpuestosTrasladadosForm extends BIWhitePanel{
	private static final long serialVersionUID = 3962013994140648689L;
	
	/**
	 * Category given to taxes created in saveImpuesto, and used again as the category in the
	 * catalog lookup there.
	 */
	private static final String TRASLADOS_LOCAL_IMPUESTO_LEYENDA = "Local";
	/**
	 * Type value used both as the filter that keeps only transferred taxes when building rows and
	 * as the type set on new taxes.
	 */
	private static final String TRASLADOS_TRASLADO_IMPUESTO_LEYENDA = "Traslado";
	
	private static final String FACTURA_TRASLADO= BundleLanguage.getBundleMessage("factura.traslado");
	private static final String REGIMEN_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	
	private static final String TITLE = BundleLanguage.getBundleMessage("RPImpTrasTitle");
   private static final String MESSAGE = BundleLanguage.getBundleMessage("RPImpTrasMessage");

	private static final String DECIMAL_REGEX_ERROR= BundleLanguage.getBundleMessage("regex.error.decimal");
	/**
	 * Two alternatives: digits with a point and one or two decimals, or digits alone. For example,
	 * "16" fits the second, "16.5" and "16.25" fit the first, and "16.125" fits neither as a
	 * whole.
	 */
	private static final String DECIMAL_REGEX_2_DECIMALES = "([0-9]+"+ "\\."+"[0-9]{1,2})|([0-9]+)";
	
	/**
	 * CPTO and FACT are the only two entries of every "applies to" combo; the clear methods pick
	 * behaviour by comparing the selected entry with these (or with the same literal "Cpto").
	 */
	private static final String CPTO = "Cpto";
	private static final String FACT = "Fact";
	private static final String IVA = "IVA";
	private static final String IEPS = "IEPS";
	private static final String IVA_EXENTO = "IVA Exento";
	private static final String IVA_TASA_CERO = "IVA Cero";
	private static final String ABREVIATURA  = BundleLanguage.getBundleMessage("impuesto.abreviatura");
	private static final String FEDERAL = BundleLanguage.getBundleMessage("impuesto.traslado.federal");
	private static final String NOMBRE_LEYENDA = BundleLanguage.getBundleMessage("impuesto.nombre.leyenda");
	private static final String TIPO_LEYENDA = BundleLanguage.getBundleMessage("impuesto.tipo.leyenda");
	private static final String PORCENTAJE_LEYENDA= BundleLanguage.getBundleMessage("impuesto.porcentaje.leyenda");
	
	
	private static final String LEYENDA = BundleLanguage.getBundleMessage("impuesto.traslado.leyenda");
	
	private static final String IEPS_BEBIDAS_SABORIZADAS= BundleLanguage.getBundleMessage("ieps.bebidas.saborizadas");
	
	private static final String FACTURA_IVA_COMPLEMENTARIO = BundleLanguage.getBundleMessage("factura.iva.complementario");
	/**
	 * Same text as IVA; used as the label of the normal IVA radio.
	 */
	private static final String IMPUESTO_AL_VALOR_AGREGADO = "IVA";
	
	private BIWhitePanel impuestosTrasladadosPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel contenedorPanel;
	private ButtonGroup groupRadio;
	
	private BICheckBox iepsCheckBox;
	private BICheckBox iepsBebidasSabirizadas;
	private BIComboBoxRect listaIVAIepsCombo;
	private BIComboBoxRect listaIVAIsshCombo;
	private IepsForm iepsForm;
	
	private BIWhitePanel costomImpuestosPanel;
	
	private BITextFieldBackground nombreImpuestoField;
	private BITextFieldBackground porcentajeImpuestoField;
	private BITextFieldBackground aliasImpuestoField;
	private BIButton agregaImpuestoButton;
	
	private JLabel nombreLabel;
	private JLabel tipoLabel;
	private JLabel porcentajeLabel;
	
	private BIWhitePanel impuestosFederalesPanel;
	private BIWhitePanel impuestosLocalesPanel;
	
	private BIRadioButton ivaNormalRadio;
	private BIRadioButton ivaExentoRadio;
	private BIRadioButton ivaTasaCeroRadio;
	
	private BIComboBoxRect tasaIvaCombo;
	
	private JLabel exentoIvaLabel;
	private JLabel tasaCeroLabel;
	
	private BIComboBoxRect listaIVACombo;
	private BIComboBoxRect listaIVAExentoCombo;
	private BIComboBoxRect listaIVATasaCeroCombo;
	
	private JLabel iepsTasaLabel;
	
	private ImpuestoService impuestosService;
	private ImpuestoNegocioService impuestoNegocioService;
	
	/**
	 * Set on the first call to getImpuestosTrasladadosFormInstance and returned on every later
	 * call; objects built directly with the public constructor are separate and are not stored
	 * here.
	 */
	private static ImpuestosTrasladadosForm impuestosTrasladadosFormInstance = null;
	
	/**
	 * One ImpuestoBean per local tax row, keyed by the tax's sigla as read from the Impuesto;
	 * getTraslado trims its argument before looking it up.
	 */
	private HashMap<String, ImpuestoBean> mapaImpuestosBean;
	
	
	/**
	 * Creates the shared instance lazily on first use, running the whole constructor (and its
	 * service lookups) at that moment.
	 */
	public static ImpuestosTrasladadosForm getImpuestosTrasladadosFormInstance(){
		if(impuestosTrasladadosFormInstance == null){
			impuestosTrasladadosFormInstance = new ImpuestosTrasladadosForm();
		}
		return impuestosTrasladadosFormInstance;
	}

	/**
	 * Order matters: initProperties and createGUI reach every component through the getters, so
	 * they fail if initObjects has not run first.
	 */
	public ImpuestosTrasladadosForm(){
		initObjects();
		initProperties();
		createGUI(true);
		initListeners();
	}
	
	/**
	 * Creates every component and fetches both services from ReceiptApplication's static
	 * persistence proxy; no layout or styling happens here.
	 */
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(205));
		setImpuestosTrasladadosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		
		// The normal IVA radio is labelled with IMPUESTO_AL_VALOR_AGREGADO, while the other two
		// use their own constants.
		setIvaNormalRadio(new BIRadioButton(IMPUESTO_AL_VALOR_AGREGADO));
		setIvaExentoRadio(new BIRadioButton(IVA_EXENTO));
		setIvaTasaCeroRadio(new BIRadioButton(IVA_TASA_CERO));
		setGroupRadio(new ButtonGroup());
		
		setIepsCheckBox(new BICheckBox(IEPS));
		setIepsBebidasSabirizadas(new BICheckBox(IEPS_BEBIDAS_SABORIZADAS));
		
		setNombreLabel(new JLabel(NOMBRE_LEYENDA));
		setTipoLabel(new JLabel(TIPO_LEYENDA));
		setPorcentajeLabel(new JLabel(PORCENTAJE_LEYENDA));
		
		setExentoIvaLabel(new JLabel("  --  ",JLabel.RIGHT));
		// Fixed text for the zero-rate row; it always shows four decimals, whatever decimal
		// setting initIva later applies to the normal rate combo.
		setTasaCeroLabel(new JLabel("0.0000 %",JLabel.RIGHT));
		
		setListaIVACombo(new BIComboBoxRect());
		setListaIVAExentoCombo(new BIComboBoxRect());
		setListaIVATasaCeroCombo(new BIComboBoxRect());
		
		setListaIVAIepsCombo(new BIComboBoxRect());
		
		setListaIVAIsshCombo(new BIComboBoxRect());
		
		setIepsTasaLabel(new JLabel("  --  ",JLabel.RIGHT));
		
		//ieps panel
		
		setIepsForm(new IepsForm());
		
		setNombreImpuestoField(new BITextFieldBackground());
		setPorcentajeImpuestoField(new BITextFieldBackground());
		setAgregaImpuestoButton(new BIButton(REGIMEN_AGREGAR_LEYENDA));
		getAgregaImpuestoButton().setInformation(TITLE,MESSAGE);
		new BIDetailsWindow(getAgregaImpuestoButton());
		
		setAliasImpuestoField(new BITextFieldBackground());
		
		// Assigned directly rather than through its setter; its contents come only from
		// createCustonPanelImpuestosTrasladados.
		costomImpuestosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		setImpuestosFederalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setImpuestosLocalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		
		setTasaIvaCombo(new BIComboBoxRect());
		
		
		// Both services are taken once and kept in fields; initIva and saveImpuesto use them
		// later.
		impuestosService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService();
		impuestoNegocioService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoNegocioService();
		
		// Starts empty; rows are added only by the two init methods for local taxes.
		mapaImpuestosBean = new HashMap<String, ImpuestoBean>();
		
	}
	
	/**
	 * Styles the components, sets the default selections and enabled states, and fills the fixed
	 * combos; it needs initObjects to have run.
	 */
	public void initProperties(){
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(LEYENDA);
		
		getIvaNormalRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIvaNormalRadio().setBackground(Color.WHITE);
		getIvaNormalRadio().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		// The normal IVA radio starts selected, which is why only the normal IVA combo is enabled
		// below.
		getIvaNormalRadio().setSelected(true);
		
		getIvaExentoRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIvaExentoRadio().setBackground(Color.WHITE);
		getIvaExentoRadio().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);

		getIvaTasaCeroRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIvaTasaCeroRadio().setBackground(Color.WHITE);
		getIvaTasaCeroRadio().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		// Grouping the three radios makes them exclusive: selecting one clears the other two.
		getGroupRadio().add(getIvaNormalRadio());
		getGroupRadio().add(getIvaExentoRadio());
		getGroupRadio().add(getIvaTasaCeroRadio());
		
		getIepsCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIepsCheckBox().setBackground(Color.WHITE);
		getIepsCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getIepsBebidasSabirizadas().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIepsBebidasSabirizadas().setBackground(Color.WHITE);
		getIepsBebidasSabirizadas().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getNombreLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION);
		getNombreLabel().setForeground(Color.DARK_GRAY);
		
		getTipoLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION);
		getTipoLabel().setForeground(Color.DARK_GRAY);
		
		getPorcentajeLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION);
		getPorcentajeLabel().setForeground(Color.DARK_GRAY);
		
		// The normal IVA combo lists FACT first while every other combo lists CPTO first, so
		// setSelectedIndex(0) means Fact here and Cpto elsewhere.
		getListaIVACombo().addItem(FACT);
		getListaIVACombo().addItem(CPTO);
		getListaIVACombo().setBackground(Color.WHITE);
		getListaIVACombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getListaIVAExentoCombo().addItem(CPTO);
		getListaIVAExentoCombo().addItem(FACT);
		getListaIVAExentoCombo().setBackground(Color.WHITE);
		getListaIVAExentoCombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getListaIVATasaCeroCombo().addItem(CPTO);
		getListaIVATasaCeroCombo().addItem(FACT);
		getListaIVATasaCeroCombo().setBackground(Color.WHITE);
		getListaIVATasaCeroCombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getListaIVAIepsCombo().addItem(CPTO);
		getListaIVAIepsCombo().addItem(FACT);
		getListaIVAIepsCombo().setBackground(Color.WHITE);
		getListaIVAIepsCombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getListaIVAIsshCombo().addItem(CPTO);
		getListaIVAIsshCombo().addItem(FACT);
		getListaIVAIsshCombo().setBackground(Color.WHITE);
		getListaIVAIsshCombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getTasaIvaCombo().setBackground(Color.WHITE);
		getTasaIvaCombo().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getExentoIvaLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getExentoIvaLabel().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getTasaCeroLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getTasaCeroLabel().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getIepsTasaLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
		getIepsTasaLabel().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		// These enabled states match the default selection of the normal radio and an unchecked
		// IEPS box; the reset methods restore the same pattern.
		getListaIVACombo().setEnabled(true);
		getListaIVAExentoCombo().setEnabled(false);
		getListaIVATasaCeroCombo().setEnabled(false);
		getListaIVAIepsCombo().setEnabled(false);
		getListaIVAIsshCombo().setEnabled(false);
		
		getNombreImpuestoField().setFieldDescription(NOMBRE_LEYENDA);
		getPorcentajeImpuestoField().setFieldDescription(PORCENTAJE_LEYENDA+ " %");
		// The percentage must match the decimal pattern: digits, optionally followed by one to two
		// more digits after a decimal point. Errors are shown because validation is switched
		// on in the next call.
		getPorcentajeImpuestoField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR,DECIMAL_REGEX_2_DECIMALES));
		getPorcentajeImpuestoField().setActivateErrorsValidation(true);
		getAliasImpuestoField().setFieldDescription(ABREVIATURA);
		
		// Runs last because it fills the rate combo created in initObjects.
		initIva();
	}
	
	/**
	 * Lays out the form top to bottom: the add-tax form, a header row, the three IVA rows, the
	 * IEPS row, the flavoured-drinks IEPS row and the locales panel, all inside the collapsible
	 * pane.
	 */
	public void createGUI(boolean parte){
		// The add-tax block has three lines: name; alias and percentage split by a 2-pixel spacer;
		// then the add button pushed right by a 150-pixel spacer.
		BIWhitePanel agregaImpuestoNuevo = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		BIWhitePanel lineaNombreImpuesto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaNombreImpuesto.add(getNombreImpuestoField(),"width 220:220:220, height 15:15:15");
		
		BIWhitePanel lineaImpuestoAlta = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaImpuestoAlta.add(getAliasImpuestoField(),"width 100:100:100");
		lineaImpuestoAlta.add(new BIWhitePanel(),"width 2:2:2, height 15:15:15");
		lineaImpuestoAlta.add(getPorcentajeImpuestoField(), "width 100:100:100, height 15:15:15");
		
		BIWhitePanel lineaBotonImpuesto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonImpuesto.add(new BIWhitePanel(),"width 150:150:150, height 15:15:15");
		lineaBotonImpuesto.add(getAgregaImpuestoButton(),"width 55:55:55, height 18:18:18");
		
		agregaImpuestoNuevo.add(lineaNombreImpuesto,"wrap");
		agregaImpuestoNuevo.add(lineaImpuestoAlta,"wrap");
		agregaImpuestoNuevo.add(lineaBotonImpuesto,"wrap");
		
		// The header labels are given widths of 80 and 49 so that they sit over the name, type and
		// percentage columns of the rows below.
		BIWhitePanel categoriaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel espacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		categoriaPanel.add(espacio);
		categoriaPanel.add(getNombreLabel(),"width 80:80:80");
		categoriaPanel.add(getTipoLabel(),"width 49:49:49");
		categoriaPanel.add(getPorcentajeLabel(),"");
		
		// Each IVA row uses an 86-pixel radio and a 42-pixel combo, then a spacer and a 60-pixel
		// rate component, so the three rows line up in columns.
		BIWhitePanel ivaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel espacio1 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		ivaPanel.add(getIvaNormalRadio(),"width 86:86:86");
		ivaPanel.add(getListaIVACombo(),"width 42:42:42");
		ivaPanel.add(espacio1);
		ivaPanel.add(getTasaIvaCombo(),"width 60:60:60");
		
		BIWhitePanel espacio2 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel ivaExentoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		ivaExentoPanel.add(getIvaExentoRadio(),"width 86:86:86");
		ivaExentoPanel.add(getListaIVAExentoCombo(),"width 42:42:42");
		ivaExentoPanel.add(espacio2);
		ivaExentoPanel.add(getExentoIvaLabel(),"width 60:60:60");
		
		BIWhitePanel espacio3 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel ivaTasaCeroPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		ivaTasaCeroPanel.add(getIvaTasaCeroRadio(),"width 86:86:86");
		ivaTasaCeroPanel.add(getListaIVATasaCeroCombo(),"width 42:42:42");
		ivaTasaCeroPanel.add(espacio3);
		ivaTasaCeroPanel.add(getTasaCeroLabel(),"width 60:60:60");
		
		// The IEPS row and every generated local row (see showImpuesto) share the same 86 / 42 /
		// spacer-inset-6 / 55 sizes, so local taxes line up under IEPS.
		BIWhitePanel iepsPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		iepsPanel.add(getIepsCheckBox(),"width 86:86:86, height 25:25:25");
		iepsPanel.add(getListaIVAIepsCombo(),"width 42:42:42, height 15:15:15");
		
		BIWhitePanel espacio40 = new BIWhitePanel(new MigLayout("insets 0 6 0 0"));
		iepsPanel.add(espacio40);
		iepsPanel.add(getIepsTasaLabel(),"width 55:55:55");
		
		BIWhitePanel iepsBebidasSaborizadasPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		iepsBebidasSaborizadasPanel.add(getIepsBebidasSabirizadas(),"width 183:183:183");
		
		// Order of the adds sets the vertical order; the locales panel is added last, so generated
		// rows always appear below the fixed federal rows.
		getImpuestosTrasladadosPanel().add(agregaImpuestoNuevo,"wrap");
		getImpuestosTrasladadosPanel().add(categoriaPanel,"wrap");
		getImpuestosTrasladadosPanel().add(ivaPanel,"wrap");
		getImpuestosTrasladadosPanel().add(ivaExentoPanel,"wrap");
		getImpuestosTrasladadosPanel().add(ivaTasaCeroPanel,"wrap");
		getImpuestosTrasladadosPanel().add(iepsPanel,"wrap");
		getImpuestosTrasladadosPanel().add(iepsBebidasSaborizadasPanel,"wrap");
		getImpuestosTrasladadosPanel().add(getImpuestosLocalesPanel(),"wrap");
		
		// The whole content is nested: the trasladados panel goes into the collapsible pane, that
		// goes into the global panel, and that is added to this panel.
		getCsdCollapsiblePanel().addToShowPane(getImpuestosTrasladadosPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(),"wrap");
	}
	
	/**
	 * Wires the two listeners that do not come from the caller; the listeners for local-tax rows
	 * are passed in to the init methods instead.
	 */
	public void initListeners(){
		getIepsForm().getIepsAlcoholRadioButton().addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Acts only when the alcohol radio ends up selected; deselection caused by
				// choosing another radio in its group triggers nothing here.
				if(getIepsForm().getIepsAlcoholRadioButton().isSelected()){
					getIepsForm().inicializaIepsAlcohol(true);
				}
			}
		});
		
		getIepsBebidasSabirizadas().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Shows or hides the flavoured-drinks IEPS panel on the shared ReceiptForm
				// instance to match the checkbox after each click.
				if(getIepsBebidasSabirizadas().isSelected()){
					ReceiptForm.getReceiptFormInstance().showIepsBebidasPanel(true);
				}else{
					ReceiptForm.getReceiptFormInstance().showIepsBebidasPanel(false);
				}
			}
		});
	}
	
	/**
	 * Resets the IVA section to the normal radio and clears only the taxes that apply per concept;
	 * taxes set to Fact stay in force.
	 */
	public void limpiaImpuestosTrasladadosForm(){
		getListaIVACombo().setEnabled(true);
		getListaIVAExentoCombo().setEnabled(false);
		getListaIVATasaCeroCombo().setEnabled(false);
		String seleccionIeps = (String)getListaIVAIepsCombo().getSelectedItem();
		// IEPS is reset only when it is checked and applied per concept; an IEPS set to Fact keeps
		// its check, combo and rate label.
		if(getIepsCheckBox().isSelected() && seleccionIeps.equals("Cpto")){
			getIepsCheckBox().setSelected(false);
			getListaIVAIepsCombo().setSelectedIndex(0);
			getIepsTasaLabel().setText("");
			getListaIVAIepsCombo().setEnabled(false);
		}
		getIvaNormalRadio().setSelected(true);
			// Walks every local-tax bean currently in the map, including beans left from earlier
			// row rebuilds.
			Iterator it = mapaImpuestosBean.entrySet().iterator();
			while (it.hasNext()) {
		        Map.Entry e = (Map.Entry)it.next();
		        ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
		        String seleccion = (String)impuestoBean.getAplicaACombo().getSelectedItem();
		        // Concept-level rows are unchecked and their combo and rate field disabled;
		        // invoice-level rows are re-checked, and their combo and rate field are left as
		        // they are.
		        if(seleccion.equals("Cpto")){
		        	impuestoBean.getImpuestoCheckBox().setSelected(false);
		        	impuestoBean.getAplicaACombo().setEnabled(false);
		        	impuestoBean.getTasaFieldImpuesto().setEnabled(false);
		        }else{
		        	impuestoBean.getImpuestoCheckBox().setSelected(true);
		        }
		    }
	}
	
	/**
	 * Returns the fixed federal controls to their defaults: normal IVA selected with its combo on
	 * index 0 (Fact), IEPS and ISSH unchecked on index 0 (Cpto) and disabled.
	 */
	public void clearForm(){
		getListaIVACombo().setEnabled(true);
		getListaIVAExentoCombo().setEnabled(false);
		getListaIVATasaCeroCombo().setEnabled(false);
		
		getListaIVAIsshCombo().setSelectedIndex(0);
		getListaIVAIsshCombo().setEnabled(false);
		
		getIepsCheckBox().setSelected(false);
		getListaIVAIepsCombo().setSelectedIndex(0);
		getListaIVAIepsCombo().setEnabled(false);
		
		getIvaNormalRadio().setSelected(true);
		getListaIVACombo().setSelectedIndex(0);
	}
	
	/**
	 * Clears concept-level local taxes in the same way as limpiaImpuestosTrasladadosForm, then
	 * picks the IVA radio from whichever IVA combo is set to Fact.
	 */
	public void clearImpuestosConcepto(Giro giro,ActionListener impuestoTrasladadoEvent,ActionListener impuestoTrasladadoAplicaAEvent,FocusListener impuestoTrasladadoField){
		
		Iterator it = mapaImpuestosBean.entrySet().iterator();
		while (it.hasNext()) {
	        Map.Entry e = (Map.Entry)it.next();
	        ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
	        String seleccion = (String)impuestoBean.getAplicaACombo().getSelectedItem();
	        if(seleccion.equals("Cpto")){
	        	impuestoBean.getImpuestoCheckBox().setSelected(false);
	        	impuestoBean.getAplicaACombo().setEnabled(false);
	        	impuestoBean.getTasaFieldImpuesto().setEnabled(false);
	        }else{
	        	impuestoBean.getImpuestoCheckBox().setSelected(true);
	        }
	       
	    }
		
		// The three checks run in order normal, exento, cero, and each one that matches overrides
		// the one before. For example, if both normal and exento are on Fact, the exento radio
		// ends up selected and the normal combo disabled.
		String seleccionNormal = (String)getListaIVACombo().getSelectedItem();
	        	String seleccionExento = (String)getListaIVAExentoCombo().getSelectedItem();
	        	String seleccionCero = (String)getListaIVATasaCeroCombo().getSelectedItem();
	        	
	        	// This branch does not change the rate combo's enabled state, while the exento and
	        	// cero branches disable it.
	        	if(seleccionNormal.equals(FACT)){
	        		getIvaNormalRadio().setSelected(true);
	        		getListaIVAExentoCombo().setEnabled(false);
	        		getListaIVATasaCeroCombo().setEnabled(false);
	        		getListaIVACombo().setEnabled(true);
	        	}
	        	if(seleccionExento.equals(FACT)){
	        		getIvaExentoRadio().setSelected(true);
	        		getTasaIvaCombo().setEnabled(false);
	        		getListaIVACombo().setEnabled(false);
	        		getListaIVATasaCeroCombo().setEnabled(false);
	        		getListaIVAExentoCombo().setEnabled(true);
	        	}
	        	if(seleccionCero.equals(FACT)){
	        		getIvaTasaCeroRadio().setSelected(true);
	        		getTasaIvaCombo().setEnabled(false);
	        		getListaIVACombo().setEnabled(false);
	        		getListaIVAExentoCombo().setEnabled(false);
	        		getListaIVATasaCeroCombo().setEnabled(true);
	        	}
		
		// Unlike limpiaImpuestosTrasladadosForm, IEPS is always unchecked and its combo disabled
		// here, whatever its Fact/Cpto choice.
		getIepsCheckBox().setSelected(false);
		getListaIVAIepsCombo().setEnabled(false);
	}
	
	/**
	 * Empties the add-tax form and fully resets every local-tax row: unchecked, combo back to
	 * index 0 (Cpto), and combo and both rate fields disabled.
	 */
	public void clearImpuestos(){
		getNombreImpuestoField().setText("");
		getAliasImpuestoField().setText("");
		getPorcentajeImpuestoField().setText("");
		
		Iterator it = mapaImpuestosBean.entrySet().iterator();
		while (it.hasNext()) {
	        Map.Entry e = (Map.Entry)it.next();
	        ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
	        impuestoBean.getImpuestoCheckBox().setSelected(false);
	        impuestoBean.getAplicaACombo().setSelectedIndex(0);
	        impuestoBean.getAplicaACombo().setEnabled(false);
	        impuestoBean.getTasaField().setEnabled(false);
	        impuestoBean.getTasaFieldImpuesto().setEnabled(false);
	    }
	}
	
	
	/**
	 * Fills the normal IVA rate combo with 16 and 5 percent, formatted with as many decimals as
	 * the application's decimal setting.
	 */
	private void initIva(){
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		// Four decimals is the default and stays in use for any setting outside 2 to 6. For
		// example, 2 gives "16.00 %" and "5.00 %", while 8 or 1 gives "16.0000 %".
		DecimalFormat format = new DecimalFormat("########0.0000");
		if(decimales > 1 && decimales < 7){
			switch (decimales) {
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
		impuestosService.getImpuestosCategoria(FEDERAL,FACTURA_TRASLADO);
		
		// The 16 percent entry is added first, then 5 percent.
		getTasaIvaCombo().addItem(format.format(16)+" %");
		getTasaIvaCombo().addItem(format.format(5)+" %");
	}
	
	
	/**
	 * Rebuilds the local-tax rows from the taxes linked to the business and to the giro. A null
	 * negocio or giro simply skips that source.
	 */
	public void initImpuestosLocales(Giro giro,Negocio negocio,ActionListener impuestoTrasladadoEvent,ActionListener impuestoTrasladadoAplicaAEvent,FocusListener impuestoTrasladadoField){
     getImpuestosLocalesPanel().removeAll();
  	  
     List<Impuesto> impTrasladadosNegocio = new ArrayList<Impuesto>();
     if(negocio != null){
	    impTrasladadosNegocio = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getImpuestoByNegocio(negocio);
     }
    
     List<Impuesto> impTrasladadosGiro = new ArrayList<Impuesto>();
     if(giro != null){
    	impTrasladadosGiro = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getImpuestoByGiro(giro);
     }
	  
     // Keys join name and sigla with a dash, so a tax named A with sigla B is stored under "A-B".
     // Giro taxes are put after business taxes, so a giro tax with the same key replaces the
     // business one, and the business tax gets no second row.
     HashMap<String, Impuesto> impuestos = new HashMap<>();
     for(int i = 0;i<impTrasladadosNegocio.size();i++){
	  		Impuesto impuesto = impTrasladadosNegocio.get(i);
	  		// Only taxes of type Traslado become rows; any other type is dropped here.
	  		if(impuesto.getTipoImpuesto().equals(TRASLADOS_TRASLADO_IMPUESTO_LEYENDA)){
	  			impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
	  		}
	  	}
	    for(int i = 0;i<impTrasladadosGiro.size();i++){
	  		Impuesto impuesto = impTrasladadosGiro.get(i);
	  		if(impuesto.getTipoImpuesto().equals(TRASLADOS_TRASLADO_IMPUESTO_LEYENDA)){
	  			impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
	  		}
	  	}
       // A HashMap is iterated, so rows appear in hash order, not in the order returned by the
       // services.
       Iterator it = impuestos.entrySet().iterator();
	   while (it.hasNext()) {
	        Map.Entry e = (Map.Entry)it.next();
	        Impuesto impuesto = (Impuesto)e.getValue();
	        // Each row's checkbox shows the sigla and calls the caller's tax listener on every
	        // click.
	        BICheckBox impuestoCheckBox = new BICheckBox(impuesto.getSiglaImpuesto());
			 impuestoCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
			 impuestoCheckBox.setBackground(Color.WHITE);
			 impuestoCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
			 impuestoCheckBox.addActionListener(impuestoTrasladadoEvent);
			 
			 BIComboBoxRect aplicaACombo = new BIComboBoxRect();
			 aplicaACombo.addActionListener(impuestoTrasladadoAplicaAEvent);
			 // The sigla is set as the component name, the same string used as the map key, so
			 // code holding the combo or a rate field can find its bean through getTraslado.
			 aplicaACombo.setName(impuesto.getSiglaImpuesto());
			 aplicaACombo.setBackground(Color.WHITE);
			 aplicaACombo.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
			 aplicaACombo.setEditable(false);
			 // The combo starts disabled and is not editable; the reset methods treat a disabled
			 // combo as the off state of the row.
			 aplicaACombo.setEnabled(false);
			 aplicaACombo.addItem(CPTO);
			 aplicaACombo.addItem(FACT);
			 
			 // Local rates always use two decimals, unlike the IVA rates in initIva. For example,
			 // a tasa of 3 shows as "3.00 %", and a null tasa shows "  --  ".
			 DecimalFormat format = new DecimalFormat("########0.00");
			 BITextFieldBackground tasaFieldBackground = new BITextFieldBackground();
			 tasaFieldBackground.setEnabled(false);
			 tasaFieldBackground.setName(impuesto.getSiglaImpuesto());
			 tasaFieldBackground.addFocusListener(impuestoTrasladadoField);
			 tasaFieldBackground.setFieldDescription("  --  ");
			 tasaFieldBackground.setHorizontalAlignment(JFormattedTextField.RIGHT);
			 if(impuesto.getTasa() != null){
				 tasaFieldBackground.setText(format.format(impuesto.getTasa()) +" %");
			 }else{
					tasaFieldBackground.setText("  --  ");
			 }
			
			 // The row placed on screen uses tasaFieldBackground as its rate field; showImpuesto
			 // adds it to the locales panel right away.
			 showImpuesto((Impuesto)e.getValue(), impuestoTrasladadoEvent,aplicaACombo,tasaFieldBackground,impuestoCheckBox);
			 
			 ImpuestoBean impuestoBean = new ImpuestoBean();
			 // Every new bean starts as applying to concept (CPTO), which matches the combo's
			 // first entry.
			 impuestoBean.setAplicaA(CPTO);
			 impuestoBean.setNombre(impuesto.getNombreImpuesto());
			 impuestoBean.setSigla(impuesto.getSiglaImpuesto());
			 impuestoBean.setTasa(impuesto.getTasa());
			 impuestoBean.setAplicaACombo(aplicaACombo);
			 impuestoBean.setImpuestoCheckBox(impuestoCheckBox);
			 
			 // A second rate field is built with the same text, name and focus listener and kept
			 // in the bean as tasaField; this method does not add it to any panel.
			 BITRoundTextField tasaField = new BITRoundTextField(" ");
			 tasaField.addFocusListener(impuestoTrasladadoField);
			 tasaField.setText(impuesto.getTasa() != null ? format.format(impuesto.getTasa())+" %" : "  --  ");
			 tasaField.setName(impuesto.getSiglaImpuesto());
			 impuestoBean.setTasaField(tasaField);
			 impuestoBean.setTasaFieldImpuesto(tasaFieldBackground);
			 
			 JLabel impuestoLabel = new JLabel(impuesto.getSiglaImpuesto());
			 impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
			 impuestoBean.setImpuestoLabel(impuestoLabel);
			 
			 // Keyed by sigla alone, so two taxes whose names differ but whose siglas match both
			 // get rows, and only the one iterated last stays in the map. The map is not emptied
			 // first, so beans from earlier calls stay unless a new bean replaces the same sigla.
			 mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
	    }
	   getImpuestosLocalesPanel().repaint();
	}
	
	/**
	 * Unwraps each PersonalizacionImpuesto into its Impuesto; a null personalizacion gives an
	 * empty list, so no rows are built.
	 */
	private List<Impuesto> getTrasladosLocalesPersonalizacion(Personalizacion personalizacion){
		List<Impuesto> listaTrasladosLocalesPersonalizacion = new ArrayList<Impuesto>();
		if(personalizacion!=null){
			PersonalizacionImpuesto impuesto;
			Iterator it = personalizacion.getImpuestos().iterator();
		    while (it.hasNext()) {
		    	impuesto = (PersonalizacionImpuesto)it.next();
		    	listaTrasladosLocalesPersonalizacion.add(impuesto.getImpuesto());
		    }
		}
    	 return listaTrasladosLocalesPersonalizacion;
	}
	
	/**
	 * Builds local-tax rows exactly as initImpuestosLocales does, but the taxes come only from the
	 * personalizacion, not from the business or the giro.
	 */
	public void initImpuestosLocalesPersonalizados(Giro giro,Negocio negocio,ActionListener impuestoTrasladadoEvent,ActionListener impuestoTrasladadoAplicaAEvent,FocusListener impuestoTrasladadoField,Personalizacion personalizacion){
	 getImpuestosLocalesPanel().removeAll();
	  
     List<Impuesto> impTrasladadosPersonalizacion = getTrasladosLocalesPersonalizacion(personalizacion);
     HashMap<String, Impuesto> impuestos = new HashMap<>();
     
     for(int i = 0;i<impTrasladadosPersonalizacion.size();i++){
	  		Impuesto impuesto = impTrasladadosPersonalizacion.get(i);
	  		// Same Traslado filter and name-dash-sigla key as initImpuestosLocales; a later
	  		// duplicate key replaces an earlier one.
	  		if(impuesto.getTipoImpuesto().equals(TRASLADOS_TRASLADO_IMPUESTO_LEYENDA)){
	  			impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
	  		}
	  	}
       Iterator it = impuestos.entrySet().iterator();
	   while (it.hasNext()) {
	        Map.Entry e = (Map.Entry)it.next();
	        Impuesto impuesto = (Impuesto)e.getValue();
	        BICheckBox impuestoCheckBox = new BICheckBox(impuesto.getSiglaImpuesto());
			 impuestoCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
			 impuestoCheckBox.setBackground(Color.WHITE);
			 impuestoCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
			 impuestoCheckBox.addActionListener(impuestoTrasladadoEvent);
			 
			 BIComboBoxRect aplicaACombo = new BIComboBoxRect();
			 aplicaACombo.addActionListener(impuestoTrasladadoAplicaAEvent);
			 aplicaACombo.setName(impuesto.getSiglaImpuesto());
			 aplicaACombo.setBackground(Color.WHITE);
			 aplicaACombo.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
			 aplicaACombo.setEditable(false);
			 aplicaACombo.setEnabled(false);
			 aplicaACombo.addItem(CPTO);
			 aplicaACombo.addItem(FACT);
			 
			 DecimalFormat format = new DecimalFormat("########0.00");
			 BITextFieldBackground tasaFieldBackground = new BITextFieldBackground();
			 tasaFieldBackground.setEnabled(false);
			 tasaFieldBackground.setName(impuesto.getSiglaImpuesto());
			 tasaFieldBackground.addFocusListener(impuestoTrasladadoField);
			 tasaFieldBackground.setFieldDescription("  --  ");
			 tasaFieldBackground.setHorizontalAlignment(JFormattedTextField.RIGHT);
			 if(impuesto.getTasa() != null){
				 tasaFieldBackground.setText(format.format(impuesto.getTasa()) +" %");
			 }else{
					tasaFieldBackground.setText("  --  ");
			 }
			
			 showImpuesto((Impuesto)e.getValue(), impuestoTrasladadoEvent,aplicaACombo,tasaFieldBackground,impuestoCheckBox);
			 
			 ImpuestoBean impuestoBean = new ImpuestoBean();
			 impuestoBean.setAplicaA(CPTO);
			 impuestoBean.setNombre(impuesto.getNombreImpuesto());
			 impuestoBean.setSigla(impuesto.getSiglaImpuesto());
			 impuestoBean.setTasa(impuesto.getTasa());
			 impuestoBean.setAplicaACombo(aplicaACombo);
			 impuestoBean.setImpuestoCheckBox(impuestoCheckBox);
			 
			 BITRoundTextField tasaField = new BITRoundTextField(" ");
			 tasaField.addFocusListener(impuestoTrasladadoField);
			 tasaField.setText(impuesto.getTasa() != null ? format.format(impuesto.getTasa())+" %" : "  --  ");
			 tasaField.setName(impuesto.getSiglaImpuesto());
			 impuestoBean.setTasaField(tasaField);
			 impuestoBean.setTasaFieldImpuesto(tasaFieldBackground);
			 
			 JLabel impuestoLabel = new JLabel(impuesto.getSiglaImpuesto());
			 impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
			 impuestoBean.setImpuestoLabel(impuestoLabel);
			 
			 mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
	    }
	   getImpuestosLocalesPanel().repaint();
	}
	
	/**
	 * Returns null when no row exists for the sigla; a null argument throws NullPointerException
	 * on trim.
	 */
	public ImpuestoBean getTraslado(String siglaImpuesto){
		return mapaImpuestosBean.get(siglaImpuesto.trim());
	}
	
	/**
	 * Wraps one tax's checkbox, combo and rate field in a row panel and appends it as a new line
	 * of the locales panel.
	 */
	private void showImpuesto(Impuesto impuesto,ActionListener impuestoTrasladadoEvent,BIComboBoxRect aplicaACombo,BITextFieldBackground tasaField,BICheckBox impuestoCheckBox){
		BIWhitePanel impuestoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		impuestoPanel.add(impuestoCheckBox,"width 86:86:86, height 25:25:25");
		impuestoPanel.add(aplicaACombo,"width 42:42:42, height 15:15:15");
		BIWhitePanel espacio1 = new BIWhitePanel(new MigLayout("insets 0 6 0 0"));
		impuestoPanel.add(espacio1);
		impuestoPanel.add(tasaField,"width 55:55:55");
		
		getImpuestosLocalesPanel().add(impuestoPanel,"wrap");
	}
	
	/**
	 * Creates a local transferred tax from the form, reuses a catalog entry when one matches,
	 * links it to the business once, then rebuilds the rows.
	 */
	public void saveImpuesto(Giro giro,Negocio negocio,ActionListener impuestoTrasladadoEvent,ActionListener impuestoTrasladadoAplicaAEvent,FocusListener impuestoTrasladadoField){
		// The emptiness check uses the untrimmed text, so a name made only of spaces passes and is
		// then trimmed to an empty string.
		if(!getNombreImpuestoField().getText().isEmpty()){
			String nombreImpuesto = getNombreImpuestoField().getText().trim();
			String siglaImpuesto = getAliasImpuestoField().getText().trim();
			Double tasa = 0.0;
			if(!getPorcentajeImpuestoField().getText().isEmpty()){
				// A "%" is removed and the text trimmed before parsing, so "16.5 %" gives 16.5. An
				// empty field keeps 0.0, and text that is not a number throws
				// NumberFormatException from parseDouble.
				tasa = Double.parseDouble(getPorcentajeImpuestoField().getText().replace("%",  "").trim());
			}
	    	if(nombreImpuesto.isEmpty()){
	    		nombreImpuesto = "";
	    	}
	    	if(siglaImpuesto.isEmpty()){
	    		siglaImpuesto = "";
	    	}
			// New taxes are always category Local, type Traslado, not default, and status 0.
			Impuesto impuesto = new Impuesto();
			impuesto.setCategoriaImpuesto(TRASLADOS_LOCAL_IMPUESTO_LEYENDA);
			impuesto.setImpuestoPorDefecto(false);
			impuesto.setNombreImpuesto(getNombreImpuestoField().getText().trim());
			impuesto.setSiglaImpuesto(getAliasImpuestoField().getText().trim());
			impuesto.setTasa(tasa);
			impuesto.setTipoImpuesto(TRASLADOS_TRASLADO_IMPUESTO_LEYENDA);
			impuesto.setStatus(0);
			boolean impCatalogo = false;
			// A catalog match is looked up by category, type, trimmed name and sigla; the new
			// Impuesto is saved only when no match is found.
			Impuesto impuestoCatalogo = impuestosService.getImpuestoCatalogo(TRASLADOS_LOCAL_IMPUESTO_LEYENDA, TRASLADOS_TRASLADO_IMPUESTO_LEYENDA, nombreImpuesto, siglaImpuesto);
			if(impuestoCatalogo!=null){
				impCatalogo=true;
			}
			if(!impCatalogo){
				impuestosService.save(impuesto);
			}
			// Only one link per tax and business is made: if the business already has this name
			// and sigla, nothing is saved; otherwise the catalog entry (or the new tax) is linked.
			Impuesto impuestoNegocio = impuestosService.getImpuestobyNegocio(nombreImpuesto, siglaImpuesto, negocio);
			boolean impNegocio = false;
			if(impuestoNegocio!=null){
				impNegocio = true;
			}
			if(!impNegocio){
				ImpuestoNegocio impuestoNeg = new ImpuestoNegocio();
				impuestoNeg.setImpuesto(impCatalogo ? impuestoCatalogo : impuesto);
				impuestoNeg.setNegocio(negocio);
				impuestoNegocioService.save(impuestoNeg);
			}
			// Rebuilds from the database so the new tax appears as a row and in
			// mapaImpuestosBean.
			initImpuestosLocales(giro, negocio, impuestoTrasladadoEvent,impuestoTrasladadoAplicaAEvent,impuestoTrasladadoField);
		}
		// The form is emptied whether or not a tax was saved.
		getNombreImpuestoField().setText("");
		getAliasImpuestoField().setText("");
		getPorcentajeImpuestoField().setText("");
	}
	
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	
	public BIWhitePanel getCostomImpuestosPanel() {
		return costomImpuestosPanel;
	}

	public void setCostomImpuestosPanel(BIWhitePanel costomImpuestosPanel) {
		this.costomImpuestosPanel = costomImpuestosPanel;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}

	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}

	public BIRadioButton getIvaNormalRadio() {
		return ivaNormalRadio;
	}

	public void setIvaNormalRadio(BIRadioButton ivaNormalRadio) {
		this.ivaNormalRadio = ivaNormalRadio;
	}

	public BIRadioButton getIvaExentoRadio() {
		return ivaExentoRadio;
	}

	public void setIvaExentoRadio(BIRadioButton ivaExentoRadio) {
		this.ivaExentoRadio = ivaExentoRadio;
	}

	public BIRadioButton getIvaTasaCeroRadio() {
		return ivaTasaCeroRadio;
	}

	public void setIvaTasaCeroRadio(BIRadioButton ivaTasaCeroRadio) {
		this.ivaTasaCeroRadio = ivaTasaCeroRadio;
	}

	public ButtonGroup getGroupRadio() {
		return groupRadio;
	}

	public void setGroupRadio(ButtonGroup groupRadio) {
		this.groupRadio = groupRadio;
	}

	public BICheckBox getIepsCheckBox() {
		return iepsCheckBox;
	}

	public void setIepsCheckBox(BICheckBox iepsCheckBox) {
		this.iepsCheckBox = iepsCheckBox;
	}

	public JLabel getNombreLabel() {
		return nombreLabel;
	}

	public void setNombreLabel(JLabel nombreLabel) {
		this.nombreLabel = nombreLabel;
	}

	public JLabel getTipoLabel() {
		return tipoLabel;
	}

	public void setTipoLabel(JLabel tipoLabel) {
		this.tipoLabel = tipoLabel;
	}

	public JLabel getPorcentajeLabel() {
		return porcentajeLabel;
	}

	public void setPorcentajeLabel(JLabel porcentajeLabel) {
		this.porcentajeLabel = porcentajeLabel;
	}

	/**
	 * Its entries are Fact then Cpto, so index 0 is Fact.
	 */
	public BIComboBoxRect getListaIVACombo() {
		return listaIVACombo;
	}

	public void setListaIVACombo(BIComboBoxRect listaIVACombo) {
		this.listaIVACombo = listaIVACombo;
	}

	public BIComboBoxRect getListaIVAExentoCombo() {
		return listaIVAExentoCombo;
	}

	public void setListaIVAExentoCombo(BIComboBoxRect listaIVAExentoCombo) {
		this.listaIVAExentoCombo = listaIVAExentoCombo;
	}

	public BIComboBoxRect getListaIVATasaCeroCombo() {
		return listaIVATasaCeroCombo;
	}

	public void setListaIVATasaCeroCombo(BIComboBoxRect listaIVATasaCeroCombo) {
		this.listaIVATasaCeroCombo = listaIVATasaCeroCombo;
	}

	/**
	 * Its entries are Cpto then Fact, so index 0 is Cpto.
	 */
	public BIComboBoxRect getListaIVAIepsCombo() {
		return listaIVAIepsCombo;
	}

	public void setListaIVAIepsCombo(BIComboBoxRect listaIVAIepsCombo) {
		this.listaIVAIepsCombo = listaIVAIepsCombo;
	}

	public BIComboBoxRect getListaIVAIsshCombo() {
		return listaIVAIsshCombo;
	}

	public void setListaIVAIsshCombo(BIComboBoxRect listaIVAIsshCombo) {
		this.listaIVAIsshCombo = listaIVAIsshCombo;
	}

	public JLabel getExentoIvaLabel() {
		return exentoIvaLabel;
	}

	public void setExentoIvaLabel(JLabel exentoIvaLabel) {
		this.exentoIvaLabel = exentoIvaLabel;
	}

	public JLabel getTasaCeroLabel() {
		return tasaCeroLabel;
	}

	public void setTasaCeroLabel(JLabel tasaCeroLabel) {
		this.tasaCeroLabel = tasaCeroLabel;
	}

	public IepsForm getIepsForm() {
		return iepsForm;
	}

	public void setIepsForm(IepsForm iepsForm) {
		this.iepsForm = iepsForm;
	}

	
	/**
	 * Replaces the contents of the custom-taxes panel with one 220-pixel-wide CustomImpuestoPanel
	 * per tax, one per line.
	 */
	public void createCustonPanelImpuestosTrasladados(List<Impuesto> impuestos){
		costomImpuestosPanel.removeAll();
		// With an empty list the panel is only emptied, and revalidate and repaint are not called.
		if(impuestos.size()>0){
			CustomImpuestoPanel[] customImpuestoPanel = new CustomImpuestoPanel[impuestos.size()];
			int i = 0;
			for ( Impuesto impuesto : impuestos) {
				customImpuestoPanel[i] = new CustomImpuestoPanel(impuesto);
					costomImpuestosPanel.add(customImpuestoPanel[i],"width 220:220:220, wrap");
				i++;
			}
			costomImpuestosPanel.revalidate();
			costomImpuestosPanel.repaint();
		}
	}

	public BITextFieldBackground getNombreImpuestoField() {
		return nombreImpuestoField;
	}

	public void setNombreImpuestoField(BITextFieldBackground nombreImpuestoField) {
		this.nombreImpuestoField = nombreImpuestoField;
	}

	public BITextFieldBackground getPorcentajeImpuestoField() {
		return porcentajeImpuestoField;
	}

	public void setPorcentajeImpuestoField(
			BITextFieldBackground porcentajeImpuestoField) {
		this.porcentajeImpuestoField = porcentajeImpuestoField;
	}

	public BIButton getAgregaImpuestoButton() {
		return agregaImpuestoButton;
	}

	public void setAgregaImpuestoButton(BIButton agregaImpuestoButton) {
		this.agregaImpuestoButton = agregaImpuestoButton;
	}

	public BIWhitePanel getImpuestosTrasladadosPanel() {
		return impuestosTrasladadosPanel;
	}

	public void setImpuestosTrasladadosPanel(BIWhitePanel impuestosTrasladadosPanel) {
		this.impuestosTrasladadosPanel = impuestosTrasladadosPanel;
	}

	public BIWhitePanel getImpuestosFederalesPanel() {
		return impuestosFederalesPanel;
	}

	public void setImpuestosFederalesPanel(BIWhitePanel impuestosFederalesPanel) {
		this.impuestosFederalesPanel = impuestosFederalesPanel;
	}

	/**
	 * Holds one row panel per local tax; both init methods remove all its children before adding
	 * new rows.
	 */
	public BIWhitePanel getImpuestosLocalesPanel() {
		return impuestosLocalesPanel;
	}

	public void setImpuestosLocalesPanel(BIWhitePanel impuestosLocalesPanel) {
		this.impuestosLocalesPanel = impuestosLocalesPanel;
	}

	/**
	 * Its items come from initIva, formatted with the application's decimal setting.
	 */
	public BIComboBoxRect getTasaIvaCombo() {
		return tasaIvaCombo;
	}

	public void setTasaIvaCombo(BIComboBoxRect tasaIvaCombo) {
		this.tasaIvaCombo = tasaIvaCombo;
	}

	public JLabel getIepsTasaLabel() {
		return iepsTasaLabel;
	}

	public void setIepsTasaLabel(JLabel iepsTasaLabel) {
		this.iepsTasaLabel = iepsTasaLabel;
	}

	public BITextFieldBackground getAliasImpuestoField() {
		return aliasImpuestoField;
	}

	public void setAliasImpuestoField(BITextFieldBackground aliasImpuestoField) {
		this.aliasImpuestoField = aliasImpuestoField;
	}

	/**
	 * Clicking this checkbox shows or hides the flavoured-drinks IEPS panel on ReceiptForm (see
	 * initListeners).
	 */
	public BICheckBox getIepsBebidasSabirizadas() {
		return iepsBebidasSabirizadas;
	}

	public void setIepsBebidasSabirizadas(BICheckBox iepsBebidasSabirizadas) {
		this.iepsBebidasSabirizadas = iepsBebidasSabirizadas;
	}
}
