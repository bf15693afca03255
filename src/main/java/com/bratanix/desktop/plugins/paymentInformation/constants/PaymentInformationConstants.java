/*
 * Gathers the shared values of the payment-information plugin into one holder of static fields. It
 * holds dotted message keys for labels, dialogs and validation errors, relative file and folder
 * paths, certificate file suffixes, number and date formats, a timestamp pattern, and zero-based
 * cell positions. Every String and int field has a literal initializer, so the compiler copies it
 * into the code that reads it. Only APP_BACKGROUND, the formatter objects and IMPORT_FIELDS are
 * built at run time, when the class is first initialized. IMPORT_FIELDS is the one member that
 * calls out, turning its keys into display text through BundleLanguage during that initialization.
 */
package com.bratanix.desktop.plugins.paymentInformation.constants;

import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Reading a String or int field here does not initialize the class, because those are constant
 * variables inlined at compile time. Reading IMPORT_FIELDS, APP_BACKGROUND or a formatter does
 * initialize it, running every static initializer in textual order. If BundleLanguage throws
 * during that run, the first access fails with ExceptionInInitializerError and later ones with
 * NoClassDefFoundError. Changing a String or int value needs the classes that read it recompiled,
 * not just this one.
 */
public class PaymentInformationConstants {

	/**
	 * Holds the same key as MESSAGE_PANEL_TITLE_KEY, but the two are separate fields, so editing
	 * one leaves the other unchanged.
	 */
	public static final String NAV_NAME = "paymentInformation.titulo";

	// Icon
	public static final String ICON = "payment.menu.icon";
	/**
	 * Not a compile-time constant, so reading it triggers class initialization, and with it the
	 * IMPORT_FIELDS bundle lookups. It holds whatever object SAFEConstants.WHITE_COLOR refers to
	 * at that moment.
	 */
	public static final Color APP_BACKGROUND = SAFEConstants.WHITE_COLOR;
	public static final String MENU_ICON_KEY = "";
	public static final int WITHOUT_ICON_OFFSET = 0;

	public static final String MESSAGE_PANEL_TITLE_KEY = "paymentInformation.titulo";

	/**
	 * Relative path, so when it is opened through java.io.File it resolves against the process
	 * working directory, like the other paths here that start with temp/ or facturas/.
	 */
	public static final String TEST_FILE = "temp/ConfiTest.ini";
	public static final String FACTURA_TEST = "joption.msg.factura.test";

	// Boton
	public static final String UPLOAD_EXCEL = "payment.upload.excel";
	public static final String VISTA_PREVIA = "payment.vista.previa";

	// FileChooser
	public static final String FILE_TYPE = "xlsx";

	// Importador Worker
	public static final String INI_PROCESS = "importWorker.inicia.proceso";
	public static final String END_PROCESS = "importWorker.finaliza.proceso";

