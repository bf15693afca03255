/*
 * Read-only table model with two columns. Their headers are read from the resource bundle once,
 * when the class loads, using the TIPO_INMUEBLE and DIRECCION keys.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import javax.swing.table.DefaultTableModel;

public class ModeloInmueble extends DefaultTableModel {
	
	private static final String	TIPO_INMUEBLE	= BundleLanguage.getBundleMessage(ReceiptConstants.TIPO_INMUEBLE);
	private static final String	DIRECCION	= BundleLanguage.getBundleMessage(ReceiptConstants.DIRECCION);

	private static final long serialVersionUID	= -8428424564461274345L;
	private	String[]	nombreColumna = {ModeloInmueble.TIPO_INMUEBLE, ModeloInmueble.DIRECCION};
	
	@Override
	public int getColumnCount() {
		return nombreColumna.length;
	}

	@Override
	public String getColumnName(int col) {
		// Headers are returned by position from nombreColumna, so any col other than 0 or 1 throws
		// ArrayIndexOutOfBoundsException.
		return nombreColumna[col];
	}

	@Override
    public boolean isCellEditable(int row, int column) {
        
    	// Every cell rejects editing, so rows change only through the model's API.
    	return false;
	}

}
