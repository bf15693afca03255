/*
 * Builds a single shared Swing panel with a collapsible tags section, holding an entry row (text
 * field plus add button) above a list of checkboxes. The getEtiqueta* methods fetch domain
 * Etiqueta objects from the service, the session's business or a Personalizacion. They convert
 * them through getEtiquetas into EtiquetaBean objects that pair a PDF tag bean with a
 * length-limited text field. showEtiquetas then rebuilds the checkbox list from such beans and
 * records each checkbox in a map keyed by upper-cased tag id, which getBICheckBoxMap exposes to
 * callers.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.miginfocom.swing.MigLayout;

/**
 * Only one instance exists, created lazily by getEtiquetaFormInstance because the constructor is
 * private.
 */
public class EtiquetaForm extends BIWhitePanel{

	private static final long serialVersionUID = 6156445941786818227L;

	/**
	 * These texts are resolved once, when the class is initialised, so they keep the bundle
	 * language active at that moment.
	 */
	private static final String AGREGAR = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	private static final String TITLE = BundleLanguage.getBundleMessage("RPEtiTitle");
	private static final String MESSAGE = BundleLanguage.getBundleMessage("RPEtiMessage");
	private static final String TEXTO = BundleLanguage.getBundleMessage("etiqueta.texto.leyenda");
	private static final String ETIQUETAS = BundleLanguage.getBundleMessage("etiqueta.leyenda");
	private static final String NUEVA_ETIQUETA = BundleLanguage.getBundleMessage("etiqueta.nueva.etiqueta.leyenda");


	private BIWhitePanel etiquetasPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel contenedorPanel;
	private BITextFieldBackground etiquetaField;
	private BIButton agregarButton;
	private BIWhitePanel listaEtiquetasPanel;
	private EtiquetaService etiquetaService;
	private static EtiquetaForm etiquetaFormInstance = null;
	/**
	 * Stays null until showEtiquetas first runs, and is then replaced by a fresh map on every
	 * call.
	 */
	private HashMap<String,BICheckBox> comboMap;

	/**
	 * Singleton para <code>EtiquetaForm</code>
	 */
	public static EtiquetaForm getEtiquetaFormInstance(){
		//Solo si no existe la instancia la inicializamos.
		if(etiquetaFormInstance == null)
			etiquetaFormInstance = new EtiquetaForm();
		return etiquetaFormInstance;
	}

	/**
	 * Constructor de la clase
	 */
	private EtiquetaForm(){
		// initObjects must run first, since initProperties and createGUI reach every component
		// through getters and would otherwise hit null fields.
		initObjects();
		initProperties();
		createGUI(true);
		initListeners();
	}

