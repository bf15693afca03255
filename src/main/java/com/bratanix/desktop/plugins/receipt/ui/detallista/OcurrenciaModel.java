/*
 * A table model with a single column for the detallista data.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import javax.swing.table.DefaultTableModel;

public class OcurrenciaModel extends DefaultTableModel {
	
    
	private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage.getBundleMessage("Receipt.detallista.datos");
	private static final long serialVersionUID = -8987698288552584433L;
	/**
	 * Its length, one, is the column count that getColumnCount reports.
	 */
	private String[] nombreColumna = { "Datos" };
    
	@Override
	public int getColumnCount() {
		return nombreColumna.length;
	}
}
