package com.bratanix.desktop.plugins.receipt.nomina;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.GeneraComprobante;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkRsa;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import dravetix.Generales;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * Signs, stamps and stores a payroll receipt. It builds the XML, seals it with the business key
 * and sends it to the web service, then writes the stamped XML, the PDF and a history record.
 */
public class ProcesaNomina {

	/**
	 * This is a relative path, so like the other paths here it resolves against the working
	 * directory.
	 */
	private static final String OSTRING_V32 = "resources/ostringV32.xslt";

	private static final String FILES_CERTIFICADO = BundleLanguage
			.getBundleMessage("dir.filescertificado");

	private static final String KEY = ".key"; //$NON-NLS-1$

	/** codigo de desbloqueo del componente Chilkat */
	private static final String CLAVE_CHILKAT = "CHILKAT-UNLOCK-CODE"; //$NON-NLS-1$

	private static final String BASE64 = "base64"; //$NON-NLS-1$

	private static final String SHA1 = "sha-1"; //$NON-NLS-1$

	private static final String UTF8 = "UTF-8"; //$NON-NLS-1$

	private static final String TEMP_DIR = "temp/"; //$NON-NLS-1$

	private static final String CERT_FILE_TEMP = TEMP_DIR + "cert.txt"; //$NON-NLS-1$

	private static final String CER = ".cer"; //$NON-NLS-1$

	/**
	 * The existence of this file alone switches stamping to the test service.
	 */
	private static final String TEST_FILE = "temp/ConfiTest.ini";
	/** series del certificado de pruebas */
	private static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";

	/** series del certificado de pruebas */
	private static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";

	/**
	 * llave de de la cadena original en el archivo de propiedades de internacionalizacion
	 */
	private static final String CADENA_ORIGINAL_COMPROBANTE = "invoice.cadena.original.comprobante"; //$NON-NLS-1$

	/** mensaje de error de generacion de PDF */
	private static final String ERROR_GENERACION_PDF = "Error al generar el PDF"; //$NON-NLS-1$
	
	/** llave de mensaje para generar la excepcion al ws */
	private static final String LOGGER_ERROR_091 = "logger.error.091"; //$NON-NLS-1$
	
	/** llave de mensaje para generar la excepcion al ws */
	private static final String LOGGER_ERROR_092 = "logger.error.092"; //$NON-NLS-1$
	
	/** llave de mensaje para generar la excepcion al ws */
	private static final String LOGGER_ERROR_093 = "logger.error.093"; //$NON-NLS-1$
	
	/** llave de mensaje para generar la excepcion al ws */
	private static final String LOGGER_ERROR_094 = "logger.error.094"; //$NON-NLS-1$
	
	/** llave de mensaje para generar la excepcion al ws */
	private static final String LOGGER_ERROR_095 = "logger.error.095"; //$NON-NLS-1$
	
	private static final String VISUALIZACION = BundleLanguage
			.getBundleMessage("factura.visualizacion");

	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage
			.getBundleMessage("factura.partes.ver.aceptar");

	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage
			.getBundleMessage("factura.partes.ver.cancelar");

	
	
	/**
	 * Passed to the dialog as its initial value.
	 */
	private static final String SI = "Si";

