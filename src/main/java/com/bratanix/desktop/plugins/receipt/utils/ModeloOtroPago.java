/*
 * A read-only table model with two columns. Only the first header comes from the message bundle;
 * the second is the fixed literal Importe, so it does not change with the locale.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

public class ModeloOtroPago extends DefaultTableModel {
	
	private static final long serialVersionUID = 1L;
	
	private static final String PERCEPCION_TIPO_PERCEPCION = BundleLanguage.getBundleMessage("percepcion.tipo.percepcion");
	private static final String PERCEPCION_CONCEPTO = "Importe";
	
	private String[] nombreColumna = {PERCEPCION_TIPO_PERCEPCION, PERCEPCION_CONCEPTO};
	
	public int getColumnCount() {
		return this.nombreColumna.length;
	}

	 @Override
		public String getColumnName(int col) {
			// col must be 0 or 1, or the array access throws.
			return this.nombreColumna[col];
		}
	 
	@Override
	public boolean isCellEditable(int row, int column) 
	  {
	    return false;
	  }
	 
	
}
