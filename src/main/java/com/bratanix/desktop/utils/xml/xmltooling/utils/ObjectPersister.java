/*
 * Stores one parsed electronic receipt (a ComprobanteXML holding emisor, receptor, concept, tax
 * and complement beans) through the injected services. performPersistence finds the issuing
 * business by RFC and name, or builds it when absent, and then calls performReceiverOperations.
 * That step skips receipts already stored and otherwise saves the receiver's data, the receipt,
 * its concepts and its taxes, each step handing its entity to the next through shared fields.
 * Container, tooling and filler must be set before a run. Afterwards, pending installment children
 * found through the filler are passed to tooling one at a time.
 */
package com.bratanix.desktop.utils.xml.xmltooling.utils;

import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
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
import com.bratanix.desktop.sdk.utils.ObjectPersisterInterface;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.utils.xml.beans.ComprobanteParcialidades;
import com.bratanix.desktop.utils.xml.beans.DonatariaBean;
import com.bratanix.desktop.utils.xml.beans.XMLChild;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ComprobanteBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ConceptoBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.DomicilioFiscalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.EmisorBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ReceptorBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.RegimenFiscalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.RetencionesBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.TimbreFiscalDigitalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.TrasladosBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ObjectPersister implements ObjectPersisterInterface {
//********************************************* ENTIDADES
    private ComprobanteXML container;
    /**
     * Issuing business for the current receipt. performPersistence assigns it from the lookup,
     * performEmisorOperations replaces it through setNegocio when it had to be created, and
     * persistirReceptor reads it through getNegocio(). performReceiverOperations sets it back to
     * null after a new receipt is stored.
     */
    private Negocio negocio;
    /**
     * Receiver entities built for the current receipt. performReceiverOperations stores each
     * step's result here and passes it as an argument to the next step; persistirDireccionReceptor
     * and persistirPersonaReceptor also assign their results to these fields themselves.
     */
    private Direccion direccion;
    private DatosFiscales datosFiscales;
    private Persona persona;
    /**
     * Receipt being stored. persistirReceptor creates it and persistirComprobanteEmitido fills and
     * saves it. The tax and concept rows point to it, and the installment lookup at the end of
     * performReceiverOperations reads it.
     */
    private Comprobante comprobante;
    private Cliente cliente;
    private Empleado empleado;
    private Donataria donataria;
    /**
     * Credit terms, built only for receipts below version 3.0 that carry non-empty payment
     * conditions; see persistirComprobanteEmitido.
     */
    private ComprobanteCredito comprobanteCredito;
    /**
     * Supplies the loggers, the error flag, the saved-file counter and processXML, which is used
     * for pending child files. getTooling() is dereferenced at the first step of
     * performPersistence, so it must be set before any run.
     */
    private XMLTooling tooling;
    /**
     * Looks up parent and child installment groups (ComprobanteParcialidades), by serie/folio/RFC
     * or by UUID, at the end of performReceiverOperations.
     */
    private XMLObjectFiller filler;

//*********************************************  FIN ENTIDADES

private ComprobanteParcialidades currentParent;



//********************************************* SERVICIOS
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
    private UsuarioNegocioService usuarioNegocioService;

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
    private ComplementoTokensService complementoToService;

    @Autowired
    private IApplicationProxy iApplication;

    /**
     * The es_MX symbols are taken here, and initProperties then forces the decimal separator to
     * '.'. As a result, text produced by the formats can be read back with Double.parseDouble, as
     * persistirImpuestos does.
     */
    private Locale locale = new Locale("es", "MX");
    private DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(locale);
    /**
     * Both formats round with RoundingMode.FLOOR: the federal one to at most four decimals and the
     * local one to at most two. For example, 0.106666… becomes "0.1066" with the federal format
     * and "0.1" with the local one, because "#.##" drops the trailing zero.
     */
    private DecimalFormat formatImpuestoFederal;
    private DecimalFormat formatImpuestoLocal;

    /**
     * Separators for the school complement strings built in persistirConceptos. TOKEN divides the
     * fields of the TOKEN_PREESCUELA value, "|" divides the fields inside one concept's entry, and
     * "//" sits between one concept's entry and the next.
     */
    public static final String TOKEN = "TOKEN";
    public static final String SEP_CONCEP = "//";
    public static final String SEP_CONCEP_TOKEN = "|";
//********************************************* FIN SERVICIOS
    private Usuario usuario;

    /**
     * No-argument constructor used when Spring creates the bean. It prepares the decimal formats
     * right away, so they exist before any setter or run.
     */
    public ObjectPersister() {
        initProperties();
    }

    /**
     * Forces '.' as the decimal separator and rebuilds both formats. performPersistence calls this
     * again at the start of every run, so each receipt starts with new format objects.
     */
    private synchronized void initProperties() {
        decimalSymbol.setDecimalSeparator('.');
        formatImpuestoFederal = new DecimalFormat("#.####", decimalSymbol);
        formatImpuestoLocal = new DecimalFormat("#.##", decimalSymbol);
        formatImpuestoFederal.setRoundingMode(RoundingMode.FLOOR);
        formatImpuestoLocal.setRoundingMode(RoundingMode.FLOOR);
    }

    /**
     * Binds the instance to one receipt. this() runs first, so the formats are ready before
     * container is assigned.
     */
    public ObjectPersister(ComprobanteXML container) {
        this();
        this.container = container;
    }

    /**
     * Entry point for one receipt. The issuer is searched by RFC, with the emisor name passed as
     * both business name and razón social. When nothing matches, the issuer is created and then
     * the receiver data are stored. When a business matches, only the receiver data are stored
     * under it. If the receipt has no version, no issuer is created: the tooling error flag, XML
     * logger and exception log record the file, and nothing is stored for it.
     */
    @Override
    public synchronized void  performPersistence() {
        if (container != null) {
            initProperties();
            getTooling().getXmlLogger().info("INICIANDO PROCESO DE PERSISTENCIA");
            negocio = getNegocio(container.getEmisorBean().getRfc(),
                    container.getEmisorBean().getNombre(),
                    container.getEmisorBean().getNombre());
            getTooling().getXmlLogger().info("Buscando un negocio con los siguentes datos: RFC: " + container.getEmisorBean().getRfc()
                    + "RAZON SOC: " + container.getEmisorBean().getNombre());
            if (negocio == null) {
                getTooling().getXmlLogger().info("Creando el negocio");
                // performReceiverOperations assigns the version to a primitive double to choose
                // the duplicate check. A null version is therefore turned away here, before any
                // issuer row is written.
                if (container.getComprobanteBean().getVersion() != null) {
                    performEmisorOperations();
                    performReceiverOperations();
                } else {
                    getTooling().setError(true);
                    getTooling().getXmlLogger().warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: "
                            + container.getXmlFile()
                            + " el comprobante no contiene una version valida");
                    getTooling().getExceptionLogger().append(
                            container.getXmlFile()
                            + " Posible causa: La version del comprobante es invalida, "
                            + " VERSION: " + container.getComprobanteBean().getVersion());
                }
            } //end IF <-- Fin de la construccion de un Negocio ---- Fin de la persistencia del EMISOR
            else {
                getTooling().getXmlLogger().info("Adjuntando datos del comprobante al siguente negocio: " + negocio.getNombre());
                performReceiverOperations();
            }//end ELSE <--- Se ha identificado el negocio
        }//end if general, valida que exista el contenedor del comprobante
    }//end performPersistence

    /**
     * Stores the receiver side and the receipt, but only for receipts carrying a
     * TimbreFiscalDigital that are not already in the database. After that, whether or not
     * anything was stored, the file is logged as processed, the saved counter grows by one, and
     * the installment-children logic runs using the comprobante field.
     */
    private synchronized void performReceiverOperations() {
        Comprobante comprobanteFromDB;
        getTooling().getXmlLogger().info("PERSISTIENDO DATOS DEL RECEPTOR");
        TimbreFiscalDigitalBean tFiscal = container.getComplementoBean().getTimbreFiscalDigital();
        if (tFiscal != null) {
            comprobanteFromDB = null;
            double versionComprobante = container.getComprobanteBean().getVersion();
            // Receipts of version 3.0 or later are identified by their timbre UUID. Older ones are
            // identified by serie plus folio within the issuing business, and only when both are
            // non-null. Otherwise comprobanteFromDB stays null and the receipt is treated as new.
            // Example: version 2.2 with serie "A" and folio null → no lookup, stored as new.
            if (versionComprobante >= 3.0d) {
                comprobanteFromDB = getComprobante(tFiscal.getUuid());
            } else if ((container.getComprobanteBean().getSerie() != null) && (container.getComprobanteBean().getFolio() != null)) {
                comprobanteFromDB = getComprobante(container.getComprobanteBean().getSerie(),
                        container.getComprobanteBean().getFolio(),
                        negocio);
            }
            if (comprobanteFromDB == null) {
                // The order follows the references: fiscal data point to the address, the person
                // to both, and persistirReceptor needs all three plus the business to attach a
                // client and create the Comprobante. Each later step checks its inputs for null
                // and skips its work when one is missing.
                direccion = persistirDireccionReceptor(container.getReceptorBean().getDomicilio());
                datosFiscales = persistirDatosFiscalReceptor(direccion);
                persona = persistirPersonaReceptor(direccion, datosFiscales);
                comprobante = persistirReceptor(persona, datosFiscales, direccion);
                // The XML file path lets the raw file be stored with the receipt. The donation
                // bean decides the donation category and whether a Donataria entity is built.
                persistirComprobanteEmitido(comprobante, negocio, container.getComplementoBean().getDonatariaBean(), container.getXmlFile());
                persistirConceptos(container.getEmisorBean(), container.getComprobanteBean());
                // persistirImpuestos renames IVA retentions to "Ret IVA", recomputes their rate,
                // and clears both lists it receives once their rows are saved.
                persistirImpuestos(container.getImpuestosBean().getRetenciones(), container.getImpuestosBean().getTraslados());
                persistirImpuestosLocales(container.getImpuestosBean().getRetenciones(), container.getImpuestosBean().getTraslados());
                negocio = null;
            } else {
                // For a duplicate, the error flag is set and a warning names the UUID (stored
                // version 3.0 or later) or the serie and folio (older), along with the receiver
                // RFC. No row is written.
                getTooling().setError(true);
                if (comprobanteFromDB.getVersion() >= 3.0d) {
                    getTooling().getXmlLogger().warning("Comprobante con UUID Duplicado: " + container.getComplementoBean().getTimbreFiscalDigital().getUuid() + "\n"
                            + "Cliente: " + container.getReceptorBean().getRfc());
                }
                else if (comprobanteFromDB.getVersion() < 3.0d) {
                    getTooling().getXmlLogger().warning("Comprobante con SERIE y FOLIO Duplicados: " + container.getComprobanteBean().getSerie() + "\n"
                            + container.getComprobanteBean().getFolio() + "\n"
                            + "Cliente: " + container.getReceptorBean().getRfc());
                } //end else if < --
            }//end ELSE <---- Validacion de la existencia del comprobante
        }//end if

        getTooling().getXmlLogger().info("------------------------" + container.getXmlFile() + " PROCESADO ----------------------------");
        getTooling().getXmlLogger().info("------------------------------------------------------------------------------");
        getTooling().getXmlLogger().info("------------------------------------------------------------------------------");
        getTooling().getXmlLogger().info("------------------------------------------------------------------------------");

        // The counter is increased for every file that reaches this point, including duplicates
        // and files without a timbre.
        getTooling().setFilesSavedSuccessfully(getTooling().getFilesSavedSuccessfully() + 1);
        // Installment chaining for versions below 3.0, keyed by serie, folio and issuer RFC. If
        // this receipt is a known parent not yet bound (getComprobantePadre() null), its child
        // group is fetched, bound to it and remembered in currentParent. Otherwise, the group
        // remembered from an earlier file is used. Only the first child not yet processed is
        // marked and passed to tooling.processXML, and the break stops after that one child.
        // Example: children [done, pending, pending] → the second is processed and the third waits
        // for a later pass.
        if ((comprobante != null) && (comprobante.getVersion() < 3.0d)) {
            ComprobanteParcialidades parentFound = getFiller().findComprobantePadreBySerieFolio(comprobante.getSerie(),
                    comprobante.getFolio(), comprobante.getNegocio().getDatosFiscales().getRfc());
            if ((parentFound != null) && (parentFound.getComprobantePadre() == null)) {
                ComprobanteParcialidades padreHijos = getFiller().findComprobanteHijosWithSerieFolioRFC(
                        comprobante.getSerie(),
                        comprobante.getFolio(),
                        comprobante.getNegocio().getDatosFiscales().getRfc());
                padreHijos.setComprobantePadre(comprobante);
                currentParent = padreHijos;
                //Se procesa el siguiente hijo pendiente del comprobante padre
                for (XMLChild child : padreHijos.getChild()) {
                    if (child.isProcessed()) {
                        continue;
                    }
                    // The child is marked before processXML runs, so it counts as processed even
                    // when processXML returns false and the error flag is set.
                    child.setProcessed(true);
                    if (!getTooling().processXML(child.getXmlLocation()))
                        getTooling().setError(true);
                    break;
                }
            } else if (currentParent != null) {
                for (XMLChild child : currentParent.getChild()) {
                    if (child.isProcessed()) {
                        continue;
                    }
                    child.setProcessed(true);
                    if (!getTooling().processXML(child.getXmlLocation()))
                        getTooling().setError(true);
                    break;
                }
            }
        }
        // Same chaining for version 3.0 and later: the parent is matched by this receipt's UUID
        // and the children by their original fiscal folio. The two version tests exclude each
        // other, so at most one block runs per receipt.
        if ((comprobante != null) && (comprobante.getVersion() >= 3.0d)) {
            ComprobanteParcialidades parentFound = getFiller().findComprobantePadreByUUID(comprobante.getUuid());
            if ((parentFound != null) && (parentFound.getComprobantePadre() == null)) {
                ComprobanteParcialidades padreHijos = getFiller().findComprobanteHijosWithFolioFiscalOriginal(comprobante.getUuid());
                padreHijos.setComprobantePadre(comprobante);
                currentParent = padreHijos;
                //Se procesa el siguiente hijo pendiente del comprobante padre
                for (XMLChild child : padreHijos.getChild()) {
                    if (child.isProcessed()) {
                        continue;
                    }
                    child.setProcessed(true);
                    if (!getTooling().processXML(child.getXmlLocation()))
                        getTooling().setError(true);
                    break;
                }
            } else if (currentParent != null) {
                for (XMLChild child : currentParent.getChild()) {
                    if (child.isProcessed()) {
                        continue;
                    }
                    child.setProcessed(true);
                    if (!getTooling().processXML(child.getXmlLocation()))
                        getTooling().setError(true);
                    break;
                }
            }
        }
    }//end performReceiverOperations

    /**
     * Builds the issuing business from the emisor bean. The address is saved before the fiscal
     * data and business that point to it. The business is saved before the régimen, user and
     * branch links that point to it. setNegocio runs last so performReceiverOperations sees the
     * new business. The locals direccion and negocio hide the fields of the same name; only
     * datosFiscales is written to its field here.
     */
    private synchronized void performEmisorOperations() {
        getTooling().getXmlLogger().info("PERSISTIENDO DATOS DEL EMISOR");
        Direccion direccion = persistDireccionNegocio(container.getEmisorBean().getDomicilioFiscal());
        datosFiscales = persistirDatosFiscalesNegocio(direccion);
        Contacto contacto = persistirContactoNegocio();
        Negocio negocio = persistirNegocio(datosFiscales, direccion, contacto);
        persistirRegimen(negocio);
        persistirUsuarioNegocio(negocio, direccion, container.getEmisorBean());
        persistirSucursalMatriz(direccion, negocio);
        setNegocio(negocio);
    }//end performEmisorOperations

    /**
     * Copies the fiscal address bean into a new Direccion, normalises the country and saves the
     * row. A country whose lower-case form contains "mex" becomes "México" ("MEXICO" → "mexico"),
     * as does one whose original text contains "méx" ("México"). Other texts are kept as given,
     * and a missing country is stored as "". The city is filled from the municipio.
     */
    private synchronized Direccion persistDireccionNegocio(DomicilioFiscalBean domicilioB) {
        Direccion direccioNegocio = new Direccion();
        direccioNegocio.setCalle(domicilioB.getCalle());
        direccioNegocio.setColonia(domicilioB.getColonia());
        direccioNegocio.setCodigoPostal(domicilioB.getCodigoPostal());
        direccioNegocio.setEstado(domicilioB.getEstado());
        direccioNegocio.setLocalidad(domicilioB.getLocalidad());
        direccioNegocio.setMunicipio(domicilioB.getMunicipio());
        direccioNegocio.setNoExterior(domicilioB.getNoExterior());
        direccioNegocio.setNoInterior(domicilioB.getNoInterior());
        direccioNegocio.setReferencia(domicilioB.getReferencia());
        String pais = "";
        if (domicilioB != null && domicilioB.getPais() != null) {
            if (domicilioB.getPais().toLowerCase().contains("mex") || domicilioB.getPais().contains("méx")) {
                pais = "México";
                direccioNegocio.setPais(pais);
            } else {
                pais = domicilioB.getPais();
            }
        }
        direccioNegocio.setPais(pais);
        direccioNegocio.setCiudad(domicilioB.getMunicipio());

        direccionService.save(direccioNegocio);
        return direccioNegocio;
    }//end persistDireccionNegocio

    /**
     * The issuer's fiscal data take the razón social and RFC from the emisor bean and point to the
     * address saved just before.
     */
    private synchronized DatosFiscales persistirDatosFiscalesNegocio(Direccion direccionNegocio) {
        EmisorBean emisor = container.getEmisorBean();
        DatosFiscales dFiscalesNegocio = new DatosFiscales();
        dFiscalesNegocio.setDireccion(direccionNegocio);
        dFiscalesNegocio.setRazon(emisor.getNombre());
        dFiscalesNegocio.setRfc(emisor.getRfc());
        dFiscalesService.save(dFiscalesNegocio);
        return dFiscalesNegocio;
    }//end persistirDatosFiscalesNegocio

    /**
     * An empty Contacto is saved so the new business has a contact row to reference. No contact
     * details come from the XML.
     */
    private synchronized Contacto persistirContactoNegocio() {
        Contacto contacto = new Contacto();
        contactoService.save(contacto);
        return contacto;
    }//end persistirContactoNegocio

    /**
     * The business name is the emisor name, the same value performPersistence passes as both name
     * and razón social in its lookup.
     */
    private synchronized Negocio persistirNegocio(DatosFiscales datosFiscales, Direccion direccion, Contacto contacto) {
        Negocio negocio = new Negocio();
        negocio.setDatosFiscales(datosFiscales);
        negocio.setContacto(contacto);
        negocio.setDireccion(direccion);
        negocio.setNombre(container.getEmisorBean().getNombre());
        negocioService.save(negocio);
        return negocio;
    }//end persistirNegocio

    /**
     * For each régimen name in the emisor bean, the Regimen with that description is reused or
     * created, then linked to the business through a RegimenNegocio. A new régimen's personaFiscal
     * comes from the issuer RFC length: 12 characters gives "Personas morales", any other length
     * "Personas físicas".
     */
    private synchronized void persistirRegimen(Negocio negocio) {
        List<RegimenFiscalBean> regimenFiscal = container.getEmisorBean().getRegimenFiscal();
        Regimen regimen = null;
        RegimenNegocio regimenNegocio = null;
        for (RegimenFiscalBean regimenFiscalBean : regimenFiscal) {
            regimen = getRegimen(regimenFiscalBean.getNombre());
            if (regimen != null) {
                regimenNegocio = new RegimenNegocio();
                regimenNegocio.setNegocio(negocio);
                regimenNegocio.setRegimen(regimen);
                regimenNegocioService.save(regimenNegocio);
            } else {
                regimen = new Regimen();
                regimen.setDescripcion(regimenFiscalBean.getNombre());
                regimen.setPersonaFiscal(container.getEmisorBean().getRfc().length() == 12 ? "Personas morales" : "Personas físicas");
                regimenService.save(regimen);
                regimenNegocio = new RegimenNegocio();
                regimenNegocio.setNegocio(negocio);
                regimenNegocio.setRegimen(regimen);
                regimenNegocioService.save(regimenNegocio);
            }
        }
    }//end persistirRegimen

    /**
     * Links the new business to the user of UsuarioNegocio record 1 (see getUsuarioNegocio), with
     * a permission set holding only level 0. When that record has no user, no link is made.
     */
    private synchronized void persistirUsuarioNegocio(Negocio negocio, Direccion direccionNegocio, EmisorBean emisor) {
        UsuarioNegocio usuarioNegocio = getUsuarioNegocio();
        Usuario user = usuarioNegocio.getUsuario();
        if (user != null) {
            UsuarioNegocio usNegocio = new UsuarioNegocio();
            Set<Integer> permisos = new HashSet<>();
            permisos.add(0);
            usNegocio.setNegocio(negocio);
            usNegocio.setUsuario(user);
            usNegocio.agregarNivelPermisoDividido(permisos);
            usuarioNegocioService.save(usNegocio);
        }
    }//end persistirUsuarioNegocio

    /**
     * Every new business gets two branches. Type 1 uses the business address. Type 2 gets a new
     * empty address and the business name plus " Sucursal", e.g. "Taller" → "Taller Sucursal".
     * Each branch is saved before being added to the business's branch collection.
     */
    private synchronized void persistirSucursalMatriz(Direccion direccionNegocio, Negocio negocio) {
        Sucursal matriz = new Sucursal();
        matriz.setDireccion(direccionNegocio);
        matriz.setNegocio(negocio);
        matriz.setTipo(1);
        sucursalService.save(matriz);
        negocio.getSucursales().add(matriz);
        Sucursal sucursal = new Sucursal();
        sucursal.setDireccion(new Direccion());
        sucursal.setNegocio(negocio);
        sucursal.setNombre(negocio.getNombre().concat(" Sucursal"));
        sucursal.setTipo(2);
        sucursalService.save(sucursal);
        negocio.getSucursales().add(sucursal);
    }//end persistirSucursalMatriz

    /**
     * For each traslado and then each retención, the Impuesto with the same sigla and rate is
     * reused, or created with category "Local", active status and type "Traslado" or "Retención".
     * A DesgloseImpuesto row then ties the amount and rate to the comprobante field. Empty lists
     * add nothing.
     */
    private synchronized void persistirImpuestosLocales(List<RetencionesBean> retencionesLocales, List<TrasladosBean> trasladosLocales) {
        for (TrasladosBean trasladoLocal : trasladosLocales) {

            Impuesto impuesto = impuestoService.getBySiglaTasa(trasladoLocal.getImpuesto(), trasladoLocal.getTasa());
            if (impuesto == null) {
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(trasladoLocal.getImpuesto());
                impuesto.setTipoImpuesto("Traslado");
                impuesto.setTasa(trasladoLocal.getTasa());
                impuesto.setCategoriaImpuesto("Local");
                impuesto.setSiglaImpuesto(trasladoLocal.getImpuesto());
                impuesto.setStatus(DBConstants.STATUS_ACTIVE);
                impuestoService.save(impuesto);
            }

            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(comprobante);
            desgloseImpuesto.setNombre(trasladoLocal.getImpuesto());
            desgloseImpuesto.setImporte(trasladoLocal.getImporte());
            desgloseImpuesto.setTasa(trasladoLocal.getTasa());
            desgloseImpuesto.setImpuesto(impuesto);

            desgloseImpuestoService.save(desgloseImpuesto);
        }//end LOOP <--- Persistencia la TRASLADOS
        for (RetencionesBean retencionLocal : retencionesLocales) {

            Impuesto impuesto = impuestoService.getBySiglaTasa(retencionLocal.getImpuesto(), retencionLocal.getTasa());
            if (impuesto == null) {
                impuesto = new Impuesto();
                impuesto.setNombreImpuesto(retencionLocal.getImpuesto());
                impuesto.setTipoImpuesto("Retención");
                impuesto.setTasa(retencionLocal.getTasa());
                impuesto.setCategoriaImpuesto("Local");
                impuesto.setSiglaImpuesto(retencionLocal.getImpuesto());
                impuesto.setStatus(DBConstants.STATUS_ACTIVE);
                impuestoService.save(impuesto);
            }

            DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
            desgloseImpuesto.setComprobante(comprobante);
            desgloseImpuesto.setNombre(retencionLocal.getImpuesto());
            desgloseImpuesto.setImporte(retencionLocal.getImporte());
            desgloseImpuesto.setTasa(retencionLocal.getTasa());
            desgloseImpuesto.setImpuesto(impuesto);

            desgloseImpuestoService.save(desgloseImpuesto);
        }//end LOOP <-- Fin de la persistencia de las RETENCIONES LOCALES
    }//end persistirImpuestosLocales

    /**
     * Federal taxes. Entries with a null or empty tax name are skipped. A negative rate is
     * replaced by -1.0 in the lookup, in the new Impuesto and in the breakdown row, so all
     * negative rates of one sigla share a single Impuesto. Unlike the local method, new Impuesto
     * rows get no category or status.
     */
    private synchronized void persistirImpuestos(List<RetencionesBean> impuestosRetenidosList, List<TrasladosBean> impuestosTrasladados) {
        if (impuestosRetenidosList != null && !impuestosRetenidosList.isEmpty()) {
            Double newTasa = 0d;
            for (RetencionesBean retenciones : impuestosRetenidosList) {
                if (retenciones.getImpuesto() != null && !retenciones.getImpuesto().isEmpty()) {
                    // An IVA retention is renamed "Ret IVA", so its lookup uses a different sigla
                    // from the IVA traslado. Its rate becomes two-thirds of an IVA traslado's
                    // positive rate, floored by formatImpuestoFederal. Example: 0.16 → 0.32/3 =
                    // 0.10666… → "0.1066" → 0.1066. If several IVA traslados have positive rates,
                    // the last one wins; with none, the retention keeps its own rate.
                    if (!retenciones.getImpuesto().isEmpty() && retenciones.getImpuesto().equalsIgnoreCase("IVA")) {
                        retenciones.setImpuesto("Ret IVA");

                        for (TrasladosBean traslados : impuestosTrasladados) {
                            if (traslados.getImpuesto().equals("IVA")) {
                                Double tasaTraslado = traslados.getTasa();
                                if (tasaTraslado > 0d) {
                                    newTasa = (tasaTraslado * 2) / 3;
                                    retenciones.setTasa(Double.parseDouble(formatImpuestoFederal.format(newTasa)));
                                }
                            }
                        }
                    }
                    Impuesto impuesto = impuestoService.getBySiglaTasa(retenciones.getImpuesto(), retenciones.getTasa() >= 0d ? retenciones.getTasa() : -1.0);
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(retenciones.getImpuesto());
                        impuesto.setSiglaImpuesto(retenciones.getImpuesto());
                        impuesto.setTipoImpuesto("Retención");
                        impuesto.setTasa(retenciones.getTasa() >= 0d ? retenciones.getTasa() : -1.0);
                        impuestoService.save(impuesto);
                    }
                    DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(comprobante);
                    desgloseImpuesto.setNombre(retenciones.getImpuesto());
                    desgloseImpuesto.setImporte(retenciones.getImporte());
                    desgloseImpuesto.setTasa(retenciones.getTasa() >= 0d ? retenciones.getTasa() : -1.0);
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);

                }
            }
            // Clearing empties the list object that was passed in, so any later use of that same
            // object sees it empty.
            impuestosRetenidosList.clear();
        }
        if (impuestosTrasladados != null && !impuestosTrasladados.isEmpty()) {
            for (TrasladosBean traslados : impuestosTrasladados) {
                if (traslados.getImpuesto() != null && !traslados.getImpuesto().isEmpty()) {
                    Impuesto impuesto = impuestoService.getBySiglaTasa(traslados.getImpuesto(), traslados.getTasa() >= 0d ? traslados.getTasa() : -1.0);
                    if (impuesto == null) {
                        impuesto = new Impuesto();
                        impuesto.setNombreImpuesto(traslados.getImpuesto());
                        impuesto.setSiglaImpuesto(traslados.getImpuesto());
                        impuesto.setTipoImpuesto("Traslado");
                        impuesto.setTasa(traslados.getTasa() >= 0d ? traslados.getTasa() : -1.0);
                        impuestoService.save(impuesto);
                    }
                    DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                    desgloseImpuesto.setComprobante(comprobante);
                    desgloseImpuesto.setNombre(traslados.getImpuesto());
                    desgloseImpuesto.setImporte(traslados.getImporte());
                    desgloseImpuesto.setTasa(traslados.getTasa() >= 0d ? traslados.getTasa() : -1.0);
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                }
            }
            impuestosTrasladados.clear();
        }
    }//end persistirImpuestos

    /**
     * Stores each concept line for the issuer, found again by RFC and name rather than taken from
     * the negocio field. Nothing is written unless that business and the comprobante field are
     * both present. Per concept, it finds or creates the catalogue Concepto, links its parts,
     * saves a ComprobanteConcepto with quantity, amount, unit price and cuenta predial, and adds
     * optional customs and student data. Always returns false.
     */
    private synchronized boolean persistirConceptos(EmisorBean emisor, ComprobanteBean comprobanteBean) {
        Negocio negocio = getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());
        ConceptoParte cParte;
        Concepto producto;
        Concepto conceptoPadre;
        boolean savePedimiento=false;
        PedimentoAduanal pedimento=null;
        Set<PedimentoAduanal> pedimentosAduanales=new HashSet<>();
        if ((negocio != null) && (comprobante != null)) {
            String nombreConcepto = "";
            List<ConceptoBean> conceptos = container.getConceptos();
            List<ConceptoBean> partesList;
            //Variables Escuela
            List<TrasladosBean> traslados;
            String tokenAlumno="";
            String iva="";

            // iva holds, as text, the importe of the first traslado named exactly "IVA", for the
            // school token. It stays "" when traslados is null or has no such entry.
            traslados = container.getImpuestosBean().getTraslados();
            if(traslados!=null){
                for(int i=0;i<traslados.size();i++){
                    if(traslados.get(i).getImpuesto().equals("IVA")){
                        iva = traslados.get(i).getImporte()+"";
                        break;
                    }
                }
            }


            for (ConceptoBean concept : conceptos) {
                // The description is preferred; the long description is used when the description
                // is null or empty.
                if (concept.getDescripcion() != null && !concept.getDescripcion().isEmpty()) {
                    nombreConcepto = concept.getDescripcion();
                } else {
                    nombreConcepto = concept.getDescripcionLarga();
                }
                conceptoPadre = getConcepto(nombreConcepto, negocio);
                ComprobanteConcepto comprobanteConcepto = new ComprobanteConcepto();
                if (conceptoPadre == null) {
                    conceptoPadre = new Concepto();
                    // Names of 500 characters or more are cut to their first 499, so a
                    // 620-character description is stored as 499 characters. A null unit, or one
                    // containing "-", is stored as "".
                    conceptoPadre.setNombre(nombreConcepto.length() >= 500 ? nombreConcepto.substring(0, 499) : nombreConcepto);
                    conceptoPadre.setUnidad(concept.getUnidad() != null && !concept.getUnidad().contains("-") ? concept.getUnidad() : "");
                    conceptoPadre.setDescripcion(concept.getDescripcion());
                    conceptoPadre.setNumIdentificacion(concept.getNoIdentificacion());
                    conceptoPadre.setCodigobarras(concept.getNoIdentificacion());
                    conceptoPadre.setDescripcionLarga(concept.getDescripcionLarga());
                    conceptoPadre.setPrecioVenta(concept.getValorUnitario());
                    conceptoPadre.setNegocio(negocio);
                    conceptoService.save(conceptoPadre);
                }
                partesList = concept.getPartes();
                // Only parts with cantidad greater than -1 are linked. A catalogue Concepto
                // matching the part's description is reused; otherwise a new one, named after the
                // description with an empty barcode, is saved before the ConceptoParte that points
                // to it. Either way the link records the parent concept and the quantity.
                for (ConceptoBean parte : partesList) {
                    if (parte.getCantidad() > -1) {
                        producto = getConcepto(parte.getDescripcion(), negocio);
                        cParte = new ConceptoParte();

                        if (producto == null) {
                            cParte.setConcepto(conceptoPadre);
                            Concepto concepto = new Concepto();
                            concepto.setNombre(parte.getDescripcion());
                            concepto.setCodigobarras("");
                            concepto.setDescripcion(parte.getDescripcion());
                            concepto.setNegocio(negocio);
                            cParte.setCantidad(parte.getCantidad());
                            conceptoService.save(concepto);
                            cParte.setParte(concepto);
                            conceptoParteService.save(cParte);
                        } else {
                            cParte.setCantidad(parte.getCantidad());
                            cParte.setConcepto(conceptoPadre);
                            cParte.setParte(producto);
                            conceptoParteService.save(cParte);
                        }
                    }
                }
                comprobanteConcepto.setComprobante(comprobante);
                comprobanteConcepto.setConcepto(conceptoPadre);
                comprobanteConcepto.setCantidad(concept.getCantidad());
                comprobanteConcepto.setImporte(concept.getImporte());
                comprobanteConcepto.setPrecioUnitario(concept.getValorUnitario());
                comprobanteConcepto.setCuentaPredial(concept.getCuentaPredial());

                //-----------------------------------------------------------------------------------------------------------------
                //----------------------------------------- PEDIMENTOS ADUANALES ----------------------------------------------------
                if(concept.getInformacionAduanera()!=null){
                    // One PedimentoAduanal is built for a concept with customs data. It is saved
                    // after the ComprobanteConcepto so it can point back to that row. The shared
                    // set and the savePedimiento flag are reset at the end of every concept, so
                    // each concept starts with none.
                    savePedimiento=true;
                    pedimento= new PedimentoAduanal();
                    pedimento.setFechaAutorizacionAduana(concept.getInformacionAduanera().getFechaPedimiento());
                    pedimento.setNombreAduana(concept.getInformacionAduanera().getNombreAduana());
                    pedimento.setNumeroPedimento(concept.getInformacionAduanera().getNumeroPedimiento());
                    pedimentosAduanales.add(pedimento);
                    comprobanteConcepto.setPedimentoAduanales(pedimentosAduanales);
                }
                //-----------------------------------------------------------------------------------------------------------------
                //-----------------------------------------------------------------------------------------------------------------
                //--------------------------------------- F I N_ P E D I M E N T O S ADUANALES---------------------------------------------------

                //-----------------------------------------------------------------------------------------------------------------
                //----------------------------------------------- COMPLEMENTOS ESCUELA --------------------------------------------
                //----------------------------------   INSTRUMENTOS EDUCATIVOS---------------------------------------------------

                if(concept.getInstEduc()!=null) {
                    //Se agrega el Registro del alumno
                    Alumno alumno = alumnoService.getAlumnoCURP(concept.getInstEduc().getCURP());
                    // A student found by CURP is updated with the complement's values; otherwise a
                    // new one is created. The nivel educativo is looked up by its text and, when
                    // missing, saved before the student that references it.
                    if(alumno==null){
                        alumno=new Alumno();
                    }
                    alumno.setClave(concept.getInstEduc().getAutRVOE());
                    alumno.setCurp(concept.getInstEduc().getCURP());
                    alumno.setNombre(concept.getInstEduc().getNombreAlumno());
                    alumno.setRfcPago(concept.getInstEduc().getRfc());
                    NivelEducativo nivel = nivelService.getNivelEducativoByDsc(concept.getInstEduc().getNivelEducativo());
                    if(nivel==null){
                        nivel=new NivelEducativo();
                        nivel.setNivel(concept.getInstEduc().getNivelEducativo());
                        nivelService.save(nivel);
                    }
                    alumno.setNivelEducativo(nivel);
                    alumnoService.save(alumno);
                    // Each school concept also saves a TOKEN_ALUMNO token (complemento 11) holding
                    // the student id, the timbre UUID and date, and the business.
                    ComplementoTokens compToken=new ComplementoTokens();
                    compToken.setIdToken("TOKEN_ALUMNO");
                    compToken.setComplemento(11);
                    compToken.setFechaTimbrado(buildFechaTimbrado(container.getComplementoBean().getTimbreFiscalDigital().getFechaTimbrado()));
                    compToken.setUuid(container.getComplementoBean().getTimbreFiscalDigital().getUuid());
                    compToken.setValor(alumno.getIdAlumno()+"");
                    compToken.setNegocio(negocio);
                    complementoToService.save(compToken);
                    // Each school concept adds one entry of ten fields joined by "|", with "//"
                    // placed before every entry after the first. A null payer RFC becomes "".
                    // Example with two concepts:
                    // "1|unit|desc|100.0|100.0|name|curp|level|key|//1|unit|…".
                    tokenAlumno=(tokenAlumno.length()>0?tokenAlumno+SEP_CONCEP:"")+ concept.getCantidad()
                            + SEP_CONCEP_TOKEN + concept.getUnidad()
                            + SEP_CONCEP_TOKEN + concept.getDescripcion()
                            + SEP_CONCEP_TOKEN + concept.getValorUnitario()+""
                            + SEP_CONCEP_TOKEN + concept.getImporte()+""
                            + SEP_CONCEP_TOKEN +alumno.getNombre()
                            + SEP_CONCEP_TOKEN +alumno.getCurp()
                            + SEP_CONCEP_TOKEN +nivel.getNivel()
                            + SEP_CONCEP_TOKEN +alumno.getClave()
                            + SEP_CONCEP_TOKEN +(alumno.getRfcPago()!=null?alumno.getRfcPago():"")
                    ;
                    comprobanteConcepto.setAlumno(alumno);
                }
                //-----------------------------------------------------------------------------------------------
                //-------------------------------- F I N   I N S T R U M E N T O S     E D U C A T I V O S ----------------------------------------------

                //-----------------------------------------------------------------------------------------------------------------
                //----------------------------------------------- F I N  COMPLEMENTOS ESCUELA --------------------------------------------
                //-----------------------------------------------------------------------------------------------------------------

                comprobanteConceptoService.save(comprobanteConcepto);
                if(savePedimiento) {
                    pedimento.setComprobanteConcepto(comprobanteConcepto);
                    pedimentoAduanalService.save(pedimento);
                    savePedimiento=false;
                }
                pedimentosAduanales.clear();
            }//end conceptos for
            //Se construye el token de preescuela
            if(tokenAlumno.length()>0){
                ReceptorBean receptorBean=container.getReceptorBean();
                // The TOKEN_PREESCUELA value has 17 receiver and receipt fields, each followed by
                // TOKEN, then six empty fields, then tokenAlumno as the 24th field. Address parts,
                // payment method, account and discount reason fall back to "" when null. nombre
                // and rfc are concatenated as they are, so a null becomes "null". descuento is
                // written as its numeric text.
                String token=""+receptorBean.getNombre()+TOKEN
                        +receptorBean.getRfc()+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getCalle()!= null?receptorBean.getDomicilio().getCalle():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getNoExterior()!= null?receptorBean.getDomicilio().getNoExterior():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getNoInterior()!= null?receptorBean.getDomicilio().getNoInterior():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getColonia()!= null?receptorBean.getDomicilio().getColonia():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getLocalidad()!= null?receptorBean.getDomicilio().getLocalidad():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getReferencia()!= null?receptorBean.getDomicilio().getReferencia():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getMunicipio()!= null?receptorBean.getDomicilio().getMunicipio():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getEstado()!= null?receptorBean.getDomicilio().getEstado():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getPais()!= null?receptorBean.getDomicilio().getPais():"")+TOKEN
                        +(receptorBean.getDomicilio()!= null && receptorBean.getDomicilio().getCodigoPostal()!= null?receptorBean.getDomicilio().getCodigoPostal():"")+TOKEN
                        +(container.getComprobanteBean().getMetodoDePago()!= null?container.getComprobanteBean().getMetodoDePago():"")+TOKEN
                        +(container.getComprobanteBean().getNumeroCuentaPago()!= null?container.getComprobanteBean().getNumeroCuentaPago():"")+TOKEN
                        +iva+TOKEN
                        +container.getComprobanteBean().getDescuento()+TOKEN
                        +(container.getComprobanteBean().getMotivoDescuento()!= null?container.getComprobanteBean().getMotivoDescuento():"")+TOKEN
                        +TOKEN
                        +TOKEN
                        +TOKEN
                        +TOKEN
                        +TOKEN
                        +TOKEN
                        +tokenAlumno;
                // Saved once per receipt, and only when at least one concept carried school data.
                ComplementoTokens compToken=new ComplementoTokens();
                compToken.setIdToken("TOKEN_PREESCUELA");
                compToken.setComplemento(11);
                compToken.setFechaTimbrado(buildFechaTimbrado(container.getComplementoBean().getTimbreFiscalDigital().getFechaTimbrado()));
                compToken.setUuid(container.getComplementoBean().getTimbreFiscalDigital().getUuid());
                compToken.setValor(token);
                compToken.setNegocio(negocio);
                complementoToService.save(compToken);
            }
        }//end if general <-------------------- FIN DEL METODO GENERAL
        return false;
    }//end persistirConceptos

    /**
     * Fills and saves the Comprobante built by persistirReceptor, but only when the receipt, the
     * business and a non-empty file path are all present. It stores the raw XML bytes, payment
     * data, totals, category, identifiers, dates, exchange rate, approval data and parent
     * reference, then credit and donation data. The receipt is saved before its régimenes are
     * linked, because those links need the saved row. Always returns false.
     */
    private synchronized boolean persistirComprobanteEmitido(Comprobante comprobante, Negocio negocio, DonatariaBean donataria, String xmlFile) {
        if ((comprobante != null) && (negocio != null) && (xmlFile != null && !xmlFile.isEmpty())) {
            comprobante.setNegocio(negocio);
            comprobante.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlFile)));
            // The single-payment constant, in either of its two casings, selects the catalogue
            // entry "pago en una sola exhibición". Any other text is looked up as given, and when
            // it is absent the "Parcialidades x de y" entry is used.
            if(container.getComprobanteBean().getFormaDePago().toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER)
                    || container.getComprobanteBean().getFormaDePago().toLowerCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER)){
                comprobante.setFormaPago(getFormaDePago("pago en una sola exhibición"));
            }else{
                FormaPago formaPago = getFormaDePago(container.getComprobanteBean().getFormaDePago());
                comprobante.setFormaPago(formaPago != null ? formaPago : getFormaDePago("Parcialidades x de y"));
            }
            comprobante.setTotal(container.getComprobanteBean().getTotal());
            // determina categoria del comprobante
            XMLTooling.TIPO_COMPROBANTES tipoComprobantes = XMLTooling.TIPO_COMPROBANTES.valueOf(container.getComprobanteBean().getTipoDeComprobante());
            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise.
            // Egreso with a payroll employee → "recibo de nómina", otherwise "nota de credito".
            // Ingreso with a donation bean whose version is non-empty → "recibo donataria",
            // otherwise "factura". Traslado → "carta porte". Any other constant leaves the
            // category unset.
            switch (tipoComprobantes) {
                case egreso:
                    if (container.getComplementoBean().getEmpleado() != null) {
                        comprobante.setCategoriaComprobante("recibo de nómina");
                    } else {
                        comprobante.setCategoriaComprobante("nota de credito");
                    }
                    break;
                case ingreso:
                    if (donataria != null && donataria.getVersion() != null && !donataria.getVersion().isEmpty()) {
                        comprobante.setCategoriaComprobante("recibo donataria");
                    } else {
                        comprobante.setCategoriaComprobante("factura");
                    }
                    break;
                case traslado:
                    comprobante.setCategoriaComprobante("carta porte");
                    break;
                default:
                    break;
            }
                comprobante.setNumeroParcialidad(container.getComprobanteBean().getNumeroParcialidad());
                comprobante.setParcialidades(container.getComprobanteBean().getTotalParcialidades());
                // The installment amount equals the total only when numeroParcialidad is positive:
                // installment 2 with total 500.0 → 500.0, installment 0 → 0.
                comprobante.setMontoParcialidades(container.getComprobanteBean().getNumeroParcialidad() > 0 ? container.getComprobanteBean().getTotal() : 0d);
                comprobante.setDescuentoGeneral(container.getComprobanteBean().getDescuento());
                comprobante.setTipoComprobante(container.getComprobanteBean().getTipoDeComprobante());
                comprobante.setSubTotal(container.getComprobanteBean().getSubTotal());
                String metodoPago = container.getComprobanteBean().getMetodoDePago();
                // Empty method text is replaced by "Otro"; getMetodoPago creates the catalogue
                // entry when it is missing.
                comprobante.setMetodoPago(getMetodoPago(!metodoPago.isEmpty() ? metodoPago : "Otro"));
                comprobante.setMoneda(container.getComprobanteBean().getMoneda());
                comprobante.setSerie(container.getComprobanteBean().getSerie());
                comprobante.setRfcReceptor(container.getReceptorBean().getRfc());
                comprobante.setFolio(container.getComprobanteBean().getFolio());
                String UUIDD = "";
                // The UUID is set only when a timbre exists, with a null UUID stored as "".
                if (container.getComplementoBean().getTimbreFiscalDigital() != null) {
                    UUIDD = container.getComplementoBean().getTimbreFiscalDigital().getUuid();
                    UUIDD = UUIDD != null ? UUIDD : "";
                    comprobante.setUuid(UUIDD);
                }
                comprobante.setEstatus(1);
                // The creation date comes from the receipt fecha. The timbre date falls back to
                // that same fecha when the timbre date is null or empty, since buildFechaTimbrado
                // then returns null.
                comprobante.setFechaCreacion(buildFechaTimbrado(container.getComprobanteBean().getFecha()));
                Calendar calendar = buildFechaTimbrado(container.getComplementoBean().getTimbreFiscalDigital().getFechaTimbrado());
                comprobante.setFechaTimbrado(calendar != null ? calendar : buildFechaTimbrado(container.getComprobanteBean().getFecha()));
                double tipoCambio = container.getComprobanteBean().getTipoCambio();
                // A zero or negative exchange rate is stored as 1, e.g. 0.0 → 1.0.
                comprobante.setTipoDeCambio(tipoCambio > 0.0d ? tipoCambio : 1d);
                comprobante.setVersion(container.getComprobanteBean().getVersion());
                comprobante.setAnhoAprobacion(container.getComprobanteBean().getAnhoAprobacion());
                comprobante.setLugarExpedicion(container.getComprobanteBean().getLugarExpedicion());
                comprobante.setNumeroCuentaPagoExtendido(container.getComprobanteBean().getNumeroCuentaPago());
                String numeroAprobacion = container.getComprobanteBean().getNumeroAprobacion();
                // A null or empty approval number is stored as "-1".
                comprobante.setNoAprobacion(numeroAprobacion != null && !numeroAprobacion.isEmpty() ? numeroAprobacion : "-1");
                comprobante.setComprobantePadre(container.getComprobanteBean().getComprobantePadre());
               // Credit terms exist only for versions below 3.0 with non-empty payment conditions;
               // they start as not settled.
               if (comprobante.getVersion() < 3.0d) {
                    String condicionesPago = container.getComprobanteBean().getCondicionesDePago();
                    if (condicionesPago != null && !condicionesPago.isEmpty()) {
                        comprobanteCredito = new ComprobanteCredito();
                        // The planned payment date is taken from the first d/d/yyyy pattern in the
                        // conditions text. The percentage is taken from the first "N% " or "N.N%"
                        // pattern, if any, with the '%' removed before parsing.
                        comprobanteCredito.setFechaPlaneadaPago(SAFEUtils.stringToCalendar(SAFEUtils.findString(condicionesPago, "(\\d+/\\d+/[0-9]{4})"), "dd/MM/yyyy"));
                        comprobanteCredito.setLiquidado(false);
                        String porcentaje = SAFEUtils.findString(condicionesPago, "(((\\d+)[%] {1})|((\\d+)\\.(\\d+)\\%))");
                        if (porcentaje != null) {
                            comprobanteCredito.setPorcentajePagareCondicionesPago(Double.parseDouble(porcentaje.replaceAll("%", "")));
                        }
                        comprobanteCredito.setLeyendaCondicionesPago(condicionesPago);
                        comprobanteCreditoService.save(comprobanteCredito);
                        comprobante.setComprobanteCredito(comprobanteCredito);

                    }
                }//end if condiciones de pago <--- COMPROBANTE CREDITO VALIDACION
                // fillDonatariaEntity returns non-null whenever the receipt and bean are present,
                // so the link is set whenever a versioned donation bean exists, even if the entity
                // stayed empty.
                if (donataria != null && donataria.getVersion() != null) {
                    this.donataria = fillDonatariaEntity(comprobante, donataria);
                    if (this.donataria != null) {
                        comprobante.setDonataria(this.donataria);
                    }
                }

                comprobanteService.save(comprobante);
                fillComprobanteRegimenEntity(comprobante, container.getEmisorBean().getRegimenFiscal());
            }
        return false;
    }//end persistirComprobanteEmitido

    /**
     * Creates the Comprobante and attaches a client: the first client found for the business by
     * RFC and razón social, or a new one saved with a copy of the receiver address as shipping
     * address. When a payroll employee complement exists, the employee found by RFC and business
     * is updated, or a new one created. Only non-null complement fields are copied, while fiscal
     * data, business, person and active status are always set. Without all inputs and a business,
     * the comprobante field is returned unchanged.
     */
    private synchronized Comprobante persistirReceptor(Persona persona, DatosFiscales datosFiscales, Direccion direccion) {
        if (persona != null && datosFiscales != null && direccion != null && getNegocio() != null) {
            comprobante = new Comprobante();
            cliente = getCliente(negocio, datosFiscales.getRfc(), datosFiscales.getRazon());
            empleado = getEmpleado(negocio, datosFiscales.getRfc());
            if (cliente != null) {
                comprobante.setCliente(cliente);
            } else {
                cliente = new Cliente();
                cliente.setDireccionEnvio(fillDireccionEnvio(direccion));
                cliente.setDatosFiscales(datosFiscales);
                cliente.setNegocio(negocio);
                cliente.setPersona(persona);
                clienteService.save(cliente);
                comprobante.setCliente(cliente);
            }

            if (container.getComplementoBean().getEmpleado() != null) {
                if (empleado == null) {
                    empleado = new Empleado();
                }
                if (container.getComplementoBean().getEmpleado().getAntiguedad() != null) {
                    empleado.setAntiguedad(container.getComplementoBean().getEmpleado().getAntiguedad());
                }
                if (container.getComplementoBean().getEmpleado().getBanco() != null) {
                    empleado.setBanco(container.getComplementoBean().getEmpleado().getBanco());
                }
                if (container.getComplementoBean().getEmpleado().getClabe() != null) {
                    empleado.setClabe(container.getComplementoBean().getEmpleado().getClabe());
                }
                if (container.getComplementoBean().getEmpleado().getCurp() != null) {
                    empleado.setCurp(container.getComplementoBean().getEmpleado().getCurp());
                }
                empleado.setDatosFiscales(datosFiscales);
                if (container.getComplementoBean().getEmpleado().getDepartamento() != null) {
                    empleado.setDepartamento(container.getComplementoBean().getEmpleado().getDepartamento());
                }
                if (container.getComplementoBean().getEmpleado().getFechaBajaRelacionLaboral() != null) {
                    empleado.setFechaBajaRelacionLaboral(container.getComplementoBean().getEmpleado().getFechaBajaRelacionLaboral());
                }
                if (container.getComplementoBean().getEmpleado().getFechaInicioRelacionLaboral() != null) {
                    empleado.setFechaInicioRelacionLaboral(container.getComplementoBean().getEmpleado().getFechaInicioRelacionLaboral());
                }
                empleado.setNegocio(negocio);
                if (container.getComplementoBean().getEmpleado().getNumEmpleado() != null) {
                    empleado.setNumEmpleado(container.getComplementoBean().getEmpleado().getNumEmpleado());
                }
                if (container.getComplementoBean().getEmpleado().getNumSeguroSocial() != null) {
                    empleado.setNumSeguroSocial(container.getComplementoBean().getEmpleado().getNumSeguroSocial());
                }
                if (container.getComplementoBean().getEmpleado().getPeriodicidadPago() != null) {
                    empleado.setPeriodicidadPago(container.getComplementoBean().getEmpleado().getPeriodicidadPago());
                }
                empleado.setPersona(persona);
                if (container.getComplementoBean().getEmpleado().getPuesto() != null) {
                    empleado.setPuesto(container.getComplementoBean().getEmpleado().getPuesto());
                }
                if (container.getComplementoBean().getEmpleado().getRegistroPatronal() != null) {
                    empleado.setRegistroPatronal(container.getComplementoBean().getEmpleado().getRegistroPatronal());
                }
                if (container.getComplementoBean().getEmpleado().getRiesgoPuesto() != null) {
                    empleado.setRiesgoPuesto(container.getComplementoBean().getEmpleado().getRiesgoPuesto());
                }
                if (container.getComplementoBean().getEmpleado().getSalarioBaseCotApor() != null) {
                    empleado.setSalarioBaseCotApor(container.getComplementoBean().getEmpleado().getSalarioBaseCotApor());
                }
                if (container.getComplementoBean().getEmpleado().getSalarioDiarioIntegrado() != null) {
                    empleado.setSalarioDiarioIntegrado(container.getComplementoBean().getEmpleado().getSalarioDiarioIntegrado());
                }
                empleado.setStatus(DBConstants.STATUS_ACTIVE);
                if (container.getComplementoBean().getEmpleado().getTipoContrato() != null) {
                    empleado.setTipoContrato(container.getComplementoBean().getEmpleado().getTipoContrato());
                }
                if (container.getComplementoBean().getEmpleado().getTipoJornada() != null) {
                    empleado.setTipoJornada(container.getComplementoBean().getEmpleado().getTipoJornada());
                }
                if (container.getComplementoBean().getEmpleado().getTipoRegimen() != null) {
                    empleado.setTipoRegimen(container.getComplementoBean().getEmpleado().getTipoRegimen());
                }
                // A failing employee save is printed and swallowed, so the receipt is still
                // returned and stored.
                try {
                    empleadoService.save(empleado);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }//end if  (1--1)
        return comprobante;
    }//end persistirReceptor

    /**
     * Finds the receiver's Persona by name and RFC, after replacing a null receiver name with ""
     * in the container bean. When the persona is new, the address and fiscal data are saved here,
     * and only in that case. Then the persona is saved, along with an empty Telefono and Email on
     * its new contact.
     */
    private synchronized Persona persistirPersonaReceptor(Direccion direccion, DatosFiscales datosFiscales) {
        if (direccion != null && datosFiscales != null) {
            if (container.getReceptorBean().getNombre() == null) {
                container.getReceptorBean().setNombre("");
            }
            persona = getPersona(container.getReceptorBean().getNombre(), datosFiscales.getRfc());
            String texto = "";
            String nombre = "";
            String aMaterno = "";
            String aPaterno = "";
            if (persona == null) {
                persona = new Persona();
                persona.setContacto(new Contacto());
                persona.setDireccion(direccion);
                texto = container.getReceptorBean().getNombre().toUpperCase();
                if (texto != null && !texto.isEmpty()) {
                    // The upper-cased name is split into 100-character slices: characters 0–99
                    // become the name, 100–199 the paternal surname and 200–299 the maternal
                    // surname, and anything beyond is dropped. Examples: 250 characters → 100, 100
                    // and 50; exactly 100 → all as name, "" surname; 320 → the last 20 discarded.
                    if (texto.length() >= 100) {
                        nombre = texto.substring(0, 100);
                        if (texto.length() > 200) {
                            aPaterno = texto.substring(100, 200);
                            if (texto.length() <= 300) {
                                aMaterno = texto.substring(200, texto.length());
                            } else {
                                aMaterno = texto.substring(200, 300);
                            }
                        } else {
                            aPaterno = texto.substring(100, texto.length());
                        }
                    } else {
                        nombre = texto.substring(0, texto.length());
                    }
                }
                persona.setNombre(nombre);
                persona.setApellidoPaterno(aPaterno);
                persona.setApellidoMaterno(aMaterno);
                direccionService.save(direccion);
                dFiscalesService.save(datosFiscales);
                personaService.save(persona);
                Telefono telefono = new Telefono();
                telefono.setContacto(persona.getContacto());
                telefonoService.save(telefono);
                Email email = new Email();
                email.setContacto(persona.getContacto());
                emailService.save(email);
            }//end if 2-----2
        }//end if 2----1
        return persona;
    }//end persistirPersonaReceptor

    /**
     * Reuses fiscal data by receiver RFC or creates new ones, points them to the new address, and
     * sets RFC and razón social. Nothing is saved here; persistirPersonaReceptor saves them. With
     * a null address, the datosFiscales field is returned instead.
     */
    private synchronized DatosFiscales persistirDatosFiscalReceptor(Direccion direccion) {
        if (direccion != null) {
            ReceptorBean receptor = container.getReceptorBean();
            DatosFiscales datosFiscales = dFiscalesService.getByRfc(receptor.getRfc());
            if (datosFiscales == null) {
                datosFiscales = new DatosFiscales();
            }
            datosFiscales.setDireccion(direccion);
            datosFiscales.setRfc(receptor.getRfc());

            // Razón social rules, in order. A non-empty name other than the three generic labels
            // is used as is. Otherwise RFC "XAXX010101000" gets the general-public label, and RFC
            // "XEXX010101000 " (with its trailing space) gets the foreign-sale label. A generic
            // name forces its matching RFC, and a null or empty name falls back to the RFC.
            // Example: name "" with RFC "XAXX010101000" → "Venta al público en general".
            if (receptor.getNombre() != null && !receptor.getNombre().isEmpty() && !receptor.getNombre().equalsIgnoreCase("Venta al público en general") && !receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ") && !receptor.getNombre().equalsIgnoreCase("VENTA AL PÚBLICO EN GENERAL")) {
                datosFiscales.setRazon(receptor.getNombre().isEmpty() ? receptor.getRfc() : receptor.getNombre());
            } else if (receptor.getRfc().equals("XAXX010101000")) {
                datosFiscales.setRazon("Venta al público en general");
                datosFiscales.setRfc("XAXX010101000");
            } else if (receptor.getRfc().equals("XEXX010101000 ")) {
                datosFiscales.setRfc("XEXX010101000 ");
                datosFiscales.setRazon("VENTA AL EXTRANJERO ");
            } else if ("Venta al público en general".equalsIgnoreCase(receptor.getNombre())) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XAXX010101000");
            } else if ("VENTA AL EXTRANJERO ".equalsIgnoreCase(receptor.getNombre())) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XEXX010101000 ");
            } else if (receptor.getNombre() == null || receptor.getNombre().isEmpty()) {
                datosFiscales.setRazon(receptor.getRfc());
            }
            return datosFiscales;
        }//end if 1----1
        return this.datosFiscales;
    }//end persistirDatosFiscalReceptor

    /**
     * Reads a "yyyy-MM-ddTHH:mm:ss"-shaped string by fixed positions: year 0–3, month 5–6 minus
     * one for Calendar's zero-based months ("05" → 4), day 8–9, hour 11–12, minute 14–15, second
     * 17–18. Only strings of exactly 19 characters are parsed. Other non-empty strings return the
     * current moment, and null or empty returns null. Milliseconds keep the current value.
     */
    private synchronized Calendar buildFechaTimbrado(String fTimbrado) {
        if (fTimbrado != null && !fTimbrado.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            if (fTimbrado != null && !fTimbrado.isEmpty() && fTimbrado.length() == 19) {
                calendar.set(Calendar.YEAR, Integer.parseInt(fTimbrado.substring(0, 4)));
                calendar.set(Calendar.MONTH, Integer.parseInt(fTimbrado.substring(5, 7)) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fTimbrado.substring(8, 10)));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fTimbrado.substring(11, 13)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(fTimbrado.substring(14, 16)));
                calendar.set(Calendar.SECOND, Integer.parseInt(fTimbrado.substring(17, 19)));
            }
            return calendar;
        }//end if 1---1
        return null;
    }//end buildFechaTimbrado

    /**
     * Same find-or-create régimen logic as persistirRegimen, but the link is made to the receipt
     * through RegimenComprobante. A null list adds nothing.
     */
    private synchronized void fillComprobanteRegimenEntity(Comprobante comprobante, List<RegimenFiscalBean> regimenesFiscales) {
        if (regimenesFiscales != null) {
            for (RegimenFiscalBean regimenFiscal : regimenesFiscales) {
                Regimen regimen = getRegimen(regimenFiscal.getNombre());
                if (regimen != null) {
                    RegimenComprobante regimenComprobante = new RegimenComprobante();
                    regimenComprobante.setComprobante(comprobante);
                    regimenComprobante.setRegimen(regimen);
                    regimenComprobanteService.save(regimenComprobante);
                } else {
                    regimen = new Regimen();
                    regimen.setDescripcion(regimenFiscal.getNombre());
                    regimen.setPersonaFiscal(container.getEmisorBean().getRfc().length() == 12 ? "Personas morales" : "Personas físicas");
                    regimenService.save(regimen);
                    RegimenComprobante regimenComprobante = new RegimenComprobante();
                    regimenComprobante.setComprobante(comprobante);
                    regimenComprobante.setRegimen(regimen);
                    regimenComprobanteService.save(regimenComprobante);
                }
            }
        }//end if 1-1
    }//end fillComprobanteRegimenEntity

    /**
     * Maps the receipt version to the expected donation version: 2.0 or 3.0 → "1.0", 2.2 or 3.2 →
     * "1.1". Any other version, or a bean with a different version, gives an empty Donataria that
     * is not saved. For "1.0", fields are copied only when the leyenda matches the fixed text
     * exactly, yet the Donataria is saved either way. For "1.1", fields are copied
     * unconditionally. Returns null only when the receipt or bean is null.
     */
    private synchronized Donataria fillDonatariaEntity(Comprobante comprobante, DonatariaBean donatariaBean) {
        if (comprobante != null && donatariaBean != null) {
            Donataria donataria = new Donataria();
            String versionToProcess = null;
            //Validators
            if (comprobante.getVersion() == 2.0d || comprobante.getVersion() == 3.0d) {
                versionToProcess = "1.0";
            } else if (comprobante.getVersion() == 2.2d || comprobante.getVersion() == 3.2d) {
                versionToProcess = "1.1";
            }
            if (versionToProcess != null && versionToProcess.equals(donatariaBean.getVersion())) {
                if (versionToProcess.equals("1.0")) {
                    if (donatariaBean.getLeyenda()
                            .equals("Este comprobante ampara un donativo, el cual será destinado por la donataria a los fines propios de su objeto social. En el caso de que los bienes donados hayan sido deducidos previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales.")) {
                        donataria.setVersion(donatariaBean.getVersion());
                        donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                        donataria.setLeyenda(donatariaBean.getLeyenda());
                        donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                    }
                }//end if 1---1
                else if (versionToProcess.equals("1.1")) {
                    donataria.setVersion(donatariaBean.getVersion());
                    donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                    donataria.setLeyenda(donatariaBean.getLeyenda());
                    donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                }//end if 1---2
                donatariaService.save(donataria);
            }//end if 1---3
            return donataria;
        }//end if 1--0
        return null;
    }//end fillDonatariaEntity

    //****************************************    METODOS PRIVADOS **********************************************
    //***********************************************************************************************************
    //***********************************************************************************************************
    //***********************************************************************************************************
    private synchronized Direccion persistirDireccionReceptor(DomicilioFiscalBean domicilio) {
        // Builds the receiver address without saving it, and also keeps it in the direccion field.
        // A null domicilio gives "" for every part. The country is normalised like in
        // persistDireccionNegocio, and ciudad is not set here.
        direccion = new Direccion();

        direccion.setCalle(domicilio != null ? domicilio.getCalle() : "");
        direccion.setCodigoPostal(domicilio != null ? domicilio.getCodigoPostal() : "");
        direccion.setColonia(domicilio != null ? domicilio.getColonia() : "");
        direccion.setEstado(domicilio != null ? domicilio.getEstado() : "");
        direccion.setLocalidad(domicilio != null ? domicilio.getLocalidad() : "");
        direccion.setMunicipio(domicilio != null ? domicilio.getMunicipio() : "");
        direccion.setNoExterior(domicilio != null ? domicilio.getNoExterior() : "");
        direccion.setNoInterior(domicilio != null ? domicilio.getNoInterior() : "");
        direccion.setReferencia(domicilio != null ? domicilio.getReferencia() : "");
        String pais = "";
        if (domicilio != null && domicilio.getPais() != null) {
            if (domicilio.getPais().toLowerCase().contains("mex") || domicilio.getPais().contains("méx")) {
                pais = "México";
                direccion.setPais(pais);
            } else {
                direccion.setPais(domicilio.getPais());
            }
        } else {
            direccion.setPais(pais);
        }

        return direccion;
    }//end persistirDireccionReceptor

    private synchronized UsuarioNegocio getUsuarioNegocio() {
        // Always reads the UsuarioNegocio with id 1L; persistirUsuarioNegocio links its user to
        // new businesses.
        return usuarioNegocioService.getUsuarioNegocio(1L);
    }//end getUsuarioNegocio

    /**
     * Copies the address field by field into a new, unsaved Direccion, so the client's shipping
     * address is a separate object from the receiver's fiscal address.
     */
    private synchronized Direccion fillDireccionEnvio(Direccion direccionCliente) {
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
    }//end fillDireccionEnvio

    private synchronized Comprobante getComprobante(String uuid) {
        // Duplicate check for receipts of version 3.0 and later.
        return comprobanteService.getByUUID(uuid);
    }//end getComprobante

    private synchronized Comprobante getComprobante(String serie, String folio, Negocio negocio) {
        // Duplicate check for older receipts, scoped to the issuing business.
        return comprobanteService.getBySerieFolio(serie, folio, negocio);
    }//end getComprobante

    private synchronized Concepto getConcepto(String product, Negocio negocio) {
        // Catalogue lookup by name within one business. persistirConceptos creates an entry when
        // this returns null.
        Concepto concepto = conceptoService.getByNameNegocio(product, negocio);
        return concepto != null ? concepto : null;
    }//end getConcepto

    private synchronized Regimen getRegimen(String regimen) {
        return regimenService.getByDescription(regimen);
    }//end getRegimen

    /*
     * Busca el metodo de pago por descripcion y lo crea si no existe.
     */
    private synchronized MetodoPago getMetodoPago(String metodoPago) {
        MetodoPago mPago = metodoPagoService.getByDescription(metodoPago);
        if (mPago == null) {
            mPago = new MetodoPago();
            mPago.setDescripcion(metodoPago);
            metodoPagoService.save(mPago);
            // After saving, the entry is read back by description, so the caller gets the object
            // the service returns.
            mPago = metodoPagoService.getByDescription(metodoPago);
        }
        return mPago;
    }//end getMetodoPago

    private synchronized FormaPago getFormaDePago(String formaPago) {
        // Lookup only, with no creation. It may return null, and persistirComprobanteEmitido
        // supplies the "Parcialidades x de y" fallback.
        return formaPagoService.getByDescription(formaPago);
    }//end getFormaDePago

    public synchronized Cliente getCliente(Negocio negocio, String rfc, String razon) {
        // Returns the first client found for the business, RFC and razón social, or null when the
        // list is empty.
        List<Cliente> listaCliente = clienteService.searchClienteRFCRazon(negocio, rfc, razon);
        return !listaCliente.isEmpty() ? listaCliente.get(0) : null;
    }//end getCliente

    private synchronized Empleado getEmpleado(Negocio negocio, String rfc) {
        return empleadoService.getEmpleadoByRfcNegocio(rfc, negocio);
    }//end getEmpleado

    public synchronized Negocio getNegocio(String rfc, String nombreNegocio, String razonSocial) {
        // Used by performPersistence and persistirConceptos, both passing the emisor name as
        // business name and as razón social.
        return negocioService.findNegocio(rfc, nombreNegocio, razonSocial);
    }//end getNegocio

    private synchronized Persona getPersona(String nombreCliente, String rfc) {

        return personaService.getByRFCAndName(rfc, nombreCliente);
    }//end getPersona

    public Negocio getNegocio() {
        // persistirReceptor requires this to be non-null before it creates a receipt.
        return negocio;
    }

    public void setNegocio(Negocio negocio) {
        this.negocio = negocio;
    }

    public ComprobanteXML getContainer() {
        return container;
    }

    public void setContainer(ComprobanteXML container) {
        this.container = container;
    }

    public ComprobanteService getComprobanteService() {
        return comprobanteService;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public XMLTooling getTooling() {
        // Must be set before performPersistence, which calls it at its first step.
        return tooling;
    }

    public void setTooling(XMLTooling tooling) {
        this.tooling = tooling;
    }

    public XMLObjectFiller getFiller() {
        // Must be set before a receipt is stored, because performReceiverOperations uses it for
        // every stored receipt.
        return filler;
    }

    public void setFiller(XMLObjectFiller filler) {
        this.filler = filler;
    }

}//end ObjectPersister
