/*
 * Swing panel that lets a business choose, for one document type, either a personalization or only
 * a giro, and stores that choice as a BridgeTxtConf record. The constructor builds the combo boxes
 * and buttons, attaches the listeners and only then runs fillData, which looks up the stored
 * record and selects it. Choosing a giro refills the personalization combo from the persistence
 * services. saveAction and cancelarAction write the record, beforeChange and
 * personalizacionComeBack compare or restore the live selection against the indexGir/indexPer
 * baseline, and the current choice is published through cmpPers.
 */
package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ComprobantePersonalizacion;
import com.bratanix.desktop.plugins.bridgetxt.utils.ResourceManager;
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

public class PersonalizacionChkBoxPanel extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key prefix of every record this panel reads or writes; the type and an optional "GIRO"
	 * suffix are appended to it.
	 */
	private final String CONFIGURACION_PERSONALIZACION = BundleLanguage.getBundleMessage("bridgetxt.config.personalizacion");
	private BIButton agregarBtn, cancelarBtn;
	private BIComboBoxRect giroCBx, persCBx;
	
	private String typeCmp  ;
	
	private final IApplicationComponent appComponent;
	
	/**
	 * Combo positions of the giro and personalization last loaded or saved, -1 for none;
	 * beforeChange compares the live selection with them and personalizacionComeBack restores
	 * them.
	 */
	private int indexPer, indexGir;
	private BridgeTxtConf bridgeRecord;
	/**
	 * True when bridgeRecord is the shared prefix+"GIRO" record rather than one for this type;
	 * saving or clearing then starts a new record, so the shared one is left unchanged.
	 */
	private boolean sharedRecord;
	/**
	 * personalizacionOrig is the saved personalization used to preselect when the list is rebuilt;
	 * personalizacion is the current one.
	 */
	private Personalizacion personalizacion, personalizacionOrig;
	/**
	 * Backs persCBx with an offset of one: combo index i holds personalizaciones.get(i - 1),
	 * because index 0 is a blank entry.
	 */
	private List<Personalizacion> personalizaciones;
	/**
	 * Same order as the giroCBx items, so a combo index is also an index into this list.
	 */
	private List<Giro> giros;
	private Giro giro;
	private JLabel  nameLabel,iconLabel;
	
	/**
	 * Choice handed to callers: after a save it holds either a personalization with a null giro or
	 * a giro with a null personalization.
	 */
	private ComprobantePersonalizacion cmpPers;
	public ComprobantePersonalizacion getCmpPers() {
		return cmpPers;
	}

	public void setCmpPers(ComprobantePersonalizacion cmpPers) {
		this.cmpPers = cmpPers;
	}


	
	/**
	 * typeCmp is set before init because init builds the title label from it, and initAction runs
	 * before fillData so the giro listener is already attached when fillData selects the stored
	 * giro.
	 */
	public PersonalizacionChkBoxPanel( String cmp , IApplicationComponent appComponent) {
		this.typeCmp = cmp;
		this.appComponent = appComponent;
		cmpPers = new ComprobantePersonalizacion();
		init();
		initPanel();
		initAction();
		fillData();
	}
	
	public void fillData() {
		
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		String notaCredito =  BundleLanguage.getBundleMessage("customising.label.notacredito");
		// The bundle's credit-note text is replaced by the fixed "nota de credito" for keys and
		// queries; the title label was already built with the text as passed.
		if (typeCmp.equals(notaCredito.toLowerCase())) {
			typeCmp = "nota de credito";

		}
		
		
		// Lookup order, first match wins: prefix+type holding a personalization name, then the
		// "PERSONALIZACION" key (for "factura" only), then prefix+type+"GIRO", then the shared
		// prefix+"GIRO". For example, a type with no records of its own falls through to the
		// shared giro record, and sharedRecord becomes true.
		bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, CONFIGURACION_PERSONALIZACION  + typeCmp);
		
		if (bridgeRecord == null && typeCmp.equals("factura") ) {
			bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, "PERSONALIZACION");		
		}
		Giro giroP = null;
		
		giros = appComponent.getPersistenceProxy().getGiroService().getAll();
		if (bridgeRecord != null) {
			// The giro is taken from the personalization itself; if the stored name matches no
			// personalization, giroP stays null and no giro is selected.
			personalizacion = appComponent.getPersistenceProxy().getPersonalizacionService().getByNombre(bridgeRecord.getValor());		
			if (personalizacion != null) {
				giroP = personalizacion.getGiro();
				cmpPers.setGiro(giroP);
				cmpPers.setPersonalizacion(personalizacion);
				
			}
			if(giros != null ) {
				selectGiro(giroP);
				cmpPers.setGiro(giroP);
			}
		} else {
			bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio, CONFIGURACION_PERSONALIZACION + typeCmp + "GIRO");
			if (bridgeRecord != null) {
				 giro = appComponent.getPersistenceProxy().getGiroService().getGiroByDescripcion(bridgeRecord.getValor());
				 selectGiro(giro);
				 cmpPers.setGiro(giro);
			} else {
				bridgeRecord = appComponent.getPersistenceProxy().getBridgeTxtConfService().getBridgeTxtConfByNegocioID(negocio,CONFIGURACION_PERSONALIZACION  + "GIRO");
				sharedRecord = bridgeRecord != null;
				if (bridgeRecord != null) {
					 giro = appComponent.getPersistenceProxy().getGiroService().getGiroByDescripcion(bridgeRecord.getValor());
					 selectGiro(giro);
					 cmpPers.setGiro(giro);
				} else {
					selectGiro(null);
				} 
			}

		}
		
	}
	
	
	
	/**
	 * Appends every giro description without clearing the combo first, so it runs once per panel.
	 * The position whose id matches giroP becomes both the selection and the indexGir baseline;
	 * when giroP is null or not in the list, the selection is -1.
	 */
	private void selectGiro(Giro giroP) {
		int index = -1;
		for (Giro giro : giros) {
			giroCBx.addItem(giro.getDescripcion());
			if (giroP != null ) {
				if (giro.getIdGiro().equals(giroP.getIdGiro())) {
					index = giroCBx.getItemCount() - 1;
					this.indexGir = index;
				}
			}
		}
		giroCBx.setSelectedIndex(index);
	}

	private void initAction() {
		agregarBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveAction();
			}

		});

		cancelarBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelarAction();
			}
		});

		giroCBx.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int index = giroCBx.getSelectedIndex();
				// The bounds check skips the -1 of a cleared selection; the current
				// personalizacion field is passed so that a matching entry is preselected.
				if (index >= 0 && index < giros.size() ) {	
					getPersonalizacionChBx(giros.get(index), personalizacion);
				}
			}
		});
	}

	/**
	 * Rebuilds the personalization list for the giro, but only when the business has a SAT schema.
	 * A blank entry goes first, and an entry whose id equals personalizacionP's is selected and
	 * becomes the indexPer/personalizacionOrig baseline. If no entry matches, nothing is selected
	 * and the baseline is left as it was; if the query returns nothing, the combo stays empty.
	 */
	private void  getPersonalizacionChBx(Giro giro, Personalizacion personalizacionP) {

		((DefaultComboBoxModel<?>) persCBx.getModel()).removeAllElements();
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		if (negocio.getEsquemaSAT() != null) {
			personalizaciones = appComponent.getPersistenceProxy().getPersonalizacionService().getByNegocio(negocio,  negocio.getEsquemaSAT(), typeCmp, giro);

			if (personalizaciones != null && personalizaciones.size() > 0) {
				int index = -1;
				persCBx.addItem("");

				for (Personalizacion personalizacion : personalizaciones) {
					persCBx.addItem(personalizacion.getNombre());
					if (personalizacionP != null) {
						if (personalizacionP.getIdPersonalizacion().equals(personalizacion.getIdPersonalizacion())) {
							index = persCBx.getItemCount() - 1;
							indexPer = index;
							personalizacionOrig = personalizacion;
						}
					}

				}
				persCBx.setSelectedIndex(index);

			}
		}

	}




	/**
	 * After the user confirms, clears this type's stored value by saving an empty valor; an existing
	 * type record is kept. Then resets all selection state to "nothing saved".
	 */
	protected void cancelarAction() {
		int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("configuracion.deleteMsg"), "", JOptionPane.OK_CANCEL_OPTION);
		if(opc == JOptionPane.OK_OPTION) {
			if (bridgeRecord != null) {
				// Clearing must not blank the shared record, so a new type-specific GIRO record
				// holding the empty value is saved in its place.
				if (sharedRecord) {
					bridgeRecord = new BridgeTxtConf();
					bridgeRecord.setIdentificador(CONFIGURACION_PERSONALIZACION  + typeCmp + "GIRO");
					bridgeRecord.setNegocio(appComponent.getApplicationProxy().getSession().getNegocio());
					sharedRecord = false;
				}
				bridgeRecord.setValor("");
				appComponent.getPersistenceProxy().getBridgeTxtConfService().save(bridgeRecord);
			}
			giroCBx.setSelectedIndex(-1);

			((DefaultComboBoxModel<?>) persCBx.getModel()).removeAllElements();
			
			// The baseline now means nothing is saved, so beforeChange sees no change while both
			// combos stay empty.
			indexPer = -1;
			personalizacionOrig = null;
			indexGir = -1;
			personalizacion = null;
			giro = null;	
		}
	}

	private void init() {
		setLayout(new MigLayout("fillx,insets 0 0 0 0"));
		
		agregarBtn = new BIButton(BundleLanguage.getBundleMessage("configuracion.save"));
		cancelarBtn = new BIButton(BundleLanguage.getBundleMessage("configuracion.delete"));
		giroCBx = new BIComboBoxRect();
		persCBx = new BIComboBoxRect();
		giroCBx.setSelectedIndex(-1);
		persCBx.setSelectedIndex(-1);
		nameLabel = new JLabel(typeCmp.toUpperCase());
		iconLabel = new JLabel(ResourceManager.getIcon("borradorsss.png"));
		// A -1 baseline means nothing is saved yet; fillData may overwrite it.
		indexGir = -1;
		indexPer = -1;
		
	}

	/**
	 * A personalization wins over a giro. An index above 0 (0 is the blank) saves the
	 * personalization name under prefix+type; otherwise a selected giro saves its description
	 * under prefix+type+"GIRO". The loaded record is reused and its identificador rewritten, so
	 * one type keeps one record that moves between the two keys. Example: persCBx at 3 saves
	 * personalizaciones.get(2).
	 */
	private void saveAction() {
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		int index = persCBx.getSelectedIndex();
		if (index > 0) {
			indexPer = index;
			indexGir = giroCBx.getSelectedIndex();
			String nombre = persCBx.getItemAt(index).toString();
			if (bridgeRecord == null || sharedRecord) {
				bridgeRecord = new BridgeTxtConf();
				sharedRecord = false;
			}
			
			personalizacion = personalizaciones.get(index - 1);
			personalizacionOrig = personalizacion;
			bridgeRecord.setIdentificador(CONFIGURACION_PERSONALIZACION  + typeCmp);
			bridgeRecord.setValor(nombre);
			bridgeRecord.setNegocio(negocio);
			giro = null;
			cmpPers.setGiro(giro);
			cmpPers.setPersonalizacion(personalizacion);

		} else {
			index = giroCBx.getSelectedIndex();
			if (index >= 0) {
				indexGir = index;
				indexPer = -1;
				personalizacionOrig = null;
				// Clearing the personalization selection makes the live index -1, which matches
				// the new indexPer baseline.
				persCBx.setSelectedIndex(-1);
				String nombre = giroCBx.getItemAt(index).toString();
				if (bridgeRecord == null || sharedRecord) {
					bridgeRecord = new BridgeTxtConf();
					sharedRecord = false;
				}

				giro = giros.get(index);
				bridgeRecord.setIdentificador(CONFIGURACION_PERSONALIZACION  + typeCmp + "GIRO");
				bridgeRecord.setValor(nombre);
				bridgeRecord.setNegocio(negocio);
				personalizacion = null;
				cmpPers.setGiro(giro);
				cmpPers.setPersonalizacion(null);

			}
		}
		// With neither combo set, an already loaded record is saved again unchanged; with no
		// record, nothing is written.
		if (bridgeRecord != null) {
			appComponent.getPersistenceProxy().getBridgeTxtConfService().save(bridgeRecord);
		}
	}


	/**
	 * Title row with the icon and the type name on top, then the giro and personalization rows,
	 * then the delete and save buttons pushed to the east.
	 */
	private void initPanel() {
		BIWhitePanel contentMainPane = new BIWhitePanel(new MigLayout("insets 0 13 0 0"));
		BIWhitePanel contentPane = new BIWhitePanel(new MigLayout("insets 0 0 0 5"));
		contentPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 140:140:140, height 5:5:5,wrap");	
		contentPane.add(new JLabel(BundleLanguage.getBundleMessage("configuracion.giroLeyenda")));
		contentPane.add(giroCBx,"width 190:190:190,wrap");
		contentPane.add(new JLabel("Personalizacion"));
		contentPane.add(persCBx,"width 190:190:190");
		contentMainPane.add(contentPane, "wrap");
		BIWhitePanel buttons = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		buttons.add(cancelarBtn, "width 70:70:70,east");
		buttons.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 15:15:15, height 25:25:25,east");
		buttons.add(agregarBtn, "width 70:70:70,east");
		BIWhitePanel buttonsContainer = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		buttonsContainer.add(buttons, "width 505:505:405 ");
		contentMainPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 30:30:30 ,height 25:25:25, wrap");

		contentMainPane.add(buttonsContainer, "wrap");

		
	

		nameLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		nameLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		BIWhitePanel titlePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		titlePanel.add(BIGUIConstants.createEmptySpace(this),"top, west, width 10:10:10");
		titlePanel.add(iconLabel,"top, west");
		titlePanel.add(BIGUIConstants.createEmptySpace(this),"top, west, width 10:10:10");

		titlePanel.add(nameLabel,"top, west");
		this.add(titlePanel, "height 35:35:35,wrap");

		this.add(contentMainPane);
	
	}
	
	/**
	 * Guards against unsaved edits before the view changes. It returns 1 when both live indexes
	 * equal the baseline and 2 when the dialog is not confirmed; on OK it puts the combos back to
	 * the saved giro and personalization and returns 0. Example: with a baseline of giro 2 and
	 * personalization 3, a live giro of 1 makes it ask.
	 */
	public int beforeChange() {
		int indexPer = persCBx.getSelectedIndex();
		int indexGir = giroCBx.getSelectedIndex();
		
		if (indexPer == this.indexPer && indexGir == this.indexGir) {
			return 1; // nothing change
		}
		
		int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("configuracion.saveMsg"), "", JOptionPane.OK_CANCEL_OPTION);
		if(opc != JOptionPane.OK_OPTION) {
			return 2; //change but not save
		}
		// Reselecting the saved giro and rebuilding its list with personalizacionOrig restores
		// both combos; with no saved giro both are simply deselected.
		if(this.indexGir >= 0) {
			giroCBx.setSelectedIndex(this.indexGir);
			 getPersonalizacionChBx(giros.get(this.indexGir), personalizacionOrig);
		} else {
			giroCBx.setSelectedIndex(-1);
			persCBx.setSelectedIndex(-1);
			
		}
		
		
		
		return 0; // ok to change
		
		
	}

	/**
	 * Puts the giro combo back on the saved position and, when a giro is saved, rebuilds the
	 * personalization list.
	 */
	public void personalizacionComeBack() {
		int index = giroCBx.getSelectedIndex();
		if (index != indexGir) {
			giroCBx.setSelectedIndex(indexGir);
		}
		
		if (indexGir >= 0) {
          if (personalizacion == null) {
        	  int indexPer = persCBx.getSelectedIndex();
        	  // index 0 is the empty entry
        	  if (index >= 0 && indexPer > 0) {
        		  personalizacion = personalizaciones.get(indexPer - 1);
				
			}
          }
           // Whatever was picked just above, personalizacion ends up as personalizacionOrig here,
           // so the saved entry is the one preselected in the rebuilt list.
           if (personalizacion != personalizacionOrig) {
        	   personalizacion = personalizacionOrig;
			}
           getPersonalizacionChBx(giros.get(indexGir), personalizacion);
		} 
	}
	
}
