/*
 * Read-only table model with two column headers, "Ordenante" and "Beneficiario". The column count
 * is fixed by the header array.
 */
package com.bratanix.desktop.receipt.compementos.spei;

import javax.swing.table.DefaultTableModel;

public class ModeloSpei extends DefaultTableModel {
	
	private static final	long	serialVersionUID	= 1L;
	
	private static final	String	ORDENANTE	= "Ordenante";
	private static final	String	BENEFICIARIO	= "Beneficiario";
	
	private	String[]	nombreColumna = {ORDENANTE, BENEFICIARIO};
	
	@Override
	public int getColumnCount() {
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// A col outside 0..1 throws ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
    public boolean isCellEditable(int row, int column) {
        
    	return false;
    }

}
