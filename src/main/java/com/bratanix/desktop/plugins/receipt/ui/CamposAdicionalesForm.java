/*
 * Provides a single shared panel that lists "campos adicionales" as checkboxes inside a
 * collapsible section, together with a text field and an add button. Field definitions come from
 * the persistence service in three ways: defaults plus the current business's fields, fields for a
 * given Giro, or fields linked to a Personalizacion. Each source is converted by
 * getCamposAdicionales into beans that pair a CampoAdicional with an empty title field and an
 * empty value field. showCamposAdicionales then rebuilds the checkbox list from such beans, with
 * one listener shared by all of them. It also records each checkbox in a map keyed by the
 * upper-cased field id, which callers read through getBICheckBoxMap.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.elrorex.pdf.beans.CampoAdicional;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class CamposAdicionalesForm extends BIWhitePanel{

	private static final long serialVersionUID = -5524610947356437466L;
	
	
	private static final String REGIMEN_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	private static final String RP_LEYENDA_TITLE = BundleLanguage.getBundleMessage("RPLeyTitle");
	private static final String RP_LEYENDA_MESSAGE = BundleLanguage.getBundleMessage("RPLeyMessage");
	private static final String CAMPOS_ADICIONALES_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
	private static final String CAMPOS_ADICIONALES_TITULO_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.titulo.leyenda");
	private static final String CAMPOS_ADICIONALES_VALOR_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.valor.leyenda");
	
	private BIWhitePanel camposAdicionalesPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel contenedorPanel;
	private BITextFieldBackground campoAdicionalField;
	private BIButton agregarButton;
	private BIWhitePanel listaCamposAdicionalesPanel;

	private CampoExtraComprobanteService campoExtraComprobanteService;	
	/**
	 * Lazily created by getCamposAdicionalesFormInstance. The constructor is private, so that
	 * method is the only way to get the panel.
	 */
	private static CamposAdicionalesForm camposAdicionalesFormInstance = null;
	
	/**
	 * Stays null until showCamposAdicionales first runs, and is replaced by a new map on every
	 * run.
	 */
	private HashMap<String, BICheckBox> comboMap;
	
	/**
	 * The first call builds the panel. Every later call returns that same object, so state set by
	 * one caller is seen by all others.
	 */
	public static CamposAdicionalesForm getCamposAdicionalesFormInstance(){
		if (camposAdicionalesFormInstance==null){
			camposAdicionalesFormInstance = new CamposAdicionalesForm();
		}
		return camposAdicionalesFormInstance;
	}
	
	
	/**
	 * The order matters: initProperties and createGUI use the getters, and these return null until
	 * initObjects has created the components.
	 */
	private CamposAdicionalesForm(){
		initObjects();
		initProperties();
		createGUI(true);
	}
	
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setCampoAdicionalField(new BITextFieldBackground());
		setAgregarButton(new BIButton(REGIMEN_AGREGAR_LEYENDA));
		getAgregarButton().setInformation(RP_LEYENDA_TITLE, RP_LEYENDA_MESSAGE);
		// A details window is created for the add button but not kept in a field, so it is
		// reachable only through whatever the button holds.
		new BIDetailsWindow(getAgregarButton());
		setListaCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// The service is fetched once here. Each of the three getCampoAdicional* methods uses it,
		// except the Personalizacion one, which reads its links directly.
		campoExtraComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService();		
	}
	
	public void initProperties() {
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(CAMPOS_ADICIONALES_LEYENDA);
		getCampoAdicionalField().setFieldDescription(CAMPOS_ADICIONALES_TITULO_LEYENDA);
	}	
	
	/**
	 * Nesting runs from the inside out: the field-and-button row and the checkbox list go into
	 * camposAdicionalesPanel, that panel into the collapsible pane, the pane into globalPanel, and
	 * globalPanel onto this panel's east edge.
	 */
	public void createGUI(boolean parte){
		BIWhitePanel agregarCampoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		agregarCampoAdicionalPanel.add(getCampoAdicionalField(), "width 120:120:120, height 20:20:20");
		agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		agregarCampoAdicionalPanel.add(getAgregarButton(), "width 50:50:50, height 20:20:20");
		
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");
		
		// The list panel goes under the add row, so the checkboxes that showCamposAdicionales
		// rebuilds appear below the field.
		getCamposAdicionalesPanel().add(agregarCampoAdicionalPanel, "width 220:220:220, wrap");
		getCamposAdicionalesPanel().add(getListaCamposAdicionalesPanel(), "wrap");
		getCsdCollapsiblePanel().addToShowPane(getCamposAdicionalesPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		this.add(getGlobalPanel(), "east");
	}
	
	/**
	 * Uses the business stored in the application session. Its fields are placed after the default
	 * ones in the same list, with no duplicate check.
	 */
	public List<CampoAdicionalBean> getCampoAdicionalDefault(){
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<CampoExtraComprobante> listaCampoExtraComprobanteDefault = campoExtraComprobanteService.getDefaultInit();		
		List<CampoExtraComprobante> listaCampoExtraComprobanteNegocio = campoExtraComprobanteService.getByNegocio(negocio);
		
		// addAll changes the list that getDefaultInit returned rather than a copy made here.
		listaCampoExtraComprobanteDefault.addAll(listaCampoExtraComprobanteNegocio);
		
		return getCamposAdicionales(listaCampoExtraComprobanteDefault);
	}
	
	/**
	 * Converts all the fields the service returns for this Giro, keeping the service's order.
	 */
	public List<CampoAdicionalBean> getCampoAdicionalGiro(Giro giro){
		List<CampoExtraComprobante> listaCampoExtraComprobanteGiro = campoExtraComprobanteService.getByGiro(giro);		
	
		return getCamposAdicionales(listaCampoExtraComprobanteGiro);
	}
	
	/**
	 * A null personalizacion gives an empty list. Otherwise each link object is unwrapped to its
	 * CampoExtraComprobante, in the order the collection iterates.
	 */
	public List<CampoAdicionalBean> getCampoAdicionalPersonalizacion(Personalizacion personalizacion){
		List<CampoExtraComprobante> listaCampoExtraComprobantePersonalizacion = new ArrayList<CampoExtraComprobante>();
		
		if(personalizacion != null){
			for(Iterator it = personalizacion.getCamposExtraComprobante().iterator(); it.hasNext();){
				PersonalizacionCampoExtraComprobante campoExtraComprobante = (PersonalizacionCampoExtraComprobante) it.next();
				listaCampoExtraComprobantePersonalizacion.add(campoExtraComprobante.getCampoExtraComprobante());				
			}
		}		
		
		
		return getCamposAdicionales(listaCampoExtraComprobantePersonalizacion);
	}
	
	/**
	 * Returns one bean per input entry in the same order. An empty input gives an empty list.
	 */
	private List<CampoAdicionalBean> getCamposAdicionales(List<CampoExtraComprobante> listaCampoExtraComprobante){
		List<CampoAdicionalBean> listaCampoAdicionalBean = new ArrayList<CampoAdicionalBean>();
		
		for(int i=0; i< listaCampoExtraComprobante.size(); i++){
			CampoAdicional campoAdicional = new CampoAdicional();
			
			// The name is trimmed, so the field labels below and the checkbox text in
			// showCamposAdicionales use it without surrounding spaces. For example, " Folio "
			// becomes "Folio".
			campoAdicional.setIdCampoAdicional(listaCampoExtraComprobante.get(i).getIdentificador());
			campoAdicional.setNombreCampoAdicional(listaCampoExtraComprobante.get(i).getNombreCampo().trim());
			
			// Each label is the bundle legend, a space, and the field name. For "Folio" it is the
			// title legend followed by " Folio".
			BITRoundTextField tituloField = new BITRoundTextField(CAMPOS_ADICIONALES_TITULO_LEYENDA + " " + campoAdicional.getNombreCampoAdicional().trim());
			// Each field gets a JTextFieldMaxProp document built with 255. setText("") then runs
			// on that new document, so the field starts empty.
			tituloField.setDocument(new JTextFieldMaxProp(255));
			tituloField.setText("");			
			
			BITRoundTextField valorField = new BITRoundTextField(CAMPOS_ADICIONALES_VALOR_LEYENDA + " " + campoAdicional.getNombreCampoAdicional().trim());
			valorField.setDocument(new JTextFieldMaxProp(255));
			valorField.setText("");
			
			CampoAdicionalBean campoAdicionalBean = new CampoAdicionalBean();
			campoAdicionalBean.setCampoAdicional(campoAdicional);
			campoAdicionalBean.setTituloField(tituloField);
			campoAdicionalBean.setValorField(valorField);
			
			listaCampoAdicionalBean.add(campoAdicionalBean);
		}
		
		return listaCampoAdicionalBean;
	}
	
	/**
	 * Shows the list with every checkbox unchecked.
	 */
	public void showCamposAdicionales(final ActionListener camposAdicionalesEvent, List<CampoAdicionalBean> listaCamposAdicionales){
		showCamposAdicionales(camposAdicionalesEvent , listaCamposAdicionales, false);
	}



	
	/**
	 * All checkboxes share the one listener passed in, so that listener must use the event source
	 * to tell the fields apart.
	 */
	public void showCamposAdicionales(final ActionListener camposAdicionalesEvent, List<CampoAdicionalBean> listaCamposAdicionales, boolean selected){
		
		// Removing the old rows first means that repeated calls replace the list rather than
		// adding to it.
		getListaCamposAdicionalesPanel().removeAll();
		comboMap= new HashMap<String, BICheckBox>();
		
		for(int i = 0; i < listaCamposAdicionales.size(); i++){
			final String nombreCampoAdicional = listaCamposAdicionales.get(i).getCampoAdicional().getNombreCampoAdicional();
			final BICheckBox campoAdicionalCheckBox = new BICheckBox(nombreCampoAdicional);
			campoAdicionalCheckBox.addActionListener(camposAdicionalesEvent);
			campoAdicionalCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
			campoAdicionalCheckBox.setBackground(Color.WHITE);
			campoAdicionalCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
			campoAdicionalCheckBox.setSelected(selected);
			
			BIWhitePanel caPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			caPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
			caPanel.add(campoAdicionalCheckBox, "width 220:220:220, height 25:25:25");

			// Keys are upper-cased ids. Two ids that differ only in case share one key: the later
			// checkbox replaces the earlier one in the map, though both stay in the panel.
			comboMap.put(listaCamposAdicionales.get(i).getCampoAdicional().getIdCampoAdicional().toUpperCase(), campoAdicionalCheckBox);
			getListaCamposAdicionalesPanel().add(caPanel, "wrap");
		}
		
		// The text field is cleared after the list is rebuilt, so any text typed before is
		// dropped.
		getListaCamposAdicionalesPanel().repaint();
		getCampoAdicionalField().setText("");
	}
	
	/**
	 * Same as showCamposAdicionales with every box unchecked. It rebuilds the list from the given
	 * beans rather than only clearing the selection.
	 */
	public void clearCamposAdicionales(final ActionListener camposAdicionalesEvent, List<CampoAdicionalBean> listaCamposAdicionales){
		showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionales);		
	}

	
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

	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}

	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}
	
	public BIWhitePanel getCamposAdicionalesPanel() {
		return camposAdicionalesPanel;
	}


	public void setCamposAdicionalesPanel(BIWhitePanel camposAdicionalesPanel) {
		this.camposAdicionalesPanel = camposAdicionalesPanel;
	}


	public BITextFieldBackground getCampoAdicionalField() {
		return campoAdicionalField;
	}


	public void setCampoAdicionalField(BITextFieldBackground campoAdicionalField) {
		this.campoAdicionalField = campoAdicionalField;
	}


	public BIButton getAgregarButton() {
		return agregarButton;
	}

	public void setAgregarButton(BIButton agregarButton) {
		this.agregarButton = agregarButton;
	}

	public BIWhitePanel getListaCamposAdicionalesPanel() {
		return listaCamposAdicionalesPanel;
	}

	public void setListaCamposAdicionalesPanel(
			BIWhitePanel listaCamposAdicionalesPanel) {
		this.listaCamposAdicionalesPanel = listaCamposAdicionalesPanel;
	}
	
	/**
	 * Returns the map from the latest showCamposAdicionales call, keyed by upper-cased field id,
	 * or null if that method has not run yet.
	 */
	public HashMap<String, BICheckBox> getBICheckBoxMap(){
		return comboMap;
		
	}
			
}
