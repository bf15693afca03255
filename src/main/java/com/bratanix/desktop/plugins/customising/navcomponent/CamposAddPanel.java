/*
 * Builds and maintains a side panel of extra receipt fields, each shown as a BIRichPalette_ entry
 * in camposPanel. The combo box inside addPanel lists the business's active fields. Choosing entry
 * 0 opens a dialog that creates or reuses a field. Any other entry adds the matching element of
 * camposExtList. campExHM maps each field identifier to its link record with the current
 * Personalizacion. setPersonalizacion and loadByGiro fill that map, setCamposAdd uses it for
 * labels, and save adds or deletes link records to match each palette's on/off state.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.ui.BIAddPanel;
import com.bratanix.desktop.plugins.customising.ui.BINewPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.elrorex.pdf.beans.CampoAdicional;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class CamposAddPanel extends BIWhitePanel implements MouseListener{
	
	private static final String CAMPOS_ADICIONALES_GUARDAR = BundleLanguage.getBundleMessage("personalizacion.campos.adiciones.guardar");
	
	private static final String CAMPOS_ADICIONALES_CANCELAR = BundleLanguage.getBundleMessage("personalizacion.campos.adiciones.cancelar");
	
	private static final Object CAMPO_ADICIONAL_AGREGADO = BundleLanguage.getBundleMessage("personalizacion.campo.adicional.agregado");
	
	private static final String MESSAGE_ALERTA = BundleLanguage.getBundleMessage("personalizacion.message.alerta");
	
	private BIWhitePanel mainTitle;
	private JLabel mainTitleLabel;
	private FormatComponents formatComponents;
	private BIAddPanel addPanel;
	/**
	 * Active fields in the same order as the combo items after the first one, so combo index i
	 * maps to element i-1; reloadDataCB appends to both to keep that alignment.
	 */
	private List<CampoExtraComprobante> camposExtList;
	private BIWhitePanel camposPanel;
	
	private ArrayList<String> keys;
	private Personalizacion personalizacion;
	/**
	 * Identifier to link record for the current personalization; null when no personalization is
	 * set, in which case save treats every field as unlinked.
	 */
	private HashMap<String, PersonalizacionCampoExtraComprobante> campExHM;
	/**
	 * True during bulk rebuilds (initUI, loadByGiro) so that keys already present are skipped
	 * silently instead of showing the "already added" message.
	 */
	private boolean allNew;
	/**
	 * Most recent add dialog, also used as the parent of the "already added" message.
	 */
	private BIDialog formDialog;
	
	public CamposAddPanel(FormatComponents formatComponents){
		this.formatComponents=formatComponents;
		init();
		initUI();
	}
	
	/**
	 * Rebuilds everything from scratch: init recreates the widgets and reloads the combo through
	 * fillList, while campExHM is kept, so labels still reflect the current personalization.
	 */
	public void initData(){
		
		removeAll();
		
		init();
		initUI();
		
		validate();
		
	}
	
	private void initUI() {
		
		// Raised while the initial fields are laid out so duplicates found by setCamposAdd do not
		// trigger the alert.
		allNew=true;
		
		mainTitleLabel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		BIGenericPanel bgp=new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
			bgp.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
			bgp.add(mainTitleLabel);
		mainTitle.add(bgp, "width 230:230:230 , height 24:24:24,wrap");
		
		mainTitle.add(DivisionPanel.getCollapsePanel(BundleLanguage.getBundleMessage("personalizacion.campos.adicionales"), addPanel),"width 230:230:230  ,wrap");
		
		mainTitle.add(setCamposAdd(),"width 230:230:230  ,wrap");

		add(mainTitle);
		
		allNew=false;
		
	}

	private void init(){
		
		keys=new ArrayList<String>();
		
		mainTitleLabel=new JLabel(BundleLanguage.getBundleMessage("personalizacion.campos.adiciones.titulo"));
		DivisionPanel.setTitleFont(mainTitleLabel);	
		
		mainTitle=new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		camposPanel=new BIWhitePanel(new MigLayout("insets 0 0 0 0"));;
		
		// Combo index 0 is reserved for "new": addAction opens the creation dialog for it, and any
		// other index adds the existing field at that position.
		addPanel=new BIAddPanel(BundleLanguage.getBundleMessage("CRCAAddTitle"),BundleLanguage.getBundleMessage("CRCAAddMessage")){
			@Override
			protected void addAction() {
				if(getDataCB().getSelectedIndex()!=0){
					addComponent(); 
				}else{
					showNewDialog();
				}
			}
			@Override
			public void fillList() {
				refreshData();
			}
			protected void addComponent() {
				addCampoAddToPanel();
			}
		};
		
		addPanel.fillList();
	}
	
	/**
	 * Queries the active fields of the session's business and refills the combo from them; when
	 * the query returns null, camposExtList and the combo are left as they were.
	 */
	public void refreshData(){
		
		Negocio neg=CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		camposExtList = CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByStatusDefaultAndNegocio(DBConstants.STATUS_ACTIVE, neg);;
		
		if(camposExtList!= null){
		
			addPanel.initData();
			
			for (CampoExtraComprobante campoExtraComprobante : camposExtList) {
				String name=campoExtraComprobante.getNombreCampo();
				addPanel.getDataCB().addItem(name);
			}
			
		}
		
	}

	/**
	 * Shifts the combo index down by one to skip the reserved entry: selecting index 3 takes
	 * camposExtList.get(2).
	 */
	protected void addCampoAddToPanel() {
		
		int index=addPanel.getDataCB().getSelectedIndex();
		
		if(camposExtList!=null && (index-1)<camposExtList.size()){
			
			CampoExtraComprobante campo=camposExtList.get(index-1);
			addComponentToPanel(campo);
			
		}
		
	}

	protected void addCampoAdd() {

		int index=addPanel.getDataCB().getSelectedIndex();
		
		if(index==0){
			showNewDialog();
		}
		
	}
	
	private void showNewDialog() {
		
		// A fresh panel and dialog are created on every call, and formDialog then refers to the latest
		// dialog.
		final BINewPanel newPanel=new BINewPanel(4);
		
		    formDialog=new BIDialog(newPanel, CAMPOS_ADICIONALES_GUARDAR, CAMPOS_ADICIONALES_CANCELAR, true){
			 
			@Override
			public void initProperties() {
				
				calculateWidth();
				
				String anchoPanel = "width 135:135:135";
				
				initAbstractProperties();
				
				setLayout(new MigLayout("insets 5 5  5 5"));
				
				add(getComponent(),"wrap, span");
				
				add(new BIWhitePanel(), anchoPanel);
				
				// The dialog's row holds the new-field panel spanning the full width, then a fixed
				// 135-pixel spacer followed by the accept and cancel buttons.
				getAceptar().setInformation(BundleLanguage.getBundleMessage("CRCATSaveAddTitle"),BundleLanguage.getBundleMessage("CRCATSaveAddMessage"));
	  			new BIDetailsWindow(getAceptar());
	  			add(getAceptar(),"height 17:17:17, width 58:58:58");
	  			
	  			getCancelar().setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"),BundleLanguage.getBundleMessage("CRCATCancelMessage"));
	  			new BIDetailsWindow(getCancelar());
	  			add(getCancelar(),"height 17:17:17,  width 58:58:58");
	  			
				
			}
			
			public void aceptarAction(){
				
				// The base accept behaviour runs only when the input is valid and not blank, and
				// only when afterAcceptClick returns 1; a cancelled confirmation returns 0 and
				// leaves the dialog up.
				if(newPanel.isValidData() && newPanel.getValue().trim().length()>0){
					int op=afterAcceptClick(newPanel,this);
					if(op==1)
						super.aceptarAction();
				}
				
			}
			
		};
		
		formDialog.setSize(400,120);
		formDialog.setBackground(DivisionPanel.PANELS_BACKGROUND);
		formDialog.showPopUp();
		
	}
	
	/**
	 * Resolves the typed name and identifier (values.get(1)) to a field and saves it. An
	 * identifier match takes priority and gets its name overwritten; otherwise a name match is
	 * reused unchanged; otherwise a new field is created. Each reuse needs the user to confirm
	 * with OK (return value 0). The saved field is then marked active.
	 */
	private int afterAcceptClick(BINewPanel newPanel,BIDialog formDialog){
		String value=newPanel.getValue();
		boolean newRecord=true;
		CampoExtraComprobante campo=null;
		Negocio neg=CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<String> values=newPanel.getValues();
		List<CampoExtraComprobante> campoListaKey=CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByKey(values.get(1),neg);
		int opc=0;
		if(campoListaKey!=null && campoListaKey.size()>0){
			
			opc=JOptionPane.showConfirmDialog(newPanel, BundleLanguage.getBundleMessage("Customising.message.siglas.campoAdd"), "",JOptionPane.OK_CANCEL_OPTION);
			if(opc!=0){
				return 0;
			}
			// Reused records are not appended to the combo or list again, but they are still added
			// as a palette entry.
			newRecord=false;
			campo=campoListaKey.get(0);
			campo.setNombreCampo(value);
			campo.setNegocio(neg);
			campo.setIdentificador(values.get(1));
			
		}else{
			List<CampoExtraComprobante> campoLista=CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByDscr(value,neg);
			if(campoLista!=null && campoLista.size()>0){
				opc=JOptionPane.showConfirmDialog(newPanel, BundleLanguage.getBundleMessage("Customising.message.dsc.campoAdd"), "",JOptionPane.OK_CANCEL_OPTION);
			if(opc!=0){
				return 0;
			}
			campo=campoLista.get(0);
			newRecord=false;
			}else{
				campo=new CampoExtraComprobante();
				campo.setNombreCampo(value);
				campo.setNegocio(neg);
				campo.setIdentificador(values.get(1));
			}
		}
		
		
		
		campo.setStatus(DBConstants.STATUS_ACTIVE);
		CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().save(campo);
			
		reloadDataCB(campo,newRecord);
		
		return 1;
		
		
	}	
	
	
	
	/**
	 * New records go to the end of both the combo and camposExtList, so combo index = list index +
	 * 1 still holds.
	 */
	private void reloadDataCB(CampoExtraComprobante campo, boolean newRecord) {
		
		if(campo!=null){
			
			if(newRecord){
				addPanel.getDataCB().addItem(campo.getNombreCampo());
				if(camposExtList==null){
					camposExtList=new ArrayList<CampoExtraComprobante>();
				}
				camposExtList.add(campo);
			}
			
			addComponentToPanel(campo);
			
		}
		
	}

	/**
	 * Adds the field switched off and without a drawing-board element; if its identifier is
	 * already registered in formatComponents, an alert is shown instead.
	 */
	private void addComponentToPanel(CampoExtraComprobante campo) {
		
		initRichPaletteComponent(campo.getIdentificador(), campo.getNombreCampo(),false,campo);
		camposPanel.validate();
		
	}

	/**
	 * Current time as hours, minutes and seconds in 24-hour form, e.g. 14:05:09, using the default
	 * calendar and time zone.
	 */
	public static String now() {

	    Calendar cal = Calendar.getInstance();

	    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

	    return sdf.format(cal.getTime());


	  }
	
	/**
	 * Creates one switched-on entry per key of the stored format, following HashMap iteration
	 * order. The key doubles as the label unless campExHM links it to a field, in which case the
	 * field's name is shown. Returns camposPanel, including entries added earlier.
	 */
	private BIWhitePanel setCamposAdd(){
		
		if(formatComponents.getCamposAddFormat()!=null){
			
			HashMap<String, FormatXMLComponent> campos=formatComponents.getCamposAddFormat();
			
			List<String> keys=new ArrayList<String>(campos.keySet());
			
			if(keys!=null){
				
				for (String keyComponent : keys) {
					
					String text=keyComponent;
					PersonalizacionCampoExtraComprobante campo=null;
					CampoExtraComprobante campoExtr=null;
					
					
					if(campExHM!=null){
						campo=campExHM.get(keyComponent);
						if(campo!=null){
							campoExtr=campo.getCampoExtraComprobante();
							text=campoExtr.getNombreCampo();
						}
					}
					
					initRichPaletteComponent(keyComponent, text,true,campoExtr);
					
				}
				
			}
			
		}
		
		return camposPanel;

		
	}
	
	
	/**
	 * A key already known to formatComponents is never added twice. A new entry's value is the
	 * field's name when a field is given, else the label text. It is registered with
	 * formatComponents under group 4 and optionally placed on the drawing board.
	 */
	private void initRichPaletteComponent(String keyComponent,String text,boolean on,CampoExtraComprobante campo,boolean addWorkArea){
		if(formatComponents.getComponentByKey(keyComponent)==null){
			
			String value=campo!=null?campo.getNombreCampo():text;
			BIRichPalette_ allBIR=new BIRichPalette_(text,keyComponent,value,4,on,this,text);
			
				allBIR.setDbObject(campo);
				
				formatComponents.initComponentFormat(keyComponent, allBIR, 4);
	
				camposPanel.add(allBIR,"width 230:230:230 ,wrap");
				
				if(addWorkArea){
					CustomisingReceiptApplication.getWorkArea().getDrawingArea().board.add((Component)allBIR.getComponent());
				}
				
		}else if(!allNew){
			JOptionPane.showMessageDialog(formDialog, CAMPO_ADICIONAL_AGREGADO,MESSAGE_ALERTA,JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void initRichPaletteComponent(String keyComponent,
			String text, boolean on, CampoExtraComprobante campo) {
		initRichPaletteComponent(keyComponent, text, on, campo,false);
	}
	
	
	/**
	 * Replaces the panel's fields with those of the given line of business. First each current
	 * entry's board element and format registration is removed, then the panel and campExHM are
	 * cleared, then every field for the giro is added switched on. A null giro changes nothing.
	 */
	public void loadByGiro(Giro giro){
         
		if(giro!=null){
			
			allNew=true;
	         
	         Component[] components = camposPanel.getComponents();
	         
			if(components!=null){
				for (int i=0;i<components.length;i++) {
		         	Component component=components[i];
		         	if(component instanceof BIRichPalette_){
		         		BIRichPalette_ rich=(BIRichPalette_) component;
		         		String key=rich.getKey();
		         		CustomisingReceiptApplication.getWorkArea().getDrawingArea().board.removeInvoiceElement(key);
		         		// Registrations are removed through OptionsPanel.formatComponents, while
		         		// new ones are added to this panel's formatComponents.
		         		OptionsPanel.formatComponents.removeComponentByKey(key);
		         	}
		         }
			}

	         camposPanel.removeAll();
			
			List<CampoExtraComprobante> camposExtras=CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByGiro(giro);
	         
	         if(campExHM!=null){
	        	 campExHM.clear();
	         }else{
	        	 campExHM=new HashMap<String, PersonalizacionCampoExtraComprobante>();
	         }
	         
	         if(camposExtras!= null){
	        	 
	        	 for (CampoExtraComprobante campoExtraComprobante : camposExtras) {
	        		 
	        		 initRichPaletteComponent(campoExtraComprobante.getIdentificador(), campoExtraComprobante.getNombreCampo(), true,campoExtraComprobante,false);
				}
	        	 
	         }
	         
	         allNew=false;
	         
		}
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Object obj=e.getSource();
		if(obj!=null && obj instanceof BIRichPalette_){
			formatComponents.setSelectedComponent((BIRichPalette_)obj);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {}
	/**
	 * Always returns an empty string.
	 */
	public String validToSave() {
		
		return "";
		
	}
	/**
	 * Returns "campos adicionales" at the first entry that DatosFiscalesPanel does not report as
	 * added, or an empty string when every entry passes or the panel is empty.
	 */
	public String warnings() {
		
		String resp="";
		
		Component[] components=camposPanel.getComponents();
		if (components!=null) {
			for (int i=0;i<components.length;i++) {
				Component component=components[i];
				if (component instanceof BIRichPalette_) {
					if(!DatosFiscalesPanel.isAddedComponent((BIRichPalette_)component)){
						resp="campos adicionales";
						return resp;
					}
				}
			}
		}
		
		return resp;
		
	}

	/**
	 * Makes the stored links match the panel. Each switched-on entry gets a link record unless
	 * campExHM already holds one for its identifier. Each switched-off entry that has a field and
	 * a recorded link has that link removed from the map, from the personalization's set and from
	 * storage. A null personalization does nothing.
	 */
	public void save(Personalizacion personalizacion) {
		
		if(personalizacion!= null ){
			
			Component[] components=camposPanel.getComponents();
			
			if (components!=null) {
				
				for (int i=0;i<components.length;i++) {
					
					Component component=components[i];
					
					if (component instanceof BIRichPalette_) {
						
						BIRichPalette_ campoAdd=(BIRichPalette_)component;
						Serializable campo=campoAdd.getDbObject();
						
						if(campoAdd.isOn()){
							String key=campoAdd.getKey();
							// An entry without a field is looked up by its key as identifier; if
							// none exists, a new active field is saved with the key as both name
							// and identifier.
							if(campo==null){
								Negocio neg=CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
								CampoExtraComprobante campoExtra=CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByIdentificador(key);
								if(campoExtra==null){
									campo=new CampoExtraComprobante();
									((CampoExtraComprobante)campo).setNombreCampo(key);
									((CampoExtraComprobante)campo).setNegocio(neg);
									((CampoExtraComprobante)campo).setIdentificador(key);
									((CampoExtraComprobante)campo).setStatus(DBConstants.STATUS_ACTIVE);
									CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().save((CampoExtraComprobante)campo);
								}else{
									campo=campoExtra;
								}
								
							}
							if(campo instanceof CampoExtraComprobante){
								
								if(campExHM==null || (campExHM!=null && !campExHM.containsKey(((CampoExtraComprobante)campo).getIdentificador()))){
									
									PersonalizacionCampoExtraComprobante perCExtr=new PersonalizacionCampoExtraComprobante();
									
										perCExtr.setCampoExtraComprobante((CampoExtraComprobante)campo);
										perCExtr.setPersonalizacion(personalizacion);
									
									CustomisingReceiptApplication.getStaticPersistenceProxy().getPersCampoExtraComprobanteService().save(perCExtr);
									
									if(campExHM==null){
										campExHM=new HashMap<String, PersonalizacionCampoExtraComprobante>();
									}
									
									// Recording the new link keeps a second save from inserting a
									// duplicate for the same identifier.
									campExHM.put(((CampoExtraComprobante)campo).getIdentificador(), perCExtr);
									
								}
								
							}
						}else{
							
							if(campo!=null && campExHM!=null){
								
								String key=((CampoExtraComprobante)campo).getIdentificador();
								
								PersonalizacionCampoExtraComprobante pCampoExtr = campExHM.get(key);
								
								if(pCampoExtr!=null){
									
									campExHM.remove(key);
									
									personalizacion.getCamposExtraComprobante().remove(pCampoExtr);
									
									CustomisingReceiptApplication.getStaticPersistenceProxy().getPersCampoExtraComprobanteService().delete(pCampoExtr);
									
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Rebuilds campExHM from the personalization's link set, skipping links without a field; for a
	 * duplicate identifier, the last link iterated wins. Passing null drops the map entirely.
	 */
	public void setPersonalizacion(Personalizacion personalizacion){
		
		this.personalizacion=personalizacion;
		
		if(personalizacion!=null){
			
			if (campExHM==null) {
				campExHM=new HashMap<String, PersonalizacionCampoExtraComprobante>();
			}else{
				campExHM.clear();
			}
			
			Set<PersonalizacionCampoExtraComprobante> camposExtras=personalizacion.getCamposExtraComprobante();
			
			for (PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante : camposExtras) {
				
				CampoExtraComprobante campoExt=personalizacionCampoExtraComprobante.getCampoExtraComprobante();
				
				if (campoExt!=null) {
					
					campExHM.put(campoExt.getIdentificador(), personalizacionCampoExtraComprobante);
					
				}
				
			}
			
		}else{
			
			campExHM=null;
			
		}
		
	}
	
	public Personalizacion getPersonalizacion(){
		return personalizacion;
	}
	
	/**
	 * Collects one CampoAdicional per switched-on entry, in panel order, using the key as id and
	 * the default value as title; every value is the fixed text "Valor".
	 */
	public List<CampoAdicional> getCamposAdicionales(){
		
		List<CampoAdicional> campos=new ArrayList<CampoAdicional>();
		
		Component[] components=camposPanel.getComponents();
		
		if(components!=null){
			
			for (int i = 0; i < components.length; i++) {
				
				Component component=components[i];
				
				if(component instanceof BIRichPalette_ && ((BIRichPalette_)component).isOn()){
					
					BIRichPalette_ richPalette=(BIRichPalette_)component;
					
					CampoAdicional campoAd=new CampoAdicional();
					
						campoAd.setIdCampoAdicional(richPalette.getKey());
						campoAd.setTitulo(richPalette.getDeafultValue());
						campoAd.setValor("Valor");
						
					campos.add(campoAd);
					
				}
				
			}
			
		}
		
		return campos;
		
	}

}
