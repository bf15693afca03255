/*
 * A Swing panel where the business in the current session views and edits its stored IEPS tax
 * products in four categories: gasolina, tabaco, alcohol and comunicaciones. Each category has a
 * section that its radio button in a shared ButtonGroup enables. The constructor runs five steps:
 * create components, style them, lay them out in a collapsible task pane, attach listeners, then
 * load products into the combos. Most listeners fetch the session business and the IepsService on
 * each event, look up an Ieps record by the description selected in a combo, and then either copy
 * its values into text fields or write edited values back with save. When the business has no
 * products yet, initDefaultNegocio seeds default records from bundle texts before the combos are
 * filled.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Ieps;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.services.IepsService;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Besides the shared instance from getIepsFormInstance, the public constructor can build more
 * forms. Each form loads its products from storage itself, so two instances can show different
 * values until they reload.
 */
public class IepsForm extends BIWhitePanel {
	
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = -4061239166091505256L;
	/**
	 * Radio button captions for the four categories. Like every bundle text below, each is read
	 * once when the class is initialized and kept in a static final field.
	 */
	private final static String GASOLINA = BundleLanguage.getBundleMessage("ieps.gasolina");
	private final static String TABACO = BundleLanguage.getBundleMessage("ieps.tabaco");
	private final static String ALCOHOL = BundleLanguage.getBundleMessage("ieps.alcohol");
	private final static String COMUNICACIONES = BundleLanguage.getBundleMessage("ieps.comunicaciones");
	
	/**
	 * One caption shared by the four save buttons; each button still gets its own listener in
	 * initListeners.
	 */
	private final static String GUARDAR = BundleLanguage.getBundleMessage("ieps.guardar");
	
	/**
	 * Used both as the task pane title and as the first placeholder item of comunicacionesText.
	 */
	private final static String IMPUESTO_IEPS = BundleLanguage.getBundleMessage("ieps.impuesto.ieps");
	
	/**
	 * Field descriptions for the four gasolina text fields, set in initProperties.
	 */
	private final static String LITROS_INIT = BundleLanguage.getBundleMessage("ieps.gasolina.litros.init");
	private final static String PRECIO_PUBLICO = BundleLanguage.getBundleMessage("ieps.gasolina.precio.publico");
	private final static String PRECIO_PEMEX = BundleLanguage.getBundleMessage("ieps.gasolina.precio.pemex");
	private final static String GASOLINA_INIT = BundleLanguage.getBundleMessage("ieps.gasolina.init");
	
	private final static String GRADUACION = BundleLanguage.getBundleMessage("ieps.alcohol.graduacion");
	
	/**
	 * Default gasolina products that initDefaultNegocio seeds with category 0, each with a rate
	 * and two prices. The description text is also what the combos show and what the listeners
	 * pass to getByDescAndNegocio, so a stored record is found by exactly this text.
	 */
	private final static String MAGNA = BundleLanguage.getBundleMessage("ieps.gasolina.magna");
	private final static String MAGNA_TASA = BundleLanguage.getBundleMessage("ieps.gasolina.magna.tasa");
	private final static String MAGNA_PRECIO_PUBLICO = BundleLanguage.getBundleMessage("ieps.gasolina.magna.precio.publico");
	private final static String MAGNA_PRECIO_PEMEX = BundleLanguage.getBundleMessage("ieps.gasolina.manga.precio.pemex");
	private final static String PREMIUM = BundleLanguage.getBundleMessage("ieps.gasolina.premium");
	private final static String PREMIUM_TASA = BundleLanguage.getBundleMessage("ieps.gasolina.premium.tasa");
	private final static String PREMIUM_PRECIO_PUBLICO = BundleLanguage.getBundleMessage("ieps.gasolina.premium.precio.publico");
	private final static String PREMIUM_PRECIO_PEMEX = BundleLanguage.getBundleMessage("ieps.gasolina.premium.precio.pemex");
	private final static String DIESEL = BundleLanguage.getBundleMessage("ieps.gasolina.diesel");
	private final static String DIESEL_TASA = BundleLanguage.getBundleMessage("ieps.gasolina.diesel.tasa");
	private final static String DIESEL_PRECIO_PUBLICO = BundleLanguage.getBundleMessage("ieps.gasolina.diesel.precio.publico");
	private final static String DIESEL_PRECIO_PEMEX = BundleLanguage.getBundleMessage("ieps.gasolina.diesel.precio.pemex");
	
	/**
	 * Default tabaco products, seeded with category 1, a rate and empty prices.
	 */
	private final static String SENCILLO = BundleLanguage.getBundleMessage("ieps.tabaco.sencillo");
	private final static String SENCILLO_TASA = BundleLanguage.getBundleMessage("ieps.tabaco.sencillo.tasa");
	private final static String PUROS = BundleLanguage.getBundleMessage("ieps.tabaco.puros");
	private final static String PUROS_TASA = BundleLanguage.getBundleMessage("ieps.tabaco.puros.tasa");
	private final static String HECHOS_A_MANO = BundleLanguage.getBundleMessage("ieps.tabaco.hechos.a.mano");
	private final static String HECHOS_A_MANO_TASA = BundleLanguage.getBundleMessage("ieps.tabaco.hechos.a.mano.tasa");
	
	/**
	 * Default alcohol products, seeded with category 2, a rate and empty prices.
	 */
	private final static String HASTA_14 = BundleLanguage.getBundleMessage("ieps.alcohol.hasta.catorce");
	private final static String HASTA_14_TASA = BundleLanguage.getBundleMessage("ieps.alcohol.hasta.catorce.tasa");
	private final static String HASTA_20 = BundleLanguage.getBundleMessage("ieps.alcohol.hasta.veinte");
	private final static String HASTA_20_TASA = BundleLanguage.getBundleMessage("ieps.alcohol.hasta.veinte.tasa");
	private final static String MAS_20 = BundleLanguage.getBundleMessage("ieps.alcohol.mas.veinte");
	private final static String MAS_20_TASA = BundleLanguage.getBundleMessage("ieps.alchol.mas.veinte.tasa");
	
