/*
 * Builds a collapsible form section with two decimal-input fields, one for market value and one
 * for price at grant, and shares one instance of it. The private constructor runs initObjects,
 * initProperties and createGUI in that order. Those steps create the components, then style them
 * and add decimal validation based on the application's configured decimal count, then nest the
 * rows inside the collapsible pane. Nothing here reads the entered values; callers reach the
 * fields through their getters.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import net.miginfocom.swing.MigLayout;

/**
 * Pantalla secundaria para el ingreso de datos para el Complemento de Acciones o titulos
 */
public class AccionesTitulosForm extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared instance, null until the first getAccionesTitulosForm call and replaceable through
	 * setAccionesTitulosForm.
	 */
	private static AccionesTitulosForm accionesTitulosForm = null;
	
	/**
	 * The three labels are looked up through BundleLanguage once, when the class is initialized,
	 * so every instance shows the text resolved at that moment.
	 */
	private static final String ACCIONES_O_TITULOS = BundleLanguage.getBundleMessage("nomina.acciones.o.titulos");
	
	private static final String VALOR_MERCADO = BundleLanguage.getBundleMessage("nomina.valor.mercado");
	
	private static final String PRECIO_AL_OTORGARSE = BundleLanguage.getBundleMessage("nomina.precio.al.otorgarse");
	
	/**
	 * Componente acordion de la sección
	 */
	private BITaskPaneComponent csdCollapsiblePanel;
	
	private BIWhitePanel accionesOTitulosPanel;
	
	/**
	 * Panel global de la sección
	 */
	private BIWhitePanel globalPanel;
	
	private BITRoundTextField valorMercado;
	
	private BITRoundTextField precioAlOtorgarse;
	
	/**
	 * @return El objeto singleton
	 */
	public static AccionesTitulosForm getAccionesTitulosForm(){
		// The form is created on the first call and reused on later calls, so its fields keep
		// whatever was typed into them between uses.
		if(accionesTitulosForm == null){
			accionesTitulosForm = new AccionesTitulosForm();
		}
		return accionesTitulosForm;
	}
	
	/**
	 * Constructor privado
	 * Inicializa propiedades y componentes
	 */
	private AccionesTitulosForm(){
		// The order matters: initProperties and createGUI reach the components through getters,
		// which return null until initObjects has assigned them.
		initObjects();
		initProperties();
		createGUI();
	}
	
	/**
	 * Incializa objetos
	 */
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setAccionesOTitulosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setValorMercado(new BITRoundTextField(VALOR_MERCADO));
		setPrecioAlOtorgarse(new BITRoundTextField(PRECIO_AL_OTORGARSE));
	}
	
	/**
	 * Inicializa las propiedades de los componentes
	 */
	private void initProperties(){
		// The decimal count comes from the application's configured format and is held as text so
		// it can be spliced into the regex patterns below.
		String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
		
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(ACCIONES_O_TITULOS);
		
		//Propiedades del campo Valor mercado
		getValorMercado().setDocument(new JTextFieldMaxProp(255));
		// Every "n" in the pattern is replaced by the decimal count. With 2 decimals it becomes
		// "([0-9]+.[0-9]{1,2})|([0-9]+)", which takes either digits alone or digits, any one
		// character and then one to two digits.
		getValorMercado().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),"([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n",decimales)));
		getValorMercado().setActivatedErrorsValidation(true);
		// Autocomplete is switched on with an empty suggestion list.
		getValorMercado().setActivateAutoComplete(true, new ArrayList<>());
		getValorMercado().setPreferredSize(new Dimension(100,17));
		//*****Termina propiedades campo Valor mercado********
		
		//Propiedades del campo Precio al otorgarse
		getPrecioAlOtorgarse().setDocument(new JTextFieldMaxProp(255));
		// Uses the same error message and the same decimal pattern as valorMercado, built from the
		// same decimal count.
		getPrecioAlOtorgarse().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),"([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n",decimales)));
		getPrecioAlOtorgarse().setActivatedErrorsValidation(true);
		getPrecioAlOtorgarse().setActivateAutoComplete(true, new ArrayList<>());
		getPrecioAlOtorgarse().setPreferredSize(new Dimension(100,17));
		//*****Termina propiedades campo Precio al otorgarse********		
	}
	
	/**
	 * Construye la interfaz
	 */
	private void createGUI(){
		// Each row pairs an empty spacer panel with its field, and the min:pref:max constraint
		// fixes the field at 175 pixels wide. Only the first row has a top inset of 10.
		BIWhitePanel valorMercadoLinea = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		valorMercadoLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		valorMercadoLinea.add(getValorMercado(),"width 175:175:175");
		valorMercadoLinea.setFocusable(false);
		
		BIWhitePanel montoOtorgarseLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		montoOtorgarseLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		montoOtorgarseLinea.add(getPrecioAlOtorgarse(),"width 175:175:175");
		montoOtorgarseLinea.setFocusable(false);
		//********************Fin Lineas de la seccion**********************************************
		
		getAccionesOTitulosPanel().add(valorMercadoLinea, "wrap");
		getAccionesOTitulosPanel().add(montoOtorgarseLinea,"wrap");
		
		// The inner panel becomes the content of the collapsible pane, which goes into
		// globalPanel, which is then added to this panel under the "east" constraint.
		getCsdCollapsiblePanel().addToShowPane(getAccionesOTitulosPanel());
		
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(),"east");
	}
	
	//GETTERS Y SETTERS
	
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	/**
	 * Replaces the shared instance; passing null makes the next getAccionesTitulosForm call build
	 * a new form.
	 */
	public static void setAccionesTitulosForm(AccionesTitulosForm accionesTitulosForm) {
		AccionesTitulosForm.accionesTitulosForm = accionesTitulosForm;
	}

	public BITRoundTextField getValorMercado() {
		return valorMercado;
	}

	/**
	 * Setters like this one only reassign the field; the component already placed by createGUI
	 * stays in the layout.
	 */
	public void setValorMercado(BITRoundTextField valorMercado) {
		this.valorMercado = valorMercado;
	}

	public BITRoundTextField getPrecioAlOtorgarse() {
		return precioAlOtorgarse;
	}

	public void setPrecioAlOtorgarse(BITRoundTextField precioAlOtorgarse) {
		this.precioAlOtorgarse = precioAlOtorgarse;
	}

	public BIWhitePanel getAccionesOTitulosPanel() {
		return accionesOTitulosPanel;
	}

	public void setAccionesOTitulosPanel(BIWhitePanel accionesOTitulosPanel) {
		this.accionesOTitulosPanel = accionesOTitulosPanel;
	}
}
