package com.bratanix.desktop.sdk.utils;

import javax.swing.JTable;

/**
 * Interfaz para la exportacion de informacion a Excel.
 */
public interface ExcelExport {

    /**
     * Exportar la informacion de una Tabla a Excel.
     * 
     * @param table
     *            the table
     * @return true, si se pudo realizar la exportacion
     */
    boolean exportDataToExcel(JTable table);

}
