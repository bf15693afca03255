/*
 * Turns one voucher XML file into a letter-size PDF with iText, placing every piece at absolute
 * coordinates read from a layout XML. generaPdf stores the caller's inputs and copies the
 * extra-information lists into id-keyed maps and lists, then calls genera. genera works out the
 * voucher version, picks a custom or built-in layout, opens the document, draws the background and
 * passes control to imprimeBody. imprimeBody splits the concept or withholding rows into
 * per-column line lists and pages through them, calling the header printer before each page break.
 * For payroll categories it then prints the perceptions, deductions and other payments, and it
 * ends with the footer and the last page's header. Many instance fields (version,
 * categoriaComprobante, formatoDecimal, the lists, xImpEx, xImpGr, listaPercepcionesDeducciones,
 * memoCadenaOriginal) are written by earlier steps of a run and read by later drawing methods, so
 * an instance carries the state of one run at a time.
 */
package com.elrorex.pdf;
import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;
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
import com.elrorex.pdf.beans.Field;
import java.io.IOException;
import java.util.StringTokenizer;
import com.itextpdf.text.BaseColor;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.itextpdf.text.Element;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.itextpdf.text.Image;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.iedu.InstEducativas;
import java.util.Iterator;
import java.util.Map;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.pdf.PdfGState;
import com.elrorex.cbb.CodigoBarrasBidimensional;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import javax.imageio.ImageIO;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import java.util.Set;
import com.bratanix.desktop.sdk.beans.CPBeans;
import com.bratanix.desktop.sdk.nomina.CodigoPostal;
import com.bratanix.desktop.sdk.nomina.CodigoPostal1000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal2000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal2000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal3000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal3000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal4000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal4000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal5000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal5000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal6000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal6000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal7000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal7000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal8000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal8000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal9000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal9000_2;

/*
 * Builds the PDF of a document from its XML file, a print layout and the
 * additional information supplied by the caller.
 * Mediante esta clase se generan las facturas en formato Pdf basada en el un
 * formato xml.
 * Renders the pieces of a printable layout onto an iText document: legends, additional fields,
 * labels, images and signatures, each looked up by id and drawn at absolute coordinates.
 * Builds the PDF pages for one voucher. The lists and maps below are filled by the get... loaders
 * before drawing, and each lookup map is keyed by the element's own id.
 * Genera el PDF de los comprobantes: imprime el encabezado y los campos de
 * retenciones, memos y demas elementos de pagina, y resuelve meses y codigos
 * postales.
 */
public class GeneraPDF {
    // <editor-fold defaultstate="collapsed" desc="Constantes">
    
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Root folder for customizations. generaPdf looks for the layout and background beneath it,
     * and imprimeImagen resolves customized image ids relative to it, as in
     * Personalizaciones/Demo/logo.png.
     */
    private final String DIRECTORIO_BASE = "Personalizaciones/";
    /**
     * Suffixes appended to the customization name, giving paths such as
     * Personalizaciones/Demo/Demo.xml for the layout and Personalizaciones/Demo/Demo.png for the
     * background.
     */
    private final String XML = ".xml";
    private final String PNG = ".png";
    /**
     * Classpath text resource that cargaVistaPrevia Base64-decodes into the overlay image drawn on
     * every page of a preview.
     */
    private final String VISTA_PREVIA = "/com/elrorex/pdf/resources/layout/VistaPrevia.txt";
    /**
     * Despite their names, these two entries are Base64 text resources, not layouts;
     * cargaImagenFondo and cargaImagenFondoPDF decode them as the backgrounds for schema versions
     * 2.0 and 3.0.
     */
    private final String FORMATO_2010 = "/com/elrorex/pdf/resources/Fact.txt";
    private final String FORMATO_SCHEMA_2011 = "/com/elrorex/pdf/resources/layout/Fact_Delphi.txt";    
    /**
     * Built-in layout XML resources. genera picks one by comparing the voucher version and the
     * upper-cased category when no customization layout exists.
     */
    private final String FORMATO_FACTURA_V20 = "/com/elrorex/pdf/resources/FormatoFacturaV20.xml";
    private final String FORMATO_FACTURA_V30 = "/com/elrorex/pdf/resources/FormatoFacturaV30.xml";
    private final String FORMATO_FACTURA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    /**
     * Receipt, note and donee receipt share the invoice layout path, so for version 3.2 these
     * categories all use the same layout.
     */
    private final String FORMATO_RECIBO = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_CARTA_PORTE = "/com/elrorex/pdf/resources/FormatoFacturaCP.xml";
    private final String FORMATO_NOTA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    private final String FORMATO_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
    /**
     * Layout used for payroll receipts under version 3.2; its nomina memos drive the perceptions
     * and deductions printing in imprimeBody.
     */
    private final String FORMATO_RECIBO_NOMINA = "/com/elrorex/pdf/resources/FormatoReciboNomina.xml";
    /**
     * Layout for withholding vouchers. genera selects it whenever the category matches, before the
     * version 3.0 check.
     */
    private final String FORMATO_RETENCIONES = "/com/elrorex/pdf/resources/FormatoRetenciones.xml";
    /**
     * Layouts for schema version 2.2; several categories share the same resource path.
     */
    private final String FORMATO_FACTURA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/FormatoFacturaCP2010.xml";
    private final String FORMATO_NOTA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    private final String FORMATO_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
    /**
     * Category names, compared with equals against the upper-cased category stored by generaPdf,
     * so a caller may pass any letter case.
     */
    public static final String CATEGORIA_FACTURA = "FACTURA";
    public static final String CATEGORIA_NOTA = "NOTA";
    public static final String CATEGORIA_NOTA__DE_CREDITO = "NOTA DE CREDITO";
    public static final String CATEGORIA_NOTA__DE_CREDITO_ACENTO = "NOTA DE CRÉDITO";
    public static final String CATEGORIA_RECIBO = "RECIBO";
    public static final String CATEGORIA_CARTA_PORTE = "CARTA PORTE";
    public static final String CATEGORIA_RECIBO_DONATARIA = "RECIBO DONATARIA";
    /**
     * String.toUpperCase keeps accents, so the caller's category must carry the same accented
     * letters for these two constants to match.
     */
    public static final String CATEGORIA_RECIBO_NOMINA = "RECIBO DE NÓMINA";
    public static final String CATEGORIA_NOMINA = "NÓMINA";
    public static final String CATEGORIA_RETENCIONES = "RETENCIONES E INFORMACIÓN DE PAGOS";
    /**
     * Version labels. getVersionComprobante returns one of them from the XML text, and every
     * version check in this class compares against them.
     */
    public static final String ESQUEMA_2_0 = "CFD2010 V2.0";
    public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
    public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
    public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";
    /**
     * Base64 background images for version 3.2 (and for withholding vouchers); cargaImagenFondo
     * decodes the one matching version and category.
     */
    private final String IMAGEN_FACTURA = "/com/elrorex/pdf/resources/layout/Fact.txt";
    private final String IMAGEN_RECIBO = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_CARTA_PORTE = "/com/elrorex/pdf/resources/layout/CP_2011.txt";
    private final String IMAGEN_RECIBO_DONATARIA = "/com/elrorex/pdf/resources/layout/Reci.txt";
    private final String IMAGEN_RECIBO_NOMINA = "/com/elrorex/pdf/resources/layout/ReciNomina.txt";
    private final String IMAGEN_RETENCIONES = "/com/elrorex/pdf/resources/layout/Retenciones.txt";
    /**
     * Background images for version 2.2, selected by the same category checks as the 3.2 images.
     */
    private final String IMAGEN_FACTURA_2010 = "/com/elrorex/pdf/resources/layout/Fact_2010.txt";
    private final String IMAGEN_RECIBO_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    private final String IMAGEN_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/layout/CP_2010.txt";
    private final String IMAGEN_RECIBO_DONATARIA_2010 = "/com/elrorex/pdf/resources/layout/Reci_2010.txt";
    /**
     * Folder for uploaded logos. Without a customization, imprimeImagen looks only for
     * Logo/<issuer RFC>/logo.png.
     */
    private final String LOGO_GENERAPDF_FOLDER = "Logo";
    
    /**
     * Bundled TrueType resources. initFuentes registers them under lower-case keys so layouts can
     * name them as arial, arial-bold and so on.
     */
    private final String ARIAL = "/com/elrorex/pdf/resources/fonts/arial.ttf";
    private final String ARIAL_BLACK = "/com/elrorex/pdf/resources/fonts/ariblk.ttf";
    private final String ARIAL_BOLD = "/com/elrorex/pdf/resources/fonts/arialbd.ttf";
    private final String ARIAL_BOLDITALICA = "/com/elrorex/pdf/resources/fonts/arialbi.ttf";
    private final String ARIAL_ITALICA = "/com/elrorex/pdf/resources/fonts/ariali.ttf";
    
    /**
     * Tahoma is the default font of most printers here, used when a layout names no font or the
     * named font cannot be resolved.
     */
    private final String TAHOMA = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
    private final String TAHOMA_BOLD = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Definicion de variables">
    
    private String archivoXML;
    /**
     * Path of a customization layout, or empty; when empty, genera falls back to a built-in
     * resource chosen by version and category.
     */
    private String formatoFacturaArch;
    /**
     * Path of a customization background PNG, or empty; cargaImagenFondo uses it instead of the
     * Base64 resources when set.
     */
    private String imagenFactura;
    /**
     * Output file path; genera opens it for writing with a FileOutputStream, replacing any
     * existing file.
     */
    private String archivoSalida;
    /**
     * Stored upper-cased by generaPdf; a null argument throws NullPointerException there.
     */
    private String marca;
    /**
     * Caller-supplied extras (currency, payroll lists, extra columns, legends and more), read by
     * almost every printer during a run.
     */
    private InformacionAdicionalInfWrapper informacionAdicional;
    
    // Informacion adicional
    private HashMap<String, CampoAdicional> listaCamposAdicionales; 
    /**
     * Id-keyed lookups rebuilt by generaPdf on every call; imprimeLeyenda, imprimeEtiqueta,
     * imprimeFirma and imprimeCampoAdicional skip layout entries whose id has no match.
     */
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private HashMap<String, Firma> listaFirmas;
    /**
     * Maps a lower-case font key, either a name or name-type such as helvetica-bold, to an iText
     * built-in font name or a bundled resource path.
     */
    private HashMap<String, String> fuentes;
    private HashMap<String, Imagen> listaImagenes;
    /**
     * Custom breakdown rows. When non-empty, the footer prints these through
     * imprimeDesglosePersonalizado instead of the default breakdown.
     */
    private List<ElementoDesglose> listaDesglose;

    /**
     * One of the ESQUEMA_* labels, or empty when the XML matched none. genera sets it from the
     * file; saveCleanPDF and cargaImagenFondoPDF overwrite it with the caller's version.
     */
    private String version;
    /**
     * Chain supplied by the caller; the footer copies it into memoCadenaOriginal and
     * imprimeCadenaOriginal prints it, on a separate page when it does not fit.
     */
    private String cadenaOriginal;
    /**
     * Set by a footer printer when the layout has a CadenaOriginal memo. genera prints it after
     * the body because printing may start a new page. generaPdf resets it so a previous run's
     * chain is never reused.
     */
    private Memo memoCadenaOriginal = null;
    /**
     * Categoria del comprobante es un objeto que guarda el TipoComprobante.
     */
    private String categoriaComprobante;
    /**
     * Name of the customization folder; empty means no customization, which also limits
     * imprimeImagen to the issuer logo.
     */
    private String nombrePersonalizacion;
    /**
     * Built in genera from the voucher's own format string; amounts in headers, footers and rows
     * are formatted with it.
     */
    private DecimalFormat formatoDecimal;
    /**
     * When true, field and memo printers stroke the outline of each box, which shows where the
     * layout places it.
     */
    private boolean guia = false;
    /**
     * True for preview runs, detected by generaPdf from the XML path. Each page then gets the
     * preview overlay, and imprimeImagen does not generate the CBB image.
     */
    private boolean vistaPrevia = false;    
    /**
     * Issuer regime text. The footers show the literal "/ Efectos Fiscales al Pago" only when it
     * names the business and professional activity regime.
     */
    private String regimenComprobante;

    /***** Nomina ************/
    private java.util.List<PercepcionesBean> listaPercepciones;
    /**
     * Payroll lists rebuilt by generaPdf and filled from the wrapper. imprimeBody appends a blank
     * entry to perceptions and deductions before printing them.
     */
    private List<DeduccionesBean> listaDeducciones;
    //Lista de horas extras de la nómina
	private List<HorasExtrasBean> listaHorasExtras;
    //Lista de incapacidades de la nómina
	private List<IncapacidadesBean> listaIncapacidades;
    /**
     * Other payments printed by otrosPagos; it restarts from index 0 on each call.
     */
    private List<OtroBean> listaOtros;
    /**
     * Holds four counters: 0 - Deducciones, 1 - Incapacidades, 2 - Percepciones, 3 - Horas Extras.
     */
    private int []listaPercepcionesDeducciones = new int [4];
    /**
     * Single-byte encoding passed to every BaseFont.createFont call, so only characters of that
     * code page can be drawn.
     */
    private String encoding = "Cp1252";

    
    /**
     * True when the upper-cased category equals CATEGORIA_RETENCIONES; switches genera,
     * imprimeBody and the header and footer printers to the withholding variants.
     */
    private boolean retenciones = false;

    /**
     * Written by llenaComplementoRetencion with the final length of the impuesto column;
     * imprimeBody uses it as the total row count for withholding vouchers.
     */
    private int lineasImpuestos;
    
    /**
     * X positions of the exempt and taxed amount columns. imprimeTitulo sets them when it prints
     * the Percepciones title; imprimeNominaPercepciones and imprimeTotalesPercepcion read them, so
     * the title must be printed first.
     */
    private int xImpEx;
    private int xImpGr;

    
    // </editor-fold>

    public GeneraPDF() {
        // Font keys are registered once per instance, before any drawing method can call
        // getFuente.
        initFuentes();
    }

    /**
     * Fills the font-key table. The keys are lower-case because getFuente lower-cases its lookup
     * key.
     */
    private void initFuentes() {
        // Fuentes estandar
        fuentes = new HashMap<>();
        // Standard PDF fonts map to iText's built-in names, which need no font file.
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
        // Arial and Tahoma map to classpath resources bundled with the program, which
        // BaseFont.createFont loads by path.
        fuentes.put("arial", ARIAL);
        fuentes.put("arial_black", ARIAL_BLACK);
        fuentes.put("arial-bold", ARIAL_BOLD);
        fuentes.put("arial-bolditalica", ARIAL_BOLDITALICA);
        fuentes.put("arial-italica", ARIAL_ITALICA);
        fuentes.put("tahoma", TAHOMA);
        fuentes.put("tahoma-bold", TAHOMA_BOLD);
        
        // getFontPath later reads BIFontUtils.fontMap to resolve font names missing from this
        // table; the call happens once, while the instance is built.
        BIFontUtils.findAvailableFonts();
    }
    
    /**
     * Builds the lookup key from name and style: "Arial" with "Bold" gives "arial-bold" and
     * ARIAL_BOLD; with an empty style the key is just "arial". An unknown key returns null, which
     * callers then try as a file path and as a system font name.
     */
    private String getFuente(String fuente, String tipoFuente) {
        String key = fuente;
        // An empty style adds no suffix, so "Helvetica" with "" looks up "helvetica" and not
        // "helvetica-".
        if (!tipoFuente.isEmpty()) {
            key += "-" + tipoFuente;
        }
        
        return fuentes.get(key.toLowerCase());
    }

    /**
     * Public entry point. It resets per-run state from the arguments, loads the wrapper's lists
     * into this instance and renders the PDF synchronously. Errors while writing are logged, not
     * thrown.
     */
    public void generaPdf(String archivoXML, String archivoSalida, String marca, String categoriaComprobante, InformacionAdicionalInfWrapper informacionAdicional, String nombrePersonalizacion, String cadenaOriginal) {        
        this.archivoXML = archivoXML;

        // A run counts as a preview when the XML is the fixed preview test file or its name
        // contains "---1.xml"; previews get an overlay and skip CBB generation.
        if (this.archivoXML.equals("temp/fileTemp/xmlPrueba.xml") || this.archivoXML.contains("---1.xml")) {
            vistaPrevia = true;
        } else {
            vistaPrevia = false;
        }

        // Cleared on every call, so a customization found in an earlier run cannot leak into this
        // one.
        formatoFacturaArch = "";
        imagenFactura = "";
        
        // The layout and the background are checked separately, so a customization folder may
        // supply either one, both or neither.
        if (!nombrePersonalizacion.isEmpty()) {
            // For nombrePersonalizacion "Demo" this builds Personalizaciones/Demo/Demo.xml,
            // relative to the working directory.
            String pathXml = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + XML;    
            File xmlFile = new File(pathXml);
            if (xmlFile.exists()) {
                formatoFacturaArch = pathXml;
            }
            
            
            // The background PNG uses the same folder and base name as the layout, for example
            // Personalizaciones/Demo/Demo.png.
            String pathPng = DIRECTORIO_BASE + nombrePersonalizacion + "/" + nombrePersonalizacion + PNG;    
            File pngFile = new File(pathPng);
            if (pngFile.exists()) {
                imagenFactura = pathPng;
            }
        }
        
        log.info("Inicia Generacion de PDF");
        // Asignacion de variables
        this.archivoSalida = archivoSalida;
        // Upper-cased once here so later code can compare without regard to case.
        this.marca = marca.toUpperCase();
        
        this.informacionAdicional = informacionAdicional;
        this.cadenaOriginal = cadenaOriginal;
        // Upper-casing lets the caller pass "Factura" or "factura" and still match
        // CATEGORIA_FACTURA; accents are kept as given.
        this.categoriaComprobante = categoriaComprobante.toUpperCase();
        this.nombrePersonalizacion = nombrePersonalizacion;
        
        // The withholding flag is derived only from the category, not from the XML contents.
        retenciones = this.categoriaComprobante.equals(CATEGORIA_RETENCIONES);

        // Each collection is replaced with a fresh instance and filled only when the wrapper's
        // list is non-null, so a null list simply leaves it empty.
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

        // Custom breakdown rows; getDesglosePersonalizado also swaps the dollar sign for the euro
        // sign when the currency is EUR.
        listaDesglose = new ArrayList<>();
        if (informacionAdicional.getDesglose() != null) {
            getDesglosePersonalizado(informacionAdicional);
        }
        
        // Asignacion global del parametro
        this.informacionAdicional = informacionAdicional;
        
        // Payroll lists are copied element by element into new lists, so the blank rows appended
        // later do not alter the caller's lists.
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
        // Reset before rendering: memoCadenaOriginal is set again only if this run's footer meets
        // a CadenaOriginal memo, and regimenComprobante is refilled from this voucher.
        memoCadenaOriginal = null;
        regimenComprobante = "";        
        
                
        // Inicia generacion de documento
        genera();        
    }
    
    /**
     * Renders the background of a version and category into temp/Test.pdf and returns it as an
     * image for on-screen preview. With nullComprobante true an existing file is reused; otherwise
     * it is regenerated.
     */
    public ImageIcon getImagePDF(String marca, String versionSistema, String categoriaComprobante, boolean nullComprobante) {
        // Fixed output path shared by all calls, so concurrent previews would write the same file.
        File arch = new File("temp/Test.pdf");
        File temp = new File("temp");
        if (!temp.isDirectory()) {
            temp.mkdir();
        }
        // Arguments are upper-cased to match the upper-case version and category constants.
        marca = marca.toUpperCase();
        versionSistema = versionSistema.toUpperCase();
        categoriaComprobante = categoriaComprobante.toUpperCase();
        // Reutiliza el PDF existente solo cuando no hay comprobante
        if (!nullComprobante || !arch.exists()) {
            saveCleanPDF(marca, versionSistema, categoriaComprobante, temp, arch);
        }
        
        // Pdf2Image reads the same fixed path that saveCleanPDF has just written or that was
        // reused.
        return Pdf2Image.getImage("temp/Test.pdf");
    }
    
    /**
     * Always regenerates the preview file, because nullComprobante is false.
     */
    public ImageIcon getImagePDF(String marca, String versionSistema, String categoriaComprobante) {
        return getImagePDF(marca, versionSistema, categoriaComprobante, false);                    
    }

    /**
     * Writes a one-page letter PDF containing only the background. It also overwrites the
     * instance's version and categoriaComprobante, which affects any later drawing by this
     * instance.
     */
    private void saveCleanPDF(String marca, String versionSistema, String categoriaComprobante, File temp, File arch) {
        if (!temp.isDirectory()) {
            temp.mkdir();
        }
        // PageSize.LETTER is 612 by 792 points, the size to which cargaImagenFondoPDF scales the
        // background.
        Document documento = new Document(PageSize.LETTER);
        PdfWriter writer = null;
        try {
            version = versionSistema;
            this.categoriaComprobante = categoriaComprobante;
            // The old file is deleted first so the new PDF does not depend on what was there
            // before.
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
            log.error(ex);
        } catch (FileNotFoundException ex) {
            log.error(ex);
        }
    }
    
