package com.elrorex.pdf;
import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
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
import com.elrorex.pdf.beans.OtroBean;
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

/*
 * Builds the PDF of a document from its XML file, a print layout and the
 * additional information supplied by the caller.
 */
public class GeneraPDF {
    // <editor-fold defaultstate="collapsed" desc="Constantes">
    
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * This folder is resolved relative to the working directory, not the classpath.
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
     * Several layout constants intentionally point at the same resource, so categories that share
     * a layout also share the file.
     */
    private final String FORMATO_RECIBO = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_CARTA_PORTE = "/com/elrorex/pdf/resources/FormatoFacturaCP.xml";
    private final String FORMATO_NOTA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_RECIBO_NOMINA = "/com/elrorex/pdf/resources/FormatoReciboNomina.xml";
    private final String FORMATO_RETENCIONES = "/com/elrorex/pdf/resources/FormatoRetenciones.xml";
    private final String FORMATO_FACTURA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/FormatoFacturaCP2010.xml";
    private final String FORMATO_NOTA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    public static final String CATEGORIA_FACTURA = "FACTURA";
    public static final String CATEGORIA_NOTA = "NOTA";
    public static final String CATEGORIA_NOTA__DE_CREDITO = "NOTA DE CREDITO";
    public static final String CATEGORIA_NOTA__DE_CREDITO_ACENTO = "NOTA DE CRÉDITO";
    public static final String CATEGORIA_RECIBO = "RECIBO";
    public static final String CATEGORIA_CARTA_PORTE = "CARTA PORTE";
    public static final String CATEGORIA_RECIBO_DONATARIA = "RECIBO DONATARIA";
    public static final String CATEGORIA_RECIBO_NOMINA = "RECIBO DE NÓMINA";
    public static final String CATEGORIA_NOMINA = "NÓMINA";
    public static final String CATEGORIA_RETENCIONES = "RETENCIONES E INFORMACIÓN DE PAGOS";
    public static final String ESQUEMA_2_0 = "CFD2010 V2.0";
    public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
    public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
    public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";
    private final String IMAGEN_FACTURA = "/com/elrorex/pdf/resources/layout/Fact.txt";
    private final String IMAGEN_RECIBO = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_CARTA_PORTE = "/com/elrorex/pdf/resources/layout/CP_2011.txt";
    private final String IMAGEN_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_RECIBO_NOMINA = "/com/elrorex/pdf/resources/layout/ReciNomina.txt";
    private final String IMAGEN_RETENCIONES = "/com/elrorex/pdf/resources/layout/Retenciones.txt";
    private final String IMAGEN_FACTURA_2010 = "/com/elrorex/pdf/resources/layout/Fact_2010.txt";
    private final String IMAGEN_RECIBO_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    private final String IMAGEN_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/layout/CP_2010.txt";
    private final String IMAGEN_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    private final String LOGO_GENERAPDF_FOLDER = "Logo";
    
    private final String ARIAL = "/com/elrorex/pdf/resources/fonts/arial.ttf";
    private final String ARIAL_BLACK = "/com/elrorex/pdf/resources/fonts/ariblk.ttf";
    private final String ARIAL_BOLD = "/com/elrorex/pdf/resources/fonts/arialbd.ttf";
    private final String ARIAL_BOLDITALICA = "/com/elrorex/pdf/resources/fonts/arialbi.ttf";
    private final String ARIAL_ITALICA = "/com/elrorex/pdf/resources/fonts/ariali.ttf";
    
    private final String TAHOMA = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
    private final String TAHOMA_BOLD = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Definicion de variables">
    
    private String archivoXML;
    private String formatoFacturaArch;
    private String imagenFactura;
    private String archivoSalida;
    private String marca;
    private InformacionAdicionalInfWrapper informacionAdicional;
    
    // Informacion adicional
    private HashMap<String, CampoAdicional> listaCamposAdicionales; 
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private HashMap<String, Firma> listaFirmas;
    private HashMap<String, String> fuentes;
    private HashMap<String, Imagen> listaImagenes;
    private List<ElementoDesglose> listaDesglose;

    private String version;
    private String cadenaOriginal;
    private Memo memoCadenaOriginal = null;
    private String categoriaComprobante;
    private String nombrePersonalizacion;
    private DecimalFormat formatoDecimal;
    /**
     * The guia and vistaPrevia flags start off. vistaPrevia is reassigned on every generaPdf call.
     */
    private boolean guia = false;
    private boolean vistaPrevia = false;    
    private String regimenComprobante;

