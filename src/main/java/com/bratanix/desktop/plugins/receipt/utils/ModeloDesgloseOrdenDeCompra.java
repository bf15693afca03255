package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

/**
 * The Class ModeloDesgloseOrdenDeCompra.
 */
public class ModeloDesgloseOrdenDeCompra extends DefaultTableModel{
	
	/** The Constant FACTURA_ORDEN_DE_COMPRA_LEYENDA. */
	private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage.getBundleMessage("factura.orden.de.compra.leyenda");
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -8987698288552584433L;
	
	/** The nombre columna. */
	private String[] nombreColumna = {
			FACTURA_ORDEN_DE_COMPRA_LEYENDA
	};
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// A single column, so only index 0 is valid in getColumnName.
		return this.nombreColumna.length;
	}

	 /* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
		public String getColumnName(int col) {
			return this.nombreColumna[col];
		}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// Read-only; the rows are set from code only.
		return false;
	}
	 
}