	/**
	 * Metodo que inicializa todas las instancias de objetos a
	 * utilizar en la <code>EtiquetaForm</code>.
	 */
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setEtiquetaField(new BITextFieldBackground());
		setAgregarButton(new BIButton(AGREGAR));
		setListaEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// getEtiquetaDefault and getEtiquetaGiro depend on this service, so replacing it through
		// setEtiquetaService changes where tags are read from.
		etiquetaService = ReceiptApplication.getStaticPersistenceProxy().getEtiquetaService();
	}

	/**
	 * Metodo que se encarga de las propiedades de la <code>EtiquetaForm</code>
	 */
	public void initProperties(){
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(ETIQUETAS);
		getEtiquetaField().setFieldDescription(NUEVA_ETIQUETA);
	}

	/**
	 * Metodo para creacion de toda la <code>EtiquetaForm</code>
	 */
	@SuppressWarnings("unused")
	public void createGUI(boolean parte){		
		// Row layout: spacer panel, 120-pixel text field, spacer panel, 50-pixel add button, all
		// 20 pixels high.
		BIWhitePanel agregarCampoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				
		agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));		
		agregarCampoAdicionalPanel.add(getEtiquetaField(),"width 120:120:120, height 20:20:20");		
		agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		agregarCampoAdicionalPanel.add(getAgregarButton(),"width 50:50:50, height 20:20:20");
		getAgregarButton().setInformation(TITLE,MESSAGE);
		BIDetailsWindow ven = new BIDetailsWindow(getAgregarButton());

		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");

		// "wrap" puts the entry row and the checkbox list on separate rows, and the list panel
		// stays empty until showEtiquetas fills it.
		getEtiquetasPanel().add(agregarCampoAdicionalPanel,"width 220:220:220, wrap");		
		getEtiquetasPanel().add(getListaEtiquetasPanel(),"wrap");
		getCsdCollapsiblePanel().addToShowPane(getEtiquetasPanel());	

		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(),"east");
	}

	/**
	 * Default tags come first, followed by the tags of the session's business. addAll appends to
	 * the list that getAllDefaultInit returned, so that list must accept additions. A tag present
	 * in both lists is kept twice.
	 */
	public List<EtiquetaBean> getEtiquetaDefault(){
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<Etiqueta> listaEtiquetaDefault = etiquetaService.getAllDefaultInit();
		List<Etiqueta> listaEtiquetaNegocio = etiquetaService.getByNegocio(negocio);	
		listaEtiquetaDefault.addAll(listaEtiquetaNegocio);
		return getEtiquetas(listaEtiquetaDefault);
	}

	public List<EtiquetaBean> getEtiquetaGiro(Giro giro){
		List<Etiqueta> listaEtiquetaGiro = etiquetaService.getByGiro(giro);
		return getEtiquetas(listaEtiquetaGiro);
	}

	/**
	 * A null personalizacion yields an empty bean list. Otherwise each element of getEtiquetas()
	 * is cast to PersonalizacionEtiqueta, and its Etiqueta is kept in iteration order.
	 */
	public List<EtiquetaBean> getEtiquetaPersonalizacion(Personalizacion personalizacion){
		List<Etiqueta> listaEtiquetaPersonalizacion = new ArrayList<Etiqueta>();
		if(personalizacion!=null){
			for (Iterator<?> it = personalizacion.getEtiquetas().iterator(); it.hasNext();) {
				PersonalizacionEtiqueta etiqueta = (PersonalizacionEtiqueta) it.next();
				listaEtiquetaPersonalizacion.add(etiqueta.getEtiqueta());
			}
		}
		return getEtiquetas(listaEtiquetaPersonalizacion);
	}

	/**
	 * Builds one bean per tag, in input order. The text field's constructor receives the tag text,
	 * or TEXTO followed by a space and the id when the text is empty. For example, id "ref" with
	 * empty text gives TEXTO + " ref". A null text fails at isEmpty.
	 */
	private List<EtiquetaBean> getEtiquetas(List<Etiqueta> listaEtiqueta){
		BITRoundTextField etiquetaField;
		List<EtiquetaBean> listaEtiquetaBean = new ArrayList<EtiquetaBean>();
		for(int i = 0;i<listaEtiqueta.size();i++){
			com.elrorex.pdf.beans.Etiqueta etiqueta = new com.elrorex.pdf.beans.Etiqueta();
			etiqueta.setIdEtiqueta(listaEtiqueta.get(i).getIdentificador());
			etiqueta.setTextoEtiqueta(listaEtiqueta.get(i).getEtiqueta());
			if(etiqueta.getTextoEtiqueta().isEmpty()){
				etiquetaField=new BITRoundTextField(TEXTO+" "+etiqueta.getIdEtiqueta());
			}
			else{
				etiquetaField = new BITRoundTextField(etiqueta.getTextoEtiqueta());
			}
			// The document is replaced before setText, so the stored text goes into the new
			// 255-character-limited document rather than into the discarded one.
			etiquetaField.setDocument(new JTextFieldMaxProp(255));
			etiquetaField.setText(etiqueta.getTextoEtiqueta());
			
			EtiquetaBean etiquetaBean = new EtiquetaBean();
			etiquetaBean.setEtiqueta(etiqueta);
			etiquetaBean.setEtiquetaField(etiquetaField);
			listaEtiquetaBean.add(etiquetaBean);
		}
		return listaEtiquetaBean;
	}

	/**
	 * Rebuilds the list from scratch on each call: old checkboxes are removed and a new map
	 * replaces the old one. Each checkbox is labelled with the tag id and shares the single given
	 * listener. With a null list, the panel and map are left empty, and the entry field is neither
	 * cleared nor repainted.
	 */
	public void showEtiquetas(ActionListener camposAdicionalesEvent,List<EtiquetaBean> listaEtiquetas) {
		BICheckBox etiquetaCheckBox = null;
		getListaEtiquetasPanel().removeAll();
		comboMap = new HashMap<String,BICheckBox>();
		if(listaEtiquetas != null){ 
			for(int i = 0;i<listaEtiquetas.size();i++){
				etiquetaCheckBox = new BICheckBox(listaEtiquetas.get(i).getEtiqueta().getIdEtiqueta());
				etiquetaCheckBox.addActionListener(camposAdicionalesEvent);
				etiquetaCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
				etiquetaCheckBox.setBackground(Color.WHITE);
				etiquetaCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
				// Keys are upper-cased, so ids "Ref" and "REF" share one key. Both checkboxes are
				// shown, but the map keeps only the later one.
				this.comboMap.put(listaEtiquetas.get(i).getEtiqueta().getIdEtiqueta().toUpperCase(),etiquetaCheckBox);
				BIWhitePanel caPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));	
				caPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
				caPanel.add(etiquetaCheckBox , "width 220:220:220, height 25:25:25");
				getListaEtiquetasPanel().add(caPanel,"wrap");
			}
			getListaEtiquetasPanel().repaint();
			// The entry field is cleared only after a non-null list has been shown.
			getEtiquetaField().setText("");
		}
	}

	/**
	 * Behaves exactly like showEtiquetas with the same arguments.
	 */
	public void clearEtiquetas(ActionListener etiquetasEvent, List<EtiquetaBean> listaEtiquetas){
		showEtiquetas(etiquetasEvent, listaEtiquetas);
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
	 * @return the etiquetasPanel
	 */
	public BIWhitePanel getEtiquetasPanel() {
		return etiquetasPanel;
	}

	/**
	 * @param etiquetasPanel the etiquetasPanel to set
	 */
	public void setEtiquetasPanel(BIWhitePanel etiquetasPanel) {
		this.etiquetasPanel = etiquetasPanel;
	}

	/**
	 * @return the etiquetaField
	 */
	public BITextFieldBackground getEtiquetaField() {
		return etiquetaField;
	}

	/**
	 * @param etiquetaField the etiquetaField to set
	 */
	public void setEtiquetaField(BITextFieldBackground etiquetaField) {
		this.etiquetaField = etiquetaField;
	}

	/**
	 * @return the listaEtiquetasPanel
	 */
	public BIWhitePanel getListaEtiquetasPanel() {
		return listaEtiquetasPanel;
	}

	/**
	 * @param listaEtiquetasPanel the listaEtiquetasPanel to set
	 */
	public void setListaEtiquetasPanel(BIWhitePanel listaEtiquetasPanel) {
		this.listaEtiquetasPanel = listaEtiquetasPanel;
	}

	/**
	 * @return the etiquetaService
	 */
	public EtiquetaService getEtiquetaService() {
		return etiquetaService;
	}
	/**
	 * @param etiquetaService the etiquetaService to set
	 */
	public void setEtiquetaService(EtiquetaService etiquetaService) {
		this.etiquetaService = etiquetaService;
	}

	/**
	 * Returns the live map built by the latest showEtiquetas call, or null if that method has
	 * never run.
	 */
	public HashMap<String, BICheckBox> getBICheckBoxMap() {
		return comboMap;
	}
}