    private List<PercepcionesBean> listaPercepciones;
    private List<DeduccionesBean> listaDeducciones;
    private List<HorasExtrasBean> listaHorasExtras;
    private List<IncapacidadesBean> listaIncapacidades;
    private List<OtroBean> listaOtros;
    /**
     * Holds four counters.
     */
    private int[] listaPercepcionesDeducciones = new int[4];
    /**
     * Default encoding used with the fonts.
     */
    private String encoding = "Cp1252";

    
    private boolean retenciones = false;

    private int lineasImpuestos;
    
    private int xImpEx;
    private int xImpGr;

    
    // </editor-fold>

    public GeneraPDF() {
        initFuentes();
    }

    private void initFuentes() {
        // Fuentes estandar
        fuentes = new HashMap<>();
        // Keys are lower-case "family" or "family-style". The standard PDF fonts map to iText
        // names, and Arial and Tahoma map to bundled TTF resource paths.
        fuentes.put("courier", BaseFont.COURIER);	
        fuentes.put("courier-bold", BaseFont.COURIER_BOLD);	
        fuentes.put("courier-bolditalica", BaseFont.COURIER_BOLDOBLIQUE);
        fuentes.put("courier-italica", BaseFont.COURIER_OBLIQUE);
        fuentes.put("helvetica", BaseFont.HELVETICA);	
        fuentes.put("helvetica-bold", BaseFont.HELVETICA_BOLD);	
        fuentes.put("helvetica-bolditalica", BaseFont.HELVETICA_BOLDOBLIQUE);
        fuentes.put("helvetica-italica", BaseFont.HELVETICA_OBLIQUE);
        fuentes.put("symbol", BaseFont.SYMBOL);
        fuentes.put("times_roman", BaseFont.TIMES_ROMAN);
        fuentes.put("times_roman-bold", BaseFont.TIMES_BOLD);
        fuentes.put("times_roman-bolditalic", BaseFont.TIMES_BOLDITALIC);
        fuentes.put("times_roman-italic", BaseFont.TIMES_ITALIC);
        fuentes.put("zapfdingbats", BaseFont.ZAPFDINGBATS);        
        fuentes.put("arial", ARIAL);
        fuentes.put("arial_black", ARIAL_BLACK);
        fuentes.put("arial-bold", ARIAL_BOLD);
        fuentes.put("arial-bolditalica", ARIAL_BOLDITALICA);
        fuentes.put("arial-italica", ARIAL_ITALICA);
        fuentes.put("tahoma", TAHOMA);
        fuentes.put("tahoma-bold", TAHOMA_BOLD);
        
        // Runs once per instance, when the font table is built.
        BIFontUtils.findAvailableFonts();
    }
    
