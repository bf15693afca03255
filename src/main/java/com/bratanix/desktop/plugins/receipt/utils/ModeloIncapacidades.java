/*
 * A read-only table model with two headers looked up in the message bundle when the class
 * initializes. The bundle must be loaded before that, or the headers stay empty strings.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

public class ModeloIncapacidades extends DefaultTableModel {
	
	private static final long serialVersionUID = 7737746545174646053L;
	
	private static final String INCAPACIDAD_TIPO = BundleLanguage.getBundleMessage("incapacidad.tipo");
	private static final String IMPORTE_MONETARIO = BundleLanguage.getBundleMessage("nomina.importe.monetario");
	
	private String[] nombreColumna = {INCAPACIDAD_TIPO, IMPORTE_MONETARIO};
	
	@Override
	public int getColumnCount() {
		return this.nombreColumna.length;
	}
	
	@Override
    public String getColumnName(int col){
        // col must be 0 or 1, or the array access throws.
        return this.nombreColumna[col];
    }
    
    @Override
    public boolean isCellEditable(int row, int column){
	    return false;
    }
}
