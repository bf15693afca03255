/*
 * Gathers shared string and format constants for the desktop client: two date patterns, dotted
 * message keys grouped by screen (search field, Excel export, status bar, XML import, PDF viewer,
 * payroll mail, logging), stylesheet and temp-file paths, file extensions and certificate serial
 * strings. Every member is a public static final field read directly by other classes. Only the
 * three help-link fields run code: they call BundleLanguage.getBundleMessage while the class
 * initializes, so the first use of any constant here also triggers those bundle lookups.
 */
package com.bratanix.desktop.constants;

import com.bratanix.desktop.utils.BundleLanguage;

import java.text.SimpleDateFormat;

/**
 * Constantes de clase padre
 */
public class DesktopConstants {

	/**
	 * The pattern gives a four-digit year, two-digit month and day, a literal T, then 24-hour
	 * hours, minutes and seconds, with no zone or fraction; this one instance is shared by every
	 * caller through the static field.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * Date-only counterpart of dateTimeFormat: the same year-month-day part without the T and the
	 * time.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * PAQUETE VISOR
	 */
	public static final String SEARCH_FIELD_DESCRIPTION = "searchfield.backgrounddescription";

	/**
	 * EXCEL_EXPORT_CALLER_CONTEXT
	 */
	public static final String EXCEL_EXPORT_REPLACE_FILE = "excelexport.replace_file";

	public static final String EXCEL_EXPORT_FILE_EXTENSION = "excelexport.extension_file";

	public static final String EXCEL_EXPORT_EXPORTED_FILES_MESSAGE = "excelexport.exported_message";

	public static final String EXCEL_EXPORT_REPORT_FOOTER = "excelexport.report_footer";

	public static final String EXCEL_EXPORT_ERROR_MESSAGE = "excel.export_errormessage";

	/**
	 * MENSAJES STATUS BAR
	 */
	public static final String STATUSBAR_TASK_IN_POGRESS = "statusbar.taskinprogress";

	public static final String STATUSBAR_APPLICATION_STARTED = "statusbar.initmessage";

	/**
	 * MENSAJE DE PROCESAMIENTO MASIVO DE ARCHIVOS
	 */
	public static final String XML_READING_FILES = "xml_readingfiles";

	public static final String XML_ERROR_FILE = "xml_errorfile";

	public static final String XML_SUCCESS_IMPORT = "xml_successimport";

	public static final String XML_DATA_IMPORTED_ERROR = "xml_dataimportederror";

	public static final String XML_FILES_WITH_ERRORS = "xml_fileswitherrors";

	/**
	 * MENSAJES PDF VIEGER
	 */
	public static final String PDFVIEWER_NEXT = "next";

	public static final String PDFVIEWER_PREVIOUS = "pdf.viewer.previous";

	public static final String PDFVIEWER_MODALDIALOG_MESSAGE_ANALISING = "pdf.viewer.modaldialog.message.analizing";

	public static final String PDFVIEWER_MODALDIALOG_MESSAGE_PDF_PAGES = "pdf.viewer.modaldialog.message.pdfpages";

	/**
	 * MENSAJES Y CONSTANTES DEL IMPORT TOOL
	 */
	public static final String XMLPROCESSOR_MODALDIALOG_MESSAGE_READING = "xml.importtool.modalmessage.reading";

	/**
	 * The value names an xmlfiles key even though the field name mentions PDF pages.
	 */
	public static final String XMLPROCESSOR_MODALDIALOG_MESSAGE_PDF_PAGES = "xml.importtool.modalmessage.xmlfiles";

	public static final String XMLPROCESSOR_MODAL_DIALOG_LOGIN_DATA = "xml.importtool.initdata.error";

	public static final String GENERIC_ACCEPT = "cfd.generic.accept";

	public static final String GENERIC_CANCEL = "cfd.generic.cancel";

	public static final String XMLPROCESSOR_MODAL_DIALOG_TITLE = "xml.importtool.modalmessage.title";

	public static final String GENERIC_PASSWORD = "password";

	public static final String GENERIC_USER = "cfdi.generic.user";

	public static final String GENERIC_RETYPE_PASS = "repeatPassword";

	public static final String XMLPROCESSOR_IMPORT_ERROR = "xml.importtool.import.error";