    /**
     * Reads the version from the XML text, loads the layout and the voucher, builds the number
     * format, then draws background, body and (when present) the original chain in one document.
     */
    private void genera() {
        this.version = getVersionComprobante();

        ArchivoXml formatoFactura = null;

        // A customization layout, when one was found, takes precedence over every built-in one.
        if (formatoFacturaArch.length() > 0) {
            formatoFactura = new ArchivoXml(formatoFacturaArch, version, this.retenciones);
            log.info("Formato personalizado");
        } else {
            log.info("Formato estandar");
            URL urlFormato = null;

            // The built-in layout is chosen by a chain of independent ifs; when several match, the
            // last one wins. For example, a version 3.0 withholding voucher gets
            // FORMATO_FACTURA_V30, because that check runs after the withholding check.
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urlFormato = this.getClass().getResource(FORMATO_RECIBO_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urlFormato = this.getClass().getResource(FORMATO_CARTA_PORTE_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urlFormato = this.getClass().getResource(FORMATO_NOTA_2010);
            }
            if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urlFormato = this.getClass().getResource(FORMATO_RECIBO_DONATARIA_2010);
            }            
            // Version 2.0 uses one layout for every category.
            if (version.equals(ESQUEMA_2_0)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA_V20);
            }
            
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
                urlFormato = this.getClass().getResource(FORMATO_RECIBO);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
                urlFormato = this.getClass().getResource(FORMATO_CARTA_PORTE);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA);
            }
            if (version.equals(ESQUEMA_3_2) && (categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || categoriaComprobante.equals(CATEGORIA_NOMINA))) {
                urlFormato = this.getClass().getResource(FORMATO_RECIBO_NOMINA);
            }
            // Withholding vouchers use their layout whatever their version, unless the version is
            // 3.0.
            if (categoriaComprobante.equals(CATEGORIA_RETENCIONES)) {
                urlFormato = this.getClass().getResource(FORMATO_RETENCIONES);
            }
            if (version.equals(ESQUEMA_3_0)) {
                urlFormato = this.getClass().getResource(FORMATO_FACTURA_V30);
            }            
            
            // If no version and category pair matched above, urlFormato is still null when it is
            // passed here.
            formatoFactura = new ArchivoXml(urlFormato, version);
            log.info("Lectura de formato correcta");
        }
		
        log.info("Inicia lectura de archivo xml");
        log.info(archivoXML + " " + version);
        // The voucher is parsed with the same withholding flag, so its readers use withholding
        // paths when retenciones is true.
        ArchivoXml factura = new ArchivoXml(archivoXML, version, this.retenciones);
		
        log.info("Finaliza lectura de archivo xml");
        
		
        Document documento = new Document(PageSize.LETTER);
        PdfWriter writer = null;
        PdfContentByte canvas = null;
                
        // Colocamos el formato decimal del archivo xml.
        log.info("Lectura del formato de impresion de cantidades");
        // The amount format comes from the voucher file itself, for example a pattern with a
        // dollar sign and two decimals.
        String formatoDecimalString = factura.getDecimalFormatString();
        
        // The euro swap applies only to ordinary vouchers; for withholdings the wrapper's currency
        // code is not read here.
        if (!retenciones) {
            if (informacionAdicional.getCodigoMoneda().equals("EUR")) {
                formatoDecimalString = formatoDecimalString.replace("$", "€");
            }
        }
        // Shared by every printer that formats amounts, so it must be built before the body is
        // drawn.
        formatoDecimal = new DecimalFormat(formatoDecimalString);
        log.info("Lectura correcta del formato de impresion de cantidades");
		
		
        try {
		// The writer is bound to the output file before the document is opened; iText then writes
		// pages as they are finished.
		writer = PdfWriter.getInstance(documento, new FileOutputStream(archivoSalida));
		documento.open();
		
		// Direct content is drawn over the page; all text and lines in this class go through it at
		// absolute coordinates.
		canvas = writer.getDirectContent();
		
                // The background is added first on page one; nuevaPagina repeats it for every
                // later page.
                cargaImagenFondo(documento);
                
                if (this.vistaPrevia) {
                    log.info("Generacion de documento para vista previa");
                    cargaVistaPrevia(documento);
                }
		
		log.info("Inicia la lectura de informacion");
		imprimeBody(factura, formatoFactura, canvas, documento);
		
                // Printed last because it may start an extra page, and memoCadenaOriginal is set
                // only by the footer printers called from imprimeBody.
                if (memoCadenaOriginal != null) {
                    imprimeCadenaOriginal(memoCadenaOriginal, canvas, documento, factura);
                }
		
        } catch (DocumentException ex) {
                log.error(ex);
        } catch (FileNotFoundException ex) {
                log.error(ex);
        } finally {
                // Closing in finally completes the PDF even when drawing failed part way.
                documento.close();
        }
    }


    /**
     * Draws one single-line field: the label and value joined, in the field's color and font,
     * shrunk to the field's width and then truncated if still too wide, aligned left, center or
     * right.
     */
    private void imprimeField(Field field, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();
        // The color is a six-digit hex string RRGGBB; "1F3A80" gives r=31, g=58, b=128.
        int r = Integer.valueOf(field.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(field.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(field.getColor().substring(4, 6), 16);

        try {
            if(field.getCampo().equals("003")){
                System.out.println();
            }
            // Font resolution: empty name gives Tahoma; otherwise the font table is tried, then
            // the name as a font file path, then the system font map via getFontPath, and Tahoma
            // when all fail.
            String fuente = TAHOMA;
            if (!field.getFuente().isEmpty()) {
                fuente = getFuente(field.getFuente(), field.getTipoFuente());
            }
            // A null here means the name was not in the font table, so the name is tried as a path
            // to a font file.
            if (fuente == null) {
                File font = new File(field.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        // getFontPath looks the name up in the system font map; a
                        // NullPointerException from it is treated like an empty result.
                        nombreFuente = getFontPath(field.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.isEmpty()) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                } else {
                    fuente = field.getFuente();
                }
            }
            // Estas etiquetas siempre se imprimen en negritas
            if (field.getLabel().equals("No. Certificado: ")
                    || field.getLabel().equals("No. Certificado SAT: ")
                    || field.getLabel().equals("Fecha de Timbrado: ")
                    || field.getLabel().equals("Registro Patronal: ")
                    || field.getLabel().equals("Sello Digital del CFDI: ")
                    || field.getLabel().equals("Sello del SAT: ")
                    || field.getLabel().contains("Cadena Original del complemento de certificaci")) {
                fuente = TAHOMA_BOLD;
            }
            // Created without embedding; the encoding is the instance's single-byte code page.
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            int alinea = 0;
            String texto = "";
            // A space is inserted only when both label and value are non-empty, so a label-only or
            // value-only field prints with no stray space.
            if (!field.getLabel().isEmpty() && !field.getCampo().isEmpty()) {
                texto = field.getLabel() + " " + field.getCampo();
            } else {
                texto = field.getLabel() + field.getCampo();
            }

            // Reduce el tamaño de la fuente si el texto no cabe en el ancho del campo
            float tamReal = field.getWidth();
            float tamActual = bf.getWidthPoint(texto, field.getSize());
            float fontSize = field.getSize();
            if (tamReal < tamActual) {
                // Proportional shrink: width 120, size 10 and text measuring 150 points give
                // fontSize 120/150*10 = 8, so the text then measures about 120 points.
                fontSize = (tamReal / tamActual) * field.getSize();
            }
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, fontSize);

            String linea = "";
            float tam = 0;
            char cr;
            String valor;
            int i = 0;
            // Copies characters until the measured width reaches the field width. Because the
            // width is measured after each character is added, the kept text can end one character
            // past the edge; tam holds the width of the kept text for alignment.
            while (field.getWidth() > tam && i < texto.length()) {
                if (i < texto.length()) {
                    cr = texto.charAt(i);
                    valor = String.valueOf(cr);
                    linea += valor;
                    tam = bf.getWidthPoint(linea, fontSize);
                    i++;
                }
            }

            // Alignment is done by moving the start x and drawing left-aligned: "C" adds half the
            // free width, "R" starts at the right edge minus the text width. Any other value stays
            // left-aligned.
            int centrox = field.getX();
            if (field.getAlineacion().equals("C")) {
                centrox = (int) (centrox + ((field.getWidth() - tam) / 2));
            }
            if (field.getAlineacion().equals("R")) {
                centrox = (int) (((centrox + field.getWidth()) - tam));
            }
            // alinea is 0, PdfContentByte.ALIGN_LEFT, and field.getY() is the text baseline.
            canvas.showTextAligned(alinea, linea, centrox, field.getY(), 0);
            
            // Debug outline: a rectangle from the baseline up by the font size and across the
            // field width.
            if (guia) {
                canvas.saveState();
                canvas.moveTo(field.getX(), field.getY());
                canvas.lineTo(field.getX() + (field.getWidth()), field.getY());
                canvas.lineTo(field.getX() + field.getWidth(), field.getY() + field.getSize());
                canvas.lineTo(field.getX(), field.getY() + field.getSize());
                canvas.lineTo(field.getX(), field.getY());
                canvas.stroke();
                canvas.restoreState();
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        // endText and restoreState sit outside the try, so the text object is closed even when
        // font creation fails.
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Word-wraps a memo's text into at most getRenglon lines of the memo's width, each one font
     * size below the last, with "|s|" tokens forcing a line break. Used for addresses and other
     * multi-value memos.
     */
    private void imprimeDireccion(Memo memo, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int renglon = 0;
        int inc = 0;
        int alinea = 0;
        // The row limit caps the output; words after the last allowed row are dropped without
        // notice.
        int totalRenglones = memo.getRenglon();
        String valor;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = TAHOMA;
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }
            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.isEmpty()) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                } else {
                    fuente = memo.getFuente();
                }
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            // The memo's own Y is raised by one font size and stays raised after return; the text
            // itself uses y, which was read before this change.
            memo.setY(memo.getY() + memo.getSize());
            // Line spacing equals the font size, so a size-8 memo steps down 8 points per line.
            int incRenglon = memo.getSize();
            // The outline spans from the raised top edge down getRenglon lines.
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }

            // An empty value draws nothing at all.
            if (!memo.getCampo().isEmpty()) {
                // Splitting on single spaces of the trimmed text; a run of spaces counts as one
                // separator.
                StringTokenizer token = new StringTokenizer(memo.getCampo().trim(), " ");
                String linea = "";
                int inc2 = 0;
                renglon = 0;
                // The loop checks hasMoreTokens first, so a campo made only of spaces draws nothing.
                while (token.hasMoreTokens()) {
                    valor = token.nextToken();
                    // Once the limit is reached, the loop still consumes the remaining tokens but
                    // draws none of them.
                    if (renglon < totalRenglones) {
                        // "|s|" fuerza un salto de renglón
                        if (valor.equals("|s|")) {
                            // A forced break flushes the current line even when it is empty, so
                            // two markers in a row leave a blank line and use up a row.
                            float tam = bf.getWidthPoint((linea), memo.getSize());
                            int centrox = memo.getX();
                            if (memo.getAlineacion().equals("C")) {
                                centrox = (int) (centrox + ((memo.getWidth() - tam) / 2));
                            }
                            if (memo.getAlineacion().equals("R")) {
                                centrox = (int) (((centrox + memo.getWidth()) - tam));
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, memo.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
                            inc2 = inc2 - incRenglon;
                            renglon++;
                            linea = "";
                            continue;
                        }
                        // Checks whether the next word still fits. Width 100: "Calle Norte " at 60
                        // plus "Numero" at 95 fits; adding "Interior" gives 140, so "Calle Norte
                        // Numero " is drawn and "Interior " starts the next line.
                        float tam = bf.getWidthPoint((linea + valor), memo.getSize());
                        // A single word wider than the memo is not split; it starts its own line
                        // and overflows the right edge.
                        if (tam > (memo.getWidth())) {
                            float tam2 = bf.getWidthPoint((linea), memo.getSize());
                            int centrox = memo.getX();
                            if (memo.getAlineacion().equals("C")) {
                                centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                            }
                            if (memo.getAlineacion().equals("R")) {
                                centrox = (int) (((centrox + memo.getWidth()) - tam2));
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, memo.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
                            inc2 = inc2 - incRenglon;
                            renglon++;
                            // The word that did not fit opens the next line, with a trailing space
                            // like every other word.
                            linea = valor + " ";
                        } else {
                            linea += (valor + " ");
                        }
                    }
                }
                // The last partial line is drawn only when a row is still free.
                if (renglon < totalRenglones) {
                    float tam = bf.getWidthPoint((linea), memo.getSize());
                    int centrox = memo.getX();
                    if (memo.getAlineacion().equals("C")) {
                        centrox = (int) (centrox + ((memo.getWidth() - tam) / 2));
                    }
                    if (memo.getAlineacion().equals("R")) {
                        centrox = (int) (((centrox + memo.getWidth()) - tam));
                    }
                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, memo.getSize());
                    canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
                }
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Wraps a string character by character (not by words) into the memo's box. It is used for the
     * purchase order text and for the subcontracting text.
     */
    private void imprimeOrdenDeCompra(Memo memo, PdfContentByte canvas, String ordenDeCompra) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        // The first line sits one font size below the memo's Y, which is the memo's top edge.
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int renglon = 0;
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        String fuente = TAHOMA;
        if (!memo.getFuente().isEmpty()) {
            fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
        }
        if (fuente == null) {
            File font = new File(memo.getFuente());
            if (!font.exists()) {
                String nombreFuente = "";
                try {
                    nombreFuente = getFontPath(memo.getFuente());
                    if (nombreFuente == null) {
                        nombreFuente = "";
                    }
                } catch (NullPointerException e) {
                    nombreFuente = "";
                }
                if (nombreFuente.isEmpty()) {
                    fuente = TAHOMA;
                } else {
                    fuente = nombreFuente;
                }
            } else {
                fuente = memo.getFuente();
            }
        }
        // Raises the memo's stored Y by one font size for the outline; the text keeps the y
        // computed above.
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            char cr;
            String valor;

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            String linea = "";
            renglon = 0;
            int contCaracteres = 0;
            // totalRenglones == -1 indica renglones ilimitados
            int totalRenglones = memo.getRenglon();
            // Each character is tried on the current line; words are split wherever the width runs
            // out.
            for (int i = 0; i < ordenDeCompra.length(); i++) {
                if (renglon < totalRenglones || totalRenglones == -1) {
                    cr = ordenDeCompra.charAt(i);
                    contCaracteres++;
                    valor = String.valueOf(cr);
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize());

                    // Width 50 with characters of 6 points: eight characters measure 48 and fit,
                    // the ninth would reach 54, so the eight are drawn and the ninth starts the
                    // next line.
                    if (tam > memo.getWidth()) {
                        int centroX = memo.getX();
                        // C and R alignment measure the line being drawn, as for the last line
                        // below.
                        float tam2 = bf.getWidthPoint(linea, memo.getSize());
                        if (memo.getAlineacion().equals("C")) {
                            centroX = (int) (centroX + ((memo.getWidth() - tam2) / 2));
                        }
                        if (memo.getAlineacion().equals("R")) {
                            centroX = (int) (((centroX + memo.getWidth()) - tam2));
                        }

                        canvas.showTextAligned(alinea, linea, centroX, y, 0);
                        // Each new line is one font size lower.
                        y = y - inc;
                        renglon++;
                        linea = valor;
                    } else {
                        linea += valor + "";
                    }
                }
            }
            // Draws the remaining characters when rows are left, or always when the memo has no
            // row limit.
            if (renglon < totalRenglones || totalRenglones == -1) {
                float tam2 = bf.getWidthPoint(linea, memo.getSize());
                int centrox = memo.getX();
                if (memo.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                }
                if (memo.getAlineacion().equals("R")) {
                    centrox = (int) (((centrox + memo.getWidth()) - tam2));
                }
                canvas.showTextAligned(alinea, linea, centrox, y, 0);
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Character-wraps the global invoice text in the same way as imprimeOrdenDeCompra, but draws
     * every line one font size higher, so the first line lands on the memo's own Y.
     */
    private void imprimeFacturaFiscalOrig(Memo memo, PdfContentByte canvas, String facturaFiscalOrig) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        // y starts one size below the memo's Y; the draw calls below add the size back.
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int renglon = 0;
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        String fuente = TAHOMA;
        if (!memo.getFuente().isEmpty()) {
            fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
        }
        if (fuente == null) {
            File font = new File(memo.getFuente());
            if (!font.exists()) {
                String nombreFuente = "";
                try {
                    nombreFuente = getFontPath(memo.getFuente());
                    if (nombreFuente == null) {
                        nombreFuente = "";
                    }
                } catch (NullPointerException e) {
                    nombreFuente = "";
                }
                if (nombreFuente.isEmpty()) {
                    fuente = TAHOMA;
                } else {
                    fuente = nombreFuente;
                }
            } else {
                fuente = memo.getFuente();
            }
        }
        // As in the other memo printers, the memo's stored Y is raised by one font size and stays
        // so.
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            char cr;
            String valor;

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            String linea = "";
            renglon = 0;
            int contCaracteres = 0;
            // totalRenglones == -1 indica renglones ilimitados
            int totalRenglones = memo.getRenglon();
            // Characters accumulate until the next one would overflow, as in imprimeOrdenDeCompra.
            for (int i = 0; i < facturaFiscalOrig.length(); i++) {
                if (renglon < totalRenglones || totalRenglones == -1) {
                    cr = facturaFiscalOrig.charAt(i);
                    contCaracteres++;
                    valor = String.valueOf(cr);
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize());

                    if (tam > memo.getWidth()) {
                        int centroX = memo.getX();
                        float tam2 = bf.getWidthPoint(linea, memo.getSize());
                        if (memo.getAlineacion().equals("C")) {
                            centroX = (int) (centroX + ((memo.getWidth() - tam2) / 2));
                        }
                        if (memo.getAlineacion().equals("R")) {
                            centroX = (int) (((centroX + memo.getWidth()) - tam2));
                        }

                        // Drawn at y plus one font size, so the first flushed line sits at the
                        // memo's original Y.
                        canvas.showTextAligned(alinea, linea, centroX, y + memo.getSize(), 0);
                        linea = valor;
                        y = y - inc;
                        renglon++;
                    } else {
                        linea += valor + "";
                    }
                }
            }
            if (renglon < totalRenglones || totalRenglones == -1) {
                float tam2 = bf.getWidthPoint(linea, memo.getSize());
                int centrox = memo.getX();
                if (memo.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                }
                if (memo.getAlineacion().equals("R")) {
                    centrox = (int) (((centrox + memo.getWidth()) - tam2));
                }
                // The final line uses the same one-size offset as the flushed lines.
                canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Imprime el desglose personalizado: cada elemento con su valor alineado a la derecha
     *
     * @param memo
     * @param memoCantidad
     * @param canvas
     */
    private void imprimeDesglosePersonalizado(Memo memo, Memo memoCantidad, PdfContentByte canvas) {
        // Precondition: both memos must exist in the layout's lastPage section; imprimeFooter
        // passes whatever it found, possibly null.
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        String fuente = TAHOMA;
        if (!memo.getFuente().isEmpty()) {
            fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
        }
        if (fuente == null) {
            File font = new File(memo.getFuente());
            if (!font.exists()) {
                String nombreFuente = "";
                try {
                    nombreFuente = getFontPath(memo.getFuente());
                    if (nombreFuente == null) {
                        nombreFuente = "";
                    }
                } catch (NullPointerException e) {
                    nombreFuente = "";
                }
                if (nombreFuente.isEmpty()) {
                    fuente = TAHOMA;
                } else {
                    fuente = nombreFuente;
                }
            } else {
                fuente = memo.getFuente();
            }
        }
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            // The font comes from the label memo and is used for both the labels and the values.
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            ElementoDesglose elementoDesglose;
            // Labels start at the label memo's x; values are placed from the value memo's x.
            int centroX = memo.getX();
            int centroXCantidad = 0;

            // One row per custom element, each one font size below the last; the row limit of the
            // memo is not applied.
            for (int i = 0; i < listaDesglose.size(); i++) {
                elementoDesglose = listaDesglose.get(i);
                canvas.showTextAligned(alinea, elementoDesglose.getElemento(), centroX, y, 0);
                // Right-alignment offset: value memo x 400, label memo width 100 and a value 40
                // points wide give x 460, so the value ends at 500. The width comes from the label
                // memo, not the value memo.
                centroXCantidad = memoCantidad.getX() + getAlineaDerecha(elementoDesglose.getValor(), bf, memoCantidad.getSize(), memo.getWidth());
                canvas.showTextAligned(alinea, elementoDesglose.getValor(), centroXCantidad, y, 0);
                y = y - inc;
            }
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


	/**
	 * Prints the default totals breakdown: amount, optional discount, subtotal and then, unless
	 * the receiver is the general public or ventaDia is true, IEPS lines with their subtotal,
	 * federal and local transfers, and federal and local withholdings.
	 */
	private void imprimeDesglose(Memo memoImporte, Memo memoValor, com.itextpdf.text.pdf.PdfContentByte canvas, DesgloseDefaultBean desglose, String rfcReceptor, boolean ventaDia) {
		canvas.saveState();
		canvas.beginText();
		System.out.println(memoImporte.getCampo());
		System.out.println(memoValor.getCampo());
		int x = memoImporte.getX();
		// Rows start one font size below the label memo's Y and step down by the font size.
		int y = memoImporte.getY() - memoImporte.getSize();
		int inc = memoImporte.getSize();
		int alinea = PdfContentByte.ALIGN_LEFT;
		int r = Integer.valueOf(memoImporte.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memoImporte.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memoImporte.getColor().substring(4, 6), 16);
		String fuente = TAHOMA;
		if (!memoImporte.getFuente().isEmpty()) {
			fuente = getFuente(memoImporte.getFuente(), memoImporte.getTipoFuente());
		}
		if (fuente == null) {
			File font = new File(memoImporte.getFuente());
			if (!font.exists()) {
				String nombreFuente = "";
				try {
					nombreFuente = getFontPath(memoImporte.getFuente());
					if (nombreFuente == null) {
						nombreFuente = "";
					}
				} catch (NullPointerException e) {
					nombreFuente = "";
				}
				if (nombreFuente.equals("")) {
					fuente = TAHOMA;
				} else {
					fuente = nombreFuente;
				}
			} else {
				fuente = memoImporte.getFuente();
			}
		}
		// The label memo's stored Y is raised by one font size for the outline and keeps that
		// value.
		memoImporte.setY(memoImporte.getY() + memoImporte.getSize());
		int incRenglon = memoImporte.getSize();
		try {
			if (guia == true) {
				canvas.saveState();
				canvas.moveTo(memoImporte.getX(), memoImporte.getY());
				canvas.lineTo(memoImporte.getX() + memoImporte.getWidth(), memoImporte.getY());
				canvas.lineTo(memoImporte.getX() + memoImporte.getWidth(), memoImporte.getY() - (incRenglon * memoImporte.getRenglon()));
				canvas.lineTo(memoImporte.getX(), memoImporte.getY() - (incRenglon * memoImporte.getRenglon()));
				canvas.lineTo(memoImporte.getX(), memoImporte.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memoImporte.getSize());
			int centroX = memoImporte.getX();
			int centroXCantidad = 0;
			// Amount row: label at the label memo's x, value right-aligned against the label
			// memo's width from the value memo's x.
			canvas.showTextAligned(alinea, desglose.getImporte().getElemento(), centroX, y, 0);
			centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getImporte().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
			canvas.showTextAligned(alinea, desglose.getImporte().getValor(), centroXCantidad, y, 0);
			y = y - inc;
			// The discount row appears only when the breakdown bean carries a discount element.
			if (desglose.getDescuento() != null) {
				canvas.showTextAligned(alinea, desglose.getDescuento().getElemento(), centroX, y, 0);
				centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getDescuento().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
				canvas.showTextAligned(alinea, desglose.getDescuento().getValor(), centroXCantidad, y, 0);
				y = y - inc;
			}
			canvas.showTextAligned(alinea, desglose.getSubtotal().getElemento(), centroX, y, 0);
			centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getSubtotal().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
			canvas.showTextAligned(alinea, desglose.getSubtotal().getValor(), centroXCantidad, y, 0);
			y = y - inc;
			// An extra "IVA Exento" row with "---" is appended to the bean's federal transfer list
			// before printing, so the bean is changed and a second call with the same bean would
			// add it again.
			ElementoDesglose objeto = new ElementoDesglose();
			objeto.setElemento("IVA Exento");
			objeto.setValor("---");
			desglose.getTrasladoFederal().add(objeto);
			if (rfcReceptor.equals("XAXX010101000") || ventaDia == true) {
				// no imprime impuestos cuando la factura es a publico en general o venta del dia
			} else {
				// IEPS rows are followed by their own subtotal row, printed only when at least one
				// IEPS row exists.
				if (desglose.getIeps().size() > 0) {
					for (int i = 0; i < desglose.getIeps().size(); i++) {
						canvas.showTextAligned(alinea, desglose.getIeps().get(i).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getIeps().get(i).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, desglose.getIeps().get(i).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getElemento(), centroX, y, 0);
					centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getSubtotalIeps().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getValor(), centroXCantidad, y, 0);
					y = y - inc;
				}
				// Each tax group is printed in list order, one row per element, all sharing the
				// same running y.
				if (desglose.getTrasladoFederal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoFederal().size(); i++) {
						canvas.showTextAligned(alinea, desglose.getTrasladoFederal().get(i).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getTrasladoFederal().get(i).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, desglose.getTrasladoFederal().get(i).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getTrasladoLocal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoLocal().size(); i++) {
						canvas.showTextAligned(alinea, desglose.getTrasladoLocal().get(i).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getTrasladoLocal().get(i).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, desglose.getTrasladoLocal().get(i).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getRetencionFederal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionFederal().size(); i++) {
						canvas.showTextAligned(alinea, desglose.getRetencionFederal().get(i).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getRetencionFederal().get(i).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, desglose.getRetencionFederal().get(i).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getRetencionLocal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionLocal().size(); i++) {
						canvas.showTextAligned(alinea, desglose.getRetencionLocal().get(i).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getRetencionLocal().get(i).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, desglose.getRetencionLocal().get(i).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}


	/**
	 * Returns the x offset that makes the text end exactly at width. Width 120 and text 35.6
	 * points wide give (int) 84.4 = 84; a text wider than width gives a negative offset.
	 */
	private int getAlineaDerecha(String texto, BaseFont bf, int size, int width) {
		int centrox = 0;
		float tam2 = bf.getWidthPoint(texto, size);
		centrox = (int) (width - tam2);
		return centrox;
	}


	/**
	 * Character-wraps a memo's text into its box. While the first line is filling it lowers the
	 * font size one point at a time until the estimated line count fits the memo's row limit, then
	 * draws line by line.
	 */
	private void imprimeMemo(Memo memo, com.itextpdf.text.pdf.PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = PdfContentByte.ALIGN_LEFT;
		// -1 means no row limit while wrapping.
		int totalRenglones = memo.getRenglon();
		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = TAHOMA;
			if (!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.equals("")) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			// The memo's stored Y is raised by one size and keeps the new value; text lines use
			// the y read earlier.
			memo.setY(memo.getY() + memo.getSize());
			int incRenglon = memo.getSize();
			if (guia == true) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contCaracteres = 0;
			// fontSize can drop below the memo size; it is the size used for measuring and drawing
			// the wrapped lines.
			int fontSize = memo.getSize();
			for (int i = 0; i < memo.getCampo().length(); i++) {
				if (renglones < totalRenglones || totalRenglones == -1) {
					char cr = memo.getCampo().charAt(i);
					contCaracteres++;
					String valor = String.valueOf(cr);
					// Measures the line with the candidate character at the current, possibly
					// reduced, font size.
					float tam = bf.getWidthPoint(linea + valor, fontSize);
					if (tam > memo.getWidth()) {
						// After the first line has been drawn, reng equals the row limit, so later
						// overflows always flush and never shrink the font further.
						float reng = memo.getRenglon();
						if (renglones == 0) {
							// Estimates the rows needed from the first overflow point: 300
							// characters overflowing at index 60 give 300/60 = 5 rows.
							reng = (float) memo.getCampo().length() / i;
						}
						// si el texto no cabe en los renglones disponibles se reduce la fuente
						if (reng > memo.getRenglon()) {
							// With 5 estimated rows but a limit of 3, the font drops from 10 to 9
							// and the character is kept on the line; the next overflow
							// re-estimates with the larger index, so shrinking repeats until the
							// estimate fits.
							fontSize--;
							canvas.setFontAndSize(bf, fontSize);
							linea = linea + valor + "";
						} else {
							float tam2 = bf.getWidthPoint(linea, fontSize);
							int centrox = memo.getX();
							if (memo.getAlineacion().equals("C")) {
								centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
							}
							if (memo.getAlineacion().equals("R")) {
								centrox = (int) (centrox + memo.getWidth() - tam2);
							}
							// Flushed lines step down by the memo's original size, even when the
							// font was reduced.
							canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
							inc2 = inc2 - incRenglon;
							// The character that overflowed opens the next line.
							linea = valor;
							renglones++;
							contCaracteres = 0;
						}
					} else {
						linea = linea + valor + "";
					}
				}
			}
			// The remaining characters form the last line; its alignment width is measured at the
			// memo's original size.
			if (renglones < totalRenglones) {
				float tam2 = bf.getWidthPoint(linea, memo.getSize());
				int centrox = memo.getX();
				if (memo.getAlineacion().equals("C")) {
					centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
				}
				if (memo.getAlineacion().equals("R")) {
					centrox = (int) (centrox + memo.getWidth() - tam2);
				}
				canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}


	/**
	 * Prints the original chain inside its memo when the wrapped text fits the memo's rows;
	 * otherwise it adds a new page with a title bar, the voucher's RFCs, series, folio and date,
	 * and the whole chain.
	 */
	private void imprimeCadenaOriginal(Memo memo, com.itextpdf.text.pdf.PdfContentByte canvas, Document documento, ArchivoXml factura) {
		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = PdfContentByte.ALIGN_LEFT;
		int totalRenglones = memo.getRenglon();
		// Alignment here is done by iText: "C" anchors at the memo's horizontal center, "R" at its
		// right edge.
		if (memo.getAlineacion().equals("C")) {
			alinea = PdfContentByte.ALIGN_CENTER;
			x = x + memo.getWidth() / 2;
		}
		if (memo.getAlineacion().equals("R")) {
			alinea = PdfContentByte.ALIGN_RIGHT;
			x = x + memo.getWidth();
		}
		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = TAHOMA;
			if (!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.equals("")) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contRenglones = 0;
			// cuenta los renglones que ocupa la cadena original
			for (int i = 0; i < memo.getCampo().length(); i++) {
				char cr = memo.getCampo().charAt(i);
				String valor = String.valueOf(cr);
				float tam = bf.getWidthPoint(linea + valor, memo.getSize());
				if (tam > memo.getWidth()) {
					contRenglones++;
					renglones++;
					linea = valor;
				} else {
					linea = linea + valor + "";
				}
			}
			// A non-empty remainder counts as one more line.
			if (linea.length() > 0) {
				contRenglones++;
			}
			linea = "";
			// Fits when the counted lines do not exceed the memo's row limit.
			if (contRenglones <= totalRenglones) {
				canvas.saveState();
				canvas.beginText();
				// The label sits one font size above the memo's Y; chain lines start at Y itself.
				canvas.showTextAligned(alinea, "Cadena Original: ", x, y + memo.getSize(), 0);
				renglones = 0;
				for (int i = 0; i < memo.getCampo().length(); i++) {
					if (renglones < totalRenglones || totalRenglones == -1) {
						char cr = memo.getCampo().charAt(i);
						String valor = String.valueOf(cr);
						float tam = bf.getWidthPoint(linea + valor, memo.getSize());
						if (tam > memo.getWidth()) {
							canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
							// Lines here are spaced a fixed 8 points apart, whatever the font
							// size.
							inc2 = inc2 - 8;
							linea = valor;
							renglones++;
						} else {
							linea = linea + valor + "";
						}
					}
				}
				canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
				canvas.endText();
				canvas.restoreState();
			} else {
				// no cabe en el espacio asignado: se imprime en una hoja aparte
				documento.newPage();
				// Title bar 590 by 20 points at (10, 730), filled black at 60% opacity by
				// drawRectangle.
				drawRectangle(canvas, 10, 730, 590, 20, BaseColor.BLACK, 0);
				canvas.saveState();
				canvas.beginText();
				BaseFont bf2 = BaseFont.createFont(TAHOMA, encoding, BaseFont.NOT_EMBEDDED);
				canvas.setRGBColorFill(255, 255, 255);
				canvas.setFontAndSize(bf2, 12);
				// White 12-point title centered at x 306, the middle of the 612-point letter
				// width.
				canvas.showTextAligned(PdfContentByte.ALIGN_CENTER, "Cadena Original", 306, 730 + 5, 0);
				// These lookups pass no namespace prefix, and the values are printed as found.
				String emisor = factura.valorAtributo("Emisor|rfc", "");
				String receptor = factura.valorAtributo("Receptor|rfc", "");

				String serie = factura.valorAtributo("Comprobante|serie", "");
				String folio = factura.valorAtributo("Comprobante|folio", "");
				String fecha = factura.valorAtributo("Comprobante|fecha", "");
				canvas.setRGBColorFill(0, 0, 0);
				canvas.setFontAndSize(bf2, 8);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "RFC Emisor: " + emisor, 13, 718, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Serie y Folio: " + serie + "-" + folio, 13, 707, 0);
				// The 'T' between date and time in the XML date is replaced by a space, so a value
				// such as 2020-01-05T10:00:00 prints as 2020-01-05 10:00:00.
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Fecha de Emisión del CFD: " + fecha.replace("T", " "), 13, 696, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "RFC Receptor: " + receptor, 13, 685, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Esta hoja muestra la cadena original que pertenece a la factura con la información correspondiente a la parte superior.", 13, 737 + 18, 0);
				bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
				canvas.setRGBColorFill(r, g, b);
				canvas.setFontAndSize(bf, memo.getSize());
				// The chain starts at y 675, below the identification lines, and uses the memo's
				// font, color, width and alignment x.
				y = 700 - 25;
				renglones = 0;
				// Wraps the full chain field, not the memo text, with no row limit and 8-point
				// spacing.
				for (int i = 0; i < cadenaOriginal.length(); i++) {
					char cr = cadenaOriginal.charAt(i);
					String valor = String.valueOf(cr);
					float tam = bf.getWidthPoint(linea + valor, memo.getSize());
					if (tam > memo.getWidth()) {
						canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
						inc2 = inc2 - 8;
						linea = valor;
						renglones++;
					} else {
						linea = linea + valor + "";
					}
				}
				canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
				canvas.endText();
				canvas.restoreState();
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
	}

	
	/**
	 * Draws a prepared list of lines in a memo's box, one every 8 points down from the memo's Y,
	 * each aligned by moving its start x.
	 */
	private void imprimeConcepto(Memo memo, PdfContentByte canvas, List<String> descripcion) {
		canvas.saveState();
		canvas.beginText();

		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = Element.ALIGN_LEFT;

		int r =Integer.valueOf(memo.getColor().substring(0,2),16);
		int g =Integer.valueOf(memo.getColor().substring(2,4),16);
		int b =Integer.valueOf(memo.getColor().substring(4,6),16);
		try {
			String fuente = TAHOMA;
			if(!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memo.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memo.getSize());
			for (int i=0;i<descripcion.size(); i++) {
				int centrox = memo.getX();
				float tam = bf.getWidthPoint(descripcion.get(i), memo.getSize());
				if(memo.getAlineacion().equals("C")) {
					centrox += (memo.getWidth() - tam) / 2;
				}
				if(memo.getAlineacion().equals("R")) {
					centrox += (memo.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, descripcion.get(i), centrox, y + inc, 0);
				inc -= 8;
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}


	/**
	 * Draws one overtime row at row cont below yInit: type name, days, hours and paid amount at
	 * fixed offsets from the memo's x. Returns the vertical offset one row below it.
	 */
	private int imprimeNominaHR(Memo memoNomina, PdfContentByte canvas, int cont, int i, int yInit){
		// Obtenemos los decimales 
		int decimales = informacionAdicional.getDecimales();
		
		// Creamos los formatos
		String formato1 = "###,###,##0.00";
		String formato2 = "###,###,##0.00";
		String formato3 = "###,###,##0.000";
		String formato4 = "###,###,##0.0000";
		String formato5 = "###,###,##0.00000";
		String formato6 = "###,###,##0.000000";
		String formato = "";
		
		// Decimal places from the wrapper pick the pattern; 1 and 2 both give two decimals.
		if(decimales == 1)
			formato = formato1;
		if(decimales == 2)
			formato = formato2;
		if(decimales == 3)
			formato = formato3;
		if(decimales == 4)
			formato = formato4;
		if(decimales == 5)
			formato = formato5;
		if(decimales == 6)
			formato = formato6;

		DecimalFormat formatoMoneda = new DecimalFormat(formato);	

		HorasExtrasBean horaExtraBean = listaHorasExtras.get(i);

		int x = memoNomina.getX();
		int y = yInit;
		// Each row is 10 points; row cont lies cont*10 points below yInit.
		int inc = cont * 10 * -1;
		int alinea = Element.ALIGN_LEFT;

		int r =Integer.valueOf(memoNomina.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNomina.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNomina.getColor().substring(4,6),16);

		try{
			String fuente = TAHOMA;
			if(!memoNomina.getFuente().isEmpty()) {
				fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNomina.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNomina.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNomina.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			// Drawn one point smaller than the memo size; widths below are still measured at the
			// memo size.
			canvas.setFontAndSize(bf, memoNomina.getSize()-1);
			int centrox = memoNomina.getX();
			// An entry with an empty type prints nothing visible.
			if(!horaExtraBean.getTipoHoras().isEmpty()) {
				float tam = bf.getWidthPoint(horaExtraBean.getTipoHoras(), memoNomina.getSize());
				if(memoNomina.getAlineacion().equals("C")) {
					centrox += (memoNomina.getWidth() - tam) / 2;
				}
				if(memoNomina.getAlineacion().equals("R")) {
					centrox += (memoNomina.getWidth() - tam);
				}
				// The type code is translated through NominaConstantes.TIPOS_HORAS.
				canvas.showTextAligned(alinea, NominaConstantes.TIPOS_HORAS.get(horaExtraBean.getTipoHoras()), centrox, y + inc, 0);
				

				// Fixed columns: days at x+30, hours at x+64, amount from x+75.
				centrox = memoNomina.getX() +30;
				tam = bf.getWidthPoint(horaExtraBean.getDias(), memoNomina.getSize());
				canvas.showTextAligned(alinea, "Días: "+horaExtraBean.getDias(), centrox, y + inc, 0);

				centrox = memoNomina.getX() + (30+34);
				tam = bf.getWidthPoint(horaExtraBean.getHorasExtra(), memoNomina.getSize());
				canvas.showTextAligned(alinea, "Horas extras: "+horaExtraBean.getHorasExtra(), centrox, y + inc, 0);

				centrox = memoNomina.getX() + 75;
				tam = bf.getWidthPoint( formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())), memoNomina.getSize());
				// Right-aligns the amount: with amount width 40 the start is x+75+80-40 = x+115,
				// so the number ends near x+155.
				centrox += 80 - tam;
				canvas.showTextAligned(alinea, " $ "+formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())), centrox, y + inc, 0);
			} else {
				canvas.showTextAligned(alinea, "", centrox, y + inc, 0);
			}

			inc -= 10;


		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}

		return inc;
	}

	
	/**
	 * Prints the perception totals below the perception rows, then optional pension and severance
	 * blocks and the total salaries, severance and pension lines. Returns the offset reached.
	 */
	private int imprimeTotalesPercepcion(Memo memoNomina, PdfContentByte canvas, int count, ArchivoXml factura) {

		canvas.saveState();
		canvas.beginText();
		int x = memoNomina.getX();
		int alinea = Element.ALIGN_LEFT;

		//Solo 2 decimales
		String formato2 = "###,###,##0.00";
		String formato = "";

		formato = formato2;

		DecimalFormat formatoMoneda = new DecimalFormat(formato);	

		// count is a distance in points; percepciones passes cont2*10.
		int y = memoNomina.getY() - count;
		int inc = -10;
		int r =Integer.valueOf(memoNomina.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNomina.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNomina.getColor().substring(4,6),16);
		try{
			String fuente = TAHOMA;
			if(!memoNomina.getFuente().isEmpty()) {
				fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNomina.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNomina.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNomina.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memoNomina.getSize());

			// Totals are read from the payroll complement with the nomina12: prefix.
			String total = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalSueldos", "nomina12:");
			String totalSep = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalSeparacionIndemnizacion", "nomina12:");
			String totalJub = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalJubilacionPensionRetiro", "nomina12:");

			String totalGrav = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalGravado", "nomina12:");
			String totalExc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|TotalExento", "nomina12:");

			// Each non-empty total becomes "$ " plus a two-decimal grouped number, for example "$
			// 12,345.60".
			if(!totalSep.isEmpty())
				totalSep = "$ "+formatoMoneda.format(Double.parseDouble(totalSep));

			if(!totalJub.isEmpty())
				totalJub = "$ "+formatoMoneda.format(Double.parseDouble(totalJub));

			if(!total.isEmpty())
				total = "$ "+formatoMoneda.format(Double.parseDouble(total));

			if(!totalGrav.isEmpty())
				totalGrav = "$ "+formatoMoneda.format(Double.parseDouble(totalGrav));

			if(!totalExc.isEmpty())
				totalExc = "$ "+formatoMoneda.format(Double.parseDouble(totalExc));

			// Exempt and taxed totals go five points above y, under the column positions that
			// imprimeTitulo stored in xImpEx and xImpGr.
			canvas.showTextAligned(alinea, totalExc, xImpEx, y+5, 0);

			canvas.showTextAligned(Element.ALIGN_RIGHT, totalGrav, xImpGr+25, y+5, 0);

			String ingAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|JubilacionPensionRetiro|IngresoAcumulable", "nomina12:");
			String ingNoAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|JubilacionPensionRetiro|IngresoNoAcumulable", "nomina12:");
			// The pension block is printed only when both accumulable and non-accumulable incomes
			// are present.
			if (ingAc==null || ingNoAc==null || ingAc.isEmpty() || ingNoAc.isEmpty()) {
				
			} else {
				ingAc = "$ "+formatoMoneda.format(Double.parseDouble(ingAc));
				ingNoAc = "$ "+formatoMoneda.format(Double.parseDouble(ingNoAc));

				canvas.showTextAligned(alinea, "Jubilación ", memoNomina.getX(), y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Ingreso acumulable "+ingAc, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Ingreso no acumulable "+ingNoAc, memoNomina.getX()+140, y+inc, 0);
				inc -= 10;
			} 

			String totalPagado = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|TotalPagado", "nomina12:");
			String anios = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|NumA\u00c3\u00b1osServicio", "nomina12:");
			String ultimo = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|UltimoSueldoMensOrd", "nomina12:");
			ingAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|IngresoAcumulable", "nomina12:");
			ingNoAc = factura.valorAtributo("Comprobante|Complemento|Nomina|Percepciones|SeparacionIndemnizacion|IngresoNoAcumulable", "nomina12:");
			// The severance block needs total paid and years non-empty and the last salary
			// non-null; its accumulable and non-accumulable incomes must then be numeric.
			if (totalPagado==null || anios==null || totalPagado.isEmpty() || anios.isEmpty() || ultimo==null) {
			} else {
				totalPagado = "$ "+formatoMoneda.format(Double.parseDouble(totalPagado));
				ultimo = "$ "+formatoMoneda.format(Double.parseDouble(ultimo));
				ingAc = "$ "+formatoMoneda.format(Double.parseDouble(ingAc));
				ingNoAc = "$ "+formatoMoneda.format(Double.parseDouble(ingNoAc));

				canvas.showTextAligned(alinea, "Separación ", memoNomina.getX(), y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Total pagado "+totalPagado, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Años de servicio: "+anios, memoNomina.getX()+97, y+inc, 0);
				canvas.showTextAligned(alinea, "\tÚlt sueldo mensual: "+ultimo, memoNomina.getX()+165, y+inc, 0);
				inc -= 10;

				canvas.showTextAligned(alinea, "Ingreso acumulable "+ingAc, memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(alinea, "Ingreso no acumulable "+ingNoAc, memoNomina.getX()+140, y+inc, 0);
				inc -= 10;
			} 

			// Each total line has its label at the memo's x and its amount right-aligned to x+88,
			// and moves the offset down 10 points.
			if(!total.isEmpty()) {
				canvas.showTextAligned(alinea, "Total sueldos: ", memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(Element.ALIGN_RIGHT, total, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}

			if(!totalSep.isEmpty()) {
				canvas.showTextAligned(alinea, "Total separación: ", memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(Element.ALIGN_RIGHT, totalSep, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}
			
			if(!totalJub.isEmpty()) {
				canvas.showTextAligned(alinea, "Total jubilación: ", memoNomina.getX(), y+inc, 0);
				canvas.showTextAligned(Element.ALIGN_RIGHT, totalJub, memoNomina.getX()+88, y+inc, 0);
				inc -= 10;
			}

		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}

		canvas.endText();
		canvas.restoreState();
		return inc;
	}


	/**
	 * Draws one disability row of the deductions memo at row cont: type name, days and discount.
	 * Positions depend on tamMemo, the memo width minus 268.
	 */
	private void imprimeNominaIncapacidades(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones){
		canvas.saveState();
		canvas.beginText();

		// Obtenemos los decimales 
		int decimales = informacionAdicional.getDecimales();
		// Creamos los formatos
		String formato2 = "###,###,##0.00";
		String formato = "";
		formato = formato2;
		DecimalFormat formatoMoneda = new DecimalFormat(formato);

		int alinea = Element.ALIGN_LEFT;
		// With a memo width of 300, tamMemo is 32, which moves the days and discount texts 32
		// points right of their base offsets.
		int tamMemo = memoNominaDeducciones.getWidth() - 268;
		int r =Integer.valueOf(memoNominaDeducciones.getColor().substring(0,2),16);
		int g =Integer.valueOf(memoNominaDeducciones.getColor().substring(2,4),16);
		int b =Integer.valueOf(memoNominaDeducciones.getColor().substring(4,6),16);

		int xd = memoNominaDeducciones.getX();
		int yd = memoNominaDeducciones.getY();
		// Row cont sits cont*10 points below the memo's Y.
		int incd = cont * 10 * -1;
		try{
			String fuente = TAHOMA;
			if(!memoNominaDeducciones.getFuente().isEmpty()) {
				fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
			}
			if(fuente == null) {
				File font = new File(memoNominaDeducciones.getFuente());
				if(!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
						if(nombreFuente == null) {
							nombreFuente = "";
						}
					} catch(NullPointerException e) {
						nombreFuente = "";
					}
					if(nombreFuente.isEmpty()) {
						fuente = TAHOMA;
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memoNominaDeducciones.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r,g,b);
			canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
			IncapacidadesBean incapacidadBean = listaIncapacidades.get(i);
			int centroxd = memoNominaDeducciones.getX();
			if(!incapacidadBean.getTipoIncapacidad().isEmpty()) {
				// The type code is translated through NominaConstantes.TIPOS_INCAPACIDAD before
				// measuring and drawing.
				String tipoIncapacidad = NominaConstantes.TIPOS_INCAPACIDAD.get(incapacidadBean.getTipoIncapacidad());
				float tam = bf.getWidthPoint(tipoIncapacidad, memoNominaDeducciones.getSize());
				if(memoNominaDeducciones.getAlineacion().equals("C")) {
					centroxd += (memoNominaDeducciones.getWidth() - tam) / 2;
				}
				if(memoNominaDeducciones.getAlineacion().equals("R")) {
					centroxd += (memoNominaDeducciones.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, tipoIncapacidad, centroxd, yd + incd, 0);
				

				centroxd = memoNominaDeducciones.getX() + 92;
				tam = bf.getWidthPoint(incapacidadBean.getDiasIncapacidad(), memoNominaDeducciones.getSize());
				// Days text at x+92 plus tamMemo minus 5.
				canvas.showTextAligned(alinea, "Días de Incapacidad: "+incapacidadBean.getDiasIncapacidad(), centroxd + (tamMemo - 5), yd + incd, 0);

					centroxd = memoNominaDeducciones.getX() + (92+63); //155
					tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())), memoNominaDeducciones.getSize());
					// The discount start moves left by the amount's width so the number ends near
					// x+155+75+tamMemo, plus the width of the "Descuento: $ " prefix.
					centroxd += 75 - tam;
					canvas.showTextAligned(alinea, "Descuento: $ "+formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())), centroxd + tamMemo, yd + incd, 0);
			} else {
				canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0);
			}
			incd -= 10;
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}


    /**
     * Draws one perception row: taxed and exempt amounts, type, key and a word-wrapped concept,
     * then any overtime entries of the perception. Returns how many extra rows the wrap and
     * overtime used.
     */
    private int imprimeNominaPercepciones(Memo memoNomina, PdfContentByte canvas, int cont, int i, ArchivoXml factura) {
        int addReng = 0;
        canvas.saveState();
        canvas.beginText();

        informacionAdicional.getDecimales();
        int WIDTH_COL = 5;
        String formato = "###,###,##0.00";
        DecimalFormat formatoMoneda = new DecimalFormat(formato);

        PercepcionesBean percepcionBean = listaPercepciones.get(i);
        int x = memoNomina.getX();
        int y = memoNomina.getY();
        // Row cont lies cont*10 points below the memo's Y; y itself moves down when the concept
        // wraps.
        int inc = (cont * 10) * -1;
        // Words of the concept are shrunk until each fits within tamMemo - 30, that is the memo
        // width minus 105.
        int tamMemo = memoNomina.getWidth() - 75;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memoNomina.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memoNomina.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memoNomina.getColor().substring(4, 6), 16);

        BaseFont bf = null;
        try {
            String fuente = TAHOMA;
            if (!memoNomina.getFuente().isEmpty()) {
                fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memoNomina.getFuente());
                if (font.exists()) {
                    fuente = memoNomina.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNomina.getFuente());
                        if (nombreFuente == null)
                            nombreFuente = "";
                    } catch (NullPointerException ex) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNomina.getSize());

            int centrox = x;
            float tam = 0;
            int sizeTam = 0;
            int xImpGrav = x + (memoNomina.getWidth() - WIDTH_COL);
            if (!percepcionBean.getImporteGravado().isEmpty()) {
                Double importe = Double.parseDouble(percepcionBean.getImporteGravado());
                // A zero amount prints nothing, leaving its column blank.
                if (importe != 0.0) {
                    tam = bf.getWidthPoint(formatoMoneda.format(importe), memoNomina.getSize());
                    xImpGrav -= (int) tam;
                    // Right-aligned at xImpGr+25, the column set by imprimeTitulo.
                    canvas.showTextAligned(PdfContentByte.ALIGN_RIGHT, "$ " + formatoMoneda.format(importe), xImpGr + 25, y + inc, 0);
                }
            }

            centrox = x;
            // An empty type marks the blank padding entry and prints no text in this row.
            if (!percepcionBean.getTipo().isEmpty()) {
                centrox = (x + memoNomina.getWidth()) - 80;
                if (!percepcionBean.getImporteExento().isEmpty()) {
                    Double importe = Double.parseDouble(percepcionBean.getImporteExento());
                    if (importe != 0.0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(importe), memoNomina.getSize());
                        centrox = (int) (centrox - tam);
                        // The exempt amount is left-aligned at xImpEx.
                        canvas.showTextAligned(alinea, "$ " + formatoMoneda.format(importe), xImpEx, y + inc, 0);
                    }
                }

                centrox = x;
                tam = bf.getWidthPoint(percepcionBean.getTipo(), memoNomina.getSize());

                if (memoNomina.getAlineacion().equals("C")) {
                    centrox += (memoNomina.getWidth() - tam) / 2;
                }

                if (memoNomina.getAlineacion().equals("R")) {
                    centrox += memoNomina.getWidth() - tam;
                }

                canvas.showTextAligned(alinea, percepcionBean.getTipo(), centrox, y + inc, 0);

                // The key and " - " go at x+20; concept words follow on the same line.
                centrox = x + 20;
                tam = bf.getWidthPoint(percepcionBean.getClave() + " - ", memoNomina.getSize());
                canvas.showTextAligned(alinea, percepcionBean.getClave() + " - ", centrox, y + inc, 0);

                // Splits on runs of whitespace, including non-breaking spaces, so each word is
                // placed separately.
                String[] lineaArr = percepcionBean.getConcepto().split("[\\s\\xA0]+");

                for (int j = 0; j < lineaArr.length; j++) {

                    // Wrap to a new line when the next word would reach the exempt amount column
                    if ((xImpEx - memoNomina.getSize() * 2) > (centrox + tam + (memoNomina.getSize() * 2))) {
                        // Places the next word right after the previous one, one point apart.
                        centrox += tam + 1;
                    } else {
                        // Wrapping counts an extra row and lowers y by one font size; the line
                        // restarts at x+20.
                        addReng++;
                        centrox = x + 20;
                        y = y - memoNomina.getSize();
                    }

                    sizeTam = memoNomina.getSize();

                    // Shrink the font until the word fits in the memo
                    tam = bf.getWidthPoint(lineaArr[j] + " ", sizeTam);
                    while (tam > (tamMemo - 30)) {
                        sizeTam--;
                        tam = bf.getWidthPoint(lineaArr[j] + " ", sizeTam);
                    }

                    canvas.setFontAndSize(bf, sizeTam);
                    canvas.showTextAligned(alinea, lineaArr[j] + " ", centrox, y + inc, 0);

                    // The advance for the next word is measured at the full memo size, even when
                    // this word was drawn smaller.
                    tam = bf.getWidthPoint(lineaArr[j] + " ", memoNomina.getSize());
                }

                canvas.setFontAndSize(bf, memoNomina.getSize());

            } else {
                canvas.showTextAligned(alinea, "", centrox, y + inc, 0);
            }

            if (percepcionBean.getHoras() != null && percepcionBean.getHoras().size() > 0) {
                // The perception's own overtime entries are appended to listaHorasExtras, printed
                // one row apart starting at the current line, and the list is then cleared, which
                // also removes any entries generaPdf loaded into it.
                listaHorasExtras.addAll(percepcionBean.getHoras());
                for (int j = 0; j < listaHorasExtras.size(); j++) {
                    addReng++;
                    imprimeNominaHR(memoNomina, canvas, 1, j, y + inc);
                    inc -= 10;
                }
                listaHorasExtras.clear();
            } else {
                inc -= 10;
            }
            inc -= 10;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
        return addReng;
    }


    /**
     * Draws one deduction row at row cont: type, "key - concept" shrunk to fit the memo, and the
     * amount near the right edge.
     */
    private void imprimeNominaDeducciones(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();

        informacionAdicional.getDecimales();
        String formato = "###,###,##0.00";
        DecimalFormat formatoMoneda = new DecimalFormat(formato);

        int alinea = 0;
        // tamMemo is the memo width minus 75 and bounds the width of the key and concept text.
        int tamMemo = memoNominaDeducciones.getWidth() - 75;
        int r;
        int g;
        int b;
        r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);

        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        int incd = (cont * 10) * -1;

        BaseFont bf;
        try {
            String fuente = TAHOMA;
            if (!memoNominaDeducciones.getFuente().isEmpty()) {
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memoNominaDeducciones.getFuente());
                if (font.exists()) {
                    fuente = memoNominaDeducciones.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException ex) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());

            DeduccionesBean deduccionBean = listaDeducciones.get(i);
            int centroxd = xd;
            float tam = 0;
            int sizeTam = 0;
            if (!deduccionBean.getTipo().isEmpty()) {
                tam = bf.getWidthPoint(deduccionBean.getTipo(), memoNominaDeducciones.getSize());

                if (memoNominaDeducciones.getAlineacion().equals("C")) {
                    centroxd += (memoNominaDeducciones.getWidth() - tam) / 2;
                }

                if (memoNominaDeducciones.getAlineacion().equals("R")) {
                    centroxd += memoNominaDeducciones.getWidth() - tam;
                }
                canvas.showTextAligned(alinea, deduccionBean.getTipo(), centroxd, yd + incd, 0);

                centroxd = xd + 30;
                tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), memoNominaDeducciones.getSize());
                sizeTam = memoNominaDeducciones.getSize();
                // Shrink the font until the key and concept fit in the memo
                tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), sizeTam);
                // Shrinks one point at a time; width 205 with a 230-point text at size 8 reaches a
                // fitting size after a few steps.
                while (tam > tamMemo) {
                    sizeTam--;
                    tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), sizeTam);
                }

                canvas.setFontAndSize(bf, sizeTam);
                canvas.showTextAligned(alinea, deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), centroxd, yd + incd, 0);

                // Amount start: x + tamMemo - 85 + 150 - amount width. Width 280 gives tamMemo
                // 205; an amount 30 points wide starts at x+240.
                centroxd = xd + (tamMemo - 85);
                canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
                if (!deduccionBean.getImporte().isEmpty()) {
                    Double importe = Double.parseDouble(deduccionBean.getImporte());
                    // Zero or empty amounts leave the amount column blank.
                    if (importe != 0.0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(deduccionBean.getImporte())), memoNominaDeducciones.getSize());
                        centroxd = (int) (centroxd + (150) - tam);
                        canvas.showTextAligned(alinea, "$ " + formatoMoneda.format(Double.parseDouble(deduccionBean.getImporte())), centroxd, yd + incd, 0);
                    }
                }

                centroxd = xd;
            } else {
                canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0);
            }

            incd -= 10;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Prints the column titles of a payroll memo at row incremento. For the Percepciones memo it
     * also stores the exempt and taxed column positions used by the amount printers.
     */
    private void imprimeTitulo(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = (incremento * 10) * -1;
        // Title columns are placed from the memo width minus 40.
        int tamMemo = memo.getWidth() - 40;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            // Titles default to Tahoma Bold, unlike the row printers, which default to Tahoma.
            String fuente = TAHOMA_BOLD;
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";
                    } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = TAHOMA_BOLD;
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf;
            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());
            int centrox = x;
            // descripcion is measured only to compute the aligned start; the titles drawn are
            // fixed texts.
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            // The Percepciones check uses the fifth argument's campo; the callers pass the same
            // memo for both.
            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Percepciones", centrox, y + inc, 0);
                // With x 20, width 300 and left alignment: tamMemo 260, so xImpEx = 20+202 = 222
                // and xImpGr = 20+260 = 280.
                xImpEx = centrox + (tamMemo - 58);
                canvas.showTextAligned(alinea, "Importe Exento", xImpEx, y + inc, 0);

                xImpGr = centrox + (tamMemo);
                canvas.showTextAligned(alinea, "Importe Gravado", xImpGr, y + inc, 0);
            }

            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Deducciones", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe", centrox + (tamMemo), y + inc, 0);
            }

            if (memo.getCampo().equals("OtrosPagos|OtrosPagos")) {
                canvas.showTextAligned(alinea, "Otros Pago", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe", centrox + (tamMemo), y + inc, 0);
            }
            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Prints the sub-title that introduces overtime under perceptions, disabilities under
     * deductions or the other-payments block, at row incremento and one point smaller than the
     * memo size.
     */
    private void imprimeTituloHRIncapacidades(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = (incremento * 10) * -1;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = TAHOMA;
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";

                     } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf;
            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize() - 1);
            int centrox = x;
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Horas Extra", centrox, y + inc, 0);
            }

            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Incapacidades", centrox, y + inc, 0);
            }

            if (memo.getCampo().equals("OtrosPagos|OtrosPagos")) {
                canvas.showTextAligned(alinea, "Otros Pagos", centrox, y + inc, 0);
            }

            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Draws one cell line of the concept table at row incremento, 8 points per row below the
     * memo's Y, aligned within the memo's width.
     */
    private void imprimeConcepto2(Memo memo, PdfContentByte canvas, String descripcion, int incremento) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        // Row 3 sits 24 points below the memo's Y.
        int inc = (incremento * 8) * -1;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = TAHOMA;
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";
                    } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = TAHOMA;
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            int centrox = x;
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            canvas.showTextAligned(alinea, descripcion, centrox, y + inc, 0);
            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Fills the header for page actual of total: fields with values from the voucher, composite
     * memos, extra fields, legends, labels, signatures and images, and then the purchase order,
     * subcontracting and global invoice memos.
     */
    private void imprimeHeader(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, int actual, int total, Document documento) {

        //Se crean objetos de la clase Memo para poder imprimir correctamente
        Memo memoDesglose = null;
        Memo memoDesgloseCantidad = null;
        Memo memoOrdenDeCompra = null;
        Memo memoFacturaParcialidades = null;
        Memo memoSubcontratacion = null;
        String rfc = "";

        //Se le asigna el valor del rfc dependiendo la version, el default es el nuevo ("")
        if (version.equals(ESQUEMA_3_2) || version.equals(ESQUEMA_3_0)) {
            rfc = factura.valorAtributo("Receptor|rfc", "cfdi:");
        } else {
            rfc = factura.valorAtributo("Receptor|rfc", "");
        }

        boolean isNoPedido = false;

        //Obtiene el listado de Fields/Campos de la configuración del PDF para llenar los datos del Header de la Factura
        List<Field> listaField = formatoFactura.getListaField("allPages");

        // Each field starts from the version's default prefix and switches to a complement's
        // prefix when its path names that complement.
        for (int i = 0; i < listaField.size(); i++) {
            String prefijo = "";
            if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }

            String valor = "";
            Field field = listaField.get(i);

            //Si el campo es de los que se encuentran en el timbre, se le asigna el prefijo tfd para recuperar el valor de ahí
            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")) {
                // Stamp values live under the tfd: prefix.
                prefijo = PREFIJO_TIMBRE;
            }

            //Se agrego la condición para el complemento de donatarias
            if (field.getCampo().contains("Comprobante|Complemento|Donatarias")) {
                prefijo = "donat:";
            }

            //se agrego la condición para el complemento nominas
            if (field.getCampo().contains("Comprobante|Complemento|Nomina")) {
                prefijo = "nomina12:";
            }

            //Se agrego la condición para los campos del complemento de divisas
            if (field.getCampo().contains("Comprobante|Complemento|Divisas")) {
                prefijo = "divisas:";
            }
            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: ".concat(valor);
            }

            String serie = "", folio = "", campo = "", condicionesPago = "";
            try {
                // Series, folio and payment conditions are read for every field; a lookup that
                // throws NullPointerException counts as empty.
                serie = factura.valorAtributo("Comprobante|serie", prefijo);
            } catch (NullPointerException ex) {
                serie = "";
            }
            try {
                folio = factura.valorAtributo("Comprobante|folio", prefijo);
            } catch (NullPointerException ex) {
                folio = "";
            }
            try {
                campo = factura.valorAtributo(field.getCampo(), prefijo);
            } catch (NullPointerException ex) {
                campo = "";
            }

            try {
                condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
            } catch (NullPointerException ex) {
                condicionesPago = "";
            }
            // Series "A" and folio "15" print as "A -  15"; with no series only the folio remains,
            // after one space.
            serie = (serie != null && serie.trim().length() > 0) ? serie + " - " : "";
            if (field.getCampo().equals("Comprobante|seriefolio")) {
                valor = serie + " " + folio;
            } else {
                valor = campo;
            }

            if (field.getCampo().equals("Comprobante|NumCtaPago") && !valor.isEmpty()) {
                valor = "No. de Cuenta: ".concat(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: ".concat(valor);
            }

            //Muestra el telefono del emisor en el campo de telefono
            if (field.getCampo().equals("Emisor|telefono") && informacionAdicional.getTelefonoEmisor() != null && !informacionAdicional.getTelefonoEmisor().isEmpty()) {
                valor = "Tel. " + informacionAdicional.getTelefonoEmisor();
            }
            //Para mostrar el número de páginas
            if (field.getCampo().contains("Comprobante|Paginas")) {

                // The page counter is built from the arguments, as "Página 2 de 3".
                valor = "Página " + actual + " de " + total;
            }

            //Para mostrar la fecha límite de pago
            if (field.getCampo().equals("Comprobante|tiempoLimite") && !condicionesPago.isEmpty()) {
                // Keeps at most the first 10 characters of the payment conditions, for example the
                // date part of a timestamp like "2024-01-31T00:00:00"; a shorter value is kept whole.
                valor = "Fecha límite de pago: ".concat(condicionesPago.substring(0, Math.min(10, condicionesPago.length())));
            }

            //Muestra el no. de autorizacion del complemento de Donatarias
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|noAutorizacion") && !valor.isEmpty()) {
                valor = "No. de Autorización: " + valor;
            }

            //Muestra la fecha de autorizacion del complemento de Donatarias
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|fechaAutorizacion") && !valor.isEmpty()) {
                valor = "Fecha de Autorización: " + valor;
            }

            //Muestra el tipo de Comprobante
            if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
                // The voucher type comes from the wrapper rather than the XML.
                valor = getCategoriaComprobante();
            }

            //Para el complemento de cartaPorte
            if (field.getCampo().contains("CartaPorte|")) {
                // Carta porte fields come from the wrapper's bean; getCartaPorte returns "" when
                // no value applies.
                valor = getCartaPorte(field.getCampo());
            }

            //Muestra Valor Divisa
            if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
                // Exchange-rate line, for example "1 USD = 17.50 MXN".
                valor = "1 " + informacionAdicional.getCodigoMoneda() + " = " + valor + " MXN";
            }

            //Se muestran los datos de los campos de nomina
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoRegimen")) {
                // Catalog lookups in NominaConstantes can return null for unknown codes; the null
                // check below turns that into an empty field.
                valor = NominaConstantes.TIPO_REGIMEN.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|RiesgoPuesto")) {
                valor = NominaConstantes.RIESGO_P.get(valor);
            }

            //metodo de pago
            if (field.getCampo().equals("Comprobante|metodoDePago") && (informacionAdicional.getMetodoPago() != null) && (informacionAdicional.getMetodoPago().length() > 0)) {
                // A non-empty payment method from the wrapper replaces the XML value.
                valor = informacionAdicional.getMetodoPago();
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoNomina")) {
                valor = NominaConstantes.TIPO_NOM.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoContrato")) {
                valor = NominaConstantes.TIPOCONTRATO.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoJornada")) {
                valor = NominaConstantes.TIPO_JORNADA.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|ClaveEntFed")) {
                valor = NominaConstantes.ESTADO_CV.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|Banco")) {
                valor = NominaConstantes.BANCOS.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|PeriodicidadPago")) {
                valor = NominaConstantes.PERIODICIDAD_PAGO.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|Curp") && !valor.isEmpty()) {
                valor = "CURP: ".concat(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|RfcPatronOrigen") && !valor.isEmpty()) {
                valor = "RFC patrOn Origen: ".concat(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|EntidadSNCF|OrigenRecurso") && !valor.isEmpty()) {
                valor = NominaConstantes.ORIGEN_RECURSO.get(valor);
            }
            // Totals are reformatted with the voucher's number format.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalOtrosPagos") && !valor.isEmpty()) {
                // A value that is not numeric throws NumberFormatException, which is not caught
                // here.
                valor = formatoDecimal.format(Double.valueOf(valor));
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalDeducciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Double.valueOf(valor));
            }

            //Se comprueba que el valor obtenido no sea nulo, ya que puede pasar que la cadena busqueda no exista y nos regresara error.
            if (valor == null) {
                valor = "";
            }

            // The field's path is replaced by its value, which imprimeField then prints.
            field.setCampo(valor);// Asigna el valor al field, ya que solo de debe de hacer el reemplazo del valor imprimirField
            imprimeField(field, canvas);
        }
        String prefijo = "";
        if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
            prefijo = "";
        } else {
            prefijo = "cfdi:";
        }
        // Memos in allPages are printed on every page.
        List<Memo> listaMemo = formatoFactura.getListaMemo("allPages");
        for (int i = 0; i < listaMemo.size(); i++) {
            String atributo = "";
            Memo memo = listaMemo.get(i);

            //Si se trata del Memo de Orden de Compra, Factura Global o Subcontratación, este se omite pues es el Memo especial para estas informaciones.
            if (memo.getCampo().contains("Detallista|OrdenDeCompra") || memo.getCampo().contains("Comprobante|FacturaGlobal") || memo.getCampo().contains("Nomina|Receptor|SubContratacion")) {
                // These special memos are remembered and printed at the end of the method, with
                // their own helpers.
                if (memo.getCampo().contains("Detallista|OrdenDeCompra")) {
                    memoOrdenDeCompra = memo;
                }
                if (memo.getCampo().contains("Comprobante|FacturaGlobal")) {
                    memoFacturaParcialidades = memo;
                }
                //Memo para validación de subcontratacion
                if (memo.getCampo().contains("Nomina|Receptor|SubContratacion")) {
                    memoSubcontratacion = memo;
                }
            } else if (memo.getCampo().length() > 0) {
                // The memo text is a "-" separated list of paths. "Emisor|nombre-|s|-Emisor|rfc"
                // with values "Centro" and "Norte" becomes "Centro |s| Norte", and
                // imprimeDireccion breaks the line at the marker.
                StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
                boolean espacio = false;
                do {
                    String val;
                    String valor = token.nextToken();
                    if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
                        prefijo = "";
                    } else {
                        prefijo = "cfdi:";
                    }

                    //Se agrego la condición para el complemento de donatarias
                    if (valor.contains("Comprobante|Complemento|Donatarias")) {
                        prefijo = "donat:";
                    }

                    if (valor.contains("Complemento|LeyendasFiscales|Leyenda")) {
                        prefijo = "leyendasFisc:";
                    }

                    //Complento de Nomina
                    if (valor.contains("Comprobante|Complemento|Nomina")) {
                        prefijo = "nomina12:";
                    }

                    if (valor.contains("Comprobante|Complemento|Divisas")) {
                        prefijo = "divisas:";
                    }

                    //El token |s| se conserva como separador dentro del texto
                    if (!valor.equals("|s|")) {
                        try {
                            val = factura.valorAtributo(valor, prefijo);
                            //Acomoda el tipo de regimen de acuerdo al catalogo del SAT si fuera nomina
                            if (memo.getCampo().contains("Comprobante|Complemento|Nomina|Receptor|TipoRegimen")) {
                                val = NominaConstantes.TIPO_REGIMEN.get(val);
                            }
                            // Payroll receipts translate the place of issue and the issuer's
                            // fiscal regime into readable text.
                            if (categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || categoriaComprobante.equals(CATEGORIA_NOMINA)) {

                                //Establece el CP como LugarExpedicion para recibo de Nómina
                                if (memo.getCampo().equals("Comprobante|Comprobante|LugarExpedicion") && !val.isEmpty()) {
                                    // getCPString appends the state name of the postal code when
                                    // it is found in the postal code tables.
                                    val = getCPString(val);
                                }

                                //Obtiene la descripción del RegimenFiscal para recibo de Nómina
                                if (memo.getCampo().contains("Emisor|RegimenFiscal") && !val.isEmpty()) {
                                    // The regime code is looked up first among individuals'
                                    // regimes, then among companies'; an unknown code keeps the
                                    // raw value.
                                    String reg = NominaConstantes.REGIMENFISCAL_F.get(val);
                                    if (reg == null || (reg != null && reg.isEmpty())) {
                                        //Si no encuentra el Regimen fiscal lo busca en Morales
                                        reg = NominaConstantes.REGIMENFISCAL_M.get(val);
                                    }
                                    if (reg != null && !reg.isEmpty()) {
                                        val = reg;
                                    }
                                }
                            }
                        } catch (NullPointerException ex) {
                            val = "";
                        }
                        if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !val.isEmpty()) {
                            val = "Divisas - Tipo de Operación: ".concat(val);
                        }
                        String cAtributo = val;

                        // Stored for the footers, which decide from it whether to print "/ Efectos
                        // Fiscales al Pago".
                        if (valor.contains("Emisor|RegimenFiscal|Regimen")) {
                            regimenComprobante = cAtributo;
                        }

                        //Agrega una coma después de colonia, estado, localidad y municipio del receptor
                        if ((valor.contains("Receptor|Domicilio|colonia")
                                || valor.contains("Receptor|Domicilio|estado")
                                || valor.contains("Receptor|Domicilio|localidad")
                                || valor.contains("Receptor|Domicilio|municipio")) && cAtributo.length() > 0) {
                            // Receiver address parts get a trailing comma only when non-empty, so
                            // missing parts leave no stray commas.
                            cAtributo = cAtributo + ",";
                        }

                        if (cAtributo.length() > 0) {
                            if (atributo.length() > 0) {
                                // Right after a "|s|" marker, which already ends in a space, the
                                // value is appended without another space.
                                if (espacio) {
                                    atributo = atributo + "" + cAtributo;
                                    espacio = false;
                                } else {
                                    atributo = atributo + " " + cAtributo;
                                }
                            } else {
                                atributo = cAtributo;
                            }
                        }
                    } else {
                        atributo = atributo + " |s| ";
                        espacio = true;
                    }
                } while (token.hasMoreTokens());
                // The memo's path list is replaced by the joined text before printing.
                memo.setCampo(atributo);
                imprimeDireccion(memo, canvas);
            }
        }

        //Obtiene el listado de Campo Adicional de la configuración del PDF para llenar los datos del Header de la Factura
        List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("allPages");
        imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

        //Obtiene el listado de Leyendas de la configuración del PDF para llenar los datos del Header de la Factura
        List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("allPages");
        imprimeLeyenda(listaLeyendasField, canvas);

        //Obtiene el listado de Etiquetas de la configuración del PDF para llenar los datos del Header de la Factura
        List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("allPages");
        imprimeEtiqueta(listaEtiquetasField, canvas);

        //Obtiene el listado de Firmas de la configuración del PDF para llenar los datos del Header de la Factura
        List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("allPages");
        imprimeFirma(listaFirmasField, canvas);

        List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("allPages");
        imprimeImagen(listaImagenesa, documento);

        //Si existe la Orden de Compra, se imprime
        if (memoOrdenDeCompra != null) {
            // The purchase order text gets its label only when non-empty.
            String ordenDeCompra = factura.getOrdenDeCompra();
            if (!ordenDeCompra.isEmpty()) {
                ordenDeCompra = "Orden de Compra: ".concat(ordenDeCompra);
            }
            if (memoOrdenDeCompra != null) {
                imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
            }
        }

        //Si existe la Subcontratación, se imprime
        if (memoSubcontratacion != null) {
            String sub = factura.getSubContratacion();
            if (memoSubcontratacion != null) {
                imprimeOrdenDeCompra(memoSubcontratacion, canvas, sub);
            }
        }

        //Si existe la Factura Global, se imprime
        if (memoFacturaParcialidades != null && !categoriaComprobante.equals(CATEGORIA_RETENCIONES)) {
            String facturaParcialidades = factura.getFacturaParcialiades();
            if (memoFacturaParcialidades != null && !categoriaComprobante.equals(CATEGORIA_RETENCIONES)) {
                imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidades);
            }
        }
    }


    /**
     * Se encarga de escribir la información que aparece en el pie de página de
     * la última página del documento.
     *
     * @param factura El objeto que contiene la información de la factura.
     * @param formatoFactura El objeto del que se obtiene la información de
     * formato, referente a las hojas.
     * @param canvas El objeto que se escribe el texto del pie de página.
     * @param documento El objeto que contiene el documento que se arma.
     */
    private void imprimeFooter(
            ArchivoXml factura,
            ArchivoXml formatoFactura,
            PdfContentByte canvas,
            Document documento
    ) {
        int nCampo;
        List<Field> listaField;
        List<EtiquetaField> listaEtiquetasField;
        List<LeyendaField> listaLeyendasField;
        List<CampoAdicionalField> listaCamposAdicionalesField;
        List<ImagenBean> listaImagenesa;
        List<Memo> listaMemo;
        String rfcReceptor = "";

        listaField = formatoFactura.getListaField("lastPage");
        for (nCampo = 0; nCampo < listaField.size(); nCampo++) {
            String prefijo = "";
            if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }
            String valor = "";
            Field field = listaField.get(nCampo);
            // The receiver RFC is read on every field pass and later decides whether the default
            // breakdown shows taxes.
            rfcReceptor = factura.valorAtributo("Comprobante|Receptor|rfc", prefijo);

            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")
                    ) {
                prefijo = PREFIJO_TIMBRE;
            }
            if (field.getCampo().contains("Comprobante|Complemento|Donatarias")) {
                prefijo = "donat:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Nomina")) {
                prefijo = "nomina12:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Divisas")) {
                prefijo = "divisas:";
            }

            String moneda = "";
            String total = "";
            String campo = "";
            try {
                moneda = factura.valorAtributo("Comprobante|Moneda", prefijo);
            } catch (NullPointerException e) {
                moneda = "";
            }
            try {
                total = factura.valorAtributo("Comprobante|total", prefijo);
            } catch (NullPointerException e) {
                total = "0.0";
            }
            try {
                campo = factura.valorAtributo(field.getCampo(), prefijo);
            } catch (NullPointerException e) {
                campo = "";
            }

            if (field.getCampo().equals("Comprobante|monedatotal")) {
                // Currency and total, for example "MXN 1,234.50" with the voucher's format; an
                // empty total prints as zero.
                valor = moneda + " " + formatoDecimal.format(Double.parseDouble((total.trim().length() > 0) ? total : "0.0"));
            } else {
                valor = campo;
            }

            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")) {
                // The stamp date prints with a space instead of the 'T' between date and time.
                valor = valor.replace("T", " ");
            }

            if (field.getCampo().equals("Comprobante|tiempoLimite")) {
                try {
                    valor = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
                } catch (NullPointerException e) {
                    valor = "";
                }
                if (valor.length() > 0) {
                    // Keeps at most the first 10 characters of condicionesDePago; a shorter value
                    // is kept whole.
                    valor = "Fecha límite de pago: " + valor.substring(0, Math.min(10, valor.length()));
                }
            }
            
            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: " + valor;
            }           
            
            if (field.getCampo().equals("Comprobante|NumCtaPago") && !valor.isEmpty()) {
                valor = "No. de Cuenta: " + valor;
            }
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|noAutorizacion") && !valor.isEmpty()) {
                valor = "No. de Autorización: " + valor;
            }
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|fechaAutorizacion") && !valor.isEmpty()) {
                valor = "Fecha de Autorización: " + valor;
            }
            if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
                valor = getCategoriaComprobante();
            }

            if (field.getCampo().contains("CartaPorte|")) {
                valor = getCartaPorte(field.getCampo());
            }

            if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
                valor = "1 " + informacionAdicional.getCodigoMoneda() + " = " + valor + " MXN";                
            }

            // Regime codes 1 to 10 become their descriptions; any other value is printed as read.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
                if (valor.equals("1")) {
                    valor = "Asimilados a Salarios";
                }
                if (valor.equals("2")) {
                    valor = "Sueldos y Salarios";
                }
                if (valor.equals("3")) {
                    valor = "Jubilados";
                }
                if (valor.equals("4")) {
                    valor = "Pensionados";
                }
                if (valor.equals("5")) {
                    valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                }
                if (valor.equals("6")) {
                    valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                }
                if (valor.equals("7")) {
                    valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                }
                if (valor.equals("8")) {
                    valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                }
                if (valor.equals("9")) {
                    valor = "Asimilados a salarios, Honorarios asimilados a salarios";
                }
                if (valor.equals("10")) {
                    valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
                }
            }

            // The totals must be numeric. A non-empty, non-numeric value makes Double.valueOf throw
            // NumberFormatException.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalPercepciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Double.valueOf(valor));
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalOtrosPagos") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Double.valueOf(valor));
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalDeducciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Double.valueOf(valor));
            }

            field.setCampo(valor);
            imprimeField(field, canvas);
        }

        Memo memoDesglose = null;
        Memo memoDesgloseCantidad = null;
        Memo memoOrdenDeCompra = null;
        Memo memoFacturaParcialidades = null;

        // Memos of the lastPage section.
        listaMemo = formatoFactura.getListaMemo("lastPage");
        for (int nCampoMemo = 0; nCampoMemo < listaMemo.size(); nCampoMemo++) {
            String cAtributo;
            String atributo = "";
            String prefijo = "";

            if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }

            Memo memo = listaMemo.get(nCampoMemo);
            StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");

            String campo = memo.getCampo();
            //Verifica si es un campo especial (tabla)
            if (campo.contains("Desglose|")
                    || campo.contains("DesgloseCantidad|")
                    || campo.contains("Detallista|OrdenDeCompra")
                    || campo.contains("Comprobante|FacturaGlobal")
            ) {
                //almacena el objeto desglose y desgloseCantidad
                //si imprime el desglose personalizado
                if (campo.contains("Desglose|")) {
                    memoDesglose = memo;
                }
                if (campo.contains("DesgloseCantidad|")) {
                    memoDesgloseCantidad = memo;
                }
                if (campo.contains("Detallista|OrdenDeCompra")) {
                    memoOrdenDeCompra = memo;
                }
                if (campo.contains("Comprobante|FacturaGlobal")) {
                    memoFacturaParcialidades = memo;
                }
            } else {
                boolean espacio = false;
                do {
                    String valor = token.nextToken();
                    // Tokens without "|" are literal text and are appended without a space.
                    if (!valor.contains("|")) {
                        // This literal appears only when the issuer regime mentions business and
                        // professional activity.
                        if (valor.equals("/ Efectos Fiscales al Pago")) {
                            if (regimenComprobante.toUpperCase().contains("ACTIVIDAD EMPRESARIAL Y PROFESIONAL")
                                    || regimenComprobante.contains("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional")
                                    ) {
                                atributo += valor;
                            }
                        } else {
                            atributo += valor;
                        }
                    } else if (!valor.equals("|s|")) {

                        if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
                            prefijo = "";
                        } else {
                            prefijo = "cfdi:";
                        }

                        // Local taxes are read with the implocal: prefix.
                        if (valor.contains("TrasladosLocales") || valor.contains("RetencionesLocales")) {
                            prefijo = "implocal:";
                        }

                        if (valor.equals("SelloCFD|Complemento|TimbreFiscalDigital|selloCFD")
                                || valor.equals("SelloSAT|Complemento|TimbreFiscalDigital|selloSAT")
                                ) {
                            prefijo = PREFIJO_TIMBRE;
                        }
                        if (valor.contains("Comprobante|Complemento|Donatarias")) {
                            prefijo = "donat:";
                        }
                        if (valor.contains("Complemento|LeyendasFiscales|Leyenda")) {
                            prefijo = "leyendasFisc:";
                        }
                        if (valor.contains("Comprobante|Complemento|Nomina")) {
                            prefijo = "nomina12:";
                        }
                        if (valor.contains("Comprobante|Complemento|Divisas")) {
                            prefijo = "divisas:";
                        }

                        String aux;
                        cAtributo = "";
                        
                        if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                            valor = "Divisas - Tipo de Operación: " + valor;
                        }     
                        
                        try {
                            cAtributo = factura.valorAtributo(valor, prefijo);
                        } catch (NullPointerException e) {
                            cAtributo = "";
                        }

                        if (memo.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
                            if (valor.equals("1")) {
                                valor = "Asimilados a Salarios";
                            }
                            if (valor.equals("2")) {
                                valor = "Sueldos y Salarios";
                            }
                            if (valor.equals("3")) {
                                valor = "Jubilados";
                            }
                            if (valor.equals("4")) {
                                valor = "Pensionados";
                            }
                            if (valor.equals("5")) {
                                valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                            }
                            if (valor.equals("6")) {
                                valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                            }
                            if (valor.equals("7")) {
                                valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                            }
                            if (valor.equals("8")) {
                                valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                            }
                            if (valor.equals("9")) {
                                valor = "Asimilados a salarios, Honorarios asimilados a salarios";
                            }
                            if (valor.equals("10")) {
                                valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
                            }
                        }

                        String condicionesPago = "";
                        try {
                            condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
                        } catch (NullPointerException e) {
                            condicionesPago = "";
                        }

                        // The original chain memo takes the caller's chain instead of an XML
                        // value.
                        if (valor.equals("CadenaOriginal|CadenaOriginal")) {
                            cAtributo = cadenaOriginal;
                        }

                        // The stamp's own chain is built by ArchivoXml from the stamp complement.
                        if (valor.equals("CadenaOriginal|Complemento|TimbreFiscalDigital|CadenaOriginal")) {
                            cAtributo = factura.cadenaOriginalComplementoSat();
                        }

                        if (valor.contains("Comprobante|condicionesDePago")
                                && !condicionesPago.isEmpty()) {
                            // Keeps everything from the twelfth character onward of
                            // condicionesDePago, dropping the first 11 characters. A value
                            // shorter than 11 characters is kept whole.
                            cAtributo = condicionesPago.length() >= 11 ? condicionesPago.substring(11, condicionesPago.length()) : condicionesPago;
                        }

                        if (valor.contains("Comprobante|motivoDescuento")) {
                            aux = "";
                            try {
                                aux = factura.valorAtributo("Comprobante|descuento", prefijo);
                            } catch (NullPointerException e) {
                                aux = "";
                            }
                            // A discount reason or a discount amount shows the fixed word
                            // "Descuento".
                            if (cAtributo.length() > 0 || aux.length() > 0) {
                                cAtributo = "Descuento";
                            }
                        }

                        // Any non-empty value whose path mentions a rate is blanked.
                        if ((valor.contains("tasa") || valor.contains("Tasa")) && cAtributo.length() > 0) {
                            cAtributo = "";
                        }

                        // Subtotal, discount and amount values are formatted as numbers unless
                        // they belong to Retenciones|Retencion. The value must be parseable by
                        // Double.valueOf.
                        if ((valor.contains("subTotal")
                                || valor.contains("Comprobante|descuento")
                                || valor.contains("importe")
                                || valor.contains("Importe")
                                )
                                && !valor.contains("Retenciones|Retencion")
                                && !cAtributo.isEmpty()
                        ) {
                            cAtributo = formatoDecimal.format(Double.valueOf(cAtributo));
                        }

                        if (valor.equals("Total|CantidadConLetra")) {
                            try {
                                cAtributo = factura.valorAtributo("Comprobante|total", prefijo);
                            } catch (NullPointerException e) {
                                cAtributo = "";
                            }
                            // Amount in words: "1234.5" splits into "1234" and "5"; the decimals
                            // become "50", giving the words for 1234 followed by ", 50/100" and
                            // the currency.
                            StringTokenizer tokenMoneda = new StringTokenizer(cAtributo, ".");
                            String entero = "";
                            String decimal = "00";
                            // deja como máximo un token (la parte decimal) en tokenMoneda
                            do {
                                try {
                                    if (tokenMoneda.countTokens() > 0) {
                                        entero = tokenMoneda.nextToken();
                                    }
                                } catch (NullPointerException e) {
                                    entero = "";
                                }
                            } while (tokenMoneda.countTokens() > 1);
                            if (tokenMoneda.countTokens() == 1) {
                                decimal = tokenMoneda.nextToken();
                            }
                            // Only two decimals are kept: "345" gives "34", and a single digit "5"
                            // gives "50".
                            if (decimal.length() > 1) {
                                decimal = decimal.substring(0, 2);
                            } else {
                                decimal += "0";
                            }

                            String moneda = "";
                            try {
                                moneda = factura.valorAtributo("Comprobante|Moneda", prefijo);
                            } catch (NullPointerException e) {
                                moneda = "";
                            }

                            String tipoMoneda = "";
                            // The singular currency name is used only when the whole part is
                            // exactly "1".
                            if (entero.equals("1")) {
                                tipoMoneda = informacionAdicional.getTipoMonedaSingular();
                            } else {
                                tipoMoneda = informacionAdicional.getTipoMonedaPlural();
                            }

                            try {
                                // A whole part that is not an integer gives an empty text.
                                cAtributo = NumeroaLetra.convertNumberToLetter(Integer.valueOf(entero), tipoMoneda.toUpperCase()) + ", " + decimal + "/100" + " " + moneda;
                            } catch (NumberFormatException e) {
                                cAtributo = "";
                            }

                        }

                        if (valor.equals("Emisor|ExpedidoEn|Comprobante|fecha")) {
                            cAtributo = cAtributo.replace("T", " ");

                        }
                        if (valor.contains("Retencion|impuesto")) {
                            if (cAtributo.length() > 0) {
                                // Withholding tax names get " Retenido" appended.
                                cAtributo += " Retenido";
                            }
                        }
                        if (cAtributo.length() > 0) {
                            if (atributo.length() > 0) {
                                if (espacio == true) {
                                    atributo += "" + cAtributo;
                                    espacio = false;
                                } else {
                                    atributo += " " + cAtributo;
                                }
                            } else {
                                atributo = cAtributo;
                            }
                        }
                    } else {
                        atributo += " |s| ";
                        espacio = true;
                    }
                } while (token.hasMoreTokens());
            }
            // A copy of the memo keeps its position and font but carries the caller's chain;
            // genera prints it after the body.
            if (memo.getCampo().equals("CadenaOriginal|CadenaOriginal")) {
                memoCadenaOriginal = new Memo();
                memoCadenaOriginal.setAlineacion(memo.getAlineacion());
                memoCadenaOriginal.setCampo(memo.getCampo());
                memoCadenaOriginal.setColor(memo.getColor());
                memoCadenaOriginal.setFields(memo.getFields());
                memoCadenaOriginal.setFuente(memo.getFuente());
                memoCadenaOriginal.setIdField(memo.getIdField());
                memoCadenaOriginal.setIdMemo(memo.getIdMemo());
                memoCadenaOriginal.setLabel(memo.getLabel());
                memoCadenaOriginal.setRenglon(memo.getRenglon());
                memoCadenaOriginal.setSize(memo.getSize());
                memoCadenaOriginal.setTipoFuente(memo.getTipoFuente());
                memoCadenaOriginal.setWidth(memo.getWidth());
                memoCadenaOriginal.setX(memo.getX());
                memoCadenaOriginal.setY(memo.getY());
                memoCadenaOriginal.setCampo(cadenaOriginal);
            } else {
                // Memos that are not breakdown, addenda or fiscal legends are character-wrapped
                // with font shrinking; those three are word-wrapped and honor "|s|" breaks.
                if (!memo.getCampo().contains("Desglose") && !memo.getCampo().contains("Addenda") && !memo.getCampo().contains("LeyendasFiscales")) {
                    memo.setCampo(atributo);
                    imprimeMemo(memo, canvas);
                } else {
                    memo.setCampo(atributo);
                    imprimeDireccion(memo, canvas);
                }
            }
        }

        listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("lastPage");
        imprimeCampoAdicional(listaCamposAdicionalesField, canvas);
        listaLeyendasField = formatoFactura.getListaLeyendas("lastPage");
        imprimeLeyenda(listaLeyendasField, canvas);
        listaEtiquetasField = formatoFactura.getListaEtiquetas("lastPage");
        imprimeEtiqueta(listaEtiquetasField, canvas);
        List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("lastPage");
        imprimeFirma(listaFirmasField, canvas);

        listaImagenesa = formatoFactura.getListaImagen("lastPage");
        imprimeImagen(listaImagenesa, documento);

        // Custom breakdown rows win; otherwise non-payroll, non-withholding vouchers print the
        // default breakdown from the XML.
        if (listaDesglose.size() > 0) {
            imprimeDesglosePersonalizado(memoDesglose, memoDesgloseCantidad, canvas);
        } else {
            if ((!categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)
                    && !categoriaComprobante.equals(CATEGORIA_NOMINA)
                    && !categoriaComprobante.equals(CATEGORIA_RETENCIONES)
                    )
            ) {
                DesgloseDefaultBean desglose = factura.getElementosDesgloseDefault(informacionAdicional.getCodigoMoneda());
                // ventaDia is passed as false, so taxes are hidden only for the general-public
                // RFC.
                imprimeDesglose(memoDesglose, memoDesgloseCantidad, canvas, desglose, rfcReceptor, false);
            }
        }

        String ordenDeCompra;
        if (memoOrdenDeCompra != null) {
            ordenDeCompra = factura.getOrdenDeCompra();
            if (!ordenDeCompra.isEmpty()) {
                ordenDeCompra = "Orden de Compra: " + ordenDeCompra;
            }
            if (memoOrdenDeCompra != null) {
                imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
            }
        }

        String facturaParcialidades;
        if (memoFacturaParcialidades != null) {
            facturaParcialidades = factura.getFacturaParcialiades();
            if (memoFacturaParcialidades != null) {
                imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidades);
            }
        }

    }


    /**
     * These lookups return null for unknown ids; the printers then skip that layout entry.
     */
    private CampoAdicional getCampoAdicional(String idCampoAdicional) {
        return listaCamposAdicionales.get(idCampoAdicional);
    }


    private Leyenda getLeyenda(String idLeyenda) {
        return listaLeyendas.get(idLeyenda);
    }


    private Etiqueta getEtiqueta(String idEtiqueta) {
        return listaEtiquetas.get(idEtiqueta);
    }


    private Firma getFirma(String idFirma) {
        return listaFirmas.get(idFirma);
    }


    private Imagen getImagen(String idImagen) {
        return listaImagenes.get(idImagen);
    }


    /**
     * Prints each legend of the layout whose id exists, word-wrapped to the legend's width, 8
     * points per line, with per-line alignment.
     */
    private void imprimeLeyenda(List<LeyendaField> listaLeyendasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaLeyendasField.size(); i++) {
            LeyendaField leyendaField = listaLeyendasField.get(i);

            Leyenda leyenda = getLeyenda(leyendaField.getIdLeyenda());

            if (leyenda != null) {
                int x = leyendaField.getX();
                int y = leyendaField.getY();

                int inc = 0;
                int alinea = Element.ALIGN_LEFT;

                float tam = 0;
                float tamCentro = 0;

                int r = Integer.valueOf(leyendaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(leyendaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(leyendaField.getColor().substring(4, 6), 16);

                BaseFont bf;
                try {
                    // Legends default to Helvetica and never consult the system font map; a name
                    // that is neither in the table nor a file falls back to Helvetica.
                    String fuente = "Helvetica";

                    if (!leyendaField.getFuente().isEmpty()) {
                        fuente = getFuente(leyendaField.getFuente(), leyendaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(leyendaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        } else {
                            fuente = leyendaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, leyendaField.getSize());

                    String linea = "";
                    String valor = "";
                    StringTokenizer token;

                    String texto = leyenda.getTextoLeyenda();

                    if (!texto.isEmpty()) {

                        // Words are separated by spaces; each line keeps a trailing space.
                        token = new StringTokenizer(texto, " ");

                        // Multiple spaces collapse because StringTokenizer skips empty tokens.
                        // Text made only of spaces draws nothing.
                        while (token.hasMoreTokens()) {
                            valor = token.nextToken();
                            tam = bf.getWidthPoint(linea + valor, leyendaField.getSize());

                            // When the next word overflows, the current line is drawn and the word
                            // starts a new one.
                            if (tam > leyendaField.getWidth()) {
                                if (!linea.isEmpty()) {

                                    int centrox = leyendaField.getX();
                                    tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                                    if (leyendaField.getAlineacion().equals("C")) {
                                        // Centering uses float math before truncating to int.
                                        centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                                    }
                                    if (leyendaField.getAlineacion().equals("R")) {
                                        centrox += (leyendaField.getWidth() - tamCentro);
                                    }

                                    canvas.setRGBColorFill(r, g, b);
                                    canvas.setFontAndSize(bf, leyendaField.getSize());
                                    canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);

                                    inc -= 8;
                                    linea = valor + " ";
                                } else {

                                    tam = bf.getWidthPoint(valor, leyendaField.getSize());

                                    // A single word wider than the legend is drawn alone and
                                    // overflows the box.
                                    if (tam > leyendaField.getWidth()) {
                                        int centrox = leyendaField.getX();
                                        tamCentro = bf.getWidthPoint(valor, leyendaField.getSize());
                                        if (leyendaField.getAlineacion().equals("C")) {
                                            centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                                        }
                                        if (leyendaField.getAlineacion().equals("R")) {
                                            centrox += (leyendaField.getWidth() - tamCentro);
                                        }
                                        canvas.setRGBColorFill(r, g, b);
                                        canvas.setFontAndSize(bf, leyendaField.getSize());
                                        canvas.showTextAligned(alinea, valor, centrox, y + inc, 0);
                                        inc -= 8;
                                    } else {
                                        linea = valor;
                                    }

                                }
                            } else {
                                linea = linea + valor + " ";
                            }
                        }
                        // The last partial line is drawn when anything is left.
                        if (!linea.isEmpty()) {
                            int centrox = leyendaField.getX();
                            tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                            if (leyendaField.getAlineacion().equals("C")) {
                                centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                            }
                            if (leyendaField.getAlineacion().equals("R")) {
                                centrox += (leyendaField.getWidth() - tamCentro);
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, leyendaField.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);
                        }
                    }

                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Prints each extra field whose id exists as "Title: value", or just the value when the title
     * is empty, on one line with no wrapping.
     */
    private void imprimeCampoAdicional(List<CampoAdicionalField> listaCamposAdicionalesField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaCamposAdicionalesField.size(); i++) {
            CampoAdicionalField campoAdicionalField = listaCamposAdicionalesField.get(i);

            CampoAdicional campoAdicional = getCampoAdicional(campoAdicionalField.getIdCampoAdicional());

            if (campoAdicional != null) {
                int r = Integer.valueOf(campoAdicionalField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(campoAdicionalField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(campoAdicionalField.getColor().substring(4, 6), 16);

                String texto = "";

                if (!campoAdicional.getTitulo().isEmpty()) {
                    texto = campoAdicional.getTitulo() + ": ";
                }

                texto += campoAdicional.getValor();

                BaseFont bf;

                try {
                    String fuente = TAHOMA;

                    if (!campoAdicionalField.getFuente().isEmpty()) {
                        fuente = getFuente(campoAdicionalField.getFuente(), campoAdicionalField.getTipoFuente());

                    }

                    if (fuente == null) {
                        File font = new File(campoAdicionalField.getFuente());
                        if (!font.exists()) {
                            String nombreFuente = "";
                            try {
                                nombreFuente = getFontPath(campoAdicionalField.getFuente());
                                if (nombreFuente == null) {
                                    nombreFuente = "";
                                }
                            } catch (NullPointerException e) {
                                nombreFuente = "";
                            }
                            if (nombreFuente.isEmpty()) {
                                fuente = TAHOMA;
                            } else {
                                fuente = nombreFuente;
                            }
                        } else {
                            fuente = campoAdicionalField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_LEFT;

                    // Alignment is handled by iText around the given x, so for "C" the x is the
                    // center and for "R" the right edge.
                    if (campoAdicionalField.getAlineacion().equals("C")) {
                        alinea = Element.ALIGN_CENTER;
                    }
                    if (campoAdicionalField.getAlineacion().equals("R")) {
                        alinea = Element.ALIGN_RIGHT;
                    }

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, campoAdicionalField.getSize());
                    canvas.showTextAligned(alinea, texto, campoAdicionalField.getX(), campoAdicionalField.getY(), 0);

                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Prints each label whose id exists as one line of fixed text at its position, font and color.
     */
    private void imprimeEtiqueta(List<EtiquetaField> listaEtiquetasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaEtiquetasField.size(); i++) {
            EtiquetaField etiquetaField = listaEtiquetasField.get(i);

            Etiqueta etiqueta = getEtiqueta(etiquetaField.getIdEtiqueta());

            if (etiqueta != null) {
                int r = Integer.valueOf(etiquetaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(etiquetaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(etiquetaField.getColor().substring(4, 6), 16);

                String texto = etiqueta.getTextoEtiqueta();

                BaseFont bf;
                try {
                    String fuente = TAHOMA;

                    if (!etiquetaField.getFuente().isEmpty()) {
                        fuente = getFuente(etiquetaField.getFuente(), etiquetaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(etiquetaField.getFuente());
                        if (!font.exists()) {
                            String nombreFuente = "";
                            try {
                                nombreFuente = getFontPath(etiquetaField.getFuente());
                                if (nombreFuente == null) {
                                    nombreFuente = "";
                                }
                            } catch (NullPointerException e) {
                                nombreFuente = "";
                            }
                            if (nombreFuente.isEmpty()) {
                                fuente = TAHOMA;
                            } else {
                                fuente = nombreFuente;
                            }
                        } else {
                            fuente = etiquetaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_LEFT;

                    if (etiquetaField.getAlineacion().equals("C")) {
                        alinea = Element.ALIGN_CENTER;
                    }
                    if (etiquetaField.getAlineacion().equals("R")) {
                        alinea = Element.ALIGN_RIGHT;
                    }

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, etiquetaField.getSize());
                    canvas.showTextAligned(alinea, texto, etiquetaField.getX(), etiquetaField.getY(), 0);

                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Adds each image of the layout section as an absolutely positioned element: the CBB code,
     * files from the customization folder or, without a customization, only the issuer's logo.
     */
    private void imprimeImagen(List<ImagenBean> listaImagen, Document documento) {

        for (int i = 0; i < listaImagen.size(); i++) {
            boolean logoImprime = false;
            Image img = null;
            ImagenBean imagenBean = listaImagen.get(i);
            String pathImagen = "";

            // The CBB is generated for version 3.2 or 3.0 vouchers and for withholding vouchers,
            // never during a preview.
            if ((imagenBean.getId().equals("CBB") && ((this.version.equals(ESQUEMA_3_2)
                    || this.version.equals(ESQUEMA_3_0)) && !this.vistaPrevia))
                    || ((this.retenciones && (imagenBean.getId().equals("CBB")) && !this.vistaPrevia))) {

                // The XML is parsed again for each CBB entry.
                ArchivoXml factura = new ArchivoXml(this.archivoXML, this.version, this.retenciones);

                this.generaCBB(factura);

            } else {

                if (!this.nombrePersonalizacion.isEmpty()) {
                    // With a customization, the image id is a file name inside its folder;
                    // existence is checked later by getImagePDF.
                    pathImagen = DIRECTORIO_BASE + this.nombrePersonalizacion + "/" + imagenBean.getId();
                } else {
                    String logoPng = imagenBean.getId();
                    // Without a customization only "logo.png" is honored, looked up under
                    // Logo/<issuer RFC>/; any other id or a missing file leaves an empty path and
                    // no image.
                    if (logoPng.equals("logo.png")) {
                        pathImagen = LOGO_GENERAPDF_FOLDER + "/" + this.informacionAdicional.getRfcEmisor() + "/" + logoPng;
                        logoImprime = true;
                    } else {
                        pathImagen = "";
                    }

                    File file = new File(pathImagen);
                    if (!file.exists()) {
                        pathImagen = "";
                    }
                }

                // The bean's id is replaced by the resolved path.
                imagenBean.setId(pathImagen);
            }

            img = getImagePDF(imagenBean.getId());

            if (img != null) {

                if (logoImprime) {
                    // A logo taller than 70 points or wider than 180 is not drawn; a smaller one
                    // is drawn at its own size.
                    if ((img.getHeight() > 70)) {
                        img = null;
                    } else if (img.getWidth() > 180) {
                        img = null;
                    } else {
                        imagenBean.setWidth((int) img.getWidth());
                        imagenBean.setHeight((int) img.getHeight());
                    }
                }

                if (img != null) {
                    // Proportional 0 stretches to the box exactly; any other value fits the image
                    // inside the box keeping its aspect ratio.
                    if (imagenBean.getProportional() == 0) {
                        img.scaleAbsolute(imagenBean.getWidth(), imagenBean.getHeight());
                    } else {
                        img.scaleToFit(imagenBean.getWidth(), imagenBean.getHeight());
                    }
                    // The layout gives the top edge, so y 760 and height 60 place the image's
                    // lower-left corner at (x, 700).
                    img.setAbsolutePosition(imagenBean.getX(), imagenBean.getY() - imagenBean.getHeight());
                    try {
                        documento.add(img);
                    } catch (DocumentException ex) {
                        log.error(ex);
                    }
                }
            }
        }
    }


    /**
     * Prints each signature block whose id exists: title, a rule line, name, position and area,
     * stacked in eighths of the block's height and centered across its width.
     */
    private void imprimeFirma(List<FirmaField> listaFirmasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaFirmasField.size(); i++) {
            FirmaField firmaField = listaFirmasField.get(i);

            Firma firma = getFirma(firmaField.getIdFirma());

            if (firma != null) {
                int r = Integer.valueOf(firmaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(firmaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(firmaField.getColor().substring(4, 6), 16);

                BaseFont bf;
                try {
                    String fuente = "Helvetica";

                    if (!firmaField.getFuente().isEmpty()) {
                        fuente = getFuente(firmaField.getFuente(), firmaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(firmaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        } else {
                            fuente = firmaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_CENTER;

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, firmaField.getSize());

                    // Integer eighths: height 80 gives 10, so the title sits at y-9 and the rule
                    // at y-50.
                    int octavo = firmaField.getHeight() / 8;

                    // The rule line is drawn only when at least one of name, position, title or
                    // area is non-empty. Path drawing is not allowed inside a text object, so the
                    // text object is closed around it; its own saved state keeps the path from
                    // affecting the text settings.
                    if (!firma.getNombre().isEmpty() || !firma.getPuesto().isEmpty()
                            || !firma.getTitulo().isEmpty() || !firma.getArea().isEmpty()) {

                        canvas.endText();
                        canvas.saveState();

                        canvas.moveTo(firmaField.getX(), firmaField.getY() - (octavo * 5));
                        canvas.lineTo(firmaField.getX() + firmaField.getWidth(), firmaField.getY() - (octavo * 5));
                        canvas.stroke();
                        canvas.restoreState();
                        canvas.beginText();
                    }

                    canvas.showTextAligned(alinea, firma.getTitulo(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - (octavo * 0) - 9, 0);

                    int incremento = octavo * 5 + 9;

                    // With eighth 10 the name sits at y-59.
                    canvas.showTextAligned(alinea, firma.getNombre(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

                    // The position moves up into the name's slot when the name is empty: y-59,
                    // otherwise y-69.
                    if (firma.getNombre().isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else {
                        incremento = (octavo * 6) + 9;
                    }

                    canvas.showTextAligned(alinea, firma.getPuesto(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

                    // The area takes the next free slot: y-59 when name and position are empty,
                    // y-79 when both are set, y-69 otherwise.
                    if (firma.getNombre().isEmpty() && firma.getPuesto().isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else if (!firma.getNombre().isEmpty() && !firma.getPuesto().isEmpty()) {
                        incremento = (octavo * 7) + 9;
                    } else {
                        incremento = (octavo * 6) + 9;
                    }

                    canvas.showTextAligned(alinea, firma.getArea(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }

            }
        }

        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Counts the lines a text would take in a column, wrapping on spaces at the column's font size
     * plus one; it follows the same rule as getListaString so row heights match the lines actually
     * produced.
     */
    private int getLineas(String texto, ConceptoImpresionBean concepto) {
        int nLineas = 0;

        // No column for this text means it takes no lines.
        if (concepto != null) {

            Memo memo = concepto.getMemo();

            BaseFont bf = null;
            try {
                String fuente = TAHOMA;

                if (!memo.getFuente().isEmpty()) {
                    fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
                }

                if (fuente == null) {
                    File font = new File(memo.getFuente());
                    if (!font.exists()) {
                        String nombreFuente = "";
                        try {
                            nombreFuente = getFontPath(memo.getFuente());
                            if (nombreFuente == null) {
                                nombreFuente = "";
                            }
                        } catch (NullPointerException e) {
                            nombreFuente = "";
                        }
                        if (nombreFuente.isEmpty()) {
                            fuente = TAHOMA;
                        } else {
                            fuente = nombreFuente;
                        }
                    } else {
                        fuente = memo.getFuente();
                    }
                }

                bf = BaseFont.createFont(fuente, this.encoding, false, true);

            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }

            // Text with no space, or empty text, counts as one line.
            if (!texto.isEmpty() && texto.contains(" ")) {
                String linea = "";
                String valor = "";
                StringTokenizer token2;

                token2 = new StringTokenizer(texto, " ");

                while (token2.hasMoreTokens()) {
                    valor = token2.nextToken();

                    float tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);

                    // A word that does not fit ends the current line, and it then begins the next.
                    // When the very first word is too wide, an empty first line is counted too,
                    // matching getListaString.
                    if (!(tam < memo.getWidth())) {
                        linea = "";
                        nLineas++;
                    }

                    linea = linea + valor + " ";

                }
                if (!linea.isEmpty()) {
                    nLineas++;
                }
            } else {
                nLineas = 1;
            }

        }

        return nLineas;
    }

  /**
   * Splits a cell text into the lines drawn in a column, wrapping on spaces at the column font
   * size plus one; each line keeps a trailing space.
   */
  private List<String> getListaString(String texto, ConceptoImpresionBean
    concepto){
    List<String> lista = new ArrayList<>();
    Memo memo;
    BaseFont bf = null;
    String valor="", linea="", fuente="";
    float tam;
    StringTokenizer token2;
    if(concepto != null){
      memo = concepto.getMemo();
      // In the withholding tax column the codes 01, 02 and 03 are shown as ISR, IVA and IEPS.
      if(memo.getCampo().equals("Totales|impuesto")){
        if(texto.equals("01"))
          texto = "ISR";
        if(texto.equals("02"))
          texto = "IVA";
        if(texto.equals("03"))
          texto = "IEPS";
      }
      try {
        fuente = TAHOMA;
        if(!memo.getFuente().isEmpty()){
          fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
        }
        if(fuente == null){
          File font = new File (memo.getFuente());
          if (!font.exists()){
            String nombreFuente = "";
            try{
              nombreFuente = getFontPath(memo.getFuente());
              if(nombreFuente == null)
                nombreFuente = "";
            }
            catch(NullPointerException e){
              nombreFuente = "";
            }
            if (nombreFuente.isEmpty())
              fuente = TAHOMA;
            else
              fuente = nombreFuente;
          }
          else{
            fuente = memo.getFuente();
          }
        }
        bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED, 
          true);

      } catch (DocumentException ex) {
        log.error(ex);
      } catch (IOException ex) {
        log.error(ex);
      }
      // A single word or empty text is returned as one line, however wide.
      if(!texto.isEmpty() && texto.contains(" ")){
        token2 = new StringTokenizer(texto, " ");
        do{
          valor = token2.nextToken();
          //se calcula el ancho con el tamaño de la fuente mas 1
          tam = bf.getWidthPoint(linea+valor, memo.getSize()+1);
          // The overflowing word starts the next line. When the first word alone is too wide, an
          // empty line is added first.
          if(! (tam < memo.getWidth()) ){
            lista.add(linea);
            linea = "";
          }
          linea += (valor + " ");
        }while(token2.hasMoreTokens());
        if(!linea.isEmpty())
          lista.add(linea);
      }
      else{
        lista.add(texto);
      }
    }
    return lista;
  }

  /**
   * Appends the complement lines below the concept rows: the description column gets the lines
   * themselves and every other column the same number of blank entries, so all columns stay equal
   * in length.
   */
  private Map<String, ConceptoImpresionBean> llenaComplemento(Map<String,
    ConceptoImpresionBean> conceptos,
    List<String> lineasComplemento){
    Map.Entry<?,?> e;
    int lineas = lineasComplemento.size();
    ConceptoImpresionBean columna;
    List<String> listaTemp = new ArrayList<>();
    // One blank per complement line.
    for(int i = 0; i < lineas; i++){
      listaTemp.add(" ");
    }
    String idColumna = "descripcion";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(lineasComplemento);
      conceptos.put(idColumna, columna);
    }
    idColumna = "cantidad";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "importe";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "unidad";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "valorUnitario";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna= conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    // Extra columns supplied by the wrapper also get blanks, so their rows stay aligned.
    if(this.informacionAdicional.getColumnas() != null && 
      this.informacionAdicional.getColumnas().entrySet() != null){
      Iterator<?> it = this.informacionAdicional.getColumnas().
        entrySet().iterator();
      while (it.hasNext()) {
        e = (Map.Entry<?,?>) it.next();
        List<String> lista = (List<String>)e.getValue();
        idColumna = (String)e.getKey();
        columna = conceptos.get(idColumna);
        if(columna != null){
          columna.getLineasConcepto().addAll(listaTemp);
          conceptos.put(idColumna, columna);
        }
      }
    }
    return conceptos;
  }

  /**
   * Appends the wrapped cells of concept indice to every column, padding each with "" up to max+1
   * entries: the row height plus one separator line.
   */
  private Map<String, ConceptoImpresionBean> llenaConcepto(ArchivoXml
    factura,
    Map<String, ConceptoImpresionBean> conceptos, int max, int indice,
    boolean impCuentaPredial){
    ConceptoImpresionBean columna;
    List<String> listaTemp=null;
    String idColumna;
    boolean contParte = false;
    String infoAdicional="";
    String infoParte="";
    // When the first part's quantity is "-1", its description is extra text for the concept;
    // otherwise every part is listed.
    if(factura.listaConceptos.get(indice).getParte().size() > 0){
      if(factura.listaConceptos.get(indice).getParte().get(0).getCantidad()
        != null && 
        factura.listaConceptos.get(indice).getParte().get(0).getCantidad().
        equals("-1"))
        infoAdicional = factura.listaConceptos.get(indice).getParte().get(0).
          getDescripcion();
      else
        contParte = true;
    }
    //llenando la cantidad
    idColumna = "cantidad";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getCantidad(), columna);
      // Padding to max+1 keeps this column the same length as the others.
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      listaTemp.clear();
    }
    //llenando la descripción
    idColumna = "descripcion";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getDescripcion(), columna);
      // The property account number is added only when the layout's description memo asks for it.
      if (impCuentaPredial && factura.listaConceptos.get(indice).
        getCuentaPredial() != null){
        String numeroCuenta = "Cuenta Predial: "+
          factura.listaConceptos.get(indice).getCuentaPredial().getNumero();
        listaTemp.addAll(getListaString(numeroCuenta, columna));
      }
      if(!factura.listaConceptos.get(indice).getNoIdentificacion().isEmpty())
        listaTemp.addAll(getListaString(factura.listaConceptos.get(indice).
          getNoIdentificacion(), columna));
      // Only the first customs entry is shown.
      if(factura.listaConceptos.get(indice).getInformacionAduanera() != 
        null&& 
        factura.listaConceptos.get(indice).getInformacionAduanera().size()> 0)
        listaTemp.addAll(getListaString("Aduana: "+
          factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0).getAduana()
          +" " + "Fecha: "+
          factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0).getFecha()
          +" " + "No. Pedimento: "+
          factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0).getNumero(),
          columna)
          );
      if (factura.listaConceptos.get(indice).getComplementoConcepto() != 
        null&& 
        factura.listaConceptos.get(indice).getComplementoConcepto().
        getInstEducativas() != null){
        InstEducativas instEduc = factura.listaConceptos.get(indice).
          getComplementoConcepto().getInstEducativas();
        String rfc = instEduc.getRfcPago() != null && 
          !instEduc.getRfcPago().isEmpty()
          ? " RFC: "+instEduc.getRfcPago() : "";
        // The school complement is flattened into one wrapped text.
        listaTemp.addAll(getListaString("Versión: "+instEduc.getVersion() + " "+
          "Nombre Alumno: "+instEduc.getNombreAlumno() + " "
          +"CURP: "+instEduc.getCurp() + " " +"Nivel educativo: "+
          instEduc.getNivelEducativo() + " "+"Clave centro trabajo: "+
          instEduc.getAutRVOE() 
          + rfc, columna));
      }
      if(contParte){
        // Each part becomes one labeled text; empty attributes are left out.
        for(Parte parte : factura.listaConceptos.get(indice).getParte()){
          infoParte = "";
          if(parte.getCantidad().length() > 0)
            infoParte += "Cantidad: "+parte.getCantidad()+" ";
          if(parte.getUnidad().length() > 0)
            infoParte += "Unidad: "+parte.getUnidad()+" ";
          if(parte.getNoIdentificacion().length() > 0)
            infoParte += "Número de Identificación: "+
              parte.getNoIdentificacion()+" ";
          if(parte.getDescripcion().length() > 0)
            infoParte += "Descripción: "+parte.getDescripcion()+" ";
          if(parte.getValorUnitario().length() > 0)
            infoParte += "Valor Unitario: "+parte.getValorUnitario()+"";
          listaTemp.addAll(getListaString(infoParte,columna));
        }
      }
      if(!infoAdicional.isEmpty())
        listaTemp.addAll(getListaString(infoAdicional,columna));
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      listaTemp.clear();
    }
    //llenando el importe
    //En comprobantes de nómina no se imprime el importe.
    if( ! (this.categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || 
      this.categoriaComprobante.equals(CATEGORIA_NOMINA))){
      idColumna = "importe";
      if (conceptos.get(idColumna) != null){
        columna = conceptos.get(idColumna);
        // The amount is parsed and reformatted with the voucher's format; a non-numeric value
        // throws NumberFormatException.
        listaTemp = getListaString(this.formatoDecimal.format(Double.parseDouble
          (factura.listaConceptos.get(indice).getImporte())),
          columna);
        while(listaTemp.size() < max + 1){
            listaTemp.add("");
        }
        columna.getLineasConcepto().addAll(listaTemp);
        conceptos.put(idColumna, columna);
        listaTemp.clear();
      }
    }
    //llenando las unidades
    idColumna = "unidad";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getUnidad(), columna);
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      listaTemp.clear();
    }
    //llenando el valorUnitario
    //En comprobantes de nómina no se imprime el valor unitario.
    if( ! (this.categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || 
      this.categoriaComprobante.equals(CATEGORIA_NOMINA))){
      idColumna = "valorUnitario";
      if (conceptos.get(idColumna) != null){
        columna = conceptos.get(idColumna);
        listaTemp = getListaString(this.formatoDecimal.format(Double.parseDouble
          (factura.listaConceptos.get(indice).getValorUnitario())),
          columna);
        while(listaTemp.size() < max + 1){
            listaTemp.add("");
        }
        columna.getLineasConcepto().addAll(listaTemp);
        conceptos.put(idColumna, columna);
        listaTemp.clear();
      }
    }
    // Extra columns hold one text per concept, read by the concept's index.
    if(this.informacionAdicional.getColumnas() != null && 
      this.informacionAdicional.getColumnas().entrySet() != null){
      Iterator<?> it = this.informacionAdicional.getColumnas().
        entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<?,?> e = (Map.Entry<?,?>) it.next();
        List<String> lista = (List<String>)e.getValue();
        idColumna = (String)e.getKey();
        columna = conceptos.get(idColumna);
        if(columna != null){
          listaTemp = getListaString(lista.get(indice),columna);
          while(listaTemp.size() < max + 1){
              listaTemp.add("");
          }
          columna.getLineasConcepto().addAll(listaTemp);
          conceptos.put(idColumna, columna);
          listaTemp.clear();
        }
      }
    }
    return conceptos;
  }




	/**
	 * Lays out the body: builds one column per body memo, fills the rows for concepts or
	 * withholdings plus complement lines, prints them page by page with headers, prints the
	 * payroll sections for payroll vouchers, and ends with the footer and the last header.
	 */
	private void imprimeBody(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {
		List<Memo> listaMemo;
		Memo memoConceptosDetallista = null;
		boolean cPredial = false;
		int totLineas = 0;
		Map<String, ConceptoImpresionBean> conceptos = new HashMap<String, ConceptoImpresionBean>();
		listaMemo = formatoFactura.getListaMemo("body");
		for (int i = 0; i < listaMemo.size(); i++) {
			Memo memo = listaMemo.get(i);
			List<String> lista = new ArrayList<String>();
			String campoBase;
			// A memo whose path holds "-" combines several paths and becomes the description
			// column; the last such memo wins.
			if (memo.getCampo().contains("-")) {
				if (memo.getCampo().contains("Concepto|CuentaPredial|numero"))
					cPredial = true;
				conceptos.put("descripcion", new ConceptoImpresionBean(lista, memo));
				memoConceptosDetallista = memo;
			} else if (!memo.getCampo().contains("-")) {
				// Other memos are keyed by the text after the first "|": "Concepto|cantidad"
				// becomes "cantidad".
				campoBase = memo.getCampo().substring(memo.getCampo().indexOf("|") + 1,
						memo.getCampo().length());
				conceptos.put(campoBase, new ConceptoImpresionBean(lista, memo));
			}
		}
		
		if(!retenciones) {
			for (int i = 0; i < factura.listaConceptos.size(); i++) {
				String infoAdicional = "" ;
				boolean contParte = false;
				// Mirrors llenaConcepto: a first part with quantity "-1" supplies extra text,
				// otherwise every part adds lines.
				if(factura.listaConceptos.get(i).getParte().size()>0) {
					if(factura.listaConceptos.get(i).getParte().get(0).getCantidad()!= null &&
							factura.listaConceptos.get(i).getParte().get(0).getCantidad().equals("-1")) {
						infoAdicional = factura.listaConceptos.get(i).getParte().get(0).getDescripcion();
					}else {
						contParte=true;
					}
				}
				// The row height starts at the quantity's line count and grows to the tallest
				// cell.
				int max = getLineas(factura.listaConceptos.get(i).getCantidad(), conceptos.get("cantidad"));
				// Description height adds the line counts of every extra text that llenaConcepto
				// will append.
				int lineasDescripcion = getLineas(factura.listaConceptos.get(i).getDescripcion(), conceptos.get("descripcion"));
				if(!factura.listaConceptos.get(i).getNoIdentificacion().isEmpty()){
					String noIdentificacion = "";
					noIdentificacion = factura.listaConceptos.get(i).getNoIdentificacion();
					lineasDescripcion += getLineas(noIdentificacion, conceptos.get("descripcion"));
				}
				
				if (cPredial && factura.listaConceptos.get(i).getCuentaPredial() != null) {
					String numeroCuenta = "Cuenta Predial: " +  factura.listaConceptos.get(i).getCuentaPredial().getNumero();
					lineasDescripcion += getLineas(numeroCuenta, conceptos.get("descripcion"));
				}

				if(factura.listaConceptos.get(i).getInformacionAduanera()!=null && factura.listaConceptos.get(i).getInformacionAduanera().size()>0)
					lineasDescripcion+=getLineas("Aduana: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getAduana()+" "+
					"Fecha: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getFecha()+" "+
					"No. Pedimento: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getNumero(), conceptos.get("descripcion"));
				if (factura.listaConceptos.get(i).getComplementoConcepto() != null) {
					if (factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas() != null) {	
						InstEducativas instEduc = factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas();
						String rfc = (instEduc.getRfcPago() !=null && !instEduc.getRfcPago().isEmpty()) ? " RFC: "+instEduc.getRfcPago() : "";
						lineasDescripcion+= getLineas("Versión: "+instEduc.getVersion()+" "+
								"Nombre Alumno: "+instEduc.getNombreAlumno()+" "+
								"CURP: "+instEduc.getCurp()+" "+
								"Nivel educativo: "+instEduc.getNivelEducativo()+" "+
								"Clave centro trabajo: "+instEduc.getAutRVOE()+
								rfc,conceptos.get("descripcion"));
					}
				}
				
				if(contParte) {
					for(Parte parte : factura.listaConceptos.get(i).getParte() ) {
						String infoParte = "";
						if(parte.getCantidad().length()>0) {
							infoParte+= "Cantidad: "+parte.getCantidad()+" ";
						}
							
						if(parte.getUnidad().length()>0) {
							infoParte+= "Unidad: "+parte.getUnidad()+" ";
						}
								
						if(parte.getNoIdentificacion().length()>0) {
							infoParte+= "Número de Identificación: "+parte.getNoIdentificacion()+" ";
						}
								
						if(parte.getDescripcion().length()>0) {
							infoParte+= "Descripción: "+parte.getDescripcion()+" ";
						}
								
						if(parte.getValorUnitario().length()>0) {
							infoParte+= "Valor Unitario: "+parte.getValorUnitario()+"";
						}
							
						lineasDescripcion+= getLineas(infoParte,conceptos.get("descripcion"));
									
					}
				}
				
				if(!infoAdicional.isEmpty()) lineasDescripcion+= getLineas(infoAdicional, conceptos.get("descripcion"));
				// The row uses the taller of quantity and description.
				max = Math.max(max, lineasDescripcion);
				
				if (!(this.categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || this.categoriaComprobante.equals(CATEGORIA_NOMINA))) {
					max = Math.max(max, getLineas(factura.listaConceptos.get(i).getImporte(),
							conceptos.get("importe")));
				}
				max = Math.max(max,
						getLineas(factura.listaConceptos.get(i).getUnidad(), conceptos.get("unidad")));
				if (!(this.categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA) || this.categoriaComprobante.equals(CATEGORIA_NOMINA))) {
					max = Math.max(max, getLineas(factura.listaConceptos.get(i).getValorUnitario(),
							conceptos.get("valorUnitario")));
				}
	
				if ((this.informacionAdicional.getColumnas() != null)
						&& (this.informacionAdicional.getColumnas().entrySet() != null)) {
					Iterator<?> it = this.informacionAdicional.getColumnas().entrySet().iterator();
	
					while (it.hasNext()) {
						Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
						List<String> lista = (List<String>) e.getValue();
						// Extra columns must hold at least as many entries as there are concepts.
						String cadena = lista.get(i);
						max = Math.max(max, getLineas(cadena, conceptos.get(e.getKey())));
					}
				}
				// Each row adds one separator line.
				totLineas += max + 1;
	
				// Filled right after measuring, with the same max, so every column grows by the
				// same count.
				conceptos = llenaConcepto(factura, conceptos, max, i, cPredial);
			}
		}else {
			// Withholding vouchers build rows from the withheld taxes instead of concepts.
			for (int i = 0; i < factura.listaImpRetenidos.size(); i++) {
				int max = getLineas(factura.listaImpRetenidos.get(i).getBaseRet(),
						conceptos.get("baseRetencion"));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getMontoRet(),
						conceptos.get("impuesto")));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getMontoRet(),
						conceptos.get("montoRetenido")));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getTipoPagoRet(),
						conceptos.get("TipoPagoRetencion")));
				if ((this.informacionAdicional.getColumnas() != null)
						&& (this.informacionAdicional.getColumnas().entrySet() != null)) {
					Iterator<?> it = this.informacionAdicional.getColumnas().entrySet().iterator();
	
					while (it.hasNext()) {
						Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
						List<String> lista = (List<String>) e.getValue();
						String cadena = lista.get(i);
						max = Math.max(max, getLineas(cadena, conceptos.get(e.getKey())));
					}
				}
				totLineas += max + 1;
	
				conceptos = llenaImpuestos(factura, conceptos, max, i);
			}
		}

		int totLineasPercepciones = 0;
		int totLineasDeducciones = 0;
		int totLineasHorasExtras = 0;
		int totLineasIncapacidades = 0;
		int totLineasNomina = 0;
		if(listaPercepciones!= null) {
			totLineasPercepciones = listaPercepciones.size();
		}
		if(listaDeducciones!= null) {
			totLineasDeducciones = listaDeducciones.size();
		}
		if(listaHorasExtras!= null) {
			totLineasHorasExtras = listaHorasExtras.size();
		}
		if(listaIncapacidades!= null) {
			totLineasIncapacidades = listaIncapacidades.size();
		}
		if(totLineasPercepciones > totLineasDeducciones) {
			totLineasNomina += totLineasPercepciones+1;
		}else {
			totLineasNomina += totLineasDeducciones+1;
		}
		
		if(totLineasHorasExtras > totLineasIncapacidades) {
			totLineasNomina += totLineasHorasExtras;
		}else {
			totLineasNomina += totLineasIncapacidades;
		}
		

		if(!retenciones) {
			// Complement lines are added below the rows and count toward the total.
			List<String> lineasComplementos = factura.getComplementosImpresion(memoConceptosDetallista,
					PDFFacturaUtils.getLicenciaDetallista(this.informacionAdicional.getNumLicencia()));
			if (lineasComplementos.size() > 0) {
	
				totLineas += lineasComplementos.size();
	
				conceptos = llenaComplemento(conceptos, lineasComplementos);
			}
		}else {
			List<String> lineasComplementos = factura.getComplementosImpresion(memoConceptosDetallista,
					PDFFacturaUtils.getLicenciaDetallista(this.informacionAdicional.getNumLicencia()));
			conceptos = llenaComplementoRetencion(conceptos, lineasComplementos);
			// For withholdings the total comes from the impuesto column length set by
			// llenaComplementoRetencion.
			totLineas = lineasImpuestos;
		}
		

		// Rows per page from the layout; 0 is treated as 1.
		int lineas = formatoFactura.getLineas();
		if (lineas == 0)
			lineas = 1;
		// Pages: 25 lines at 10 per page give 2 plus one for the remainder, 3 pages. A remainder
		// of 1 adds no page, because the last line is the separator that the loop below never
		// prints.
		int moduloPaginas = totLineas % lineas;
		int totalPaginas = totLineas / lineas;
		if (moduloPaginas > 1)
			totalPaginas++;
		int pagActual = 0;
		int cont = 0;
		// Prints totLineas-1 lines; every column must have at least that many entries.
		for (int i = 0; i < totLineas - 1; i++) {
			// When the page is full, the current page's header is printed before the page break,
			// so each page's header shows its own number.
			if (cont >= lineas) {
				cont = 0;
				if(retenciones) {
					imprimeHeaderRetenciones(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
				}else {
					imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
				}
				
				nuevaPagina(documento);
				pagActual++;
			}

			// Each column draws its i-th entry at row cont in its own memo, so the map's iteration
			// order does not matter.
			Iterator<?> it = conceptos.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				ConceptoImpresionBean columna = (ConceptoImpresionBean) e.getValue();
				String cl = (String) e.getKey();
				ConceptoImpresionBean memo = conceptos.get(cl);
				if ((columna != null) && (columna.getLineasConcepto().size() > 0))
					imprimeConcepto2(memo.getMemo(), canvas, columna.getLineasConcepto().get(i), cont);
			}
			cont++;
		}
		
		
		String prefijo = "";
		if(version.equals(ESQUEMA_2_2)||version.equals(ESQUEMA_2_0)) {
			prefijo = "";
		}else {
			prefijo = "cfdi:";
		}
		
		// Read here so the footer can test it.
		this.regimenComprobante = factura.valorAtributo("Emisor|RegimenFiscal|Regimen",prefijo);
		lineas = formatoFactura.getLineasNomina();

		if ((this.categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)) || (this.categoriaComprobante.equals(CATEGORIA_NOMINA))) 
		{
			// Adds a blank perception and a blank deduction; the blank deduction's row later holds
			// the deduction totals.
			agregaPercepcionYDeduccionVacias();
			int paginasPercepciones = 0;
			int paginasDeducciones = 0;
			List<Memo> listaMemoNomina = formatoFactura.getListaMemo("nomina");
			Memo memoNomina = null;
			Memo memoNominaOtros = null;
			Memo memoNominaDeducciones = null;
			// Precondition: the layout's nomina section has at least two memos, and a third when
			// perceptions or deductions are not among the first two.
			if (listaMemoNomina.get(0).getCampo().contains("Percepciones")) {
				memoNomina = listaMemoNomina.get(0);
			} else if (listaMemoNomina.get(1).getCampo().contains("Percepciones")) {
				memoNomina = listaMemoNomina.get(1);
			} else {
				memoNomina = listaMemoNomina.get(2);
			}
			// Other payments are optional; otrosPagos does nothing for a null memo.
			if (listaMemoNomina.get(0).getCampo().contains("OtrosPagos")) {
				memoNominaOtros = listaMemoNomina.get(0);
			} else if (listaMemoNomina.get(1).getCampo().contains("OtrosPagos")) {
				memoNominaOtros = listaMemoNomina.get(1);
			} else if(listaMemoNomina.size()>2){
				memoNominaOtros = listaMemoNomina.get(2);
			}
			
			
			if (listaMemoNomina.get(0).getCampo().contains("Deducciones")) {
				memoNominaDeducciones = listaMemoNomina.get(0);
			} else if (listaMemoNomina.get(1).getCampo().contains("Deducciones")) {
				memoNominaDeducciones = listaMemoNomina.get(1);
			} else {
				memoNominaDeducciones = listaMemoNomina.get(2);
			}
			int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
			int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
			int tamPercepciones = listaPercepciones.size() + listaHorasExtras.size();
			int tamDeducciones = listaDeducciones.size() + listaIncapacidades.size();
			// Pages: 12 entries at 10 rows give 12/10 = 1, so two title rows make 14, remainder 4,
			// 2 pages. With 25 entries: 2 pages, plus 4 title rows makes 29, 29/10 = 2, remainder
			// 9, 3 pages.
			if (tamPercepciones > 0) {
				totalPaginas = tamPercepciones / lineasPercepciones;
				if (totalPaginas> 1) {
					tamPercepciones = (totalPaginas * 2) + tamPercepciones;
					totalPaginas = tamPercepciones / lineasPercepciones;
				} else {
					tamPercepciones = listaPercepciones.size() + listaHorasExtras.size() + 2;
				}
				
				moduloPaginas = tamPercepciones % lineasPercepciones;
				if (moduloPaginas >= 1)
					totalPaginas++;
				if (totalPaginas == 0)
					totalPaginas++;
				paginasPercepciones = totalPaginas;

			}

			if (tamDeducciones > 0) {
				totalPaginas = tamDeducciones / lineasDeducciones;
				if (totalPaginas > 1) {
					tamDeducciones = (totalPaginas * 2) + tamDeducciones;
					totalPaginas = tamDeducciones / lineasDeducciones;
				} else {
					tamDeducciones = listaDeducciones.size() + listaIncapacidades.size() + 2;
				}
				moduloPaginas = tamDeducciones % lineasDeducciones;

				if (moduloPaginas >= 1)
					totalPaginas ++;
				if (totalPaginas == 0)
					totalPaginas++;
				paginasDeducciones = totalPaginas;

			}

			// The longer of the two sections sets the number of payroll pages.
			if (paginasPercepciones > paginasDeducciones) {
				totalPaginas = paginasPercepciones;
			} else {
				totalPaginas = paginasDeducciones;
			}

			int cont2 = 0;
			// Counters: 0 deductions, 1 disabilities, 2 perceptions, 3 overtime; each printer
			// resumes from its counter on the next page.
			for (int i = 0; i < 4; i++)
				listaPercepcionesDeducciones[i] = 0;
			setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
			// These titles also set xImpEx and xImpGr, which the perception amounts need.
			imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
			imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
			// Rows start below the title row.
			cont2++;
			for (int j = 0; j < totalPaginas; j++) {
				percepciones(memoNomina, cont2, canvas, factura);
				deducciones(memoNominaDeducciones, cont2, canvas, factura);
				otrosPagos(memoNominaOtros, cont2, canvas, factura);

				// Every page but the last gets its header, a new page and fresh titles.
				if ((totalPaginas > 1) && ((j + 1) < totalPaginas)) {
					cont2 = 0;
					imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);

					nuevaPagina(documento);
					pagActual++;

					// Once overtime has started, or all perceptions are printed, the page opens
					// with the overtime sub-title; bumping counter 2 past the list size shows that
					// sub-title only once.
					if (getListaPercepcionesDeducciones()[3] >= 1) {
						imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
					} else if (getListaPercepcionesDeducciones()[2] == listaPercepciones.size()) {
						imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
						listaPercepcionesDeducciones[2] += 1;
						setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					} else {
						imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
					}
					// The same rule applies to deductions and disabilities through counters 0 and
					// 1.
					if (getListaPercepcionesDeducciones()[1] >= 1) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);

					} else if (getListaPercepcionesDeducciones()[0] == listaDeducciones.size()) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);
						listaPercepcionesDeducciones[0] += 1;
						setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					} else {
						imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
					}
					cont2++;
				}
			}


		}
		


		log.info("Impresion de footer");
		// The footer comes before the last header, and the header gets totalPaginas as both
		// current and total page.
		if(retenciones) {
			imprimeFooterRetenciones(factura, formatoFactura, canvas, documento);
			log.info("Impresion de header");
			imprimeHeaderRetenciones(factura, formatoFactura, canvas, totalPaginas, totalPaginas, documento);
		}else {
			imprimeFooter(factura, formatoFactura, canvas, documento);
			log.info("Impresion de header");
			imprimeHeader(factura, formatoFactura, canvas, totalPaginas, totalPaginas, documento);
		}

	}


	/**
	 * Prints the other payments from index 0 while rows remain in the memo; it returns as soon as
	 * the row limit is reached.
	 */
	private void otrosPagos(Memo memoNominaOtros, int cont2, PdfContentByte canvas, ArchivoXml factura) {
		int lineasOtros;
		if (memoNominaOtros != null) {
			if(listaOtros.size()>0) {
				imprimeTitulo(memoNominaOtros, canvas, "Otros Pagos",0, memoNominaOtros);
			}
			lineasOtros = Integer.valueOf(memoNominaOtros.getRenglon());
			for (int i = 0; i < listaOtros.size(); i++) {
				if (cont2 >= lineasOtros) {
					return;
				} else {
						// imprimeNominaOtro returns the row after any subsidy or balance lines, so
						// the next payment goes below them.
						cont2 = imprimeNominaOtro(canvas, cont2, i, memoNominaOtros);
						cont2++;
				}
			}
		}
	}


    
    /**
     * Draws one other-payment row: type, "key - concept" shrunk to fit, and the amount; then
     * optional subsidy and balance-in-favor lines on the following rows. Returns the last row
     * used.
     */
    private int imprimeNominaOtro(PdfContentByte canvas, int cont2, int i, Memo memoNominaOtros ) {
        int conceptoDscr = 30;
        canvas.saveState();
        canvas.beginText();
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if(decimales == 1){formato = formato1;}
        if(decimales == 2){formato = formato2;}
        if(decimales == 3){formato = formato3;}
        if(decimales == 4){formato = formato4;}
        if(decimales == 5){formato = formato5;}
        if(decimales == 6){formato = formato6;}
        DecimalFormat formatoMoneda = new DecimalFormat(formato);
        int alinea = Element.ALIGN_LEFT;
        // tamMemo is the memo width minus 75.
        int tamMemo = (memoNominaOtros.getWidth() - 75);
        int r = Integer.valueOf(memoNominaOtros.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaOtros.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaOtros.getColor().substring(4, 6), 16);
        int xd = memoNominaOtros.getX();
        int yd = memoNominaOtros.getY();
        int incd = (cont2 * 10) * -1;
        try {
            String fuente = TAHOMA;
            if(!memoNominaOtros.getFuente().isEmpty()){
                fuente = getFuente(memoNominaOtros.getFuente(), memoNominaOtros.getTipoFuente());
            }
            if(fuente == null){
                File font = new File(memoNominaOtros.getFuente());
                
                if (!font.exists()){
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaOtros.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente="";
                    }
                    if(nombreFuente.isEmpty()){
                        fuente = TAHOMA;
                    } else{
                        fuente = nombreFuente;
                    }
                } else{
                    fuente = memoNominaOtros.getFuente();
                }
            }
            BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaOtros.getSize());
            OtroBean otroBean = listaOtros.get(i);
            int centroxd = memoNominaOtros.getX();
            if(!otroBean.getTipoOtroPago().isEmpty()){                                 
                float tam=bf.getWidthPoint(otroBean.getClave(),memoNominaOtros.getSize());                        
                if(memoNominaOtros.getAlineacion().equals("C")){               
                    centroxd = (int) ((centroxd + (memoNominaOtros.getWidth()-tam)/2));
                }
                if(memoNominaOtros.getAlineacion().equals("R")){               
                    centroxd = (int) (centroxd + (memoNominaOtros.getWidth()-tam));
                }
                canvas.showTextAligned(alinea, otroBean.getTipoOtroPago(), centroxd, yd + incd, 0f);   
                
                
                //Impresion Concepto
                centroxd = (memoNominaOtros.getX() + conceptoDscr);
                int impXd = (memoNominaOtros.getX() + (tamMemo - 85));
                int sizeTam = memoNominaOtros.getSize();
                float tamFont = bf.getWidthPoint(otroBean.getConcepto(), sizeTam);
                // The concept shrinks until it plus the 30-point offset fits tamMemo.
                while((tamFont + conceptoDscr) > tamMemo){
                    sizeTam = sizeTam -1;
                    tamFont = bf.getWidthPoint(otroBean.getConcepto(), sizeTam);
                }
                canvas.setFontAndSize(bf, sizeTam);
                tam=bf.getWidthPoint(otroBean.getTipoOtroPago()+" - "+otroBean.getConcepto(),memoNominaOtros.getSize());
                canvas.showTextAligned(alinea, otroBean.getClave()+" - "+otroBean.getConcepto(), centroxd, yd + incd, 0f);    
                
                centroxd = (memoNominaOtros.getX()+(tamMemo - 85));
                canvas.setFontAndSize(bf, memoNominaOtros.getSize());
                if(!otroBean.getImporte().isEmpty()){
                    Double importe = Double.parseDouble(otroBean.getImporte());
                    if(importe != 0){
                        tam=bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(otroBean.getImporte())),memoNominaOtros.getSize());
                        // The amount starts at x + tamMemo - 85 + 150 minus its width.
                        centroxd = (int) (centroxd + 150 - tam );
                        canvas.showTextAligned(alinea, "$ "+formatoMoneda.format(Double.parseDouble(otroBean.getImporte())), centroxd, yd + incd, 0f);
                    }
                }
                if(otroBean.getSubsidio() != null){
                    if(!otroBean.getSubsidio().isEmpty()){
                        // The subsidy takes the next row, one point smaller.
                        cont2++;
                        incd = (cont2 * 10) * -1;
                        canvas.setFontAndSize(bf, memoNominaOtros.getSize() - 1);
                        canvas.showTextAligned(alinea, "Subsidio Causado: $ "+formatoMoneda.format(Double.parseDouble(otroBean.getSubsidio())), memoNominaOtros.getX(), yd + incd, 0f);
                    }
                }
                // The balance line needs all three values; year at x+100 and remainder at x+180.
                if(otroBean.getSaldoafavor() != null && otroBean.getAnio() != null && otroBean.getRemanente() != null ){
                    if(!otroBean.getSaldoafavor().isEmpty() && !otroBean.getAnio().isEmpty() && !otroBean.getRemanente().isEmpty()){
                        cont2++;
                        incd = (cont2 * 10) * -1;
                        canvas.setFontAndSize(bf, memoNominaOtros.getSize() - 1);
                        canvas.showTextAligned(alinea, "Saldo a favor: $ "+formatoMoneda.format(Double.parseDouble(otroBean.getSaldoafavor())), memoNominaOtros.getX(), yd + incd, 0f);
                        canvas.showTextAligned(alinea, "Año: "+otroBean.getAnio(), memoNominaOtros.getX() + 100, yd + incd, 0f);
                        canvas.showTextAligned(alinea, "Remanente: $"+formatoMoneda.format(Double.parseDouble(otroBean.getRemanente())), memoNominaOtros.getX() + 180, yd + incd, 0f);
                    }
                }
                
            }else{
                canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0f);    
            }
            
            incd = incd - 10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
        return cont2;
    }

    
    /**
     * Wraps the complement lines into the impuesto column, using the complemento column's width
     * and font, pads the other columns with blanks, and records the impuesto length in
     * lineasImpuestos.
     */
    private Map<String, ConceptoImpresionBean> llenaComplementoRetencion(Map<String, ConceptoImpresionBean> conceptos, List<String> lineasComplementos){
        
        int lineas = lineasComplementos.size();
        // Reset first, so a layout without an impuesto column leaves 0 rows to print.
        lineasImpuestos = 0;
        // listaTemp holds one blank per complement line; those blanks are appended to the other
        // columns.
        List<String> listaTemp = new ArrayList<>();            
        for(int i = 0; i < lineas; i++){
            listaTemp.add(" ");
        }
        String idColumna = "impuesto";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            ConceptoImpresionBean columnaComplemento = conceptos.get("complemento");
            for(int i = 0; i < lineasComplementos.size(); i++){            
                // Each line is wrapped at the complemento memo's width and font.
                columna.getLineasConcepto().addAll(getListaString(lineasComplementos.get(i), columnaComplemento));
            }
            conceptos.put(idColumna, columna);
            lineasImpuestos = columna.getLineasConcepto().size();                    
        }
        
        idColumna = "baseRetencion";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            // Pads with "" up to the impuesto length so every column can be read up to that row.
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "montoRetenido";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "TipoPagoRetencion";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "complemento";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
            conceptos.put(idColumna, columna);
        }
        
        if(informacionAdicional.getColumnas() != null && informacionAdicional.getColumnas().entrySet() != null){
            Iterator it = informacionAdicional.getColumnas().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                List<String> lista = (List<String>) e.getValue();
                idColumna = (String) e.getKey();    
                ConceptoImpresionBean columna = conceptos.get(idColumna);          
                if(columna != null){
                    columna.getLineasConcepto().addAll(listaTemp);
                    conceptos.put(idColumna, columna);                    
                }
            }
        }
                
        return conceptos;
    }

    
    /**
     * Prints deductions from the saved counter until the memo's rows run out, saving where it
     * stopped, then the totals and the disabilities from their own counter.
     */
    private void deducciones(Memo memoNominaDeducciones, int cont2, PdfContentByte canvas, ArchivoXml factura){
        int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
        for(int i = this.getListaPercepcionesDeducciones()[0] ; i < listaDeducciones.size(); i++){
            // Saves the index not yet printed, so the next page resumes there.
            if(cont2 >= lineasDeducciones){
                listaPercepcionesDeducciones[0] = i;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                return;
            }
            imprimeNominaDeducciones(canvas, cont2,i,memoNominaDeducciones);
            cont2 ++;
            listaPercepcionesDeducciones[0] = i+1;
            this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
        }
        // cont2-1 is the row of the last entry, the blank deduction appended by
        // agregaPercepcionYDeduccionVacias, so the totals take that row.
        imprimeTotalesDeducciones(canvas, cont2-1,memoNominaDeducciones,factura);
        // Leaves two rows before the disabilities.
        cont2 = cont2 + 2;
        if(listaIncapacidades.size() > 0){
            for(int i = this.getListaPercepcionesDeducciones()[1] ; i < listaIncapacidades.size(); i++){
                // The sub-title is printed before the first disability only when a row is free.
                if(i == 0){
                    if(cont2 < lineasDeducciones && this.getListaPercepcionesDeducciones()[0] <= listaDeducciones.size() ){
                        imprimeTituloHRIncapacidades(memoNominaDeducciones,canvas,"",cont2,memoNominaDeducciones);
                        cont2 ++;
                    }
                }
                if(cont2 >= lineasDeducciones){
                    listaPercepcionesDeducciones[1] = i;
                    this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                    return;
                }
                imprimeNominaIncapacidades(canvas, cont2,i,memoNominaDeducciones);
                cont2 ++;
                listaPercepcionesDeducciones[1] = i+1;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
            }
        }
    }


    /**
     * Prints "Total otras deducciones" at row cont2 and "Total importe retenidos" one row below,
     * each only when its XML value is non-empty.
     */
    private void imprimeTotalesDeducciones(PdfContentByte canvas, int cont2, Memo memoNominaDeducciones, ArchivoXml factura){
        String valor = factura.valorAtributo("Comprobante|Complemento|Nomina|Deducciones|TotalOtrasDeducciones", "nomina12:");
        canvas.saveState();
        canvas.beginText();
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if(decimales == 1){formato = formato1;}
        if(decimales == 2){formato = formato2;}
        if(decimales == 3){formato = formato3;}
        if(decimales == 4){formato = formato4;}
        if(decimales == 5){formato = formato5;}
        if(decimales == 6){formato = formato6;}
        
        int alinea = Element.ALIGN_LEFT;
        int tamMemo = (memoNominaDeducciones.getWidth() - 75);
        int r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);
        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        int incd = (cont2 * 10) * -1;
        try {
            String fuente = TAHOMA;
            if(!memoNominaDeducciones.getFuente().isEmpty()){
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }
            if(fuente == null){
                File font = new File(memoNominaDeducciones.getFuente());
                
                if (!font.exists()){
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente="";
                    }
                    if(nombreFuente.isEmpty()){
                        fuente = TAHOMA;
                    } else{
                        fuente = nombreFuente;
                    }
                } else{
                    fuente = memoNominaDeducciones.getFuente();
                }
            }
            BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
            int centroxd = memoNominaDeducciones.getX();
            float tam = bf.getWidthPoint(valor, memoNominaDeducciones.getSize());
            if(memoNominaDeducciones.getAlineacion().equals("C")){
                centroxd = (int) (centroxd + (memoNominaDeducciones.getWidth()-tam)/2);
            }
            if(memoNominaDeducciones.getAlineacion().equals("R")){
                centroxd = (int) (centroxd + memoNominaDeducciones.getWidth()-tam);
            }
            if(!valor.isEmpty()){
                // Formatted with the voucher's format, not with the decimals from the wrapper.
                valor = formatoDecimal.format(Double.parseDouble(valor));
                canvas.showTextAligned(alinea, "Total otras deducciones: "+valor, centroxd, yd + incd, 0f);
            }
            valor = factura.valorAtributo("Comprobante|Complemento|Nomina|Deducciones|TotalImpuestosRetenidos", "nomina12:");
            if(!valor.isEmpty()){
                valor = formatoDecimal.format(Double.parseDouble(valor));
                tam = bf.getWidthPoint(valor, memoNominaDeducciones.getSize());
                canvas.showTextAligned(alinea, "Total importe retenidos: "+valor, centroxd, yd + incd - 10, 0f);
            }
            incd = incd - 10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }


    /**
     * Prints perceptions from the saved counter until the memo's rows run out; each row may use
     * extra rows for wrapping and overtime.
     */
    private void percepciones(Memo memoNomina, int cont2, PdfContentByte canvas, ArchivoXml factura){
        int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
        for(int i = this.getListaPercepcionesDeducciones()[2] ; i < listaPercepciones.size(); i++){
            if(cont2 >= lineasPercepciones){
                listaPercepcionesDeducciones[2] = i;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                return;
            }
            // Adds the extra rows reported by the row printer.
            cont2 = cont2 + imprimeNominaPercepciones(memoNomina, canvas, cont2, i, factura);
            cont2 ++;
            listaPercepcionesDeducciones[2] = i+1;
            this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
        }
        if(listaPercepciones.size() > 0){
            // Totals go cont2*10 points below the memo's Y.
            imprimeTotalesPercepcion(memoNomina, canvas, cont2*10, factura);
        }
        if(listaHorasExtras.size() > 0){
            for(int i = this.getListaPercepcionesDeducciones()[3] ; i < listaHorasExtras.size(); i++){
                if(i == 0){
                    if(cont2 < lineasPercepciones && this.getListaPercepcionesDeducciones()[2] <= listaPercepciones.size() ){
                        imprimeTituloHRIncapacidades(memoNomina,canvas,"",cont2,memoNomina);
                        cont2 ++;
                    }
                }
                if(cont2 >= lineasPercepciones){
                    listaPercepcionesDeducciones[3] = i;
                    this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                    return;
                }                
                cont2 ++;
                listaPercepcionesDeducciones[3] = i+1;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
            }
        }
        
    }


    /**
     * @return the listaPercepcionesDeducciones
     */
    public int[] getListaPercepcionesDeducciones() {
        // Returns the live array, not a copy; callers change it in place.
        return listaPercepcionesDeducciones;
    }


    /**
     * @param listaPercepcionesDeducciones the listaPercepcionesDeducciones to set
     */
    public void setListaPercepcionesDeducciones(int[] listaPercepcionesDeducciones) {
        // Every call in this class passes back the same array.
        this.listaPercepcionesDeducciones = listaPercepcionesDeducciones;
    }


    /**
     * Starts a page and draws the background and preview overlay again, because a new page starts
     * empty.
     */
    private void nuevaPagina(Document documento) {
        documento.newPage();
        cargaImagenFondo(documento);
        if(vistaPrevia){
            cargaVistaPrevia(documento);
        }
    }

    

    /**
     * Carga la imagen del fondo del PDF en base a lo generado en el XML
     *
     * @param documento
     */
    private void cargaImagenFondo(Document documento) {
       
        try {
        	Image img;
            // A custom PNG wins over the built-in images.
            if (imagenFactura.length() > 0) {      	        	       	
                img = Image.getInstance(imagenFactura);
                
            } else {
                File temp = new File("temp");
                if (temp.isDirectory() == false) {
                    temp.mkdir();
                }
                 marca.toUpperCase();
                 String encodedImage = null;
                 
                 //Imagen de Nota de Credito CFD2010
                 if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)){	                        
 	                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA_2010)));
                  }
                 //Imagen de Factura CFD2010
                 if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_FACTURA)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA_2010)));
                 }
                 //Imagen de Recibo CFD2010
                 if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_2010)));
                 }
                //Imagen de Carta Porte CFD2010
                 if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_CARTA_PORTE_2010)));
                 }
                //Imagen de Recibo Donativo CFD2010
                 if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_DONATARIA_2010)));
                 }
                 
                 /*--------------- CFDI2011 V3.2 ----------------*/
                 //Imagen de Factura CFDI2011 V3.2
                 if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_FACTURA)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA)));
                 }
                 if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)){    
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA)));
                 }
                 //Imagen de Recibo CFDI2011 V3.2
                 if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO)));
                 }
                 //Imagen de Carta Porte CFDI2011 V3.2
                 if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_CARTA_PORTE)));
                 }
                 //Imagen de Recibo Donativo CFDI2011 V3.2
                 if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_DONATARIA)));
                 }
                 //Imagen de Recibo de Nomina CFDI2011 V3.2
                 if(version.equals(ESQUEMA_3_2)&&(categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)||categoriaComprobante.equals(CATEGORIA_NOMINA))){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_NOMINA)));
                 }
                 
                 if(categoriaComprobante.equals(CATEGORIA_RETENCIONES)){
                	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RETENCIONES)));
                 }
             
                
                if(version.equals(ESQUEMA_2_0)){
                	encodedImage = (readFileAsString(getClass().getResource(FORMATO_2010)));
                }
                if(version.equals(ESQUEMA_3_0)){
                	encodedImage = (readFileAsString(getClass().getResource(FORMATO_SCHEMA_2011)));
                }
                // The resource text is Base64; it is decoded and read by ImageIO before iText
                // wraps it.
                byte[] bytes = Base64.decode(encodedImage);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                img = Image.getInstance(image, null);
            }
            // Scaled to 612 by 792 and placed at the origin, covering the letter page.
            img.scaleAbsolute(612, 792);
            img.setAbsolutePosition(0, 0);
            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (DocumentException ex) {
            log.error(ex);
        }
    }

    
    private void cargaVistaPrevia(Document documento) {
    	
    	try {         
    		 
                 marca.toUpperCase();
                 String encodedImage = null;
                
                 encodedImage = (readFileAsString(getClass().getResource(VISTA_PREVIA)));
                   
                                                  
                byte[] bytes = Base64.decode(encodedImage);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                Image img = Image.getInstance(image, null);
               
            // Overlay of 405 by 133 at (100, 300).
            img.scaleAbsolute(405, 133);
            img.setAbsolutePosition(100, 300);
            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (DocumentException ex) {
            log.error(ex);
        }
    }

    
   /**
    * Metodo para cargar la imagen del fondo del PDF resgpecto al tipo de cpmprobabte
    * @param documento
    * @param marca
    * @param versionSistema
    */
    private void cargaImagenFondoPDF(Document documento, String marca, String versionSistema) {
        
        try {
            // Leer Layout PDF
        	version = versionSistema;
            String marcaSeleccionada = marca;
            String encodedImage = null;
           
                       
            //Imagen de Nota de Credito CFD2010
            if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)){           
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA_2010)));
             }
             //Imagen de Factura CFD2010
            if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_FACTURA)){
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA_2010)));
             }
             //Imagen de Recibo CFD2010
            if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO)){
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_2010)));
             }
            //Imagen de Carta Porte CFD2010 
            if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)){
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_CARTA_PORTE_2010)));
             }
            //Imagen de Recibo Donativo CFD2010
            if(version.equals(ESQUEMA_2_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)){
           	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_DONATARIA_2010)));
            }
            
          //--------Imagen PDF CFDI2011 V3.2 -------------/
            //Imagen de Factura CFDI2011 V3.2
            if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_FACTURA)){
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA)));
             }
             if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_NOTA__DE_CREDITO)){         
                 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_FACTURA)));
             }
           //Imagen de Recibo CFDI2011 V3.2
            if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO)){
           	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO)));
            }
            //Imagen de Carta Porte CFDI2011 V3.2
            if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)){
           	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_CARTA_PORTE)));
            }
          //Imagen de Recibo Donativo CFDI2011 V3.2
            if(version.equals(ESQUEMA_3_2)&&categoriaComprobante.equals(CATEGORIA_RECIBO_DONATARIA)){
           	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_DONATARIA)));
            }
          //Imagen de Recibo de Nomina CFDI2011 V3.2
            if(version.equals(ESQUEMA_3_2)&&(categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)||categoriaComprobante.equals(CATEGORIA_NOMINA))){
           	 encodedImage = (readFileAsString(getClass().getResource(IMAGEN_RECIBO_NOMINA)));
            }
           
          //-----Imagen PDF CFD2010 V2.0 y CFDI2011 V3.0 -------------/      
            if(version.equals(ESQUEMA_2_0)){
           	 	encodedImage = (readFileAsString(getClass().getResource(FORMATO_2010)));
            }
            
            if(version.equals(ESQUEMA_3_0)){
           	 	encodedImage = (readFileAsString(getClass().getResource(FORMATO_SCHEMA_2011)));
            }
            
           byte[] bytes = Base64.decode(encodedImage);
           BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
           Image img = Image.getInstance(image, null);
           img.scaleAbsolute(612, 792);
           img.setAbsolutePosition(0, 0);
           documento.add(img);
           
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
        	 log.error(ex);
        } 
       
    }


    /**
     * Genera el CBB para ser impreso en el PDF
     *
     * @param factura
     */
    private void generaCBB(ArchivoXml factura) {

        CodigoBarrasBidimensional codigo = new CodigoBarrasBidimensional();
        // Builds the code from the voucher's CBB text at 300 by 300. imprimeImagen calls this just
        // before getImagePDF loads CodigoBarrasBidimensional.ARCHIVO_CBB.
        codigo.CodigoBarrasBidimensinal(factura.cadenaCBB(informacionAdicional.isDefaultFormat()), 300, 300);
       
    }



    /**
     * Trata de recuperar la imagen
     * @param idImagen
     * @return
     */
    private Image getImagePDF(String idImagen) {
        Image img = null;
        try {
            // "CBB" loads the generated code file; any other id is a path that must exist, and ""
            // finds no file and returns null.
            if (idImagen.equals("CBB")) {
                img = Image.getInstance(CodigoBarrasBidimensional.ARCHIVO_CBB);
            } else {
                File fileImagen = new File(idImagen);
                if (fileImagen.exists()) {
                    img = Image.getInstance(idImagen);
                }
            }
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        return img;

    }

    
    /**
     * Lee un recurso de texto y regresa su contenido como cadena
     * @param filePath
     * @return
     * @throws java.io.IOException
     */
    private static String readFileAsString(URL filePath) throws java.io.IOException {
        // Reads the whole resource as text with the platform's default charset, which suffices for
        // Base64.
        StringBuffer fileData = new StringBuffer(1000);      
        InputStreamReader in = new InputStreamReader(filePath.openStream());
        BufferedReader reader = new BufferedReader(in);
        char[] buf = new char[1024];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            fileData.append(String.valueOf(buf, 0, numRead));
            buf = new char[1024];
        }
        reader.close();
        return fileData.toString();      
    }

    
    /**
     * Regresa un cuadena en base un archivo XML
     * @param path
     * @return
     */
    private String readFile(String path) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // Lines are joined without separators; read errors are swallowed and leave whatever
            // was read.
            BufferedReader bReader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = bReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bReader.close();
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }
    

    /**
     * Lee la lista de campos adicionales
     * @param informacionAdicional
     */
    public void getListaCamposAdicionales(InformacionAdicionalInfWrapper informacionAdicional) {

        // A repeated id overwrites the earlier entry.
        for (int x = 0; x < informacionAdicional.getListaCamposAdicionales().size(); x++) {
            CampoAdicional campoAdicional = informacionAdicional.getListaCamposAdicionales().get(x);
            this.listaCamposAdicionales.put(campoAdicional.getIdCampoAdicional(), campoAdicional);
        }

    }


    /**
     * Lee la lista de leyendas
     * @param informacionAdicional
     */
    public void getListaLeyendas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaLeyendas().size(); x++) {
            Leyenda leyenda = informacionAdicional.getListaLeyendas().get(x);
            this.listaLeyendas.put(leyenda.getIdLeyenda(), leyenda);
        }

    }


    /**
     * Lee la lista de etiquetas
     * @param informacionAdicional
     */
    public void getListaEtiquetas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaEtiquetas().size(); x++) {
            Etiqueta etiqueta = informacionAdicional.getListaEtiquetas().get(x);
            this.listaEtiquetas.put(etiqueta.getIdEtiqueta(), etiqueta);
        }

    }


    /**
     * Lee la lista de firmas
     * @param informacionAdicional
     */
    public void getListaFirmas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaFirmas().size(); x++) {
            Firma firma = informacionAdicional.getListaFirmas().get(x);
            this.listaFirmas.put(firma.getIdFirma(), firma);
        }

    }


    /**
     * Lee la lista de imagenes
     * @param informacionAdicional
     */
    public void getListaImagenes(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaImagenes().size(); x++) {
            Imagen imagen = informacionAdicional.getListaImagenes().get(x);         
            this.listaImagenes.put(imagen.getIdImagen(), imagen);
        }

    }

    
    public void getDesglosePersonalizado(InformacionAdicionalInfWrapper informacionAdicional){
    	for (int x = 0; x < informacionAdicional.getDesglose().size(); x++) {
    		ElementoDesglose elementoDesglose = informacionAdicional.getDesglose().get(x);   
    		String codigoMoneda = informacionAdicional.getCodigoMoneda();
    		// Euro vouchers show the euro sign in the caller's beans, which are changed in place.
    		if(codigoMoneda.equals("EUR")){
    			elementoDesglose.setValor(elementoDesglose.getValor().replace("$", "€"));
    		}
    		
    		this.listaDesglose.add(elementoDesglose);
        }
    }

    
    
    public void getPercepciones(InformacionAdicionalInfWrapper informacionAdicional){    	
    	for(PercepcionesBean percepcion:informacionAdicional.getListaPercepciones()){    		
    		this.listaPercepciones.add(percepcion);
    	} 
    }

    public void getDeducciones(InformacionAdicionalInfWrapper informacionAdicional){
    	for(DeduccionesBean deduccion:informacionAdicional.getListaDeducciones()){    		
    		this.listaDeducciones.add(deduccion);
    	}
    }

    
    public void getHorasExtras(InformacionAdicionalInfWrapper informacionAdicional){
    	for(HorasExtrasBean horaExtra:informacionAdicional.getListaHorasExtras()){    		
    		this.listaHorasExtras.add(horaExtra);
    	}
    }

    
    public void getIncapacidades(InformacionAdicionalInfWrapper informacionAdicional){
    	for(IncapacidadesBean incapacidad:informacionAdicional.getListaIncapacidades()){    		
    		this.listaIncapacidades.add(incapacidad);
    	}
    }

    
    public void getOtros(InformacionAdicionalInfWrapper informacionAdicional){
    	for(OtroBean otro:informacionAdicional.getListaOtros()){    		
    		this.listaOtros.add(otro);
    	}
    }

    
    
    /**
     *	Dibuja un rectangulo transparente
     * @param canvas
     * @param x
     * @param y
     * @param width
     * @param height
     * @param color
     * @param lineaAncho
     */
    private static void drawRectangle(PdfContentByte canvas,int x, int y, float width, float height, BaseColor color, int lineaAncho){
        // Fills and strokes at 60% fill opacity; a line width of 0 draws the thinnest line the
        // device can show.
        canvas.saveState();
        PdfGState state = new PdfGState();
        state.setFillOpacity(0.6f);
        canvas.setGState(state);
        canvas.setColorFill(color);
        canvas.setLineWidth(lineaAncho);
        canvas.rectangle(x, y, width, height);
        canvas.fillStroke();
        canvas.restoreState();
    }

	
    /**
     * Regresa la version del comprobante
     * @return
     */
    private String getVersionComprobante(){
    	String ver = "";
    	// The version comes from plain text search, not XML parsing.
    	String xmlText = readFile(archivoXML);
    	
    	// Checked in order 2.0, 3.0, 2.2, 3.2; the last match wins, so a file containing both
    	// version="2.0" and version="3.2" counts as 3.2. No match returns "".
    	if(xmlText.contains("version=\"2.0\"")){
        	ver = ESQUEMA_2_0;
        }
    	if(xmlText.contains("version=\"3.0\"")){
        	ver = ESQUEMA_3_0;
        }
    	if(xmlText.contains("version=\"2.2\"")){
        	ver = ESQUEMA_2_2;
        }
    	if(xmlText.contains("version=\"3.2\"")){
        	ver = ESQUEMA_3_2;
        }
    	
    	return ver;
    }

    
    /** Regresa la categoria del comprobante
     * 
     * @return
     */
    private String getCategoriaComprobante(){    		    	
    	return informacionAdicional.getCategoriaComprobante();
    }

    /**
     * Regresa informacion cartra porte
     * 
     * @return
     */
    private String getCartaPorte(String campo){
    	// Returns the bean's value for known carta porte fields, "" otherwise; Mercancia-Peso
    	// joins goods and weight with ", ".
    	if(informacionAdicional.getCartaPorteBean()!=null){
    		if(campo.equals("CartaPorte|Origen")&&!informacionAdicional.getCartaPorteBean().getOrigen().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getOrigen();
    		if(campo.equals("CartaPorte|Destino")&&!informacionAdicional.getCartaPorteBean().getDestino().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getDestino();
    		if(campo.equals("CartaPorte|Mercancia-Peso")&&!informacionAdicional.getCartaPorteBean().getMercancia().isEmpty()){
    			return informacionAdicional.getCartaPorteBean().getMercancia()+", "+informacionAdicional.getCartaPorteBean().getPeso();
    		}
    		if(campo.equals("CartaPorte|Chofer")&&!informacionAdicional.getCartaPorteBean().getChofer().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getChofer();
    		if(campo.equals("CartaPorte|Peso")&&!informacionAdicional.getCartaPorteBean().getPeso().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getPeso();
    		if(campo.equals("CartaPorte|Matriculas")&&!informacionAdicional.getCartaPorteBean().getMatriculas().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getMatriculas();
    		if(campo.equals("CartaPorte|FechaTransporte")&&!informacionAdicional.getCartaPorteBean().getFechaTransporte().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getFechaTransporte();
    	}
    	return "";
    }

	
	/**
	 * Agrega a las columnas de retenciones los valores del impuesto retenido
	 * indicado por el parametro indice, rellenando cada columna con lineas
	 * vacias hasta completar max + 1 lineas
	 * 
	 * @param factura
	 *            - ArchivoXml del cual se obtienen los impuestos retenidos
	 * @param conceptos
	 *            - columnas del pdf que muestran el concepto detallado
	 * @param max
	 *            - numero maximo de lineas de la fila
	 * @param indice
	 *            - posicion del impuesto retenido
	 */
	private Map<String, ConceptoImpresionBean> llenaImpuestos(
			ArchivoXml factura, Map<String, ConceptoImpresionBean> conceptos,
			int max, int indice) {

		String idColumna = "baseRetencion";
		ConceptoImpresionBean columna = conceptos.get(idColumna);
		List<String> listaTemp = null;

		// Base and amount are formatted with the voucher's format, and only when present.
		if (columna != null && factura.listaImpRetenidos.get(indice).getBaseRet() != null && !factura.listaImpRetenidos.get(indice).getBaseRet().isEmpty()) {
			listaTemp = getListaString(formatoDecimal.format(Double
					.parseDouble(factura.listaImpRetenidos.get(indice)
							.getBaseRet())), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}

		idColumna = "impuesto";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaImpRetenidos.get(indice)
					.getImpuesto(), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		idColumna = "montoRetenido";
		columna = conceptos.get(idColumna);
		if (columna != null && factura.listaImpRetenidos.get(indice).getMontoRet() != null && !factura.listaImpRetenidos.get(indice).getMontoRet().isEmpty()) {
			listaTemp = getListaString(formatoDecimal.format(Double
					.parseDouble(factura.listaImpRetenidos.get(indice)
							.getMontoRet())), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		idColumna = "TipoPagoRetencion";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaImpRetenidos.get(indice)
					.getTipoPagoRet(), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		if (informacionAdicional.getColumnas() != null
				&& informacionAdicional.getColumnas().entrySet() != null) {
			for (Iterator<?> it = informacionAdicional.getColumnas().entrySet().iterator(); it
					.hasNext();) {
				@SuppressWarnings("rawtypes")
				Map.Entry e = (Map.Entry) it.next();

				@SuppressWarnings("unchecked")
				List<String> lista = (List<String>) e.getValue();

				idColumna = (String) e.getKey();
				columna = conceptos.get(idColumna);

				if (columna != null) {

					listaTemp = getListaString(lista.get(indice),
							columna);
					while (listaTemp.size() < max + 1) {
						listaTemp.add("");
					}

					columna.getLineasConcepto().addAll(listaTemp);
					conceptos.put(idColumna, columna);
					listaTemp.clear();
				}
			}
		}

		return conceptos;
	}


	/**
	 * Obtiene la ruta del archivo de la fuente especificada
	 * 
	 * @param idFont
	 *            - nombre de la fuente
	 * @return String con la ruta de la fuente, o cadena vacia si no esta
	 *         registrada
	 */

	private String getFontPath(String idFont) {

		String pathFont = "";

		// Java's logical font "Dialog.plain" has no file and returns "".
		if ("Dialog.plain".equals(idFont)) {
			pathFont = "";
		} else {

			if (idFont != null && !SAFEUtils.isStringEmpty(idFont)) {
				Set<String> keyMap = BIFontUtils.fontMap.keySet();

				// Returns the registered path or "" when the name is unknown.
				if (keyMap.contains(idFont)) {

					pathFont = BIFontUtils.fontMap.get(idFont);

				} else {
					pathFont = "";
				}
			} else {
				pathFont = "";
			}

		}
		return pathFont;
	}


	/**
	 * Fills the last page of a withholding voucher, reading with the retenciones: prefix, the
	 * stamp with tfd:, and the amount in words from the operation total.
	 */
	private void imprimeFooterRetenciones(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {

		String rfcReceptor = "";


		List<Field> listaField = formatoFactura.getListaField("lastPage");
		int nCampo = 0;
		for (int i = 0; i < listaField.size(); i++) {
			Field field;
			String prefijo = "";

			prefijo = PREFIJO_RETENCIONES;

			String valor = "";

			field = listaField.get(i);

			// The receiver RFC is read again on each field pass.
			rfcReceptor = factura.valorAtributo("Retenciones|Receptor|RFCRecep", prefijo);

			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
					|| field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
					|| field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")) {
				prefijo = PREFIJO_TIMBRE;
			}

			String moneda = "";
			String totalOperacion = "";
			String campo= "";
			try {
				totalOperacion = factura.valorAtributo("Totales|montoTotOperacion", prefijo);
			}catch (NullPointerException e){
				totalOperacion = "0.0";
			}
			try {
				campo = factura.valorAtributo(field.getCampo(), prefijo);
			}catch (NullPointerException e){
				campo = "";
			}
			if (field.getCampo().equals("Comprobante|monedatotal")) {
				// moneda is empty here, so the text begins with a space.
				valor = moneda + " " + formatoDecimal.format(Double
						.parseDouble(totalOperacion.trim()
								.length() > 0 	? totalOperacion : "0.0"));
			} else {
				valor = campo;
			}

			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")) {
				valor = valor.replace("T", " ");
			}

			field.setCampo(valor);
			imprimeField(field, canvas);

		}

		Memo memoDesglose = null;
		Memo memoDesgloseCantidad = null;
		Memo memoOrdenDeCompra = null;
		Memo memoFacturaParcialidades = null;
				
		List<Memo> listaMemo = formatoFactura.getListaMemo("lastPage");

		for (int i = 0; i < listaMemo.size(); i++) {
			String atributo = "";
			String prefijo = "";
			if (version.equals(ESQUEMA_2_2) || version.equals(ESQUEMA_2_0)) {
				prefijo = "";
			} else {
				prefijo = "cfdi:";
			}

			Memo memo = listaMemo.get(i);
			// Same token rules as imprimeFooter: literal text, paths and "|s|" markers.
			StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
			
			String campo = memo.getCampo();
			if(campo.contains("Desglose|") || campo.contains("DesgloseCantidad|") ||
					campo.contains("Detallista|OrdenDeCompra") ||
					campo.contains("Comprobante|FacturaGlobal")) {
				
				if(campo.contains("Desglose|"))
				{
					memoDesglose = memo;
				}
				if(campo.contains("DesgloseCantidad|"))
				{
					memoDesgloseCantidad = memo;
				}
				if(campo.contains("Detallista|OrdenDeCompra"))
				{
					memoOrdenDeCompra = memo;	
				}
				if(campo.contains("Comprobante|FacturaGlobal"))
				{
					memoFacturaParcialidades = memo;					
				}
				
			}
			else
			{
			
			
			// Los segmentos sin "|" son texto literal, los demas son rutas de atributos; "|s|" es un separador
			boolean espacio = false;
			do {

				String valor = token.nextToken();
				if (!valor.contains("|")) {
					if(valor.equals("/ Efectos Fiscales al Pago"))
					{
						if(regimenComprobante.toUpperCase().contains("ACTIVIDAD EMPRESARIAL Y PROFESIONAL")
								|| regimenComprobante.contains("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional"))
							atributo += valor;
					}else {
						atributo += valor;
					}
				} else if (!valor.equals("|s|")) {
					prefijo = PREFIJO_RETENCIONES;

					if (valor.equals("SelloCFD|Complemento|TimbreFiscalDigital|selloCFD")	|| valor.equals("SelloSAT|Complemento|TimbreFiscalDigital|selloSAT")) {
						prefijo = PREFIJO_TIMBRE;
					}
					String cAtributo = "";
					try {
						cAtributo = factura.valorAtributo(valor, prefijo);
					}catch (NullPointerException e){
						cAtributo = "";
					}
					if (valor.equals("CadenaOriginal|Complemento|TimbreFiscalDigital|CadenaOriginal")) {
						cAtributo = factura.cadenaOriginalComplementoSat();
					}
					if (valor.equals("Total|CantidadConLetra")) {
						try {
                            cAtributo = factura.valorAtributo("Totales|montoTotOperacion", prefijo);
                        }catch (NullPointerException e){
                            cAtributo = "";
                        }
						StringTokenizer tokenMoneda = new StringTokenizer(
								cAtributo, ".");
						String entero = "";
						String decimal = "00";
                        try {

                            // Only the first token is the whole part; "1234.56" gives "1234" and
                            // then decimals "56".
                            if (tokenMoneda.countTokens() > 0) {
                                entero = tokenMoneda.nextToken();
                            }
                        }catch (NullPointerException e){
                            entero = "";
                        }
						if (tokenMoneda.countTokens() == 1) {
							decimal = tokenMoneda.nextToken();
						}

						if (decimal.length() > 1) {
							decimal = decimal.substring(0, 2);
						} else {
							decimal += "0";
						}

						String moneda = "";
						// The currency in words is always MXN here.
						moneda = "MXN";

						String tipoMoneda = "";

						if (entero.equals("1"))
							tipoMoneda = informacionAdicional.getTipoMonedaSingular();
						else
							tipoMoneda = informacionAdicional.getTipoMonedaPlural();
                        try {
                            cAtributo = NumeroaLetra.convertNumberToLetter(
                                    Integer.valueOf(entero).intValue(), tipoMoneda.toUpperCase()) + ", " + decimal + "/100" + " " + moneda;
                        }catch (NumberFormatException e){
                            cAtributo = "";
                        }
					}

					if (cAtributo.length() > 0) {
						if (atributo.length() > 0) {
							if (espacio) {
								atributo += "" + cAtributo;
								espacio = false;
							} else {
								atributo += " " + cAtributo;
							}
						} else {
							atributo = cAtributo;
						}
					}
				} else {
					atributo += " |s| ";
					espacio = true;
				}
			} while (token.hasMoreTokens());
			}
			
			
			
			// The chain memo is copied for genera, as in imprimeFooter.
			if(memo.getCampo().equals("CadenaOriginal|CadenaOriginal")) {
				memoCadenaOriginal = new Memo();
				memoCadenaOriginal.setAlineacion(memo.getAlineacion());
				memoCadenaOriginal.setCampo(memo.getCampo());
				memoCadenaOriginal.setColor(memo.getColor());
				memoCadenaOriginal.setFields(memo.getFields());
				memoCadenaOriginal.setFuente(memo.getFuente());
				memoCadenaOriginal.setIdField(memo.getIdField());
				memoCadenaOriginal.setIdMemo(memo.getIdMemo());
				memoCadenaOriginal.setLabel(memo.getLabel());
				memoCadenaOriginal.setRenglon(memo.getRenglon());
				memoCadenaOriginal.setSize(memo.getSize());
				memoCadenaOriginal.setTipoFuente(memo.getTipoFuente());
				memoCadenaOriginal.setWidth(memo.getWidth());
				memoCadenaOriginal.setX(memo.getX());
				memoCadenaOriginal.setY(memo.getY());
				
				memoCadenaOriginal.setCampo(cadenaOriginal);
			}else if (memo.getCampo().contains("Desglose") || memo.getCampo().contains("Addenda") || memo.getCampo().contains("LeyendasFiscales")) {
				memo.setCampo(atributo);
				imprimeDireccion(memo, canvas);
			} else {
				memo.setCampo(atributo);

				imprimeMemo(memo, canvas);
			}
		}

		List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("lastPage");
		imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

		List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("lastPage");
		imprimeLeyenda(listaLeyendasField, canvas);

		List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("lastPage");
		imprimeEtiqueta(listaEtiquetasField, canvas);

		List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("lastPage");
		imprimeFirma(listaFirmasField, canvas);

		List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("lastPage");
		imprimeImagen(listaImagenesa, documento);
		
		if(listaDesglose.size()>0) {
				imprimeDesglosePersonalizado(memoDesglose, memoDesgloseCantidad, canvas);
		}else {
			if(!(categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)	|| categoriaComprobante.equals(CATEGORIA_RETENCIONES))){
				
				DesgloseDefaultBean desglose = null;
				
				desglose = factura.getElementosDesgloseDefault(informacionAdicional.getCodigoMoneda());
				
				
				imprimeDesglose(memoDesglose, memoDesgloseCantidad, canvas, desglose, rfcReceptor, false);
			
				
			}
		}
		
			
		//OrdenDeCompra
				if(memoOrdenDeCompra != null) {
					String ordenDeCompra = factura.getOrdenDeCompra();
					if(!ordenDeCompra.isEmpty()) {
						ordenDeCompra = "Orden de Compra: "+ordenDeCompra;
					}
					
					if(memoOrdenDeCompra != null) {
						imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
					}
				}
				
				//FacturaParcialidades
				
				if(memoFacturaParcialidades != null) {
					String facturaParcialidades = factura.getFacturaParcialiades();
				
					
					if(memoFacturaParcialidades != null) {
						imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidades);
					}
				}			
		}


  /**
   * Namespace prefix for withholding vouchers, passed to valorAtributo.
   */
  private static final String PREFIJO_RETENCIONES = "retenciones:";


  /**
   * Namespace prefix of the stamp complement.
   */
  private static final String PREFIJO_TIMBRE = "tfd:";


  /**
   * Fills the header of a withholding voucher page, with the series and issuer address from the
   * wrapper and other values from the XML.
   */
  private void imprimeHeaderRetenciones(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, int actual,
      int total, Document documento)
  {
    String rfc = "";

    rfc = factura.valorAtributo("Nacional|RFCRecep", PREFIJO_RETENCIONES);

    // Obtiene la lista de todos los campos que estan asociados a paginas fijas.
    List<Field> listaField = formatoFactura.getListaField("allPages");

    for (int i = 0; i < listaField.size(); i++)
    {

      String prefijo = "";
      prefijo = PREFIJO_RETENCIONES;

      String atributo = "";
      Field field = listaField.get(i);

      if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
          || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
          || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT"))
      {
        prefijo = PREFIJO_TIMBRE;
      }

      String serie = "";
      String folio = "";
      String campo = "";
      String moneda = "";
      String totalGrav = "";
      String totalExent = "";
      String montoRet = "";

      try
      {
        // The series comes from the wrapper, not the XML.
        serie = this.informacionAdicional.getSerie();
      }
      catch (NullPointerException e)
      {
        serie = "";
      }
      try
      {
        totalGrav = factura.valorAtributo("Totales|montoTotGrav", prefijo);
      }
      catch (NullPointerException e)
      {
        totalGrav = "0.0";
      }

      try
      {
        totalExent = factura.valorAtributo("Totales|montoTotExent", prefijo);
      }
      catch (NullPointerException e)
      {
        totalExent = "0.0";
      }
      try
      {
        montoRet = factura.valorAtributo("Totales|montoTotRet", prefijo);
      }
      catch (NullPointerException e)
      {
        montoRet = "0.0";
      }
      try
      {
        folio = factura.valorAtributo("Retenciones|FolioInt", prefijo);
      }
      catch (NullPointerException e)
      {
        folio = "";
      }
      try
      {
        campo = factura.valorAtributo(field.getCampo(), prefijo);
      }
      catch (NullPointerException e)
      {
        campo = "";
      }

      // A non-empty serie gets a trailing " - ". For example serie "A" and folio "123" print as "A
      // -  123", with two spaces, because the seriefolio line below adds another one.
      serie = (serie != null && serie.length() > 0 ? serie + " - " : "");

      if (field.getCampo().equals("Comprobante|seriefolio")) {
        atributo = serie + " " + folio;
      } else {
        atributo = campo;
      }

      if (field.getCampo().equals("Totales|montoTotGrav"))
      {
        // moneda is empty, so totals print with a leading space.
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((totalGrav.trim().length() <= 0 ? "0.0" : totalGrav)));
      }

      if (field.getCampo().equals("Totales|montoTotExent"))
      {
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((totalExent.trim().length() <= 0 ? "0.0" : totalExent)));
      }
      if (field.getCampo().equals("Totales|montoTotRet"))
      {
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((montoRet.trim().length() <= 0 ? "0.0" : montoRet)));
      }

      // Fields not rebuilt above keep their raw value.
      if (atributo.isEmpty()) {
        atributo = campo;
      }

      if (field.getCampo().equals("Emisor|telefono")
          && this.informacionAdicional.getTelefonoEmisor() != null
          && !this.informacionAdicional.getTelefonoEmisor().isEmpty())
        atributo = "Tel. " + this.informacionAdicional.getTelefonoEmisor();

      if (field.getCampo().contains("Comprobante|Paginas"))
        atributo = "Página " + actual + " de " + total;

      /* Obtiene el tipo de comprobante via el tipoDeComprobante */
      if (field.getCampo().equals("Comprobante|tipoDeComprobante"))
        atributo = getCategoriaComprobante();

      field.setCampo(atributo);

      /* imprime el field con sus propiedades */
      imprimeField(field, canvas);

    }

    // Imprime los memos (direcciones)

    String prefijo = "";
    prefijo = PREFIJO_RETENCIONES;

    List<Memo> listaMemo = formatoFactura.getListaMemo("allPages");
    for (int i = 0; i < listaMemo.size(); i++)
    {
      String atributo = "";
      Memo memo = listaMemo.get(i);

      if (memo.getCampo().length() > 0)
      {
        StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
        boolean espacio = false;

        do
        {

          String valor = token.nextToken();
          prefijo = PREFIJO_RETENCIONES;

          if (!valor.equals("|s|"))
          {
            String val = "";

            try
            {

              // The issuer's address is taken from the wrapper.
              if (valor.contains("Emisor|DomicilioFiscal"))
              {

                if (valor.contains("Emisor|DomicilioFiscal|calle"))
                  val = this.informacionAdicional.getDireccion().getCalle();
                if (valor.contains("Emisor|DomicilioFiscal|noExterior"))
                  val = this.informacionAdicional.getDireccion().getNoExterior();
                if (valor.contains("Emisor|DomicilioFiscal|noInterior"))
                  val = this.informacionAdicional.getDireccion().getNoInterior();
                if (valor.contains("Emisor|DomicilioFiscal|colonia"))
                  val = this.informacionAdicional.getDireccion().getColonia();
                if (valor.contains("Emisor|DomicilioFiscal|localidad"))
                  val = this.informacionAdicional.getDireccion().getLocalidad();
                if (valor.contains("Emisor|DomicilioFiscal|referencia"))
                  val = this.informacionAdicional.getDireccion().getReferencia();
                if (valor.contains("Emisor|DomicilioFiscal|municipio"))
                  val = this.informacionAdicional.getDireccion().getMunicipio();
                if (valor.contains("Emisor|DomicilioFiscal|estado"))
                  val = this.informacionAdicional.getDireccion().getEstado();
                if (valor.contains("Emisor|DomicilioFiscal|pais"))
                  val = this.informacionAdicional.getDireccion().getPais();
                if (valor.contains("Emisor|DomicilioFiscal|codigoPostal"))
                  val = this.informacionAdicional.getDireccion().getCodigoPostal();
              }
              else
              {
                val = factura.valorAtributo(valor, prefijo);

                if (valor.contains("Periodo|Periodo|MesIni") || valor.contains("Periodo|Periodo|MesFin"))
                {

                  // Month codes become names and the start month gets " -", giving "Enero -
                  // Marzo".
                  val = getMes(val);

                  if (valor.contains("Periodo|Periodo|MesIni")) {
                    val = val + " -";
                  }
                }
              }
            }
            catch (NullPointerException e)
            {
              val = "";
            }

            String cAtributo = val;

            // As in the field loop, the phone is used only when it is set and non-empty.
            if ((valor.contains("telefonoEmisor")) && (this.informacionAdicional.getTelefonoEmisor() != null) && (!this.informacionAdicional.getTelefonoEmisor().isEmpty())) {
              cAtributo = "Tel. " + this.informacionAdicional.getTelefonoEmisor();
            } /*     Imprime un campo mas con la leyenda Tel    */

            if (((valor.contains("Emisor|DomicilioFiscal|colonia"))
                || (valor.contains("Emisor|DomicilioFiscal|estado"))
                || (valor.contains("Emisor|DomicilioFiscal|localidad")))
                || (valor.contains("Emisor|DomicilioFiscal|municipio")))
            {
              if (cAtributo.length() > 0) {
                cAtributo = cAtributo + ",";
              }
            } //Imprime una coma

            if (((valor.contains("Receptor|Domicilio|colonia"))
                || (valor.contains("Receptor|Domicilio|estado"))
                || (valor.contains("Receptor|Domicilio|localidad")))
                || (valor.contains("Receptor|Domicilio|municipio")))
            {
              if (cAtributo.length() > 0) {
                cAtributo = cAtributo + ","; // si no es nulo imprime una coma
              }
            }  // Para dirección del receptor

            if (cAtributo.length() > 0)
            {
              if (atributo.length() > 0)
              {
                if (espacio)
                {
                  atributo = atributo + "" + cAtributo;
                  espacio = false;
                }
                else
                {
                  atributo = atributo + " " + cAtributo;
                }

              }
              else
              {
                atributo = cAtributo;
              }
            }

          }
          else
          {
            atributo = atributo + " |s| ";
            espacio = true;
          }

        }
        while (token.hasMoreTokens());

        memo.setCampo(atributo);

        imprimeDireccion(memo, canvas);
      }
    }

    List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("allPages");
    imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

    List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("allPages");
    imprimeLeyenda(listaLeyendasField, canvas);

    List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("allPages");
    imprimeEtiqueta(listaEtiquetasField, canvas);

    // Obtiene todas las firmas que se tiene que imprimir en el PDF
    List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("allPages");
    imprimeFirma(listaFirmasField, canvas);

    List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("allPages");
    imprimeImagen(listaImagenesa, documento);
  }


  /**
   * Appends a blank perception and a blank deduction; the printers draw no text for an empty type.
   */
  private void agregaPercepcionYDeduccionVacias()
  {
    PercepcionesBean percepcionBean = new PercepcionesBean();
    percepcionBean.setClave("");
    percepcionBean.setConcepto("");
    percepcionBean.setImporteExento("");
    percepcionBean.setImporteGravado("");
    percepcionBean.setTipo("");
    this.listaPercepciones.add(percepcionBean);

    DeduccionesBean deduccionBean = new DeduccionesBean();
    deduccionBean.setClave("");
    deduccionBean.setConcepto("");
    deduccionBean.setImporte("");
    deduccionBean.setTipo("");
    this.listaDeducciones.add(deduccionBean);
  }


  private String getMes(String val) {
    String mes = "";

    // "03" gives 3, Marzo; a value outside 1 to 12 gives ""; non-numeric text throws
    // NumberFormatException.
    int valor = Integer.parseInt(val);
    if (valor == 1) {
      mes = "Enero";
    }
    if (valor == 2) {
      mes = "Febrero";
    }
    if (valor == 3) {
      mes = "Marzo";
    }
    if (valor == 4) {
      mes = "Abril";
    }
    if (valor == 5) {
      mes = "Mayo";
    }
    if (valor == 6) {
      mes = "Junio";
    }
    if (valor == 7) {
      mes = "Julio";
    }
    if (valor == 8) {
      mes = "Agosto";
    }
    if (valor == 9) {
      mes = "Septiembre";
    }
    if (valor == 10) {
      mes = "Octubre";
    }
    if (valor == 11) {
      mes = "Noviembre";
    }
    if (valor == 12) {
      mes = "Diciembre";
    }

    return mes;
  }


  private String getCPString(String codigoPostal) {
    if (codigoPostal.isEmpty()) {
      return "";
    }

    // The first digit picks the table; for 2 to 9 a second table is tried when the first has no
    // entry.
    String init = codigoPostal.substring(0, 1);

    int index = Integer.parseInt(init);

    CPBeans resp = null;

    switch (index) {
      case 0:
        resp = CodigoPostal.CP.get(codigoPostal);
        break;
      case 1:
        resp = CodigoPostal1000.CP.get(codigoPostal);
        break;
      case 2:
        resp = CodigoPostal2000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal2000_2.CP.get(codigoPostal);
        }
        break;
      case 3:
        resp = CodigoPostal3000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal3000_2.CP.get(codigoPostal);
        }
        break;
      case 4:
        resp = CodigoPostal4000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal4000_2.CP.get(codigoPostal);
        }
        break;
      case 5:
        resp = CodigoPostal5000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal5000_2.CP.get(codigoPostal);
        }
        break;
      case 6:
        resp = CodigoPostal6000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal6000_2.CP.get(codigoPostal);
        }
        break;
      case 7:
        resp = CodigoPostal7000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal7000_2.CP.get(codigoPostal);
        }
        break;
      case 8:
        resp = CodigoPostal8000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal8000_2.CP.get(codigoPostal);
        }
        break;
      case 9:
        resp = CodigoPostal9000.CP.get(codigoPostal);
        if (resp == null) {
          resp = CodigoPostal9000_2.CP.get(codigoPostal);
        }
    }
    /*
     * Si el objeto no es null se setea el nombre del estado
     */
    if (resp != null) {
      // A found code becomes the code, a hyphen and the state name from ESTADO_CV.
      codigoPostal = codigoPostal + "-" + (NominaConstantes.ESTADO_CV.get(resp.getEstado()));
    }

    return codigoPostal;
  }
}
