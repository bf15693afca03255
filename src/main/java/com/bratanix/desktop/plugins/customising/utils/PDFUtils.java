/*
 * Copies a sample invoice XML from the classpath to XML_FILE in the working directory, then
 * renders it to PDF_FILE through GeneraPDF. The schema string selects both the resource and the
 * text passed as cadenaOriginal. Generation also depends on the current Personalizacion held by
 * the option panel of CustomisingReceiptApplication.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PDFUtils {
    
    /**
     * Relative paths, resolved against the process working directory; the fields are static but
     * not final, so they can be reassigned.
     */
    public static String PDF_FILE="Archivo.pdf";
    public static String  XML_FILE="xmlFile.xml";
    /**
     * The leading "/" makes Class.getResource treat these as absolute classpath paths.
     */
    public static String  XML2010_RESOURCE="/images/xml2010.xml";
    public static String  XML2011_RESOURCE="/images/xml2011.xml";

    /**
     * Copia el XML de ejemplo del esquema indicado a XML_FILE y genera con el PDF_FILE.
     */
    public static void  generatePDF(String marca, InformacionAdicionalInfWrapper informacionAdicional, String schema) {
        try {

            // Creates or truncates XML_FILE before the schema is examined; a FileNotFoundException
            // skips everything and is only printed by the outer catch.
            OutputStream out = new FileOutputStream(new File(XML_FILE));
            URL resourceUrl = null;
            InputStream resourceStream = null;
            String fileName = "";

            String cadenaOriginal= "";

            // Only the exact text "CFD2010 V2.2" selects the 2010 resource; null or any other
            // value selects the 2011 one.
            if (schema != null && schema.equals("CFD2010 V2.2")) {
                fileName = XML2010_RESOURCE;
                cadenaOriginal="||3.0|2011-09-30T10:03:31|ingreso|Pago en una sola exhibicion|30/9/2011:Esta factura debera ser pagada en una sola exhibicion "
                        + "y sera valida si muestra la cantidad impresa por maquina registradora o sello "
                        + "y firma del cajero o bien,comprobante de pago, o de deposito o transferencia SPEI bancaria con cuenta destino "
                        + "asignada por EMPRESA DEMOSTRACION SA DE CV para este proposito. "
                        + "El pago de esta factura no libera al cliente de adeudos anteriores o de consumos no incluidos en la misma. "
                        + "Los titulos de credito dados en pago por el suscriptor, en los casos autorizados, sera recibidos bajo la condicion salvo buen cobro. "
                        + "Con base en el Articulo de la Ley General de Titulos de Operaciones de Credito, EMPRESA DEMOSTRACION SA DE CV "
                        + "cobra el 20% de indemnizacion por concepto de Cheques Devueltos.|402.00|8.04|10|USD|737.60|FYA010101AAA|EMPRESA DEMOSTRACION SA DE CV|PRIVADA DEMOSTRACION|1234|12"
                        + "|DEMOSTRACION|PUEBLA|PUEBLA|MEXICO|72000|PRIVADA DEMOSTRACION|1234|12|DEMOSTRACION|PUEBLA|PUEBLA|MEXICO|72000|ABC123456XYZ|SDFSDF SFDSFS FSDF DSFSD|FSDFSDF|24234|SDFSDF"
                        + "|SDFDF|SDFSDFSDF|MEXICO|234234|2.00|---|ISSH concepto susceptible a causar impuesto ISSH|1.00|2.00|4.00|---|OTRO CONCEPTO|100.00|400.00|IVA|11.82|11.82|IVA|16|63.03|63.07|1.0|"
                        + "|2011-05-02|1.0|219.70|11.86|ISN|2.00|7.88|ILR|3.00|11.82|RETENCION DEL 5% POR FONDO DE GARANTIA|50.77|200.00|ISSH|2.00|0.04|ILT|3.00|11.82|AMC8.1|ORDENDECOMPRAAA|0000000000000|||||";
            } else {
                fileName = XML2011_RESOURCE;
                cadenaOriginal="Aqui va la cadena original";
            }

            // The resource is resolved through this class. If it is missing, resourceUrl is
            // null and openStream throws NullPointerException, which is not caught.
            resourceUrl = PDFUtils.class.getResource(fileName);

            try {
                resourceStream = resourceUrl.openStream();
                int read = 0;
                byte[] bytes = new byte[1024];

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((read = resourceStream.read(bytes)) != -1) {
                    out.write(bytes, 0, read);
                }
                resourceStream.close();
                // Flushing and closing before generation lets GeneraPDF read the complete file.
                out.flush();
                out.close();

                Personalizacion personalizacion = CustomisingReceiptApplication.getOpPanel().getPersonalizacion();

                // A PDF is produced only when a personalization exists and its name differs from
                // "naranja2"; the literal "naranja2" is then passed as an argument to generaPdf.
                if (personalizacion != null && !personalizacion.getNombre().equals("naranja2")) {
                    GeneraPDF gpdf = new GeneraPDF();
                    // informacionAdicional must be non-null, since its category is read here.
                    gpdf.generaPdf(XML_FILE, PDF_FILE, marca, informacionAdicional.getCategoriaComprobante(), informacionAdicional, "naranja2", cadenaOriginal);
                }
            } catch (IOException e) {
                // I/O errors are printed and swallowed, so the caller gets no signal that
                // generation failed.
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
