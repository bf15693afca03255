/*
 * Imports folders of CFDI invoice XML files into the database, creating the issuing business, its
 * user, clients, products, taxes and addenda records as needed; version 2 files use bare tag names
 * and version 3 files use the cfdi: prefix. A background thread walks the folder, readXML parses
 * each file into doc, and unMarshallXML copies its nodes into per-file fields that initObjects
 * recreates. saveComprobante then saves the receipt, its helpers running in a fixed order around
 * comprobanteEntity. A partial payment whose parent is unknown is parked in parcialidadesList
 * until the parent is saved. The email and password typed in the panel become the credentials of
 * any user created.
 */
package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.application.ApplicationProxy;
import com.bratanix.desktop.application.PluginManager;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.AlumnoService;
import com.bratanix.desktop.sdk.services.AtributoCampoAdendaService;
import com.bratanix.desktop.sdk.services.CampoAdendaService;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComplementoTokensService;
import com.bratanix.desktop.sdk.services.ComprobanteAtributoAdendaService;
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
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.NivelEducativoService;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.SucursalService;
import com.bratanix.desktop.sdk.services.TelefonoService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.session.Session;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.CoreProperties;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.notifier.BIProgressMonitor;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import com.bratanix.desktop.utils.xml.xmltooling.beans.InstEducativasBean;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.domain.AtributoCampoAdenda;
import com.bratanix.desktop.domain.CampoAdenda;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.domain.PedimentoAduanal;
import java.util.HashSet;
import java.util.Set;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.UsuarioNegocio;
import java.util.Iterator;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.utils.ManagerProperties;
import com.bratanix.notifier.BIProgressUtil;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;
import javax.swing.JOptionPane;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Impuesto;

/**
 * Spring repository bean that keeps the whole import state in instance fields. Each file's parsed
 * beans overwrite the previous file's, while the counters, the partial-payment groups and the log
 * buffer build up over an import. Files are therefore handled one after another on one instance,
 * with several methods synchronized on it.
 */
@Repository
public class XMLProcessor implements BIXMLImportToolService {

    /**
     * Appears only in report lines about bad dates, parts and concept totals; the import path
     * never assigns it, so it holds whatever setXmlPathFile last stored.
     */
    private String xmlPathFile;
    private List<String> xmlPathFiles;
    private Properties properties;
    /**
     * DOM of the file being processed. readXML replaces it on each parse, and versionChooser and
     * unMarshallXML query it with getElementsByTagName, which searches the whole document and not
     * only the root's children.
     */
    private Document doc;
    private final String ENCODE = "UTF-8";
    /**
     * Parse beans for the current file: initObjects replaces each of them at the start of
     * unMarshallXML, and saveComprobante receives most of them as arguments.
     */
    private Comprobante comprobante;
    private Emisor emisor;
    /**
     * Set only when the document has a nomina:Nomina element. fillClienteEntity saves it or merges
     * it into a stored employee, and fillComprobanteEntity uses its presence to pick the nómina
     * category.
     */
    private Empleado empleado;
    private ExpedidoEn expedidoEn;
    private Receptor receptor;
    /**
     * Holds a single Concepto wrapper per file whose getConceptos list carries every line item;
     * saveConcepto walks it and clears it once the issuer's business is found.
     */
    private List<Concepto> listaConcepto;
    private Impuestos impuestos;
    private Traslados traslado;
    private Retenciones retencion;
    private TimbreFiscalDigital timbreFiscalDigital;
    private String nombreArchivo;
    private DOMParser parser;
    private InputSource inputSource;
    /**
     * Addenda data: metodoDePago and leyendaSustituye from the Addenda's element children, plus
     * the tag list when a fi:Pedido child is met.
     */
    private Adenda adenda;
    /**
     * Customs data of the last concept read; each concept also keeps its own copy, and that copy
     * is the one saveConcepto persists.
     */
    private InformacionAduanera infAduanera;
    /**
     * Domain receipt under construction. fillClienteEntity creates it with its client and
     * fillComprobanteEntity fills and saves it. saveConcepto, saveReceptor, saveImpuestos and
     * saveImpuestosLocales link their rows to it, so they must run after those two.
     * saveComprobante sets it to null when done.
     */
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;
    private DatosFiscales datosFiscalesCliente;
    /**
     * Federal retained and transferred taxes read from the Retencion and Traslado elements.
     * saveImpuestos empties both after persisting them, so saveConcepto, which reads the
     * transferred list for the IVA amount, has to run first.
     */
    private List<Retenciones> impuestosRetenidos;
    private List<Traslados> impuestosTrasladados;
    /**
     * Regime names from the RegimenFiscal elements; they are linked to a newly created business
     * and to the receipt, and fillComprobanteEntity clears the list.
     */
    private List<RegimenFiscal> regimenesFiscales;
    /**
     * Local taxes read from implocal:TrasladosLocales and implocal:RetencionesLocales;
     * saveImpuestosLocales persists them against comprobanteEntity.
     */
    private List<Traslados> trasladoLocal;
    private List<Retenciones> retencionLocal;

    //Components
    @Autowired
    private DireccionService direccionService;
    @Autowired
    private TelefonoService telefonoService;
    @Autowired
    private DatosFiscalesService dFiscalesService;
    @Autowired
    private PersonaService personaService;
    @Autowired
    private ClienteService clienteService;
    @Autowired
    private EmpleadoService empleadoService;
    @Autowired
    private ContactoService contactoService;
    @Autowired
    private NegocioService negocioService;
    @Autowired
    private UsuarioService usuarioService;
    /**
     * UsuarioNegocio service; getUsuarioNegocio and the business-creation path use it to link a
     * user to each created business.
     */
    @Autowired
    private UsuarioNegocioService businessUser;
    @Autowired
    private ComprobanteService comprobanteService;
    @Autowired
    private ConceptoService conceptoService;
    @Autowired
    private ConceptoParteService conceptoParteService;
    @Autowired
    private EmailService emailService;
    @Autowired
    private CampoAdendaService campoAdendaService;
    @Autowired
    private AtributoCampoAdendaService atributoCampoAdendaService;
    @Autowired
    private ComprobanteAtributoAdendaService comprobanteAtributoAdendaService;
    @Autowired
    private DesgloseImpuestoService desgloseImpuestoService;
    @Autowired
    private ComprobanteConceptoService comprobanteConceptoService;
    @Autowired
    private ImpuestoService impuestoService;
    @Autowired
    private MetodoPagoService metodoPagoService;
    /**
     * Shows the error messages raised when a file cannot be decoded, when an import ends with
     * errors, or when the folder import fails to start.
     */
    @Autowired
    private StatusBarService statusBar;
    @Autowired
    private FormaPagoService formaPagoService;
    @Autowired
    private ComprobanteCreditoService comprobanteCreditoService;
    @Autowired
    private RegimenService regimenService;
    @Autowired
    private RegimenNegocioService regimenNegocioService;
    @Autowired
    private RegimenComprobanteService regimenComprobanteService;
    @Autowired
    private SucursalService sucursalService;
    @Autowired
    private PedimentoAduanalService pedimentoAduanalService;
    @Autowired
    private DonatariaService donatariaService;
    @Autowired
    private AlumnoService alumnoService;
    @Autowired
    private NivelEducativoService nivelService;
    @Autowired
    private ComplementoTokensService complTokenService;

    /**
     * Resolves the xml_dataimportederror message in the current location language for the status
     * bar.
     */
    @Resource(name = "messageSource")
    private MessageSource messageSource;
    /**
     * Top-level entries of the chosen folder, with names starting with '.' filtered out; the
     * background job hands each one to proccesSubStructures.
     */
    private File[] fileArray;
    /**
     * Addenda tags collected from fi:Tienda, fi:Receptor and fi:Pedido elements.
     * fillDireccionEntity, getClientName, fillPersonaEntity and fillClienteEntity read its
     * Receptor entry. saveReceptor then persists every tag and clears the list.
     */
    private List<XMLTag> xmlTag;
    /**
     * Error report built over the whole import, one entry per problem; the background job writes
     * it to the logger after all files are processed.
     */
    private StringBuilder logFiles = new StringBuilder();
    /**
     * Concatenation of the UUID and client RFC of each duplicate receipt found.
     */
    private String billDuplicate = "";
    /**
     * Shared named logger. getXMLFromFolder attaches a FileHandler writing XML_LOGGER.log into the
     * chosen folder, so every info and warning message below ends up in that file.
     */
    final static Logger xmlLogger = Logger.getLogger("XMLTooling");
    /**
     * Background job created by getXMLFromFolder; being static, a second import replaces the
     * reference.
     */
    static Runnable heavyRunnable;

    /**
     * Root element names that versionChooser looks for. getElementsByTagName matches the full
     * qualified name, so the bare name does not match a prefixed root.
     */
    private final String XML_VERSION_2_0 = "Comprobante";
    private final String XML_VERSION_3_0 = "cfdi:Comprobante";
    private final int XMLVER3 = 3;
    private final int XMLVER2 = 2;
    /**
     * Maps each bare tag name to its cfdi:-prefixed form. fillXMLReceiptTags fills it and
     * resetXMLTags clears and refills it. unMarshallXML reads it to switch the tag fields for
     * version 3.
     */
    private HashMap<String, String> xmlReceiptTag = new HashMap<String, String>();

    /**
     * Tag names passed to getElementsByTagName. They are not final because unMarshallXML replaces
     * them with the prefixed names for version 3 and resetXMLTags restores these defaults.
     * fillXMLReceiptTags uses their current values as map keys.
     */
    private String COMPROBANTE_TAG = "Comprobante";
    private String EMISOR_TAG = "Emisor";
    private String DOMICILIOFISCAL_TAG = "DomicilioFiscal";
    private String REGIMEN_FISCAL_TAG = "RegimenFiscal";
    private String EXPEDIDOEN_TAG = "ExpedidoEn";
    private String RECEPTOR_TAG = "Receptor";
    private String DOMICILIO_TAG = "Domicilio";
    private String CONCEPTO_TAG = "Concepto";
    /**
     * Key kept with a trailing colon. fillXMLReceiptTags maps it to cfdi:Parte, while the parts
     * loop in unMarshallXML compares node names with the literal cfdi:Parte instead of this field.
     */
    private String PARTE_TAG = "Parte:";
    private String IMPUESTOS_TAG = "Impuestos";
    private String TRASLADO_TAG = "Traslado";
    private String RETENCION_TAG = "Retencion";
    private String INFORMACION_ADUANERA_TAG = "InformacionAduanera";
    private String COMPLEMENTO_TAG = "Complemento";
    /**
     * Fixed prefixed name compared against a concept's direct children to find its complement; it
     * is not part of the version switch.
     */
    private String COMPLEMENTO_CONCEPTOTAG = "cfdi:ComplementoConcepto";
    private String CUENTA_PREDIAL_TAG = "CuentaPredial";
    /**
     * Educational-institution element looked for inside cfdi:ComplementoConcepto.
     */
    private String INST_EDU_TAG = "iedu:instEducativas";

    /**
     * Swing panel with the email, password and confirmation fields; their values become the
     * credentials of a user created during the import.
     */
    private JPanel container;
    private BITextField userName;
    private BIPasswordField passwordField;
    private BIPasswordField confirmPasswordField;
    @Autowired
    private Session session;
    @Autowired
    private PluginManager pluginManager;
    @Autowired
    private ApplicationManager applicationManager;
    @Autowired
    private ApplicationProxy applicationProxy;
    private final Color BACKGROUND_COLOR = SAFEConstants.POP_UP_BACKGROUND;
    @Autowired
    private CoreProperties coreProperties;
    /**
     * Document version: 3, 2, or -1 before any file. versionChooser changes it only when a known
     * root is found, so a file with neither root keeps the previous file's value.
     */
    private int versionToProcess = -1;
    /**
     * First user and first business recorded during the import; later ones do not replace them.
     * The background job opens the session with this pair once all files are done.
     */
    private Usuario userForSession;
    private Negocio negocioForSession;
    /**
     * Counts receipts persisted, including partial payments read back through saveComprobante; the
     * summary reports the total minus this count as corrupt files.
     */
    private int filesSavedSuccessfully = 0;
    /**
     * Set by any parse, persistence or data problem; the background job reports it at the end and
     * then resets it.
     */
    private boolean error = false;
    /**
     * Files visited so far; it drives the progress monitor. A partial payment parked without a
     * parent decrements it, so the caller's later increment leaves the count unchanged.
     */
    private int idx;
    /**
     * Number of regular files under the chosen folder at any depth, from getTotalOfFiles; it is
     * the progress monitor's total.
     */
    private int totalFilesToRead;
    private BIProgressMonitor monitor;
    /**
     * Donation complement data; fillComprobanteEntity treats a non-null version as meaning the
     * document had a donat:Donatarias element.
     */
    private DonatariaBean donatariaBean;
    /**
     * Integrity checker that getSealFromVersion asks for the string to be sealed for each
     * supported version.
     */
    private IXMLIntegrityChecker iChecker;
    /**
     * Cache of temporary certificate files made by createTempSealFile, matched by certificate
     * text.
     */
    private List<CertificateBean> certificates;
    private String certLocation = "";
    private int businessesCreated;
    /**
     * Mexican Spanish locale for the number symbols; initProperties sets the decimal separator to
     * '.', so the formatted rates parse back with Double.parseDouble.
     */
    private Locale locale = new Locale("es", "MX");
    private DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(locale);
    /**
     * Rate formatters built in initProperties with FLOOR rounding: four decimals for federal rates
     * and two for local rates.
     */
    private DecimalFormat formatImpuestoFederal;
    private DecimalFormat formatImpuestoLocal;
    /**
     * Groups of partial-payment files. Each group is keyed by the parent's UUID for version 3, or
     * by serie, folio and issuer RFC for version 2. It holds the child file paths and, once known,
     * the parent entity. It lives for the whole import, so children read before their parent can
     * be resumed.
     */
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<>();
    /**
     * Group whose parent was just saved; while it is set, each saved child reads the next
     * unprocessed sibling.
     */
    private ComprobanteParcialidades parentAtWork;
    /**
     * Set at the end when some group never received a parent, to trigger the detailed report.
     */
    private boolean parentNotFound;

    /**
     * Builds only the credentials panel; the import starts later through getXMLFromFolder.
     * initProperties also creates the tax-rate formatters that saveImpuestos uses, and every
     * constructor calls it.
     */
    public XMLProcessor() {
        initGUIObjects();
        initObjects();
        initProperties();
        buildUI();
    }

    /**
     * Reads and imports the given file at once, before the GUI fields and the rate formatters are
     * created.
     */
    public XMLProcessor(String xmlFile) {
        initObjects();
        readXML(xmlFile);
        initGUIObjects();
        initProperties();
        buildUI();
    }

    /**
     * Creates the GUI objects first, then parses and imports each path through the array overload
     * of readXML.
     */
    public XMLProcessor(String[] xmlFile) {
        initGUIObjects();
        initObjects();
        readXML(xmlFile);
        initProperties();
        buildUI();
    }

    /**
     * Creates new components on each call, so a panel obtained earlier no longer holds the fields
     * the import reads.
     */
    private void initGUIObjects() {
        container = new JPanel(new MigLayout("insets 10 10 10 10"));
        userName = new BITextField();
        passwordField = new BIPasswordField();
        confirmPasswordField = new BIPasswordField();
    }

    /**
     * Rebuilds and returns a fresh panel. The caller shows it and then calls validateFields, and
     * saveComprobante later reads the same fields.
     */
    @Override
    public JPanel showInputDialogUser() {
        initGUIObjects();
        initProperties();
        buildUI();
        return container;
    }

