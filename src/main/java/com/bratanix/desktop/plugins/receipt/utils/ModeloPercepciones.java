package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.table.DefaultTableModel;

/**
 * The Class ModeloPercepciones.
 */
public class ModeloPercepciones extends DefaultTableModel {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1125681004876731101L;
	
	/** The Constant PERCEPCION_TIPO_PERCEPCION. */
	private static final String PERCEPCION_TIPO_PERCEPCION = BundleLanguage.getBundleMessage("percepcion.tipo.percepcion");
	
	/** The Constant PERCEPCION_CONCEPTO. */
	private static final String PERCEPCION_CONCEPTO = BundleLanguage.getBundleMessage("percepcion.concepto");
	
	/** The nombre columna. */
	private String[] nombreColumna = {PERCEPCION_TIPO_PERCEPCION, PERCEPCION_CONCEPTO};
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Two columns whose headers are read from the bundle when the class loads; bundle failures
		// leave them empty.
		return this.nombreColumna.length;
	}

	 /* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
		 */
	 @Override
		public String getColumnName(int col) {
			// Indexes other than 0 and 1 throw.
			return this.nombreColumna[col];
		}
	 
	 /* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column) 
	  {
	    // Read-only table; nothing can be edited in the grid.
	    return false;
	  }
	 
}
