/*
 * Parses an XML document, either a CFDI invoice or a print layout, into one DOM tree held in doc,
 * and answers queries against that tree for a PDF renderer. Each constructor loads the markup from
 * a URL, a string or a file, normalizes it and runs leeXml, which copies the invoice header,
 * parties, addresses, concepts, taxes and stamp into bean fields. Layout getters turn the
 * positioned field, image, memo, label and signature elements of a named section into beans.
 * Invoice getters build tax breakdowns, the stamp chain, a query string of issuer, receiver, total
 * and UUID, and font-wrapped complement lines. The version string given at construction decides
 * whether invoice tags are looked up with the "cfdi:" prefix, so it must match the parsed schema.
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
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.TimbreFiscalDigital;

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

/**
 * Each instance holds one parsed document. doc and version are assigned only in the constructors,
 * and leeXml runs only there, so the bean fields reflect the document as it was parsed.
 * listaConceptos and listaInformacionAduanera are public, so callers reach and can change them
 * directly.
 */
public class ArchivoXml {

    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Schema identifiers compared with version using equals. ESQUEMA_3_2 and ESQUEMA_3_0 make
     * invoice lookups use the "cfdi:" prefix and ESQUEMA_2_2 keeps tags unprefixed. Any other
     * string leaves the prefix empty in most methods and leaves getComplementosImpresion without a
     * node list.
     */
    public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
    public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";
    public static final String ESQUEMA_3_0 = "CFDI2011 V3.0";
    /**
     * Classpath-style paths of bundled TrueType files. They become values in the fuentes map and
     * reach BaseFont.createFont unchanged through getLineasElementoDetallista.
     */
    private final String ARIAL = "/com/elrorex/pdf/resources/fonts/arial.ttf";
    private final String ARIAL_BLACK = "/com/elrorex/pdf/resources/fonts/ariblk.ttf";
    private final String ARIAL_BOLD = "/com/elrorex/pdf/resources/fonts/arialbd.ttf";
    private final String ARIAL_BOLDITALICA = "/com/elrorex/pdf/resources/fonts/arialbi.ttf";
    private final String ARIAL_ITALICA = "/com/elrorex/pdf/resources/fonts/ariali.ttf";
    private final String TAHOMA_BOLD = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
    /**
     * DOM of the parsed input. It is null only until the constructor assigns it, and every query
     * method reads it without a null check.
     */
    private Document doc = null;
    private final String ENCODE = "UTF-8";
    /**
     * Beans filled by leeXml. When an element name matches more than once, the later match
     * overwrites the earlier attributes, so comprobante, emisor, receptor, traslado and retencion
     * end up with the last matching element's values.
     */
    private Comprobante comprobante = new Comprobante();
    private Emisor emisor = new Emisor();
    private UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
    private Ubicacion expedidoEn = new Ubicacion();
    private Receptor receptor = new Receptor();
    private Ubicacion domicilio = new Ubicacion();
    /**
     * Holds one Concepto per matching concept element, in document order, appended by leeXml.
     */
    public List<Concepto> listaConceptos = new ArrayList<Concepto>();
    public List<InformacionAduanera> listaInformacionAduanera = new ArrayList<InformacionAduanera>();
    private Impuestos impuestos = new Impuestos();
    private Traslado traslado = new Traslado();
    private Retencion retencion = new Retencion();
    private TimbreFiscalDigital timbreFiscalDigital = new TimbreFiscalDigital();
    private String nombreArchivo;
    /**
     * Default font for getLineasElementoDetallista, used when a memo names no font or names one
     * that resolves nowhere.
     */
    private final String TAHOMA = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
    /**
     * Encoding passed to BaseFont.createFont when fonts are created to measure line widths.
     */
    private String encoding = BaseFont.CP1252;
    /**
     * Maps a lowercase key to a font name or path. initFuentes builds it and getFuente reads it.
     */
    private HashMap<String, String> fuentes;
    /**
     * Schema identifier chosen by the caller, compared with the ESQUEMA constants to pick the tag
     * prefix.
     */
    private String version;

    /**
     * Maps a family, optionally joined to a style with "-", to either a built-in PDF font name
     * from BaseFont or a bundled TrueType path. Keys are stored in lowercase and getFuente
     * lowercases its key, so "Arial" with style "Bold" reaches "arial-bold". Style suffixes differ
     * by family: courier, helvetica and arial use "bolditalica" and "italica", while times_roman
     * uses "bolditalic" and "italic". A lookup must use the exact suffix of its family or it gets
     * null. Each constructor calls this first, so the map exists before any wrapping runs.
     */
    private void initFuentes() {
        this.fuentes = new HashMap< String, String>();
        this.fuentes.put("courier", BaseFont.COURIER);
        this.fuentes.put("courier-bold", BaseFont.COURIER_BOLD);
        this.fuentes.put("courier-bolditalica", BaseFont.COURIER_BOLDOBLIQUE);
        this.fuentes.put("courier-italica", BaseFont.COURIER_OBLIQUE);
        this.fuentes.put("helvetica", BaseFont.HELVETICA);
        this.fuentes.put("helvetica-bold", BaseFont.HELVETICA_BOLD);
        this.fuentes.put("helvetica-bolditalica", BaseFont.HELVETICA_BOLDOBLIQUE);
        this.fuentes.put("helvetica-italica", BaseFont.HELVETICA_OBLIQUE);
        this.fuentes.put("symbol", BaseFont.SYMBOL);
        this.fuentes.put("times_roman", BaseFont.TIMES_ROMAN);
        this.fuentes.put("times_roman-bold", BaseFont.TIMES_BOLD);
        this.fuentes.put("times_roman-bolditalic", BaseFont.TIMES_BOLDITALIC);
        this.fuentes.put("times_roman-italic", BaseFont.TIMES_ITALIC);
        this.fuentes.put("zapfdingbats", BaseFont.ZAPFDINGBATS);
        this.fuentes.put("arial", ARIAL);
        this.fuentes.put("arial_black", ARIAL_BLACK);
        this.fuentes.put("arial-bold", ARIAL_BOLD);
        this.fuentes.put("arial-bolditalica", ARIAL_BOLDITALICA);
        this.fuentes.put("arial-italica", ARIAL_ITALICA);
        this.fuentes.put("tahoma", TAHOMA);
        this.fuentes.put("tahoma-bold", TAHOMA_BOLD);

    }

