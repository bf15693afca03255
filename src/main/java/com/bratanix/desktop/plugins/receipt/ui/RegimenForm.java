package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class RegimenForm.
 */
public class RegimenForm extends BIWhitePanel{

	private static final long serialVersionUID = -6939365730268433960L;
	
	/** The log. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/** The Constant AGREGAR_LEYENDA. */
	private static final String AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	
	/** The Constant TITLE. */
	private static final String TITLE = BundleLanguage
			.getBundleMessage("RPRFiscalTitle");
	
	/** The Constant MESSAGE. */
	private static final String MESSAGE = BundleLanguage
			.getBundleMessage("RPRFiscalMessage");
	
	/** The Constant REGIMEN_FISCAL. */
	private static final String REGIMEN_FISCAL = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");
	
	/** The Constant PERSONA_FISICA. */
	private static final String PERSONA_FISICA = BundleLanguage.getBundleMessage("regimen.personas.fisicas.leyenda");
	
	/** The Constant PERSONA_MORAL. */
	private static final String PERSONA_MORAL = BundleLanguage.getBundleMessage("regimen.personas.morales.leyenda");
	
	/** The Constant REGISTRO_PATRONAL. */
	private static final String REGISTRO_PATRONAL = BundleLanguage.getBundleMessage("receipt.nomina.registro.patronal");
	
	/** The regimen panel. */
	private BIWhitePanel regimenPanel;
	
	/** The global panel. */
	private BIWhitePanel globalPanel;
	
	/** The csd collapsible panel. */
	private BITaskPaneComponent csdCollapsiblePanel;
	
	/** The contenedor panel. */
	private BIWhitePanel contenedorPanel;
	
	/** The regimen fiscal field. */
	private BITextFieldBackground regimenFiscalField;
	
	/** The agrega regimen button. */
	private BIButton agregaRegimenButton;
	
	/** The regimen service. */
	private RegimenService regimenService;
	
	/** The lista regimenes panel. */
	private BIWhitePanel listaRegimenesPanel;
	
	/** The rfc datos fiscales. */
	private String rfcDatosFiscales;
	
	/** The persona fiscal. */
	private String personaFiscal;
	
	/** The regimen combo. */
	private BIComboBoxRect regimenCombo;
	
	/** The regimen form instance. */
	private static RegimenForm regimenFormInstance=null;

	/**
	 * Instantiates a new regimen form.
	 */
	private RegimenForm() {
		
	}
	
	/**
	 * Gets the single instance of RegimenForm.
	 *
	 * @param rfcDatosFiscales the rfc datos fiscales
	 * @return single instance of RegimenForm
	 */
	public static RegimenForm getRegimenFormInstance(String rfcDatosFiscales) {
		// The argument is used only on the first call; once an instance exists, later calls return
		// it unchanged and ignore the given RFC.
		if (regimenFormInstance == null) {
			regimenFormInstance = new RegimenForm(rfcDatosFiscales);
		}
		
		return regimenFormInstance;
	}
	
	/**
	 * Gets the regimen form instance.
	 *
	 * @return the regimen form instance
	 */
	public static RegimenForm getRegimenFormInstance() {
		// If this creates the instance, it uses the private no-argument constructor, which builds
		// no panels or service, so getters return null and clear() or getListaRegimenFiscal()
		// would fail.
		if (regimenFormInstance == null) {
			regimenFormInstance = new RegimenForm();
		}
		
		return regimenFormInstance;
	}
	
	/**
	 * Instantiates a new regimen form.
	 *
	 * @param rfcDatosFiscales
	 *            the rfc datos fiscales
	 */
	public RegimenForm(String rfcDatosFiscales) {
		// With a null RFC the persona type stays unset, but the form is still built.
		if(rfcDatosFiscales != null){
			setPersona(rfcDatosFiscales);			
		}
		
		// initObjects must run first: initProperties and createGUI read the components it creates.
		initObjects();
		initProperties();
		createGUI();
		initListeners();
		
	}

	/**
	 * 
	 * INICIALIZA LOS OBJETOS DE ESTE FORMULARIO.
	 */
	private void initObjects() {
		
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		// This panel becomes the collapsible pane's content in createGUI, which adds its rows
		// through the getter, so it must be set before createGUI runs.
		setRegimenPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setRegimenFiscalField(new BITextFieldBackground());
		setAgregaRegimenButton(new BIButton(AGREGAR_LEYENDA));
		getAgregaRegimenButton()
				.setInformation(TITLE, MESSAGE);
		// The details window is built from the button and its reference is not kept here.
		new BIDetailsWindow(
				getAgregaRegimenButton());
		
		// The service comes from the static persistence proxy, so that proxy must be ready before
		// this form is built.
		regimenService = ReceiptApplication.getStaticPersistenceProxy().getRegimenService();
		setListaRegimenesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// The combo starts empty. Items are added only by getListaRegimenFiscal, which clear()
		// also calls, so the constructor alone shows no regimes.
		setRegimenCombo(new BIComboBoxRect());		
		
	}

