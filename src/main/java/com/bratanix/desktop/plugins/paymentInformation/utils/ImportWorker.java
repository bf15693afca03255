/*
 * Imports withholding records from rows of text fields on a Swing background thread. For each row
 * it checks the fields with ListVerifier and builds a Retenciones XML model: emitter, receptor,
 * period, totals and optional complements. It then signs the model and does one of two things. In
 * preview mode it writes an unstamped XML and a PDF to temporary paths. Otherwise it sends the XML
 * to the stamping web service, then saves the stamped XML and PDF, persists the record and can
 * email both files. Problems collect in the shared errores map, which doInBackground shows in a
 * dialog and can write to a text file. done() then sets the final status bar message.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import com.bratanix.container.dialog.BITextFieldDialog;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComplementosRet;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.EmisorRetenciones;
import com.bratanix.desktop.domain.ImpRetenido;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ReceptorRetenciones;
import com.bratanix.desktop.domain.RetencionesConf;
import com.bratanix.desktop.domain.RetencionesEtiqueta;
import com.bratanix.desktop.domain.RetencionesFirma;
import com.bratanix.desktop.domain.RetencionesLeyenda;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;
import com.bratanix.desktop.plugins.paymentInformation.constants.PaymentInformationConstants;
import com.bratanix.desktop.plugins.paymentInformation.retenciones.InfAdicional;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import com.elrorex.xml.comprobante.retenciones.GeneraComprobanteRetenciones;
import com.elrorex.xml.retenciones.Complemento;
import com.elrorex.xml.retenciones.Emisor;
import com.elrorex.xml.retenciones.Extranjero;
import com.elrorex.xml.retenciones.ImpRetenidos;
import com.elrorex.xml.retenciones.Nacional;
import com.elrorex.xml.retenciones.Periodo;
import com.elrorex.xml.retenciones.Receptor;
import com.elrorex.xml.retenciones.Retenciones;
import com.elrorex.xml.retenciones.Totales;
import com.elrorex.xml.retenciones.complementos.Arrendamientoenfideicomiso;
import com.elrorex.xml.retenciones.complementos.Beneficiario;
import com.elrorex.xml.retenciones.complementos.DividOUtil;
import com.elrorex.xml.retenciones.complementos.Dividendos;
import com.elrorex.xml.retenciones.complementos.EnajenacionDeAcciones;
import com.elrorex.xml.retenciones.complementos.Intereseshipotecarios;
import com.elrorex.xml.retenciones.complementos.NoBeneficiario;
import com.elrorex.xml.retenciones.complementos.Pagosaextranjeros;
import com.elrorex.xml.retenciones.complementos.Remanente;
import com.elrorex.xml.retenciones.complementos.SectorFinanciero;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.MessagingException;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SwingWorker with no intermediate results. The constructor must capture the rows, the application
 * proxy and the preview flag before execute(), because doInBackground reads only these fields.
 * Every helper adds to errores and reads negocio; there is no other shared state.
 */
public class ImportWorker extends SwingWorker<Void, Void>  {

	/**
	 * Used to format the emission time. llenaInformacion assumes the formatted text has a space
	 * between date and time and a four-digit zone offset starting at index 19. It replaces the
	 * space with T and inserts a colon at index 22, so an offset like -0600 becomes -06:00.
	 */
	public static final SimpleDateFormat dateTimeFormat = PaymentInformationConstants.dateTimeFormat;
	/**
	 * This label and EXTRANJERO are compared, ignoring case, with fields[1] of each row. The XML
	 * model still receives the fixed words Nacional or Extranjero, not the localized label.
	 */
	private static String NACIONAL = BundleLanguage.getBundleMessage("payment.nacionalidad.nacional");
	private static String EXTRANJERO = BundleLanguage.getBundleMessage("payment.nacionalidad.extranjero");
	/**
	 * Written as the version of every Retenciones model built here. Each complement sets its own
	 * version string separately in getComplementos.
	 */
	private static String VERSION = "1.0";
	/**
	 * This constant and the next are compared with the business certificate number. A match sends
	 * every row to the test stamping call instead of the production one.
	 */
	public static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";
	public static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";
	/**
	 * Like the other bundle-backed constants, this message is read once when the class loads.
	 * Changing the language afterwards does not affect messages already loaded into these fields.
	 */
	private static final String ERROR_REGISTRO = BundleLanguage.getBundleMessage("payment.data.error");
	private static final String SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("payment.serie.no.valida");
	/**
	 * Root folder for stamped XML files. getPath adds the emitter RFC as a subfolder and a file
	 * name made of series, folio and UUID.
	 */
	private static final String PATH_XML = "facturas/xmlexped/";
	/**
	 * This int is concatenated in front of PDF error messages. Those messages therefore begin with
	 * the digit 0 followed directly by the PDF path.
	 */
	private static final int ERROR_GENERACION_PDF = 0;
	public static final String CADENA_ORIGINAL_COMPROBANTE = BundleLanguage.getBundleMessage("payment.cadena.original.comprobante");
	/**
	 * Relative to the working directory. If this file exists, a non-preview run asks for
	 * confirmation and, on Yes, stamps every row through the test call.
	 */
	private static final String TEST_FILE = "temp/ConfiTest.ini";
	/**
	 * Passed as the message object of the confirmation dialog in doInBackground.
	 */
	private static final Object FACTURA_TEST = BundleLanguage.getBundleMessage("joption.msg.factura.test");
	public static final String TEMP_XML = BundleLanguage.getBundleMessage("payment.temp.vista");
	/**
	 * getPathVP creates this folder and FILE_TEMP one level at a time with mkdir, so TEMP_DIR must
	 * be created before FILE_TEMP.
	 */
	public static final String TEMP_DIR = "temp/";
	public static final String FILE_TEMP = "temp/fileTemp/";

	/**
	 * Status bar texts shown when the import starts and when it finishes.
	 */
	private static String INI_PROCESS = BundleLanguage.getBundleMessage("importWorker.inicia.proceso");
	private static String END_PROCESS = BundleLanguage.getBundleMessage("importWorker.finaliza.proceso");
	public static final String LOGGER_ERROR_091 = BundleLanguage.getBundleMessage("logger.error.091");
	public static final String LOGGER_ERROR_092 = BundleLanguage.getBundleMessage("logger.error.092");
	public static final String LOGGER_ERROR_093 = BundleLanguage.getBundleMessage("logger.error.093");
	public static final String LOGGER_ERROR_094 = BundleLanguage.getBundleMessage("logger.error.094");
	public static final String LOGGER_ERROR_095 = BundleLanguage.getBundleMessage("logger.error.095");
	/**
	 * Mail body template. enviarEmail puts the configured mail content in place of its placeholder
	 * text.
	 */
	private static final String BODY_MAIL =  BundleLanguage.getBundleMessage("send.mail.body");
	private static final String MAIL_SEND_FACTURA = BundleLanguage.getBundleMessage("mail.send.factura");
	private static final String MAIL_SEND_FAILURE = BundleLanguage.getBundleMessage("mail.send.failure");
	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("payment.joption.msg.error");
	/**
	 * This label and PAGO_PRIVISIONAL normalize the payment type of each withheld tax, matched
	 * without regard to case in getImpuestosRetenidos.
	 */
	private static String PAGO_DEFINITIVO = BundleLanguage.getBundleMessage("payment.pago.definitivo");
	private static String PAGO_PRIVISIONAL = BundleLanguage.getBundleMessage("payment.pago.provisional");
	/**
	 * Normalized values for the distributing company type in dividend complements.
	 */
	private static String SOCIEDAD_NACIONAL = BundleLanguage.getBundleMessage("payment.sociedad.nacional");
	private static String SOCIEDAD_EXTRANJERA = BundleLanguage.getBundleMessage("payment.sociedad.extranjero");
	/**
	 * Accepted yes/no answers for the mortgage interest and foreign payment complements. Other
	 * text leaves the related attribute unset.
	 */
	private static String SI = BundleLanguage.getBundleMessage("payment.valores.premitidos.si");
	private static String NO = BundleLanguage.getBundleMessage("payment.valores.premitidos.no");
	private static final String ERRORES = BundleLanguage.getBundleMessage("payment.errores");
	private static final String TOTAL_ERRORES = BundleLanguage.getBundleMessage("payment.total.errores");
	private static final String CERRAR = BundleLanguage.getBundleMessage("payment.error.cerrar");
	private static final String ERROR_EMAIL = BundleLanguage.getBundleMessage("payment.error.email");
	private static final String SERIE_INVALIDA = BundleLanguage.getBundleMessage("payment.serie.invalida");
	private static final String PROCESO_INCOMPLETO = BundleLanguage.getBundleMessage("payment.proceso.incompleto");
	private static final String PROCESO_CON_ERRORES = BundleLanguage.getBundleMessage("payment.proceso.con.errores");


	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Session proxy. It provides the business, series validation and increment, the web service
	 * client and the status bar.
	 */
	IApplicationProxy app;
	/**
	 * One String[] per row, read by position from index 0 to 21. Fields 0, 3, 4, 5 and 20 are
	 * null-checked before use; most others are trimmed directly.
	 */
	String[][] retencionesData;
	/**
	 * When true, no row is stamped or persisted and the series counter is not advanced.
	 */
	boolean vistaPrevia;
	Negocio negocio;
	/**
	 * Keys are new one-element arrays holding the row number. Arrays compare by identity, so two
	 * errors for the same row never overwrite each other, and HashMap iteration gives no row
	 * order.
	 */
	Map<String[], String> errores = new HashMap<String[], String>();
	
	/**
	 * Reads the business from the session once, here. Helpers that use the negocio field see this
	 * instance even if the session business changes later.
	 */
	public ImportWorker(String[][] retencionesDataSended, IApplicationProxy application, boolean vistaP) {
		app = application;
		retencionesData = retencionesDataSended;
		vistaPrevia = vistaP;
		negocio = app.getSession().getNegocio();
	}

