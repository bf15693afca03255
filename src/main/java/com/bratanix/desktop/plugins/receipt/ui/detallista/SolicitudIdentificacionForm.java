/*
 * Panel with an entity-type combobox and a special-instructions occurrence table limited to four
 * rows. The combobox is the only registered required component, so hasRequiredValues and
 * cleanRequired act on it alone, and the form reports no conditional requirements. The constructor
 * builds the components before laying them out.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class SolicitudIdentificacionForm extends BIWhitePanel implements DetallistaInterface {
	private BIComboBoxRect tipoEntidadBox;
	private List<ValidateComponent> componentsReqList;
	private InstruccionEspecialesForm instEspForm;
	private TablaOcurrenciaPanel instEspOcPanel;

	public SolicitudIdentificacionForm() {
		initObjects();
		initLayout();
	}
	
	private void initLayout() {
		setLayout(new MigLayout("insets 0 5 0 0"));
		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		leftPanel.add(DetallistaUtils.getComponentWithTitle(tipoEntidadBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipoEntidad"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		leftPanel.add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		
		add(leftPanel, "width 250:250:250, height 270:270:270");
		add(instEspOcPanel, "width 340:340:340, height 270:270:270");
	}

	private void initObjects() {
		instEspForm = new InstruccionEspecialesForm();
		componentsReqList = new ArrayList<ValidateComponent>();
		tipoEntidadBox = new BIComboBoxRect(true);
		tipoEntidadBox.addErrorString("");
		tipoEntidadBox.setEnableErrorsValidation(true);
		// Four-row limit, using the default occurrence-form size of TablaOcurrenciaPanel.
		instEspOcPanel = new TablaOcurrenciaPanel(4, BundleLanguage.getBundleMessage("Receipt.detallista.instEspeciales"), instEspForm);
		
		DetallistaUtils.fillCombobox(tipoEntidadBox, DetallistaConstants.ENTITY_TYPE);
		componentsReqList.add(tipoEntidadBox);
	}

	public BIComboBoxRect getTipoEntidadBox() {
		return tipoEntidadBox;
	}

	/**
	 * Replaces only the field; the combobox already added to the layout and to componentsReqList
	 * stays in place.
	 */
	public void setTipoEntidadBox(BIComboBoxRect tipoEntidadBox) {
		this.tipoEntidadBox = tipoEntidadBox;
	}

	public TablaOcurrenciaPanel getInstEspOcPanel() {
		return instEspOcPanel;
	}

	public void setInstEspOcPanel(TablaOcurrenciaPanel instEspOcPanel) {
		this.instEspOcPanel = instEspOcPanel;
	}

	@Override
	public boolean hasRequiredValues() {
		// True only when DetallistaUtils.doValidation accepts the entity-type combobox.
		return DetallistaUtils.doValidation(componentsReqList);
	}

	@Override
	public void cleanRequired() {
		DetallistaUtils.cleanRequired(componentsReqList);
	}

	/**
	 * Both overloads return false for every key.
	 */
	@Override
	public boolean hasOpRequired() {
		return false;
	}

	@Override
	public boolean hasOpRequired(String keyLabel) {
		return false;
	}

}
