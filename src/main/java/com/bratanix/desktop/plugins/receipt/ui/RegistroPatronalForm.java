package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegistroPatronal;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class RegistroPatronalForm.
 */
public class RegistroPatronalForm extends BIWhitePanel {

	private static final long serialVersionUID = -6056119469958708174L;

	/** The log. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/** The Constant REGISTRO_PATRONAL. */
	private static final String REGISTRO_PATRONAL = BundleLanguage.getBundleMessage("receipt.nomina.registro.patronal");
		
	/** The registro patronal panel. */
	private BIWhitePanel registroPatronalPanel;
	
	/** The global panel. */
	private BIWhitePanel globalPanel;
	
	/** The csd collapsible panel. */
	private BITaskPaneComponent csdCollapsiblePanel;
	
	/** The contenedor panel. */
	private BIWhitePanel contenedorPanel;
	
	/** The registro patronal field. */
	private BITextFieldBackground registroPatronalField;	
		
	/** The registro patronal form instance. */
	private static RegistroPatronalForm registroPatronalFormInstance=null;

	/**
	 * Gets the single instance of RegistroPatronalForm.
	 *
	 * @return single instance of RegistroPatronalForm
	 */
	public static RegistroPatronalForm getRegistroPatronalFormInstance() {
		if (registroPatronalFormInstance == null) {
			registroPatronalFormInstance = new RegistroPatronalForm();
		}
		
		return registroPatronalFormInstance;
	}
	
	/**
	 * Instantiates a new registro patronal form.
	 */
	private RegistroPatronalForm() {		
		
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
		
		// 198 is the width passed to the collapsible panel, the same value RegimenForm uses.
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setRegistroPatronalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setRegistroPatronalField(new BITextFieldBackground());		
		// This replaces the panel set a few lines earlier with a new one, so only this second
		// panel is used.
		setRegistroPatronalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));		
		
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
		getCsdCollapsiblePanel().getTaskLabel().setText(REGISTRO_PATRONAL);
		// Limits the field to 20 characters; the document must be set before the regex and
		// validation below.
		getRegistroPatronalField().setDocument(new JTextFieldMaxProp(20, false));
		// The allowed set is letters, including Spanish accented ones, digits, space and the
		// listed punctuation, with at least one character required.
		getRegistroPatronalField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
				"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		// Errors show only once validation is turned on, after the regex is added.
		getRegistroPatronalField().setActivateErrorsValidation(true);
		getRegistroPatronalField().setFieldDescription(REGISTRO_PATRONAL);
		
	}

	/**
	 * 
	 * ARMA LA INTERFAZ GRAFICA
	 */
	public void createGUI(){
		
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 5:5:5");
		
		BIWhitePanel regimenRegistroPatronal = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		regimenRegistroPatronal.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		regimenRegistroPatronal.add(getRegistroPatronalField(),"width 185:185:185, height 18:18:18");
		
		// A 5-pixel spacer comes first, then the field row.
		getRegistroPatronalPanel().add(espPanel30,"wrap");
		getRegistroPatronalPanel().add(regimenRegistroPatronal,"wrap");
				
		getCsdCollapsiblePanel().addToShowPane(getRegistroPatronalPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(),"east");
	}
	
	/**
	 * 
	 * INICIALIZA LOS LISTENERS
	 */
	public void initListeners(){
		
	}
	
	/**
	 * Clears the field and reloads the registro patronal of the current negocio.
	 */
	public void clear() {
		
		// Empties the field first, so a business without a registro patronal is left blank rather
		// than showing the previous value.
		getRegistroPatronalField().setText("");
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		// Looked up on every clear(), so the field follows the negocio of the current session.
		RegistroPatronal regPatronal = ReceiptApplication.getStaticPersistenceProxy().getRegistroPatronalService().getByNegocio(negocio);
		if(regPatronal != null){
			getRegistroPatronalField().setText(regPatronal.getRegistroPatronal());
		}
		
	}
	
	/**
	 * Gets the registro patronal panel.
	 *
	 * @return the registro patronal panel
	 */
	public BIWhitePanel getRegistroPatronalPanel() {
		return registroPatronalPanel;
	}


	/**
	 * Sets the registro patronal panel.
	 *
	 * @param registroPatronalPanel the new registro patronal panel
	 */
	public void setRegistroPatronalPanel(BIWhitePanel registroPatronalPanel) {
		this.registroPatronalPanel = registroPatronalPanel;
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
	 * @param globalPanel the new global panel
	 */
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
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
	 * @param csdCollapsiblePanel the new csd collapsible panel
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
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
	 * @param contenedorPanel the new contenedor panel
	 */
	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}


	/**
	 * Gets the registro patronal field.
	 *
	 * @return the registro patronal field
	 */
	public BITextFieldBackground getRegistroPatronalField() {
		return registroPatronalField;
	}


	/**
	 * Sets the registro patronal field.
	 *
	 * @param registroPatronalField the new registro patronal field
	 */
	public void setRegistroPatronalField(
			BITextFieldBackground registroPatronalField) {
		this.registroPatronalField = registroPatronalField;
	}
}
