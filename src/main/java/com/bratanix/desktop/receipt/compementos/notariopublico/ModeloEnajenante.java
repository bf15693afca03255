/*
 * Swing table model with one column, whose header is a localized "enajenante" label; rows live in
 * the inherited DefaultTableModel storage that callers fill, and no cell can be edited.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table with one column, one row per enajenante ("RFC - Nombre Paterno - 50 %").
 */
public class ModeloEnajenante extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolved once, when the class loads, so a later language change does not update the header.
	 */
	private static final String ENAJENANTE = BundleLanguage.getBundleMessage(ReceiptConstants.ENAJENANTE);

	private String[] nombreColumna = {ModeloEnajenante.ENAJENANTE};

	@Override
	public int getColumnCount() {
		// Always 1, overriding the column count the inherited model would report.
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// Only index 0 is valid; any other index throws ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
