/*
 * Builds CFD or CFDI XML for a Comprobante in versions 2.0, 2.2, 3.0 or 3.2. getCFDI and
 * getCFDIPDF each pick a root-tag header and a schemaLocation prefix from the version, then probe
 * each complement under comprobante.getComplemento() and append its namespace declaration and
 * schema pair. They pass both strings to one version-specific generator. Each generator converts
 * the model through TransformaComprobante, marshals it with JAXB, then replaces the start of the
 * root tag with the built header and removes standalone="yes". The 2.0 and 3.0 generators only
 * write the file; the 2.2 and 3.2 generators also return the finished XML and write the file only
 * when escribeXml is true.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.comprobante.TransformaComprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.psgcfdsp.PrestadoresDeServiciosDeCFDSP;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Apart from the logger and constant strings the class keeps no state: every call builds its
 * header and schema strings in local variables, so one instance can serve repeated calls.
 */
public class GeneraComprobante {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name rather
     * than under GeneraComprobante.
     */
    protected Logger log = LogManager.getLogger(getClass().getName());

    /**
     * Root-tag opening for versions 3.0 and 3.2. It replaces the marshalled token
     * "<cfdi:Comprobante", so everything JAXB wrote after that token follows these declarations.
     * It has no closing '>' of its own.
     */
    private final String DEFINICIONENCABEZADOV3 = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
    /**
     * Root-tag opening for versions 2.0 and 2.2. It replaces the unprefixed token "<Comprobante",
     * because the 2.x generators look for that form in the marshalled output.
     */
    private final String DEFINICIONENCABEZADOV2 = "<Comprobante xmlns=\"http://www.sat.gob.mx/cfd/2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
    /**
     * Opens the xsi:schemaLocation attribute and its quote but does not close it. Complement pairs
     * are appended inside the same value, and each generator adds the closing quote when it joins
     * header and schemas.
     */
    private final String ESQUEMASATV3 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv3.xsd";
    private final String ESQUEMASATV2 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv2.xsd";
    /**
     * The 3.2 and 2.2 variants differ from the 3.0 and 2.0 ones only in the XSD file named, and
     * the root namespace stays the same; the version string alone decides which one is used.
     */
    private final String ESQUEMASATV32 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd";
    private final String ESQUEMASATV22 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv22.xsd";
    /**
     * Complement namespace declarations are complete attributes, added to the header after a
     * single space. Each one pairs with the ESQUEMA_ constant of the same complement below.
     */
    private final String SPEI = "xmlns:spei=\"http://www.sat.gob.mx/spei\"";
    private final String ECC = "xmlns:ecc=\"http://www.sat.gob.mx/ecc\"";
    private final String DONATARIA = "xmlns:donat=\"http://www.sat.gob.mx/donat\"";
    private final String DIVISAS = "xmlns:divisas=\"http://www.sat.gob.mx/divisas\"";
    private final String ECB = "xmlns:ecb=\"http://www.sat.gob.mx/ecb\"";
    private final String IMPUESTOLOCAL = "xmlns:implocal=\"http://www.sat.gob.mx/implocal\"";
    private final String PSGCFDSP = "xmlns:psgcfdsp=\"http://www.sat.gob.mx/psgcfdsp\"";
    private final String LEYENDASFISCALES = "xmlns:leyendasFisc=\"http://www.sat.gob.mx/leyendasFiscales\"";
    private final String PFIC = "xmlns:pfic=\"http://www.sat.gob.mx/pfic\"";
    private final String TURISTAPASAJEROEXTRANJERO = "xmlns:tpe=\"http://www.sat.gob.mx/TuristaPasajeroExtranjero\"";
    private final String DETALLISTA = "xmlns:detallista=\"http://www.sat.gob.mx/detallista\"";
    private final String TFD = "xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\"";
    private final String NOMINA = "xmlns:nomina12=\"http://www.sat.gob.mx/nomina12\"";
    private final String NOTARIOS_PUBLICOS = "xmlns:notariospublicos=\"http://www.sat.gob.mx/notariospublicos\"";
    private final String AEROLINEAS = "xmlns:aerolineas=\"http://www.sat.gob.mx/aerolineas\"";
    private final String VEHICULOS = "xmlns:ventavehiculos=\"http://www.sat.gob.mx/ventavehiculos\"";
    private final String VEHICULO_USADO = "xmlns:vehiculousado=\"http://www.sat.gob.mx/vehiculousado\"";
    private final String SERV_PARCIALES_CONSTRUCCION = "xmlns:servicioparcial=\"http://www.sat.gob.mx/servicioparcialconstruccion\"";

