/*
 * Builds CFDI Comprobante objects from the invoice form's wrappers and tax breakdowns, signs them
 * into XML and sends them to a stamping web service. getComprobante,
 * getComprobanteDesglosePersonalizado and getFacturaVistaPrevia assemble the tree from getEmisor,
 * getReceptor, getConceptos and the tax helpers, which read breakdown maps keyed as TAX-RATE. The
 * save methods serialize the tree with an empty sello and certificado through GeneraComprobante,
 * derive the cadena original with an XSLT stylesheet, sign it with encriptarSHA1, set both values
 * and serialize again, so signing must follow assembly and come before the final write. timbraXml
 * and timbraXmlString submit the signed XML, advance the session's serie on success and, after a
 * web-service error, try up to three recoveries before storing a pending confirmation. State lives
 * outside the class, in the application session reached through ReceiptApplication and in files
 * under temp/ and facturas/xmlexped/ relative to the working directory.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.nomina.ComprobanteNomina;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkRsa;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.cfdi.comprobante.Retencion;
import com.elrorex.cfdi.comprobante.Retenciones;
import com.elrorex.cfdi.comprobante.Traslado;
import com.elrorex.cfdi.comprobante.Traslados;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.cfdi.comprobante.UbicacionFiscal;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

import dravetix.Generales;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds only static members, and no method creates or keeps an instance. Every call works on its
 * arguments, the shared application session and files on disk.
 */
public class XMLFacturaV3 {
	
