/*
 * Read-only table model with two fixed column headers, charge code and charge amount. The column
 * count comes from the header array, not from the data.
 */
package com.bratanix.desktop.receipt.compementos.aerolineas;

import javax.swing.table.DefaultTableModel;

public class ModeloOtrosCargos extends DefaultTableModel {
	
	private static final	long	serialVersionUID	= 1L;
	
	private static final	String	CODIGO_CARGO	= "Codigo del Cargo";
	private static final	String	IMPORTE_CARGO	= "Importe del Cargo";
	
	private	String[]	nombreColumna = {CODIGO_CARGO, IMPORTE_CARGO};
	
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
