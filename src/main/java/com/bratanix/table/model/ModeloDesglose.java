package com.bratanix.table.model;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model of a breakdown (desglose) whose column titles are given when it is built.
 */
public class ModeloDesglose extends DefaultTableModel {

	private static final long serialVersionUID = -2446410962390937262L;

	private final String[] nombreColumna;

	public ModeloDesglose(String[] nombreColumna) {
		// Starts with no rows; the length of the titles array sets the column count.
		super(nombreColumna, 0);
		// The caller's array is kept, not copied, and getNombreColumna returns that same array.
		this.nombreColumna = nombreColumna;
	}

	public String[] getNombreColumna() {
		return nombreColumna;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
