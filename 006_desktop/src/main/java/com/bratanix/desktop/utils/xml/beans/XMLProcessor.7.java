package com.bratanix.desktop.utils.xml.beans;
import com.bratanix.desktop.domain.AtributoCampoAdenda;
import com.bratanix.desktop.domain.CampoAdenda;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.sdk.services.AtributoCampoAdendaService;
import com.bratanix.desktop.sdk.services.CampoAdendaService;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.sun.org.apache.xerces.internal.parsers.DOMParser;
import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Spring bean that saves the tax data of parsed receipts. The state for the current receipt lives
 * in instance fields, so an instance handles one receipt at a time.
 */
@Repository
public class XMLProcessor implements BIXMLImportToolService {
    
    //XML
    private String xmlPathFile;
    private List<String> xmlPathFiles;
    
    private Properties properties;
    
    //XML Tags
    private Document doc;
    /**
     * This is the XML bean from this package. The persisted entity with the same simple name is
     * held in comprobanteEntity and is written with its full package name.
     */
    private Comprobante comprobante;
    private Emisor emisor;
    private ExpedidoEn expedidoEn;
    private Receptor receptor;
    private List<Concepto> listaConcepto;
    private Impuestos impuestos;
    private Traslados traslado;
    private Retenciones retencion;
    
    private TimbreFiscalDigital timbreFiscalDigital;
    
    //General purpose variables
    private String nombreArchivo;
    private DOMParser parser;
    private InputSource inputSource;
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;
    private List<Traslados> impuestosTrasladados, trasladoLocal;
    private List<Retenciones> retencionLocal;
    @Autowired
    private PersonaService personaService;
    @Autowired
    private ClienteService clienteService;
    @Autowired
    private EmpleadoService empleadoService;
    @Autowired
    private NegocioService negocioService;
    @Autowired
    private UsuarioNegocioService businessUser;
    @Autowired
    private ComprobanteService comprobanteService;
    @Autowired
    private ConceptoService conceptoService;
    @Autowired
    private CampoAdendaService campoAdendaService;
    @Autowired
    private AtributoCampoAdendaService atributoCampoAdendaService;
    @Autowired
    private DesgloseImpuestoService desgloseImpuestoService;
    @Autowired
    private ImpuestoService impuestoService;
    @Autowired
    private MetodoPagoService metodoPagoService;
    //Logger
    final static Logger xmlLogger = Logger.getLogger("XMLTooling");
    //HashMaps
    private HashMap<String, String> xmlReceiptTag = new HashMap<>();
    //XML Tags
    private String COMPROBANTE_TAG          = "Comprobante";
    private String EMISOR_TAG               = "Emisor";
    private String DOMICILIOFISCAL_TAG      = "DomicilioFiscal";
    private String REGIMEN_FISCAL_TAG       = "RegimenFiscal";
    private String EXPEDIDOEN_TAG           = "ExpedidoEn";
    private String RECEPTOR_TAG             = "Receptor";
    private String DOMICILIO_TAG            = "Domicilio";
    private String CONCEPTO_TAG             = "Concepto";
    private String PARTE_TAG                = "Parte:";
    private String IMPUESTOS_TAG            = "Impuestos";
    private String TRASLADO_TAG             = "Traslado";
    private String RETENCION_TAG            = "Retencion";
    private String INFORMACION_ADUANERA_TAG = "InformacionAduanera";
    private String COMPLEMENTO_TAG          = "Complemento";
    private String CUENTA_PREDIAL_TAG       = "CuentaPredial";
    private BITextField userName;
    private BIPasswordField passwordField;
    private BIPasswordField confirmPasswordField;
    /**
     * Only getTotalOfFiles changes this value, and only by adding to it.
     */
    private int totalFilesToRead;
    /**
     * Turns the derived retained IVA rate into text, which is parsed again for the lookup and the
     * breakdown.
     */
    private DecimalFormat formatImpuestoFederal;