    /**
     * Builds the lookup key from the family plus the optional style, in lower case. For example,
     * ("Arial", "Bold") gives "arial-bold". An unknown key returns null from the map. tipoFuente
     * must not be null; pass an empty string for no style.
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
     * marca, categoriaComprobante, nombrePersonalizacion and informacionAdicional are dereferenced
     * without checks, so they must not be null. Pass an empty nombrePersonalizacion to use the
     * standard layout.
     */
    public void generaPdf(String archivoXML, String archivoSalida, String marca, String categoriaComprobante, InformacionAdicionalInfWrapper informacionAdicional, String nombrePersonalizacion, String cadenaOriginal) {        
        this.archivoXML = archivoXML;

        // Preview mode is detected only from the input path: the fixed sample file
        // temp/fileTemp/xmlPrueba.xml or any name containing "---1.xml". Any other path is treated
        // as a real document.
        if (this.archivoXML.equals("temp/fileTemp/xmlPrueba.xml") || this.archivoXML.contains("---1.xml")) {
            vistaPrevia = true;
        } else {
            vistaPrevia = false;
        }

        formatoFacturaArch = "";
        imagenFactura = "";
        
        // A custom layout lives in Personalizaciones/<name>/<name>.xml and its background in
        // <name>.png. Each is used only if the file exists. Otherwise its field stays empty, and
        // genera() then falls back to a built-in format.
        if (!nombrePersonalizacion.isEmpty()) {
            String pathXml = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + XML;    
            File xmlFile = new File(pathXml);
            if (xmlFile.exists()) {
                formatoFacturaArch = pathXml;
            }
            
            
            String pathPng = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + PNG;    
            File pngFile = new File(pathPng);
            if (pngFile.exists()) {
                imagenFactura = pathPng;
            }
        }
        
        log.info("Inicia Generacion de PDF");
        // Asignacion de variables
        this.archivoSalida = archivoSalida;
        // The brand and category are upper-cased so they can be compared with the upper-case
        // constants. For example, "factura" becomes "FACTURA" and matches CATEGORIA_FACTURA.
        this.marca = marca.toUpperCase();
        
        this.informacionAdicional = informacionAdicional;
        this.cadenaOriginal = cadenaOriginal;
        this.categoriaComprobante = categoriaComprobante.toUpperCase();
        this.nombrePersonalizacion = nombrePersonalizacion;
        
        if (this.categoriaComprobante.equals(CATEGORIA_RETENCIONES)) {
            retenciones = true;
        }

        // Every collection is recreated on each call, so data from a previous document on this
        // instance is not carried over. A null list in informacionAdicional just leaves its
        // collection empty.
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
        
        listaImagenes= new HashMap<>();
        if (informacionAdicional.getListaImagenes() != null) {
            getListaImagenes(informacionAdicional);
        }

        listaDesglose = new ArrayList<>();
        if (informacionAdicional.getDesglose() != null) {
            getDesglosePersonalizado(informacionAdicional);
        }
        
        // Asignacion global del parametro
        this.informacionAdicional = informacionAdicional;
        
        listaPercepciones = new ArrayList<>();
        if (informacionAdicional.getListaPercepciones() != null) {
            getPercepciones(informacionAdicional);
        }
        
        listaDeducciones = new ArrayList<>();
        if (informacionAdicional.getListaDeducciones()!= null) {
            getDeducciones(informacionAdicional);
        }
        
        listaHorasExtras = new ArrayList<>();
        if (informacionAdicional.getListaHorasExtras() != null) {
            getHorasExtras(informacionAdicional);
        }
        
        listaIncapacidades = new ArrayList<>();
        if (informacionAdicional.getListaIncapacidades() != null) {
            getIncapacidades(informacionAdicional);
        }
        
        listaOtros = new ArrayList<>();
        if (informacionAdicional.getListaOtros() != null) {
            getOtros(informacionAdicional);
        }
        
        log.info("Lectura de informacion adicional correcta");
        regimenComprobante = "";        
        
                
        // Inicia generacion de documento
        genera();        
    }
    
    /**
     * Renders a blank layout for the given brand, version and category into temp/Test.pdf and
     * returns it as an image. The temp folder is created if it is missing.
     */
    public ImageIcon getImagePDF(String marca, String versionSistema, String categoriaComprobante, boolean nullComprobante) {
        // Every call shares the single file temp/Test.pdf, so each render replaces the previous
        // one.
        File arch = new File("temp/Test.pdf");
        File temp = new File("temp");
        if (!temp.isDirectory()) {
            temp.mkdir();
        }
        marca = marca.toUpperCase();
        versionSistema = versionSistema.toUpperCase();
        categoriaComprobante = categoriaComprobante.toUpperCase();
        // Reutiliza el PDF existente solo cuando no hay comprobante
        if (!nullComprobante || !arch.exists()) {
            saveCleanPDF(marca, versionSistema, categoriaComprobante, temp, arch);
        }
        
        return Pdf2Image.getImage("temp/Test.pdf");
    }
    
    public ImageIcon getImagePDF(String marca, String versionSistema, String categoriaComprobante) {
        return getImagePDF(marca, versionSistema, categoriaComprobante, false);                    
    }

    /**
     * This also overwrites the version and categoriaComprobante fields as a side effect. Any old
     * temp/Test.pdf is deleted before writing.
     */
    private void saveCleanPDF(String marca, String versionSistema, String categoriaComprobante, File temp, File arch) {
        if (!temp.isDirectory()) {
            temp.mkdir();
        }
        Document documento = new Document(PageSize.LETTER);
        PdfWriter writer = null;
        try {
            version = versionSistema;
            this.categoriaComprobante = categoriaComprobante;
            if (arch.exists()) {
                arch.delete();
            }
            writer = PdfWriter.getInstance(documento, new FileOutputStream("temp/Test.pdf"));
            documento.open();
            cargaImagenFondoPDF(documento, marca, versionSistema);
            documento.close();
            documento = null;
            writer = null;
        } catch (DocumentException ex) {
            // DocumentException and FileNotFoundException are only logged, so the caller may get
            // an image of an incomplete or older file.
            log.error(ex);
        } catch (FileNotFoundException ex) {
            log.error(ex);
        }
    }
    