    /**
     * Each schema constant is a namespace URI and its XSD location separated by a space, the pair
     * form that xsi:schemaLocation expects. That lets several complements share one attribute
     * value.
     */
    private final String ESQUEMA_SPEI = "http://www.sat.gob.mx/spei http://www.sat.gob.mx/sitio_internet/cfd/spei/spei.xsd";
    private final String ESQUEMA_ECC = "http://www.sat.gob.mx/ecc http://www.sat.gob.mx/sitio_internet/cfd/ecc/ecc.xsd";
    private final String ESQUEMA_DONATARIA = "http://www.sat.gob.mx/donat http://www.sat.gob.mx/sitio_internet/cfd/donat/donat.xsd";
    /**
     * Used with the same DONATARIA prefix declaration as the older donataria schema; only the XSD
     * file location differs.
     */
    private final String ESQUEMA_DONATARIA_V11 = "http://www.sat.gob.mx/donat http://www.sat.gob.mx/sitio_internet/cfd/donat/donat11.xsd";
    private final String ESQUEMA_DIVISAS = "http://www.sat.gob.mx/divisas http://www.sat.gob.mx/sitio_internet/cfd/divisas/divisas.xsd";
    private final String ESQUEMA_ECB = "http://www.sat.gob.mx/ecb http://www.sat.gob.mx/sitio_internet/cfd/ecb/ecb.xsd";
    private final String ESQUEMA_IMPUESTOLOCAL = "http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd";
    private final String ESQUEMA_PSGCFDSP = "http://www.sat.gob.mx/psgcfdsp http://www.sat.gob.mx/sitio_internet/cfd/psgcfdsp/psgcfdsp.xsd";
    private final String ESQUEMA_LEYENDASFISCALES = "http://www.sat.gob.mx/leyendasFiscales http://www.sat.gob.mx/sitio_internet/cfd/leyendasFiscales/leyendasFisc.xsd";
    private final String ESQUEMA_PFIC = "http://www.sat.gob.mx/pfic http://www.sat.gob.mx/sitio_internet/cfd/pfic/pfic.xsd";
    private final String ESQUEMA_TURISTAPASAJEROEXTRANJERO = "http://www.sat.gob.mx/TuristaPasajeroExtranjero http://www.sat.gob.mx/sitio_internet/cfd/TuristaPasajeroExtranjero/TuristaPasajeroExtranjero.xsd";
    private final String ESQUEMA_DETALLISTA = "http://www.sat.gob.mx/detallista http://www.sat.gob.mx/sitio_internet/cfd/detallista/detallista.xsd";
    private final String ESQUEMA_TFD = "http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd";
    private final String ESQUEMA_NOMINA = "http://www.sat.gob.mx/nomina12 http://www.sat.gob.mx/sitio_internet/cfd/nomina/nomina12.xsd";
    private final String ESQUEMA_NOTARIOS_PUBLICOS = "http://www.sat.gob.mx/notariospublicos http://www.sat.gob.mx/sitio_internet/cfd/notariospublicos/notariospublicos.xsd";
    private final String ESQUEMA_AEROLINEAS = "http://www.sat.gob.mx/aerolineas http://www.sat.gob.mx/sitio_internet/cfd/aerolineas/aerolineas.xsd";
    private final String ESQUEMA_VEHICULOS = "http://www.sat.gob.mx/ventavehiculos http://www.sat.gob.mx/sitio_internet/cfd/ventavehiculos/ventavehiculos11.xsd";
    /**
     * Ends with a space. When this pair is the last thing appended, the trim in the calling method
     * removes it; when INE or iedu follow, the space stays inside the value next to the separator.
     */
    private final String ESQUEMA_VEHICULO_USADO = "http://www.sat.gob.mx/vehiculousado http://www.sat.gob.mx/sitio_internet/cfd/vehiculousado/vehiculousado.xsd ";
    private final String ESQUEMA_SERV_PARCIALES_CONSTRUCCION = "http://www.sat.gob.mx/servicioparcialconstruccion http://www.sat.gob.mx/sitio_internet/cfd/servicioparcialconstruccion/servicioparcialconstruccion.xsd";

    /**
     * Every log message is looked up in the bundle once, when the class is initialized, and stays
     * fixed for the life of the class.
     */
    private static final String LOGGER_INFO_DEFINICION_ESUQUEMA = BundleLanguage.getBundleMessage("logger.info.definicion.esquema");
    private static final String LOGGER_INFO_SIN_ECC = BundleLanguage.getBundleMessage("logger.info.sin.ecc");
    private static final String LOGGER_INFO_SIN_DONAT = BundleLanguage.getBundleMessage("logger.info.sin.donat");
    private static final String LOGGER_INFO_SIN_DONAT_V11 = BundleLanguage.getBundleMessage("logger.info.sin.donat.v11");
    private static final String LOGGER_INFO_SIN_DIVISAS = BundleLanguage.getBundleMessage("logger.info.sin.divisas");
    private static final String LOGGER_INFO_SIN_ECB = BundleLanguage.getBundleMessage("logger.info.sin.ecb");
    private static final String LOGGER_INFO_SIN_IMPLOCAL = BundleLanguage.getBundleMessage("logger.info.sin.implocal");
    private static final String LOGGER_INFO_SIN_CFDSP = BundleLanguage.getBundleMessage("logger.info.sin.cfdsp");
    private static final String LOGGER_INFO_SIN_LF = BundleLanguage.getBundleMessage("logger.info.sin.lf");
    private static final String LOGGER_INFO_SIN_PFIC = BundleLanguage.getBundleMessage("logger.info.sin.pfic");
    private static final String LOGGER_INFO_SIN_TPE = BundleLanguage.getBundleMessage("logger.info.sin.tpe");
    private static final String LOGGER_INFO_SIN_DETALLISTA = BundleLanguage.getBundleMessage("logger.info.sin.detallista");
    private static final String LOGGER_INFO_SIN_TFD = BundleLanguage.getBundleMessage("logger.info.sin.tfd");
    private static final String LOGGER_INFO_SIN_NOMINA = BundleLanguage.getBundleMessage("logger.info.sin.nomina");


    private static final String LOGGER_INFO_GENERACION_XML_V2 = BundleLanguage.getBundleMessage("logger.info.generacion.xml.v2");
    private static final String LOGGER_ERROR_GENERACION_XML_V2 = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v2");
    private static final String LOGGER_ERROR_GENERACION_XML_V2_SUSTITUCION = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v2.sustitucion");

    private static final String LOGGER_INFO_GENERACION_XML_V22 = BundleLanguage.getBundleMessage("logger.info.generacion.xml.v22");
    private static final String LOGGER_ERROR_GENERACION_XML_V22 = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v22");
    private static final String LOGGER_ERROR_GENERACION_XML_V22_SUSTITUCION = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v22.sustitucion");

    private static final String LOGGER_INFO_GENERACION_XML_V3 = BundleLanguage.getBundleMessage("logger.info.generacion.xml.v3");
    private static final String LOGGER_ERROR_GENERACION_XML_V3 = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v3");
    private static final String LOGGER_ERROR_GENERACION_XML_V3_SUSTITUCION = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v3.sustitucion");

