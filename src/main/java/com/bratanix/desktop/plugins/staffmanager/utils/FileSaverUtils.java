/*
 * Writes stored payroll-history documents (normal or cancellation, XML or PDF) as files into a
 * chosen directory. Each single save gets a name that is not yet taken from findFile, which builds
 * it from the record's full name and date, and then writeFile unboxes the stored Byte[] and writes
 * it. The list variants reload each entry by id through the application's persistence service.
 * They keep going after a failed write and return false if any write failed.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.log4j.Logger;

public class FileSaverUtils {

    /**
     * Log4j logger named after the runtime class, used only when closing a stream fails.
     */
    private Logger log = Logger.getLogger(getClass());
    
    /**
     * Unboxes element by element. A null array or null element throws NullPointerException, which
     * writeFile does not catch.
     */
    private byte[] convert(Byte[] toConvert) {
        byte[] toReturn = new byte[toConvert.length];
        int i = 0;
        for (Byte currentByte : toConvert) {
            toReturn[i++] = currentByte;
        }

        return toReturn;
    }

    public boolean saveXML(File dir, HistorialNomina histNom) {
        File f = findFile(dir, histNom, "xml", "");
        return writeFile(f, histNom.getXml());
    }

    public boolean savePDF(File dir, HistorialNomina histNom) {
        File f = findFile(dir, histNom, "pdf", "");
        return writeFile(f, histNom.getPdf());
    }

    /**
     * Cancellation files use the same naming with "CANCELACION" put in front, for example
     * CANCELACIONname-ddMMyyyy.xml.
     */
    public boolean saveCancelaXML(File dir, HistorialNomina histNom) {
        File f = findFile(dir, histNom, "xml" , "CANCELACION");
        return writeFile(f, histNom.getXmlCancelacion());
    }

    public boolean saveCancelaPDF(File dir, HistorialNomina histNom) {
        File f = findFile(dir, histNom, "pdf", "CANCELACION");
        return writeFile(f, histNom.getPdfCancelacion());
    }
    
    /**
     * The flag chooses cancellation XML or normal XML for the whole list. Each entry is fetched
     * again by its HistorialNomina id, so the saved bytes come from the service and not from the
     * list element. An empty list returns true.
     */
    public boolean saveListXML(File dir, List<HistorialNominaFecha> list, boolean acuseXml) {
        boolean toReturn = true;
        if (!acuseXml) {
            for (HistorialNominaFecha current : list) {
                HistorialNomina histNomLocal = StaffManagerApplication.getInstance().getPersistenceProxy().
                        getHistorialNominaFechaService().getById(current.getHistorialNomina().getIdHistorialNomina());
                if (!saveXML(dir, histNomLocal)) {
                    toReturn = false;
                }
            }
        } else {
            for (HistorialNominaFecha current : list) {
                HistorialNomina histNomLocal = StaffManagerApplication.getInstance().getPersistenceProxy().
                        getHistorialNominaFechaService().getById(current.getHistorialNomina().getIdHistorialNomina());
                if (!saveCancelaXML(dir, histNomLocal)) {
                    toReturn = false;
                }
            }
        }

        return toReturn;
    }

    public boolean saveListPDF(File dir, List<HistorialNominaFecha> list, boolean acusePdf) {
        boolean toReturn = true;
        if (!acusePdf) {
            for (HistorialNominaFecha current : list) {
                HistorialNomina histNomLocal = StaffManagerApplication.getInstance().getPersistenceProxy().
                        getHistorialNominaFechaService().getById(current.getHistorialNomina().getIdHistorialNomina());
                if (!savePDF(dir, histNomLocal)) {
                    toReturn = false;
                }
            }
        } else {
            for (HistorialNominaFecha current : list) {
                HistorialNomina histNomLocal = StaffManagerApplication.getInstance().getPersistenceProxy().
                        getHistorialNominaFechaService().getById(current.getHistorialNomina().getIdHistorialNomina());
                if (!saveCancelaPDF(dir, histNomLocal)) {
                    toReturn = false;
                }
            }
        }
        
        return toReturn;
    }
    
    // Picks a file name that does not exist yet, appending "(n)" when needed
    private File findFile(File dir, HistorialNomina histNom, String ext, String prefix) {
        // The date part is the record's date written as ddMMyyyy, with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        String formatDate = sdf.format(histNom.getFecha().getTime());
        File file = new File(dir, prefix + histNom.getNombreCompleto() + "-" + formatDate + "." + ext);
        if (file.exists()) {
            // Numbers from 1 upward are tried in turn, giving name-ddMMyyyy(1).pdf, then (2), and
            // so on. If every name up to (999999) exists, the last one tried is returned.
            for (int i = 1; i < 1000000; i++) {
                file = new File(dir, prefix + histNom.getNombreCompleto() + "-" + formatDate + "(" + i + ")." + ext);
                if (!file.exists()) {
                    return file;
                }
            }
        }

        return file;
    }

    /**
     * Prints the stack trace and returns false on open or write errors. The return inside finally
     * overrides any earlier result, so a failed close reports false even after a complete write.
     */
    private boolean writeFile(File file, Byte[] data) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(convert(data));
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                log.fatal("Unable to close file output stream");
                return false;
            }
        }

        return true;
    }

}