    /**
     * Picks the layout and parses the document XML, then writes the PDF. Background and preview go
     * first, then the body, and the original string comes last.
     */
    private void genera() {
        this.version = getVersionComprobante();

        ArchivoXml formatoFactura = null;

        if (formatoFacturaArch.length() > 0) {
            formatoFactura = new ArchivoXml(formatoFacturaArch, version, this.retenciones);
            log.info("Formato personalizado");
        } else {
            log.info("Formato estandar");
            URL urgFormato = null;

            // These checks are not exclusive, and a later match overwrites an earlier one. For
            // example, CATEGORIA_RETENCIONES below wins for every version.
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urgFormato = this.getClass().getResource(FORMATO_RECIBO_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urgFormato = this.getClass().getResource(FORMATO_CARTA_PORTE_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urgFormato = this.getClass().getResource(FORMATO_NOTA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urgFormato = this.getClass().getResource(FORMATO_RECIBO_DONATARIA_2010);
            }            
            if (version.equals(ESQUEMA_2_0)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA_V20);
            }
            
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urgFormato = this.getClass().getResource(FORMATO_RECIBO);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urgFormato = this.getClass().getResource(FORMATO_CARTA_PORTE);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && (categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || categoriaComprobante.equals(CATEGORIA_NOMINA))) {
                urgFormato = this.getClass().getResource(FORMATO_RECIBO_NOMINA);
            }
            // The retenciones layout is chosen by category alone, whatever the schema version.
            if (categoriaComprobante.equals(CATEGORIA_RETENCIONES)) {
                urgFormato = this.getClass().getResource(FORMATO_RETENCIONES);
            }
            if (version.equals(ESQUEMA_3_2) && version.equals(ESQUEMA_3_0)) {
                urgFormato = this.getClass().getResource(FORMATO_FACTURA_V30);
            }            
            
            // If no version and category pair matched above, urgFormato is still null when it is
            // passed here.
            formatoFactura = new ArchivoXml(urgFormato, version);
            log.info("Lectura de formato correcta");
        }
		
        log.info("Inicia lectura de archivo xml");
        log.info(archivoXML + " " + version);
        // The document XML is parsed with the same version and retenciones flag used to pick the
        // layout.
        ArchivoXml factura = new ArchivoXml(archivoXML, version, this.retenciones);
		
        log.info("Finaliza lectura de archivo xml");
        
		
        Document documento = new Document(PageSize.LETTER);
        PdfWriter writer = null;
        PdfContentByte canvas = null;
                
        // Colocamos el formato decimal del archivo xml.
        log.info("Lectura del formato de impresion de cantidades");
        // The amount pattern comes from the document XML itself.
        String formatoDecimalString = factura.getDecimalFormatString();
        
        // For retenciones, getCodigoMoneda() is never consulted.
        if (!retenciones) {
            // For euros, the currency sign in the pattern is swapped. For example, "$#,##0.00"
            // becomes "€#,##0.00".
            if (informacionAdicional.getCodigoMoneda().equals("EUR")) {
                formatoDecimalString = formatoDecimalString.replace("$", "€");
            }
        }
        // The pattern must be valid for DecimalFormat, or construction throws
        // IllegalArgumentException before the output file is opened.
        formatoDecimal = new DecimalFormat(formatoDecimalString);
        log.info("Lectura correcta del formato de impresion de cantidades");
		
		
        try {
		writer = PdfWriter.getInstance(documento, new FileOutputStream(archivoSalida));
		documento.open();
		
		canvas = writer.getDirectContent();
		
                // The background goes onto the page before any body text is drawn.
                cargaImagenFondo(documento);
                
                if (this.vistaPrevia) {
                    log.info("Generacion de documento para vista previa");
                    cargaVistaPrevia(documento);
                }
		
		log.info("Inicia la lectura de informacion");
		imprimeBody(factura, formatoFactura, canvas, documento);
		
                // The original string is printed only when a memo for it has been set, and always
                // after the body.
                if (memoCadenaOriginal != null) {
                    imprimeCadenaOriginal(memoCadenaOriginal, canvas, documento, factura);
                }
		
        } catch (DocumentException ex) {
                log.error(ex);
        } catch (FileNotFoundException ex) {
                log.error(ex);
        } finally {
                // The document is closed even after an exception, so the output stream is released
                // and the file is finished.
                documento.close();
        }
    }

	
}
