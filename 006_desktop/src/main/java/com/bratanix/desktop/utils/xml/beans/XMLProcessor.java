package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.application.ApplicationProxy;
import com.bratanix.desktop.application.PluginManager;
import com.bratanix.desktop.domain.DatosFiscales;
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

@Repository
public class XMLProcessor implements BIXMLImportToolService {

    private String xmlPathFile;
    private List<String> xmlPathFiles;
    private Properties properties;
    /**
     * doc, parser and inputSource hold only the file currently being read and are replaced for
     * each file.
     */
    private Document doc;
    private final String ENCODE = "UTF-8";
    private Comprobante comprobante;
    private Emisor emisor;
    private Empleado empleado;
    private ExpedidoEn expedidoEn;
    private Receptor receptor;
    private List<Concepto> listaConcepto;
    private Impuestos impuestos;
    private Traslados traslado;
    private Retenciones retencion;
    private TimbreFiscalDigital timbreFiscalDigital;
    private String nombreArchivo;
    private DOMParser parser;
    private InputSource inputSource;
    private Adenda adenda;
    private InformacionAduanera infAduanera;
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;
    private DatosFiscales datosFiscalesCliente;
    private List<Retenciones> impuestosRetenidos;
    private List<Traslados> impuestosTrasladados;
    private List<RegimenFiscal> regimenesFiscales;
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

    @Resource(name = "messageSource")
    private MessageSource messageSource;
    private File[] fileArray;
    private List<XMLTag> xmlTag;
    private StringBuilder logFiles = new StringBuilder();
    private String billDuplicate = "";
    final static Logger xmlLogger = Logger.getLogger("XMLTooling");
    static Runnable heavyRunnable;

    /**
     * These are matched against qualified element names. "Comprobante" does not match a prefixed
     * "cfdi:Comprobante" element, so the two constants pick out different versions.
     */
    private final String XML_VERSION_2_0 = "Comprobante";
    private final String XML_VERSION_3_0 = "cfdi:Comprobante";
    private final int XMLVER3 = 3;
    private final int XMLVER2 = 2;
    private HashMap<String, String> xmlReceiptTag = new HashMap<String, String>();

    private String COMPROBANTE_TAG = "Comprobante";
    private String EMISOR_TAG = "Emisor";
    private String DOMICILIOFISCAL_TAG = "DomicilioFiscal";
    private String REGIMEN_FISCAL_TAG = "RegimenFiscal";
    private String EXPEDIDOEN_TAG = "ExpedidoEn";
    private String RECEPTOR_TAG = "Receptor";
    private String DOMICILIO_TAG = "Domicilio";
    private String CONCEPTO_TAG = "Concepto";
    private String PARTE_TAG = "Parte:";
    private String IMPUESTOS_TAG = "Impuestos";
    private String TRASLADO_TAG = "Traslado";
    private String RETENCION_TAG = "Retencion";
    private String INFORMACION_ADUANERA_TAG = "InformacionAduanera";
    private String COMPLEMENTO_TAG = "Complemento";
    private String COMPLEMENTO_CONCEPTOTAG = "cfdi:ComplementoConcepto";
    private String CUENTA_PREDIAL_TAG = "CuentaPredial";
    private String INST_EDU_TAG = "iedu:instEducativas";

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
     * -1 means no version tag has been found yet.
     */
    private int versionToProcess = -1;
    private Usuario userForSession;
    private Negocio negocioForSession;
    private int filesSavedSuccessfully = 0;
    private boolean error = false;
    private int idx;
    private int totalFilesToRead;
    private BIProgressMonitor monitor;
    private DonatariaBean donatariaBean;
    private IXMLIntegrityChecker iChecker;
    private List<CertificateBean> certificates;
    private String certLocation = "";
    private int businessesCreated;
    /**
     * This uses Spanish (Mexico) symbols; initProperties overrides the decimal separator.
     */
    private Locale locale = new Locale("es", "MX");
    private DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(locale);
    private DecimalFormat formatImpuestoFederal;
    private DecimalFormat formatImpuestoLocal;
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<>();
    private ComprobanteParcialidades parentAtWork;
    private boolean parentNotFound;

    /**
     * The autowired services are injected only after a constructor returns, so none of them can be
     * used inside a constructor.
     */
    public XMLProcessor() {
        initGUIObjects();
        initObjects();
        initProperties();
        buildUI();
    }

