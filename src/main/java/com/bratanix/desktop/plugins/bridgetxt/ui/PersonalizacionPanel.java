package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ComprobantePersonalizacion;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import net.miginfocom.swing.MigLayout;

/**
 * Copy, in this plugin's package, of the staff manager's PersonalizacionPanel (plugins.staffmanager.form),
 * with one row per receipt category the bridge emits (factura, recibo, nota de credito, carta porte)
 * as the receipt plugin's configuration lists them.
 */
public class PersonalizacionPanel extends BIWhitePanel{

	private static final long serialVersionUID = 1L;
	private BIButton customButton;
	private BIWhitePanel contentPane;
	private final IApplicationComponent appComponent;
	private BIWhitePanel personalizacionPane;
	/**
	 * Static: every instance shares one enable flag and one map, and each new panel replaces the
	 * map.
	 */
	private static boolean enable;
	private static HashMap<String, ComprobantePersonalizacion> comprobantePersHM;
	private PersonalizacionChkBoxPanel facPanel;
	private PersonalizacionChkBoxPanel recPanel;
	private PersonalizacionChkBoxPanel notaCPanel;
	private PersonalizacionChkBoxPanel cartaPortePanel;
	/**
	 * True while the customizing view is the one in the working area.
	 */
	private boolean customizingShown;

	
	/**
	 * ProcessXMLV32 reads the settings of each receipt through this map, keyed by the receipt
	 * category in upper case.
	 */
	public static  HashMap<String, ComprobantePersonalizacion> getHMPersonalizaciones(){
		return comprobantePersHM;
	}

	/**
	 * fillData must run after initUI, which creates the four rows whose objects it stores; init
	 * creates the map before either.
	 */
	public PersonalizacionPanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		initUI();
		initAction();
		fillData();
	}

	private void initAction() {
		customButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				appComponent.getApplicationProxy().removeAllFromWorkingAreaPanel();
				appComponent.getApplicationProxy().addToWorkingAreaPanel(personalizacionPane);
				// Coming from another view the combos are set back to the saved personalization
				// rather than unsaved edits; a second click while shown keeps them.
				if (!customizingShown) {
					facPanel.personalizacionComeBack();
					recPanel.personalizacionComeBack();
					notaCPanel.personalizacionComeBack();
					cartaPortePanel.personalizacionComeBack();
				}
				customizingShown = true;
				BridgeTxtApplication.setViewPanel("PERSONALIZACION_PANEL");
			}	
		});
	}

	private void init() {
		contentPane = new BIWhitePanel();
		customButton = new BIButton(BundleLanguage.getBundleMessage("configuracion.label.customizing"));
		personalizacionPane = new BIWhitePanel(new MigLayout("insets 0 0 0 5"));
		comprobantePersHM=new HashMap<>();
	}

	private void initUI() {
		setLayout(new MigLayout("fillx,insets 10 15 10 5"));
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.add(customButton);

		initPersonalizacionPanel();

		add(contentPane);

	}


	private void fillData(){
		// The map holds each panel's ComprobantePersonalizacion object itself, so later saves in
		// the panels show up through the map without putting the entries in again.
		comprobantePersHM.put(BundleLanguage.getBundleMessage("customising.label.factura").toUpperCase(), facPanel.getCmpPers());
		comprobantePersHM.put("recibo".toUpperCase(), recPanel.getCmpPers());
		comprobantePersHM.put(BundleLanguage.getBundleMessage("customising.label.notacredito").toUpperCase(), notaCPanel.getCmpPers());
		comprobantePersHM.put(BundleLanguage.getBundleMessage("bridgetxtx.comprobante.cp").toUpperCase(), cartaPortePanel.getCmpPers());
	}



	private void initPersonalizacionPanel() {
		// These fixed type names are part of each row's storage keys and of its personalizacion
		// query, so renaming one loses its saved settings.
		facPanel = new PersonalizacionChkBoxPanel("factura",appComponent);
		recPanel = new PersonalizacionChkBoxPanel("recibo",appComponent);
		notaCPanel = new PersonalizacionChkBoxPanel("nota de credito",appComponent);
		cartaPortePanel = new PersonalizacionChkBoxPanel("carta porte",appComponent);
		personalizacionPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "NORTH, center, width 510:510:510,height 10:10:10");
		personalizacionPane.add(facPanel, "NORTH, center, width 510:510:510");
		personalizacionPane.add(recPanel, "NORTH, center, width 510:510:510");
		personalizacionPane.add(notaCPanel, "NORTH, center, width 510:510:510");
		personalizacionPane.add(cartaPortePanel, "NORTH, center, width 510:510:510");
	}

	/**
	 * Returns 2 as soon as one row reports a cancel; 0 (and 1, nothing changed) from every row
	 * map to 0, JOptionPane.YES_OPTION.
	 */
	public int beforeChange(){
		// Rows are asked in order and each may prompt; on a cancel the later rows are not asked,
		// and earlier rows keep their restored selections.
		for (PersonalizacionChkBoxPanel panel : new PersonalizacionChkBoxPanel[] { facPanel, recPanel, notaCPanel, cartaPortePanel }) {
			int resp = panel.beforeChange();
			if(resp!=0 && resp!=1){
				return 2;
			}
		}
		return 0;
	}

	/**
	 * The personalization saved for invoices (factura); ProcessXMLV22 takes it through FileProcessor.
	 */
	public Personalizacion getPersonalizacion() {
		return facPanel.getCmpPers().getPersonalizacion();
	}

	/**
	 * After a personalizacion is saved for factura this is null, because saveAction clears the
	 * giro and the giro comes from the personalizacion.
	 */
	public Giro getGiro() {
		return facPanel.getCmpPers().getGiro();
	}

	/**
	 * Unlike a plain flag, this also enables or disables the customizing button.
	 */
	public void setPersonalizacionEnable(boolean enable) {
		// The flag is static, so isEnable reflects the last call on any instance; only this
		// instance's button changes.
		PersonalizacionPanel.enable=enable;
		this.customButton.setEnabled(enable);
	}

	public static boolean isEnable() {
		return enable;
	}

	public void setCustomizingShown(boolean customizingShown) {
		this.customizingShown = customizingShown;
	}

}