	/**
	 * The single default product seeded with category 3, the category that the comunicaciones
	 * combo lists and saves.
	 */
	private final static String TELECOMUNICACIONES = BundleLanguage.getBundleMessage("ieps.telecomunicaciones");
	private final static String TELECOMUNICACIONES_TASA = BundleLanguage.getBundleMessage("ieps.telecomunicaciones.tasa");
	
	/**
	 * iepsPanel stacks every row of the four sections, and globalPanel wraps the task pane that
	 * holds iepsPanel.
	 */
	private BIWhitePanel iepsPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	/**
	 * Combo of category 0 (gasolina) product descriptions; its selection drives the three gasolina
	 * price fields.
	 */
	private BIComboBoxRect tipoIepsCombo;
	private BIComboBoxRect tipoTabacoCombo;
	private BIComboBoxRect tipoAlcoholCombo;
	private BIRadioButton iepsGasolinaRadioButton;
	private BIRadioButton iepsTabacoRadioButton;
	private BIRadioButton iepsAlcoholRadioButton;
	private BIRadioButton iepsComunicacionesRadioButton;
	/**
	 * Liters field; no listener fills it from a record or saves it, and inicializaIespGasolina
	 * clears it.
	 */
	private BITextFieldBackground litrosGasolina;
	private BITextFieldBackground precioPublicoGasolina;
	private BITextFieldBackground precioPemexGasolina;
	/**
	 * Shows the record's tasaIeps value, not a price: listeners fill it from getTasaIeps and the
	 * save button writes it back with setTasaIeps.
	 */
	private BITextFieldBackground precioIepsGasolina;
	/**
	 * The tabaco and alcohol rate fields show the stored rate with a "%" suffix; their save
	 * buttons strip it off before storing.
	 */
	private BITextFieldBackground porcentajeTabaco;
	private BITextFieldBackground porcentajeAlcohol;
	/**
	 * A combo, not a text field. Item 0 is the IMPUESTO_IEPS placeholder and the category 3
	 * product descriptions follow it.
	 */
	private BIComboBoxRect comunicacionesText;
	/**
	 * Rate for the selected comunicaciones product, shown without the "%" suffix that the tabaco
	 * and alcohol fields carry.
	 */
	private BITextFieldBackground comunicacionesTextTasa;
	private BIButton actualizaTasaTabaco;
	private BIButton actualizaTasaAlcohol;
	private BIButton actualizaTasaComunicaciones;
	
	private JLabel graduacion;
	private ButtonGroup groupRadio;
	private BIButton guardarGasolina;
	/**
	 * Shared instance created lazily by getIepsFormInstance.
	 */
	private static IepsForm iepsFormInstance  = null;
	
	/**
	 * Set to true by initDefaultNegocio when defaults are seeded; nothing in this class sets it
	 * back to false.
	 */
	public static boolean initIEPS = false;
	
	/**
	 * @return the iepsFormInstance
	 */
	public static IepsForm getIepsFormInstance() {
		// The first call constructs the form, and construction reads from the session and
		// persistence proxy, so those must be ready before the first call. Later calls return the
		// same panel.
		if (iepsFormInstance  == null) {
			iepsFormInstance = new IepsForm();
	    }
	    return iepsFormInstance;
	}
	