	/**
	 * @param listaConceptosCalculos
	 *            lista de conceptos con los nuevos calculos
	 */
	public static void procesa(final List<ConceptoBean> listaConceptosCalculos) {

		Negocio negocio = ReceiptApplication
				.getStaticApplicationProxy().getSession().getNegocio();

		ReceiptApplication.getStaticApplicationProxy().getStatusBarService()

		.startStatusUndetermined("", false);
		ReceiptForm receiptForm = ReceiptForm
				.getReceiptFormInstance();
		// Read before the work starts, so changing the checkbox during stamping has no effect.
		boolean enviarMail = receiptForm.getCorreoElectronicoCheck()
				.isSelected();

		// deshabilitar los botones de emision y limpieza
		receiptForm.getEmiteFacturaButton().setEnabled(false);
		receiptForm.getLimpiaFacturaButton().setEnabled(false);

		// The file name is fixed per RFC, so each emission overwrites the previous one. The PDF
		// path replaces every "xml", so "facturas/xmlexped/AAA010101AAA/xmlPrueba.xml" becomes
		// "facturas/pdfexped/AAA010101AAA/pdfPrueba.pdf".
		String pathXml = "facturas/xmlexped/" + negocio.getDatosFiscales().getRfc() 
				 + "/xmlPrueba.xml";

		
		// obtener el comprobate para firmar
		ComprobanteNomina comprobanteDao = new ComprobanteNomina();
		Comprobante comprobante32 = comprobanteDao.getComprobante(listaConceptosCalculos);
		
		GeneraComprobante CFDI = new GeneraComprobante();

		// crear el folder del RFC si no existe
		File carpetaEmpresa = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc());
		// The RFC folder must exist before the first getCFDI call, because that call writes the
		// unsigned XML to pathXml inside it.
		if (!carpetaEmpresa.isDirectory()) carpetaEmpresa.mkdir();                                                                                                               
		// The first pass produces the XML without certificate or seal. The cadena original is
		// derived from this unsigned document, so this call must come before the seal is set.
		String regresoXML = CFDI.getCFDI(pathXml, comprobante32, false);

		// An empty result from the transform passes into signing as an empty string.
		String cadenaOriginal = cadenaOriginal32String(regresoXML);

		// The key file is written from the business's stored bytes if it is not on disk yet.
		String keypath = getPrivateKeyPath(negocio);

		String cadenaOrigienalEncriptada = encriptarSHA1(cadenaOriginal,
				keypath, negocio.getNegPassword());

		// The Base64 writer breaks its output into lines. The newlines are stripped so the
		// certificate fits in a single XML attribute.
		String certificado = getCertificadoBase64(negocio).replace("\n", "");  //$NON-NLS-1$//$NON-NLS-2$

		// Both values are set on the same comprobante object, so the second getCFDI call writes
		// them into the XML.
		comprobante32.setCertificado(certificado);
		comprobante32.setSello(cadenaOrigienalEncriptada);

		// The second pass writes the same comprobante again, now carrying the certificate and the
		// seal. This version is what gets sent for stamping.
		regresoXML = CFDI.getCFDI(pathXml, comprobante32, false);
		
		String pathPdf = ""; //$NON-NLS-1$

		List<String> errores = new ArrayList<String>();
		Serie serie = ReceiptApplication
				.getStaticApplicationProxy().getSession().getSerie(
						"egreso");

