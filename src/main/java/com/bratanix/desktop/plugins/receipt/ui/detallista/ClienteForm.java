/*
 * Wraps a single client occurrence form in a fixed 500 by 310 panel and exposes it through a
 * getter and a setter. initObjects also builds a TablaOcurrenciaPanel around that form before
 * layout runs.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import net.miginfocom.swing.MigLayout;

public class ClienteForm extends BIWhitePanel {
	private ClienteOcurrenciaForm clienteForm;
	private TablaOcurrenciaPanel instEspOcPanel;

	public ClienteForm() {
		initObjects();
		initLayout();
	}

	private void initObjects() {
		clienteForm = new ClienteOcurrenciaForm();
		instEspOcPanel = new TablaOcurrenciaPanel(
				30,
				BundleLanguage.getBundleMessage("logger.warning.cliente"), clienteForm,
				"width 500:500:500,height 310:310:310,south");
	}

	private void initLayout() {
		this.setLayout(new MigLayout("insets 0 5 0 0"));
		this.add(clienteForm,
				"width 500:500:500, height 310:310:310");
	}

	public ClienteOcurrenciaForm getClienteForm() {
		return clienteForm;
	}

	/**
	 * This only replaces the field; the component already added to the panel stays where it is.
	 */
	public void setClienteForm(ClienteOcurrenciaForm clienteForm) {
		this.clienteForm = clienteForm;
	}

}