	public static final String PDFVIEWER_ERROR = "pdf.viewer.trigger.error";

	/**
	 * Direcciones de ayuda
	 */
	public static final String FYA_WEB_LINK = BundleLanguage.getBundleMessage("viewer.weblink.fya");

	/**
	 * Unlike the key constants, this and the fields beside it hold resolved bundle text rather
	 * than a key; the lookup runs once at class initialization, so the value stays fixed from the
	 * first use of this class onward.
	 */
	public static final String FDI_WEB_LINK = BundleLanguage.getBundleMessage("viewer.weblink.fdi");

	public static final String FIT_WEB_LINK = BundleLanguage.getBundleMessage("viewer.weblink.fit");

	public static final String GENERIC_EMAIL = "email";

	public static final String XML_IMPORT_TOOL_ERRORS = "xml.importtool.processfinished.errors";

	public static final String WIZARD_EXCEL_FILENOTFOUND = "wizard.excel.filenotfound";

	public static final String WIZARD_EXCEL_INVALID_FILE = "wizard.excel.invalidfile";

	public static final String WIZARD_EXCEL_IO_EXCEPTION = "wizard.excel.ioexception";

    /**
     * These are relative stylesheet paths; V2 and V3 end in .xsl while V22 and V32 end in .xslt,
     * so callers must use the exact constant rather than build the name from a version number.
     */
    public static final String OSTRING_V2               = "resources/ostringV2.xsl";

    public static final String OSTRING_V3               = "resources/ostringV3.xsl";

    public static final String OSTRING_V22               = "resources/ostringV22.xslt";

    public static final String OSTRING_V32               = "resources/ostringV32.xslt";

    public static final String FILES_CERTIFICADO = "FilesCertificado";

    /**
     * The extensions include the leading dot, so they can be appended straight to a base name, as
     * in a base name followed by KEY giving a name ending in .key.
     */
    public static final String KEY = ".key";

    public static final String CLAVE_CHILKAT = "CHILKAT_UNLOCK_CODE";

    public static final String BASE64 = "base64";

    public static final String SHA1 = "sha-1";

    public static final String UTF8 = "UTF-8";

    public static final String CER = ".cer";

    /**
     * These temp paths are relative, so when passed to java.io.File they resolve against the
     * process working directory; CERT_FILE_TEMP and TEST_FILE sit under the same folder that
     * TEMP_DIR names.
     */
    public static final String CERT_FILE_TEMP = "temp/cert.txt";

    public static final String TEMP_DIR = "temp/";

    /**
     * Ends in a slash so a file name can be concatenated directly.
     */
    public static final String PATH_XML = "facturas/xmlexped/";

    public static final String TEST_FILE = "temp/ConfiTest.ini";

    public static final String XML = ".xml";

    /**
     * Held as strings so the leading zeros of these twenty-digit values are kept exactly.
     */
    public static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";

    public static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";

    public static final String LOGGER_ERROR_091 = "logger.error.091";

    public static final String LOGGER_ERROR_092 = "logger.error.092";

    public static final String LOGGER_ERROR_093 = "logger.error.093";

    public static final String LOGGER_ERROR_094 = "logger.error.094";

    public static final String LOGGER_ERROR_095 = "logger.error.095";

    public static final String SERVICIO = "nomina.servicio";

    public static final String DEDUCCIONES_NOMINA = "nomina.deducciones.nomina";

    public static final String SERIE_NO_VALIDA = "nomina.serie.no.valida";

    public static final String ISR = "nomina.isr";

    public static final String ERROR_GENERACION_PDF = "nomina.error.generacion.pdf";

    public static final String CADENA_ORIGINAL_COMPROBANTE = "nomina.cadena.original.comprobante";

    public static final String BODY_MAIL = "nomina.send.mail.body";

    public static final String MAIL_SEND_FACTURA = "nomina.mail.send.factura";

    public static final String MAIL_SEND_SUCCESS = "nomina.mail.send.success";

    public static final String MAIL_SEND_FAILURE = "nomina.mail.send.failure";

    public static final String JOPTION_MSG_INFORMATION = "joption.msg.information";

    public static final String JOPTION_MSG_ERROR = "joption.msg.error";

}