    /**
     * Counts the regular files in the given entries and, recursively, in their subdirectories,
     * adding them to totalFilesToRead. The counter is never reset here, so callers must zero it
     * between runs. A null array counts nothing. The method is synchronized because the counter is
     * a shared field.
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
        Impuesto impuesto;
        DesgloseImpuesto desgloseImpuesto;
        //Impuestos Retenidos List
        
        xmlLogger.info("Poblando objeto Impuestos");

        // Retentions must be handled before the transfer list is cleared further down, because the
        // retained IVA rate is read from that list.
        if (impuestosRetenidosList != null && !impuestosRetenidosList.isEmpty()) {
            Double newTasa=0.0;
            String formatoTasa="", stringTasa="";
            for (Retenciones retenciones : impuestosRetenidosList) {
                //First we check that impuesto attribute isn't empty
                if (retenciones.getImpuesto() != null && !retenciones.getImpuesto().isEmpty()) {
                    //Retained IVA is renamed and its rate derived from the transferred IVA
                    if(!retenciones.getImpuesto().isEmpty() && retenciones.getImpuesto().equalsIgnoreCase("IVA")){
                        // The rename comes before the lookup and the save, so retained IVA is
                        // looked up and stored as "Ret IVA" and never matches the transferred
                        // "IVA" entry. This changes the caller's object inside the list.
                        retenciones.setImpuesto("Ret IVA");
                        for (Traslados traslados : impuestosTrasladados) {
                             // Only an exact, case-sensitive "IVA" matches here, while the
                             // retention check above ignores case. A matching transfer with a null
                             // tasa makes parseDouble throw.
                             if(traslados.getImpuesto().equals("IVA")){
                                 //The retained rate is two thirds of the transferred IVA rate
                                 Double tasaTraslado=Double.parseDouble(traslados.getTasa());
                                 if(tasaTraslado>0){
                                    // Worked example: a transferred IVA rate of 0.16 gives 0.16 *
                                    // 2 / 3 = 0.10666..., which is stored back on the retention as
                                    // text through formatImpuestoFederal. The precision is
                                    // whatever that format keeps. If several IVA transfers have a
                                    // positive rate, the last one wins. A rate of zero or below
                                    // leaves the retention's own tasa as it was.
                                    newTasa=(tasaTraslado*2)/3;
                                    retenciones.setTasa(formatImpuestoFederal.format(newTasa));
                                 }
                             }
                         } 
                    }
                    //Looks up the tax by its acronym and rate
                    impuesto = impuestoService.getBySiglaTasa(retenciones.getImpuesto(), 
                            Double.parseDouble((retenciones.getTasa() != null? retenciones.getTasa() : "-1")));
                    // A missing tasa is looked up, created and recorded as -1, so a rate of -1
                    // marks a tax that came without one.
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
                    // Every breakdown row is tied to the current comprobanteEntity field. It has
                    // to be set for this receipt before either save method runs.
                    desgloseImpuesto.setComprobante(comprobanteEntity);
                    desgloseImpuesto.setNombre(retenciones.getImpuesto());
                    // The amount has no fallback. A null importe makes parseDouble throw
                    // NullPointerException and a malformed one NumberFormatException, possibly
                    // after the Impuesto has already been saved.
                    desgloseImpuesto.setImporte(Double.parseDouble(retenciones.getImporte()));
                    desgloseImpuesto.setTasa(Double.parseDouble(retenciones.getTasa() != null ? retenciones.getTasa() : "-1"));
                    desgloseImpuesto.setImpuesto(impuesto);
                    desgloseImpuestoService.save(desgloseImpuesto);
                    xmlLogger.info("el objeto desgloseImpuesto se ha creado y persistido");
                }
            }
            xmlLogger.info("Se han procesado " + impuestosRetenidosList.size() + " impuestos retenidos");
            // Both lists are emptied once saved, so the caller sees them empty afterwards and
            // passing them again stores nothing twice.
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
                    // Local taxes get category "Local" and status 0. The federal ones in
                    // saveImpuestos set neither.
                    impuesto.setCategoriaImpuesto("Local");
                    impuesto.setSiglaImpuesto(trasladoLocal.getImpuesto());
                    impuesto.setStatus(0);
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
                    impuesto.setStatus(0);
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
        com.bratanix.desktop.domain.Concepto concepto = conceptoService.getByName(product);
        if(concepto==null){
            return null;
        }
        return concepto; 
    }

    private UsuarioNegocio getUsuarioNegocio(){
        // This always asks for the business user with id 0.
        return businessUser.getUsuarioNegocio(0L);
    }

    //Looks up the payment method, creating it when it doesn't exist yet
    private MetodoPago getMetodoPago(String metodoPago){
        MetodoPago mPago = metodoPagoService.getByDescription(metodoPago);
        if(mPago==null){
            mPago = new MetodoPago();
            mPago.setDescripcion(metodoPago);
            saveMetodoPago(mPago);
            // The object is read back through the service, so both branches return what
            // getByDescription gives rather than the local instance.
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
        Negocio negocio = negocioService.findNegocio(rfc, nombreNegocio, razonSocial);
        return negocio;
    }

    private Negocio getNegocioByRfc(String rfc){
        Negocio negocio = negocioService.findNegocioByRfc(rfc);
        return negocio;
    }

    private Cliente getCliente(Negocio negocio, String rfc, String razon) {
        List<Cliente> listaCliente = clienteService.searchClienteRFCRazon(negocio,rfc, razon);
        // When several clients match, the first one in the returned list is used. No match gives
        // null.
        return !listaCliente.isEmpty() ? listaCliente.get(0):null;
    }

    private Empleado getEmpleado(Negocio negocio, String rfc){
        Empleado empleado = empleadoService.getEmpleadoByRfcNegocio(rfc, negocio);
        return empleado;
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

    private void fillXMLReceiptTags() {
        xmlLogger.info("Llenando la tabla de mapeo con las etiquetas genéricas del archivo XML");
        // Maps each short tag name to its cfdi-prefixed element name. Keys must be taken from the
        // *_TAG fields, because the Parte key carries a trailing colon ("Parte:") unlike the rest.
        // Calling this again overwrites the same keys.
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