	// Excel
	@SuppressWarnings("unused")
	private static final String CURP_EMI = "payment.excel.curp.emisor";
	@SuppressWarnings("unused")
	private static final String NACIONALIDAD = "payment.excel.nacionalidad";
	@SuppressWarnings("unused")
	private static final String RFC = "payment.excel.rfc";
	@SuppressWarnings("unused")
	private static final String RAZON_SOCIAL = "payment.excel.razon.social";
	@SuppressWarnings("unused")
	private static final String CURP_RECEPTOR = "payment.excel.curp.receptor";
	@SuppressWarnings("unused")
	private static final String REGISTRO_IDENTFICACION = "payment.excel.numero.registro.identificacion";
	@SuppressWarnings("unused")
	private static final String MES_INI = "payment.excel.mes.inicial";
	@SuppressWarnings("unused")
	private static final String MES_FIN = "payment.excel.mes.final";
	@SuppressWarnings("unused")
	private static final String EJERCICIO = "payment.excel.ejercicio";
	@SuppressWarnings("unused")
	private static final String MONTO_TOTAL_OPERACION = "payment.excel.monto.total";
	@SuppressWarnings("unused")
	private static final String MONTO_TOTAL_GRAVADO = "payment.excel.monto.total.gravado";
	@SuppressWarnings("unused")
	private static final String MONTO_TOTAL_EXCENTO = "payment.excel.monto.total.excento";
	@SuppressWarnings("unused")
	private static final String MONTO_TOTAL_RETENIDO = "payment.excel.monto.total.retenido";
	@SuppressWarnings("unused")
	private static final String IMPUESTOS_RETENIDOS = "payment.excel.impuestos.retenidos";
	@SuppressWarnings("unused")
	private static final String DESC_RETENCION = "payment.excel.descripcion.retencion";
	@SuppressWarnings("unused")
	private static final String CVE_RETENCION = "payment.excel.clave.retencion";
	@SuppressWarnings("unused")
	private static final String COMPLEMENTO = "payment.excel.complemento";
	@SuppressWarnings("unused")
	private static final String CORREO = "payment.excel.correo";
	@SuppressWarnings("unused")
	private static final String CAMPOS_ADICIONALES = "payment.excel.campos.adicionales";
	@SuppressWarnings("unused")
	private static final String ETIQUETAS = "payment.excel.etiquetas";
	@SuppressWarnings("unused")
	private static final String LEYENDAS = "payment.excel.leyendas";
	@SuppressWarnings("unused")
	private static final String FIRMAS = "payment.excel.firmas";
	/**
	 * Resolved once, during class initialization, through BundleLanguage.getBundleMessage. The
	 * entries are therefore display text in whatever language the bundle returns at that moment,
	 * and they do not follow a later language change. The 22 entries keep this order: position 0
	 * is the payment.excel.curp.emisor text and 14 the complemento text, while the two retention
	 * keys, declared earlier among the private keys, come last at 20 and 21. The literals repeat
	 * the private keys above rather than referencing them, so editing one leaves the other
	 * untouched.
	 */
	public static final String[] IMPORT_FIELDS = {
			BundleLanguage.getBundleMessage("payment.excel.curp.emisor"),
			BundleLanguage.getBundleMessage("payment.excel.nacionalidad"),
			BundleLanguage.getBundleMessage("payment.excel.rfc"),
			BundleLanguage.getBundleMessage("payment.excel.razon.social"),
			BundleLanguage.getBundleMessage("payment.excel.curp.receptor"),
			BundleLanguage.getBundleMessage("payment.excel.numero.registro.identificacion"),
			BundleLanguage.getBundleMessage("payment.excel.mes.inicial"),
			BundleLanguage.getBundleMessage("payment.excel.mes.final"),
			BundleLanguage.getBundleMessage("payment.excel.ejercicio"),
			BundleLanguage.getBundleMessage("payment.excel.monto.total"),
			BundleLanguage.getBundleMessage("payment.excel.monto.total.gravado"),
			BundleLanguage.getBundleMessage("payment.excel.monto.total.excento"),
			BundleLanguage.getBundleMessage("payment.excel.monto.total.retenido"),
			BundleLanguage.getBundleMessage("payment.excel.impuestos.retenidos"),
			BundleLanguage.getBundleMessage("payment.excel.complemento"),
			BundleLanguage.getBundleMessage("payment.excel.correo"),
			BundleLanguage.getBundleMessage("payment.excel.campos.adicionales"),
			BundleLanguage.getBundleMessage("payment.excel.etiquetas"),
			BundleLanguage.getBundleMessage("payment.excel.leyendas"),
			BundleLanguage.getBundleMessage("payment.excel.firmas"),
			BundleLanguage.getBundleMessage("payment.excel.descripcion.retencion"),
			BundleLanguage.getBundleMessage("payment.excel.clave.retencion") };

	/**
	 * These are keys in the same dotted form that IMPORT_FIELDS resolves, not display text. The
	 * visible text is whatever the bundle maps each key to.
	 */
	public static final String NACIONAL = "payment.nacionalidad.nacional";
	public static final String EXTRANJERO = "payment.nacionalidad.extranjero";
	public static final String SOCIEDAD_NACIONAL = "payment.sociedad.nacional";
	public static final String SOCIEDAD_EXTRANJERA = "payment.sociedad.extranjero";

	// Formatos
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	public static final String FILES_CERTIFICADO = "FilesCertificado";

