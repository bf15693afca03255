/*
 * Background task that copies the result table into an .xls workbook with Apache POI and reports
 * progress on the status bar. Table column 0 and table column 22 are left out, so the remaining
 * cells shift left, and each sheet begins with a header row taken from the table's column headers.
 * Rows are split across sheets of 65000 rows each, and the workbook is written to path only after
 * all rows are built.
 */
package com.bratanix.desktop.plugins.stats.utils;

import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.sdk.utils.StatusBarService;

import java.io.FileOutputStream;

import javax.swing.JTable;
import javax.swing.SwingWorker;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * GeneratosReportXLS genera el reporte de datos JTable resultPanel en xls
 */

public class GeneratosReportXLS extends SwingWorker<Void, Void>{

	//Log
    protected Logger log = LogManager.getLogger(getClass().getName());

    Object[][] datos = null;

    StatusBarService statusBarService;

    String msg = "";

    String path = null;

    JTable result = null;

    /**
     * Mensaje cuando se genero un documento Excel
     */
    private static final String MSG_CONFIRM_REPORT_XLS_OK =  BundleLanguage.getBundleMessage("stats.msg.confirm.report.xls.ok");

    /**
     * Mensaje cuando no se genero un documento Excel
     */
    private static final String MSG_CONFIRM_REPORT_XLS_KO =  BundleLanguage.getBundleMessage("stats.msg.confirm.report.xls.ko");

    private static final String SAVE_ERROR_MSG =  BundleLanguage.getBundleMessage("stats.report.save.error.msg");

    public GeneratosReportXLS(Object[][] datos, String path, JTable result)
    {
    	this.statusBarService=StatsApplication.getStaticApplicationProxy().getStatusBarService();
    	this.datos = datos;
    	this.result= result;
    	this.path = path;
    }

	@Override
	protected Void doInBackground() throws Exception {

		statusBarService.startStatusUndetermined("Creando Reporte Excel", true);

    	try{
				HSSFWorkbook wb = null;
				wb = new HSSFWorkbook(); //xls
				HSSFSheet hoja;
				hoja = wb.createSheet("Reporte EFDI 1");

				try
				{
					int pages = 1;
					// Row limit per sheet, header row included: sheet 1 holds the header plus
					// 64999 data rows, then "Reporte EFDI 2" starts with its own header.
					int totalRows = 65000;
					int index = 0;
					boolean newPage = true;

					for(int i = 0; i < result.getRowCount(); i++)
					{
						// Al llenarse una hoja se crea otra nueva
						if(index == totalRows)
						{
							hoja = wb.createSheet("Reporte EFDI "+(pages+1));
							newPage = true;
							pages++;
							index = 0;
						}

						HSSFRow fila = hoja.createRow(index);

						if(newPage)
						{
							// Fila de encabezados; se repite la fila de datos actual en la siguiente vuelta
							int k = 0;
							// j runs over the columns after the first, because cells read column
							// j+1; j == 21 is table column 22, which is omitted, and k keeps cell
							// positions contiguous.
							for(int j = 0; j < result.getColumnCount()-1; j++)
							{
								if(j==21) continue;

								HSSFCell celda = fila.createCell(k);
								celda.setCellValue(new HSSFRichTextString(result.getColumnModel().getColumn(j+1).getHeaderValue().toString()));
								k++;
							}
							newPage=false;
							// Stepping i back makes the next pass write the same table row as data
							// below the header, so no row is lost when a sheet starts.
							i=i-1;
						}
						else
						{
							int k = 0;
							for(int j = 0; j < result.getColumnCount()-1; j++)
							{
								// Null values are written as empty cells so later cells keep
								// their columns.
								if(j != 21)
								{
									if(j == 21) continue;

									HSSFCell celda = fila.createCell(k);

									Object dato = result.getValueAt(i, j+1) == null ? "" :  result.getValueAt(i, j+1).toString();

									celda.setCellValue(new HSSFRichTextString(dato.toString()));
									k++;
								}
							}
						}

						index++;
					}

					// The whole workbook is held in memory until this write; a failure here or
					// earlier in the loop ends in the inner catch with the save error message.
					FileOutputStream fileSave = new FileOutputStream(path);
					wb.write(fileSave);
					fileSave.close();
					msg=MSG_CONFIRM_REPORT_XLS_OK;

				}catch (Exception ex) {
					log.error(ex.getMessage());
					msg=SAVE_ERROR_MSG;
					ex.printStackTrace();
				}

		}
    	catch(Exception er)
    	{
				msg=MSG_CONFIRM_REPORT_XLS_KO;
    	}

		statusBarService.stopStatusUndetermined(msg, true);
		return null;
	}

}
