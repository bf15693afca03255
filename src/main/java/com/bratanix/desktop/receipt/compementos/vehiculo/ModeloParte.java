/*
 * Read-only table model whose headers come from a fixed array.
 */
package com.bratanix.desktop.receipt.compementos.vehiculo;

import javax.swing.table.DefaultTableModel;

public class ModeloParte extends DefaultTableModel {
	
	private static final long serialVersionUID = -2978863581298510817L;
	
	private static final	String	CANTIDAD	= "Cantidad";
	private static final	String	UNIDAD	= "Unidad";
	private static final	String	NO_IDENTIFICACION	= "Número";
	private static final	String	DESCRIPCION	= "Descripción";
	private static final String VALOR = "Valor unitario";
	private static final String IMPORTE = "Importe";

	

	/**
	 * The column order is quantity, description, unit value and amount, so getColumnCount returns
	 * 4 and getColumnName(3) gives "Importe".
	 */
	private	String[]	nombreColumna = {CANTIDAD, DESCRIPCION, VALOR, IMPORTE};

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