	/**
	 * 
	 * INICIALIZA PROPIEDADES
	 */
	public void initProperties(){
				
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		// The pane title and the field's description below use the same legend.
		getCsdCollapsiblePanel().getTaskLabel().setText(REGIMEN_FISCAL);
		
		getRegimenFiscalField().setFieldDescription(REGIMEN_FISCAL);
		
	}

	/**
	 * 
	 * ARMA LA INTERFAZ GRAFICA
	 */
	public void createGUI(){
		
		// This local panel hides the regimenPanel field; the field is filled only through
		// getRegimenPanel() below.
		BIWhitePanel regimenPanel = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		// The empty panels here only space things out ahead of the field and the button; the
		// second one's 5-pixel left inset separates the button from the field.
		regimenPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// MigLayout sizes are min:preferred:max, so the field is fixed at 120 by 20 pixels and
		// does not stretch with the pane.
		regimenPanel.add(getRegimenFiscalField(),"width 120:120:120, height 20:20:20");
		regimenPanel.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
		regimenPanel.add(getAgregaRegimenButton(),"width 50:50:50, height 20:20:20");
		
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 5:5:5");
		
		// This local panel is the combo's container and hides the regimenCombo field, which holds
		// the combo itself.
		BIWhitePanel regimenCombo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		regimenCombo.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// Fixed at 185 by 18 pixels, slightly lower than the 20-pixel row of the field and button.
		regimenCombo.add(getRegimenCombo(),"width 185:185:185, height 18:18:18");
		
		// Rows stack vertically through wrap: the field with its button, a 5-pixel spacer, the
		// combo, then the list panel.
		getRegimenPanel().add(regimenPanel,"width 220:220:220, wrap");
		getRegimenPanel().add(espPanel30,"wrap");
		getRegimenPanel().add(regimenCombo,"wrap");
		getRegimenPanel().add(getListaRegimenesPanel(),"wrap");
				
		getCsdCollapsiblePanel().addToShowPane(getRegimenPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(),"east");
	}
	
	/**
	 * Limpia todos los datos de este formulario.
	 */
	public void clear(){
		// Acts on this object's own combo, not on the static instance.
		getRegimenCombo().setBorder(null);
		// This rebuilds the combo from the service and the session instead of only clearing the
		// selection, so every clear runs both service lookups again.
		getListaRegimenFiscal();
	}
	
	/**
	 * 
	 * INICIALIZA LOS LISTENERS
	 */
	public void initListeners(){
		
	}
	
