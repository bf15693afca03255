package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.domain.AtributoCampoAdenda;
import com.bratanix.desktop.domain.CampoAdenda;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.sdk.services.AlumnoService;
import com.bratanix.desktop.sdk.services.AtributoCampoAdendaService;
import com.bratanix.desktop.sdk.services.CampoAdendaService;
import com.bratanix.desktop.sdk.services.ComplementoTokensService;
import com.bratanix.desktop.sdk.services.ComprobanteAtributoAdendaService;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ConceptoParteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.NivelEducativoService;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring keeps one instance of this bean by default, so the instance fields below carry the state
 * of the file being imported from one step to the next. The save methods read receptor,
 * listaConcepto, timbreFiscalDigital, comprobanteEntity and impuestosTrasladados, so those fields
 * must be set for the current file before the methods run.
 */
@Repository
public class XMLProcessor implements BIXMLImportToolService{

    private String xmlPathFile;

    private Receptor receptor;

    private List<Concepto> listaConcepto;

    private TimbreFiscalDigital timbreFiscalDigital;

    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;

    private List<Traslados> impuestosTrasladados;

    @Autowired
    private ConceptoService conceptoService;

    @Autowired
    private ConceptoParteService conceptoParteService;

    @Autowired
    private CampoAdendaService campoAdendaService;

    @Autowired
    private AtributoCampoAdendaService atributoCampoAdendaService;

    @Autowired
    private ComprobanteAtributoAdendaService comprobanteAtributoAdendaService;

    @Autowired
    private ComprobanteConceptoService comprobanteConceptoService;

    @Autowired
    private PedimentoAduanalService pedimentoAduanalService;

    @Autowired
    private AlumnoService alumnoService;

    @Autowired
    private NivelEducativoService nivelService;

    @Autowired
    private ComplementoTokensService complTokenService;

    private List<XMLTag> xmlTag;
    static final Logger xmlLogger = Logger.getLogger("XMLTooling");
    private HashMap<String,String> xmlReceiptTag = new HashMap<String,String>();
    private String COMPROBANTE_TAG              = "Comprobante";
    private String EMISOR_TAG                   = "Emisor";
    private String DOMICILIOFISCAL_TAG          = "DomicilioFiscal";
    private String EXPEDIDOEN_TAG               = "ExpedidoEn";
    private String RECEPTOR_TAG                 = "Receptor";
    private String DOMICILIO_TAG                = "Domicilio";
    private String CONCEPTO_TAG                 = "Concepto";
    private String PARTE_TAG                    = "Parte:";
    private String IMPUESTOS_TAG                = "Impuestos";
    private String TRASLADO_TAG                 = "Traslado";
    private String RETENCION_TAG                = "Retencion";
    private String INFORMACION_ADUANERA_TAG     = "InformacionAduanera";
    private String COMPLEMENTO_TAG              = "Complemento";
    private String CUENTA_PREDIAL_TAG           = "CuentaPredial";

    /**
     * This list is shared by the four lookup methods below, which all synchronize on this instance
     * while they scan it.
     */
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<ComprobanteParcialidades>();
    /**
     * Returns the first entry whose serie, folio and RFC all match. It returns null when the list
     * is empty or any argument is null. Entries with a null serie, folio or RFC are skipped.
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
     * Returns the first entry matching serie, folio and RFC. It returns null when the list is
     * empty or any argument is null.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithSerieFolioRFC (String serie, String folio, String rfcEmisor){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && serie != null && folio != null && rfcEmisor != null){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if( parcialidad.getSerie().equals(serie) && parcialidad.getFolio().equals(folio)  && parcialidad.getRfc().equals(rfcEmisor)){
                    return parcialidad;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose folioFiscalOriginal equals the argument. It returns null when
     * the list is empty or the argument is null.
     */
    private synchronized ComprobanteParcialidades findComprobanteHijosWithFolioFiscalOriginal (String folioFiscalOriginal){
        if(this.parcialidadesList != null && !this.parcialidadesList.isEmpty() && folioFiscalOriginal != null ){
            for (ComprobanteParcialidades parcialidad : this.parcialidadesList) {
                if( parcialidad.getFolioFiscalOriginal().equals(folioFiscalOriginal) ){
                    return parcialidad;
                }
            }
        }
        return null;
    }

