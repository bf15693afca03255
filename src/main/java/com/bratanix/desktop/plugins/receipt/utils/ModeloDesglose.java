/*
 * A read-only Swing table model with four column headers. The headers are read from the message
 * bundle once, when the class initializes. BundleLanguage.initBundle must therefore run first:
 * otherwise each lookup logs the error and returns an empty string, which stays as the header.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

/**
 * The Class ModeloDesglose.
 */
public class ModeloDesglose extends DefaultTableModel{
	
	/** The Constant FACTURA_CONCEPTO_CANT. */
	private static final String FACTURA_CONCEPTO_CANT = BundleLanguage.getBundleMessage("factura.concepto.cant");
	
	/** The Constant FACTURA_DESCRIPCION_LEYENDA. */
	private static final String FACTURA_DESCRIPCION_LEYENDA = BundleLanguage.getBundleMessage("factura.descripcion.leyenda");
	
	/** The Constant FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL. */
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.unit.price.label");
	
	/** The Constant FACTURA_IMPORTE_LEYENDA. */
	private static final String FACTURA_IMPORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.importe.leyenda");
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -7822442789821140987L;
	
	/** The nombre columna. */
	private String[] nombreColumna = {
			FACTURA_CONCEPTO_CANT,
			FACTURA_DESCRIPCION_LEYENDA,
			FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL,
			FACTURA_IMPORTE_LEYENDA
	};
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Overrides the count so it always reports four, whatever columns were added through
		// DefaultTableModel methods.
		return this.nombreColumna.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int col) {
		// col must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
		return this.nombreColumna[col];
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// No cell can be edited in the table; values change only through calls such as setValueAt.
		return false;
	}
}