	/**
	 * Obtiene la lista de regimenes fiscales al combo.
	 */
	public void getListaRegimenFiscal() {

		// The two persona types are merged into one list, so the combo always shows both physical
		// and moral regimes whatever personaFiscal holds.
		List<Regimen> listaRegimen = regimenService
				.getByPersonaFiscal("Personas físicas");
		List<Regimen> listaRegimenMoral = regimenService
				.getByPersonaFiscal("Personas morales");
		// Adds to the list returned by the service, so that list must allow changes.
		listaRegimen.addAll(listaRegimenMoral);
		

		// Items are removed first so that repeated calls, through clear() or directly, don't stack
		// duplicate entries.
		getRegimenCombo().removeAllItems();
		// The empty first item leaves a blank choice when the business has no regime.
		getRegimenCombo().addItem("");
		// The blank item is added before sorting, so it stays first. Only the descriptions are
		// sorted, by String natural order, which is case-sensitive: uppercase sorts before
		// lowercase, and a null description can make the sort throw.
		List<String> listaRegimenString = new ArrayList<String>();

		for (int i = 0; i < listaRegimen.size(); i++) {
			listaRegimenString.add(listaRegimen.get(i).getDescripcion());
		}
		// Sorted by description only, so equal descriptions appear twice, each as its own entry.
		Collections.sort(listaRegimenString);
		// The items are in place before the session is read below, so a null session, business or
		// regime set throws with the combo already filled.
		for (int i = 0; i < listaRegimenString.size(); i++) {
			getRegimenCombo().addItem(listaRegimenString.get(i));
		}
		
		// Only the first regime returned by the set's iterator is selected; when the business has
		// several, which one comes first depends on that collection's order.
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getRegimenesNegocio().size()>0){
			RegimenNegocio regimenNegocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getRegimenesNegocio().iterator().next();
			// If the description is not among the items, the selection is left as the combo
			// handles it.
			getRegimenCombo().setSelectedItem(regimenNegocio.getRegimen().getDescripcion());
		}
		

	}


	/**
	 * Establece la persona.
	 *
	 * @param rfcDatosFiscales
	 *            the new persona
	 */
	public void setPersona(String rfcDatosFiscales) {
		// The RFC is stored even when its length matches neither rule.
		this.rfcDatosFiscales = rfcDatosFiscales;
		// Length decides the persona type: 13 characters gives física, 12 gives moral. Any other
		// length leaves the previous personaFiscal in place, and a null RFC throws here.
		if (getRfcDatosFiscales().length() == 13) {

			this.personaFiscal=PERSONA_FISICA;
		}

		if (getRfcDatosFiscales().length() == 12) {

			this.personaFiscal=PERSONA_MORAL;
		}

	}
		
	

	/**
	 * Gets the csd collapsible panel.
	 *
	 * @return the csd collapsible panel
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	/**
	 * Sets the csd collapsible panel.
	 *
	 * @param csdCollapsiblePanel
	 *            the new csd collapsible panel
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	/**
	 * Gets the global panel.
	 *
	 * @return the global panel
	 */
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	/**
	 * Sets the global panel.
	 *
	 * @param globalPanel
	 *            the new global panel
	 */
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	/**
	 * Gets the contenedor panel.
	 *
	 * @return the contenedor panel
	 */
	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}

	/**
	 * Sets the contenedor panel.
	 *
	 * @param contenedorPanel
	 *            the new contenedor panel
	 */
	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}

	/**
	 * Gets the regimen fiscal field.
	 *
	 * @return the regimen fiscal field
	 */
	public BITextFieldBackground getRegimenFiscalField() {
		return regimenFiscalField;
	}

	/**
	 * Sets the regimen fiscal field.
	 *
	 * @param regimenFiscalField
	 *            the new regimen fiscal field
	 */
	public void setRegimenFiscalField(BITextFieldBackground regimenFiscalField) {
		this.regimenFiscalField = regimenFiscalField;
	}

	/**
	 * Gets the agrega regimen button.
	 *
	 * @return the agrega regimen button
	 */
	public BIButton getAgregaRegimenButton() {
		return agregaRegimenButton;
	}

	/**
	 * Sets the agrega regimen button.
	 *
	 * @param agregaRegimenButton
	 *            the new agrega regimen button
	 */
	public void setAgregaRegimenButton(BIButton agregaRegimenButton) {
		this.agregaRegimenButton = agregaRegimenButton;
	}

	/**
	 * Gets the regimen panel.
	 *
	 * @return the regimen panel
	 */
	public BIWhitePanel getRegimenPanel() {
		return regimenPanel;
	}

	/**
	 * Sets the regimen panel.
	 *
	 * @param regimenPanel
	 *            the new regimen panel
	 */
	public void setRegimenPanel(BIWhitePanel regimenPanel) {
		this.regimenPanel = regimenPanel;
	}

	/**
	 * Gets the lista regimenes panel.
	 *
	 * @return the lista regimenes panel
	 */
	public BIWhitePanel getListaRegimenesPanel() {
		return listaRegimenesPanel;
	}

	/**
	 * Sets the lista regimenes panel.
	 *
	 * @param listaRegimenesPanel
	 *            the new lista regimenes panel
	 */
	public void setListaRegimenesPanel(BIWhitePanel listaRegimenesPanel) {
		this.listaRegimenesPanel = listaRegimenesPanel;
	}

	/**
	 * Gets the rfc datos fiscales.
	 *
	 * @return the rfc datos fiscales
	 */
	public String getRfcDatosFiscales() {
		return rfcDatosFiscales;
	}

	/**
	 * Sets the rfc datos fiscales.
	 *
	 * @param rfcDatosFiscales
	 *            the new rfc datos fiscales
	 */
	public void setRfcDatosFiscales(String rfcDatosFiscales) {
		// Unlike setPersona, this stores the RFC without recomputing personaFiscal, so the two can
		// disagree afterwards.
		this.rfcDatosFiscales = rfcDatosFiscales;
	}

	/**
	 * Gets the regimen service.
	 *
	 * @return the regimen service
	 */
	public RegimenService getRegimenService() {
		return regimenService;
	}

	/**
	 * Sets the regimen service.
	 *
	 * @param regimenService
	 *            the new regimen service
	 */
	public void setRegimenService(RegimenService regimenService) {
		// getListaRegimenFiscal reads this field on each call, so a replacement service takes
		// effect at the next fill.
		this.regimenService = regimenService;
	}

	/**
	 * Gets the persona fiscal.
	 *
	 * @return the persona fiscal
	 */
	public String getPersonaFiscal() {
		// Holds the bundle legend text for física or moral, not a code. It stays null until an RFC
		// of 12 or 13 characters has been given.
		return personaFiscal;
	}

	/**
	 * Obtiene el regimen combo.
	 *
	 * @return el regimen combo
	 */
	public BIComboBoxRect getRegimenCombo() {
		return regimenCombo;
	}

	/**
	 * Configura el regimen combo.
	 *
	 * @param regimenCombo
	 *            the new regimen combo
	 */
	public void setRegimenCombo(BIComboBoxRect regimenCombo) {
		// Only the field is replaced. createGUI has already placed the previous combo in the
		// layout, so after this call getListaRegimenFiscal and clear() act on a combo that is not
		// shown.
		this.regimenCombo = regimenCombo;
	}
	
}