    /**
     * Parses the document read from a URL, then fills the beans. Any failure is logged and thrown
     * as an IllegalStateException, so no object is left with empty beans or a null doc.
     */
    public ArchivoXml(URL archivo, String version) {
        // Fonts and version are set before parsing because leeXml, called at the end of the try
        // block, needs version to choose the tag prefix.
        this.initFuentes();
        log.info("Inicio lectura de atributos de xml del archivo: " + archivo);
        this.version = version;
        try {
            // The stream opened from the URL is closed after leeXml returns.
            InputStream formatoFacturaIn = archivo.openStream();
            log.info("Inicializa objeto");
            DOMParser parser = new DOMParser();
            // Sin resolucion de entidades ni DTD externos
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            log.info("Inicializa objeto source");
            log.info("Lectura de archivo a regenerar");
            InputSource is = new InputSource(formatoFacturaIn);
            log.info("Codificacion del archivo = UTF-8");
            // Declares UTF-8 to the parser as the encoding of the byte stream.
            is.setEncoding("UTF-8");
            log.info("Parser");
            parser.parse(is);
            log.info("Asignacion a objeto de lectura");
            doc = parser.getDocument();
            log.info("Normalizacion");
            // normalize merges adjacent text nodes, so an element's text becomes a single child
            // node. imprimeComplemento relies on an element having exactly one child node to print
            // its text value.
            doc.getDocumentElement().normalize();
            log.info("Lectura");
            // leeXml reads doc, so it must follow the assignment above. Anything it throws is
            // rethrown like a parse error.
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
     * The argument is either XML text or a file path. It is parsed as XML text when it contains
     * the declaration <?xml version="1.0"?> or, after trimming, starts with "<". Any other value
     * is opened as a file path.
     */
    public ArchivoXml(String archivo, String version) {
        this.initFuentes();
        this.version = version;
        try {
            // nombreArchivo keeps the raw argument, whether markup or a path. Only the log call
            // and the branch below read it.
            this.nombreArchivo = archivo;
            log.info("Inicializa objeto");
            DOMParser parser = new DOMParser();
            // Sin resolucion de entidades ni DTD externos
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            log.info("Inicializa objeto source");
            log.info("Lectura de archivo a regenerar");
            FileInputStream inputStream = null;
            log.info("Eleccion de formato: " + this.nombreArchivo);
            InputSource is;
            // For example, "  <cfdi:Comprobante ..." trims to a leading "<" and is parsed as text,
            // while "facturas/f1.xml" is opened with FileInputStream.
            if (archivo.contains("<?xml version=\"1.0\"?>") || archivo.trim().startsWith("<")) {
                is = new InputSource(new StringReader(this.nombreArchivo));
            } else {
                // A relative path resolves against the JVM working directory. A missing file
                // raises FileNotFoundException, which is rethrown below as IllegalStateException.
                inputStream = new FileInputStream(this.nombreArchivo);
                is = new InputSource(inputStream);
            }
            log.info("Codificacion del archivo = UTF-8");
            // This setting only matters for the file branch. On the text branch the StringReader
            // already supplies decoded characters, and a SAX parser reading a character stream
            // ignores the declared encoding.
            is.setEncoding("UTF-8");
            log.info("Parser");
            // Only FileNotFoundException, SAXException and IOException are wrapped below. A
            // runtime exception from parsing or from leeXml propagates from this constructor as
            // thrown.
            parser.parse(is);
            log.info("Asignacion a objeto de lectura");
            doc = parser.getDocument();
            log.info("Normalizacion");
            doc.getDocumentElement().normalize();
            leeXml();
            // inputStream stays null on the text branch, so only a file stream is closed here.
            if (inputStream != null) {
                inputStream.close();
            }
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
     * Treats nombreAtributo as a "|"-separated path. The last token is the attribute, the
     * second-to-last is the element name, and earlier tokens are ignored. For
     * "Comprobante|Emisor|RegimenFiscal|Regimen" with prefix "cfdi:", it reads Regimen from every
     * cfdi:RegimenFiscal element in the document. Values are concatenated in document order, so
     * regimes "A" and "B" give "A |s| B". An empty path returns "", and a missing attribute
     * contributes "".
     */
    public String valorAtributo(String nombreAtributo, String prefijo) {
        String padre = "";
        String atributo = "";
        String valorAtributo = "";
        if (!nombreAtributo.isEmpty()) {
            StringTokenizer token = new StringTokenizer(nombreAtributo, "|");
            String valor;
            // Each token moves into atributo and the previous token into padre. With a single
            // token, padre stays "", so the lookup is by the prefix alone.
            do {
                valor = token.nextToken();
                padre = atributo;
                atributo = valor;
            } while (token.hasMoreTokens());

            NodeList nList = doc.getElementsByTagName(prefijo + padre);
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // The separator goes only between values, never before the first, and only
                    // when the element name contains "Regimen". Other paths concatenate values
                    // with nothing between them.
                    if (!valorAtributo.isEmpty() && padre.contains("Regimen")) {
                        valorAtributo = valorAtributo + " |s| ";
                    }
                    valorAtributo = valorAtributo + eElement.getAttribute(atributo);
                }
            }
        }
        return valorAtributo;
    }

    /**
     * Walks the same path as valorAtributo, but with the path fixed. Each RegimenFiscal's Regimen
     * becomes its own list entry, in document order. An element without the attribute adds "", and
     * no matching element gives an empty list.
     */
    public List<String> getRegimenXml(String prefijo) {
        String padre = "";
        String atributo = "";
        List<String> valorAtributo = new ArrayList<String>();
        String nombreAtributo = "Comprobante|Emisor|RegimenFiscal|Regimen";
        if (!nombreAtributo.isEmpty()) {
            StringTokenizer token = new StringTokenizer(nombreAtributo, "|");
            String valor;
            do {
                valor = token.nextToken();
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
     * Reads the first element named seccion anywhere in the document and turns its direct "field"
     * children into Field beans, in document order; deeper descendants are not visited. The
     * section must exist: otherwise item(0) is null and getChildNodes throws NullPointerException.
     * x, y, size and width go through Integer.valueOf, so a missing attribute reads as "" and
     * raises NumberFormatException. Text attributes that are absent become "".
     */
    public List<Field> getListaField(String seccion) {
        List<Field> listaField = new ArrayList<Field>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
            // Skips the whitespace text and comment nodes that the parser keeps between elements.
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
     * Follows the same section rules as getListaField, for "image" children. x, y, width, height
     * and proportional must all parse as integers, so proportional must be written as a number.
     */
    public List<ImagenBean> getListaImagen(String seccion) {
        List<ImagenBean> listaImagen = new ArrayList<ImagenBean>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Follows the same section rules, for "campoAdicional" children. The default attribute fills
     * campoDefault. Width is not read, so only x, y and size must parse as integers.
     */
    public List<CampoAdicionalField> getListaCamposAdicionalesField(String seccion) {
        List<CampoAdicionalField> listaCampoAdicionalField = new ArrayList<CampoAdicionalField>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Follows the same pattern, for "leyenda" children. It reads the default text and requires x,
     * y, size and width as integers.
     */
    public List<LeyendaField> getListaLeyendas(String seccion) {
        List<LeyendaField> listaLeyendaField = new ArrayList<LeyendaField>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Follows the same pattern, for "etiqueta" children. Like campoAdicional it reads no width, so
     * only x, y and size must parse.
     */
    public List<EtiquetaField> getListaEtiquetas(String seccion) {
        List<EtiquetaField> listaEtiquetasField = new ArrayList<EtiquetaField>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Follows the same pattern, for "firma" children. Besides x, y and size, both width and height
     * must parse, as for images.
     */
    public List<FirmaField> getListaFirmas(String seccion) {
        List<FirmaField> listaFirmasField = new ArrayList<FirmaField>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Looks at the first element named "comprobante". The match is case-sensitive, so this never
     * picks up the invoice's "Comprobante" or "cfdi:Comprobante". Returns nLineas of that
     * element's direct "body" child. With no body child the result is 0, and with several the last
     * one wins. A body without nLineas throws NumberFormatException.
     */
    public int getLineas() {
        int nLineas = 0;
        NodeList nList = this.doc.getElementsByTagName("comprobante");
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Uses the same lookup as getLineas, but for the "nomina" child. Returns 0 when there is none.
     */
    public int getLineasNomina() {
        int nLineas = 0;
        NodeList nList = this.doc.getElementsByTagName("comprobante");
        nList = nList.item(0).getChildNodes();
        Node nodo;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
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
     * Flattens each "memo" element of the section into one campo string instead of a list of
     * fields. Children are appended in order and joined by "-". A field adds memoCampo|fieldCampo
     * and then its label when non-empty. A salto adds the marker "|s|", and a label adds its
     * campo. A memo with campo "C" and children field(campo "a", label "L"), salto, label(campo
     * "T") gives "C|a-L-|s|-T". A memo with no child nodes keeps its own campo. x, y, size, width
     * and renglon must parse as integers.
     */
    public List<Memo> getListaMemo(String seccion) {
        List<Memo> listaMemo = new ArrayList<Memo>();
        List<Field> listaField = new ArrayList<Field>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        Node nodo2;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("memo")) {
                    NodeList nList2 = eElement.getChildNodes();
                    String campoMemo = "";
                    if (nList2.getLength() > 0) {
                        for (int j = 0; j < nList2.getLength(); j++) {
                            nodo2 = nList2.item(j);
                            if (nodo2.getNodeType() == Node.ELEMENT_NODE) {
                                Element eElement2 = (Element) nodo2;
                                if (eElement2.getTagName().equals("field")) {
                                    // Every field repeats the memo's own campo before the pipe, so
                                    // two fields a and b under memo C give "C|a-C|b".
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
                    memo.setRenglon(Integer.valueOf(eElement.getAttribute("renglon")));
                    listaMemo.add(memo);
                }
            }
        }
        return listaMemo;
    }

    /**
     * Unlike getListaMemo, keeps the memo's own campo unchanged and attaches its children as a
     * separate Field list. Field children become full Field beans, each with its own position,
     * color, font and size, and each salto becomes a placeholder Field. Each memo gets a fresh
     * list, so fields never carry over to the next memo. A field child's x, y and size must parse,
     * as must the memo's numeric attributes.
     */
    public List<Memo> getListaMemoInvoice(String seccion) {
        List<Memo> listaMemo = new ArrayList<Memo>();
        NodeList nList = this.doc.getElementsByTagName(seccion);
        nList = nList.item(0).getChildNodes();
        Node nodo;
        Node nodo2;
        for (int i = 0; i < nList.getLength(); i++) {
            nodo = nList.item(i);
            if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodo;
                if (eElement.getTagName().equals("memo")) {
                    List<Field> listaField = new ArrayList<Field>();
                    NodeList nList2 = eElement.getChildNodes();
                    for (int j = 0; j < nList2.getLength(); j++) {
                        nodo2 = nList2.item(j);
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
                            if (eElement2.getTagName().equals("salto")) {
                                // The placeholder carries "-|s|", the same break marker
                                // getListaMemo writes between parts. It has empty label, id and
                                // font, zero size and width, x 0, y -1, color FFFFFF and alignment
                                // L, so it takes a place in the sequence without text of its own.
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
     * Builds the stamp chain by joining version, UUID, stamping date, the CFD seal and the
     * certificate number with "|", wrapped in "||"; for example "||1.0|U|F|S|N||". selloSAT is
     * read by leeXml but is not part of this string. Once a stamp element was read, version is
     * "1.0", because leeXml stores that constant.
     */
    public String cadenaOriginalComplementoSat() {
        String coSat = "";
        coSat = "||" + this.timbreFiscalDigital.getVersion() + "|"
                + this.timbreFiscalDigital.getUuid() + "|"
                + this.timbreFiscalDigital.getFechaTimbrado() + "|"
                + this.timbreFiscalDigital.getSelloCFD() + "|"
                + this.timbreFiscalDigital.getNoCertificadoSAT() + "||";
        return coSat;
    }

    /**
     * Builds the query string from the issuer rfc, the receiver rfc, the total and the UUID. The
     * total is parsed as a double and formatted with six decimals. When completeFormate is false,
     * leading zeros are dropped, so "1160.5" gives "1160.500000". When it is true, the integer
     * part is padded to ten digits, giving "0000001160.500000". An empty or non-numeric total
     * throws NumberFormatException. DecimalFormat uses the default locale's decimal symbols.
     */
    public String cadenaCBB(boolean completeFormate) {
        String cadena = "";
        DecimalFormat formateador = null;
        if (!completeFormate) {
            formateador = new DecimalFormat("#######.000000");
        } else {
            formateador = new DecimalFormat("0000000000.000000");
        }
        cadena = "?re=" + emisor.getRfc() + "&rr=" + receptor.getRfc() + "&tt=" + formateador.format(Double.valueOf(comprobante.getTotal()))
                + "&id=" + timbreFiscalDigital.getUuid();
        return cadena;
    }

    /**
     * Derives a currency mask from the number of digits after the dot in the total of the first
     * Comprobante element. A total of "1160.50" has two, giving "$ ###,###,##0.00", so printed
     * amounts keep the precision used in the document.
     */
    public String getDecimalFormatString() {
        String prefijo = "";
        if (this.version.equals(ESQUEMA_3_2) || this.version.equals(ESQUEMA_3_0)) {
            prefijo = "cfdi:";
        }
        NodeList nList = this.doc.getElementsByTagName(prefijo + "Comprobante");
        Element eElement = (Element) nList.item(0);
        String decimales = eElement.getAttribute("total");
        decimales = decimales.substring(decimales.indexOf(".") + 1, decimales.length());
        int nDecimales = decimales.length();
        String formato = "$ ###,###,##0.";
        for (int i = 0; i < nDecimales; i++) {
            formato = formato + "0";
        }
        return formato;
    }

    /**
     * Recursively turns a complement element into "title: value" lines. ruta is the pipe-joined
     * path of element names, without the "detallista:" prefix and ending in "|". An element with
     * exactly one child node prints its text under the path minus the trailing pipe. Each
     * attribute prints under the path plus the attribute name. Titles come from
     * PDFFacturaUtils.getTitulo, and each line is wrapped by getLineasElementoDetallista. Lines go
     * straight into lista, so the caller's list ends up in depth-first order.
     */
    public void imprimeComplemento(Node nComplemento, String ruta, List<String> lista, Memo memoConcepto) {
        String rutaLocal = ruta;
        // For example, a referenceIdentification child of orderIdentification is visited with ruta
        // "orderIdentification|referenceIdentification|". Its single text child then makes the
        // title key "orderIdentification|referenceIdentification".
        if (nComplemento.getChildNodes().getLength() == 1) {
            lista.addAll(this.getLineasElementoDetallista(PDFFacturaUtils.getTitulo(rutaLocal.substring(0, rutaLocal.length() - 1)) + ": " + nComplemento.getTextContent(), memoConcepto));
        }
        for (int attr = 0; attr < nComplemento.getAttributes().getLength(); attr++) {
            lista.addAll(this.getLineasElementoDetallista(PDFFacturaUtils.getTitulo(rutaLocal + nComplemento.getAttributes().item(attr).getNodeName()) + ": " + nComplemento.getAttributes().item(attr).getNodeValue(), memoConcepto));
        }
        Element elemento = (Element) nComplemento;
        NodeList listaNodos = elemento.getChildNodes();
        for (int i = 0; i < listaNodos.getLength(); i++) {
            Node complemento = listaNodos.item(i);
            if (complemento.getNodeType() == Node.ELEMENT_NODE) {
                // The prefix is stripped from each descendant name as well, so paths hold bare
                // names for detallista elements. Other prefixes stay in the path.
                rutaLocal = rutaLocal + complemento.getNodeName().replace("detallista:", "") + "|";
                imprimeComplemento(complemento, rutaLocal, lista, memoConcepto);
                // Resets the path after each child, so each sibling extends the parent's path
                // rather than the previous sibling's.
                rutaLocal = ruta;
            }
        }
    }

    /**
     * Renders a notary complement into lines grouped by section. Each recognized child goes into
     * its own buffer. At the end the buffers are joined in a fixed order: DescInmuebles,
     * DatosOperacion, DatosNotario, DatosEnajenante, DatosAdquiriente, with a blank line between
     * groups, whatever order the children have in the document. Data lines are wrapped with
     * memoConcepto, while section headings are added unwrapped. Attributes read without a null
     * check are required: if one is missing, getNamedItem returns null and the next call throws
     * NullPointerException.
     */
    public List<String> imprimeComplementoNotarios(Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        List<String> inmuebles = new ArrayList<String>();
        List<String> listaDatosOperacion = new ArrayList<String>();
        List<String> listaDatosNotario = new ArrayList<String>();
        List<String> listaEnajenantes = new ArrayList<String>();
        List<String> listaAdquirientes = new ArrayList<String>();
        Element elemento = (Element) nComplemento;
        NodeList listaNodos = elemento.getChildNodes();

        for (int i = 0; i < listaNodos.getLength(); i++) {
            Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {
                if (nodos.getNodeName().equals("notariospublicos:DescInmuebles")) {
                    Element elementoInmueble = (Element) nodos;
                    NodeList listaNodosInmueble = elementoInmueble.getChildNodes();
                    // Adds one heading per DescInmuebles element, then two lines per child
                    // element: its type and a single address line.
                    inmuebles.add("Descripción del Inmueble: ");
                    for (int j = 0; j < listaNodosInmueble.getLength(); j++) {
                        Node inmueble = listaNodosInmueble.item(j);
                        if (inmueble.getNodeType() == Node.ELEMENT_NODE) {
                            String texto = "Tipo: " + inmueble.getAttributes().getNamedItem("TipoInmueble").getNodeValue();
                            inmuebles.addAll(this.getLineasElementoDetallista(texto, memoConcepto));
                            // Address parts are joined by single spaces. Calle, Municipio, Estado
                            // and CodigoPostal are required. NoExterior, NoInterior, Colonia,
                            // Localidad and Referencia are added only when present. With Calle
                            // "Norte", NoExterior "10", Municipio "M", Estado "E" and CodigoPostal
                            // "01000", the line is "Dirección: Norte 10 M E 01000".
                            texto = "Dirección: " + inmueble.getAttributes().getNamedItem("Calle").getNodeValue();
                            if (inmueble.getAttributes().getNamedItem("NoExterior") != null) {
                                texto = texto + " " + inmueble.getAttributes().getNamedItem("NoExterior").getNodeValue();
                            }
                            if (inmueble.getAttributes().getNamedItem("NoInterior") != null) {
                                texto = texto + " " + inmueble.getAttributes().getNamedItem("NoInterior").getNodeValue();
                            }
                            if (inmueble.getAttributes().getNamedItem("Colonia") != null) {
                                texto = texto + " " + inmueble.getAttributes().getNamedItem("Colonia").getNodeValue();
                            }
                            if (inmueble.getAttributes().getNamedItem("Localidad") != null) {
                                texto = texto + " " + inmueble.getAttributes().getNamedItem("Localidad").getNodeValue();
                            }
                            if (inmueble.getAttributes().getNamedItem("Referencia") != null) {
                                texto = texto + " " + inmueble.getAttributes().getNamedItem("Referencia").getNodeValue();
                            }
                            texto = texto + " " + inmueble.getAttributes().getNamedItem("Municipio").getNodeValue();
                            texto = texto + " " + inmueble.getAttributes().getNamedItem("Estado").getNodeValue();
                            texto = texto + " " + inmueble.getAttributes().getNamedItem("CodigoPostal").getNodeValue();
                            inmuebles.addAll(this.getLineasElementoDetallista(texto, memoConcepto));

                        }
                    }
                }
                if (nodos.getNodeName().equals("notariospublicos:DatosOperacion")) {
                    Node datosOperacion = nodos;
                    listaDatosOperacion.add("Detalles de la Operación:");
                    // All five operation attributes are required, and each becomes its own wrapped
                    // line under one heading.
                    String texto = "Número del instrumento Notarial : " + datosOperacion.getAttributes().getNamedItem("NumInstrumentoNotarial").getNodeValue();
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
                    Node datosNotario = nodos;
                    listaDatosNotario.add("Datos del Notario:");
                    // CURP, NumNotaria and EntidadFederativa are required, while Adscripcion is
                    // added only when present.
                    String texto = "CURP : " + datosNotario.getAttributes().getNamedItem("CURP").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Número de la Notaria : " + datosNotario.getAttributes().getNamedItem("NumNotaria").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    texto = "Entidad Federativa: " + datosNotario.getAttributes().getNamedItem("EntidadFederativa").getNodeValue();
                    listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    if (datosNotario.getAttributes().getNamedItem("Adscripcion") != null) {
                        texto = "Adscripcion: " + datosNotario.getAttributes().getNamedItem("Adscripcion").getNodeValue();
                        listaDatosNotario.addAll(getLineasElementoDetallista(texto, memoConcepto));
                    }
                }

                if (nodos.getNodeName().equals("notariospublicos:DatosEnajenante")) {
                    Element elementoEnajenates = (Element) nodos;
                    NodeList listaNodosEnajenantes = elementoEnajenates.getChildNodes();

                    for (int j = 0; j < listaNodosEnajenantes.getLength(); j++) {
                        Node enajenante = listaNodosEnajenantes.item(j);
                        if (enajenante.getNodeType() == Node.ELEMENT_NODE && enajenante.getNodeName() == "notariospublicos:DatosUnEnajenante") {
                            // ApellidoMaterno is optional and carries its own leading space, so
                            // when it is missing nothing follows ApellidoPaterno. Nombre,
                            // ApellidoPaterno, RFC and CURP are required in this branch.
                            String apellidoMaterno = "";
                            if (enajenante.getAttributes().getNamedItem("ApellidoMaterno") != null) {
                                apellidoMaterno = " " + enajenante.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                            }
                            listaEnajenantes.add("Datos del enajenante:");
                            String texto = "Enajenate : " + enajenante.getAttributes().getNamedItem("Nombre").getNodeValue() + " "
                                    + enajenante.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue() + apellidoMaterno;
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
                                Node enajenatesNodo = listaNodosEnajenantesCop.item(k);
                                if (enajenatesNodo.getNodeType() == Node.ELEMENT_NODE) {
                                    Element enajenanteCop = (Element) enajenatesNodo;
                                    NodeList listaNodosEnajenanteCop = enajenanteCop.getChildNodes();
                                    for (int h = 0; h < listaNodosEnajenanteCop.getLength(); h++) {
                                        Node enajenateNodo = listaNodosEnajenanteCop.item(h);
                                        if (enajenateNodo.getNodeType() == Node.ELEMENT_NODE) {
                                            String texto = "";
                                            String apellidoMaterno = "";
                                            String apellidoPaterno = "";
                                            if (enajenateNodo.getAttributes().getNamedItem("ApellidoMaterno") != null) {
                                                apellidoMaterno = " " + enajenateNodo.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                                            }
                                            if (enajenateNodo.getAttributes().getNamedItem("ApellidoPaterno") != null) {
                                                apellidoPaterno = " " + enajenateNodo.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();
                                            }
                                            texto = "Enajenate : " + enajenateNodo.getAttributes().getNamedItem("Nombre").getNodeValue() + " " + apellidoPaterno + apellidoMaterno;
                                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            texto = "RFC : " + enajenateNodo.getAttributes().getNamedItem("RFC").getNodeValue();
                                            listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));

                                            if (enajenateNodo.getAttributes().getNamedItem("CURP") != null) {

                                                texto = "CURP : " + enajenateNodo.getAttributes().getNamedItem("CURP").getNodeValue();
                                                listaEnajenantes.addAll(getLineasElementoDetallista(texto, memoConcepto));
                                            }

                                            // Each co-owner ends with its percentage, suffixed "
                                            // %", followed by a blank line that separates it from
                                            // the next one.
                                            texto = "Porcentaje : " + enajenateNodo.getAttributes().getNamedItem("Porcentaje").getNodeValue() + " %";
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
                        Node adquiriente = listaNodosAdquirientes.item(j);
                        if (adquiriente.getNodeType() == Node.ELEMENT_NODE && adquiriente.getNodeName() == "notariospublicos:DatosUnAdquiriente") {
                            // For a single adquiriente both surnames are optional, each stored
                            // with a leading space, and CURP is added only when present. Nombre
                            // and RFC are required.
                            String apellidoMaterno = "";
                            String apellidoPaterno = "";
                            if (adquiriente.getAttributes().getNamedItem("ApellidoMaterno") != null) {
                                apellidoMaterno = " " + adquiriente.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                            }
                            if (adquiriente.getAttributes().getNamedItem("ApellidoPaterno") != null) {
                                apellidoPaterno = " " + adquiriente.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();
                            }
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
                                Node adquirientesNodo = listaNodosAdquirientesCop.item(k);
                                if (adquirientesNodo.getNodeType() == Node.ELEMENT_NODE) {
                                    Element adquirienteCop = (Element) adquirientesNodo;
                                    NodeList listaNodosAdquirienteCop = adquirienteCop.getChildNodes();
                                    for (int h = 0; h < listaNodosAdquirienteCop.getLength(); h++) {
                                        Node adquirienteNodo = listaNodosAdquirienteCop.item(h);
                                        if (adquirienteNodo.getNodeType() == Node.ELEMENT_NODE) {
                                            String texto = "";
                                            String apellidoMaterno = "";
                                            String apellidoPaterno = "";
                                            if (adquirienteNodo.getAttributes().getNamedItem("ApellidoMaterno") != null) {
                                                apellidoMaterno = " " + adquirienteNodo.getAttributes().getNamedItem("ApellidoMaterno").getNodeValue();
                                            }
                                            if (adquirienteNodo.getAttributes().getNamedItem("ApellidoPaterno") != null) {
                                                apellidoPaterno = " " + adquirienteNodo.getAttributes().getNamedItem("ApellidoPaterno").getNodeValue();
                                            }
                                            texto = "Adquiriente : " + adquirienteNodo.getAttributes().getNamedItem("Nombre").getNodeValue() + " " + apellidoPaterno + apellidoMaterno;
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
     * Renders an airline complement. The required TUA attribute comes first. Then, for each
     * OtrosCargos child, it adds a blank line, a heading, one line per Cargo child with its code
     * and amount, another blank line and the total line. These lines are not passed through
     * getLineasElementoDetallista, so memoConcepto has no effect and long lines are not wrapped.
     * With no OtrosCargos child, only the TUA line is returned.
     */
    public List<String> imprimeComplementoAerolineas(Node nComplemento, Memo memoConcepto) {
        List<String> listaElementos = new ArrayList<String>();
        String tua = "TUA: " + nComplemento.getAttributes().getNamedItem("TUA").getNodeValue();
        String totalCargos = "Total de Cargos: ";
        Element elemento = (Element) nComplemento;
        NodeList listaNodos = elemento.getChildNodes();
        listaElementos.add(tua);
        for (int i = 0; i < listaNodos.getLength(); i++) {
            Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE && nodos.getNodeName().equals("aerolineas:OtrosCargos")) {
                listaElementos.add("");
                listaElementos.add("Otros Cargos");
                totalCargos = totalCargos + nodos.getAttributes().getNamedItem("TotalCargos").getNodeValue();
                Element elementoOtrosCargos = (Element) nodos;
                NodeList listaNodosCargos = elementoOtrosCargos.getChildNodes();
                for (int j = 0; j < listaNodosCargos.getLength(); j++) {
                    Node cargo = listaNodosCargos.item(j);
                    if (cargo.getNodeType() == Node.ELEMENT_NODE && cargo.getNodeName().equals("aerolineas:Cargo")) {
                        String cargoUnitario = "Código del Cargo: " + cargo.getAttributes().getNamedItem("CodigoCargo").getNodeValue()
                                + "   Importe del Cargo: " + cargo.getAttributes().getNamedItem("Importe").getNodeValue();
                        listaElementos.add(cargoUnitario);
                    }
                }
                listaElementos.add("");
                listaElementos.add(totalCargos);
            }

        }

        return listaElementos;
    }

    /**
     * Renders a vehicle sale complement. ClaveVehicular and Niv are required and printed first.
     * InformacionAduanera elements that are direct children collect under one heading, and Parte
     * children under another. The tituloInfoAduanera and tituloParte flags make each heading
     * appear only once. The customs block always precedes the parts block, with a blank line
     * between them, whatever the document order. memoConcepto is not used, so any wrapping here is
     * by character count.
     */
    private List<String> imprimeComplementoVentaVehiculos(Node nComplemento, Memo memoConcepto) {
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
            Node nodos = listaNodos.item(i);
            if (nodos.getNodeType() == Node.ELEMENT_NODE) {
                if (nodos.getNodeName().equals("ventavehiculos:InformacionAduanera")) {
                    if (tituloInfoAduanera) {
                        listaInfoAduanera.add("");
                        listaInfoAduanera.add("Información aduanera");
                        listaInfoAduanera.add("");
                        tituloInfoAduanera = false;
                    }
                    // numero and fecha are required, and aduana is optional. When aduana is
                    // absent, the date line ends with the seven-space gap and nothing after it.
                    String numero = "Número documento aduanero: " + nodos.getAttributes().getNamedItem("numero").getNodeValue();
                    String fecha = "Fecha: " + nodos.getAttributes().getNamedItem("fecha").getNodeValue();
                    String aduna = "";
                    if (nodos.getAttributes().getNamedItem("aduana") != null) {
                        aduna = "Aduana: " + nodos.getAttributes().getNamedItem("aduana").getNodeValue();
                    }
                    listaInfoAduanera.add(numero);
                    listaInfoAduanera.add(fecha + "       " + aduna);
                    listaInfoAduanera.add("");
                }
                if (nodos.getNodeName().equals("ventavehiculos:Parte")) {
                    if (tituloParte) {
                        listaParte.add("Parte");
                        tituloParte = false;

                    }
                    listaParte.add("");
                    // cantidad and descripcion are required. The optional unidad,
                    // noIdentificacion, valorUnitario and importe lines are appended as found, so
                    // the description, although built earlier, comes after them.
                    String cantidad = "Cantidad: " + nodos.getAttributes().getNamedItem("cantidad").getNodeValue();
                    listaParte.add(cantidad);
                    String unidad = "";
                    String noIdentificacion = "";
                    String descripcion = "Descripción: " + nodos.getAttributes().getNamedItem("descripcion").getNodeValue();
                    String valorUnitario = "";
                    String importe = "";
                    if (nodos.getAttributes().getNamedItem("unidad") != null) {
                        unidad = "Unidad: " + nodos.getAttributes().getNamedItem("unidad").getNodeValue();
                        listaParte.add(unidad);
                    }
                    if (nodos.getAttributes().getNamedItem("noIdentificacion") != null) {
                        noIdentificacion = "No. Identificació: " + nodos.getAttributes().getNamedItem("noIdentificacion").getNodeValue();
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
                    // Descriptions longer than 80 characters, label included, are split at spaces.
                    // Before each word, the current line is flushed once it has reached 70
                    // characters, so flushed lines are at least 70 long and may pass it by one
                    // word. A run of eight-letter words fills lines of eight words, 72 characters
                    // with trailing spaces. A description without spaces stays whole, however
                    // long.
                    if (descripcion.length() > 80) {

                        List<String> lista = new ArrayList<String>();
                        String valor;
                        if (descripcion.contains(" ")) {
                            String linea = "";
                            StringTokenizer token2 = new StringTokenizer(descripcion, " ");
                            do {
                                valor = token2.nextToken();
                                int tam = 70;
                                if (tam <= linea.length()) {
                                    lista.add(linea);
                                    linea = "";
                                }
                                linea = linea + valor + " ";
                            } while (token2.hasMoreTokens());
                            if (!linea.isEmpty()) {
                                lista.add(linea);
                            }
                        } else {
                            lista.add(descripcion);
                        }
                        for (int i2 = 0; i2 < lista.size(); i2++) {
                            listaParte.add(lista.get(i2));
                        }
                    } else {
                        listaParte.add(descripcion);
                    }
                    // Customs entries nested inside a Parte are printed right after that part's
                    // lines. They get neither the heading nor the trailing blank line used for
                    // direct children.
                    Element elementoParte = (Element) nodos;
                    NodeList listaNodosParte = elementoParte.getChildNodes();
                    for (int j = 0; j < listaNodosParte.getLength(); j++) {
                        Node nodosParte = listaNodosParte.item(j);
                        if (nodosParte.getNodeType() == Node.ELEMENT_NODE && nodosParte.getNodeName().equals("ventavehiculos:InformacionAduanera")) {
                            String numero = "Número documento aduanero: " + nodosParte.getAttributes().getNamedItem("numero").getNodeValue();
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
     * Builds the map key as fuente alone, or fuente-tipoFuente when a style is given, in
     * lowercase; "Tahoma" and "Bold" give "tahoma-bold". An unknown combination returns null,
     * which getLineasElementoDetallista treats as a cue to look further.
     */
    private String getFuente(String fuente, String tipoFuente) {
        String key = fuente;
        if (!tipoFuente.isEmpty()) {
            key = key + "-" + tipoFuente;
        }
        String idFuente = this.fuentes.get(key.toLowerCase());
        return idFuente;
    }

    /**
     * Looks the name up in BIFontUtils.fontMap by exact key and returns the mapped value. A null,
     * empty or unknown name returns "".
     */
    private String getFontPath(String fontName) {
        if ((fontName == null) || (SAFEUtils.isStringEmpty(fontName))) {
            return "";
        }
        if (BIFontUtils.fontMap.keySet().contains(fontName)) {
            return (String) BIFontUtils.fontMap.get(fontName);
        }
        return "";
    }

    /**
     * Splits textoElemento into lines that fit the memo's width when drawn in its font at size + 1
     * points. The font is resolved in this order: bundled Tahoma when the memo font is empty, then
     * the fuentes map by family and style, then the memo font as a file path if that file exists,
     * then BIFontUtils.fontMap, and finally Tahoma again. A null memo returns an empty list, so
     * the text is dropped rather than printed unwrapped. Font creation errors are only logged.
     */
    public List<String> getLineasElementoDetallista(String textoElemento, Memo memoConcepto) {
        List<String> lista = new ArrayList<String>();
        if (memoConcepto != null) {
            Memo memo = memoConcepto;
            BaseFont bf = null;
            try {
                String fuente = TAHOMA;
                // Because an empty memo font keeps Tahoma, tipoFuente is consulted only when a
                // font is named.
                if (!memo.getFuente().isEmpty()) {
                    fuente = this.getFuente(memo.getFuente(), memo.getTipoFuente());
                }

                if (fuente == null) {
                    File font = new File(memo.getFuente());
                    if (!font.exists()) {
                        String nombreFuente = "";
                        try {
                            nombreFuente = this.getFontPath(memo.getFuente());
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

                // Creates the font unembedded and with caching enabled, because here bf is used
                // only to measure widths.
                bf = BaseFont.createFont(fuente, this.encoding, false, true);
            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }
            String texto = textoElemento;

            // Empty text, or text without spaces, becomes a single line even when it is wider than
            // the memo.
            if (texto.isEmpty() || !texto.contains(" ")) {
                lista.add(texto);
            } else {
                String linea = "";
                StringTokenizer token2 = new StringTokenizer(texto, " ");
                do {
                    String valor = token2.nextToken();
                    // Each word is measured together with the line built so far, without its
                    // trailing space. When the combined width reaches or passes the memo width,
                    // the current line is flushed first and the word starts the next line. For a
                    // memo of width 100 and size 8, text is measured at 9 points until the running
                    // text reaches 100. Lines keep their trailing space.
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);
                    if (!(tam < memo.getWidth())) {
                        lista.add(linea);
                        linea = "";
                    }
                    linea = linea + valor + " ";
                } while (token2.hasMoreTokens());
                if (!linea.isEmpty()) {
                    lista.add(linea);
                }
            }
        }
        return lista;
    }

    /**
     * Collects printable lines from every Complemento element. Schema 2.2 is looked up unprefixed,
     * and 3.2 and 3.0 with "cfdi:".
     */
    public List<String> getComplementosImpresion(Memo memoConcepto, boolean imprimeDetallista) {
        List<String> listaStringComplementos = new ArrayList<String>();
        NodeList nListComplemento = null;
        // A version outside the three constants leaves nListComplemento null, and the loop below
        // throws NullPointerException, so version must be one of them.
        if (this.version.equals(ESQUEMA_2_2)) {
            nListComplemento = this.doc.getElementsByTagName("Complemento");
        } else if (this.version.equals(ESQUEMA_3_2) || this.version.equals(ESQUEMA_3_0)) {
            nListComplemento = this.doc.getElementsByTagName("cfdi:Complemento");
        }

        for (int i = 0; i < nListComplemento.getLength(); i++) {
            Node nNodeComplemento = nListComplemento.item(i);
            if (nNodeComplemento.getNodeType() == Node.ELEMENT_NODE) {                
                Element elementoComplemento = (Element) nNodeComplemento;
                NodeList nListLista = elementoComplemento.getChildNodes();
                // Only direct element children of each Complemento are dispatched. Several
                // Complemento elements are handled in document order, and their lines accumulate
                // in one list.
                for (int j = 0; j < nListLista.getLength(); j++) {
                    Node nComplemento = nListLista.item(j);
                    if (nComplemento.getNodeType() == Node.ELEMENT_NODE) {
                        // Detallista content is printed only when imprimeDetallista is set. Its
                        // path starts with the child's name minus the prefix, so
                        // "detallista:detallista" starts as "detallista|".
                        if (nComplemento.getNodeName().contains("detallista:") && imprimeDetallista) {
                            String ruta = nComplemento.getNodeName().replace("detallista:", "") + "|";
                            imprimeComplemento(nComplemento, ruta, listaStringComplementos, memoConcepto);
                        }
                        if (nComplemento.getNodeName().contains("notariospublicos:")) {
                            // The notarios, aerolineas and ventavehiculos renderers append their
                            // lines to the running list, after any lines gathered earlier.
                            listaStringComplementos.addAll(imprimeComplementoNotarios(nComplemento, memoConcepto));
                        }
                        if (nComplemento.getNodeName().contains("aerolineas:")) {
                            listaStringComplementos.addAll(imprimeComplementoAerolineas(nComplemento, memoConcepto));
                        }
                        if (nComplemento.getNodeName().contains("ventavehiculos:")) {
                            listaStringComplementos.addAll(imprimeComplementoVentaVehiculos(nComplemento, memoConcepto));
                        }
                    }
                }
            }
        }
        // One trailing blank line separates the complement block from what follows. When there is
        // nothing to print, the list stays empty rather than holding a lone blank.
        if (listaStringComplementos.size() > 0) {
            listaStringComplementos.add("");
        }
        return listaStringComplementos;
    }

    /**
     * Collects the text of every referenceIdentification child directly under any
     * orderIdentification element and joins the values with ", " in document order; "A1" and "B2"
     * give "A1, B2". Returns "" when there are none. Both tag names are matched with the literal
     * "detallista:" prefix, whatever the version.
     */
    public String getOrdenDeCompra() {
        List<String> listaOrdenDeCompra = new ArrayList<String>();
        Node nNode;
        Node nNode2;
        Element elemento2;
        Element elemento3;
        NodeList nList = this.doc.getElementsByTagName("detallista:orderIdentification");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                elemento2 = (Element) nNode;
                NodeList nList2 = elemento2.getChildNodes();
                for (int j = 0; j < nList2.getLength(); j++) {
                    nNode2 = nList2.item(j);
                    if (nNode2.getNodeType() == Node.ELEMENT_NODE) {
                        elemento3 = (Element) nNode2;
                        if (nNode2.getNodeName().equals("detallista:referenceIdentification")) {
                            try {
                                listaOrdenDeCompra.add(elemento3.getTextContent());
                            } catch (NullPointerException ex) {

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

    /**
     * Reads the four original-folio attributes from the last matching Comprobante and joins the
     * non-empty ones into one labelled line. Folio "F1" with monto "100.00" gives "Folio fiscal
     * original: F1, Monto original: 100.00". With none of these attributes the result is "".
     */
    public String getFacturaParcialiades() {
        String facturaFiscalOrig = "";
        String prefijo = "";
        if (this.version.equals(ESQUEMA_3_2) || this.version.equals(ESQUEMA_3_0)) {
            prefijo = "cfdi:";
        }
        Node nNode;
        Element elemento2;
        String folioFiscalOrig = "";
        String serieFolioFiscalOrig = "";
        String fechaFolioFiscalOrig = "";
        String montoFolioFiscalOrig = "";
        NodeList nList = this.doc.getElementsByTagName(prefijo + "Comprobante");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                elemento2 = (Element) nNode;
                folioFiscalOrig = elemento2.getAttribute("FolioFiscalOrig");
                serieFolioFiscalOrig = elemento2.getAttribute("SerieFolioFiscalOrig");
                fechaFolioFiscalOrig = elemento2.getAttribute("FechaFolioFiscalOrig");
                montoFolioFiscalOrig = elemento2.getAttribute("MontoFolioFiscalOrig");
            }
        }
        if (!folioFiscalOrig.isEmpty()) {
            facturaFiscalOrig = "Folio fiscal original: ".concat(folioFiscalOrig);
        }
        if (!serieFolioFiscalOrig.isEmpty()) {
            facturaFiscalOrig = facturaFiscalOrig.concat(", Serie original: ".concat(serieFolioFiscalOrig));
        }
        if (!fechaFolioFiscalOrig.isEmpty()) {
            facturaFiscalOrig = facturaFiscalOrig.concat(", Fecha original: ".concat(fechaFolioFiscalOrig));
        }
        if (!montoFolioFiscalOrig.isEmpty()) {
            facturaFiscalOrig = facturaFiscalOrig.concat(", Monto original: ".concat(montoFolioFiscalOrig));
        }
        return facturaFiscalOrig;
    }

    /**
     * Builds the totals breakdown. Amounts are formatted with as many decimals as the Comprobante
     * subTotal carries, using "€" instead of "$" when formatoMoneda is "EUR". The result holds
     * importe, an optional discount, and the subtotal after the discount. It also holds federal
     * transfers split into IEPS and others, a subtotal that includes IEPS, federal withholdings,
     * and local transfers and withholdings. Each tax's rate and amount attributes must parse as
     * doubles.
     */
    public DesgloseDefaultBean getElementosDesgloseDefault(String formatoMoneda) {
        String prefijo = "";
        double cant = 0d;
        DesgloseDefaultBean desglose = new DesgloseDefaultBean();
        if (this.version.equals(ESQUEMA_3_2) || this.version.equals(ESQUEMA_3_0)) {
            prefijo = "cfdi:";
        }
        // Decimals come from subTotal here, not from total as in getDecimalFormatString, so the
        // two masks can differ.
        NodeList nList = this.doc.getElementsByTagName(prefijo + "Comprobante");
        Element eElement = (Element) nList.item(0);
        String decimales = eElement.getAttribute("subTotal");
        decimales = decimales.substring(decimales.indexOf(".") + 1, decimales.length());
        int nDecimales = decimales.length();

        String formato = "$ ###,###,##0.";
        if (formatoMoneda.equals("EUR")) {
            formato = formato.replace("$", "€");
        }
        for (int i = 0; i < nDecimales; i++) {
            formato = formato + "0";
        }
        // With subTotal "1000.00" the mask is "$ ###,###,##0.00", so 1000 prints as "$ 1,000.00",
        // or as "€ 1,000.00" for EUR.
        DecimalFormat decimalFormat = new DecimalFormat(formato);
        // Removing the currency sign leaves the mask's leading space as a literal prefix. A rate
        // of "16.00" therefore formats as " 16.00", and the label becomes "IVA % 16.00".
        DecimalFormat impuestoFormat = new DecimalFormat(formato.replace("$", "").replace("€", ""));
        ElementoDesglose importe = new ElementoDesglose();
        importe.setElemento("Importe");
        // An absent subTotal keeps cant at 0, so Importe prints as zero.
        String subTot = eElement.getAttribute("subTotal");
        if (!subTot.isEmpty()) {
            cant = Double.parseDouble(subTot);
        }
        importe.setValor(decimalFormat.format(cant));
        desglose.setImporte(importe);
        ElementoDesglose descuento = new ElementoDesglose();
        descuento.setElemento(eElement.getAttribute("motivoDescuento"));
        descuento.setValor(eElement.getAttribute("descuento"));
        // The discount is attached to the breakdown only when the descuento attribute is present.
        // Its label is motivoDescuento, which may be "".
        if (!descuento.getValor().isEmpty()) {
            cant = Double.parseDouble(descuento.getValor());
            descuento.setValor(decimalFormat.format(cant));
            desglose.setDescuento(descuento);
        }
        double subtotal = 0d;
        // The subtotal is recovered by stripping "$", "€" and grouping commas from the formatted
        // strings and parsing them again. The discount also loses any "-", so its magnitude is
        // always subtracted. Importe "$ 1,000.00" with descuento "$ 100.00" gives 900, printed as
        // "$ 900.00".
        if (descuento.getValor().isEmpty()) {
            subtotal = Double.parseDouble(importe.getValor().replace("$", "").replaceAll(",", "").replace("€", ""));
        } else {
            subtotal = Double.parseDouble(importe.getValor().replace("$", "").replaceAll(",", "").replace("€", "")) - Double.parseDouble(descuento.getValor().replace("$", "").replaceAll(",", "").replace("-", "").replace("€", ""));
        }
        ElementoDesglose subtotalImporte = new ElementoDesglose();
        subtotalImporte.setElemento("Subtotal");
        subtotalImporte.setValor(decimalFormat.format(subtotal));
        desglose.setSubtotal(subtotalImporte);
        Node nNode;
        Element eElement2;
        double subtotalIeps = 0;
        // getElementsByTagName searches the whole tree, so every Traslado element is listed,
        // wherever it sits in the document.
        nList = this.doc.getElementsByTagName(prefijo + "Traslado");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant = Double.parseDouble(eElement2.getAttribute("tasa"));
                // The label joins the tax name, " %" and the formatted rate attribute as written.
                // The rate is not converted into a percentage.
                impuesto.setElemento(eElement2.getAttribute("impuesto") + " %" + impuestoFormat.format(cant));
                cant = Double.parseDouble(eElement2.getAttribute("importe"));
                impuesto.setValor(decimalFormat.format(cant));
                // IEPS entries go to their own list and their amounts add up in subtotalIeps. All
                // other transfers go to the federal list.
                if (eElement2.getAttribute("impuesto").equals("IEPS")) {
                    desglose.getIeps().add(impuesto);
                    subtotalIeps += Double.parseDouble(eElement2.getAttribute("importe"));
                } else {
                    desglose.getTrasladoFederal().add(impuesto);
                }
            }
        }
        ElementoDesglose subtotIeps = new ElementoDesglose();
        subtotIeps.setElemento("Subtotal IEPS");
        // Subtotal IEPS is the discounted subtotal plus all IEPS amounts; 900 plus 30 prints "$
        // 930.00". With no IEPS it equals the subtotal.
        subtotIeps.setValor(decimalFormat.format(subtotal + subtotalIeps));
        desglose.setSubtotalIeps(subtotIeps);
        nList = this.doc.getElementsByTagName(prefijo + "Retencion");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                String ret = "";
                // Only IVA withholdings get the "Ret " prefix. Other taxes keep the bare name,
                // such as "ISR".
                if (eElement2.getAttribute("impuesto").equals("IVA")) {
                    ret = "Ret ";
                }
                impuesto.setElemento(ret + eElement2.getAttribute("impuesto"));
                cant = Double.parseDouble(eElement2.getAttribute("importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getRetencionFederal().add(impuesto);
            }
        }
        // Local taxes are matched with the literal "implocal:" prefix, whatever the version. Their
        // rates are read from TasadeTraslado and TasadeRetencion, and their amounts from Importe.
        nList = this.doc.getElementsByTagName("implocal:TrasladosLocales");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant = Double.parseDouble(eElement2.getAttribute("TasadeTraslado"));
                impuesto.setElemento(eElement2.getAttribute("ImpLocTrasladado") + " %" + impuestoFormat.format(cant));
                cant = Double.parseDouble(eElement2.getAttribute("Importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getTrasladoLocal().add(impuesto);
            }
        }
        nList = this.doc.getElementsByTagName("implocal:RetencionesLocales");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement2 = (Element) nNode;
                ElementoDesglose impuesto = new ElementoDesglose();
                cant = Double.parseDouble(eElement2.getAttribute("TasadeRetencion"));
                impuesto.setElemento(eElement2.getAttribute("ImpLocRetenido") + " %" + impuestoFormat.format(cant));
                cant = Double.parseDouble(eElement2.getAttribute("Importe"));
                impuesto.setValor(decimalFormat.format(cant));
                desglose.getRetencionLocal().add(impuesto);
            }
        }
        return desglose;
    }

    /**
     * Copies invoice data from doc into the bean fields section by section, using the prefix
     * chosen from version. getElementsByTagName matches qualified names exactly and searches the
     * whole tree. So "Domicilio" never picks up "DomicilioFiscal", and for single-valued beans a
     * later match overwrites an earlier one. Only concepts accumulate, each appended to
     * listaConceptos. Absent attributes are copied as "".
     */
    private void leeXml() {
        String prefijo = "";
        if (this.version.equals(ESQUEMA_3_2) || this.version.equals(ESQUEMA_3_0)) {
            prefijo = "cfdi:";
        }
        Node nNode;
        Element eElement;
        log.info("Lectura Comprobante");
        NodeList nList = this.doc.getElementsByTagName(prefijo + "Comprobante");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.comprobante.setVersion(eElement.getAttribute("version"));
                this.comprobante.setSerie(eElement.getAttribute("serie"));
                this.comprobante.setFolio(eElement.getAttribute("folio"));
                this.comprobante.setFecha(eElement.getAttribute("fecha"));
                this.comprobante.setSello(eElement.getAttribute("sello"));
                this.comprobante.setFormaDePago(eElement.getAttribute("formaDePago"));
                this.comprobante.setNoCertificado(eElement.getAttribute("noCertificado"));
                this.comprobante.setCertificado(eElement.getAttribute("certificado"));
                this.comprobante.setCondicionesDePago(eElement.getAttribute("condicionesDePago"));
                this.comprobante.setSubTotal(eElement.getAttribute("subTotal"));
                this.comprobante.setDescuento(eElement.getAttribute("descuento"));
                this.comprobante.setMotivoDescuento(eElement.getAttribute("motivoDescuento"));
                this.comprobante.setTipoCambio(eElement.getAttribute("tipoCambio"));
                this.comprobante.setMoneda(eElement.getAttribute("moneda"));
                this.comprobante.setTotal(eElement.getAttribute("total"));
                this.comprobante.setMetodoDePago(eElement.getAttribute("metodoDePago"));
                this.comprobante.setTipoDeComprobante(eElement.getAttribute("tipoDeComprobante"));
            }
        }
        log.info("Lectura Emisor");
        nList = this.doc.getElementsByTagName(prefijo + "Emisor");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.emisor.setNombre(eElement.getAttribute("nombre"));
                this.emisor.setRfc(eElement.getAttribute("rfc"));
            }
        }
        log.info("Lectura Domicilio Fiscal");
        nList = this.doc.getElementsByTagName(prefijo + "DomicilioFiscal");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.domicilioFiscal.setCalle(eElement.getAttribute("calle"));
                this.domicilioFiscal.setNoExterior(eElement.getAttribute("noExterior"));
                this.domicilioFiscal.setNoInterior(eElement.getAttribute("noInterior"));
                this.domicilioFiscal.setColonia(eElement.getAttribute("colonia"));
                this.domicilioFiscal.setLocalidad(eElement.getAttribute("localidad"));
                this.domicilioFiscal.setReferencia(eElement.getAttribute("referencia"));
                this.domicilioFiscal.setMunicipio(eElement.getAttribute("municipio"));
                this.domicilioFiscal.setEstado(eElement.getAttribute("estado"));
                this.domicilioFiscal.setPais(eElement.getAttribute("pais"));
                this.domicilioFiscal.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Expedido En");
        nList = this.doc.getElementsByTagName(prefijo + "ExpedidoEn");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.expedidoEn.setCalle(eElement.getAttribute("calle"));
                this.expedidoEn.setNoExterior(eElement.getAttribute("noExterior"));
                this.expedidoEn.setNoInterior(eElement.getAttribute("noInterior"));
                this.expedidoEn.setColonia(eElement.getAttribute("colonia"));
                this.expedidoEn.setLocalidad(eElement.getAttribute("localidad"));
                this.expedidoEn.setReferencia(eElement.getAttribute("referencia"));
                this.expedidoEn.setMunicipio(eElement.getAttribute("municipio"));
                this.expedidoEn.setEstado(eElement.getAttribute("estado"));
                this.expedidoEn.setPais(eElement.getAttribute("pais"));
                this.expedidoEn.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Receptor");
        nList = this.doc.getElementsByTagName(prefijo + "Receptor");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.receptor.setNombre(eElement.getAttribute("nombre"));
                this.receptor.setRfc(eElement.getAttribute("rfc"));
            }
        }
        log.info("Lectura Domicilio");
        nList = this.doc.getElementsByTagName(prefijo + "Domicilio");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.domicilio.setCalle(eElement.getAttribute("calle"));
                this.domicilio.setNoExterior(eElement.getAttribute("noExterior"));
                this.domicilio.setNoInterior(eElement.getAttribute("noInterior"));
                this.domicilio.setColonia(eElement.getAttribute("colonia"));
                this.domicilio.setLocalidad(eElement.getAttribute("localidad"));
                this.domicilio.setReferencia(eElement.getAttribute("referencia"));
                this.domicilio.setMunicipio(eElement.getAttribute("municipio"));
                this.domicilio.setEstado(eElement.getAttribute("estado"));
                this.domicilio.setPais(eElement.getAttribute("pais"));
                this.domicilio.setCodigoPostal(eElement.getAttribute("codigoPostal"));
            }
        }
        log.info("Lectura Concepto");
        // Each concept reads its six own attributes, then scans its direct children for customs
        // data, the educational complement, parts and the property account. Other children are
        // ignored.
        nList = this.doc.getElementsByTagName(prefijo + "Concepto");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Concepto concepto = new Concepto();
                eElement = (Element) nNode;
                concepto.setCantidad(eElement.getAttribute("cantidad"));
                concepto.setUnidad(eElement.getAttribute("unidad"));
                concepto.setNoIdentificacion(eElement.getAttribute("noIdentificacion"));
                concepto.setDescripcion(eElement.getAttribute("descripcion"));
                concepto.setValorUnitario(eElement.getAttribute("valorUnitario"));
                concepto.setImporte(eElement.getAttribute("importe"));
                NodeList nList2 = eElement.getChildNodes();
                List<Parte> listaParte = new ArrayList<Parte>();
                // This list is shared by all children of the concept, so every
                // InformacionAduanera child is kept in it.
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
                            } catch (NullPointerException ex) {
                                informacionAduanera.setAduana("");
                            }
                            try {
                                informacionAduanera.setFecha(elemento2.getAttribute("fecha"));
                            } catch (NullPointerException ex) {
                                informacionAduanera.setFecha("");
                            }
                            try {
                                informacionAduanera.setNumero(elemento2.getAttribute("numero"));
                            } catch (NullPointerException ex) {
                                informacionAduanera.setNumero("");
                            }
                            listInfoAduanera.add(informacionAduanera);
                            concepto.setInformacionAduanera(listInfoAduanera);

                        }
                        // Only "iedu:instEducativas" children inside ComplementoConcepto are read.
                        // If several appear, the concept keeps the last one.
                        if (nNodoHijo.getNodeName().equals(prefijo + "ComplementoConcepto")) {
                            NodeList compList = nNodoHijo.getChildNodes();
                            if (compList != null) {
                                for (int j = 0; j < compList.getLength(); j++) {
                                    // Text children are named "#text" and never equal the iedu
                                    // tag, so the cast below runs only on that element.
                                    if (compList.item(j).getNodeName().equals("iedu:instEducativas")) {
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
                        // A Parte is created for every child element but is added to listaParte
                        // only when the child is a Parte element.
                        Parte parte = new Parte();
                        if (nNodoHijo.getNodeName().equals(prefijo + "Parte")) {
                            try {
                                parte.setCantidad(elemento2.getAttribute("cantidad"));
                            } catch (NullPointerException ex) {
                                parte.setCantidad("");
                            }
                            try {
                                parte.setUnidad(elemento2.getAttribute("unidad"));
                            } catch (NullPointerException ex) {
                                parte.setUnidad("");
                            }
                            try {
                                parte.setNoIdentificacion(elemento2.getAttribute("noIdentificacion"));
                            } catch (NullPointerException ex) {
                                parte.setNoIdentificacion("");
                            }
                            try {
                                parte.setDescripcion(elemento2.getAttribute("descripcion"));
                            } catch (NullPointerException ex) {
                                parte.setDescripcion("");
                            }
                            try {
                                parte.setValorUnitario(elemento2.getAttribute("valorUnitario"));
                            } catch (NullPointerException ex) {
                                parte.setValorUnitario("");
                            }
                            try {
                                parte.setImporte(elemento2.getAttribute("importe"));
                            } catch (NullPointerException ex) {
                                parte.setImporte("");
                            }
                            listaParte.add(parte);
                        }
                        CuentaPredial cuentaPredial = new CuentaPredial();
                        // A concept keeps only its last CuentaPredial, since each match replaces
                        // the previous one.
                        if (nNodoHijo.getNodeName().equals(prefijo + "CuentaPredial")) {
                            try {
                                cuentaPredial.setNumero(elemento2.getAttribute("numero"));
                            } catch (NullPointerException ex) {
                                cuentaPredial.setNumero("");
                            }
                            concepto.setCuentaPredial(cuentaPredial);

                        }

                    }
                }
                // The Parte list is always set, and is empty when the concept has no parts.
                // InformacionAduanera is set only when at least one customs child exists.
                concepto.setParte(listaParte);
                listaConceptos.add(concepto);

            }
        }
        log.info("Lectura Impuestos");
        nList = this.doc.getElementsByTagName(prefijo + "Impuestos");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.impuestos.setTotalImpuestosRetenidos(eElement.getAttribute("totalImpuestosRetenidos"));
                this.impuestos.setTotalImpuestosTrasladados(eElement.getAttribute("totalImpuestosTrasladados"));
            }
        }
        log.info("Lectura Traslados");
        // After this loop, the single traslado bean holds the attributes of the last Traslado
        // element in document order.
        nList = this.doc.getElementsByTagName(prefijo + "Traslado");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.traslado.setImpuesto(eElement.getAttribute("impuesto"));
                this.traslado.setImporte(eElement.getAttribute("importe"));
                this.traslado.setTasa(eElement.getAttribute("tasa"));
            }
        }
        log.info("Lectura Retenciones");
        nList = this.doc.getElementsByTagName(prefijo + "Retencion");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.retencion.setImpuesto(eElement.getAttribute("impuesto"));
                this.retencion.setImporte(eElement.getAttribute("importe"));
            }
        }
        log.info("Lectura Timbre Fiscal Digital");
        // The stamp is always looked up with the "tfd:" prefix, whatever the version. Its version
        // is stored as the constant "1.0" rather than read from the element.
        nList = this.doc.getElementsByTagName("tfd:TimbreFiscalDigital");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                eElement = (Element) nNode;
                this.timbreFiscalDigital.setVersion("1.0");
                this.timbreFiscalDigital.setUuid(eElement.getAttribute("UUID"));
                this.timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute("FechaTimbrado"));
                this.timbreFiscalDigital.setSelloCFD(eElement.getAttribute("selloCFD"));
                this.timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute("noCertificadoSAT"));
                this.timbreFiscalDigital.setSelloSAT(eElement.getAttribute("selloSAT"));
            }
        }
    }
}