	/**
	 * Relative path to an XSLT stylesheet, read against the working directory when opened as a
	 * java.io.File.
	 */
	public static final String OSTRING_RETENCIONES = "resources/retenciones.xslt";
	/**
	 * KEY and CER include the leading dot, so a file name can be tested with endsWith or built by
	 * appending; FILE_TYPE above is written without a dot.
	 */
	public static final String KEY = ".key";
	public static final String CLAVE_CHILKAT = "CHILKAT_UNLOCK_CODE";
	public static final String BASE64 = "base64";
	public static final String SHA1 = "sha-1";
	/**
	 * Spelled as the standard charset name, so it is accepted by Charset.forName and
	 * String.getBytes(String).
	 */
	public static final String UTF8 = "UTF-8";
	public static final String CER = ".cer";
	public static final String CERT_FILE_TEMP = "temp/cert.txt";
	/**
	 * TEMP_DIR and FILE_TEMP end in a slash, so a file name can be appended directly: FILE_TEMP +
	 * "a.xml" gives temp/fileTemp/a.xml. CERT_FILE_TEMP sits under the same temp/ folder.
	 */
	public static final String TEMP_DIR = "temp/";
	public static final String FILE_TEMP = "temp/fileTemp/";
	public static final String VERSION = "1.0";

	public static final String RUTA_DIRECTORIO_CERTIFICADOS = "dir.filescertificado";

	// Certificados de prueba
	public static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";
	/**
	 * Both serial numbers are kept as 20-digit strings. As numbers they would exceed the long
	 * range, and this one would also lose its leading zeros.
	 */
	public static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";

	public static final String SI = "payment.valores.premitidos.si";
	public static final String NO = "payment.valores.premitidos.no";

	public static final String PAGO_DEFINITIVO = "payment.pago.definitivo";
	public static final String PAGO_PRIVISIONAL = "payment.pago.provisional";

	public static final String ERROR_REGISTRO = "payment.data.error";
	
	/**
	 * Six keys sharing the payment.complemento prefix. COMPLEMENTO_INVALIDO further down shares it
	 * too but is a separate value.
	 */
	public static final String ARRENDAMIENTO_EN_FIDEICOMISO = "payment.complemento.arrendamiento.en.fideicomiso";
	public static final String DIVIDENDOS = "payment.complemento.dividendos";
	public static final String ENAJENACION_DE_ACCIONES = "payment.complemento.enajenacion.de.acciones";
	public static final String INTERESES_HIPOTECARIOS = "payment.complemento.intereses.hipotecarios";
	public static final String PAGOS_A_EXTRANJEROS = "payment.complemento.pagos.a.extranjeros";
	public static final String SECTOR_FINANCIERO = "payment.complemento.sector.financiero";
	
	/**
	 * Distinct from SERIE_INVALIDA and ERROR_SERIE further down; the three keys can map to three
	 * different texts.
	 */
	public static final String SERIE_NO_VALIDA = "payment.serie.no.valida";

	/**
	 * PATH_XML and XML hold different folders, xmlexped and pdfexped, and both end in a slash for
	 * direct appending.
	 */
	public static final String PATH_XML = "facturas/xmlexped/";
	public static final String XML = "facturas/pdfexped/";

	// Indices Excel Campos Adicionales
	public static final int ID_CAMPO_ADICIONAL = 0;
	/**
	 * Zero-based cell positions within a row of additional fields: id at 0, title at 1, value at
	 * 2. A row needs at least three cells before VALOR_CAMPO_ADICIONAL can be read.
	 */
	public static final int TIT_CAMPO_ADICIONAL = 1;
	public static final int VALOR_CAMPO_ADICIONAL = 2;

	// Indices Excel Etiquetas
	public static final int ID_ETIQUETA = 0;
	/**
	 * Etiqueta rows and leyenda rows share the same layout, with the id at 0 and the text at 1.
	 */
	public static final int TEX_ETIQUETA = 1;

	// Indices Excel Leyendas
	public static final int ID_LEYENDA = 0;
	public static final int TEX_LEYENDA = 1;

