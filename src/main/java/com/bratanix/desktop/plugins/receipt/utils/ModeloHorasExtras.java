/*
 * A read-only table model with two headers taken from the message bundle when the class
 * initializes. If the bundle is not loaded yet, both headers stay empty strings.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

public class ModeloHorasExtras extends DefaultTableModel{
	private static final long serialVersionUID = 3381688159395048936L;
	private static final String HORASEXTRA_TIPO = BundleLanguage.getBundleMessage("horasextra.tipo");
	private static final String HORASEXTRA_IMPORTE_PAGADO = BundleLanguage.getBundleMessage("horasextra.importepagado");
	
	private String[] nombreColumna = {HORASEXTRA_TIPO, HORASEXTRA_IMPORTE_PAGADO};
	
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
