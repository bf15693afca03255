package com.bratanix.desktop.receipt.complementos.ine;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table whose column headers are the names given to the constructor.
 */
public class ModeloINE extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	private String[] nombreColumna;

	/**
	 * The array is kept as given, not copied. Its length fixes the column count, and a null array
	 * throws in getColumnCount.
	 */
	public ModeloINE(String[] nombreColumna) {
		this.nombreColumna = nombreColumna;
	}

	@Override
	public int getColumnCount() {
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		return nombreColumna[col];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