    /**
     * Same match as above, but entries with a null folioFiscalOriginal are skipped.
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
     * Puts every tag name back to its default value and rebuilds the tag map from scratch. The map
     * is cleared first so no key from the previous file remains.
     */
    private void resetXMLTags() {
        xmlLogger.info("Cleaning Hashmap and reseting tags to default values");
        this.xmlReceiptTag.clear();
        COMPROBANTE_TAG             = "Comprobante";
        EMISOR_TAG                  = "Emisor";
        DOMICILIOFISCAL_TAG         = "DomicilioFiscal";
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
     * For each collected tag this makes sure a CampoAdenda exists, and for each of its attributes
     * an AtributoCampoAdenda. It then stores the attribute value against the current comprobante.
     * Nothing is stored when no Negocio is found.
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
            // The tags are cleared so the next file does not store them again. This happens only
            // when a Negocio was found.
            this.xmlTag.clear();
        }
    }
    /*
     * Guarda los conceptos del comprobante con sus partes, pedimentos y datos de alumno
     *
     * */
    private void saveConcepto(Emisor emisor, Comprobante comprobante, InformacionAduanera infAduanera, com.bratanix.desktop.domain.Comprobante comprobanteEntity){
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
            // Both values are set once per call, not once per concept. tokenConcepto collects text
            // from every concept that has student data.
            nombreConcepto = "";
            tokenConcepto = "";
            for (Concepto concept : this.listaConcepto) {
                for (ConceptoComprobante conceptoComprobante : concept.getConceptos()) {
                    // When the description is null or empty, the long description is used as the
                    // lookup and storage name.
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
                        // Names of 500 characters or more are cut to their first 499 characters.
                        // For example, a 600-character name is stored as characters 0 to 498.
                        conceptoPadre.setNombre(nombreConcepto.length() >= 500 ? nombreConcepto.substring(0, 499) : nombreConcepto);
                        // Any unit that contains "-" is stored as an empty string.
                        conceptoPadre.setUnidad(conceptoComprobante.getUnidad().contains("-") ? "" : conceptoComprobante.getUnidad());
                        conceptoPadre.setDescripcion(conceptoComprobante.getDescripcion());
                        conceptoPadre.setNumIdentificacion(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setCodigobarras(conceptoComprobante.getNoIdentificacion());
                        conceptoPadre.setDescripcionLarga(conceptoComprobante.getDescripcionLarga());
                        // parseDouble throws NumberFormatException on a non-numeric value. That
                        // stops the rest of the import, and anything already saved stays saved.
                        conceptoPadre.setPrecioVenta(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                        conceptoPadre.setNegocio(negocio);
                        conceptoService.save(conceptoPadre);
                    }
                    xmlLogger.info("Obteniendo productos y partes");
                    for (Parte part : conceptoComprobante.getPartes()) {
                        // Parts whose quantity is exactly the string "-1" are skipped.
                        if (!part.getCantidad().equals("-1")) {
                            product = getConcepto(part.getDescripcion());
                            cParte = new ConceptoParte();
                            // When a part's description matches no existing Concepto, a new
                            // Concepto is created for it and linked as a part of the parent
                            // concept.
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
                    cConcepto.setComprobante(this.comprobanteEntity);
                    cConcepto.setConcepto(conceptoPadre);
                    cConcepto.setCantidad(Double.parseDouble(conceptoComprobante.getCantidad()));
                    cConcepto.setImporte(Double.parseDouble(conceptoComprobante.getImporte()));
                    cConcepto.setPrecioUnitario(Double.parseDouble(conceptoComprobante.getValorUnitario()));
                    cConcepto.setCuentaPredial(conceptoComprobante.getCuentaPredial());
                    xmlLogger.info("el concepto padre ha sido creado y almacenado");

                    if (conceptoComprobante.getInformacionAduanera() != null ) {
                        savePedimiento = true;
                        pedimento.setFechaAutorizacionAduana(conceptoComprobante.getInformacionAduanera().getFechaPedimiento());
                        pedimento.setNombreAduana(conceptoComprobante.getInformacionAduanera().getNombreAduana());
                        pedimento.setNumeroPedimento(conceptoComprobante.getInformacionAduanera().getNumeroPedimiento());
                        xmlLogger.info("PERSISTIENDO LA INFORMACIÃ“N ADUANERA");
                        // The same set object is reused for every concept. It is cleared only
                        // after the concept has been saved.
                        pedimentosAduanales.add(pedimento);
                        cConcepto.setPedimentoAduanales(pedimentosAduanales);
                        xmlLogger.info("INFORMACIÃ“N ADUANERA PERSISTIDA CORRECTAMENTE");
                    }
                    // The concept is saved here, before the pedimento, so the pedimento can point
                    // to it. It is saved again below once the student is attached.
                    comprobanteConceptoService.save(cConcepto);
                    if (savePedimiento) {
                        pedimento.setComprobanteConcepto(cConcepto);
                        pedimentoAduanalService.save(pedimento);
                        // cada concepto lleva su propio pedimento
                        savePedimiento = false;
                        // A new PedimentoAduanal is made only after one has been saved. Without
                        // it, the next concept would overwrite the saved object.
                        pedimento = new PedimentoAduanal();
                    }
                    if (conceptoComprobante.getInstEduc() != null) {
                        // An existing student with the same CURP is updated instead of duplicated.
                        alumno = alumnoService.getAlumnoCURP(conceptoComprobante.getInstEduc().getCURP());
                        if (alumno == null) {
                            alumno = new Alumno();
                        }
                        alumno.setClave(conceptoComprobante.getInstEduc().getAutRVOE());
                        alumno.setCurp(conceptoComprobante.getInstEduc().getCURP());
                        alumno.setNombre(conceptoComprobante.getInstEduc().getNombreAlumno());

                        // Education levels are looked up by their description and created the
                        // first time one appears.
                        nivel = nivelService.getNivelEducativoByDsc(conceptoComprobante.getInstEduc().getNivelEducativo());
                        if (nivel == null) {
                            nivel = new NivelEducativo();
                            nivel.setNivel(conceptoComprobante.getInstEduc().getNivelEducativo());
                            nivelService.save(nivel);
                        }

                        alumno.setNivelEducativo(nivel);
                        // An existing RFC is kept when this concept has none.
                        if (conceptoComprobante.getInstEduc().getRfc() != null) {
                            alumno.setRfcPago(conceptoComprobante.getInstEduc().getRfc());
                        }
                        alumnoService.save(alumno);
                        cToken = new ComplementoTokens();
                        cToken.setComplemento(11);
                        cToken.setFechaTimbrado(buildFechaTimbrado(this.timbreFiscalDigital.getFechaTimbrado()));
                        cToken.setNegocio(negocio);
                        cToken.setUuid(this.timbreFiscalDigital.getUuid());
                        // The value is the student id, read after alumnoService.save.
                        cToken.setValor(alumno.getIdAlumno() + "");
                        cToken.setNegocio(negocio);
                        cToken.setIdToken("TOKEN_ALUMNO");

                        complTokenService.save(cToken);

                        // Each student concept adds one record of ten fields separated by "|".
                        // Records are joined with "//". For example, two such concepts give
                        // "c1|u1|...|rfc1//c2|u2|...|" (the last RFC is empty here). A null field
                        // other than the RFC appears as the text "null".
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

                        // The student is attached after both tokens are built and is written by
                        // the second save below.
                        cConcepto.setAlumno(alumno);
                    }
                    comprobanteConceptoService.save(cConcepto);
                    xmlLogger.info("se ha persistido el objeto ComprobanteConcepto");
                    // Clearing here leaves an empty set for the next concept, after this concept
                    // has been saved with it.
                    pedimentosAduanales.clear();
                }
            }
            // The combined token is written only when at least one concept carried student data.
            if (tokenConcepto != null && tokenConcepto.length() > 0) {
                iva = "";
                // If several IVA transfers exist, the last one wins. With none, the IVA field
                // stays empty.
                for (int i = 0; i < this.impuestosTrasladados.size(); i++) {
                    if (this.impuestosTrasladados.get(i).getImpuesto().equals("IVA")) {
                        iva = this.impuestosTrasladados.get(i).getImporte();
                    }
                }
                // Fields are separated by "TOKEN". The receptor's Domicilio must not be null,
                // although each of its parts may be. After the discount reason come six empty
                // fields, then the joined concept records. A null discount appears as "null".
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
                // This token uses the same complemento number, date and UUID as the per-student
                // tokens. It differs only in its id and value.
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
            // The concept list is emptied only when the Negocio and the comprobante were present.
            // Otherwise it keeps its concepts for the next call.
            this.listaConcepto.clear();
        }
    }

}
