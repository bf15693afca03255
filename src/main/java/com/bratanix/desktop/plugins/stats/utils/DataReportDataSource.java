/*
 * Feeds JasperReports one Object[] row at a time: the filler calls next to advance the cursor,
 * then getFieldValue for each field, so getFieldValue needs a prior next that returned true.
 */
package com.bratanix.desktop.plugins.stats.utils;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * DataReportDataSource es la fuente de datos para la generació del reporte
 */

public class DataReportDataSource implements JRDataSource {

	/**
	 * Interado para el vector
	 */
	private Iterator<Object[]> iterator;

    /**
     * Puntero al apuntador de datos
     */
	private Object[] cursor;

    public DataReportDataSource(Vector<Object[]> dataReport) {

    	this.iterator = dataReport.iterator();

    }

    public boolean next() throws JRException {

    	boolean retorno = this.iterator.hasNext();

    	if (retorno) {
    		this.cursor = this.iterator.next();
    	}

        return retorno;
    }

    public Object getFieldValue(JRField field) throws JRException {
    	Object[] dataReport = this.cursor;
    	Object data = null;

    	for(int i = 0; i < dataReport.length; i++) {
    		// Fields are matched by position name, e.g. field "3_VAR" returns row element 3; a
    		// null element becomes "", and an unmatched name returns null.
    		if( field.getName().equals(i + "_VAR") ) {
    			return (dataReport[i] == null)? "" : dataReport[i];
    		}
    	}

    	return data;
    }
}
