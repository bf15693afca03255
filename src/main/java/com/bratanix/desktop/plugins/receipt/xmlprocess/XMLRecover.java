/*
 * Turns invoice XML files into saved records. A DOM parser reads a file, then one of two unmarshal
 * methods copies the cfdi:-prefixed or unprefixed elements into the bean fields (comprobante,
 * emisor, receptor, listaConcepto, the tax lists and timbreFiscalDigital). saveComprobante then
 * writes a domain Comprobante with its client, payment, credit, nómina, regimen, concept, tax,
 * complement and confirmation rows, using services from ReceiptApplication's persistence proxy.
 * One instance reuses its bean fields across files, and this.comp is set before concepts and taxes
 * are saved and cleared after. The public UUID, timbre and complement getters parse into a local
 * Document and save nothing.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.CartaPorte;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseComprobante;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PagoParcialidad;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.Comprobante;
import com.bratanix.desktop.plugins.receipt.beans.Concepto;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoComprobante;
import com.bratanix.desktop.plugins.receipt.beans.CuentaPredial;
import com.bratanix.desktop.plugins.receipt.beans.Domicilio;
import com.bratanix.desktop.plugins.receipt.beans.Emisor;
import com.bratanix.desktop.plugins.receipt.beans.ExpedidoEn;
import com.bratanix.desktop.plugins.receipt.beans.Impuestos;
import com.bratanix.desktop.plugins.receipt.beans.InformacionAduanera;
import com.bratanix.desktop.plugins.receipt.beans.InstEducativas;
import com.bratanix.desktop.plugins.receipt.beans.Parte;
import com.bratanix.desktop.plugins.receipt.beans.Receptor;
import com.bratanix.desktop.plugins.receipt.beans.Retenciones;
import com.bratanix.desktop.plugins.receipt.beans.TimbreFiscalDigital;
import com.bratanix.desktop.plugins.receipt.beans.Traslados;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.CartaPorteService;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ColumnaComprobanteService;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoParteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.ContactoService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DesgloseComprobanteService;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.EmailService;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.NominaComprobanteService;
import com.bratanix.desktop.sdk.services.PagoParcialidadService;
import com.bratanix.desktop.sdk.services.PercepcionesYDeduccionesService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jfree.util.Log;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each instance keeps mutable parse and save state in fields, so one instance handles one read at
 * a time. The file-taking constructors do all of the parsing and saving themselves, and they print
 * failures instead of throwing.
 */
public class XMLRecover {
   
    /**
     * The byte streams are declared to the parser as UTF-8 before every parse, in all the read
     * methods and the string-based UUID reader.
     */
    private static final String UTF8 = "UTF-8";
    /**
     * These are attribute names on the tfd:TimbreFiscalDigital element. DOM getAttribute matches
     * names case-sensitively, so UUID and FechaTimbrado must keep their capitals while selloCFD,
     * noCertificadoSAT and selloSAT keep their lower-case first letters.
     */
    private static final String UUID = "UUID";
    private static final String FECHATIMBRADO = "FechaTimbrado";
    private static final String SELLOCFD = "selloCFD";
    private static final String NOCERTIFICADOSAT = "noCertificadoSAT";
    private static final String SELLOSAT = "selloSAT";
    
    /**
     * getElementsByTagName matches the qualified name exactly, so this prefixed string only finds
     * elements written with the tfd prefix.
     */
    private static final String TFD_TIMBREFISCALDIGITAL = "tfd:TimbreFiscalDigital";
    /**
     * unMarshallComplementos serializes each child node of elements with this name into a string.
     * The timbre child is the one kind it drops.
     */
    private static final String CFDI_COMPLEMENTO = "cfdi:Complemento";    
    
    /*Comprobante*/
    private static final String CFDI_COMPROBANTE = "cfdi:Comprobante";
    /**
     * These attributes are read from the comprobante root element. When an attribute is absent,
     * DOM getAttribute returns an empty string rather than null, so every setter below receives at
     * least "". TipoCambio, Moneda and NumCtaPago start with a capital and are matched exactly as
     * written.
     */
    private static final String VERSION = "version";
    private static final String SERIE = "serie";
    private static final String FOLIO = "folio";
    private static final String FECHA = "fecha";
    private static final String SELLO = "sello";
    private static final String FORMADEPAGO = "formaDePago";
    private static final String NOCERTIFICADO = "noCertificado";
    private static final String CERTIFICADO = "certificado";
    private static final String CONDICIONESDEPAGO = "condicionesDePago";
    private static final String SUBTOTAL = "subTotal";
    private static final String DESCUENTO = "descuento";
    private static final String MOTIVODESCUENTO = "motivoDescuento";
    private static final String TIPOCAMBIO = "TipoCambio";
    private static final String MONEDA = "Moneda";
    private static final String TOTAL = "total";
    private static final String METODODEPAGO = "metodoDePago";
    private static final String NUMCTAPAGO = "NumCtaPago";
    private static final String TIPODECOMPROBANTE = "tipoDeComprobante";
    /*Emisor*/
    private static final String CFDI_EMISOR = "cfdi:Emisor";    
    /**
     * Emisor and Receptor elements both use these two names, so the same constants fill both
     * beans.
     */
    private static final String NOMBRE = "nombre";
    private static final String RFC = "rfc";
    /*Domicilio Fiscal*/
    private static final String CFDI_DOMICILIOFISCAL = "cfdi:DomicilioFiscal";    
    /**
     * DomicilioFiscal, ExpedidoEn and Domicilio all read their address attributes through these
     * constants.
     */
    private static final String CALLE = "calle";
    private static final String CODIGOPOSTAL = "codigoPostal";
    private static final String COLONIA = "colonia";
    private static final String ESTADO = "estado";
    private static final String MUNICIPIO = "municipio";
    private static final String NOEXTERIOR = "noExterior";
    private static final String NOINTERIOR = "noInterior";
    private static final String PAIS = "pais";
    private static final String LOCALIDAD = "localidad";
    private static final String REFERENCIA = "referencia";    
    /*Expedido En*/
    private static final String CFDI_EXPEDIDOEN = "cfdi:ExpedidoEn";       
    /*Receptor*/
    private static final String CFDI_RECEPTOR = "cfdi:Receptor";       
    /*Domicilio*/
    private static final String CFDI_DOMICILIO = "cfdi:Domicilio";        
    /*Conceptos*/
    private static final String CFDI_CONCEPTO = "cfdi:Concepto";   
    /**
     * These are line-item attributes of a concept element. CANTIDAD and DESCRIPCION are also read
     * from Parte children, where a cantidad of "-1" has a special meaning.
     */
    private static final String CANTIDAD = "cantidad";
    private static final String DESCRIPCION = "descripcion";
    private static final String UNIDAD = "unidad";    
    private static final String NOIDENTIFICACION = "noIdentificacion";
    private static final String VALORUNITARIO = "valorUnitario";
    private static final String IMPORTE = "importe";
    /*Parte*/
    private static final String CFDI_PARTE = "cfdi:Parte";
    
    /**
     * The prefixed name is matched by unMarshallXML and the unprefixed one by unMarshallXMLV22.
     * Both are compared against a child node's getNodeName.
     */
    private static final String CFDI_INFORMACION_ADUANERA = "cfdi:InformacionAduanera";  
    private static final String INFORMACION_ADUANERA = "InformacionAduanera";  
    /*Impuestos*/
    private static final String CFDI_IMPUESTOS = "cfdi:Impuestos";  
    /**
     * These are totals on the Impuestos element. IMPUESTO, TASA and the shared IMPORTE are read
     * from each Traslado and Retencion element.
     */
    private static final String TOTALIMPUESTOSRETENIDOS = "totalImpuestosRetenidos";  
    private static final String TOTALIMPUESTOSTRASLADADOS = "totalImpuestosTrasladados";  
    private static final String CFDI_TRASLADO = "cfdi:Traslado";  
    private static final String IMPUESTO = "impuesto";
    private static final String TASA = "tasa";
    private static final String CFDI_RETENCION = "cfdi:Retencion";   
    
    /**
     * These unprefixed tag names drive unMarshallXMLV22. RECEPTOR is also the tag name searched
     * for in xmlTag by getClientName and saveComprobante.
     */
    private static final String COMPROBANTE = "Comprobante";
    private static final String EMISOR = "Emisor";
    private static final String DOMICILIOFISCAL = "DomicilioFiscal";
    private static final String EXPEDIDOEN = "ExpedidoEn";    
    private static final String DOMICILIO = "Domicilio";
    private static final String RECEPTOR = "Receptor";
    private static final String CONCEPTO = "Concepto";  
    private static final String PARTE = "Parte";
    private static final String IMPUESTOS = "Impuestos";
    private static final String TRASLADO = "Traslado";
    private static final String RETENCION = "Retencion";
    
    /**
     * These are attribute names looked up inside the Receptor entry of xmlTag. DIRECCION feeds the
     * street of the client address, and NOCLIENTE feeds the client key.
     */
    private static final String DIRECCION = "direccion";
    private static final String NOCLIENTE = "noCliente";
    
    /**
     * The localized texts are resolved once, when the class loads. They are used only to build log
     * lines: the per-file info line in getXMLFromFolder and the duplicate warning in
     * saveComprobante.
     */
    private static final String INGRESA_FACTURA_NUMERO = BundleLanguage.getBundleMessage("logger.error.ingresa.factura.numero");    
    private static final String ARCHIVO = BundleLanguage.getBundleMessage("logger.error.archivo");
    private static final String COMPROBANTE_DUPLICADO = BundleLanguage.getBundleMessage("logger.warning.comprobante.duplicado");
    private static final String CLIENTE = BundleLanguage.getBundleMessage("logger.warning.cliente");
    
    
    /**
     * These relative prefixes and extensions build the pathPDF and pathXML values that
     * saveComprobante stores. The RFC of the session's negocio becomes a sub-folder.
     */
    private static final String PATH_XML = "facturas/xmlexped/";
    private static final String PATH_PDF = "facturas/pdfexped/";
    private static final String XML = ".xml";
    private static final String PDF = ".pdf";
    
    /**
     * These attribute names are read from each InformacionAduanera child of a concept.
     * FECHA_ADUANA holds the same text as FECHA but is kept apart for that element.
     */
    private static final String NUMERO_ADUANA = "numero";
    private static final String FECHA_ADUANA = "fecha";
    private static final String ADUANA = "aduana";
    
    /**
     * Names of implocal elements and attributes. Each RetencionesLocales or TrasladosLocales
     * element carries its tax name, its rate and its Importe as attributes of that same element.
     * IMPLOCAL_IMPORTE serves both kinds.
     */
    private static final String IMPLOCAL_RETENCIONES_LOCALES = "implocal:RetencionesLocales";
    private static final String IMPLOCAL_IMP_LOC_RETENIDO = "ImpLocRetenido";
    private static final String IMPLOCAL_IMP_TASA_RETENCION = "TasadeRetencion";
    private static final String IMPLOCAL_IMPORTE = "Importe";
    
    private static final String IMPLOCAL_TRASLADOS_LOCALES = "implocal:TrasladosLocales";
    private static final String IMPLOCAL_IMP_LOC_TRASLADADO = "ImpLocTrasladado";
    private static final String IMPLOCAL_IMP_TASA_TRASLADO = "TasadeTraslado";
    
    /**
     * RECIBO_DE_NOMINA is a bundle key, not a category value. CATEGORIA_RECIBO_NOMINA holds its
     * localized text, which saveComprobante compares with the wrapper's category after
     * upper-casing both sides.
     */
    private static final String RECIBO_DE_NOMINA = "nomina.recibo.nomina";
    private static final String CATEGORIA_RECIBO_NOMINA = BundleLanguage.getBundleMessage(RECIBO_DE_NOMINA);

    
    private String xmlPathFile;
    private List<String> xmlPathFiles;             
    
    private Properties properties;
    
    /**
     * The read methods set this document before they call the matching unmarshal method, which
     * reads from it. The UUID, timbre and complement getters parse into a local Document and leave
     * this field untouched.
     */
    private Document doc;
    
    /*Clases correspondientes al comprobante*/
    private Comprobante comprobante;    
    
    /**
     * The service that saves the PagoParcialidad row created when the wrapper carries a payment
     * instalment number.
     */
    private PagoParcialidadService pagoParcialidadService;
    /**
     * These beans are created once in initObjects, filled by the unmarshal methods and passed to
     * saveComprobante. A second file read by the same instance overwrites their attributes in
     * place, and any element the second file lacks keeps the earlier file's values.
     */
    private Emisor emisor;
    private ExpedidoEn expedidoEn;
    private Receptor receptor;
    private List<Concepto> listaConcepto;
    private Impuestos impuestos;
    /**
     * The federal tax lists are cleared at the start of each unmarshal's tax section, so a later
     * file never carries taxes from an earlier one.
     */
    private List<Traslados> traslado;
    private List<Retenciones> retencion;
    
    /**
     * These local tax lists are filled from the implocal elements and saved by
     * saveImpuestosLocales with category "Local".
     */
    private List<Traslados> trasladoLocal;
    private List<Retenciones> retencionLocal;
    
    /**
     * Only unMarshallXML fills this timbre bean. On the unprefixed path it keeps whatever it
     * already held when saveComprobante reads its UUID.
     */
    private TimbreFiscalDigital timbreFiscalDigital;
    
    private String nombreArchivo;
    
    /**
     * Every read or getter method replaces the parser and the input source through their setters
     * before it parses.
     */
    private DOMParser parser;
    private InputSource inputSource;
    
    
            
    private DireccionService direccionService;
    private DatosFiscalesService dFiscalesService;
    private PersonaService personaService;
    private ClienteService clienteService;
    private ComprobanteService comprobanteService;
    private ConceptoService conceptoService;
    /**
     * This is the domain record that the concepts and tax breakdowns are linked to.
     * saveComprobante assigns it the freshly saved record before it calls saveConcepto and the tax
     * savers, which read this field, and sets it to null once the complements are stored.
     */
    private com.bratanix.desktop.domain.Comprobante comp;
    private ConceptoParteService conceptoParteService;
    /**
     * getClientName and saveComprobante read this list to find attributes of the Receptor tag.
     * initObjects creates it empty, and nothing in this class adds to it.
     */
    private List<XMLTag> xmlTag;
    private DesgloseImpuestoService desgloseImpuestoService;
    private ComprobanteConceptoService comprobanteConceptoService;
    private ImpuestoService impuestoService;
    private MetodoPagoService metodoPagoService;
    private FormaPagoService formaPagoService;
    private ComprobanteCreditoService comprobanteCreditoService;  
    private CartaPorteService cartaPorteService;  
    private ComprobanteConfirmacionService comprobanteConfirmacionService;
    private CampoExtraComprobanteService campoExtraComprobanteService;
    private EtiquetaService etiquetaService;
    private FirmaService firmaService;
    private LeyendaService leyendaService;
    private ColumnaComprobanteService columnaComprobanteService;
    private DesgloseComprobanteService desgloseComprobanteService;
    
    /**
     * The log4j logger for duplicate warnings, concept save errors and the per-file info lines.
     */
    static final Logger logger = Logger.getLogger(XMLRecover.class);
            
    
    /**
     * The UUID, serie and folio values copied from the XML are used only to build the PDF and XML
     * paths. serie and folio start as "", so a file without them adds nothing to the path instead
     * of the text "null".
     */
    private String uuid;
    private String serie = "";
    private String folio = "";
    /**
     * When this flag is true, saveComprobante also stores a ComprobanteConfirmacion marked "Por
     * confirmar". The unprefixed-tag constructor forces it to false, and the array constructor
     * leaves the default true.
     */
    private boolean confirmar = true;
    /**
     * A lazy cache of unit-of-measure records keyed by upper-cased name. It is filled on the first
     * getUnidadMedida call and kept for the life of the instance.
     */
    private HashMap<String, UnidadMedida> unidadMedida = null; 
            
