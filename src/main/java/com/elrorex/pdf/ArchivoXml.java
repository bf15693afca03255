/*
 * Wraps one parsed XML document for the PDF generator. The document is either a tax receipt (CFDI
 * 2.2, 3.0 or 3.2, or a withholding receipt) or a PDF layout description. Each constructor parses
 * its source into the shared doc field and then runs leeXml, which copies receipt attributes into
 * the bean fields and lists. The layout getters read named sections of a layout document into
 * field, memo and image beans, while the QR, format, complement and breakdown methods query
 * receipt data. The version label and the retenciones flag are set at construction and choose the
 * tag prefix that every later query uses. The complement printers route their text through
 * getLineasElementoDetallista, which wraps it to a memo's width using the font table.
 */
package com.elrorex.pdf;

import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;
import com.elrorex.cfdi.comprobante.ComplementoConcepto;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.InformacionAduanera;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.Retencion;
import com.elrorex.cfdi.comprobante.Traslado;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.cfdi.comprobante.UbicacionFiscal;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.xml.comprobante.retenciones.EmisorR;
import com.elrorex.xml.comprobante.retenciones.Extranjero;
import com.elrorex.xml.comprobante.retenciones.ImpuestosRetenidos;
import com.elrorex.xml.comprobante.retenciones.Nacional;
import com.elrorex.xml.comprobante.retenciones.Periodo;
import com.elrorex.xml.comprobante.retenciones.ReceptorR;
import com.elrorex.xml.comprobante.retenciones.Totales;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ArchivoXml {

    /**
     * Logger named after the runtime class, so a subclass logs under its own name. Each
     * constructor step and each leeXml section writes an info line here, which makes a failed
     * parse easy to place in the log.
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Version labels a caller passes in; methods compare the version argument with these using
     * equals. The two 3.x labels select the "cfdi:" tag prefix and ESQUEMA_2_2 selects unprefixed
     * tags, so callers must pass one of these strings exactly.
     */
    public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
    public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";
    public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
    /**
     * Bundled font files addressed by resource path. initFuentes maps lower-case keys such as
     * "arial-bold" to these paths, and getLineasElementoDetallista hands them to
     * BaseFont.createFont as the font name.
     */
    private final String ARIAL = "/com/elrorex/pdf/resources/fonts/arial.ttf";
    private final String ARIAL_BLACK = "/com/elrorex/pdf/resources/fonts/ariblk.ttf";
    private final String ARIAL_BOLD = "/com/elrorex/pdf/resources/fonts/arialbd.ttf";
    private final String ARIAL_BOLDITALICA = "/com/elrorex/pdf/resources/fonts/arialbi.ttf";
    private final String ARIAL_ITALICA = "/com/elrorex/pdf/resources/fonts/ariali.ttf";
    private final String TAHOMA_BOLD = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";

    /**
     * Parsed DOM shared by every method. It is set once in the constructor and queried with
     * getElementsByTagName, which matches qualified names such as "cfdi:Emisor" exactly, prefix
     * included.
     */
    private Document doc = null;
    /**
     * Encoding forced on the InputSource. For a byte stream the parser decodes with it. For the
     * StringReader used with inline XML, SAX ignores it because the text is already characters.
     */
    private final String ENCODE = "UTF-8";

    /**
     * Receipt beans start as fresh instances and are filled by leeXml. A bean whose element is
     * missing keeps its constructor defaults. When an element occurs more than once, the
     * attributes of the last occurrence remain.
     */
    private Comprobante comprobante = new Comprobante();
    private Emisor emisor = new Emisor();
    private EmisorR emisorR = new EmisorR();

    private UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
    private Ubicacion expedidoEn = new Ubicacion();
    private Receptor receptor = new Receptor();
    private ReceptorR receptorR = new ReceptorR();
    private Ubicacion domicilio = new Ubicacion();
    /**
     * Public list appended by leeXml, one Concepto per Concepto element in document order, each
     * carrying its own parts and customs entries.
     */
    public List<Concepto> listaConceptos = new ArrayList<Concepto>();
    public List<InformacionAduanera> listaInformacionAduanera = new ArrayList<InformacionAduanera>();
    private Impuestos impuestos = new Impuestos();
    private Traslado traslado = new Traslado();
    private Retencion retencion = new Retencion();
    private TimbreFiscalDigital timbreFiscalDigital = new TimbreFiscalDigital();
    /**
     * Holds whatever string the String constructors received, which is either a file path or the
     * XML text itself.
     */
    private String nombreArchivo;
    private final String TAHOMA = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
    /**
     * Encoding passed to BaseFont.createFont when getLineasElementoDetallista measures text for
     * wrapping.
     */
    private String encoding = "Cp1252";
    /**
     * Maps lower-case font keys to either a built-in PDF font name (Courier, Helvetica, Times,
     * Symbol, ZapfDingbats) or a bundled font path. getFuente builds the key and gets null for any
     * key not listed.
     */
    private HashMap<String, String> fuentes;
    //Retenciones
    private Nacional nacional = new Nacional();
    /**
     * Withholding-receipt beans, filled by leeXml only when retenciones is true. cadenaCBB chooses
     * between the nacional and extranjero data when it builds the QR text.
     */
    private Extranjero extranjero = new Extranjero();
    private Periodo periodo = new Periodo();
    private Totales totales = new Totales();
    private ImpuestosRetenidos impRetenidos = new ImpuestosRetenidos();
    /**
     * One ImpuestosRetenidos per ImpRetenidos element, appended in document order when retenciones
     * is true. leeXml builds a new instance for each entry.
     */
    public List<ImpuestosRetenidos> listaImpRetenidos = new ArrayList<ImpuestosRetenidos>();
    /**
     * Schema label from the constructor. It is compared with the ESQUEMA constants using equals,
     * so a null value makes those comparisons throw NullPointerException.
     */
    private String version;
    /**
     * True only when the three-argument String constructor was given true. When set, it overrides
     * the version prefix with "retenciones:" in leeXml, getDecimalFormatString and
     * getComplementosImpresion.
     */
    private boolean retenciones;

    /**
     * Rebuilds the font key table. Each constructor calls it before parsing, so getFuente works on
     * every instance.
     */
    private void initFuentes() {
        fuentes = new HashMap<String, String>();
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
    }

    /**
     * Reads a receipt from a URL with retenciones left false. Any failure from opening, parsing or
     * leeXml, checked or unchecked, is logged and rethrown as IllegalStateException, so callers
     * see a single exception type.
     */
    public ArchivoXml(URL archivo, String version) {
        initFuentes();
        log.info("Inicio lectura de atributos de xml del archivo: " + archivo);
        this.version = version;
        try {
            // The parser consumes this stream, and the stream is closed only after leeXml has run.
            InputStream formatoFacturaIn = archivo.openStream();
            //Analizador de XML
            log.info("Inicializa objeto");
            DOMParser parser = new DOMParser();
            // No se resuelven entidades ni DTD externos
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            log.info("Inicializa objeto source");
            log.info("Lectura de archivo a regenerar");

            InputSource is = new InputSource(formatoFacturaIn);
            log.info("Codificacion del archivo = UTF-8");
            is.setEncoding(ENCODE);
            log.info("Parser");
            parser.parse(is);
            log.info("Asignacion a objeto de lectura");
            doc = parser.getDocument();
            log.info("Normalizacion");
            // Merging adjacent text nodes matters later. imprimeComplemento treats an element with
            // exactly one child as a text element, and that holds only when its text sits in a
            // single node.
            doc.getDocumentElement().normalize();
            log.info("Lectura");
            // leeXml needs doc, version and retenciones already set, so it must stay after parsing
            // and after those assignments.
            leeXml();
            formatoFacturaIn.close();
        } catch (FileNotFoundException ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        } catch (SAXException ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        } catch (Exception ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Lee un xml que no es de retenciones (ruta del archivo o contenido xml).
     */
    public ArchivoXml(String archivo, String version) {
        // Delegates with retenciones false, so leeXml and the other queries use the prefix chosen
        // by the version label.
        this(archivo, version, false);
    }

    /**
     * Constructor que lee los datos contenidos en el xml.
     * @param archivo Ruta del archivo o contenido xml.
     */
    public ArchivoXml(String archivo, String version, boolean retenciones) {        

        // Fonts, version and retenciones are set before parsing because leeXml reads the last two.
        // Only FileNotFoundException, SAXException and IOException are wrapped here; unchecked
        // exceptions from leeXml reach the caller unchanged.
        initFuentes();
        this.version = version;
        this.retenciones = retenciones;
        try {
            this.nombreArchivo = archivo;
            log.info("Inicializa objeto");
            DOMParser parser = new DOMParser();
            // No se resuelven entidades ni DTD externos
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            log.info("Inicializa objeto source");
            log.info("Lectura de archivo a regenerar");
            FileInputStream inputStream = null;
            InputSource is;
            log.info("Eleccion de formato: " + nombreArchivo);
            // Inline XML is recognised only by the exact text <?xml version="1.0"?>. Any other
            // string is opened as a file path, including XML whose declaration carries an encoding
            // attribute or that has no declaration. A missing file then surfaces as
            // IllegalStateException.
            if (archivo.contains("<?xml version=\"1.0\"?>")) {
                is = new InputSource(new StringReader(nombreArchivo));

            } else {
                inputStream = new FileInputStream(nombreArchivo);
                is = new InputSource(inputStream);
            }
            log.info("Codificacion del archivo = UTF-8");
            is.setEncoding(ENCODE);
            log.info("Parser");
            parser.parse(is);
            log.info("Asignacion a objeto de lectura");
            doc = parser.getDocument();
            log.info("Normalizacion");
            doc.getDocumentElement().normalize();
            leeXml();

            // Only the file branch owns a stream; the StringReader path needs no close.
            if (inputStream != null)
                inputStream.close();


        } catch (FileNotFoundException ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        } catch (SAXException ex) {
            log.error(ex);
            System.out.println(ex.getStackTrace());
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            log.error(ex);
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Regresa el valor del atributo solicitado.
     * @param nombreAtributo Ruta del atributo separada por "|"; el ultimo elemento es el atributo.
     * @param prefijo Prefijo del elemento donde se hallara el atributo.
     * @return El valor del atributo.
     */
    public String valorAtributo(String nombreAtributo, String prefijo) {
        // The path is walked token by token so that padre ends on the second-to-last token and
        // atributo on the last. For "Comprobante|Emisor|rfc", padre is "Emisor", atributo is
        // "rfc", and the lookup is prefijo + "Emisor" anywhere in the document. A one-token path
        // leaves padre empty, so the lookup uses prefijo alone. An empty path returns an empty
        // string.
        String padre = "";
        String atributo = "";
        String valorAtributo = "";

        if (!nombreAtributo.isEmpty()) {

            StringTokenizer token = new StringTokenizer(nombreAtributo, "|");
            do {

                String valor = token.nextToken();
                padre = atributo;
                atributo = valor;
            } while (token.hasMoreTokens());
            // Every matching element contributes, in document order. getAttribute yields an empty
            // string for a missing attribute, so such an element adds nothing.
            NodeList nList = doc.getElementsByTagName(prefijo + padre);

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // Only parents whose name contains "Regimen" get the " |s| " separator between
                    // values. Two RegimenFiscal elements with Regimen "A" and "B" give "A |s| B".
                    // For other parents the values are appended with no separator.
                    if (!valorAtributo.isEmpty() && padre.contains("Regimen")) {
                        valorAtributo = valorAtributo + " |s| ";
                    }
                    valorAtributo = valorAtributo + eElement.getAttribute(atributo);

                }
            }
        }
        return valorAtributo;
    }

    /*
     * Obtiene los regimenes fiscales del emisor, puede existir mas de uno
     * */
    public List<String> getRegimenXml(String prefijo) {
        // Walks the fixed path the same way as valorAtributo, leaving padre "RegimenFiscal" and
        // atributo "Regimen". It returns one list entry per matching element instead of a joined
        // string. An element without the attribute contributes an empty string.
        String padre = "";
        String atributo = "";
        List<String> valorAtributo = new ArrayList<String>();
        String nombreAtributo = "Comprobante|Emisor|RegimenFiscal|Regimen";

        if (!nombreAtributo.isEmpty()) {

            StringTokenizer token = new StringTokenizer(nombreAtributo, "|");
            do {

                String valor = token.nextToken();
                padre = atributo;
                atributo = valor;
            } while (token.hasMoreTokens());
            NodeList nList = doc.getElementsByTagName(prefijo + padre);
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    valorAtributo.add(eElement.getAttribute(atributo));
                }
            }
        }
        return valorAtributo;
    }

    /**
     * Reads the first element named seccion in a layout document and turns each direct field child
     * into a Field, in document order. The section must exist: otherwise item(0) is null and
     * getChildNodes throws. Every field must carry numeric x, y, size and width, because
     * Integer.valueOf rejects the empty string returned for a missing attribute. Fields nested
     * deeper than one level are not visited.
     */
    public List<Field> getListaField(String seccion) {
        List<Field> listaField = new ArrayList<Field>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("field")) {
                    Field field = new Field();
                    field.setLabel(eElement.getAttribute("label"));
                    field.setIdField(eElement.getAttribute("id"));
                    field.setCampo(eElement.getAttribute("campo"));
                    field.setX(Integer.valueOf(eElement.getAttribute("x")));
                    field.setY(Integer.valueOf(eElement.getAttribute("y")));
                    field.setColor(eElement.getAttribute("color"));
                    field.setFuente(eElement.getAttribute("fuente"));
                    field.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    field.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    field.setAlineacion(eElement.getAttribute("alineacion"));
                    field.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    listaField.add(field);
                }

            }
        }
        return listaField;
    }

    /**
     * Same first-section scan as getListaField, but for image children. proportional is parsed as
     * an integer as well, so the layout must give it a number.
     */
    public List<ImagenBean> getListaImagen(String seccion) {
        List<ImagenBean> listaImagen = new ArrayList<ImagenBean>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("image")) {
                    ImagenBean imagen = new ImagenBean();

                    imagen.setId(eElement.getAttribute("id"));
                    imagen.setX(Integer.valueOf(eElement.getAttribute("x")));
                    imagen.setY(Integer.valueOf(eElement.getAttribute("y")));
                    imagen.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    imagen.setHeight(Integer.valueOf(eElement.getAttribute("height")));
                    imagen.setProportional(Integer.valueOf(eElement.getAttribute("proportional")));
                    listaImagen.add(imagen);
                }

            }
        }
        return listaImagen;
    }

    /**
     * Same first-section scan for campoAdicional children. The default attribute becomes the
     * default text, and no width is read, so only x, y and size must be numeric.
     */
    public List<CampoAdicionalField> getListaCamposAdicionalesField(String seccion) {
        List<CampoAdicionalField> listaCampoAdicionalField = new ArrayList<CampoAdicionalField>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();

        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("campoAdicional")) {
                    CampoAdicionalField campoAdicionalField = new CampoAdicionalField();
                    campoAdicionalField.setIdCampoAdicional(eElement.getAttribute("id"));
                    campoAdicionalField.setCampoDefault(eElement.getAttribute("default"));

                    campoAdicionalField.setX(Integer.valueOf(eElement.getAttribute("x")));
                    campoAdicionalField.setY(Integer.valueOf(eElement.getAttribute("y")));
                    campoAdicionalField.setColor(eElement.getAttribute("color"));
                    campoAdicionalField.setFuente(eElement.getAttribute("fuente"));
                    campoAdicionalField.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    campoAdicionalField.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    campoAdicionalField.setAlineacion(eElement.getAttribute("alineacion"));
                    listaCampoAdicionalField.add(campoAdicionalField);
                }

            }
        }
        return listaCampoAdicionalField;
    }

    /**
     * Same first-section scan for leyenda children. Like fields, they also require a numeric
     * width.
     */
    public List<LeyendaField> getListaLeyendas(String seccion) {
        List<LeyendaField> listaLeyendaField = new ArrayList<LeyendaField>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();

        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("leyenda")) {
                    LeyendaField leyenda = new LeyendaField();
                    leyenda.setIdLeyenda(eElement.getAttribute("id"));
                    leyenda.setCampoDefault(eElement.getAttribute("default"));

                    leyenda.setX(Integer.valueOf(eElement.getAttribute("x")));
                    leyenda.setY(Integer.valueOf(eElement.getAttribute("y")));
                    leyenda.setColor(eElement.getAttribute("color"));
                    leyenda.setFuente(eElement.getAttribute("fuente"));
                    leyenda.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    leyenda.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    leyenda.setAlineacion(eElement.getAttribute("alineacion"));
                    leyenda.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    listaLeyendaField.add(leyenda);
                }

            }
        }
        return listaLeyendaField;
    }

    /**
     * Obtiene los valores de los elementos 'etiqueta' de la seccion.
     * @param seccion
     * @return
     */
    public List<EtiquetaField> getListaEtiquetas(String seccion) {
        // Etiquetas carry position, font, colour and alignment but no width, so only x, y and size
        // must parse as integers.
        List<EtiquetaField> listaEtiquetasField = new ArrayList<EtiquetaField>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();

        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("etiqueta")) {
                    EtiquetaField etiquetaField = new EtiquetaField();
                    etiquetaField.setIdEtiqueta(eElement.getAttribute("id"));
                    etiquetaField.setCampoDefault(eElement.getAttribute("default"));
                    etiquetaField.setX(Integer.valueOf(eElement.getAttribute("x")));
                    etiquetaField.setY(Integer.valueOf(eElement.getAttribute("y")));
                    etiquetaField.setColor(eElement.getAttribute("color"));
                    etiquetaField.setFuente(eElement.getAttribute("fuente"));
                    etiquetaField.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    etiquetaField.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    etiquetaField.setAlineacion(eElement.getAttribute("alineacion"));
                    listaEtiquetasField.add(etiquetaField);

                }
            }
        }
        return listaEtiquetasField;
    }

    /**
     * Obtiene los valores de los elementos 'firma' de la seccion.
     * @param seccion
     * @return
     */
    public List<FirmaField> getListaFirmas(String seccion) {
        // Firmas need numeric width and height as well as position and size, since each of those
        // goes through Integer.valueOf.
        List<FirmaField> listaFirmasField = new ArrayList<FirmaField>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();

        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("firma")) {
                    FirmaField firmaField = new FirmaField();
                    firmaField.setIdFirma(eElement.getAttribute("id"));
                    firmaField.setCampoDefault(eElement.getAttribute("default"));
                    firmaField.setX(Integer.valueOf(eElement.getAttribute("x")));
                    firmaField.setY(Integer.valueOf(eElement.getAttribute("y")));
                    firmaField.setColor(eElement.getAttribute("color"));
                    firmaField.setFuente(eElement.getAttribute("fuente"));
                    firmaField.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    firmaField.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    firmaField.setAlineacion(eElement.getAttribute("alineacion"));
                    firmaField.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    firmaField.setHeight(Integer.valueOf(eElement.getAttribute("height")));
                    listaFirmasField.add(firmaField);
                }

            }
        }
        return listaFirmasField;
    }

    /**
     * Reads nLineas from the direct body child of the first lower-case comprobante element of a
     * layout document. With several body children the last one wins, and with none the result is
     * 0. The method throws if the document has no comprobante element.
     */
    public int getLineas() {
        int nLineas = 0;

        NodeList nList = doc.getElementsByTagName("comprobante");
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("body")) {
                    nLineas = Integer.valueOf(eElement.getAttribute("nLineas"));
                }
            }
        }

        return nLineas;
    }

    /**
     * Same lookup as getLineas but for the nomina child, so a payroll layout can declare its own
     * row count. It returns 0 when that child is absent.
     */
    public int getLineasNomina() {
        int nLineas = 0;

        NodeList nList = doc.getElementsByTagName("comprobante");
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("nomina")) {
                    nLineas = Integer.valueOf(eElement.getAttribute("nLineas"));
                }
            }
        }

        return nLineas;
    }

    /**
     * Flattens each memo into one campo string joined by "-". A field child adds
     * memoCampo|fieldCampo followed by its label if one is given, a salto adds the break marker
     * |s|, and a label child adds its campo text. A memo with campo "c" and children field (campo
     * "x", label "X"), salto and label (campo "T") gives "c|x-X-|s|-T".
     */
    public List<Memo> getListaMemo(String seccion) {
        List<Memo> listaMemo = new ArrayList<Memo>();
        List<Field> listaField = new ArrayList<Field>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("memo")) {
                    NodeList nList2 = eElement.getChildNodes();
                    String campoMemo = "";
                    Element eElement2;
                    // A memo with no child nodes at all uses its own campo attribute. One whose
                    // only children are whitespace text enters the loop, finds no elements and
                    // keeps an empty campo.
                    if (nList2.getLength() > 0) {
                        for (int j = 0; j < nList2.getLength(); j++) {
                            Node nodo2 = nList2.item(j);
                            if (nodo2.getNodeType() == Node.ELEMENT_NODE) {
                                eElement2 = (Element) nodo2;
                                if (eElement2.getTagName().equals("field")) {
                                    if (campoMemo.length() > 0) {
                                        campoMemo = campoMemo + "-" + eElement.getAttribute("campo") + "|" + eElement2.getAttribute("campo");
                                    } else {
                                        campoMemo = eElement.getAttribute("campo") + "|" + eElement2.getAttribute("campo");
                                    }
                                    String label = eElement2.getAttribute("label");
                                    if (!label.isEmpty()) {
                                        if (campoMemo.length() > 0) {
                                            campoMemo = campoMemo + "-" + label;
                                        } else {
                                            campoMemo = label;
                                        }
                                    }
                                }
                                if (eElement2.getTagName().equals("salto")) {
                                    if (campoMemo.length() > 0) {
                                        campoMemo = campoMemo + "-" + "|s|";
                                    } else {
                                        campoMemo = "|s|";
                                    }
                                }
                                if (eElement2.getTagName().equals("label")) {
                                    if (campoMemo.length() > 0) {
                                        campoMemo = campoMemo + "-" + eElement2.getAttribute("campo");
                                    } else {
                                        campoMemo = eElement2.getAttribute("campo");
                                    }
                                }
                            }
                        }
                    } else {
                        campoMemo = eElement.getAttribute("campo");
                    }
                    Memo memo = new Memo();
                    memo.setCampo(campoMemo);
                    memo.setIdMemo(eElement.getAttribute("id"));
                    memo.setX(Integer.valueOf(eElement.getAttribute("x")));
                    memo.setY(Integer.valueOf(eElement.getAttribute("y")));
                    memo.setColor(eElement.getAttribute("color"));
                    memo.setFuente(eElement.getAttribute("fuente"));
                    memo.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    memo.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    memo.setAlineacion(eElement.getAttribute("alineacion"));
                    memo.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    // renglon must be numeric, like x, y, size and width, or Integer.valueOf
                    // throws NumberFormatException out of the method and no list is returned.
                    memo.setRenglon(Integer.valueOf(eElement.getAttribute("renglon")));
                    listaMemo.add(memo);
                }

            }
        }
        return listaMemo;
    }

    /**
     * Unlike getListaMemo, this keeps each memo's children as a list of Field objects in document
     * order. The memo's own campo attribute is stored unchanged rather than combined with its
     * children.
     */
    public List<Memo> getListaMemoInvoice(String seccion) {
        List<Memo> listaMemo = new ArrayList<Memo>();
        NodeList nList = doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        for (int i = 0; i < nList.getLength(); i++) {
            Node nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("memo")) {
                    List<Field> listaField = new ArrayList<Field>();
                    NodeList nList2 = eElement.getChildNodes();

                    for (int j = 0; j < nList2.getLength(); j++) {
                        Node nodo2 = nList2.item(j);
                        if (nodo2.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElement2 = (Element) nodo2;
                            if (eElement2.getTagName().equals("field")) {
                                Field field = new Field();
                                field.setLabel(eElement2.getAttribute("label"));
                                field.setIdField(eElement2.getAttribute("id"));
                                field.setCampo(eElement2.getAttribute("campo"));
                                field.setX(Integer.valueOf(eElement2.getAttribute("x")));
                                field.setY(Integer.valueOf(eElement2.getAttribute("y")));
                                field.setColor(eElement2.getAttribute("color"));
                                field.setFuente(eElement2.getAttribute("fuente"));
                                field.setTipoFuente(eElement.getAttribute("tipoFuente"));
                                field.setSize(Integer.valueOf(eElement2.getAttribute("size")));
                                field.setAlineacion(eElement2.getAttribute("alineacion"));
                                field.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                                listaField.add(field);
                            }
                            // A salto child becomes a placeholder Field whose campo is "-|s|",
                            // with y -1 and size and width 0. It marks a line break at its
                            // position within the memo's field list.
                            if (eElement2.getTagName().equals("salto")) {
                                Field field = new Field();
                                field.setLabel("");
                                field.setIdField("");
                                field.setCampo("-|s|");
                                field.setX(Integer.valueOf(0));
                                field.setY(Integer.valueOf(-1));
                                field.setColor("FFFFFF");
                                field.setFuente("");
                                field.setTipoFuente("");
                                field.setSize(Integer.valueOf(0));
                                field.setAlineacion("L");
                                field.setWidth(0);
                                listaField.add(field);
                            }

                        }
                    }

                    Memo memo = new Memo();
                    memo.setCampo(eElement.getAttribute("campo"));
                    memo.setIdMemo(eElement.getAttribute("id"));
                    memo.setX(Integer.valueOf(eElement.getAttribute("x")));
                    memo.setY(Integer.valueOf(eElement.getAttribute("y")));
                    memo.setColor(eElement.getAttribute("color"));
                    memo.setFuente(eElement.getAttribute("fuente"));
                    memo.setTipoFuente(eElement.getAttribute("tipoFuente"));
                    memo.setSize(Integer.valueOf(eElement.getAttribute("size")));
                    memo.setAlineacion(eElement.getAttribute("alineacion"));
                    memo.setWidth(Integer.valueOf(eElement.getAttribute("width")));
                    memo.setRenglon(Integer.valueOf(eElement.getAttribute("renglon")));
                    memo.setFields(listaField);
                    listaMemo.add(memo);
                }

            }
        }
        return listaMemo;
    }

    /**
     * Regresa la cadena original del complemento de certificacion del SAT,
     * compuesta por los valores del timbre fiscal digital.
     * @return Una cadena de la forma ||version|UUID|fecha|selloCFD|noCertificadoSAT||
     */
    public String cadenaOriginalComplementoSat() {
        // Joins the stamp values read by leeXml between "||" delimiters. The version part comes
        // from leeXml, which stores "1.0" rather than the document's attribute. UUID u, date f,
        // seal s and certificate n give "||1.0|u|f|s|n||".
        String coSat = "";

        coSat = "||" + timbreFiscalDigital.getVersion() + "|" + timbreFiscalDigital.getUuid() + "|" + timbreFiscalDigital.getFechaTimbrado() + "|" + timbreFiscalDigital.getSelloCFD() + "|" + timbreFiscalDigital.getNoCertificadoSAT() + "||";
        return coSat;
    }

    /**
     * Regresa una cadena de texto que sera utilizada para generar el codigo
     * QR.
     * @return Una cadena de texto con los campos "?" tipo campo "&" tipo campo
     * ...
     */
    public String cadenaCBB(boolean completeFormate) {
        // Builds the QR query string from values leeXml stored. With completeFormate false, a
        // total of 1234.5 becomes "1234.500000"; with true, the integer part is padded to ten
        // digits, giving "0000001234.500000". DecimalFormat(String) uses the default locale's
        // symbols, so the decimal separator follows the JVM locale.
        String cadena = "";
        DecimalFormat formateador = null;
        if (!completeFormate)
            formateador = new DecimalFormat("#######.000000");
        else
            formateador = new DecimalFormat("0000000000.000000");

        // For withholding receipts the receiver key depends on nacional. leeXml sets its RFC,
        // possibly to an empty string, whenever a Nacional element exists, and that selects the
        // "rr" form. Otherwise the foreign tax id goes under "nr", empty when it is null. Totals
        // are parsed with Double.valueOf, so an empty or non-numeric amount throws
        // NumberFormatException.
        if (retenciones) {
            if (nacional.getRfcRecep() != null) {
                cadena = "?re=" + emisorR.getRfcEmisor() + "&rr=" + nacional.getRfcRecep() + "&tt=" + formateador.format(Double.valueOf(totales.getMontoTotOperacion())) + "&id=" + timbreFiscalDigital.getUuid();
            } else {
                cadena = "?re=" + emisorR.getRfcEmisor() + "&nr=" + (extranjero.getNumRegIdTrib()!=null ? extranjero.getNumRegIdTrib() : "") + "&tt=" + formateador.format(Double.valueOf(totales.getMontoTotOperacion())) + "&id=" + timbreFiscalDigital.getUuid();
            }
        } else
            cadena = "?re=" + emisor.getRfc() + "&rr=" + receptor.getRfc() + "&tt=" + formateador.format(Double.valueOf(comprobante.getTotal())) + "&id=" + timbreFiscalDigital.getUuid();
        return cadena;
    }

    /**
     * Funcion que sirve para determinar la cantidad de decimales que deben
     * utilizarse al imprimir el total en letra y valor, acorde al valor del
     * elemento Comprobante.total de este archivo CFD.
     * @return Valor en forma de string para dar aplicar formato a la etiqueta
     * donde se imprimira la cantidad a pagar.
     */
    public String getDecimalFormatString() {
        // Counts the characters after the first '.' of the total and appends that many zeros to
        // the pattern. A total of "1160.50" leaves "50", so the pattern is "$ ###,###,##0.00".
        // With no '.', indexOf returns -1, substring starts at 0 and the whole string's length is
        // used, so "1160" gives four zeros.
        String prefijo = "";
        String formato = "";
        if (version.equals(ESQUEMA_3_2) || version.equals(ESQUEMA_3_0)) {
            prefijo = "cfdi:";
        }
        // Withholding receipts ignore the prefix just chosen and read montoTotRet from the first
        // retenciones:Totales element. If that element is absent, eElement is null and the read
        // throws.
        if (retenciones) {
            prefijo = "retenciones:";
            NodeList nList = doc.getElementsByTagName(prefijo + "Totales");
            Element eElement = (Element) nList.item(0);
            String decimales = eElement.getAttribute("montoTotRet");
            decimales = decimales.substring(decimales.indexOf(".") + 1, decimales.length());
            int nDecimales = decimales.length();
            formato = "$ ###,###,##0.";
            for (int i = 0; i < nDecimales; i++) {
                formato += "0";
            }
        } else {
            // Only the first Comprobante element under the chosen prefix is used. If it is absent,
            // the attribute read throws NullPointerException.
            NodeList nList = doc.getElementsByTagName(prefijo + "Comprobante");
            Element eElement = (Element) nList.item(0);
            String decimales = eElement.getAttribute("total");
            decimales = decimales.substring(decimales.indexOf(".") + 1, decimales.length());
            int nDecimales = decimales.length();
            formato = "$ ###,###,##0.";
            for (int i = 0; i < nDecimales; i++) {
                formato += "0";
            }
        }


        return formato;
    }

    /**
     * Recursively prints an element subtree as title and value lines, appending to lista. ruta is
     * the chain of element names, each followed by "|", with the detallista: prefix stripped.
     * PDFFacturaUtils.getTitulo turns that path, or the path plus an attribute name, into the
     * printed label. Every line goes through getLineasElementoDetallista, so a null memoConcepto
     * adds nothing.
     */
    public void imprimeComplemento(org.w3c.dom.Node nComplemento, String ruta, List<String> lista, Memo memoConcepto) {
        String rutaLocal = ruta;
        // An element with exactly one child node, normally its single text node after normalize,
        // prints its text content under the path minus the trailing "|". An element whose only
        // child is another element also lands here and prints that child's text.
        if (nComplemento.getChildNodes().getLength() == 1) {
            lista.addAll(getLineasElementoDetallista(PDFFacturaUtils.getTitulo(rutaLocal.substring(0, rutaLocal.length() - 1)) + ": " + nComplemento.getTextContent(), memoConcepto));

        }
        for (int attr = 0; attr < nComplemento.getAttributes().getLength(); attr++) {
            lista.addAll(getLineasElementoDetallista(PDFFacturaUtils.getTitulo(rutaLocal + nComplemento.getAttributes().item(attr).getNodeName()) + ": " + nComplemento.getAttributes().item(attr).getNodeValue(), memoConcepto));

        }
        Element elemento = (Element) nComplemento;
        NodeList listaNodos = elemento.getChildNodes();
        for (int i = 0; i < listaNodos.getLength(); i++) {

            org.w3c.dom.Node complemento = listaNodos.item(i);
            if (complemento.getNodeType() == Node.ELEMENT_NODE) {

                // The child's name extends the path for the recursive call, and rutaLocal is reset
                // afterwards so siblings do not accumulate each other's names. From
                // "orderIdentification|", a referenceIdentification child is visited with
                // "orderIdentification|referenceIdentification|".
                rutaLocal = rutaLocal + complemento.getNodeName().replace("detallista:", "") + "|";
                imprimeComplemento(complemento, rutaLocal, lista, memoConcepto);
                rutaLocal = ruta;

            }
        }
    }

    /**
     * Collects each notarial section into its own list during one pass over the complement's
     * children. The lists are then joined with blank lines in a fixed order (properties,
     * operation, notary, sellers, buyers), whatever their order in the XML. Most header lines are
     * added directly while data lines are wrapped, so with a null memoConcepto mainly headers and
     * blank lines remain.
     */
    public List<String> imprimeComplementoNotarios(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        List<String> inmuebles = new ArrayList<String>();
        List<String> listaDatosOperacion = new ArrayList<String>();
        List<String> listaDatosNotario = new ArrayList<String>();
        List<String> listaEnajenantes = new ArrayList<String>();
        List<String> listaAdquirientes = new ArrayList<String>();

        // Obtiene el elemento raiz
        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();
        //Recorre todos los elementos del elemento raiz
        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            //Revisar a profundidad a que elemento se hace referencia
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {

                if (nodos.getNodeName().equals("notariospublicos:DescInmuebles")) {
                    Element elementoInmueble = (Element) nodos;
                    NodeList listaNodosInmueble = elementoInmueble.getChildNodes();
                    inmuebles.add("Descripci\u00f3n del Inmueble: ");
                    for (int j = 0; j < listaNodosInmueble.getLength(); j++) {
                        // Obtiene el elementos Tipo de Inmueble
                        org.w3c.dom.Node inmueble = listaNodosInmueble.item(j);
                        if (inmueble.getNodeType() == Node.ELEMENT_NODE) {
                            // TipoInmueble, Calle, Municipio, Estado and CodigoPostal are read
                            // without a null check, so a property lacking any of them throws
                            // NullPointerException. The other address parts are appended only when
                            // present, each preceded by a space.
                            String texto = "Tipo: " + inmueble.getAttributes().getNamedItem("TipoInmueble").getNodeValue();
                            inmuebles.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            texto =
                                    "Direcci\u00f3n: " + inmueble.getAttributes().getNamedItem("Calle").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("NoExterior") != null)
                                texto += " " + inmueble.getAttributes().getNamedItem("NoExterior").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("NoInterior") != null)
                                texto += " " + inmueble.getAttributes().getNamedItem("NoInterior").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("Colonia") != null)
                                texto += " " + inmueble.getAttributes().getNamedItem("Colonia").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("Localidad") != null)
                                texto += " " + inmueble.getAttributes().getNamedItem("Localidad").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("Referencia") != null)
                                texto += " " + inmueble.getAttributes().getNamedItem("Referencia").getNodeValue();
                            texto += " " + inmueble.getAttributes().getNamedItem("Municipio").getNodeValue();
                            texto += " " + inmueble.getAttributes().getNamedItem("Estado").getNodeValue();
                            texto += " " + inmueble.getAttributes().getNamedItem("CodigoPostal").getNodeValue();
                            inmuebles.addAll(getLineasElementoDetallista(texto, memoConcepto));
                        }
                    }
                }
                if (nodos.getNodeName().equals("notariospublicos:DatosOperacion")) {
                    org.w3c.dom.Node datosOperacion = nodos;
                    listaDatosOperacion.add("Detalles de la Operaci\u00f3n:");
                    // All five operation attributes are required; a missing one makes getNamedItem
                    // return null and getNodeValue throw. Each value is wrapped separately, so a
                    // long one may span lines.
                    String texto = "N\u00famero del instrumento Notarial : " + datosOperacion.getAttributes().getNamedItem("NumInstrumentoNotarial").getNodeValue();
                    listaDatosOperacion.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Fecha de firma del instrumento Notarial: " + datosOperacion.getAttributes().getNamedItem("FechaInstNotarial").getNodeValue();
                    listaDatosOperacion.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Monto: " + datosOperacion.getAttributes().getNamedItem("MontoOperacion").getNodeValue();
                    listaDatosOperacion.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Subtotal: " + datosOperacion.getAttributes().getNamedItem("Subtotal").getNodeValue();
                    listaDatosOperacion.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "IVA: " + datosOperacion.getAttributes().getNamedItem("IVA").getNodeValue();
                    listaDatosOperacion.addAll(getLineasElementoDetallista(texto, memoConcepto));
                }
                if (nodos.getNodeName().equals("notariospublicos:DatosNotario")) {
                    org.w3c.dom.Node datosNotario = nodos;
                    listaDatosNotario.add("Datos del Notario:");
                    String texto = "CURP : " + datosNotario.getAttributes().getNamedItem("CURP").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "N\u00famero de la Notaria : " + datosNotario.getAttributes().getNamedItem("NumNotaria").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Entidad Federativa: " + datosNotario.getAttributes().getNamedItem("EntidadFederativa").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    // Adscripcion is the only optional notary attribute; CURP, NumNotaria and
                    // EntidadFederativa must be present.
                    if (datosNotario.getAttributes().getNamedItem("Adscripcion") != null) {
                        texto = "Adscripcion: " + datosNotario.getAttributes().getNamedItem("Adscripcion").getNodeValue();
                        listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    }
                }
                if (nodos.getNodeName().equals("notariospublicos:DatosEnajenante")) {
                    Element elementoEnajenantes = (Element) nodos;
                    NodeList listaNodosEnajenantes = elementoEnajenantes.getChildNodes();
                    for (int j = 0; j < listaNodosEnajenantes.getLength(); j++) {
                        org.w3c.dom.Node enajenante = listaNodosEnajenantes.item(j);
                        if (enajenante.getNodeType() == Node.ELEMENT_NODE && enajenante.getNodeName() == "notariospublicos:DatosUnEnajenante") {
                            // The second surname is optional and carries its own leading space, so
                            // a seller without it ends right after the first surname. Nombre,
                            // ApellidoPaterno, RFC and CURP are required for a single seller.
                            String apellidoMaterno = "";
                            if (enajenante.getAttributes().getNamedItem("ApellidoMaterno") != null)
                                apellidoMaterno = " " + enajenante.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                            listaEnajenantes.add("Datos del enajenante:");
                            String texto = "Enajenate : " + enajenante.getAttributes().getNamedItem("Nombre").getNodeValue() + " " + enajenante.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue() + apellidoMaterno;
                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            texto = "RFC : " + enajenante.getAttributes().getNamedItem("RFC").getNodeValue();
                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            texto = "CURP : " + enajenante.getAttributes().getNamedItem("CURP").getNodeValue();
                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                        }

                        if (enajenante.getNodeType() == Node.ELEMENT_NODE && enajenante.getNodeName() == "notariospublicos:DatosEnajenantesCopSC") {
                            Element enajenantes = (Element) nodos;
                            NodeList listaNodosEnajenantesCop = enajenantes.getChildNodes();
                            listaEnajenantes.addAll(getLineasElementoDetallista("Datos de enajenantes en caso de Copropiedad o Sociedad Conyugal :", memoConcepto));
                            for (int k = 0; k < listaNodosEnajenantesCop.getLength(); k++) {
                                org.w3c.dom.Node enajenantesNodo = listaNodosEnajenantesCop.item(k);
                                if (enajenantesNodo.getNodeType() == Node.ELEMENT_NODE) {
                                    Element enajenanteCop = (Element) enajenantesNodo;
                                    NodeList listaNodosEnajenanteCop = enajenanteCop.getChildNodes();
                                    for (int h = 0; h < listaNodosEnajenanteCop.getLength(); h++) {
                                        org.w3c.dom.Node enajenanteNodo = listaNodosEnajenanteCop.item(h);
                                        if (enajenanteNodo.getNodeType() == Node.ELEMENT_NODE) {
                                            String texto = "";
                                            String apellidoMaterno = "";
                                            String apellidoPaterno = "";
                                            // For each co-owner both surnames are optional and
                                            // CURP prints only when present. Nombre, RFC and
                                            // Porcentaje are required, and each entry ends with a
                                            // blank line.
                                            if (enajenanteNodo.getAttributes().getNamedItem("ApellidoMaterno") != null)
                                                apellidoMaterno = " " + enajenanteNodo.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                                            if (enajenanteNodo.getAttributes().getNamedItem("ApellidoPaterno") != null)
                                                apellidoPaterno = " " + enajenanteNodo.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();

                                            texto = "Enajenate : " + enajenanteNodo.getAttributes().getNamedItem("Nombre").getNodeValue() + " "

                                                    + apellidoPaterno + apellidoMaterno;
                                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            texto = "RFC : " + enajenanteNodo.getAttributes().getNamedItem("RFC").getNodeValue();
                                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            if (enajenanteNodo.getAttributes().getNamedItem("CURP") != null) {
                                                texto = "CURP : " + enajenanteNodo.getAttributes().getNamedItem("CURP").getNodeValue();
                                                listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            }
                                            texto = "Porcentaje : " + enajenanteNodo.getAttributes().getNamedItem("Porcentaje").getNodeValue() + " %";
                                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            listaEnajenantes.add("");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (nodos.getNodeName().equals("notariospublicos:DatosAdquiriente")) {
                    Element elementoAdquirientes = (Element) nodos;
                    NodeList listaNodosAdquirientes = elementoAdquirientes.getChildNodes();
                    for (int j = 0; j < listaNodosAdquirientes.getLength(); j++) {
                        org.w3c.dom.Node adquiriente = listaNodosAdquirientes.item(j);
                        if (adquiriente.getNodeType() == Node.ELEMENT_NODE && adquiriente.getNodeName() == "notariospublicos:DatosUnAdquiriente") {
                            // For a single buyer both surnames are optional and CURP prints only
                            // when present. Nombre and RFC are required.
                            String apellidoMaterno = "";
                            String apellidoPaterno = "";
                            if (adquiriente.getAttributes().getNamedItem("ApellidoMaterno") != null)
                                apellidoMaterno = " " + adquiriente.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                            if (adquiriente.getAttributes().getNamedItem("ApellidoPaterno") != null)
                                apellidoPaterno = " " + adquiriente.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();
                            listaAdquirientes.add("Datos del adquiriente:");
                            String texto = "Adquiriente : " + adquiriente.getAttributes().getNamedItem("Nombre").getNodeValue() + " " + apellidoPaterno + apellidoMaterno;
                            listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            texto = "RFC : " + adquiriente.getAttributes().getNamedItem("RFC").getNodeValue();
                            listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            if (adquiriente.getAttributes().getNamedItem("CURP") != null) {
                                texto = "CURP : " + adquiriente.getAttributes().getNamedItem("CURP").getNodeValue();
                                listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                            }
                        }
                        if (adquiriente.getNodeType() == Node.ELEMENT_NODE && adquiriente.getNodeName() == "notariospublicos:DatosAdquirientesCopSC") {
                            Element adquirientes = (Element) nodos;
                            NodeList listaNodosAdquirientesCop = adquirientes.getChildNodes();
                            listaAdquirientes.addAll(getLineasElementoDetallista("Datos de adquirientes en caso de Copropiedad o Sociedad Conyugal :", memoConcepto));
                            for (int k = 0; k < listaNodosAdquirientesCop.getLength(); k++) {
                                org.w3c.dom.Node adquirientesNodo = listaNodosAdquirientesCop.item(k);
                                if (adquirientesNodo.getNodeType() == Node.ELEMENT_NODE) {
                                    Element adquirienteCop = (Element) adquirientesNodo;
                                    NodeList listaNodosAdquirienteCop = adquirienteCop.getChildNodes();
                                    for (int h = 0; h < listaNodosAdquirienteCop.getLength(); h++) {
                                        org.w3c.dom.Node adquirienteNodo = listaNodosAdquirienteCop.item(h);
                                        if (adquirienteNodo.getNodeType() == Node.ELEMENT_NODE) {
                                            String texto = "";
                                            String apellidoMaterno = "";
                                            String apellidoPaterno = "";
                                            if (adquirienteNodo.getAttributes().getNamedItem("ApellidoMaterno") != null)
                                                apellidoMaterno = " " + adquirienteNodo.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                                            if (adquirienteNodo.getAttributes().getNamedItem("ApellidoPaterno") != null)
                                                apellidoPaterno = " " + adquirienteNodo.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();
                                            texto = "Adquiriente : " + adquirienteNodo.getAttributes().getNamedItem("Nombre").getNodeValue() + " "

                                                    + apellidoPaterno + apellidoMaterno;
                                            listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            texto = "RFC : " + adquirienteNodo.getAttributes().getNamedItem("RFC").getNodeValue();
                                            listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            if (adquirienteNodo.getAttributes().getNamedItem("CURP") != null) {
                                                texto = "CURP : " + adquirienteNodo.getAttributes().getNamedItem("CURP").getNodeValue();
                                                listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            }
                                            texto = "Porcentaje : " + adquirienteNodo.getAttributes().getNamedItem("Porcentaje").getNodeValue() + " %";
                                            listaAdquirientes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            listaAdquirientes.add("");
                                        }
                                    }
                                }
                            }
                        }

                    }

                }

            }
        }
        // Groups are emitted in a fixed order with a blank separator after each of the first four.
        // An empty group still leaves its separator, so a complement holding only operation data
        // starts with a blank line.
        listaElementos.addAll(inmuebles);
        listaElementos.add("");
        listaElementos.addAll(listaDatosOperacion);
        listaElementos.add("");
        listaElementos.addAll(listaDatosNotario);
        listaElementos.add("");
        listaElementos.addAll(listaEnajenantes);
        listaElementos.add("");
        listaElementos.addAll(listaAdquirientes);

        return listaElementos;
    }

    /**
     * Prints the required TUA attribute. Then, for each OtrosCargos child, it prints a header, one
     * line per Cargo with its code and amount, and the TotalCargos value. memoConcepto is not
     * consulted, so these lines are not width-wrapped.
     */
    public List<String> imprimeComplementoAerolineas(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        // Obtiene el elemento raiz
        String tua = "TUA: " + nComplemento.getAttributes().getNamedItem("TUA").getNodeValue();
        String totalCargos = "Total de Cargos: ";
        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();
        listaElementos.add(tua);
        //Recorre todos los elementos del elemento raiz
        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            //Revisar a profundidad a que elemento se hace referencia
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {
                if (nodos.getNodeName().equals("aerolineas:OtrosCargos")) {

                    listaElementos.add("");
                    listaElementos.add("Otros Cargos");
                    totalCargos += nodos.getAttributes().getNamedItem("TotalCargos").getNodeValue();
                    Element elementoOtrosCargos = (Element) nodos;
                    NodeList listaNodosCargos = elementoOtrosCargos.getChildNodes();
                    for (int j = 0; j < listaNodosCargos.getLength(); j++) {
                        org.w3c.dom.Node cargo = listaNodosCargos.item(j);
                        if (cargo.getNodeType() == Node.ELEMENT_NODE && cargo.getNodeName().equals("aerolineas:Cargo")) {
                            String cargoUnitario = "C\u00f3digo del Cargo: " + cargo.getAttributes().getNamedItem("CodigoCargo").getNodeValue() + "   Importe del Cargo: " + cargo.getAttributes().getNamedItem("Importe").getNodeValue();
                            listaElementos.add(cargoUnitario);
                        }
                    }
                    listaElementos.add("");
                    listaElementos.add(totalCargos);
                }
            }
        }
        return listaElementos;
    }

    /**
     * ClaveVehicular and Niv are required and printed first. Top-level customs entries and parts
     * are collected in separate lists and emitted customs first, then a blank line, then parts,
     * regardless of their order in the XML. Lines here are not routed through
     * getLineasElementoDetallista.
     */
    private List<String> imprimeComplementoVentaVehiculos(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        String claveVehicular = "Clave vehicular: " + nComplemento.getAttributes().getNamedItem("ClaveVehicular").getNodeValue();
        String niv = "Niv: " + nComplemento.getAttributes().getNamedItem("Niv").getNodeValue();
        List<String> listaInfoAduanera = new ArrayList<String>();
        List<String> listaParte = new ArrayList<String>();
        Element elemento = (Element) nComplemento;
        NodeList listaNodos = elemento.getChildNodes();
        listaElementos.add(claveVehicular);
        listaElementos.add(niv);
        boolean tituloInfoAduanera = true;
        boolean tituloParte = true;

        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {

                if (nodos.getNodeName().equals("ventavehiculos:InformacionAduanera")) {
                    // The flag makes the customs header appear once, before the first top-level
                    // InformacionAduanera.
                    if (tituloInfoAduanera) {
                        listaInfoAduanera.add("");
                        listaInfoAduanera.add("Informaci\u00f3n aduanera");
                        listaInfoAduanera.add("");
                        tituloInfoAduanera = false;
                    }
                    String numero = "N\u00famero documento aduanero: " + nodos.getAttributes().getNamedItem("numero").getNodeValue();
                    String fecha = "Fecha: " + nodos.getAttributes().getNamedItem("fecha").getNodeValue();
                    String aduana = "";
                    if (nodos.getAttributes().getNamedItem("aduana") != null) {
                        aduana = "Aduana: " + nodos.getAttributes().getNamedItem("aduana").getNodeValue();
                    }
                    listaInfoAduanera.add(numero);
                    // Date and customs office share a line separated by spaces; with no aduana
                    // attribute the line ends in those spaces. numero and fecha are required.
                    listaInfoAduanera.add(fecha + "       " + aduana);
                    listaInfoAduanera.add("");
                }
                if (nodos.getNodeName().equals("ventavehiculos:Parte")) {
                    // Parts get one "Parte" header for the whole list, and each part is preceded
                    // by a blank line.
                    if (tituloParte) {
                        listaParte.add("Parte");
                        tituloParte = false;
                    }
                    listaParte.add("");
                    String cantidad = "Cantidad: " + nodos.getAttributes().getNamedItem("cantidad").getNodeValue();
                    listaParte.add(cantidad);
                    String unidad = "";
                    String noIdentificacion = "";
                    // The description line is built here but added last, after the optional unit,
                    // id, unit value and amount lines, so that the splitting below can apply to
                    // it.
                    String descripcion = "Descripci\u00f3n: " + nodos.getAttributes().getNamedItem("descripcion").getNodeValue();
                    String valorUnitario = "";
                    String importe = "";
                    if (nodos.getAttributes().getNamedItem("unidad") != null) {
                        unidad = "Unidad: " + nodos.getAttributes().getNamedItem("unidad").getNodeValue();
                        listaParte.add(unidad);
                    }
                    if (nodos.getAttributes().getNamedItem("noIdentificacion") != null) {
                        noIdentificacion = "No. Identificaci\u00f3: " + nodos.getAttributes().getNamedItem("noIdentificacion").getNodeValue();
                        listaParte.add(noIdentificacion);
                    }
                    if (nodos.getAttributes().getNamedItem("valorUnitario") != null) {
                        valorUnitario = "Valor unitario: " + nodos.getAttributes().getNamedItem("valorUnitario").getNodeValue();
                        listaParte.add(valorUnitario);
                    }
                    if (nodos.getAttributes().getNamedItem("importe") != null) {
                        importe = "Importe: " + nodos.getAttributes().getNamedItem("importe").getNodeValue();
                        listaParte.add(importe);
                    }
                    // Descriptions over 80 characters are split into lines of about 70 characters.
                    // A word goes onto a new line once the current line already holds 70 or more
                    // characters. The last partial line is added to lista as well, so the whole
                    // description is printed.
                    if (descripcion.length() > 80) {

                        List<String> lista = new ArrayList<String>();
                        if (descripcion.contains(" ")) {
                            String linea = "";

                            StringTokenizer token2 = new StringTokenizer(descripcion, " ");
                            do {

                                String valor = token2.nextToken();
                                int tam = 70;
                                // The length check runs before the word is appended, so a line can
                                // exceed 70 characters by its last word and trailing space.
                                if (tam <= linea.length()) {
                                    lista.add(linea);
                                    linea = "";
                                }
                                linea += valor + " ";

                            } while (token2.hasMoreTokens());
                            if (!linea.isEmpty())
                                lista.add(linea);

                        } else {
                            // A description over 80 characters that contains no space stays a
                            // single line.
                            lista.add(descripcion);
                        }
                        for (int cont = 0; cont < lista.size(); cont++) {
                            listaParte.add(lista.get(cont));
                        }
                    } else {
                        listaParte.add(descripcion);
                    }
                    // Customs entries nested inside a Parte print right after that part's lines,
                    // without the header used for top-level entries.
                    Element elementoParte = (Element) nodos;
                    NodeList listaNodosParte = elementoParte.getChildNodes();
                    for (int j = 0; j < listaNodosParte.getLength(); j++) {
                        org.w3c.dom.Node nodosParte = listaNodosParte.item(j);
                        if (nodosParte.getNodeType() == Node.ELEMENT_NODE && nodosParte.getNodeName().equals("ventavehiculos:InformacionAduanera")) {
                            String numero = "N\u00famero documento aduanero: " + nodosParte.getAttributes().getNamedItem("numero").getNodeValue();
                            String fecha = "Fecha: " + nodosParte.getAttributes().getNamedItem("fecha").getNodeValue();
                            String aduana = "";
                            if (nodosParte.getAttributes().getNamedItem("aduana") != null) {
                                aduana = "Aduana: " + nodosParte.getAttributes().getNamedItem("aduana").getNodeValue();
                            }
                            listaParte.add(numero);
                            listaParte.add(fecha + "       " + aduana);
                        }
                    }
                }
            }
        }
        listaElementos.addAll(listaInfoAduanera);
        listaElementos.add("");
        listaElementos.addAll(listaParte);
        return listaElementos;
    }

    /**
     * montoAdquisicion, montoEnajenacion, claveVehicular, marca, tipo, modelo and valor are
     * required and printed in that fixed order. Engine number, serial number and NIV follow only
     * when present.
     */
    private List<String> imprimeComplementoVehiculoUsado(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        String montoAdquisicion = "Monto adquisici\u00f3n: $ " + nComplemento.getAttributes().getNamedItem("montoAdquisicion").getNodeValue();
        String montoEnajenacion = "Monto enajenaci\u00f3n: $ " + nComplemento.getAttributes().getNamedItem("montoEnajenacion").getNodeValue();
        String claveVehicular = "Clave vehicular: " + nComplemento.getAttributes().getNamedItem("claveVehicular").getNodeValue();
        String marca = "Marca: " + nComplemento.getAttributes().getNamedItem("marca").getNodeValue();
        String tipo = "Tipo: " + nComplemento.getAttributes().getNamedItem("tipo").getNodeValue();
        String modelo = "Modelo: " + nComplemento.getAttributes().getNamedItem("modelo").getNodeValue();
        String valor = "Valor: $ " + nComplemento.getAttributes().getNamedItem("valor").getNodeValue();
        listaElementos.add(montoAdquisicion);
        listaElementos.add(montoEnajenacion);
        listaElementos.add(claveVehicular);
        listaElementos.add(marca);
        listaElementos.add(tipo);
        listaElementos.add(modelo);
        listaElementos.add(valor);
        if (nComplemento.getAttributes().getNamedItem("numeroMotor") != null)
            listaElementos.add("N\u00famero de motor: " + nComplemento.getAttributes().getNamedItem("numeroMotor").getNodeValue());
        if (nComplemento.getAttributes().getNamedItem("numeroSerie") != null)
            listaElementos.add("N\u00famero de serie: " + nComplemento.getAttributes().getNamedItem("numeroSerie").getNodeValue());
        if (nComplemento.getAttributes().getNamedItem("NIV") != null)
            listaElementos.add("Niv: " + nComplemento.getAttributes().getNamedItem("NIV").getNodeValue());


        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();
        List<String> listaInfoAduanera = new ArrayList<String>();
        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE && nodos.getNodeName().equals("vehiculousado:InformacionAduanera")) {

                listaInfoAduanera.add("");
                listaInfoAduanera.add("N\u00famero: " + nodos.getAttributes().getNamedItem("numero").getNodeValue());
                listaInfoAduanera.add("Fecha: " + nodos.getAttributes().getNamedItem("fecha").getNodeValue());
                if (nodos.getAttributes().getNamedItem("aduana") != null)
                    listaInfoAduanera.add("Aduana: " + nodos.getAttributes().getNamedItem("aduana").getNodeValue());

            }
        }
        // Each InformacionAduanera adds at least three lines, so a size above one means at least
        // one entry exists; only then are the header and the entries added.
        if (listaInfoAduanera.size() > 1) {
            listaElementos.add("");
            listaElementos.add("Informaci\u00f3n aduanera");
            listaElementos.addAll(listaInfoAduanera);
        }
        return listaElementos;
    }

    /**
     * Prints a transit summary line and then one block per datosTransito child. Via, TipoId,
     * NumeroId, Nacionalidad and EmpresaTransporte are required there, and IdTransporte is
     * optional.
     */
    private List<String> imprimeComplementoTuristaPasajeroExtranjero(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();

        String tipoTransito = nComplemento.getAttributes().getNamedItem("tipoTransito").getNodeValue();
        String fechadeTransito = nComplemento.getAttributes().getNamedItem("fechadeTransito").getNodeValue();
        // Both transit attributes are required. The date's 'T' separator is replaced with a space
        // for printing, so YYYY-MM-DDThh:mm:ss prints as YYYY-MM-DD hh:mm:ss.
        listaElementos.add("Tipo transito: " + tipoTransito + "  Fecha transito: " + fechadeTransito.replace("T", " "));

        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();

        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE && nodos.getNodeName().equals("tpe:datosTransito")) {

                listaElementos.add("V\u00eda: " + nodos.getAttributes().getNamedItem("Via").getNodeValue());
                listaElementos.add("Tipo id: " + nodos.getAttributes().getNamedItem("TipoId").getNodeValue());
                listaElementos.add("N\u00famero id: " + nodos.getAttributes().getNamedItem("NumeroId").getNodeValue());
                listaElementos.add("Nacionalidad: " + nodos.getAttributes().getNamedItem("Nacionalidad").getNodeValue());
                listaElementos.add("Empresa transporte: " + nodos.getAttributes().getNamedItem("EmpresaTransporte").getNodeValue());
                if (nodos.getAttributes().getNamedItem("IdTransporte") != null)
                    listaElementos.add("Id transporte: " + nodos.getAttributes().getNamedItem("IdTransporte").getNodeValue());
            }
        }
        return listaElementos;
    }

    /**
     * Every element child that is an SPEI_Tercero prints its operation data. Then, for every
     * element child whatever its name, its Ordenante and Beneficiario children print their bank
     * data, each block preceded by a blank line. Every attribute except IVA is read without a null
     * check.
     */
    private List<String> imprimeComplementoSPEI(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();


        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {
                //Aqui comienza las operaciones con el elemento 
                if (nodos.getNodeName().equals("spei:SPEI_Tercero")) {
                    listaElementos.add("");
                    listaElementos.add("Fecha operaci\u00f3n: " + nodos.getAttributes().getNamedItem("FechaOperacion").getNodeValue());
                    listaElementos.add("Hora: " + nodos.getAttributes().getNamedItem("Hora").getNodeValue());
                    listaElementos.add("Clave Spei: " + nodos.getAttributes().getNamedItem("ClaveSPEI").getNodeValue());
                    listaElementos.add("Sello: " + nodos.getAttributes().getNamedItem("sello").getNodeValue());
                    listaElementos.add("numero certificado: " + nodos.getAttributes().getNamedItem("numeroCertificado").getNodeValue());
                    listaElementos.add("cadenaCDA: " + nodos.getAttributes().getNamedItem("cadenaCDA").getNodeValue());

                }

                Element elementos = (Element) nodos;
                //Obtiene todos los elementos hijos del raiz
                NodeList lNodos = elementos.getChildNodes();

                for (int j = 0; j < lNodos.getLength(); j++) {
                    org.w3c.dom.Node nNodos = lNodos.item(j);
                    if (nNodos.getNodeType() == Node.ELEMENT_NODE) {
                        //Aqui se revisa el elemento y se presenta 
                        if (nNodos.getNodeName().equals("spei:Ordenante")) {
                            listaElementos.add("");
                            listaElementos.add("Banco emisor: " + nNodos.getAttributes().getNamedItem("BancoEmisor").getNodeValue());
                            listaElementos.add("Nombre: " + nNodos.getAttributes().getNamedItem("Nombre").getNodeValue());
                            listaElementos.add("Tipo cuenta: " + nNodos.getAttributes().getNamedItem("TipoCuenta").getNodeValue());
                            listaElementos.add("Cuenta: " + nNodos.getAttributes().getNamedItem("Cuenta").getNodeValue());
                            listaElementos.add("RFC: " + nNodos.getAttributes().getNamedItem("RFC").getNodeValue());
                        }
                        if (nNodos.getNodeName().equals("spei:Beneficiario")) {
                            listaElementos.add("");
                            listaElementos.add("Banco receptor: " + nNodos.getAttributes().getNamedItem("BancoReceptor").getNodeValue());
                            listaElementos.add("Nombre: " + nNodos.getAttributes().getNamedItem("Nombre").getNodeValue());
                            listaElementos.add("Tipo cuenta: " + nNodos.getAttributes().getNamedItem("TipoCuenta").getNodeValue());
                            listaElementos.add("Cuenta: " + nNodos.getAttributes().getNamedItem("Cuenta").getNodeValue());
                            listaElementos.add("RFC: " + nNodos.getAttributes().getNamedItem("RFC").getNodeValue());
                            listaElementos.add("Concepto: " + nNodos.getAttributes().getNamedItem("Concepto").getNodeValue());
                            if (nNodos.getAttributes().getNamedItem("IVA") != null)
                                listaElementos.add("Iva: " + nNodos.getAttributes().getNamedItem("IVA").getNodeValue());
                        }

                    }
                }

            }
        }

        return listaElementos;
    }

    /**
     * Obtiene la informacion de los complementos de Retenciones e informacion de pagos.
     * @param nListComplemento
     * @return
     */
    private List<String> imprimeComplementoRetenciones(NodeList nListComplemento) {
        // Walks every retenciones Complemento and dispatches on substrings of each child's name,
        // so any namespace prefix works. Lines go to a temporary list, and the output gets the
        // "********Complementos********" header only when at least one line was produced. Each
        // recognised complement ends with a blank line, and none of these lines are wrapped.
        List<String> listaElementos = new ArrayList<String>();
        List<String> listaTempElementos = new ArrayList<String>();
        for (int i = 0; i < nListComplemento.getLength(); i++) {
            org.w3c.dom.Node nNodeComplemento = nListComplemento.item(i);
            if (nNodeComplemento.getNodeType() == Node.ELEMENT_NODE) {
                Element elementoComplemento = (Element) nNodeComplemento;
                NodeList nListLista = elementoComplemento.getChildNodes();
                for (int j = 0; j < nListLista.getLength(); j++) {
                    org.w3c.dom.Node nComplemento = nListLista.item(j);
                    if (nComplemento.getNodeType() == Node.ELEMENT_NODE) {

                        // ContratoIntermediacion, Ganancia and Perdida are all required; a missing
                        // one throws NullPointerException.
                        if (nComplemento.getNodeName().contains("EnajenaciondeAcciones")) {
                            String contrato = "Contrato intermediaci\u00f3n: " + nComplemento.getAttributes().getNamedItem("ContratoIntermediacion").getNodeValue();
                            String ganancia = "Ganancia: " + nComplemento.getAttributes().getNamedItem("Ganancia").getNodeValue();
                            String perdida = "Perdida: " + nComplemento.getAttributes().getNamedItem("Perdida").getNodeValue();
                            listaTempElementos.add(contrato);
                            listaTempElementos.add(ganancia);
                            listaTempElementos.add(perdida);
                            listaTempElementos.add("");

                        }

                        if (nComplemento.getNodeName().contains("Dividendos")) {
                            Element elemento = (Element) nComplemento;
                            //Obtiene todos los elementos hijos del raiz
                            NodeList listaNodos = elemento.getChildNodes();

                            // DividOUtil prints three required amounts, up to four optional ones
                            // and the required TipoSocDistrDiv. Remanente prints its percentage
                            // only when ProporcionRem is present.
                            for (int k = 0; k < listaNodos.getLength(); k++) {
                                org.w3c.dom.Node nodos = listaNodos.item(k);
                                if (nodos.getNodeType() == Node.ELEMENT_NODE) {

                                    if (nodos.getNodeName().equals("dividendos:DividOUtil")) {
                                        listaTempElementos.add("Clave: " + nodos.getAttributes().getNamedItem("CveTipDivOUtil").getNodeValue());
                                        listaTempElementos.add("Monto de ISR retenido en M\u00e9xico: $" + nodos.getAttributes().getNamedItem("MontISRAcredRetMexico").getNodeValue());
                                        listaTempElementos.add("Importe del dividendo extranjero: $" + nodos.getAttributes().getNamedItem("MontISRAcredRetExtranjero").getNodeValue());
                                        if (nodos.getAttributes().getNamedItem("MontRetExtDivExt") != null)
                                            listaTempElementos.add("Monto sobre el dividendo del extranjero: $" + nodos.getAttributes().getNamedItem("MontRetExtDivExt").getNodeValue());

                                        if (nodos.getAttributes().getNamedItem("MontISRAcredNal") != null)
                                            listaTempElementos.add("Monto ISR acreditable nacional: $" + nodos.getAttributes().getNamedItem("MontISRAcredNal").getNodeValue());
                                        if (nodos.getAttributes().getNamedItem("MontDivAcumNal") != null)
                                            listaTempElementos.add("Monto dividendo acumulable nacional: $" + nodos.getAttributes().getNamedItem("MontDivAcumNal").getNodeValue());
                                        if (nodos.getAttributes().getNamedItem("MontDivAcumExt") != null)
                                            listaTempElementos.add("Monto del dividendo acumulable extranjero: $" + nodos.getAttributes().getNamedItem("MontDivAcumExt").getNodeValue());
                                        listaTempElementos.add("Tipo sociedad: " + nodos.getAttributes().getNamedItem("TipoSocDistrDiv").getNodeValue());
                                    }
                                    if (nodos.getNodeName().equals("dividendos:Remanente")) {
                                        if (nodos.getAttributes().getNamedItem("ProporcionRem") != null)
                                            listaTempElementos.add("Porcentaje: " + nodos.getAttributes().getNamedItem("ProporcionRem").getNodeValue() + " %");

                                    }

                                }

                            }

                            listaTempElementos.add("");
                        }

                        if (nComplemento.getNodeName().contains("Arrendamientoenfideicomiso")) {
                            listaTempElementos.add("Pago efectuado por el fiduciario: $" + nComplemento.getAttributes().getNamedItem("PagProvEfecPorFiduc").getNodeValue());
                            listaTempElementos.add("Rendimientos obtenidos: $" + nComplemento.getAttributes().getNamedItem("RendimFideicom").getNodeValue());
                            listaTempElementos.add("Deducciones correspondientes: $" + nComplemento.getAttributes().getNamedItem("DeduccCorresp").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontTotRet") != null)
                                listaTempElementos.add("Monto del arrendamiento: $" + nComplemento.getAttributes().getNamedItem("MontTotRet").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontResFiscDistFibras") != null)
                                listaTempElementos.add("Monto distribuido por FIBRAS: $" + nComplemento.getAttributes().getNamedItem("MontResFiscDistFibras").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontOtrosConceptDistr") != null)
                                listaTempElementos.add("Monto otros conceptos distribuidos: $" + nComplemento.getAttributes().getNamedItem("MontOtrosConceptDistr").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("DescrMontOtrosConceptDistr") != null)
                                listaTempElementos.add("Conceptos distribuidos: " + nComplemento.getAttributes().getNamedItem("DescrMontOtrosConceptDistr").getNodeValue());
                            listaTempElementos.add("");
                        }

                        // EsBenefEfectDelCobro is required. NoBeneficiario and Beneficiario
                        // children each print their own required fields, with no optional ones.
                        if (nComplemento.getNodeName().contains("Pagosaextranjeros")) {
                            listaTempElementos.add("Es beneficiario del cobro: " + nComplemento.getAttributes().getNamedItem("EsBenefEfectDelCobro").getNodeValue());

                            Element elemento = (Element) nComplemento;
                            //Obtiene todos los elementos hijos del raiz
                            NodeList listaNodos = elemento.getChildNodes();

                            for (int k = 0; k < listaNodos.getLength(); k++) {
                                org.w3c.dom.Node nodos = listaNodos.item(k);
                                if (nodos.getNodeType() == Node.ELEMENT_NODE) {

                                    if (nodos.getNodeName().equals("pagosaextranjeros:NoBeneficiario")) {
                                        listaTempElementos.add("Pa\u00eds: " + nodos.getAttributes().getNamedItem("PaisDeResidParaEfecFisc").getNodeValue());
                                        listaTempElementos.add("Clave tipo contribuyente: " + nodos.getAttributes().getNamedItem("ConceptoPago").getNodeValue());
                                        listaTempElementos.add("Descripci\u00f3n del pago: " + nodos.getAttributes().getNamedItem("DescripcionConcepto").getNodeValue());
                                    }

                                    if (nodos.getNodeName().equals("pagosaextranjeros:Beneficiario")) {
                                        listaTempElementos.add("RFC: " + nodos.getAttributes().getNamedItem("RFC").getNodeValue());
                                        listaTempElementos.add("CURP: " + nodos.getAttributes().getNamedItem("CURP").getNodeValue());
                                        listaTempElementos.add("Raz\u00f3n social: " + nodos.getAttributes().getNamedItem("NomDenRazSocB").getNodeValue());
                                        listaTempElementos.add("Clave tipo contribuyente: " + nodos.getAttributes().getNamedItem("ConceptoPago").getNodeValue());
                                        listaTempElementos.add("Descripci\u00f3n del pago: " + nodos.getAttributes().getNamedItem("DescripcionConcepto").getNodeValue());
                                    }

                                }
                            }
                            listaTempElementos.add("");
                        }
                        // CreditoDeInstFinanc and SaldoInsoluto are required; the remaining
                        // amounts and the contract number print only when present.
                        if (nComplemento.getNodeName().contains("Intereseshipotecarios")) {
                            listaTempElementos.add("Cr\u00e9dito instituci\u00f3n financiera: " + nComplemento.getAttributes().getNamedItem("CreditoDeInstFinanc").getNodeValue());
                            listaTempElementos.add("Saldo insoluto: $" + nComplemento.getAttributes().getNamedItem("SaldoInsoluto").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("PropDeducDelCredit") != null)
                                listaTempElementos.add("Proporci\u00f3n deducible del cr\u00e9dito: $" + nComplemento.getAttributes().getNamedItem("PropDeducDelCredit").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontTotIntNominalesDev") != null)
                                listaTempElementos.add("Monto de intereses nominales devengados: $" + nComplemento.getAttributes().getNamedItem("MontTotIntNominalesDev").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontTotIntNominalesDevYPag") != null)
                                listaTempElementos.add("Monto de intereses nominales devengados y pagados: $" + nComplemento.getAttributes().getNamedItem("MontTotIntNominalesDevYPag").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("MontTotIntRealPagDeduc") != null)
                                listaTempElementos.add("Monto de intereses reales: $" + nComplemento.getAttributes().getNamedItem("MontTotIntRealPagDeduc").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("NumContrato") != null)
                                listaTempElementos.add("N\u00famero de contrato: " + nComplemento.getAttributes().getNamedItem("NumContrato").getNodeValue());
                            listaTempElementos.add("");
                        }
                        // IdFideicom and DescripFideicom are required; NomFideicom is optional and
                        // prints between them.
                        if (nComplemento.getNodeName().contains("SectorFinanciero")) {
                            listaTempElementos.add("N\u00famero de fideicomiso: " + nComplemento.getAttributes().getNamedItem("IdFideicom").getNodeValue());
                            if (nComplemento.getAttributes().getNamedItem("NomFideicom") != null)
                                listaTempElementos.add("Nombre del fideicomiso: " + nComplemento.getAttributes().getNamedItem("NomFideicom").getNodeValue());
                            listaTempElementos.add("Descripci\u00f3n del fideicomiso: " + nComplemento.getAttributes().getNamedItem("DescripFideicom").getNodeValue());
                            listaTempElementos.add("");
                        }

                    }
                }
            }
        }
        // An empty result stays empty, so getComplementosImpresion then adds no trailing blank
        // line.
        if (listaTempElementos.size() > 0) {
            listaElementos.add("********Complementos********");
            for (int i = 0; i < listaTempElementos.size(); i++) {
                listaElementos.add(listaTempElementos.get(i));
            }
        }
        return listaElementos;
    }

    /**
     * NumPerLicoAut is required and printed first. Every Inmueble child then adds a blank line, an
     * address header and one line per address attribute that is present.
     */
    private List<String> imprimeComplementoServiciosParcialesContruccion(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();

        String numPerLicoAut = nComplemento.getAttributes().getNamedItem("NumPerLicoAut").getNodeValue();
        listaElementos.add("N\u00famero de Permiso, licencia o autorizaci\u00f3n: " + numPerLicoAut);


        Element elemento = (Element) nComplemento;
        //Obtiene todos los elementos hijos del raiz
        NodeList listaNodos = elemento.getChildNodes();

        for (int i = 0; i < listaNodos.getLength(); i++) {
            org.w3c.dom.Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE && nodos.getNodeName().equals("servicioparcial:Inmueble")) {
                listaElementos.add("");
                listaElementos.add("Domicilio: ");
                if (nodos.getAttributes().getNamedItem("Calle") != null)
                    listaElementos.add("Calle: " + nodos.getAttributes().getNamedItem("Calle").getNodeValue());
                if (nodos.getAttributes().getNamedItem("NoExterior") != null)
                    listaElementos.add("N\u00famero Exterior: " + nodos.getAttributes().getNamedItem("NoExterior").getNodeValue());
                if (nodos.getAttributes().getNamedItem("NoInterior") != null)
                    listaElementos.add("N\u00famero Interior: " + nodos.getAttributes().getNamedItem("NoInterior").getNodeValue());
                if (nodos.getAttributes().getNamedItem("Colonia") != null)
                    listaElementos.add("Colonia: " + nodos.getAttributes().getNamedItem("Colonia").getNodeValue());
                if (nodos.getAttributes().getNamedItem("Localidad") != null)
                    listaElementos.add("Localidad: " + nodos.getAttributes().getNamedItem("Localidad").getNodeValue());
                if (nodos.getAttributes().getNamedItem("Referencia") != null)
                    listaElementos.add("Referencia: " + nodos.getAttributes().getNamedItem("Referencia").getNodeValue());
                if (nodos.getAttributes().getNamedItem("Municipio") != null)
                    listaElementos.add("Municipio: " + nodos.getAttributes().getNamedItem("Municipio").getNodeValue());
                if (nodos.getAttributes().getNamedItem("Estado") != null) {
                    String estadoInt = nodos.getAttributes().getNamedItem("Estado").getNodeValue();
                    String estado = "";
                    // Estado is parsed with Integer.valueOf, so a non-numeric value throws
                    // NumberFormatException. Codes 1 to 32 map to a state name, and any other
                    // number prints "Estado: " with nothing after it.
                    switch (Integer.valueOf(estadoInt)) {
                        case 1:
                            estado = "AGUASCALIENTES";
                            break;
                        case 2:
                            estado = "BAJA CALIFORNIA NORTE";
                            break;
                        case 3:
                            estado = "BAJA CALIFORNIA SUR";
                            break;
                        case 4:
                            estado = "CAMPECHE";
                            break;
                        case 5:
                            estado = "COAHUILA";
                            break;
                        case 6:
                            estado = "COLIMA";
                            break;
                        case 7:
                            estado = "CHIAPAS";
                            break;
                        case 8:
                            estado = "CHIHUAHUA";
                            break;
                        case 9:
                            estado = "CIUDAD DE M\u00c9XICO";
                            break;
                        case 10:
                            estado = "DURANGO";
                            break;
                        case 11:
                            estado = "GUANAJUATO";
                            break;
                        case 12:
                            estado = "GUERRERO";
                            break;
                        case 13:
                            estado = "HIDALGO";
                            break;
                        case 14:
                            estado = "JALISCO";
                            break;
                        case 15:
                            estado = "MEXICO";
                            break;
                        case 16:
                            estado = "MICHOACAN";
                            break;
                        case 17:
                            estado = "MORELOS";
                            break;
                        case 18:
                            estado = "NAYARIT";
                            break;
                        case 19:
                            estado = "NUEVO LEON";
                            break;
                        case 20:
                            estado = "OAXACA";
                            break;
                        case 21:
                            estado = "PUEBLA";
                            break;
                        case 22:
                            estado = "QUERETARO";
                            break;
                        case 23:
                            estado = "QUINTANA ROO";
                            break;
                        case 24:
                            estado = "SAN LUIS POTOSI";
                            break;
                        case 25:
                            estado = "SINALOA";
                            break;
                        case 26:
                            estado = "SONORA";
                            break;
                        case 27:
                            estado = "TABASCO";
                            break;
                        case 28:
                            estado = "TAMAULIPAS";
                            break;
                        case 29:
                            estado = "TLAXCALA";
                            break;
                        case 30:
                            estado = "VERACRUZ";
                            break;
                        case 31:
                            estado = "YUCATAN";
                            break;
                        case 32:
                            estado = "ZACATECAZ";
                            break;
                    }
                    listaElementos.add("Estado: " + estado);
                }
                if (nodos.getAttributes().getNamedItem("CodigoPostal") != null)
                    listaElementos.add("C\u00f3digo Postal: " + nodos.getAttributes().getNamedItem("CodigoPostal").getNodeValue());
            }
        }

        return listaElementos;
    }

    /**
     * Builds the lookup key as fuente, or fuente-tipoFuente when a style is given, and lower-cases
     * it. "Arial" with "Bold" gives "arial-bold" and the bundled bold path. Keys must match
     * exactly, so "Times_Roman" with "BoldItalica" finds nothing and returns null. tipoFuente must
     * not be null.
     */
    private String getFuente(String fuente, String tipoFuente) {
        String key = fuente;
        key = tipoFuente.isEmpty() ? key : key + "-" + tipoFuente;
        return fuentes.get(key.toLowerCase());
    }

    /**
     * Falls back to BIFontUtils.fontMap. It returns an empty string, not null, for a blank name or
     * a name the map lacks, and the caller treats that as a cue to use Tahoma.
     */
    private String getFontPath(String fontName) {
        if (fontName == null || SAFEUtils.isStringEmpty(fontName))
            return "";

        if (BIFontUtils.fontMap.keySet().contains(fontName)) {
            return BIFontUtils.fontMap.get(fontName);
        }
        return "";
    }


    /**
     * Regresa una lista con las lineas que debe de tener un elemento en el formato detallista con formato de salto de linea
     * @param textoElemento
     * @param memoConcepto
     * @return Lista de string
     */
    public List<String> getLineasElementoDetallista(String textoElemento, Memo memoConcepto) {
        // Resolves a font for the memo, then word-wraps textoElemento so each line's measured
        // width stays under memo.getWidth(). It returns an empty list when memoConcepto is null,
        // which is why complement printers that route data through here print nothing without a
        // memo.
        List<String> lista = new ArrayList<String>();
        if (memoConcepto != null) {
            Memo memo = memoConcepto;
            BaseFont bf = null;
            try {
                // Fonts are tried in this order: Tahoma by default; then the memo font through the
                // fuentes table; if that misses, the memo font as a file path; then getFontPath;
                // and Tahoma again when all of these fail.
                String fuente = TAHOMA;
                if (!memo.getFuente().isEmpty())
                    fuente = getFuente(memo.getFuente(), memo.getTipoFuente());

                if (fuente == null) {
                    File font = new File(memo.getFuente());
                    if (!font.exists()) {
                        String nombreFuente = "";
                        try {
                            nombreFuente = getFontPath(memo.getFuente());
                            if (nombreFuente == null)
                                nombreFuente = "";
                        } catch (NullPointerException e) {
                            nombreFuente = "";
                        }
                        if (nombreFuente.isEmpty())
                            fuente = TAHOMA;
                        else
                            fuente = nombreFuente;
                    } else
                        fuente = memo.getFuente();
                }

                // The font is created non-embedded with iText's cache flag set. Only its metrics
                // are used here, for getWidthPoint.
                bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED, true);
            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }
            String texto = textoElemento;
            // Empty text, or text with no space, is returned as one line whatever its width.
            // Otherwise each word is measured with the current line at memo size plus one point,
            // and the current line is flushed once that width reaches the memo width. With width
            // 100, where "aa bb" measures 60 and "aa bb cc" measures 110, the lines are "aa bb "
            // then "cc ".
            if (!texto.isEmpty() && texto.contains(" ")) {
                String linea = "";

                StringTokenizer token2 = new StringTokenizer(texto, " ");
                do {

                    String valor = token2.nextToken();
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);
                    if (!(tam < memo.getWidth())) {
                        lista.add(linea);
                        linea = "";
                    }
                    linea += valor + " ";

                } while (token2.hasMoreTokens());
                if (!linea.isEmpty())
                    lista.add(linea);
            } else {
                lista.add(texto);
            }

        }
        return lista;
    }

    /**
     * Obtiene la informacion de los complementos.
     * @param memoConcepto
     * @param imprimeDetallista - True [Se obtiene la informacion del complemento detallista] - False [No se obtiene la informacion del complemento Detallista]
     * @return
     */
    public List<String> getComplementosImpresion(Memo memoConcepto, boolean imprimeDetallista) {
        // Picks the Complemento tag by version, with retenciones taking precedence, then sends
        // each element child of every Complemento to its printer by substring of the element name.
        // Unless retenciones is true, version must be one of the ESQUEMA constants; otherwise
        // nListComplemento stays null and the loop throws. A non-empty result gets a trailing
        // blank line.
        List<String> listaStringComplementos = new ArrayList<String>();
        NodeList nListComplemento = null;
        if (version.equals(ESQUEMA_2_2))
            nListComplemento = doc.getElementsByTagName("Complemento");
        else if (version.equals(ESQUEMA_3_2) || version.equals(ESQUEMA_3_0))
            nListComplemento = doc.getElementsByTagName("cfdi:Complemento");
        if (retenciones)
            nListComplemento = doc.getElementsByTagName("retenciones:Complemento");
        if (!retenciones) {
            for (int i = 0; i < nListComplemento.getLength(); i++) {
                org.w3c.dom.Node nNodeComplemento = nListComplemento.item(i);
                if (nNodeComplemento.getNodeType() == Node.ELEMENT_NODE) {
                    Element elementoComplemento = (Element) nNodeComplemento;
                    NodeList nListLista = elementoComplemento.getChildNodes();
                    for (int j = 0; j < nListLista.getLength(); j++) {
                        org.w3c.dom.Node nComplemento = nListLista.item(j);
                        if (nComplemento.getNodeType() == Node.ELEMENT_NODE) {
                            // Detallista data prints only when the caller asks for it. The
                            // recursive printer appends directly to the running list rather than
                            // returning its own.
                            if (nComplemento.getNodeName().contains("detallista:") && imprimeDetallista) {
                                String ruta = nComplemento.getNodeName().replace("detallista:", "") + "|";
                                imprimeComplemento(nComplemento, ruta, listaStringComplementos, memoConcepto);
                            }
                            if (nComplemento.getNodeName().contains("notariospublicos:")) {
                                // Each of these handlers appends its lines to the running list,
                                // so every complement present is printed in document order,
                                // after any detallista lines gathered earlier.
                                listaStringComplementos.addAll(imprimeComplementoNotarios(nComplemento, memoConcepto));
                            }
                            if (nComplemento.getNodeName().contains("aerolineas:")) {
                                listaStringComplementos.addAll(imprimeComplementoAerolineas(nComplemento, memoConcepto));

                            }
                            if (nComplemento.getNodeName().contains("ventavehiculos:")) {
                                listaStringComplementos.addAll(imprimeComplementoVentaVehiculos(nComplemento, memoConcepto));
                            }
                            // Matched without a colon, so any element name containing
                            // vehiculousado is routed here, whatever its prefix.
                            // TuristaPasajeroExtranjero and Complemento_SPEI are likewise matched
                            // by plain text within the name.
                            if (nComplemento.getNodeName().contains("vehiculousado")) {
                                listaStringComplementos.addAll(imprimeComplementoVehiculoUsado(nComplemento, memoConcepto));
                            }
                            if (nComplemento.getNodeName().contains("TuristaPasajeroExtranjero")) {
                                listaStringComplementos.addAll(imprimeComplementoTuristaPasajeroExtranjero(nComplemento, memoConcepto));
                            }
                            if (nComplemento.getNodeName().contains("Complemento_SPEI")) {
                                listaStringComplementos.addAll(imprimeComplementoSPEI(nComplemento, memoConcepto));
                            }
                            if (nComplemento.getNodeName().contains("servicioparcial:")) {
                                listaStringComplementos.addAll(imprimeComplementoServiciosParcialesContruccion(nComplemento, memoConcepto));
                            }
                            if (nComplemento.getNodeName().contains("ine:")) {
                                listaStringComplementos.addAll(imprimeComplementoINE(nComplemento, memoConcepto));
                            }
                        }

                    }
                }

            }
        } else {
            // Withholding receipts use their own dispatcher over all retenciones:Complemento
            // elements, so memoConcepto and imprimeDetallista have no effect on that path.
            listaStringComplementos = imprimeComplementoRetenciones(nListComplemento);
        }

        if (listaStringComplementos.size() > 0)
            listaStringComplementos.add("");
        return listaStringComplementos;
    }

    /**
     * Collects the text of every referenceIdentification child of every
     * detallista:orderIdentification element and joins the values with ", ". "A1" and "B2" give
     * "A1, B2". With no such elements the result is empty.
     */
    public String getOrdenDeCompra() {
        List<String> listaOrdenDeCompra = new ArrayList<String>();
        NodeList nList = doc.getElementsByTagName("detallista:orderIdentification");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element elemento2 = (Element) nNode;
                NodeList nList2 = elemento2.getChildNodes();
                for (int j = 0; j < nList2.getLength(); j++) {
                    org.w3c.dom.Node nNode2 = nList2.item(j);
                    if (nNode2.getNodeType() == Node.ELEMENT_NODE) {
                        Element elemento3 = (Element) nNode2;
                        if (nNode2.getNodeName().equals("detallista:referenceIdentification")) {
                            try {

                                listaOrdenDeCompra.add(elemento3.getTextContent());

                            } catch (NullPointerException e) {

                            }
                        }
                    }
                }

            }
        }
        String ordenCompra = "";
        if (listaOrdenDeCompra.size() > 0) {
            ordenCompra = listaOrdenDeCompra.get(0);

            for (int i = 1; i < listaOrdenDeCompra.size(); i++) {

                ordenCompra = ordenCompra.concat(", " + listaOrdenDeCompra.get(i));
            }
        }

        return ordenCompra;
    }

    //Sub contratacion nomina 1.2
    public String getSubContratacion() {
        // Lists payroll subcontracting entries, one per nomina12:SubContratacion element, each as
        // its RfcLabora value and a space followed by PorcentajeTiempo with a percent sign. Either
        // part is skipped when its attribute is absent.
        NodeList nList = doc.getElementsByTagName("nomina12:SubContratacion");
        String sub = "";
        if (nList.getLength() > 0) {
            sub = "";
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);

                if (nNode.getAttributes().getNamedItem("RfcLabora") != null)
                    sub += nNode.getAttributes().getNamedItem("RfcLabora").getNodeValue() + " ";
                if (nNode.getAttributes().getNamedItem("PorcentajeTiempo") != null)
                    sub += nNode.getAttributes().getNamedItem("PorcentajeTiempo").getNodeValue() + "%";
                if (temp < nList.getLength())
                    sub += ", ";
            }
        }

        return sub;
    }

    /**
     * Reads the original-invoice attributes from the Comprobante element, the last one if there
     * are several, and joins the non-empty ones in a fixed order. All four present give "Folio
     * fiscal original: F, Serie original: S, Fecha original: D, Monto original: M". None present
     * give an empty string.
     */
    public String getFacturaParcialiades() {
        String facturaFiscalOrig = "";
        String prefijo = "";
        if (version.equals(ESQUEMA_3_2)||version.equals(ESQUEMA_3_0))
            prefijo = "cfdi:";

        String folioFiscalOrig = "";
        String serieFolioFiscalOrig = "";
        String fechaFolioFiscalOrig = "";
        String montoFolioFiscalOrig = "";
        NodeList nList = doc.getElementsByTagName(prefijo + "Comprobante");

        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element elemento2 = (Element) nNode;
                folioFiscalOrig = elemento2.getAttribute("FolioFiscalOrig");
                serieFolioFiscalOrig = elemento2.getAttribute("SerieFolioFiscalOrig");
                fechaFolioFiscalOrig = elemento2.getAttribute("FechaFolioFiscalOrig");
                montoFolioFiscalOrig = elemento2.getAttribute("MontoFolioFiscalOrig");

            }
        }
        if (!folioFiscalOrig.isEmpty())
            facturaFiscalOrig = "Folio fiscal original: " + folioFiscalOrig;
        if (!serieFolioFiscalOrig.isEmpty())
            facturaFiscalOrig = facturaFiscalOrig.concat(", Serie original: " + serieFolioFiscalOrig);
        if (!fechaFolioFiscalOrig.isEmpty())
            facturaFiscalOrig = facturaFiscalOrig.concat(", Fecha original: " + fechaFolioFiscalOrig);
        if (!montoFolioFiscalOrig.isEmpty())
            facturaFiscalOrig = facturaFiscalOrig.concat(", Monto original: " + montoFolioFiscalOrig);

        return facturaFiscalOrig;
    }

    /**
     * Builds the totals breakdown for the PDF. The currency pattern takes as many decimals as the
     * subTotal attribute has, and "$" becomes the euro sign when formatoMoneda is "EUR".
     * impuestoFormat is the same pattern without the currency symbol and is used for tax rates.
     */
    public DesgloseDefaultBean getElementosDesgloseDefault(String formatoMoneda) {
        String prefijo = "";
        double cant=0;
        DesgloseDefaultBean desglose = new DesgloseDefaultBean();
        if (version.equals(ESQUEMA_3_2)||version.equals(ESQUEMA_3_0))
            prefijo = "cfdi:";
        NodeList nList = doc.getElementsByTagName(prefijo + "Comprobante");
        Element eElement = (Element) nList.item(0);
        
        // Calculo de acuerdo a numero de decimales de Subtotal en xml
        String decimales = eElement.getAttribute("subTotal");
        decimales = decimales.substring( decimales.indexOf( "." ) + 1, decimales.length() );
        int nDecimales = decimales.length();
        String formato = "$ ###,###,##0.";
        if(formatoMoneda.equals("EUR"))
                formato = formato.replace("$", "\u20ac");
        for( int i = 0; i < nDecimales; i++ ) {
            formato += "0";
        }
                
        DecimalFormat decimalFormat = new DecimalFormat(formato);        
        // Removing the symbol keeps the pattern's leading space, so rates print with it. With
        // subTotal "1000.00" the rate pattern is " ###,###,##0.00", and a tasa of 16 gives the
        // label "IVA % 16.00".
        DecimalFormat impuestoFormat = new DecimalFormat(formato.replace("$", "").replace("\u20ac", ""));

        
        ElementoDesglose importe = new ElementoDesglose();
        importe.setElemento("Importe");
        // An empty subTotal leaves cant at 0, so the Importe row prints as zero.
        String subTot= eElement.getAttribute("subTotal");
        if(!subTot.isEmpty())
            cant=Double.parseDouble(subTot);
        importe.setValor(decimalFormat.format(cant));        
        desglose.setImporte(importe);

        ElementoDesglose descuento = new ElementoDesglose();
        descuento.setElemento(eElement.getAttribute("motivoDescuento"));        
        descuento.setValor(eElement.getAttribute("descuento"));
        // The discount row is formatted and attached only when the descuento attribute is present;
        // otherwise the desglose keeps its own default descuento.
        if(!descuento.getValor().isEmpty())
        {
            cant=Double.parseDouble(descuento.getValor());            
            descuento.setValor(decimalFormat.format(cant));
            desglose.setDescuento(descuento);
        }
        double subtotal=0;
        // Subtotal is recomputed from the formatted strings by stripping "$", "€" and grouping
        // commas. Any "-" is removed from the discount, so the discount is always subtracted. A
        // subTotal of 1000.00 with descuento 100.00 gives "$ 1,000.00" minus "$ 100.00", a
        // subtotal of 900 shown as "$ 900.00".
        if (descuento.getValor().isEmpty())
            subtotal= Double.parseDouble(importe.getValor().replace("$", "").replaceAll(",", "").replace("\u20ac", ""));
        else
            subtotal= Double.parseDouble(importe.getValor().replace("$", "").replaceAll(",", "").replace("\u20ac", ""))-Double.parseDouble(descuento.getValor().replace("$", "").replaceAll(",", "").replace("-", "").replace("\u20ac", ""));
        ElementoDesglose subtotalImporte = new ElementoDesglose();
        subtotalImporte.setElemento("Subtotal");
        subtotalImporte.setValor(decimalFormat.format(subtotal));
        desglose.setSubtotal(subtotalImporte);

        // Subtotal de IEPS
        double subtotalIeps=0;
        
        // Every Traslado element in the document becomes a breakdown row, whereas leeXml keeps
        // only the last. IEPS rows go to their own list and their amounts are summed; other taxes
        // count as federal transfers. tasa and importe must parse as doubles.
        nList = doc.getElementsByTagName(prefijo + "Traslado");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant =Double.parseDouble(eElement2.getAttribute("tasa"));
                impuesto.setElemento(eElement2.getAttribute("impuesto") + " %"+impuestoFormat.format(cant));
                cant =Double.parseDouble(eElement2.getAttribute("importe"));
                impuesto.setValor(decimalFormat.format(cant));
                if(eElement2.getAttribute("impuesto").equals("IEPS"))
                {
                    desglose.getIeps().add(impuesto);
                    // Sumatoria de importes de IEPS
                    subtotalIeps+=Double.parseDouble(eElement2.getAttribute("importe"));
                }
                else
                {
                    desglose.getTrasladoFederal().add(impuesto);
                }
                
            }
        }
        // Obtencion de subtotal IEPS
        ElementoDesglose subtotIeps = new ElementoDesglose();
        subtotIeps.setElemento("Subtotal IEPS");
        // A subtotal of 900 with IEPS amounts 50 and 30 gives a "Subtotal IEPS" of "$ 980.00".
        // With no IEPS it equals the subtotal.
        subtotIeps.setValor(decimalFormat.format(subtotal+subtotalIeps));
        desglose.setSubtotalIeps(subtotIeps);
        
        nList = doc.getElementsByTagName(prefijo + "Retencion");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                // IVA withholdings are labelled "Ret IVA" and other taxes keep their bare name. No
                // rate is shown, because the row uses only impuesto and importe.
                String ret = "";
                if (eElement2.getAttribute("impuesto").equals("IVA"))
                    ret = "Ret ";
                impuesto.setElemento(ret + eElement2.getAttribute("impuesto"));
                cant =Double.parseDouble(eElement2.getAttribute("importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getRetencionFederal().add(impuesto);
            }
        }

        // Local taxes come from implocal elements whatever the schema prefix. Each rate and amount
        // attribute must parse as a double, and the rate is printed with impuestoFormat like the
        // federal ones.
        nList = doc.getElementsByTagName("implocal:TrasladosLocales");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant =Double.parseDouble(eElement2.getAttribute("TasadeTraslado"));
                impuesto.setElemento(eElement2.getAttribute("ImpLocTrasladado") + " %"+impuestoFormat.format(cant));
                cant =Double.parseDouble(eElement2.getAttribute("Importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getTrasladoLocal().add(impuesto);
            }
        }

        nList = doc.getElementsByTagName("implocal:RetencionesLocales");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant =Double.parseDouble(eElement2.getAttribute("TasadeRetencion"));
                impuesto.setElemento(eElement2.getAttribute("ImpLocRetenido") + " %"+impuestoFormat.format(cant));
                cant =Double.parseDouble(eElement2.getAttribute("Importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getRetencionLocal().add(impuesto);
            }
        }

        
        return desglose;
    }

    /**
     * Lee el xml e inicializa los atributos de la instancia del objeto archivoCFD.
     */
    private void leeXml() {
        // The prefix is "cfdi:" for the 3.x labels, "retenciones:" for withholding receipts, and
        // empty otherwise. Each section queries the whole document by exact qualified name, so
        // "Domicilio" does not match "DomicilioFiscal". For single beans the last matching element
        // wins, while Concepto and ImpRetenidos elements each append to a list.
        String prefijo = "";
        if ((version.equals(ESQUEMA_3_2) || version.equals(ESQUEMA_3_0))&& !retenciones)
            prefijo = "cfdi:";
        else if (retenciones)
            prefijo = "retenciones:";
        log.info("Lectura Comprobante");
        NodeList nList = doc.getElementsByTagName(prefijo + "Comprobante");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                comprobante.setVersion(eElement.getAttribute("version"));
                comprobante.setSerie(eElement.getAttribute("serie"));
                comprobante.setFolio(eElement.getAttribute("folio"));
                comprobante.setFecha(eElement.getAttribute("fecha"));
                comprobante.setSello(eElement.getAttribute("sello"));
                comprobante.setFormaDePago(eElement.getAttribute("formaDePago"));

                comprobante.setNoCertificado(eElement.getAttribute("noCertificado"));
                comprobante.setCertificado(eElement.getAttribute("certificado"));

                comprobante.setCondicionesDePago(eElement.getAttribute("condicionesDePago"));
                comprobante.setSubTotal(eElement.getAttribute("subTotal"));
                comprobante.setDescuento(eElement.getAttribute("descuento"));
                comprobante.setMotivoDescuento(eElement.getAttribute("motivoDescuento"));
                comprobante.setTipoCambio(eElement.getAttribute("tipoCambio"));
                comprobante.setMoneda(eElement.getAttribute("moneda"));
                comprobante.setTotal(eElement.getAttribute("total"));
                comprobante.setMetodoDePago(eElement.getAttribute("metodoDePago"));
                comprobante.setTipoDeComprobante(eElement.getAttribute("tipoDeComprobante"));

            }
        }
        log.info("Lectura Emisor");
        nList = doc.getElementsByTagName(prefijo + "Emisor");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                // The same Emisor element feeds different beans: nombre and rfc for invoices, and
                // NomDenRazSocE, CURPE and RFCEmisor for withholding receipts, which cadenaCBB
                // reads.
                if (!retenciones) {
                    emisor.setNombre(eElement.getAttribute("nombre"));
                    emisor.setRfc(eElement.getAttribute("rfc"));
                } else {
                    emisorR.setNomDenRazSocE(eElement.getAttribute("NomDenRazSocE"));
                    emisorR.setCurpE(eElement.getAttribute("CURPE"));
                    emisorR.setRfcEmisor(eElement.getAttribute("RFCEmisor"));
                }
            }
        }
        log.info("Lectura Domicilio Fiscal");
        nList = doc.getElementsByTagName(prefijo + "DomicilioFiscal");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                domicilioFiscal.setCalle(eElement.getAttribute("calle"));
                domicilioFiscal.setNoExterior(eElement.getAttribute("noExterior"));
                domicilioFiscal.setNoInterior(eElement.getAttribute("noInterior"));
                domicilioFiscal.setColonia(eElement.getAttribute("colonia"));
                domicilioFiscal.setLocalidad(eElement.getAttribute("localidad"));
                domicilioFiscal.setReferencia(eElement.getAttribute("referencia"));
                domicilioFiscal.setMunicipio(eElement.getAttribute("municipio"));
                domicilioFiscal.setEstado(eElement.getAttribute("estado"));
                domicilioFiscal.setPais(eElement.getAttribute("pais"));
                domicilioFiscal.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Expedido En");
        nList = doc.getElementsByTagName(prefijo + "ExpedidoEn");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                expedidoEn.setCalle(eElement.getAttribute("calle"));
                expedidoEn.setNoExterior(eElement.getAttribute("noExterior"));
                expedidoEn.setNoInterior(eElement.getAttribute("noInterior"));
                expedidoEn.setColonia(eElement.getAttribute("colonia"));
                expedidoEn.setLocalidad(eElement.getAttribute("localidad"));
                expedidoEn.setReferencia(eElement.getAttribute("referencia"));
                expedidoEn.setMunicipio(eElement.getAttribute("municipio"));
                expedidoEn.setEstado(eElement.getAttribute("estado"));
                expedidoEn.setPais(eElement.getAttribute("pais"));
                expedidoEn.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Receptor");
        nList = doc.getElementsByTagName(prefijo + "Receptor");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                if (!retenciones) {
                    receptor.setNombre(eElement.getAttribute("nombre"));
                    receptor.setRfc(eElement.getAttribute("rfc"));
                } else {
                    receptorR.setNacionalidad(eElement.getAttribute("Nacionalidad"));
                }
            }
        }
        log.info("Lectura Domicilio");
        nList = doc.getElementsByTagName(prefijo + "Domicilio");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                domicilio.setCalle(eElement.getAttribute("calle"));
                domicilio.setNoExterior(eElement.getAttribute("noExterior"));
                domicilio.setNoInterior(eElement.getAttribute("noInterior"));
                domicilio.setColonia(eElement.getAttribute("colonia"));
                domicilio.setLocalidad(eElement.getAttribute("localidad"));
                domicilio.setReferencia(eElement.getAttribute("referencia"));
                domicilio.setMunicipio(eElement.getAttribute("municipio"));
                domicilio.setEstado(eElement.getAttribute("estado"));
                domicilio.setPais(eElement.getAttribute("pais"));

                domicilio.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Concepto");
        nList = doc.getElementsByTagName(prefijo + "Concepto");
        // Each Concepto takes its customs entries, parts, educational complement and property
        // account from its direct children only; child tags must carry the same prefix as Concepto
        // to match.
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Concepto concepto = new Concepto();

                Element eElement = (Element) nNode;
                concepto.setCantidad(eElement.getAttribute("cantidad"));
                concepto.setUnidad(eElement.getAttribute("unidad"));
                concepto.setNoIdentificacion(eElement.getAttribute("noIdentificacion"));
                concepto.setDescripcion(eElement.getAttribute("descripcion"));
                concepto.setValorUnitario(eElement.getAttribute("valorUnitario"));
                concepto.setImporte(eElement.getAttribute("importe"));

                NodeList nList2 = eElement.getChildNodes();
                List<Parte> listaParte = new ArrayList<Parte>();
                // The customs list is created on the first InformacionAduanera child and
                // reattached after each addition, so setInformacionAduanera is never called on a
                // concept without customs data.
                List<InformacionAduanera> listInfoAduanera = null;
                for (int i = 0; i < nList2.getLength(); i++) {
                    Node nNodoHijo = nList2.item(i);

                    if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
                        Element elemento2 = (Element) nNodoHijo;


                        if (nNodoHijo.getNodeName().equals(prefijo + "InformacionAduanera")) {
                            if (listInfoAduanera == null) {

                                listInfoAduanera = new ArrayList<InformacionAduanera>();
                            }
                            InformacionAduanera informacionAduanera = new InformacionAduanera();

                            try {
                                informacionAduanera.setAduana(elemento2.getAttribute("aduana"));
                            } catch (NullPointerException e) {
                                informacionAduanera.setAduana("");
                            }
                            try {
                                informacionAduanera.setFecha(elemento2.getAttribute("fecha"));
                            } catch (NullPointerException e) {
                                informacionAduanera.setFecha("");
                            }
                            try {
                                informacionAduanera.setNumero(elemento2.getAttribute("numero"));

                            } catch (NullPointerException e) {
                                informacionAduanera.setNumero("");
                            }

                            listInfoAduanera.add(informacionAduanera);
                            concepto.setInformacionAduanera(listInfoAduanera);

                        }
                        // Only iedu:instEducativas children of ComplementoConcepto are read. If
                        // there are several, each one replaces the previous complement on the
                        // concept.
                        if (nNodoHijo.getNodeName().equals(prefijo + "ComplementoConcepto")) {
                            NodeList compList = nNodoHijo.getChildNodes();
                            if(compList != null){
                                for (int j = 0; j < compList.getLength(); j++){
                                    if ( compList.item(j).getNodeName().equals("iedu:instEducativas") ){
                                        Element compNode = (Element) compList.item(j);
                                        ComplementoConcepto cmpConcepto = new ComplementoConcepto();
                                        InstEducativas instEduct = new InstEducativas();
                                    
                                        instEduct.setNombreAlumno(compNode.getAttribute("nombreAlumno"));
                                        instEduct.setRfcPago(compNode.getAttribute("rfcPago"));
                                        instEduct.setAutRVOE(compNode.getAttribute("autRVOE"));
                                        instEduct.setCurp(compNode.getAttribute("CURP"));
                                        instEduct.setNombreAlumno(compNode.getAttribute("nombreAlumno"));
                                        instEduct.setNivelEducativo(compNode.getAttribute("nivelEducativo"));
                                        instEduct.setVersion(compNode.getAttribute("version"));
                                        
                                        cmpConcepto.setInstEducativas(instEduct);
                                        concepto.setComplementoConcepto(cmpConcepto);
                                    }
                                }
                            }
                            
                        }

                        Parte parte = new Parte();
                        // Parts are added in document order, and the list is set on the concept
                        // even when it stays empty.
                        if (nNodoHijo.getNodeName().equals(prefijo + "Parte")) {


                            try {
                                parte.setCantidad(elemento2.getAttribute("cantidad"));

                            } catch (NullPointerException e) {
                                parte.setCantidad("");
                            }
                            try {
                                parte.setUnidad(elemento2.getAttribute("unidad"));

                            } catch (NullPointerException e) {
                                parte.setUnidad("");
                            }
                            try {
                                parte.setNoIdentificacion(elemento2.getAttribute("noIdentificacion"));

                            } catch (NullPointerException e) {
                                parte.setNoIdentificacion("");
                            }
                            try {
                                parte.setDescripcion(elemento2.getAttribute("descripcion"));

                            } catch (NullPointerException e) {
                                parte.setDescripcion("");
                            }
                            try {
                                parte.setValorUnitario(elemento2.getAttribute("valorUnitario"));

                            } catch (NullPointerException e) {
                                parte.setValorUnitario("");
                            }
                            try {
                                parte.setImporte(elemento2.getAttribute("importe"));

                            } catch (NullPointerException e) {
                                parte.setImporte("");
                            }


                            listaParte.add(parte);

                        }
                        CuentaPredial cuentaPredial = new CuentaPredial();
                        // A CuentaPredial child stores its numero on the concept; when there are
                        // several, the last one wins.
                        if (nNodoHijo.getNodeName().equals(prefijo + "CuentaPredial")) {
                            try {
                                cuentaPredial.setNumero(elemento2.getAttribute("numero"));

                            } catch (NullPointerException e) {
                                cuentaPredial.setNumero("");
                            }
                            concepto.setCuentaPredial(cuentaPredial);
                        }



                    }
                }
                concepto.setParte(listaParte);
                listaConceptos.add(concepto);
            }
        }
        log.info("Lectura Impuestos");
        nList = doc.getElementsByTagName(prefijo + "Impuestos");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                impuestos.setTotalImpuestosRetenidos(eElement.getAttribute("totalImpuestosRetenidos"));
                impuestos.setTotalImpuestosTrasladados(eElement.getAttribute("totalImpuestosTrasladados"));
            }
        }
        log.info("Lectura Traslados");
        // Only the last Traslado and the last Retencion found anywhere in the document remain in
        // these single beans, because the lookup covers the whole document.
        nList = doc.getElementsByTagName(prefijo + "Traslado");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                traslado.setImpuesto(eElement.getAttribute("impuesto"));
                traslado.setImporte(eElement.getAttribute("importe"));
                traslado.setTasa(eElement.getAttribute("tasa"));
            }
        }
        log.info("Lectura Retenciones");
        nList = doc.getElementsByTagName(prefijo + "Retencion");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                retencion.setImpuesto(eElement.getAttribute("impuesto"));
                retencion.setImporte(eElement.getAttribute("importe"));
            }
        }
        //Se agrega validacion para revisar si buscara retenciones o factura
        if (retenciones) {
            // These sections are read only for withholding receipts; with retenciones false, these
            // beans and listaImpRetenidos stay as constructed.
            log.info("Lectura de nacionalidad");
            nList = doc.getElementsByTagName(prefijo + "Nacional");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    nacional.setCurpR(eElement.getAttribute("CURPR"));
                    nacional.setNomDenRazSocR(eElement.getAttribute("NomDenRazSocR"));
                    nacional.setRfcRecep(eElement.getAttribute("RFCRecep"));
                }
            }
            nList = doc.getElementsByTagName(prefijo + "Extranjero");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    extranjero.setNomDenRazSocR(eElement.getAttribute("NomDenRazSocR"));
                    extranjero.setNumRegIdTrib(eElement.getAttribute("NumRegIdTrib"));
                }
            }
            log.info("Lectura del periodo");
            nList = doc.getElementsByTagName(prefijo + "Periodo");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    periodo.setEjerc(eElement.getAttribute("Ejerc"));
                    periodo.setMesIni(eElement.getAttribute("MesIni"));
                    periodo.setMesFin(eElement.getAttribute("MesFin"));
                }
            }
            log.info("Lectura de totales");
            nList = doc.getElementsByTagName(prefijo + "Totales");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    totales.setMontoTotExent(eElement.getAttribute("montoTotExent"));
                    totales.setMontoTotlGrav(eElement.getAttribute("montoTotGrav"));
                    totales.setMontoTotOperacion(eElement.getAttribute("montoTotOperacion"));
                    totales.setMontoTotRet(eElement.getAttribute("montoTotRet"));
                }
            }
            log.info("Lectura de Impuestos retenidos");
            nList = doc.getElementsByTagName(prefijo + "ImpRetenidos");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    ImpuestosRetenidos impRetenido = new ImpuestosRetenidos();
                    impRetenido.setBaseRet(eElement.getAttribute("BaseRet"));
                    impRetenido.setImpuesto(eElement.getAttribute("Impuesto"));
                    impRetenido.setMontoRet(eElement.getAttribute("montoRet"));
                    impRetenido.setTipoPagoRet(eElement.getAttribute("TipoPagoRet"));
                    listaImpRetenidos.add(impRetenido);
                }
            }
        }

        log.info("Lectura Timbre Fiscal Digital");
        // The stamp is looked up by the literal tfd: prefix whatever the schema. Its version is
        // set to "1.0" rather than read from the XML, and that is the value
        // cadenaOriginalComplementoSat prints.
        nList = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                timbreFiscalDigital.setVersion("1.0");
                timbreFiscalDigital.setUuid(eElement.getAttribute("UUID"));
                timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute("FechaTimbrado"));
                timbreFiscalDigital.setSelloCFD(eElement.getAttribute("selloCFD"));
                timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute("noCertificadoSAT"));
                timbreFiscalDigital.setSelloSAT(eElement.getAttribute("selloSAT"));

            }
        }
    }


    /**
     * Imprime el complemento de INE
     * @param nComplemento
     * @param memoConcepto
     * @return
     */
    public List<String> imprimeComplementoINE(org.w3c.dom.Node nComplemento, Memo memoConcepto) {
        // Prints an INE complement as a title, a version and process line, a committee and id
        // line, and then one line per entity. All four root attributes are optional; without
        // TipoComite the second line starts with a single space.
        List<String> listaElementos = new ArrayList<String>();

        String Version = "";
        String tipoProc = "";
        String tipoComite = "";
        String id = "";

        if (nComplemento.getAttributes().getNamedItem("Version") != null && nComplemento.getAttributes().getNamedItem("Version") != null)
            Version = nComplemento.getAttributes().getNamedItem("Version").getNodeValue();
        if (nComplemento.getAttributes().getNamedItem("TipoProceso") != null)
            tipoProc = nComplemento.getAttributes().getNamedItem("TipoProceso").getNodeValue();
        if (nComplemento.getAttributes().getNamedItem("TipoComite") != null)
            tipoComite = nComplemento.getAttributes().getNamedItem("TipoComite").getNodeValue();
        if (nComplemento.getAttributes().getNamedItem("IdContabilidad") != null)
            id = nComplemento.getAttributes().getNamedItem("IdContabilidad").getNodeValue();

        String ine1era = "versi\u00f3n: " + Version + (tipoProc.length() > 0 ? "  Tipo Proceso: " + tipoProc : "");
        String ine2da = (tipoComite.length() > 0 ? "Tipo Comit\u00e9: " + tipoComite : " ") + (id.length() > 0 ? " Id Contabilidad: " + id : "");

        listaElementos.add("Complemento INE");
        listaElementos.add(ine1era);
        listaElementos.add(ine2da);
        // Entidad elements are collected with getElementsByTagName over the whole document rather
        // than under nComplemento. ClaveEntidad is required, and every element child contributes
        // its IdContabilidad. Entity E with children holding 1 and 2 gives "Entidad: E Id
        // Contabilidad:1, 2".
        NodeList nList = doc.getElementsByTagName("ine:Entidad");
        if (nList != null) {
            String entidad = "";
            for (int i = 0; i < nList.getLength(); i++) {
                org.w3c.dom.Node nNode = nList.item(i);
                entidad = nNode.getAttributes().getNamedItem("ClaveEntidad").getNodeValue();
                NodeList childList = ((Element) nNode).getChildNodes();
                String ids = "";
                if (childList != null) {
                    for (int j = 0; j < childList.getLength(); j++) {
                        org.w3c.dom.Node idNode = childList.item(j);
                        if (idNode.getNodeType() == Node.ELEMENT_NODE) {
                            if (ids.length() > 0)
                                ids += ", ";
                            ids += idNode.getAttributes().getNamedItem("IdContabilidad").getNodeValue();
                        }
                    }
                }
                String entidadIds = "Entidad: " + entidad;
                if (ids.length() > 0)
                    entidadIds += " Id Contabilidad:" + ids;

                listaElementos.add(entidadIds);
            }
        }


        return listaElementos;
    }


    /**
     * Obtiene el total de sueldos de las percepciones de nomina del xml.
     * @return String con el total de sueldos de nomina12:Percepciones
     */
    public String getPercepcionTotal() {
        // Reads TotalSueldos and PorcentajeTiempo from nomina12:Percepciones elements into one
        // label, which begins with "Total Sueldos" when that attribute exists. It returns an empty
        // string when the document has no such element.
        NodeList nList = doc.getElementsByTagName("nomina12:Percepciones");
        String sub = "";
        if (nList.getLength() > 0) {           
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);

                if (nNode.getAttributes().getNamedItem("TotalSueldos") != null)
                    sub = "Total Sueldos " + nNode.getAttributes().getNamedItem("TotalSueldos").getNodeValue() + " ";
                if (nNode.getAttributes().getNamedItem("PorcentajeTiempo") != null)
                    sub += nNode.getAttributes().getNamedItem("PorcentajeTiempo").getNodeValue() + "%";
                if (temp < nList.getLength())
                    sub += ", ";
            }
        }



        return sub;
    }
    
}