    private static final String LOGGER_INFO_GENERACION_XML_V32 = BundleLanguage.getBundleMessage("logger.info.generacion.xml.v32");
    private static final String LOGGER_ERROR_GENERACION_XML_V32 = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v32");
    private static final String LOGGER_ERROR_GENERACION_XML_V32_SUSTITUCION = BundleLanguage.getBundleMessage("logger.error.generacion.xml.v32.sustitucioin");

    private static final String LOGGER_ERROR_ERROR = BundleLanguage.getBundleMessage("logger.error.error");

    /**
     * replaceAll treats this as a regex, but it holds no metacharacters, so it matches literally.
     * It hits only opening tags, because a closing tag starts with "</".
     */
    private static final String XML_SUSTITUCION_COMPROBANTE = "<Comprobante";
    /**
     * The leading space is part of the match, so removing the attribute leaves no double space
     * inside the XML declaration.
     */
    private static final String XML_SUSTITUCION_STANDALONE = " standalone=\"yes\"";

    /**
     * Returns the finished XML only for versions 2.2 and 3.2. For 2.0 and 3.0 the file is written
     * and an empty string comes back; any other version returns an empty string without generating
     * anything. The version must not be null, since equals is called on it directly; unlike
     * getCFDIPDF there is no default. It passes false as isInformacionAdicional.
     */
    public String getCFDI(String nombreArchivo, Comprobante comprobante, boolean escribeXml) {
    	// Stays empty unless the 2.2 or 3.2 generator runs and fills it.
    	String xmlString = "";
        log.info(LOGGER_INFO_DEFINICION_ESUQUEMA + comprobante.getVersion());
        String encabezado = "";
        String esquemas = "";
        // The version checks are separate ifs with exact string matches, so at most one matches.
        // An unmatched version such as "3.3" leaves both strings empty, so only complement
        // attributes would be appended to them.
        if (comprobante.getVersion().equals("2.0")) {
            encabezado = DEFINICIONENCABEZADOV2;
            esquemas = ESQUEMASATV2;
        }
        if (comprobante.getVersion().equals("2.2")) {
            encabezado = DEFINICIONENCABEZADOV2;
            esquemas = ESQUEMASATV22;
        }
        if (comprobante.getVersion().equals("3.0")) {
            encabezado = DEFINICIONENCABEZADOV3;
            esquemas = ESQUEMASATV3;
        }
        if (comprobante.getVersion().equals("3.2")) {
            encabezado = DEFINICIONENCABEZADOV3;
            esquemas = ESQUEMASATV32;
        }
        // Each complement is probed in its own try block. When getComplemento() returns null, the
        // NullPointerException is caught and logged and the next block still runs, so a
        // comprobante without complements just keeps the base header and schema.
        try {
            //Complemento SPEI
            ComplementoSPEI complementoSPEI = null;
            complementoSPEI = comprobante.getComplemento().getComplementoSPEI();
            if (complementoSPEI != null) {
                // Example: version 3.2 with only SPEI gives header DEFINICIONENCABEZADOV3 + " " +
                // SPEI and schemas ESQUEMASATV32 + " " + ESQUEMA_SPEI. The order of these blocks
                // sets the order of attributes and schema pairs in the output.
                encabezado = encabezado + " " + SPEI;
                esquemas = esquemas + " " + ESQUEMA_SPEI;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECC);
        }
        try {
            //ECC
            EstadoDeCuentaCombustible ecc = null;
            ecc = comprobante.getComplemento().getEstadoDeCuentaCombustible();
            if (ecc != null) {
                encabezado = encabezado + " " + ECC;
                esquemas = esquemas + " " + ESQUEMA_ECC;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECC);
        }
        try {
            //Complemento Donatarias
            if ( comprobante.getComplemento().getDonatarias()!=null ) {
                Donatarias donataria = null;
                donataria = comprobante.getComplemento().getDonatarias();
                if (donataria != null) {
                    encabezado = encabezado + " " + DONATARIA;
                    esquemas = esquemas + " " + ESQUEMA_DONATARIA;
                }
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DONAT);
        }

        try {
            //Complemento Donatarias V  1.1
            if( comprobante.getComplemento().getDonatariasV11() !=null ) {
                com.elrorex.complementos.donat.v11.Donatarias donataria = null;
                donataria = comprobante.getComplemento().getDonatariasV11();
                if (donataria != null) {
                    encabezado = encabezado + " " + DONATARIA;
                    esquemas = esquemas + " " + ESQUEMA_DONATARIA_V11;
                }
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DONAT_V11);
        }
        try {
            //Complemento Divisas
            Divisas divisas = null;
            divisas = comprobante.getComplemento().getDivisas();
            if (divisas != null) {
                encabezado = encabezado + " " + DIVISAS;
                esquemas = esquemas + " " + ESQUEMA_DIVISAS;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DIVISAS);
        }
        try {
            //ECB
            EstadoDeCuentaBancario ecb = null;
            ecb = comprobante.getComplemento().getEstadoDeCuentaBancario();
            if (ecb != null) {
                encabezado = encabezado + " " + ECB;
                esquemas = esquemas + " " + ESQUEMA_ECB;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECB);
        }
        try {
            //IMPUETSOS LOCALES
            ImpuestosLocales impuestoLocal = null;
            impuestoLocal = comprobante.getComplemento().getImpuestosLocales();
            if (impuestoLocal != null) {
                encabezado = encabezado + " " + IMPUESTOLOCAL;
                esquemas = esquemas + " " + ESQUEMA_IMPUESTOLOCAL;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_IMPLOCAL);
        }
        try {
            //PSGCFDSP
            PrestadoresDeServiciosDeCFDSP psgcfdsp = null;
            psgcfdsp = comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP();
            if (psgcfdsp != null) {
                encabezado = encabezado + " " + PSGCFDSP;
                esquemas = esquemas + " " + ESQUEMA_PSGCFDSP;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_CFDSP);
        }
        try {
            //LEYENDA FISCAL
            LeyendasFiscales leyendasFiscales = null;
            leyendasFiscales = comprobante.getComplemento().getLeyendasFiscales();
            if (leyendasFiscales != null) {
                encabezado = encabezado + " " + LEYENDASFISCALES;
                esquemas = esquemas + " " + ESQUEMA_LEYENDASFISCALES;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_LF);
        }
        try {
            //PFIC
            PFintegranteCoordinado pfic = null;
            pfic = comprobante.getComplemento().getPfIntegranteCoordinado();
            if (pfic != null) {
                encabezado = encabezado + " " + PFIC;
                esquemas = esquemas + " " + ESQUEMA_PFIC;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_PFIC);
        }
        try {
            //TURISTA PASAJERO EXTRANJERO
            TuristaPasajeroExtranjero turista = null;
            turista = comprobante.getComplemento().getTuristaPasajeroExtranjero();
            if (turista != null) {
                encabezado = encabezado + " " + TURISTAPASAJEROEXTRANJERO;
                esquemas = esquemas + " " + ESQUEMA_TURISTAPASAJEROEXTRANJERO;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_TPE);
        }
        try {
            //DETALLISTA
            Detallista detallista = null;
            detallista = comprobante.getComplemento().getDetallista();
            if (detallista != null) {
                encabezado = encabezado + " " + DETALLISTA;
                esquemas = esquemas + " " + ESQUEMA_DETALLISTA;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DETALLISTA);
        }

        // In this method the educational-institution namespace is inserted between DETALLISTA and
        // TFD; getCFDIPDF appends it last, so the two methods order the attributes differently for
        // the same comprobante. It is detected from the concepts rather than from
        // getComplemento(), and it needs no try block because isEscuelaComplemento checks its own
        // nulls.
        if( isEscuelaComplemento( comprobante ) ) {
            encabezado = encabezado + " " + "xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
            esquemas = esquemas + " " + "http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
        }

        try {
            //TIMBRE FISCAL
            TimbreFiscalDigital timbreFiscalDigital = null;
            timbreFiscalDigital = comprobante.getComplemento().getTimbreFiscalDigital();
            if (timbreFiscalDigital != null) {
                encabezado = encabezado + " " + TFD;
                esquemas = esquemas + " " + ESQUEMA_TFD;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_TFD);
        }
        try {
            //NOMINA
            Nomina nomina = null;
            nomina = comprobante.getComplemento().getNomina();
            if (nomina != null) {
                encabezado = encabezado + " " + NOMINA;
                esquemas = esquemas + " " + ESQUEMA_NOMINA;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_NOMINA);
        }
        try {
            //NOTARIOS
            NotariosPublicos notariosPublicos = null;
            notariosPublicos = comprobante.getComplemento().getNotariosPublicos();
            if (notariosPublicos != null) {
                encabezado = encabezado + " " + NOTARIOS_PUBLICOS;
                esquemas = esquemas + " " + ESQUEMA_NOTARIOS_PUBLICOS;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_NOMINA);
        }

         // From here on, the blocks catch NullPointerException without logging anything, so a
         // missing complement section passes silently.
         try {
            //AEROLINEAS
            Aerolineas aerolineas = null;
           
            aerolineas = comprobante.getComplemento().getAerolineas();
                if (aerolineas != null) {
                    encabezado = encabezado + " " + AEROLINEAS;
                    esquemas = esquemas + " " + ESQUEMA_AEROLINEAS;
                }
        } catch (NullPointerException e) {
        
        }

         try {
            //VENTA VEHICULOS
            Vehiculos vehiculos = null;
            vehiculos = comprobante.getComplemento().getVehiculos();
                if (vehiculos != null) {
                    encabezado = encabezado + " " + VEHICULOS;
                    esquemas = esquemas + " " + ESQUEMA_VEHICULOS;
                }
        } catch (NullPointerException e) {
        
        }
         
         try{
            //VEHICULO USADO
              VehiculoUsado vehiculoUsado=null;
              vehiculoUsado = comprobante.getComplemento().getVehiculoUsado();
              if(vehiculoUsado!=null){
                   encabezado=encabezado + " " + VEHICULO_USADO;
                   esquemas=esquemas + " " + ESQUEMA_VEHICULO_USADO;
              }
          } catch (NullPointerException e){
          
          }
      
         try{
            //SERVICIOS PARCIALE CONSTRUCCION
              ServiciosParcialesConstruccion servParcialesConstruccion = null;
              servParcialesConstruccion = comprobante.getComplemento().getServiciosParcialesConstruccion();
              if(servParcialesConstruccion!=null){
                   encabezado=encabezado + " " + SERV_PARCIALES_CONSTRUCCION;
                   esquemas=esquemas + " " + ESQUEMA_SERV_PARCIALES_CONSTRUCCION;
              }
          } catch (NullPointerException e){
          }

          // The INE namespace and schema are inline literals rather than class constants, but they
          // are added the same way as the others.
          try {
               INE ine = null;
               ine = comprobante.getComplemento().getIne();
               if(ine!=null){
                   encabezado = encabezado + " " + "xmlns:ine=\"http://www.sat.gob.mx/ine\"";
                   esquemas = esquemas + " " + "http://www.sat.gob.mx/ine http://www.sat.gob.mx/sitio_internet/cfd/ine/ine10.xsd";
               }
          } catch( NullPointerException e ) {}

        // Trimming removes a leading blank, which appears when no version matched and the first
        // complement was appended after " ". It also removes a trailing blank such as the one
        // ending ESQUEMA_VEHICULO_USADO.
        encabezado = encabezado.trim();
        esquemas = esquemas.trim();

        // Only the 2.2 and 3.2 generators return a String. The results for 2.0 and 3.0 are not
        // kept, so xmlString stays empty for those versions.
        if (comprobante.getVersion().equals("2.0")) {
            getCFDV2(nombreArchivo, comprobante, encabezado, esquemas, false);
        }
        if (comprobante.getVersion().equals("2.2")) {
            // escribeXml is forwarded only to the 2.2 and 3.2 generators; the 2.0 and 3.0
            // generators always write the file.
            xmlString = getCFDV22(nombreArchivo, comprobante, encabezado, esquemas, false, escribeXml);
        }
        if (comprobante.getVersion().equals("3.0")) {
            getCFDIV3(nombreArchivo, comprobante, encabezado, esquemas, false);
        }
        if (comprobante.getVersion().equals("3.2")) {
        	xmlString = getCFDIV32(nombreArchivo, comprobante, encabezado, esquemas, false, escribeXml);
        }
        return xmlString;
    }
    /**
     * Returns true as soon as any concept carries a ComplementoConcepto with InstEducativas set. A
     * null comprobante, null Conceptos or an empty concept list gives false. Example: concepts [no
     * complement, complement without InstEducativas, complement with InstEducativas] return true
     * at index 2.
     */
    public boolean isEscuelaComplemento(Comprobante comprobante){
        if( comprobante!=null ){
            if(comprobante.getConceptos()!=null ){
                List<Concepto> conceptos = comprobante.getConceptos().getConcepto();
                // The loop stops at the first match, so later concepts are not inspected.
                for( int i=0; i<conceptos.size(); i++ ) {
                    if( conceptos.get(i).getComplementoConcepto() != null &&
                        conceptos.get(i).getComplementoConcepto().getInstEducativas()!=null ){ 
                            return true;
                        }
                }
            }
        }
        return false;
    }
    
