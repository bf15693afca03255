/*
 * Builds the shipment-detail panel, which hosts a DscFacturaForm inside a TablaOcurrenciaPanel
 * titled from the bundle. The constructor creates the components first and then lays them out. The
 * occurrence panel is the component added to this panel.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import net.miginfocom.swing.MigLayout;

public class DetalleDelEnvioForm extends BIWhitePanel
{

	public DetalleDelEnvioForm()
	{
		initObjects();
		initLayout();
	}

	private void initLayout()
	{
		setLayout(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		leftPanel.add(DetallistaUtils.getComponentWithTitle(detalleField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		// Min, preferred and max are equal, so the panel is held at exactly 500 by 420 pixels.
		// This matches the size constraint given to TablaOcurrenciaPanel in initObjects.
		add(instEspOcPanel, "width 500:500:500, height 420:420:420");

	}

	private void initObjects()
	{
		dscForm = new DscFacturaForm();
		// dscForm is created on the line above so it exists before it is handed to the occurrence
		// panel.
		instEspOcPanel = new TablaOcurrenciaPanel(99, BundleLanguage.getBundleMessage("Receipt.detallista.dscFactura"), dscForm, "width 500:500:500,height 420:420:420,south");
		detalleField = new BITextFieldBackground();
		DetallistaUtils.initField(50, true, detalleField, BundleLanguage.getBundleMessage("Receipt.detallista.detallesEnv"));
	}

	public void setDetalleField(BITextFieldBackground detalleField)
	{
		this.detalleField = detalleField;
	}

	public TablaOcurrenciaPanel getInstEspOcPanel()
	{
		return instEspOcPanel;
	}

	public void setInstEspOcPanel(TablaOcurrenciaPanel instEspOcPanel)
	{
		this.instEspOcPanel = instEspOcPanel;
	}

	private BITextFieldBackground detalleField;
	private DscFacturaForm dscForm;
	private TablaOcurrenciaPanel instEspOcPanel;
}
