/*
 * Builds a side panel, shared as one lazily created instance, with a collapsible legends section:
 * a text field and an add button sit above a list of checkboxes. The loader methods fetch Leyenda
 * entities from the leyenda service, either the defaults plus the session's business, those of a
 * giro, or those linked to a Personalizacion. All of them pass through getLeyendas, which turns
 * each entity into a LeyendaBean pairing a PDF legend bean with a wrapping text area. showLeyendas
 * then rebuilds the checkbox list from such beans, one checkbox per bean, each wired to the
 * caller's listener. The constructor's call order matters because later steps read components
 * created in initObjects.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class LeyendaForm extends BIWhitePanel {

	private static final long serialVersionUID = 4474118148740943560L;
	/**
	 * Labels are resolved from the resource bundle once, when the class loads, so they keep those
	 * values for the life of the class.
	 */
	public static final String REGIMEN_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	
	public static final String TITLE = BundleLanguage.getBundleMessage("RPLeyTitle");
	public static final String MESSAGE = BundleLanguage.getBundleMessage("RPLeyMessage");
	public static final String TEXTO = BundleLanguage.getBundleMessage("etiqueta.texto.leyenda"); 
	public static final String LEYENDAS = BundleLanguage.getBundleMessage("leyenda.leyenda"); 
	public static final String NUEVA_LEYENDA = BundleLanguage.getBundleMessage("leyenda.nueva.etiqueta.leyenda");
	
	private BIWhitePanel leyendasPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel contenedorPanel;
	private BITextFieldBackground leyendaField;
	private BIButton agregarButton; 
	private BIWhitePanel listaLeyendasPanel;
	private LeyendaService leyendaService;
	/**
	 * Single shared instance, created by the first call to getLeyendaFormInstance and returned on
	 * every later call.
	 */
	private static LeyendaForm camposLeyendaInstance = null; 
	
	/**
	 * @return the camposLeyendaInstance
	 */
	public static LeyendaForm getLeyendaFormInstance() {
		// The first call runs the private constructor, which builds the whole panel and fetches
		// the leyenda service, so ReceiptApplication's persistence proxy must already be
		// available.
		if (camposLeyendaInstance == null) {
			camposLeyendaInstance = new LeyendaForm();
		}
		return camposLeyendaInstance;
	}
	
	private  LeyendaForm(){
		// initObjects must run first, because initProperties and createGUI reach the components
		// through getters and would get null otherwise.
		initObjects();
		initProperties();
		createGUI(true);
		initListeners();
	}

	private void initObjects() {
		//paneles
		setCsdCollapsiblePanel( new BITaskPaneComponent(198));
		this.setLeyendasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setLeyendaField(new BITextFieldBackground());
		
		//botones 
		this.setAgregarButton(new BIButton(REGIMEN_AGREGAR_LEYENDA));
		// The title and message are set on the button before the BIDetailsWindow is built around
		// it; the window object itself is not kept in any field.
		getAgregarButton().setInformation(TITLE,MESSAGE);
		new BIDetailsWindow(getAgregarButton());
		
		this.setListaLeyendasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// Every loader method below calls this service, so it has to be set before any of them
		// runs.
		this.leyendaService = ReceiptApplication.getStaticPersistenceProxy().getLeyendaService();
		
	}
	
	
	public void initProperties(){
		getCsdCollapsiblePanel().setBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setForeground( Color.BLACK );
		getCsdCollapsiblePanel().setTitlePaneBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setFont( ReceiptConstants.GENERIC_SUB_TITLES_FONT );
		getCsdCollapsiblePanel().getTaskLabel().setText(LEYENDAS);
		getLeyendaField().setFieldDescription(NUEVA_LEYENDA);
	}
	
	public void createGUI(boolean parte){
		//paneles
		BIWhitePanel agregarCampoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		//espaciador 
		BIWhitePanel espPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		agregarCampoAdicionalPanel.add(espPanel);
		
		agregarCampoAdicionalPanel.add(getLeyendaField(), "width 120:120:120, height 20:20:20");
		
		BIWhitePanel espPanel21 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		agregarCampoAdicionalPanel.add(espPanel21);
		
		agregarCampoAdicionalPanel.add(getAgregarButton(), "width 50:50:50, height 20:20:20");
		
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel espPanel31 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(espPanel31, "height 10:10:10");
		
		//agregar campos al panel lateral
		getLeyendasPanel().add(agregarCampoAdicionalPanel, "width 220:220:220, wrap");
		getLeyendasPanel().add(getListaLeyendasPanel(), "wrap");
		
		//agregar al panel visible de collapsepanel
		getCsdCollapsiblePanel().addToShowPane(getLeyendasPanel());
		//agregar al panel global
		getGlobalPanel().add(getCsdCollapsiblePanel());
		//agregar el panel global al contenedor principal del panel lateral
		add(getGlobalPanel(), "east");
	}
	
	/**
	 * Returns beans for the default legends first, followed by the legends of the business in the
	 * current session.
	 */
	public List<LeyendaBean> getLeyendaDefault(){
		Negocio negocio = null;
		List<Leyenda> listaLeyendaNegocio;
		
		negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		//obtenemos todas las leyendas por default
		List<Leyenda> listaLeyendaDefault = leyendaService.getAllDefaultInit();
		//obtenemos todas las leyendas del negocio
		listaLeyendaNegocio = leyendaService.getByNegocio(negocio);
		
		// The business legends are appended to the list object the service returned for the
		// defaults, not to a new list, and any entry found in both lists appears twice.
		listaLeyendaDefault.addAll(listaLeyendaNegocio);
		
		return getLeyendas(listaLeyendaDefault);
	}
	
	public List<LeyendaBean> getLeyendaGiro(Giro giro){
		//obtenemos las leyendas del giro
		List<Leyenda> listaLeyendaGiro;
		listaLeyendaGiro = leyendaService.getByGiro(giro);
		
		return getLeyendas(listaLeyendaGiro);
	}
	
	/**
	 * A null personalizacion gives an empty bean list instead of an error.
	 */
	public List<LeyendaBean> getLeyendaPersonalizacion(Personalizacion personalizacion){
		
		//obtenemos las leyendas de la personalizacion
		List<Leyenda> listaLeyendaPersonalizacion = new ArrayList<Leyenda>();
		
		if (personalizacion != null) {
			Iterator it = personalizacion.getLeyendas().iterator();
			while (it.hasNext()) {
				// Each element of getLeyendas() is cast to PersonalizacionLeyenda, so an element
				// of any other type would throw ClassCastException here; only the linked Leyenda
				// is passed on for conversion.
				PersonalizacionLeyenda leyenda = (PersonalizacionLeyenda) it.next();
				listaLeyendaPersonalizacion.add(leyenda.getLeyenda());
			}
		}
		
		return getLeyendas(listaLeyendaPersonalizacion);
	}
	
	
	
	/**
	 * Converts the entities one for one and keeps their order. Each gets a PDF legend bean whose
	 * id is its identificador and whose text is its valor predeterminado, plus a line-wrapped text
	 * area for editing. An empty input list gives an empty result.
	 */
	public List<LeyendaBean> getLeyendas(List<Leyenda> listaLeyendasGiro){
		
		List<LeyendaBean> listaLeyendaBean = new ArrayList<LeyendaBean>();
		BITRoundTextArea leyendaField;
		int i =0;
		
		for(i=0; i< listaLeyendasGiro.size(); i++){
			com.elrorex.pdf.beans.Leyenda leyenda = new com.elrorex.pdf.beans.Leyenda();
			leyenda.setIdLeyenda(listaLeyendasGiro.get(i).getIdentificador());
			leyenda.setTextoLeyenda(listaLeyendasGiro.get(i).getValorPredeterminado());
			// The text must be non-null, since isEmpty on null throws. When the text is empty, the
			// area is constructed with TEXTO, a space and the id, so id "L1" gives TEXTO + " L1".
			// Otherwise it is constructed with the text itself.
			if(leyenda.getTextoLeyenda().isEmpty()){
				leyendaField = new BITRoundTextArea(TEXTO + " " + leyenda.getIdLeyenda() );
			}
			else{
				leyendaField = new BITRoundTextArea(leyenda.getTextoLeyenda());
			}
			// The document is replaced before setText, so the text set next goes into a
			// JTextFieldMaxProp document built with 255. setText then overwrites the constructor
			// text with the legend text, even when that text is empty.
			leyendaField.setDocument(new JTextFieldMaxProp(255));
			leyendaField.setText(leyenda.getTextoLeyenda());
			leyendaField.setLineWrap(true);
			
			LeyendaBean leyendaBean = new LeyendaBean();
			leyendaBean.setLeyenda(leyenda);
			leyendaBean.setLeyendaField(leyendaField);
			
			listaLeyendaBean.add(leyendaBean);
		}
		
		return listaLeyendaBean;
	}
	
	/**
	 * Replaces the checkbox list. Old rows are removed first, so repeated calls do not stack up.
	 * Each bean becomes one row labelled with its legend id, and every checkbox gets the same
	 * listener, which therefore receives events from all of them. With a null list the panel is
	 * emptied but not revalidated or repainted.
	 */
	public void showLeyendas(ActionListener leyendaEvent, List<LeyendaBean> listaLeyendas){
		getListaLeyendasPanel().removeAll();
		if(listaLeyendas != null){
			for (int i = 0; i < listaLeyendas.size(); i++) {
				//CheckBox
				BICheckBox leyendaCheckBox = new BICheckBox(listaLeyendas.get(i).getLeyenda().getIdLeyenda());
				leyendaCheckBox.addActionListener(leyendaEvent);
				leyendaCheckBox.setForeground( ReceiptConstants.ADITIONAL_TEXT_FOREGROUND );
				leyendaCheckBox.setBackground(Color.WHITE);
				leyendaCheckBox.setFont( ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION );
				
				//panel de la leyenda
				BIWhitePanel caPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				
				//panel espaciador izquierdo
				BIWhitePanel espPanelCaIz = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				// An empty spacer panel comes before the 220-pixel-wide checkbox in each row.
				caPanel.add(espPanelCaIz);
				
				//agregar checkbox al panel de la leyenda
				caPanel.add(leyendaCheckBox, "width 220:220:220, height 25:25:25");
				//agregar a la lista de leyendas
				getListaLeyendasPanel().add(caPanel, "wrap");
				
			}
			// Adding and removing components does not redraw the panel on its own, so the panel is
			// laid out again and repainted here.
			getListaLeyendasPanel().revalidate();
			getListaLeyendasPanel().repaint();
		}
	}
	
	public void clearLeyendas(ActionListener leyendaEvent, List<LeyendaBean> listaLeyendas){
		// Behaves exactly like showLeyendas with the same arguments; the list is rebuilt from
		// listaLeyendas, so only a null or empty list leaves it blank.
		showLeyendas(leyendaEvent, listaLeyendas);
	}
	
	public void initListeners() {
		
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
		this.csdCollapsiblePanel = csdCollapsiblePanel;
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
	 * @return the contenedorPanel
	 */
	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}

	/**
	 * @param contenedorPanel the contenedorPanel to set
	 */
	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}

	/**
	 * @return the agregarButton
	 */
	public BIButton getAgregarButton() {
		return agregarButton;
	}

	/**
	 * @param agregarButton the agregarButton to set
	 */
	public void setAgregarButton(BIButton agregarButton) {
		this.agregarButton = agregarButton;
	}

	/**
	 * @return the leyendasPanel
	 */
	public BIWhitePanel getLeyendasPanel() {
		return leyendasPanel;
	}

	/**
	 * @param leyendasPanel the leyendasPanel to set
	 */
	public void setLeyendasPanel(BIWhitePanel leyendasPanel) {
		this.leyendasPanel = leyendasPanel;
	}

	/**
	 * @return the leyendaField
	 */
	public BITextFieldBackground getLeyendaField() {
		return leyendaField;
	}

	/**
	 * @param leyendaField the leyendaField to set
	 */
	public void setLeyendaField(BITextFieldBackground leyendaField) {
		this.leyendaField = leyendaField;
	}

	/**
	 * @return the listaLeyendasPanel
	 */
	public BIWhitePanel getListaLeyendasPanel() {
		return listaLeyendasPanel;
	}

	/**
	 * @param listaLeyendasPanel the listaLeyendasPanel to set
	 */
	public void setListaLeyendasPanel(BIWhitePanel listaLeyendasPanel) {
		this.listaLeyendasPanel = listaLeyendasPanel;
	}

	/**
	 * @return the leyendaService
	 */
	public LeyendaService getLeyendaService() {
		return leyendaService;
	}

	/**
	 * @param leyendaService the leyendaService to set
	 */
	public void setLeyendaService(LeyendaService leyendaService) {
		this.leyendaService = leyendaService;
	}

}
