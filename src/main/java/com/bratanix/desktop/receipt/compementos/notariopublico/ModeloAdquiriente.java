/*
 * Swing table model with one column, whose header is a localized "adquiriente" label; rows live in
 * the inherited DefaultTableModel storage that callers fill, and no cell can be edited.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table with one column, one row per adquiriente ("RFC - Nombre Paterno - 50 %").
 */
public class ModeloAdquiriente extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Looked up once, when the class loads, so the header keeps the language active at that
	 * moment.
	 */
	private static final String ADQUIRIENTE = BundleLanguage.getBundleMessage(ReceiptConstants.ADQUIRIENTE);

	private String[] nombreColumna = {ModeloAdquiriente.ADQUIRIENTE};

	@Override
	public int getColumnCount() {
		// Fixed at one column whatever the inherited column identifiers say, so values past index
		// 0 of an added row are not shown.
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// Any index other than 0 throws ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
