/*
 * Wraps the payroll-receipt personalization editor behind a single button. Pressing the button
 * replaces the application's working area with the editor, restores the editor's saved selection
 * and marks the customizing view as current. Building the panel creates the editor and publishes
 * its ComprobantePersonalizacion in a static map keyed by the upper-cased voucher type.
 * beforeChange forwards to the editor's own check. The enable flag and the map are static, so
 * every instance shares them, and each newly built panel replaces the map.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import net.miginfocom.swing.MigLayout;

public class PersonalizacionPanel extends BIWhitePanel{

	private static final long serialVersionUID = 1L;
	private BIButton customButton;
	private BIWhitePanel contentPane;
	private final IApplicationComponent appComponent;
	private BIWhitePanel personalizacionPane;
	private Personalizacion personalizacion;
	private Giro giro;
	private static boolean enable;
	/**
	 * Maps an upper-cased voucher type to the selection object the editor keeps current; it is
	 * readable without an instance through getHMPersonalizaciones.
	 */
	private static HashMap<String, ComprobantePersonalizacion> comprobantePersHM;
	private PersonalizacionChkBoxPanel nomPanel;

	
	public static  HashMap<String, ComprobantePersonalizacion> getHMPersonalizaciones(){
		return comprobantePersHM;
	}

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
				// Restores the last saved giro and personalization, so unsaved edits from an
				// earlier visit are not shown.
				nomPanel.personalizacionComeBack();
				StaffManagerApplication.setViewPanel(StaffManagerConstants.CUSTOMIZING_PANEL);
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
		// Stores the editor's own instance, so later saves in the editor show through the map
		// without another put.
		comprobantePersHM.put("recibo de nómina".toUpperCase(), nomPanel.getCmpPers());
	}



	private void initPersonalizacionPanel() {
		nomPanel = new PersonalizacionChkBoxPanel("recibo de nómina",appComponent);
		personalizacionPane.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "NORTH, center, width 510:510:510,height 10:10:10");
		personalizacionPane.add(nomPanel, "NORTH, center, width 510:510:510");
	}

	/**
	 * Folds the editor's three results into two: 1 (unchanged) and 0 (confirmed) both give 0, and
	 * 2 (dismissed) gives 2.
	 */
	public int beforeChange(){
		int msgRes=0;
		int resp = nomPanel.beforeChange();
		if(resp!=0 && resp!=1){
			msgRes=2;
		}
		return msgRes;
	}

	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public Giro getGiro() {
		return giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}

	/**
	 * Unlike setEnable, this also enables or disables the customize button.
	 */
	public void setPersonalizacionEnable(boolean enable) {
		PersonalizacionPanel.enable=enable;
		this.customButton.setEnabled(enable);
	}

	public void setEnable(boolean enable){
		
		PersonalizacionPanel.enable=enable;
	}
	
	public static boolean isEnable() {
		return enable;
	}
	
	public BIButton getCustomButton() {
		return customButton;
	}


}