    /**
     * Builds the header and schemas like getCFDI but passes true as isInformacionAdicional. It
     * ignores every generator result and returns false on every path, so output reaches the caller
     * only through the file at nombreArchivo.
     */
    public boolean getCFDIPDF(String nombreArchivo, Comprobante comprobante, boolean escribeXml) {
        // This log runs before the null check, so a missing version is logged as null and not as
        // the 2.0 default.
        log.info(LOGGER_INFO_DEFINICION_ESUQUEMA + comprobante.getVersion());
        String encabezado = "";
        String esquemas = "";
        // The default is written back into the passed comprobante, so the caller's object reads
        // 2.0 afterwards.
        if (comprobante.getVersion() == null) {
            comprobante.setVersion("2.0");
        }

        if (comprobante.getVersion().equals("2.0")) {
            encabezado = DEFINICIONENCABEZADOV2;
            esquemas = ESQUEMASATV2;
        }
        if (comprobante.getVersion().equals("2.2")) {
            encabezado = DEFINICIONENCABEZADOV2;
            esquemas = ESQUEMASATV22;
        }
        if (comprobante.getVersion().equals("3.0")) {
            encabezado = DEFINICIONENCABEZADOV3;
            esquemas = ESQUEMASATV3;
        }
        if (comprobante.getVersion().equals("3.2")) {
            encabezado = DEFINICIONENCABEZADOV3;
            esquemas = ESQUEMASATV32;
        }
        // SPEI through INE are probed in the same order, with the same NullPointerException
        // handling, as in getCFDI.
        try {
            //Complemento SPEI
            ComplementoSPEI complementoSPEI = null;
            complementoSPEI = comprobante.getComplemento().getComplementoSPEI();
            if (complementoSPEI != null) {
                encabezado = encabezado + " " + SPEI;
                esquemas = esquemas + " " + ESQUEMA_SPEI;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECC);
        }
        try {
            //ECC
            EstadoDeCuentaCombustible ecc = null;
            ecc = comprobante.getComplemento().getEstadoDeCuentaCombustible();
            if (ecc != null) {
                encabezado = encabezado + " " + ECC;
                esquemas = esquemas + " " + ESQUEMA_ECC;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECC);
        }
        try {
            //Complemento Donatarias
            if( comprobante.getComplemento().getDonatarias() !=null ) {
                Donatarias donataria = null;
                donataria = comprobante.getComplemento().getDonatarias();
                if (donataria != null) {
                    encabezado = encabezado + " " + DONATARIA;
                    esquemas = esquemas + " " + ESQUEMA_DONATARIA;
                }
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DONAT);
        }

        try {
            //Complemento Donatarias 1.1
            if( comprobante.getComplemento().getDonatariasV11() != null ) {
                com.elrorex.complementos.donat.v11.Donatarias donataria = null;
                donataria = comprobante.getComplemento().getDonatariasV11();
                if (donataria != null) {
                    encabezado = encabezado + " " + DONATARIA;
                    esquemas = esquemas + " " + ESQUEMA_DONATARIA_V11;
                }
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DONAT_V11);
        }
        try {
            //Complemento Divisas
            Divisas divisas = null;
            divisas = comprobante.getComplemento().getDivisas();
            if (divisas != null) {
                encabezado = encabezado + " " + DIVISAS;
                esquemas = esquemas + " " + ESQUEMA_DIVISAS;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DIVISAS);
        }
        try {
            //ECB
            EstadoDeCuentaBancario ecb = null;
            ecb = comprobante.getComplemento().getEstadoDeCuentaBancario();
            if (ecb != null) {
                encabezado = encabezado + " " + ECB;
                esquemas = esquemas + " " + ESQUEMA_ECB;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_ECB);
        }
        try {
            //IMPUETSOS LOCALES
            ImpuestosLocales impuestoLocal = null;
            impuestoLocal = comprobante.getComplemento().getImpuestosLocales();
            if (impuestoLocal != null) {
                encabezado = encabezado + " " + IMPUESTOLOCAL;
                esquemas = esquemas + " " + ESQUEMA_IMPUESTOLOCAL;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_IMPLOCAL);
        }
        try {
            //PSGCFDSP
            PrestadoresDeServiciosDeCFDSP psgcfdsp = null;
            psgcfdsp = comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP();
            if (psgcfdsp != null) {
                encabezado = encabezado + " " + PSGCFDSP;
                esquemas = esquemas + " " + ESQUEMA_PSGCFDSP;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_CFDSP);
        }
        try {
            //LEYENDA FISCAL
            LeyendasFiscales leyendasFiscales = null;
            leyendasFiscales = comprobante.getComplemento().getLeyendasFiscales();
            if (leyendasFiscales != null) {
                encabezado = encabezado + " " + LEYENDASFISCALES;
                esquemas = esquemas + " " + ESQUEMA_LEYENDASFISCALES;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_LF);
        }
        try {
            //PFIC
            PFintegranteCoordinado pfic = null;
            pfic = comprobante.getComplemento().getPfIntegranteCoordinado();
            if (pfic != null) {
                encabezado = encabezado + " " + PFIC;
                esquemas = esquemas + " " + ESQUEMA_PFIC;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_PFIC);
        }
        try {
            //TURISTA PASAJERO EXTRANJERO
            TuristaPasajeroExtranjero turista = null;
            turista = comprobante.getComplemento().getTuristaPasajeroExtranjero();
            if (turista != null) {
                encabezado = encabezado + " " + TURISTAPASAJEROEXTRANJERO;
                esquemas = esquemas + " " + ESQUEMA_TURISTAPASAJEROEXTRANJERO;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_TPE);
        }
        try {
            //DETALLISTA
            Detallista detallista = null;
            detallista = comprobante.getComplemento().getDetallista();
            if (detallista != null) {
                encabezado = encabezado + " " + DETALLISTA;
                esquemas = esquemas + " " + ESQUEMA_DETALLISTA;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_DETALLISTA);
        }
        try {
            //TIMBRE FISCAL
            TimbreFiscalDigital timbreFiscalDigital = null;
            timbreFiscalDigital = comprobante.getComplemento().getTimbreFiscalDigital();
            if (timbreFiscalDigital != null) {
                encabezado = encabezado + " " + TFD;
                esquemas = esquemas + " " + ESQUEMA_TFD;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_TFD);
        }
        try {
            //NOMINA
            Nomina nomina = null;
            nomina = comprobante.getComplemento().getNomina();
            if (nomina != null) {
                encabezado = encabezado + " " + NOMINA;
                esquemas = esquemas + " " + ESQUEMA_NOMINA;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_NOMINA);
        }
        try {
            //NOTARIOS
            NotariosPublicos notariosPublicos = null;
            notariosPublicos = comprobante.getComplemento().getNotariosPublicos();
            if (notariosPublicos != null) {
                encabezado = encabezado + " " + NOTARIOS_PUBLICOS;
                esquemas = esquemas + " " + ESQUEMA_NOTARIOS_PUBLICOS;
            }
        } catch (NullPointerException e) {
            log.info(LOGGER_INFO_SIN_NOMINA);
        }

        try {
            //AEROLINEAS
            Aerolineas aerolineas = null;
           
            aerolineas = comprobante.getComplemento().getAerolineas();
                if (aerolineas != null) {
                    encabezado = encabezado + " " + AEROLINEAS;
                    esquemas = esquemas + " " + ESQUEMA_AEROLINEAS;
                }
        } catch (NullPointerException e) {
        
        }

        try {
            //VENTA VEHICULOS
            Vehiculos vehiculos = null;
            vehiculos = comprobante.getComplemento().getVehiculos();
                if (vehiculos != null) {
                    encabezado = encabezado + " " + VEHICULOS;
                    esquemas = esquemas + " " + ESQUEMA_VEHICULOS;
                }
        } catch (NullPointerException e) {
        
        }

        try{
            //VEHICULO USADO
              VehiculoUsado vehiculoUsado=null;
              vehiculoUsado = comprobante.getComplemento().getVehiculoUsado();
              if(vehiculoUsado!=null){
                   encabezado=encabezado + " " + VEHICULO_USADO;
                   esquemas=esquemas + " " + ESQUEMA_VEHICULO_USADO;
              }
          } catch (NullPointerException e) {
          
          }

          try{
            //SERVICIOS PARCIALE CONSTRUCCION
            ServiciosParcialesConstruccion servParcialesConstruccion = null;
              servParcialesConstruccion = comprobante.getComplemento().getServiciosParcialesConstruccion();
              if(servParcialesConstruccion!=null){
                   encabezado=encabezado + " " + SERV_PARCIALES_CONSTRUCCION;
                   esquemas=esquemas + " " + ESQUEMA_SERV_PARCIALES_CONSTRUCCION;
              }
          } catch (NullPointerException e) {
          
          }
          try {
               INE ine = comprobante.getComplemento().getIne();
               if(ine!=null){
                   encabezado = encabezado + " " + "xmlns:ine=\"http://www.sat.gob.mx/ine\"";
                   esquemas = esquemas + " " + "http://www.sat.gob.mx/ine http://www.sat.gob.mx/sitio_internet/cfd/ine/ine10.xsd";
               }
          }catch (NullPointerException e) {}

        // Here the iedu namespace is appended after INE, at the very end of both strings.
        boolean escuela = isEscuelaComplemento(comprobante);
        if(escuela){
            encabezado = encabezado + " " + "xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
            esquemas = esquemas + " " + "http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
        }

        // Trimming removes the same leading or trailing blanks as in getCFDI; the order of the two
        // trims has no effect.
        esquemas = esquemas.trim();
        encabezado = encabezado.trim();


        // Generacion de diferentes versiones de CFDI
        if (comprobante.getVersion().equals("2.0")) {
            // The 2.2 and 3.2 generators still build an in-memory string here, which is not used;
            // only the file they write when escribeXml is true matters.
            getCFDV2(nombreArchivo, comprobante, encabezado, esquemas, true);
        }
        if (comprobante.getVersion().equals("2.2")) {
            getCFDV22(nombreArchivo, comprobante, encabezado, esquemas, true, escribeXml);
        }
        if (comprobante.getVersion().equals("3.0")) {
            getCFDIV3(nombreArchivo, comprobante, encabezado, esquemas, true);
        }
        if (comprobante.getVersion().equals("3.2")) {
            getCFDIV32(nombreArchivo, comprobante, encabezado, esquemas, true, escribeXml);
        }

        // The result does not depend on whether generation succeeded.
        return false;

    }

