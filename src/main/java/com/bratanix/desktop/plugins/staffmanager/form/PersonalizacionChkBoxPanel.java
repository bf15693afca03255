/*
 * Lets the user pick, for one voucher type, either a stored personalization or only a giro, and
 * persists that choice as a BridgeTxtConf record tied to the session's business. The constructor
 * builds the controls and registers the listeners before fillData runs. fillData reads the saved
 * record and selects the matching giro, and the giro combo's listener then refills the
 * personalization combo for that giro. saveAction and cancelarAction write or blank the record,
 * while beforeChange and personalizacionComeBack compare the combos with the last saved indices or
 * put them back. The current choice is also mirrored into a ComprobantePersonalizacion that
 * callers read through getCmpPers.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class PersonalizacionChkBoxPanel extends BIWhitePanel{

	private static final long serialVersionUID = 1L;
	/**
	 * Prefix of every record identifier; the full key appends the voucher type and, for giro-only
	 * choices, "GIRO".
	 */
	private final String NOMINA_PERSONALIZACION = BundleLanguage.getBundleMessage("configuracion.nomina.personalizacion");
	private static final String GIRO_DEFAULT = BundleLanguage.getBundleMessage("giro.default");
	private static final String LABEL_PERSONALIZACION = BundleLanguage.getBundleMessage("staff.label.personalizacion");

	private BIButton agregarBtn;
	private BIButton cancelarBtn;
	private BIComboBoxRect giroCBx ;
	private BIComboBoxRect persCBx ;
	private String typeCmp;
	private final IApplicationComponent appComponent;
	/**
	 * Combo indices of the last saved or loaded state, with -1 meaning none. indexPer counts the
	 * leading blank entry, so the first real personalization is 1. beforeChange compares the live
	 * combos against these values.
	 */
	private int indexPer;
	private int indexGir;
	/**
	 * The record last loaded or saved; while it is null, saving creates a new record and
	 * cancelling writes nothing.
	 */
	private BridgeTxtConf bridgeRecord;
	private Personalizacion personalizacion;
	/**
	 * Personalization that matched when the list was last built, or that was last saved; it is
	 * reselected when the view is restored.
	 */
	private Personalizacion personalizacionOrig;
	private List<Personalizacion> personalizaciones;
	private List<Giro> giros;
	private Giro giro;
	private JLabel nameLabel;
	private JLabel iconLabel;
	/**
	 * The owning panel publishes this same instance, so the setters called here are how the chosen
	 * giro and personalization reach other code.
	 */
	private ComprobantePersonalizacion cmpPers;

	public ComprobantePersonalizacion getCmpPers() {
		return cmpPers;
	}

	public void setCmpPers(ComprobantePersonalizacion cmpPers) {
		this.cmpPers = cmpPers;
	}

	/**
	 * Order matters: init creates the combos that initPanel lays out and initAction attaches
	 * listeners to. fillData runs last, so the giro listener is already registered when a saved
	 * giro is selected.
	 */
	public PersonalizacionChkBoxPanel(String cmp, IApplicationComponent appComponent) {
		this.typeCmp=cmp;
		this.appComponent = appComponent;
		cmpPers =new ComprobantePersonalizacion();
		init();
		initPanel();
		initAction();
		fillData();
	}

	// Looks up the stored personalization for this voucher type, falling back to
	// the voucher's giro and then to the general giro setting.
	public void fillData(){
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		// First lookup: a record keyed by prefix plus voucher type, whose value is a
		// personalization name.
		bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, NOMINA_PERSONALIZACION+typeCmp);
		Giro giroP = null;
		giros=appComponent.getPersistenceProxy().getGiroService().getGiroDefault();
		if(bridgeRecord!=null){
			// If the name no longer resolves, giroP stays null and selectGiro below leaves the
			// giro combo unselected.
			personalizacion=appComponent.getPersistenceProxy().getPersonalizacionService().getByNombre(bridgeRecord.getValor());
			if(personalizacion!=null){
				giroP=personalizacion.getGiro();
				cmpPers.setGiro(giroP);
				cmpPers.setPersonalizacion(personalizacion);
			}
			if(giros!=null){
				selectGiro(giroP);
				cmpPers.setGiro(giroP);
			}
		}else{
			// Second lookup: a giro-only choice for this voucher type, stored as the giro
			// description.
			bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, NOMINA_PERSONALIZACION+typeCmp+"GIRO");
			if(bridgeRecord!=null){
				giro=appComponent.getPersistenceProxy().getGiroService().getGiroByDescripcion(bridgeRecord.getValor());

				selectGiro(giro);
				cmpPers.setGiro(giro);
			}else{
				// Last fallback: a general giro record that is not tied to any voucher type.
				bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, NOMINA_PERSONALIZACION+"GIRO");
				if(bridgeRecord!=null){
					giro=appComponent.getPersistenceProxy().getGiroService().getGiroByDescripcion(bridgeRecord.getValor());
					// Dropping the reference leaves the general record untouched: a later save
					// builds a new type-specific record, and cancelling blanks nothing.
					bridgeRecord=null;

					selectGiro(giro);
					cmpPers.setGiro(giro);
				}else{
					selectGiro(null);
				
				}
			}
		}
	}

	/**
	 * Appends each default giro's description in list order, so combo index i matches
	 * giros.get(i). Matching is by id; for example, a giro fourth in the list gives index 3. With
	 * no match, or a null argument, the selection is set to -1.
	 */
	private void selectGiro(Giro giroP){
		int index=-1;
		for (Giro giro : giros) {
			giroCBx.addItem(giro.getDescripcion());
			if(giroP!=null && giro.getIdGiro().equals(giroP.getIdGiro())){
				index=giroCBx.getItemCount()-1;
				indexGir=index;
			}
		}
		giroCBx.setSelectedIndex(index);
	}

	private void initAction() {

		agregarBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				saveAction();
			}	
		});

		cancelarBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				cancelarAction();
			}	
		});


		giroCBx.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Bounds are checked against giros because combo positions mirror that list, and
				// -1 (no selection) is ignored. The personalization passed is the field, so the
				// saved one is preselected when it belongs to the chosen giro.
				int index=giroCBx.getSelectedIndex();
				if(index>=0 && index<giros.size()){
					getPersonalizacionChBx(giros.get(index), personalizacion);
				}
			}	
		});
	}

	/**
	 * Rebuilds persCBx for one giro. The combo is cleared first and filled only when the business
	 * has a SAT scheme and the service returns entries. A blank item goes at index 0, so list
	 * element i sits at combo index i+1. A match by id records indexPer and personalizacionOrig;
	 * with no match the selection stays -1.
	 */
	private void getPersonalizacionChBx(Giro giro,  Personalizacion personalizacionP) {
		((DefaultComboBoxModel) persCBx.getModel()).removeAllElements();
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		if(negocio.getEsquemaSAT() != null){
			personalizaciones = appComponent.getPersistenceProxy().getPersonalizacionService().getByNegocio(negocio, negocio.getEsquemaSAT(), typeCmp,giro);
			if(personalizaciones != null && personalizaciones.size() > 0){
				int index =-1;
				persCBx.addItem("");
				for (Personalizacion personalizacion : personalizaciones) {
					persCBx.addItem(personalizacion.getNombre());
					if(personalizacionP!=null && personalizacionP.getIdPersonalizacion().equals(personalizacion.getIdPersonalizacion())){
						index=persCBx.getItemCount()-1;
						indexPer=index;
						personalizacionOrig=personalizacion;
					}
				}
				persCBx.setSelectedIndex(index);
			}
		}
	}
	
	
	protected void cancelarAction() {
		// Nothing changes unless OK is pressed; the record is then kept but its value is set to an
		// empty string, and the indices and cmpPers are reset to none.
		int opc= JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("configuracion.deleteMsg"),"",JOptionPane.OK_CANCEL_OPTION);
		if(opc==JOptionPane.OK_OPTION){
			if(bridgeRecord!=null){
				bridgeRecord.setValor("");
				appComponent.getPersistenceProxy().getBridgeTxtConfService().save(bridgeRecord);
			}
			giroCBx.setSelectedIndex(-1);
			persCBx.setSelectedIndex(-1);
			personalizacionOrig=null;
			personalizacion=null;
			giro=null;
			indexGir=-1;
			indexPer=-1;
			cmpPers.setGiro(null);
			cmpPers.setPersonalizacion(null);
		}

	}

	private void init(){
		setLayout(new MigLayout("fillx,insets 0 0 0 0"));
		agregarBtn = new BIButton(BundleLanguage.getBundleMessage("configuracion.save"));
		cancelarBtn = new BIButton(BundleLanguage.getBundleMessage("configuracion.delete"));
		giroCBx = new BIComboBoxRect();
		persCBx = new BIComboBoxRect();
		giroCBx.setSelectedIndex(-1);
		persCBx.setSelectedIndex(-1);
		nameLabel=new JLabel(typeCmp.toUpperCase());
		iconLabel= new JLabel(ResourceManager.getIcon("borradorsss.png"));
		
		indexGir=-1;
		indexPer=-1;
	}
	
	/**
	 * Three cases follow from the personalization index. Above 0, the name is stored under the
	 * voucher-type key; 0, the blank entry, stores only the giro under the GIRO key; -1 blanks an
	 * existing record. For example, index 3 saves personalizaciones.get(2).
	 */
	private void saveAction(){
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		int index=persCBx.getSelectedIndex();
		if(index>0){
			indexPer=index;
			indexGir=giroCBx.getSelectedIndex();
			String nombre=persCBx.getItemAt(index).toString();
			if(bridgeRecord==null){
				bridgeRecord= new BridgeTxtConf();
			}
			personalizacion=personalizaciones.get(index-1);
			personalizacionOrig=personalizacion;
			bridgeRecord.setIdentificador(NOMINA_PERSONALIZACION+typeCmp);
			bridgeRecord.setValor(nombre);
			bridgeRecord.setNegocio(negocio);
			// After a personalization save, cmpPers carries the personalization with a null giro;
			// the giro-only branch below does the reverse.
			giro=null;
			cmpPers.setGiro(giro);
			cmpPers.setPersonalizacion(personalizacion);
		}else if(index==-1){
			if(bridgeRecord!=null){
				bridgeRecord.setValor("");
				appComponent.getPersistenceProxy().getBridgeTxtConfService().save(bridgeRecord);
			}
			giroCBx.setSelectedIndex(-1);
			persCBx.setSelectedIndex(-1);
			personalizacionOrig=null;
			indexGir=-1;
			personalizacion=null;
			giro=null;
		}else{
			// Blank personalization selected: store only the chosen giro.
			index=giroCBx.getSelectedIndex();
			if(index>=0){
				indexGir=index;
				indexPer=-1;
				personalizacionOrig=null;
				persCBx.setSelectedIndex(-1);
				String nombre=giroCBx.getItemAt(index).toString();
				if(bridgeRecord==null){
					bridgeRecord= new BridgeTxtConf();
				}
				giro=giros.get(index);
				bridgeRecord.setIdentificador(NOMINA_PERSONALIZACION+typeCmp+"GIRO");
				bridgeRecord.setValor(nombre);
				bridgeRecord.setNegocio(negocio);
				personalizacion=null;
				
				cmpPers.setGiro(giro);
				cmpPers.setPersonalizacion(null);
			}
		}

		// Persists whatever record the branch prepared. The same instance is reused, so its
		// identifier switches between the two keys as the user moves between modes.
		if(bridgeRecord != null){
			appComponent.getPersistenceProxy().getBridgeTxtConfService().save(bridgeRecord);
		}
	}

	private void initPanel(){
		BIWhitePanel contentMainPane = new BIWhitePanel(new MigLayout("insets 0 13 0 0"));
		BIWhitePanel contentPane = new BIWhitePanel(new MigLayout("insets 0 0 0 5"));
		contentPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 140:140:140, height 5:5:5,wrap");
		contentPane.add(new JLabel(LABEL_PERSONALIZACION));
		contentPane.add(persCBx,"width 190:190:190");
		contentMainPane.add(contentPane,"wrap");
		BIWhitePanel buttons = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		buttons.add(cancelarBtn, "width 70:70:70,east");
		buttons.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 15:15:15, height 25:25:25,east");
		buttons.add(agregarBtn, "width 70:70:70,east");
		BIWhitePanel buttonsContainer = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		buttonsContainer.add(buttons, "width 505:505:405 ");
		contentMainPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 30:30:30 ,height 25:25:25, wrap");
		
		contentMainPane.add(buttonsContainer, "wrap");
		nameLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		nameLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		BIWhitePanel titlePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		titlePanel.add(BIGUIConstants.createEmptySpace(this),"top, west, width 10:10:10");
		titlePanel.add(iconLabel,"top, west");
		titlePanel.add(BIGUIConstants.createEmptySpace(this),"top, west, width 10:10:10");
		titlePanel.add(nameLabel,"top, west");
		add(titlePanel,"height 35:35:35,wrap");
		add(contentMainPane);

	}



	/**
	 * Returns 1 when both combos still show the last saved indices. It returns 0 after OK in the
	 * dialog, which puts the combos back to the saved state, and 2 otherwise. The locals shadow
	 * the fields of the same names.
	 */
	public int beforeChange(){
		int msgRes=0;
		int indexPer=persCBx.getSelectedIndex();
		int indexGir=giroCBx.getSelectedIndex();
		if(indexPer==this.indexPer && indexGir==this.indexGir){
			return 1;
		}
		int opc= JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("configuracion.save"),"",JOptionPane.OK_CANCEL_OPTION);
		if(opc==JOptionPane.OK_OPTION){
			if(this.indexGir>=0){
				giroCBx.setSelectedIndex(this.indexGir);
				getPersonalizacionChBx(giros.get(this.indexGir), personalizacionOrig);
			}else{
				giroCBx.setSelectedIndex(-1);
				persCBx.setSelectedIndex(-1);
			}
			msgRes=0;
		}else{
			msgRes=2;
		}
		return msgRes;
	}
	
	/**
	 * Restores the last saved giro and rebuilds the personalization list with the last saved
	 * personalization. personalizacionOrig wins over any selection currently in the combo.
	 */
	public void personalizacionComeBack(){
		// Captured before the giro combo is reset; it decides below whether the current
		// personalization selection is read.
		int index=giroCBx.getSelectedIndex();
		if(index!=indexGir){
			giroCBx.setSelectedIndex(indexGir);
		}
		if(indexGir>=0){
			if(personalizacion==null){
				int indexPer=persCBx.getSelectedIndex();
				if(index>=0 && indexPer>0){
					personalizacion=personalizaciones.get(indexPer-1);
				}	
			}
			if(personalizacion!=personalizacionOrig){
				personalizacion=personalizacionOrig;
			}
			// Rebuilds the list for the saved giro; with indexGir at -1, the personalization combo
			// is left as it is.
			getPersonalizacionChBx(giros.get(indexGir), personalizacion);
		}
	}
	
}
