/*
 * Parses receipt XML files into DOM documents and writes what they describe to the application's
 * database, through services taken from the ReceiptApplication persistence proxy. readXML builds a
 * fresh parser for each file, stores the document in doc and hands off to unMarshallXML.
 * unMarshallXML resets the per-file state, switches the tag-name fields to their "cfdi:" forms
 * when versionChooser reports version 3, records customs data for stored receipt concepts found by
 * description and stamp UUID, and then runs saveConcepto. saveComprobante holds the fuller
 * sequence: find or create the issuing business with its regimes, user and branches, then save the
 * client, receipt, concepts and taxes, then read pending partial-payment child files through
 * readXML again. The fill and save helpers share the comprobanteEntity field, so the receipt must
 * be filled and saved before concepts and taxes attach to it, and failures are gathered in the
 * error flag and logFiles.
 */
package com.bratanix.desktop.plugins.receipt.test;

import com.bratanix.desktop.plugins.receipt.beans.Comprobante;
import com.bratanix.desktop.plugins.receipt.beans.Emisor;
import com.bratanix.desktop.plugins.receipt.beans.ExpedidoEn;
import com.bratanix.desktop.plugins.receipt.beans.Parte;
import com.bratanix.desktop.plugins.receipt.beans.Receptor;
import com.bratanix.desktop.plugins.receipt.beans.Retenciones;
import com.bratanix.desktop.plugins.receipt.beans.TimbreFiscalDigital;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLAttribute;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLTag;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoParteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.ContactoService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.DonatariaService;
import com.bratanix.desktop.sdk.services.EmailService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.SucursalService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.notifier.BIProgressMonitor;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Imports CFDI receipt XML files (tag names without a prefix for version 2, with the "cfdi:"
 * prefix for version 3) and stores each one as a business, client, receipt, concepts and tax
 * breakdown. Per-file state is held in fields, and initObjects() resets it before each document.
 */
public class XMLProcessor2 implements BIXMLImportToolService {

    /**
     * Used only in log text, by the customs date warning and the concept count line. Nothing in
     * this class assigns it apart from its setter.
     */
    private String xmlPathFile;
    private List<String> xmlPathFiles;
    private Properties properties;
    /**
     * The parsed document of the file being read. Each readXML call replaces it before
     * unMarshallXML runs, and versionChooser and unMarshallXML query it by tag name.
     */
    private Document doc;
    /**
     * Set on every InputSource before parsing, so the parser is told that each file's byte stream
     * is UTF-8.
     */
    private final String ENCODE = "UTF-8";
    private Comprobante comprobante;
    private Emisor emisor;
    private ExpedidoEn expedidoEn;
    private Receptor receptor;
    /**
     * Concept beans waiting to be saved. saveConcepto walks this list and clears it when the
     * session has a business, and initObjects replaces it with a new empty list for each file.
     */
    private List<Concepto> listaConcepto;
    private Impuestos impuestos;
    private Traslados traslado;
    private Retenciones retencion;
    private TimbreFiscalDigital timbreFiscalDigital;
    private String nombreArchivo;
    /**
     * Each file gets a new parser from createParser, stored here together with its input source,
     * so nothing from the previous parse is reused.
     */
    private DOMParser parser;
    private InputSource inputSource;
    private Adenda adenda;
    private InformacionAduanera infAduanera;
    /**
     * The receipt entity of the file being saved. fillClienteEntity creates it and
     * fillComprobanteEntity fills and saves it. Concept links and tax breakdown rows all point at
     * it, so it must be set before saveConcepto, saveImpuestos and saveImpuestosLocales run.
     */
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;
    /**
     * Holds the receiver's fiscal data only when fillPersonaEntity creates a new person. Otherwise
     * it keeps the empty instance from initObjects.
     */
    private DatosFiscales datosFiscalesCliente;
    /**
     * Withheld and transferred federal taxes of the current receipt. saveImpuestos clears
     * whichever of these lists it is given, once they are processed.
     */
    private List<Retenciones> impuestosRetenidos;
    private List<Traslados> impuestosTrasladados;
    /**
     * Fiscal regimes of the issuer. They are linked to a newly created business and to the saved
     * receipt, and fillComprobanteEntity clears the list afterwards.
     */
    private List<RegimenFiscal> regimenesFiscales;
    /**
     * Local transferred and withheld taxes. saveImpuestosLocales reads them but does not clear
     * them, and initObjects gives fresh lists for each file.
     */
    private List<Traslados> trasladoLocal;
    private List<Retenciones> retencionLocal;
    /**
     * Persistence services. initObjects fetches them from the ReceiptApplication persistence proxy
     * and runs again for each file.
     */
    private DireccionService direccionService;
    private DatosFiscalesService dFiscalesService;
    private PersonaService personaService;
    private ClienteService clienteService;
    private ContactoService contactoService;
    private NegocioService negocioService;
    private UsuarioService usuarioService;
    private UsuarioNegocioService businessUser;
    private ComprobanteService comprobanteService;
    private ConceptoService conceptoService;
    private ConceptoParteService conceptoParteService;
    private EmailService emailService;
    private DesgloseImpuestoService desgloseImpuestoService;
    private ComprobanteConceptoService comprobanteConceptoService;
    private ImpuestoService impuestoService;
    private MetodoPagoService metodoPagoService;
    private FormaPagoService formaPagoService;
    private ComprobanteCreditoService comprobanteCreditoService;
    private RegimenService regimenService;
    private RegimenNegocioService regimenNegocioService;
    private RegimenComprobanteService regimenComprobanteService;
    private SucursalService sucursalService;
    private PedimentoAduanalService pedimentoAduanalService;
    private DonatariaService donatariaService;
    private File[] fileArray;
    /**
     * Parsed tags with their attributes. The receiver helpers scan it for a tag named exactly
     * "Receptor" and read the attributes direccion, telefono, noCliente and nombre by name.
     * initObjects empties it for each file.
     */
    private List<XMLTag> xmlTag;
    /**
     * Error report for the whole run. initObjects does not touch it, so entries from every file
     * accumulate, most of them ending with the system line separator.
     */
    private StringBuilder logFiles = new StringBuilder();
    /**
     * Duplicate receipts found during the run. Each is appended directly after the last as the
     * UUID, a newline and "Cliente: " with the receiver RFC.
     */
    private String billDuplicate = "";
    /**
     * Named logger used for every progress and error message of the import.
     */
    final static Logger xmlLogger = Logger.getLogger("XMLTooling");
    static Runnable heavyRunnable;
    /**
     * Root tag names that tell the two receipt versions apart. versionChooser counts the elements
     * that carry these names.
     */
    private final String XML_VERSION_2_0 = "Comprobante";
    private final String XML_VERSION_3_0 = "cfdi:Comprobante";
    /**
     * Values returned by versionChooser and compared against versionToProcess. The switch in
     * unMarshallXML matches the literal 3.
     */
    private final int XMLVER3 = 3;
    private final int XMLVER2 = 2;
    /**
     * Maps each unprefixed tag name to its "cfdi:" form. fillXMLReceiptTags fills it, and
     * resetXMLTags clears and refills it before each file.
     */
    private HashMap<String, String> xmlReceiptTag = new HashMap<String, String>();
    /**
     * Tag names used for lookups. They start unprefixed, and unMarshallXML swaps them to the
     * mapped "cfdi:" names for version 3 documents. They therefore change from file to file and
     * must be reset before the map is refilled.
     */
    private String COMPROBANTE_TAG = XML_VERSION_2_0;
    private String EMISOR_TAG = "Emisor";
    private String DOMICILIOFISCAL_TAG = "DomicilioFiscal";
    private String REGIMEN_FISCAL_TAG = "RegimenFiscal";
    private String EXPEDIDOEN_TAG = "ExpedidoEn";
    private String RECEPTOR_TAG = "Receptor";
    private String DOMICILIO_TAG = "Domicilio";
    private String CONCEPTO_TAG = "Concepto";
    /**
     * The default keeps a trailing colon, and "Parte:" is the key that fillXMLReceiptTags maps to
     * "cfdi:Parte". For version 2 documents the field keeps the colon.
     */
    private String PARTE_TAG = "Parte:";
    private String IMPUESTOS_TAG = "Impuestos";
    private String TRASLADO_TAG = "Traslado";
    private String RETENCION_TAG = "Retencion";
    private String INFORMACION_ADUANERA_TAG = "InformacionAduanera";
    private String COMPLEMENTO_TAG = "Complemento";
    private String CUENTA_PREDIAL_TAG = "CuentaPredial";
    private JPanel container;
    /**
     * Input fields for the account used when a new business has no business user. The text field
     * supplies the e-mail, and validateFields compares the two password fields.
     */
    private BITextField userName = new BITextField();
    private BIPasswordField passwordField = new BIPasswordField();
    private BIPasswordField confirmPasswordField = new BIPasswordField();
    private final Color BACKGROUND_COLOR = SAFEConstants.POP_UP_BACKGROUND;
    /**
     * Holds -1 until versionChooser finds a root tag. initObjects does not reset it, so it can
     * carry the previous file's version into the next one.
     */
    private int versionToProcess = -1;
    /**
     * The first user and business assigned during the run. Later assignments keep the value
     * already held.
     */
    private Usuario userForSession;
    private Negocio negocioForSession;
    /**
     * Counts receipts that reached the end of the save sequence in saveComprobante.
     */
    private int filesSavedSuccessfully = 0;
    /**
     * Set to true by any failure during the run. No method here sets it back to false.
     */
    private boolean error = false;
    private int idx;
    /**
     * Running count from getTotalOfFiles, which adds to the current value and never resets it.
     */
    private int totalFilesToRead;
    private BIProgressMonitor monitor;
    private DonatariaBean donatariaBean;
    private IXMLIntegrityChecker iChecker;
    /**
     * Cache of temporary certificate files keyed by certificate text. createTempSealFile creates
     * it on first use.
     */
    private List<CertificateBean> certificates;
    private String certLocation = "";
    /**
     * Counts businesses created by saveComprobante, whether or not their receipt is saved
     * afterwards.
     */
    private int businessesCreated;
    /**
     * Locale and symbols used by the tax-rate formatters, so rate text is formatted with the es-MX
     * symbols.
     */
    private Locale locale = new Locale("es", "MX");
    private DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(locale);
    /**
     * Formats derived federal tax rates with at most four decimals. initObjects sets the rounding
     * to FLOOR, so 10.666666 becomes "10.6666" rather than "10.6667".
     */
    private DecimalFormat formatImpuestoFederal;
    private DecimalFormat formatImpuestoLocal;

    /**
     * Partial-payment groups. Each ties a parent's series, folio and RFC, or its original fiscal
     * folio, to the child files that belong to it. The find methods search it in list order and
     * return the first match.
     */
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<ComprobanteParcialidades>();

    /**
     * The group whose children are being read. saveComprobante sets it when a parent receipt is
     * saved, and uses it on later saves to pick the next pending child.
     */
    private ComprobanteParcialidades parentAtWork;

    /**
     * initObjects fetches the services from ReceiptApplication's static persistence proxy, so that
     * proxy must be available before any constructor runs.
     */
    public XMLProcessor2() {


        initObjects();

    }

    public void getXMLFromFolder(String xmlPath) {
    }

    /**
     * State is reset twice for this file: once here, and again inside unMarshallXML, which readXML
     * reaches after parsing.
     */
    public XMLProcessor2(String xmlFile) {
        initObjects();
        readXML(xmlFile);
    }

    /**
     * Reads the files in array order. A file that fails is logged, and the loop goes on to the
     * next one.
     */
    public XMLProcessor2(String[] xmlFile) {
        initObjects();
        readXML(xmlFile);
    }

    @Override
    public JPanel showInputDialogUser() {
        return container;
    }

    //Validate all those fields if there are empty or invalid
    public boolean validateFields() {

        // The checks run in order. An empty user name fails first, then a name that fails the
        // field's own validation, and only after both pass are the passwords compared.
        if (userName.getText().isEmpty()) {

            return false;

        } else if (!userName.isValidateComponent()) {

            return false;
        } else if (SAFEUtils.decodePassword(passwordField.getPassword()).equals(SAFEUtils.decodePassword(confirmPasswordField.getPassword()))) {
            // Both passwords are decoded with SAFEUtils before the comparison. Matching decoded
            // text returns true, and anything else falls through to false.
            return true;

        }

        return false;
    }