	@Override
	protected Void doInBackground() throws Exception {
		boolean isTest = false;
		int respuestaTest;
		// Only real imports check for the test marker file. Previews skip the question and never
		// stamp anything.
		if(!vistaPrevia){
			File testFile = new File(TEST_FILE);
			if(testFile.exists()){
				respuestaTest = JOptionPane.showConfirmDialog(null, FACTURA_TEST, null, JOptionPane.YES_NO_OPTION);
				// Any answer other than Yes, including closing the dialog, stops the status bar
				// and returns before any row is read. Yes marks the run as a test.
				if(respuestaTest != JOptionPane.YES_OPTION){
					app.getStatusBarService().stopStatusUndetermined(END_PROCESS, true);
					return null;
				}else{
					isTest = true;
				}
			}
		}
		app.getStatusBarService().startStatusUndetermined(INI_PROCESS, true);
		
		//Obtenemos el ConfiguracionCorreo global
		ConfiguracionCorreo configuracionCorreoGlobal=PaymentInformationApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getByNegocio(negocio);



		// The default DecimalFormat is used only when the configured count of decimals is outside
		// 1 to 6. It follows the locale's default pattern.
		DecimalFormat decimalFormat = new DecimalFormat();
		// When the business has no mail configuration, one is created with six decimals and saved.
		// Later runs find it, and this run uses the six-decimal format.
		if(configuracionCorreoGlobal==null)
		{
			configuracionCorreoGlobal=new ConfiguracionCorreo();
			configuracionCorreoGlobal.setNumDecimales(6);
			configuracionCorreoGlobal.setNegocio(negocio);
			PaymentInformationApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().save(configuracionCorreoGlobal);
		}
		// Exactly one of these branches matches for values 1 through 6. For example, a configured
		// count of 2 selects format2Decimal for every amount in every row.
		if(configuracionCorreoGlobal.getNumDecimales()==1){
			decimalFormat=PaymentInformationConstants.format1Decimal;
		}
		if(configuracionCorreoGlobal.getNumDecimales()==2){
			decimalFormat=PaymentInformationConstants.format2Decimal;
		}
		if(configuracionCorreoGlobal.getNumDecimales()==3){
			decimalFormat=PaymentInformationConstants.format3Decimal;
		}
		if(configuracionCorreoGlobal.getNumDecimales()==4){
			decimalFormat=PaymentInformationConstants.format4Decimal;
		}
		if(configuracionCorreoGlobal.getNumDecimales()==5){
			decimalFormat=PaymentInformationConstants.format5Decimal;
		}
		if(configuracionCorreoGlobal.getNumDecimales()==6){
			decimalFormat=PaymentInformationConstants.format6Decimal;
		}

		// Processes the rows in order. It can return early and leave later rows unprocessed, and
		// its outcome is reported only through errores.
		llenaInformacion(retencionesData,decimalFormat,vistaPrevia,isTest);	

		
		
		// The status bar is stopped before the error dialog opens. The file chooser that follows
		// runs only when at least one error was recorded.
		app.getStatusBarService().stopStatusUndetermined(END_PROCESS, true);
		if( !errores.isEmpty() || errores.size() > 0){
			imprimeError(errores);
		}
		return null;
	}
	
	/**
	 * Shows the collected errors first, then asks for a target folder. Cancelling the chooser
	 * writes no file, and the errors stay only in the dialog and the map.
	 */
	private void imprimeError(Map<String[], String> errores) {
		BITextFieldDialog dialog = new BITextFieldDialog(ERRORES, TOTAL_ERRORES, errores, CERRAR);
		dialog.setVisible(true);
		File dir;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		// Only folders can be chosen. writeErrorFile creates its fixed file name inside the chosen
		// folder.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int retVal = fileChooser.showSaveDialog(null);
		if (retVal == JFileChooser.APPROVE_OPTION) {
			dir = fileChooser.getSelectedFile();
			log.info("Inicia escritura en txt de errores encontrados");
			writeErrorFile(dir, errores);
		}
	}