	// Indices Excel Firmas
	public static final int ID_FIRMA = 0;
	public static final int TIT_FIRMA = 1;
	public static final int NOM_FIRMA = 2;
	public static final int PUESTO_FIRMA = 3;
	/**
	 * The firma layout is the widest, five cells numbered 0 to 4, so a signature row needs at
	 * least five cells before AREA_FIRMA can be read.
	 */
	public static final int AREA_FIRMA = 4;

	public static final String CADENA_ORIGINAL_COMPROBANTE = "payment.cadena.original.comprobante";

	/**
	 * The patterns have no grouping comma, at least one integer digit and a fixed number of
	 * fraction digits. The leading # signs do not cap the integer part, so format1Decimal prints
	 * 1234567.5 unchanged. Rounding is DecimalFormat's default HALF_EVEN, so format2Decimal turns
	 * 0.125 into 0.12. The decimal separator comes from the default locale at construction, so it
	 * may be a comma.
	 */
	public static final DecimalFormat format1Decimal = new DecimalFormat("######0.0");
	public static final DecimalFormat format2Decimal = new DecimalFormat("######0.00");
	public static final DecimalFormat format3Decimal = new DecimalFormat("######0.000");
	public static final DecimalFormat format4Decimal = new DecimalFormat("######0.0000");
	public static final DecimalFormat format5Decimal = new DecimalFormat("######0.00000");
	public static final DecimalFormat format6Decimal = new DecimalFormat("######0.000000");

	/**
	 * Matches an optional leading minus and a year of four or more digits, where only a four-digit
	 * year may start with 0. It then takes month 01-12 and day 01-31, without checking the month's
	 * length. The time is hour 00-23 and minutes and seconds 00-59, with no fraction. A required
	 * offset follows, either hh:mm with hh 00-13 or exactly 14:00. So an offset of -06:00 passes,
	 * while -0600, as dateTimeFormat's Z writes it, fails, and so does a missing offset. The
	 * pattern has no anchors, so whether extra text around it is accepted depends on using matches
	 * or find.
	 */
	public static final String CALENDAR_STAMP = "-?([1-9][0-9]{3,}|0[0-9]{3})-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])T(([01][0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9](\\+|-)((0[0-9]|1[0-3]):[0-5][0-9]|14:00))";

	public static final String VISTA_SINREG = "payment.vista.sinregistros";
	public static final String TEMP_XML = "payment.temp.vista";
	public static final String PATH_VISTA = "facturas/vistaprevia/";

	/**
	 * Log message keys in the logger.error namespace rather than payment.*, numbered consecutively
	 * from 091 to 095.
	 */
	public static final String LOGGER_ERROR_091 = "logger.error.091";
	public static final String LOGGER_ERROR_092 = "logger.error.092";
	public static final String LOGGER_ERROR_093 = "logger.error.093";
	public static final String LOGGER_ERROR_094 = "logger.error.094";
	public static final String LOGGER_ERROR_095 = "logger.error.095";

	// Envio de email
	public static final String BODY_MAIL = "send.mail.body";
	public static final String MAIL_SEND_FACTURA = "mail.send.factura";
	public static final String MAIL_SEND_FAILURE = "mail.send.failure";
	public static final String JOPTION_MSG_ERROR = "payment.joption.msg.error";

	public static final String NO_REGISTROS = "payment.no.registros";

	public static final String TITLE = "payment.configuration.title";
	public static final String GUARDAR = "payment.configuration.guardar";
	public static final String ELIMINAR = "payment.configuration.eliminar";

	public static final String FORMATO_FECHA = "yyyy-MM-dd";
	/**
	 * Stored in the FORMATO_FECHA pattern, so new SimpleDateFormat(FORMATO_FECHA) parses it into
	 * midnight of that day in the default time zone.
	 */
	public static final String FECHA_FINAL_SELLO = "2015-03-27";

