/*
 * Read-only table model with five localized columns; the int constants give each column's index.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import javax.swing.table.DefaultTableModel;

public class TablaConceptosModel extends DefaultTableModel {
	
	public static final int CANTIDAD = 0;
	public static final int UNIDAD = 1;
	public static final int DSCR = 2;
	public static final int PRECIO = 3;
	public static final int IMPORTE = 4;
	
    
	private static final long serialVersionUID = -8987698288552584433L;
	/**
	 * Headers are looked up from the bundle when each model is created; their order must match the
	 * constants, so CANTIDAD is column 0 and IMPORTE column 4, and getColumnName outside 0 to 4
	 * throws.
	 */
	private String[] nombreColumna = { BundleLanguage.getBundleMessage("factura.cantidad.leyenda"), BundleLanguage.getBundleMessage("factura.unidad.leyenda"), BundleLanguage.getBundleMessage("factura.descripcion.leyenda"),
			BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.unit.price.label"), BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.amount.label") };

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