    /**
     * Replaces every per-file bean and list with a new instance and fetches the services again.
     * logFiles, error, the counters and versionToProcess are left as they were, so they describe
     * the whole run.
     */
    private void initObjects() {
        datosFiscalesCliente = new DatosFiscales();
        comprobante = new Comprobante();
        emisor = new Emisor();
        expedidoEn = new ExpedidoEn();
        receptor = new Receptor();
        listaConcepto = new ArrayList<Concepto>();
        impuestos = new Impuestos();
        traslado = new Traslados();
        retencion = new Retenciones();
        timbreFiscalDigital = new TimbreFiscalDigital();
        adenda = new Adenda();
        comprobanteEntity = new com.bratanix.desktop.domain.Comprobante();
        // Each file starts with no parsed tags, so the receiver helpers find nothing left over
        // from the previous file.
        xmlTag = new ArrayList<XMLTag>();
        impuestosRetenidos = new ArrayList<Retenciones>();
        impuestosTrasladados = new ArrayList<Traslados>();
        trasladoLocal = new ArrayList<Traslados>();
        retencionLocal = new ArrayList<Retenciones>();
        regimenesFiscales = new ArrayList<RegimenFiscal>();
        infAduanera = new InformacionAduanera();
        donatariaBean = new DonatariaBean();
        formatImpuestoFederal = new DecimalFormat("#.####", decimalSymbol);
        formatImpuestoFederal.setRoundingMode(RoundingMode.FLOOR);
        // Each call asks the proxy for the services again, so the fields are replaced rather than
        // reused.
        direccionService = ReceiptApplication.getStaticPersistenceProxy().getDireccionService();
        dFiscalesService = ReceiptApplication.getStaticPersistenceProxy().getDatosFiscalesService();
        personaService = ReceiptApplication.getStaticPersistenceProxy().getPersonaService();
        clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
        contactoService = ReceiptApplication.getStaticPersistenceProxy().getContactoService();
        negocioService = ReceiptApplication.getStaticPersistenceProxy().getImplNegocioService();
        usuarioService = ReceiptApplication.getStaticPersistenceProxy().getImplUsuarioService();
        businessUser = ReceiptApplication.getStaticPersistenceProxy().getImplUsuarioNegocioService();
        comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
        conceptoService = ReceiptApplication.getStaticPersistenceProxy().getConceptoService();
        conceptoParteService = ReceiptApplication.getStaticPersistenceProxy().getConceptoParteService();
        emailService = ReceiptApplication.getStaticPersistenceProxy().getEmailService();
        desgloseImpuestoService = ReceiptApplication.getStaticPersistenceProxy().getDesgloseImpuestoService();
        comprobanteConceptoService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConceptoService();
        impuestoService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService();
        metodoPagoService = ReceiptApplication.getStaticPersistenceProxy().getMetodoPagoService();
        formaPagoService = ReceiptApplication.getStaticPersistenceProxy().getFormaPagoService();
        comprobanteCreditoService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteCreditoService();
        regimenService = ReceiptApplication.getStaticPersistenceProxy().getRegimenService();
        regimenNegocioService = ReceiptApplication.getStaticPersistenceProxy().getRegimenNegocioService();
        regimenComprobanteService = ReceiptApplication.getStaticPersistenceProxy().getRegimenComprobanteService();
        sucursalService = ReceiptApplication.getStaticPersistenceProxy().getSucursalService();
        pedimentoAduanalService = ReceiptApplication.getStaticPersistenceProxy().getPedimentoAduanalService();
    }

    //Check the version to proccess
    private int versionChooser() {
        NodeList nList = null;

        // The version 3 tag is checked first and the version 2 tag second. If a document has both,
        // the result is 2. If it has neither, the method returns whatever versionToProcess already
        // held: -1 on a fresh instance, otherwise the version of the last file read.
        nList = doc.getElementsByTagName(XML_VERSION_3_0);
        if (nList.getLength() > 0) {
            versionToProcess = XMLVER3;
        }
        nList = doc.getElementsByTagName(XML_VERSION_2_0);
        if (nList.getLength() > 0) {
            versionToProcess = XMLVER2;
        }
        // unMarshallXML calls this twice, once for the switch and once for the log line. doc does
        // not change between the calls, so both return the same value.
        return versionToProcess;
    }

