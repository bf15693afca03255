/*
 * Builds a fixed-size panel that pairs an amount text field on the left with a table of tax
 * occurrences on the right. The constructor creates the components first and lays them out second,
 * because initLayout adds the fields that initObjects assigns.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import net.miginfocom.swing.MigLayout;

public class BaseTotalImpuestosForm extends BIWhitePanel {
	private BITextFieldBackground montoField;
	private ImpuestoOcurrenciaForm impuestoFormForm;
	private TablaOcurrenciaPanel totalCargoOcPanel;

	public BaseTotalImpuestosForm() {
		initObjects();
		initLayout();
	}

	private void initLayout() {
		this.setLayout(new MigLayout("insets 0 5 0 0"));
		BIWhitePanel leftPanel = new BIWhitePanel();
		
		leftPanel.add(DetallistaUtils.getComponentWithTitle(montoField, "", null,DetallistaConstants.FONT_SECOND_LEVEL_TABS ),"wrap");
		
		// MigLayout size triples are min:preferred:max, and all three are equal here, so each
		// panel keeps a fixed width and height.
		this.add(leftPanel, "width 300:300:300, height 270:270:270");
		this.add(totalCargoOcPanel, "width 320:320:320, height 310:310:310");
	}

	private void initObjects() {
		
		montoField = new BITextFieldBackground();
		impuestoFormForm = new ImpuestoOcurrenciaForm();
		
		// The tax occurrence table is driven by impuestoFormForm, so that form has to exist before
		// this call.
		totalCargoOcPanel = new TablaOcurrenciaPanel(
				30,
				BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.taxes.label"), impuestoFormForm,
				"width 500:500:500,height 310:310:310,south");
		
		DetallistaUtils.initField(50,
				true, montoField, BundleLanguage.getBundleMessage("receipt.detallista.monto"),
				0);
	}

	public void guardar() {
	}
}