    /**
     * Only initObjects has run when the file is read here, so the panel, the text fields and the
     * tax formatters are still null during readXML.
     */
    public XMLProcessor(String xmlFile) {
        initObjects();
        readXML(xmlFile);
        initGUIObjects();
        initProperties();
        buildUI();
    }

    public XMLProcessor(String[] xmlFile) {
        initGUIObjects();
        initObjects();
        readXML(xmlFile);
        initProperties();
        buildUI();
    }

    /**
     * This creates the panel and fields that initProperties and buildUI configure and fill, so it
     * must run before either of them.
     */
    private void initGUIObjects() {
        container = new JPanel(new MigLayout("insets 10 10 10 10"));
        userName = new BITextField();
        passwordField = new BIPasswordField();
        confirmPasswordField = new BIPasswordField();
    }

    @Override
    public JPanel showInputDialogUser() {
        // This builds fresh components on each call. Calling buildUI again on the existing
        // container would add a second set of labels and fields to it.
        initGUIObjects();
        initProperties();
        buildUI();
        return container;
    }

    @Override
    public boolean validateFields() {
        if (userName.getText().isEmpty()) {
            return false;
        }
        if (!userName.isValidateComponent()) {
            return false;
        }
        // Both fields go through decodePassword before the comparison. Two empty fields compare
        // equal, so an empty password is accepted as long as the user name is valid.
        if (SAFEUtils
                .decodePassword(passwordField.getPassword())
                .equals(SAFEUtils.decodePassword(confirmPasswordField.getPassword()))) {
            return true;
        } else {
            return false;
        }
    }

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
     * Both tags are checked, and the 2.0 check runs last. A document holding both
     * "cfdi:Comprobante" and "Comprobante" elements is therefore treated as version 2. If neither
     * tag is found, the field keeps whatever an earlier call left in it, which is -1 only before
     * the first match.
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
     * formatImpuestoFederal and formatImpuestoLocal stay null until this method runs.
     */
    private void initProperties() {
        container.setBackground(BACKGROUND_COLOR);
        userName.setColumns(25);
        userName.setActivateValidationErrors(true);
        List<BIRegex> rex = new ArrayList<>();
        // The user name must look like an email address whose last label has at least two letters:
        // "ana.p@mail-x.mx" passes, "ana@host" fails.
        rex.add(new BIRegex("Error en el nombre del usuario",
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$"));
        userName.setBIRegexList(rex);

        passwordField.setColumns(25);
        confirmPasswordField.setColumns(25);

        //formateadores de las impuestos
        decimalSymbol.setDecimalSeparator('.');
        // FLOOR truncates instead of rounding, and '#' drops trailing zeros. For example, 16.66669
        // gives "16.6666" with the federal format, 2.999 gives "2.99" with the local one, and 2.50
        // gives "2.5". On negative values FLOOR moves away from zero, so -1.235 gives "-1.24"
        // locally.
        formatImpuestoFederal = new DecimalFormat("#.####", decimalSymbol);
        formatImpuestoLocal = new DecimalFormat("#.##", decimalSymbol);
        formatImpuestoFederal.setRoundingMode(RoundingMode.FLOOR);
        formatImpuestoLocal.setRoundingMode(RoundingMode.FLOOR);
    }

    private JLabel createLabel(String msg) {
        JLabel label = new JLabel(msg);
        label.setForeground(Color.WHITE);
        label.setFont(new Font("tahoma", Font.PLAIN, 11));
        return label;
    }

    private void readXML(String[] xmlFile) {
        for (int i = 0; i < xmlFile.length; i++) {
            try {
                //Crear parse, inputsource y asociar el filename
                setParser(new DOMParser());
                // no resolver entidades ni DTD externos
                getParser().setFeature("http://xml.org/sax/features/external-general-entities", false);
                getParser().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                getParser().setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                setInputSource(new InputSource(new FileInputStream(xmlFile[i])));
                // The byte stream is declared to the parser as UTF-8.
                getInputSource().setEncoding(ENCODE);
                //parse
                getParser().parse(getInputSource());
                setDoc(getParser().getDocument());
                // This merges adjacent text nodes, so later reads see each text value as a single
                // node.
                getDoc().getDocumentElement().normalize();
                unMarshallXML(xmlFile[i]);
            } catch (Exception ex) {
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
     * The instance lock is held while the shared parser, input source and document fields are
     * replaced and read. Two threads on one instance therefore cannot parse into each other's
     * document. The array overload does not take this lock.
     */
    private synchronized void readXML(String xmlFile) {

        try {
            // Only this overload fills xmlReceiptTag before parsing.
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

}
