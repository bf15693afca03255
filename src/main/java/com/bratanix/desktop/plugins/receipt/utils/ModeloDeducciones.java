package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

/**
 * The Class ModeloDeducciones.
 */
public class ModeloDeducciones extends DefaultTableModel {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -5406692308811974883L;
	
	/** The Constant DEDUCCION_TIPO_PERCEPCION. */
	private static final String DEDUCCION_TIPO_PERCEPCION = BundleLanguage.getBundleMessage("deduccion.tipo.percepcion");
	
	/** The Constant DEDUCCION_CONCEPTO. */
	private static final String DEDUCCION_CONCEPTO = BundleLanguage.getBundleMessage("deduccion.concepto");
	
	/** The nombre columna. */
	private String[] nombreColumna = {
			DEDUCCION_TIPO_PERCEPCION,
			DEDUCCION_CONCEPTO
	};
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Header text is read from the bundle when the class loads, so the locale in force then
		// decides the language.
		return this.nombreColumna.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int col) {
		// Only columns 0 and 1 exist; any other index throws.
		return this.nombreColumna[col];
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// Read-only table; rows are filled from code, not by the user.
		return false;
	}
}
