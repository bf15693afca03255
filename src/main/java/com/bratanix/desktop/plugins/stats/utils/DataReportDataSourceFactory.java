package com.bratanix.desktop.plugins.stats.utils;

import java.util.Vector;

import javax.swing.JTable;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * DataReportDataSourceFactory trannforma datos entre vector y JTable
 */

public class DataReportDataSourceFactory {

	/**
	 * Static and overwritten by every call, so it holds the data source of the last call from any
	 * instance.
	 */
	private static JRDataSource data;

	/**
	 * Construye un JRDataSource a partir de un Vector
	 *
     * @param value La variable <code>value</code> es un vector de vectores de objeto
     *
     * @return El JRDataSource generado.
	 */
	public JRDataSource createDatasource(Object[][] value) {

        Vector<Object[]> dataList = new Vector<Object[]>();

        for(int i = 0; i < value.length; i++) {

        	dataList.add(value[i]);
        }

        data = new DataReportDataSource(dataList);

		return data;
	}

	/**
	 * Construye un JRDataSource a partir de un JTable
	 *
     * @param value La variable <code>value</code> es el JTable ubicado en pestaña Resultados
     *
     * @return El JRDataSource generado.
	 */
	public JRDataSource createDatasource(JTable value) {

        Vector<Object []> dataList = new Vector<Object []>();

    	// Copies cell values row by row in view order, so the report sees the table as sorted or
    	// reordered on screen.
    	for(int i = 0; i < value.getRowCount(); i++) {

    		Object[] objectArray = new Object[value.getColumnCount()];
            for(int j = 0; j < value.getColumnCount(); j++) {
            	objectArray[j] = value.getValueAt(i, j);
            }
            dataList.add(objectArray);
        }
    	data = new DataReportDataSource(dataList);

		return data;
	}
}