	// Etiquetas generales
	public static final String ERROR_NUMERO_COMPLEMENTO = "payment.error.numero.complemento";
	/**
	 * Most error keys follow payment.error plus the field name, but the key cannot always be
	 * derived from the constant name. For example, ERROR_CLAVE_TIPO_DIVIDENDO maps to
	 * payment.error.tipo.dividendo and ERROR_CREDITO_OTORGADO to payment.error.cedito. Check the
	 * literal before adding the matching bundle entry.
	 */
	public static final String ERROR_NEGOCIO = "payment.error.negocio";
	public static final String ERROR_DATOS_FISCALES = "payment.error.datos.fiscales";
	public static final String ERROR_CER = "payment.error.cer";
	public static final String ERROR_KEY = "payment.error.key";
	public static final String ERROR_RFC = "payment.error.rfc";
	public static final String ERROR_RAZON = "payment.error.razon";
	public static final String ERROR_DIRECCION_FISCAL = "payment.error.direccion.fiscal";
	public static final String ERROR_SERIE = "payment.error.serie";
	public static final String ERROR_ESQUEMA = "payment.error.esquema";
	public static final String ERROR_REGIMEN = "payment.error.regimen";
	public static final String ERROR_FOLDER_PDF = "payment.error.folder.pdf";
	public static final String ERROR_FOLDER_XML = "payment.error.folder.xml";
	public static final String TITULO_ERROR = "payment.error.titulo";
	public static final String FOLDER_PDF = "payment.folder.pdf";
	public static final String ERROR_CREAR_FOLDER_PDF = "payment.error.crear.folder.pdf";
	/**
	 * One of the few keys here outside the payment. namespace, like the mail, logger and
	 * importWorker keys.
	 */
	public static final String MESSAGE_DIALOG_ERROR = "message.dialog.error";
	public static final String FOLDER_XML = "payment.folder.xml";
	public static final String ERROR_CREAR_FOLDER_XML = "payment.error.crear.folder.xml";
	public static final String ERRORES = "payment.errores";
	public static final String TOTAL_ERRORES = "payment.total.errores";
	public static final String CERRAR = "payment.error.cerrar";
	public static final String ERROR_EMAIL = "payment.error.email";
	public static final String SERIE_INVALIDA = "payment.serie.invalida";
	public static final String PROCESO_INCOMPLETO = "payment.proceso.incompleto";
	public static final String PROCESO_CON_ERRORES = "payment.proceso.con.errores";
	public static final String INVALIDO = "payment.invalido";
	public static final String ERROR_CURP_EMISOR = "payment.error.curp.emisor";
	public static final String ERROR_NACIONALIDAD = "payment.error.nacionalidad";
	/**
	 * Separate from ERROR_RAZON and ERROR_RFC above, so each pair uses two keys and editing one
	 * message leaves the other as it is.
	 */
	public static final String ERROR_RAZON_SOCIAL = "payment.error.razon.social";
	public static final String ERROR_RFC_VERIFICAR = "payment.error.rfc.verificar";
	public static final String ERROR_CURP_RECEPTOR = "payment.error.curp.receptor";
	public static final String ERROR_MES_INICIAL = "payment.error.mes.inicial";
	public static final String ERROR_MES_FINAL = "payment.error.mes.final";
	public static final String ERROR_EJERCICIO = "payment.error.ejercicio";
	public static final String ERROR_MONTO_TOTAL = "payment.error.monto.total";
	public static final String ERROR_MONTO_GRAVADO = "payment.error.monto.gravado";
	public static final String ERROR_MONTO_EXCENTO = "payment.error.monto.excento";
	public static final String ERROR_MONTO_RETENIDO = "payment.error.monto.retenido";
	public static final String ERROR_IMPUESTOS_RETENIDOS = "payment.error.impuestos.retenidos";
	public static final String ERROR_CLAVE_RETENCION = "payment.error.clave.retencion";
	public static final String ERROR_COMPLEMENTOS = "payment.error.complementos";
	public static final String OBJETOS_INDEFINIDOS = "payment.objetos.indefinidos";
	public static final String CAMPO_OBJETO = "payment.campo.objeto";
	public static final String COMPLEMENTO_INVALIDO = "payment.complemento.invalido";
	