	/**
	 * Builds, signs and issues one document per row, numbering rows from 1 in index. A failed
	 * series check, a rejected stamp or a mail failure records an error and returns, leaving later
	 * rows unprocessed. Transport and SOAP faults record an error and continue with the next row.
	 * Any other exception, such as a malformed amount, ends the loop through the outer catch.
	 */
	private void llenaInformacion(String[][] retencionesData,DecimalFormat decimalFormat, boolean vistaPrevia, boolean isTest) throws WSNoMethodException {
		System.gc();
		// Reads the session business again into a local variable. Only this method uses the local
		// one; the helpers use the field set in the constructor.
		Negocio negocio = app.getSession().getNegocio();
		int index = 1;
		try{
			for (String[] fields : retencionesData) {
				// The verifier's entries are added to the map, so entries put by an earlier row,
				// such as a PDF error, are kept. The first row that fails
				// ListVerifier stops the whole import, and the rows after it are not processed.
				Map<String[], String> erroresFila = ListVerifier.verifyLists(fields);
				if(!erroresFila.isEmpty()){
					errores.putAll(erroresFila);
					return;
				}
				GeneraComprobanteRetenciones generaCompRetenciones = new GeneraComprobanteRetenciones();
				Retenciones retenciones = new Retenciones();
				Emisor emisor = new Emisor();
				// RFC and business name come from the business fiscal data, not from the row. Only
				// the CURP comes from fields[0], and only when it is not blank.
				emisor.setRfcEmisor(negocio.getDatosFiscales().getRfc());
				emisor.setNomDenRazSocE(negocio.getDatosFiscales().getRazon());
				if(fields[0] != null && !fields[0].trim().isEmpty()){
					emisor.setCurpE(fields[0].trim());
				}
				retenciones.setEmisor(emisor);
				log.info("Llenado del objeto emisor");
				Receptor receptor = new Receptor();
				// If fields[1] matches neither nationality label, the receptor keeps no
				// nationality and neither a national nor a foreign part. fields[2] is used
				// untrimmed as the national RFC.
				if(fields[1].trim().toUpperCase().equals(NACIONAL.toUpperCase())){
					receptor.setNacionalidad("Nacional");
					Nacional nacional= new Nacional();
					nacional.setRfcRecep(fields[2]);
					if(fields[3] != null && !fields[3].trim().isEmpty()){nacional.setNomDenRazSocR(fields[3].trim());}
					if(fields[4] != null && !fields[4].trim().isEmpty()){nacional.setCurpR(fields[4].trim());}
					receptor.setNacional(nacional);
				}
				if(fields[1].trim().toUpperCase().equals(EXTRANJERO.toUpperCase())){
					receptor.setNacionalidad("Extranjero");
					Extranjero extranjero = new Extranjero();
					// For a foreign receptor, fields[3] is trimmed without a null check.
					// fields[5], the tax registration number, is optional.
					extranjero.setNomDenRazSocR(fields[3].trim());
					if(fields[5] != null && !fields[5].trim().isEmpty()){				
						extranjero.setNumRegIdTrib(fields[5].trim());
					}
					receptor.setExtranjero(extranjero);
				}
				retenciones.setReceptor(receptor);
				log.info("Llenado del objeto receptor");
				Periodo periodo = new Periodo();
				// Months and year stay as trimmed strings in the XML model. getPeriodo later
				// parses them to int for persistence, so a non-numeric value leaves those period
				// fields unset there.
				periodo.setMesIni(fields[6].trim());
				periodo.setMesFin(fields[7].trim());
				periodo.setEjerc(fields[8].trim());
				retenciones.setPeriodo(periodo);
				log.info("Llenado del objeto periodo");
				Totales totales = new Totales();
				// Amounts are parsed with Double.parseDouble, which accepts a dot as decimal
				// separator and rejects grouping commas. They are then rewritten with the chosen
				// DecimalFormat, so the XML uses the configured number of decimals.
				totales.setMontoTotOperacion(decimalFormat.format(Double.parseDouble(fields[9].trim())));
				totales.setMontoTotlGrav(decimalFormat.format(Double.parseDouble(fields[10].trim())));
				totales.setMontoTotExent(decimalFormat.format(Double.parseDouble(fields[11].trim())));
				totales.setMontoTotRet(decimalFormat.format(Double.parseDouble(fields[12].trim())));
				// fields[13] holds the list of withheld taxes. Each item is split into base, tax,
				// amount and payment type by getImpuestosRetenidos.
				totales.setImpRetenidos(getImpuestosRetenidos(fields[13].trim(), decimalFormat));
				retenciones.setTotales(totales);
				log.info("Llenado del objeto totales");
				// Newlines are stripped from the base64 certificate so it becomes a single value
				// in the Cert attribute.
				String certificado = PaymentUtils.getCertificadoBase64(negocio).replace("\n", "");
				retenciones.setCert(certificado);
				// fields[21] is the withholding key and is trimmed without a null check.
				// fields[20], the description, is set only when present.
				retenciones.setCveRetenc(fields[21].trim());
				if (fields[20] != null && !fields[20].trim().isEmpty()) {
					retenciones.setDescRetenc(fields[20].trim());
				}
				// Emission time is the current Mexico time moved back five minutes. It is
				// formatted, then converted to a T-separated stamp with a colon in the offset, the
				// form calendarStampValidator accepts.
				Calendar fecha = app.getCurrentMexicoCalendar();
				fecha.add(Calendar.MINUTE, -5);
				String fechaEmision = dateTimeFormat.format(fecha.getTime());
				String fechaExp = fechaEmision.replace(" ", "T");
				retenciones.setFechaExp(fechaExp.substring(0, 22) + ":"+ fechaExp.substring(22));

				// The folio is the series' current number read before stamping. The series is
				// incremented only after a successful stamp, so a failed row leaves the same folio
				// for the next attempt.
				Serie serie = getSerie();
				retenciones.setFolioInt(serie.getNoFolioActual());

				// The trimmed certificate number is also the value compared with the two test
				// serials when choosing the stamping call.
				retenciones.setNumCert(negocio.getNumCertificado().trim());
				retenciones.setVersion(VERSION);
				System.out.print(VERSION);
				// Complements are optional. Each one in fields[14] is tagged by a trailing number
				// from 15 to 20, and getComplementos ignores any other number.
				if (fields[14] != null && !fields[14].trim().isEmpty()) {
					log.info("Inicia el llenado del objeto complemento");
					Complemento complemento = getComplementos(fields[14].trim(), decimalFormat);
					retenciones.setComplemento(complemento);
				}
				//se obtiene el sello
				String sello = getSello(negocio, retenciones, generaCompRetenciones);
				// The seal is computed from XML generated before Sello is set. Every field,
				// including the complement, must be filled in before getSello, or the seal would
				// not cover it. The final XML is regenerated afterwards with the seal included.
				retenciones.setSello(sello);
				String xmlString = generaCompRetenciones.getDocRetenciones(retenciones);
				System.out.println(xmlString);
				log.info("Comprobando informaci\u00f3n adicional");
				// This wrapper carries the PDF-only data. Fields 15 to 19 (email, extra fields,
				// labels, legends, signatures) are trimmed without null checks, and an empty field
				// leaves its list unset.
				InformacionAdicionalInfWrapper info = new InformacionAdicionalInfWrapper();
				if (!fields[15].trim().isEmpty()) {
					info.setEmail(fields[15].trim());
				}
				if (!fields[16].trim().isEmpty()) {
					info.setListaCamposAdicionales(getCamposAdicionales(fields[16].trim()));
				}
				if (!fields[17].trim().isEmpty()) {
					info.setListaEtiquetas(getEtiquetas(fields[17].trim()));
				}
				if (!fields[18].trim().isEmpty()) {
					info.setListaLeyendas(getLeyendas(fields[18].trim()));
				}
				if (!fields[19].trim().isEmpty()) {
					info.setListaFirmas(getFirmas(fields[19].trim()));
				}
				// The category is fixed and upper-cased for the PDF. Currency is always pesos,
				// whatever the row contains.
				info.setCategoriaComprobante("retenciones e informaci\u00f3n de pagos".toUpperCase());
				info.setTipoMonedaPlural("Pesos");
				info.setTipoMonedaSingular("Peso");
				Direccion direccionEmisor = app.getSession().getNegocio().getDatosFiscales().getDireccion();
				info.setDireccion(direccionEmisor);
				info.setRfcEmisor(emisor.getRfcEmisor());

				// Preview path. The unstamped XML goes to one fixed temporary file, a PDF is built
				// from it, and nothing is sent, incremented or persisted.
				if (vistaPrevia) {
					//Vista previa
					info.setSerie(serie.getSerie());
					// Receptor name used as the PDF file name. A foreign receptor's name replaces
					// the national one when both are present.
					String razon = "";
					if(retenciones.getReceptor().getNacional()!=null){
						razon = retenciones.getReceptor().getNacional().getNomDenRazSocR();
					}
					if(retenciones.getReceptor().getExtranjero()!=null) {
						razon = retenciones.getReceptor().getExtranjero().getNomDenRazSocR();
					}
					// se crea la carpeta donde se guardara el xml timbrado y el pdf.
					File dir2 = new File("facturas/vistaprevia/" +retenciones.getEmisor().getRfcEmisor());
					// mkdir creates only the last folder level. forceMkdir also creates missing
					// parent folders, and if it fails the exception is only printed.
					if (!dir2.isDirectory()){
						dir2.mkdir();
						// si no puede crear se puede crearla manualmente utilizando el siguiente c\u00f3digo
						try {
							FileUtils.forceMkdir(dir2);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Every row gets the same path. Each preview XML replaces the previous one
					// before its PDF is generated.
					String pathXml = getPathVP();
					// The PDF is named after the receptor's name. Rows with the same receptor
					// overwrite each other's preview PDF.
					String pathPdf = dir2 + "/" + razon + ".pdf";
					PaymentUtils.saveXMLTimbrado(xmlString, pathXml);
					try {
						GeneraPDF gPdf = new GeneraPDF();
						gPdf.generaPdf(pathXml, pathPdf, app.getSession().getBranch().toString(), info.getCategoriaComprobante(), info, "", CADENA_ORIGINAL_COMPROBANTE);
						log.info("Finaliza vista previa");
					} catch (Exception e) {
						// A PDF failure is recorded for this row only. The loop goes on to the
						// next row.
						errores.put(new String[]{Integer.toString(index)}, ERROR_GENERACION_PDF+pathPdf+": "+e);
					}
				}

				// Real import path. The series is validated with the session before anything is
				// sent.
				if (!vistaPrevia && serie != null) {
					// An invalid series records an error for the current row and ends the whole
					// import, since every later row would use the same series.
					if(!app.getSession().isSeriesValid(serie)){
						errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + " " + index + SERIE_INVALIDA);
						return;
					}//Termina verificacion de serie.
					// se agrega la informacion al wrapper con datos del receptor y se envia el xml al servidor para que sea timbrado
					List<String> listaRespuesta = new ArrayList<String>();
					info.setSerie(serie.getSerie());
					
					try {
						
						WSWrapperServices ws = app.getWS();
						
						//catalogar uso de webservice pruebas o timbrado por serie
						if(retenciones.getNumCert().equals(SERIE_CERTIFICADO_PRUEBAS) || retenciones.getNumCert().equals(SERIE_CERTIFICADO_PRUEBAS_NVO) || isTest){
							listaRespuesta = ws.pruebaCFDIRetenciones(retenciones.getEmisor().getRfcEmisor(), serie.getSerie(), xmlString);
						}else{
							log.info("consumeTimbre");
							listaRespuesta = ws.consumeCFDIRetenciones(retenciones.getEmisor().getRfcEmisor(), serie.getSerie(), xmlString);
						}
						
						// The response list is read by position. Element 0 is the status code and
						// "101" counts as success, element 2 holds the stamped XML, and on failure
						// elements 0 to 2 make up the error text.
						if (listaRespuesta.get(0).equals("101")) {
							log.error("incrementaSerie");
							//se incrementa la serie cuando se timbra exitosamente
							app.getSession().incrementaSerie(serie);
							//se obtiene el path (rfc emisor/seriefolio-uuid.xml)
							String pathXml = getPath(retenciones, listaRespuesta.get(2), serie);
							// replace changes every occurrence of "xml". For example,
							// facturas/xmlexped/<rfc>/A12-<uuid>.xml becomes
							// facturas/pdfexped/<rfc>/A12-<uuid>.pdf, so PDFs go to a sibling
							// folder.
							String pathPdf = pathXml.replace("xml", "pdf");
							// The stamped XML is written before PDF generation because the PDF is
							// rendered from this file.
							PaymentUtils.saveXMLTimbrado(listaRespuesta.get(2), pathXml);
							try {
								GeneraPDF gPdf = new GeneraPDF();
								gPdf.generaPdf(pathXml, pathPdf, app.getSession().getBranch().toString(), info.getCategoriaComprobante(), info, "", CADENA_ORIGINAL_COMPROBANTE);
							} catch (Exception e) {
								// Like in preview, a PDF failure is recorded but does not stop the
								// row. The record is still persisted and mailed with the PDF path.
								errores.put(new String[]{Integer.toString(index)}, ERROR_GENERACION_PDF + pathPdf + ": " + e);
							}
							// Collects what exists only after stamping: file paths, UUID and
							// document type. SaveRetenciones receives it next.
							InfAdicional infAdicional = new InfAdicional();
							infAdicional.setPathPdf(pathPdf);
							infAdicional.setPathXml(pathXml);
							infAdicional.setUuid(getUuid(listaRespuesta.get(2)));
							infAdicional.setTipoComprobante(serie.getTipoDeComprobante());
							if (serie.getSerie() != null) {
								info.setSerie(serie.getSerie());
							}
							// Created after both files are written, since InfAdicional points at
							// them. The instance is not kept in a variable.
							new SaveRetenciones(retenciones, PaymentInformationApplication.getStaticPersistenceProxy(), app, info, infAdicional);
							// Mail is sent only when the row gave an address. An exception
							// escaping enviarEmail records a mail error and ends the whole import.
							if (info.getEmail() != null && !info.getEmail().isEmpty()) {
								try {
									enviarEmail(pathXml, pathPdf, negocio, info, PaymentInformationApplication.getStaticPersistenceProxy());
								} catch (Exception e) {
									e.printStackTrace();
									log.error("Error al enviar el email");
									errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + " " + index + ERROR_EMAIL);
									return;
								}
							}
							System.gc();
						}else{
							// Rejected stamp: the error text joins the three response parts and
							// the import stops at this row.
							errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO  + " " + index+"  "+listaRespuesta.get(0)+"-"+listaRespuesta.get(1)+"-"+listaRespuesta.get(2));
							return;
						}
					} catch (ClientTransportException e) {
						errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + index + "  " + LOGGER_ERROR_092);
					} catch (SOAPFaultException e) {
						errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + index + "  " + LOGGER_ERROR_093);
					} catch (UnsupportedMediaException e) {
						errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + index + "  " + LOGGER_ERROR_094);
					} catch(WebServiceException e) {
						errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + index + "  " + LOGGER_ERROR_095);
					}
				}
				// Runs only when the row finished without returning or throwing. The outer catch
				// therefore reports the row being processed.
				index++;
			}
		}catch(Exception e){
			// Catches anything not handled inside the loop, such as number parsing or index
			// errors. It records a generic error for the current row and leaves later rows
			// unprocessed.
			errores.put(new String[]{Integer.toString(index)}, ERROR_REGISTRO + " " + index);
		}
	}

	/**
	 * Maps the XML model and post-stamp data to the domain Retenciones and saves it. Complement
	 * tokens are saved first inside getComplementoRet. The XML bytes are read from infAdicional's
	 * path, so the stamped file must exist. A failing save is only printed.
	 */
	private void saveRetenciones(Retenciones retenciones,
			InformacionAdicionalInfWrapper info, InfAdicional infAdicional) {
		System.gc();
		com.bratanix.desktop.domain.Retenciones retencion = new com.bratanix.desktop.domain.Retenciones();
		retencion.setComplementoRet(getComplementoRet(retenciones.getComplemento(), retenciones.getFechaExp(), retencion, infAdicional));
		retencion.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(infAdicional.getPathXml())));
		retencion.setCveRetenc(retenciones.getCveRetenc());
		retencion.setDescRetenc(retenciones.getDescRetenc());
		// The emitter is looked up by RFC. When none exists, a new one tied to this business is
		// built and attached without being saved here.
		EmisorRetenciones emisor = PaymentInformationApplication.getStaticPersistenceProxy().getEmisorRetencionesService().getByRfc(retenciones.getEmisor().getRfcEmisor());
		if(emisor == null){
			emisor = new EmisorRetenciones();
			emisor.setCurpE(emisor.getCurpE());
			emisor.setRfc(retenciones.getEmisor().getRfcEmisor());
			emisor.setNegocio(negocio);
		}
		retencion.setEmisor(emisor);
		// fechaExp must pass calendarStampValidator, or the stored date is null.
		retencion.setFechaExp(dateTimeProcessor(retenciones.getFechaExp()));
		retencion.setFolioInt(retenciones.getFolioInt());
		retencion.setPathPDF(infAdicional.getPathPdf());
		retencion.setPathXML(infAdicional.getPathXml());
		retencion.setPeriodo(getPeriodo(retenciones.getPeriodo()));
		retencion.setReceptor(getReceptor(retenciones.getReceptor(), info));
		retencion.setEstatus(1);
		if (info.getListaCamposAdicionales() != null) {
			retencion.setComprobanteCamposExtra(getComprobanteCamposExtra(info.getListaCamposAdicionales(), retencion, info));
		}
		if (info.getListaEtiquetas() != null) {
			retencion.setRetencionesEtiqueta(getRetencionesEtiqueta(info.getListaEtiquetas(), retencion));
		}
		if (info.getListaFirmas() != null) {
			retencion.setRetencionesFirma(getRetencionesFirma(info.getListaFirmas(), retencion));
		}
		if (info.getListaLeyendas() != null) {
			retencion.setRetencionesLeyenda(getRetencionesLeyenda(info.getListaLeyendas(), retencion));
		}
		retencion.setTotales(getTotales(retenciones.getTotales()));
		retencion.setUuid(infAdicional.getUuid());
		retencion.setCategoriaComprobante("retenciones e informaci\u00f3n de pagos");
		// Both currency setters write the same field. When both names are present, the singular
		// one, set last, is what remains.
		if (info.getTipoMonedaPlural() != null && !info.getTipoMonedaPlural().isEmpty()) {
			retencion.setMoneda(info.getTipoMonedaPlural());
		}
		if (info.getTipoMonedaSingular() != null && !info.getTipoMonedaSingular().isEmpty()) {
			retencion.setMoneda(info.getTipoMonedaSingular());
		}
		retencion.setVersion(3.2);
		if (infAdicional.getTipoComprobante() != null) {
			retencion.setTipoComprobante(infAdicional.getTipoComprobante());
		}
		if (info.getSerie() != null) {
			retencion.setSerie(info.getSerie());
		}
		retencion.setNegocio(negocio);
		try {
			PaymentInformationApplication.getStaticPersistenceProxy().getRetencionesService().save(retencion);
			System.out.println("Listo");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Parses the formatted amounts back to doubles. If one fails, the fields after it stay unset
	 * and the partly filled object is returned, with the error only printed.
	 */
	private com.bratanix.desktop.domain.Totales getTotales(Totales totales) {
		com.bratanix.desktop.domain.Totales total = new com.bratanix.desktop.domain.Totales();
		try {
			total.setMontoTotExent(Double.parseDouble(totales.getMontoTotExent()));
			total.setMontoTotlGrav(Double.parseDouble(totales.getMontoTotlGrav()));
			total.setMontoTotOperacion(Double.parseDouble(totales.getMontoTotOperacion()));
			total.setMontoTotRet(Double.parseDouble(totales.getMontoTotRet()));
			total.setImpRetenido(getImpRetenido(totales.getImpRetenidos(), total));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * National receptor: an existing record with the same RFC is returned unchanged. Otherwise a
	 * new one is built, and the client is found by RFC and business or created. A foreign receptor
	 * gets a new domain Extranjero with name and tax id, plus nationality and business.
	 */
	private ReceptorRetenciones getReceptor(Receptor receptor,
			InformacionAdicionalInfWrapper info) {
		String rfcRec = "";
		Cliente cliente = null;
		ReceptorRetenciones receptorRet = null;
		if(receptor.getNacional()!=null){
			receptorRet = PaymentInformationApplication.getStaticPersistenceProxy().getReceptorRetencionesService().getByRfc(receptor.getNacional().getRfcRecep());
			if(receptorRet == null){
				receptorRet = new ReceptorRetenciones();
				// Se crea el cliente
				if(receptor.getNacional() != null){
					rfcRec = receptor.getNacional().getRfcRecep();
					// A found client is reused as is. The email and names from the row are applied
					// only when a new client has to be created.
					cliente = PaymentInformationApplication.getStaticPersistenceProxy().getClienteService().getClienteByRfcNegocio(rfcRec,negocio);
					if (cliente == null && receptor.getNacional() != null) {
						cliente = new Cliente();
						cliente.setNegocio(negocio);
						Persona persona = new Persona();
						DatosFiscales datosFiscales = new DatosFiscales();
						if ((receptor.getNacional() != null && receptor.getNacional().getNomDenRazSocR() != null) && (receptor.getNacional().getRfcRecep() != null)) {
							persona.setNombre(receptor.getNacional().getNomDenRazSocR());
							datosFiscales.setRazon(receptor.getNacional().getNomDenRazSocR());
							datosFiscales.setRfc(rfcRec);
						}
						Contacto contacto = new Contacto();
						// One empty Direccion is shared as personal, shipping and fiscal address
						// of the new client, and saved once.
						Direccion dirFiscal = new Direccion();
						persona.setDireccion(dirFiscal);
						persona.setContacto(contacto);
						cliente.setPersona(persona);
						cliente.setDireccionEnvio(dirFiscal);
						datosFiscales.setDireccion(dirFiscal);
						cliente.setDatosFiscales(datosFiscales);
						// The email gets type 1 and belongs to the new contact. The contact is
						// saved before the email that refers to it.
						if (info.getEmail() != null) {
							Email email = new Email();
							email.setEmail(info.getEmail());
							email.setTipoEmail(new Long(1));
							email.setContacto(contacto);
							Set<Email> emails = new HashSet<Email>();
							emails.add(email);
							contacto.setEmails(emails);
							try {
								PaymentInformationApplication.getStaticPersistenceProxy().getContactoService().save(contacto);
								PaymentInformationApplication.getStaticPersistenceProxy().getEmailService().save(email);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Saved in the order persona, fiscal data, address, client. Any failure is
						// printed and the later saves in the block are skipped.
						try {
							PaymentInformationApplication.getStaticPersistenceProxy().getPersonaService().save(persona);
							PaymentInformationApplication.getStaticPersistenceProxy().getDatosFiscalesService().save(datosFiscales);
							PaymentInformationApplication.getStaticPersistenceProxy().getDireccionService().save(dirFiscal);
							PaymentInformationApplication.getStaticPersistenceProxy().getClienteService().save(cliente);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}if(receptor.getNacional() != null && receptorRet != null){
					//Se agrega el objeto receptor.
					com.bratanix.desktop.domain.Nacional nacional= new com.bratanix.desktop.domain.Nacional();
					nacional.setCliente(cliente);
					nacional.setRfc(receptor.getNacional().getRfcRecep());
					if(receptor.getNacional().getCurpR() != null){
						String curp = receptor.getNacional().getCurpR();
						nacional.setCurpR(curp);
					}
					receptorRet.setNacional(nacional);
				}if(!receptor.getNacionalidad().isEmpty()){
					receptorRet.setNacionalidad(receptor.getNacionalidad());
				}receptorRet.setNegocio(negocio);
			}
		}if(receptor.getExtranjero()!=null){
			com.bratanix.desktop.domain.Extranjero extranjero = new com.bratanix.desktop.domain.Extranjero();
			if(receptor.getExtranjero().getNomDenRazSocR()!=null){
				extranjero.setNomDenRazSocR(receptor.getExtranjero().getNomDenRazSocR());
			}if(receptor.getExtranjero().getNumRegIdTrib()!=null){
				extranjero.setNumRegIdTrib(receptor.getExtranjero().getNumRegIdTrib());
			}receptorRet.setExtranjero(extranjero);
			if(!receptor.getNacionalidad().isEmpty()){
				receptorRet.setNacionalidad(receptor.getNacionalidad());
			}receptorRet.setNegocio(negocio);
		}
		return receptorRet;
	}

	/**
	 * Converts the period strings to int. For example, "03" becomes 3. On a parse failure the
	 * remaining fields stay unset.
	 */
	private com.bratanix.desktop.domain.Periodo getPeriodo(Periodo periodo) {
		com.bratanix.desktop.domain.Periodo periodos = new com.bratanix.desktop.domain.Periodo();
		try {
			int ejercicio = Integer.parseInt(periodo.getEjerc());
			int mesFin = Integer.parseInt(periodo.getMesFin());
			int mesIni = Integer.parseInt(periodo.getMesIni());
			periodos.setEjerc(ejercicio);
			periodos.setMesFin(mesFin);
			periodos.setMesIni(mesIni);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return periodos;
	}

	/**
	 * Looks up the emitter by RFC. When none exists, it returns a new one carrying only the CURP.
	 */
	private EmisorRetenciones getEmisor(Emisor emisor) {
		EmisorRetenciones emisorRet = PaymentInformationApplication.getStaticPersistenceProxy().getEmisorRetencionesService().getByRfc(emisor.getRfcEmisor());
		if(emisorRet == null){
			emisorRet = new EmisorRetenciones();
			emisorRet.setCurpE(emisor.getCurpE());
		}
		return emisorRet;
	}

	/**
	 * Builds one link per legend. Each link holds the catalog legend found by identifier, the
	 * owning withholding and the row's text. A lookup that finds nothing leaves the catalog
	 * reference null.
	 */
	private Set<RetencionesLeyenda> getRetencionesLeyenda(List<Leyenda> listaLeyendas, com.bratanix.desktop.domain.Retenciones retencion) {
		Set<RetencionesLeyenda> retencionesLeyendas = new HashSet<RetencionesLeyenda>(0);
		for (Leyenda leyenda : listaLeyendas) {
			com.bratanix.desktop.domain.Leyenda leyendas = PaymentInformationApplication.getStaticPersistenceProxy().getLeyendaService().getByIdentificado(leyenda.getIdLeyenda());
			RetencionesLeyenda retencionesLeyenda = new RetencionesLeyenda();
			retencionesLeyenda.setLeyenda(leyendas);
			retencionesLeyenda.setRetenciones(retencion);
			retencionesLeyenda.setValor(leyenda.getTextoLeyenda());
			retencionesLeyendas.add(retencionesLeyenda);
		}
		return retencionesLeyendas;
	}

	/**
	 * Same pattern for signatures. It copies area, name, position and title from the row and links
	 * the catalog signature found by identifier.
	 */
	private Set<RetencionesFirma> getRetencionesFirma(List<Firma> listaFirma, com.bratanix.desktop.domain.Retenciones retencion) {
		Set<RetencionesFirma> retencionesFirmas = new HashSet<RetencionesFirma>(0);
		for (Firma firma : listaFirma) {
			com.bratanix.desktop.domain.Firma firmaComprobante = PaymentInformationApplication.getStaticPersistenceProxy().getFirmaService().getByIdentificador(firma.getIdFirma());
			RetencionesFirma retencionesFirma = new RetencionesFirma();
			retencionesFirma.setFirma(firmaComprobante);
			retencionesFirma.setArea(firma.getArea());
			retencionesFirma.setNombre(firma.getNombre());
			retencionesFirma.setPuesto(firma.getPuesto());
			retencionesFirma.setTitulo(firma.getTitulo());
			retencionesFirma.setRetenciones(retencion);
			retencionesFirmas.add(retencionesFirma);
		}//ends for
		return retencionesFirmas;
	}

	/**
	 * Same pattern for labels, linking the catalog label found by identifier with the row's text.
	 */
	private Set<RetencionesEtiqueta> getRetencionesEtiqueta(List<Etiqueta> listaEtiquetas, com.bratanix.desktop.domain.Retenciones retencion) {
		Set<RetencionesEtiqueta> retencionesEtiquetas = new HashSet<RetencionesEtiqueta>(0);
		for (Etiqueta etiqueta : listaEtiquetas) {
			com.bratanix.desktop.domain.Etiqueta etiquetas = PaymentInformationApplication.getStaticPersistenceProxy().getEtiquetaService().getByIdentificador(etiqueta.getIdEtiqueta());
			RetencionesEtiqueta retencionesEtiqueta = new RetencionesEtiqueta();
			retencionesEtiqueta.setEtiqueta(etiquetas);
			retencionesEtiqueta.setRetenciones(retencion);
			retencionesEtiqueta.setValor(etiqueta.getTextoEtiqueta());
			retencionesEtiquetas.add(retencionesEtiqueta);
		}
		return retencionesEtiquetas;
	}

	/**
	 * Iterates the extra fields stored in info. A missing catalog field is created active, named
	 * after its identifier, and saved at once, so later rows and records reuse it. Title and value
	 * come from the row.
	 */
	private Set<ValorCampoExtraRetenciones> getComprobanteCamposExtra(List<CampoAdicional> listaCamposAdicionales, com.bratanix.desktop.domain.Retenciones retencion, InformacionAdicionalInfWrapper info) {
		Set<ValorCampoExtraRetenciones> toReturn = new HashSet<ValorCampoExtraRetenciones>();
		CampoExtraComprobanteService campoExtraComprobanteService = PaymentInformationApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService();
		List<CampoAdicional> camposAdicionales = info.getListaCamposAdicionales();
		if (camposAdicionales != null) {
			for (CampoAdicional currentCampoAdicional : camposAdicionales) {
				CampoExtraComprobante campoExtra = campoExtraComprobanteService.getByIdentificador(currentCampoAdicional.getIdCampoAdicional());
				if (campoExtra == null) {
					campoExtra = new CampoExtraComprobante();
					campoExtra.setNegocio(negocio);
					campoExtra.setNombreCampo(currentCampoAdicional.getNombreCampoAdicional());
					campoExtra.setIdentificador(currentCampoAdicional.getIdCampoAdicional());
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					campoExtraComprobanteService.save(campoExtra);
				}
				ValorCampoExtraRetenciones toAdd = new ValorCampoExtraRetenciones();
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				toAdd.setCampoExtraComprobante(campoExtra);
				toAdd.setRetenciones(retencion);
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				toReturn.add(toAdd);
			}
		}
		return toReturn;
	}

	/**
	 * Copies each withheld tax, parsing base and amount to double and skipping null attributes.
	 * Each entry points back to the totals object it belongs to.
	 */
	private Set<ImpRetenido> getImpRetenido(List<ImpRetenidos> impRetenidos,
			com.bratanix.desktop.domain.Totales total) {
		Set<ImpRetenido> impRetenido = new HashSet<ImpRetenido>();
		for (ImpRetenidos impuestoRetenido : impRetenidos) {
			ImpRetenido impRet = new ImpRetenido();
			if (impuestoRetenido.getBaseRet() != null) {
				impRet.setBaseRet(Double.parseDouble(impuestoRetenido
						.getBaseRet()));
			}
			if (impuestoRetenido.getImpuesto() != null) {
				impRet.setImpuesto(impuestoRetenido.getImpuesto());
			}
			if (impuestoRetenido.getMontoRet() != null) {
				impRet.setMontoRet(Double.parseDouble(impuestoRetenido
						.getMontoRet()));
			}
			if (impuestoRetenido.getTipoPagoRet() != null) {
				impRet.setTipoPagoRet(impuestoRetenido.getTipoPagoRet());
			}
			impRet.setTotales(total);
			impRetenido.add(impRet);
		}
		return impRetenido;
	}

	/**
	 * For each complement present, it builds a token with a number from 15 to 20, the emission
	 * date, the UUID and a pipe-joined value from getValorComplemento. It saves the token, then
	 * links it to the withholding. A failed token save is only printed, and the link is still
	 * added.
	 */
	private Set<ComplementosRet> getComplementoRet(Complemento complemento, String FechaExp,
			com.bratanix.desktop.domain.Retenciones retencion, InfAdicional infAdicional) {
		Set<ComplementosRet> complementoRet = new HashSet<ComplementosRet>();
		if(complemento != null){
			if(complemento.getArrendamientoenfideicomiso() != null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(15);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}if(complemento.getDividendos() != null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(16);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_DIVIDENDOS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_DIVIDENDOS"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}if(complemento.getEnajenacionDeAcciones() != null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(17);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_ENAJENACION_DE_ACCIONES");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_ENAJENACION_DE_ACCIONES"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}if(complemento.getIntereseshipotecarios()!=null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(18);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_INTERESES_HIPOTECARIOS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_INTERESES_HIPOTECARIOS"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}if(complemento.getPagosaextranjeros()!=null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(19);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_PAGOS_A_EXTRANJEROS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_PAGOS_A_EXTRANJEROS"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}if(complemento.getSectorFinanciero()!=null){
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(20);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_PAGOS_A_EXTRANJEROS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_PAGOS_A_EXTRANJEROS"));
				try {
					PaymentInformationApplication.getStaticPersistenceProxy().getComplementoTokensService().save(complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
		}
		return complementoRet;
	}

	/**
	 * Returns the complement matching tipoComplemento as one pipe-separated string ending with its
	 * complement number. Missing attributes become empty strings, and an unknown token or absent
	 * complement gives "". For example, lease amounts 100.00, 50.00 and 10.00 with no optional
	 * values and version 1.0 give 100.00|50.00|10.00|||||1.0|15.
	 */
	private String getValorComplemento(Complemento complemento,
			String tipoComplemento) {
		String val = "";
		if (complemento != null) {
			if (complemento.getArrendamientoenfideicomiso() != null
					&& tipoComplemento
					.equals("TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO")) {
				String deduccCorresp = "";
				String descrMontOtrosConceptDistr = "";
				String montOtrosConceptDistr = "";
				String montResFiscDistFibras = "";
				String montTotRet = "";
				String pagProvEfecPorFiduc = "";
				String rendimFideicom = "";
				String version = "";
				if(complemento.getArrendamientoenfideicomiso().getDeduccCorresp()!=null){
					deduccCorresp = complemento.getArrendamientoenfideicomiso().getDeduccCorresp();
				}
				if(complemento.getArrendamientoenfideicomiso().getDescrMontOtrosConceptDistr()!=null){
					descrMontOtrosConceptDistr = complemento.getArrendamientoenfideicomiso().getDescrMontOtrosConceptDistr();
				}
				if(complemento.getArrendamientoenfideicomiso().getMontOtrosConceptDistr()!=null){
					montOtrosConceptDistr = complemento.getArrendamientoenfideicomiso().getMontOtrosConceptDistr();
				}
				if(complemento.getArrendamientoenfideicomiso().getMontResFiscDistFibras()!=null){
					montResFiscDistFibras = complemento.getArrendamientoenfideicomiso().getMontResFiscDistFibras();
				}
				if(complemento.getArrendamientoenfideicomiso().getMontTotRet()!=null){
					montTotRet = complemento.getArrendamientoenfideicomiso().getMontTotRet();
				}
				if(complemento.getArrendamientoenfideicomiso().getPagProvEfecPorFiduc()!=null){
					pagProvEfecPorFiduc = complemento.getArrendamientoenfideicomiso().getPagProvEfecPorFiduc();
				}
				if(complemento.getArrendamientoenfideicomiso().getRendimFideicom()!=null){
					rendimFideicom = complemento.getArrendamientoenfideicomiso().getRendimFideicom();
				}
				if(complemento.getArrendamientoenfideicomiso().getVersion()!=null){
					version = complemento.getArrendamientoenfideicomiso().getVersion();
				}
				val = pagProvEfecPorFiduc+"|"+rendimFideicom+"|"+deduccCorresp+"|"+montTotRet+"|"+montResFiscDistFibras+"|"+montOtrosConceptDistr+"|"+descrMontOtrosConceptDistr+"|"+version+"|"+15;
			}
			if(complemento.getDividendos() != null
					&& tipoComplemento.equals("TOKEN_DIVIDENDOS")){
				String version = "";
				String cveTipDivOUilt = "";
				String montDivAcumExt = "";
				String montDivAcumNal = "";
				String montISRAcredNal = "";
				String montISRAcredRetExtranjero = "";
				String montISRAcredRetMexico = "";
				String montRetExtDivExt = "";
				String tipoSocDistrDiv = "";
				String proporcionRem = "";
				if(complemento.getDividendos().getVersion()!=null){
					version = complemento.getDividendos().getVersion();
				}if(complemento.getDividendos().getDividOUtil()!=null){
					if(complemento.getDividendos().getDividOUtil().getCveTipDivOUilt()!=null){
						cveTipDivOUilt = complemento.getDividendos().getDividOUtil().getCveTipDivOUilt();
					}if(complemento.getDividendos().getDividOUtil().getMontDivAcumExt()!=null){
						montDivAcumExt = complemento.getDividendos().getDividOUtil().getMontDivAcumExt();
					}if(complemento.getDividendos().getDividOUtil().getMontDivAcumNal()!=null){
						montDivAcumNal = complemento.getDividendos().getDividOUtil().getMontDivAcumNal();
					}if(complemento.getDividendos().getDividOUtil().getMontISRAcredNal()!=null){
						montISRAcredNal = complemento.getDividendos().getDividOUtil().getMontISRAcredNal();
					}if(complemento.getDividendos().getDividOUtil().getMontISRAcredRetExtranjero()!=null){
						montISRAcredRetExtranjero = complemento.getDividendos().getDividOUtil().getMontISRAcredRetExtranjero();
					}if(complemento.getDividendos().getDividOUtil().getMontISRAcredRetMexico()!=null){
						montISRAcredRetMexico = complemento.getDividendos().getDividOUtil().getMontISRAcredRetMexico();
					}if(complemento.getDividendos().getDividOUtil().getMontRetExtDivExt()!=null){
						montRetExtDivExt = complemento.getDividendos().getDividOUtil().getMontRetExtDivExt();
					}if(complemento.getDividendos().getDividOUtil().getTipoSocDistrDiv()!=null){
						tipoSocDistrDiv = complemento.getDividendos().getDividOUtil().getTipoSocDistrDiv();
					}
				}if(complemento.getDividendos().getRemanente()!=null){
					if(complemento.getDividendos().getRemanente().getProporcionRem()!= null){
						proporcionRem = complemento.getDividendos().getRemanente().getProporcionRem();
					}
					
				}

				// Dividend values keep the square-bracket grouping: the dividend-or-profit part,
				// then the remainder part, then version and the number 16.
				val = "["+cveTipDivOUilt+"|"+montISRAcredRetMexico+"|"+montISRAcredRetExtranjero+"|"+montRetExtDivExt+"|"+montISRAcredNal+"|"+montDivAcumNal+"|"+montDivAcumExt+"|"+tipoSocDistrDiv+"]|["+
						proporcionRem+"]|"+version+"|"+16;
			}if(complemento.getEnajenacionDeAcciones() != null 
					&& tipoComplemento.equals("TOKEN_ENAJENACION_DE_ACCIONES")){
				String contratoIntermediacion = "";
				String ganancia = "";
				String perdida = "";
				String version = "";
				if(complemento.getEnajenacionDeAcciones().getVersion()!=null){
					version = complemento.getEnajenacionDeAcciones().getVersion();
				}if(complemento.getEnajenacionDeAcciones().getContratoIntermediacion()!=null){
					contratoIntermediacion = complemento.getEnajenacionDeAcciones().getContratoIntermediacion();
				}if(complemento.getEnajenacionDeAcciones().getGanancia()!=null){
					ganancia = complemento.getEnajenacionDeAcciones().getGanancia();
				}if(complemento.getEnajenacionDeAcciones().getPerdida()!=null){
					perdida = complemento.getEnajenacionDeAcciones().getPerdida();
				}

				val = contratoIntermediacion+"|"+ganancia+"|"+perdida+"|"+version+"|"+17;
			}if(complemento.getIntereseshipotecarios()!=null
					&& tipoComplemento.equals("TOKEN_INTERESES_HIPOTECARIOS")){
				String creditoDeInstFinanc = "";
				String montTotIntNominalesDev = "";
				String montTotIntNominalesDevYPag = "";
				String montTotIntRealPagDeduc = "";
				String numContrato = "";
				String propDeducDelCredit = "";
				String saldoInsoluto = "";
				String version = "";

				if(complemento.getIntereseshipotecarios().getCreditoDeInstFinanc()!=null){
					creditoDeInstFinanc = complemento.getIntereseshipotecarios().getCreditoDeInstFinanc();
				}if(complemento.getIntereseshipotecarios().getMontTotIntNominalesDev()!=null){
					montTotIntNominalesDev = complemento.getIntereseshipotecarios().getMontTotIntNominalesDev();
				}if(complemento.getIntereseshipotecarios().getMontTotIntNominalesDevYPag()!=null){
					montTotIntNominalesDevYPag = complemento.getIntereseshipotecarios().getMontTotIntNominalesDevYPag();
				}if(complemento.getIntereseshipotecarios().getMontTotIntRealPagDeduc()!=null){
					montTotIntRealPagDeduc = complemento.getIntereseshipotecarios().getMontTotIntRealPagDeduc();
				}if(complemento.getIntereseshipotecarios().getNumContrato()!=null){
					numContrato = complemento.getIntereseshipotecarios().getNumContrato();
				}if(complemento.getIntereseshipotecarios().getPropDeducDelCredit()!=null){
					propDeducDelCredit = complemento.getIntereseshipotecarios().getPropDeducDelCredit();
				}if(complemento.getIntereseshipotecarios().getSaldoInsoluto()!=null){
					saldoInsoluto = complemento.getIntereseshipotecarios().getSaldoInsoluto();
				}if(complemento.getIntereseshipotecarios().getVersion()!=null){
					version = complemento.getIntereseshipotecarios().getVersion();
				}
				val = creditoDeInstFinanc+"|"+saldoInsoluto+"|"+propDeducDelCredit+"|"+montTotIntNominalesDev+"|"+montTotIntNominalesDevYPag+
						"|"+montTotIntRealPagDeduc+"|"+numContrato+"|"+
						version+"|"+18;
			}if(complemento.getPagosaextranjeros()!=null &&
					tipoComplemento.equals("TOKEN_PAGOS_A_EXTRANJEROS")){
				String conceptoPago = "";
				String curp = "";
				String descripcionConcepto = "";
				String nomDenRazSocB = "";
				String rfc = "";
				String esBenefEfectDelCobro = "";
				String NoBenefConceptoPago = "";
				String NoBenefDescripcionConcepto = "";
				String paisDeResidParaEfecFisc = "";
				String version = "";
				if(complemento.getPagosaextranjeros().getBeneficiario() != null){
					if(complemento.getPagosaextranjeros().getBeneficiario().getConceptoPago()!=null){
						conceptoPago = complemento.getPagosaextranjeros().getBeneficiario().getConceptoPago();
					}if(complemento.getPagosaextranjeros().getBeneficiario().getCurp()!=null){
						curp = complemento.getPagosaextranjeros().getBeneficiario().getCurp();
					}if(complemento.getPagosaextranjeros().getBeneficiario().getDescripcionConcepto()!=null){
						descripcionConcepto = complemento.getPagosaextranjeros().getBeneficiario().getDescripcionConcepto();
					}if(complemento.getPagosaextranjeros().getBeneficiario().getNomDenRazSocB()!=null){
						nomDenRazSocB = complemento.getPagosaextranjeros().getBeneficiario().getNomDenRazSocB();
					}if(complemento.getPagosaextranjeros().getBeneficiario().getRfc()!=null){
						rfc = complemento.getPagosaextranjeros().getBeneficiario().getRfc();
					}
				}if(complemento.getPagosaextranjeros().getEsBenefEfectDelCobro()!=null){
					esBenefEfectDelCobro = complemento.getPagosaextranjeros().getEsBenefEfectDelCobro();
				}if(complemento.getPagosaextranjeros().getNoBeneficiario()!=null){
					if(complemento.getPagosaextranjeros().getNoBeneficiario().getConceptoPago()!=null){
						NoBenefConceptoPago = complemento.getPagosaextranjeros().getNoBeneficiario().getConceptoPago();
					}if(complemento.getPagosaextranjeros().getNoBeneficiario().getDescripcionConcepto()!=null){
						NoBenefDescripcionConcepto = complemento.getPagosaextranjeros().getNoBeneficiario().getDescripcionConcepto();
					}if(complemento.getPagosaextranjeros().getNoBeneficiario().getPaisDeResidParaEfecFisc()!=null){
						paisDeResidParaEfecFisc = complemento.getPagosaextranjeros().getNoBeneficiario().getPaisDeResidParaEfecFisc();
					}
				}if(complemento.getPagosaextranjeros().getVersion()!=null){
					version = complemento.getPagosaextranjeros().getVersion();
				}
				// Foreign payments start with the effective-beneficiary flag, followed by the
				// non-beneficiary group in brackets and then the beneficiary values, version and
				// the number 19.
				val = esBenefEfectDelCobro+"|["+paisDeResidParaEfecFisc+"|"
						+NoBenefConceptoPago+"|"+NoBenefDescripcionConcepto+"]"+"|["+rfc+
						"|"+curp+"|"+nomDenRazSocB+"|"+conceptoPago+"|"+descripcionConcepto+"|"+version+"|"+19;
			}if(complemento.getSectorFinanciero()!=null &&
					tipoComplemento.equals("TOKEN_SECTOR_FINANCIERO")){
				String descripFideicom = "";
				String idFideicom = "";
				String nomFideicom = "";
				String version = "";
				if(complemento.getSectorFinanciero().getDescripFideicom()!=null){
					descripFideicom = complemento.getSectorFinanciero().getDescripFideicom();
				}if(complemento.getSectorFinanciero().getIdFideicom()!=null){
					idFideicom = complemento.getSectorFinanciero().getIdFideicom();
				}if(complemento.getSectorFinanciero().getNomFideicom()!=null){
					nomFideicom = complemento.getSectorFinanciero().getNomFideicom();
				}if(complemento.getSectorFinanciero().getVersion()!=null){
					version = complemento.getSectorFinanciero().getVersion();
				}
				val = idFideicom+"|"+nomFideicom+"|"+descripFideicom+
						"|"+version+"|"+20;
			}
		}
		return val;
	}

	/**
	 * Returns null when the stamp fails calendarStampValidator or a part cannot be parsed.
	 * Otherwise it sets the fields in the default time zone and ignores the offset. For example,
	 * 12:30:45-06:00 gives hour 12, minute 30, second 45; MILLISECOND keeps the value from
	 * getInstance().
	 */
	private Calendar dateTimeProcessor(String calendarStamp) {
		Calendar toReturn = null;
		// If date is even more incorrect, set it to null
		if(calendarStampValidator(calendarStamp) == null)
			return null;
		toReturn = Calendar.getInstance();
		try {
			toReturn.set(Calendar.YEAR, Integer.parseInt(calendarStamp.substring(0,4)));
			//WARNING: Remember that Calendar parses months starting with 0 for January!
			toReturn.set(Calendar.MONTH, Integer.parseInt(calendarStamp.substring(5,7)) - 1);
			toReturn.set(Calendar.DAY_OF_MONTH, Integer.parseInt(calendarStamp.substring(8,10)));
			toReturn.set(Calendar.HOUR_OF_DAY, Integer.parseInt(calendarStamp.substring(11,13)));
			toReturn.set(Calendar.MINUTE, Integer.parseInt(calendarStamp.substring(14,16)));
			// Seconds are taken from index 17 up to the six-character offset. This relies on the
			// validator having rejected fractional seconds.
			toReturn.set(Calendar.SECOND, Integer.parseInt(calendarStamp.substring(17,calendarStamp.length()-6)));
		}catch(Exception ex) {
			return null;
		}
		return toReturn;
	}

	/**
	 * Verifies if the calendarStamp string is valid.
	 * @param sendedCalendarStamp The calendarStamp being sent by user.
	 * @return sendedCalendarStamp if it passes, null if not
	 * */
	public String calendarStampValidator(String sendedCalendarStamp) {
		// Requires a date, a T, a time with seconds and a signed HH:MM offset no larger than
		// 14:00. Fractional seconds and a trailing Z do not match, and a null argument throws
		// NullPointerException.
		if(sendedCalendarStamp.matches("-?([1-9][0-9]{3,}|0[0-9]{3})-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])T(([01][0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9](\\+|-)((0[0-9]|1[0-3]):[0-5][0-9]|14:00))")) {
			return sendedCalendarStamp;
		}else {
			return null;
		}
	}




	/**
	 * Takes the 36 characters after the first UUID=" in the stamped XML. If that text is absent,
	 * indexOf returns -1 and the slice starts at offset 5.
	 */
	private String getUuid(String xmlText) {
		return xmlText.substring(xmlText.indexOf("UUID=\"")+6, xmlText.indexOf("UUID=\"")+42);
	}

	/**
	 * Builds the XML path from the same UUID slice. For example, series A, folio 12 and emitter
	 * <rfc> give facturas/xmlexped/<rfc>/A12-<uuid>.xml.
	 */
	private String getPath(Retenciones retenciones, String xmlText, Serie serie) {
		String path = "";
		String uuid = xmlText.substring(xmlText.indexOf("UUID=\"")+6, xmlText.indexOf("UUID=\"")+42);
		String series = serie.getSerie();
		if(serie == null){
			series = "";
		}
		path = PATH_XML+retenciones.getEmisor().getRfcEmisor()+"/"+series +  retenciones.getFolioInt() + "-" + uuid + ".xml";
		return path;
	}

	/**
	 * Finds the branch series whose document type, series name and folio range match the business
	 * withholding configuration. If none matches, it falls back to the session's "ingreso" series.
	 * A NullPointerException, such as from a missing configuration, records SERIE_NO_VALIDA under
	 * row 1 and also uses the fallback.
	 */
	private Serie getSerie() {
		Serie serie = null; 
		try {
			RetencionesConf retencionesConf = PaymentInformationApplication.getStaticPersistenceProxy().getRetencionesConfService().getByIdentificador(negocio);
			String serieAutilizar = retencionesConf.getSerie();
			String tipoComprobante = retencionesConf.getTipoComprobante();
			String folioInicial = retencionesConf.getNoFolioInicial();
			String folioFinal = retencionesConf.getNoFolioFinal();
			Set<Sucursal> sucursal = negocio.getSucursales();
			Sucursal sucursales = null;
			// The labeled break leaves both loops at the first match. Branches are visited in the
			// iteration order of getSucursales().
			buscarSucursal:
				for (Sucursal currentSucursal : sucursal) {
					sucursales = currentSucursal;
					if (sucursales != null) {
						for (Serie series : sucursales.getSeries()) {
							if (series.getTipoDeComprobante().equals(tipoComprobante)) {
								if(series.getSerie().equals(serieAutilizar) && series.getNoFolioInicial().equals(folioInicial) && series.getNoFolioFinal().equals(folioFinal)){
									serie = series;
									break buscarSucursal;
								}
							}
						}
					}
				}
		} catch (NullPointerException e) {
			errores.put(new String[]{Integer.toString(1)}, SERIE_NO_VALIDA);
		}
		if (serie == null) {
			serie = app.getSession().getSerie("ingreso");
		}
		return serie;
	}

	/**
	 * Splits fields[14] into complement items with divideLista and splits each item on pipes. The
	 * last element is the complement number, and only 15 to 20 build anything. Items with the same
	 * number replace one another, so the last one wins. A non-numeric number or a missing position
	 * throws, which ends the import in llenaInformacion.
	 */
	private Complemento getComplementos(String fields, DecimalFormat decimalFormat) {
		Complemento complemento = new Complemento();
		List<String> objects = PaymentUtils.divideLista(fields);
		int index = 0;
		for(String currentObject : objects){
			// The -1 limit keeps trailing empty values, so an item with empty optional values
			// still has all its positions.
			String[] data = currentObject.split("\\|", -1);
			if(data!=null && data.length > 0)
			{
				// Position of the complement number depends on the item's length. Values are read
				// from the start and the number is always taken from the end.
				int numComplemento = Integer.parseInt(data[data.length-1].trim());

				//Creating COMPLEMENTO Arrendamientoenfideicomiso
				if(numComplemento == 15)
				{
					Arrendamientoenfideicomiso arrendamientEnFideicomiso = new Arrendamientoenfideicomiso();
					arrendamientEnFideicomiso.setVersion("1.0");
					arrendamientEnFideicomiso.setPagProvEfecPorFiduc(decimalFormat.format(Double.parseDouble(data[0].trim())));
					arrendamientEnFideicomiso.setRendimFideicom(decimalFormat.format(Double.parseDouble(data[1].trim())));
					arrendamientEnFideicomiso.setDeduccCorresp(decimalFormat.format(Double.parseDouble(data[2].trim())));
					if(!data[3].trim().isEmpty()){
						arrendamientEnFideicomiso.setMontTotRet(decimalFormat.format(Double.parseDouble(data[3].trim())));
					}if(!data[4].trim().isEmpty()){
						arrendamientEnFideicomiso.setMontResFiscDistFibras(decimalFormat.format(Double.parseDouble(data[4].trim())));
					}if(!data[5].trim().isEmpty()){
						arrendamientEnFideicomiso.setMontOtrosConceptDistr(decimalFormat.format(Double.parseDouble(data[5].trim())));
					}if(!data[6].trim().isEmpty()){
						arrendamientEnFideicomiso.setDescrMontOtrosConceptDistr(data[6].trim());
					}complemento.setArrendamientoenfideicomiso(arrendamientEnFideicomiso);
				}

				//Creating COMPLEMENTO Dividendos
				if(numComplemento == 16){
					Dividendos complDividendos = new Dividendos();
					// index stays in step with the loop, so objects.get(index) is the current
					// item. divideObjetos extracts its bracketed groups: the first is the dividend
					// part and the optional second is the remainder.
					List<String> resultObject = PaymentUtils.divideObjetos(objects.get(index));
					complDividendos.setVersion("1.0");
					if(resultObject.size()>=1){
						complDividendos.setDividOUtil(getdividOUtil(resultObject.get(0), decimalFormat));
					}if(resultObject.size()>=2){
						complDividendos.setRemanente(getRemanente(resultObject.get(1),decimalFormat));
					}complemento.setDividendos(complDividendos);
				}

				//Creating COMPLEMENTO Enajenacion de las acciones
				if(numComplemento == 17){
					EnajenacionDeAcciones enajenacionDeAcciones = new EnajenacionDeAcciones();
					enajenacionDeAcciones.setVersion("1.0");
					// Contract, gain and loss are read only when the item has more than three
					// elements. A shorter item produces a share-sale complement carrying only its
					// version.
					if(data.length > 3){
						enajenacionDeAcciones.setContratoIntermediacion(data[0].trim());
						enajenacionDeAcciones.setGanancia(decimalFormat.format(Double.parseDouble(data[1].trim())));
						enajenacionDeAcciones.setPerdida(decimalFormat.format(Double.parseDouble(data[2].trim())));
					}complemento.setEnajenacionDeAcciones(enajenacionDeAcciones);
				}

				//Creating COMPLEMENTO Intereses Hipotecarios
				if(numComplemento == 18){
					Intereseshipotecarios interesesHipotecarios = new Intereseshipotecarios();
					interesesHipotecarios.setVersion("1.0");
					// data[0] is upper-cased but not trimmed, then compared with the bundle
					// answers as loaded. Without an exact match, the credit flag stays unset.
					if(data[0].toUpperCase().equals(SI)){
						interesesHipotecarios.setCreditoDeInstFinanc(SI);
					}
					if(data[0].toUpperCase().equals(NO)){
						interesesHipotecarios.setCreditoDeInstFinanc(NO);
					}
					interesesHipotecarios.setSaldoInsoluto(decimalFormat.format(Double.parseDouble(data[1].trim())));
					if(!data[2].trim().isEmpty()){
						interesesHipotecarios.setPropDeducDelCredit(decimalFormat.format(Double.parseDouble(data[2].trim())));
					}if(!data[3].trim().isEmpty()){
						interesesHipotecarios.setMontTotIntNominalesDev(decimalFormat.format(Double.parseDouble(data[3].trim())));}
					if(!data[4].trim().isEmpty()){
						interesesHipotecarios.setMontTotIntNominalesDevYPag(decimalFormat.format(Double.parseDouble(data[4].trim())));
					}if(!data[5].trim().isEmpty()){
						interesesHipotecarios.setMontTotIntRealPagDeduc(decimalFormat.format(Double.parseDouble(data[5].trim())));}
					if(!data[6].trim().isEmpty()){
						interesesHipotecarios.setNumContrato(data[6].trim());
					}complemento.setIntereseshipotecarios(interesesHipotecarios);
				}

				//Creating COMPLEMENTO Pagos a Extranjeros
				if(numComplemento == 19){
					Pagosaextranjeros pagosaExtranjeros = new Pagosaextranjeros();
					// The first bracketed group is the non-beneficiary and the second the
					// beneficiary. The flag in data[0] is trimmed and upper-cased before
					// comparison.
					List<String> resultObject = PaymentUtils.divideObjetos(objects.get(index));
					pagosaExtranjeros.setVersion("1.0");
					if(data[0].trim().toUpperCase().equals(SI)){
						pagosaExtranjeros.setEsBenefEfectDelCobro(SI);
					}if(data[0].trim().toUpperCase().equals(NO)){
						pagosaExtranjeros.setEsBenefEfectDelCobro(NO);
					}if(resultObject.size()>=1){
						pagosaExtranjeros.setNoBeneficiario(getNoBeneficiario(resultObject.get(0)));
					}if(resultObject.size()>=2){
						pagosaExtranjeros.setBeneficiario(getBeneficiario(resultObject.get(1)));
					}complemento.setPagosaextranjeros(pagosaExtranjeros);
				}

				//Creating COMPLEMENTO Sector Financiero
				if(numComplemento == 20){
					SectorFinanciero sectorFinanciero = new SectorFinanciero();
					sectorFinanciero.setVersion("1.0");
					// Trust id and description are required positions 0 and 2. The name at
					// position 1 is optional.
					sectorFinanciero.setIdFideicom(data[0].trim());
					if(!data[1].trim().isEmpty()){
						sectorFinanciero.setNomFideicom(data[1].trim());
					}sectorFinanciero.setDescripFideicom(data[2].trim());
					complemento.setSectorFinanciero(sectorFinanciero);
				}
			}
			index++;
		}
		log.info("Retorno del objeto complemento");
		return complemento;
	}

	/**
	 * Expects at least five pipe-separated values: RFC, CURP, name, payment concept and
	 * description. Fewer values throw ArrayIndexOutOfBoundsException.
	 */
	private Beneficiario getBeneficiario(String fields) {
		Beneficiario beneficiario = new Beneficiario();
		String data[] = fields.split("\\|", -1);
		beneficiario.setRfc(data[0].trim());						
		beneficiario.setCurp(data[1].trim());
		beneficiario.setNomDenRazSocB(data[2].trim()); 
		beneficiario.setConceptoPago(data[3].trim());
		beneficiario.setDescripcionConcepto(data[4].trim());
		return beneficiario;
	}

	private NoBeneficiario getNoBeneficiario(String fields) {
		NoBeneficiario noBeneficiario = new NoBeneficiario();
		// With limit -1, a group like P|C| still yields three elements, so an empty trailing
		// description is read as "" and does not fail.
		String data[] = fields.split("\\|", -1);
		noBeneficiario.setPaisDeResidParaEfecFisc(data[0].trim());	
		noBeneficiario.setConceptoPago(data[1].trim());
		noBeneficiario.setDescripcionConcepto(data[2].trim()); 
		return noBeneficiario;
	}

	/**
	 * Only the first value is used, the remainder proportion, reformatted with the configured
	 * decimals.
	 */
	private Remanente getRemanente(String resultObject,DecimalFormat decimalFormat) {
		Remanente remanente = new Remanente();
		String[] data = resultObject.split("\\|", -1);
		if(data.length>=1){
			remanente.setProporcionRem(decimalFormat.format(Double.parseDouble(data[0])));
		}
		return remanente;
	}

	/**
	 * Reads eight positions. Key and the two credited ISR amounts are required, the next four
	 * amounts are optional, and the company type is matched to the localized labels ignoring case.
	 * Another company type leaves that field unset.
	 */
	private DividOUtil getdividOUtil(String resultObject,DecimalFormat decimalFormat) {
		DividOUtil dividOUtil = new DividOUtil();
		String[] data = resultObject.split("\\|", -1);
		dividOUtil.setCveTipDivOUilt(data[0].trim());
		dividOUtil.setMontISRAcredRetMexico(decimalFormat.format(Double.parseDouble(data[1].trim())));
		dividOUtil.setMontISRAcredRetExtranjero(decimalFormat.format(Double.parseDouble(data[2].trim())));
		if(!data[3].trim().isEmpty()){
			dividOUtil.setMontRetExtDivExt(decimalFormat.format(Double.parseDouble(data[3].trim())));
		}if(!data[4].trim().isEmpty()){
			dividOUtil.setMontISRAcredNal(decimalFormat.format(Double.parseDouble(data[4].trim())));
		}if(!data[5].trim().isEmpty()){
			dividOUtil.setMontDivAcumNal(decimalFormat.format(Double.parseDouble(data[5].trim())));
		}if(!data[6].trim().isEmpty()){
			dividOUtil.setMontDivAcumExt(decimalFormat.format(Double.parseDouble(data[6].trim())));
		}if(!data[7].trim().isEmpty()){
			if(data[7].trim().toUpperCase().equals(SOCIEDAD_NACIONAL.toUpperCase())){
				dividOUtil.setTipoSocDistrDiv(SOCIEDAD_NACIONAL);
			}if(data[7].trim().toUpperCase().equals(SOCIEDAD_EXTRANJERA.toUpperCase())){
				dividOUtil.setTipoSocDistrDiv(SOCIEDAD_EXTRANJERA);
			}
		}
		return dividOUtil;
	}

	/**
	 * Builds the unsealed XML, derives its original chain with PaymentUtils and signs it with the
	 * business private key and password. The returned text becomes the Sello attribute.
	 */
	private String getSello(Negocio negocio, Retenciones retenciones, GeneraComprobanteRetenciones generaCompRetenciones){
		String xmlString = generaCompRetenciones.getDocRetenciones(retenciones);
		String cadenaOriginal =PaymentUtils.cadenaOriginal32String(xmlString);
		String privateKey = PaymentUtils.getPrivateKeyPath(negocio);
		return PaymentUtils.encriptarSHA1(cadenaOriginal, privateKey, negocio.getNegPassword());
	}

	/**
	 * Each item must split into exactly three values. Without the -1 limit a trailing empty value
	 * is dropped, so for example ID|Title| yields two values and the entry is skipped.
	 */
	private List<CampoAdicional> getCamposAdicionales(String fields) {
		List<CampoAdicional> toReturn = new ArrayList<CampoAdicional>();
		List<String> toTransform = PaymentUtils.divideLista(fields);
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			CampoAdicional camposAdicionales = new CampoAdicional();
			if(data.length == 3){
				camposAdicionales.setIdCampoAdicional(data[PaymentInformationConstants.ID_CAMPO_ADICIONAL]);
				camposAdicionales.setNombreCampoAdicional(data[PaymentInformationConstants.ID_CAMPO_ADICIONAL]);
				camposAdicionales.setTitulo(data[PaymentInformationConstants.TIT_CAMPO_ADICIONAL]);
				camposAdicionales.setValor(data[PaymentInformationConstants.VALOR_CAMPO_ADICIONAL]);
			}
			// An entry is kept only when all four getters are non-null. This method sets the id,
			// which also serves as the name, the title and the value.
			if(camposAdicionales.getIdCampoAdicional() != null && camposAdicionales.getNombreCampoAdicional() != null && camposAdicionales.getTitulo() != null && camposAdicionales.getValor() != null){
				toReturn.add(camposAdicionales);
			}
		}//ends for loop
		return toReturn;
	}

	/**
	 * Each item must split into exactly two values, identifier and text. Other items are skipped
	 * without error.
	 */
	private List<Etiqueta> getEtiquetas(String fields) {
		List<Etiqueta> toReturn = new ArrayList<Etiqueta>();
		List<String> toTransform = PaymentUtils.divideLista(fields);
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Etiqueta etiqueta = new Etiqueta();
			if(data.length == 2){
				etiqueta.setIdEtiqueta(data[PaymentInformationConstants.ID_ETIQUETA]);
				etiqueta.setTextoEtiqueta(data[PaymentInformationConstants.TEX_ETIQUETA]);
			}if(etiqueta.getIdEtiqueta() != null && etiqueta.getTextoEtiqueta() != null){
				toReturn.add(etiqueta);
			}
		}/*ends for loop */
		return toReturn;
	}

	/**
	 * Same rule as labels: only items with exactly an identifier and a text are kept.
	 */
	private List<Leyenda> getLeyendas(String fields) {
		List<Leyenda> toReturn = new ArrayList<Leyenda>();
		List<String> toTransform = PaymentUtils.divideLista(fields);
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Leyenda leyenda = new Leyenda();
			if(data.length == 2){
				leyenda.setIdLeyenda(data[PaymentInformationConstants.ID_LEYENDA]);
				leyenda.setTextoLeyenda(data[PaymentInformationConstants.TEX_LEYENDA]);
			}
			if(leyenda.getIdLeyenda() != null && leyenda.getTextoLeyenda() != null){
				toReturn.add(leyenda);
			}
		}/*ends for loop */
		return toReturn;
	}

	/**
	 * Each item must split into exactly five values: identifier, title, name, position and area.
	 * Shorter or longer items are skipped.
	 */
	private List<Firma> getFirmas(String fields) {
		List<Firma> toReturn = new ArrayList<Firma>();
		List<String> toTransform = PaymentUtils.divideLista(fields);
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Firma firma = new Firma();
			if(data.length == 5){
				firma.setIdFirma(data[PaymentInformationConstants.ID_FIRMA]);
				firma.setTitulo(data[PaymentInformationConstants.TIT_FIRMA]);
				firma.setNombre(data[PaymentInformationConstants.NOM_FIRMA]);
				firma.setPuesto(data[PaymentInformationConstants.PUESTO_FIRMA]);
				firma.setArea(data[PaymentInformationConstants.AREA_FIRMA]);
			}
			if(firma.getArea() != null && firma.getIdFirma() != null && firma.getNombre() != null && firma.getPuesto() != null && firma.getTitulo() != null){
				toReturn.add(firma);
			}
		}
		return toReturn;
	}

	/**
	 * Each item is base|tax|amount|payment type. Base and amount are reformatted with the
	 * configured decimals. An unrecognized payment type leaves it unset, and fewer than four
	 * values throw, ending the import.
	 */
	private List<ImpRetenidos> getImpuestosRetenidos(String data,DecimalFormat decimalFormat) {
		List<ImpRetenidos> impRetenidos = new ArrayList<ImpRetenidos>();
		List<String> toTransform = PaymentUtils.divideLista(data);
		for (String current : toTransform) {
			String[] fields = current.split("\\|");
			ImpRetenidos impuestosRetenidos = new ImpRetenidos();
			impuestosRetenidos.setBaseRet(decimalFormat.format(Double.parseDouble(fields[0].trim())));
			impuestosRetenidos.setImpuesto(fields[1].trim());
			impuestosRetenidos.setMontoRet(decimalFormat.format(Double.parseDouble(fields[2].trim())));
			if(fields[3].trim().toUpperCase().equals(PAGO_DEFINITIVO.toUpperCase())){
				impuestosRetenidos.setTipoPagoRet(PAGO_DEFINITIVO);
			}
			if(fields[3].trim().toUpperCase().equals(PAGO_PRIVISIONAL.toUpperCase())){
				impuestosRetenidos.setTipoPagoRet(PAGO_PRIVISIONAL);
			}
			impRetenidos.add(impuestosRetenidos);
		}
		return impRetenidos;
	}

	/**
	 * Makes sure both temporary folders exist and returns one fixed file name. Every preview
	 * reuses and overwrites the same XML file.
	 */
	private String getPathVP() {
		if(!new File(TEMP_DIR).exists()) {
			new File(TEMP_DIR).mkdir();
		}
		if(!new File(FILE_TEMP).exists()) {
			new File(FILE_TEMP).mkdir();
		}
		String path = "";
		path = FILE_TEMP+"Archivo---1.xml";
		return path;
	}

	/**
	 * Uses the first mail configuration of the business as sender. Without one, nothing is sent
	 * and no error is recorded. A MessagingException shows a dialog and is not rethrown, so
	 * llenaInformacion sees only other exceptions.
	 */
	private void enviarEmail(String pathXml, String pathPdf, Negocio negocio, InformacionAdicionalInfWrapper informacion, IPersistenceProxy persistenceProxy) {
		List<ConfiguracionCorreo> cfgMail = persistenceProxy.getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
		if (cfgMail != null && cfgMail.size() > 0) {
			persistenceProxy.getMailCustomService().setMailSender(
					cfgMail.get(0));
			ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);


			configuracionCorreoGlobal.getServidorDeCorreo();
			@SuppressWarnings("unused")
			String prueba = String.valueOf(configuracionCorreoGlobal.getPuerto());
			configuracionCorreoGlobal.getUsuario();
			configuracionCorreoGlobal.getCuentaDeCorreoSalida();
			configuracionCorreoGlobal.getPassword();
			String textoMail = BODY_MAIL;
			// The configured content is copied literally in place of "REPLACE".
			textoMail = textoMail.replace("REPLACE", configuracionCorreoGlobal.getContenido());
			String destino = informacion.getEmail();
			String asunto = MAIL_SEND_FACTURA;
			try {
				// Both the XML and the PDF are attached by path. The PDF exists only if its
				// generation succeeded earlier in the row.
				File[] attachments = new File[2];
				attachments[0] = new File(pathXml);
				attachments[1] = new File(pathPdf);
				persistenceProxy.getMailCustomService()
				.sendEmailMessage(destino, asunto, textoMail, attachments, true);
			} catch (MessagingException e) {
				JOptionPane.showMessageDialog(null, MAIL_SEND_FAILURE, JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	@Override
	protected void done() {
		if (errores == null) {
			app.getStatusBarService().stopStatusUndetermined(PROCESO_INCOMPLETO, true);
			return;
		}else if (errores.isEmpty()) {
			return;// Termina exitosamente
		} else {
			app.getStatusBarService().stopStatusUndetermined(PROCESO_CON_ERRORES, true);
		}
	}

	/**
	 * Creates or overwrites Errores retenciones.txt in the chosen folder. It writes a separator
	 * line, then one message per line in HashMap order, not row order. The keys are not written,
	 * so the row number appears only where the message includes it. A write failure is only
	 * printed.
	 */
	private void writeErrorFile(File dir, Map<String[], String> errores)  {
		try {
			File toSave = new File(dir, "Errores retenciones.txt");
			FileWriter fileWriter = new FileWriter(toSave);
			PrintWriter out = new PrintWriter(fileWriter);
			Iterator it = errores.keySet().iterator();
			Object key;
			out.println("*****************************************************************");
			while (it.hasNext()) {
				key = it.next();
				out.println(errores.get(key));
			}

			out.close();
		} catch (Exception  ex) {
			ex.printStackTrace();
		}
	}
}