	public IepsForm(){		
		// Order matters: every later step uses the components made by initObjects. Listeners are
		// attached before initProductosIeps fills the combos.
		initObjects();
		initProperties();
		createGUI();
		initListeners();
		initProductosIeps();
	}
	
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(220));
		setIepsPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setTipoIepsCombo(new BIComboBoxRect());
		// A left inset of 30 pixels pads the task pane away from the form's edge.
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 30 0 0")));
		setIepsGasolinaRadioButton(new BIRadioButton(GASOLINA));
		setIepsTabacoRadioButton(new BIRadioButton(TABACO));
		setIepsAlcoholRadioButton(new BIRadioButton(ALCOHOL));
		setIepsComunicacionesRadioButton(new BIRadioButton(COMUNICACIONES));
		setLitrosGasolina(new BITextFieldBackground());
		setPrecioPublicoGasolina(new BITextFieldBackground());
		setPrecioPemexGasolina(new BITextFieldBackground());
		setPrecioIepsGasolina(new BITextFieldBackground());
		setTipoTabacoCombo(new BIComboBoxRect());
		setPorcentajeTabaco(new BITextFieldBackground());
		setTipoAlcoholCombo(new BIComboBoxRect());
		setPorcentajeAlcohol(new BITextFieldBackground());
		setComunicacionesText(new BIComboBoxRect());
		setComunicacionesTextTasa(new BITextFieldBackground());
		setGraduacion(new JLabel());
		setGroupRadio(new ButtonGroup());
		setGuardarGasolina(new BIButton(GUARDAR));
		// Three more buttons with the same caption, one per tabaco, alcohol and comunicaciones
		// section.
		setActualizaTasaTabaco(new BIButton(GUARDAR));
		setActualizaTasaAlcohol(new BIButton(GUARDAR));
		setActualizaTasaComunicaciones(new BIButton(GUARDAR));
	}
	
	/**
	 * Inicializa propiedades
	 */
	public void initProperties() {
		// Styles the task pane title with white background, black text and the receipt sub-title
		// font, and shows IMPUESTO_IEPS as the title.
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(IMPUESTO_IEPS);
		getTipoIepsCombo().setEditable(false);
		getTipoIepsCombo().setBackground(Color.WHITE);
		
		getIepsGasolinaRadioButton().setBackground(Color.WHITE);
		getIepsGasolinaRadioButton().setForeground(Color.BLACK);
		getIepsGasolinaRadioButton().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		
		getIepsTabacoRadioButton().setBackground(Color.WHITE);
		getIepsTabacoRadioButton().setForeground(Color.BLACK);
		getIepsTabacoRadioButton().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		
		getIepsAlcoholRadioButton().setBackground(Color.WHITE);
		getIepsAlcoholRadioButton().setForeground(Color.BLACK);
		getIepsAlcoholRadioButton().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		
		getIepsComunicacionesRadioButton().setBackground(Color.WHITE);
		getIepsComunicacionesRadioButton().setForeground(Color.BLACK);
		getIepsComunicacionesRadioButton().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

		getLitrosGasolina().setFieldDescription(LITROS_INIT);
		getPrecioPublicoGasolina().setFieldDescription(PRECIO_PUBLICO);
		getPrecioPemexGasolina().setFieldDescription(PRECIO_PEMEX);
		getPrecioIepsGasolina().setFieldDescription(GASOLINA_INIT);
		getTipoTabacoCombo().setEditable(false);
		getTipoTabacoCombo().setBackground(Color.WHITE);
		
		getTipoAlcoholCombo().setEditable(false);
		getTipoAlcoholCombo().setBackground(Color.WHITE);
		
		getGraduacion().setText(GRADUACION);

		getGraduacion().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		// Gasolina is selected before it joins the group. ButtonGroup.add keeps a selected button
		// selected only when the group has no selection yet, which holds here because alcohol,
		// added first, is unselected. setSelected fires no ActionEvent, so the gasolina radio
		// listener does not run at this point.
		getIepsGasolinaRadioButton().setSelected(true);
		
		getGroupRadio().add(getIepsAlcoholRadioButton());
		getGroupRadio().add(getIepsGasolinaRadioButton());
		getGroupRadio().add(getIepsTabacoRadioButton());
		getGroupRadio().add(getIepsComunicacionesRadioButton());
		
		// Both rate fields start read-only; the inicializa calls below set the same state again,
		// and their radio listeners lift it.
		getPorcentajeAlcohol().setEditable(false);
		getPorcentajeTabaco().setEditable(false);
		// The comunicaciones combo stays disabled until its radio button is chosen, and the
		// placeholder is added first so it sits at index 0.
		getComunicacionesText().setEditable(false);
		getComunicacionesText().setEnabled(false);
		getComunicacionesText().addItem(IMPUESTO_IEPS);
		// The "%" description hints that this field holds a percentage, although its text is
		// stored and shown without the sign.
		getComunicacionesTextTasa().setFieldDescription("%");
		
		// The alcohol, tabaco and comunicaciones sections are disabled and gasolina is left
		// enabled, matching the radio selected above. The combo resets inside these calls are
		// skipped while the combos are still empty.
		inicializaIepsAlcohol(false);
		
		inicializaIepsTabaco(false);
		
		inicializaIepsComunicaciones(false);
	}

	/**
	 * Create GUI for IEPS information
	 */
	public void createGUI(){
	
		// Each row is a small MigLayout panel with zero insets. Several rows first add an empty
		// BIWhitePanel as filler and then dock the real component "east" or "west". A size
		// constraint such as "width 170:170:170" is MigLayout's min:pref:max, so min, preferred
		// and max all equal 170 and fix the width.
		BIWhitePanel selGasolinaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			selGasolinaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			selGasolinaPanel.add(getIepsGasolinaRadioButton(),"west, width 170:170:170, height 25:25:25");
			
		BIWhitePanel lineaLitrosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaLitrosPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			lineaLitrosPanel.add(getTipoIepsCombo(),"east, width 90:90:90, height 15:15:15");
			lineaLitrosPanel.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
			lineaLitrosPanel.add(getLitrosGasolina(),"west, width 70:70:70, height 15:15:15");
			
		BIWhitePanel lineaPreciosPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaPreciosPanel.add(getPrecioPublicoGasolina(),"width 80:80:80, height 15:15:15");
			lineaPreciosPanel.add(new BIWhitePanel(new MigLayout("insets 0 2 0 0")));
			lineaPreciosPanel.add(getPrecioPemexGasolina(),"width 80:80:80, height 15:15:15");
			
		BIWhitePanel iepsGasolinaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			iepsGasolinaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			iepsGasolinaPanel.add(getPrecioIepsGasolina(),"east, width 120:120:120, height 15:15:15");
			
		BIWhitePanel guardaIepsGasolinaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			guardaIepsGasolinaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			guardaIepsGasolinaPanel.add(getGuardarGasolina(),"east, width 70:70:70, height 15:15:15");
		
		
		// Spacer row: an empty panel held at a fixed height of 10 separates the gasolina block
		// from tabaco; espPanel20, espPanel202 and espPanel30 do the same further down.
		BIWhitePanel espPanel10 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel10.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
			
		BIWhitePanel selTabacoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			selTabacoPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			selTabacoPanel.add(getIepsTabacoRadioButton(),"east, width 170:170:170, height 25:25:25");
		
		BIWhitePanel lineaTipoTabacoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaTipoTabacoPanel.add(getTipoTabacoCombo(),"width 120:120:120, height 15:15:15");
			lineaTipoTabacoPanel.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
			lineaTipoTabacoPanel.add(getPorcentajeTabaco(),"width 35:35:35, height 15:15:15");
			
		BIWhitePanel lineaActualizaTabacoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaActualizaTabacoPanel.add(getActualizaTasaTabaco(),"width 50:50:50, height 15:15:15");
		
			
		BIWhitePanel espPanel20 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			espPanel20.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
			
		BIWhitePanel selAlcoholPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			selAlcoholPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			// Here min is 17 while preferred and max are 170, so the layout may shrink this radio
			// button below 170 when space is short.
			selAlcoholPanel.add(getIepsAlcoholRadioButton(),"east, width 17:170:170, height 25:25:25");

		BIWhitePanel graduacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			graduacionPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			graduacionPanel.add(getGraduacion(),"east, width 17:170:170, height 15:15:15");

			
		BIWhitePanel lineaTipoAlcoholPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaTipoAlcoholPanel.add(getTipoAlcoholCombo(),"width 130:130:130, height 15:15:15");
			lineaTipoAlcoholPanel.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
			lineaTipoAlcoholPanel.add(getPorcentajeAlcohol(),"width 35:35:35, height 15:15:15");

		BIWhitePanel lineaActualizaAlcoholPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaActualizaAlcoholPanel.add(getActualizaTasaAlcohol(),"width 50:50:50, height 15:15:15");
			
		BIWhitePanel espPanel202 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			espPanel202.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
			
		BIWhitePanel selComunicacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			selComunicacionPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			selComunicacionPanel.add(getIepsComunicacionesRadioButton(), "east, width 170:170:170, height 25:25:25");
			
		BIWhitePanel lineaComunicacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaComunicacionPanel.add(getComunicacionesText(),"width 130:130:130, height 15:15:15");
			lineaComunicacionPanel.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
			lineaComunicacionPanel.add(getComunicacionesTextTasa(),"width 35:35:35, height 15:15:15");
			
		BIWhitePanel lineaActualizaComunicacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			lineaActualizaComunicacionPanel.add(getActualizaTasaComunicaciones(),"width 50:50:50, height 15:15:15");
			
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
			
		// Every row is added with "wrap", so the order of these calls is the top-to-bottom order
		// on screen.
		getIepsPanel().add(selGasolinaPanel, "wrap");	
		getIepsPanel().add(lineaLitrosPanel, "width 220:220:220, wrap");
		getIepsPanel().add(lineaPreciosPanel, "wrap");
		getIepsPanel().add(iepsGasolinaPanel,"wrap");
		getIepsPanel().add(guardaIepsGasolinaPanel,"wrap");
		
		getIepsPanel().add(espPanel10,"wrap");
		
		getIepsPanel().add(selTabacoPanel, "wrap");
		getIepsPanel().add(lineaTipoTabacoPanel, "wrap");
		getIepsPanel().add(lineaActualizaTabacoPanel,"wrap");
		
		getIepsPanel().add(espPanel20,"wrap");
		
		getIepsPanel().add(selAlcoholPanel, "wrap");
		getIepsPanel().add(graduacionPanel, "wrap");

		getIepsPanel().add(lineaTipoAlcoholPanel, "wrap");
		getIepsPanel().add(lineaActualizaAlcoholPanel, "wrap");
			
		getIepsPanel().add(espPanel202,"wrap");
		
		getIepsPanel().add(selComunicacionPanel, "wrap");
		getIepsPanel().add(lineaComunicacionPanel, "wrap");
		getIepsPanel().add(lineaActualizaComunicacionPanel, "wrap");
		
		getIepsPanel().add(espPanel30,"wrap");
		
		// Nesting is iepsPanel inside the task pane's show pane, the task pane inside globalPanel,
		// and globalPanel docked east on this form.
		getCsdCollapsiblePanel().addToShowPane(getIepsPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		
		add(getGlobalPanel(),"east");
	}
	
	/**
	 * Registra los listeners de los elementos del panel IEPS
	 */
	public void initListeners(){
		// Comunicaciones: disables the other three sections, enables its own rate field, rebuilds
		// the combo from storage and enables it for typing. The rate is cleared last so the field
		// is empty whatever the combo reload wrote into it.
		getIepsComunicacionesRadioButton().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				if(getIepsComunicacionesRadioButton().isSelected()){
					
					inicializaIepsAlcohol(false);
					
					inicializaIepsTabaco(false);
					
					inicializaIespGasolina(false);
					
					inicializaIepsComunicaciones(true);
					
					inicializaIEPSPersonalizados();
					
					comunicacionesText.setEnabled(true);
					comunicacionesText.setEditable(true);
					
					getComunicacionesTextTasa().setText("");
				}
			}
		});
		
		// Alcohol: enables its own section and disables the others; the existing note below
		// explains which rate is loaded.
		getIepsAlcoholRadioButton().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent evt) {
				if(getIepsAlcoholRadioButton().isSelected()){
					
					inicializaIepsAlcohol(true);
					
					inicializaIepsTabaco(false);
					
					inicializaIespGasolina(false);
					
					inicializaIepsComunicaciones(false);
					
					// The combo was reset to index 0 by inicializaIepsAlcohol(true) just above, so
					// the rate shown belongs to the first alcohol product. A missing record leaves
					// the field as it is.
					Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
					String productoSeleccionado = (String)getTipoAlcoholCombo().getSelectedItem();
					IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
					Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
					if(ieps != null) {
						getPorcentajeAlcohol().setText(ieps.getTasaIeps() + "%");
					}
				}
			}
		});		
		
		// Gasolina: inicializaIespGasolina(true) enables the fields, resets the combo to index 0
		// and then clears all four fields. The lookup below refills the three price fields for
		// that first product, with no "%" suffix. The liters field stays empty.
		getIepsGasolinaRadioButton().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent evt) {
				if(getIepsGasolinaRadioButton().isSelected()){
					
					inicializaIepsAlcohol(false);
					
					inicializaIepsTabaco(false);
					
					inicializaIespGasolina(true);
					
					inicializaIepsComunicaciones(false);

					Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
					String productoSeleccionado = (String)getTipoIepsCombo().getSelectedItem();
					IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
					Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
					if(ieps != null) {
						getPrecioPublicoGasolina().setText(ieps.getPrecioPublico());
						getPrecioPemexGasolina().setText(ieps.getPrecioPemex());
						getPrecioIepsGasolina().setText(ieps.getTasaIeps());
					}
				}
			}
		});
		
		// Tabaco: same pattern as alcohol. The combo was reset to index 0 just above, so the rate
		// shown belongs to the first tabaco product, with "%" appended; with no record the field
		// keeps its text.
		getIepsTabacoRadioButton().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent evt) {
				if(getIepsTabacoRadioButton().isSelected()){
					inicializaIepsAlcohol(false);
					
					inicializaIepsTabaco(true);
					
					inicializaIespGasolina(false);
					
					inicializaIepsComunicaciones(false);

					Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
					String productoSeleccionado = (String)getTipoTabacoCombo().getSelectedItem();
					IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
					Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
					if(ieps != null) {
						getPorcentajeTabaco().setText(ieps.getTasaIeps() + "%");
					}
				}
			}
		});
		
		// Runs on each action event from the alcohol combo and shows the chosen product's rate
		// with "%". With no record the field keeps the previous product's rate.
		getTipoAlcoholCombo().addActionListener (new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent e) {
		        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String productoSeleccionado = (String)getTipoAlcoholCombo().getSelectedItem();
				IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
				Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
				if(ieps != null) {
					getPorcentajeAlcohol().setText(ieps.getTasaIeps() + "%");
				}
			}
		});    

		// Same as the alcohol combo listener, for tabaco products and porcentajeTabaco.
		getTipoTabacoCombo().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String productoSeleccionado = (String)getTipoTabacoCombo().getSelectedItem();
				IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
				Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
				if(ieps != null) {
					getPorcentajeTabaco().setText(ieps.getTasaIeps() + "%");
				}
			}
		});
		
		// Fills the public price, the other price field and the rate for the chosen gasolina
		// product. The liters field is left untouched, and with no record all three keep their
		// previous text.
		getTipoIepsCombo().addActionListener (new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent evt) {
			
		        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String productoSeleccionado = (String)getTipoIepsCombo().getSelectedItem();
				IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
				Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
				if(ieps != null) {
					getPrecioPublicoGasolina().setText(ieps.getPrecioPublico());
					getPrecioPemexGasolina().setText(ieps.getPrecioPemex());
					getPrecioIepsGasolina().setText(ieps.getTasaIeps());
				}
			}
		});
		
		// Reloads the stored record of the selected gasolina product and overwrites only its two
		// prices and its rate with the field texts as typed. No parsing or trimming is done, so "
		// 21.50" is stored with its spaces. Nothing is saved when the lookup finds no record.
		getGuardarGasolina().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
			        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
					String productoSeleccionado = (String)getTipoIepsCombo().getSelectedItem();
					IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
					Ieps ieps = iepsService.getByDescAndNegocio(productoSeleccionado, negocio);
					if(ieps != null) {
						ieps.setPrecioPemex(getPrecioPemexGasolina().getText());
						ieps.setPrecioPublico(getPrecioPublicoGasolina().getText());
						ieps.setTasaIeps(getPrecioIepsGasolina().getText());
						iepsService.save(ieps);
					}
			}
		});
		
		
		getActualizaTasaTabaco().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				 Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				 // The record updated is the one whose description is selected at click time, so
				 // the rate in the field must have been typed after choosing that product;
				 // changing the selection overwrites the field.
				 String producto = (String)getTipoTabacoCombo().getSelectedItem();
				 IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
				 Ieps productoIeps = iepsService.getByDescAndNegocio(producto, negocio);
				 // The field is shown with a trailing "%" (see the tabaco listeners), so "%" and
				 // spaces are removed before storing; "30 %" is stored as "30". Nothing is saved
				 // when the lookup finds no record.
				 if(productoIeps != null) {
					 productoIeps.setTasaIeps(getPorcentajeTabaco().getText().replace("%", "").replace(" ", ""));
					 iepsService.save(productoIeps);
				 }
			}
			
		});

		getActualizaTasaAlcohol().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				 Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				 // As with tabaco, the selected description at click time decides which record
				 // receives the rate.
				 String producto = (String)getTipoAlcoholCombo().getSelectedItem();
				 IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
				 Ieps productoIeps = iepsService.getByDescAndNegocio(producto, negocio);
				 // Same stripping as for tabaco: "26.5%" is stored as "26.5". Nothing is saved
				 // when no record is found.
				 if(productoIeps != null) {
					 productoIeps.setTasaIeps(getPorcentajeAlcohol().getText().replace("%", "").replace(" ", ""));
					 iepsService.save(productoIeps);
				 }
			}
			
		});
		

		getActualizaTasaComunicaciones().addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
				// An empty rate field saves nothing. Otherwise "16 %" is stored as "16" after
				// removing "%" and spaces.
				if(!getComunicacionesTextTasa().getText().isEmpty()) {
					 Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
					 String producto = (String)comunicacionesText.getSelectedItem();
					 IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
					 
					 // The combo is editable, so its selected item can be a newly typed
					 // description. When no record matches, a new Ieps is created, which is how
					 // new category 3 products are added.
					 Ieps productoIeps = iepsService.getByDescAndNegocio(producto, negocio);
					 
					 if(productoIeps == null) {
						 // A newly created record gets no prices here, unlike the defaults that
						 // initDefaultNegocio seeds with empty strings.
						 productoIeps = new Ieps();
					 }
					 
					 productoIeps.setProducto(producto);
					 // Category 3 is set on every save, including on an existing record found by
					 // its description.
					 productoIeps.setCategoria(3);
					 productoIeps.setNegocio(negocio);
					 productoIeps.setTasaIeps(getComunicacionesTextTasa().getText().replace("%", "").replace(" ", ""));
					 iepsService.save(productoIeps);
				}
			}
			
		});
		
		// Shows the stored rate of the chosen comunicaciones product, without "%". When the
		// selection equals the text "Impuesto IEPS" the rate field is cleared. When a typed
		// description has no record, the field keeps its text so a new rate can be entered and
		// saved.
		comunicacionesText.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String producto = (String)comunicacionesText.getSelectedItem();
				if(!producto.equals("Impuesto IEPS")) {
					IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();					 
					Ieps productoIeps = iepsService.getByDescAndNegocio(producto, negocio);
					 if(productoIeps != null) {
						 getComunicacionesTextTasa().setText(productoIeps.getTasaIeps());
					 }
				} else {
					getComunicacionesTextTasa().setText("");
				}
			}
			
		});
		
		
	}
	
	private void inicializaIEPSPersonalizados() {
		// Every item after the IMPUESTO_IEPS entry added in initProperties is removed, so the
		// placeholder stays first and category 3 products are appended after it.
		while(comunicacionesText.getItemCount() > 1) {
			comunicacionesText.removeItemAt(1);
		}
		// Loads all of the business's products and keeps category 3 only. Example: a list [Magna
		// (0), item A (3), item B (3)] turns the combo into placeholder, A, B, in the service's
		// list order.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();	
		List<Ieps> listaIeps =  iepsService.getAllByNegocio(negocio);
		for(Ieps ieps: listaIeps) {
			if(ieps.getCategoria() == 3) {
				comunicacionesText.addItem(ieps.getProducto());
			}
		}
		
		// Editable so a new product description can be typed; the comunicaciones save button then
		// creates a record for it.
		this.comunicacionesText.setEditable(true);
	}
	
	public void inicializaIepsAlcohol(boolean isEnabled) {
		// Enables or disables the alcohol combo and rate field together. The item count guard
		// matters because on a JComboBox, setSelectedIndex(0) on an empty combo throws
		// IllegalArgumentException, and initProperties calls this before any items exist. The rate
		// text itself is not cleared here.
		getTipoAlcoholCombo().setEnabled(isEnabled);
		if(getTipoAlcoholCombo().getItemCount() > 0 )getTipoAlcoholCombo().setSelectedIndex(0);
		getPorcentajeAlcohol().setEnabled(isEnabled);
		getPorcentajeAlcohol().setEditable(isEnabled);
	}
	
	public void inicializaIepsTabaco(boolean isEnabled) {
		// Same as inicializaIepsAlcohol, for the tabaco combo and rate field; the rate text is not
		// cleared.
		getTipoTabacoCombo().setEnabled(isEnabled);
		if(getTipoTabacoCombo().getItemCount() > 0 ) getTipoTabacoCombo().setSelectedIndex(0);
		getPorcentajeTabaco().setEnabled(isEnabled);
		getPorcentajeTabaco().setEditable(isEnabled);
	}
	
	public void inicializaIepsComunicaciones(boolean isEnabled) {
		// Only toggles the rate field. The comunicaciones combo's enabled state is not changed
		// here; the comunicaciones radio listener is what enables it.
		getComunicacionesTextTasa().setEnabled(isEnabled);
		getComunicacionesTextTasa().setEditable(isEnabled);
	}
	
	public void inicializaIespGasolina(boolean isEnabled) {
		// Clearing the four texts comes after the combo reset, so any values the combo listener
		// writes during that reset are wiped too. That is why the gasolina radio listener reloads
		// the record after calling this with true. Called with false, the section ends disabled
		// and empty.
		getLitrosGasolina().setEnabled(isEnabled);
		getPrecioPublicoGasolina().setEnabled(isEnabled);
		getPrecioPemexGasolina().setEnabled(isEnabled);
		getPrecioIepsGasolina().setEnabled(isEnabled);
		getTipoIepsCombo().setEnabled(isEnabled);
		if(getTipoIepsCombo().getItemCount() > 0 ) getTipoIepsCombo().setSelectedIndex(0);
		getLitrosGasolina().setText("");
		getPrecioPublicoGasolina().setText("");
		getPrecioPemexGasolina().setText("");
		getPrecioIepsGasolina().setText("");
	}
	
	/**
	 * Fills the three category combos from the stored products of the current business. If the
	 * business has no products yet, defaults are seeded first and the combos are filled from them.
	 */
	public void initProductosIeps() {
		
		// Reads the products of the session business. The combos are rebuilt only when at least
		// one product exists.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
		List<Ieps> productosIeps = iepsService.getAllByNegocio(negocio);
		
		if(productosIeps.size() > 0) {
			
			// Emptying the combos first lets a repeated call refill them without duplicate
			// entries.
			getTipoIepsCombo().removeAllItems();
			getTipoTabacoCombo().removeAllItems();
			getTipoAlcoholCombo().removeAllItems();
			
			// Categorias: 0 gasolina, 1 tabaco, 2 alcohol
			for(Ieps iepsNegocio : productosIeps) {
				// Products of any other category, such as 3, go into none of these three combos;
				// inicializaIEPSPersonalizados lists category 3.
				if(iepsNegocio.getCategoria() ==  0) {
					getTipoIepsCombo().addItem(iepsNegocio.getProducto());
				}
				if(iepsNegocio.getCategoria() ==  1) {
					getTipoTabacoCombo().addItem(iepsNegocio.getProducto());
				}
				if(iepsNegocio.getCategoria() ==  2) {
					getTipoAlcoholCombo().addItem(iepsNegocio.getProducto());
				}						
			}
		} else {
			// Recursion goes at most one level. After seeding, a non-empty list makes the nested
			// call take the first branch. If seeding stored nothing, the size check is false, the
			// combos stay as they are and no further call is made.
			initDefaultNegocio();
			if(iepsService.getAllByNegocio(negocio).size() > 0) initProductosIeps();
		}
	}

	public void initDefaultNegocio() {
		
		// Static, so it is shared by every IepsForm instance.
		IepsForm.initIEPS = true;
		
		// Ten defaults are handled below: three gasolina (category 0), three tabaco (1), three
		// alcohol (2) and one for comunicaciones (3). Each is looked up by description and saved
		// only when missing, so a second call creates no duplicates.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		IepsService iepsService = ReceiptApplication.getStaticPersistenceProxy().getIepsService();
		
		Ieps productoIeps = iepsService.getByDescAndNegocio(MAGNA, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(0);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(MAGNA);
			productoIeps.setTasaIeps(MAGNA_TASA);
			productoIeps.setPrecioPublico(MAGNA_PRECIO_PUBLICO);
			productoIeps.setPrecioPemex(MAGNA_PRECIO_PEMEX);
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(PREMIUM, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(0);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(PREMIUM);
			productoIeps.setTasaIeps(PREMIUM_TASA);
			productoIeps.setPrecioPublico(PREMIUM_PRECIO_PUBLICO);
			productoIeps.setPrecioPemex(PREMIUM_PRECIO_PEMEX);
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(DIESEL, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(0);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(DIESEL);
			productoIeps.setTasaIeps(DIESEL_TASA);
			productoIeps.setPrecioPublico(DIESEL_PRECIO_PUBLICO);
			productoIeps.setPrecioPemex(DIESEL_PRECIO_PEMEX);
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(SENCILLO, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(1);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(SENCILLO);
			productoIeps.setTasaIeps(SENCILLO_TASA);
			// Non-gasolina defaults get empty strings for both prices, not unset values.
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		
		productoIeps = iepsService.getByDescAndNegocio(PUROS, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(1);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(PUROS);
			productoIeps.setTasaIeps(PUROS_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(HECHOS_A_MANO, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(1);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(HECHOS_A_MANO);
			productoIeps.setTasaIeps(HECHOS_A_MANO_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		
		productoIeps = iepsService.getByDescAndNegocio(HASTA_14, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(2);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(HASTA_14);
			productoIeps.setTasaIeps(HASTA_14_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(HASTA_20, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(2);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(HASTA_20);
			productoIeps.setTasaIeps(HASTA_20_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		productoIeps = iepsService.getByDescAndNegocio(MAS_20, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(2);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(MAS_20);
			productoIeps.setTasaIeps(MAS_20_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
		
		// The telecom default is what the comunicaciones combo lists after
		// inicializaIEPSPersonalizados.
		productoIeps = iepsService.getByDescAndNegocio(TELECOMUNICACIONES, negocio);
		if(productoIeps == null) {
			productoIeps = new Ieps();
			productoIeps.setCategoria(3);
			productoIeps.setNegocio(negocio);
			productoIeps.setProducto(TELECOMUNICACIONES);
			productoIeps.setTasaIeps(TELECOMUNICACIONES_TASA);
			productoIeps.setPrecioPublico("");
			productoIeps.setPrecioPemex("");
			iepsService.save(productoIeps);
		}
	}
	

	/**
	 * @return the csdCollapsiblePanel
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	/**
	 * @param csdCollapsiblePanel the csdCollapsiblePanel to set
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		// Setters only swap the field reference. The component already placed in the layout keeps
		// its listeners and stays on screen, while code that calls the getter afterwards reaches
		// the new component instead.
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	/**
	 * @return the tipoIepsCombo
	 */
	public BIComboBoxRect getTipoIepsCombo() {
		return tipoIepsCombo;
	}

	/**
	 * @param tipoIepsCombo the tipoIepsCombo to set
	 */
	public void setTipoIepsCombo(BIComboBoxRect tipoIepsCombo) {
		// Listeners read the gasolina combo through this getter at event time, so replacing it
		// after construction makes them read a combo that is not on screen.
		this.tipoIepsCombo = tipoIepsCombo;
	}

	
	/**
	 * @return the globalPanel
	 */
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	/**
	 * @param globalPanel the globalPanel to set
	 */
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	/**
	 * @return the iepsGasolinaRadioButton
	 */
	public BIRadioButton getIepsGasolinaRadioButton() {
		return iepsGasolinaRadioButton;
	}

	/**
	 * @param iepsGasolinaRadioButton the iepsGasolinaRadioButton to set
	 */
	public void setIepsGasolinaRadioButton(BIRadioButton iepsGasolinaRadioButton) {
		this.iepsGasolinaRadioButton = iepsGasolinaRadioButton;
	}

	/**
	 * @return the iepsTabacoRadioButton
	 */
	public BIRadioButton getIepsTabacoRadioButton() {
		return iepsTabacoRadioButton;
	}

	/**
	 * @param iepsTabacoRadioButton the iepsTabacoRadioButton to set
	 */
	public void setIepsTabacoRadioButton(BIRadioButton iepsTabacoRadioButton) {
		this.iepsTabacoRadioButton = iepsTabacoRadioButton;
	}

	/**
	 * @return the iepsAlcoholRadioButton
	 */
	public BIRadioButton getIepsAlcoholRadioButton() {
		return iepsAlcoholRadioButton;
	}

	/**
	 * @param iepsAlcoholRadioButton the iepsAlcoholRadioButton to set
	 */
	public void setIepsAlcoholRadioButton(BIRadioButton iepsAlcoholRadioButton) {
		this.iepsAlcoholRadioButton = iepsAlcoholRadioButton;
	}

	/**
	 * @return the iepsPanel
	 */
	public BIWhitePanel getIepsPanel() {
		return iepsPanel;
	}

	/**
	 * @param iepsPanel the iepsPanel to set
	 */
	public void setIepsPanel(BIWhitePanel iepsPanel) {
		this.iepsPanel = iepsPanel;
	}

	/**
	 * @return the litrosGasolina
	 */
	public BITextFieldBackground getLitrosGasolina() {
		return litrosGasolina;
	}

	/**
	 * @param litrosGasolina the litrosGasolina to set
	 */
	public void setLitrosGasolina(BITextFieldBackground litrosGasolina) {
		this.litrosGasolina = litrosGasolina;
	}

	/**
	 * @return the precioPublicoGasolina
	 */
	public BITextFieldBackground getPrecioPublicoGasolina() {
		return precioPublicoGasolina;
	}

	/**
	 * @param precioPublicoGasolina the precioPublicoGasolina to set
	 */
	public void setPrecioPublicoGasolina(BITextFieldBackground precioPublicoGasolina) {
		this.precioPublicoGasolina = precioPublicoGasolina;
	}

	/**
	 * @return the precioPemexGasolina
	 */
	public BITextFieldBackground getPrecioPemexGasolina() {
		return precioPemexGasolina;
	}

	/**
	 * @param precioPemexGasolina the precioPemexGasolina to set
	 */
	public void setPrecioPemexGasolina(BITextFieldBackground precioPemexGasolina) {
		this.precioPemexGasolina = precioPemexGasolina;
	}

	/**
	 * @return the precioIepsGasolina
	 */
	public BITextFieldBackground getPrecioIepsGasolina() {
		return precioIepsGasolina;
	}

	/**
	 * @param precioIepsGasolina the precioIepsGasolina to set
	 */
	public void setPrecioIepsGasolina(BITextFieldBackground precioIepsGasolina) {
		this.precioIepsGasolina = precioIepsGasolina;
	}

	/**
	 * @return the tipoTabacoCombo
	 */
	public BIComboBoxRect getTipoTabacoCombo() {
		return tipoTabacoCombo;
	}

	/**
	 * @param tipoTabacoCombo the tipoTabacoCombo to set
	 */
	public void setTipoTabacoCombo(BIComboBoxRect tipoTabacoCombo) {
		this.tipoTabacoCombo = tipoTabacoCombo;
	}

	/**
	 * @return the porcentajeTabaco
	 */
	public BITextFieldBackground getPorcentajeTabaco() {
		return porcentajeTabaco;
	}

	/**
	 * @param porcentajeTabaco the porcentajeTabaco to set
	 */
	public void setPorcentajeTabaco(BITextFieldBackground porcentajeTabaco) {
		this.porcentajeTabaco = porcentajeTabaco;
	}

	/**
	 * @return the tipoAlcoholCombo
	 */
	public BIComboBoxRect getTipoAlcoholCombo() {
		return tipoAlcoholCombo;
	}

	/**
	 * @param tipoAlcoholCombo the tipoAlcoholCombo to set
	 */
	public void setTipoAlcoholCombo(BIComboBoxRect tipoAlcoholCombo) {
		this.tipoAlcoholCombo = tipoAlcoholCombo;
	}

	/**
	 * @return the porcentajeAlcohol
	 */
	public BITextFieldBackground getPorcentajeAlcohol() {
		return porcentajeAlcohol;
	}

	/**
	 * @param porcentajeAlcohol the porcentajeAlcohol to set
	 */
	public void setPorcentajeAlcohol(BITextFieldBackground porcentajeAlcohol) {
		this.porcentajeAlcohol = porcentajeAlcohol;
	}

	/**
	 * @return the graduacion
	 */
	public JLabel getGraduacion() {
		return graduacion;
	}

	/**
	 * @param graduacion the graduacion to set
	 */
	public void setGraduacion(JLabel graduacion) {
		this.graduacion = graduacion;
	}

	/**
	 * @return the groupRadio
	 */
	public ButtonGroup getGroupRadio() {
		return groupRadio;
	}

	/**
	 * @param groupRadio the groupRadio to set
	 */
	public void setGroupRadio(ButtonGroup groupRadio) {
		this.groupRadio = groupRadio;
	}

	/**
	 * @return the guardarGasolina
	 */
	public BIButton getGuardarGasolina() {
		return guardarGasolina;
	}

	/**
	 * @param guardarGasolina the guardarGasolina to set
	 */
	public void setGuardarGasolina(BIButton guardarGasolina) {
		this.guardarGasolina = guardarGasolina;
	}

	/**
	 * @return the actualizaTasaTabaco
	 */
	public BIButton getActualizaTasaTabaco() {
		return actualizaTasaTabaco;
	}

	/**
	 * @param actualizaTasaTabaco the actualizaTasaTabaco to set
	 */
	public void setActualizaTasaTabaco(BIButton actualizaTasaTabaco) {
		this.actualizaTasaTabaco = actualizaTasaTabaco;
	}

	/**
	 * @return the actualizaTasaAlcohol
	 */
	public BIButton getActualizaTasaAlcohol() {
		return actualizaTasaAlcohol;
	}

	/**
	 * @param actualizaTasaAlcohol the actualizaTasaAlcohol to set
	 */
	public void setActualizaTasaAlcohol(BIButton actualizaTasaAlcohol) {
		this.actualizaTasaAlcohol = actualizaTasaAlcohol;
	}

	public BIRadioButton getIepsComunicacionesRadioButton() {
		return iepsComunicacionesRadioButton;
	}

	public void setIepsComunicacionesRadioButton(BIRadioButton iepsComunicacionesRadioButton) {
		this.iepsComunicacionesRadioButton = iepsComunicacionesRadioButton;
	}
	
	public BIComboBoxRect getComunicacionesText() {
		// Listeners also read the comunicacionesText field directly, so they always see whichever
		// combo was last set.
		return comunicacionesText;
	}

	public void setComunicacionesText(BIComboBoxRect comunicacionesText) {
		this.comunicacionesText = comunicacionesText;
	}

	public BITextFieldBackground getComunicacionesTextTasa() {
		// Rate field read by the comunicaciones save button and written by the combo and radio
		// listeners.
		return comunicacionesTextTasa;
	}

	public void setComunicacionesTextTasa(BITextFieldBackground comunicacionesTextTasa) {
		this.comunicacionesTextTasa = comunicacionesTextTasa;
	}

	public BIButton getActualizaTasaComunicaciones() {
		// Button whose listener creates or updates a category 3 record from the combo text and
		// rate field.
		return actualizaTasaComunicaciones;
	}

	public void setActualizaTasaComunicaciones(BIButton actualizaTasaComunicaciones) {
		this.actualizaTasaComunicaciones = actualizaTasaComunicaciones;
	}

}
