/*
 * Builds CFDI 3.2 XML text from a Comprobante model by marshalling it with JAXB and then rewriting
 * the root start tag. The public entry points check which complementos are present on the
 * comprobante's Complemento. For each one found, they append a namespace declaration to a header
 * string and a namespace/location pair to a schemaLocation string, then pass both strings to a
 * private marshalling helper. The helper converts the model to the v32 JAXB type through
 * TransformaComprobante, marshals it as formatted UTF-8, swaps the "<cfdi:Comprobante" opening for
 * the built header with a closed schemaLocation attribute, and drops the standalone
 * pseudo-attribute. getCFDIVP also writes the document to a file and applies the same rewrite to
 * the file's contents.
 */
package com.elrorex.comprobante;

import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.psgcfdsp.PrestadoresDeServiciosDeCFDSP;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;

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

/**
 * Every field is a constant string and no method writes instance state, so one instance can build
 * any number of documents; the methods do, however, modify the Comprobante passed to them.
 */
public class GeneraComprobante {

	/**
	 * Opening of the root start tag with the cfdi and xsi namespace declarations and no closing
	 * '>': it replaces only the tag name, so the marshalled tag's own attributes and '>' follow it
	 * unchanged.
	 */
	private final String DEFINICIONENCABEZADOV3 = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
	/**
	 * Version 2 form of the same opening, declaring the namespace as the default instead of under
	 * the cfdi prefix.
	 */
	private final String DEFINICIONENCABEZADOV2 = "<Comprobante xmlns=\"http://www.sat.gob.mx/cfd/2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
	/**
	 * Each ESQUEMASAT string opens the quoted schemaLocation value and leaves it unclosed, so
	 * pairs can be appended and the helpers add the final quote; the V3/V32 and V2/V22 variants
	 * differ only in the xsd file. The short-named strings that follow are namespace declarations
	 * appended to the header, one per complemento.
	 */
	private final String ESQUEMASATV3 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv3.xsd",
			 ESQUEMASATV2 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv2.xsd",
			 ESQUEMASATV32 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd",
			 ESQUEMASATV22 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv22.xsd",
			SPEI = "xmlns:spei=\"http://www.sat.gob.mx/spei\"",
			ECC = "xmlns:ecc=\"http://www.sat.gob.mx/ecc\"",
			DONATARIA = "xmlns:donat=\"http://www.sat.gob.mx/donat\"",
			DIVISAS = "xmlns:divisas=\"http://www.sat.gob.mx/divisas\"",
			ECB = "xmlns:ecb=\"http://www.sat.gob.mx/ecb\"",
			IMPUESTOLOCAL = "xmlns:implocal=\"http://www.sat.gob.mx/implocal\"",
			PSGCFDSP = "xmlns:psgcfdsp=\"http://www.sat.gob.mx/psgcfdsp\"" ,
			LEYENDASFISCALES = "xmlns:leyendasFisc=\"http://www.sat.gob.mx/leyendasFiscales\"",
			PFIC = "xmlns:pfic=\"http://www.sat.gob.mx/pfic\"" ,
			TURISTAPASAJEROEXTRANJERO = "xmlns:tpe=\"http://www.sat.gob.mx/TuristaPasajeroExtranjero\"",
			DETALLISTA = "xmlns:detallista=\"http://www.sat.gob.mx/detallista\"" ,
			TFD = "xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\"",
			NOMINA = "xmlns:nomina12=\"http://www.sat.gob.mx/nomina12\"",
			NOTARIOS_PUBLICOS = "xmlns:notariospublicos=\"http://www.sat.gob.mx/notariospublicos\"",
			AEROLINEAS = "xmlns:aerolineas=\"http://www.sat.gob.mx/aerolineas\"";
		