	/**
	 * One logger serves every method, and its messages come from the BundleLanguage keys resolved
	 * below.
	 */
	protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());

	/**
	 * Each message is looked up once, when the class is initialized, so every later log line uses
	 * the language that was active at that moment.
	 */
	private static final String LOGGER_INFO_CHECK_SUM = BundleLanguage.getBundleMessage("logger.info.check.sum");
	private static final String LOGGER_INFO_CADENA_V32 = BundleLanguage.getBundleMessage("logger.info.cadena.v32");
	private static final String LOGGER_INFO_GET_PKEY_PATH = BundleLanguage.getBundleMessage("logger.info.get.pkey.path");
	private static final String LOGGER_INFO_CERT_BASE64 = BundleLanguage.getBundleMessage("logger.info.cert.base64");

	private static final String LOGGER_INFO_XML = BundleLanguage.getBundleMessage("logger.info.xml");
	private static final String LOGGER_INFO_XML_SELLO = BundleLanguage.getBundleMessage("logger.info.xml.sello");
	private static final String LOGGER_INFO_XML_TEMP= BundleLanguage.getBundleMessage("logger.info.xml.temp");
	private static final String LOGGER_INFO_XML_TEMP_SELLO = BundleLanguage.getBundleMessage("logger.info.xml.temp.sello");
	private static final String LOGGER_INFO_XML_VISTA_PREVIA = BundleLanguage.getBundleMessage("logger.info.xml.vista.previa");
	private static final String LOGGER_INFO_XML_FACTURA = BundleLanguage.getBundleMessage("logger.info.xml.factura");
	private static final String LOGGER_INFO_XML_V22= BundleLanguage.getBundleMessage("logger.info.xml.v22");
	private static final String LOGGER_INFO_XML_V22_SELLO = BundleLanguage.getBundleMessage("logger.info.xml.v22.sello");
	private static final String LOGGER_INFO_XML_V22_SELLO_FINAL = BundleLanguage.getBundleMessage("logger.info.xml.v22.sello.final");

	private static final String LOGGER_INFO_PDF_V22_SELLO_FINAL= BundleLanguage.getBundleMessage("logger.info.pdf.v22.sello.final");
	private static final String LOGGER_INFO_TIMBRADO = BundleLanguage.getBundleMessage("logger.info.timbrado");
	private static final String LOGGER_INFO_TIMBRADO_TEST = BundleLanguage.getBundleMessage("logger.info.timbrado.test");
	private static final String LOGGER_INFO_TIMBRADO_REAL = BundleLanguage.getBundleMessage("logger.info.timbrado.real");

	/**
	 * These five web-service error texts are what the timbrado catch blocks return. The recovery
	 * branch there runs only when the returned text starts with "09", so that branch depends on
	 * how these messages begin.
	 */
	private static final String LOGGER_ERROR_091 = BundleLanguage.getBundleMessage("logger.error.091");
	private static final String LOGGER_ERROR_092 = BundleLanguage.getBundleMessage("logger.error.092");
	private static final String LOGGER_ERROR_093 = BundleLanguage.getBundleMessage("logger.error.093");
	private static final String LOGGER_ERROR_094 = BundleLanguage.getBundleMessage("logger.error.094");
	private static final String LOGGER_ERROR_095 = BundleLanguage.getBundleMessage("logger.error.095");

	/**
	 * Each of these is logged together with the exception when the matching stylesheet
	 * transformation fails. The cadena method then returns an empty string.
	 */
	private static final String LOGGER_ERROR_CADENA_V3 = BundleLanguage.getBundleMessage("logger.error.cadena.v3");
	private static final String LOGGER_ERROR_CADENA_V2 = BundleLanguage.getBundleMessage("logger.error.cadena.v2");
	private static final String LOGGER_ERROR_CADENA_V22= BundleLanguage.getBundleMessage("logger.error.cadena.v22");
	private static final String LOGGER_ERROR_CADENA_V32= BundleLanguage.getBundleMessage("logger.error.cadena.v32");

	/**
	 * getReceptor handles these two receptor RFC values apart from the rest. XAXX010101000 forces
	 * the country to MEXICO and attaches a domicile, and XEXX010101000 takes the country from the
	 * wrapper. Both skip the ordinary country branch.
	 */
	private static final String XEXX010101000 = "XEXX010101000";
	private static final String XAXX010101000 = "XAXX010101000";
	/**
	 * This country text goes into the receptor domicile when the RFC is XAXX010101000.
	 */
	private static final String MEXICO = BundleLanguage.getBundleMessage("factura.receptor.mexico");
	/**
	 * getTraslados leaves out any IVA breakdown entry whose rate part equals this text, so that
	 * rate text is never parsed as a number.
	 */
	private static final String EXENTO = BundleLanguage.getBundleMessage("factura.impuestos.iva.exento");
	
	private static final String CER = ".cer";
	private static final String KEY = ".key";
	/**
	 * Scratch file for the base64 certificate. getCertificadoBase64 reads it back and deletes it
	 * on every call, and all callers share this one path.
	 */
	private static final String CERT_FILE_TEMP = "temp/cert.txt";
	private static final String TEMP_DIR = "temp/";
	/**
	 * Base folder for saved XML. saveXml and saveXmlV22 add a per-RFC folder under it, and
	 * saveXmlV22 swaps that prefix for FILE_TEMP_DIR to get the path of the PDF copy.
	 */
	private static final String PATH_XML = "facturas/xmlexped/";
	/**
	 * Folder for preview and PDF copies; saveXmlPDF creates it when it is missing.
	 */
	private static final String FILE_TEMP_DIR = "temp/fileTemp";
	/**
	 * The printable XML is written here when stamping failed and no attempt recovered the stamp.
	 */
	private static final String XML_PRINTING_NAME = "temp/xmlPrint.xml";
	/**
	 * Appended to FILE_TEMP_DIR to form the preview path, and to PATH_XML plus the RFC to name the
	 * file deleted on each recovery attempt.
	 */
	private static final String XML_FILE_TEST_NAME = "/xmlPrueba.xml";

	private static final String AAA010101AAA = "AAA010101AAA";
	private static final String VERSION_3_2 = "3.2";
	private static final String VERSION_2_2 = "2.2";
	
	private static final String FACTURA_SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("factura.serie.no.valida");
	private static final String FACTURA_SERIE_SIN_TIMBRES = BundleLanguage.getBundleMessage("factura.serie.sin.timbres");
	/**
	 * Only the existence of this file matters. When it is present, timbrado goes to the test
	 * service whatever the certificate number is.
	 */
	private static final String TEST_FILE = "temp/ConfiTest.ini";
	/**
	 * Compared with the trimmed application title to tell payroll receipts apart. A match skips
	 * XMLRecover in timbrado and replaces the comprobante in getFacturaVistaPrevia.
	 */
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	/**
	 * Genera el sello del comprobante
	 * @param cadenaAencriptar
	 * @param key
	 * @param contrasena
	 * @return String
	 */
	public static String encriptarSHA1(String cadenaAencriptar, String key,String contrasena) {
		// Returns the base64 RSA signature over the SHA-1 digest of the cadena. It returns an
		// empty string when any argument fails Generales.cadenaValida or when the key file cannot
		// be loaded. The save methods store the result as the sello in either case.
		log.info(LOGGER_INFO_CHECK_SUM);
		if(Generales.cadenaValida(cadenaAencriptar) && Generales.cadenaValida(key) && Generales.cadenaValida(contrasena)){
			log.info("Crea objeto CkPrivateKey");
						
			CkPrivateKey pk= new CkPrivateKey();
			
			log.info("Carga llave privada");
			// key is a file path, such as the one from getPrivateKeyPath, to an encrypted PKCS#8
			// key that contrasena decrypts.
			if (!pk.LoadPkcs8EncryptedFile(key, contrasena)) {
				log.error("No se pudo cargar la llave privada: " + key);
				return "";
			}
			
			log.info("Obtiene llave privada en formato xml");
			// CkPrivateKey only loads the file. The key is exported as XML so that CkRsa, which
			// does the signing, can import it.
			String private_key11 = pk.getXml();
			 
			log.info("Crea objeto CkRsa");
			CkRsa rsa = new CkRsa();
			
			log.info("Unlock objeto CkRsa");
			// The component is unlocked before any key import or signing on this CkRsa object.
			rsa.UnlockComponent("CHILKAT_UNLOCK_CODE");
					
			log.info("Importa a CkRsa la llave privada en formato xml");
			rsa.ImportPrivateKey(private_key11);
											 
			log.info("Codificaion en utf");
			// The string is treated as UTF-8 text, so accented characters in names and
			// descriptions are hashed as their UTF-8 bytes.
			rsa.put_Charset("UTF-8");
				    
			log.info("Little Endian en falso");
			// Keeps the signature bytes in big-endian order before they are encoded.
			rsa.put_LittleEndian(false);
				    
			log.info("Codificacion en base 64");
			// Base64 output lets the signature go straight into the XML sello attribute as text.
			rsa.put_EncodingMode("base64");
			
			log.info("Encripta");
			// signStringENC hashes the string with SHA-1, signs the digest with the imported key
			// and returns the result encoded in the mode set above.
			return rsa.signStringENC(cadenaAencriptar, "sha-1");				
		}else{
			return "";
		}	    
	}
	
	/**
	 * Genera la cadena original de un xml
	 * @param xmlArch
	 * @return String
	 */
	public static String cadenaOriginal3(String xmlArch) {
		// xmlArch is a system ID, meaning a file path or URI, not XML text. A null argument gives
		// an empty string, and a failed transformation is logged and also gives an empty string,
		// so callers cannot tell the two cases apart.
		if(xmlArch != null){
			try {
				TransformerFactory factory = TransformerFactory.newInstance();
				// The stylesheet path is relative to the working directory. A new factory and a
				// newly compiled stylesheet are built on every call.
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV3.xsl"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				// The stylesheet's text output collects in the StringWriter, and toString returns
				// all of it.
				transformer.transform(new StreamSource(xmlArch), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V3 +" "+ex);
				return "";
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Genera la cadena original del xml V2
	 * @param xmlArch
	 * @return String
	 */
	public static String cadenaOriginal2(String xmlArch) {
		// Follows the same steps as cadenaOriginal3, using the ostringV2.xsl stylesheet instead.
		if(xmlArch != null){
			try {
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV2.xsl"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				transformer.transform(new StreamSource(xmlArch), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V2+" "+ex);
				return "";
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Genera la cadena original 2.2
	 * @param xmlArch
	 * @return String
	 */
	public static String cadenaOriginal22(String xmlArch) {
		// Follows the same steps with ostringV22.xslt. saveXmlV22 calls it when the serialized XML
		// string comes back blank, so that it reads the file at pathXml instead.
		if(xmlArch != null){
			try {
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV22.xslt"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				transformer.transform(new StreamSource(xmlArch), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V22+" "+ex);
				return "";
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Genera cadena original V22
	 * @param xmlString
	 * @return String
	 */
	public static String cadenaOriginal22String(String xmlString) {
		// Takes XML text rather than a path. An empty string returns an empty result, and a null
		// argument throws NullPointerException at the equals call.
		if(!xmlString.equals("")){
			try {
				// The bytes are UTF-8, matching the XML declaration the transformer reads.
				InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));

				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV22.xslt"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				transformer.transform(new StreamSource(xmlStream), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V22+" "+ex);
				return "";
			}
		}else{
			return "";
		}
	}
	
	
	/**
	 * Genera la cadena original 3.2 con un archivo xml
	 * @param xmlArch
	 * @return String
	 */
	public static String cadenaOriginal32(String xmlArch){
		// Reads the XML from the path. saveXmlPDF calls it after getCFDIPDF, so the file must
		// already exist at that path before this runs.
		log.info(LOGGER_INFO_CADENA_V32);
		if(xmlArch != null){
			try {
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV32.xslt"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				transformer.transform(new StreamSource(xmlArch), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V32+" "+ex);
				return "";
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Genera cadena original 3.2 con un xml
	 * @param xmlString
	 * @return String
	 */
	public static String cadenaOriginal32String(String xmlString){
		// saveXml calls this on the string from its first serialization. Errors go both to the log
		// and to standard output, and return an empty string. A null argument throws at the equals
		// call.
		log.info(LOGGER_INFO_CADENA_V32);
		if(!xmlString.equals("")){
			try {
				InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));

				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(
						"resources/ostringV32.xslt"));

				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);

				transformer.transform(new StreamSource(xmlStream), result);

				return result.getWriter().toString();
			} catch (TransformerException ex) {
				log.error(LOGGER_ERROR_CADENA_V32+" "+ex);
				System.out.println(ex);
				return "";
			}			
		}else{
			return "";
		}
	}
	
	/**
	 * Genera el emisor para el comprobante
	 * @param listaRegimenes
	 * @param tipoDeComprobante
	 * @return 
	 */
	private static Emisor getEmisor(HashSet<String> listaRegimenes, String tipoDeComprobante){

		// Builds the issuer from the session's Negocio: fiscal address, RFC, optional name,
		// expedition address and regime list. Each address field is trimmed, converted with
		// getUTF8String and set only when it is non-null and non-blank, so absent values leave the
		// field unset.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();

		if(negocio.getDatosFiscales().getDireccion().getCalle()!=null && negocio.getDatosFiscales().getDireccion().getCalle().trim().length()>0){
			domicilioFiscal.setCalle(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getColonia()!=null && negocio.getDatosFiscales().getDireccion().getColonia().trim().length()>0){
			domicilioFiscal.setColonia(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getCodigoPostal()!=null && negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length()>0){
			domicilioFiscal.setCodigoPostal(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getNoExterior()!=null && negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length()>0){
			domicilioFiscal.setNoExterior(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getNoInterior()!=null && negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length()>0){
			domicilioFiscal.setNoInterior(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getReferencia()!=null && negocio.getDatosFiscales().getDireccion().getReferencia().trim().length()>0){
			domicilioFiscal.setReferencia(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getLocalidad()!=null && negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length()>0){
			domicilioFiscal.setLocalidad(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getMunicipio()!=null && negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length()>0){
			domicilioFiscal.setMunicipio(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getEstado()!=null && negocio.getDatosFiscales().getDireccion().getEstado().trim().length()>0){
			domicilioFiscal.setEstado(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
		}

		if(negocio.getDatosFiscales().getDireccion().getPais()!=null && negocio.getDatosFiscales().getDireccion().getPais().trim().length()>0){
			domicilioFiscal.setPais(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
		}		

		Emisor emisor = new Emisor();
		// The RFC is always set, after trimming. A null RFC throws NullPointerException here.
		emisor.setRfc(negocio.getDatosFiscales().getRfc().trim());
		
		// The name is optional and is set only when the razon text is non-empty.
		if(!negocio.getDatosFiscales().getRazon().isEmpty()){
			emisor.setNombre(negocio.getDatosFiscales().getRazon().trim());
		}
		emisor.setDomicilioFiscal(domicilioFiscal);

		// The serie is looked up by tipoDeComprobante. A null serie takes the else branch below.
		Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(tipoDeComprobante);

		// When the serie's sucursal has tipo 2, ExpedidoEn comes from the session's Sucursal
		// address. Any other case copies the business fiscal address into ExpedidoEn, so
		// ExpedidoEn is set in every case.
		if(serie!=null && serie.getSucursal().getTipo().intValue()==2){
			Sucursal suc = ReceiptApplication.getStaticApplicationProxy().getSession().getSucursal();
			Ubicacion expedidoEn = new Ubicacion();

			if(suc.getDireccion().getCalle()!=null && suc.getDireccion().getCalle().trim().length()>0){
				expedidoEn.setCalle(ReceiptFormUtils.getUTF8String(suc.getDireccion().getCalle().trim()));
			}

			if(suc.getDireccion().getColonia()!=null && suc.getDireccion().getColonia().trim().length()>0){
				expedidoEn.setColonia(ReceiptFormUtils.getUTF8String(suc.getDireccion().getColonia().trim()));
			}

			if(suc.getDireccion().getCodigoPostal()!=null && suc.getDireccion().getCodigoPostal().trim().length()>0){
				expedidoEn.setCodigoPostal(ReceiptFormUtils.getUTF8String(suc.getDireccion().getCodigoPostal().trim()));
			}

			if(suc.getDireccion().getNoExterior()!=null && suc.getDireccion().getNoExterior().trim().length()>0){
				expedidoEn.setNoExterior(ReceiptFormUtils.getUTF8String(suc.getDireccion().getNoExterior().trim()));
			}

			if(suc.getDireccion().getNoInterior()!=null && suc.getDireccion().getNoInterior().trim().length()>0){
				expedidoEn.setNoInterior(ReceiptFormUtils.getUTF8String(suc.getDireccion().getNoInterior().trim()));
			}

			if(suc.getDireccion().getReferencia()!=null && suc.getDireccion().getReferencia().trim().length()>0){
				expedidoEn.setReferencia(ReceiptFormUtils.getUTF8String(suc.getDireccion().getReferencia().trim()));
			}

			if(suc.getDireccion().getLocalidad()!=null && suc.getDireccion().getLocalidad().trim().length()>0){
				expedidoEn.setLocalidad(ReceiptFormUtils.getUTF8String(suc.getDireccion().getLocalidad().trim()));
			}

			if(suc.getDireccion().getMunicipio()!=null && suc.getDireccion().getMunicipio().trim().length()>0){
				expedidoEn.setMunicipio(ReceiptFormUtils.getUTF8String(suc.getDireccion().getMunicipio().trim()));
			}

			if(suc.getDireccion().getEstado()!=null && suc.getDireccion().getEstado().trim().length()>0){
				expedidoEn.setEstado(ReceiptFormUtils.getUTF8String(suc.getDireccion().getEstado().trim().trim()));
			}

			if(suc.getDireccion().getPais()!=null && suc.getDireccion().getPais().trim().length()>0){
				expedidoEn.setPais(ReceiptFormUtils.getUTF8String(suc.getDireccion().getPais().trim()));
			}

			emisor.setExpedidoEn(expedidoEn);

		}else{
			Ubicacion expedidoEn = new Ubicacion();

			if(negocio.getDatosFiscales().getDireccion().getCalle()!=null && negocio.getDatosFiscales().getDireccion().getCalle().trim().length()>0){
				expedidoEn.setCalle(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getColonia()!=null && negocio.getDatosFiscales().getDireccion().getColonia().trim().length()>0){
				expedidoEn.setColonia(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getCodigoPostal()!=null && negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length()>0){
				expedidoEn.setCodigoPostal(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getNoExterior()!=null && negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length()>0){
				expedidoEn.setNoExterior(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getNoInterior()!=null && negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length()>0){
				expedidoEn.setNoInterior(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getReferencia()!=null && negocio.getDatosFiscales().getDireccion().getReferencia().trim().length()>0){
				expedidoEn.setReferencia(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getLocalidad()!=null && negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length()>0){
				expedidoEn.setLocalidad(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getMunicipio()!=null && negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length()>0){
				expedidoEn.setMunicipio(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getEstado()!=null && negocio.getDatosFiscales().getDireccion().getEstado().trim().length()>0){
				expedidoEn.setEstado(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
			}

			if(negocio.getDatosFiscales().getDireccion().getPais()!=null && negocio.getDatosFiscales().getDireccion().getPais().trim().length()>0){
				expedidoEn.setPais(ReceiptFormUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
			}
			
			emisor.setExpedidoEn(expedidoEn);
		}
		
		// The regimes come from a HashSet, so duplicates are already merged and their order in the
		// XML follows the set's iteration order. With an empty set, no regime list is set on the
		// Emisor.
		if( listaRegimenes.size()>0 ) {
			List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
			
			Iterator it = listaRegimenes.iterator();
			while(it.hasNext()){
				
				String regimen = (String) it.next();
				
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				regimenFiscal.setRegimen(regimen.trim());
				listaRegimenFiscal.add(regimenFiscal);				
			}
			
			emisor.setListaRegimenFiscal(listaRegimenFiscal);
		}

		return emisor;
	}
	
	/**
	 * Genra el receptor del comprobante
	 * @param receptorInfWrapper
	 * @return
	 */
	
	private static Receptor getReceptor(ReceptorInfWrapper receptorInfWrapper){
		
		Ubicacion domicilio = new Ubicacion();
		// domFiscal records whether any address value was found, and the Ubicacion is attached to
		// the Receptor only when it ends up true. Each getter is read with isEmpty, so the wrapper
		// must return non-null strings.
		boolean domFiscal=false;
		
		if(!receptorInfWrapper.getCalle().isEmpty()){
			domFiscal=true;
			domicilio.setCalle(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getCalle().trim()));
		}

		if(!receptorInfWrapper.getColonia().isEmpty()){
			domFiscal=true;
			domicilio.setColonia(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getColonia().trim()));
		}

		if(!receptorInfWrapper.getCodigoPostal().isEmpty()){
			domFiscal=true;
			domicilio.setCodigoPostal(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getCodigoPostal().trim()));
		}

		if(!receptorInfWrapper.getNoExterior().isEmpty()){
			domFiscal=true;
			domicilio.setNoExterior(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getNoExterior().trim()));
		}

		if(!receptorInfWrapper.getNoInterior().isEmpty()){
			domFiscal=true;
			domicilio.setNoInterior(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getNoInterior().trim()));
		}

		if(!receptorInfWrapper.getReferencia().isEmpty()){
			domFiscal=true;
			domicilio.setReferencia(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getReferencia().trim()));
		}

		if(!receptorInfWrapper.getLocalidad().isEmpty()){
			domFiscal=true;
			domicilio.setLocalidad(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getLocalidad().trim()));
		}

		if(!receptorInfWrapper.getMunicipio().isEmpty()){
			domFiscal=true;
			domicilio.setMunicipio(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getMunicipio().trim()));
		}

		if(!receptorInfWrapper.getEstado().isEmpty()){
			domFiscal=true;
			domicilio.setEstado(ReceiptFormUtils.getUTF8String(receptorInfWrapper.getEstado().trim()));
		}
		
		// For any RFC other than XAXX010101000, the estado is set a second time from the raw
		// wrapper value. That value is trimmed but not passed through getUTF8String, and it
		// replaces the value set above.
		String valor ="";

		if(!receptorInfWrapper.getRfc().trim().equals(XAXX010101000)){
			valor = receptorInfWrapper.getEstado();

			if(valor.length()>0){
				domicilio.setEstado(valor.trim());
			}
		}	

		// An ordinary RFC with at least one address field gets the wrapper's country.
		// XAXX010101000 always gets MEXICO and turns the domicile on. XEXX010101000 gets the
		// wrapper's country and turns the domicile on only when that country is non-empty. An
		// ordinary RFC with no address fields gets neither a country nor a domicile.
		if( domFiscal && !receptorInfWrapper.getRfc().equals(XAXX010101000) && !receptorInfWrapper.getRfc().equals(XEXX010101000)){
			valor = receptorInfWrapper.getPais();

			if(valor.length()>0){
				domicilio.setPais(valor.trim());
			}
		}else{
			
			if(receptorInfWrapper.getRfc().equals(XAXX010101000)){
				
				domicilio.setPais(ReceiptFormUtils.getUTF8String(MEXICO));
				domFiscal = true;
			}
			if(receptorInfWrapper.getRfc().equals(XEXX010101000)){
				
				valor = ReceiptFormUtils.getUTF8String(receptorInfWrapper.getPais());

				if(valor.length()>0){
					domicilio.setPais(valor.trim());
					domFiscal=true;
				}
			}
		}
		
		Receptor receptor = new Receptor();		

		// The name is optional, as in getEmisor, while the RFC is always set after trimming.
		if(!receptorInfWrapper.getRazonSocial().isEmpty()){
			receptor.setNombre(receptorInfWrapper.getRazonSocial().trim());
		}

		receptor.setRfc(receptorInfWrapper.getRfc().trim());

		if(domFiscal){
			receptor.setDomicilio(domicilio);
		}
		
		return receptor;
	}
	
	/**
	 * Genera la colección de retenciones
	 * @param retencionesDesglose
	 * @param invoiceInfWrapper
	 * @return
	 */
	
	public static Retenciones getRetenciones(HashMap<String, BigDecimal> retencionesDesglose, InvoiceInfWrapper invoiceInfWrapper ){
		// Turns the federal retention map into Retencion nodes. Keys take the form TAX-RATE, and
		// only the text before the first '-' is used, so a key without '-' throws
		// StringIndexOutOfBoundsException. The result is a non-null Retenciones even when no entry
		// matches, holding an empty list.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		
		Retenciones retenciones = new Retenciones();
		List<Retencion> listaRetenciones = new ArrayList<Retencion>();		
		Iterator it = retencionesDesglose.entrySet().iterator();
		
		while(it.hasNext()){

			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();
			BigDecimal importeFactura = importe;

			// Ret IVA and ISF entries are both written with impuesto "IVA". ISR waits for the
			// second pass, and any other tax, such as a local one, is ignored here.
			if(impuesto.equals("Ret IVA") || impuesto.equals("ISF")){
				Retencion retencion = new Retencion();
				// Amounts are truncated to the configured decimals, not rounded: 106.6789 at 2
				// decimals becomes "106.67".
				retencion.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
				retencion.setImpuesto("IVA");
				listaRetenciones.add(retencion);
			}			
		}
		
		// A second pass over the same map places every ISR entry after all the IVA entries,
		// whatever order the HashMap iterates in.
		it = retencionesDesglose.entrySet().iterator();

		while(it.hasNext()){
			
			Map.Entry  e = (Map.Entry)it.next();
			
			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();

			BigDecimal importeFactura = importe;

			if(impuesto.equals("ISR")){
				
				Retencion retencion = new Retencion();

				retencion.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
				retencion.setImpuesto(impuesto);

				listaRetenciones.add(retencion);
			}
		}		
			
		retenciones.setRetencion(listaRetenciones);
	
		return retenciones;
	}
	
	public static List<RetencionesLocales> getRetencionesLocales(HashMap<String, BigDecimal> retencionesDesglose, InvoiceInfWrapper invoiceInfWrapper ){		
		// Collects every retention whose tax is not Ret IVA, ISR or ISF, which is the complement
		// of what getRetenciones takes. Amounts are truncated to a fixed 2 decimals whatever the
		// app setting. Returns an empty list when nothing matches.
		int decimales = 2;				
		List<RetencionesLocales> listaRetenciones = new ArrayList<RetencionesLocales>();		
		
		Iterator it = retencionesDesglose.entrySet().iterator();

		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			// The rate is everything after the first '-', so the key "Cedular-2" gives the tax
			// "Cedular" and the rate "2".
			String tasa = llave.substring(llave.indexOf("-")+1,llave.length());

			BigDecimal importe = (BigDecimal) e.getValue();
			BigDecimal importeFactura = importe;

			if(!impuesto.equals("Ret IVA") && !impuesto.equals("ISR") && !impuesto.equals("ISF")){
				RetencionesLocales retencion = new RetencionesLocales();
				DecimalFormat formatoDecimal = new DecimalFormat("########0.00");
				retencion.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
				retencion.setImpLocRetenido(impuesto);
				// The rate text is parsed as a double and printed with two decimals, so "2"
				// becomes "2.00". A rate that is not numeric throws NumberFormatException.
				retencion.setTasadeRetencion(formatoDecimal.format(Double.valueOf(tasa)));
				listaRetenciones.add(retencion);
			}			
		}
				
		return listaRetenciones;
	}
	
	/**
	 * Genera la colección de traslados
	 * @param trasladosDesglose
	 * @param invoiceInfWrapper
	 * @return
	 */
		
	public static Traslados getTraslados(HashMap<String, BigDecimal> trasladosDesglose, InvoiceInfWrapper invoiceInfWrapper ){		
		// Builds the federal transfer nodes: IVA entries first, then IEPS entries, with each
		// amount truncated to the app's decimals. When neither tax appears it returns null rather
		// than an empty Traslados, and callers set that null on Impuestos.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();				
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();		
		// IEPS rates use the federal-rate format from ReceiptConstants, while IVA rates use the
		// app's DecimalFormat, so the two can print with different numbers of digits.
		DecimalFormat decimalFormatImpFederal = ReceiptConstants.formatoTasaFederal;		
		
		Traslados traslados = new Traslados();
		// The list is created lazily, so a null list at the end means no non-exempt IVA entry and
		// no IEPS entry was found.
		List<Traslado> listaTraslados = null;		
		
		Iterator it = trasladosDesglose.entrySet().iterator();		

		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			String tasa = llave.substring(llave.indexOf("-")+1,llave.length());
			BigDecimal importe = (BigDecimal) e.getValue();
			BigDecimal importeFactura = new BigDecimal(0);
			if(impuesto.equals("IVA")){				
				// Exempt IVA produces no Traslado node, and its rate text is never parsed.
				if(!tasa.equals(EXENTO)){
					importeFactura = importe;
					if(listaTraslados == null){ listaTraslados = new ArrayList<Traslado>();}
					Traslado traslado = new Traslado();
					traslado.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
					traslado.setImpuesto(impuesto);
			    	// For example, the key "IVA-16" with 160.009 at 2 decimals gives the importe
			    	// "160.00" and the rate 16 as printed by decimalFormat.
			    	traslado.setTasa(decimalFormat.format(Double.valueOf(tasa)));
					
					listaTraslados.add(traslado);
				}
			}			
		}				
				
		// A second pass makes the IEPS nodes follow every IVA node, regardless of HashMap order.
		it = trasladosDesglose.entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			String tasa = llave.substring(llave.indexOf("-")+1,llave.length());
			BigDecimal importe = (BigDecimal) e.getValue();
			BigDecimal importeFactura = new BigDecimal(0);
			if(impuesto.equals("IEPS")){ 
				importeFactura = importe;
				if(listaTraslados == null){ listaTraslados = new ArrayList<Traslado>();}
				Traslado traslado = new Traslado();
				traslado.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
				traslado.setImpuesto(impuesto);
				traslado.setTasa(decimalFormatImpFederal.format(Double.valueOf(tasa)));

				listaTraslados.add(traslado);				
			}
		}		
		
		if(listaTraslados!=null){			
			traslados.setTraslado(listaTraslados);		
			
			return traslados;
		}		
		
		return null;
		
	}
	
	/**
	 * Genera el arreglo de impuestos locales trasladados
	 * @param trasladosDesglose
	 * @param invoiceInfWrapper
	 * @return
	 */
	
	public static List<TrasladosLocales> getTrasladosLocales(HashMap<String, BigDecimal> trasladosDesglose, InvoiceInfWrapper invoiceInfWrapper ){		
		// Local transfers are all entries whose tax is neither IVA nor IEPS, so exempt IVA never
		// lands here. As in getRetencionesLocales, amounts are truncated to 2 decimals and rates
		// are printed with two decimals. Returns an empty list when nothing matches.
		int decimales = 2;				
		
		List<TrasladosLocales> listaTraslados = new ArrayList<TrasladosLocales>();		
		
		Iterator it = trasladosDesglose.entrySet().iterator();		

		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			String tasa = llave.substring(llave.indexOf("-")+1,llave.length());
			
			BigDecimal importe = (BigDecimal) e.getValue();
			BigDecimal importeFactura = importe;

			if(!impuesto.equals("IVA") && !impuesto.equals("IEPS")){
				TrasladosLocales traslado = new TrasladosLocales();
				DecimalFormat formatoDecimal = new DecimalFormat("########0.00");
				traslado.setImporte(String.valueOf(importeFactura.setScale(decimales,BigDecimal.ROUND_DOWN)));
				traslado.setImpLocTrasladado(impuesto);
				traslado.setTasadeTraslado(formatoDecimal.format(Double.valueOf(tasa)));
				listaTraslados.add(traslado);
				
			}			
		}		
				
		return listaTraslados;
	}
	
	/**
	 * Obtiene el total de impuestos trasladados
	 * @param trasladosDesglose
	 * @return
	 */
		
	public static BigDecimal getTotalImpuestosTrasladados(HashMap<String, BigDecimal> trasladosDesglose ){		
		// Sums the IVA and IEPS amounts, including exempt IVA entries, and skips null amounts.
		// Returns null when no such entry has an amount, which callers read as no federal
		// transfers. For example, {IVA-16: 16.00, IEPS-8: 8.00, ISH-3: 3.00} gives 24.00.
		BigDecimal total = null;
		
		Iterator it = trasladosDesglose.entrySet().iterator();		

		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();		
			
			if(impuesto.equals("IVA") || impuesto.equals("IEPS")){				
				if(importe!=null){
					if(total == null){
						total = new BigDecimal(0.0);
					}
				
					if(importe == null ){
						importe = new BigDecimal(0.0);
					}
							
					total = importe.add(total);					
				}				
			}
		}		
						
		return total;		
	}
	
	/**
	 * Obtiene el total de retenciones federales
	 * @param retencionesDesglose
	 * @return
	 */
	public static BigDecimal getTotalImpuestosRetenidos(HashMap<String, BigDecimal> retencionesDesglose ){		
		// Sums the Ret IVA, ISR and ISF amounts, counting a null amount as zero. Returns null only
		// when none of those taxes appears, so a single entry with a null amount still gives a
		// non-null total of 0.
		BigDecimal total = null;
						
		Iterator it = retencionesDesglose.entrySet().iterator();

		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();			
			
			if(impuesto.equals("Ret IVA") || impuesto.equals("ISR") || impuesto.equals("ISF")){				
				if(total == null){
					total = new BigDecimal(0.0);
				}
					
				if(importe == null ){
					importe = new BigDecimal(0.0);
				}
				total = total.add(importe);
			}			
		}
						
		return total;		
	}
	
	/**
	 * Obtiene el total de impuestos locales trasladados
	 * 
	 * @param trasladosDesglose
	 * @return
	 */
	
	public static BigDecimal getTotalImpuestosTrasladadosLocales(HashMap<String, BigDecimal> trasladosDesglose ){		
		// Sums every entry other than IVA and IEPS, matching the entries getTrasladosLocales
		// takes. Returns null when there is no local entry, and a null amount throws
		// NullPointerException at add.
		BigDecimal total = null;
						
		Iterator it = trasladosDesglose.entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();			
			
			if(!impuesto.equals("IVA") && !impuesto.equals("IEPS")){
				
				if(total == null){
					total = new BigDecimal(0.0);
				}
			
				total = total.add(importe);
			}			
		}							
		return total;		
	}
	
	/**
	 * Obtiene el total de impuestos retenidos locales
	 * 
	 * @param retencionesDesglose
	 * @return BigDecimal
	 * 
	 */
	public static BigDecimal getTotalImpuestosRetenidosLocales(HashMap<String, BigDecimal> retencionesDesglose ){		
		// Sums every entry other than Ret IVA, ISR and ISF, matching getRetencionesLocales.
		// Returns null when there is none, and a null amount throws at add.
		BigDecimal total = null;
						
		Iterator it = retencionesDesglose.entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry  e = (Map.Entry)it.next();

			String llave = (String)e.getKey();
			String impuesto = llave.substring(0,llave.indexOf("-"));
			BigDecimal importe = (BigDecimal) e.getValue();			
			
			if(!impuesto.equals("Ret IVA") && !impuesto.equals("ISR") && !impuesto.equals("ISF")){				
				if(total == null){
					total = new BigDecimal(0.0);
				}
			
				total = total.add(importe);
			}			
		}										
		return total;		
	}
	
	/**
	 *Encuentra la ruta de la llave privada 
	 * 
	 * @param negocio
	 * @return file path
	 * 
	 */
	public static String getPrivateKeyPath(Negocio negocio){
		// Returns the path dir.filescertificado/RFC.key. The Negocio's stored key bytes are
		// written there only when the file does not exist yet, so an existing file is reused as it
		// is, even if the stored key has since changed.
		log.info(LOGGER_INFO_GET_PKEY_PATH);
		String path = BundleLanguage.getBundleMessage("dir.filescertificado")+"/"+negocio.getDatosFiscales().getRfc()+KEY;
		File keyFile = new File(path);
		if (!keyFile.exists()) {
            ReceiptUtils.writeByteToFile(negocio.getNegKey(), path);
        }
		return path;
	}
	
	/**
	 * Obtiene el certificado en base 64
	 * @param negocio
	 * @return
	 * 
	 */
	
	public static String getCertificadoBase64(Negocio negocio){
		// Returns the certificate as base64 text, or an empty string when encoding fails. As with
		// the key in getPrivateKeyPath, the .cer file is written from the Negocio's bytes only
		// when it is missing.
		log.info(LOGGER_INFO_CERT_BASE64);
		// Creates a temp/RFC folder when it is missing; mkdir creates only the last level of the
		// path.
		File rfcFolder = new File(TEMP_DIR+negocio.getDatosFiscales().getRfc());
		if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }
		
		String certificadoBase64 = "";
		String path = BundleLanguage.getBundleMessage("dir.filescertificado")+"/"+negocio.getDatosFiscales().getRfc()+CER;
		File keyFile = new File(path);
		if (!keyFile.exists()) {
            ReceiptUtils.writeByteToFile(negocio.getNegCer(), path);
        }		
		
		File temp = new File(TEMP_DIR);
		if (!temp.isDirectory()) {
            temp.mkdir();
        }
		
		// The certificate is base64-encoded through a file on disk, then read back, then deleted.
		// Line breaks in the result are removed by the callers. A failed encoding removes the temp
		// file, and the method then returns an empty string.
		if (!ReceiptUtils.encodeBase64WithApache(path, CERT_FILE_TEMP)) {
			log.error("No se pudo codificar el certificado: " + path);
			new File(CERT_FILE_TEMP).delete();
			return "";
		}
		certificadoBase64 = ReceiptUtils.readFileAsString(CERT_FILE_TEMP);		
		
		File certTxt = new File(CERT_FILE_TEMP);
		certTxt.delete();
		return certificadoBase64;
		
	}
	
	/**
	 * Genera y guarda el xml 
	 * @param comprobante
	 * @param pathXml
	 * @return
	 */
		
	public static String saveXml(Comprobante comprobante, String pathXml){
		// Signs a comprobante and returns the final XML text, and the order of steps matters. The
		// first serialization carries the empty sello and certificado set by getComprobante, and
		// the cadena original is taken from that text. Only then are sello and certificado set and
		// the XML produced again.
		log.info(LOGGER_INFO_XML);
		
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
		GeneraComprobante cfdi = new GeneraComprobante();
		
		// Creates facturas/xmlexped/RFC when it is missing.
		File rfcFolder = new File(PATH_XML+negocio.getDatosFiscales().getRfc());
		if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }		
		
		String xmlString = cfdi.getCFDI(pathXml, comprobante, false);				
		
		// A blank first serialization gives an empty cadena, because cadenaOriginal32String
		// returns "" for empty input.
		String	cadenaOriginal = cadenaOriginal32String(xmlString);
				
		String privateKey = getPrivateKeyPath(negocio);					    						
		// The key password comes from the Negocio, and the signing key is the file that
		// getPrivateKeyPath ensures is on disk.
		String cadenaOrigienalEncriptada = encriptarSHA1(cadenaOriginal,privateKey,negocio.getNegPassword());		
		// Line breaks are removed so that the base64 certificate is a single line when it goes
		// into the certificado attribute.
		String certificado = getCertificadoBase64(negocio).replace("\n", "");
		
		comprobante.setCertificado(certificado);
		comprobante.setSello(cadenaOrigienalEncriptada);
		
		log.info(LOGGER_INFO_XML_SELLO);		
		
		// Second serialization, now including sello and certificado; this text is what the method
		// returns.
		xmlString = cfdi.getCFDI(pathXml, comprobante, false);
		
		return xmlString;
	}
	
	/**
	 * Genera y guarda el xml para el pdf
	 * @param comprobante
	 * @param pathXml
	 */
	public static void saveXmlPDF(Comprobante comprobante, String pathXml){

		// Follows the same signing order as saveXml, but both passes go through getCFDIPDF with
		// pathXml and nothing is returned. The cadena is read from the file at pathXml after the
		// first call, so that file must be in place before cadenaOriginal32 runs.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
		
		log.info(LOGGER_INFO_XML_TEMP);
		
		GeneraComprobante cfdi = new GeneraComprobante();
		
		// Creates temp/fileTemp when it is missing; this is the folder of the preview path built
		// in getFacturaVistaPrevia.
		File rfcFolder = new File(FILE_TEMP_DIR);
		if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }	
		
		
		cfdi.getCFDIPDF(pathXml, comprobante, true);
		
		String cadenaOriginal = cadenaOriginal32(pathXml);		
		String privateKey = getPrivateKeyPath(negocio);					    						
		String cadenaOrigienalEncriptada = encriptarSHA1(cadenaOriginal,privateKey,negocio.getNegPassword());		
		String certificado = getCertificadoBase64(negocio).replace("\n", "");
		
		comprobante.setCertificado(certificado);
		comprobante.setSello(cadenaOrigienalEncriptada);
		
		log.info(LOGGER_INFO_XML_TEMP_SELLO);
				
		// The second call runs with sello and certificado set and produces the signed version at
		// the same path.
		cfdi.getCFDIPDF(pathXml, comprobante, true);		
				
	}
	
	/**
	 * Genera y guarda el string del xml DE 2.2
	 * @param comprobante
	 * @param pathXml
	 * @return String
	 */
	public static String saveXmlV22(Comprobante comprobante, String pathXml){
		// Signs like saveXml but uses the 2.2 stylesheet. It then writes a signed copy through
		// getCFDI with pathXml and a PDF-oriented copy under temp/fileTemp. Returns the cadena
		// original, not the XML.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		log.info(LOGGER_INFO_XML_V22);
		
		GeneraComprobante cfdi = new GeneraComprobante();
		
		File rfcFolder = new File(PATH_XML+negocio.getDatosFiscales().getRfc());
		if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }		
		
		String xmlString = cfdi.getCFDI(pathXml, comprobante, false);
		
	    String cadenaOriginal = "";
	    
	    // When the string serialization comes back blank, the cadena is taken from the file at
	    // pathXml instead.
	    if(xmlString.trim().equals("")){
	    	cadenaOriginal = cadenaOriginal22(pathXml);
	    }else{
	    	cadenaOriginal = cadenaOriginal22String(xmlString);
	    }
	    	
		String privateKey = getPrivateKeyPath(negocio);
		String cadenaOrigienalEncriptada = encriptarSHA1(cadenaOriginal,privateKey,negocio.getNegPassword());		
		String certificado = getCertificadoBase64(negocio).replace("\n", "");
		
		comprobante.setCertificado(certificado);
		comprobante.setSello(cadenaOrigienalEncriptada);
		
		log.info(LOGGER_INFO_XML_V22_SELLO);
		
		cfdi.getCFDI(pathXml, comprobante, true);
		
		log.info(LOGGER_INFO_XML_V22_SELLO_FINAL);
		
		// Rewrites the folder part of the path, so "facturas/xmlexped/RFC/F1.xml" becomes
		// "temp/fileTemp/F1.xml". A path outside that folder stays as it is.
		pathXml = pathXml.replace(PATH_XML+negocio.getDatosFiscales().getRfc(), FILE_TEMP_DIR);
		
		GeneraComprobante genera = new GeneraComprobante();
				
		log.info(LOGGER_INFO_PDF_V22_SELLO_FINAL);
		
		// The signed comprobante is produced again for the rewritten path.
		genera.getCFDIPDF(pathXml, comprobante, true);
						
		return cadenaOriginal;	
		
	}
	
	/**
	 * Funcion para generar el timbrado 
	 * @param pathXml
	 * @param invoiceInfWrapper
	 * @param comprobante
	 * @param infoAdicional
	 * @return
	 */
	public static String timbraXml(String pathXml, InvoiceInfWrapper invoiceInfWrapper, Comprobante comprobante, InfoAdicional infoAdicional){
		// Sends the signed XML file to the stamping web service and returns a status text. On
		// success it is "101-" plus the result of XMLProcess.procesaTimbrado, and on rejection it
		// is the service's "code-message". When the call fails and nothing is recovered it is one
		// of the 09x error texts, and when the serie is missing or invalid it is one of the serie
		// messages.
		log.info(LOGGER_INFO_TIMBRADO);
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		String xmlRegreso=""; 
		
		// The serie is chosen from the session by the comprobante type. A null serie ends with
		// FACTURA_SERIE_NO_VALIDA, and no call is made.
		Serie serie=ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(invoiceInfWrapper.getTipoDeComprobante());		
		String rfcEmisor= ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();
		String serieCertificado = "";
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado()!=null){
		}
		// The certificate number from the Negocio is one of the inputs that choose between test
		// and real stamping below.
		serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
		if(serie != null){			
			// When isSeriesValid returns false, the result is FACTURA_SERIE_SIN_TIMBRES and the
			// service is not called.
			if (ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serie)) {
				// The whole file at pathXml is sent as text.
				String xmlText = XMLUtils.fileToString(new File(pathXml));
				
				List<String> listaRespuesta = new ArrayList<String>();
				
				boolean isTest = false;
				File testFile = new File(TEST_FILE);				
				if( testFile.exists()) 
					isTest = true;
					
				try {					
					
					// Either of two fixed certificate numbers, or the presence of
					// temp/ConfiTest.ini, sends the XML to pruebaCFDI with a fixed RFC and serie
					// "A". Otherwise consumeTimbre is called with the issuer's RFC and the session
					// serie.
					if (serieCertificado.equals("30001000000100000800") || isTest || serieCertificado.equals("00001000000102655336")) {
						log.info(LOGGER_INFO_TIMBRADO_TEST + xmlText);
						listaRespuesta = ws.pruebaCFDI("AAA010101AAA", "A", xmlText);
					} else {
						log.info(LOGGER_INFO_TIMBRADO_REAL + rfcEmisor+" - "+serie.getSerie()+" "+xmlText);
						listaRespuesta = ws.consumeTimbre(rfcEmisor, serie.getSerie(), xmlText);
					}

					// As used here, element 0 of the response is the code, element 1 the message
					// and element 2 the stamped XML. Only the code "101" counts as success. A
					// shorter list throws IndexOutOfBoundsException, which propagates to the
					// caller.
					if (listaRespuesta.get(0).equals("101")) {						
						// The serie counter advances before the stamped XML is processed, so a
						// failure inside procesaXML or procesaTimbrado still leaves it
						// incremented.
						ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
						xmlRegreso = "";
						// procesaXML returns the path where the stamped XML now lives, and
						// procesaTimbrado works on that path.
						pathXml = XMLProcess.procesaXML(listaRespuesta.get(2), pathXml, invoiceInfWrapper.getSerie(), invoiceInfWrapper.getFolio());
						xmlRegreso = "101-" + XMLProcess.procesaTimbrado(pathXml, invoiceInfWrapper, comprobante,infoAdicional);					
					} else {
						xmlRegreso = listaRespuesta.get(0) + "-" + listaRespuesta.get(1);
					}
				} catch (WSNoMethodException ex) {
					xmlRegreso = LOGGER_ERROR_091;
					log.error(LOGGER_ERROR_091+" "+xmlRegreso+" "+ex);					
				} catch (ClientTransportException ex) {
					xmlRegreso = LOGGER_ERROR_092;
					log.error(LOGGER_ERROR_092+" "+xmlRegreso+" "+ex);					
				} catch (SOAPFaultException ex) {
					xmlRegreso = LOGGER_ERROR_093;
					log.error(LOGGER_ERROR_093+" "+xmlRegreso+" "+ex);					
				} catch (UnsupportedMediaException ex) {
					xmlRegreso = LOGGER_ERROR_094;
					log.error(LOGGER_ERROR_094+" "+xmlRegreso+" "+ex);					
				} catch (WebServiceException ex) {
					xmlRegreso = LOGGER_ERROR_095;
					log.error(LOGGER_ERROR_095+" "+xmlRegreso+" "+ex);					
				}				
				
				// Recovery runs only when the status text starts with "09", so a "101-" success
				// never enters this branch.
				if (xmlRegreso.substring(0,2).equals("09")){					
					
					
					// Recovery is attempted only when getXmlPorRecibir returns true for this RFC
					// and serie. Otherwise the error text is returned as it is.
					if(XMLConfirmationProcess.getXmlPorRecibir(rfcEmisor,serie.getSerie())){						
						int cont    =0;
						String recuperado = "";
						// Makes up to three attempts and stops at the first non-empty path from
						// getProcesoRecepcion. A recovered path is processed with the employee
						// data from ReceiptActions.getEmpleado instead of the infoAdicional
						// argument. The serie advances after processing here, rather than before
						// as in the direct success path.
						while(cont<3 && recuperado.isEmpty()){
							
							recuperado = XMLConfirmationProcess.getProcesoRecepcion(rfcEmisor,serie.getSerie());							
							if(!recuperado.isEmpty()){
								pathXml = recuperado;
								xmlRegreso = "";								
								xmlRegreso = "101-" + XMLProcess.procesaTimbrado(pathXml, invoiceInfWrapper, comprobante, ReceiptActions.getEmpleado(comprobante));
								ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
							}	
							cont++;
							// Each attempt, whether it finds a path or not, deletes
							// facturas/xmlexped/RFC/xmlPrueba.xml.
							Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
							File archivo = new File(PATH_XML+negocio.getDatosFiscales().getRfc()+XML_FILE_TEST_NAME);
							archivo.delete();							
						}
						
						// When no attempt recovered the stamp, it stores a "Por recibir"
						// confirmation with an empty UUID, keyed by serie (or "") and folio, and
						// writes the printable XML to temp/xmlPrint.xml.
						if(recuperado.isEmpty()){
							
							ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();							
							ComprobanteConfirmacion comprobanteConfirmacion = new ComprobanteConfirmacion();							
							comprobanteConfirmacion.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
							
							if( comprobante.getSerie() != null ){
								comprobanteConfirmacion.setSerie(comprobante.getSerie());
							}else{ comprobanteConfirmacion.setSerie(""); }
							
							comprobanteConfirmacion.setFolio(comprobante.getFolio());
							comprobanteConfirmacion.setTipoConfirmacion("Por recibir");
							comprobanteConfirmacion.setUuid("");
							
							comprobanteConfirmacionService.save(comprobanteConfirmacion);
							GeneraComprobante cfdi = new GeneraComprobante();								
							cfdi.getCFDIPDF(XML_PRINTING_NAME, comprobante, true);
							
							// XMLRecover is built from the printable XML only when the application
							// title is not the payroll one.
							XMLRecover xmlRecoverSave = null;
							if( ! ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA) ) {
								xmlRecoverSave = new XMLRecover(XML_PRINTING_NAME, invoiceInfWrapper,false,infoAdicional);								
							}								
						}																					
					}						
				}						
			} else {
				xmlRegreso = FACTURA_SERIE_SIN_TIMBRES;
			}
		}else {
			xmlRegreso = FACTURA_SERIE_NO_VALIDA;
		}
		
		return xmlRegreso;
	}

	/**
	 * Proceso que timbra el comprobante con un xml
	 * @param xmlString
	 * @param pathXml
	 * @param invoiceInfWrapper
	 * @param comprobante
	 * @param infoAdicional
	 * @return
	 */
	public static String timbraXmlString(String xmlString, String pathXml, InvoiceInfWrapper invoiceInfWrapper, Comprobante comprobante,InfoAdicional infoAdicional){
		// Follows the same flow and returns the same values as timbraXml, but receives the XML as
		// text instead of reading it from pathXml. On success it also saves the stamped XML to
		// pathXml through ReceiptUtils.saveXMLTimbrado before the serie advances. Recovery passes
		// the infoAdicional argument to procesaTimbrado.
		log.info(LOGGER_INFO_TIMBRADO);
		
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		String xmlRegreso=""; 
		
		Serie serie=ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(invoiceInfWrapper.getTipoDeComprobante());		
		String rfcEmisor= ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();

		String serieCertificado = "";
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado()!=null){
		}
		serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
		
		if(serie != null){			
			if (ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serie)) {
				
				String xmlText = xmlString;
				
				List<String> listaRespuesta = new ArrayList<String>();
				
				boolean isTest = false;
				File testFile = new File(TEST_FILE);
				
				if( testFile.exists()) isTest = true;					
				
				try {										
					// Uses the same test switch as timbraXml: either of two fixed certificate
					// numbers, or the test file.
					if (serieCertificado.equals("30001000000100000800") || isTest || serieCertificado.equals("00001000000102655336")) { 
						log.info(LOGGER_INFO_TIMBRADO_TEST + xmlText);
						listaRespuesta = ws.pruebaCFDI("AAA010101AAA", "A", xmlText);
					} else {
						log.info(LOGGER_INFO_TIMBRADO_REAL + rfcEmisor+" - "+serie.getSerie()+" "+xmlText);
						listaRespuesta = ws.consumeTimbre(rfcEmisor, serie.getSerie(), xmlText);
					}

					if (listaRespuesta.get(0).equals("101")) {	
						ReceiptUtils.saveXMLTimbrado(listaRespuesta.get(2), pathXml);
						ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
						xmlRegreso = "";
						pathXml = XMLProcess.procesaXML(listaRespuesta.get(2), pathXml, invoiceInfWrapper.getSerie(), invoiceInfWrapper.getFolio());
						xmlRegreso = "101-" + XMLProcess.procesaTimbrado(pathXml, invoiceInfWrapper, comprobante,infoAdicional);					
					} else {
						xmlRegreso = listaRespuesta.get(0) + "-" + listaRespuesta.get(1);
					}
				} catch (WSNoMethodException ex) {
					xmlRegreso = LOGGER_ERROR_091;
					log.error(LOGGER_ERROR_091+" "+xmlRegreso+" "+ex);					
				} catch (ClientTransportException ex) {
					xmlRegreso = LOGGER_ERROR_092;
					log.error(LOGGER_ERROR_092+" "+xmlRegreso+" "+ex);					
				} catch (SOAPFaultException ex) {
					xmlRegreso = LOGGER_ERROR_093;
					log.error(LOGGER_ERROR_093+" "+xmlRegreso+" "+ex);					
				} catch (UnsupportedMediaException ex) {
					xmlRegreso = LOGGER_ERROR_094;
					log.error(LOGGER_ERROR_094+" "+xmlRegreso+" "+ex);					
				} catch (WebServiceException ex) {
					xmlRegreso = LOGGER_ERROR_095;
					log.error(LOGGER_ERROR_095+" "+xmlRegreso+" "+ex);					
				}				
					
				// Recovers as in timbraXml. It makes at most three getProcesoRecepcion attempts,
				// deleting the test XML after each one, then stores a pending confirmation when
				// nothing came back.
				if (xmlRegreso.substring(0,2).equals("09")){					
					
					
					if(XMLConfirmationProcess.getXmlPorRecibir(rfcEmisor,serie.getSerie())){
						
						int cont    =0;
						String recuperado = "";
						while(cont<3 && recuperado.isEmpty()){
							
							recuperado = XMLConfirmationProcess.getProcesoRecepcion(rfcEmisor,serie.getSerie());
							
							if(!recuperado.isEmpty()){
								pathXml = recuperado;
								xmlRegreso = "";

								xmlRegreso = "101-" + XMLProcess.procesaTimbrado(pathXml, invoiceInfWrapper, comprobante,infoAdicional);
								ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
							}	
							cont++;

							Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
							File archivo = new File(PATH_XML+negocio.getDatosFiscales().getRfc()+XML_FILE_TEST_NAME);

							archivo.delete();								
						}
						
						// The pending confirmation is saved when no attempt recovered the stamp.
						if(recuperado.isEmpty()){
							
							ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();							
							ComprobanteConfirmacion comprobanteConfirmacion = new ComprobanteConfirmacion();							
							comprobanteConfirmacion.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());

							if( comprobante.getSerie() != null ){
									
								comprobanteConfirmacion.setSerie(comprobante.getSerie());
							}else{ 
								comprobanteConfirmacion.setSerie(""); 
							}
							
							comprobanteConfirmacion.setFolio(comprobante.getFolio());
							comprobanteConfirmacion.setTipoConfirmacion("Por recibir");
							comprobanteConfirmacion.setUuid("");
							
							comprobanteConfirmacionService.save(comprobanteConfirmacion);
							GeneraComprobante cfdi = new GeneraComprobante();								
							cfdi.getCFDIPDF(XML_PRINTING_NAME, comprobante, true);
							
							XMLRecover xmlRecoverSave = null;
							if( ! ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA) ) {
								xmlRecoverSave = new XMLRecover(XML_PRINTING_NAME, invoiceInfWrapper,false,infoAdicional);								
							}								
						}																					
					}				
				}				
			} else {
				xmlRegreso = FACTURA_SERIE_SIN_TIMBRES;
			}
		}else {
			xmlRegreso = FACTURA_SERIE_NO_VALIDA;
		}
		
		return xmlRegreso;
	}
	
	/**
	 * Proceso para generar la lista de conceptos
	 * @param conceptos
	 * @return
	 */
		
	private static List<Concepto> getConceptos(List<ConceptoBean> conceptos){
		
		// Maps each ConceptoBean to a Concepto, keeping the list order. cantidad, importe and
		// valorUnitario are printed with the app's DecimalFormat, descripcion and unidad go
		// through getUTF8String, and the other fields are copied as they are. Empty input gives an
		// empty list.
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();				
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		
		List<Concepto> listaConceptos = new ArrayList<Concepto>();		
		for(int i=0; i<conceptos.size(); i++){

			ConceptoBean conceptoBean = conceptos.get(i);		
			BigDecimal cantidad = BigDecimal.valueOf(conceptoBean.getCantidad());						
			BigDecimal valorUnitario= BigDecimal.valueOf(conceptoBean.getValorUnitario());			
			
			Concepto concepto= new Concepto();
			
			concepto.setCantidad(decimalFormat.format(conceptoBean.getCantidad()));
			concepto.setComplementoConcepto(conceptoBean.getComplementoConcepto());
			concepto.setCuentaPredial(conceptoBean.getCuentaPredial());
			concepto.setDescripcion(ReceiptFormUtils.getUTF8String(conceptoBean.getDescripcion()));
			concepto.setImporte(decimalFormat.format(conceptoBean.getImporte()));
			concepto.setInformacionAduanera(conceptoBean.getInformacionAduanera());
			concepto.setNoIdentificacion(conceptoBean.getNoIdentificacion());
			// A null parte list becomes an empty one, so a Concepto never holds null there.
			if(conceptoBean.getParte()!=null){
				concepto.setParte(conceptoBean.getParte());
			}else{
				concepto.setParte(new ArrayList<>());
			}
			
			concepto.setUnidad(ReceiptFormUtils.getUTF8String(conceptoBean.getUnidad()));
			concepto.setValorUnitario(decimalFormat.format(conceptoBean.getValorUnitario()));
			
			listaConceptos.add(concepto);
			
		}
		
		return listaConceptos;
		
	}
	
	/**
	 * Genera el comprobante completo para el xml
	 * @param facturaCalculos
	 * @param invoiceInfWrapper
	 * @param receptorInfWrapper
	 * @param desgloseCorteBean
	 * @param tipoCambio
	 * @return
	 */
	public static Comprobante getComprobante(FacturaCalculos facturaCalculos,InvoiceInfWrapper invoiceInfWrapper,ReceptorInfWrapper receptorInfWrapper, DesgloseCorteBean desgloseCorteBean, boolean tipoCambio){
		
		// Assembles the whole comprobante from the invoice form, with desgloseCorteBean choosing
		// the source. When it is null, taxes come from the facturaCalculos maps and amounts from
		// the wrapper's texts. When it is non-null, taxes, subtotal, discount and total come from
		// the breakdown through ReceiptFormUtils. Sello and certificado are left empty for the
		// save methods to fill.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();

		log.error(LOGGER_INFO_XML_FACTURA);
		
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		DecimalFormat twoDecimalFormat = new DecimalFormat("########0.00");		
		
		ReceiptUtils.generaCarpetasInicio();						
		BigDecimal totalTraslados = null;
		BigDecimal totalRetenciones = null;		
		
		if(desgloseCorteBean == null){
			totalTraslados = getTotalImpuestosTrasladados(facturaCalculos.getTraslados());
			totalRetenciones = getTotalImpuestosRetenidos(facturaCalculos.getRetenciones());			
		}else{
			// Breakdown totals are rounded half-down to the app's decimals, so at 2 decimals
			// 10.125 becomes 10.12 and 10.126 becomes 10.13.
			totalTraslados = ReceiptFormUtils.getTotalTrasladosFederalesDesglose(desgloseCorteBean, decimales);
			if(totalTraslados!=null){
				totalTraslados = totalTraslados.setScale(decimales, BigDecimal.ROUND_HALF_DOWN);
			}			
			totalRetenciones = ReceiptFormUtils.getTotalRetencionesFederalesDesglose(desgloseCorteBean, decimales);
			if(totalRetenciones!=null){
				totalRetenciones = totalRetenciones.setScale(decimales, BigDecimal.ROUND_HALF_DOWN);
			}			
		}
				
		Impuestos impuestos = null;
		// Impuestos is always set on the comprobante. It stays without retenciones or traslados
		// when both totals are null.
		impuestos = new Impuestos();
		if(totalRetenciones!=null || totalTraslados!=null){			
			
			if(totalRetenciones!=null){
				BigDecimal totalRetencionesCantidad = totalRetenciones;
				totalRetencionesCantidad = totalRetencionesCantidad.setScale(decimales,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestos.setRetenciones(getRetenciones(facturaCalculos.getRetenciones(), invoiceInfWrapper ));
				}else{
					impuestos.setRetenciones(ReceiptFormUtils.getRetencionesFederalesDesglose(desgloseCorteBean));
				}				
				// The total is truncated to the app's decimals before trunca and formatting, so
				// 160.009 at 2 decimals is written as 160.00.
				impuestos.setTotalImpuestosRetenidos(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(totalRetenciones.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue()))));
			}			
			if(totalTraslados!=null){
				BigDecimal totalTrasladosCantidad = totalTraslados;
				totalTrasladosCantidad = totalTrasladosCantidad.setScale(decimales,BigDecimal.ROUND_DOWN);
								
				if(desgloseCorteBean == null){
					// getTraslados returns null when every IVA entry is exempt and there is no
					// IEPS, even though the total above still counts the exempt amounts.
					impuestos.setTraslados(getTraslados(facturaCalculos.getTraslados(), invoiceInfWrapper));
				}else{
					impuestos.setTraslados(ReceiptFormUtils.getTrasladosFederalesDesglose(desgloseCorteBean));
				}							
				impuestos.setTotalImpuestosTrasladados(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(totalTraslados.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue()))));
			}												
		}
		
		BigDecimal totalTrasladosLocales = null;
		BigDecimal totalRetencionesLocales = null;		
		
		if(desgloseCorteBean ==null){
			totalTrasladosLocales = getTotalImpuestosTrasladadosLocales(facturaCalculos.getTraslados());
			totalRetencionesLocales = getTotalImpuestosRetenidosLocales(facturaCalculos.getRetenciones());			
		}else{
			totalTrasladosLocales = ReceiptFormUtils.getTotalTrasladosLocales(desgloseCorteBean);
			totalRetencionesLocales = ReceiptFormUtils.getTotalRetencionesLocales(desgloseCorteBean);
		}
		
		// A positive deduccionCuentaOrden is added to the local retentions total, starting from
		// zero if needed, so the local-tax complement appears even when there is no other local
		// tax. For example, 15.00 of local retentions plus a 500.00 deduction gives 515.00.
		if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
			if(totalRetencionesLocales==null){
				totalRetencionesLocales = new BigDecimal(0);
			}
		
			totalRetencionesLocales = totalRetencionesLocales.add(facturaCalculos.getDeduccionCuentaOrden());
		}
				
		ImpuestosLocales impuestosLocales = null;
		Complemento complemento = null;
		
		// The ImpuestosLocales complement exists only when at least one local total is non-null.
		if(totalRetencionesLocales != null || totalTrasladosLocales!=null){
			
			impuestosLocales = new ImpuestosLocales();
			impuestosLocales.setVersion("1.0");				
			
			if(totalRetencionesLocales!=null){				
				BigDecimal totRetenciones = totalRetencionesLocales;
				totRetenciones = totRetenciones.setScale(2,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestosLocales.setRetencionesLocales(getRetencionesLocales(facturaCalculos.getRetenciones(),invoiceInfWrapper));
				}else{
					impuestosLocales.setRetencionesLocales(ReceiptFormUtils.getRetencionesLocalesDesglose(desgloseCorteBean));
				}	
				
				// The deduction also gets its own RetencionesLocales entry, with amount and rate
				// truncated to 2 decimals. It is appended to the list set just above, so that list
				// must accept additions.
				if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
					
					DecimalFormat formatoDecimal = new DecimalFormat("########0.00");
					RetencionesLocales retencion = new RetencionesLocales();
					retencion.setImporte(String.valueOf(facturaCalculos.getDeduccionCuentaOrden().setScale(2, BigDecimal.ROUND_DOWN)));
					retencion.setImpLocRetenido("Deducible Cobrado Cuenta y Orden");
					retencion.setTasadeRetencion(formatoDecimal.format(facturaCalculos.getTasaDeduccionCuentaOrden().setScale(2, BigDecimal.ROUND_DOWN)));
					
					impuestosLocales.getRetencionesLocales().add(retencion);
				}			
								
				// Local totals always use two decimals through truncaLocales, whatever the app's
				// decimals are.
				impuestosLocales.setTotaldeRetenciones(twoDecimalFormat.format(ReceiptUtils.truncaLocales(Double.valueOf(totalRetencionesLocales.setScale(2,BigDecimal.ROUND_DOWN).doubleValue()))));
			}else{
				// A missing side still gets a total of "0.00", so both totals are always present
				// in the complement.
				impuestosLocales.setTotaldeRetenciones(twoDecimalFormat.format(0.0));
			}
			
			if(totalTrasladosLocales!=null){
				BigDecimal totTraslados = totalTrasladosLocales;
				totTraslados = totTraslados.setScale(2,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestosLocales.setTrasladosLocales(getTrasladosLocales(facturaCalculos.getTraslados(),invoiceInfWrapper));
				}else{					
					impuestosLocales.setTrasladosLocales(ReceiptFormUtils.getTrasladosLocalesDesglose(desgloseCorteBean));
				}

				impuestosLocales.setTotaldeTraslados(twoDecimalFormat.format(ReceiptUtils.truncaLocales(Double.valueOf(totalTrasladosLocales.setScale(2,BigDecimal.ROUND_DOWN).doubleValue()))));
			}else{
				impuestosLocales.setTotaldeTraslados(twoDecimalFormat.format(0.0));
			}
			
			// The complement is created either here or by the first later section that needs it.
			// It stays null when no complement applies, and that null is set on the comprobante.
			complemento = new Complemento();
			complemento.setImpuestosLocales(impuestosLocales);			
		}			
		
		// A detallista form takes priority, and the purchase-order list is used only when there is
		// no form.
		if(invoiceInfWrapper.getDetallistaForm()!=null){
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDetallista(XMLComplementos.getDetallista(invoiceInfWrapper.getDetallistaForm(),invoiceInfWrapper.getTotal()));			
		}else if(invoiceInfWrapper.getListaOrdenDeCompra().size()>0){
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDetallista(XMLComplementos.getDetallistaOrdenDeCompra(invoiceInfWrapper.getListaOrdenDeCompra(),invoiceInfWrapper.getTotal()));						
		}
		
		// Donatarias is added only when all three donation fields are non-empty.
		if( !invoiceInfWrapper.getDonatFechaAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatNoAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatLeyenda().isEmpty()){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDonatariasV11(XMLComplementos.getDonatariasV11(invoiceInfWrapper.getDonatNoAutorizacion(), invoiceInfWrapper.getDonatFechaAutorizacion(), invoiceInfWrapper.getDonatLeyenda()));
			
		}
		
		// Fiscal legends are added whenever the wrapper lists any, and their version is fixed to
		// 1.0.
		if(invoiceInfWrapper.getLeyendaFiscal().size()>0){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			
			complemento.setLeyendasFiscales(XMLComplementos.getLeyendaFiscal(invoiceInfWrapper.getLeyendaFiscal()));
			complemento.getLeyendasFiscales().setVersion("1.0");
		}
		
		Divisas divisas = null;
		// A non-empty divisa text adds the Divisas complement with that operation type and version
		// 1.0.
		if( !invoiceInfWrapper.getDivisa().isEmpty() ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
			
			divisas = new Divisas();
			
			divisas.setTipoOperacion(invoiceInfWrapper.getDivisa());
			divisas.setVersion("1.0");
			
			complemento.setDivisas(divisas);
				
		}
		
		NotariosPublicos notariosPublicos = null;		
		
		// The complements from here on are taken from the wrapper as already built objects. Each
		// one is attached without changes whenever it is non-null.
		if( invoiceInfWrapper.getNotariosPublicos()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			notariosPublicos = invoiceInfWrapper.getNotariosPublicos();		
			complemento.setNotariosPublicos( notariosPublicos );			
		
		}
		
		Aerolineas aerolineas = null;		
		
		if( invoiceInfWrapper.getAerolineas()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			aerolineas = invoiceInfWrapper.getAerolineas();
			
			complemento.setAerolineas( aerolineas );
		}
		
		Vehiculos vehiculos = null;

		if( invoiceInfWrapper.getVehiculos()!=null ){

			if( complemento==null )
				complemento = new Complemento();
					
			vehiculos = invoiceInfWrapper.getVehiculos();			
			complemento.setVehiculos( vehiculos );
		
		}
		
		VehiculoUsado vehiculoUsado = null;
		
		if( invoiceInfWrapper.getVehiculoUsado()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			vehiculoUsado= invoiceInfWrapper.getVehiculoUsado();			
			complemento.setVehiculoUsado( vehiculoUsado );
		
		}
		
		ComplementoSPEI complementoSpei = null;
		
		if (invoiceInfWrapper.getSpeiTercero() != null) {
			if(complemento==null) {
				complemento = new Complemento();
			}					
			complementoSpei= invoiceInfWrapper.getSpeiTercero();			
			complemento.setComplementoSPEI( complementoSpei );
		}
		
		TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
		
		if( invoiceInfWrapper.getTuristaPasajeroExtranjero()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			turistaPasajeroExtranjero= invoiceInfWrapper.getTuristaPasajeroExtranjero();			
			complemento.setTuristaPasajeroExtranjero( turistaPasajeroExtranjero );
		
		}
		
		ServiciosParcialesConstruccion servParcialesConstruccion = null;
		
		if( invoiceInfWrapper.getServParcialesConstruccion()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			servParcialesConstruccion= invoiceInfWrapper.getServParcialesConstruccion();			
			complemento.setServiciosParcialesConstruccion( servParcialesConstruccion );
		
		}
		
		INE ine = null;

		if( invoiceInfWrapper.getIne()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			ine= invoiceInfWrapper.getIne();
			complemento.setIne( ine );
		
		}
		
		Conceptos conceptos = new Conceptos();						
		conceptos.setConcepto(getConceptos(invoiceInfWrapper.getListaConceptos()));
		
		Emisor emisor = getEmisor(invoiceInfWrapper.getListaRegimenes(), invoiceInfWrapper.getTipoDeComprobante());
		
		Receptor receptor = getReceptor(receptorInfWrapper);
		
		Comprobante comprobante = new Comprobante();
		
		// Only two exact texts set a version: "CFDI2011 V3.2" gives 3.2 and "CFD2010 V2.2" gives
		// 2.2. Any other value leaves the version unset, and a null value throws here.
		String versionEsquemaSAT = invoiceInfWrapper.getVersionEsquemaSAT();
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		if (versionEsquemaSAT.equals("CFDI2011 V3.2")){
            comprobante.setVersion("3.2");
        }

		String versionEsquemaSAT1 = invoiceInfWrapper.getVersionEsquemaSAT();
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        if (versionEsquemaSAT1.equals("CFD2010 V2.2")){
            comprobante.setVersion("2.2");
        }
		
		comprobante.setSerie(invoiceInfWrapper.getSerie());
		
		String ceros = "";
        if (comprobante.getSerie() == null || comprobante.getSerie().equals("A")) {
            // Padding applies only when the serie is null or "A" and the RFC is the one below.
            // With it, folio 7 becomes "0007", 42 becomes "0042" and 999 becomes "0999", while
            // 1000 and above get no zeros. A folio that is not an integer throws
            // NumberFormatException here, whatever the RFC.
            int folioNum = Integer.valueOf(invoiceInfWrapper.getFolio());

            if (folioNum < 1000){
                ceros = "0";
            }if (folioNum < 100){
                ceros = "00";
            }if (folioNum < 10){
                ceros = "000";
            }

            String rfcEm = negocio.getDatosFiscales().getRfc();

            // Solo este emisor rellena el folio con ceros
            if (!rfcEm.equals("EJE010101AB1")){
                ceros = "";
            }}
		
		comprobante.setFolio(ceros+invoiceInfWrapper.getFolio());
		comprobante.setNoAprobacion(invoiceInfWrapper.getNoAprobacion());
		comprobante.setAnoAprobacion(invoiceInfWrapper.getAnoAprobacion());
		comprobante.setFecha(invoiceInfWrapper.getFecha());
		// Sello and certificado start empty. The save methods serialize once in this state to
		// build the cadena, then fill both.
		comprobante.setSello("");
		comprobante.setLugarExpedicion(invoiceInfWrapper.getLugarExpedicion());
		comprobante.setFormaDePago(invoiceInfWrapper.getFormaDePago());
		comprobante.setNoCertificado(negocio.getNumCertificado());
		comprobante.setCertificado("");	
		
		if( !invoiceInfWrapper.getLeyendaCondicionesDePago().isEmpty() ){
			comprobante.setCondicionesDePago(invoiceInfWrapper.getLeyendaCondicionesDePago());
		}
		
		decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		
		double cantidad =0;
		
		if (desgloseCorteBean == null) {
			// A subtotal text of "null" counts as 0, and any other text must parse as a double.
			if (!invoiceInfWrapper.getSubTotal().equals("null")) {
	             cantidad = Double.parseDouble(invoiceInfWrapper.getSubTotal());
	          }
			comprobante.setSubTotal(decimalFormat.format(cantidad));
		} else {
			cantidad = desgloseCorteBean.getImporteTotal();
			comprobante.setSubTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		}
		
		if(desgloseCorteBean == null)
		{
			// The discount reason is written only when a discount is written.
			if( invoiceInfWrapper.getDescuento() != null && !invoiceInfWrapper.getDescuento().isEmpty() ){
				comprobante.setDescuento(decimalFormat.format(Double.parseDouble(invoiceInfWrapper.getDescuento())));
				
				if( !invoiceInfWrapper.getMotivoDelDescuento().isEmpty() )
					comprobante.setMotivoDescuento( invoiceInfWrapper.getMotivoDelDescuento() );
			}
		}
		else
		{
			// The breakdown discount comes from getTotalDescuentoPersionalizado, and null means no
			// discount is set.
			Double desc = ReceiptFormUtils.getTotalDescuentoPersionalizado(desgloseCorteBean);
			
			if( desc != null )
			{
				comprobante.setDescuento( decimalFormat.format( ReceiptUtils.trunca( desc ) ) );
				
				if( !invoiceInfWrapper.getMotivoDelDescuento().isEmpty() )
					comprobante.setMotivoDescuento( invoiceInfWrapper.getMotivoDelDescuento() );
			}
		}
				
		comprobante.setMoneda(invoiceInfWrapper.getMoneda());
		
		// Any currency other than MXN or MN needs an exchange rate that parses, and an empty text
		// throws NumberFormatException.
		if( !invoiceInfWrapper.getMoneda().equals("MXN") && !invoiceInfWrapper.getMoneda().equals("MN") ){
			cantidad = Double.parseDouble(invoiceInfWrapper.getTipoDeCambio());
			comprobante.setTipoCambio(decimalFormat.format(cantidad));
		}		
		
		// The tipoCambio flag sets the exchange rate for any currency, using 1 when the text is
		// empty, and replaces the value set above.
		if (tipoCambio) {
         if (invoiceInfWrapper.getTipoDeCambio().isEmpty()) {
            cantidad = 1D;
         } else {
            cantidad = Double.parseDouble(invoiceInfWrapper.getTipoDeCambio());
         }

         comprobante.setTipoCambio(decimalFormat.format(cantidad));
      }
		
		// With a positive deduccionCuentaOrden, the total is facturaCalculos.getGranTotal instead
		// of the wrapper's total text.
		if (desgloseCorteBean == null) {
			if (facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.0D) {
				cantidad = facturaCalculos.getGranTotal();
			} else {
				cantidad = Double.parseDouble(invoiceInfWrapper.getTotal());
			}

			comprobante.setTotal(decimalFormat.format(cantidad));
		} else {
			cantidad = desgloseCorteBean.getTotal();
			comprobante.setTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		}
		
		// The payment method is written only when a forma de pago exists. The text from the first
		// "=" on is dropped when "=" comes after position 0, so "01=Efectivo" becomes "01".
		if(!invoiceInfWrapper.getFormaDePago().isEmpty()){
			String metodo = invoiceInfWrapper.getMetodoDePago();
			if(metodo.indexOf("=")>0){
				metodo = metodo.substring(0,metodo.indexOf("="));
			}
			comprobante.setMetodoDePago(metodo);
						
			if(!invoiceInfWrapper.getNumCtaPago().isEmpty()){
				comprobante.setNumCtaPago(invoiceInfWrapper.getNumCtaPago());
			}
		}
		
		// For partial payments, the original folio data is copied when present, and its serie only
		// when that is non-null.
		if(invoiceInfWrapper.getFacturaPagoParcialidad()!=null){
			comprobante.setFechaFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFechaFolioFiscalOrig());
			comprobante.setFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFolioFiscalOrig());
			comprobante.setMontoFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getMontoFolioFiscalOrig());
			if( invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig()!=null)
				comprobante.setSerieFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig());
		}
		
		comprobante.setTipoDeComprobante(invoiceInfWrapper.getTipoDeComprobante());
		comprobante.setEmisor(emisor);
		comprobante.setReceptor(receptor);
		comprobante.setConceptos(conceptos);
		comprobante.setImpuestos(impuestos);	
		comprobante.setComplemento( complemento );
		
		return comprobante;
	}
	
	public static Comprobante getComprobanteDesglosePersonalizado(FacturaCalculos facturaCalculos,InvoiceInfWrapper invoiceInfWrapper,ReceptorInfWrapper receptorInfWrapper, DesgloseCorteBean desgloseCorteBean, boolean tipoCambio){
		
		// Follows the same assembly as getComprobante, but taxes, subtotal, discount and total
		// come from the DesgloseForm instance returned by getDesgloseFormInstance(null).
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();

		log.error(LOGGER_INFO_XML_FACTURA);
		
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		DecimalFormat twoDecimalFormat = new DecimalFormat("########0.00");		
		
		ReceiptUtils.generaCarpetasInicio();						
		BigDecimal totalTraslados = null;
		BigDecimal totalRetenciones = null;		
			
		// Federal totals are used as the form gives them, without the half-down rounding applied
		// to the ReceiptFormUtils totals, and are truncated when written.
		totalTraslados = DesgloseForm.getDesgloseFormInstance(null).getTotalTrasladosFederales();		
		totalRetenciones = DesgloseForm.getDesgloseFormInstance(null).getTotalRetencionesFederales();

				
		Impuestos impuestos = null;
		impuestos = new Impuestos();
		if(totalRetenciones!=null || totalTraslados!=null){			
			
			if(totalRetenciones!=null){
				
				impuestos.setRetenciones(DesgloseForm.getDesgloseFormInstance(null).getRetencionesFederales());				
				impuestos.setTotalImpuestosRetenidos(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(totalRetenciones.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue()))));
			}			
			if(totalTraslados!=null){
				
				impuestos.setTraslados(DesgloseForm.getDesgloseFormInstance(null).getTrasladosFederales());							
				impuestos.setTotalImpuestosTrasladados(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(totalTraslados.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue()))));
			}												
		}
		
		BigDecimal totalTrasladosLocales = null;
		BigDecimal totalRetencionesLocales = null;		
		
		totalTrasladosLocales = DesgloseForm.getDesgloseFormInstance(null).getTotalTrasladosLocales();
		totalRetencionesLocales = DesgloseForm.getDesgloseFormInstance(null).getTotalRetencionesLocales();
		
		// The deduction raises the local retentions total as in getComprobante, but no separate
		// deduction entry is added to the form's list here.
		if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
			if(totalRetencionesLocales==null){
				totalRetencionesLocales = new BigDecimal(0);
			}
		
			totalRetencionesLocales = totalRetencionesLocales.add(facturaCalculos.getDeduccionCuentaOrden());
		}
				
		ImpuestosLocales impuestosLocales = null;
		Complemento complemento = null;
		
		if(totalRetencionesLocales != null || totalTrasladosLocales!=null){
			
			impuestosLocales = new ImpuestosLocales();
			impuestosLocales.setVersion("1.0");				
			
			if(totalRetencionesLocales!=null){								
				
				impuestosLocales.setRetencionesLocales(DesgloseForm.getDesgloseFormInstance(null).getRetencionesLocales());								
				impuestosLocales.setTotaldeRetenciones(twoDecimalFormat.format(ReceiptUtils.truncaLocales(Double.valueOf(totalRetencionesLocales.setScale(2,BigDecimal.ROUND_DOWN).doubleValue()))));
			}else{
				impuestosLocales.setTotaldeRetenciones(twoDecimalFormat.format(0.0));
			}
			
			if(totalTrasladosLocales!=null){
				
				impuestosLocales.setTrasladosLocales(DesgloseForm.getDesgloseFormInstance(null).getTrasladosLocales());				
				impuestosLocales.setTotaldeTraslados(twoDecimalFormat.format(ReceiptUtils.truncaLocales(Double.valueOf(totalTrasladosLocales.setScale(2,BigDecimal.ROUND_DOWN).doubleValue()))));
			}else{
				impuestosLocales.setTotaldeTraslados(twoDecimalFormat.format(0.0));
			}
			
			complemento = new Complemento();
			complemento.setImpuestosLocales(impuestosLocales);			
		}			
		
		if(invoiceInfWrapper.getDetallistaForm()!=null){
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDetallista(XMLComplementos.getDetallista(invoiceInfWrapper.getDetallistaForm(),invoiceInfWrapper.getTotal()));			
		}else if(invoiceInfWrapper.getListaOrdenDeCompra().size()>0){
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDetallista(XMLComplementos.getDetallistaOrdenDeCompra(invoiceInfWrapper.getListaOrdenDeCompra(),invoiceInfWrapper.getTotal()));						
		}
		
		if( !invoiceInfWrapper.getDonatFechaAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatNoAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatLeyenda().isEmpty()){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDonatariasV11(XMLComplementos.getDonatariasV11(invoiceInfWrapper.getDonatNoAutorizacion(), invoiceInfWrapper.getDonatFechaAutorizacion(), invoiceInfWrapper.getDonatLeyenda()));
			
		}
		
		if(invoiceInfWrapper.getLeyendaFiscal().size()>0){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			
			complemento.setLeyendasFiscales(XMLComplementos.getLeyendaFiscal(invoiceInfWrapper.getLeyendaFiscal()));
			complemento.getLeyendasFiscales().setVersion("1.0");
		}
		
		Divisas divisas = null;
		if( !invoiceInfWrapper.getDivisa().isEmpty() ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
			
			divisas = new Divisas();
			
			divisas.setTipoOperacion(invoiceInfWrapper.getDivisa());
			divisas.setVersion("1.0");
			
			complemento.setDivisas(divisas);
				
		}
		
		NotariosPublicos notariosPublicos = null;		
		
		if( invoiceInfWrapper.getNotariosPublicos()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			notariosPublicos = invoiceInfWrapper.getNotariosPublicos();		
			complemento.setNotariosPublicos( notariosPublicos );			
		
		}
		
		Aerolineas aerolineas = null;		
		
		if( invoiceInfWrapper.getAerolineas()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			aerolineas = invoiceInfWrapper.getAerolineas();
			
			complemento.setAerolineas( aerolineas );
		}
		
		Vehiculos vehiculos = null;

		if( invoiceInfWrapper.getVehiculos()!=null ){

			if( complemento==null )
				complemento = new Complemento();
					
			vehiculos = invoiceInfWrapper.getVehiculos();			
			complemento.setVehiculos( vehiculos );
		
		}
		
		VehiculoUsado vehiculoUsado = null;
		
		if( invoiceInfWrapper.getVehiculoUsado()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			vehiculoUsado= invoiceInfWrapper.getVehiculoUsado();			
			complemento.setVehiculoUsado( vehiculoUsado );
		
		}
		
		ComplementoSPEI complementoSpei = null;
		
		if (invoiceInfWrapper.getSpeiTercero() != null) {
			if(complemento==null) {
				complemento = new Complemento();
			}					
			complementoSpei= invoiceInfWrapper.getSpeiTercero();			
			complemento.setComplementoSPEI( complementoSpei );
		}
		
		TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;

		if( invoiceInfWrapper.getTuristaPasajeroExtranjero()!=null ){

			if( complemento==null )
				complemento = new Complemento();
					
			turistaPasajeroExtranjero= invoiceInfWrapper.getTuristaPasajeroExtranjero();			
			complemento.setTuristaPasajeroExtranjero( turistaPasajeroExtranjero );
		
		}
		
		ServiciosParcialesConstruccion servParcialesConstruccion = null;
		
		if( invoiceInfWrapper.getServParcialesConstruccion()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			servParcialesConstruccion= invoiceInfWrapper.getServParcialesConstruccion();			
			complemento.setServiciosParcialesConstruccion( servParcialesConstruccion );
		
		}
		
		INE ine = null;

		if( invoiceInfWrapper.getIne()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			ine= invoiceInfWrapper.getIne();
			complemento.setIne( ine );
		
		}
		
		// Conceptos, emisor and receptor are built exactly as in getComprobante.
		Conceptos conceptos = new Conceptos();						
		conceptos.setConcepto(getConceptos(invoiceInfWrapper.getListaConceptos()));
		
		Emisor emisor = getEmisor(invoiceInfWrapper.getListaRegimenes(), invoiceInfWrapper.getTipoDeComprobante());
		
		Receptor receptor = getReceptor(receptorInfWrapper);
		
		Comprobante comprobante = new Comprobante();
		
		String versionEsquemaSAT = invoiceInfWrapper.getVersionEsquemaSAT();
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		if (versionEsquemaSAT.equals("CFDI2011 V3.2")){
            comprobante.setVersion("3.2");
        }

		String versionEsquemaSAT1 = invoiceInfWrapper.getVersionEsquemaSAT();
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        if (versionEsquemaSAT1.equals("CFD2010 V2.2")){
            comprobante.setVersion("2.2");
        }
		
		comprobante.setSerie(invoiceInfWrapper.getSerie());
		
		String ceros = "";
        // Applies the same folio padding rules as getComprobante.
        if (comprobante.getSerie() == null || comprobante.getSerie().equals("A")) {
            int folioNum = Integer.valueOf(invoiceInfWrapper.getFolio());

            if (folioNum < 1000){
                ceros = "0";
            }if (folioNum < 100){
                ceros = "00";
            }if (folioNum < 10){
                ceros = "000";
            }

            String rfcEm = negocio.getDatosFiscales().getRfc();

            // Solo este emisor rellena el folio con ceros
            if (!rfcEm.equals("EJE010101AB1")){
                ceros = "";
            }}
		
		comprobante.setFolio(ceros+invoiceInfWrapper.getFolio());
		comprobante.setNoAprobacion(invoiceInfWrapper.getNoAprobacion());
		comprobante.setAnoAprobacion(invoiceInfWrapper.getAnoAprobacion());
		comprobante.setFecha(invoiceInfWrapper.getFecha());
		comprobante.setSello("");
		comprobante.setLugarExpedicion(invoiceInfWrapper.getLugarExpedicion());
		comprobante.setFormaDePago(invoiceInfWrapper.getFormaDePago());
		comprobante.setNoCertificado(negocio.getNumCertificado());
		comprobante.setCertificado("");	
		
		if( !invoiceInfWrapper.getLeyendaCondicionesDePago().isEmpty() ){
			comprobante.setCondicionesDePago(invoiceInfWrapper.getLeyendaCondicionesDePago());
		}
		
		decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		
		double cantidad =0;
		
		// The subtotal is parsed from the form's label text after "$" and "," are removed, so
		// "$1,234.50" gives 1234.5. Any other text that is not numeric throws
		// NumberFormatException.
		cantidad = Double.valueOf(DesgloseForm.getDesgloseFormInstance(null).getImporte().getMonto().getText().replace("$", "").replace(",", "").trim());
		comprobante.setSubTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		
		// A null discount from the form leaves out both the discount and its reason.
		BigDecimal descuentoGlobal = DesgloseForm.getDesgloseFormInstance(null).getDescuentoComprobante();
		if(descuentoGlobal!=null){
			
			if(!DesgloseForm.getDesgloseFormInstance(null).getMotivoDescuento().isEmpty()){
				comprobante.setMotivoDescuento(DesgloseForm.getDesgloseFormInstance(null).getMotivoDescuento().trim());
			}
			comprobante.setDescuento(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(descuentoGlobal.doubleValue()))));			
		}
				
		comprobante.setMoneda(invoiceInfWrapper.getMoneda());
		
		if( !invoiceInfWrapper.getMoneda().equals("MXN") && !invoiceInfWrapper.getMoneda().equals("MN") ){
			cantidad = Double.parseDouble(invoiceInfWrapper.getTipoDeCambio());
			comprobante.setTipoCambio(decimalFormat.format(cantidad));
		}		
		
		// Applies the same exchange-rate rules as getComprobante, including the tipoCambio flag.
		if (tipoCambio) {
         if (invoiceInfWrapper.getTipoDeCambio().isEmpty()) {
            cantidad = 1D;
         } else {
            cantidad = Double.parseDouble(invoiceInfWrapper.getTipoDeCambio());
         }

         comprobante.setTipoCambio(decimalFormat.format(cantidad));
      }
		
		// The total is parsed from its label text in the same way as the subtotal.
		cantidad = Double.valueOf(DesgloseForm.getDesgloseFormInstance(null).getTotal().getMonto().getText().replace("$", "").replace(",", "").trim());	
		comprobante.setTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		
		if(!invoiceInfWrapper.getFormaDePago().isEmpty()){
			String metodo = invoiceInfWrapper.getMetodoDePago();
			if(metodo.indexOf("=")>0){
				metodo = metodo.substring(0,metodo.indexOf("="));
			}
			comprobante.setMetodoDePago(metodo);
						
			if(!invoiceInfWrapper.getNumCtaPago().isEmpty()){
				comprobante.setNumCtaPago(invoiceInfWrapper.getNumCtaPago());
			}
		}
		
		if(invoiceInfWrapper.getFacturaPagoParcialidad()!=null){
			comprobante.setFechaFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFechaFolioFiscalOrig());
			comprobante.setFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFolioFiscalOrig());
			comprobante.setMontoFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getMontoFolioFiscalOrig());
			if( invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig()!=null)
				comprobante.setSerieFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig());
		}
		
		comprobante.setTipoDeComprobante(invoiceInfWrapper.getTipoDeComprobante());
		comprobante.setEmisor(emisor);
		comprobante.setReceptor(receptor);
		comprobante.setConceptos(conceptos);
		comprobante.setImpuestos(impuestos);	
		comprobante.setComplemento( complemento );
		
		return comprobante;
	}
	
	/**
	 * Genera el archivo temporal de la factura para la vista previa
	 * @param facturaCalculos
	 * @param invoiceInfWrapper
	 * @param receptorInfWrapper
	 * @param desgloseCorteBean
	 * @return ruta del xml generado
	 */
	
	public static String getFacturaVistaPrevia(FacturaCalculos facturaCalculos,InvoiceInfWrapper invoiceInfWrapper,ReceptorInfWrapper receptorInfWrapper,DesgloseCorteBean desgloseCorteBean){
		
		// Builds a preview comprobante much like getComprobante, signs it through saveXmlPDF into
		// temp/fileTemp/xmlPrueba.xml and returns that path. Tax totals are formatted without
		// truncation, and ImpuestosLocales gets no version. Only the purchase-order detallista is
		// added, with no INE complement, and the payment method is its first two characters. On
		// the payroll screen the whole comprobante is replaced.
		String pathXml = FILE_TEMP_DIR+XML_FILE_TEST_NAME;
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();		
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();				
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		
		log.error(LOGGER_INFO_XML_VISTA_PREVIA);
		
		ReceiptUtils.generaCarpetasInicio();						
		BigDecimal totalTraslados = null;
		BigDecimal totalRetenciones = null;		
		
		if(desgloseCorteBean == null){
			// A NullPointerException while totalling becomes a zero total, so the preview still
			// builds.
			try{
				totalTraslados = getTotalImpuestosTrasladados(facturaCalculos.getTraslados());        	  
			}catch (NullPointerException e) {
				totalTraslados = new BigDecimal(0);
			}
			try{
				totalRetenciones = getTotalImpuestosRetenidos(facturaCalculos.getRetenciones());
			}catch (NullPointerException e) {
				totalRetenciones = new BigDecimal(0);
			}						
		}else{
			// The breakdown path uses ReceiptFormUtils.getTotalTrasladosFederales with no decimals
			// argument and no rounding, unlike getComprobante.
			totalTraslados = ReceiptFormUtils.getTotalTrasladosFederales(desgloseCorteBean);
			totalRetenciones = ReceiptFormUtils.getTotalRetencionesFederales(desgloseCorteBean);
		}
		
		Impuestos impuestos = null;
		impuestos = new Impuestos();
		if(totalRetenciones!=null || totalTraslados!=null){			
			
			if(totalRetenciones!=null){
				BigDecimal totalRetencionesCantidad = totalRetenciones;
				totalRetencionesCantidad = totalRetencionesCantidad.setScale(decimales,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestos.setRetenciones(getRetenciones(facturaCalculos.getRetenciones(), invoiceInfWrapper ));
				}else{
					impuestos.setRetenciones(ReceiptFormUtils.getRetencionesFederalesDesglose(desgloseCorteBean));
				}				
				// The BigDecimal is formatted directly, so the preview total follows the
				// DecimalFormat's own rounding instead of the truncation used in getComprobante.
				// It can therefore differ from the stamped total in the last digit.
				impuestos.setTotalImpuestosRetenidos(decimalFormat.format(totalRetenciones));				
			}else{
				impuestos.setTotalImpuestosRetenidos(decimalFormat.format(0.0));
			}
			if(totalTraslados!=null){
				BigDecimal totalTrasladosCantidad = totalTraslados;
				totalTrasladosCantidad = totalTrasladosCantidad.setScale(decimales,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestos.setTraslados(getTraslados(facturaCalculos.getTraslados(), invoiceInfWrapper));
				}else{
					impuestos.setTraslados(ReceiptFormUtils.getTrasladosFederalesDesglose(desgloseCorteBean));
				}				
				impuestos.setTotalImpuestosTrasladados(decimalFormat.format(totalTraslados));				
			}else{
				impuestos.setTotalImpuestosTrasladados(decimalFormat.format(0.0));
			}												
		}
		
		BigDecimal totalTrasladosLocales = null;
		BigDecimal totalRetencionesLocales = null;		
		
		if(desgloseCorteBean ==null){
			totalTrasladosLocales = getTotalImpuestosTrasladadosLocales(facturaCalculos.getTraslados());
			totalRetencionesLocales = getTotalImpuestosRetenidosLocales(facturaCalculos.getRetenciones());			
		}else{
			totalTrasladosLocales = ReceiptFormUtils.getTotalTrasladosLocales(desgloseCorteBean);
			totalRetencionesLocales = ReceiptFormUtils.getTotalRetencionesLocales(desgloseCorteBean);
		}
		
		if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
			if(totalRetencionesLocales==null){
				totalRetencionesLocales = new BigDecimal(0);
			}
		
			totalRetencionesLocales = totalRetencionesLocales.add(facturaCalculos.getDeduccionCuentaOrden());
		}
				
		ImpuestosLocales impuestosLocales = null;
		Complemento complemento = null;
		
		if(totalRetencionesLocales != null || totalTrasladosLocales!=null){
			
			// The deduction handling below matches getComprobante, apart from how the rate and
			// totals are formatted.
			impuestosLocales = new ImpuestosLocales();
					
			
			if(totalRetencionesLocales!=null){				
				BigDecimal totRetenciones = totalRetencionesLocales;
				totRetenciones = totRetenciones.setScale(2,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestosLocales.setRetencionesLocales(getRetencionesLocales(facturaCalculos.getRetenciones(),invoiceInfWrapper));
				}else{
					impuestosLocales.setRetencionesLocales(ReceiptFormUtils.getRetencionesLocalesDesglose(desgloseCorteBean));
				}	
				
				if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
					
					DecimalFormat formatoDecimal = new DecimalFormat("########0.00");
					RetencionesLocales retencion = new RetencionesLocales();
					retencion.setImporte(String.valueOf(facturaCalculos.getDeduccionCuentaOrden().setScale(2, BigDecimal.ROUND_DOWN)));
					retencion.setImpLocRetenido("Deducible Cobrado Cuenta y Orden");
					// The deduction rate is formatted from its double value without being
					// truncated first.
					retencion.setTasadeRetencion(formatoDecimal.format(facturaCalculos.getTasaDeduccionCuentaOrden().doubleValue()));
					
					impuestosLocales.getRetencionesLocales().add(retencion);
				}
								
				// Local totals here use the app's DecimalFormat, not the fixed two-decimal format.
				impuestosLocales.setTotaldeRetenciones(decimalFormat.format(totalRetencionesLocales));
			}else{
				impuestosLocales.setTotaldeRetenciones(decimalFormat.format(0.0));
			}
			
			if(totalTrasladosLocales!=null){
				BigDecimal totTraslados = totalTrasladosLocales;
				totTraslados = totTraslados.setScale(2,BigDecimal.ROUND_DOWN);
				
				if(desgloseCorteBean == null){
					impuestosLocales.setTrasladosLocales(getTrasladosLocales(facturaCalculos.getTraslados(),invoiceInfWrapper));
				}else{
					impuestosLocales.setTrasladosLocales(ReceiptFormUtils.getTrasladosLocalesDesglose(desgloseCorteBean));
				}				
				impuestosLocales.setTotaldeTraslados(decimalFormat.format(totalTrasladosLocales));
			}else{
				impuestosLocales.setTotaldeTraslados(decimalFormat.format(0.0));
			}
			
			complemento = new Complemento();
			complemento.setImpuestosLocales(impuestosLocales);			
		}
		
		
		// The preview considers only the purchase-order detallista; the detallista form plays no
		// part here.
		if(invoiceInfWrapper.getListaOrdenDeCompra().size()>0){
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDetallista(XMLComplementos.getDetallistaOrdenDeCompra(invoiceInfWrapper.getListaOrdenDeCompra(),invoiceInfWrapper.getTotal()));						
		}
		
		if( !invoiceInfWrapper.getDonatFechaAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatNoAutorizacion().isEmpty() && !invoiceInfWrapper.getDonatLeyenda().isEmpty()){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			complemento.setDonatariasV11(XMLComplementos.getDonatariasV11(invoiceInfWrapper.getDonatNoAutorizacion(), invoiceInfWrapper.getDonatFechaAutorizacion(), invoiceInfWrapper.getDonatLeyenda()));
			
		}
		
		if(invoiceInfWrapper.getLeyendaFiscal().size()>0){
			
			if(complemento==null){
				complemento = new Complemento();
			}
			
			complemento.setLeyendasFiscales(XMLComplementos.getLeyendaFiscal(invoiceInfWrapper.getLeyendaFiscal()));
			complemento.getLeyendasFiscales().setVersion("1.0");
		}
		
		Divisas divisas = null;
		
		if( !invoiceInfWrapper.getDivisa().isEmpty() ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
			
			divisas = new Divisas();
			
			divisas.setTipoOperacion(invoiceInfWrapper.getDivisa());
			divisas.setVersion("1.0");
			
			complemento.setDivisas(divisas);
				
		}
		
		NotariosPublicos notariosPublicos = null;		
		
		if( invoiceInfWrapper.getNotariosPublicos()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			notariosPublicos = invoiceInfWrapper.getNotariosPublicos();		
			complemento.setNotariosPublicos( notariosPublicos );			
		
		}
		
		Aerolineas aerolineas = null;		
		
		if( invoiceInfWrapper.getAerolineas()!=null ){
			
			if( complemento==null ){
				complemento = new Complemento();
			}
					
			aerolineas = invoiceInfWrapper.getAerolineas();
			
			complemento.setAerolineas( aerolineas );
		}
		
		Vehiculos vehiculos = null;
		
		if( invoiceInfWrapper.getVehiculos()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			vehiculos = invoiceInfWrapper.getVehiculos();			
			complemento.setVehiculos( vehiculos );
		
		}
		
		VehiculoUsado vehiculoUsado = null;
		
		if( invoiceInfWrapper.getVehiculoUsado()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			vehiculoUsado= invoiceInfWrapper.getVehiculoUsado();			
			complemento.setVehiculoUsado( vehiculoUsado );
		
		}
		
		TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
		
		if( invoiceInfWrapper.getTuristaPasajeroExtranjero()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			turistaPasajeroExtranjero= invoiceInfWrapper.getTuristaPasajeroExtranjero();			
			complemento.setTuristaPasajeroExtranjero( turistaPasajeroExtranjero );
		
		}
		
		ComplementoSPEI complementoSpei = null;
		if (invoiceInfWrapper.getSpeiTercero() != null) {
			if(complemento==null) {
				complemento = new Complemento();
			}					
			complementoSpei= invoiceInfWrapper.getSpeiTercero();			
			complemento.setComplementoSPEI( complementoSpei );
		}
		
		ServiciosParcialesConstruccion servParcialesConstruccion = null;
		
		if( invoiceInfWrapper.getServParcialesConstruccion()!=null ){
			
			if( complemento==null )
				complemento = new Complemento();
					
			servParcialesConstruccion= invoiceInfWrapper.getServParcialesConstruccion();			
			complemento.setServiciosParcialesConstruccion( servParcialesConstruccion );
		
		}
		
		Conceptos conceptos = new Conceptos();
		getConceptos(invoiceInfWrapper.getListaConceptos());
		List<Concepto> listaConceptos = getConceptos(invoiceInfWrapper.getListaConceptos());
		if(listaConceptos == null){
			listaConceptos = new ArrayList<Concepto>();
		}		
		conceptos.setConcepto(listaConceptos);		
		
		Emisor emisor = getEmisor(invoiceInfWrapper.getListaRegimenes(), invoiceInfWrapper.getTipoDeComprobante());			
		
		Receptor receptor = getReceptor(receptorInfWrapper);
		
		Comprobante comprobante = new Comprobante();
		
		// A null schema version is allowed here and leaves the version unset.
		if((invoiceInfWrapper.getVersionEsquemaSAT()!=null)){

			String versionEsquemaSAT = invoiceInfWrapper.getVersionEsquemaSAT();
			ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			if (versionEsquemaSAT.equals("CFDI2011 V3.2")){
	            comprobante.setVersion("3.2");
	        }
			String versionEsquemaSAT1 = invoiceInfWrapper.getVersionEsquemaSAT();
			ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	        if (versionEsquemaSAT1.equals("CFD2010 V2.2")){
	            comprobante.setVersion("2.2");
	        }
		}		
		
		comprobante.setSerie(invoiceInfWrapper.getSerie());
		
		String ceros = "";
        if (comprobante.getSerie() == null || comprobante.getSerie().equals("A")) {
            // Applies the same folio padding rules as getComprobante.
            int folioNum = Integer.valueOf(invoiceInfWrapper.getFolio());

            if (folioNum < 1000){
                ceros = "0";
            }if (folioNum < 100){
                ceros = "00";
            }if (folioNum < 10){
                ceros = "000";
            }

            String rfcEm = negocio.getDatosFiscales().getRfc();

            // Solo este emisor rellena el folio con ceros
            if (!rfcEm.equals("EJE010101AB1")){
                ceros = "";
            }}
		
		comprobante.setFolio(ceros+invoiceInfWrapper.getFolio());
		comprobante.setNoAprobacion(invoiceInfWrapper.getNoAprobacion());
		comprobante.setAnoAprobacion(invoiceInfWrapper.getAnoAprobacion());
		comprobante.setFecha(invoiceInfWrapper.getFecha());
		comprobante.setSello("");
		comprobante.setLugarExpedicion(invoiceInfWrapper.getLugarExpedicion());
		comprobante.setFormaDePago(invoiceInfWrapper.getFormaDePago());
		comprobante.setNoCertificado(negocio.getNumCertificado());
		comprobante.setCertificado("");
		
		if( !invoiceInfWrapper.getLeyendaCondicionesDePago().isEmpty() ){
			comprobante.setCondicionesDePago(invoiceInfWrapper.getLeyendaCondicionesDePago());
		}
		
		double cantidad =0;
		decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		
		if(desgloseCorteBean == null){
			if(!invoiceInfWrapper.getSubTotal().equals("null")){
				cantidad = Double.parseDouble(invoiceInfWrapper.getSubTotal());
			}
			
			comprobante.setSubTotal(decimalFormat.format(cantidad));			
		}else{
			cantidad = desgloseCorteBean.getImporteTotal();
			comprobante.setSubTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		}
		
		if(desgloseCorteBean == null){
			// The discount is skipped when its text is empty or is the literal "null".
			if( !invoiceInfWrapper.getDescuento().isEmpty() ){
				if(!invoiceInfWrapper.getDescuento().equals("null")){
					
					comprobante.setDescuento(decimalFormat.format(Double.parseDouble(invoiceInfWrapper.getDescuento())));
					if( !invoiceInfWrapper.getMotivoDelDescuento().isEmpty() ){
						comprobante.setMotivoDescuento( invoiceInfWrapper.getMotivoDelDescuento() );
					}
				}
			}
		}else {
			Double desc = ReceiptFormUtils.getTotalDescuentoPersionalizado(desgloseCorteBean);
			if( desc != null )
			{
				comprobante.setDescuento( decimalFormat.format( ReceiptUtils.trunca( desc ) ) );
				if( !invoiceInfWrapper.getMotivoDelDescuento().isEmpty() ){
					comprobante.setMotivoDescuento( invoiceInfWrapper.getMotivoDelDescuento() );
				}
			}
		}
		
		comprobante.setMoneda(invoiceInfWrapper.getMoneda());
		
		// For a foreign currency, an empty exchange rate becomes 0 instead of throwing. There is
		// no tipoCambio flag here.
		if( !invoiceInfWrapper.getMoneda().equals("MXN") && !invoiceInfWrapper.getMoneda().equals("MN") ){
			if( !invoiceInfWrapper.getTipoDeCambio().isEmpty() ){
				cantidad = Double.parseDouble(invoiceInfWrapper.getTipoDeCambio());
			}else{
				cantidad = 0;
			}
			comprobante.setTipoCambio(decimalFormat.format(cantidad));
		}
		
		if(desgloseCorteBean == null){
			if(facturaCalculos.getDeduccionCuentaOrden().doubleValue() > 0.00d){
				cantidad = facturaCalculos.getGranTotal();
			}else{
				cantidad = Double.parseDouble(invoiceInfWrapper.getTotal());
			}
			
			comprobante.setTotal(decimalFormat.format(cantidad));			
		}else{
			cantidad = desgloseCorteBean.getTotal();
			comprobante.setTotal(decimalFormat.format(ReceiptUtils.trunca(Double.valueOf(cantidad))));
		}		
		
		if( !invoiceInfWrapper.getFormaDePago().isEmpty() ){			
			// Keeps the first two characters of the payment method, so "01=Efectivo" gives "01". A
			// text shorter than two characters throws StringIndexOutOfBoundsException.
			comprobante.setMetodoDePago(invoiceInfWrapper.getMetodoDePago().substring(0, 2));
			
			
			if( !invoiceInfWrapper.getNumCtaPago().isEmpty() ){
				comprobante.setNumCtaPago( invoiceInfWrapper.getNumCtaPago() );
			}
		}
		
		if(invoiceInfWrapper.getFacturaPagoParcialidad()!=null){
			
			comprobante.setFechaFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFechaFolioFiscalOrig());
			comprobante.setFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getFolioFiscalOrig());
			comprobante.setMontoFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getMontoFolioFiscalOrig());			
			if( invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig()!=null)
				comprobante.setSerieFolioFiscalOrig(invoiceInfWrapper.getFacturaPagoParcialidad().getSerieFolioFiscalOrig());
			
		}
		
		comprobante.setTipoDeComprobante(invoiceInfWrapper.getTipoDeComprobante());
		comprobante.setEmisor(emisor);
		comprobante.setReceptor(receptor);
		comprobante.setConceptos(conceptos);
		comprobante.setImpuestos(impuestos);	
		comprobante.setComplemento( complemento );
		
		// On the payroll screen the assembled comprobante is thrown away and replaced by the one
		// ComprobanteNomina builds from the application's concept calculations.
		if( ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA) ) {
			ComprobanteNomina comprobanteNomina = new ComprobanteNomina();
			
			comprobante = comprobanteNomina.getComprobante( ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaConceptosCalculos());
		}
				
		// Signing produces the preview XML at pathXml, and the returned path is where the caller
		// looks for it.
		saveXmlPDF(comprobante,pathXml);	
		
		return pathXml;
	}

}
