/*
 * Builds a letter-size PDF of a fiscal document from an XML data file, laid out by a layout XML
 * that comes either from a customization folder under Personalizaciones/ or from a bundled
 * classpath resource chosen by schema version and document category. generaPdf stores its
 * arguments in instance fields and resolves any customization files. It copies the collections of
 * the extra-information wrapper into fresh maps and lists, then calls genera. genera reads the
 * layout and the data through ArchivoXml, builds the amount format, then draws the background, an
 * optional preview overlay, the body and the original-string block onto one PdfWriter. getImagePDF
 * instead writes a background-only page to temp/Test.pdf and turns it into an image. Each call
 * sets instance fields that later steps read, so overlapping calls on one instance would overwrite
 * each other's state.
 */
package com.elrorex.pdf;

import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.Imagen;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Relative path, so customization folders are looked up under the process working directory,
     * not the classpath.
     */
    private final String DIRECTORIO_BASE = "Personalizaciones/";
    private final String XML = ".xml";
    private final String PNG = ".png";
    private final String VISTA_PREVIA = "/com/elrorex/pdf/resources/layout/VistaPrevia.txt";
    private final String FORMATO_2010 = "/com/elrorex/pdf/resources/Fact.txt";
    private final String FORMATO_SCHEMA_2011 = "/com/elrorex/pdf/resources/layout/Fact_Delphi.txt";
    private final String FORMATO_FACTURA_V20 = "/com/elrorex/pdf/resources/FormatoFacturaV20.xml";
    private final String FORMATO_FACTURA_V30 = "/com/elrorex/pdf/resources/FormatoFacturaV30.xml";
    private final String FORMATO_FACTURA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    /**
     * Several format constants point at the same resource, so those categories share one layout.
     */
    private final String FORMATO_RECIBO = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_CARTA_PORTE = "/com/elrorex/pdf/resources/FormatoFacturaCP.xml";
    private final String FORMATO_NOTA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_RECIBO_NOMINA = "/com/elrorex/pdf/resources/FormatoReciboNomina.xml";
    private final String FORMATO_FACTURA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/FormatoFacturaCP2010.xml";
    private final String FORMATO_NOTA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    /**
     * Category and schema constants are compared with equals against the upper-cased category and
     * the version in genera, so they must stay upper case to ever match.
     */
    public static final String CATEGORIA_FACTURA = "FACTURA";
    public static final String CATEGORIA_NOTA = "NOTA";
    public static final String CATEGORIA_NOTA__DE_CREDITO = "NOTA DE CREDITO";
    public static final String CATEGORIA_NOTA__DE_CREDITO_ACENTO = "NOTA DE CRÉDITO";
    public static final String CATEGORIA_RECIBO = "RECIBO";
    public static final String CATEGORIA_CARTA_PORTE = "CARTA PORTE";
    public static final String CATEGORIA_RECIBO_DONATARIA = "RECIBO DONATARIA";
    /**
     * Matches lower-case input too, because "recibo de nómina".toUpperCase() gives "RECIBO DE
     * NÓMINA", accent included.
     */
    public static final String CATEGORIA_RECIBO_NOMINA = "RECIBO DE NÓMINA";
    public static final String ESQUEMA_2_0 = "CFD2010 V2.0";
    public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
    public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
    public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";
    /**
     * Classpath paths of background layout resources, one per category plus 2010 variants; some
     * categories share a file.
     */
    private final String IMAGEN_FACTURA = "/com/elrorex/pdf/resources/layout/Fact.txt";
    private final String IMAGEN_RECIBO = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_CARTA_PORTE = "/com/elrorex/pdf/resources/layout/CP_2011.txt";
    private final String IMAGEN_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_RECIBO_NOMINA = "/com/elrorex/pdf/resources/layout/ReciNomina.txt";
    private final String IMAGEN_FACTURA_2010 = "/com/elrorex/pdf/resources/layout/Fact_2010.txt";
    private final String IMAGEN_RECIBO_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    private final String IMAGEN_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/layout/CP_2010.txt";
    private final String IMAGEN_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    private final String LOGO_GENERAPDF_FOLDER = "Logo";
    /**
     * Bundled TrueType files that initFuentes registers under the arial and tahoma keys, alongside
     * the built-in PDF font names.
     */
    private final String ARIAL = "/com/elrorex/pdf/resources/fonts/arial.ttf";
    private final String ARIAL_BLACK = "/com/elrorex/pdf/resources/fonts/ariblk.ttf";
    private final String ARIAL_BOLD = "/com/elrorex/pdf/resources/fonts/arialbd.ttf";
    private final String ARIAL_BOLDITALICA = "/com/elrorex/pdf/resources/fonts/arialbi.ttf";
    private final String ARIAL_ITALICA = "/com/elrorex/pdf/resources/fonts/ariali.ttf";
    private final String TAHOMA = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
    private final String TAHOMA_BOLD = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
    /**
     * Input data path; genera reads it and generaPdf also inspects it to detect preview mode.
     */
    private String archivoXML;
    /**
     * Empty means no customization layout was found and genera picks a bundled one; otherwise it
     * holds the path of an existing customization XML.
     */
    private String formatoFacturaArch;
    private String imagenFactura;
    private String archivoSalida;
    /**
     * Stored upper-cased by generaPdf.
     */
    private String marca;
    private InformacionAdicionalInfWrapper informacionAdicional;
    private HashMap<String, CampoAdicional> listaCamposAdicionales;
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private HashMap<String, Firma> listaFirmas;
    private HashMap<String, String> fuentes;
    private HashMap<String, Imagen> listaImagenes;
    private List<ElementoDesglose> listaDesglose;
    private String version;
    private String cadenaOriginal;
    /**
     * genera prints the original-string block only when this is non-null.
     */
    private Memo memoCadenaOriginal = null;
    private String categoriaComprobante;
    private String nombrePersonalizacion;
    /**
     * Rebuilt on each genera call from the data file's pattern, after the currency symbol swap for
     * euros.
     */
    private DecimalFormat formatoDecimal;
    private boolean guia = false;
    /**
     * Set on every generaPdf call from the input path, so it never carries over from an earlier
     * document.
     */
    private boolean vistaPrevia = false;
    private String regimenComprobante;
    private List<PercepcionesBean> listaPercepciones;
    private List<DeduccionesBean> listaDeducciones;
    private List<HorasExtrasBean> listaHorasExtras;
    private List<IncapacidadesBean> listaIncapacidades;
    private int[] listaPercepcionesDeducciones = new int[4];
    private String encoding = "Cp1252";

    /**
     * Every new instance rebuilds the font table and calls BIFontUtils.findAvailableFonts once.
     */
    public GeneraPDF() {
        initFuentes();
    }

    /**
     * Keys are a lower-case family, optionally followed by "-" and a style. Values are either
     * built-in PDF base font names such as "Helvetica-Bold" or classpath paths of TrueType files.
     */
    private void initFuentes() {
        fuentes = new HashMap<>();
        fuentes.put("courier", "Courier");
        fuentes.put("courier-bold", "Courier-Bold");
        fuentes.put("courier-bolditalica", "Courier-BoldOblique");
        fuentes.put("courier-italica", "Courier-Oblique");
        fuentes.put("helvetica", "Helvetica");
        fuentes.put("helvetica-bold", "Helvetica-Bold");
        fuentes.put("helvetica-bolditalica", "Helvetica-BoldOblique");
        fuentes.put("helvetica-italica", "Helvetica-Oblique");
        fuentes.put("symbol", "Symbol");
        fuentes.put("times_roman", "Times-Roman");
        fuentes.put("times_roman-bold", "Times-Bold");
        fuentes.put("times_roman-bolditalic", "Times-BoldItalic");
        fuentes.put("times_roman-italic", "Times-Italic");
        fuentes.put("zapfdingbats", "ZapfDingbats");
        fuentes.put("arial", ARIAL);
        fuentes.put("arial_black", ARIAL_BLACK);
        fuentes.put("arial-bold", ARIAL_BOLD);
        fuentes.put("arial-bolditalica", ARIAL_BOLDITALICA);
        fuentes.put("arial-italica", ARIAL_ITALICA);
        fuentes.put("tahoma", TAHOMA);
        fuentes.put("tahoma-bold", TAHOMA_BOLD);

        BIFontUtils.findAvailableFonts();
    }

    /**
     * Builds the lookup key as family or family-style and lower-cases it. For example, ("Arial",
     * "Bold") becomes "arial-bold" and resolves to ARIAL_BOLD, while ("Helvetica", "") becomes
     * "helvetica". An unknown combination returns null. tipoFuente must be non-null; an empty
     * string means no style.
     */
    private String getFuente(String fuente, String tipoFuente) {
        String key = fuente;
        if (!tipoFuente.isEmpty()) {
            key += "-" + tipoFuente;
        }
        String idFuente = fuentes.get(key.toLowerCase());
        return idFuente;
    }

    /**
     * Entry point for a real document. The output path, marca, category and customization name
     * must all be non-null, because they are dereferenced without checks.
     */
    public void generaPdf(String archivoXML,
            String archivoSalida,
            String marca,
            String categoriaComprobante,
            InformacionAdicionalInfWrapper informacionAdicional,
            String nombrePersonalizacion,
            String cadenaOriginal) {
        this.archivoXML = archivoXML;

        // Preview documents are recognised by their file path
        if (archivoXML.equals("temp/fileTemp/xmlPrueba.xml") || archivoXML.contains("---1.xml")) {
            this.vistaPrevia = true;
        } else {
            this.vistaPrevia = false;
        }

        // Cleared first so a customization found by an earlier call cannot leak into this one.
        formatoFacturaArch = "";
        imagenFactura = "";

        if (!nombrePersonalizacion.isEmpty()) {
            // For a customization named X this is "Personalizaciones/X/X.xml"; the PNG below
            // follows the same pattern.
            String pathXml = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + this.XML;
            File xmlFile = new File(pathXml);
            // Only a file that exists is used. Otherwise the field stays empty and genera falls
            // back to the bundled layout for the version and category.
            if (xmlFile.exists()) {
                formatoFacturaArch = pathXml;
            }

            String pathPng = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + this.PNG;
            File pngFile = new File(pathPng);
            if (pngFile.exists()) {
                imagenFactura = pathPng;
            }
        }

        log.info("Inicia Generacion de PDF");

        this.archivoSalida = archivoSalida;
        // Upper-casing here makes the later equals checks against the upper-case constants
        // effectively case-insensitive.
        this.marca = marca.toUpperCase();
        this.informacionAdicional = informacionAdicional;
        this.cadenaOriginal = cadenaOriginal;
        // An input such as "Factura" becomes "FACTURA" and matches CATEGORIA_FACTURA in genera.
        this.categoriaComprobante = categoriaComprobante.toUpperCase();
        this.nombrePersonalizacion = nombrePersonalizacion;

        // Each collection is recreated on every call and filled only when the wrapper supplies a
        // non-null list. A missing list therefore leaves an empty map rather than the previous
        // document's entries.
        listaCamposAdicionales = new HashMap<>();
        if (informacionAdicional.getListaCamposAdicionales() != null) {
            getListaCamposAdicionales(informacionAdicional);
        }

        listaLeyendas = new HashMap<>();
        if (informacionAdicional.getListaLeyendas() != null) {
            getListaLeyendas(informacionAdicional);
        }

        listaEtiquetas = new HashMap<>();
        if (informacionAdicional.getListaEtiquetas() != null) {
            getListaEtiquetas(informacionAdicional);
        }

        listaFirmas = new HashMap<>();
        if (informacionAdicional.getListaFirmas() != null) {
            getListaFirmas(informacionAdicional);
        }

        listaImagenes = new HashMap<>();
        if (informacionAdicional.getListaImagenes() != null) {
            getListaImagenes(informacionAdicional);
        }

        listaDesglose = new ArrayList<>();
        if (informacionAdicional.getDesglose() != null) {
            getDesglosePersonalizado(informacionAdicional);
        }

        this.informacionAdicional = informacionAdicional;
        // Payroll lists follow the same rule: a fresh empty list, filled only when the wrapper has
        // data.
        listaPercepciones = new ArrayList<PercepcionesBean>();

        if (informacionAdicional.getListaPercepciones() != null) {
            getPercepciones(informacionAdicional);
        }

        listaDeducciones = new ArrayList<DeduccionesBean>();

        if (informacionAdicional.getListaDeducciones() != null) {
            getDeducciones(informacionAdicional);
        }

        listaHorasExtras = new ArrayList<HorasExtrasBean>();

        if (informacionAdicional.getListaHorasExtras() != null) {
            getHorasExtras(informacionAdicional);
        }

        listaIncapacidades = new ArrayList<IncapacidadesBean>();

        if (informacionAdicional.getListaIncapacidades() != null) {
            getIncapacidades(informacionAdicional);
        }

        log.info("Lectura de informacion adicional correcta");
        // Reset for every document.
        this.regimenComprobante = "";
        // Runs last because it reads every field set above.
        genera();
    }

    /**
     * Produces a preview image of the blank background for a given marca, version and category. It
     * overwrites the shared version and category fields, so do not interleave it with generaPdf on
     * the same instance.
     */
    public ImageIcon getImagePDF(String marca, String versionSistema, String categoriaComprobante) {
        marca = marca.toUpperCase();
        versionSistema = versionSistema.toUpperCase();
        categoriaComprobante = categoriaComprobante.toUpperCase();
        saveCleanPDF(marca, versionSistema, categoriaComprobante);
        // Reads whatever temp/Test.pdf holds. If saveCleanPDF failed and only logged its error,
        // the file may be absent.
        return Pdf2Image.getImage("temp/Test.pdf");
    }

    /**
     * Writes a single page with only the background to temp/Test.pdf, creating the temp folder
     * when needed. Errors are logged and not thrown.
     */
    private void saveCleanPDF(String marca, String versionSistema, String categoriaComprobante) {

        File temp = new File("temp");

        if (!temp.isDirectory()) {
            temp.mkdir();
        }

        Document documento = new Document(PageSize.LETTER);

        try {
            version = versionSistema;
            this.categoriaComprobante = categoriaComprobante;

            File arch = new File("temp/Test.pdf");

            // The old file is removed first so a stale preview is not left behind.
            if (arch.exists()) {
                arch.delete();
            }

            PdfWriter writer = PdfWriter.getInstance(documento, new FileOutputStream("temp/Test.pdf"));

            documento.open();
            // Only the background is drawn; no data XML is read on this path.
            cargaImagenFondoPDF(documento, marca, versionSistema);
            documento.close();
            documento = null;
            writer = null;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (FileNotFoundException ex) {
            log.error(ex);
        }
    }

    /**
     * Resolves the layout, reads the data file, then renders in a fixed order onto one document
     * and one direct-content canvas.
     */
    private void  genera() {
        // Overwrites the version field, and the layout choice below depends on it.
        version = getVersionComprobante();
        ArchivoXml formatoFactura = null;
        if (formatoFacturaArch.length() > 0) {
            // A customization layout is used for every version and category once its XML exists.
            formatoFactura = new ArchivoXml(formatoFacturaArch, version);
            log.info("Formato personalizado");
        } else {
            log.info("Formato estandar");
            URL urgFormato = null;
            // Every condition is evaluated and a later match would overwrite an earlier one. The
            // version checks are mutually exclusive, so at most one of them assigns. CFD 2.0 and
            // CFDI 3.0 ignore the category. A pair with no branch, for example 3.2 with "NOTA",
            // leaves urgFormato null, and null is passed to ArchivoXml.
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urgFormato = getClass().getResource(FORMATO_FACTURA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urgFormato = getClass().getResource(FORMATO_RECIBO_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urgFormato = getClass().getResource(FORMATO_CARTA_PORTE_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urgFormato = getClass().getResource(FORMATO_NOTA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urgFormato = getClass().getResource(FORMATO_RECIBO_DONATARIA_2010);
            }
            if (version.equals(ESQUEMA_2_0)) {
                urgFormato = getClass().getResource(FORMATO_FACTURA_V20);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urgFormato = getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urgFormato = getClass().getResource(FORMATO_RECIBO);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urgFormato = getClass().getResource(FORMATO_CARTA_PORTE);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urgFormato = getClass().getResource(FORMATO_NOTA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urgFormato = getClass().getResource(FORMATO_RECIBO_DONATARIA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)) {
                urgFormato = getClass().getResource(FORMATO_RECIBO_NOMINA);
            }
            if (version.equals(ESQUEMA_3_0)) {
                urgFormato = getClass().getResource(FORMATO_FACTURA_V30);
            }
            formatoFactura = new ArchivoXml(urgFormato, version);
            log.info("Lectura de formato correcta");
        }

        log.info("Inicia lectura de archivo xml");
        log.info(archivoXML + " " + version);

        ArchivoXml factura = new ArchivoXml(archivoXML, version);
        log.info("Finaliza lectura de archivo xml");

        Document documento = new Document(PageSize.LETTER);

        log.info("Lectura del formato de impresion de cantidades");

        // The number pattern comes from the data file. For euro documents every "$" is replaced,
        // so "$#,##0.00" becomes "€#,##0.00".
        String formatoDecimalString = factura.getDecimalFormatString();
        if (informacionAdicional.getCodigoMoneda().equals("EUR")) {
            formatoDecimalString = formatoDecimalString.replace("$", "€");
        }
        this.formatoDecimal = new DecimalFormat(formatoDecimalString);
        log.info("Lectura correcta del formato de impresion de cantidades");

        try {
            // Creates or truncates the output file. A missing directory raises
            // FileNotFoundException, which is logged and ends rendering without a PDF body.
            PdfWriter writer = PdfWriter.getInstance(documento, new FileOutputStream(archivoSalida));
            documento.open();
            // The direct content is shared by the body and original-string printers, so both write
            // to the same page layer.
            PdfContentByte canvas = writer.getDirectContent();

            // The background is loaded before the preview overlay and the body are drawn.
            cargaImagenFondo(documento);

            // The preview overlay is drawn only when generaPdf detected a preview input path.
            if (vistaPrevia) {
                log.info("Generacion de documento para vista previa");
                cargaVistaPrevia(documento);
            }

            log.info("Inicia la lectura de informacion");
            imprimeBody(factura, formatoFactura, canvas, documento);

            // The original string is printed after the body.
            if (memoCadenaOriginal != null) {
                imprimeCadenaOriginal(memoCadenaOriginal, canvas, documento, factura);
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (FileNotFoundException ex) {
            log.error(ex);
        } finally {
            // Closing in finally flushes whatever was written even when rendering stopped on a
            // DocumentException.
            documento.close();
        }
    }
}