	/**
	 * Namespace/location pairs appended to the schemaLocation value, each joined by a single
	 * space; both donat entries share one namespace and differ only in the xsd file.
	 */
	private final String ESQUEMA_SPEI = "http://www.sat.gob.mx/spei http://www.sat.gob.mx/sitio_internet/cfd/spei/spei.xsd",				 			
			 ESQUEMA_ECC = "http://www.sat.gob.mx/ecc http://www.sat.gob.mx/sitio_internet/cfd/ecc/ecc.xsd",				 			
			 ESQUEMA_DONATARIA = "http://www.sat.gob.mx/donat http://www.sat.gob.mx/sitio_internet/cfd/donat/donat.xsd",
			 ESQUEMA_DONATARIA_V11 = "http://www.sat.gob.mx/donat http://www.sat.gob.mx/sitio_internet/cfd/donat/donat11.xsd",
			 ESQUEMA_DIVISAS = "http://www.sat.gob.mx/divisas http://www.sat.gob.mx/sitio_internet/cfd/divisas/divisas.xsd",
			 ESQUEMA_ECB = "http://www.sat.gob.mx/ecb http://www.sat.gob.mx/sitio_internet/cfd/ecb/ecb.xsd",			
			 ESQUEMA_IMPUESTOLOCAL = "http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd",				 
			 ESQUEMA_PSGCFDSP = "http://www.sat.gob.mx/psgcfdsp http://www.sat.gob.mx/sitio_internet/cfd/psgcfdsp/psgcfdsp.xsd",
			 ESQUEMA_LEYENDASFISCALES = "http://www.sat.gob.mx/leyendasFiscales http://www.sat.gob.mx/sitio_internet/cfd/leyendasFiscales/leyendasFisc.xsd",
			 ESQUEMA_PFIC = "http://www.sat.gob.mx/pfic http://www.sat.gob.mx/sitio_internet/cfd/pfic/pfic.xsd",
			 ESQUEMA_TURISTAPASAJEROEXTRANJERO = "http://www.sat.gob.mx/TuristaPasajeroExtranjero http://www.sat.gob.mx/sitio_internet/cfd/TuristaPasajeroExtranjero/TuristaPasajeroExtranjero.xsd",
			 ESQUEMA_DETALLISTA = "http://www.sat.gob.mx/detallista http://www.sat.gob.mx/sitio_internet/cfd/detallista/detallista.xsd" ,
			 ESQUEMA_TFD = "http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd",
			 ESQUEMA_NOMINA = "http://www.sat.gob.mx/nomina12 http://www.sat.gob.mx/sitio_internet/cfd/nomina/nomina12.xsd",
			 ESQUEMA_NOTARIOS_PUBLICOS = "http://www.sat.gob.mx/notariospublicos http://www.sat.gob.mx/sitio_internet/cfd/notariospublicos/notariospublicos.xsd",
			 ESQUEMA_AEROLINEAS = "http://www.sat.gob.mx/aerolineas http://www.sat.gob.mx/sitio_internet/cfd/aerolineas/aerolineas.xsd";
	private static final String XML_SUSTITUCION_COMPROBANTE = "<Comprobante";
	/**
	 * The leading space is part of the match, so removing it leaves the XML declaration with
	 * single spacing between its remaining pseudo-attributes.
	 */
	private static final String XML_SUSTITUCION_STANDALONE = " standalone=\"yes\"";