    /**
     * This overload does not call fillXMLReceiptTags(). unMarshallXML() resets and refills the tag
     * map for each file.
     */
    private void readXML(String[] files) {
        for (int i = 0; i < files.length; i++) {
            try {
                // A new parser per file keeps the entity settings from createParser and carries no
                // parse state over from the previous file.
                setParser(createParser());
                setInputSource(new InputSource(new FileInputStream(files[i])));

                // Applies to the byte stream opened above. The single-file readXML sets the same
                // encoding.
                getInputSource().setEncoding(ENCODE);

                // Parse the inputSource above
                getParser().parse(getInputSource());

                // Create a XML Document, move the parsed tree inside, 
                // and normalize it.
                setDoc(getParser().getDocument());
                // Normalizing leaves no adjacent or empty text nodes, so later reads of the tree
                // see one text node between pieces of structure.
                getDoc().getDocumentElement().normalize();

                unMarshallXML(files[i]);
            } catch (Exception ex) {

                // The catch also covers exceptions thrown while saving inside unMarshallXML. Those
                // are then reported with this same decode message.
                error = true;
                xmlLogger.warning("Ha ocurrido un error al intentar decodificar el siguiente documento: " + files[i]);
                logFiles.append(files[i]).append("Razón: No pudo ser decodificado, posiblemente no cumple con ").
                        append("la estructura requerida para archivos XML");
                logFiles.append(System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Child receipts re-enter this method from saveComprobante during the same run.
     */
    private synchronized void readXML(String xmlFile) {

        // Java locks are reentrant, so the nested call from the same thread does not block. The
        // outer and inner reads share every state field.
        try {
            //Doing structure for the xml
            fillXMLReceiptTags();
            // The map filled just above is cleared and rebuilt by resetXMLTags inside
            // unMarshallXML. The tags actually used therefore come from the defaults, not from
            // what the fields held here.
            setParser(createParser());
            setInputSource(new InputSource(new FileInputStream(xmlFile)));
            getInputSource().setEncoding(ENCODE);

            // Parse the inputSource above
            getParser().parse(getInputSource());

            // Create a XML Document, move the parsed tree inside,   
            // and normalize it.
            setDoc(getParser().getDocument());
            getDoc().getDocumentElement().normalize();

            // Passes the path on. unMarshallXML resets all per-file state before it reads doc.
            unMarshallXML(xmlFile);
        } catch (Exception ex) {

            // Any exception from parsing or from unMarshallXML, including a failed save, ends up
            // here and is reported as an undecodable file.
            error = true;
            xmlLogger.warning("Ha ocurrido un error al intentar decodificar el siguiente documento: " + xmlFile);
            logFiles.append(xmlFile).
                    append(" Razón: No pudo ser decodificado, ").
                    append("posiblemente no cumple con la estructura requerida para archivos XML");
            logFiles.append(System.getProperty("line.separator"));

        }

    }

    /**
     * initObjects() clears all per-file state and fetches the services again, before any tag is
     * read.
     */
    private synchronized void unMarshallXML(String xmlFile) {

        initObjects();//Cleaning the variables 
        //Doing structure for the xml
        resetXMLTags();
        // Only version 3 changes the tags. Version 2, and -1 when no root tag was found, keep the
        // unprefixed defaults.
        switch (versionChooser()) {
            case 3:
                // Each tag field is used as a key into xmlReceiptTag, so the map must already hold
                // the unprefixed defaults as keys. After this block the fields hold the "cfdi:"
                // names; resetXMLTags() above restores the defaults before each file.
                COMPROBANTE_TAG = xmlReceiptTag.get(COMPROBANTE_TAG);
                EMISOR_TAG = xmlReceiptTag.get(EMISOR_TAG);
                DOMICILIOFISCAL_TAG = xmlReceiptTag.get(DOMICILIOFISCAL_TAG);
                EXPEDIDOEN_TAG = xmlReceiptTag.get(EXPEDIDOEN_TAG);
                RECEPTOR_TAG = xmlReceiptTag.get(RECEPTOR_TAG);
                DOMICILIO_TAG = xmlReceiptTag.get(DOMICILIO_TAG);
                CONCEPTO_TAG = xmlReceiptTag.get(CONCEPTO_TAG);
                PARTE_TAG = xmlReceiptTag.get(PARTE_TAG);
                IMPUESTOS_TAG = xmlReceiptTag.get(IMPUESTOS_TAG);
                TRASLADO_TAG = xmlReceiptTag.get(TRASLADO_TAG);

                RETENCION_TAG = xmlReceiptTag.get(RETENCION_TAG);
                REGIMEN_FISCAL_TAG = xmlReceiptTag.get(REGIMEN_FISCAL_TAG);
                INFORMACION_ADUANERA_TAG = xmlReceiptTag.get(INFORMACION_ADUANERA_TAG);
                COMPLEMENTO_TAG = xmlReceiptTag.get(COMPLEMENTO_TAG);
                CUENTA_PREDIAL_TAG = xmlReceiptTag.get(CUENTA_PREDIAL_TAG);

                break;
            default:
                break;
        }

        xmlLogger.info("La versión del comprobante es: " + versionChooser());

        // All root elements under the current tag name, prefixed or not according to the switch
        // above.
        final NodeList nList = doc.getElementsByTagName(COMPROBANTE_TAG);
        Comprobante comp = new Comprobante();
        // Stays "" when there is no root element, and becomes null when the last root element has
        // no stamp. Either value is then passed to getByUUID.
        String uuid = "";

        // Only the last Comprobante element read leaves its series and folio in comp.
        for (int temp = 0; temp < nList.getLength(); temp++) {

            Node nNode = nList.item(temp);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                // Get the element
                Element eElement = (Element) nNode;
                comp.setSerie(eElement.getAttribute("serie"));
                comp.setFolio(eElement.getAttribute("folio"));
                // The receipt is the stored one with the file's stamp; an unstamped file has none.
                NodeList timbre = eElement.getElementsByTagName("tfd:TimbreFiscalDigital");
                // The stamp is searched with the literal "tfd:TimbreFiscalDigital" in both
                // versions, and only the first stamp under the root is read.
                uuid = timbre.getLength() > 0 ? ((Element) timbre.item(0)).getAttribute("UUID") : null;
            }
        }
        // The business of the current session scopes the concept search by description.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        // The stored receipt whose UUID equals the file's stamp. Its concept links decide which
        // concepts get customs data below.
        com.bratanix.desktop.domain.Comprobante cmp = ReceiptApplication.getStaticPersistenceProxy()
                .getComprobanteService().getByUUID(uuid);
        // CONCEPTO_TAG is either unprefixed or "cfdi:Concepto", per the switch. Matching elements
        // anywhere in the document count.
        NodeList nList1 = doc.getElementsByTagName(CONCEPTO_TAG);
        // A single empty concept bean. It is added to listaConcepto after the loop, whatever
        // number of concepts the document holds.
        Concepto concepto = new Concepto();
        for (int temp = 0; temp < nList1.getLength(); temp++) {

            Node nNode = nList1.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                // Get the element
                Element eElement = (Element) nNode;
                // getAttribute returns an empty string when the attribute is missing. The
                // description is lower-cased before the search, so for example "Tornillo 3/8" is
                // looked up as "tornillo 3/8".
                String descripcion = eElement.getAttribute("descripcion");
                List<com.bratanix.desktop.domain.Concepto> listaConcepto
                        = ReceiptApplication.getStaticPersistenceProxy()
                        .getConceptoService().getByDescr(negocio, descripcion.toLowerCase());

                // Several stored concepts can share a description, and each one is checked against
                // the receipt on its own.
                for (com.bratanix.desktop.domain.Concepto cpto : listaConcepto) {
                    ComprobanteConcepto compConcepto
                            = ReceiptApplication.getStaticPersistenceProxy()
                            .getComprobanteConceptoService().getByConcepto(cmp, cpto);
                    // A concept with this description that is not on the receipt gets nothing.
                    if (compConcepto == null) {
                        continue;
                    }
                    // Existing customs data for this receipt concept, looked up through the
                    // proxy's service rather than the pedimentoAduanalService field.
                    PedimentoAduanal pedimento
                            = ReceiptApplication.getStaticPersistenceProxy()
                            .getPedimentoAduanalService().getByComprobanteConcepto(compConcepto);

                    // Customs data is only created for a receipt concept that has none yet. Only
                    // the first customs element inside the concept is read.
                    if (pedimento == null) {

                        NodeList aduana = eElement.getElementsByTagName(INFORMACION_ADUANERA_TAG);
                        // The field is cleared here and is not refilled by this method.
                        infAduanera = null;
                        if (aduana.getLength() > 0) {
                            Element aduanaElement = (Element) aduana.item(0);
                            NodeList childNodes = aduanaElement.getChildNodes();
                            Element values = (Element) childNodes;
                            PedimentoAduanal pedimentoAduanal = new PedimentoAduanal();
                            pedimentoAduanal.setComprobanteConcepto(compConcepto);
                            // The customs office name, number and date come from the attributes
                            // aduana, numero and fecha of the first customs element.
                            pedimentoAduanal.setNombreAduana(values.getAttribute("aduana"));
                            pedimentoAduanal.setNumeroPedimento(values.getAttribute("numero"));
                            Calendar calendar = Calendar.getInstance();
                            // An unparseable customs date is logged, and the current date is
                            // stored instead.
                            try {
                                // parse(String) needs only a leading date in yyyy-MM-dd form, so
                                // "2013-05-21" parses, and so does any text that starts with it.
                                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(values.getAttribute("fecha")));
                            } catch (Exception e) {
                                error = true;
                                xmlLogger.warning("Ha ocurrido una excepcion al intentar transformar la fecha de pedimento\n"
                                        + "posiblemente la fecha contiene un formÃ¡to no soportado por esta utilidad, se asignara\n"
                                        + " como fecha de pedimento la fecha actual, el valor del dato recibido es: " + values.getAttribute("fecha"));
                                // The log entry names the file from the xmlPathFile field, which
                                // is set only through setXmlPathFile.
                                logFiles.append("La fecha del pedimento aduanal es invÃ¡lida, error encontrado en el comprobante:  " + xmlPathFile);
                                logFiles.append(System.getProperty("line.separator"));
                            }
                            // The calendar holds either the parsed date or the current time, and
                            // it is stored in both cases.
                            pedimentoAduanal.setFechaAutorizacionAduana(calendar);
                            // Saved through the proxy's service. Each receipt concept gets at most
                            // one new customs row from each run of this method.
                            ReceiptApplication.getStaticPersistenceProxy().getPedimentoAduanalService().save(pedimentoAduanal);

                        }
                    }

                }

            }

        }

        this.listaConcepto.add(concepto);

        // saveConcepto uses the session business and the listaConcepto beans. The receipt it links
        // to is the comprobanteEntity field, which initObjects reset at the start of this method.
        saveConcepto(cmp);
    }

    /**
     * A match needs the series, folio and RFC all to be present and equal. Null arguments or an
     * empty list return null.
     */
    private synchronized ComprobanteParcialidades findComprobantePadreBySerieFolio(String serie, String folio, String rfcEmisor) {
        if (parcialidadesList != null && !parcialidadesList.isEmpty() && serie != null && folio != null && rfcEmisor != null) {

            // Entries are checked in list order, and any entry with a null series, folio or RFC is
            // passed over.
            for (ComprobanteParcialidades parcialidad : parcialidadesList) {

                if (parcialidad.getSerie() != null && parcialidad.getFolio() != null && parcialidad.getRfc() != null && parcialidad.getSerie().equals(serie) && parcialidad.getFolio().equals(folio) && parcialidad.getRfc().equals(rfcEmisor)) {
                    return parcialidad;
                }
            }

        }

        return null;
    }

    /**
     * Compares the same three values in the same order, and returns the first entry that matches
     * them.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithSerieFolioRFC(String serie, String folio, String rfcEmisor) {
        if (parcialidadesList != null && !parcialidadesList.isEmpty() && serie != null && folio != null && rfcEmisor != null) {

            for (ComprobanteParcialidades parcialidad : parcialidadesList) {

                if (parcialidad.getSerie().equals(serie) && parcialidad.getFolio().equals(folio) && parcialidad.getRfc().equals(rfcEmisor)) {
                    return parcialidad;
                }
            }

        }

        return null;
    }

    /**
     * Entries with a null original fiscal folio are skipped, so the parent search by UUID never
     * compares against null.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithFolioFiscalOriginal(String folioFiscalOriginal) {
        // Returns the first entry, in list order, whose original fiscal folio equals the argument.
        // A null argument or an empty list gives null.
        if (parcialidadesList != null && !parcialidadesList.isEmpty() && folioFiscalOriginal != null) {

            for (ComprobanteParcialidades parcialidad : parcialidadesList) {

                if (parcialidad.getFolioFiscalOriginal().equals(folioFiscalOriginal)) {
                    return parcialidad;
                }
            }

        }

        return null;
    }

    private synchronized ComprobanteParcialidades findComprobantePadreByUUID(String folioFiscalOriginal) {
        // Used as the parent test for version 3: it finds the first entry whose original fiscal
        // folio equals the saved receipt's UUID.
        if (parcialidadesList != null && !parcialidadesList.isEmpty() && folioFiscalOriginal != null) {

            for (ComprobanteParcialidades parcialidad : parcialidadesList) {

                if (parcialidad.getFolioFiscalOriginal() != null && parcialidad.getFolioFiscalOriginal().equals(folioFiscalOriginal)) {
                    return parcialidad;
                }
            }

        }

        return null;
    }

    /**
     * The defaults must be restored before refilling the map, because fillXMLReceiptTags() uses
     * the current field values as keys.
     */
    private void resetXMLTags() {
        xmlLogger.info("Cleaning Hashmap and reseting tags to default values");
        // Clearing first removes any entries keyed by prefixed names from an earlier fill.
        xmlReceiptTag.clear();
        COMPROBANTE_TAG = XML_VERSION_2_0;
        EMISOR_TAG = "Emisor";
        DOMICILIOFISCAL_TAG = "DomicilioFiscal";
        REGIMEN_FISCAL_TAG = "RegimenFiscal";
        EXPEDIDOEN_TAG = "ExpedidoEn";
        RECEPTOR_TAG = "Receptor";
        DOMICILIO_TAG = "Domicilio";
        CONCEPTO_TAG = "Concepto";
        PARTE_TAG = "Parte:";
        IMPUESTOS_TAG = "Impuestos";
        TRASLADO_TAG = "Traslado";
        RETENCION_TAG = "Retencion";
        INFORMACION_ADUANERA_TAG = "InformacionAduanera";
        COMPLEMENTO_TAG = "Complemento";
        CUENTA_PREDIAL_TAG = "CuentaPredial";
        // The map is refilled only after the fields are back to their defaults, so every key is an
        // unprefixed name.
        fillXMLReceiptTags();


    }

    /**
     * Saves a concept to the database.
     *
     */
    private void saveConcepto(com.bratanix.desktop.domain.Comprobante comprobanteEntity) {

        // The session business scopes new concepts. When there is no session business, nothing is
        // saved and listaConcepto is left as it is.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        com.bratanix.desktop.domain.Concepto conceptoPadre = null;
        ComprobanteConcepto comprobanteConcepto;
        ConceptoParte cParte;
        String nombreConcepto = "";
        boolean savePedimiento = false;
        com.bratanix.desktop.domain.Concepto producto;
        // Reused across concepts. It only matters when savePedimiento is true, and it is then
        // replaced by a new instance for that concept.
        PedimentoAduanal pedimento = new PedimentoAduanal();
        Set<PedimentoAduanal> pedimentosAduanales = new HashSet<PedimentoAduanal>();
        if (negocio != null && comprobante != null) {
            for (Concepto concept : listaConcepto) {
                // Each concept bean can carry several concept entries, and each entry gives one
                // ComprobanteConcepto row.
                for (ConceptoComprobante conceptoComprobante : concept.getConceptos()) {

                    // The short description is used as the concept name when present. Otherwise
                    // the long description is used, and that name is also the lookup key in
                    // getConcepto().
                    if (conceptoComprobante.getDescripcion() != null && !conceptoComprobante.getDescripcion().isEmpty()) {
                        nombreConcepto = conceptoComprobante.getDescripcion();
                    } else {
                        nombreConcepto = conceptoComprobante.getDescripcionLarga();
                    }

                    // Looked up by name only, with no business filter, so a concept of that name
                    // saved for any business is reused.
                    conceptoPadre = getConcepto(nombreConcepto);
                    comprobanteConcepto = new ComprobanteConcepto();
                    if (conceptoPadre == null) {
                        xmlLogger.info("Creando y poblando el concepto padre");
                        conceptoPadre = new com.bratanix.desktop.domain.Concepto();
                        // Names of 500 characters or more are cut to their first 499 characters.
                        // For example, a 620 character description is stored as 499 characters.
                        conceptoPadre.setNombre(nombreConcepto.length() >= 500 ? nombreConcepto.substring(0, 499)
                                : nombreConcepto);
                        // Units that contain a hyphen are stored as an empty string.
                        conceptoPadre.setUnidad(conceptoComprobante.getUnidad().contains("-") ? ""
                                : conceptoComprobante.getUnidad());
                        conceptoPadre.setDescripcion(conceptoComprobante.getDescripcion());
                        // The identification number fills both the identification field and the
                        // barcode.
                        conceptoPadre.setNumIdentificacion(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setCodigobarras(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setDescripcionLarga(conceptoComprobante.getDescripcionLarga());
                        // The sale price is the unit value parsed with Double.parseDouble. A value
                        // such as "125.50" gives 125.5, and non-numeric text throws.
                        conceptoPadre.setPrecioVenta(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                        conceptoPadre.setNegocio(negocio);
                        // Saved before any part link, because each ConceptoParte refers to this
                        // concept as its parent.
                        conceptoService.save(conceptoPadre);
                    }

                    xmlLogger.info("Obteniendo productos y partes");
                    for (Parte part : conceptoComprobante.getPartes()) {
                        // A part quantity of "-1" marks a part that is skipped entirely.
                        if (!part.getCantidad().equals("-1")) {
                            // The part's description is used as a concept name, again with no
                            // business filter.
                            producto = getConcepto(part.getDescripcion());

                            cParte = new ConceptoParte();
                            // An existing concept with the part's description is linked as the
                            // part. Otherwise a new concept is created from the description and
                            // saved before the link, because the ConceptoParte needs a saved part.
                            if (producto != null) {
                                // The quantity text is parsed as a double, so "2" gives 2.0.
                                cParte.setCantidad(Double.parseDouble(part.getCantidad()));
                                cParte.setConcepto(conceptoPadre);
                                cParte.setParte(producto);
                                conceptoParteService.save(cParte);

                            } else {
                                cParte.setConcepto(conceptoPadre);

                                // The new part concept gets the part description as both its name
                                // and its description, an empty barcode, and the session business.
                                com.bratanix.desktop.domain.Concepto concepto = new com.bratanix.desktop.domain.Concepto();

                                concepto.setNombre(part.getDescripcion());
                                concepto.setCodigobarras("");
                                concepto.setDescripcion(part.getDescripcion());
                                concepto.setNegocio(negocio);
                                cParte.setCantidad(Double.parseDouble(part.getCantidad()));

                                conceptoService.save(concepto);
                                cParte.setParte(concepto);
                                conceptoParteService.save(cParte);

                            }
                        }
                    }

                    // The link uses the field comprobanteEntity, not the method parameter.
                    // fillComprobanteEntity must therefore have set the field before this runs.
                    comprobanteConcepto.setComprobante(this.comprobanteEntity);
                    comprobanteConcepto.setConcepto(conceptoPadre);

                    // Quantity, amount and unit value are parsed with Double.parseDouble. An empty
                    // or non-numeric value throws NumberFormatException and stops this method
                    // part-way.
                    comprobanteConcepto.setCantidad(Double.parseDouble(conceptoComprobante.getCantidad()));
                    comprobanteConcepto.setImporte(Double.parseDouble(conceptoComprobante.getImporte()));
                    comprobanteConcepto.setPrecioUnitario(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                    // The property account number is copied as text, without checks.
                    comprobanteConcepto.setCuentaPredial(conceptoComprobante.getCuentaPredial());
                    xmlLogger.info("el concepto padre ha sido creado y almacenado");

                    // Customs data read into the bean for this entry. It is separate from the
                    // customs rows that unMarshallXML saves directly.
                    if (conceptoComprobante.getInformacionAduanera() != null) {
                        savePedimiento = true;
                        // A new instance per concept keeps each saved customs row separate.
                        pedimento = new PedimentoAduanal();
                        pedimento.setFechaAutorizacionAduana(conceptoComprobante.getInformacionAduanera().getFechaPedimiento());
                        pedimento.setNombreAduana(conceptoComprobante.getInformacionAduanera().getNombreAduana());
                        pedimento.setNumeroPedimento(conceptoComprobante.getInformacionAduanera().getNumeroPedimiento());
                        xmlLogger.info("PERSISTIENDO LA INFORMACIÃ“N ADUANERA");
                        pedimentosAduanales.add(pedimento);
                        xmlLogger.info("INFORMACIÃ“N ADUANERA PERSISTIDA CORRECTAMENTE");
                    }

                    // The set is cleared after every concept, so each ComprobanteConcepto is saved
                    // with at most the one customs entry read for that concept.
                    comprobanteConcepto.setPedimentoAduanales(pedimentosAduanales);
                    // The receipt concept is saved first, because the customs row saved next
                    // refers to it.
                    comprobanteConceptoService.save(comprobanteConcepto);
                    if (savePedimiento) {
                        pedimento.setComprobanteConcepto(comprobanteConcepto);
                        pedimentoAduanalService.save(pedimento);
                    }
                    xmlLogger.info("se ha persistido el objeto ComprobanteConcepto");
                    // Reset so the next concept entry starts with no customs data.
                    pedimentosAduanales.clear();
                    savePedimiento = false;
                }

            }
            xmlLogger.info("total de conceptos procesados: " + listaConcepto.size() + " del comprobante: " + this.xmlPathFile);
            // Cleared only inside the business check, so a later call does not save the same beans
            // again.
            listaConcepto.clear();

        }
    }

    //Fill all the business.
    private void saveComprobante(Emisor emisor, Adenda adenda, Receptor receptor,
            Comprobante comprobante, String xmlPath,
            TimbreFiscalDigital timbreFiscalDigital, List<Retenciones> retencion,
            List<Traslados> traslado, InformacionAduanera infAduanera,
            List<Retenciones> retencionLocal, List<Traslados> trasladoLocal, DonatariaBean donatariaBean) {

        // Everything runs inside one try. A failure part-way leaves the earlier saves in place and
        // only logs the file.
        try {
            xmlLogger.info("guardando datos a la base de datos");
            // The issuer name is passed both as the business name and as the legal name, together
            // with the issuer RFC. A null result means a new business is built in the else branch
            // below.
            final Negocio negocio = getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());
            // Duplicate detection by UUID only happens for version 3. Version 2 receipts always
            // count as new here.
            com.bratanix.desktop.domain.Comprobante comp = versionToProcess == XMLVER3 ? getComprobante(timbreFiscalDigital.getUuid()) : null;
            if (negocio != null) {
                xmlLogger.info("Negocio existente, relacionando comprobante con negocio " + negocio.getNombre());
                if (comp == null) {
                    // A receipt without a version attribute is not saved, and the else branch logs
                    // it.
                    if (comprobante.getVersion() != null && !comprobante.getVersion().isEmpty()) {
                        // The order matters. Address, fiscal data and person feed
                        // fillClienteEntity, which creates comprobanteEntity;
                        // fillComprobanteEntity then saves it, and only after that are concepts
                        // and taxes attached to it.
                        Direccion direccion = fillDireccionEntity();
                        DatosFiscales datosFiscales = fillDatosFiscalesEntity(direccion);
                        Persona persona = fillPersonaEntity(direccion, datosFiscales);
                        com.bratanix.desktop.domain.Comprobante compEntity = fillClienteEntity(persona, datosFiscales, direccion, negocio);
                        fillComprobanteEntity(compEntity, negocio, xmlPath, donatariaBean);
                        saveConcepto(comprobanteEntity);
                        saveImpuestos(retencion, traslado);
                        saveImpuestosLocales(retencionLocal, trasladoLocal);
                        xmlLogger.info("------------------------" + xmlPath + " PROCESADO ----------------------------");
                        // Counted before any child file is read, so a parent counts even if one of
                        // its children fails.
                        filesSavedSuccessfully++;
                        if (versionToProcess == XMLVER2) {
                            // Version 2 partial payments are linked by series, folio and issuer
                            // RFC. Once the parent is known, every pending child file is read
                            // recursively in this branch.
                            ComprobanteParcialidades parentFound = findComprobantePadreBySerieFolio(comprobanteEntity.getSerie(), comprobanteEntity.getFolio(), comprobanteEntity.getNegocio().getDatosFiscales().getRfc());

                            if (parentFound != null && parentFound.getComprobantePadre() == null) {
                                ComprobanteParcialidades padreHijos = findComprobanteHijosWithSerieFolioRFC(comprobanteEntity.getSerie(), comprobanteEntity.getFolio(), comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                                // Setting the parent marks the group as handled, so a later search
                                // with the same values no longer enters this branch.
                                padreHijos.setComprobantePadre(comprobanteEntity);

                                // Remembered so that saves of the children, which do not match as
                                // parents, can still find the remaining pending children.
                                parentAtWork = padreHijos;

                                for (XMLChild child : padreHijos.getChild()) {
                                    if (!child.isProcessed()) {
                                        // Each child is marked processed before it is read, so the
                                        // recursive read cannot pick the same child again.
                                        child.setProcessed(true);
                                        readXML(child.getXmlLocation());
                                    }
                                }

                            } else {

                                // This receipt is not an unhandled parent. If a group is in
                                // progress, all of its pending children are read here, each one
                                // marked processed first.
                                if (parentAtWork != null) {
                                    for (XMLChild child : parentAtWork.getChild()) {
                                        if (!child.isProcessed()) {
                                            child.setProcessed(true);
                                            readXML(child.getXmlLocation());
                                        }
                                    }
                                }
                            }

                        }//end if

                        if (versionToProcess == XMLVER3) {
                            // The saved receipt's UUID is matched against each group's original
                            // fiscal folio.
                            ComprobanteParcialidades parentFound = findComprobantePadreByUUID(comprobanteEntity.getUuid());

                            if (parentFound != null && parentFound.getComprobantePadre() == null) {
                                // Version 3 partial payments are linked by the parent UUID, and
                                // only one pending child is read per saved receipt.
                                ComprobanteParcialidades padreHijos = findComprobanteHijosWithFolioFiscalOriginal(comprobanteEntity.getUuid());
                                padreHijos.setComprobantePadre(comprobanteEntity);

                                parentAtWork = padreHijos;

                                // Only the first pending child is processed
                                for (XMLChild child : padreHijos.getChild()) {
                                    if (!child.isProcessed()) {
                                        child.setProcessed(true);
                                        readXML(child.getXmlLocation());
                                        break;
                                    }
                                }

                            } else {

                                // Not a parent, so the next pending child of the group in progress
                                // is read. Only one is read per save: with three pending children,
                                // each save that reaches this branch reads one more of them.
                                if (parentAtWork != null) {
                                    for (XMLChild child : parentAtWork.getChild()) {
                                        if (!child.isProcessed()) {
                                            child.setProcessed(true);
                                            readXML(child.getXmlLocation());
                                            break;
                                        }
                                    }

                                }
                            }

                        }//end if

                        // parentAtWork is cleared after an existing business's receipt. The
                        // new-business path below clears only comprobanteEntity.
                        parentAtWork = null;
                        comprobanteEntity = null;
                        // The session business and user keep the first value assigned during the
                        // run.
                        negocioForSession = negocioForSession == null ? negocio : negocioForSession;
                    } else {
                        // error is set, and the receipt's version text is included in the log
                        // entry.
                        error = true;
                        xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: "
                                + xmlPath + " el comprobante no contiene una versiÃ³n vÃ¡lida");
                        logFiles.append(xmlPath).append(" Posible causa: La versiÃ³n del comprobante es invÃ¡lida, ").append(" VERSIÃ“N: " + comprobante.getVersion());
                    }
                } else {
                    // A stored receipt already has this UUID, so nothing is saved for this file.
                    error = true;
                    xmlLogger.warning("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                    billDuplicate = billDuplicate + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc();
                    logFiles.append("Comprobante con UUID Duplicado: " + xmlPath + "\n" + "Cliente: " + receptor.getRfc() + "UUID: " + timbreFiscalDigital.getUuid());
                    logFiles.append(System.getProperty("line.separator"));
                }

            } else {
                // Issuer fields fall back to "" when there is no fiscal address. Any country
                // containing "mex" in lower case, or "méx", is stored as "México".
                xmlLogger.info("Creando un nuevo negocio");
                // When no business matches, one is built from the issuer before the receipt is
                // handled.
                xmlLogger.info(emisor != null ? "Obteniendo datos del objeto emisor" : "El objeto emisor es nulo");
                Direccion direccionNegocio = new Direccion();
                direccionNegocio.setCalle(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getCalle() : "");
                direccionNegocio.setColonia(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getColonia() : "");
                direccionNegocio.setCodigoPostal(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getCodigoPostal() : "");
                direccionNegocio.setEstado(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getEstado() : "");
                direccionNegocio.setLocalidad(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getLocalidad() : "");
                direccionNegocio.setMunicipio(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getMunicipio() : "");
                direccionNegocio.setNoExterior(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getNoExterior() : "");
                direccionNegocio.setNoInterior(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getNoInterior() : "");
                direccionNegocio.setReferencia(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getReferencia() : "");
                String pais = "";
                if (emisor.getDomicilioFiscal() != null) {
                    if (emisor.getDomicilioFiscal().getPais().toLowerCase().contains("mex") || emisor.getDomicilioFiscal().getPais().contains("méx")) {
                        pais = "México";
                        direccionNegocio.setPais(pais);
                    } else {
                        direccionNegocio.setPais(emisor.getDomicilioFiscal().getPais());
                    }
                } else {
                    direccionNegocio.setPais("");
                }
                // The city is filled from the municipality, or with "" when there is no fiscal
                // address.
                direccionNegocio.setCiudad(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getMunicipio() : "");
                // The address is saved first, because the fiscal data, business, head office and
                // user records below all point at it.
                direccionService.save(direccionNegocio);
                xmlLogger.info("El objeto dirección para el negocio se ha guardado correctamente");
                DatosFiscales datosFiscalesNegocio = new DatosFiscales();
                datosFiscalesNegocio.setDireccion(direccionNegocio);
                // The legal name is the issuer name, and the RFC is the issuer RFC.
                datosFiscalesNegocio.setRazon(emisor.getNombre());
                datosFiscalesNegocio.setRfc(emisor.getRfc());
                dFiscalesService.save(datosFiscalesNegocio);
                xmlLogger.info("El objeto Datos Fiscales para el negocio se ha guardado correctamente");
                // An empty contact is saved so the business has one to refer to.
                Contacto contactoNegocio = new Contacto();
                contactoService.save(contactoNegocio);
                xmlLogger.info("Objeto contacto para el negocio se ha guardado correctamente");
                Negocio business = new Negocio();
                business.setDatosFiscales(datosFiscalesNegocio);
                business.setDireccion(direccionNegocio);
                business.setContacto(contactoNegocio);
                business.setNombre(emisor.getNombre());
                negocioService.save(business);
                xmlLogger.info("El objeto negocio se ha guardado correctamente");
                //Save Regime.
                for (RegimenFiscal regimenFiscal : regimenesFiscales) {
                    // Each regime of the issuer is looked up by its name, used as the description.
                    xmlLogger.info("Buscando un el objeto Regime Fiscal en la base de datos con el siguente nombre: " + regimenFiscal.getNombre());
                    Regimen regimen = getRegimen(regimenFiscal.getNombre());
                    if (regimen != null) {
                        RegimenNegocio regimenNegocio = new RegimenNegocio();
                        regimenNegocio.setNegocio(business);
                        regimenNegocio.setRegimen(regimen);
                        regimenNegocioService.save(regimenNegocio);
                        xmlLogger.info("objeto RegimenNegocio se ha guardado correctamente");

                    } else {
                        xmlLogger.info("objeto RegimenNegocio no fue encontrado con este nombre: " + regimenFiscal.getNombre()
                                + ", el objeto será creado y persistido");
                        // A regime not found by description is created with that name and then
                        // linked in the same way as a found one.
                        regimen = new Regimen();
                        regimen.setDescripcion(regimenFiscal.getNombre());
                        // An RFC of 12 characters is classed as a legal entity. Any other length
                        // is classed as a natural person.
                        regimen.setPersonaFiscal(emisor.getRfc().length() == 12 ? "Personas morales" : "Personas físicas");
                        regimenService.save(regimen);
                        xmlLogger.info("objeto Regimen fué creado y persistido: " + regimen.getPersonaFiscal());
                        RegimenNegocio regimenNegocio = new RegimenNegocio();
                        regimenNegocio.setNegocio(business);
                        regimenNegocio.setRegimen(regimen);
                        regimenNegocioService.save(regimenNegocio);
                        xmlLogger.info("el objeto RegimenNegocio se ha guardado correctamente");

                    }
                }
                xmlLogger.info("Buscando un usuario del negocio en la base de datos");
                // Only the business user with id 0 is looked up. When one exists, it is moved to
                // the new business instead of a new user being created.
                UsuarioNegocio usuariorNeg = getUsuarioNegocio();

                // No business user with id 0 exists, so one is created for the new business.
                if (usuariorNeg == null) {
                    xmlLogger.info("No hay ningún usario del negocio, el usuario será creado y persistido");
                    // A separate fiscal data record holding the business's address, legal name and
                    // RFC.
                    DatosFiscales datosFiscales = new DatosFiscales();
                    datosFiscales.setDireccion(direccionNegocio);
                    datosFiscales.setRazon(emisor.getNombre());
                    datosFiscales.setRfc(emisor.getRfc());
                    dFiscalesService.save(datosFiscales);
                    xmlLogger.info("El objeto datos Fiscales fué creado y persistido");
                    // The person gets a new contact, the business address and the issuer name. It
                    // is used only if a new user has to be created.
                    Persona persona = new Persona();
                    persona.setContacto(new Contacto());
                    persona.setDireccion(direccionNegocio);
                    persona.setNombre(emisor.getNombre());
                    personaService.save(persona);
                    xmlLogger.info("Un objeto persona fué creado y persistido, el objeto datos fiscales fué asignado a persona");
                    xmlLogger.info("Buscando un usuario en la base de datos con este email: " + userName.getText());
                    // An existing account with the typed e-mail is reused. Otherwise a new user is
                    // created with that e-mail and the decoded password.
                    Usuario user = usuarioService.getByEmail(userName.getText());
                    UsuarioNegocio usuarioNegocio = new UsuarioNegocio();
                    Set<Integer> permisos = new HashSet<Integer>();
                    // The new business user gets a single permission level of 0.
                    permisos.add(0);
                    usuarioNegocio.setNegocio(business);
                    if (user != null) {
                        usuarioNegocio.setUsuario(user);
                        xmlLogger.info("se ha asignado el siguiente usuario: " + user.getEmail() + " al negocio");
                    } else {
                        xmlLogger.info("no se encontró  algun usuario con este email: " + userName.getText() + " El usuario será creado");
                        user = new Usuario();
                        user.setPersona(persona);
                        user.setEmail(userName.getText());
                        // The password is stored as returned by SAFEUtils.decodePassword for the
                        // password field.
                        user.setPassword(SAFEUtils.decodePassword(passwordField.getPassword()));
                        usuarioService.save(user);
                        xmlLogger.info("El objeto usuario ha sido creado y persistido");
                        usuarioNegocio.setUsuario(user);
                    }
                    userForSession = userForSession == null ? user : userForSession;
                    // The permission set, holding only 0, is handed to the business user as a
                    // whole.
                    usuarioNegocio.agregarNivelPermisoDividido(permisos);
                    xmlLogger.info("Se han agreado " + permisos.size() + "permisos al usuario del negocio ");
                    businessUser.save(usuarioNegocio);
                    xmlLogger.info("El objeto usuarioNegocio ha sido creado y persistido");
                } else {
                    // The existing business user is moved to the new business and saved again.
                    usuariorNeg.setNegocio(business);
                    xmlLogger.info("El objeto usuarioNegocio ya existe y será asociado con con el negocio");
                    businessUser.save(usuariorNeg);
                    xmlLogger.info("El objeto usuarioNegocio se ha persistido");
                }
                //Save branches
                xmlLogger.info("Creando la matriz");
                // The head office shares the business's address object.
                final Sucursal matriz = new Sucursal();
                matriz.setDireccion(direccionNegocio);
                matriz.setNegocio(business);
                // Every new business gets a head office of type 1 that shares the business
                // address, and a branch of type 2 with an empty address.
                matriz.setTipo(1);
                sucursalService.save(matriz);
                // The head office is also added to the business's branch collection in memory
                // after it is saved.
                business.getSucursales().add(matriz);
                xmlLogger.info("la sucursal " + matriz.getNombre() + " ha sido creada y persistida");
                xmlLogger.info("Creando una nueva sucursal");
                Sucursal sucursal = new Sucursal();
                sucursal.setDireccion(new Direccion());
                sucursal.setNegocio(business);
                // The branch name is the business name followed by " Sucursal", so a business
                // named X gives "X Sucursal".
                sucursal.setNombre(business.getNombre().concat(" Sucursal"));
                sucursal.setTipo(2);
                sucursalService.save(sucursal);
                business.getSucursales().add(sucursal);
                // Counted before the receipt check below, so it counts even if the receipt then
                // turns out to be a duplicate or invalid.
                businessesCreated++;

                xmlLogger.info("la sucursal " + sucursal.getNombre() + " ha sido creada y persistida");
                //Saving bill
                xmlLogger.info("****************************se han procesado todos los datos correspondientes al negocio*********************");
                xmlLogger.info("****************************Iniciando el procesamiento de los datos de la facturación*********************");
                // comp was computed before the business was created, so a duplicate receipt still
                // leaves the new business, user and branches saved.
                if (comp == null) {
                    if (comprobante.getVersion() != null && !comprobante.getVersion().isEmpty()) {
                        Direccion direccion = fillDireccionEntity();
                        DatosFiscales datosFiscales = fillDatosFiscalesEntity(direccion);
                        Persona persona = fillPersonaEntity(direccion, datosFiscales);
                        // The new business, not a looked-up one, owns the client and the receipt.
                        com.bratanix.desktop.domain.Comprobante compEntity = fillClienteEntity(persona, datosFiscales, direccion, business);

                        fillComprobanteEntity(compEntity, business, xmlPath, donatariaBean);
                        saveConcepto(comprobanteEntity);
                        saveImpuestos(retencion, traslado);
                        saveImpuestosLocales(retencionLocal, trasladoLocal);
                        xmlLogger.info("------------------------" + xmlPath + " PROCESADO ----------------------------");
                        xmlLogger.info("------------------------------------------------------------------------------");
                        xmlLogger.info("------------------------------------------------------------------------------");
                        xmlLogger.info("------------------------------------------------------------------------------");
                        filesSavedSuccessfully++;
                        // Same partial-payment handling as for an existing business, except that
                        // both versions read at most one pending child per save here.
                        if (versionToProcess == XMLVER2) {
                            ComprobanteParcialidades parentFound = findComprobantePadreBySerieFolio(comprobanteEntity.getSerie(), comprobanteEntity.getFolio(), comprobanteEntity.getNegocio().getDatosFiscales().getRfc());

                            if (parentFound != null && parentFound.getComprobantePadre() == null) {
                                ComprobanteParcialidades padreHijos = findComprobanteHijosWithSerieFolioRFC(comprobanteEntity.getSerie(), comprobanteEntity.getFolio(), comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                                padreHijos.setComprobantePadre(comprobanteEntity);

                                parentAtWork = padreHijos;

                                // Only the first pending child is processed
                                for (XMLChild child : padreHijos.getChild()) {
                                    if (!child.isProcessed()) {
                                        child.setProcessed(true);
                                        readXML(child.getXmlLocation());
                                        break;
                                    }
                                }

                            } else {

                                if (parentAtWork != null) {
                                    for (XMLChild child : parentAtWork.getChild()) {
                                        if (!child.isProcessed()) {
                                            child.setProcessed(true);
                                            readXML(child.getXmlLocation());
                                            break;
                                        }
                                    }
                                }
                            }

                        }//end if

                        if (versionToProcess == XMLVER3) {
                            ComprobanteParcialidades parentFound = findComprobantePadreByUUID(comprobanteEntity.getUuid());

                            if (parentFound != null && parentFound.getComprobantePadre() == null) {
                                ComprobanteParcialidades padreHijos = findComprobanteHijosWithFolioFiscalOriginal(comprobanteEntity.getUuid());
                                padreHijos.setComprobantePadre(comprobanteEntity);

                                parentAtWork = padreHijos;

                                for (XMLChild child : padreHijos.getChild()) {
                                    if (!child.isProcessed()) {
                                        child.setProcessed(true);
                                        readXML(child.getXmlLocation());
                                        break;
                                    }
                                }

                            } else {

                                if (parentAtWork != null) {
                                    for (XMLChild child : parentAtWork.getChild()) {
                                        if (!child.isProcessed()) {
                                            child.setProcessed(true);
                                            readXML(child.getXmlLocation());
                                            break;
                                        }
                                    }
                                }
                            }

                        }//end if

                        comprobanteEntity = null;
                        negocioForSession = negocioForSession == null ? business : negocioForSession;
                    } else {
                        error = true;
                        xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: "
                                + xmlPath + " el comprobante no contiene una versiÃ³n vÃ¡lida");
                        logFiles.append(xmlPath).append(" Posible causa: La versiÃ³n del comprobante es invÃ¡lida, ").append(" VERSIÃ“N: " + comprobante.getVersion());
                    }
                } else {
                    // The duplicate entry here names the UUID and the receiver RFC, but not the
                    // file path.
                    error = true;
                    xmlLogger.warning("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                    billDuplicate = billDuplicate + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc();
                    logFiles.append("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                    logFiles.append(System.getProperty("line.separator"));
                }
            }
        } catch (Exception e) {
            error = true;
            // When an exception occurs on a version 3 receipt with no UUID, it is reported as
            // unstamped. Every other exception is logged with its text.
            if (timbreFiscalDigital.getUuid() == null && versionToProcess == XMLVER3) {
                xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante, TimbreFiscalDigital: "
                        + timbreFiscalDigital.getUuid());
                xmlLogger.warning("El siguiente comprobante no está timbrado: " + xmlPath);
                logFiles.append(xmlPath + " Posible causa: El comprobante no está timbrado UUID: " + timbreFiscalDigital.getUuid());
            } else {
                xmlLogger.warning("Ha ocurrido un error desconocido: " + e);
                logFiles.append("Error desconocido en el comprobante: " + xmlPath + " Posible causa: " + e);
            }
            logFiles.append(System.getProperty("line.separator"));
        }
    }

    private Direccion fillDireccionEntity() {
        xmlLogger.info("poblando el objeto dirección con datos del receptor");
        // Built from the receiver's domicile. Nothing is saved here; fillPersonaEntity saves the
        // address only when it creates a new person. The city is never set on this address.
        Direccion direccion = new Direccion();
        // The receiver's "direccion" attribute goes into the street first. The street is
        // overwritten by the domicile value further down.
        for (XMLTag tag : xmlTag) {
            if (tag.getTagName().equals("Receptor")) {
                for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                    if (xmlAttribute.getAttributteName().equals("direccion")) {
                        direccion.setCalle(xmlAttribute.getAttributeValue());
                        break;
                    }
                }
            }
        }

        // Each field falls back to "" when the receiver has no domicile.
        direccion.setCodigoPostal(receptor.getDomicilio() != null ? receptor.getDomicilio().getCodigoPostal() : "");
        direccion.setColonia(receptor.getDomicilio() != null ? receptor.getDomicilio().getColonia() : "");
        direccion.setEstado(receptor.getDomicilio() != null ? receptor.getDomicilio().getEstado() : "");
        direccion.setLocalidad(receptor.getDomicilio() != null ? receptor.getDomicilio().getLocalidad() : "");
        direccion.setMunicipio(receptor.getDomicilio() != null ? receptor.getDomicilio().getMunicipio() : "");
        direccion.setNoExterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoExterior() : "");
        direccion.setNoInterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoInterior() : "");
        String pais = "";
        // For example, "MEXICO" and "méxico" both become "México", while "Guatemala" is kept as
        // given.
        if (receptor.getDomicilio() != null) {
            if (receptor.getDomicilio().getPais().toLowerCase().contains("mex") || receptor.getDomicilio().getPais().contains("méx")) {
                pais = "México";
                direccion.setPais(pais);
            } else {
                direccion.setPais(receptor.getDomicilio().getPais());
            }
        } else {
            direccion.setPais("");
        }
        direccion.setReferencia(receptor.getDomicilio() != null ? receptor.getDomicilio().getReferencia() : "");
        direccion.setCalle(receptor.getDomicilio() != null ? receptor.getDomicilio().getCalle() : "");

        return direccion;
    }

    private DatosFiscales fillDatosFiscalesEntity(Direccion direccion) {
        xmlLogger.info("poblando datos fiscales del receptor (" + receptor.getRfc() + ")");
        // The new record is not saved here; fillPersonaEntity saves it when it creates a person.
        DatosFiscales datosFiscales = new DatosFiscales();
        datosFiscales.setDireccion(direccion);

        // The receiver RFC is set first, and the generic branches below may replace it.
        datosFiscales.setRfc(receptor.getRfc());
        // Generic buyers are recognised by exact name or RFC. The comparisons keep the trailing
        // space in "VENTA AL EXTRANJERO " and "XEXX010101000 ", so values without that space do
        // not match these branches.
        if (receptor.getNombre() != null && !receptor.getNombre().isEmpty()
                && !receptor.getNombre().equalsIgnoreCase("Venta al público en general")
                && !receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")
                && !receptor.getNombre().equalsIgnoreCase("VENTA AL PÚBLICO EN GENERAL")) {
            // Any other non-empty name is used as the business name as given.
            datosFiscales.setRazon(receptor.getNombre().isEmpty() ? receptor.getRfc() : receptor.getNombre());
        } else if (receptor.getRfc().equals("XAXX010101000")) {
            // Reached when the name is empty or generic and the RFC is the public one. For
            // example, an empty name with RFC "XAXX010101000" gets this legal name.
            datosFiscales.setRazon("Venta al público en general");
            datosFiscales.setRfc("XAXX010101000");
        } else if (receptor.getRfc().equals("XEXX010101000 ")) {
            // Reached for the foreign-sale RFC, trailing space included, when the name is empty or
            // generic.
            datosFiscales.setRfc("XEXX010101000 ");
            datosFiscales.setRazon("VENTA AL EXTRANJERO ");
        } else if (receptor.getNombre().equalsIgnoreCase("Venta al público en general")) {
            // A generic public name with any other RFC keeps the name and gets the public RFC. So
            // "VENTA AL PÚBLICO EN GENERAL" with a regular RFC ends up with RFC "XAXX010101000".
            datosFiscales.setRazon(receptor.getNombre());
            datosFiscales.setRfc("XAXX010101000");
        } else if (receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")) {
            datosFiscales.setRazon(receptor.getNombre());
            datosFiscales.setRfc("XEXX010101000 ");
        } else if (receptor.getNombre() == null || receptor.getNombre().isEmpty()) {
            // An empty name with an RFC that is not generic uses the RFC as the legal name.
            datosFiscales.setRazon(receptor.getRfc());
        }
        xmlLogger.info("La razón social del receptor es: " + datosFiscales.getRazon());

        return datosFiscales;
    }

    private Persona fillPersonaEntity(Direccion direccion, DatosFiscales datosFiscales) {
        xmlLogger.info("Poblando la entidad persona");
        // The lookup uses the upper-cased client name and the RFC chosen by
        // fillDatosFiscalesEntity. A match is returned as it is, and the new address and fiscal
        // data are then not saved.
        Persona persona = getPersona(getClientName().toUpperCase(), datosFiscales.getRfc());
        xmlLogger.info("Buscando la una persona en la bd con los siguentes datos\n"
                + "Nombre del cliente +  " + getClientName().toUpperCase() + " RFC: " + datosFiscales.getRfc());
        String texto = "";
        String nombre = "";
        String aMaterno = "";
        String aPaterno = "";
        // A new Persona, along with its address and fiscal data, is only created and saved when no
        // match exists for the upper-cased name and RFC. datosFiscalesCliente is updated only on
        // this path.
        if (persona == null) {
            xmlLogger.info("No se encontró ninguna persona con los datos\n"
                    + "Nombre del cliente: " + getClientName().toUpperCase() + " "
                    + "RFC: " + datosFiscales.getRfc() + " la persona será creada");
            persona = new Persona();
            persona.setContacto(new Contacto());
            persona.setDireccion(direccion);

            texto = getClientName().toUpperCase();

            // The client name is split into blocks of 100 characters: name, paternal and maternal surname
            if (texto != null && !texto.isEmpty()) {
                // The upper-cased client name is cut into blocks of 100 characters: name, paternal
                // surname, maternal surname. A name of 250 characters gives 0-100, 100-200 and
                // 200-250. A name of exactly 200 characters leaves the maternal surname empty.
                // Anything over 300 characters is cut at 300.
                if (texto.length() >= 100) {

                    nombre = texto.substring(0, 100);
                    if (texto.length() > 200) {
                        aPaterno = texto.substring(100, 200);
                        if (texto.length() <= 300) {
                            aMaterno = texto.substring(200, texto.length());
                        } else {
                            aMaterno = texto.substring(200, 300);
                            xmlLogger.info("El nombre del cliente excede el tamaÃ±o de caracteres permitidos"
                                    + "Se ha truncado hasta el caracter numero 300");
                        }
                    } else {
                        // Between 101 and 200 characters, everything after the first 100 goes to
                        // the paternal surname. For example, 150 characters give 0-100 and
                        // 100-150.
                        aPaterno = texto.substring(100, texto.length());
                    }
                } else {
                    // Under 100 characters, the whole name stays in the first-name field and both
                    // surnames stay empty.
                    nombre = texto.substring(0, texto.length());

                }
            }

            persona.setNombre(nombre);
            persona.setApellidoPaterno(aPaterno);
            persona.setApellidoMaterno(aMaterno);
            // Saved in the order address, fiscal data, person, because the fiscal data and the
            // person both refer to the address.
            direccionService.save(direccion);
            xmlLogger.info("el objeto persona fue creado y persistido");

            dFiscalesService.save(datosFiscales);
            xmlLogger.info("los datos fiscales del receptor fueron almacenados");
            datosFiscalesCliente = datosFiscales;
            personaService.save(persona);
            xmlLogger.info("el objeto persona fue almacenado");
            // No service call saves the Telefono in this method.
            Telefono telefono = new Telefono();
            telefono.setContacto(persona.getContacto());
            // The receiver's phone number is read into a Telefono that stays attached to the new
            // person's contact.
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("telefono")) {
                            telefono.setNumero(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }

            xmlLogger.info("El objeto email ha sido almacenado");
        }
        return persona;
    }

    private com.bratanix.desktop.domain.Comprobante fillClienteEntity(Persona persona,
            DatosFiscales datosFiscales, Direccion direccion, Negocio negocio) {
        xmlLogger.info("Poblando el objeto Cliente, buscando un cliente en la base de datos con los siguientes datos:\n"
                + " Nombre: " + persona.getNombre() + " " + "RFC: " + datosFiscales.getRfc()
                + " " + "Nombre del negocio: " + negocio.getNombre());
        // The client is matched by business, RFC and business name. When several match, the first
        // one is used.
        Cliente cliente = getCliente(negocio, datosFiscales.getRfc(), datosFiscales.getRazon());
        // A new receipt entity replaces the field for every file. This is where the current file's
        // receipt is first created.
        comprobanteEntity = new com.bratanix.desktop.domain.Comprobante();
        if (cliente != null) {
            xmlLogger.info("El cliente fue encontrado y será asociado con el comprobante");
            comprobanteEntity.setCliente(cliente);

        } else {
            xmlLogger.info("El cliente no fue encontrado, el objeto cliente será creado");
            cliente = new Cliente();
            // The client key is taken from the receiver's noCliente attribute. Without that
            // attribute the key stays unset.
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("noCliente")) {
                            cliente.setClaveCliente(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }

            xmlLogger.info("asociando al cliente la dirección de envio: + direccion +"
                    + ", datos fiscales " + datosFiscales
                    + ", negocio " + negocio + ", "
                    + "persona " + persona);
            // The shipping address is a separate copy of the client address with the same field
            // values.
            cliente.setDireccionEnvio(fillDireccionEnvio(direccion));
            cliente.setDatosFiscales(datosFiscales);
            cliente.setNegocio(negocio);
            cliente.setPersona(persona);

            // The client is saved with its shipping address, fiscal data, business and person
            // already attached.
            clienteService.save(cliente);
            xmlLogger.info("El objeto cliente se ha persistido correctamente");
            comprobanteEntity.setCliente(cliente);
            xmlLogger.info("El objeto cliente se ha asociando con el comprobante");
        }

        // Returns the field itself, which fillComprobanteEntity then fills and saves.
        return comprobanteEntity;

    }

    private Direccion fillDireccionEnvio(Direccion direccionCliente) {
        // Eleven fields are copied one by one into a new Direccion, so changing one address later
        // does not change the other.
        Direccion direccionEnvio = new Direccion();

        direccionEnvio.setCalle(direccionCliente.getCalle());
        direccionEnvio.setCiudad(direccionCliente.getCiudad());
        direccionEnvio.setCodigoPostal(direccionCliente.getCodigoPostal());
        direccionEnvio.setColonia(direccionCliente.getColonia());
        direccionEnvio.setEstado(direccionCliente.getEstado());
        direccionEnvio.setLocalidad(direccionCliente.getLocalidad());
        direccionEnvio.setMunicipio(direccionCliente.getMunicipio());
        direccionEnvio.setNoExterior(direccionCliente.getNoExterior());
        direccionEnvio.setNoInterior(direccionCliente.getNoInterior());
        direccionEnvio.setPais(direccionCliente.getPais());
        direccionEnvio.setReferencia(direccionCliente.getReferencia());
        return direccionEnvio;
    }

    private void fillComprobanteEntity(com.bratanix.desktop.domain.Comprobante compEntity, Negocio negocio, String xmlPath,
            DonatariaBean donatariaBean) {

        xmlLogger.info("Poblando el objeto comprobante");
        String categoriaComprobante = "";
        compEntity.setNegocio(negocio);
        // The XML file at xmlPath is read into bytes and passed through SAFEUtils before it is
        // stored with the receipt.
        compEntity.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlPath)));
        // The "single payment" text is compared upper-cased and lower-cased against the two
        // constants. Any other payment form is looked up by description, and an unknown one falls
        // back to "Parcialidades x de y".
        if (!comprobante.getFormaDePago().toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER) && !comprobante.getFormaDePago().toLowerCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER)) {
            FormaPago formaPago = getFormaDePago(comprobante.getFormaDePago());
            compEntity.setFormaPago(formaPago != null ? formaPago : getFormaDePago("Parcialidades x de y"));
        } else {
            // The single-payment case is stored under the description "pago en una sola
            // exhibición".
            compEntity.setFormaPago(getFormaDePago("pago en una sola exhibición"));
        }
        xmlLogger.info("forma de pago del comprobante: " + compEntity.getFormaPago());
        // Total and subtotal are parsed with Double.parseDouble, so "1160.00" gives 1160.0 and an
        // empty value throws.
        compEntity.setTotal(Double.parseDouble(comprobante.getTotal()));
        // "ingreso" becomes a donee receipt when donee data was read, and an invoice otherwise.
        // "egreso" becomes a credit note and "traslado" becomes a waybill. Any other type leaves
        // the category empty.
        if (donatariaBean.getVersion() != null && comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "recibo donataria";
        } else if (comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "factura";
        }
        if (comprobante.getTipoDeComprobante().equals("egreso")) {
            categoriaComprobante = "nota de credito";
        }
        if (comprobante.getTipoDeComprobante().equals("traslado")) {
            categoriaComprobante = "carta porte";
        }
        // PARCIALIDAD
        compEntity.setNumeroParcialidad(null);
        // The number of partial payments is copied from the bean, while the current payment number
        // is left null.
        compEntity.setParcialidades(comprobante.getTotalParcialidades());
        // The partial payment amount is the receipt total, and it is set only when the partial
        // payment number is above zero. Otherwise it is null.
        compEntity.setMontoParcialidades(comprobante.getNumeroParcialidad() > 0 ? Double.parseDouble(comprobante.getTotal()) : null);
        // A missing or empty discount is stored as 0.00.
        compEntity.setDescuentoGeneral(comprobante.getDescuento() != null && !comprobante.getDescuento().isEmpty() ? Double.parseDouble(comprobante.getDescuento()) : 0.00);
        compEntity.setCategoriaComprobante(categoriaComprobante);
        compEntity.setTipoComprobante(comprobante.getTipoDeComprobante());
        compEntity.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
        // An empty payment method is stored as "Otro". getMetodoPago creates any description it
        // does not find.
        compEntity.setMetodoPago(getMetodoPago(!comprobante.getMetodoDePago().isEmpty() ? comprobante.getMetodoDePago() : "Otro"));
        compEntity.setMoneda(comprobante.getMoneda());
        // The import writes no PDF or XML file, so no path is stored; they are made later from the stored XML.
        compEntity.setPathPDF(null);
        compEntity.setPathXML(null);
        compEntity.setSerie(comprobante.getSerie());
        compEntity.setRfcReceptor(receptor.getRfc());
        compEntity.setFolio(comprobante.getFolio());
        compEntity.setUuid(timbreFiscalDigital.getUuid());
        // Every imported receipt is stored with status 1.
        compEntity.setEstatus(1);
        // The creation date is the receipt date parsed by buildFechaTimbrado, which reads fields
        // only from the 19 character form.
        compEntity.setFechaCreacion(buildFechaTimbrado(comprobante.getFecha()));
        String fTimbrado = timbreFiscalDigital.getFechaTimbrado();
        Calendar calendar = buildFechaTimbrado(fTimbrado);//fechaTimbrado
        compEntity.setFechaTimbrado(calendar != null ? calendar : buildFechaTimbrado(comprobante.getFecha()));
        // An empty exchange rate is stored as 1.0.
        compEntity.setTipoDeCambio(Double.parseDouble(comprobante.getTipoCambio().isEmpty() ? "1.0" : comprobante.getTipoCambio()));

        // For example, "3.2" is stored as 3.2, the value that fillDonatariaEntity compares
        // exactly.
        compEntity.setVersion(comprobante.getVersion() != null ? Double.parseDouble(comprobante.getVersion()) : null);
        // A missing approval year is stored as -1 and a missing approval number as "-1".
        compEntity.setAnhoAprobacion(((comprobante.getAnhoAprobacion() != null) && (!comprobante.getAnhoAprobacion().isEmpty())) ? Integer.parseInt(comprobante.getAnhoAprobacion()) : -1);
        compEntity.setLugarExpedicion(comprobante.getLugarExpedicion());
        compEntity.setNumeroCuentaPagoExtendido(comprobante.getNumeroCuentaPago());
        compEntity.setNoAprobacion(comprobante.getNumeroAprobacion() != null && (!comprobante.getNumeroAprobacion().isEmpty()) ? comprobante.getNumeroAprobacion() : "-1");
        // The parent receipt is copied from the bean as it is.
        compEntity.setComprobantePadre(comprobante.getComprobantePadre());

        // Payment conditions are read only for versions other than 2.0 and 2.2. The first regex
        // takes a date like "15/03/2013". The second takes a percentage like "30% " or "12.5%",
        // and the "%" is removed before parsing. If the text has no such percentage, the parse
        // step fails.
        if (!comprobante.getVersion().equals("2.0") && !comprobante.getVersion().equals("2.2") && !comprobante.getCondicionesDePago().isEmpty()) {
            xmlLogger.info("El comprobante tiene condiciones de pago");
            ComprobanteCredito comprobanteCredito = new ComprobanteCredito();
            // For example, "Vence 15/03/2013, 30% de anticipo" gives the date 15/03/2013, parsed
            // with the pattern dd/MM/yyyy.
            comprobanteCredito.setFechaPlaneadaPago(SAFEUtils.stringToCalendar(SAFEUtils.findString(comprobante.getCondicionesDePago(), "(\\d+/\\d+/[0-9]{4})"), "dd/MM/yyyy"));
            comprobanteCredito.setLiquidado(false);
            // With that same text the percentage match is "30% ". Removing "%" leaves "30 ", and
            // parseDouble ignores the trailing space, giving 30.0.
            comprobanteCredito.setPorcentajePagareCondicionesPago(Double.parseDouble(SAFEUtils.findString(comprobante.getCondicionesDePago(),
                    "(((\\d+)[%] {1})|((\\d+)\\.(\\d+)\\%))").replaceAll("%", "")));
            // The whole condition text is kept as the legend.
            comprobanteCredito.setLeyendaCondicionesPago(comprobante.getCondicionesDePago());
            // Saved before the receipt, so the receipt can refer to it.
            comprobanteCreditoService.save(comprobanteCredito);
            xmlLogger.info("se ha creado y persistido el objeto Condiciones de Pago");
            compEntity.setComprobanteCredito(comprobanteCredito);
        }
        // Donee data is processed only when a complement version was read.
        if (donatariaBean.getVersion() != null) {
            Donataria donataria = fillDonatariaEntity(compEntity, donatariaBean);
            if (donataria != null) {
                compEntity.setDonataria(donataria);
            }
        }
        // The field is assigned before saving. saveConcepto, saveImpuestos and
        // saveImpuestosLocales all attach their rows to this.comprobanteEntity.
        comprobanteEntity = compEntity;

        comprobanteService.save(compEntity);
        xmlLogger.info("se ha persistido el objeto Comprobante");
        // Regimes are linked after the save, because each link refers to the saved receipt.
        fillComprobanteRegimenEntity(compEntity, regimenesFiscales);
        // The regimes are cleared once they are linked, so the next file starts with an empty
        // list.
        regimenesFiscales.clear();
    }

    private void fillComprobanteRegimenEntity(com.bratanix.desktop.domain.Comprobante comprobante, List<RegimenFiscal> regimenesFiscales) {
        xmlLogger.info("Poblando el objeto comprobante régimen");
        // Each regime is linked by description, and any description not found is created first.
        for (RegimenFiscal regimenFiscal : regimenesFiscales) {
            xmlLogger.info("Búscando el siguente régimen en la bd: " + regimenFiscal.getNombre());
            Regimen regimen = getRegimen(regimenFiscal.getNombre());
            if (regimen != null) {
                RegimenComprobante regimenComprobante = new RegimenComprobante();
                regimenComprobante.setComprobante(comprobante);
                regimenComprobante.setRegimen(regimen);
                regimenComprobanteService.save(regimenComprobante);
                xmlLogger.info("El objeto regimen comprobante ha sido creado y persistido");
            } else {
                xmlLogger.info("no se encontró ningún régimen con el siguiente nombre: " + regimenFiscal.getNombre());
                regimen = new Regimen();
                regimen.setDescripcion(regimenFiscal.getNombre());
                regimen.setPersonaFiscal(emisor.getRfc().length() == 12 ? "Personas morales" : "Personas físicas");
                regimenService.save(regimen);
                xmlLogger.info("El objeto Regimen ha sido creado y almacenado");
                RegimenComprobante regimenComprobante = new RegimenComprobante();
                regimenComprobante.setComprobante(comprobante);
                regimenComprobante.setRegimen(regimen);
                regimenComprobanteService.save(regimenComprobante);
                xmlLogger.info("El objeto RegimenComprobante ha sido creado y almacenado");
            }
        }
    }

    private Donataria fillDonatariaEntity(com.bratanix.desktop.domain.Comprobante comprobante, DonatariaBean donatariaBean) {
        // A null receipt or a null bean returns null, and fillComprobanteEntity then leaves the
        // receipt without donee data.
        if (comprobante != null && donatariaBean != null) {
            Donataria donataria = new Donataria();
            // This local shadows the versionToProcess field. It holds the expected complement
            // version, not the receipt version.
            String versionToProcess = null;
            // Receipt versions 2.0 and 3.0 expect donee complement 1.0, and versions 2.2 and 3.2
            // expect 1.1. When the complement version differs, nothing is saved and an empty
            // Donataria is still returned.
            if (comprobante.getVersion() == 2.0 || comprobante.getVersion() == 3.0) {
                versionToProcess = "1.0";
            } else if (comprobante.getVersion() == 2.2 || comprobante.getVersion() == 3.2) {
                versionToProcess = "1.1";
            }
            // When the receipt version is any other value, or the complement version differs,
            // nothing is saved.
            if (versionToProcess != null && versionToProcess.equals(donatariaBean.getVersion())) {
                if (versionToProcess.equals("1.0")) {
                    // For complement 1.0 the legend must match this fixed text exactly. If it does
                    // not, the error is logged and an empty Donataria is still saved.
                    if (donatariaBean.getLeyenda().equals("Este comprobante ampara un donativo, el cual será destinado por la donataria a los fines propios de su objeto social. En el caso de que los bienes donados hayan sido deducidos previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.")) {
                        donataria.setVersion(donatariaBean.getVersion());
                        donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                        donataria.setLeyenda(donatariaBean.getLeyenda());
                        donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                    } else {
                        error = true;
                        xmlLogger.info("ERROR EN LA LEYENDA DE LA DONATARIA");
                        logFiles.append("El siguiente comprobante con UUID: " + comprobante.getUuid() + " tiene una alteraciÃ³n en la leyenda, "
                                + " causa: LA LEYENDA NO COINCIDE CON LA CONSTANTE ESTABLECIDA");
                    }
                } else if (versionToProcess.equals("1.1")) {
                    // Complement 1.1 copies the fields without checking the legend.
                    donataria.setVersion(donatariaBean.getVersion());
                    donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                    donataria.setLeyenda(donatariaBean.getLeyenda());
                    donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                }
                donatariaService.save(donataria);
                xmlLogger.info("LA INFORMACIÃ“N DE LA DONATARIA HA SIDO PERSISTIDA");
            }
            return donataria;
        }
        return null;
    }

    private Regimen getRegimen(String regimen) {
        return regimenService.getByDescription(regimen);
    }

    private FormaPago getFormaDePago(String formaPago) {
        return formaPagoService.getByDescription(formaPago);
    }

    /**
     * The name attribute from the parsed Receptor tag takes priority. The Receptor bean's name is
     * used only when the attribute is empty.
     */
    private String getClientName() {
        String nombreCliente = "";

        // Every tag is scanned. If several Receptor tags have a nombre, the last one wins, because
        // break leaves only the attribute loop.
        for (XMLTag tag : xmlTag) {
            if (tag.getTagName().equals("Receptor")) {
                for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                    if (xmlAttribute.getAttributteName().equals("nombre")) {
                        nombreCliente = xmlAttribute.getAttributeValue();
                        break;
                    }
                }
            }
        }
        if (nombreCliente.isEmpty()) {
            nombreCliente = receptor.getNombre();
        }

        return nombreCliente;
    }

    private Calendar buildFechaTimbrado(String fTimbrado) {

        // Null or empty input returns null. That lets fillComprobanteEntity fall back to the
        // receipt date for the stamping date.
        if (fTimbrado != null && !fTimbrado.isEmpty()) {

            // Starts from the current date and time in the default time zone, and the parsed
            // fields then overwrite it.
            Calendar calendar = Calendar.getInstance();
            // Only a 19 character timestamp such as "2013-05-21T10:15:30" is parsed by position.
            // Characters 0-4 give the year, 5-7 the month (moved to base zero), 8-10 the day,
            // 11-13 the hour, 14-16 the minute and 17-19 the second. Any other non-empty length
            // returns the current time unchanged instead of null. Milliseconds always keep the
            // current value.
            if (fTimbrado != null && !fTimbrado.isEmpty() && fTimbrado.length() == 19) {
                calendar.set(Calendar.YEAR, Integer.parseInt(fTimbrado.substring(0, 4)));
                calendar.set(Calendar.MONTH, Integer.parseInt(fTimbrado.substring(5, 7)) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fTimbrado.substring(8, 10)));

                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fTimbrado.substring(11, 13)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(fTimbrado.substring(14, 16)));
                calendar.set(Calendar.SECOND, Integer.parseInt(fTimbrado.substring(17, 19)));

            }

            return calendar;
        }
        return null;
    }

    private void saveMetodoPago(MetodoPago nuevoMetodoPago) {
        metodoPagoService.save(nuevoMetodoPago);
    }

    /**
     * Gets the seal string of an XML document using the checker for its version.
     *
     * @param version the version of the receipt (2.0, 2.2, 3.0 or 3.2)
     * @param xml the XML document
     * @return the seal string, or null if the version is not supported
     */
    private synchronized String getSealFromVersion(double version, String xml) {
        // Versions are compared as exact doubles. Only 2.0, 2.2, 3.0 and 3.2 select a checker, and
        // any other version returns null.
        if (version == 2.0) {
            return iChecker.getStringSealForVer2(xml);
        } else if (version == 2.2) {

            return iChecker.getStringSealForVer22(xml);
        } else if (version == 3.0) {
            return iChecker.getStringSealForVer3(xml);
        } else if (version == 3.2) {
            return iChecker.getStringSealForVer32(xml);
        } else {
            return null;
        }
    }

    private synchronized String createTempSealFile(String certificate) {
        // The cache is created on first use.
        if (certificates == null) {
            certificates = new ArrayList<CertificateBean>();
        }
        // Certificates are cached by their full text, so the same certificate reuses one temporary
        // file.
        if (certificateAlreadyExist(certificates, certificate)) {
            return getCertificateLocation(certificates, certificate);
        } else {
            if (certificate != null && !certificate.isEmpty()) {
                try {

                    // The file name comes from the certificate text's hash code, and the file is
                    // opened in append mode. The file is removed when the JVM exits.
                    File certificateFile = new File(certificate.hashCode() + ".cer");
                    // Because append mode is on, a file that already has this name gets the text
                    // added after its current contents.
                    FileWriter sealFile = new FileWriter(certificateFile, true);
                    BufferedWriter sealWritter = new BufferedWriter(sealFile);
                    sealWritter.write(certificate);
                    sealWritter.close();
                    // The cache entry is added only after the text is written and the writer is
                    // closed.
                    certificates.add(new CertificateBean(certificateFile.getPath(), certificate));

                    certificateFile.deleteOnExit();
                    return certificateFile.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty or null certificate, or a write failure, returns "".
                return "";
            }
        }
        return "";
    }

    private boolean certificateAlreadyExist(List<CertificateBean> certificates, String certificate) {
        // A linear scan that compares the full certificate text with equals. A null list gives
        // false.
        if (certificates != null) {
            for (CertificateBean certificateBean : certificates) {
                if (certificateBean.getSeal().equals(certificate)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getCertificateLocation(List<CertificateBean> certificates, String certificate) {
        // The same scan, returning the stored path of the first match, or "" when there is none.
        if (certificates != null) {
            for (CertificateBean certificateBean : certificates) {
                if (certificateBean.getSeal().equals(certificate)) {
                    return certificateBean.getCertificatePath();
                }
            }
        }
        return "";
    }

    /**
     * Regular files are counted at every depth of nested directories, and directories themselves
     * are not counted.
     */
    private synchronized void getTotalOfFiles(File[] file) {

        // Adds to totalFilesToRead instead of setting it. For example, a top-level file plus a
        // folder holding one file and a subfolder with one more file adds 3.
        if (file != null) {
            for (int i = 0; i < file.length; i++) {
                if (file[i].isDirectory()) {
                    File[] directoryStructure = file[i].listFiles();
                    for (int j = 0; j < directoryStructure.length; j++) {
                        if (directoryStructure[j].isDirectory()) {
                            getTotalOfFiles(directoryStructure[j].listFiles());
                        } else {
                            totalFilesToRead++;
                        }
                    }
                } else {
                    totalFilesToRead++;
                }
            }
        }
    }

    private void saveImpuestos(List<Retenciones> impuestosRetenidosList, List<Traslados> impuestosTrasladados) {
        xmlLogger.info("Poblando objeto Impuestos");
        // Withheld taxes run first, because the IVA rate rule below reads the transferred list
        // before it is cleared.
        if (impuestosRetenidosList != null && !impuestosRetenidosList.isEmpty()) {
            Double newTasa = 0.00;
            String formatoTasa = "";
            String stringTasa = "";
            for (Retenciones retenciones : impuestosRetenidosList) {
                if (retenciones.getImpuesto() != null && !retenciones.getImpuesto().isEmpty()) {//Validando que el campo de impuesto no venga vacío
                    // The IVA match ignores case here, while the transferred-tax check below needs
                    // exactly "IVA".
                    if (!retenciones.getImpuesto().isEmpty() && retenciones.getImpuesto().equalsIgnoreCase("IVA")) {
                        // The tax is renamed before the lookup, so withheld IVA is looked up and
                        // created as "Ret IVA". It never matches the transferred "IVA" record.
                        retenciones.setImpuesto("Ret IVA");
                        for (Traslados traslados : impuestosTrasladados) {
                            if (traslados.getImpuesto().equals("IVA")) {
                                Double tasaTraslado = Double.parseDouble(traslados.getTasa());
                                if (tasaTraslado > 0.00) {
                                    // The withheld IVA rate is derived as two thirds of the
                                    // transferred IVA rate. For example, 16 becomes 10.666..., and
                                    // it is stored as text through formatImpuestoFederal. Only
                                    // positive rates are used. If several IVA transfers exist, the
                                    // last one sets the rate.
                                    newTasa = tasaTraslado * 2.0 / 3.0;
                                    retenciones.setTasa(formatImpuestoFederal.format(newTasa));
                                }
                            }
                        }
                    }
                    // A missing rate is stored and looked up as -1.00, so every rateless tax with
                    // the same acronym shares one Impuesto record.
                    Impuesto impuesto = impuestoService.getBySiglaTasa(retenciones.getImpuesto(), Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1.00"));
                    // A tax not found by acronym and rate is created and saved before the
                    // breakdown row refers to it.
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(retenciones.getImpuesto());
                        impuesto.setSiglaImpuesto(retenciones.getImpuesto());
                        impuesto.setTipoImpuesto("Retención");
                        impuesto.setTasa(Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1.00"));
                        impuestoService.save(impuesto);
                        xmlLogger.info("el impuesto " + impuesto.getNombreImpuesto() + " se ha creado y persistido");
                    }
                    // Each breakdown row points at the comprobanteEntity field, so that field must
                    // hold this file's saved receipt.
                    DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(this.comprobanteEntity);
                    desgloseImpuesto.setNombre((retenciones.getImpuesto()));
                    // The amount is parsed as a double, so "185.60" gives 185.6.
                    desgloseImpuesto.setImporte(Double.parseDouble(retenciones.getImporte()));
                    desgloseImpuesto.setTasa(Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1.00"));
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                    xmlLogger.info("el objeto desgloseImpuesto se ha creado y persistido");
                }

            }
            xmlLogger.info("Se han procesado " + impuestosRetenidosList.size() + " impuestos retenidos");
            // The list passed in is cleared after processing. Callers pass the instance fields, so
            // the same taxes are not saved twice for the next receipt.
            impuestosRetenidosList.clear();
        }

        // Transferred taxes go through the same find-or-create and breakdown steps, and new ones
        // are stored with type "Traslado".
        if (impuestosTrasladados != null && !impuestosTrasladados.isEmpty()) {
            for (Traslados traslados : impuestosTrasladados) {
                if (traslados.getImpuesto() != null && !traslados.getImpuesto().isEmpty()) {//Validando que el campo de impuesto no venga vacío
                    Impuesto impuesto = impuestoService.getBySiglaTasa(traslados.getImpuesto(), Double.parseDouble(traslados.getTasa() != null ? traslados.getTasa() : "-1.00"));
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(traslados.getImpuesto());
                        impuesto.setSiglaImpuesto(traslados.getImpuesto());
                        impuesto.setTipoImpuesto("Traslado");
                        impuesto.setTasa(Double.parseDouble(traslados.getTasa() != null ? traslados.getTasa() : "-1.00"));
                        impuestoService.save(impuesto);
                    }
                    DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(this.comprobanteEntity);
                    desgloseImpuesto.setNombre((traslados.getImpuesto()));
                    desgloseImpuesto.setImporte(Double.parseDouble(traslados.getImporte()));
                    desgloseImpuesto.setTasa(Double.parseDouble(traslados.getTasa() != null ? traslados.getTasa() : "-1.00"));
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                }
            }
            xmlLogger.info("Se han procesado " + impuestosTrasladados.size() + " impuestos trasladados");
            impuestosTrasladados.clear();
        }

    }

    private void saveImpuestosLocales(List<Retenciones> retencionesLocales, List<Traslados> trasladosLocales) {
        // Local taxes are stored with the "Local" category and status 0. Unlike the federal taxes,
        // they expect a rate to be present and are not filtered on an empty name.
        for (Traslados trasladoLocal : trasladosLocales) {
            // The rate text is parsed with no null fallback, so a local tax without a rate throws.
            Impuesto impuesto = impuestoService.getBySiglaTasa(trasladoLocal.getImpuesto(), Double.parseDouble(trasladoLocal.getTasa()));

            if (impuesto == null) {
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(trasladoLocal.getImpuesto());
                impuesto.setTipoImpuesto("Traslado");
                impuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
                impuesto.setCategoriaImpuesto("Local");
                impuesto.setSiglaImpuesto(trasladoLocal.getImpuesto());
                // Status 0 and the "Local" category are set only when the tax is created. A record
                // found by acronym and rate is used as it is.
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(this.comprobanteEntity);
            desgloseImpuesto.setNombre((trasladoLocal.getImpuesto()));
            desgloseImpuesto.setImporte(Double.parseDouble(trasladoLocal.getImporte()));
            desgloseImpuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);
        }
        for (Retenciones retencionLocal : retencionesLocales) {
            Impuesto impuesto = impuestoService.getBySiglaTasa(retencionLocal.getImpuesto(), Double.parseDouble(retencionLocal.getTasa()));
            if (impuesto == null) {
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(retencionLocal.getImpuesto());
                impuesto.setTipoImpuesto("Retención");
                impuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
                impuesto.setCategoriaImpuesto("Local");
                impuesto.setSiglaImpuesto(retencionLocal.getImpuesto());
                impuesto.setStatus(0);
                impuestoService.save(impuesto);
            }
            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(this.comprobanteEntity);
            desgloseImpuesto.setNombre((retencionLocal.getImpuesto()));
            desgloseImpuesto.setImporte(Double.parseDouble(retencionLocal.getImporte()));
            desgloseImpuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
            desgloseImpuesto.setImpuesto(impuesto);
            desgloseImpuestoService.save(desgloseImpuesto);

        }

    }

    private com.bratanix.desktop.domain.Comprobante getComprobante(String uuid) {
        return comprobanteService.getByUUID(uuid);
    }

    private Persona getPersona(String nombreCliente, String rfc) {
        // The service takes the RFC first and the name second.
        return personaService.getByRFCAndName(rfc, nombreCliente);
    }

    private com.bratanix.desktop.domain.Concepto getConcepto(String product) {
        // Returns the service's result, which is null when no concept has that name.
        com.bratanix.desktop.domain.Concepto concepto = conceptoService.getByName(product);
        if (concepto != null) {
            return concepto;
        }
        return null;
    }

    private UsuarioNegocio getUsuarioNegocio() {
        // Always asks for the business user with id 0.
        return businessUser.getUsuarioNegocio(0L);
    }

    /**
     * After a missing payment method is saved, it is read back, so the returned instance comes
     * from the service.
     */
    private MetodoPago getMetodoPago(String metodoPago) {
        MetodoPago mPago = metodoPagoService.getByDescription(metodoPago);
        if (mPago == null) {
            mPago = new MetodoPago();
            mPago.setDescripcion(metodoPago);
            saveMetodoPago(mPago);
            mPago = metodoPagoService.getByDescription(metodoPago);

        }
        return mPago;
    }

    private Negocio getNegocio(String rfc, String nombreNegocio, String razonSocial) {
        return negocioService.findNegocio(rfc, nombreNegocio, razonSocial);
    }

    private Cliente getCliente(Negocio negocio, String rfc, String razon) {
        // When several clients match, the first one in the service's order is returned.
        List<Cliente> listaCliente = clienteService.searchClienteRFCRazon(negocio, rfc, razon);
        return !listaCliente.isEmpty() ? listaCliente.get(0) : null;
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

    /**
     * readXML stores each parsed document through this setter.
     */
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
     * Returns the live list, which saveConcepto clears after saving.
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

    public Traslados getTraslado() {
        return traslado;
    }

    public void setTraslado(Traslados traslado) {
        this.traslado = traslado;
    }

    public Retenciones getRetencion() {
        return retencion;
    }

    public void setRetencion(Retenciones retencion) {
        this.retencion = retencion;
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

    private DOMParser createParser() throws SAXException {
        DOMParser domParser = new DOMParser();
        // External general and parameter entities and external DTD loading are disabled before any
        // file is parsed.
        domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        domParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return domParser;
    }

    /**
     * Fills the XML Tags Receipt to handle the XML documents depending on its version
     */
    private void fillXMLReceiptTags() {
        xmlLogger.info("Llenando la tabla de mapeo con las etiquetas genéricas del archivo XML");
        // The keys are the current tag field values, which are unprefixed only when the fields
        // hold their defaults. The values are the version 3 names.
        xmlReceiptTag.put(COMPROBANTE_TAG, "cfdi:Comprobante");
        xmlReceiptTag.put(EMISOR_TAG, "cfdi:Emisor");
        xmlReceiptTag.put(DOMICILIOFISCAL_TAG, "cfdi:DomicilioFiscal");
        xmlReceiptTag.put(EXPEDIDOEN_TAG, "cfdi:ExpedidoEn");
        xmlReceiptTag.put(RECEPTOR_TAG, "cfdi:Receptor");
        xmlReceiptTag.put(DOMICILIO_TAG, "cfdi:Domicilio");
        xmlReceiptTag.put(CONCEPTO_TAG, "cfdi:Concepto");
        xmlReceiptTag.put(PARTE_TAG, "cfdi:Parte");
        xmlReceiptTag.put(IMPUESTOS_TAG, "cfdi:Impuestos");
        xmlReceiptTag.put(TRASLADO_TAG, "cfdi:Traslado");
        xmlReceiptTag.put(RETENCION_TAG, "cfdi:Retencion");
        xmlReceiptTag.put(REGIMEN_FISCAL_TAG, "cfdi:RegimenFiscal");
        xmlReceiptTag.put(INFORMACION_ADUANERA_TAG, "cfdi:InformacionAduanera");
        xmlReceiptTag.put(COMPLEMENTO_TAG, "cfdi:Complemento");
        xmlReceiptTag.put(CUENTA_PREDIAL_TAG, "cfdi:CuentaPredial");
    }

    /**
     * The text of this field is the e-mail used to find or create the user for a new business.
     */
    public BITextField getUserName() {
        return userName;
    }

    /**
     * Read by validateFields and, once decoded, stored as the new user's password.
     */
    public BIPasswordField getPasswordField() {
        return passwordField;
    }

    public BIPasswordField getConfirmPasswordField() {
        return confirmPasswordField;
    }
}
