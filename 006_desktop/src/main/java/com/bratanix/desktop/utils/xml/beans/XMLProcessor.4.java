package com.bratanix.desktop.utils.xml.beans;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.sdk.services.ContactoService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.SucursalService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class XMLProcessor
implements BIXMLImportToolService {
    private Traslados traslado;
    private Retenciones retencion;
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;
    private List<RegimenFiscal> regimenesFiscales;
    private List<Traslados> trasladoLocal;
    private List<Retenciones> retencionLocal;
    @Autowired
    private DireccionService direccionService;
    @Autowired
    private DatosFiscalesService dFiscalesService;
    @Autowired
    private PersonaService personaService;
    @Autowired
    private ContactoService contactoService;
    @Autowired
    private NegocioService negocioService;
    @Autowired
    private UsuarioService usuarioService;
    @Autowired
    private UsuarioNegocioService businessUser;
    @Autowired
    private RegimenService regimenService;
    @Autowired
    private RegimenNegocioService regimenNegocioService;
    @Autowired
    private SucursalService sucursalService;
    /**
     * Holds one report line per failed file. The catch block and the duplicate paths end each line
     * with the system line separator.
     */
    private StringBuilder logFiles = new StringBuilder();
    /**
     * Each duplicate adds its UUID, a newline, "Cliente: " and the receptor RFC. Nothing is
     * inserted between one entry and the next.
     */
    private String billDuplicate = "";
    static final Logger xmlLogger = Logger.getLogger("XMLTooling");
    private BITextField userName;
    private BIPasswordField passwordField;
    /**
     * Stays -1 until a version is set. Only the values 2 and 3 trigger the parent and child
     * lookups.
     */
    private int versionToProcess = -1;
    private Usuario userForSession;
    private Negocio negocioForSession;
    private int filesSavedSuccessfully = 0;
    private boolean error = false;
    private int businessesCreated;
    /**
     * The parent whose child XML files are being walked. It is set when this invoice is found to
     * be an unclaimed parent.
     */
    private ComprobanteParcialidades parentAtWork;
    /**
     * Persists one parsed invoice. It finds or creates the issuing business, then saves the
     * client, the invoice, its concepts, the receptor, the taxes and the local taxes, then reads
     * any pending related child XML files. It does not throw: every failure sets error and appends
     * a line to logFiles. The retencion, traslado, retencionLocal and trasladoLocal parameters
     * hide the fields of the same names.
     */
    private void saveComprobante(Emisor emisor, Adenda adenda, Receptor receptor, Comprobante comprobante, String xmlPath, TimbreFiscalDigital timbreFiscalDigital, List<Retenciones> retencion, List<Traslados> traslado, InformacionAduanera infAduanera, List<Retenciones> retencionLocal, List<Traslados> trasladoLocal, DonatariaBean donatariaBean, Empleado empleado) {
        try {
            com.bratanix.desktop.domain.Comprobante comp;
            Negocio negocio;
            Negocio business;
            // Breaking out of this label means no business matched the emisor RFC and name.
            // Control then falls through to the business-creation path below.
            block65: {
                xmlLogger.info("guardando datos a la base de datos");
                negocio = this.getNegocio(emisor.getRfc(), emisor.getNombre(), emisor.getNombre());
                // The duplicate lookup by UUID runs only for version 3. For any other version comp
                // stays null, so the invoice is always treated as new.
                comp = this.versionToProcess == 3 ? this.getComprobante(timbreFiscalDigital.getUuid()) : null;
                if (negocio == null) break block65;
                xmlLogger.info("Negocio existente, relacionando comprobante con negocio " + negocio.getNombre());
                if (comp == null) {
                    if (comprobante.getVersion() == null || comprobante.getVersion().isEmpty()) {
                        this.error = true;
                        xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: " + xmlPath + " el comprobante no contiene una versi\u00c3\u00b3n v\u00c3\u00a1lida");
                        this.logFiles.append(xmlPath).append(" Posible causa: La versi\u00c3\u00b3n del comprobante es inv\u00c3\u00a1lida, ").append(" VERSI\u00c3\u201cN: ").append(comprobante.getVersion());
                        // Nothing about this invoice is stored. The business was found, not
                        // created, so the database is not touched for this file.
                        return;
                    }
                    Direccion direccion = this.fillDireccionEntity();
                    DatosFiscales datosFiscales = this.fillDatosFiscalesEntity(direccion);
                    Persona persona = this.fillPersonaEntity(direccion, datosFiscales);
                    com.bratanix.desktop.domain.Comprobante compEntity = this.fillClienteEntity(persona, datosFiscales, direccion, negocio, empleado);
                    this.fillComprobanteEntity(compEntity, negocio, xmlPath, donatariaBean, empleado);
                    // The steps from here on read the comprobanteEntity field, not compEntity. The
                    // field is cleared once the children have been handled.
                    this.saveConcepto(emisor, comprobante, infAduanera, this.comprobanteEntity);
                    this.saveReceptor(adenda, emisor, receptor);
                    this.saveImpuestos(retencion, traslado);
                    this.saveImpuestosLocales(retencionLocal, trasladoLocal);
                    xmlLogger.info("------------------------" + xmlPath + " PROCESADO ----------------------------");
                    ++this.filesSavedSuccessfully;
                    if (this.versionToProcess == 2) {
                        // In version 2 the parent is matched by serie, folio and the business RFC.
                        // In version 3 it is matched by the stamped UUID.
                        ComprobanteParcialidades parentFound = this.findComprobantePadreBySerieFolio(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                        // Either no parent record matches this invoice, or the match already has
                        // its parent set. In both cases only the pending children of the parent
                        // currently being worked are read.
                        if (parentFound == null || parentFound.getComprobantePadre() != null) {
                            if (this.parentAtWork != null) {
                                // In this branch every unprocessed child is read in turn. The UUID
                                // and new-business paths stop after the first child.
                                for (XMLChild child : this.parentAtWork.getChild()) {
                                    if (child.isProcessed()) continue;
                                    // The child is marked before it is read, so a later pass over
                                    // the same children list skips it.
                                    child.setProcessed(true);
                                    this.readXML(child.getXmlLocation());
                                }
                            }
                        } else {
                            ComprobanteParcialidades padreHijos = this.findComprobanteHijosWithSerieFolioRFC(this.comprobanteEntity.getSerie(), this.comprobanteEntity.getFolio(), this.comprobanteEntity.getNegocio().getDatosFiscales().getRfc());
                            // This invoice becomes the parent of the found children. It is kept in
                            // parentAtWork so that the children read afterwards continue from it.
                            padreHijos.setComprobantePadre(this.comprobanteEntity);
                            this.parentAtWork = padreHijos;
                            for (XMLChild child : padreHijos.getChild()) {
                                if (child.isProcessed()) continue;
                                child.setProcessed(true);
                                this.readXML(child.getXmlLocation());
                            }
                        }
                    }
                    // Only the first unprocessed child is read here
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
                    // Cleared so the next top-level file does not continue walking this parent's
                    // children.
                    this.parentAtWork = null;
                    this.comprobanteEntity = null;
                    // The first business used in the run is kept for the session, and later files
                    // never replace it.
                    this.negocioForSession = this.negocioForSession == null ? negocio : this.negocioForSession;
                    return;
                }
                // A non-null comp means an invoice with this UUID is already stored. The file is
                // counted as an error and appended to billDuplicate.
                this.error = true;
                xmlLogger.warning("Comprobante con UUID Duplicado: " + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc());
                this.billDuplicate = this.billDuplicate + timbreFiscalDigital.getUuid() + "\n" + "Cliente: " + receptor.getRfc();
                this.logFiles.append("Comprobante con UUID Duplicado: " + xmlPath + "\n" + "Cliente: " + receptor.getRfc() + "UUID: " + timbreFiscalDigital.getUuid());
                this.logFiles.append(System.getProperty("line.separator"));
                return;
            }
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
                // The first test is case-insensitive and the second is not. Both "MEXICO" and
                // "méxico" normalise to "México", and any other value is copied as is. A null
                // country throws here, and the outer catch records it as an unknown error.
                if (emisor.getDomicilioFiscal().getPais().toLowerCase().contains("mex") || emisor.getDomicilioFiscal().getPais().contains("m\u00e9x")) {
                    pais = "M\u00e9xico";
                    direccionNegocio.setPais(pais);
                } else {
                    direccionNegocio.setPais(emisor.getDomicilioFiscal().getPais());
                }
            } else {
                direccionNegocio.setPais("");
            }
            // Ciudad is filled from the municipio, because the fiscal address supplies no separate
            // city.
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
            // Each regime name from the XML is linked to the new business. A name with no stored
            // Regimen creates one first. If regimenesFiscales is null, the resulting exception
            // ends the file in the catch block.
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
                // A 12-character RFC is filed as "Personas morales" and any other length as
                // "Personas físicas". For example, "ABC010101XXX" (12 characters) gives morales,
                // while a 13-character RFC gives físicas.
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
            // An existing business user is moved to the new business instead of being created.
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
                // The session email is taken from the login text field. A user is created only
                // when no user with that email exists.
                Usuario user = this.usuarioService.getByEmail(this.userName.getText());
                UsuarioNegocio usuarioNegocio = new UsuarioNegocio();
                HashSet<Integer> permisos = new HashSet<Integer>();
                // The new business user gets a permission set holding only 0.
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
                // Like negocioForSession, only the first user resolved in the run is kept.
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
            // The main branch reuses the business address. The second branch below gets a fresh
            // empty Direccion and the business name plus " Sucursal".
            Sucursal matriz = new Sucursal();
            matriz.setDireccion(direccionNegocio);
            matriz.setNegocio(business);
            matriz.setTipo(1);
            this.sucursalService.save(matriz);
            // Each branch is added to the business only after it has been saved.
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
            ++this.businessesCreated;
            xmlLogger.info("la sucursal " + sucursal.getNombre() + " ha sido creada y persistida");
            xmlLogger.info("****************************se han procesado todos los datos correspondientes al negocio*********************");
            xmlLogger.info("****************************Iniciando el procesamiento de los datos de la facturaci\u00f3n*********************");
            if (comp == null) {
                if (comprobante.getVersion() == null || comprobante.getVersion().isEmpty()) {
                    this.error = true;
                    xmlLogger.warning("Ha ocurrido un error cuando se intentaba persistir el comprobante: " + xmlPath + " el comprobante no contiene una versi\u00c3\u00b3n v\u00c3\u00a1lida");
                    this.logFiles.append(xmlPath).append(" Posible causa: La versi\u00c3\u00b3n del comprobante es inv\u00c3\u00a1lida, ").append(" VERSI\u00c3\u201cN: ").append(comprobante.getVersion());
                    // By this point the new business, its address, fiscal data, regimes, user link
                    // and both branches are already saved. This return leaves them in place.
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
            this.error = true;
            // For version 3, a null UUID is reported as an unstamped invoice. Every other failure
            // is logged with the exception text.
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
}
