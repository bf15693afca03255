/*
 * Shows a white panel holding one occurrence table, whose entry form is an IdReferenciaForm built
 * for additional information. Validation and clearing go through DetallistaUtils over a list whose
 * only member is that table. Both hasOpRequired variants return false unconditionally.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class InfAdicionalForm extends BIWhitePanel implements DetallistaInterface{
	
	private IdReferenciaForm idRefForm;
	private TablaOcurrenciaPanel instEspOcPanel;
	private List<ValidateComponent> validComponents;
	
	public InfAdicionalForm() {
		
		initObjects();
		initLayout();
	}

	private void initLayout() {
		setLayout(new MigLayout("insets 0 5 0 0"));
		// The equal minimum, preferred and maximum sizes fix the table at 350 by 290.
		add(instEspOcPanel, "width 350:350:350, height 290:290:290");
	}

	private void initObjects() {
		validComponents = new ArrayList<ValidateComponent>();
		idRefForm = new IdReferenciaForm(DetallistaConstants.ADD_INFORMATION);
		instEspOcPanel = new TablaOcurrenciaPanel(30, BundleLanguage.getBundleMessage("Receipt.detallista.idreferencia"), idRefForm, "width 340:340:340,height 60:60:60,south");
		validComponents.add(instEspOcPanel);
	}

	public TablaOcurrenciaPanel getInstEspOcPanel() {
		return instEspOcPanel;
	}

	/**
	 * Replacing the field does not touch the component already added to the layout. It also leaves
	 * the entry in validComponents unchanged.
	 */
	public void setInstEspOcPanel(TablaOcurrenciaPanel instEspOcPanel) {
		this.instEspOcPanel = instEspOcPanel;
	}

	@Override
	public boolean hasRequiredValues() {
		return DetallistaUtils.doValidation(validComponents);
	}

	@Override
	public void cleanRequired() {
		DetallistaUtils.cleanRequired(validComponents);
	}

	@Override
	public boolean hasOpRequired() {
		return false;
	}

	@Override
	public boolean hasOpRequired(String keyLabel) {
		return false;
	}
	
	

}