    /**
     * Metodo encargado de generar la cadena XML de la version CFDI v2
     *
     * @param nombreArchivo
     * @param comprobante
     * @param encabezado
     * @param esquemas
     * @return boolean
     */
    private boolean getCFDV2(String nombreArchivo, Comprobante comprobante, String encabezado, String esquemas, boolean isInformacionAdicional) {
        // Logged before conversion, so the message appears even if TransformaComprobante throws.
        log.info(LOGGER_INFO_GENERACION_XML_V2);
        // Conversion runs outside the try blocks, so any exception from TransformaComprobante goes
        // to the caller instead of being logged here.
        com.elrorex.cfdi.v2.Comprobante comprobanteV2 = TransformaComprobante.getComprobanteV2(comprobante, isInformacionAdicional);
        JAXBContext jaxbContext = null;
        try {
            final File file = new File(nombreArchivo);
            // A new JAXBContext is created on every call, bound to the version-specific class.
            jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v2.Comprobante.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // With JAXB_FRAGMENT false the marshaller writes the XML declaration; its standalone
            // attribute is removed in the substitution step below.
            jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            // Writes straight to nombreArchivo and replaces any existing file. The read-back below
            // depends on this file.
            jaxbMarshaller.marshal(comprobanteV2, file);
        } catch (JAXBException e) {
            // A marshalling failure is only logged. The substitution step still runs on whatever
            // is at nombreArchivo, or logs an IOException if no file is there.
            log.error(LOGGER_ERROR_GENERACION_XML_V2 + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }

        try {
            String xmlexped = readFileAsString(nombreArchivo);
            // The appended quote closes the schemaLocation attribute opened by ESQUEMASATV2 or
            // ESQUEMASATV22, with a space before it. Example: header H and schemas S give H + " "
            // + S + " \"". That text replaces "<Comprobante", so the attributes JAXB wrote follow
            // the new header.
            encabezado = encabezado + " " + esquemas + " \"";
            xmlexped = xmlexped.replaceAll(XML_SUSTITUCION_COMPROBANTE, encabezado);
            // Removing standalone runs after the header swap; the two replacements touch different
            // text, so their order does not change the result.
            xmlexped = xmlexped.replaceAll(XML_SUSTITUCION_STANDALONE, "");

            // Rewrites the same path in UTF-8, the encoding the marshaller wrote and
            // readFileAsString decoded, so the characters survive the round trip.
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombreArchivo), "UTF-8"));
            out.write(xmlexped);
            out.close();


        } catch (IOException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V2_SUSTITUCION + "\n "
                    + LOGGER_ERROR_ERROR + " =" + e);
        }
        // Returns false whatever happened; failures are reported only in the log.
        return false;
    }

    /**
     * Metodo encargado de generar la cadena XML de la version CFDI v22
     *
     * @param nombreArchivo
     * @param comprobante
     * @param encabezado
     * @param esquemas
     * @return String
     */
    private String  getCFDV22(String nombreArchivo, Comprobante comprobante, String encabezado, String esquemas, boolean isInformacionAdicional, boolean escribeXml) {
    	// Stays empty if marshalling fails, so the method then returns an empty string.
    	String xmlString = "";
        log.info(LOGGER_INFO_GENERACION_XML_V22);
        com.elrorex.cfdi.v22.Comprobante comprobanteV22 = TransformaComprobante.getComprobanteV22(comprobante, isInformacionAdicional);
        JAXBContext jaxbContext = null;
        try {
            final File file = new File(nombreArchivo);
            jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v22.Comprobante.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            // The file is written only when escribeXml is true. The marshal to memory below always
            // runs, so with escribeXml the same model is marshalled twice with identical settings.
            if(escribeXml) {
            	jaxbMarshaller.marshal(comprobanteV22, file);
            }
            ByteArrayOutputStream cfdV22 = new ByteArrayOutputStream();
            jaxbMarshaller.marshal(comprobanteV22, cfdV22);
            try {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// expected to fire.
				xmlString = new String(cfdV22.toByteArray(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				log.error(LOGGER_ERROR_GENERACION_XML_V22 + "\n " + LOGGER_ERROR_ERROR + " =" + e);
			}
        } catch (JAXBException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V22 + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }
        try {
            
            // Same joining as the 2.0 generator: a space and then the quote that closes the
            // schemaLocation value.
            encabezado = encabezado + " " + esquemas + " \"";
            // The file is read and rewritten only when it was written above. Without escribeXml no
            // IOException can come from this block.
            if(escribeXml) {
	            String xmlexped = readFileAsString(nombreArchivo);
	            xmlexped = xmlexped.replaceAll(XML_SUSTITUCION_COMPROBANTE, encabezado);
	            xmlexped = xmlexped.replaceAll(XML_SUSTITUCION_STANDALONE, "");
	            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombreArchivo), "UTF-8"));
	            out.write(xmlexped);
	            out.close();
            }
            // The in-memory string gets the same two substitutions as the file, whatever
            // escribeXml is, so both copies match when the file is written.
            xmlString = xmlString.replaceAll(XML_SUSTITUCION_COMPROBANTE, encabezado);
            xmlString = xmlString.replaceAll(XML_SUSTITUCION_STANDALONE, "");

        } catch (IOException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V22_SUSTITUCION + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }
        // Holds the fully substituted XML, or an empty string if marshalling failed.
        return xmlString;
    }

    /**
     * Metodo encargado de generar la cadena XML de la version CFDI v3
     *
     * @param nombreArchivo
     * @param comprobante
     * @param encabezado
     * @param esquemas
     * @return boolean
     */
    private boolean getCFDIV3(String nombreArchivo, Comprobante comprobante, String encabezado, String esquemas, boolean isInformacionAdicional) {

        // This version has no escribeXml flag. It always writes the file, and the caller gets only
        // the file.
        log.info(LOGGER_INFO_GENERACION_XML_V3);
        com.elrorex.cfdi.v3.Comprobante comprobanteV3 = TransformaComprobante.getComprobanteV3(comprobante, isInformacionAdicional);
        JAXBContext jaxbContext = null;
        try {
            final File file = new File(nombreArchivo);
            jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v3.Comprobante.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            
            // The output file is the only copy of the XML; nothing is kept in memory for the
            // substitution step.
            jaxbMarshaller.marshal(comprobanteV3, file);
        } catch (JAXBException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V3 + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }
        try {
           
            String xmlexped = readFileAsString(nombreArchivo);
            // Joined with a space before the closing quote, as in the 2.x generators.
            encabezado = encabezado + " " + esquemas + " \"";
            // Uses the prefixed root token, because the 3.x models marshal under the cfdi prefix.
            // The unprefixed XML_SUSTITUCION_COMPROBANTE would not match here.
            xmlexped = xmlexped.replaceAll("<cfdi:Comprobante", encabezado);
            xmlexped = xmlexped.replaceAll(" standalone=\"yes\"", "");
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombreArchivo), "UTF-8"));
            out.write(xmlexped);
            out.close();

            
        } catch (IOException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V3_SUSTITUCION + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }
        // Returns false whatever happened, and the caller ignores the value.
        return false;
    }

    /**
     * Metodo encargado de generar la cadena XML de la version CFDI v32
     *
     * @param nombreArchivo
     * @param comprobante
     * @param encabezado
     * @param esquemas
     * @return String
     */
    private String getCFDIV32(String nombreArchivo, Comprobante comprobante, String encabezado, String esquemas, boolean isInformacionAdicional, boolean escribeXml) {
    	// Stays empty if marshalling fails, so the method then returns an empty string.
    	String xmlString = "";
        log.info(LOGGER_INFO_GENERACION_XML_V32);
        com.elrorex.cfdi.v32.Comprobante comprobanteV32 = TransformaComprobante.getComprobanteV32(comprobante, isInformacionAdicional);
        JAXBContext jaxbContext = null;
        try {
            final File file = new File(nombreArchivo);
            jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v32.Comprobante.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            // As in the 2.2 generator, the file is written only when escribeXml is true, and the
            // marshal to memory always runs.
            if(escribeXml) {
            	jaxbMarshaller.marshal(comprobanteV32, file);
            }
            ByteArrayOutputStream cfdV32 = new ByteArrayOutputStream();
            jaxbMarshaller.marshal(comprobanteV32, cfdV32);
            try {
				xmlString = new String(cfdV32.toByteArray(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				log.error(LOGGER_ERROR_GENERACION_XML_V32 + "\n " + LOGGER_ERROR_ERROR + " =" + e);
			}
        } catch (JAXBException e) {
            // The file name is appended directly after the bundle text, with no separator.
            log.error(LOGGER_ERROR_GENERACION_XML_V32 + nombreArchivo + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        }
        try {            
            // Unlike the other generators, no space comes before the closing quote. Example: with
            // only TFD, the schemaLocation value ends exactly at ".../TimbreFiscalDigital.xsd"
            // followed by the quote.
            encabezado = encabezado + " " + esquemas + "\"";
            if(escribeXml) {
	            String xmlexped = readFileAsString(nombreArchivo);
	            // The file is touched only when escribeXml is true; otherwise only the in-memory
	            // string is changed.
	            xmlexped = xmlexped.replaceAll("<cfdi:Comprobante", encabezado); // Sustituye el encabezado con sus complementos respectivos
	            xmlexped = xmlexped.replaceAll(" standalone=\"yes\"", "");
	            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombreArchivo), "UTF-8"));
	            out.write(xmlexped);
	            out.close();
            }
            // The in-memory string gets the same header swap as the file, whatever escribeXml is.
            xmlString = xmlString.replaceAll("<cfdi:Comprobante", encabezado); // Sustituye el encabezado con sus complementos respectivos
            // replace takes its target literally. Because the pattern has no regex metacharacters,
            // it removes the same text that replaceAll does in the file branch.
            xmlString = xmlString.replace(" standalone=\"yes\"", "");
        } catch (IOException e) {
            log.error(LOGGER_ERROR_GENERACION_XML_V32_SUSTITUCION + nombreArchivo + "\n " + LOGGER_ERROR_ERROR + " =" + e);
        } 
        // Holds the substituted XML, or an empty string if marshalling failed.
        return xmlString;
    }

    /**
     * Reads the whole file into one String in 1024-char chunks. Only the first numRead chars of
     * each chunk are appended, so a short final read adds no stale characters. It uses
     * UTF-8 to decode the file, and the reader is left open if read() throws.
     */
    private static String readFileAsString(String filePath)
            throws IOException {
        // The initial capacity is only a starting size; the builder grows to fit larger files.
        StringBuilder fileData = new StringBuilder(1000);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
        char[] buf = new char[1024];
        int numRead = 0;
        // read returns -1 only at end of stream, so an empty file skips the loop and the method
        // returns an empty string.
        while ((numRead = reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
            // Each chunk gets a fresh array. The String built from the previous chunk already
            // holds its own copy of those chars, so earlier data is not affected.
            buf = new char[1024];
        }
        // Closing happens only after the whole file has been read, just before the text is
        // returned to the generators for substitution.
        reader.close();
        return fileData.toString();
    }
}
