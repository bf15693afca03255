/*
 * Exports the model contents of a JTable to an .xls workbook at a path the user picks in a save
 * dialog. exportDataToExcel builds the whole workbook in memory with Apache POI, repeating the
 * header row at the top of every sheet. It then hands the workbook and an open file stream to the
 * inner ExportRecordsToExcel thread and waits for it to finish. Texts come from the injected
 * MessageSource, and progress and errors go to the injected status bar.
 */
package com.bratanix.desktop.utils;

import com.bratanix.desktop.sdk.utils.BITask;
import com.bratanix.desktop.sdk.utils.ExcelExport;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.selector.filechooser.BIFileChooser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Resource;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
/** Clase de utilidad para la exportación de resultados de tablas exportables
 * (reportes) a un archivo de Excel en Español
 * 
 *
 */
public class ExcelExportUtil implements ExcelExport {
    
    /**
     * Resolves the dialog, status-bar and sheet-name texts against the locale held by
     * LocationLanguage.
     */
    @Resource(name = "messageSource")
    private MessageSource messageSource;
    
    @Autowired
    StatusBarService statusBar;
    
    //Filtro de archivo Excel
    private FileFilter ftXLS = new FileNameExtensionFilter("Archivos de excel", "xls");

    /**
     * Returns true only when the user approves a path, the table has rows and the workbook is
     * written. A cancelled dialog, an empty table or any exception returns false.
     */
    public boolean exportDataToExcel(JTable table)  {
        
        //Libro y primera hoja de Excel
        HSSFWorkbook wb = new HSSFWorkbook();
        // The first sheet has a fixed name; later sheets take the excelexport.report_footer
        // message plus their number, starting at 2.
        HSSFSheet hoja = wb.createSheet("Reporte EFDI 1");
        
        BIFileChooser saveAsChooser = new BIFileChooser(){
            private static final long serialVersionUID = 4305440730258921161L;

            @Override
            public void approveSelection() {
                File f = getSelectedFile();
                // The prompt appears only for an existing file. Yes approves, No keeps the chooser
                // open for another name, and Cancel closes it. Closing the prompt gives
                // CLOSED_OPTION, which falls through the switch to the approval below.
                if (f.exists() && getDialogType() == SAVE_DIALOG) {
                    int result = JOptionPane.showConfirmDialog(getTopLevelAncestor(),
                        messageSource.getMessage("excelexport.replace_file",null,LocationLanguage.getLocation()), "", JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.WARNING_MESSAGE);
                    switch (result) {
                    case JOptionPane.YES_OPTION:
                        super.approveSelection();
                        return;
                    case JOptionPane.NO_OPTION:
                        return;
                    case JOptionPane.CANCEL_OPTION:
                        cancelSelection();
                        return;
                    default:
                        break;
                    }
                }
                super.approveSelection();
            }
        };

        saveAsChooser.addChoosableFileFilter(ftXLS);
        int retValue = saveAsChooser.showSaveDialog(null);
        
        if (retValue == BIFileChooser.APPROVE_OPTION) {
            String path = saveAsChooser.getSelectedFile().getAbsolutePath();
            
            //Se verifica que el archivo contenga la extensión correcta
            if ( ! path.endsWith(".xls")) {
                // The check is case-sensitive, so a chosen name report.XLS becomes report.XLS.xls.
                path += ".xls";
            }
            
            //Verifica los registros en la tabla
            if (table.getRowCount() > 0) {
                try {
                    // Receives the row count divided by 100 with integer division, so 250 rows
                    // pass 2 and fewer than 100 rows pass 0.
                    statusBar.excecuteTask(new BITask(null, (table.getRowCount() / 100),
                        messageSource.getMessage("excelexport.exported_message",null,LocationLanguage.getLocation()), true));
                    //Numero de hojas creadas
                    int pages = 1;
                    //Numero total de filas por cada hoja
                    int totalRows = 0xFDE8; //65000 registros
                    //Numero actual de filas
                    int index = 0;
                    
                    //Bandera que verifica si es el inicio de una nueva pagina
                    boolean newPage = true;

                    // An .xls sheet holds at most 65536 rows, and the 65000 limit includes the
                    // header, so each sheet takes 64999 data rows. For 130000 rows, sheets 1 and 2
                    // take 64999 rows each and sheet 3 takes the last 2.
                    for (int i = 0; i < table.getRowCount(); i++) {
                        //Se crea una nueva pagina (hoja) si el numero de registro excede
                        if (index == totalRows) {
                            //crea una nueva hoja
                            hoja = wb.createSheet(messageSource.getMessage("excelexport.report_footer",null,LocationLanguage.getLocation()) + (pages+1));
                            newPage = true;
                            pages++;
                            index=0;
                        }
                        //Fila que representa un nuevo registro
                        HSSFRow fila = hoja.createRow(index);
                        
                        // Column width is the name length times 1000 in POI's units of 1/256 of a
                        // character, so a column named Total gets 5000, about 19.5 characters.
                        if ( newPage ) {
                            for (int j = 0; j< table.getModel().getColumnCount(); j++) {
                                HSSFCell celda = fila.createCell(j);
                                String columnName = table.getModel().getColumnName(j);
                                hoja.setColumnWidth(j, columnName.length() * 1000);
                                celda.setCellValue(new HSSFRichTextString(columnName)); //Se añade el titulo de la consulta
                            }
                            newPage = false;
                            // Makes the loop revisit the same table row, so the header takes sheet
                            // row 0 and no data row is skipped.
                            i--;
                        } else {
                            for (int j = 0; j < table.getModel().getColumnCount(); j++) {
                                HSSFCell celda = fila.createCell(j);
                                // A null value becomes an empty cell, and any other value is
                                // written as its toString text, so numbers land in the sheet as
                                // strings.
                                String value = ((table.getModel().getValueAt(i, j) != null) ?
                                    table.getModel().getValueAt(i, j).toString() : "");
                                celda.setCellValue(new HSSFRichTextString(value));
                            }    
                        }
                        index++;
                    }       
                    
                    //Se abre un nuevo flujo de salida y se escriben los datos en el libro de excel
                    FileOutputStream fileSave = new FileOutputStream(path);                
                    // The stream is opened before the thread starts, so a path that cannot be
                    // written throws here and goes to the catch.
                    ExportRecordsToExcel exportTask = new ExportRecordsToExcel(fileSave, wb);
                    exportTask.start();
                    // join blocks until the write ends, which also makes the thread's
                    // taskCompleted value visible to the check below.
                    exportTask.join();
                    
                    if ( ! exportTask.taskCompleted) {
                        return false;
                    }
                    return true;
                } catch (Exception ex) {
                    statusBar.showMessageInStatusBar(messageSource.getMessage("excel.export_errormessage",null,LocationLanguage.getLocation()), true);
                    ex.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }
    
    //Tareas de exportación hacia archivo de Excel
    class ExportRecordsToExcel extends Thread {
    
        FileOutputStream fileSave;
        HSSFWorkbook workBook;
        
        /**
         * Stays false unless both write and close succeed, and exportDataToExcel returns its
         * value.
         */
        boolean taskCompleted;
        
        public ExportRecordsToExcel(FileOutputStream fileSave, HSSFWorkbook workBook ) {
            this.fileSave = fileSave;
            this.workBook = workBook;
        }
    
        @Override
        public void run() {
            // The body runs once: success sets the flag, and a failed write or close breaks out
            // and leaves it false.
            while( ! taskCompleted ) {
                try {        
                    //Se escriben los datos en el libro de excel
                    workBook.write(fileSave);
                    //Se cierra el flujo de salida
                    fileSave.close();
                    taskCompleted = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    statusBar.showMessageInStatusBar(messageSource.getMessage("excel.export_errormessage",null,LocationLanguage.getLocation()), true);
                    break;
                }
            }
        }
    }
    
    /**
     * A standalone check that opens a fixed local file with WorkbookFactory, which detects the
     * workbook format from its content. It prints the string value of each cell in the first
     * sheet.
     */
    public static void main(String ... args) throws InvalidFormatException, IOException {
        InputStream inp = new FileInputStream("C:/Users/sample-user/Desktop/prueba.drt");
        Workbook wb = WorkbookFactory.create(inp);
        Sheet sheet = wb.getSheetAt(0);

        for (Row row : sheet) {
            for (Cell cell : row) {
                System.out.println(cell.getStringCellValue());
            }
        }

    }
    
}
