/*
 * Backs the subcontracting table with two fixed, localized column headers and blocks all editing
 * from the grid.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table of the subcontracting list: percentage of time in column 0, RFC in column 1.
 */
public class ModeloSubContratacion extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Both headers are read from the bundle once, when the class loads.
	 */
	private static final String NOMINA_PORCENTAJE_TIEMPO = BundleLanguage.getBundleMessage("nomina.porcentaje.tiempo");
	private static final String NOMINA_RFC_LABORA = BundleLanguage.getBundleMessage("nomina.rfc.labora");

	private String[] nombreColumna = {NOMINA_PORCENTAJE_TIEMPO, NOMINA_RFC_LABORA};

	@Override
	public int getColumnCount() {
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Returns false for every cell, so rows change only through the model's own methods, such
		// as addRow or setValueAt.
		return false;
	}
}