    /**
     * Accepts the input only when the email is non-empty, passes the pattern set in
     * initProperties, and both password fields decode to equal strings. Example: a valid email
     * with passwords abc and abd returns false.
     */
    @Override
    public boolean validateFields() {
        if (userName.getText().isEmpty()) {
            return false;
        }
        if (!userName.isValidateComponent()) {
            return false;
        }
        // Both values pass through decodePassword, the same transformation applied when a new
        // user's password is saved.
        if (SAFEUtils
                .decodePassword(passwordField.getPassword())
                .equals(SAFEUtils.decodePassword(confirmPasswordField.getPassword()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recreates every per-file bean and list, including the addenda tag list, so nothing parsed
     * from the previous document reaches the next one.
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
        xmlTag = new ArrayList<XMLTag>();
        impuestosRetenidos = new ArrayList<Retenciones>();
        impuestosTrasladados = new ArrayList<Traslados>();
        trasladoLocal = new ArrayList<Traslados>();
        retencionLocal = new ArrayList<Retenciones>();
        regimenesFiscales = new ArrayList<RegimenFiscal>();
        infAduanera = new InformacionAduanera();
        donatariaBean = new DonatariaBean();
    }

    /**
     * Checks the prefixed root first and the bare one second, so a document containing both is
     * treated as version 2. Returns the previous value when neither root is present.
     */
    private int versionChooser() {
        NodeList nList = null;

        // validar si es version 3.0
        nList = doc.getElementsByTagName(XML_VERSION_3_0);
        if (nList.getLength() > 0) {
            versionToProcess = XMLVER3;
        }

        // validar si es version 2.0
        nList = doc.getElementsByTagName(XML_VERSION_2_0);
        if (nList.getLength() > 0) {
            versionToProcess = XMLVER2;
        }

        return versionToProcess;
    }

    /**
     * Lays out a title spanning its row and three label and field pairs; the MigLayout wrap
     * constraint ends each row after its field.
     */
    private void buildUI() {
        container.add(createLabel(BundleLanguage
                        .getBundleMessage("xml.importtool.modalmessage.title")),
                "wrap, span");
        container.add(createLabel(BundleLanguage.getBundleMessage("email") + ": "));
        container.add(userName, "wrap");
        container.add(createLabel(BundleLanguage.getBundleMessage("password") + ": "));
        container.add(passwordField, "wrap");
        container.add(createLabel(BundleLanguage.getBundleMessage("repeatPassword") + ": "));
        container.add(confirmPasswordField, "wrap");
    }

    /**
     * Sets 25 columns on each field and turns on validation errors for the email field, which must
     * match the pattern below.
     */
    private void initProperties() {
        container.setBackground(BACKGROUND_COLOR);
        userName.setColumns(25);
        userName.setActivateValidationErrors(true);
        List<BIRegex> rex = new ArrayList<>();
        rex.add(new BIRegex("Error en el nombre del usuario",
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$"));
        userName.setBIRegexList(rex);

        passwordField.setColumns(25);
        confirmPasswordField.setColumns(25);

        //formateadores de las impuestos
        decimalSymbol.setDecimalSeparator('.');
        // FLOOR rounding cuts digits beyond the pattern instead of rounding them. Example: two
        // thirds of 16 is 10.666..., which formats as 10.6666 here and as 10.66 with the local
        // pattern.
        formatImpuestoFederal = new DecimalFormat("#.####", decimalSymbol);
        formatImpuestoLocal = new DecimalFormat("#.##", decimalSymbol);
        formatImpuestoFederal.setRoundingMode(RoundingMode.FLOOR);
        formatImpuestoLocal.setRoundingMode(RoundingMode.FLOOR);
    }

    /**
     * White 11-point Tahoma label for the dark popup background.
     */
    private JLabel createLabel(String msg) {
        JLabel label = new JLabel(msg);
        label.setForeground(Color.WHITE);
        label.setFont(new Font("tahoma", Font.PLAIN, 11));
        return label;
    }

    /**
     * Parses and imports each path in turn; a failure on one file is logged and the loop moves on.
     * Unlike the single-file overload it does not call fillXMLReceiptTags, so the version-3 switch
     * uses whatever the map holds at that moment.
     */
    private void readXML(String[] xmlFile) {
        for (int i = 0; i < xmlFile.length; i++) {
            try {
                //Crear parse, inputsource y asociar el filename
                setParser(new DOMParser());
                // no resolver entidades ni DTD externos
                getParser().setFeature("http://xml.org/sax/features/external-general-entities", false);
                getParser().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                getParser().setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // A fresh stream and InputSource per file; the encoding is set to UTF-8 before
                // parsing.
                setInputSource(new InputSource(new FileInputStream(xmlFile[i])));
                getInputSource().setEncoding(ENCODE);
                //parse
                getParser().parse(getInputSource());
                setDoc(getParser().getDocument());
                // normalize merges adjacent text nodes before any extraction.
                getDoc().getDocumentElement().normalize();
                unMarshallXML(xmlFile[i]);
            } catch (Exception ex) {
                // Catches any exception from parsing or from unMarshallXML, such as a concept
                // whose cantidad is not a number. The file is reported as not decodable and the
                // loop continues.
                error = true;
                statusBar.showMessageInStatusBar(messageSource.getMessage("xml_dataimportederror", null, LocationLanguage.getLocation()), true);
                xmlLogger.warning("Ha ocurrido un error al intentar decodificar el siguiente documento: " + xmlFile[i]);
                logFiles.append(xmlFile[i]).append(
                        "Razón: No pudo ser decodificado, posiblemente no cumple con "
                                + "la estructura requerida para archivos XML");
                logFiles.append(System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Single-file entry used by the folder walk and, recursively, by saveComprobante when it reads
     * back parked partial payments. Java monitors are reentrant, so the nested call on the same
     * thread does not block on synchronized.
     */
    private synchronized void readXML(String xmlFile) {

        try {
            // Must come before unMarshallXML, because the version-3 switch looks every tag name up
            // in this map.
            fillXMLReceiptTags();
            //Crear parse, inputsource y asociar el filename
            setParser(new DOMParser());
            // no resolver entidades ni DTD externos
            getParser().setFeature("http://xml.org/sax/features/external-general-entities", false);
            getParser().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            getParser().setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            setInputSource(new InputSource(new FileInputStream(xmlFile)));
            getInputSource().setEncoding(ENCODE);
            //parse
            getParser().parse(getInputSource());
            setDoc(getParser().getDocument());
            getDoc().getDocumentElement().normalize();
            unMarshallXML(xmlFile);
        } catch (Exception ex) {
            // The status bar message carries the file path. The report line says the file could
            // not be decoded even when the failure came from a later extraction step.
            error = true;
            statusBar.showMessageInStatusBar(messageSource.getMessage(
                    "xml_dataimportederror", null,
                    LocationLanguage.getLocation()) + xmlFile, true);
            xmlLogger.warning("Ha ocurrido un error al intentar decodificar el siguiente documento: " + xmlFile);
            logFiles.append(xmlFile).append(
                    " Razón: No pudo ser decodificado, "
                            + "posiblemente no cumple con la estructura requerida para archivos XML");
            logFiles.append(System.getProperty("line.separator"));
        }
    }

	
	
	/**
	 * Copies the parsed document into the bean fields section by section, then decides how to
	 * persist it. Each section searches the whole document, so when several elements match, single
	 * beans keep the last one's values and list sections collect all of them. getAttribute returns
	 * an empty string for a missing attribute, so unset values are mostly empty strings rather
	 * than null.
	 */
	private synchronized void unMarshallXML(String xmlFile) {
			
		xmlLogger.info("Iniciando proceso de extracción de datos");
		
		xmlLogger.info("Buscando versión del comprobante");
		
		// Clears the previous file's data; must come before any extraction below.
		initObjects();
		
		// For version 3 every bare tag name is replaced through xmlReceiptTag by its cfdi: form,
		// while version 2 keeps the bare names. Example: EMISOR_TAG changes from Emisor to
		// cfdi:Emisor.
		switch (versionChooser()) {
			case 3:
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
		
		// versionChooser runs again only for this log line; the document has not changed, so the
		// result is the same.
		xmlLogger.info("La versión del comprobante es: "+versionChooser());
		
		/*
		 * LECTURA DE COMPROBANTE TAG
		 * */
		
		NodeList nList = doc.getElementsByTagName(COMPROBANTE_TAG);
		String xmlSeal = "";
		String stringSeal = "";
		String certificate = "";
		// Reads the receipt header attributes. Attribute names are case-sensitive, which is why
		// TipoCambio, Moneda, LugarExpedicion and NumCtaPago are capitalized and the rest are not.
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
				comprobante.setTipoCambio(eElement.getAttribute("TipoCambio"));				
				comprobante.setMoneda(eElement.getAttribute("Moneda"));
				comprobante.setTotal(eElement.getAttribute("total"));
				comprobante.setMetodoDePago(eElement.getAttribute("metodoDePago"));
				comprobante.setTipoDeComprobante(eElement.getAttribute("tipoDeComprobante"));
				comprobante.setNumeroAprobacion(eElement.getAttribute("noAprobacion"));
				comprobante.setAnhoAprobacion(eElement.getAttribute("anoAprobacion"));
				comprobante.setLugarExpedicion(eElement.getAttribute("LugarExpedicion"));
				comprobante.setNumeroCuentaPago(eElement.getAttribute("NumCtaPago"));
				comprobante.setCertificado(eElement.getAttribute("certificado"));
				// FolioFiscalOrig feeds both the parent UUID used for version-3 partial payments
				// and folioOriginal. The version-2 lookup pairs folioOriginal with
				// SerieFolioFiscalOrig and the issuer RFC.
				comprobante.setFolioFiscalOriginal(eElement.getAttribute("FolioFiscalOrig"));
				comprobante.setMontoFolioFiscalOriginal(eElement.getAttribute("MontoFolioFiscalOrig"));
				comprobante.setFechFolioOriginal(eElement.getAttribute("FechaFolioFiscalOrig"));
				comprobante.setFolioOriginal(eElement.getAttribute("FolioFiscalOrig"));
				comprobante.setSerieOriginal(eElement.getAttribute("SerieFolioFiscalOrig"));					
							
			}
			
		}
		
		
		/*
		 * LECTURA DE EMISOR
		 * */
		
		
		nList = doc.getElementsByTagName(EMISOR_TAG);

		// Issuer name and RFC; getNegocio later uses both to find the business.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				emisor.setNombre(eElement.getAttribute("nombre"));
				emisor.setRfc(eElement.getAttribute("rfc"));
				
				xmlLogger.info("se han obtenido los datos del nodo "+EMISOR_TAG);
				
			}
		}
		
		/*
		 * LECTURA DE DOMICILIOFISCAL TAG
		 * */
		
				
		nList = doc.getElementsByTagName(DOMICILIOFISCAL_TAG);

		// Only the last DomicilioFiscal is kept. When there is none the issuer keeps its initial
		// address, and the business-creation path tests for a missing one.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				Domicilio domicilioFiscal = new Domicilio();
				
				domicilioFiscal.setCalle(eElement.getAttribute("calle"));
				domicilioFiscal.setCodigoPostal(eElement.getAttribute("codigoPostal"));
				domicilioFiscal.setColonia(eElement.getAttribute("colonia"));
				domicilioFiscal.setEstado(eElement.getAttribute("estado"));
				domicilioFiscal.setMunicipio(eElement.getAttribute("municipio"));
				domicilioFiscal.setNoExterior(eElement.getAttribute("noExterior"));
				domicilioFiscal.setNoInterior(eElement.getAttribute("noInterior"));
				domicilioFiscal.setPais(eElement.getAttribute("pais"));	
				domicilioFiscal.setLocalidad(eElement.getAttribute("localidad"));	
				domicilioFiscal.setReferencia(eElement.getAttribute("referencia"));
				
				emisor.setDomicilioFiscal(domicilioFiscal);				
							
			}
			
		}
		
		
		/*
		 * LECTURA DE REGIMENFISCAL TAG
		 * */
		
				
		nList = doc.getElementsByTagName(REGIMEN_FISCAL_TAG);

		// Each RegimenFiscal element adds one name, taken from its Regimen attribute.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				
				regimenFiscal.setNombre(eElement.getAttribute("Regimen"));
				regimenesFiscales.add(regimenFiscal);
				
			}
			
		}
		
		/*
		 * LECTURA DE EXPEDIDOEN TAG
		 * */
		
		nList = doc.getElementsByTagName(EXPEDIDOEN_TAG);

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
		
		
		/*
		 * LECTURA DE RECEPTOR TAG
		 * */
		
		nList = doc.getElementsByTagName(RECEPTOR_TAG);

		// Receiver name and RFC; the addenda fi:Receptor elements have a different qualified name
		// and are read separately.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				receptor.setNombre(eElement.getAttribute("nombre"));
				receptor.setRfc(eElement.getAttribute("rfc"));				
				
			}
		}
		
		
		/*
		 * LECTURA DE DOMICILIO TAG
		 * */
		
		nList = doc.getElementsByTagName(DOMICILIO_TAG);

		// Matching is on the full tag name, so the prefixed name matches only cfdi:Domicilio and
		// not cfdi:DomicilioFiscal.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				Domicilio domicilio = new Domicilio();
				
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
				
				receptor.setDomicilio(domicilio);
				
			}
		}
		
		
		/*
		 * LECTURA DE CONCEPTO Y CONCEPTO_TAG TAG 
		 * */
		
		nList = doc.getElementsByTagName(CONCEPTO_TAG);
		// One wrapper collects every line item of the document.
		Concepto concepto = new Concepto();
		for (int temp = 0; temp < nList.getLength(); temp++) {
			
			Node nNode = nList.item(temp);
			
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				
				ConceptoComprobante conceptosHijos = new ConceptoComprobante();
				
				Element eElement = (Element) nNode;
				conceptosHijos.setCantidad(eElement.getAttribute("cantidad"));
				// Double.parseDouble throws on an empty or non-numeric cantidad, and the file then
				// fails in readXML. A positive quantity keeps the text as descripcion; zero or
				// less stores it as descripcionLarga. Example: cantidad 0 stores the text only in
				// descripcionLarga, and saveConcepto names the product from it.
				if (Double.parseDouble(conceptosHijos.getCantidad()) > 0) {					
					conceptosHijos.setDescripcion(eElement.getAttribute("descripcion"));
				}else{
					conceptosHijos.setDescripcionLarga(eElement.getAttribute("descripcion"));
				}
				conceptosHijos.setUnidad(eElement.getAttribute("unidad"));
				conceptosHijos.setNoIdentificacion(eElement.getAttribute("noIdentificacion"));
				conceptosHijos.setValorUnitario(eElement.getAttribute("valorUnitario"));
				conceptosHijos.setImporte(eElement.getAttribute("importe"));
				
				/*
				 * CUENTA PREDIAL
				 * */
				
				NodeList cPredial = eElement.getElementsByTagName(CUENTA_PREDIAL_TAG);
				
				if (cPredial.getLength() > 0) {
					
					Element predialElement = (Element) cPredial.item(0);
					
					NodeList value = predialElement.getChildNodes();
					
					// the DOM element is itself its child node list
					Element values = (Element) value;
					
					conceptosHijos.setCuentaPredial(values.getAttribute("numero"));
					
				}
				
				/*
				 * INFORMACION ADUANERA TAG
				 * */
				
				xmlLogger.info("Obteniendo la informaciÃ³n aduanera");
				
				// infAduanera is reset for each concept, so after the loop it holds the last
				// concept's data or null. saveConcepto uses the copy set on each concept instead.
				NodeList aduana = eElement.getElementsByTagName(INFORMACION_ADUANERA_TAG);
				infAduanera =null;
				if (aduana.getLength() > 0) {
					
					Element predialElement = (Element) aduana.item(0);
					
					NodeList value = predialElement.getChildNodes();
					
					Element values = (Element) value;
					
					
					infAduanera = new InformacionAduanera();
					
					infAduanera.setNombreAduana(values.getAttribute("aduana"));
					infAduanera.setNumeroPedimiento(values.getAttribute("numero"));								
					
					// Starts at the current time and stays there when fecha does not parse as
					// yyyy-MM-dd; the failure is recorded in the report.
					Calendar calendar = Calendar.getInstance();
					
					try {
						
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(values.getAttribute("fecha")));
						
					}catch (Exception e) {
						error = true;
						xmlLogger.warning("Ha ocurrido una excepcion al intentar transformar la fecha de pedimento\n"
								+ "posiblemente la fecha contiene un formÃ¡to no soportado por esta utilidad, se asignara\n"
								+ " como fecha de pedimento la fecha actual, el valor del dato recibido es: "+values.getAttribute("fecha"));	
						logFiles.append("La fecha del pedimento aduanal es invÃ¡lida, error encontrado en el comprobante:  "+xmlPathFile);
						logFiles.append(System.getProperty("line.separator"));
					}
					
					infAduanera.setFechaPedimiento(calendar);
					
					conceptosHijos.setInformacionAduanera(infAduanera);
										
				}else {
					
					// Parts are read only for concepts without InformacionAduanera, and only from
					// direct children named exactly cfdi:Parte.
					NodeList nList2 = eElement.getChildNodes();
					
					for(int i=0; i<nList2. getLength(); i++) {
						
						Node nNodoHijo = nList2.item(i);
						
						if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
							
							Element elemento2 = (Element) nNodoHijo;
							
							if(nNodoHijo.getNodeName().equals("cfdi:Parte")){
								
								Parte parte = new Parte();								
								
								try {
									parte.setCantidad(elemento2.getAttribute("cantidad"));									
								} catch (NullPointerException e) {
									parte.setCantidad("");
									error = true;
									xmlLogger.warning("La parte del producto no contiene un valor vÃ¡lido para ser\n" + 
											"transformado a un dato doble, el recibido es: null");
									logFiles.append("Data invÃ¡lido para transformarlo a un valor doble, la cantidad de la parte del producto es invÃ¡lida, error detectado en el archivo:  "+xmlPathFile);
									logFiles.append(System.getProperty("line.separator"));
								}								
								
								try {
									parte.setDescripcion(elemento2.getAttribute("descripcion"));
								} catch (NullPointerException e) {
									parte.setDescripcion("");
									error = true;
									xmlLogger.warning("La descripciÃ³n el producto produjo uno excepciÃ³n el valor recibido es: null");
									logFiles.append("Descripcion de la parte nula en el comprobante:  "+xmlPathFile);
									logFiles.append(System.getProperty("line.separator"));
								}
								
								
								conceptosHijos.getPartes().add(parte);
							}
						}
					}
					
				}
				
				// VERIFY FOR COMPLEMENT TAG
				
				xmlLogger.info("Obteniendo concepto complemento");
				
				// Looks at the concept's direct children for cfdi:ComplementoConcepto and, inside
				// it, for the first iedu:instEducativas element; saveConcepto turns that into a
				// student record.
				NodeList complemento = eElement.getChildNodes();
				
				if (complemento!=null && complemento.getLength()>0) {
					
					for (int i = 0; i < complemento.getLength(); i++) {
						
						if(complemento.item(i).getNodeName().equals(COMPLEMENTO_CONCEPTOTAG)) {
							
							Element compElement = (Element) complemento.item(i);
							
							NodeList instList = compElement.getElementsByTagName(INST_EDU_TAG);
							
							if (instList!=null && instList.getLength()>0) {
								
								InstEducativasBean instEdu = new InstEducativasBean();
								
								Element instElement = (Element) instList.item(0);
								
								// getAttribute yields an empty string for an absent attribute, so
								// these checks pass and missing values are stored as empty
								// strings.
								if (instElement.getAttribute("autRVOE")!=null) {
									instEdu.setAutRVOE(instElement.getAttribute("autRVOE"));	
								}
								
								if (instElement.getAttribute("nivelEducativo")!=null) {
									instEdu.setNivelEducativo(instElement.getAttribute("nivelEducativo"));
								}
								
								
								if (instElement.getAttribute("CURP")!=null) {
									instEdu.setCURP(instElement.getAttribute("CURP"));
								}
								
								if (instElement.getAttribute("nombreAlumno")!=null) {
									instEdu.setNombreAlumno(instElement.getAttribute("nombreAlumno"));
								}
								
								if (instElement.getAttribute("rfcPago")!=null) {
									instEdu.setRfc(instElement.getAttribute("rfcPago"));	
								}
								
								conceptosHijos.setInstEduc(instEdu);
							}
							
							
						}
						
						
					}
				}
				
				
				concepto.getConceptos().add(conceptosHijos);
				
			}
			
			
			
		}
		
		// The wrapper is added even when the document has no concepts.
		listaConcepto.add(concepto);
		
		
		/*
		 *  LECTURA DE IMPUESTOS Y SUS TAGS TAG
		 * */
		
		
		nList = doc.getElementsByTagName(IMPUESTOS_TAG);

		// Tax totals copied into impuestos; the persisted tax rows come from the individual
		// Traslado and Retencion elements read next.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				impuestos.setTotalImpuestosRetenidos(eElement.getAttribute("totalImpuestosRetenidos"));
				impuestos.setTotalImpusetosTrasladados(eElement.getAttribute("totalImpuestosTrasladados"));
			}
		}
		
		// Every Traslado element in the document becomes a separate entry; the local variable
		// shadows the traslado field.
		nList = doc.getElementsByTagName(TRASLADO_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Traslados traslado = new Traslados();
				traslado.setImpuesto(eElement.getAttribute("impuesto"));
				traslado.setImporte(eElement.getAttribute("importe"));
				traslado.setTasa(eElement.getAttribute("tasa"));
				
				impuestosTrasladados.add(traslado);
			}
		}
		
		// No tasa is read for retentions. saveImpuestos derives one for IVA; any other retention
		// is stored with rate -1.
		nList = doc.getElementsByTagName(RETENCION_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Retenciones retencion = new Retenciones();
				retencion.setImpuesto(eElement.getAttribute("impuesto"));
				retencion.setImporte(eElement.getAttribute("importe"));
				
				impuestosRetenidos.add(retencion);
				
							
				
			}
		}
		
		/*
		 * XML DE NOMINA
		 * */
		
		nList = doc.getElementsByTagName("nomina:Nomina");

		// Integer attributes are parsed only when non-empty, since missing ones arrive as empty
		// strings; a non-numeric value throws and fails the file.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				empleado = new Empleado();

				String antiguedad  = eElement.getAttribute("Antiguedad");
				String banco  = eElement.getAttribute("Banco");
				String riesgoPuesto  = eElement.getAttribute("RiesgoPuesto");
				
				if (!antiguedad.isEmpty()) {
					empleado.setAntiguedad(Integer.parseInt(antiguedad));
				}
				
				if (!banco.isEmpty()) {
					empleado.setBanco(Integer.parseInt(banco));
				}
				
				empleado.setClabe(eElement.getAttribute("CLABE"));
				empleado.setCurp(eElement.getAttribute("CURP"));
				empleado.setDepartamento(eElement.getAttribute("Departamento"));
				
				// Stays at the current time when FechaInicioRelLaboral is missing or malformed;
				// unlike the other date sections, this failure does not set error.
				Calendar calendar = Calendar.getInstance();
					
					try {
						
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(eElement.getAttribute("FechaInicioRelLaboral")));
						
					}catch (Exception e) {
						xmlLogger.info("FALLA AL INTENTAR TRANSFORMAR LA FECHA DE INICIO DE RELACION LABORAL");	
					}
				
				empleado.setFechaInicioRelacionLaboral(calendar);
				empleado.setNumEmpleado(eElement.getAttribute("NumEmpleado"));
				empleado.setNumSeguroSocial(eElement.getAttribute("NumSeguridadSocial"));
				empleado.setPeriodicidadPago(eElement.getAttribute("PeriodicidadPago"));
				empleado.setPuesto(eElement.getAttribute("Puesto"));
				empleado.setRegistroPatronal(eElement.getAttribute("RegistroPatronal"));
				
				if (!riesgoPuesto.isEmpty()) {
					empleado.setRiesgoPuesto(Integer.parseInt(riesgoPuesto));
				}				
				
				empleado.setSalarioBaseCotApor(eElement.getAttribute("SalarioBaseCotApor"));
				empleado.setSalarioDiarioIntegrado(eElement.getAttribute("SalarioDiarioIntegrado"));
				empleado.setStatus(DBConstants.STATUS_ACTIVE);
				empleado.setTipoContrato(eElement.getAttribute("TipoContrato"));
				empleado.setTipoJornada(eElement.getAttribute("TipoJornada"));
				empleado.setTipoRegimen(eElement.getAttribute("TipoRegimen"));
			
			}
		}
		
		/*
		* LECTURA DE TIMBREFISCALDIGITAL TAG
		**/
	    
	    nList = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
	
	    		
	    // Stamp data. Its UUID is the duplicate key in saveComprobante, the parent key for
	    // version-3 partial payments, and the key of the student tokens.
	    for (int temp = 0; temp < nList.getLength(); temp++) {
	
	        Node nNode = nList.item(temp);

	        if (nNode.getNodeType() == Node.ELEMENT_NODE) {

	            Element eElement = (Element) nNode;
	
	            timbreFiscalDigital.setVersion(eElement.getAttribute("version"));
	            timbreFiscalDigital.setUuid(eElement.getAttribute("UUID"));
	            timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute("FechaTimbrado"));
	            timbreFiscalDigital.setSelloCFD(eElement.getAttribute("selloCFD"));
	            timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute("noCertificadoSAT"));
	            timbreFiscalDigital.setSelloSAT(eElement.getAttribute("selloSAT"));
	            
	        }
	    }
	    
	    /*
		* LECTURA DE TRASLADO LOCAL
		*
		**/
		
		nList = doc.getElementsByTagName("implocal:TrasladosLocales");

		// Local transferred taxes; saveImpuestosLocales parses their rate with no fallback, so an
		// empty TasadeTraslado makes persistence of the receipt fail.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Traslados trasladoFederal = new Traslados();
				trasladoFederal.setImpuesto(eElement.getAttribute("ImpLocTrasladado"));
				trasladoFederal.setImporte(eElement.getAttribute("Importe"));
				trasladoFederal.setTasa(eElement.getAttribute("TasadeTraslado"));
				
				trasladoLocal.add(trasladoFederal);
			}
		}
		
		/*
		* LECTURA DE RETENCION LOCAL
		*
		**/
		
		nList = doc.getElementsByTagName("implocal:RetencionesLocales");

		// Local retained taxes, read the same way; their rate is also parsed later with no
		// fallback.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Retenciones retencionFederal = new Retenciones();
				retencionFederal.setImpuesto(eElement.getAttribute("ImpLocRetenido"));
				retencionFederal.setImporte(eElement.getAttribute("Importe"));
				retencionFederal.setTasa(eElement.getAttribute("TasadeRetencion"));
				
				retencionLocal.add(retencionFederal);
			}
		}
		
		/*
		 * DONATARIAS 
		 * 
		 * */
		
		nList = doc.getElementsByTagName("donat:Donatarias");
		

	    		
	    // Donation complement; a new bean is built for each element, so the last one wins.
	    for (int temp = 0; temp < nList.getLength(); temp++) {
	
	        Node nNode = nList.item(temp);

	        if (nNode.getNodeType() == Node.ELEMENT_NODE) {

	            Element eElement = (Element) nNode;
	            
	            donatariaBean = new DonatariaBean();	            
	            donatariaBean.setVersion(eElement.getAttribute("version"));
	            donatariaBean.setNoAutorizacion(eElement.getAttribute("noAutorizacion"));
	            donatariaBean.setLeyenda(eElement.getAttribute("leyenda"));
				
				Calendar calendar = Calendar.getInstance();
					
					try {
						
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(eElement.getAttribute("fechaAutorizacion")));
						
					}catch (Exception e) {
						error = true;
						xmlLogger.warning("Ha ocurrido una excepcion al intentar transformar la fecha de autorizaciÃ³n\n"
								+ "posiblemente la fecha contiene un formÃ¡to no soportado por esta utilidad, se asignara\n"
								+ " como fecha de pedimento la fecha actual, el valor del dato recibido es: "+eElement.getAttribute("fecha"));	
						logFiles.append("La fecha de autorizaciÃ³n es invÃ¡lida, error encontrado en el comprobante:  "+xmlPathFile);
						logFiles.append(System.getProperty("line.separator"));
					}
				
				donatariaBean.setFechaAutorizacion(calendar);
	            
	        }
	    }
	    
			
		/*
		 * LECTURA DE ADENDA TAG
		 * */
		
		nList = doc.getElementsByTagName("cfdi:Addenda");

		// Walks each element child of cfdi:Addenda. Its metodoDePago and leyendaSustituye go into
		// adenda, and its fi:Tienda, fi:Receptor and fi:Pedido children become XMLTag entries with
		// a fixed attribute list each. Example: fi:Receptor with only nombre set yields a Receptor
		// tag with nombre, direccion, noCliente, telefono and email, all but nombre empty.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				NodeList nListAddenda = eElement.getChildNodes();
				
				for (int k = 0; k<nListAddenda.getLength(); k++) {
					
					Node nNodoAddenda = nListAddenda.item(k);
					
					if (nNodoAddenda.getNodeType() == Node.ELEMENT_NODE) {
						
						Element elementAddenda = (Element) nNodoAddenda;
						// Each element child of the Addenda overwrites these two values, so the
						// last child's values remain.
						adenda.setMetodoDePago(elementAddenda.getAttribute("metodoDePago"));
						adenda.setLeyendaSustituye(elementAddenda.getAttribute("leyendaSustituye"));	
						NodeList nList2 = elementAddenda.getChildNodes();
												
						for(int i=0; i<nList2. getLength(); i++) {
							
							Node nNodoHijo = nList2.item(i);
							
							if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
								
								Element elemento2 = (Element) nNodoHijo;
								
								if(nNodoHijo.getNodeName().equals("fi:Tienda")){									
									
									// The local variable shadows the field; the tag is appended to
									// this.xmlTag explicitly.
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Tienda");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("nombreTienda");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("nombreTienda"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("telefono");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("telefono"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("direccion");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("direccion"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									
									this.xmlTag.add(xmlTag);
								}
								
								if(nNodoHijo.getNodeName().equals("fi:Receptor")){									
									
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Receptor");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("nombre");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("nombre"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("direccion");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("direccion"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noCliente");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noCliente"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("telefono");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("telefono"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("email");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("email"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									this.xmlTag.add(xmlTag);
								}
								
								if(nNodoHijo.getNodeName().equals("fi:Pedido")){									
									
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Pedido");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noBackorder");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noBackorder"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noPedido");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noPedido"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("numSucursalPedido");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("numSucursalPedido"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("sucVenta");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("sucVenta"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									this.xmlTag.add(xmlTag);
									// adenda shares the same list object as this.xmlTag, so later
									// additions and saveReceptor's clear are visible through it.
									adenda.setTagsAdenda(this.xmlTag);
								}
							}
						}
					}
				}								
			}
			
		}
		
		
		// Restores the bare tag names before persisting. saveComprobante may read child files
		// recursively, and those nested reads expect the default names and a refilled map.
		resetXMLTags();
		
		// ******************************************************************************************************************************* 	
		/*
		 * 
		 * BEGIN PARCIAL PAYMENTS CODE
		 * 
		 * */
		// ******************************************************************************************************************************* 
		
		double montoParcialidad = 0;
		// Running amount and count copied from the parent receipt, updated, and written back to
		// it.
		int parcialidades = 0;
		
		// Partial payments are first matched to their parent; any other receipt is saved at once.
		if (comprobante.isParcialidad(versionToProcess)) {
			
			if (versionToProcess == 3) {

				xmlLogger.info("procesando un comprobante ver 3, perteneciente a una parcialidad");
				xmlLogger.info("Buscando el padre de este comprobante");
				// Looks first in the in-memory groups, by the parent UUID.
				ComprobanteParcialidades parcialidad = findComprobantePadreByUUID(comprobante.getFolioFiscalOriginal());
				
				// Parent already known: add this file to its group and add this receipt's total to
				// the parent's running amount. Bump the parent's count, save the parent, then save
				// this receipt linked to it. Example: parent amount 1000 and count 1 with a child
				// total of 250.50 become 1250.5 and 2.
				if (parcialidad != null && parcialidad.getComprobantePadre() != null) {
					
					XMLChild child = new XMLChild(xmlFile, parcialidad.getComprobantePadre() != null);
					
					parcialidad.getChild().add(child);
					
					montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
					parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
					
					montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
					
					xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
					
					parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
					
					parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
					xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
					
					comprobanteService.save(parcialidad.getComprobantePadre());
					xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");
					
					comprobante.setComprobantePadre(parcialidad.getComprobantePadre());
					// The receipt's own number is the first number of the formaDePago text, not the
					// parent counter incremented above: "Parcialidad 2 de 3" gives 2.
					comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(comprobante.getFormaDePago(), "\\d+")));
					xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
					
					saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
							retencionLocal, trasladoLocal, donatariaBean,empleado);
					
				} else {
					
					xmlLogger.info("El padre de esta parcialidad no fue encontrado en la estructura de datos");
					
					// Parent not in memory: look it up in the database by UUID.
					com.bratanix.desktop.domain.Comprobante comprobanteFromDB = comprobanteService.getByUUID(comprobante.getFolioFiscalOriginal());
					
					xmlLogger.info("Buscando el padre de esta parcialidad en la base de datos con UUID: "+ comprobante.getFolioFiscalOriginal());
					
					if (comprobanteFromDB != null) {
						xmlLogger.info("Asignando el padre de las parcialidades");
						// Registers a new group holding the database parent, so later siblings
						// match in memory without another query.
						parcialidad = new ComprobanteParcialidades();
						parcialidad.setComprobantePadre(comprobanteFromDB);
						parcialidad.setFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
						List<XMLChild> list = new ArrayList<>();
						list.add(new XMLChild(xmlFile, false));
						parcialidad.setChild(list);
						parcialidad.setVersionComprobante(3);
						parcialidadesList.add(parcialidad);

						montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
						parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
						
						montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
						
						xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
						
						parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
						
						parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
						xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
						comprobanteService.save(parcialidad.getComprobantePadre());

						xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");

						comprobante.setComprobantePadre(comprobanteFromDB);
						comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(comprobante.getFormaDePago(), "\\d+")));
												
						xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
						
						saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
								retencionLocal, trasladoLocal, donatariaBean,empleado);

					} else {

						// Parent unknown both in memory and in the database, so the file is not
						// saved now. It joins a waiting group with the same parent UUID, or starts
						// one, and is read again when that parent is saved.
						xmlLogger.info("El padre de esta parcialidad tampoco fue encontrado en la base de datos");
						xmlLogger.info("Buscando si existen parcialidades hermanas relacionadas  en la estructura de datos");
						
						ComprobanteParcialidades comprobantePadreIsMissing = findComprobanteHijosWithFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
						if (comprobantePadreIsMissing != null) {
							
							xmlLogger.info("Se encontraron parcialidades hermanas, anhadiendo este comprobante a la lista de parcialidades");
							comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile, false));
							
						}else {
							xmlLogger.info("Se creara una lista de parcialidades");
							comprobantePadreIsMissing = new ComprobanteParcialidades();
							comprobantePadreIsMissing.setFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
							comprobantePadreIsMissing.setRfc(emisor.getRfc());
							List<XMLChild> list = new ArrayList<>();
							list.add(new XMLChild(xmlFile, false));
							comprobantePadreIsMissing.setChild(list);
							comprobantePadreIsMissing.setVersionComprobante(3);
							parcialidadesList.add(comprobantePadreIsMissing);
							xmlLogger.info("Se ha creado una lista de parcialidades en espera de un comprobante padre");
							// The folder walk increments idx after each read; this decrement keeps
							// a parked file from advancing the progress. Example: idx 5 drops to 4
							// here and returns to 5 after the read. At idx 0 nothing is
							// subtracted, so a first parked file still counts.
							if (idx > 0) {
								idx--;
							}
						}						
					}
				}
			}
			
			// Version 2 has no parent UUID, so the parent is identified by its serie, its folio
			// and the issuer's RFC.
			if (versionToProcess == 2) {
				xmlLogger.info("procesando un comprobante ver 2, perteneciente a una parcialidad");
				xmlLogger.info("Buscando el padre de este comprobante");
				
				ComprobanteParcialidades parcialidad = findComprobantePadreBySerieFolio(comprobante.getSerieOriginal(), 
						comprobante.getFolioOriginal(), emisor.getRfc());
				
				
				if (parcialidad != null && parcialidad.getComprobantePadre() != null) {
					
					XMLChild child = new XMLChild(xmlFile, parcialidad.getComprobantePadre() != null);						
					parcialidad.getChild().add(child);
					
					montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
					parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
					
					montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
					
					xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						

					parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
					
					parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
					xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
					comprobanteService.save(parcialidad.getComprobantePadre());
					
					xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");						
					
					comprobante.setComprobantePadre(parcialidad.getComprobantePadre());
					comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(comprobante.getFormaDePago(), "\\d+")));					
					
					xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
					saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
							retencionLocal, trasladoLocal, donatariaBean,empleado);
					
				} else {
					
					xmlLogger.info("El padre de esta parcialidad no fue encontrado en la estructura de datos");
					
					// Database lookup by the original serie, the original folio and this issuer's
					// RFC.
					com.bratanix.desktop.domain.Comprobante comprobanteFromDB = comprobanteService.getBySerieFolioAndRFCEmisor(
							comprobante.getSerieOriginal(), comprobante.getFolioOriginal(), emisor.getRfc());
					
					xmlLogger.info("Buscando el padre de esta parcialidad en la base de datos con Serie: "+ comprobante.getSerie()
					+" Folio: "+comprobante.getFolioOriginal()+" RFC: "+emisor.getRfc());
					
					if (comprobanteFromDB != null) {
						
						xmlLogger.info("Asignando el padre de las parcialidades");
						parcialidad = new ComprobanteParcialidades();
						parcialidad.setComprobantePadre(comprobanteFromDB);
						parcialidad.setSerie(comprobante.getSerieOriginal());
						parcialidad.setFolio(comprobante.getFolioOriginal());
						// The group's RFC comes from the parent's business fiscal data, the same
						// value saveComprobante uses when it looks groups up by serie, folio and
						// RFC.
						parcialidad.setRfc(comprobanteFromDB.getNegocio().getDatosFiscales().getRfc());
						
						List<XMLChild> list = new ArrayList<>();
						XMLChild child = new XMLChild(xmlFile, false);
						list.add(child);
						parcialidad.setChild(list);
						parcialidad.setVersionComprobante(2);
						parcialidadesList.add(parcialidad);
						montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
						parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
						xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
						
						montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
						
						xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
						
						parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
						
						parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);	
						
						comprobanteService.save(parcialidad.getComprobantePadre());
						
						xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");
						
						comprobante.setComprobantePadre(comprobanteFromDB);
						comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(comprobante.getFormaDePago(), "\\d+")));
						
						xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
						
						saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
								retencionLocal, trasladoLocal, donatariaBean,empleado);
						
					} else {
						xmlLogger.info("El padre de esta parcialidad tampoco fue encontrado en la base de datos");
						xmlLogger.info("Buscando si existen parcialidades hermanas relacionadas  en la estructura de datos");
						// Waiting groups are matched by the same three keys; a new group stores
						// the issuer RFC so that the parent's save can find it.
						ComprobanteParcialidades comprobantePadreIsMissing = findComprobanteHijosWithSerieFolioRFC(comprobante.getSerieOriginal(),
								comprobante.getFolioOriginal(), emisor.getRfc());
						if (comprobantePadreIsMissing != null) {
							xmlLogger.info("Se encontraron parcialidades hermanas, anhadiendo este comprobante a la lista de parcialidades");
							comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile, false));
						}else {
							xmlLogger.info("Se creara una lista de parcialidades");
							comprobantePadreIsMissing = new ComprobanteParcialidades();
							comprobantePadreIsMissing.setFolio(comprobante.getFolioOriginal());
							comprobantePadreIsMissing.setSerie(comprobante.getSerieOriginal());
							comprobantePadreIsMissing.setRfc(emisor.getRfc());
							List<XMLChild> list = new ArrayList<>();
							list.add(new XMLChild(xmlFile, false));
							comprobantePadreIsMissing.setChild(list);
							comprobantePadreIsMissing.setVersionComprobante(2);
							parcialidadesList.add(comprobantePadreIsMissing);
							xmlLogger.info("Se ha creado una lista de parcialidades en espera de un comprobante padre");
							if (idx > 0) {
								idx--;
							}
						}
					}
				}				
			}			
			
		}else {
			// A receipt whose payment form mentions Parcialidades is a parent paid in
			// installments; SAFEUtils derives its total installment count from that text before
			// saving.
			if (comprobante.getFormaDePago().contains("Parcialidades")) {
				comprobante.setTotalParcialidades(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));
			}
			// Besides saving, saveComprobante checks whether waiting children belong to this
			// receipt and reads them back.
			saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
					retencionLocal, trasladoLocal, donatariaBean,empleado);
		}
		
		// ******************************************************************************************************************************* 	
		/*
		 * 
		 * END PARCIAL PAYMENTS CODE 
		 * 
		 * */
		// ******************************************************************************************************************************* 
	}
    /**
     * Linear search returning the first group whose serie, folio and RFC all equal the arguments.
     * Groups missing any of the three, such as version-3 groups, are skipped. Returns null on any
     * null argument or on an empty list.
     */
    private synchronized ComprobanteParcialidades findComprobantePadreBySerieFolio(String serie ,String folio, String rfcEmisor){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && serie != null && folio != null && rfcEmisor != null){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if(parcialidad.getSerie() != null && parcialidad.getFolio() != null && parcialidad.getRfc() != null) {
                    if (parcialidad.getSerie().equals(serie) && parcialidad.getFolio().equals(folio) && parcialidad.getRfc().equals(rfcEmisor)) {
                        return parcialidad;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches the same groups as findComprobantePadreBySerieFolio. equals is called on the
     * arguments, so a null group field simply does not match. Callers use it to find children
     * waiting for a parent.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithSerieFolioRFC (String serie, String folio, String rfcEmisor){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && serie != null && folio != null && rfcEmisor != null){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if( serie.equals(parcialidad.getSerie()) && folio.equals(parcialidad.getFolio())  && rfcEmisor.equals(parcialidad.getRfc())){
                    return parcialidad;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first group whose parent UUID equals the argument, or null when none matches or
     * the argument is null.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithFolioFiscalOriginal (String folioFiscalOriginal){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && folioFiscalOriginal != null ){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if( folioFiscalOriginal.equals(parcialidad.getFolioFiscalOriginal()) ){
                    return parcialidad;
                }
            }
        }
        return null;
    }

    /**
     * Same match as findComprobanteHijosWithFolioFiscalOriginal, with a null check on each group's
     * key; callers use it when the group is expected to carry its parent.
     */
    private synchronized ComprobanteParcialidades findComprobantePadreByUUID(String folioFiscalOriginal){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && folioFiscalOriginal != null ){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if(parcialidad.getFolioFiscalOriginal() != null) {
                    if (parcialidad.getFolioFiscalOriginal().equals(folioFiscalOriginal)) {
                        return parcialidad;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Undoes the version-3 switch. The fields are reset before fillXMLReceiptTags runs because the
     * map keys are the fields' current values; refilling with prefixed fields would key the map by
     * cfdi: names.
     */
    private void resetXMLTags() {
        xmlLogger.info("Cleaning Hashmap and reseting tags to default values");
        this.xmlReceiptTag.clear();
        COMPROBANTE_TAG             = "Comprobante";
        EMISOR_TAG                  = "Emisor";
        DOMICILIOFISCAL_TAG         = "DomicilioFiscal";
        REGIMEN_FISCAL_TAG          = "RegimenFiscal";
        EXPEDIDOEN_TAG              = "ExpedidoEn";
        RECEPTOR_TAG                = "Receptor";
        DOMICILIO_TAG               = "Domicilio";
        CONCEPTO_TAG                = "Concepto";
        PARTE_TAG                   = "Parte:";
        IMPUESTOS_TAG               = "Impuestos";
        TRASLADO_TAG                = "Traslado";
        RETENCION_TAG               = "Retencion";
        INFORMACION_ADUANERA_TAG    = "InformacionAduanera";
        COMPLEMENTO_TAG             = "Complemento";
        CUENTA_PREDIAL_TAG          = "CuentaPredial";

        this.fillXMLReceiptTags();
    }

    /**
     * Persists the addenda values. It finds or creates a CampoAdenda per tag and an
     * AtributoCampoAdenda per attribute, then saves one ComprobanteAtributoAdenda per value,
     * linked to comprobanteEntity. Nothing happens when the issuer's business is not found. It
     * clears the tag list at the end, so it must run after the fill steps that read the Receptor
     * tag.
     */
    private void saveReceptor(Adenda adenda, Emisor emisor, Receptor receptor){
        ComprobanteAtributoAdenda cAtributoAdenda;
        AtributoCampoAdenda atributoCampoAdenda;
        CampoAdenda campoAdenda;
        Negocio negocio;
        negocio = getNegocio(emisor.getRfc(),emisor.getNombre(),emisor.getNombre());
        if(negocio != null) {
            for (XMLTag xmlTag : this.xmlTag) {
                campoAdenda = getCampoAdenda(xmlTag.getTagName());
                if (campoAdenda == null) {
                    campoAdenda = new CampoAdenda();
                    campoAdenda.setNombreCampo(xmlTag.getTagName());
                    campoAdendaService.save(campoAdenda);
                }
                for (XMLAttribute xmlAttribute : xmlTag.getXmlAttributeList()) {
                    // Attributes are looked up by tag name and attribute name together, so the
                    // same attribute name under Tienda and Receptor gives two definitions.
                    atributoCampoAdenda = getAtributoCampoAdenda(xmlTag.getTagName(), xmlAttribute.getAttributteName());
                    if (atributoCampoAdenda == null) {
                        atributoCampoAdenda = new AtributoCampoAdenda();
                        atributoCampoAdenda.setCampoAdenda(campoAdenda);
                        atributoCampoAdenda.setNombreAtributo(xmlAttribute.getAttributteName());
                        atributoCampoAdendaService.save(atributoCampoAdenda);
                    }
                    cAtributoAdenda = new ComprobanteAtributoAdenda();
                    cAtributoAdenda.setComprobante(this.comprobanteEntity);
                    cAtributoAdenda.setValor(xmlAttribute.getAttributeValue());
                    cAtributoAdenda.setIdAtributoCampoAdenda(atributoCampoAdenda);
                    comprobanteAtributoAdendaService.save(cAtributoAdenda);
                    xmlLogger.info("el objeto comprobanteAtributoAdenda ha sido almacenado");
                }
            }
            this.xmlTag.clear();
        }
    }
    /*
     * Guarda los conceptos del comprobante con sus partes, pedimentos y datos de alumno
     *
     * */
    private void saveConcepto(Emisor emisor, Comprobante comprobante, InformacionAduanera infAduanera, com.bratanix.desktop.domain.Comprobante comprobanteEntity){
        // Requires the issuer's business to exist and comprobanteEntity to be saved, since every
        // ComprobanteConcepto links to it. Products are looked up by name and created for the
        // business when missing. It runs before saveImpuestos, which empties the transferred-tax
        // list read here for the IVA amount.
        ConceptoParte cParte;
        ComprobanteConcepto cConcepto;
        com.bratanix.desktop.domain.Concepto product, conceptoPadre;
        Negocio negocio;
        Alumno alumno;
        PedimentoAduanal pedimento;
        Set<PedimentoAduanal> pedimentosAduanales;
        NivelEducativo nivel;
        ComplementoTokens cToken;
        String iva;
        String token, nombreConcepto, tokenConcepto;
        negocio = getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());
        boolean savePedimiento = false;
        pedimento = new PedimentoAduanal();
        pedimentosAduanales = new HashSet<PedimentoAduanal>();
        xmlLogger.info("Poblando Conceptos del comprobante de este emisor: " + emisor.getNombre());
        if(negocio != null && comprobante != null) {
            nombreConcepto = "";
            tokenConcepto = "";
            for (Concepto concept : this.listaConcepto) {
                for (ConceptoComprobante conceptoComprobante : concept.getConceptos()) {
                    // The product name is descripcion, or descripcionLarga for the zero-quantity
                    // lines that unMarshallXML stored there.
                    if (conceptoComprobante.getDescripcion() == null || conceptoComprobante.getDescripcion().isEmpty()) {
                        nombreConcepto = conceptoComprobante.getDescripcionLarga();
                    } else {
                        nombreConcepto = conceptoComprobante.getDescripcion();
                    }
                    conceptoPadre = getConcepto(nombreConcepto);
                    cConcepto = new ComprobanteConcepto();
                    if (conceptoPadre == null) {
                        xmlLogger.info("Creando y poblando el concepto padre");
                        conceptoPadre = new com.bratanix.desktop.domain.Concepto();
                        // Names of 500 characters or more are cut to their first 499. Units
                        // containing a hyphen are stored as empty.
                        conceptoPadre.setNombre(nombreConcepto.length() >= 500 ? nombreConcepto.substring(0, 499) : nombreConcepto);
                        conceptoPadre.setUnidad(conceptoComprobante.getUnidad().contains("-") ? "" : conceptoComprobante.getUnidad());
                        conceptoPadre.setDescripcion(conceptoComprobante.getDescripcion());
                        conceptoPadre.setNumIdentificacion(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setCodigobarras(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setDescripcionLarga(conceptoComprobante.getDescripcionLarga());
                        conceptoPadre.setPrecioVenta(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                        conceptoPadre.setNegocio(negocio);
                        conceptoService.save(conceptoPadre);
                    }
                    xmlLogger.info("Obteniendo productos y partes");
                    for (Parte part : conceptoComprobante.getPartes()) {
                        // Parts with cantidad -1 are skipped. Each other part links a part product
                        // to the parent product with the parsed quantity; the part is found by its
                        // description or created with an empty barcode.
                        if (!part.getCantidad().equals("-1")) {
                            product = getConcepto(part.getDescripcion());
                            cParte = new ConceptoParte();
                            if (product == null) {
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
                            } else {
                                cParte.setCantidad(Double.parseDouble(part.getCantidad()));
                                cParte.setConcepto(conceptoPadre);
                                cParte.setParte(product);
                                conceptoParteService.save(cParte);
                            }
                        }
                    }
                    // The receipt line keeps this document's quantity, amount, unit price and
                    // property account, while the product keeps the price it was first created
                    // with.
                    cConcepto.setComprobante(this.comprobanteEntity);
                    cConcepto.setConcepto(conceptoPadre);
                    cConcepto.setCantidad(Double.parseDouble(conceptoComprobante.getCantidad()));
                    cConcepto.setImporte(Double.parseDouble(conceptoComprobante.getImporte()));
                    cConcepto.setPrecioUnitario(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                    cConcepto.setCuentaPredial(conceptoComprobante.getCuentaPredial());
                    xmlLogger.info("el concepto padre ha sido creado y almacenado");

                    // The pedimento is filled here but saved after the line is saved, because it
                    // must reference the saved ComprobanteConcepto; a fresh object is then started
                    // for the next concept.
                    if (conceptoComprobante.getInformacionAduanera() != null ) {
                        savePedimiento = true;
                        pedimento.setFechaAutorizacionAduana(conceptoComprobante.getInformacionAduanera().getFechaPedimiento());
                        pedimento.setNombreAduana(conceptoComprobante.getInformacionAduanera().getNombreAduana());
                        pedimento.setNumeroPedimento(conceptoComprobante.getInformacionAduanera().getNumeroPedimiento());
                        xmlLogger.info("PERSISTIENDO LA INFORMACIÃ“N ADUANERA");
                        pedimentosAduanales.add(pedimento);
                        cConcepto.setPedimentoAduanales(pedimentosAduanales);
                        xmlLogger.info("INFORMACIÃ“N ADUANERA PERSISTIDA CORRECTAMENTE");
                    }
                    comprobanteConceptoService.save(cConcepto);
                    if (savePedimiento) {
                        pedimento.setComprobanteConcepto(cConcepto);
                        pedimentoAduanalService.save(pedimento);
                        // cada concepto lleva su propio pedimento
                        savePedimiento = false;
                        pedimento = new PedimentoAduanal();
                    }
                    // Student complement: the student is found by CURP or created, then updated
                    // with the RVOE key, name and level. The level is found by description or
                    // created, and the payment RFC is stored when present.
                    if (conceptoComprobante.getInstEduc() != null) {
                        alumno = alumnoService.getAlumnoCURP(conceptoComprobante.getInstEduc().getCURP());
                        if (alumno == null) {
                            alumno = new Alumno();
                        }
                        alumno.setClave(conceptoComprobante.getInstEduc().getAutRVOE());
                        alumno.setCurp(conceptoComprobante.getInstEduc().getCURP());
                        alumno.setNombre(conceptoComprobante.getInstEduc().getNombreAlumno());

                        nivel = nivelService.getNivelEducativoByDsc(conceptoComprobante.getInstEduc().getNivelEducativo());
                        if (nivel == null) {
                            nivel = new NivelEducativo();
                            nivel.setNivel(conceptoComprobante.getInstEduc().getNivelEducativo());
                            nivelService.save(nivel);
                        }

                        alumno.setNivelEducativo(nivel);
                        if (conceptoComprobante.getInstEduc().getRfc() != null) {
                            alumno.setRfcPago(conceptoComprobante.getInstEduc().getRfc());
                        }
                        alumnoService.save(alumno);
                        // Each student gets a ComplementoTokens row with complement 11, the stamp
                        // date and UUID, and the student id as value under TOKEN_ALUMNO.
                        cToken = new ComplementoTokens();
                        cToken.setComplemento(11);
                        cToken.setFechaTimbrado(buildFechaTimbrado(this.timbreFiscalDigital.getFechaTimbrado()));
                        cToken.setNegocio(negocio);
                        cToken.setUuid(this.timbreFiscalDigital.getUuid());
                        cToken.setValor(alumno.getIdAlumno() + "");
                        cToken.setNegocio(negocio);
                        cToken.setIdToken("TOKEN_ALUMNO");

                        complTokenService.save(cToken);

                        // Adds one entry per student line, with fields joined by | and entries
                        // joined by //. The field order is cantidad, unidad, descripcion,
                        // valorUnitario, importe, student name, CURP, level, key and payment RFC,
                        // which is empty when absent.
                        tokenConcepto = (tokenConcepto.length() > 0 ? tokenConcepto + "//" : "") + conceptoComprobante.getCantidad() + "|"
                                + conceptoComprobante.getUnidad() + "|"
                                + conceptoComprobante.getDescripcion() + "|"
                                + conceptoComprobante.getValorUnitario() + "|"
                                + conceptoComprobante.getImporte() + "|"
                                + alumno.getNombre() + "|"
                                + alumno.getCurp() + "|"
                                + nivel.getNivel() + "|"
                                + alumno.getClave() + "|"
                                + (alumno.getRfcPago() != null ? alumno.getRfcPago() : "");

                        cConcepto.setAlumno(alumno);
                    }
                    // Saved a second time so that the student link is stored as well.
                    comprobanteConceptoService.save(cConcepto);
                    xmlLogger.info("se ha persistido el objeto ComprobanteConcepto");
                    // The same set instance is handed to every line and emptied after each one.
                    pedimentosAduanales.clear();
                }
            }
            // After all lines, a receipt with student lines gets one TOKEN_PREESCUELA token. It
            // holds the receiver name, RFC and address parts, payment method and account, IVA
            // amount, discount and its reason, six empty slots and the student entries. Each item
            // is separated by the literal TOKEN.
            if (tokenConcepto != null && tokenConcepto.length() > 0) {
                iva = "";
                // Takes the importe of the last transferred tax named exactly IVA; it stays empty
                // when there is none.
                for (int i = 0; i < this.impuestosTrasladados.size(); i++) {
                    if (this.impuestosTrasladados.get(i).getImpuesto().equals("IVA")) {
                        iva = this.impuestosTrasladados.get(i).getImporte();
                    }
                }
                token = this.receptor.getNombre() + "TOKEN"
                        + this.receptor.getRfc() + "TOKEN"
                        + (this.receptor.getDomicilio().getCalle() != null ? this.receptor.getDomicilio().getCalle() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getNoExterior() != null ? this.receptor.getDomicilio().getNoExterior() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getNoInterior() != null ? this.receptor.getDomicilio().getNoInterior() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getColonia() != null ? this.receptor.getDomicilio().getColonia() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getLocalidad() != null ? this.receptor.getDomicilio().getLocalidad() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getReferencia() != null ? this.receptor.getDomicilio().getReferencia() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getMunicipio() != null ? this.receptor.getDomicilio().getMunicipio() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getEstado() != null ? this.receptor.getDomicilio().getEstado() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getPais() != null ? this.receptor.getDomicilio().getPais() : "") + "TOKEN"
                        + (this.receptor.getDomicilio().getCodigoPostal() != null ? this.receptor.getDomicilio().getCodigoPostal() : "") + "TOKEN"
                        + (comprobante.getMetodoDePago() != null ? comprobante.getMetodoDePago() : "") + "TOKEN"
                        + (comprobante.getNumeroCuentaPago() != null ? comprobante.getNumeroCuentaPago() : "") + "TOKEN"
                        + iva + "TOKEN"
                        + comprobante.getDescuento() + "TOKEN"
                        + (comprobante.getMotivoDescuento() != null ? comprobante.getMotivoDescuento() : "") + "TOKEN"
                        + "TOKEN"
                        + "TOKEN"
                        + "TOKEN"
                        + "TOKEN"
                        + "TOKEN"
                        + "TOKEN"
                        + tokenConcepto;
                cToken = new ComplementoTokens();
                cToken.setComplemento(11);
                cToken.setFechaTimbrado(buildFechaTimbrado(this.timbreFiscalDigital.getFechaTimbrado()));
                cToken.setNegocio(negocio);
                cToken.setUuid(this.timbreFiscalDigital.getUuid());
                cToken.setValor(token);
                cToken.setIdToken("TOKEN_PREESCUELA");
                cToken.setNegocio(negocio);
                complTokenService.save(cToken);
            }
            xmlLogger.info("total de conceptos procesados: " + this.listaConcepto.size() + " del comprobante: " + this.xmlPathFile);
            this.listaConcepto.clear();
        }
    }
    /**
     * Finds the issuer's business by RFC and name. If it exists, the receipt is persisted unless a
     * version-3 receipt with the same UUID is already stored. Otherwise the business is created
     * first, with its address, fiscal data, regimes, user link and two branches. After a save,
     * waiting partial payments of this receipt are read back. Any exception marks the file as
     * failed without stopping the import.
     */
    private void saveComprobante(Emisor emisor, Adenda adenda, Receptor receptor, Comprobante comprobante, String xmlPath, TimbreFiscalDigital timbreFiscalDigital, List<Retenciones> retencion, List<Traslados> traslado, InformacionAduanera infAduanera, List<Retenciones> retencionLocal, List<Traslados> trasladoLocal, DonatariaBean donatariaBean, Empleado empleado) {
        try {
            com.bratanix.desktop.domain.Comprobante comp;
            Negocio negocio;
            Negocio business;
            block65: {
                xmlLogger.info("guardando datos a la base de datos");
                negocio = this.getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());
                // Duplicate detection covers only version 3; for version 2 comp stays null.
                comp = this.versionToProcess == 3 ? this.getComprobante(timbreFiscalDigital.getUuid()) : null;
                // The labelled block lets a missing business skip to the business-creation code
                // below.
                if (negocio == null) break block65;
                xmlLogger.info("Negocio existente, relacionando comprobante con negocio " + negocio.getNombre());
                if (comp == null) {
                    // A receipt with no version attribute is logged and not saved.
                    if (comprobante.getVersion() == null || comprobante.getVersion().isEmpty()) {
                        this.error = true;
                        xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: " + xmlPath + " el comprobante no contiene una versi\u00c3\u00b3n v\u00c3\u00a1lida");
                        this.logFiles.append(xmlPath).append(" Posible causa: La versi\u00c3\u00b3n del comprobante es inv\u00c3\u00a1lida, ").append(" VERSI\u00c3\u201cN: ").append(comprobante.getVersion());
                        return;
                    }
                    // Address and fiscal data feed the person, and the person feeds the client.
                    // fillClienteEntity creates comprobanteEntity and fillComprobanteEntity saves
                    // it. Only then can concepts, addenda values and taxes be linked to it.
                    Direccion direccion = this.fillDireccionEntity();
                    DatosFiscales datosFiscales = this.fillDatosFiscalesEntity(direccion);
                    Persona persona = this.fillPersonaEntity(direccion, datosFiscales);
                    com.bratanix.desktop.domain.Comprobante compEntity = this.fillClienteEntity(persona, datosFiscales, direccion, negocio, empleado);
                    this.fillComprobanteEntity(compEntity, negocio, xmlPath, donatariaBean, empleado);
                    this.saveConcepto(emisor, comprobante, infAduanera, this.comprobanteEntity);
                    this.saveReceptor(adenda, emisor, receptor);
                    this.saveImpuestos(retencion, traslado);
                    this.saveImpuestosLocales(retencionLocal, trasladoLocal);
                    xmlLogger.info("------------------------" + xmlPath + " PROCESADO ----------------------------");
                    ++this.filesSavedSuccessfully;
                    // If a waiting group matches this receipt's serie, folio and RFC and still has
                    // no parent, this receipt becomes its parent and every unprocessed child is
                    // read back. Otherwise the remaining children of the group in progress are
                    // read. The loop walks a copy because each nested read appends the child again
                    // to the group's list.
                    if (this.versionToProcess == 2) {
                        ComprobanteParcialidades parentFound = this.findComprobantePadreBySerieFolio(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                        if (parentFound == null || parentFound.getComprobantePadre() != null) {
                            if (this.parentAtWork != null) {
                                for (XMLChild child : new ArrayList<>(this.parentAtWork.getChild())) {
                                    if (child.isProcessed()) continue;
                                    child.setProcessed(true);
                                    // Each nested readXML reinitializes every per-file field;
                                    // after these loops the method touches only parentAtWork,
                                    // comprobanteEntity and the session business, using the local
                                    // negocio.
                                    this.readXML(child.getXmlLocation());
                                }
                            }
                        } else {
                            ComprobanteParcialidades padreHijos = this.findComprobanteHijosWithSerieFolioRFC(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                            padreHijos.setComprobantePadre(this.comprobanteEntity);
                            this.parentAtWork = padreHijos;
                            for (XMLChild child : new ArrayList<>(padreHijos.getChild())) {
                                if (child.isProcessed()) continue;
                                child.setProcessed(true);
                                this.readXML(child.getXmlLocation());
                            }
                        }
                    }
                    // Only the first unprocessed child is read here
                    if (this.versionToProcess == 3) {
                        // Version 3 matches groups by this receipt's UUID. Only one child is read
                        // per call, but that child's own saveComprobante finds parentAtWork set
                        // and reads the next one. The siblings are thus handled as a chain of
                        // nested calls, one level per child.
                        ComprobanteParcialidades parentFound = this.findComprobantePadreByUUID(this.comprobanteEntity.getUuid());
                        if (parentFound == null || parentFound.getComprobantePadre() != null) {
                            if (this.parentAtWork != null) {
                                for (XMLChild child : this.parentAtWork.getChild()) {
                                    if (child.isProcessed()) continue;
                                    child.setProcessed(true);
                                    this.readXML(child.getXmlLocation());
                                    break;
                                }
                            }
                        } else {
                            ComprobanteParcialidades padreHijos = this.findComprobanteHijosWithFolioFiscalOriginal(this.comprobanteEntity.getUuid());
                            padreHijos.setComprobantePadre(this.comprobanteEntity);
                            this.parentAtWork = padreHijos;
                            for (XMLChild child : padreHijos.getChild()) {
                                if (child.isProcessed()) continue;
                                child.setProcessed(true);
                                // Breaking right after the read stops the iterator from advancing
                                // over a list the nested read has just appended to.
                                this.readXML(child.getXmlLocation());
                                break;
                            }
                        }
                    }
                    // Cleared once the children are done, so a later, unrelated receipt does not
                    // continue this group.
                    this.parentAtWork = null;
                    this.comprobanteEntity = null;
                    // The first business seen is kept for the session.
                    this.negocioForSession = this.negocioForSession == null ? negocio : this.negocioForSession;
                    return;
                }
                // A receipt with the same UUID is already stored: nothing is saved and the
                // duplicate is reported.
                this.error = true;
                xmlLogger.warning("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                this.billDuplicate = this.billDuplicate + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc();
                this.logFiles.append("Comprobante con UUID Duplicado: " + xmlPath + "\n" + "Cliente: " + receptor.getRfc() + "UUID: " + timbreFiscalDigital.getUuid());
                this.logFiles.append(System.getProperty("line.separator"));
                return;
            }
            // Business creation: the address comes from DomicilioFiscal, with empty strings when
            // the issuer has none.
            xmlLogger.info("Creando un nuevo negocio");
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
                // Country text containing mex in lower case becomes México; any other text is
                // kept. Example: MEXICO becomes México and USA stays USA.
                if (emisor.getDomicilioFiscal().getPais().toLowerCase().contains("mex") || emisor.getDomicilioFiscal().getPais().contains("m\u00e9x")) {
                    pais = "M\u00e9xico";
                    direccionNegocio.setPais(pais);
                } else {
                    direccionNegocio.setPais(emisor.getDomicilioFiscal().getPais());
                }
            } else {
                direccionNegocio.setPais("");
            }
            // The city is filled from the municipality.
            direccionNegocio.setCiudad(emisor.getDomicilioFiscal() != null ? emisor.getDomicilioFiscal().getMunicipio() : "");
            this.direccionService.save(direccionNegocio);
            xmlLogger.info("El objeto direcci\u00f3n para el negocio se ha guardado correctamente");
            DatosFiscales datosFiscalesNegocio = new DatosFiscales();
            datosFiscalesNegocio.setDireccion(direccionNegocio);
            datosFiscalesNegocio.setRazon(emisor.getNombre());
            datosFiscalesNegocio.setRfc(emisor.getRfc());
            this.dFiscalesService.save(datosFiscalesNegocio);
            xmlLogger.info("El objeto Datos Fiscales para el negocio se ha guardado correctamente");
            Contacto contactoNegocio = new Contacto();
            this.contactoService.save(contactoNegocio);
            xmlLogger.info("Objeto contacto para el negocio se ha guardado correctamente");
            business = new Negocio();
            business.setDatosFiscales(datosFiscalesNegocio);
            business.setDireccion(direccionNegocio);
            business.setContacto(contactoNegocio);
            business.setNombre(emisor.getNombre());
            this.negocioService.save(business);
            xmlLogger.info("El objeto negocio se ha guardado correctamente");
            // Each regime name is linked to the new business, and the regime is created when
            // missing. A 12-character issuer RFC marks it Personas morales; any other length marks
            // it Personas físicas.
            for (RegimenFiscal regimenFiscal : this.regimenesFiscales) {
                xmlLogger.info("Buscando un el objeto Regime Fiscal en la base de datos con el siguente nombre: " + regimenFiscal.getNombre());
                Regimen regimen = this.getRegimen(regimenFiscal.getNombre());
                if (regimen != null) {
                    RegimenNegocio regimenNegocio = new RegimenNegocio();
                    regimenNegocio.setNegocio(business);
                    regimenNegocio.setRegimen(regimen);
                    this.regimenNegocioService.save(regimenNegocio);
                    xmlLogger.info("objeto RegimenNegocio se ha guardado correctamente");
                    continue;
                }
                xmlLogger.info("objeto RegimenNegocio no fue encontrado con este nombre: " + regimenFiscal.getNombre() + ", el objeto ser\u00e1 creado y persistido");
                regimen = new Regimen();
                regimen.setDescripcion(regimenFiscal.getNombre());
                regimen.setPersonaFiscal(emisor.getRfc().length() == 12 ? "Personas morales" : "Personas f\u00edsicas");
                this.regimenService.save(regimen);
                xmlLogger.info("objeto Regimen fu\u00e9 creado y persistido: " + regimen.getPersonaFiscal());
                RegimenNegocio regimenNegocio = new RegimenNegocio();
                regimenNegocio.setNegocio(business);
                regimenNegocio.setRegimen(regimen);
                this.regimenNegocioService.save(regimenNegocio);
                xmlLogger.info("el objeto RegimenNegocio se ha guardado correctamente");
            }
            xmlLogger.info("Buscando un usuario del negocio en la base de datos");
            // Looks up the UsuarioNegocio with id 0. When none exists, a fiscal record and a
            // person are created, and a user found by the dialog's email is linked with permission
            // set {0}. If no user has that email, one is created with the decoded password. When a
            // UsuarioNegocio exists, it is moved to the new business.
            UsuarioNegocio usuariorNeg = this.getUsuarioNegocio();
            if (usuariorNeg == null) {
                xmlLogger.info("No hay ning\u00fan usario del negocio, el usuario ser\u00e1 creado y persistido");
                DatosFiscales datosFiscales = new DatosFiscales();
                datosFiscales.setDireccion(direccionNegocio);
                datosFiscales.setRazon(emisor.getNombre());
                datosFiscales.setRfc(emisor.getRfc());
                this.dFiscalesService.save(datosFiscales);
                xmlLogger.info("El objeto datos Fiscales fu\u00e9 creado y persistido");
                Persona persona = new Persona();
                persona.setContacto(new Contacto());
                persona.setDireccion(direccionNegocio);
                persona.setNombre(emisor.getNombre());
                this.personaService.save(persona);
                xmlLogger.info("Un objeto persona fu\u00e9 creado y persistido, el objeto datos fiscales fu\u00e9 asignado a persona");
                xmlLogger.info("Buscando un usuario en la base de datos con este email: " + this.userName.getText());
                Usuario user = this.usuarioService.getByEmail(this.userName.getText());
                UsuarioNegocio usuarioNegocio = new UsuarioNegocio();
                HashSet<Integer> permisos = new HashSet<Integer>();
                permisos.add(0);
                usuarioNegocio.setNegocio(business);
                if (user != null) {
                    usuarioNegocio.setUsuario(user);
                    xmlLogger.info("se ha asignado el siguiente usuario: " + user.getEmail() + " al negocio");
                } else {
                    xmlLogger.info("no se encontr\u00f3  algun usuario con este email: " + this.userName.getText() + " El usuario ser\u00e1 creado");
                    user = new Usuario();
                    user.setPersona(persona);
                    user.setEmail(this.userName.getText());
                    user.setPassword(SAFEUtils.decodePassword(this.passwordField.getPassword()));
                    this.usuarioService.save(user);
                    xmlLogger.info("El objeto usuario ha sido creado y persistido");
                    usuarioNegocio.setUsuario(user);
                }
                // userForSession is assigned only here, so the session at the end of the import
                // can open only if this branch ran at least once.
                this.userForSession = this.userForSession == null ? user : this.userForSession;
                usuarioNegocio.agregarNivelPermisoDividido(permisos);
                xmlLogger.info("Se han agreado " + permisos.size() + "permisos al usuario del negocio ");
                this.businessUser.save(usuarioNegocio);
                xmlLogger.info("El objeto usuarioNegocio ha sido creado y persistido");
            } else {
                usuariorNeg.setNegocio(business);
                xmlLogger.info("El objeto usuarioNegocio ya existe y ser\u00e1 asociado con con el negocio");
                this.businessUser.save(usuariorNeg);
                xmlLogger.info("El objeto usuarioNegocio se ha persistido");
            }
            xmlLogger.info("Creando la matriz");
            // Two branches are created: type 1 shares the business address; type 2 is named after
            // the business plus ' Sucursal' and gets a new empty address.
            Sucursal matriz = new Sucursal();
            matriz.setDireccion(direccionNegocio);
            matriz.setNegocio(business);
            matriz.setTipo(1);
            this.sucursalService.save(matriz);
            business.getSucursales().add(matriz);
            xmlLogger.info("la sucursal " + matriz.getNombre() + " ha sido creada y persistida");
            xmlLogger.info("Creando una nueva sucursal");
            Sucursal sucursal = new Sucursal();
            sucursal.setDireccion(new Direccion());
            sucursal.setNegocio(business);
            sucursal.setNombre(business.getNombre().concat(" Sucursal"));
            sucursal.setTipo(2);
            this.sucursalService.save(sucursal);
            business.getSucursales().add(sucursal);
            // Counted for the summary at the end of the import.
            ++this.businessesCreated;
            xmlLogger.info("la sucursal " + sucursal.getNombre() + " ha sido creada y persistida");
            xmlLogger.info("****************************se han procesado todos los datos correspondientes al negocio*********************");
            xmlLogger.info("****************************Iniciando el procesamiento de los datos de la facturaci\u00f3n*********************");
            // The same receipt persistence as in the existing-business path, done against the new
            // business.
            if (comp == null) {
                if (comprobante.getVersion() == null || comprobante.getVersion().isEmpty()) {
                    this.error = true;
                    xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: " + xmlPath + " el comprobante no contiene una versi\u00c3\u00b3n v\u00c3\u00a1lida");
                    this.logFiles.append(xmlPath).append(" Posible causa: La versi\u00c3\u00b3n del comprobante es inv\u00c3\u00a1lida, ").append(" VERSI\u00c3\u201cN: ").append(comprobante.getVersion());
                    return;
                }
                Direccion direccion = this.fillDireccionEntity();
                DatosFiscales datosFiscales = this.fillDatosFiscalesEntity(direccion);
                Persona persona = this.fillPersonaEntity(direccion, datosFiscales);
                com.bratanix.desktop.domain.Comprobante compEntity = this.fillClienteEntity(persona, datosFiscales, direccion, business, empleado);
                this.fillComprobanteEntity(compEntity, business, xmlPath, donatariaBean, empleado);
                this.saveConcepto(emisor, comprobante, infAduanera, this.comprobanteEntity);
                this.saveReceptor(adenda, emisor, receptor);
                this.saveImpuestos(retencion, traslado);
                this.saveImpuestosLocales(retencionLocal, trasladoLocal);
                xmlLogger.info("------------------------" + xmlPath + " PROCESADO ----------------------------");
                xmlLogger.info("------------------------------------------------------------------------------");
                xmlLogger.info("------------------------------------------------------------------------------");
                xmlLogger.info("------------------------------------------------------------------------------");
                ++this.filesSavedSuccessfully;
                // Only the first unprocessed child is read here
                if (this.versionToProcess == 2) {
                    ComprobanteParcialidades parentFound = this.findComprobantePadreBySerieFolio(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                    if (parentFound == null || parentFound.getComprobantePadre() != null) {
                        if (this.parentAtWork != null) {
                            for (XMLChild child : this.parentAtWork.getChild()) {
                                if (child.isProcessed()) continue;
                                child.setProcessed(true);
                                this.readXML(child.getXmlLocation());
                                break;
                            }
                        }
                    } else {
                        ComprobanteParcialidades padreHijos = this.findComprobanteHijosWithSerieFolioRFC(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                        padreHijos.setComprobantePadre(this.comprobanteEntity);
                        this.parentAtWork = padreHijos;
                        for (XMLChild child : padreHijos.getChild()) {
                            if (child.isProcessed()) continue;
                            child.setProcessed(true);
                            this.readXML(child.getXmlLocation());
                            break;
                        }
                    }
                }
                if (this.versionToProcess == 3) {
                    ComprobanteParcialidades parentFound = this.findComprobantePadreByUUID(this.comprobanteEntity.getUuid());
                    if (parentFound == null || parentFound.getComprobantePadre() != null) {
                        if (this.parentAtWork != null) {
                            for (XMLChild child : this.parentAtWork.getChild()) {
                                if (child.isProcessed()) continue;
                                child.setProcessed(true);
                                this.readXML(child.getXmlLocation());
                                break;
                            }
                        }
                    } else {
                        ComprobanteParcialidades padreHijos = this.findComprobanteHijosWithFolioFiscalOriginal(this.comprobanteEntity.getUuid());
                        padreHijos.setComprobantePadre(this.comprobanteEntity);
                        this.parentAtWork = padreHijos;
                        for (XMLChild child : padreHijos.getChild()) {
                            if (child.isProcessed()) continue;
                            child.setProcessed(true);
                            this.readXML(child.getXmlLocation());
                            break;
                        }
                    }
                }
                this.comprobanteEntity = null;
                this.negocioForSession = this.negocioForSession == null ? business : this.negocioForSession;
            } else {
                this.error = true;
                xmlLogger.warning("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                this.billDuplicate = this.billDuplicate + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc();
                this.logFiles.append("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                this.logFiles.append(System.getProperty("line.separator"));
            }
        }
        catch (Exception e) {
            // A version-3 receipt whose UUID is null, meaning no stamp element was read, is
            // reported as unstamped; anything else is logged with the exception text.
            this.error = true;
            if (timbreFiscalDigital.getUuid() == null && this.versionToProcess == 3) {
                xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante, TimbreFiscalDigital: " + timbreFiscalDigital.getUuid());
                xmlLogger.warning("El siguiente comprobante no est\u00e1 timbrado: " + xmlPath);
                this.logFiles.append(xmlPath + " Posible causa: El comprobante no est\u00e1 timbrado UUID: " + timbreFiscalDigital.getUuid());
            } else {
                xmlLogger.warning("Ha ocurrido un error desconocido: " + e);
                this.logFiles.append("Error desconocido en el comprobante: " + xmlPath + " Posible causa: " + e);
            }
            this.logFiles.append(System.getProperty("line.separator"));
        }
    }

    /**
     * Builds the receiver address from the cfdi receptor's Domicilio, using empty strings when
     * there is none. The addenda Receptor direccion is put into calle first, but the final
     * setCalle replaces it with the Domicilio value.
     */
    private Direccion fillDireccionEntity() {
        xmlLogger.info("poblando el objeto dirección con datos del receptor");
        Direccion direccion = new Direccion();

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

        direccion.setCodigoPostal(receptor.getDomicilio() != null ? receptor.getDomicilio().getCodigoPostal() : "");
        direccion.setColonia(receptor.getDomicilio() != null ? receptor.getDomicilio().getColonia() : "");
        direccion.setEstado(receptor.getDomicilio() != null ? receptor.getDomicilio().getEstado() : "");
        direccion.setLocalidad(receptor.getDomicilio() != null ? receptor.getDomicilio().getLocalidad() : "");
        direccion.setMunicipio(receptor.getDomicilio() != null ? receptor.getDomicilio().getMunicipio() : "");
        direccion.setNoExterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoExterior() : "");
        direccion.setNoInterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoInterior() : "");
        String pais = "";
        if (receptor.getDomicilio() != null) {
            // Same country normalization as for the business: any text containing mex in lower
            // case becomes México.
            if (receptor.getDomicilio().getPais().toLowerCase().contains("mex") || (receptor.getDomicilio().getPais().contains("méx"))) {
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

    /**
     * Reuses the fiscal record found by the receiver RFC, or starts a new one, then sets the
     * address, RFC and business name; the record is not saved here.
     */
    private DatosFiscales fillDatosFiscalesEntity(Direccion direccion) {
        xmlLogger.info("poblando datos fiscales del receptor (" + receptor.getRfc()
                + ")");

        DatosFiscales datosFiscales = dFiscalesService.getByRfc(receptor.getRfc());
        if (datosFiscales == null) {
            datosFiscales = new DatosFiscales();
        }

        datosFiscales.setDireccion(direccion);
        datosFiscales.setRfc(receptor.getRfc());

        // Empty names and the public-sale and foreign-sale names get special handling; names and
        // RFCs are compared literally, including the trailing space in the foreign variants.
        // Example: an empty name with RFC XAXX010101000 gives razon Venta al público en general.
        // An empty name with any other RFC uses the RFC as razon. The name Venta al público en
        // general with another RFC has its RFC replaced by XAXX010101000.
        if (receptor.getNombre() == null || receptor.getNombre().isEmpty() || (receptor.getNombre().equalsIgnoreCase("Venta al público en general") || receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ") || receptor.getNombre().equalsIgnoreCase("VENTA AL PÚBLICO EN GENERAL"))) {
            if (receptor.getRfc().equals("XAXX010101000")) {
                datosFiscales.setRazon("Venta al público en general");
                datosFiscales.setRfc("XAXX010101000");
            } else if (receptor.getRfc().equals("XEXX010101000 ")) {
                datosFiscales.setRfc("XEXX010101000 ");
                datosFiscales.setRazon("VENTA AL EXTRANJERO ");
            } else if (receptor.getNombre() != null && receptor.getNombre().equalsIgnoreCase("Venta al público en general")) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XAXX010101000");
            } else if (receptor.getNombre() != null && receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XEXX010101000 ");
            } else if (receptor.getNombre() == null || receptor.getNombre().isEmpty()) {
                datosFiscales.setRazon(receptor.getRfc());
            }

        } else {
            // Any other receiver keeps its name as razon.
            datosFiscales.setRazon(
                    receptor.getNombre().isEmpty() ? receptor.getRfc() : receptor.getNombre()
            );
        }

        xmlLogger.info("La razón social del receptor es: " + datosFiscales.getRazon());
        return datosFiscales;
    }

    /**
     * Finds the person by upper-cased client name and RFC. A new person gets the address and a
     * contact, and the name is split into 100-character slices for the name and both surnames, cut
     * at 300 characters. Example: 250 characters give slices of 100, 100 and 50. Exactly 100
     * characters give a full name and empty surnames. Address, fiscal data, person, phone and
     * email are saved only in this branch.
     */
    private Persona fillPersonaEntity(Direccion direccion, DatosFiscales datosFiscales) {
        xmlLogger.info("Poblando la entidad persona");
        Persona persona = getPersona(getClientName().toUpperCase(), datosFiscales.getRfc());
        xmlLogger.info("Buscando la una persona en la bd con los siguentes datos"
                + "\nNombre del cliente +  " + getClientName().toUpperCase() + " RFC: " + datosFiscales.getRfc());
        String texto = "";
        String nombre = "";
        String aMaterno = "";
        String aPaterno = "";
        if (persona == null) {
            xmlLogger.info("No se encontró ninguna persona con los datos"
                    + "\nNombre del cliente: " + getClientName().toUpperCase()
                    + " " + "RFC: " + datosFiscales.getRfc() + " la persona será creada");
            persona = new Persona();
            persona.setContacto(new Contacto());
            persona.setDireccion(direccion);
            // nombre completo separado en nombre apaterno amaterno
            texto = getClientName().toUpperCase(); // nombre completo

            if (texto != null && !texto.isEmpty()) {
                // Exactly 200 characters fill the name and the first surname, since the third
                // slice is taken only beyond 200.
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
                        aPaterno = texto.substring(100, texto.length());
                    }
                } else {
                    nombre = texto.substring(0, texto.length());
                }
            }

            //separando los apellidos
            persona.setNombre(nombre);
            persona.setApellidoPaterno(aPaterno);
            persona.setApellidoMaterno(aMaterno);

            // persistiendo la dirección
            direccionService.save(direccion);
            xmlLogger.info("el objeto persona fue creado y persistido");

            // persistiendo datos fiscales
            dFiscalesService.save(datosFiscales);
            xmlLogger.info("los datos fiscales del receptor fueron almacenados");

            // guardando los datos fiscales del cliente
            datosFiscalesCliente = datosFiscales;

            // persistiendo persona
            personaService.save(persona);
            xmlLogger.info("el objeto persona fue almacenado");

            Telefono telefono = new Telefono();
            telefono.setContacto(persona.getContacto());
            // The phone number comes from the addenda Receptor telefono attribute; the phone row
            // is saved even when no number is found.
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

            telefonoService.save(telefono);
            xmlLogger.info("El objeto teléfono ha sido almacenado");

            Email email = new Email();
            email.setContacto(persona.getContacto());
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("mail")) {
                            email.setEmail(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }

            // The email row is saved even when no value was found.
            emailService.save(email);
            xmlLogger.info("El objeto email ha sido almacenado");
        }

        return persona; // regresamos la persona creado
    }

    /**
     * Creates a new comprobanteEntity and attaches a client, returning the entity unsaved. The
     * client is the business's existing one matched by RFC and razon, or a new one built from the
     * addenda customer number, a copied shipping address, the fiscal data, business and person. A
     * parsed nómina employee is saved new or merged into the stored one for this RFC and business.
     * A failure there is logged and does not stop the receipt.
     */
    private com.bratanix.desktop.domain.Comprobante fillClienteEntity(Persona persona,
            DatosFiscales datosFiscales, Direccion direccion, Negocio negocio, Empleado empleado) {
        xmlLogger.info("Poblando el objeto Cliente, buscando un cliente en la base de datos con los siguientes datos:\n"
                + " Nombre: " + persona.getNombre() + " RFC: " + datosFiscales.getRfc() + " Nombre del negocio: " + negocio.getNombre());
        Cliente cliente = getCliente(negocio, datosFiscales.getRfc(), datosFiscales.getRazon());
        Empleado emp = getEmpleado(negocio, datosFiscales.getRfc());
        comprobanteEntity = new com.bratanix.desktop.domain.Comprobante();

        if (cliente != null) {
            xmlLogger.info("El cliente fue encontrado y será asociado con el comprobante");
            comprobanteEntity.setCliente(cliente);
        } else {
            xmlLogger.info("El cliente no fue encontrado, el objeto cliente será creado");
            cliente = new Cliente();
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
            xmlLogger.info("asociando al cliente la dirección de envio: + direccion +, datos fiscales " + datosFiscales
                    + ", negocio " + negocio + ", " + "persona " + persona);
            cliente.setDireccionEnvio(fillDireccionEnvio(direccion));
            cliente.setDatosFiscales(datosFiscales);
            cliente.setNegocio(negocio);
            cliente.setPersona(persona);

            // persistir el cliente con los datos anteriores
            clienteService.save(cliente);
            xmlLogger.info("El objeto cliente se ha persistido correctamente");

            comprobanteEntity.setCliente(cliente);
            xmlLogger.info("El objeto cliente se ha asociando con el comprobante");
        }
        if (emp == null && empleado != null) {
            empleado.setDatosFiscales(datosFiscales);
            empleado.setPersona(persona);
            empleado.setNegocio(negocio);
        } else if (emp != null && empleado != null) {

            // The merge copies only non-null parsed values. Integer fields are null when their
            // nómina attribute was empty, while string fields arrive as empty strings and are
            // copied.
            if (empleado.getAntiguedad() != null) {
                emp.setAntiguedad(empleado.getAntiguedad());
            }

            if (empleado.getBanco() != null) {
                emp.setBanco(empleado.getBanco());
            }

            if (empleado.getClabe() != null) {
                emp.setClabe(empleado.getClabe());
            }
            if (empleado.getCurp() != null) {
                emp.setCurp(empleado.getCurp());
            }

            if (empleado.getDepartamento() != null) {
                emp.setDepartamento(empleado.getDepartamento());
            }

            if (empleado.getFechaBajaRelacionLaboral() != null) {
                emp.setFechaBajaRelacionLaboral(empleado.getFechaBajaRelacionLaboral());
            }

            if (empleado.getFechaInicioRelacionLaboral() != null) {
                emp.setFechaInicioRelacionLaboral(empleado.getFechaInicioRelacionLaboral());
            }

            if (empleado.getFechaModificacion() != null) {
                emp.setFechaModificacion(empleado.getFechaModificacion());
            }

            if (empleado.getNumEmpleado() != null) {
                emp.setNumEmpleado(empleado.getNumEmpleado());
            }

            if (empleado.getNumSeguroSocial() != null) {
                emp.setNumSeguroSocial(empleado.getNumSeguroSocial());
            }

            if (empleado.getPeriodicidadPago() != null) {
                emp.setPeriodicidadPago(empleado.getPeriodicidadPago());
            }

            emp.setPersona(persona);

            if (empleado.getPuesto() != null) {
                emp.setPuesto(empleado.getPuesto());
            }

            if (empleado.getRegistroPatronal() != null) {
                emp.setRegistroPatronal(empleado.getRegistroPatronal());
            }

            if (empleado.getRiesgoPuesto() != null) {
                emp.setRiesgoPuesto(empleado.getRiesgoPuesto());
            }

            if (empleado.getSalarioBaseCotApor() != null) {
                emp.setSalarioBaseCotApor(empleado.getSalarioBaseCotApor());
            }

            if (empleado.getSalarioDiarioIntegrado() != null) {
                emp.setSalarioDiarioIntegrado(empleado.getSalarioDiarioIntegrado());
            }

            if (empleado.getStatus() != null) {
                emp.setStatus(empleado.getStatus());
            }

            if (empleado.getTipoContrato() != null) {
                emp.setTipoContrato(empleado.getTipoContrato());
            }

            if (empleado.getTipoJornada() != null) {
                emp.setTipoJornada(empleado.getTipoJornada());
            }
            if (empleado.getTipoRegimen() != null) {
                emp.setTipoRegimen(empleado.getTipoRegimen());
            }
            if (empleado.getUltimaModificacionPor() != null) {
                emp.setUltimaModificacionPor(empleado.getUltimaModificacionPor());
            }

            emp.setDatosFiscales(datosFiscales);
            emp.setNegocio(negocio);
            // From here on, the stored employee is the one saved.
            empleado = emp;
        }

        if (empleado != null) {
            try {
                empleadoService.save(empleado);
            } catch (Exception e) {
                e.printStackTrace();
                xmlLogger.info("Error al guardar el empleado");
            }

        }
        return comprobanteEntity;
    }

    /**
     * Copies field by field so the client's shipping address is a Direccion separate from the
     * fiscal one.
     */
    private Direccion fillDireccionEnvio(Direccion direccionCliente) {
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

    /**
     * Fills and saves the receipt entity from the parsed beans, then links its regimes.
     */
    private void fillComprobanteEntity(com.bratanix.desktop.domain.Comprobante compEntity,
            Negocio negocio, String xmlPath, DonatariaBean donatariaBean, Empleado empleado) {
        xmlLogger.info("Poblando el objeto comprobante");

        String categoriaComprobante = "";
        compEntity.setNegocio(negocio);

        // The raw XML file is stored on the entity as bytes.
        compEntity.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlPath)));

        // The one-exhibition text, in either case, maps to the catalog entry pago en una sola
        // exhibición. Any other text is looked up as it is, falling back to Parcialidades x de y.
        if (comprobante.getFormaDePago().toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER)
                || comprobante.getFormaDePago().toLowerCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER)) {

            compEntity.setFormaPago(getFormaDePago("pago en una sola exhibición"));
        } else {
            FormaPago formaPago = getFormaDePago(comprobante.getFormaDePago());

            compEntity.setFormaPago(formaPago != null ? formaPago : getFormaDePago("Parcialidades x de y"));

        }
        xmlLogger.info("forma de pago del comprobante: " + compEntity.getFormaPago());
        compEntity.setTotal(Double.parseDouble(comprobante.getTotal()));

        // Category: ingreso with a donation complement is recibo donataria, and other ingreso is
        // factura. egreso is recibo de nómina with an employee and nota de credito without one.
        // traslado is carta porte, and anything else is empty.
        if (donatariaBean.getVersion() != null && comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "recibo donataria";
        } else if (comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "factura";
        }

        if (comprobante.getTipoDeComprobante().equals("egreso")) {
            if (empleado != null) {
                categoriaComprobante = "recibo de nómina";
            } else {
                categoriaComprobante = "nota de credito";
            }

        }

        if (comprobante.getTipoDeComprobante().equals("traslado")) {
            categoriaComprobante = "carta porte";
        }

        compEntity.setNumeroParcialidad(comprobante.getNumeroParcialidad());
        compEntity.setParcialidades(comprobante.getTotalParcialidades());
        // A partial payment's amount starts at its own total; other receipts start at 0. An empty
        // discount is stored as null.
        compEntity.setMontoParcialidades(comprobante.getNumeroParcialidad() > 0 ? Double.parseDouble(comprobante.getTotal()) : 0D);
        compEntity.setDescuentoGeneral(comprobante.getDescuento() != null && !comprobante.getDescuento().isEmpty() ? Double.parseDouble(comprobante.getDescuento()) : null);
        compEntity.setCategoriaComprobante(categoriaComprobante);
        compEntity.setTipoComprobante(comprobante.getTipoDeComprobante());
        compEntity.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
        // An empty payment method falls back to Otro; getMetodoPago creates missing methods.
        compEntity.setMetodoPago(getMetodoPago(!comprobante.getMetodoDePago().isEmpty() ? comprobante.getMetodoDePago() : "Otro"));
        compEntity.setMoneda(comprobante.getMoneda());
        compEntity.setSerie(comprobante.getSerie());
        compEntity.setRfcReceptor(receptor.getRfc());
        compEntity.setFolio(comprobante.getFolio());
        compEntity.setUuid(timbreFiscalDigital.getUuid());
        compEntity.setEstatus(1);
        // The creation date comes from the receipt fecha; buildFechaTimbrado returns null for an
        // empty value.
        compEntity.setFechaCreacion(buildFechaTimbrado(comprobante.getFecha()));

        // la fecha de timbrado puede ser nula; se usa entonces la fecha del comprobante
        String fTimbrado = timbreFiscalDigital.getFechaTimbrado();
        Calendar calendar = buildFechaTimbrado(fTimbrado);
        // Falls back to the receipt date when the stamp date is missing or empty.
        compEntity.setFechaTimbrado(calendar != null ? calendar : buildFechaTimbrado(comprobante.getFecha()));

        // An empty TipoCambio is stored as 1.0, an empty anoAprobacion as -1, and an empty
        // noAprobacion as the text -1.
        compEntity.setTipoDeCambio(Double.parseDouble(comprobante.getTipoCambio().isEmpty() ? "1.0" : comprobante.getTipoCambio()));

        compEntity.setVersion(comprobante.getVersion() != null ? Double.parseDouble(comprobante.getVersion()) : null);
        compEntity.setAnhoAprobacion(comprobante.getAnhoAprobacion() != null && !comprobante.getAnhoAprobacion().isEmpty() ? Integer.parseInt(comprobante.getAnhoAprobacion()) : -1);
        compEntity.setLugarExpedicion(comprobante.getLugarExpedicion());
        compEntity.setNumeroCuentaPagoExtendido(comprobante.getNumeroCuentaPago());
        compEntity.setNoAprobacion(comprobante.getNumeroAprobacion() != null && !comprobante.getNumeroAprobacion().isEmpty() ? comprobante.getNumeroAprobacion() : "-1");
        compEntity.setComprobantePadre(comprobante.getComprobantePadre()); // si es que tiene un comprobante padre

        // Credit conditions are read for versions other than 2.0 and 2.2. A d/m/yyyy date found in
        // the text becomes the planned payment date. A percentage becomes the promissory
        // percentage once the % sign is removed; it is either a whole number followed by % and a
        // space, or a decimal followed by %.
        if (!comprobante.getVersion().equals("2.0")
                && !comprobante.getVersion().equals("2.2")) {
            if (!comprobante.getCondicionesDePago().isEmpty()) {
                xmlLogger.info("El comprobante tiene condiciones de pago");
                ComprobanteCredito comprobanteCredito = new ComprobanteCredito();
                comprobanteCredito.setFechaPlaneadaPago(SAFEUtils.stringToCalendar(SAFEUtils.findString(comprobante.getCondicionesDePago(), "(\\d+/\\d+/[0-9]{4})"), "dd/MM/yyyy"));
                comprobanteCredito.setLiquidado(false);
                comprobanteCredito.setPorcentajePagareCondicionesPago(Double.parseDouble(SAFEUtils.findString(comprobante.getCondicionesDePago(), "(((\\d+)[%] {1})|((\\d+)\\.(\\d+)\\%))").replaceAll("%", "")));
                comprobanteCredito.setLeyendaCondicionesPago(comprobante.getCondicionesDePago());

                comprobanteCreditoService.save(comprobanteCredito);
                xmlLogger.info("se ha creado y persistido el objeto Condiciones de Pago");
                compEntity.setComprobanteCredito(comprobanteCredito);
            }
        }

        // Runs only when a donation complement was parsed; fillDonatariaEntity checks it against
        // the receipt version.
        if (donatariaBean.getVersion() != null) {
            Donataria donataria = fillDonatariaEntity(compEntity, donatariaBean);
            if (donataria != null) {
                compEntity.setDonataria(donataria);
            }

        }

        // Assigned before saving so the later steps link to this object; the regime list is
        // emptied once the regimes are linked.
        comprobanteEntity = compEntity;
        comprobanteService.save(compEntity);
        xmlLogger.info("se ha persistido el objeto Comprobante");
        fillComprobanteRegimenEntity(compEntity, regimenesFiscales);
        regimenesFiscales.clear();
    }

    /**
     * Links each regime name to the saved receipt, creating the regime when its description is not
     * in the database. The person type follows the same 12-character RFC rule as in business
     * creation.
     */
    private void fillComprobanteRegimenEntity(com.bratanix.desktop.domain.Comprobante comprobante, List<RegimenFiscal> regimenesFiscales)
    {
        xmlLogger.info("Poblando el objeto comprobante régimen");
               
        
        for(RegimenFiscal regimenFiscal : regimenesFiscales)
        {
            xmlLogger.info("Búscando el siguente régimen en la bd: " + regimenFiscal.getNombre());
            Regimen regimen = getRegimen(regimenFiscal.getNombre());
            if(regimen != null)
            {
                RegimenComprobante regimenComprobante = new RegimenComprobante();
                regimenComprobante.setComprobante(comprobante);
                regimenComprobante.setRegimen(regimen);
                regimenComprobanteService.save(regimenComprobante);
                xmlLogger.info("El objeto regimen comprobante ha sido creado y persistido");
            }
            else
            {
                xmlLogger.info("no se encontró ningún régimen con el siguiente nombre: " + regimenFiscal.getNombre());
                
                 regimen = new Regimen();
                 
                 regimen.setDescripcion(regimenFiscal.getNombre());
                 regimen.setPersonaFiscal(emisor.getRfc().length() == 12 ? "Personas morales" :"Personas físicas");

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
    
     /**
     * Returns an object of {@link Donataria} assiciated to a {@link Comprobante}.
     * @param comprobante
     * @return 
     */
    private Donataria fillDonatariaEntity(com.bratanix.desktop.domain.Comprobante comprobante, DonatariaBean donatariaBean)
    {
       // Receipt versions 2.0 and 3.0 expect complement version 1.0, and 2.2 and 3.2 expect 1.1.
       // Any other receipt version returns an empty, unsaved Donataria.
       if(comprobante == null || donatariaBean == null)
           return null;
       
       Donataria donataria = new Donataria();
       
       String versionToProcess = null;
       
       if(comprobante.getVersion().doubleValue() == 2.0 || comprobante.getVersion().doubleValue() == 3.0)
       {
           versionToProcess = "1.0";
       }
       else if(comprobante.getVersion().doubleValue() == 2.2 || comprobante.getVersion().doubleValue() == 3.2)
       {
           versionToProcess = "1.1";
       }
       
       if(versionToProcess != null)
       {
           // The complement must carry exactly the expected version. For 1.0 the leyenda must also
           // equal the fixed text below, character for character.
           if(versionToProcess.equals(donatariaBean.getVersion()))
           {
               if(versionToProcess.equals("1.0"))
               {
                   if(donatariaBean.getLeyenda().equals("Este comprobante ampara un donativo, el cual será destinado por la donataria a los fines propios de su objeto social. En el caso de que los bienes donados hayan sido deducidos previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales."))
                   {
                       donataria.setVersion(donatariaBean.getVersion());
                       donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                       donataria.setLeyenda(donatariaBean.getLeyenda());
                       donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                   }
                   else
                   {
                       error = true;
                       xmlLogger.info("ERROR EN LA LEYENDA DE LA DONATARIA");
                       logFiles.append("El siguiente comprobante con UUID: " + comprobante.getUuid() + " tiene una alteraciÃ³n en la leyenda, " + " causa: LA LEYENDA NO COINCIDE CON LA CONSTANTE ESTABLECIDA");
                   }
               }
               else if(versionToProcess.equals("1.1"))
               {
                    donataria.setVersion(donatariaBean.getVersion());
                    donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                    donataria.setLeyenda(donatariaBean.getLeyenda());
                    donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
               }
                
                // Reached for both expected versions. When the 1.0 legend differs, the object is
                // saved with no fields set and the mismatch goes to the report.
                donatariaService.save(donataria);
                xmlLogger.info("LA INFORMACIÃ“N DE LA DONATARIA HA SIDO PERSISTIDA");
           }
           
           
       }
       
       
       return donataria;
    }
    
    
    /**
     * Recibe la descripción de un régimen y busca un valor coincidente dentro de la base de datos. Si lo encuentra retorna un objeto {@link Regimen}, de lo contrario retorna un objeto <strong>null</strong>.
     * @param regimen
     * @return 
     */
    private Regimen getRegimen(String regimen)
    {
        return regimenService.getByDescription(regimen);
                
    }
    
    /**
     * Recibe una descripción de la forma de pago, en caso de que se encuentre dentro de la base de datos retorna un objeto de tipo {@link FormaPago}, en caso contrario retorna un objeto null.
     * @param formaPago
     * @return 
     */
    private FormaPago getFormaDePago(String formaPago)
    {
        return this.formaPagoService.getByDescription(formaPago);
    }
    
   
    /**
     * Prefers the nombre attribute of the addenda Receptor tag, falling back to the cfdi
     * receptor's name when that attribute is absent or empty.
     */
    private String getClientName()
    {
        String nombreCliente = "";
        
        for(XMLTag tag : xmlTag)
        {
           if(tag.getTagName().equals("Receptor"))
           {
              for(XMLAttribute xmlAttribute : tag.getXmlAttributeList())
              {
                 if(xmlAttribute.getAttributteName().equals("nombre"))
                 {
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
    
    /**
     * Recibe una fecha recuperada desde el xml y retorna objeto {@link Calendar}. Si se recibe un valor null o vacío, retorna null.
     * @param fTimbrado
     * @return 
     */
    private Calendar buildFechaTimbrado(String fTimbrado)
    {
        if(fTimbrado == null || fTimbrado.isEmpty())
            return null;
        
        // Only 19-character values are parsed, by position; any other non-empty value returns the
        // current time. Milliseconds keep their current value either way. The year is at positions
        // 0 to 4, the month at 5 to 7 (minus 1, since Calendar months start at 0) and the day at 8
        // to 10. The time fields follow at 11 to 13, 14 to 16 and 17 to 19. Separators are not
        // checked.
        Calendar calendar = Calendar.getInstance();
        
        if(fTimbrado != null && !fTimbrado.isEmpty() && fTimbrado.length() == 19)
        {
            /*
             * YYYY-MM-DD/HH:mm:ss
             * This is the structure of the Datetime string coming from the XML.
             */
            //Fill the year
            calendar.set(Calendar.YEAR, Integer.parseInt(fTimbrado.substring(0, 4)));
            
            //Fill the month
            calendar.set(Calendar.MONTH, Integer.parseInt(fTimbrado.substring(5, 7)) - 1);

            //Fill the day 
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fTimbrado.substring(8, 10)));

            //Fill the hour
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fTimbrado.substring(11, 13)));
            
            //Fill the minutes
            calendar.set(Calendar.MINUTE, Integer.parseInt(fTimbrado.substring(14, 16)));
            
            //Fill the seconds
            calendar.set(Calendar.SECOND, Integer.parseInt(fTimbrado.substring(17, 19)));
        }
        
        return calendar;
    }
    
    private void saveMetodoPago(MetodoPago nuevoMetodoPago)
    {
        this.metodoPagoService.save(nuevoMetodoPago);
    }
    
    /**
     * Imports, on the calling thread, the top-level entries of the folder named by path.xml_old.
     * Directories are passed to readXML like files, fail to open, and are reported as undecodable.
     */
    public void getXMLFromFolder()
    {
        ManagerProperties managerProperties = new ManagerProperties();
        
        File dir = new File(managerProperties.readValue("path.xml_old"));
        
        // Skips names starting with a dot.
        FilenameFilter filter = new FilenameFilter() 
        {
           @Override
           public boolean accept(File dir, String name) 
           {
              return !name.startsWith(".");
           }
        };
        
        File [] files = dir.listFiles(filter);
        
        if(files != null)
        {
            for (int i = 0; i < files.length; i++) 
            {
                String xmlFile = files[i].getPath();
                readXML(xmlFile);
            }
        }
    }
    
    /**
     * Marks PROCESS_STARTED in the persisted core properties, resets the folder's XML_LOGGER.log,
     * counts the files, and starts the import on a new thread, returning immediately. The flag is
     * removed only when the import ends by opening a session.
     */
    @Override
    public synchronized void getXMLFromFolder(String folder)
    {
      try 
      {
         // Persisted at once, so the flag is on disk while the import runs.
         coreProperties.getCoreProperties().put("PROCESS_STARTED", "true");
         coreProperties.persistProperties();
         
         File dir = new File(folder);
        
         FilenameFilter filter = new FilenameFilter() 
         {
            @Override
            public boolean accept(File dir, String name) 
            {
               return !name.startsWith(".");
            }
         };
        
         fileArray = dir.listFiles(filter);

         // The log file lives inside the chosen folder and is deleted first, so each import starts
         // a new one.
         File xmlLogFile = new File(folder + "/XML_LOGGER.log");

         /**
         * With this, every time the user starts the import tool, the log asociated with each import will be created.
         */
         if(xmlLogFile.exists())
         {
            xmlLogFile.delete();
         }
           
         // Each call attaches another handler to the shared logger; earlier handlers stay
         // attached.
         FileHandler fileHandler = new FileHandler(folder + "/XML_LOGGER.log");
         xmlLogger.addHandler(fileHandler );
         SimpleFormatter formatter = new SimpleFormatter();  
         fileHandler.setFormatter(formatter);  

         xmlLogger.info("Creando la carpeta FilesCertificado");
         // Created relative to the working directory.
         File filesCertificado = new File("FilesCertificado");
         filesCertificado.mkdir();   
         xmlLogger.info("Carpeta FilesCertificado Creada");

         xmlLogger.info("Iniciando el proceso de importanción");
         int folders = 0;
         int files = 0;


         // Must run before the job starts, because the monitor's total is this count.
         getTotalOfFiles(fileArray);

         for (int i = 0; i < fileArray.length; i++) 
         {
            if (fileArray[i].isDirectory()) 
            {
               folders++;
            }
            else 
            {
               files++;
            }
         }
                

        xmlLogger.info("Se han detectado " + files + " Archivos provenientes del siguiente origen: " + folder);
        xmlLogger.info("Se han detectado "+folders+" Carpetas provenientes del siguiente origen: " + folder);

        heavyRunnable = new Runnable() 
        {  
           @Override
           public void run() 
           {
              if(fileArray != null)
              {
                  // The progress monitor is created on the worker thread with totalFilesToRead
                  // steps.
                  monitor = BIProgressUtil.createModalProgressMonitor(null, totalFilesToRead, false, 1000);
                  
                  xmlLogger.info("TOTAL DE ARCHIVOS A PROCESAR: " + totalFilesToRead);
                  
                  monitor.start("Reading XML Files 1 of " + fileArray.length + " files from directory...");
                  
                  String xmlFile = null;
                  
                  try 
                  {
                      // Each top-level entry is walked recursively, and fetchRecord pauses 10 ms
                      // between entries.
                      for (int i = 0; i < fileArray.length; i++) 
                      {
                        xmlFile = fileArray[i].getPath();
                        proccesSubStructures(fileArray[i]);
                        fetchRecord(idx);
                      }

                      if(!error)
                      {
                         xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO CORRECTAMENTE ----------------------------");
                      }
                      else
                      {
                         xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO SIN EMBARGO SE ENCONTRARON ERRORES EN LOS ARCHIVOS IMPORTADOS ----------------------------");
                         statusBar.showMessageInStatusBar(BundleLanguage.getBundleMessage("xml.importtool.processfinished.errors"), true);
                      }

                      xmlLogger.info(">>>>> RESUMEN <<<<<<");

                      xmlLogger.info("ARCHIVOS PROCESADOS: " + filesSavedSuccessfully + " de un total de:  " + totalFilesToRead);
                      // The corrupt count is the total minus the saved count, so it includes
                      // parked partial payments, duplicates and non-XML files. Example: 10 files
                      // with 7 saved report 3.
                      xmlLogger.info("ARCHIVOS CORRUPTOS: " + (totalFilesToRead - filesSavedSuccessfully));
                      xmlLogger.info("NEGOCIOS CREADOS: " + businessesCreated);
                      
                      logFiles.append(System.getProperty("line.separator"));
                      
                      //Revisar las parcialidades que nunca se importaron.
                      if(parcialidadesList != null && !parcialidadesList.isEmpty())
                      {
                          
                          // If any group still has no parent, every group, complete or not, is
                          // listed with its keys and child paths.
                          for(ComprobanteParcialidades parts : parcialidadesList)
                          {
                              if(parts.getComprobantePadre() == null)
                              {
                                 parentNotFound = true;
                                 break;
                              }
                          }

                          if(parentNotFound)
                          {
                            xmlLogger.info("SE ENCONTRARON PARCIALIDADES SIN UN COMPROBANTE PADRE, ESTOS COMPROBANTES NO FUERON IMPORTADOS PARA EVITAR INCONSISTENCIA EN SUN INFORMACION");

                            for(ComprobanteParcialidades parcialidades : parcialidadesList)
                            {
                                if(parcialidades != null)
                                {
                                    xmlLogger.info("DETALLES DEL COMPROBANTE PADRE");
                                    logFiles.append(System.getProperty("line.separator"));
                                    xmlLogger.info("VERSION: " + parcialidades.getVersionComprobante());

                                    if(parcialidades.getSerie() != null && !parcialidades.getSerie().isEmpty())
                                    {
                                        xmlLogger.info("SERIE: " + parcialidades.getSerie());
                                        xmlLogger.info("FOLIO: " + parcialidades.getFolio());
                                    }
                                    else
                                    {
                                        xmlLogger.info("FOLIO FISCAL ORIGINAL: " + parcialidades.getFolioFiscalOriginal());
                                    }

                                    xmlLogger.info(">>> PARCIALIDADES NO PERSISTIDAS <<<");

                                    logFiles.append(System.getProperty("line.separator"));

                                    for(XMLChild child : parcialidades.getChild())
                                    {
                                        xmlLogger.info("- " + child.getXmlLocation());
                                    }

                                    xmlLogger.info("--------------------------------------------------");
                                }
                            }
                          }
                      }

                        logFiles.append(System.getProperty("line.separator"));
                        // The accumulated report goes to the log file once, at the end.
                        xmlLogger.info("" + logFiles);

                        // Opens a session with the first user and business recorded and reloads
                        // the plugins. Without both, the progress monitor is disposed and an error
                        // dialog is shown.
                        if(userForSession != null && negocioForSession != null)
                        {   
                           coreProperties.getCoreProperties().remove("PROCESS_STARTED");
                           coreProperties.persistProperties();
                           
                           session.setSession(userForSession, negocioForSession);
                           
                           //Load and refresh all plugins.
                           applicationManager.loadPlugins();
                           // Runs after loadPlugins so the freshly loaded plugins are brought into
                           // the application.
                           pluginManager.bringPluginsToApp();
                        }
                        else
                        {
                            BIProgressUtil.disposeOnError(true);
                            String msg = BundleLanguage.getBundleMessage("xml.importtool.import.error");
                            JOptionPane.showMessageDialog(null, msg,"",JOptionPane.ERROR_MESSAGE);
                        }

                        // Reset so the next import starts without the error mark.
                        error = false;

                    } 
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                    } 
                    finally 
                    {
                        // Completes the monitor when its count did not reach the total, for
                        // example when files were parked or an exception stopped the loop. On
                        // error the value passed is one more than the number of top-level entries.
                        if(monitor.getCurrent() != monitor.getTotal())
                        {
                            if(error)
                                monitor.setCurrent("An error has ocurred", (fileArray.length + 1));
                            else
                                monitor.setCurrent(null, monitor.getTotal());
                        }

                        Toolkit.getDefaultToolkit().beep();
                    }
              }
           }
           
           public void fetchRecord(int index) 
           {
              try 
              {
                 // Pauses 10 ms; an interrupt is printed and otherwise ignored.
                 Thread.sleep(10);
              } 
              catch (InterruptedException e) 
              {
                 e.printStackTrace();
              }
           } 
        };

        // Runs the job away from the calling thread; errors before this point are shown in the
        // status bar.
        new Thread(heavyRunnable).start();
      } 
      catch (Exception e) 
      {
         statusBar.showMessageInStatusBar(messageSource.getMessage("xml_dataimportederror", null, LocationLanguage.getLocation()), true);
         e.printStackTrace();
      }
    }
    
    /**
     * Recursively reads every file under a directory. Files ending in .xml (case-sensitive) go to
     * readXML; others are logged as unsupported and set the error flag. idx grows in both cases,
     * so it tracks totalFilesToRead. Example: a folder holding a.xml and b.txt adds 2 to idx and
     * one line to the report.
     */
    private synchronized void proccesSubStructures(File file)
    {       
        String xmlFile = null;
                
        if(file != null)
        {
            xmlFile = file.getPath();
            if (file.isDirectory())
            {
                File [] directoryStructure = file.listFiles();
                for (int i = 0; i < directoryStructure.length; i++) 
                {
                    if (directoryStructure[i].isDirectory()) 
                    {
                        proccesSubStructures(directoryStructure[i]);
                    }
                    else
                    {
                        xmlFile = directoryStructure[i].getPath();
                        if(xmlFile != null && xmlFile.endsWith(".xml"))
                        {
                            xmlLogger.info("Leyendo archivo: " + xmlFile);
                            readXML(xmlFile);  
                            idx++;
                            // The monitor shows idx out of totalFilesToRead.
                            monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading") + " " + idx + " " + BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+ " " + totalFilesToRead, idx);
                        } 
                        else
                        {
                            idx++;
                                                    
                            xmlLogger.log(Level.SEVERE, "El archivo: " + xmlFile + " no es un archivo soportado por esta utilidad");

                            error = true;

                            logFiles.append(xmlFile + " Razón: no es un archivo soportado por esta utilidad");

                            logFiles.append(System.getProperty("line.separator"));
                        } 
                    } 
                }
            } 
            else if(xmlFile != null && xmlFile.endsWith(".xml"))
            {
                xmlLogger.info("Leyendo archivo: " + xmlFile);
                readXML(xmlFile);
                idx++;
                monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading") + " " + idx + " " + BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+ " " + totalFilesToRead, idx);
            }
            else 
            {
                /*
                 If it comes to this point, that means the file has no .xml extension.
                 */
                idx++;

                xmlLogger.log(Level.SEVERE, "El archivo: " + xmlFile + " no es un archivo soportado por esta utilidad");

                /*
                 * The variable detected, will be used to notify if an error was detected through all the reading process.
                 */
                error = true;

                logFiles.append(xmlFile + " Razón: no es un archivo soportado por esta utilidad");

                logFiles.append(System.getProperty("line.separator"));
            }
        }
    }
    
    /**
     * Exact double comparison picks the checker method for 2.0, 2.2, 3.0 or 3.2; any other version
     * returns null.
     */
    private synchronized String getSealFromVersion(double version, String xml)
    {
        if(version == 2.0)
        {
           return iChecker.getStringSealForVer2(xml);
        }
        else if(version == 2.2)
        {
           return iChecker.getStringSealForVer22(xml);
        }
        else if(version == 3.0)
        {
           return iChecker.getStringSealForVer3(xml);
        }
        else if(version == 3.2)
        {
           return iChecker.getStringSealForVer32(xml);
        }
        
        return null;
    }
    
    /**
     * Writes a certificate to a file named by the text's hashCode plus .cer in the working
     * directory, deleted at JVM exit. The path is cached by content, so the same certificate gives
     * the same file. Returns an empty string for null or empty input or when writing fails.
     */
    private synchronized String createTempSealFile(String certificate)
    {
        if(certificates == null)
            certificates = new ArrayList<CertificateBean>();
        
        //If true, file already created.
        if(certificateAlreadyExist(certificates, certificate))
            return getCertificateLocation(certificates, certificate);
        
        if(certificate == null || certificate.isEmpty())
            return "";
        
        try 
        {
            File certificateFile = new File(certificate.hashCode() + ".cer");
            // FileWriter opens in append mode, so the text is added to any existing file of the
            // same name.
            FileWriter sealFile = new FileWriter(certificateFile, true);
            BufferedWriter sealWritter = new BufferedWriter(sealFile);
            sealWritter.write(certificate);
            sealWritter.close();
            
            certificates.add(new CertificateBean(certificateFile.getPath(), certificate));
            
            // Registered for deletion when the JVM exits, not when the import ends.
            certificateFile.deleteOnExit();
            return certificateFile.getPath();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Compares by the full certificate text.
     */
    private boolean certificateAlreadyExist(List<CertificateBean> certificates, String certificate)
    {
        if(certificates != null)
        {
            for(CertificateBean certificateBean : certificates)
            {
                if(certificateBean.getSeal().equals(certificate))
                    return true;
            }
        }
        
        return false;
    }
    
    private String getCertificateLocation(List<CertificateBean> certificates, String certificate)
    {
        if(certificates != null)
        {
            for(CertificateBean certificateBean : certificates)
            {
                if(certificateBean.getSeal().equals(certificate))
                    return certificateBean.getCertificatePath();
            }
        }
        
        return "";
    }

    /**
     * Counts regular files at every depth, whatever their extension, matching how
     * proccesSubStructures advances idx. The caller filters dot-names at the top level only, so
     * deeper hidden files are counted too.
     */
    private synchronized void getTotalOfFiles(File[] file) {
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
    //The objective of this method is to save all related objects to Impuestos Retenidos and Trasladados
    private void saveImpuestos(List<Retenciones> impuestosRetenidosList, List<Traslados> impuestosTrasladados){
        // Persists one DesgloseImpuesto per retained and per transferred tax of the receipt, each
        // linked to a catalog Impuesto found by acronym and rate or created. Entries with an empty
        // impuesto are skipped, a missing rate becomes -1, and both lists are emptied afterwards.
        Impuesto impuesto;
        DesgloseImpuesto desgloseImpuesto;
        //Impuestos Retenidos List
        
        xmlLogger.info("Poblando objeto Impuestos");

        if (impuestosRetenidosList != null && !impuestosRetenidosList.isEmpty()) {
            Double newTasa=0.0;
            String formatoTasa="", stringTasa="";
            for (Retenciones retenciones : impuestosRetenidosList) {
                //First we check that impuesto attribute isn't empty
                if (retenciones.getImpuesto() != null && !retenciones.getImpuesto().isEmpty()) {
                    //Retained IVA is renamed and its rate derived from the transferred IVA
                    if(!retenciones.getImpuesto().isEmpty() && retenciones.getImpuesto().equalsIgnoreCase("IVA")){
                        // Retained IVA is stored as Ret IVA with two thirds of a positive
                        // transferred IVA rate. Example: rate 16 gives 32/3 = 10.666..., formatted
                        // down to 10.6666. With no positive IVA rate the retention keeps a null
                        // rate, stored as -1.
                        retenciones.setImpuesto("Ret IVA");
                        for (Traslados traslados : impuestosTrasladados) {
                             // Here IVA must match exactly, while the retention check above
                             // ignores case.
                             if(traslados.getImpuesto().equals("IVA")){
                                 //The retained rate is two thirds of the transferred IVA rate
                                 Double tasaTraslado=Double.parseDouble(traslados.getTasa());
                                 if(tasaTraslado>0){
                                    newTasa=(tasaTraslado*2)/3;
                                    retenciones.setTasa(formatImpuestoFederal.format(newTasa));
                                 }
                             }
                         } 
                    }
                    //Looks up the tax by its acronym and rate
                    impuesto = impuestoService.getBySiglaTasa(retenciones.getImpuesto(), 
                            Double.parseDouble((retenciones.getTasa() != null? retenciones.getTasa() : "-1")));
                    // New catalog entries have type Retención, with the acronym also used as the
                    // name.
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(retenciones.getImpuesto());
                        impuesto.setSiglaImpuesto(retenciones.getImpuesto());
                        impuesto.setTipoImpuesto("Retención");     
                        impuesto.setTasa(Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1"));

                        //We save the Impuesto
                        impuestoService.save(impuesto);
                        xmlLogger.info("el impuesto " + impuesto.getNombreImpuesto() + " se ha creado y persistido");
                    }

                    //creamos el objeto        
                    desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(comprobanteEntity);
                    desgloseImpuesto.setNombre(retenciones.getImpuesto());
                    // Importe is parsed with no fallback; an empty value throws, and
                    // saveComprobante's handler reports the receipt.
                    desgloseImpuesto.setImporte(Double.parseDouble(retenciones.getImporte()));
                    desgloseImpuesto.setTasa(Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1"));
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                    xmlLogger.info("el objeto desgloseImpuesto se ha creado y persistido");
                }
            }
            xmlLogger.info("Se han procesado " + impuestosRetenidosList.size() + " impuestos retenidos");
            impuestosRetenidosList.clear();
        }

        //Impuestos Trasladados List
        if (impuestosTrasladados != null && !impuestosTrasladados.isEmpty()) {
            for (Traslados traslados : impuestosTrasladados) {
                    //First we check that impuesto attribute isn't empty
                if (traslados.getImpuesto() != null && !traslados.getImpuesto().isEmpty()) {
                    //Looks up the tax by its acronym and rate

                    impuesto = impuestoService.getBySiglaTasa(traslados.getImpuesto(), 
                            Double.parseDouble((traslados.getTasa() != null? traslados.getTasa() : "-1")));
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(traslados.getImpuesto());
                        impuesto.setSiglaImpuesto(traslados.getImpuesto());
                        impuesto.setTipoImpuesto("Traslado");     
                        impuesto.setTasa(Double.parseDouble(traslados.getTasa() != null ? traslados.getTasa() : "-1"));

                        //We save the Impuesto
                        impuestoService.save(impuesto);
                    } 
                    //creamos el objeto        
                    desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(comprobanteEntity);
                    desgloseImpuesto.setNombre(traslados.getImpuesto());
                    desgloseImpuesto.setImporte(Double.parseDouble(traslados.getImporte()));
                    desgloseImpuesto.setTasa(Double.parseDouble(traslados.getTasa() != null ? traslados.getTasa() : "-1"));
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                }
            }
            xmlLogger.info("Se han procesado " + impuestosTrasladados.size() + " impuestos trasladados");
            impuestosTrasladados.clear();
        }
    }

    //The objective of this method is to save all related objects to local Impuestos Retenidos and Trasladados
    private void saveImpuestosLocales(List<Retenciones> retencionesLocales, List<Traslados> trasladosLocales){
        // Does for local taxes what saveImpuestos does for federal ones; new catalog entries get
        // category Local and active status. Rates and amounts are parsed with no fallback. The
        // lists are not cleared here; initObjects recreates them for the next file.
        Impuesto impuesto;
        DesgloseImpuesto desgloseImpuesto;

        //Impuestos Trasladados Locales List
        if (!trasladosLocales.isEmpty()) {
            for (Traslados trasladoLocal : trasladosLocales) {
                impuesto = impuestoService.getBySiglaTasa(trasladoLocal.getImpuesto(), 
                        Double.parseDouble(trasladoLocal.getTasa()));
                if (impuesto == null) {
                    impuesto = new Impuesto();
                    impuesto.setNombreImpuesto(trasladoLocal.getImpuesto());
                    impuesto.setTipoImpuesto("Traslado");
                    impuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
                    impuesto.setCategoriaImpuesto("Local");
                    impuesto.setSiglaImpuesto(trasladoLocal.getImpuesto());
                    impuesto.setStatus(DBConstants.STATUS_ACTIVE);
                    //We save the Impuesto
                    impuestoService.save(impuesto);
                }
                //creamos el objeto        
                desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobanteEntity);
                desgloseImpuesto.setNombre(trasladoLocal.getImpuesto());
                desgloseImpuesto.setImporte(Double.parseDouble(trasladoLocal.getImporte()));
                desgloseImpuesto.setTasa(Double.parseDouble(trasladoLocal.getTasa()));
                desgloseImpuesto.setImpuesto(impuesto);
                desgloseImpuestoService.save(desgloseImpuesto);
            }           
        }
        //Impuestos Retenidos Locales List
        if (!retencionesLocales.isEmpty()) {
            for (Retenciones retencionLocal : retencionesLocales) {
                impuesto = impuestoService.getBySiglaTasa(retencionLocal.getImpuesto(), 
                        Double.parseDouble(retencionLocal.getTasa()));
                if (impuesto == null) {
                    impuesto = new Impuesto();
                    impuesto.setNombreImpuesto(retencionLocal.getImpuesto());
                    impuesto.setTipoImpuesto("Retención");     
                    impuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
                    impuesto.setCategoriaImpuesto("Local");
                    impuesto.setSiglaImpuesto(retencionLocal.getImpuesto());
                    impuesto.setStatus(DBConstants.STATUS_ACTIVE);
                    //We save the Impuesto
                    impuestoService.save(impuesto);
                }
                //creamos el objeto        
                desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobanteEntity);
                desgloseImpuesto.setNombre(retencionLocal.getImpuesto());
                desgloseImpuesto.setImporte(Double.parseDouble(retencionLocal.getImporte()));
                desgloseImpuesto.setTasa(Double.parseDouble(retencionLocal.getTasa()));
                desgloseImpuesto.setImpuesto(impuesto);
                desgloseImpuestoService.save(desgloseImpuesto);
            }
        }
    }

    private com.bratanix.desktop.domain.Comprobante getComprobante(String uuid){
        return comprobanteService.getByUUID(uuid);
    }

    private Persona getPersona(String nombreCliente, String rfc){
        return personaService.getByRFCAndName(rfc,nombreCliente);
    }

    private com.bratanix.desktop.domain.Concepto getConcepto(String product){
        // Looked up by name alone in this call.
        com.bratanix.desktop.domain.Concepto concepto = conceptoService.getByName(product);
        if(concepto==null){
            return null;
        }
        return concepto; 
    }

    private UsuarioNegocio getUsuarioNegocio(){
        // Fetches the UsuarioNegocio with id 0.
        return businessUser.getUsuarioNegocio(0L);
    }

    //Looks up the payment method, creating it when it doesn't exist yet
    private MetodoPago getMetodoPago(String metodoPago){
        // After saving, the method is fetched again by description, so the returned object is the
        // one the service gives back.
        MetodoPago mPago = metodoPagoService.getByDescription(metodoPago);
        if(mPago==null){
            mPago = new MetodoPago();
            mPago.setDescripcion(metodoPago);
            saveMetodoPago(mPago);
            mPago = metodoPagoService.getByDescription(metodoPago);
        }
        return mPago;
    }

    private CampoAdenda getCampoAdenda(String tagName){
        return campoAdendaService.getByTagName(tagName);
    }

    private AtributoCampoAdenda getAtributoCampoAdenda(String tagName, String atributoCampoAdenda){
        return atributoCampoAdendaService.getByAttributeName(tagName, atributoCampoAdenda);
    }

    private Negocio getNegocio(String rfc, String nombreNegocio, String razonSocial){
        return negocioService.findNegocio(rfc, nombreNegocio, razonSocial);
    }

    private Negocio getNegocioByRfc(String rfc){
        return negocioService.findNegocioByRfc(rfc);
    }

    private Cliente getCliente(Negocio negocio, String rfc, String razon) {
        // Takes the first match; an empty list gives null.
        List<Cliente> listaCliente = clienteService.searchClienteRFCRazon(negocio,rfc, razon);
        return !listaCliente.isEmpty() ? listaCliente.get(0):null;
    }

    private Empleado getEmpleado(Negocio negocio, String rfc){
        return empleadoService.getEmpleadoByRfcNegocio(rfc, negocio);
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

    /**
     * The keys are the tag fields' current values, so this must run while the fields hold the bare
     * names. Only these fifteen names are mapped; the complement-concept and education tags are
     * fixed strings.
     */
    private void fillXMLReceiptTags() {
        xmlLogger.info("Llenando la tabla de mapeo con las etiquetas genéricas del archivo XML");
        xmlReceiptTag.put(COMPROBANTE_TAG,          "cfdi:Comprobante");
        xmlReceiptTag.put(EMISOR_TAG,               "cfdi:Emisor");
        xmlReceiptTag.put(DOMICILIOFISCAL_TAG,      "cfdi:DomicilioFiscal");
        xmlReceiptTag.put(EXPEDIDOEN_TAG,           "cfdi:ExpedidoEn");
        xmlReceiptTag.put(RECEPTOR_TAG,             "cfdi:Receptor");
        xmlReceiptTag.put(DOMICILIO_TAG,            "cfdi:Domicilio");
        xmlReceiptTag.put(CONCEPTO_TAG,             "cfdi:Concepto");
        xmlReceiptTag.put(PARTE_TAG,                "cfdi:Parte");
        xmlReceiptTag.put(IMPUESTOS_TAG,            "cfdi:Impuestos");
        xmlReceiptTag.put(TRASLADO_TAG,             "cfdi:Traslado");
        xmlReceiptTag.put(RETENCION_TAG,            "cfdi:Retencion");
        xmlReceiptTag.put(REGIMEN_FISCAL_TAG,       "cfdi:RegimenFiscal");
        xmlReceiptTag.put(INFORMACION_ADUANERA_TAG, "cfdi:InformacionAduanera");
        xmlReceiptTag.put(COMPLEMENTO_TAG,          "cfdi:Complemento");
        xmlReceiptTag.put(CUENTA_PREDIAL_TAG,       "cfdi:CuentaPredial");
    }

    public BITextField getUserName() {
        return userName;
    }

    public BIPasswordField getPasswordField() {
        return passwordField;
    }

    public BIPasswordField getConfirmPasswordField() {
        return confirmPasswordField;
    }
}
