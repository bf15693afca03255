/*
 * Cancels a HistorialNomina's stamped document through the web service wrapper and records the
 * result. performCancelacion checks the Negocio's certificate, key and RFC and tests the service
 * connection. It then builds and persists a PFX when none is stored and creates the acuse folders
 * under the working directory before calling doCancelation. doCancelation sends the PFX and UUID
 * to cancelaCFDI; on status 101 or 102, performSaveAcuse writes the acuse XML, renders a PDF from
 * it, and saves both, the cancellation date and the cancelled type on the HistorialNomina. The two
 * attribute helpers stand apart from this flow.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.HistorialNominaService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;
import com.elrorex.pdf.cancelacionpdf.GeneraPDFCancelacion;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class CancelationUtils {

    private Logger log = Logger.getLogger(this.getClass());
    /**
     * Both prefixes end with the opening quote, so getAttributeFromBynaryFile returns just the
     * text up to the closing quote.
     */
    public static final String UUID_ATTRIBUTE = "UUID=\"";
    public static final String SERIE_ATTRIBUTE = "serie=\"";
    /**
     * Relative paths resolve against the working directory. If the FilesCertificado folder does
     * not exist, opening the file fails and encodeBase64WithApache returns false.
     */
    public static final String CERT_TEMP = "FilesCertificado/cert.txt";
    public static final String KEY_TEMP = "FilesCertificado/key.txt";
    public static final String FOLDER_NAME_CANCELAR = "/Cancelar";
    public static final String FOLDER_NAME_CANCELAR_XMLACUSE = "/xmlAcuse";
    public static final String FOLDER_NAME_CANCELAR_PDFACUSE = "/pdfAcuse";
    /**
     * Index of the status code in every list returned by the web service.
     */
    public static final int WSDL_RESPONSE_ESTADO = 0;
    /**
     * All messages are read when the class loads, so BundleLanguage.initBundle must run before
     * this class is first used; otherwise the texts are empty.
     */
    private static final String ERROR_CANCELA_CSD_KEY = BundleLanguage.getBundleMessage("staff.errores.cancela.csd.key");
    private static final String ERROR_CANCELA_RFC = BundleLanguage.getBundleMessage("staff.errores.cancela.rfc");
    private static final String ERROR_CANCELA_CONEXION_SERVICIO = BundleLanguage.getBundleMessage("staff.errores.cancela.conexion.servicio");
    private static final String ERROR_CANCELA_PFX = BundleLanguage.getBundleMessage("staff.errores.cancela.pfx");
    private static final String ERROR_CANCELA_FOLDER_CANCELAR = BundleLanguage.getBundleMessage("staff.errores.cancela.folder.cancelar");
    private static final String ERROR_CANCELACION = BundleLanguage.getBundleMessage("staff.error.cancelacion");
    private static final String ERROR_ACUSE_NO_ENTREGADO = BundleLanguage.getBundleMessage("staff.error.acuse.no.entregado");
    private static final String ERROR_FATAL = BundleLanguage.getBundleMessage("staff.error.fatal");
    /**
     * Passed straight to JOptionPane as the dialog message, which accepts any Object.
     */
    private static final Object COMPROBANTE_CANCELADO = BundleLanguage.getBundleMessage("staff.comprobante.cancelado");

    private IApplicationComponent application;
    private WSWrapperServices ws;
    private Negocio negocio;
    private HistorialNominaService historialNominaService;

    /**
     * The service wrapper, Negocio and history service are captured once here, and every later
     * call uses these same instances.
     */
    public CancelationUtils(IApplicationComponent application) {
        this.application = application;
        this.ws = this.application.getApplicationProxy().getWS();
        this.negocio = application.getApplicationProxy().getSession().getNegocio();
        this.historialNominaService = this.application.getPersistenceProxy().getHistorialNominaService();
    }

    /**
     * Decodes the bytes as UTF-8 and searches from offset, a character index in the decoded text,
     * not a byte index. It returns the text between the end of the marker and the next quote.
     * Example: with `<x UUID="AB12" />` and UUID=", the marker starts at 3, initpos is 3+6=9, the
     * next quote is at 13, and the result is AB12. It returns null when the marker is absent; a
     * marker with no closing quote makes substring throw StringIndexOutOfBoundsException.
     */
    public String getAttributeFromBynaryFile(Byte[] fileXML, String attribute, int offset) {
        byte[] data = SAFEUtils.byteWrapperToBytePrimitiveArray(fileXML);
        try {
            String fileAsString = new String(data, "UTF-8");
            int position = fileAsString.indexOf(attribute, offset);
            if (position == -1) {
                return null;
            } else {
                int initpos = position + attribute.length();
                int endPos = fileAsString.indexOf("\"", initpos);
                return fileAsString.substring(initpos, endPos);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the character index in the UTF-8 decoded text, not the byte index, or -1 when the
     * text is absent.
     */
    public int getPositionOfStringInBynaryFile(Byte[] fileXML, String toFind) {
        byte[] data = SAFEUtils.byteWrapperToBytePrimitiveArray(fileXML);
        try {
            String fileAsString = new String(data, "UTF-8");
            return fileAsString.indexOf(toFind);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Checks run in this order, and the first failure throws an Exception carrying its localized
     * message: certificate and key, non-blank RFC, service reachable, PFX available, folders
     * created.
     */
    public boolean performCancelacion(HistorialNomina histNom) throws Exception {
        
        // valida datos
        if (this.negocio.getNegCer() == null || this.negocio.getNegKey() == null) {
            throw new Exception(ERROR_CANCELA_CSD_KEY);
        }

        if (this.negocio.getDatosFiscales() == null
                || this.negocio.getDatosFiscales().getRfc() == null
                || this.negocio.getDatosFiscales().getRfc().trim().isEmpty()) {
            throw new Exception(ERROR_CANCELA_RFC);
        }
        // Used only to name the acuse files; the web service calls read the RFC from the Negocio
        // again.
        String rfc = this.negocio.getDatosFiscales().getRfc();

        // valida conexion al ws
        if (!this.ws.testWSConnection()) {
            throw new Exception(ERROR_CANCELA_CONEXION_SERVICIO);
        }

        // prepara pfx
        if (this.negocio.getPFX() == null) {            
            if (!this.setPFXToNegocio(this.negocio)) {
                throw new Exception(ERROR_CANCELA_PFX);
            }            
        }

        // create folders
        if (!createCancelationFolder()) {
            throw new Exception(ERROR_CANCELA_FOLDER_CANCELAR);
        }

        return doCancelation(this.negocio, rfc, histNom);
    }

    /**
     * Metodo que genera y guarda el PFX del negocio.<br>
     *
     * @param negocio datos del emisor
     * @return True en caso de tener datos PFX, False. Caso contrario
     */
    private boolean setPFXToNegocio(Negocio negocio) {
        String pfxBase64 = this.generaPfx(negocio);
        // valida y decodifica de base64
        if (pfxBase64 == null || pfxBase64.trim().isEmpty()) {
            return false;
        }

        Byte[] keyPfx = null;
        try {
            // The MIME decoder ignores line separators in the service's base64 text. Malformed
            // input raises IllegalArgumentException and yields false.
            byte[] myByteArray = Base64.getMimeDecoder().decode(pfxBase64);
            keyPfx = SAFEUtils.byteToByteTransform(myByteArray);
        } catch (IllegalArgumentException e) {
            return false;
        }

        if (keyPfx != null) {
            negocio.setPFX(keyPfx);
            // Persists the Negocio so the generated PFX survives beyond this session.
            this.application.getPersistenceProxy().getImplNegocioService().save(negocio);
        }
        return true;
    }

    /**
     * Metodo que genera archivo PFX mediante el servicio web.<br>
     *
     * @param negocio datos del emisor
     * @return Archivo PFX codificado en base64
     */
    private String generaPfx(Negocio negocio) {

        // The certificate and key are encoded by writing base64 to temp files and reading them
        // back. A failure at either step leaves that string empty, which skips the service call
        // and returns null.
        String certificadoBase64 = "";
        String llavePrivadaBase64 = "";
        boolean exito = encodeBase64WithApache(negocio.getNegCer(), CERT_TEMP);
        if (exito) {
            try {
                certificadoBase64 = readFileAsString(CERT_TEMP);
            } catch (IOException e) {
                certificadoBase64 = "";
            }
        }
        exito = encodeBase64WithApache(negocio.getNegKey(), KEY_TEMP);
        if (exito) {
            try {
                llavePrivadaBase64 = readFileAsString(KEY_TEMP);
            } catch (IOException e) {
                llavePrivadaBase64 = "";
            }
        }
        // The private key temp file is removed once its contents have been read into memory.
        new File(KEY_TEMP).delete();

        if ((certificadoBase64.length() > 0)
                && (llavePrivadaBase64.length() > 0)) {
            List<String> respuesta = null;
            try {
                // The service returns a list: index 0 is the status, and on "101" index 2 holds
                // the PFX in base64. A WSNoMethodException leaves the list null, so the method
                // returns null.
                respuesta = this.application.getApplicationProxy().getWS().generarPfx(negocio.getDatosFiscales().getRfc(), certificadoBase64,
                        llavePrivadaBase64, negocio.getNegPassword());

            } catch (WSNoMethodException e) {
            	e.printStackTrace();
            }

            if (respuesta != null) {
                List<String> lista = respuesta;
                if (lista.get(0).equals("101")) {
                    return lista.get(2);
                }
            }
        }

        return null;
    }

    /**
     * Metodo auxiliar que codifica en base64 un array de bytes.<br>
     *
     * @param archivo array de bytes a encodificar
     * @param nombreArchivo nombre de archivo donde se obtendra el output
     *
     * @return True si el archivo codificado se escribio, False en caso de error
     */
    private boolean encodeBase64WithApache(Byte[] archivo, String nombreArchivo) {

        // Unboxes the Byte[] into a byte[] and writes it through the com.sun Base64OutputStream
        // into the named file. It returns false only on IOException; a null element in the array
        // throws NullPointerException instead.
        boolean resultado = false;
        try {
            OutputStream out = new FileOutputStream(nombreArchivo);

            Base64OutputStream stream = new Base64OutputStream(out);
            byte[] toReturn = new byte[archivo.length];
            for (int x = 0; x < archivo.length; x++) {
                toReturn[x] = archivo[x];
            }
            stream.write(toReturn);
            stream.close();
            resultado = true;
        } catch (IOException ex) {
            resultado = false;
        }

        return resultado;
    }

    /**
     * Metodo auxiliar, utilizado para leer un archivo hacia un String
     *
     * @param filePath ruta de la ubicacion del archivo
     * @return cadena -String- con el contenido del archivo
     * @throws java.io.IOException En caso de que no se pueda leer o no exita el
     * archivo
     */
    private String readFileAsString(String filePath) throws IOException {
        // Reads in 1024-char chunks with FileReader, which uses the platform charset. This is
        // harmless here because the files hold only base64 ASCII text.
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            fileData.append(buf, 0, numRead);
        }
        reader.close();
        return fileData.toString();
    }

    /**
     * Creates /Cancelar first and then its two subfolders, because mkdir does not create missing
     * parents. The mkdir results are not checked, so false comes only from an exception thrown
     * during the checks.
     */
    private boolean createCancelationFolder() {
        String destino;

        destino = System.getProperty("user.dir");

        try {

            // Crea el directorio si no existe
            if (!new File(destino + FOLDER_NAME_CANCELAR).exists()) {
                new File(destino + FOLDER_NAME_CANCELAR).mkdir();
            }
            // Crea el directorio de los acuses si no existe
            if (!new File(destino + FOLDER_NAME_CANCELAR + FOLDER_NAME_CANCELAR_XMLACUSE).exists()) {
                new File(destino + FOLDER_NAME_CANCELAR + FOLDER_NAME_CANCELAR_XMLACUSE).mkdir();
            }

            // Crea el directorio de los acuses en PDF
            if (!new File(destino + FOLDER_NAME_CANCELAR + FOLDER_NAME_CANCELAR_PDFACUSE).exists()) {
                new File(destino + FOLDER_NAME_CANCELAR + FOLDER_NAME_CANCELAR_PDFACUSE).mkdir();
            }

        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * A null serie becomes an empty string, both for the service call and for the PDF generator.
     */
    private boolean doCancelation(Negocio negocio, String rfc, HistorialNomina histNom) throws Exception {
        
        String uuidACancelar = histNom.getUuid();
        String serie = histNom.getSerieUtilizada();
        serie = serie == null ? "" : serie;
        
        List<String> response = null;
        try {
            // The stored PFX bytes are re-encoded with the MIME encoder, which breaks the output
            // into lines.
            String pfxBase64 = Base64.getMimeEncoder().encodeToString(SAFEUtils.byteWrapperToBytePrimitiveArray(negocio.getPFX()));
            response = this.application.getApplicationProxy().getWS().cancelaCFDI(negocio.getDatosFiscales().getRfc(),
                    serie, uuidACancelar, pfxBase64, negocio.getNegPassword());

            if (response == null) {
                throw new Exception(ERROR_CANCELACION);
            } else {
                // On "101" the acuse XML is at index 3 and must be non-empty. On "102" it is at
                // index 2 and is accepted as is. Any other status throws with the texts at indexes
                // 1 and 2.
                String status = response.get(CancelationUtils.WSDL_RESPONSE_ESTADO);
                if (status.equals("101")) {
                    String xmlAcuse = response.get(3);
                    if (xmlAcuse.isEmpty()) {
                        throw new Exception(ERROR_ACUSE_NO_ENTREGADO);
                    }
                    return performSaveAcuse(xmlAcuse, histNom, rfc, uuidACancelar, serie);

                } else if (status.equals("102")) {
                    String xmlAcuse = response.get(2);
                    return performSaveAcuse(xmlAcuse, histNom, rfc, uuidACancelar, serie);

                } else {
                    throw new Exception("Error: " + response.get(1) + " " + response.get(2));
                }
            }

        } catch (WSNoMethodException e1) {
        	e1.printStackTrace();
            throw new Exception(ERROR_FATAL + " " + e1.getMessage());
        }

    }

    /**
     * Files are named uuid_rfc under the acuse folders; for example, UUID U1 and RFC R1 give
     * /Cancelar/xmlAcuse/U1_R1.xml and /Cancelar/pdfAcuse/U1_R1.pdf. Existing files with the same
     * name are overwritten.
     */
    private boolean performSaveAcuse(String xmlAcuse, HistorialNomina histNom, String rfc, String uuidACancelar, String serie) throws Exception {
        String destino;
        destino = System.getProperty("user.dir");
        final String nombreArchivoXML = "/Cancelar/xmlAcuse/" + uuidACancelar + "_" + rfc + ".xml";
        final String nombreArchivoPDF = "/Cancelar/pdfAcuse/" + uuidACancelar + "_" + rfc + ".pdf";
        FileOutputStream file = null;
        PrintWriter out = null;
        try {
            // Guarda acuse en xml
            file = new FileOutputStream(new StringBuilder().append(destino).append(nombreArchivoXML).toString());
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file, "UTF-8"), 4096));
            out.println(xmlAcuse);
            // The writer is closed before the PDF is generated, so GeneraPDFCancelacion reads a
            // complete XML file.
            out.close();

            // Genera PDF de acuse
        	String branch = this.application.getApplicationProxy().getSession().getBranch().name();
            GeneraPDFCancelacion cancela = new GeneraPDFCancelacion(destino + nombreArchivoXML, (destino + nombreArchivoPDF), serie, branch);
            cancela.generaAcuseCancelacion();
            // Reads back the PDF that the generator just wrote to disk.
            byte[] pdfbytes = Files.readAllBytes(Paths.get(destino + nombreArchivoPDF));
            // The stored XML comes from the in-memory string, not the file, so it lacks the line
            // separator that println appended.
            byte[] xmlbytes = xmlAcuse.getBytes(Charset.forName("UTF-8"));

            // Guarda cambios en el objeto de historial
            histNom.setFechaCancelacion(Calendar.getInstance());
            histNom.setXmlCancelacion(SAFEUtils.byteToByteTransform(xmlbytes));
            histNom.setPdfCancelacion(SAFEUtils.byteToByteTransform(pdfbytes));
            histNom.setTipo(HistorialNomina.COMPROBANTE_CANCELADO);
            this.historialNominaService.save(histNom);

            JOptionPane.showMessageDialog(null, COMPROBANTE_CANCELADO, "", JOptionPane.WARNING_MESSAGE);
            return true;

        } catch (Exception ex) {
            // Any failure, including from the PDF generator or the save, is logged and rethrown as
            // a plain Exception with only the message. Callers therefore lose the original type.
            log.error(ex, ex);
            throw new Exception("Error: " + ex.getMessage());
        } finally {
            // Both streams are closed again in case writing failed midway. The FileOutputStream is
            // closed on its own because the writer may never have been created around it.
            if (out != null) {
                out.close();
            }
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException ex) {
                log.error(ex, ex);
            }
        }
    }    

}