	public static final String ERROR_BENEFICIARIO = "payment.error.beneficiario";
	public static final String ERROR_CAMPOS_BENEFICIARIO = "payment.error.campos.beneficiario";
	public static final String ERROR_RFC_REPRESENTANTE = "payment.error.rfc.representante";
	public static final String ERROR_BENEFICIARIO_RAZON = "payment.error.beneficiario.razon";
	public static final String ERROR_BENEFICIARIO_TIPO_CONTRIBUYENTE = "payment.error.beneficiario.tipo.contribuyente";
	public static final String ERROR_BENEFICIARIO_DESCRIPCION = "payment.error.beneficiario.descripcion";
	public static final String ERROR_BENEFICIARIO_CURP = "payment.error.beneficiario.curp";
	public static final String ERROR_NO_BENEFICIA = "payment.error.no.beneficia";
	public static final String ERROR_NO_BENEFICIA_CLAVE_PAIS = "payment.error.no.beneficia.clave.pais";
	public static final String ERROR_NUMERO_FIDEICOMISO = "payment.error.numero.fideicomiso";
	public static final String ERROR_FIN_FIDEICOMISO = "payment.error.fin.fideicomiso";
	
	public static final String ERROR_CREDITO_OTORGADO = "payment.error.cedito";
	public static final String ERROR_SALDO_INSOLITO = "payment.error.saldo.insolito";
	public static final String ERROR_PROPORCION_DEDUCIBLE = "payment.error.proporcion.deducible";
	public static final String ERROR_INTERESES_NOMINALES_DEVENGADOS = "payment.error.intereses.nominales.devengados";
	public static final String ERROR_INTERESES_NOMINALES_DEVENGADOS_PAGADOS = "payment.error.intereses.nominales.devengados.pagados";
	public static final String ERROR_INTERESES_REALES = "payment.error.intereses.reales";
	public static final String ERROR_DESCRIPCION_CONTRATO = "payment.error.descripcion.contrato";
	public static final String ERROR_GANANCIA_OBTENIDA = "payment.error.ganancia.obtenida";
	public static final String ERROR_PERDIDA_CONTRATO = "payment.error.perdida.contrato";
	public static final String ERROR_PORCENTAJE_PARTICIPACION = "payment.error.porcentaje.participacion";
	
	public static final String ERROR_CLAVE_TIPO_DIVIDENDO = "payment.error.tipo.dividendo";
	public static final String ERROR_RETENCION_DIVIDENDO_NACIONAL = "payment.error.retencion.dividendo.nacional";
	public static final String ERROR_RETENCION_DIVIDENDO_EXTRANJERO = "payment.error.retencion.dividendo.extranjero";
	public static final String ERROR_RETENCION_EXTRANJERO = "payment.error.retencion.extranjero";
	public static final String ERROR_MONTO_ISR_ACREDITABLE = "payment.error.monto.isr.acreditable";
	public static final String ERROR_DIVIDENDO_ACUMULABLE_NACIONAL = "payment.error.dividendo.acumulable.nacional";
	public static final String ERROR_DIVIDENDO_ACUMULABLE_EXTRANJERO = "payment.error.dividendo.acumulable.extranjero";
	public static final String ERROR_DIVIDENDO_DISTRIBUIDO_SOCIEDADES = "payment.error.dividendo.distribuido.sociedades";
	
	public static final String ERROR_PAGO_FIDUCIARIO = "payment.error.pago.fiduciario";
	public static final String ERROR_RENDIMIENTOS_OBTENIDOS = "payment.error.rendimientos.obtenidos";
	public static final String ERROR_DEDUCCIONES_CORRESPONDIENTES = "payment.error.deducciones.correspondientes";
	public static final String ERROR_RETENCION_ARRENDAMIENTO = "payment.error.retencion.arrendamiento";
	public static final String ERROR_RESULTADO_FISCAL_DISTRIBUIDO = "payment.error.resultado.fiscal.distribuido";
	public static final String ERROR_OTROS_CONCEPTOS_DISTRIBUIDOS = "payment.error.otros.conceptos.distribuidos";
	
	public static final String ERROR_CAMPOS_REQUERIDOS = "payment.error.campos.requeridos";
	public static final String ERROR_BASE_RETENCION = "payment.error.base.retencion";
	public static final String ERROR_CLAVE_IMPUESTO = "payment.error.clave.impuesto";
	
	public static final String ERROR_RETENCIONES_MONTO_RETENIDO = "payment.error.retenciones.monto.retenido";
	public static final String ERROR_TIPO_PAGO_RETENCION = "payment.error.tipo.pago.retencion";
	
}