		if (serie != null && ReceiptApplication.getStaticApplicationProxy()
				.getSession().isSeriesValid(serie)) {
	
		List<String> listaRespuesta = new ArrayList<String>();

		// Only web service failures and the IllegalStateException from saveXMLTimbrado are caught.
		// Any other exception leaves this method before the status bar is stopped.
		try {
			boolean isTest = false;
			File testFile = new File(TEST_FILE);
			if (testFile.exists())
				isTest = true;
				// Only the isTest assignment depends on the if above. The service is fetched in
				// every case.
				WSWrapperServices ws = ReceiptApplication
					.getStaticApplicationProxy().getWS();
				// The test service is used with a fixed RFC when the test file exists or the
				// certificate serial matches either test serial. Only a non-test certificate with
				// no test file reaches consumeTimbre.
				if (!comprobante32.getNoCertificado()
						.equals(SERIE_CERTIFICADO_PRUEBAS) && !isTest
						&& !comprobante32.getNoCertificado().equals(SERIE_CERTIFICADO_PRUEBAS_NVO)) {

					// Real stamping is sent with the issuer's RFC and the series name.
					listaRespuesta = ws.consumeTimbre(comprobante32
							.getEmisor().getRfc(), serie.getSerie()
							, regresoXML);
					
				} else {
					// Test stamping sends a fixed RFC instead of the issuer's.
					listaRespuesta = ws.pruebaCFDI("AAA010101AAA", serie
							.getSerie(), regresoXML);
				}

				// si el ws respondio con exito
				if (listaRespuesta.get(0).equals("101")) { //$NON-NLS-1$
					// incrementar el folio de la serie
					ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(
							serie);
				
					// si se timbro sin problemas guardar el xml creado

					pathPdf = pathXml.replace("xml", "pdf"); //$NON-NLS-1$ //$NON-NLS-2$

					// The unsigned XML at pathXml is overwritten with the stamped XML returned by
					// the service. The PDF and the stored history both read this file.
					saveXMLTimbrado(listaRespuesta.get(2), pathXml);
					
					// Default PDF settings. The issuer RFC is filled in on the next line.
					InformacionAdicionalInfWrapper infoAdicional = getInformacionAdicional();
					infoAdicional.setRfcEmisor(
							negocio.getDatosFiscales().getRfc());
					try {
						
						ConfiguracionCorreo configCorreo = ReceiptApplication
								.getStaticPersistenceProxy().getConfiguracionCorreoService()
								.getByNegocio(negocio);
						
						if (configCorreo != null) {
							boolean config = false;
							if (configCorreo.getCompleteCBB() != null
									&& configCorreo.getCompleteCBB().length() > 0)
								config = true;
	
							infoAdicional.setDefaultFormat(config);
						}
						GeneraPDF gPdf = new GeneraPDF();
	
						infoAdicional.setDefaultFormat(false);
	
						// The branch is passed as text through its toString.
						gPdf.generaPdf(pathXml, pathPdf, ReceiptApplication
								.getStaticApplicationProxy().getSession().getBranch().toString(), infoAdicional
										.getCategoriaComprobante(),
								infoAdicional, "", CADENA_ORIGINAL_COMPROBANTE); //$NON-NLS-1$
					} catch (Exception e) {
						// A PDF failure is recorded here but does not stop the history record from
						// being saved.
						errores.add(ERROR_GENERACION_PDF + pathPdf + ": " + e);
					}

					// se obtiene la fecha y hora de Mexico, cinco minutos atras
					Calendar fechaModificada = ReceiptApplication
						.getStaticApplicationProxy().getCurrentMexicoCalendar();
					// The history date is the Mexico clock minus five minutes. For example, 10:03
					// is stored as 09:58.
					fechaModificada.add(Calendar.MINUTE, -5);
					
					// The record stores the receiver name, total, date, business, and both files
					// as bytes.
					HistorialNomina historialNomina = new HistorialNomina();
									
					historialNomina.setNombreCompleto(comprobante32.getReceptor().getNombre());
					// The total is kept as text in the comprobante. A non-numeric value throws
					// NumberFormatException, which none of the catches below handle.
					historialNomina.setMonto(
							Double.parseDouble(comprobante32.getTotal()));
					
					// This calendar is read separately from the receipt's date, so the two can
					// differ by the time stamping took.
					historialNomina.setFecha(fechaModificada);
					
					historialNomina.setNegocio(ReceiptApplication
							.getStaticApplicationProxy().getSession().getNegocio());

					// The file is read after saveXMLTimbrado, so the stored XML is the stamped
					// one.
					historialNomina.setXml(SAFEUtils.byteToByteTransform
							(SAFEUtils.convertFileToByteArray(pathXml)));
					
					historialNomina.setPdf(SAFEUtils.byteToByteTransform
							(SAFEUtils.convertFileToByteArray(pathPdf)));
			
					ReceiptApplication
							.getStaticPersistenceProxy().getHistorialNominaService()
							.save(historialNomina);
					
					// Any PDF error collected above is discarded here, so a successful stamp
					// always goes on to the mail and viewer step.
					errores.clear();
				} else {
					// When the response is not "101", the first three entries are joined as
					// "code-message-detail". For example, "301-XML mal formado-..." is produced.
					errores.add(listaRespuesta.get(0) + "-"
							+ listaRespuesta.get(1) + "-"
							+ listaRespuesta.get(2));
				}

			
		} catch (WSNoMethodException e) {
			errores.add(LOGGER_ERROR_091);
		} catch (ClientTransportException e) {
			errores.add(LOGGER_ERROR_092);
		} catch (SOAPFaultException e) {
			errores.add(LOGGER_ERROR_093);
		} catch (UnsupportedMediaException e) {
			errores.add(LOGGER_ERROR_094);
		} catch (WebServiceException e) {
			errores.add(LOGGER_ERROR_095);
		} catch (IllegalStateException e) {
			errores.add(pathXml + ": " + e);
		}
		}

