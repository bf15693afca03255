/*
 * Read-only table model with three column headers: "número", "Fecha" and "Aduana". The header
 * array fixes the column count at 3.
 */
package com.bratanix.desktop.receipt.compementos.vehiculo;

import javax.swing.table.DefaultTableModel;

public class ModeloAduana extends DefaultTableModel {
	
	private static final	long	serialVersionUID	= -7271256830582450650L;
	private static final	String	NUMERO	= "número";
	private static final	String	FECHA	= "Fecha";
	private static final	String	ADUANA	= "Aduana";
	
	private	String[]	nombreColumna = {NUMERO, FECHA, ADUANA};

	
	@Override
	public int getColumnCount() {
			return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// Any col outside 0..2 throws ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
    public boolean isCellEditable(int row, int column) {
        
    	    return false;
    }
}