    /**
     * These are used only when the wrapper's category matches the nómina receipt text, to save the
     * employee, the nómina record and its perceptions and deductions.
     */
    private EmpleadoNominaService empleadoNominaService; 
    private PercepcionesYDeduccionesService percepcionesYdeduccionesService;
    private NominaComprobanteService nominaComprobanteService;
    
    /**
     * Resolves all services and creates empty beans without reading anything. It suits callers
     * that only need the public getters or getXMLFromFolder.
     */
    public XMLRecover(){        
        initObjects();
    }
    
    /**
     * Skips initObjects, so every service and bean field stays null. saveComprobante builds one of
     * these only to call getComplementos, which uses nothing but the parser and input-source
     * fields.
     */
    public XMLRecover(String doNothing){
    }
    
    /**
     * Reads and saves one file with the cfdi:-prefixed tag names. The confirmar flag must be
     * assigned before readXML runs, because saveComprobante reads it at the end of the save.
     */
    public XMLRecover(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, boolean confirmar, InfoAdicional infoAdicional){
        this.confirmar = confirmar;
        initObjects();
        readXML(xmlFile, invoiceInfWrapper, infoAdicional);
    }
    
    /**
     * Reads and saves one file with the unprefixed tag names. No confirmation row is written on
     * this path.
     */
    public XMLRecover(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){
        this.confirmar = false;
        initObjects();
        readXMLV22(xmlFile, invoiceInfWrapper, infoAdicional);
    }
    
    /**
     * Reads and saves each file in turn with the prefixed tag names, sharing one set of bean
     * fields. confirmar keeps its default of true.
     */
    public XMLRecover(String[] xmlFile, InvoiceInfWrapper invoiceInfWrapper,  InfoAdicional infoAdicional){
        initObjects();
        readXML(xmlFile, invoiceInfWrapper, infoAdicional);
    }
    
    /**
     * Every service must be resolved here before any read, because the unmarshal and save methods
     * call them without null checks. The beans start empty, and later reads fill them.
     */
    private void initObjects(){
        this.comprobanteConceptoService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConceptoService();
        this.desgloseImpuestoService = ReceiptApplication.getStaticPersistenceProxy().getDesgloseImpuestoService();
        this.comprobante = new Comprobante();
        this.emisor = new Emisor();
        this.expedidoEn = new ExpedidoEn();
        this.receptor = new Receptor();
        this.listaConcepto = new ArrayList<>();
        this.impuestos = new Impuestos();
        this.traslado = new ArrayList<>();
        this.retencion = new ArrayList<>();
        
        this.trasladoLocal = new ArrayList<>();
        this.retencionLocal = new ArrayList<>();
        
        this.timbreFiscalDigital = new TimbreFiscalDigital();                
        this.direccionService = ReceiptApplication.getStaticPersistenceProxy().getDireccionService();
        this.dFiscalesService = ReceiptApplication.getStaticPersistenceProxy().getDatosFiscalesService();
        this.personaService = ReceiptApplication.getStaticPersistenceProxy().getPersonaService();
        this.clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
        this.comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
        this.conceptoService = ReceiptApplication.getStaticPersistenceProxy().getConceptoService();
        this.formaPagoService = ReceiptApplication.getStaticPersistenceProxy().getFormaPagoService();
        this.comprobanteCreditoService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteCreditoService();
        this.campoExtraComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService();
        this.comp = new com.bratanix.desktop.domain.Comprobante();
        this.conceptoParteService = ReceiptApplication.getStaticPersistenceProxy().getConceptoParteService();
        this.xmlTag = new ArrayList<>();
        this.impuestoService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService();
        this.metodoPagoService = ReceiptApplication.getStaticPersistenceProxy().getMetodoPagoService();
        this.pagoParcialidadService = ReceiptApplication.getStaticPersistenceProxy().getPagoParcialidadServcie();
        this.cartaPorteService = ReceiptApplication.getStaticPersistenceProxy().getCartaPorteService();
        this.comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

        this.etiquetaService = ReceiptApplication.getStaticPersistenceProxy().getEtiquetaService();
        this.firmaService = ReceiptApplication.getStaticPersistenceProxy().getFirmaService();
        this.leyendaService = ReceiptApplication.getStaticPersistenceProxy().getLeyendaService();
        this.desgloseComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getDesgloseComprobanteService();
        this.columnaComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getColumnaComprobanteService();        
        
        this.empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
        this.percepcionesYdeduccionesService = ReceiptApplication.getStaticPersistenceProxy().getPercepcionesYDeduccionesService();
        this.nominaComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getNominaComprobanteService();
    }
    
    // Parser without resolution of external entities or external DTDs
    private DOMParser newParser() throws SAXException {
        DOMParser domParser = new DOMParser();
        domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        domParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return domParser;
    }
    
    /*El objetivo será armar todos los objetos para poder mandarlos al método que
    almacene los suceptibles a guardar; comprobante, emisor, receptor*/
    private void readXML(String[] xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){    
        // Each file is parsed and saved inside its own try block, so a parse or save failure only
        // prints a trace and the loop moves on to the next path.
        for (int i = 0; i < xmlFile.length; i++){
            try {         
                //Read the XML
                setParser(newParser());                

                setInputSource(new InputSource(new FileInputStream(xmlFile[i])));
                getInputSource().setEncoding(UTF8);
                getParser().parse(getInputSource());
                setDoc(getParser().getDocument());
                // normalize merges adjacent text nodes. The child-node loops in the unmarshal
                // methods then see whitespace between elements as one text node each, and the
                // element-type checks skip those nodes.
                getDoc().getDocumentElement().normalize();                  
                unMarshallXML(xmlFile[i], invoiceInfWrapper, infoAdicional);                                
            } catch (Exception ex) {                
                ex.printStackTrace();
            }
        }
    }
    
    
    /**
     * Parses one file into doc and hands it to the prefixed unmarshal. The stream is closed only
     * when the parse and the save return normally.
     */
    private void readXML(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){    
        try {            
            FileInputStream fis = new FileInputStream(xmlFile);
            //Read the XML
            setParser(newParser());                

            setInputSource(new InputSource(fis));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            setDoc(getParser().getDocument());
            getDoc().getDocumentElement().normalize();              
            unMarshallXML(xmlFile, invoiceInfWrapper, infoAdicional);      
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Same flow as the single-file readXML, except that the document goes to unMarshallXMLV22,
     * which expects unprefixed tag names.
     */
    private void readXMLV22(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){    
        try {
            FileInputStream fis = new FileInputStream(xmlFile);
            //Read the XML
            setParser(newParser());

            setInputSource(new InputSource(fis));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            setDoc(getParser().getDocument());
            getDoc().getDocumentElement().normalize();              
            unMarshallXMLV22(xmlFile, invoiceInfWrapper, infoAdicional);      
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns the UUID attribute of the first tfd:TimbreFiscalDigital element. It returns null
     * when the file has no such element or when opening or parsing fails. It gives "" when the
     * element exists but has no UUID attribute.
     */
    public String getXmlUuid(String xmlFile){
        try {
            FileInputStream fis = new FileInputStream(xmlFile);
            //Read the XML
            setParser(newParser());                

            setInputSource(new InputSource(fis));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            Document document = getParser().getDocument();
            document.getDocumentElement().normalize();                  
            String toReturn = unMarshallXMLUuid(document);      
            fis.close();
            return toReturn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Works like getXmlUuid but on XML held in a String. The text is encoded to UTF-8 bytes, which
     * matches the encoding declared to the parser.
     */
    public String getXmlUuidString(String xmlString){
        try {
            InputStream is = new ByteArrayInputStream( xmlString.getBytes(UTF8));
            //Read the XML
            setParser(newParser());                

            setInputSource(new InputSource(is));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            Document document = getParser().getDocument();
            document.getDocumentElement().normalize();                  
            return unMarshallXMLUuid(document);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns on the first element match, so any later timbre element is ignored. The local uuid
     * shadows the field of the same name, so this call never changes the path-building UUID.
     */
    private String unMarshallXMLUuid(Document document){
        String uuid = null;
        NodeList nList = document.getElementsByTagName(TFD_TIMBREFISCALDIGITAL);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                        
                uuid = eElement.getAttribute(UUID);
                
                return uuid;
            }
        }
        return null;
    }
    /*Método para obtener el timbre fiscal digital de un XML*/
    public com.elrorex.complementos.tfd.TimbreFiscalDigital getXmlTimbreFiscalDigital(String xmlFile){
        // Returns a new timbre object built from the first tfd:TimbreFiscalDigital element. It
        // returns null if the file cannot be read or parsed, or if it holds no such element.
        try {
            FileInputStream fis = new FileInputStream(xmlFile);
            //Read the XML
            setParser(newParser());                

            setInputSource(new InputSource(fis));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            Document document = getParser().getDocument();
            document.getDocumentElement().normalize();                  
            com.elrorex.complementos.tfd.TimbreFiscalDigital toReturn = unMarshallXMLTFD(document);      
            fis.close();
            return toReturn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns the serialized complement children of the file. The list is empty when there is no
     * cfdi:Complemento element, and the result is null when reading or parsing fails.
     */
    public List<String> getComplementos(String xmlFile){  
         List<String> listaComplementos = new ArrayList<>();
        try {
            FileInputStream fis = new FileInputStream(xmlFile);
            //Read the XML
            setParser(newParser());                

            setInputSource(new InputSource(fis));
            getInputSource().setEncoding(UTF8);
            getParser().parse(getInputSource());
            Document document = getParser().getDocument();
            document.getDocumentElement().normalize();                  
            listaComplementos = unMarshallComplementos(document);      
            fis.close();
            return listaComplementos;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Walks every child node of every cfdi:Complemento element, including whitespace text nodes,
     * which serialize to blank strings. saveComprobante trims each string and skips the empty
     * ones.
     */
    public List<String> unMarshallComplementos(Document document){
        List<String> listaComplementos = new ArrayList<>();
        NodeList nodoComplementos = document.getElementsByTagName(CFDI_COMPLEMENTO);
        for (int temp = 0; temp < nodoComplementos.getLength(); temp++) {
            Node nNode = nodoComplementos.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                NodeList complementos = eElement.getChildNodes();
                
                for (int j = 0; j < complementos.getLength(); j++){
                    Node nComp = complementos.item(j);  
                    Document doc = nComp.getOwnerDocument();
                    // The serializer comes from the node's owner document, through its
                    // DOMImplementation cast to the DOM Load and Save interface.
                    DOMImplementationLS domImplLS = (DOMImplementationLS) doc.getImplementation();
                    LSSerializer serializer = domImplLS.createLSSerializer();
                    String complementoXml = serializer.writeToString(nComp);                    
                    // A child whose serialized text contains the timbre tag is left out, because
                    // the timbre is stored separately. Every other child, such as an implocal or
                    // donat element, is kept as a string.
                    if(!complementoXml.trim().contains("tfd:TimbreFiscalDigital"))
                        listaComplementos.add(complementoXml);
                }
                
            }
        }
        return listaComplementos;
    }
    
    
    /**
     * Builds a new timbre object from the first element match on each call and returns null when
     * the document has none. Unlike unMarshallXML, it does not set the Version attribute.
     */
    private com.elrorex.complementos.tfd.TimbreFiscalDigital unMarshallXMLTFD(Document document){
        NodeList nList = document.getElementsByTagName(TFD_TIMBREFISCALDIGITAL);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                com.elrorex.complementos.tfd.TimbreFiscalDigital timbreFiscalDigital = new com.elrorex.complementos.tfd.TimbreFiscalDigital();
                timbreFiscalDigital.setUuid(eElement.getAttribute(UUID));
                timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute(FECHATIMBRADO));
                timbreFiscalDigital.setSelloCFD(eElement.getAttribute(SELLOCFD));
                timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute(NOCERTIFICADOSAT));
                timbreFiscalDigital.setSelloSAT(eElement.getAttribute(SELLOSAT));
                                    
                return timbreFiscalDigital;
            }
        }
        return null;
    }
    
    /**
     * Each block fetches elements by tag name from the whole document rather than walking the
     * tree. When several elements share a tag, the single-value beans (comprobante, emisor,
     * expedidoEn, receptor, impuestos, timbre) end up with the last element's attributes. The
     * order of the blocks does not matter until the final call to saveComprobante.
     */
    private void unMarshallXML(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){
        NodeList nList = doc.getElementsByTagName(CFDI_COMPROBANTE);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                comprobante.setVersion(eElement.getAttribute(VERSION));
                comprobante.setSerie(eElement.getAttribute(SERIE));
                comprobante.setFolio(eElement.getAttribute(FOLIO));
                // serie and folio are also copied into the instance fields, because
                // saveComprobante builds the file paths from those fields rather than from the
                // bean.
                setFolio(eElement.getAttribute(FOLIO));
                setSerie(eElement.getAttribute(SERIE));
                comprobante.setFecha(eElement.getAttribute(FECHA));
                comprobante.setSello(eElement.getAttribute(SELLO));
                comprobante.setFormaDePago(eElement.getAttribute(FORMADEPAGO));
                comprobante.setNoCertificado(eElement.getAttribute(NOCERTIFICADO));
                comprobante.setCertificado(eElement.getAttribute(CERTIFICADO));
                comprobante.setCondicionesDePago(eElement.getAttribute(CONDICIONESDEPAGO));
                comprobante.setSubTotal(eElement.getAttribute(SUBTOTAL));
                comprobante.setDescuento(eElement.getAttribute(DESCUENTO));
                comprobante.setMotivoDescuento(eElement.getAttribute(MOTIVODESCUENTO));
                comprobante.setTipoCambio(eElement.getAttribute(TIPOCAMBIO));
                comprobante.setMoneda(eElement.getAttribute(MONEDA));
                comprobante.setTotal(eElement.getAttribute(TOTAL));
                comprobante.setMetodoDePago(eElement.getAttribute(METODODEPAGO));
                comprobante.setNumeroCuentaPago(eElement.getAttribute(NUMCTAPAGO));                
                comprobante.setTipoDeComprobante(eElement.getAttribute(TIPODECOMPROBANTE));                                
            }
        }
        
        nList = doc.getElementsByTagName(CFDI_EMISOR);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                emisor.setNombre(eElement.getAttribute(NOMBRE));
                emisor.setRfc(eElement.getAttribute(RFC));
            }
        }
        
        // getElementsByTagName compares full names, so this list never includes cfdi:Domicilio
        // elements and the Domicilio block below never includes DomicilioFiscal ones. A new
        // Domicilio is built for each match, and the last one stays on the emisor.
        nList = doc.getElementsByTagName(CFDI_DOMICILIOFISCAL);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Domicilio domicilioFiscal = new Domicilio();
                domicilioFiscal.setCalle(eElement.getAttribute(CALLE));
                domicilioFiscal.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
                domicilioFiscal.setColonia(eElement.getAttribute(COLONIA));
                domicilioFiscal.setEstado(eElement.getAttribute(ESTADO));
                domicilioFiscal.setMunicipio(eElement.getAttribute(MUNICIPIO));
                domicilioFiscal.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                domicilioFiscal.setNoInterior(eElement.getAttribute(NOINTERIOR));
                domicilioFiscal.setPais(eElement.getAttribute(PAIS));
                domicilioFiscal.setLocalidad(eElement.getAttribute(LOCALIDAD));
                domicilioFiscal.setReferencia(eElement.getAttribute(REFERENCIA));
                emisor.setDomicilioFiscal(domicilioFiscal);
            }
        }
        