	/**
	 * Returns the 3.2 XML string with reciboNomina attached as the nomina complemento; any other
	 * version yields "", and a null version makes the equals call below throw
	 * NullPointerException.
	 */
	public String getCFDI(Comprobante comprobante, Nomina reciboNomina) {
		// A Complemento is created when absent so setNomina has a target; this and the next line
		// change the caller's comprobante, and reciboNomina replaces whatever nomina it held, a
		// null argument clearing it.
		if (comprobante.getComplemento() == null) {
			comprobante.setComplemento(new Complemento());
		}
		comprobante.getComplemento().setNomina(reciboNomina);
		String strXML = "";		
		String encabezado = DEFINICIONENCABEZADOV3;
		String esquemaV3 = ESQUEMASATV32;

		EstadoDeCuentaCombustible combustibles = null;
		// Each check catches NullPointerException and ignores it, so a failure while reading one
		// complemento only omits that namespace and the method continues with the next; the order
		// of these blocks fixes the order of declarations in the header and of pairs in
		// schemaLocation.
		try {
			combustibles = comprobante.getComplemento().getEstadoDeCuentaCombustible();
			
			if (combustibles != null) {
				encabezado = encabezado+" "+ECC;
				esquemaV3 = esquemaV3+" "+ESQUEMA_ECC;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			if (comprobante.getComplemento().getDonatarias() != null) {
				Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatarias();
				
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemaV3 = esquemaV3+" "+ESQUEMA_DONATARIA;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			// The v11 donatarias complemento is declared with the same donat prefix as the earlier
			// one but points at the donat11 schema file.
			if (comprobante.getComplemento().getDonatariasV11() != null) {
				com.elrorex.complementos.donat.v11.Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatariasV11();
				
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemaV3 = esquemaV3+" "+ESQUEMA_DONATARIA_V11;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Divisas divisas = null;
			divisas = comprobante.getComplemento().getDivisas();
			
			if (divisas != null) {
				encabezado = encabezado+" "+DIVISAS;
				esquemaV3 = esquemaV3+" "+ESQUEMA_DIVISAS;
			}
		} catch (java.lang.NullPointerException e) {
			
		}
		try {
			EstadoDeCuentaBancario estadodecuentabancario = null;
			estadodecuentabancario = comprobante.getComplemento().getEstadoDeCuentaBancario();
			
			if (estadodecuentabancario != null) {
				encabezado = encabezado+" "+ECB;
				esquemaV3 = esquemaV3+" "+ESQUEMA_ECB;
			}
		} catch (java.lang.NullPointerException e) {
			
		}
		try {
			ImpuestosLocales impuestosLocales = null;
			impuestosLocales = comprobante.getComplemento().getImpuestosLocales();
			
			if (impuestosLocales != null) {
				encabezado = encabezado+" "+IMPUESTOLOCAL;
				esquemaV3 = esquemaV3+" "+ESQUEMA_IMPUESTOLOCAL;
			}
		} catch (java.lang.NullPointerException e) {
		}		
		try {
			PrestadoresDeServiciosDeCFDSP psgcfdsp = null;
			psgcfdsp = comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP();
			if (psgcfdsp != null) {
				encabezado = encabezado+" "+PSGCFDSP;
				esquemaV3 = esquemaV3+" "+ESQUEMA_PSGCFDSP;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			LeyendasFiscales leyendasFiscales = null;
			leyendasFiscales = comprobante.getComplemento().getLeyendasFiscales();
			if (leyendasFiscales != null) {
				encabezado = encabezado+" "+LEYENDASFISCALES;
				esquemaV3 = esquemaV3+" "+ESQUEMA_LEYENDASFISCALES;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			PFintegranteCoordinado pfintegranteCoordinado = null;
			pfintegranteCoordinado = comprobante.getComplemento().getPfIntegranteCoordinado();
			if (pfintegranteCoordinado != null) {
				encabezado = encabezado+" "+PFIC;
				esquemaV3 = esquemaV3+" "+ESQUEMA_PFIC;
			}
		} catch (java.lang.NullPointerException e) {
		}		
		try {
			TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
			turistaPasajeroExtranjero = comprobante.getComplemento().getTuristaPasajeroExtranjero();
			if (turistaPasajeroExtranjero != null) {
				encabezado = encabezado+" "+TURISTAPASAJEROEXTRANJERO;
				esquemaV3 = esquemaV3+" "+ESQUEMA_TURISTAPASAJEROEXTRANJERO;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Detallista detallista = null;
			detallista = comprobante.getComplemento().getDetallista();
			if (detallista != null) {
				encabezado = encabezado+" "+DETALLISTA;
				esquemaV3 = esquemaV3+" "+ESQUEMA_DETALLISTA;
			}
		} catch (java.lang.NullPointerException e) {
		}
		
		// The iedu namespace is triggered by a concept-level complement rather than by the
		// Complemento; here it is added before the TFD entry, while getCFDIPDF adds it after.
		if(isEscuelaComplemento(comprobante)){
			encabezado = encabezado+" xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
			esquemaV3 = esquemaV3+" http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
		}

		try {
			TimbreFiscalDigital timbreFiscalDigital = null;
			timbreFiscalDigital = comprobante.getComplemento().getTimbreFiscalDigital();
			if (timbreFiscalDigital != null) {
				encabezado = encabezado+" "+TFD;
				esquemaV3 = esquemaV3+" "+ESQUEMA_TFD;
			}
		} catch (java.lang.NullPointerException e) {
		}
		
		// Reads back the nomina assigned at the start of the method, so this entry follows the
		// reciboNomina argument.
		try {
			Nomina nomina = null;
			nomina = comprobante.getComplemento().getNomina();
			if (nomina != null) {
				encabezado = encabezado+" "+NOMINA;
				esquemaV3 = esquemaV3+" "+ESQUEMA_NOMINA;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			NotariosPublicos notariosPublicos = null;
			notariosPublicos = comprobante.getComplemento().getNotariosPublicos();
			if (notariosPublicos != null) {
				encabezado = encabezado+" "+NOTARIOS_PUBLICOS;
				esquemaV3 = esquemaV3+" "+ESQUEMA_NOTARIOS_PUBLICOS;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Aerolineas aerolineas = null;
			aerolineas = comprobante.getComplemento().getAerolineas();
			if (aerolineas != null) {
				encabezado = encabezado+" "+AEROLINEAS;
				esquemaV3 = esquemaV3+" "+ESQUEMA_AEROLINEAS;
			}
		} catch (java.lang.NullPointerException e) {
		}
		// Only version "3.2" is marshalled; the assembled header and schema strings are discarded
		// for any other version.
		if (comprobante.getVersion().equals("3.2")) {
			strXML = getCFDIV32(comprobante, encabezado, esquemaV3, false);
		}
		return strXML;
	}

	/**
	 * Scans the concepts in order and stops at the first whose complementoConcepto carries
	 * instEducativas; a null comprobante, null conceptos or an empty list all give false.
	 */
	public boolean isEscuelaComplemento(Comprobante comprobante){
		boolean result = false;
		if (comprobante!=null && comprobante.getConceptos()!=null){
			List<Concepto> conceptos = comprobante.getConceptos().getConcepto();
			
			for(int i=0; i<conceptos.size(); i++){
				if (conceptos.get(i).getComplementoConcepto()!=null && conceptos.get(i).getComplementoConcepto().getInstEducativas() != null){
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Picks the base header and schema by version, defaulting a null version to "2.0" on the
	 * caller's object. Unlike getCFDI it creates no Complemento, so when that is null every
	 * complemento check throws and is ignored, leaving only the base strings and possibly iedu; it
	 * never checks nomina, notarios publicos or aerolineas.
	 */
	public boolean getCFDIPDF(String nombreArchivo, Comprobante comprobante, boolean escribeXml) {
		String encabezado = "",esquemaV3 = "";
		if (comprobante.getVersion() == null) {
			comprobante.setVersion("2.0");
		}
		// A version outside these four leaves both strings empty, so every appended entry then
		// starts with a space.
		if (comprobante.getVersion().equals("2.0")) {			
			encabezado = DEFINICIONENCABEZADOV2;
			esquemaV3 = ESQUEMASATV2;
		}
		if (comprobante.getVersion().equals("2.2")) {			
			encabezado = DEFINICIONENCABEZADOV2;
			esquemaV3 = ESQUEMASATV22;
		}		
		if (comprobante.getVersion().equals("3.0")) {
			encabezado = DEFINICIONENCABEZADOV3;
			esquemaV3 = ESQUEMASATV3;
		}
		if (comprobante.getVersion().equals("3.2")) {
			encabezado = DEFINICIONENCABEZADOV3;
			esquemaV3 = ESQUEMASATV32;
		}
		EstadoDeCuentaCombustible combustibles = null;
		try {
			combustibles = comprobante.getComplemento().getEstadoDeCuentaCombustible();
			if (combustibles != null) {
				encabezado = encabezado+" "+ECC;
				esquemaV3 = esquemaV3+" "+ESQUEMA_ECC;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			if (comprobante.getComplemento().getDonatarias() != null) {
				Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatarias();
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemaV3 = esquemaV3+" "+ESQUEMA_DONATARIA;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}
		try { 
			if (comprobante.getComplemento().getDonatariasV11() != null) {
				com.elrorex.complementos.donat.v11.Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatariasV11();
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemaV3 = esquemaV3+" "+ESQUEMA_DONATARIA_V11;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Divisas divisas = null;
			divisas = comprobante.getComplemento().getDivisas();
			if (divisas != null) {
				encabezado = encabezado+" "+DIVISAS;
				esquemaV3 = esquemaV3+" "+ESQUEMA_DIVISAS;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			EstadoDeCuentaBancario estadodecuentabancario = null;
			estadodecuentabancario = comprobante.getComplemento().getEstadoDeCuentaBancario();
			if (estadodecuentabancario != null) {
				encabezado = encabezado+" "+ECB;
				esquemaV3 = esquemaV3+" "+ESQUEMA_ECB;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			ImpuestosLocales impuestosLocales = null;
			impuestosLocales = comprobante.getComplemento().getImpuestosLocales();
			if (impuestosLocales != null) {
				encabezado = encabezado+" "+IMPUESTOLOCAL;
				esquemaV3 = esquemaV3+" "+ESQUEMA_IMPUESTOLOCAL;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			PrestadoresDeServiciosDeCFDSP psgcfdsp = null;
			psgcfdsp = comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP();
			if (psgcfdsp != null) {
				encabezado = encabezado+" "+PSGCFDSP;
				esquemaV3 = esquemaV3+" "+ESQUEMA_PSGCFDSP;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			LeyendasFiscales leyendasFiscales = null;
			leyendasFiscales = comprobante.getComplemento().getLeyendasFiscales();
			if (leyendasFiscales != null) {
				encabezado = encabezado+" "+LEYENDASFISCALES;
				esquemaV3 = esquemaV3+" "+ESQUEMA_LEYENDASFISCALES;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			PFintegranteCoordinado pfintegranteCoordinado = null;
			pfintegranteCoordinado = comprobante.getComplemento().getPfIntegranteCoordinado();
			if (pfintegranteCoordinado != null) {
				encabezado = encabezado+" "+PFIC;
				esquemaV3 = esquemaV3+" "+ESQUEMA_PFIC;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
			turistaPasajeroExtranjero = comprobante.getComplemento().getTuristaPasajeroExtranjero();
			if (turistaPasajeroExtranjero != null) {
				encabezado = encabezado+" "+TURISTAPASAJEROEXTRANJERO;
				esquemaV3 = esquemaV3+" "+ESQUEMA_TURISTAPASAJEROEXTRANJERO;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Detallista detallista = null;
			detallista = comprobante.getComplemento().getDetallista();
			if (detallista != null) {
				encabezado = encabezado+" "+DETALLISTA;
				esquemaV3 = esquemaV3+" "+ESQUEMA_DETALLISTA;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			TimbreFiscalDigital timbreFiscalDigital = null;
			timbreFiscalDigital = comprobante.getComplemento().getTimbreFiscalDigital();
			if (timbreFiscalDigital != null) {
				encabezado = encabezado+" "+TFD;
				esquemaV3 = esquemaV3+" "+ESQUEMA_TFD;
			}
		} catch (java.lang.NullPointerException e) {
		}
		boolean escuela = isEscuelaComplemento(comprobante);
		if (escuela) {
			encabezado = encabezado+" xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
			esquemaV3 = esquemaV3+" http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
		}
		boolean exito = false;
		// Only "3.2" is marshalled here, with informacionAdicional set to true.
		if (comprobante.getVersion().equals("3.2")) {
			getCFDIV32(comprobante, encabezado, esquemaV3, true);
		}
		return exito;
	}

	/**
	 * Returns the rewritten XML, or "" when marshalling fails (the JAXBException is printed to
	 * standard output) or the UTF-8 decode fails.
	 */
	private String getCFDIV32(Comprobante comprobante, String encabezado, String esquemas,
			boolean informacionAdicional) {
		JAXBContext jaxbContext = null;
		com.elrorex.cfdi.v32.Comprobante comprobanteV32 = TransformaComprobante.getComprobanteV32(comprobante,
				informacionAdicional);
		String strXML = "";
		try {
			// A new JAXBContext is created on every call.
			jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v32.Comprobante.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			// JAXB_FRAGMENT false keeps the XML declaration in the output, which is why the
			// standalone pseudo-attribute is removed afterwards.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			ByteArrayOutputStream cfdV32 = new ByteArrayOutputStream();
			jaxbMarshaller.marshal(comprobanteV32, cfdV32);
			
			try {
				strXML = new String(cfdV32.toByteArray(), "UTF-8");		
				// Example with only an ecc complemento: header is the cfdi opening plus "
				// xmlns:ecc=..." and esquemas is the cfdv32 schemaLocation plus " " and the ecc
				// pair; the result is that header, a space, the trimmed schema string and a
				// closing quote, followed by the rest of the marshalled tag. replaceAll treats the
				// first argument as a pattern and the second as a replacement, so neither string
				// may hold '$' or '\'.
				strXML = strXML.replaceAll("<cfdi:Comprobante", encabezado + " " + esquemas.trim() + "\"");
				strXML = strXML.replace(XML_SUSTITUCION_STANDALONE, "");
			} catch (UnsupportedEncodingException e) {

			}
		} catch (JAXBException e) {
			System.out.println(e);
		}
		return strXML;
	}
	/**
	 * Reads the whole file as UTF-8 in 1024-character chunks and returns its text; an IOException
	 * from opening or reading propagates to the caller.
	 */
	private static String readFileAsString(String filePath)
	throws IOException{
		StringBuilder fileData = new StringBuilder(1000);
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
				char[] buf = new char[1024];
				int numRead=0;
				while((numRead=reader.read(buf)) != -1){
					fileData.append(String.valueOf(buf, 0, numRead));
					buf = new char[1024];
				}
				reader.close();
				return  fileData.toString();
	}

	/**
	 * Builds the same header and schema strings as getCFDI, with the same checks in the same
	 * order, then marshals to the file at pathXml and returns the rewritten text; pathXml is
	 * overwritten, and only version "3.2" produces output.
	 */
	public String getCFDIVP(String pathXml, Comprobante comprobante, Nomina reciboNomina) {
		if (comprobante.getComplemento() == null) {
			comprobante.setComplemento(new Complemento());
		}
		comprobante.getComplemento().setNomina(reciboNomina);
		String strXML = "";		
		String encabezado = DEFINICIONENCABEZADOV3;
		String esquemas = ESQUEMASATV32;

		EstadoDeCuentaCombustible combustibles = null;
		try {
			combustibles = comprobante.getComplemento().getEstadoDeCuentaCombustible();
			if (combustibles != null) {
				encabezado = encabezado+" "+ECC;
				esquemas = esquemas+" "+ESQUEMA_ECC;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try { 
			if (comprobante.getComplemento().getDonatarias() != null) {
				Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatarias();
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemas = esquemas+" "+ESQUEMA_DONATARIA;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			if (comprobante.getComplemento().getDonatariasV11() != null) {
				com.elrorex.complementos.donat.v11.Donatarias donatarias = null;
				donatarias = comprobante.getComplemento().getDonatariasV11();
				if (donatarias != null) {
					encabezado = encabezado+" "+DONATARIA;
					esquemas = esquemas+" "+ESQUEMA_DONATARIA_V11;
				}
			}
		} catch (java.lang.NullPointerException e) {
		}		
		try {
			Divisas divisas = null;
			divisas = comprobante.getComplemento().getDivisas();
			if (divisas != null) {
				encabezado = encabezado+" "+DIVISAS;
				esquemas = esquemas+" "+ESQUEMA_DIVISAS;
			}
		} catch (java.lang.NullPointerException e) {
			
		}
		try {
			EstadoDeCuentaBancario estadodecuentabancario = null;
			estadodecuentabancario = comprobante.getComplemento().getEstadoDeCuentaBancario();
			if (estadodecuentabancario != null) {
				encabezado = encabezado+" "+ECB;
				esquemas = esquemas+" "+ESQUEMA_ECB;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			ImpuestosLocales impuestosLocales = null;
			impuestosLocales = comprobante.getComplemento().getImpuestosLocales();
			if (impuestosLocales != null) {
				encabezado = encabezado+" "+IMPUESTOLOCAL;
				esquemas = esquemas+" "+ESQUEMA_IMPUESTOLOCAL;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			PrestadoresDeServiciosDeCFDSP psgcfdsp = null;
			psgcfdsp = comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP();
			if (psgcfdsp != null) {
				encabezado = encabezado+" "+PSGCFDSP;
				esquemas = esquemas+" "+ESQUEMA_PSGCFDSP;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			LeyendasFiscales leyendasFiscales = null;
			leyendasFiscales = comprobante.getComplemento().getLeyendasFiscales();
			if (leyendasFiscales != null) {
				encabezado = encabezado+" "+LEYENDASFISCALES;
				esquemas = esquemas+" "+ESQUEMA_LEYENDASFISCALES;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			PFintegranteCoordinado pfintegranteCoordinado = null;
			pfintegranteCoordinado = comprobante.getComplemento().getPfIntegranteCoordinado();
			if (pfintegranteCoordinado != null) {
				encabezado = encabezado+" "+PFIC;
				esquemas = esquemas+" "+ESQUEMA_PFIC;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
			turistaPasajeroExtranjero = comprobante.getComplemento().getTuristaPasajeroExtranjero();
			if (turistaPasajeroExtranjero != null) {
				encabezado = encabezado+" "+TURISTAPASAJEROEXTRANJERO;
				esquemas = esquemas+" "+ESQUEMA_TURISTAPASAJEROEXTRANJERO;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Detallista detallista = null;
			detallista = comprobante.getComplemento().getDetallista();
			if (detallista != null) {
				encabezado = encabezado+" "+DETALLISTA;
				esquemas = esquemas+" "+ESQUEMA_DETALLISTA;
			}
		} catch (java.lang.NullPointerException e) {
		}
		
		if(isEscuelaComplemento(comprobante)){
			encabezado = encabezado+" "+"xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
			esquemas = esquemas+" "+"http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
		}
		
		try {
			TimbreFiscalDigital timbreFiscalDigital = null;
			timbreFiscalDigital = comprobante.getComplemento().getTimbreFiscalDigital();
			if (timbreFiscalDigital != null) {
				encabezado = encabezado+" "+TFD;
				esquemas = esquemas+" "+ESQUEMA_TFD;
			}
		} catch (java.lang.NullPointerException e) {
		}
		
		try {
			Nomina nomina = null;
			nomina = comprobante.getComplemento().getNomina();
			if (nomina != null) {
				encabezado = encabezado+" "+NOMINA;
				esquemas = esquemas+" "+ESQUEMA_NOMINA;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			NotariosPublicos notariosPublicos = null;
			notariosPublicos = comprobante.getComplemento().getNotariosPublicos();
			if (notariosPublicos != null) {
				encabezado = encabezado+" "+NOTARIOS_PUBLICOS;
				esquemas = esquemas+" "+ESQUEMA_NOTARIOS_PUBLICOS;
			}
		} catch (java.lang.NullPointerException e) {
		}
		try {
			Aerolineas aerolineas = null;
			aerolineas = comprobante.getComplemento().getAerolineas();
			if (aerolineas != null) {
				encabezado = encabezado+" "+AEROLINEAS;
				esquemas = esquemas+" "+ESQUEMA_AEROLINEAS;
			}
		} catch (java.lang.NullPointerException e) {
		}
		if (comprobante.getVersion().equals("3.2")) {
			// informacionAdicional is false and escribeXml is true, so the file is always written
			// on this path.
			strXML = getCFDIVPV32(pathXml, comprobante, encabezado, esquemas, false, true);
		}
		return strXML;
	}
	
	/**
	 * Marshals the converted comprobante to the file when escribeXml is set and always to memory,
	 * then applies the same header rewrite to both; the in-memory string is the return value.
	 */
	private String getCFDIVPV32(String nombreArchivo, Comprobante comprobante, String encabezado,
			String esquemas, boolean informacionAdicional, boolean escribeXml) {
		JAXBContext jaxbContext = null;
		com.elrorex.cfdi.v32.Comprobante comprobanteV32 = TransformaComprobante.getComprobanteV32(comprobante,
				informacionAdicional);
		String strXML = "";
		try {
			// On a JAXBException the exception is printed and the method returns "" without
			// reading the file.
			File file = new File(nombreArchivo);
			jaxbContext = JAXBContext.newInstance(com.elrorex.cfdi.v32.Comprobante.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			if(escribeXml){
				// Marshalling to a File creates or overwrites it; the same object is marshalled
				// again below with identical settings for the in-memory copy.
				jaxbMarshaller.marshal(comprobanteV32, file);
			}
			ByteArrayOutputStream cfdV32 = new ByteArrayOutputStream();
			jaxbMarshaller.marshal(comprobanteV32, cfdV32);
			try {
				strXML = new String(cfdV32.toByteArray(), "UTF-8");				
			} catch (UnsupportedEncodingException e) {
			}
		} catch (JAXBException e) {
			System.out.println(e);
			return "";
		}
		try {
			// esquemas is not trimmed here as it is in getCFDIV32; the callers' strings start with
			// the schema attribute and end with an xsd name, so the result is the same.
			encabezado = encabezado + " " + esquemas + "\"";
			if(escribeXml){
				// The file marshalled above is read back, rewritten with the header substitution,
				// and saved over itself. It is read and written as UTF-8, the encoding the
				// marshaller wrote.
				String xmlexped = readFileAsString(nombreArchivo);
				xmlexped = xmlexped.replaceAll("<cfdi:Comprobante", encabezado);
				// The pattern has no regex metacharacters, so replaceAll here removes the literal
				// text exactly as replace does below.
				xmlexped = xmlexped.replaceAll(XML_SUSTITUCION_STANDALONE, "");
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombreArchivo), "UTF-8"));
				out.write(xmlexped);
				out.close();
			}
			
			// This runs only if the file step above did not throw IOException. On that exception
			// the exception is printed and the method returns "".
			strXML = strXML.replaceAll("<cfdi:Comprobante", encabezado);
			strXML = strXML.replace(XML_SUSTITUCION_STANDALONE, "");
		
		} catch (IOException e) {
			System.out.println(e);
			return "";
		}
		
		return strXML;
	}

}
