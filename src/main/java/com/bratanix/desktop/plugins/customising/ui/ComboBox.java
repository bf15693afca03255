package com.bratanix.desktop.plugins.customising.ui;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;

import java.awt.event.ActionListener;

/**
 * Lista de las opciones del ToolBar de personalizaci&oacute;n; el &iacute;ndice de cada
 * opci&oacute;n es su constante OP_* de ToolBar.
 */
public class ComboBox extends BIComboBoxRect {

	private static final long serialVersionUID = -2176553478519823471L;

	/**
	 * Llaves de las opciones en el orden OP_AREA, OP_DATOS, OP_CADD, OP_INFOADD, OP_CATMAN, OP_LIC.
	 */
	private static final String[] OPTION_KEYS = { "customising.receipt.label.divAreas",
			"customising.receipt.label.DatosFiscales", "customising.receipt.label.CamposAdd",
			"customising.receipt.label.InfAdicional", "catalogos.manager.title.comobo", "customizing.licenses.title" };

	public ComboBox(ActionListener listener) {
		super();
		// Each item's index is its position in OPTION_KEYS, which must stay in step with the OP_*
		// constants of ToolBar.
		for (String key : OPTION_KEYS) {
			addItem(BundleLanguage.getBundleMessage(key));
		}
		// Registered after the items are added, so the automatic selection of the first item is
		// not passed to the listener.
		addActionListener(listener);
	}
}