        nList = doc.getElementsByTagName(CFDI_EXPEDIDOEN);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                expedidoEn.setCalle(eElement.getAttribute(CALLE));
                expedidoEn.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                expedidoEn.setNoInterior(eElement.getAttribute(NOINTERIOR));
                expedidoEn.setColonia(eElement.getAttribute(COLONIA));
                expedidoEn.setLocalidad(eElement.getAttribute(LOCALIDAD));
                expedidoEn.setReferencia(eElement.getAttribute(REFERENCIA));
                expedidoEn.setMunicipio(eElement.getAttribute(MUNICIPIO));
                expedidoEn.setEstado(eElement.getAttribute(ESTADO));
                expedidoEn.setPais(eElement.getAttribute(PAIS));
                expedidoEn.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
            }
        }
        
        nList = doc.getElementsByTagName(CFDI_RECEPTOR);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                receptor.setNombre(eElement.getAttribute(NOMBRE));
                receptor.setRfc(eElement.getAttribute(RFC));
            }
        }
        
        // Every cfdi:Domicilio in the document is taken, wherever it sits, and the last match
        // becomes the receptor's address.
        nList = doc.getElementsByTagName(CFDI_DOMICILIO);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Domicilio domicilio = new Domicilio();
                domicilio.setCalle(eElement.getAttribute(CALLE));
                domicilio.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                domicilio.setNoInterior(eElement.getAttribute(NOINTERIOR));
                domicilio.setColonia(eElement.getAttribute(COLONIA));
                domicilio.setLocalidad(eElement.getAttribute(LOCALIDAD));
                domicilio.setReferencia(eElement.getAttribute(REFERENCIA));
                domicilio.setMunicipio(eElement.getAttribute(MUNICIPIO));
                domicilio.setEstado(eElement.getAttribute(ESTADO));
                domicilio.setPais(eElement.getAttribute(PAIS));
                domicilio.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
                receptor.setDomicilio(domicilio);
            }
        }
        // When no Domicilio element was found and the receptor has no address from an earlier
        // file, a blank address is attached. saveComprobante then copies "" into each Direccion
        // field and takes the branch that uses this address.
        if(receptor.getDomicilio() == null){
            Domicilio domicilio = new Domicilio();               
            domicilio.setCalle("");
            domicilio.setNoExterior("");
            domicilio.setNoInterior("");
            domicilio.setColonia("");
            domicilio.setLocalidad("");
            domicilio.setReferencia("");
            domicilio.setMunicipio("");
            domicilio.setEstado("");
            domicilio.setPais("");
            domicilio.setCodigoPostal("");
            receptor.setDomicilio(domicilio);
        }
        
        // A single Concepto container collects one ConceptoComprobante per line-item element, in
        // document order. saveConcepto later relies on that order to pick the matching column
        // value and the wrapper's concept by index.
        nList = doc.getElementsByTagName(CFDI_CONCEPTO);
        Concepto concepto = new Concepto();
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                ConceptoComprobante conceptosHijos = new ConceptoComprobante();
                Element eElement = (Element) nNode;
                conceptosHijos.setCantidad(eElement.getAttribute(CANTIDAD));
                // A quantity above zero stores the text as the short description. Zero or a
                // negative quantity stores it only as the long description. For example, "2" gives
                // Descripcion and "0" gives DescripcionLarga. A missing cantidad is "", which
                // parseDouble rejects with a NumberFormatException. readXML catches it, and
                // nothing from that file is saved.
                if(Double.parseDouble(conceptosHijos.getCantidad()) > 0){
                    conceptosHijos.setDescripcion(eElement.getAttribute(DESCRIPCION));
                }else{
                    conceptosHijos.setDescripcionLarga(eElement.getAttribute(DESCRIPCION));
                }
                conceptosHijos.setUnidad(eElement.getAttribute(UNIDAD));
                conceptosHijos.setNoIdentificacion(eElement.getAttribute(NOIDENTIFICACION));
                conceptosHijos.setValorUnitario(eElement.getAttribute(VALORUNITARIO));
                conceptosHijos.setImporte(eElement.getAttribute(IMPORTE));                
                
                // Only the concept's direct children are examined here, and text nodes are skipped
                // by the element-type check.
                NodeList nList2 = eElement.getChildNodes();
                List<InformacionAduanera> listaInformacionAduanera = null;
                for (int i = 0; i < nList2.getLength(); i++) {
                    Node nNodoHijo = nList2.item(i);
                    if(nNodoHijo.getNodeType() == Node.ELEMENT_NODE){
                        Element elemento2 = (Element) nNodoHijo;
                        // A Parte whose cantidad is "-1" is not stored as a part. Its description
                        // replaces the concept's long description instead. Any other value, such
                        // as "3", becomes a Parte with that quantity text.
                        if(nNodoHijo.getNodeName().equals(CFDI_PARTE)){
                            if(!elemento2.getAttribute(CANTIDAD).equals("-1")){
                                Parte parte = new Parte();
                                try{
                                 parte.setCantidad(elemento2.getAttribute(CANTIDAD));   
                                }catch(NullPointerException e){
                                    parte.setCantidad("");
                                }
                                try{
                                 parte.setDescripcion(elemento2.getAttribute(DESCRIPCION));   
                                }catch(NullPointerException e){
                                    parte.setDescripcion("");
                                }
                                conceptosHijos.getPartes().add(parte);
                            }else{
                                conceptosHijos.setDescripcionLarga(elemento2.getAttribute(DESCRIPCION));
                            }
                        }
                        
                        NodeList cPredial = eElement.getElementsByTagName("cfdi:CuentaPredial");
                        if (cPredial.getLength() > 0){
                            Element predialElement = (Element)cPredial.item(0);
                            NodeList value = predialElement.getChildNodes();
                            Element values = (Element) value;

                            CuentaPredial cuenta = new CuentaPredial();
                            cuenta.setNumero(values.getAttribute("numero"));
                            conceptosHijos.setCuentaPredial(cuenta);
                          
                        }
                                                
                        // The customs list is created on the first InformacionAduanera child, so
                        // concepts without one keep a null list. Each later child appends to the
                        // same list, which is attached to the concept again after every addition.
                        if(nNodoHijo.getNodeName().equals(CFDI_INFORMACION_ADUANERA)){                            
                            if(listaInformacionAduanera == null){
                                listaInformacionAduanera = new ArrayList<>();
                            }
                            InformacionAduanera informacionAduanera = new InformacionAduanera();
                            try{
                                informacionAduanera.setAduana(elemento2.getAttribute(ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setAduana("");
                            }
                            try{
                                informacionAduanera.setFecha(elemento2.getAttribute(FECHA_ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setFecha("");
                            }
                            try{
                                informacionAduanera.setNumero(elemento2.getAttribute(NUMERO_ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setNumero("");
                            }
                            listaInformacionAduanera.add(informacionAduanera);
                            conceptosHijos.setInformacionAduanera(listaInformacionAduanera);
                        }
                        
                        // Only an iedu:instEducativas child of the ComplementoConcepto is read.
                        // Its attributes fill an InstEducativas bean. If several such children
                        // exist, the last one is attached to the concept.
                        if(nNodoHijo.getNodeName().equals("cfdi:ComplementoConcepto")){
                            NodeList complementoHijos = nNodoHijo.getChildNodes();
                            for (int k = 0; k < complementoHijos.getLength(); k++) {
                                Node compNode = complementoHijos.item(k);
                                if(compNode.getNodeName().equals("iedu:instEducativas")){
                                    Element eElementIE = (Element) compNode;
                                    InstEducativas ins = new InstEducativas();
                                    ins.setNombreAlumno(eElementIE.getAttribute("nombreAlumno"));
                                    ins.setCurp(eElementIE.getAttribute("CURP"));
                                    ins.setNivelEducativo(eElementIE.getAttribute("nivelEducativo"));
                                    ins.setAutRVOE(eElementIE.getAttribute("autRVOE"));
                                    if(eElementIE.getAttribute("rfcPago") != null)
                                        ins.setRfcPago(eElementIE.getAttribute("rfcPago"));
                                    conceptosHijos.setInstEducativas(ins);
                                }
                            }
                        }
                    }
                }
                concepto.getConceptos().add(conceptosHijos);
            }
        }
        
        // Each unmarshal call adds exactly one container. saveConcepto clears the list after it
        // stores the concepts.
        listaConcepto.add(concepto);
        
        nList = doc.getElementsByTagName(CFDI_IMPUESTOS);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;                
                impuestos.setTotalImpuestosRetenidos(eElement.getAttribute(TOTALIMPUESTOSRETENIDOS));
                impuestos.setTotalImpusetosTrasladados(eElement.getAttribute(TOTALIMPUESTOSTRASLADADOS));
            }
        }
        
        // All four tax lists are emptied before refilling. This keeps taxes from an earlier file
        // read by the same instance out of this comprobante's breakdown.
        traslado.clear();
        retencion.clear();
        trasladoLocal.clear();
        retencionLocal.clear();
        // Every cfdi:Traslado in the document becomes one entry, in document order. No
        // deduplication happens, so repeated elements produce repeated breakdown rows when
        // saveImpuestosFederales runs.
        nList = doc.getElementsByTagName(CFDI_TRASLADO);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Traslados trasladoFederal = new Traslados();
                trasladoFederal.setImpuesto(eElement.getAttribute(IMPUESTO));
                trasladoFederal.setImporte(eElement.getAttribute(IMPORTE));
                trasladoFederal.setTasa(eElement.getAttribute(TASA));
                traslado.add(trasladoFederal);
            }
        }
        
        nList = doc.getElementsByTagName(CFDI_RETENCION);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Retenciones retencionFederal = new Retenciones();
                retencionFederal.setImpuesto(eElement.getAttribute(IMPUESTO));
                retencionFederal.setImporte(eElement.getAttribute(IMPORTE));
                retencionFederal.setTasa(eElement.getAttribute(TASA));
                retencion.add(retencionFederal);
            }
        }
        
        // Each TrasladosLocales element carries its own tax name, rate and amount, so one element
        // maps to one Traslados bean in the local list.
        nList = doc.getElementsByTagName(IMPLOCAL_TRASLADOS_LOCALES);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Traslados trasladoFederal = new Traslados();
                trasladoFederal.setImpuesto(eElement.getAttribute(IMPLOCAL_IMP_LOC_TRASLADADO));
                trasladoFederal.setImporte(eElement.getAttribute(IMPLOCAL_IMPORTE));
                trasladoFederal.setTasa(eElement.getAttribute(IMPLOCAL_IMP_TASA_TRASLADO));
                trasladoLocal.add(trasladoFederal);
            }
        }
                
        nList = doc.getElementsByTagName(IMPLOCAL_RETENCIONES_LOCALES);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Retenciones retencionFederal = new Retenciones();
                retencionFederal.setImpuesto(eElement.getAttribute(IMPLOCAL_IMP_LOC_RETENIDO));
                retencionFederal.setImporte(eElement.getAttribute(IMPLOCAL_IMPORTE));
                retencionFederal.setTasa(eElement.getAttribute(IMPLOCAL_IMP_TASA_RETENCION));
                retencionLocal.add(retencionFederal);
            }
        }
        
        // The UUID goes both into the timbre bean, which saveComprobante uses for the duplicate
        // check and for the stored UUID, and into the uuid field used for the file paths. Without
        // a timbre element, both keep their previous values.
        nList = doc.getElementsByTagName(TFD_TIMBREFISCALDIGITAL);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                timbreFiscalDigital.setVersion(eElement.getAttribute(VERSION));
                
                timbreFiscalDigital.setUuid(eElement.getAttribute(UUID));
                this.setUuid(eElement.getAttribute(UUID));
                timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute(FECHATIMBRADO));
                timbreFiscalDigital.setSelloCFD(eElement.getAttribute(SELLOCFD));
                timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute(NOCERTIFICADOSAT));
                timbreFiscalDigital.setSelloSAT(eElement.getAttribute(SELLOSAT));
            }
        }
        
        // All the parsed state is passed on. saveComprobante stores nothing when a comprobante
        // with the same UUID already exists.
        saveComprobante(emisor, receptor, comprobante, xmlFile, timbreFiscalDigital, retencion, traslado, retencionLocal, trasladoLocal, invoiceInfWrapper, infoAdicional);        
    }
    
    
    
    /**
     * Follows the same steps as unMarshallXML with unprefixed tag names. It adds no blank receptor
     * address when none is found, does not parse iedu complements inside concepts, and does not
     * read the timbre element.
     */
    private void unMarshallXMLV22(String xmlFile, InvoiceInfWrapper invoiceInfWrapper, InfoAdicional infoAdicional){
        NodeList nList = doc.getElementsByTagName(COMPROBANTE);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                comprobante.setVersion(eElement.getAttribute(VERSION));
                comprobante.setSerie(eElement.getAttribute(SERIE));
                comprobante.setFolio(eElement.getAttribute(FOLIO));
                
                setFolio(eElement.getAttribute(FOLIO));
                setSerie(eElement.getAttribute(SERIE));
                
                comprobante.setFecha(eElement.getAttribute(FECHA));
                comprobante.setSello(eElement.getAttribute(SELLO));
                comprobante.setFormaDePago(eElement.getAttribute(FORMADEPAGO));
                comprobante.setNoCertificado(eElement.getAttribute(NOCERTIFICADO));
                comprobante.setCertificado(eElement.getAttribute(CERTIFICADO));
                comprobante.setCondicionesDePago(eElement.getAttribute(CONDICIONESDEPAGO));
                comprobante.setSubTotal(eElement.getAttribute(SUBTOTAL));
                comprobante.setDescuento(eElement.getAttribute(DESCUENTO));
                comprobante.setMotivoDescuento(eElement.getAttribute(MOTIVODESCUENTO));
                comprobante.setTipoCambio(eElement.getAttribute(TIPOCAMBIO));
                comprobante.setMoneda(eElement.getAttribute(MONEDA));
                comprobante.setTotal(eElement.getAttribute(TOTAL));
                comprobante.setMetodoDePago(eElement.getAttribute(METODODEPAGO));
                comprobante.setNumeroCuentaPago(eElement.getAttribute(NUMCTAPAGO));                
                comprobante.setTipoDeComprobante(eElement.getAttribute(TIPODECOMPROBANTE));                                
            }
        }
        
        nList = doc.getElementsByTagName(EMISOR);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                emisor.setNombre(eElement.getAttribute(NOMBRE));
                emisor.setRfc(eElement.getAttribute(RFC));
            }
        }
        
        nList = doc.getElementsByTagName(DOMICILIOFISCAL);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Domicilio domicilioFiscal = new Domicilio();
                domicilioFiscal.setCalle(eElement.getAttribute(CALLE));
                domicilioFiscal.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
                domicilioFiscal.setColonia(eElement.getAttribute(COLONIA));
                domicilioFiscal.setEstado(eElement.getAttribute(ESTADO));
                domicilioFiscal.setMunicipio(eElement.getAttribute(MUNICIPIO));
                domicilioFiscal.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                domicilioFiscal.setNoInterior(eElement.getAttribute(NOINTERIOR));
                domicilioFiscal.setPais(eElement.getAttribute(PAIS));
                domicilioFiscal.setLocalidad(eElement.getAttribute(LOCALIDAD));
                domicilioFiscal.setReferencia(eElement.getAttribute(REFERENCIA));
                emisor.setDomicilioFiscal(domicilioFiscal);
            }
        }
        
        nList = doc.getElementsByTagName(EXPEDIDOEN);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                expedidoEn.setCalle(eElement.getAttribute(CALLE));
                expedidoEn.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                expedidoEn.setNoInterior(eElement.getAttribute(NOINTERIOR));
                expedidoEn.setColonia(eElement.getAttribute(COLONIA));
                expedidoEn.setLocalidad(eElement.getAttribute(LOCALIDAD));
                expedidoEn.setReferencia(eElement.getAttribute(REFERENCIA));
                expedidoEn.setMunicipio(eElement.getAttribute(MUNICIPIO));
                expedidoEn.setEstado(eElement.getAttribute(ESTADO));
                expedidoEn.setPais(eElement.getAttribute(PAIS));
                expedidoEn.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
            }
        }
        
        nList = doc.getElementsByTagName(RECEPTOR);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                receptor.setNombre(eElement.getAttribute(NOMBRE));
                receptor.setRfc(eElement.getAttribute(RFC));
            }
        }
        
        nList = doc.getElementsByTagName(DOMICILIO);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Domicilio domicilio = new Domicilio();
                domicilio.setCalle(eElement.getAttribute(CALLE));
                domicilio.setNoExterior(eElement.getAttribute(NOEXTERIOR));
                domicilio.setNoInterior(eElement.getAttribute(NOINTERIOR));
                domicilio.setColonia(eElement.getAttribute(COLONIA));
                domicilio.setLocalidad(eElement.getAttribute(LOCALIDAD));
                domicilio.setReferencia(eElement.getAttribute(REFERENCIA));
                domicilio.setMunicipio(eElement.getAttribute(MUNICIPIO));
                domicilio.setEstado(eElement.getAttribute(ESTADO));
                domicilio.setPais(eElement.getAttribute(PAIS));
                domicilio.setCodigoPostal(eElement.getAttribute(CODIGOPOSTAL));
                receptor.setDomicilio(domicilio);
            }
        }
                
        nList = doc.getElementsByTagName(CONCEPTO);
        Concepto concepto = new Concepto();
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                ConceptoComprobante conceptosHijos = new ConceptoComprobante();
                Element eElement = (Element) nNode;
                conceptosHijos.setCantidad(eElement.getAttribute(CANTIDAD));
                // Same quantity rule as the prefixed path: above zero goes to the short
                // description, otherwise to the long one. A missing cantidad ends the read with an
                // exception.
                if(Double.parseDouble(conceptosHijos.getCantidad()) > 0){
                    conceptosHijos.setDescripcion(eElement.getAttribute(DESCRIPCION));
                }else{
                    conceptosHijos.setDescripcionLarga(eElement.getAttribute(DESCRIPCION));
                }
                conceptosHijos.setUnidad(eElement.getAttribute(UNIDAD));
                conceptosHijos.setNoIdentificacion(eElement.getAttribute(NOIDENTIFICACION));
                conceptosHijos.setValorUnitario(eElement.getAttribute(VALORUNITARIO));
                conceptosHijos.setImporte(eElement.getAttribute(IMPORTE));                
                
                NodeList nList2 = eElement.getChildNodes();
                List<InformacionAduanera> listaInformacionAduanera = null;
                for (int i = 0; i < nList2.getLength(); i++) {
                    Node nNodoHijo = nList2.item(i);
                    if(nNodoHijo.getNodeType() == Node.ELEMENT_NODE){
                        Element elemento2 = (Element) nNodoHijo;
                        // Same Parte rule as the prefixed path: "-1" supplies the long description
                        // and any other quantity is stored as a part.
                        if(nNodoHijo.getNodeName().equals(PARTE)){
                            if(!elemento2.getAttribute(CANTIDAD).equals("-1")){
                                Parte parte = new Parte();
                                try{
                                 parte.setCantidad(elemento2.getAttribute(CANTIDAD));   
                                }catch(NullPointerException e){
                                    parte.setCantidad("");
                                }
                                try{
                                 parte.setDescripcion(elemento2.getAttribute(DESCRIPCION));   
                                }catch(NullPointerException e){
                                    parte.setDescripcion("");
                                }
                                conceptosHijos.getPartes().add(parte);
                            }else{
                                conceptosHijos.setDescripcionLarga(elemento2.getAttribute(DESCRIPCION));
                            }
                        }
                        
                        NodeList cPredial = eElement.getElementsByTagName("CuentaPredial");
                        if (cPredial.getLength() > 0){
                            Element predialElement = (Element)cPredial.item(0);
                            NodeList value = predialElement.getChildNodes();
                            Element values = (Element) value;

                            CuentaPredial cuenta = new CuentaPredial();
                            cuenta.setNumero(values.getAttribute("numero"));
                            conceptosHijos.setCuentaPredial(cuenta);
                          
                        }
                                                
                        // Customs children are collected into a list created lazily, exactly as on
                        // the prefixed path.
                        if(nNodoHijo.getNodeName().equals(INFORMACION_ADUANERA)){                            
                            if(listaInformacionAduanera == null){
                                listaInformacionAduanera = new ArrayList<>();
                            }
                            InformacionAduanera informacionAduanera = new InformacionAduanera();
                            try{
                                informacionAduanera.setAduana(elemento2.getAttribute(ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setAduana("");
                            }
                            try{
                                informacionAduanera.setFecha(elemento2.getAttribute(FECHA_ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setFecha("");
                            }
                            try{
                                informacionAduanera.setNumero(elemento2.getAttribute(NUMERO_ADUANA));
                            }catch(NullPointerException e){
                                informacionAduanera.setNumero("");
                            }
                            listaInformacionAduanera.add(informacionAduanera);
                            conceptosHijos.setInformacionAduanera(listaInformacionAduanera);
                        }
                    }
                }
                concepto.getConceptos().add(conceptosHijos);
            }
        }
        
        listaConcepto.add(concepto);
        
        nList = doc.getElementsByTagName(IMPUESTOS);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;                
                impuestos.setTotalImpuestosRetenidos(eElement.getAttribute(TOTALIMPUESTOSRETENIDOS));
                impuestos.setTotalImpusetosTrasladados(eElement.getAttribute(TOTALIMPUESTOSTRASLADADOS));
            }
        }
        
        // The tax lists are reset here too, so only this file's Traslado and Retencion elements
        // are saved.
        traslado.clear();
        retencion.clear();
        trasladoLocal.clear();
        retencionLocal.clear();
        nList = doc.getElementsByTagName(TRASLADO);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Traslados trasladoFederal = new Traslados();
                trasladoFederal.setImpuesto(eElement.getAttribute(IMPUESTO));
                trasladoFederal.setImporte(eElement.getAttribute(IMPORTE));
                trasladoFederal.setTasa(eElement.getAttribute(TASA));
                traslado.add(trasladoFederal);
            }
        }
        
        nList = doc.getElementsByTagName(RETENCION);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Retenciones retencionFederal = new Retenciones();
                retencionFederal.setImpuesto(eElement.getAttribute(IMPUESTO));
                retencionFederal.setImporte(eElement.getAttribute(IMPORTE));
                retencionFederal.setTasa(eElement.getAttribute(TASA));
                retencion.add(retencionFederal);
            }
        }
        
        nList = doc.getElementsByTagName(IMPLOCAL_TRASLADOS_LOCALES);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Traslados trasladoFederal = new Traslados();
                trasladoFederal.setImpuesto(eElement.getAttribute(IMPLOCAL_IMP_LOC_TRASLADADO));
                trasladoFederal.setImporte(eElement.getAttribute(IMPLOCAL_IMPORTE));
                trasladoFederal.setTasa(eElement.getAttribute(IMPLOCAL_IMP_TASA_TRASLADO));
                trasladoLocal.add(trasladoFederal);
            }
        }
                
        nList = doc.getElementsByTagName(IMPLOCAL_RETENCIONES_LOCALES);
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node nNode = nList.item(temp);           
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Retenciones retencionFederal = new Retenciones();
                retencionFederal.setImpuesto(eElement.getAttribute(IMPLOCAL_IMP_LOC_RETENIDO));
                retencionFederal.setImporte(eElement.getAttribute(IMPLOCAL_IMPORTE));
                retencionFederal.setTasa(eElement.getAttribute(IMPLOCAL_IMP_TASA_RETENCION));
                retencionLocal.add(retencionFederal);
            }
        }
        
        // timbreFiscalDigital is passed as it stands, since this path never reads a timbre
        // element.
        saveComprobante(emisor, receptor, comprobante, xmlFile, timbreFiscalDigital, retencion, traslado, retencionLocal, trasladoLocal, invoiceInfWrapper, infoAdicional);        
    }
   
    private void saveReceptor(Emisor emisor, Receptor receptor){
        Negocio negocio = getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());               
    }
    
    /**
     * saveConcepto must run after saveComprobante has set this.comp, because every
     * ComprobanteConcepto row and alumno token is linked to that record. For each parsed line item
     * it finds or creates a catalog Concepto by name, stores its parts, then saves the line with
     * its columns, student link, customs records and school complement.
     */
    private void saveConcepto(Emisor emisor, Comprobante comprobante, com.bratanix.desktop.domain.Comprobante comp, InvoiceInfWrapper invoiceInfWrapper) {
        // The concepts created here belong to the session's negocio, not to the emisor read from
        // the XML.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        
        for(Concepto concept : listaConcepto){
            String descripcion = "";
            String unidad = "";
            // This counter indexes both the per-column value lists and the wrapper's list of
            // concepts. It is incremented only inside the check that the wrapper's concept list is
            // present.
            int contConceptos = 0;
            for(ConceptoComprobante conceptoComprobante : concept.getConceptos()){
                // Descriptions longer than 2000 characters are cut to their first 2000 for the
                // catalog lookup and the new concept's name. For example, a 2500-character text is
                // looked up by characters 0 to 1999.
                if(conceptoComprobante.getDescripcion().length() > 2000){
                    descripcion = conceptoComprobante.getDescripcion().substring(0, 2000);
                }
                
                // Units longer than 50 characters are cut to 50 before they are stored on a new
                // concept and before the unit-of-measure lookup.
                if(conceptoComprobante.getUnidad().length() > 50){
                    unidad = conceptoComprobante.getUnidad().substring(0,50);
                }
                
                // The lookup is by exact name through conceptoService.getByName, so the same
                // description in a later invoice reuses the catalog concept created by the first
                // one.
                com.bratanix.desktop.domain.Concepto conceptoPadre;
                if(!descripcion.isEmpty())
                    conceptoPadre = getConcepto(descripcion);
                else
                    conceptoPadre = getConcepto(conceptoComprobante.getDescripcion());                

                ComprobanteConcepto comprobanteConcepto = new ComprobanteConcepto();
                // A missing catalog concept is created from the line item. The sale price is
                // parsed from valorUnitario, and noIdentificacion fills both the identification
                // number and the barcode.
                if(conceptoPadre == null){
                    conceptoPadre = new com.bratanix.desktop.domain.Concepto();                     
                    if(!unidad.isEmpty())
                        conceptoPadre.setUnidad(unidad);
                    else
                        conceptoPadre.setUnidad(conceptoComprobante.getUnidad());
                    
                    if(conceptoComprobante.getDescripcion().length() > 2000){
                        conceptoPadre.setNombre(descripcion);
                        conceptoPadre.setDescripcion(descripcion);
                    }else{
                        conceptoPadre.setDescripcion(conceptoComprobante.getDescripcion());
                        conceptoPadre.setNombre(conceptoComprobante.getDescripcion());
                    }
                    conceptoPadre.setNumIdentificacion(conceptoComprobante.getNoIdentificacion());
                    conceptoPadre.setCodigobarras(conceptoComprobante.getNoIdentificacion());
                    conceptoPadre.setDescripcionLarga(conceptoComprobante.getDescripcionLarga());
                    conceptoPadre.setPrecioVenta(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                    conceptoPadre.setNegocio(negocio);
                                        
                    // The unit is resolved through the cached, case-insensitive map. When no unit
                    // with that name exists, the concept is saved without a UnidadMedida.
                    UnidadMedida uom = null;
                    if(!unidad.isEmpty()){                        
                        uom = getUnidadMedida(unidad);   
                    }else{
                        uom = getUnidadMedida(conceptoComprobante.getUnidad());   
                    }                                        
                    if(uom != null){
                        conceptoPadre.setUnidadMedida(uom);
                    }
                    if(conceptoComprobante.getPartes() != null){
                        for(Parte part : conceptoComprobante.getPartes()){
                            if(part.getCantidad().equals("-1")){
                                conceptoPadre.setDescripcionLarga(part.getDescripcion());
                            }
                        }
                    }
                    
                    conceptoService.save(conceptoPadre);
                }
                
                /*Aquí se deberá salvar al hijo y a su papá en conceptoparte*/
                for(Parte part : conceptoComprobante.getPartes()){
                    // Each part with a real quantity is linked to the parent concept through a
                    // ConceptoParte with the parsed quantity, for example "3" giving 3.0. A part
                    // whose description matches no catalog concept is first saved as a new concept
                    // with an empty barcode.
                    if(!part.getCantidad().equals("-1")){
                        
                        com.bratanix.desktop.domain.Concepto producto = getConcepto(part.getDescripcion());
                        ConceptoParte cParte = new ConceptoParte();
                        if(producto == null){
                            cParte.setConcepto(conceptoPadre);
                                
                            com.bratanix.desktop.domain.Concepto concepto = new com.bratanix.desktop.domain.Concepto();
                            concepto.setNombre(part.getDescripcion());
                            concepto.setCodigobarras("");
                            concepto.setDescripcion(part.getDescripcion());
                            concepto.setNegocio(negocio);
                            cParte.setCantidad(Double.parseDouble(part.getCantidad()));
                            conceptoService.save(concepto);           
                            cParte.setParte(concepto);
                            conceptoParteService.save(cParte);
                        }else{
                                cParte.setCantidad(Double.parseDouble(part.getCantidad()));
                                cParte.setConcepto(conceptoPadre);
                                cParte.setParte(producto);
                                conceptoParteService.save(cParte);
                        }
                    }
                }
                 
                // The line item is attached to the comprobante held in this.comp, which
                // saveComprobante assigned just before it called this method.
                comprobanteConcepto.setComprobante(this.comp);
                
                UnidadMedida uom = null;
                if(!unidad.isEmpty()){                        
                    uom = getUnidadMedida(unidad);   
                }else{
                    uom = getUnidadMedida(conceptoComprobante.getUnidad());   
                }
                if(uom != null){
                    comprobanteConcepto.setUnidad(uom);
                }
                
                // The cuenta predial number is copied only when the line has a CuentaPredial with
                // a non-empty number.
                if( conceptoComprobante.getCuentaPredial() != null && !conceptoComprobante.getCuentaPredial().getNumero().isEmpty())
                    comprobanteConcepto.setCuentaPredial(conceptoComprobante.getCuentaPredial().getNumero());
                comprobanteConcepto.setConcepto(conceptoPadre);
                // Quantity, amount and unit price are parsed from the XML strings. A non-numeric
                // value throws here, and saveComprobante catches it and logs the concept error.
                comprobanteConcepto.setCantidad(Double.parseDouble(conceptoComprobante.getCantidad()));   
                comprobanteConcepto.setImporte(Double.parseDouble(conceptoComprobante.getImporte()));
                comprobanteConcepto.setPrecioUnitario(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                
                // The line must be saved before its columns, alumno token and customs records,
                // because each of those references it.
                comprobanteConceptoService.save(comprobanteConcepto);
                // Each wrapper column maps a key to one value per line item, taken by the counter.
                // For example, with columns {"C1": ["a","b"]}, the second line receives "b". The
                // column is looked up by identifier within the negocio and falls back to a default
                // record with that identifier.
                if(invoiceInfWrapper.getInformacionAdicional().getColumnas() != null && invoiceInfWrapper.getInformacionAdicional().getColumnas().size() > 0){
                    Set<ColumnaComprobante> columnaComprobante = new HashSet<>();                    
                    Iterator<?> it = invoiceInfWrapper.getInformacionAdicional().getColumnas().entrySet().iterator();
                    while(it.hasNext()){
                        Map.Entry<?, ?> e = (Map.Entry) it.next();
                        List<String> valorColumna = (List) e.getValue();
                        
                        Columna columna = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdentificador(negocio, (String)e.getKey());      
                        if(columna == null){
                            columna = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdDefualt((String)e.getKey());      
                        }
                                                
                        ColumnaComprobante colComprobante = new ColumnaComprobante();
                        colComprobante.setComprobanteConcepto(comprobanteConcepto);
                        colComprobante.setValor(valorColumna.get(contConceptos));
                        colComprobante.setColumna(columna);
                        colComprobante.setComprobanteConcepto(comprobanteConcepto);
                        columnaComprobanteService.save(colComprobante);                
                    }
                    comprobanteConcepto.setColumnaComprobante(columnaComprobante);
                }
                
                // The student is found by CURP or created from the iedu data. The educational
                // level is looked up by description and saved as new when it is missing. A
                // ComplementoTokens row then records the student's id as text under TOKEN_ALUMNO,
                // with complemento code 11.
                if(conceptoComprobante.getInstEducativas() != null){
                    Alumno alumno = ReceiptApplication.getStaticPersistenceProxy().getAlumnosService()
                            .getAlumnoCURP(conceptoComprobante.getInstEducativas().getCurp());
                    if(alumno == null){                        
                        alumno = new Alumno();
                        alumno.setClave(conceptoComprobante.getInstEducativas().getAutRVOE());
                        alumno.setCurp(conceptoComprobante.getInstEducativas().getCurp());
                        alumno.setNombre(conceptoComprobante.getInstEducativas().getNombreAlumno());
                        alumno.setRfcPago(conceptoComprobante.getInstEducativas().getRfcPago());
                        
                        NivelEducativo nivel = ReceiptApplication.getStaticPersistenceProxy().getNivelEducativoService()
                            .getNivelEducativoByDsc(conceptoComprobante.getInstEducativas().getNivelEducativo());
                        if(nivel == null){
                            nivel = new NivelEducativo();
                            nivel.setNivel(conceptoComprobante.getInstEducativas().getNivelEducativo());
                            ReceiptApplication.getStaticPersistenceProxy().getNivelEducativoService().save(nivel);
                        }
                        alumno.setNivelEducativo(nivel);
                        ReceiptApplication.getStaticPersistenceProxy().getAlumnosService().save(alumno);
                    }
                    ComplementoTokens ct = new ComplementoTokens();
                    ct.setUuid(comp.getUuid());
                    ct.setIdToken("TOKEN_ALUMNO");
                    ct.setValor(alumno.getIdAlumno()+"");
                    ct.setComplemento(11);
                    ct.setFechaTimbrado(comp.getFechaTimbrado());
                    ct.setNegocio(negocio);
                    ReceiptApplication.getStaticPersistenceProxy().getComplementoTokensService().save(ct);
                    comprobanteConcepto.setAlumno(alumno);
                    // The line is saved a second time so that its stored row carries the alumno
                    // assigned just above.
                    comprobanteConceptoService.save(comprobanteConcepto);   
                }
                
                // Each customs entry becomes a PedimentoAduanal. Its fecha is parsed as
                // yyyy-MM-dd, and if parsing fails the calendar silently keeps the current date
                // and time.
                if(conceptoComprobante.getInformacionAduanera() != null && conceptoComprobante.getInformacionAduanera().size() > 0){
                          for(InformacionAduanera informacionAduanera : conceptoComprobante.getInformacionAduanera()){
                                      PedimentoAduanal pedimentoAduanal = new PedimentoAduanal();
                                      Calendar calendar = Calendar.getInstance();
                                      try{
                                          calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(informacionAduanera.getFecha()));        
                                      }catch(Exception e){
                                      
                                      }
                                      pedimentoAduanal.setFechaAutorizacionAduana(calendar);
                                      pedimentoAduanal.setNombreAduana(informacionAduanera.getAduana());
                                      pedimentoAduanal.setNumeroPedimento(informacionAduanera.getNumero());
                                      pedimentoAduanal.setComprobanteConcepto(comprobanteConcepto);
                                      ReceiptApplication.getStaticPersistenceProxy().getPedimentoAduanalService().save(pedimentoAduanal);
                          }
                }      
                //Obtenemos el nodo iedu:instEducativas del lienzo
                if(invoiceInfWrapper.getListaConceptos() != null) {
                    // The wrapper's concept at the same position supplies the iedu data for a
                    // formatted message. The bundle pattern that includes rfcPago is used only
                    // when rfcPago is non-empty. The message is saved as a type-11
                    // ComprobanteComplemento tied to this line.
                    ConceptoBean concepto = invoiceInfWrapper.getListaConceptos().get(contConceptos);
                    if(concepto != null && concepto.getComplementoConcepto() != null && concepto.getComplementoConcepto().getInstEducativas() != null){
                        com.elrorex.complementos.iedu.InstEducativas instEduc = concepto.getComplementoConcepto().getInstEducativas();
                        String message = instEduc.getRfcPago() != null && !instEduc.getRfcPago().isEmpty()
                                ? SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("complemento.concepto.escuela"), 
                                                new Object[] {
                                                    instEduc.getVersion(),    
                                                    instEduc.getNombreAlumno(),
                                                    instEduc.getCurp(),
                                                    instEduc.getNivelEducativo(),
                                                    instEduc.getAutRVOE(),
                                                    instEduc.getRfcPago()
                                                })
                                 : SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("complemento.concepto.escuela.requeridos"), 
                                                new Object[] {
                                                    instEduc.getVersion(),    
                                                    instEduc.getNombreAlumno(),
                                                    instEduc.getCurp(),
                                                    instEduc.getNivelEducativo(),
                                                    instEduc.getAutRVOE()});
                        ComprobanteComplemento cc = new ComprobanteComplemento();
                        cc.setComplemento(message);
                        cc.setTipoComplemento(11);
                        cc.setComprobanteConcepto(comprobanteConcepto);                        
                        ReceiptApplication.getStaticPersistenceProxy().getComprobanteComplementoService().save(cc);                        
                    }
                    contConceptos++;
                }
            }        
        }
        // The container list is emptied once every line is stored, so the next read starts from an
        // empty list.
        listaConcepto.clear();
    }
    
    /**
     * Saves a new comprobante only when no record with the timbre's UUID exists. It builds or
     * reuses the client, fills the record from the XML bean and the wrapper, saves it, and then
     * stores the dependent rows. Those are nómina, regimen, breakdown, instalment, concepts,
     * taxes, complements and confirmation. Any exception outside the inner try blocks ends the
     * save at that point and only prints a trace.
     */
    private void saveComprobante(Emisor emisor, Receptor receptor, 
            Comprobante comprobante, String xmlPath, TimbreFiscalDigital timbreFiscalDigital, List<Retenciones> retencion,
            List<Traslados> traslado, List<Retenciones> retencionLocal, List<Traslados> trasladoLocal, InvoiceInfWrapper invoiceInfWrapper,
            InfoAdicional infoAdicional){                
        try{
            Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            // The duplicate check depends on the timbre UUID. getComprobante returns null for a
            // null UUID, so a file without one is always treated as new.
            com.bratanix.desktop.domain.Comprobante comp = getComprobante(timbreFiscalDigital.getUuid());                
            if(comp==null){
                Direccion direccion = new Direccion();
                Direccion direccionEnvio = new Direccion();
                
                
                // A direccion attribute on the Receptor tag sets the street first. When the
                // receptor has an address, the copy below overwrites that street.
                for(XMLTag tag : xmlTag){
                    if(tag.getTagName().equals(RECEPTOR)){
                        for(XMLAttribute xmlAttribute : tag.getXmlAttributeList()){
                            if(xmlAttribute.getAttributteName().equals(DIRECCION)){
                                direccion.setCalle(xmlAttribute.getAttributeValue());
                                break;
                            }
                        }
                    }
                }        

                // The receptor's address is copied into two separate Direccion objects, one for
                // the fiscal data and one for shipping, so that each saved row gets its own
                // instance.
                if(receptor.getDomicilio() != null){
                    direccion.setCalle(receptor.getDomicilio().getCalle());               
                    direccion.setCodigoPostal(receptor.getDomicilio().getCodigoPostal());
                    direccion.setColonia(receptor.getDomicilio().getColonia());
                    direccion.setEstado(receptor.getDomicilio().getEstado());
                    direccion.setLocalidad(receptor.getDomicilio().getLocalidad());
                    direccion.setMunicipio(receptor.getDomicilio().getMunicipio());
                    direccion.setNoExterior(receptor.getDomicilio().getNoExterior());
                    direccion.setNoInterior(receptor.getDomicilio().getNoInterior());
                    direccion.setPais(receptor.getDomicilio().getPais());
                    direccion.setReferencia(receptor.getDomicilio().getReferencia());
                    
                    direccionEnvio.setCalle(receptor.getDomicilio().getCalle());               
                    direccionEnvio.setCodigoPostal(receptor.getDomicilio().getCodigoPostal());
                    direccionEnvio.setColonia(receptor.getDomicilio().getColonia());
                    direccionEnvio.setEstado(receptor.getDomicilio().getEstado());
                    direccionEnvio.setLocalidad(receptor.getDomicilio().getLocalidad());
                    direccionEnvio.setMunicipio(receptor.getDomicilio().getMunicipio());
                    direccionEnvio.setNoExterior(receptor.getDomicilio().getNoExterior());
                    direccionEnvio.setNoInterior(receptor.getDomicilio().getNoInterior());
                    direccionEnvio.setPais(receptor.getDomicilio().getPais());
                    direccionEnvio.setReferencia(receptor.getDomicilio().getReferencia());
                }
                
                DatosFiscales datosFiscales = new DatosFiscales();                
                if(receptor.getDomicilio() != null)
                    datosFiscales.setDireccion(direccion);
                else
                    datosFiscales.setDireccion(new Direccion());
                
                datosFiscales.setRfc(receptor.getRfc());
                // The receptor name becomes the razón unless it is empty or is one of the two
                // generic names. In those cases the RFC decides. For example, an empty name with
                // RFC XAXX010101000 gives razón "Venta al público en general". A name equal to
                // that text under any other RFC keeps the name and replaces the RFC with
                // XAXX010101000.
                if(receptor.getNombre() != null && !receptor.getNombre().isEmpty() && !receptor.getNombre().equalsIgnoreCase("Venta al público en general") && !receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")){
                    datosFiscales.setRazon(receptor.getNombre());
                }else{
                    if(receptor.getRfc().equals("XAXX010101000"))
                        datosFiscales.setRazon("Venta al público en general");
                    else if(receptor.getRfc().equals("XEXX010101000 "))
                        datosFiscales.setRazon("VENTA AL EXTRANJERO ");
                    else if(receptor.getNombre().equalsIgnoreCase("Venta al público en general")){
                        datosFiscales.setRazon(receptor.getNombre());
                        datosFiscales.setRfc("XAXX010101000");
                    }else if(receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")){
                        datosFiscales.setRazon(receptor.getNombre());
                        datosFiscales.setRfc("XEXX010101000 ");
                    }else{
                        datosFiscales.setRazon("");
                    }
                }

                
                // The existing client is searched by name and RFC within the session's negocio,
                // and the first match is used. The name comes from getClientName, which prefers
                // the Receptor tag's nombre attribute.
                Cliente clienteRegistrado = getCliente(getClientName(), datosFiscales.getRfc(), negocio);                
                // A new client is assembled from its parts. The contact (with one email of type 1
                // when the wrapper has an email) is saved before its email, and the addresses,
                // fiscal data and persona are saved before the Cliente that references them.
                if(clienteRegistrado == null){
                    Persona persona = new Persona();
                    if(invoiceInfWrapper.getEmail().isEmpty()){
                        persona.setContacto(new Contacto());                
                    }else{
                        Contacto contacto  = new Contacto();
                        Email email = new Email();                        
                        email.setEmail(invoiceInfWrapper.getEmail());
                        email.setTipoEmail(new Long(1L));
                        email.setContacto(contacto);                        
                        Set<Email> emails = new HashSet<>();
                        emails.add(email);
                        contacto.setEmails(emails);

                        ContactoService contactoService = ReceiptApplication.getStaticPersistenceProxy().getContactoService();
                        contactoService.save(contacto);

                        EmailService emailService = ReceiptApplication.getStaticPersistenceProxy().getEmailService();
                        emailService.save(email);
                        persona.setContacto(contacto);                
                    }
                    
                    persona.setDireccion(direccion);                    
                    persona.setNombre(getClientName());                    
                    direccionService.save(direccion);
                    direccionService.save(direccionEnvio);
                    dFiscalesService.save(datosFiscales);
                    personaService.save(persona);
                    clienteRegistrado = new Cliente();
                    // The client key comes from the noCliente attribute of the Receptor tag. When
                    // that attribute is absent it stays unset.
                    for(XMLTag tag : xmlTag){
                        if(tag.getTagName().equals(RECEPTOR)){
                            for(XMLAttribute xmlAttribute : tag.getXmlAttributeList()){
                                if(xmlAttribute.getAttributteName().equals(NOCLIENTE)){
                                    clienteRegistrado.setClaveCliente(xmlAttribute.getAttributeValue());
                                    break;
                                }
                            }
                        }
                    }  
                    clienteRegistrado.setDireccionEnvio(direccionEnvio);
                    clienteRegistrado.setDatosFiscales(datosFiscales);
                    clienteRegistrado.setNegocio(negocio);
                    clienteRegistrado.setPersona(persona);
                    clienteService.save(clienteRegistrado);                
                    comp = new com.bratanix.desktop.domain.Comprobante();                
                    comp.setCliente(clienteRegistrado);
                }else{
                    comp = new com.bratanix.desktop.domain.Comprobante();                
                    comp.setCliente(clienteRegistrado);                                    
                }
                
                // The payment form is looked up by description and created when it is unknown.
                // When the wrapper has no payment form, the record is saved without one.
                if(invoiceInfWrapper.getFormaDePago() != null){
                    FormaPago formaPago = formaPagoService.getByDescription(invoiceInfWrapper.getFormaDePago());
                    if(formaPago == null){
                        formaPago = new FormaPago();
                        formaPago.setDescripcion(invoiceInfWrapper.getFormaDePago());
                        formaPagoService.save(formaPago);
                    }
                    comp.setFormaPago(formaPago);
                }
                
                if (invoiceInfWrapper.isCalculoPersonalizado()) {
                    comp.setCalculo(1);
                } else {
                    comp.setCalculo(0);
                }                
                comp.setNegocio(negocio);                
                comp.setEstatus(invoiceInfWrapper.getStatus());
                // The stored XML bytes are read again from the file path, not taken from the
                // parsed document.
                comp.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlPath)));                
                comp.setUuid(timbreFiscalDigital.getUuid());                
                String fTimbrado = timbreFiscalDigital.getFechaTimbrado();
                comp.setFechaTimbrado(buildFechaTimbrado(fTimbrado));
                comp.setRfcReceptor(receptor.getRfc());                        
                comp.setFechaCreacion(invoiceInfWrapper.getFechaCreacion());                    
                
                // A payment method from the default catalog is preferred over one specific to the
                // negocio. If neither exists, a new one is saved, marked with an active account
                // when NumCtaPago is non-empty, and read back by description.
                MetodoPago mPagoDefault = metodoPagoService.getByDescription(comprobante.getMetodoDePago());
                MetodoPago mPagoNegocio = metodoPagoService.getByDescriptionNegocio(comprobante.getMetodoDePago(), negocio);
                
                MetodoPago mPago = null;
                if(mPagoDefault != null)
                    mPago = mPagoDefault;
                else
                    mPago = mPagoNegocio;
                
                if(mPago == null){
                    mPago = new MetodoPago();
                    mPago.setDescripcion(comprobante.getMetodoDePago());
                    if(comprobante.getNumeroCuentaPago() != null && !comprobante.getNumeroCuentaPago().isEmpty())
                        mPago.setCuentaActiva(true);
                    saveMetodoPago(mPago);      
                    mPago = metodoPagoService.getByDescription(comprobante.getMetodoDePago());
                }            
                
                // Account numbers longer than three characters go to the extended field and the
                // short field is set to "". For example, "12345" is stored as extended. A value of
                // three characters or fewer is not copied onto the record here.
                if(comprobante.getNumeroCuentaPago().length() > 3){
                    comp.setNumeroCuentaPago("");
                    comp.setNumeroCuentaPagoExtendido(comprobante.getNumeroCuentaPago());
                }
                comp.setMetodoPago(mPago);  
                
                if(invoiceInfWrapper.getDescuento() != null && invoiceInfWrapper.getDescuento().length() > 0){
                    comp.setDescuentoGeneral(Double.parseDouble(invoiceInfWrapper.getDescuento()));
                }
                
                comp.setTotal(Double.parseDouble(comprobante.getTotal()));                                
                comp.setTipoComprobante(invoiceInfWrapper.getTipoDeComprobante());                
                
                // The wrapper sends the text "null" when there is no subtotal, and that case is
                // stored as 0.0 instead of being parsed.
                if(!invoiceInfWrapper.getSubTotal().equals("null"))
                    comp.setSubTotal(Double.parseDouble(invoiceInfWrapper.getSubTotal()));
                else
                    comp.setSubTotal(0.0);
                comp.setMoneda(invoiceInfWrapper.getMoneda());
                // An empty exchange rate is stored as 1.0.
                comp.setTipoDeCambio(Double.parseDouble(invoiceInfWrapper.getTipoDeCambio().isEmpty() ? "1.0" : invoiceInfWrapper.getTipoDeCambio()));                                
                comp.setSerie(comprobante.getSerie());                
                comp.setFolio(comprobante.getFolio());
                
                String pattern = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                Date fecha = null;
                try {
                    // The XML fecha separates date and time with "T". Replacing it with a space
                    // makes the text fit the pattern. When parsing fails, the trace is printed and
                    // fecha stays null.
                    fecha = format.parse(comprobante.getFecha().replace("T", " "));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                Calendar calendario = Calendar.getInstance();
                // With a null fecha, setTime throws, and the outer catch ends the save before
                // anything else is stored.
                calendario.setTime(fecha);
                
                // Both the creation date and the timbrado date are replaced by the XML fecha,
                // which overrides the values set earlier from the wrapper and from the timbre
                // string.
                comp.setFechaCreacion(calendario);
                comp.setFechaTimbrado(calendario);
                // The category text "recibo de nómina" is stored as "nómina". Any other category
                // is stored as the wrapper gives it.
                if(invoiceInfWrapper.getCategoriaDelComprobante().equals("recibo de n\u00f3mina"))
                    comp.setCategoriaComprobante("n\u00f3mina");
                else
                    comp.setCategoriaComprobante(invoiceInfWrapper.getCategoriaDelComprobante());
                // The paths are built from the RFC folder, then serie, folio, "-" and the UUID.
                // For example, serie "A", folio "15", UUID "U" and RFC "R" give
                // facturas/pdfexped/R/A15-U.pdf. Without a UUID, the RFC takes the UUID's place,
                // with no dash: A15R.pdf.
                if(this.uuid != null){
                    comp.setPathPDF(PATH_PDF
                            + negocio.getDatosFiscales().getRfc() + "/"
                            + this.serie
                            + this.folio + "-" + this.uuid + PDF);
                    comp.setPathXML(PATH_XML
                            + negocio.getDatosFiscales().getRfc() + "/"
                            + this.serie
                            + this.folio + "-" + this.uuid + XML);
                }else{
                    comp.setPathPDF(PATH_PDF
                            + negocio.getDatosFiscales().getRfc() + "/"
                            + this.serie
                            + this.folio
                            + negocio.getDatosFiscales().getRfc() + PDF);                    
                    comp.setPathXML(PATH_XML
                            + negocio.getDatosFiscales().getRfc() + "/"
                            + this.serie
                            + this.folio
                            + negocio.getDatosFiscales().getRfc() + XML);                    
                }                   
                String versionEsquemaSAT = invoiceInfWrapper.getVersionEsquemaSAT();
                ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                                
                // Only the exact text "CFD2010 V2.2" gives version 2.2, and only that version also
                // stores the approval year and number. The year must be numeric, or
                // Integer.valueOf throws and ends the save.
                if(versionEsquemaSAT.equals("CFD2010 V2.2"))
                    comp.setVersion(2.2);
                else
                    comp.setVersion(3.2);
                
                if(comp.getVersion() == 2.2){                                                  
                    comp.setAnhoAprobacion(Integer.valueOf(invoiceInfWrapper.getAnoAprobacion()));
                    comp.setNoAprobacion(invoiceInfWrapper.getNoAprobacion());
                }
                
                // A credit record is created only when condicionesDePago is non-empty. Its planned
                // payment date is the first digits/digits/four-digit-year match in that text,
                // parsed as dd/MM/yyyy. The credit is saved before the comprobante that references
                // it.
                if(!comprobante.getCondicionesDePago().isEmpty()){
                    ComprobanteCredito comprobanteCredito = new ComprobanteCredito();

                    // An empty pagaré percentage leaves the credit's percentage unset rather than
                    // parsing "".
                    if(invoiceInfWrapper.getPorcentajePagareCondicionesPago().length() > 0){
                        comprobanteCredito.setPorcentajePagareCondicionesPago(Double.parseDouble(invoiceInfWrapper.getPorcentajePagareCondicionesPago()));    
                    }                    

                    comprobanteCredito.setLeyendaCondicionesPago(invoiceInfWrapper.getLeyendaCondicionesDePago());
                    comprobanteCredito.setFechaPlaneadaPago(SAFEUtils.stringToCalendar(SAFEUtils.findString(comprobante.getCondicionesDePago(),"(\\d+/\\d+/[0-9]{4})"),"dd/MM/yyyy"));
                    comprobanteCredito.setLiquidado(false);
                    comprobanteCreditoService.save(comprobanteCredito);
                    comp.setComprobanteCredito(comprobanteCredito);
                }   
                
                // When the total number of instalments is known, both the count and this
                // instalment's number are stored, with an accumulated amount of 0. Without a
                // total, only the number is stored and the count is set to null.
                if(invoiceInfWrapper.getNumeroTotalParcialidadesMetodoDePago() != null){
                    if(!invoiceInfWrapper.getNumeroTotalParcialidadesMetodoDePago().isEmpty()){
                        comp.setParcialidades(Integer.valueOf(invoiceInfWrapper.getNumeroTotalParcialidadesMetodoDePago()));
                        comp.setNumeroParcialidad(Integer.parseInt(invoiceInfWrapper.getParcialidadMetodoDePago()));
                        comp.setMontoParcialidades(0D);
                    }                
                }else{
                    if(!invoiceInfWrapper.getParcialidadMetodoDePago().isEmpty()){
                        comp.setParcialidades(null);
                        comp.setNumeroParcialidad(Integer.parseInt(invoiceInfWrapper.getParcialidadMetodoDePago()));
                    }
                }
                
                // The parent comprobante accumulates this one's total and counts one more
                // instalment. For example, a parent with 100 accumulated receives 40 and becomes
                // 140, and a null instalment number becomes 1. The parent is saved before this
                // record.
                if(invoiceInfWrapper.getComprobanteMontoTotal() != null)
                {
                    comp.setComprobantePadre(invoiceInfWrapper.getComprobanteMontoTotal());                    
                    if(invoiceInfWrapper.getComprobanteMontoTotal().getMontoParcialidades() != null)
                        invoiceInfWrapper.getComprobanteMontoTotal().setMontoParcialidades(invoiceInfWrapper.getComprobanteMontoTotal().getMontoParcialidades() + comp.getTotal());
                    else
                        invoiceInfWrapper.getComprobanteMontoTotal().setMontoParcialidades(comp.getTotal());
                    
                    if(invoiceInfWrapper.getComprobanteMontoTotal().getNumeroParcialidad() != null)
                        invoiceInfWrapper.getComprobanteMontoTotal().setNumeroParcialidad(invoiceInfWrapper.getComprobanteMontoTotal().getNumeroParcialidad() + 1);
                    else
                        invoiceInfWrapper.getComprobanteMontoTotal().setNumeroParcialidad(1);

                    comprobanteService.save(invoiceInfWrapper.getComprobanteMontoTotal());
                }
                
                // Only a "traslado" type gets a CartaPorte, copied from the wrapper's carta porte
                // bean and saved before the comprobante refers to it.
                if(comp.getTipoComprobante().equals("traslado")){                    
                    CartaPorte cartaPorte = new CartaPorte();
                    cartaPorte.setChofer(invoiceInfWrapper.getCartaPorteBean().getChofer());
                    cartaPorte.setDestino(invoiceInfWrapper.getCartaPorteBean().getDestino());
                    cartaPorte.setFechaTransporte(invoiceInfWrapper.getCartaPorteBean().getFechaTransporte());
                    cartaPorte.setMatricula(invoiceInfWrapper.getCartaPorteBean().getMatriculas());
                    cartaPorte.setMercancia(invoiceInfWrapper.getCartaPorteBean().getMercancia());
                    cartaPorte.setOrigen(invoiceInfWrapper.getCartaPorteBean().getOrigen());
                    cartaPorte.setPeso(invoiceInfWrapper.getCartaPorteBean().getPeso());
                    saveCartaPorte(cartaPorte);
                    comp.setCartaPorte(cartaPorte);                
                }
                
                // The extra fields, signatures, labels and legends are built from the wrapper's
                // lists. Each entry's catalog record is looked up by identifier and linked to this
                // comprobante.
                comp.setComprobanteCamposExtra(getCamposAdicionales(invoiceInfWrapper.getInformacionAdicional().getListaCamposAdicionales(), comp));
                comp.setComprobanteFirmas(getFirmas(invoiceInfWrapper.getInformacionAdicional().getListaFirmas(), comp));
                comp.setComprobanteEtiquetas(getEtiquetas(invoiceInfWrapper.getInformacionAdicional().getListaEtiquetas(), comp));
                comp.setComprobanteLeyendas(getLeyendas(invoiceInfWrapper.getInformacionAdicional().getListaLeyendas(), comp));

                Personalizacion personalizacion = PersonalizacionForm.getPersonalizacionFormInstance(invoiceInfWrapper.getCategoriaDelComprobante()).getPersonalizacionSeleccionada();
                comp.setPersonalizacion(personalizacion);
                
                // The comprobante must be saved here, before the nómina, regimen, breakdown and
                // instalment rows that reference it.
                comprobanteService.save(comp);        
                // Both sides are upper-cased, so the wrapper's category matches the localized
                // nómina receipt text regardless of case.
                if(invoiceInfWrapper.getCategoriaDelComprobante().toUpperCase().equals(CATEGORIA_RECIBO_NOMINA.toUpperCase()))
                {
                    //Empezamos con los complementos de recibo de nomina
                    EmpleadoNomina empleadoNomina = infoAdicional.getEmpleadoNomina();
                    if(empleadoNomina == null)
                        empleadoNomina = new EmpleadoNomina();
                    empleadoNomina.setNegocio(negocio);
                    empleadoNomina.setPersona(clienteRegistrado.getPersona());
                    // The client's fiscal address state is overwritten with the entity code from
                    // the nómina data before the fiscal data is shared with the employee records.
                    clienteRegistrado.getDatosFiscales().getDireccion().setEstado(infoAdicional.getClaveEntidadFederativa());
                    empleadoNomina.setDatosFiscales(clienteRegistrado.getDatosFiscales());

                    // A failure to save the employee is printed and logged, and the save continues
                    // with the nómina record.
                    try{
                        empleadoNominaService.save(empleadoNomina);
                    }catch(Exception e){
                        e.printStackTrace();
                        Log.error("Error al guardar al empleado");
                    }
                    
                    infoAdicional.getEmpleado().setDatosFiscales(clienteRegistrado.getDatosFiscales());
                    infoAdicional.getEmpleado().setPersona(clienteRegistrado.getPersona());
                    ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().save(infoAdicional.getEmpleado());
                    
                    NominaComprobante nominaComprobante = null;
                    if(infoAdicional.getNominaComprobante() != null)
                    {
                        nominaComprobante = infoAdicional.getNominaComprobante();
                        nominaComprobante.setFechaEmision(comp.getFechaCreacion());
                        nominaComprobante.setIdComprobante(comp);
                        nominaComprobante.setMetodoPago(comp.getMetodoPago());
                        nominaComprobante.setNegocio(negocio);
                        nominaComprobante.setNominaXml(comp.getComprobanteXml());
                        nominaComprobante.setPathPDF(comp.getPathPDF());
                        nominaComprobante.setPathXML(comp.getPathXML());
                        nominaComprobante.setUuid(comp.getUuid());
                        // The fields for the nómina record are taken from the comprobante just
                        // saved: its date, payment method, XML, paths and UUID. The version is
                        // fixed at 1.1.
                        nominaComprobante.setVersion(1.1);
                        // si tiene horas extra
                        if(infoAdicional.gethExtra() != null && infoAdicional.gethExtra().size() > 0)
                            nominaComprobante.sethExtra(ObtenerHExtra(infoAdicional.gethExtra(), nominaComprobante));
                        // si tiene incapacidad
                        if(infoAdicional.getIncapacidadesNomina() != null && infoAdicional.getIncapacidadesNomina().size() > 0){
                            nominaComprobante.setIncapacidadNomina(ObtenerIncapacidades(infoAdicional.getIncapacidadesNomina(), nominaComprobante));
                        }
                        nominaComprobante.setEmpleadoNomina(empleadoNomina);
                    }
                    
                    try{
                        nominaComprobanteService.save(nominaComprobante);
                        // Perceptions and deductions are each stored as a parent record with the
                        // totals from the nómina data, plus fresh item copies that point to that
                        // parent. A failure here is printed and logged without stopping the rest.
                        if(infoAdicional.getPercepcion() != null && infoAdicional.getPercepcion().size() > 0)
                        {
                            PercepcionesYDeducciones percepciones = new PercepcionesYDeducciones();
                            percepciones.setNominaComprobante(nominaComprobante);
                            percepciones.setTipo(infoAdicional.getPercepciones().getTipo());
                            percepciones.setTotalExento(infoAdicional.getPercepciones().getTotalExento());
                            percepciones.setTotalGravado(infoAdicional.getPercepciones().getTotalGravado());
                            percepciones.setPercepcionYDeduccion(ObtenerPercepciones(infoAdicional.getPercepcion(), percepciones));
                            percepcionesYdeduccionesService.save(percepciones);
                        }
                        if(infoAdicional.getDeduccion() != null && infoAdicional.getDeduccion().size() > 0)
                        {
                           PercepcionesYDeducciones deducciones = new PercepcionesYDeducciones();
                           deducciones.setNominaComprobante(nominaComprobante);
                           deducciones.setTipo(infoAdicional.getDeducciones().getTipo());
                           deducciones.setTotalExento(infoAdicional.getDeducciones().getTotalExento());
                           deducciones.setTotalGravado(infoAdicional.getDeducciones().getTotalGravado());
                           deducciones.setPercepcionYDeduccion(ObtenerDeduccion(infoAdicional.getDeduccion(), deducciones));
                           percepcionesYdeduccionesService.save(deducciones);
                        }
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                        Log.error(e);
                    }
                    
                }
                // The regimen is the first entry of the wrapper's list. The negocio's regimen set
                // is reduced to a single entry that reuses its first existing RegimenNegocio. Any
                // exception in this block is ignored, so a missing regimen does not stop the save.
                try{
                    Regimen regimen = ReceiptApplication.getStaticPersistenceProxy().getRegimenService()
                        .getByDescription(invoiceInfWrapper.getListaRegimenes().iterator().next());

                    RegimenComprobante regimenComprobante = new RegimenComprobante();
                    regimenComprobante.setComprobante(comp);
                    regimenComprobante.setRegimen(regimen);
                    ReceiptApplication.getStaticPersistenceProxy().getRegimenComprobanteService().save(regimenComprobante);                    

                    //Regimen
                    RegimenNegocio regimenNegocio = null;                    
                    if(negocio.getRegimenesNegocio().size() > 0)
                        regimenNegocio = negocio.getRegimenesNegocio().iterator().next();
                    else
                        regimenNegocio = new RegimenNegocio();

                    regimenNegocio.setNegocio(negocio);
                    regimenNegocio.setRegimen(regimen);
                    negocio.getRegimenesNegocio().clear();
                    negocio.getRegimenesNegocio().add(regimenNegocio);

                    ReceiptApplication.getStaticPersistenceProxy().getImplNegocioService().save(negocio);                    
                }catch (Exception e){
                }
                
                // The breakdown rows keep the wrapper's order through a 1-based orden. For
                // example, the third element gets orden 3.
                if(invoiceInfWrapper.getInformacionAdicional().getDesglose() != null){                    
                    for (int i = 0; i < invoiceInfWrapper.getInformacionAdicional().getDesglose().size(); i++) {
                        ElementoDesglose desglose = invoiceInfWrapper.getInformacionAdicional().getDesglose().get(i);                        
                        DesgloseComprobante desgloseComprobante = new DesgloseComprobante();                        
                        desgloseComprobante.setOrden((i+1));
                        desgloseComprobante.setComprobante(comp);
                        desgloseComprobante.setNombre(desglose.getElemento());
                        desgloseComprobante.setValor(desglose.getValor());                        
                        desgloseComprobanteService.save(desgloseComprobante);                
                    }
                }
                
                // An instalment row is written when the wrapper has an instalment number and the
                // category differs from the upper-cased nómina text.
                boolean tieneComplementoDePago = !invoiceInfWrapper.getParcialidadMetodoDePago().isEmpty() 
                            && !invoiceInfWrapper.getCategoriaDelComprobante().equals(CATEGORIA_RECIBO_NOMINA.toUpperCase());
                if (tieneComplementoDePago){
                    if(!invoiceInfWrapper.getParcialidadMetodoDePago().isEmpty()){
                        // The instalment stores the wrapper's total and the file's XML bytes,
                        // linked to this comprobante. A non-numeric number or total throws and
                        // ends the save.
                        int parcialidad = Integer.valueOf(invoiceInfWrapper.getParcialidadMetodoDePago());                    
                        double total = Double.parseDouble(invoiceInfWrapper.getTotal());
                        PagoParcialidad pagoParcialidad = new PagoParcialidad();
                        pagoParcialidad.setComprobante(comp);
                        pagoParcialidad.setNumeroParcialidad(parcialidad);                    
                        pagoParcialidad.setCantidad(total);
                        pagoParcialidad.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlPath)));                    
                        pagoParcialidadService.save(pagoParcialidad);
                    }
                }
                
                //Se guarda el comprobante pues es el mismo para los conceptos y emisor
                this.comp = comp;
                // this.comp must already hold the saved comprobante, since saveConcepto links
                // every line to it. A concept failure is logged, and the taxes and complements are
                // still saved.
                try{
                    saveConcepto(emisor, comprobante, comp, invoiceInfWrapper); 
                }catch(Exception e){                
                    e.printStackTrace();
                    logger.error("Error al guardar los conceptos = "+ e);
                }
                saveReceptor(emisor, receptor);                
                
                // The tax breakdowns are linked to this.comp, so both calls must come before
                // this.comp is cleared.
                saveImpuestosFederales(retencion, traslado);
                saveImpuestosLocales(retencionLocal, trasladoLocal);
                
                /*Aquí se deberán de recuperar todos los complementos del comprobante para guardarlos correspondientemente*/
                XMLRecover xmlRecover2 = new XMLRecover("");
                // A second instance built with the no-init constructor re-parses the file for its
                // complements, so this instance's parser and input source are not replaced midway
                // through the save.
                List<String> listaComplementos = xmlRecover2.getComplementos(xmlPath);
                for(int nCom = 0; nCom < listaComplementos.size(); nCom++){
                    String texto = listaComplementos.get(nCom).trim();
                    if(texto.length() > 0){
                        ComprobanteComplemento comprobanteComplemento = new ComprobanteComplemento();
                        comprobanteComplemento.setComplemento(texto);
                        comprobanteComplemento.setComprobante(comp);
                        comprobanteComplemento.setComprobanteConcepto(null);

                        // The type code is chosen by substring. The checks run in sequence, so the
                        // last one that matches decides. A complement matching none is saved with
                        // no type set.
                        if(texto.contains("donat:Donatarias"))
                            comprobanteComplemento.setTipoComplemento(1);                    

                        if(texto.contains("implocal:ImpuestosLocales"))
                            comprobanteComplemento.setTipoComplemento(4);
                        if(texto.contains("detallista:detallista"))
                            comprobanteComplemento.setTipoComplemento(9);                    
                        if(texto.contains("leyendasFisc:LeyendasFiscales"))
                            comprobanteComplemento.setTipoComplemento(6);                    
                        if(texto.contains("notariospublicos:NotariosPublicos"))
                            comprobanteComplemento.setTipoComplemento(13);                    
                        if(texto.contains("ventavehiculos:VentaVehiculos"))
                            comprobanteComplemento.setTipoComplemento(12);                    
                        if(texto.contains("vehiculousado:VehiculoUsado"))
                            comprobanteComplemento.setTipoComplemento(21);                    
                        if(texto.contains("tpe:TuristaPasajeroExtranjero"))
                            comprobanteComplemento.setTipoComplemento(8);                    
                        if(texto.contains("spei:SPEI_Tercero"))
                            comprobanteComplemento.setTipoComplemento(10);                    
                        if(texto.contains("servicioparcial:parcialesconstruccion"))
                            comprobanteComplemento.setTipoComplemento(22);                    

                        ReceiptApplication.getStaticPersistenceProxy().getComprobanteComplementoService().save(comprobanteComplemento);
                    }
                }

                // The field is cleared once concepts, taxes and complements are stored. The
                // confirmation below uses the local comp instead.
                this.comp = null;
                // The confirmation stores "" when the serie is null, and is marked "Por
                // confirmar".
                if(confirmar){                        
                    ComprobanteConfirmacion comprobanteConfirmacion = new ComprobanteConfirmacion();
                    comprobanteConfirmacion.setNegocio(negocio);
                    if(comp.getSerie() != null)
                        comprobanteConfirmacion.setSerie(comp.getSerie());
                    else
                        comprobanteConfirmacion.setSerie("");
                    comprobanteConfirmacion.setFolio(comp.getFolio());
                    comprobanteConfirmacion.setUuid(comp.getUuid());
                    comprobanteConfirmacion.setTipoConfirmacion("Por confirmar");

                    comprobanteConfirmacionService.save(comprobanteConfirmacion);
                }
            }else{
                // A comprobante with a UUID already stored is only logged, together with the
                // receptor RFC. Nothing is saved or changed for it.
                logger.warn(COMPROBANTE_DUPLICADO+ " " + timbreFiscalDigital.getUuid() + "\n" + 
                        CLIENTE + " " + receptor.getRfc());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    

    /**
     * Copies each deduction into a new PercepcionYDeduccion that points to the given parent, so
     * the returned set holds only new objects and never the caller's.
     */
    private Set<PercepcionYDeduccion> ObtenerDeduccion(Set<PercepcionYDeduccion> deduccionBean,
            PercepcionesYDeducciones deduccionesBean) {
        Set<PercepcionYDeduccion> deducciones = new HashSet<>();
        for(PercepcionYDeduccion deduccion : deduccionBean){
            PercepcionYDeduccion deduc = new PercepcionYDeduccion();
            deduc.setClave(deduccion.getClave());
            deduc.setConcepto(deduccion.getConcepto());
            deduc.setImporteExento(deduccion.getImporteExento());
            deduc.setImporteGravado(deduccion.getImporteGravado());
            deduc.setPercepcionesYDeducciones(deduccionesBean);
            deduc.setTipo(deduccion.getTipo());
            deducciones.add(deduc);
        }
        return deducciones;
    }

    /**
     * Copies each perception the same way as ObtenerDeduccion, pointing each copy to the given
     * parent.
     */
    private Set<PercepcionYDeduccion> ObtenerPercepciones(Set<PercepcionYDeduccion> percepcionBean,
            PercepcionesYDeducciones percepcionesBean) {
        Set<PercepcionYDeduccion> percepciones = new HashSet<>();
        for(PercepcionYDeduccion percepcion : percepcionBean){
            PercepcionYDeduccion percep = new PercepcionYDeduccion();
            percep.setClave(percepcion.getClave());
            percep.setConcepto(percepcion.getConcepto());
            percep.setImporteExento(percepcion.getImporteExento());
            percep.setImporteGravado(percepcion.getImporteGravado());
            percep.setPercepcionesYDeducciones(percepcionesBean);
            percep.setTipo(percepcion.getTipo());
            percepciones.add(percep);
        }
        return percepciones;
    }

    /**
     * Builds new disability records from the given ones and links each copy to the nómina record
     * passed in.
     */
    private Set<IncapacidadNomina> ObtenerIncapacidades(Set<IncapacidadNomina> incapacidadesNomina,
            NominaComprobante nominaComprobante) {
        Set<IncapacidadNomina> incapacidadNomina = new HashSet<>();
        for(IncapacidadNomina incapacidades : incapacidadesNomina){
            IncapacidadNomina incapacidad = new IncapacidadNomina();
            incapacidad.setDescuento(incapacidades.getDescuento());
            incapacidad.setDiasIncapacidad(incapacidades.getDiasIncapacidad());
            incapacidad.setNominaComprobante(nominaComprobante);
            incapacidad.setTipoIncapacidad(incapacidades.getTipoIncapacidad());
            incapacidadNomina.add(incapacidad);
        }
        return incapacidadNomina;
    }
    
    /**
     * Builds new overtime records from the given ones and links each copy to the nómina record
     * passed in.
     */
    private Set<HExtra> ObtenerHExtra(Set<HExtra> hExtra, NominaComprobante nominaComprobante){
        Set<HExtra> horasExtra = new HashSet<>();
        for(HExtra horaExtra : hExtra){
            HExtra hoExtra = new HExtra();
            hoExtra.setDias(horaExtra.getDias());
            hoExtra.setHorasExtra(horaExtra.getHorasExtra());
            hoExtra.setImportePagado(horaExtra.getImportePagado());
            hoExtra.setNominaComprobante(nominaComprobante);
            hoExtra.setTipoHoras(horaExtra.getTipoHoras());
            horasExtra.add(hoExtra);
        }
        return horasExtra;
    }
    
    /**
     * Each legend's catalog record is looked up by its id, and the text entered on the wrapper
     * becomes the value stored for this comprobante.
     */
    private Set<ComprobanteLeyenda> getLeyendas(List<Leyenda> listaLeyendas, com.bratanix.desktop.domain.Comprobante comprobante){
        Set<ComprobanteLeyenda> comprobanteLeyenda  =  new HashSet<>(0);
        for(Leyenda leyenda : listaLeyendas){
            com.bratanix.desktop.domain.Leyenda leyendas = leyendaService.getByIdentificado(leyenda.getIdLeyenda());
            ComprobanteLeyenda compLeyenda = new ComprobanteLeyenda();
            compLeyenda.setComprobante(comprobante);
            compLeyenda.setLeyenda(leyendas);
            compLeyenda.setValor(leyenda.getTextoLeyenda());
            
            comprobanteLeyenda.add(compLeyenda);
        }
        return comprobanteLeyenda;            
    }
    
    private Set<ColumnaComprobante> getColumnas(){
        return new HashSet<>(0);
    }
    
    /**
     * Each label's catalog record is looked up by its identifier and paired with the label text
     * for this comprobante.
     */
    private Set<ComprobanteEtiqueta> getEtiquetas(List<Etiqueta> listaEtiquetas, com.bratanix.desktop.domain.Comprobante comprobante){
        Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<>(0);
        for(Etiqueta etiqueta : listaEtiquetas){
            com.bratanix.desktop.domain.Etiqueta etiquetas = etiquetaService.getByIdentificador(etiqueta.getIdEtiqueta());
            ComprobanteEtiqueta comprobanteEtiqueta = new ComprobanteEtiqueta();
            comprobanteEtiqueta.setComprobante(comprobante);
            comprobanteEtiqueta.setEtiqueta(etiquetas);
            comprobanteEtiqueta.setValor(etiqueta.getTextoEtiqueta());            
            comprobanteEtiquetas.add(comprobanteEtiqueta);
        }
        return comprobanteEtiquetas;    
    }

    /**
     * Each extra field's definition is looked up by identifier. The title and value come from the
     * wrapper entry.
     */
    private Set<ValorCampoExtraComprobante> getCamposAdicionales(List<CampoAdicional> listaCamposAdicionales, 
            com.bratanix.desktop.domain.Comprobante comprobante) {
        Set<ValorCampoExtraComprobante> valorComprobanteCamposExtra = new HashSet<>(0);
        for (CampoAdicional campoAdicional : listaCamposAdicionales) {
            CampoExtraComprobante campoExtraComprobante = campoExtraComprobanteService.getByIdentificador(campoAdicional.getIdCampoAdicional());
            ValorCampoExtraComprobante valorCampoExtraComprobante = new ValorCampoExtraComprobante();
            valorCampoExtraComprobante.setCampoExtraComprobante(campoExtraComprobante);
            valorCampoExtraComprobante.setTitulo(campoAdicional.getTitulo());
            valorCampoExtraComprobante.setValor(campoAdicional.getValor());
            valorCampoExtraComprobante.setComprobante(comprobante);
            valorComprobanteCamposExtra.add(valorCampoExtraComprobante);            
        }
        return valorComprobanteCamposExtra;
    }
    
    /**
     * Each signature's catalog record is looked up by identifier. The area, name, position and
     * title are copied from the wrapper entry.
     */
    private Set<ComprobanteFirma> getFirmas(List<Firma> listaFirma, com.bratanix.desktop.domain.Comprobante comprobante){
        Set<ComprobanteFirma> comprobanteFirmas = new HashSet<>(0);
        for(Firma firma : listaFirma){
            com.bratanix.desktop.domain.Firma firmaComprobante = firmaService.getByIdentificador(firma.getIdFirma());
            ComprobanteFirma comprobanteFirma = new ComprobanteFirma();
            comprobanteFirma.setFirma(firmaComprobante);
            comprobanteFirma.setArea(firma.getArea());
            comprobanteFirma.setNombre(firma.getNombre());
            comprobanteFirma.setPuesto(firma.getPuesto());
            comprobanteFirma.setTitulo(firma.getTitulo());
            comprobanteFirma.setComprobante(comprobante);
            comprobanteFirmas.add(comprobanteFirma);
        }    
        return comprobanteFirmas;
    }
    
    /**
     * Only a 19-character text is parsed, by fixed positions: year from characters 0 to 3, month
     * from 5 and 6 minus 1 because Calendar months start at 0, day from 8 and 9, then hour, minute
     * and second. For example, month "03" is set as 2. Any other length or an empty text returns
     * the current time. Milliseconds are never reset.
     */
    private Calendar buildFechaTimbrado(String fTimbrado){
        Calendar calendar = Calendar.getInstance();
        
        if(fTimbrado != null && !fTimbrado.isEmpty()){
            if(fTimbrado.length() == 19){
                calendar.set(Calendar.YEAR, Integer.parseInt(fTimbrado.substring(0, 4)));
                calendar.set(Calendar.MONTH, (Integer.parseInt(fTimbrado.substring(5,7)) - 1));
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fTimbrado.substring(8, 10)));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fTimbrado.substring(11, 13)));        
                calendar.set(Calendar.MINUTE, Integer.parseInt(fTimbrado.substring(14, 16)));
                calendar.set(Calendar.SECOND, Integer.parseInt(fTimbrado.substring(17, 19)));
            }
        }
        
        return calendar;
    }
    
    /**
     * The nombre attribute of the Receptor tag in xmlTag wins. When that attribute gives no name,
     * the receptor's nombre from the XML is used.
     */
    private String getClientName(){
        String nombreCliente = "";
        for(XMLTag tag : xmlTag){
            if(tag.getTagName().equals(RECEPTOR)){
                for(XMLAttribute xmlAttribute : tag.getXmlAttributeList()){
                    if(xmlAttribute.getAttributteName().equals(NOMBRE)){
                        nombreCliente = xmlAttribute.getAttributeValue();
                        break;
                    }
                }
            }
        }
        
        if(nombreCliente.isEmpty())
            nombreCliente = receptor.getNombre();
        
        return nombreCliente;            
    }
       
    
    
    private MetodoPago getMetodoPago(String metodoPago){
        MetodoPago mPago = metodoPagoService.getByDescription(metodoPago);
        if(mPago == null){
            mPago = new MetodoPago();
            mPago.setDescripcion(metodoPago);
            saveMetodoPago(mPago);
            mPago = metodoPagoService.getByDescription(metodoPago);
        }
        return mPago;                
    }
    
    /**
     * Kept separate so that every new payment method goes through the same service call.
     */
    private void saveMetodoPago(MetodoPago nuevoMetodoPago){
        metodoPagoService.save(nuevoMetodoPago);
    }
    
    /**
     * Every entry whose name does not start with a dot is read with the prefixed reader and saved
     * with no nómina data, without filtering by extension. listFiles returns null when the path is
     * not a readable directory, and then nothing is read.
     */
    public void getXMLFromFolder(String folder, InvoiceInfWrapper invoiceInfWrapper){                
        try{
            File dir = new File(folder);            
            FilenameFilter filter = new FilenameFilter() {
                 @Override
                 public boolean accept(File dir, String name) {
                    return !name.startsWith(".");
                 }
            };
            File[] files = dir.listFiles(filter);     
            if (files != null){
                for(int i = 0; i < files.length; i++){        
                    String xmlFile = files[i].getPath();
                    logger.info(INGRESA_FACTURA_NUMERO + " " + (i+1) + " " + ARCHIVO + " " + xmlFile);      
                    readXML(xmlFile, invoiceInfWrapper, null);
                }
            }
        }catch(Exception e){            
            e.printStackTrace();
        }
    }
    
    
    /**
     * Saves the CartaPorte built in saveComprobante before the comprobante refers to it.
     */
    private void saveCartaPorte(CartaPorte cartaPorte){
        cartaPorteService.save(cartaPorte);
    }

    /**
     * Each local tax is matched in the catalog by name and parsed rate, and is created as a
     * "Local" tax with status 0 when none matches. A DesgloseImpuesto for this.comp then records
     * the parsed amount and rate. An empty rate or amount makes parseDouble throw.
     */
    private void saveImpuestosLocales(List<Retenciones> retencionesLocales, List<Traslados> trasladosLocales) {
        for(Traslados trasladoLocal : trasladosLocales){
            Impuesto impuesto = impuestoService.getBySiglaTasa(trasladoLocal.getImpuesto(), Double.parseDouble(trasladoLocal.getTasa()));
            if(impuesto == null){
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(trasladoLocal.getImpuesto());
                impuesto.setTipoImpuesto("Traslado");
                impuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
                impuesto.setCategoriaImpuesto("Local"); 
                impuesto.setSiglaImpuesto(trasladoLocal.getImpuesto());
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();            
            desgloseImpuesto.setComprobante(this.comp);
            desgloseImpuesto.setNombre(trasladoLocal.getImpuesto());
            desgloseImpuesto.setImporte(Double.parseDouble(trasladoLocal.getImporte()));
            desgloseImpuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);
        }
        for(Retenciones retencionLocal : retencionesLocales){
            Impuesto impuesto = impuestoService.getBySiglaTasa(retencionLocal.getImpuesto(), Double.parseDouble(retencionLocal.getTasa()));
            if(impuesto == null){
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(retencionLocal.getImpuesto());
                impuesto.setTipoImpuesto("Retenci\u00f3n");
                impuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
                impuesto.setCategoriaImpuesto("Local");
                impuesto.setSiglaImpuesto(retencionLocal.getImpuesto());
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(this.comp);
            desgloseImpuesto.setNombre(retencionLocal.getImpuesto());
            desgloseImpuesto.setImporte(Double.parseDouble(retencionLocal.getImporte()));
            desgloseImpuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);
        }
    }
    
    /**
     * The highest federal transfer rate is remembered while the transfers are saved, and it then
     * decides the rate used to look up IVA retentions. For example, transfers at 0 and 16 leave
     * tasaIVA at 16.
     */
    private void saveImpuestosFederales(List<Retenciones> retencionesFederales, List<Traslados> trasladosFederales) {        
        double tasaIVA = 0D;
                
        for(Traslados trasladoFederal : trasladosFederales){
            Impuesto impuesto = impuestoService.getBySiglaTasa(trasladoFederal.getImpuesto(), Double.parseDouble(trasladoFederal.getTasa()));
            if(impuesto == null){
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(trasladoFederal.getImpuesto());
                impuesto.setTipoImpuesto("Traslado");
                impuesto.setTasa(Double.parseDouble(trasladoFederal.getTasa()));
                impuesto.setCategoriaImpuesto("Federal");
                impuesto.setSiglaImpuesto(trasladoFederal.getImpuesto());
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(this.comp);
            desgloseImpuesto.setNombre(trasladoFederal.getImpuesto());
            // An empty amount is stored as null instead of being parsed. The rate is always
            // parsed.
            if(!trasladoFederal.getImporte().isEmpty())
                desgloseImpuesto.setImporte(Double.parseDouble(trasladoFederal.getImporte()));
            else
                desgloseImpuesto.setImporte(null);
                
            desgloseImpuesto.setTasa(Double.parseDouble(trasladoFederal.getTasa()));
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);
            // Only non-empty rates take part in the maximum. For example, rates 11 and 16 end with
            // 16.
            if(!trasladoFederal.getTasa().isEmpty()){
                double tasaImpuesto = Double.parseDouble(trasladoFederal.getTasa());                
                if(tasaImpuesto > tasaIVA)
                    tasaIVA = tasaImpuesto;
            }
        }
        
        // The lookup rate is 10.6666 when tasaIVA is 16, 7.3333 when it is 11, and 0 otherwise.
        // ISR always uses 10, and the sigla "IVA" is looked up as "Ret IVA". For example, an IVA
        // retention with tasaIVA 16 is looked up as ("Ret IVA", 10.6666).
        for(Retenciones retencionFederal : retencionesFederales){            
            double retIVA = 0D;            
            if(tasaIVA == 16d)
                retIVA = 10.6666D;
            if(tasaIVA == 11d)
                retIVA = 7.3333D;
            
            String tasaImpuesto = retencionFederal.getImpuesto();
            if(tasaImpuesto.equals("IVA"))
                tasaImpuesto = "Ret IVA";
            if(tasaImpuesto.equals("ISR"))
                retIVA = 10.0D;
            Impuesto impuesto = impuestoService.getBySiglaTasa(tasaImpuesto, retIVA);
            // A missing retention tax is created as a federal "Retención". ISR gets rate 10 and
            // keeps its own name. IVA gets the name "Retención del IVA" and a rate chosen by
            // tasaIVA. Any other tax is created with no name or rate set.
            if(impuesto == null){
                impuesto = new Impuesto();
                impuesto.setTipoImpuesto("Retenci\u00f3n");
                impuesto.setCategoriaImpuesto("Federal");
                if("ISR".equals(retencionFederal.getImpuesto())){                    
                    impuesto.setTasa(10.0);                    
                    impuesto.setNombreImpuesto(retencionFederal.getImpuesto());
                    impuesto.setSiglaImpuesto(retencionFederal.getImpuesto());
                }
                if("IVA".equals(retencionFederal.getImpuesto())){
                    if(tasaIVA == 16D)
                        impuesto.setTasa(10.6666D);
                    if(tasaIVA == 11D)
                        impuesto.setTasa(7.3333D);
                    
                    impuesto.setNombreImpuesto("Retenci\u00f3n del IVA");
                    impuesto.setSiglaImpuesto("Retenci\u00f3n del IVA");
                }
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(this.comp);
            desgloseImpuesto.setNombre(retencionFederal.getImpuesto());
            desgloseImpuesto.setImporte(Double.parseDouble(retencionFederal.getImporte()));
            // Retention breakdown rows store only the amount. Their rate is left null.
            desgloseImpuesto.setTasa(null);
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);
        }
    }
    
    /**
     * A null UUID gives null without a query, and saveComprobante treats that as a new
     * comprobante.
     */
    private com.bratanix.desktop.domain.Comprobante getComprobante(String uuid){
        ComprobanteService comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
        if(uuid != null){
            return comprobanteService.getByUUID(uuid);
        }
        return null;
    }
    
    /**
     * A record found by exact name is returned, and a name with no match gives null, which
     * saveConcepto uses to decide when to create a new catalog concept.
     */
    private com.bratanix.desktop.domain.Concepto getConcepto(String product){        
        com.bratanix.desktop.domain.Concepto concepto = conceptoService.getByName(product);
        if(concepto != null)
            return concepto;
        return null;
    }
    
    private UsuarioNegocio getUsuarioNegocio(){
        UsuarioNegocioService usuarioNegocioService = ReceiptApplication.getStaticPersistenceProxy().getImplUsuarioNegocioService();
        return usuarioNegocioService.getUsuarioNegocio(0L);
    }
    
    private Negocio getNegocio(String rfc, String nombreNegocio, String razonSocial) {
        NegocioService negocioService = ReceiptApplication.getStaticPersistenceProxy().getImplNegocioService();
        return negocioService.findNegocio(rfc, nombreNegocio, razonSocial);
    }
    
    /**
     * Searches by RFC and name within the negocio and returns the first result, or null when the
     * search returns an empty list.
     */
    private Cliente getCliente(String nombre, String rfc, Negocio negocio){
        ClienteService clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();        
        List<Cliente> cliente = clienteService.searchClienteRFCRazon(negocio, rfc, nombre);        
        return (cliente.size() > 0 ? cliente.get(0) : null);
    }

    public String getXmlPathFile() {
        return xmlPathFile;
    }

    public void setXmlPathFile(String xmlPathFile) {
        this.xmlPathFile = xmlPathFile;
    }

    public List<String> getXmlPathFiles() {
        return xmlPathFiles;
    }

    public void setXmlPathFiles(List<String> xmlPathFiles) {
        this.xmlPathFiles = xmlPathFiles;
    }   

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Document getDoc() {
        return doc;
    }

    public void setDoc(Document doc) {
        this.doc = doc;
    }

    public Comprobante getComprobante() {
        return comprobante;
    }

    public void setComprobante(Comprobante comprobante) {
        this.comprobante = comprobante;
    }

    public Emisor getEmisor() {
        return emisor;
    }

    public void setEmisor(Emisor emisor) {
        this.emisor = emisor;
    }

    public ExpedidoEn getExpedidoEn() {
        return expedidoEn;
    }

    public void setExpedidoEn(ExpedidoEn expedidoEn) {
        this.expedidoEn = expedidoEn;
    }

    public Receptor getReceptor() {
        return receptor;
    }

    public void setReceptor(Receptor receptor) {
        this.receptor = receptor;
    }

    /**
     * Returns the live list. saveConcepto clears it after saving, so a caller reading it after a
     * successful save sees it empty.
     */
    public List<Concepto> getListaConceptos() {
        return listaConcepto;
    }

    public void setListaConceptos(List<Concepto> listaConceptos) {
        this.listaConcepto = listaConceptos;
    }

    public Impuestos getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(Impuestos impuestos) {
        this.impuestos = impuestos;
    }

    public TimbreFiscalDigital getTimbreFiscalDigital() {
        return timbreFiscalDigital;
    }

    public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
        this.timbreFiscalDigital = timbreFiscalDigital;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public DOMParser getParser() {
        return parser;
    }

    public void setParser(DOMParser parser) {
        this.parser = parser;
    }

    public InputSource getInputSource() {
        return inputSource;
    }

    public void setInputSource(InputSource inputSource) {
        this.inputSource = inputSource;
    }
    
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public List<Traslados> getTraslado() {
        return traslado;
    }

    public void setTraslado(List<Traslados> traslado) {
        this.traslado = traslado;
    }

    public List<Retenciones> getRetencion() {
        return retencion;
    }

    public void setRetencion(List<Retenciones> retencion) {
        this.retencion = retencion;
    }

    public List<Traslados> getTrasladoLocal() {
        return trasladoLocal;
    }

    public void setTrasladoLocal(List<Traslados> trasladoLocal) {
        this.trasladoLocal = trasladoLocal;
    }

    public List<Retenciones> getRetencionLocal() {
        return retencionLocal;
    }

    public void setRetencionLocal(List<Retenciones> retencionLocal) {
        this.retencionLocal = retencionLocal;
    }   

    /**
     * The whole unit table is loaded once per instance and keyed by upper-cased name, so the
     * lookup ignores case: "pieza" and "PIEZA" find the same record. When two units share an
     * upper-cased name, the later one in the list replaces the earlier. An unknown name returns
     * null.
     */
    private UnidadMedida getUnidadMedida(String unidad) {
        if(unidadMedida == null)
        {
            unidadMedida = new HashMap<>();
            List<UnidadMedida> unidadMedidaList = ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().getAll();
            if(unidadMedidaList != null)
            {
                for (int i = 0; i < unidadMedidaList.size(); i++)
                {
                    UnidadMedida uom = unidadMedidaList.get(i);
                    unidadMedida.put(uom.getNombreUnidadMedida().toUpperCase(), uom);
                }
            }
        }
        
        return unidadMedida.get(unidad.toUpperCase());
    }    
}