		// An empty list with a PDF path means success. The list is also empty when the "egreso"
		// series is missing or invalid, because no stamping is attempted, and pathPdf stays empty.
		if (errores.size() == 0 && pathPdf.length() > 0) {
			// Mail is sent only after a successful stamp, and before the viewer prompt.
			if (enviarMail) {
				ReceiptUtils.enviarEmail(pathXml, pathPdf);
			}
			// With custom options, the dialog returns the index of the chosen button. The first
			// button gives 0, which equals YES_OPTION; closing the dialog gives -1 and the viewer
			// is not opened.
			int sel = JOptionPane.showOptionDialog(null,BundleLanguage
					.getBundleMessage("receipt.application.init.result"),VISUALIZACION,
					JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,
					new Object[] {FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR},
					SI);
			if (sel == JOptionPane.YES_OPTION) {
				ReceiptApplication.getStaticApplicationProxy()
						.getPDFViewerService().displayViewer(pathPdf);
			}
			
		} 
		
		// The status bar started at the beginning is stopped here on every path that returns
		// normally.
		ReceiptApplication
			.getStaticApplicationProxy().getStatusBarService()
			.stopStatusUndetermined("", false);
	}

	/**
	 * Metodo que se utiliza para obtener la cadena original de un comprobante
	 * xml
	 * 
	 * @param xmlString
	 *            String que tiene el xml
	 * @return String con la cadena Original del Comprobante xml
	 */
	public static String cadenaOriginal32String(String xmlString) {
		
		// Empty input returns "" without running the transform. A TransformerException also yields
		// "", so callers cannot tell the two cases apart.
		if(! xmlString.equals("")){
			try {
				// The XML text is encoded as UTF-8 bytes.
				InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(Charset.forName(UTF8)));
				// A new factory and transformer are created on every call, so the stylesheet is
				// parsed each time.
				TransformerFactory factory = TransformerFactory.newInstance();
	
				// The stylesheet is loaded from a relative path, so it resolves against the
				// working directory.
				Transformer transformer =factory.newTransformer(new StreamSource(
						OSTRING_V32));
				Writer outWriter = new StringWriter();
	
				StreamResult result = new StreamResult(outWriter);
				transformer.transform(new StreamSource(xmlStream), result);
				// The transform output is the whole cadena original as text.
				return result.getWriter().toString();
			} catch (TransformerException ex) {
				return "";
			}
		}
		return "";
	}

	/**
	 * Metodo que se utiliza para obtener la llave privada de un negocio
	 * 
	 * @param negocio
	 *            Objeto con las caracteristicas del negocio
	 * @return String con la ruta de la llave privada
	 */
	public static String getPrivateKeyPath(Negocio negocio) {
		// The key file is named after the RFC, for example "<dir>/AAA010101AAA.key".
		String path = FILES_CERTIFICADO
				+ "/" + negocio.getDatosFiscales().getRfc() + KEY; //$NON-NLS-1$

		File keyFile = new File(path);

		// The key is written from the stored bytes only when the file is absent. An existing file
		// is reused as is.
		if (!keyFile.exists()) {
			// writeByteToFile discards its own errors, so the path is returned even when no key
			// file was written.
			writeByteToFile(negocio.getNegKey(), path);
		}

		return path;
	}

	/**
	 * Escribe un arreglo de bytes en un archivo
	 * 
	 * @param byteFile
	 *            archivo a convertir
	 * @param file
	 *            creacion del archivo nombre del archivo
	 */
	public static void writeByteToFile(final Byte[] byteFile, String file) {
		try {
			FileOutputStream fw = new FileOutputStream(file);

			Byte[] bytes = byteFile;

			// Each Byte is unboxed one by one. A null array or null element throws, and that
			// exception is swallowed by the empty catch, leaving no file or a partial one.
			byte[] toReturn = new byte[bytes.length];
			for (int x = 0; x < bytes.length; x++) {
				toReturn[x] = bytes[x].byteValue();
			}

			fw.write(toReturn);
			fw.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Metodo que se utiliza para encriptar una cadena original
	 * 
	 * @param cadenaAencriptar
	 *            cadena a encriptar
	 * @param key
	 *            ruta de la llave privada
	 * @param contrasena
	 *            contrasena con la cual fue generado el archivo key
	 * @return un string como el resultado de la operacion
	 */
	public static String encriptarSHA1(String cadenaAencriptar, String key,
			String contrasena) {
		
		// If the text, key path or password is null or invalid by cadenaValida, the method returns
		// "" instead of a seal.
		if(Generales.cadenaValida(cadenaAencriptar) && Generales.cadenaValida(key)
				&& Generales.cadenaValida(contrasena)){
		// instance the ckPrivateKey
		CkPrivateKey pk = new CkPrivateKey();

		// The key is a PKCS#8 encrypted file and is opened with the business password. Its XML
		// form is then imported into the RSA component.
		pk.LoadPkcs8EncryptedFile(key, contrasena);

		String private_key11 = pk.getXml();

		CkRsa rsa = new CkRsa();

		// The component is unlocked before the key is imported and used.
		rsa.UnlockComponent(CLAVE_CHILKAT);
		rsa.ImportPrivateKey(private_key11);
		// The text is signed as UTF-8 bytes, with the hash name passed below. The signature is
		// returned Base64 encoded, in big-endian byte order.
		rsa.put_Charset(UTF8);
		rsa.put_LittleEndian(false);
		rsa.put_EncodingMode(BASE64);

		// procesa sets the returned text as the receipt's seal without changes.
		String resultado = rsa.signStringENC(cadenaAencriptar, SHA1);

		return resultado;
	}else{
		return "";
	}

	}

	/**
	 * Metodo que se utiliza para obtener un certificado en Base64
	 * 
	 * @param negocio
	 *            Objeto con las caracteristicas del negocio
	 * @return String con el certificado en Base64
	 */
	public static String getCertificadoBase64(Negocio negocio) {

		// crear el folder del RFC dentro de "temp/" si no existe
		File carpetaEmpresa = new File(TEMP_DIR
						+ negocio.getDatosFiscales().getRfc());
		// The per-RFC temp folder is created here, but the certificate text itself goes to the
		// shared temp/cert.txt.
		if (!carpetaEmpresa.isDirectory())
			carpetaEmpresa.mkdir();

		String certificadoBase64 = ""; //$NON-NLS-1$
		String path = FILES_CERTIFICADO
				+ "/" + negocio.getDatosFiscales().getRfc() + CER; //$NON-NLS-1$

		File keyFile = new File(path);
		// As with the key, the certificate is written from the stored bytes only when the file
		// does not yet exist.
		if (!keyFile.exists()) {
			writeByteToFile(negocio.getNegCer(), path);
		}

		// The result of the encoding is not checked. If it fails, the read below returns whatever
		// cert.txt holds, or "" when the file is missing.
		encodeBase64WithApache(path, CERT_FILE_TEMP);

		// Line breaks added by the Base64 writer are still in this text; procesa strips them.
		certificadoBase64 = readFileAsString(CERT_FILE_TEMP);

		File certTxt = new File(CERT_FILE_TEMP);

		// The temporary Base64 file is deleted right after reading, so each call starts from an
		// empty temp/cert.txt.
		certTxt.delete();

		return certificadoBase64;
	}

	/**
	 * Codifica en Base64 el contenido de un archivo y lo escribe en otro.
	 * 
	 * @param archivo
	 *            es el archivo a codificar
	 * @param nombreArchivo
	 *            es el nombre del archivo de salida
	 * @return boolean que indica si se realizo el flujo de datos de forma
	 *         correcta.
	 */
	public static boolean encodeBase64WithApache(String archivo,
			String nombreArchivo) {

		boolean resultado = false;

		InputStream input = null;
		try {
			final int BUFFER_SIZE = 4096;
			byte[] buffer = new byte[BUFFER_SIZE];
			int n = 0;

			input = new FileInputStream(archivo);
			OutputStream out = new FileOutputStream(nombreArchivo);
			Base64OutputStream stream = new Base64OutputStream(out);

			// Blocks of up to 4096 bytes are read until read returns -1. Each block is passed with
			// its real length n, so a short last block is encoded without padding bytes.
			n = input.read(buffer, 0, BUFFER_SIZE);
			// read returns 0 only for a zero-length request, so the loop ends on -1 at end of
			// file.
			while (n >= 0) {
				stream.write(buffer, 0, n);
				n = input.read(buffer, 0, BUFFER_SIZE);
			}
			input.close();
			// Closing the Base64 stream writes its final group and padding. The output is only
			// complete after this line.
			stream.close();
			resultado = true;
		} catch (IOException ex) {
			try {
				resultado = false;
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
			}
		} finally {
			try {
				if (input != null) {
					// Closing a stream that is already closed has no further effect, so the close
					// in the catch followed by this one only closes once.
					input.close();
				}
			} catch (IOException e) {
			}
		}

		return resultado;
	}

	/**
	 * Lee el contenido completo de un archivo de texto
	 * 
	 * @param filePath
	 *            ruta del archivo
	 * @return contenido del archivo, o lo leido hasta un error
	 */
	public static String readFileAsString(String filePath) {
		StringBuffer fileData = new StringBuffer(1000);

		try {
			// Uses the platform default charset. A missing file gives "", and an error mid-read
			// returns the text read so far.
			BufferedReader reader = new BufferedReader(new FileReader(filePath));
			char[] buf = new char[1024];
			int numRead = 0;
			// The file is read in chunks of 1024 characters. The initial capacity of 1000 only
			// sizes the buffer, which grows as needed.
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(buf, 0, numRead);
			}
			reader.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

		return fileData.toString();
	}

	
	/**
	 * @return wrapper con informacion adicional
	 */
	public static InformacionAdicionalInfWrapper getInformacionAdicional() {
		InformacionAdicionalInfWrapper infoAdicional = new InformacionAdicionalInfWrapper();
		infoAdicional.setCartaPorteBean(new CartaPorteBean());
		// Upper-casing gives "RECIBO DE NÓMINA" as the category, which procesa passes to the PDF
		// generator.
		infoAdicional.setCategoriaComprobante("recibo de nómina".toUpperCase());
		infoAdicional.setCodigoMoneda("MXN");
		// Lists, columns and license are set to null explicitly. The RFC is blank here and is
		// filled in by procesa after this call.
		infoAdicional.setColumnas(null);
		infoAdicional.setCorreoEmisor("");
		infoAdicional.setGiroSeleccionado("GENERAL");
		infoAdicional.setLicencia(null);
		infoAdicional.setListaCamposAdicionales(null);
		infoAdicional.setListaEtiquetas(null);
		infoAdicional.setListaFirmas(null);
		infoAdicional.setListaImagenes(null);
		infoAdicional.setListaLeyendas(null);
		infoAdicional.setRfcEmisor("");
		infoAdicional.setTelefonoEmisor("");
		infoAdicional.setTipoMonedaPlural("Pesos");
		infoAdicional.setTipoMonedaSingular("Peso");
		// "32" pairs with the "3.2" version set on the receipt.
		infoAdicional.setVersionXml("32");
		return infoAdicional;
	}
		
	/**
	 * @param xmlText
	 *            timbrado
	 * @param pathXml
	 *            ruta del archivo
	 */
	public static void saveXMLTimbrado(String xmlText, String pathXml) {
		PrintWriter out = null;
		FileOutputStream file = null;

		try {
			
			file = new FileOutputStream(pathXml);
			// The stamped XML is written as UTF-8 through a 4096-character buffer. Closing the
			// writer also closes the underlying file stream.
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					file, UTF8), 4096));
			// println adds the platform line separator after the document.
			out.println(xmlText);
			out.close();
			// PrintWriter never throws IOException itself, so checkError is the only sign of a
			// failed write. That failure is turned into an IOException here.
			if (out.checkError()) {
				throw new IOException(pathXml);
			}
		} catch (IOException ex) {
			if (out != null) {
				out.close();
			}
			try {
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
			}
			// The failure is rethrown unchecked. procesa catches IllegalStateException and reports
			// it together with pathXml.
			throw new IllegalStateException(ex);
		} finally {
			// After the close above, closing again in finally has no further effect.
			if (out != null) {
				out.close();
			}
			try {
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
