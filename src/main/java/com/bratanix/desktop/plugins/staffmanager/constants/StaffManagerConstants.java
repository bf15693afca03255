/*
 * Holds the fixed values of the staff payroll plugin as public static fields, with no methods.
 * Most are dotted keys for labels, messages, errors and icons, which callers look up elsewhere.
 * The rest are relative folder, temp and resource paths, file extensions, encoding and digest
 * names, shared date and decimal formatters, a timestamp pattern and an ordered list of import
 * column labels. Everything is set once when the class loads. The folder constants end in a slash,
 * so callers can append a file name and one of the dot-prefixed extension constants directly.
 */
package com.bratanix.desktop.plugins.staffmanager.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class StaffManagerConstants {
	
	//Menu App
	public static final Color APP_BACKGROUND= SAFEConstants.WHITE_COLOR;
	/**
	 * APP_NAME is a plain identifier used as written, while the readable name below is only a key,
	 * so the text users see comes from looking that key up.
	 */
	public static final String APP_NAME="StaffApplication";
	public static final String APP_READABLE_NAME_KEY="readable.plugin.name";
	public static final int APP_POSITION= 600;
	public static final int WITHOUT_ICON_OFFSET=25;
	/**
	 * Both colors are the SDK's own Color objects, read from SAFEConstants when this class
	 * initializes, so the plugin shares the SDK palette instead of defining its own values.
	 */
	public static final Color BLUE_COLOR=SAFEConstants.CUSTOM_MANAGER_BLUECOLOR;
	public static final Color GRAY_COLOR=SAFEConstants.CUSTOM_MANAGER_GRAYCOLOR;
	public static final int PROPERTIES_PANELS_WIDTH=240;
	
	
	//FACTURAR
	
	public static final Color NEW_CUSTOMER_FORM_BACKGROUND = SAFEConstants.BACKGROUND_FORM_COLOR;
	/**
	 * Mail-related keys for sending an invoice: one for the send action, one each for the success
	 * and failure outcomes, and one for the message body text.
	 */
	public static final String MAIL_SEND_FACTURA = "mail.send.factura";
	public static final String MAIL_SEND_SUCCESS = "mail.send.success";
	public static final String MAIL_SEND_FAILURE = "mail.send.failure";
	public static final String BODY_MAIL ="send.mail.body";
	/**
	 * Relative path with no leading slash, so it resolves against whatever base the caller joins
	 * it to; it shares the temp root with TEMP_DIR, TEST_FILE and CERT_FILE_TEMP.
	 */
	public static final String FILE_TEMP_DIR_PDF_TEMP = "temp/fileTemp";
	public static final String ERROR_MENOR_CERO = "staff.error.nomina.menor.cero";
	
	//MESSAGE
	
	public static final String MESSAGE_PANEL_TITLE_KEY = "staff.menu.label";
	/**
	 * The icon constants in this group hold lookup keys, not image names; ICON_COMPROBANTE further
	 * down is the only literal image file name in the class.
	 */
	public static final String MENU_ICON_KEY="staff.menu.icon";
	
	public static final String TITLE_SEARCH = "staff.search.title";
	public static final String ICON_SEARCH_STRING = "staff.search.icon";
	
	public static final String TITLE_RESULT = "staff.search.result.title";
	public static final String ICON_RESULT_STRING = "staff.search.result.icon";
	
	public static final String ICON_ACTUALIZAR_STRING = "staff.actualizar.icon";
	
	/**
	 * Holds 53 labels, indices 0 to 52, in column order; inserting or removing one shifts the
	 * index of every later label, so any code that matches columns by position must change with
	 * it. Entries ending in "(lista)" are the ones whose names mark them as lists of values rather
	 * than single fields.
	 */
	public static final String[] IMPORT_FIELDS = new String[]{
		"Nombre", "Apellido Paterno", "Apellido Materno", "RFC", "Dir calle", "Dir n exterior", "Dir n interior", "Dir colonia",
		"Dir localidad", "Dir referencia", "Dir municipio", "Dir ciudad", "Dir estado", "Dir país", "Dir cp", "Registro Patronal",
		"Número de Empleado", "CURP", "Tipo de Régimen", "Número de Seguro Social", "Fecha del Pago", "Fecha Inicial Pago",
		"Fecha Final Pago", "Número de Días Pagados", "Departamento", "CLABE", "Banco", "Fecha Inicio Relación Laboral",
		"Antiguedad", "Puesto", "Tipo de Contrato", "Tipo de Jornada", "Periodicidad de Pago", "Salario Base Cot Apor",
		"Riesgo del Puesto", "Salario Diario Integrado", "Percepciones (lista)", "Percepciones Total Gravado",
		"Percepciones Total Exento", "Deducciones (lista)", "Deducciones Total Gravado", 
		"Deducciones Total Exento", "Incapacidades (lista)", "Horas Extra (lista)", "Metodo de Pago", "Número de cuenta de Pago" , "ISR", "Descripción",
		"Correo", "Campos Adicionales (lista)", "Etiquetas (lista)", "Leyenda", "Firmas (lista)" };
	
	
	/**
	 * The quoted 'T' is printed and expected literally between date and time; the pattern has no
	 * zone or millisecond field, so formatting and parsing use the JVM default time zone. Its
	 * shape is the one CALENDAR_STAMP checks.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Same pattern text as FORMATO_FECHA, so a string built from that constant and this formatter
	 * agree; a default SimpleDateFormat is lenient, so a month such as 13 rolls into the next year
	 * instead of failing.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**
	 * Trailing slash lets a caller build a full path by plain concatenation: PATH_XML + "A1" + XML
	 * gives "facturas/xmlexped/A1.xml", and the PDF pair works the same way.
	 */
	public static final String PATH_XML = "facturas/xmlexped/";
	public static final String PATH_PDF = "facturas/pdfexped/";
	public static final String TEST_FILE = "temp/ConfiTest.ini";
	/**
	 * Extensions include their leading dot, so callers append them without adding one.
	 */
	public static final String XML = ".xml";
	public static final String PDF = ".pdf";
	/**
	 * Kept as strings so the leading zeros survive; a numeric type would drop them and change the
	 * length.
	 */
	public static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";
	public static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";
	
	/**
	 * Numbered logger keys; each number is part of the key text, so the numbers alone tell the
	 * messages apart.
	 */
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
	public static final String JOPTION_MSG_INFORMATION = "joption.msg.information";
	public static final String JOPTION_MSG_ERROR = "nomina.joption.msg.error";
	
	/**
	 * Relative path to an XSLT stylesheet, resolved against the caller's base directory like the
	 * other paths.
	 */
	public static final String OSTRING_V32 = "resources/ostringV32.xslt";
	/**
	 * Plain name with no dots or extension, unlike the message keys around it.
	 */
	public static final String FILES_CERTIFICADO = "FilesCertificado";
	public static final String KEY = ".key";
	public static final String CLAVE_CHILKAT = "CHILKAT_UNLOCK_CODE";
	/**
	 * Encoding and digest names passed as text; "UTF-8" is the standard charset name that Java's
	 * charset lookup accepts.
	 */
	public static final String BASE64 = "base64";
	public static final String SHA1 = "sha-1";
	public static final String UTF8 = "UTF-8";
	public static final String CER = ".cer";
	public static final String CERT_FILE_TEMP = "temp/cert.txt";
	public static final String TEMP_DIR = "temp/";
	public static final String JOPTION_MSG_FACTURA_TEST = "joption.msg.factura.test";
    public static final String UPDATE= "staff.update.msg";
	/**
	 * The L suffix is required because the value is larger than the int range allows.
	 */
	public static final long CUSTOMIZING_SERIAL = 1658497360210549823L;
	
	/**
	 * No comma in the patterns means no grouping separator, and the hashes never limit the integer
	 * digits: format2Decimal turns 1234567.891 into "1234567.89", 0.5 into "0.50", and 12.5 with
	 * format1Decimal stays "12.5". The decimal separator comes from the default locale, because
	 * the one-argument constructor uses that locale's symbols.
	 */
	public static final DecimalFormat format1Decimal = new DecimalFormat("######0.0");
	public static final DecimalFormat format2Decimal = new DecimalFormat("######0.00");
	public static final DecimalFormat format3Decimal = new DecimalFormat("######0.000");
	public static final DecimalFormat format4Decimal = new DecimalFormat("######0.0000");
	public static final DecimalFormat format5Decimal = new DecimalFormat("######0.00000");
	public static final DecimalFormat format6Decimal = new DecimalFormat("######0.000000");
	
	/**
	 * Anchored at both ends, so the whole string must match: four digits, month 01 to 12, day 01
	 * to 31, a literal T, hour 00 to 23, minute and second 00 to 59. An hour of 24 or a minute of
	 * 60 fails, as does any trailing zone or fraction.
	 */
	public static final String CALENDAR_STAMP = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$";
	
	public static final String FECHA_TIMBRADO = "FechaTimbrado";
	public static final int FECHA_LENGHT = 34;
	
	//CONFIGURACION
	
	public static final String NOMINA_PERSONALIZACION="configuracion.nomina.personalizacion";
	public static final String DELETE_MSG="configuracion.deleteMsg";
	public static final String SAVE="configuracion.save";
	public static final String DELETE="configuracion.delete";
	/**
	 * A literal image file name, not a lookup key like the other icon constants.
	 */
	public static final String ICON_COMPROBANTE="borradorsss.png";
	public static final String GIRO_LEYENDA= "configuracion.giroLeyenda";
	public static final String SAVE_MSG= "configuracion.save";
	/**
	 * A final String set from a literal is a compile-time constant that javac copies into each
	 * class that reads it, so changing its value means rebuilding those classes as well.
	 */
	public static final String CONFIG_PANEL= "CONFIG_PANEL";
	/**
	 * Without final it is not a compile-time constant; readers fetch the field at run time, and
	 * any code can assign it a new value.
	 */
	public static String CUSTOMIZING_PANEL= "PERSONALIZACION_PANEL";
	public static final String CUSTOMIZING= "configuracion.label.customizing";
	public static final String NOTA_CREDITO_LABEL="configuracion.notaDeCredito";
	
	
	public static final String GIRO_DEFAULT = "giro.default";

	public static final String REQUERIDO_SELLO = "staff.requerido.sello";
	
	
	/**
	 * Same pattern as dateFormat, so FECHA_FINAL_SELLO below can be parsed with it.
	 */
	public static final String FORMATO_FECHA = "yyyy-MM-dd";
    public static final String FECHA_FINAL_SELLO = "2015-03-27";
    
   
    /**
     * Keys for validation failures of the company and fiscal setup (business data, certificate,
     * key, RFC, name, address, series, scheme, regime) and of the output folders.
     */
    public static final String ERROR_NEGOCIO = "staff.error.negocio";
    public static final String ERROR_DATOS_FISCALES = "staff.error.datos.fiscales";
    public static final String ERROR_CER = "staff.error.cer";
    public static final String ERROR_KEY = "staff.error.key";
    public static final String ERROR_RFC = "staff.error.rfc";
    public static final String ERROR_RAZON = "staff.error.razon";
    public static final String ERROR_DIRECCION_FISCAL = "staff.error.direccion.fiscal";
    public static final String ERROR_SERIE = "staff.error.serie";
    public static final String ERROR_ESQUEMA = "staff.error.esquema";
    public static final String ERROR_REGIMEN = "staff.error.regimen";
    public static final String ERROR_FOLDER_PDF = "staff.error.folder.pdf";
    public static final String ERROR_FOLDER_XML = "staff.error.folder.xml";
    public static final String LABEL_PERSONALIZACION = "staff.label.personalizacion";
	public static final String TITULO_ERROR = "staff.titulo.error";
	public static final String FOLDER_PDF = "staff.folder.pdf";
	public static final String ERROR_CREAR_FOLDER_PDF = "staff.error.crear.folder.pdf";
	public static final String MESSAGE_DIALOG_ERROR = "staff.message.dialog.error";
	public static final String FOLDER_XML = "staff.folder.xml";
	public static final String ERROR_CREAR_FOLDER_XML = "staff.crear.folder.xml";
	/**
	 * Keys for the bridge stop message and for each load source the names list: Excel, text file
	 * and pre-payroll, plus a shared load error.
	 */
	public static final String STOP_BRIDGE = "staff.stop.bridge";
	public static final String CARGA_EXCEL = "staff.carga.excel";
	public static final String ERROR_CARGA_INFORMACION = "staff.error.carga.informacion";
	public static final String CARGA_TXT = "staff.carga.txt";
	public static final String CARGA_PRENOMINA = "staff.carga.prenomina";
	public static final String STOPPED_BRIDGE = "staff.stopped.bridge";
	/**
	 * Start, failure, end-with-error and end keys for a processing run, followed by the keys used
	 * when reporting payroll errors per record.
	 */
	public static final String INIT_PROCESS = "staff.init.process";
	public static final String  ERROR_PROCESS = "staff.error.process";
	public static final String ERROR_END_PROCESS = "staff.error.end.process";
	public static final String END_PROCESS = "staff.end.process";
	public static final String ERRORES_NOMINA_NOMBRE = "staff.errores.nomina.nombre";
	public static final String ERRORES_NOMINA_TOTAL_PERCEPCIONES_GRAVADO = "staff.errores.nomina.total.percepciones.gravado";
	public static final String ERRORES_NOMINA_PERCEPCIONES_EXENTO = "staff.errores.nomina.total.percepciones.exento";
	public static final String ERRORES_NOMINA_ERRORES = "staff.errores.nomina.errores";
	public static final String ERRORES_NOMINA_REGISTRO = "staff.errores.nomina.registro";
	public static final String ERRORES_NOMINA_NO_COMPLETADO = "staff.errores.nomina.no.completado";
	
	//CANCELACION 
	
	public static final String ERROR_CANCELA_CSD_KEY = "staff.errores.cancela.csd.key";
	public static final String ERROR_CANCELA_RFC = "staff.errores.cancela.rfc";
	public static final String ERROR_CANCELA_CONEXION_SERVICIO = "staff.errores.cancela.conexion.servicio";
	public static final String ERROR_CANCELA_PFX = "staff.errores.cancela.pfx";
	public static final String ERROR_CANCELA_FOLDER_CANCELAR = "staff.errores.cancela.folder.cancelar";
	public static final String ERROR_CANCELACION = "staff.error.cancelacion";
	public static final String ERROR_ACUSE_NO_ENTREGADO = "staff.error.acuse.no.entregado";
	public static final String ERROR_FATAL = "staff.error.fatal";
	public static final String COMPROBANTE_CANCELADO = "staff.comprobante.cancelado";
	
	/**
	 * Start and end keys for the preview run, as distinct from the INIT_PROCESS and END_PROCESS
	 * keys above.
	 */
	public static final String INIT_PROCESS_PREVIOUS = "staff.init.process.previous";
	public static final String END_PROCESS_PREVIOUS = "staff.end.process.previous";
    
	/**
	 * Keys for the file selection step of the import: labels, buttons and the errors for a
	 * missing, invalid, unreadable or badly named file.
	 */
	public static final String SELECT_FILE = "staff.select.file";
	public static final String ARCHIVO_IMPORTAR = "staff.archivo.importar";
	public static final String BUSCAR = "staff.buscar";
	public static final String SIGUIENTE = "staff.siguiente";
	public static final String ARCHIVO_NO_ENCONTRADO = "staff.error.archivo.no.encontrado";
	public static final String ARCHIVO_INVALIDO = "staff.error.archivo.invalido";
	public static final String LECTURA_INVALIDA = "staff.error.lectura.invalida";
	public static final String NOMBRE_ARCHIVO_INVALIDO = "staff.error.nombre.archivo.invalido";
	public static final String ARCHIVO_NO_SE_LEE = "staff.error.archivo.no.se.lee";
	public static final String ERROR_LLENADO_LISTAS = "staff.error.llenado.listas";
	public static final String ERROR_LLENADO_LINEA = "staff.error.llenado.linea";
	/**
	 * Keys for choosing the pre-payroll date range and the three pay dates, with the key shown
	 * when the start date is wrong.
	 */
	public static final String RANGO_FECHA_PRENOMINA = "staff.rango.fecha.prenomia";
	public static final String FECHA_INICIAL = "staff.fecha.inicial";
	public static final String FECHA_FINAL = "staff.fecha.final";
	public static final String ESTABLECER_FECHAS = "staff.establecer.fechas";
	public static final String FECHA_PAGO = "staff.fecha.pago";
	public static final String FECHA_INICIAL_PAGO = "staff.fecha.inicial.pago";
	public static final String FECHA_FINAL_PAGO = "staff.fecha.final.pago";
	public static final String FECHA_INICIAL_INCORRECTA = "staff.inicial.incorrecta";
	public static final String SIN_REGISTROS = "staff.sin.registros";
	/**
	 * Keys for errors in the list-type columns; the percepciones, deducciones, incapacidades and
	 * horas extra keys match the "(lista)" labels of the same names in IMPORT_FIELDS.
	 */
	public static final String ERROR_LISTA_PERCEPCIONES = "staff.error.lista.percepciones";
	public static final String ERROR_LISTA_DEDUCCIONES = "staff.error.lista.deducciones";
	public static final String ERROR_LISTA_INCAPACIDADES = "staff.error.lista.incapacidades";
	public static final String ERROR_LISTA_HORAS_EXTRA = "staff.error.lista.horas.extra";
	public static final String ERROR_FALTAN_CAMPOS_DE_LLENAR = "staff.error.faltan.campos.de.llenar";
	public static final String ARCHIVO_TXT = "staff.archivo.txt";
	/**
	 * Validation keys for single fields, largely in the same order as the matching labels in
	 * IMPORT_FIELDS, from RFC through Descripción.
	 */
	public static final String ERROR_REGISTRO = "staff.error.registro";
	public static final String RFC_INVALIDO = "staff.error.rfc.invalido";
	public static final String ERROR_REGISTRO_PATRONAL = "staff.error.registro.patronal";
	public static final String ERROR_NUMERO_EMPLEADO = "staff.error.numero.empleado";
	public static final String ERROR_CURP = "staff.error.curp";
	public static final String ERROR_TIPO_REGIMEN = "staff.error.tipo.regimen";
	public static final String ERROR_NSS = "staff.error.nss";
	public static final String ERROR_FECHA_PAGO = "staff.error.fecha.pago";
	public static final String ERROR_FECHA_INICIAL_PAGO = "staff.error.fecha.inicial.pago";
	public static final String ERROR_FECHA_FINAL_PAGO = "staff.error.fecha.final.pago";
	public static final String ERROR_DIAS_PAGADOS = "staff.error.dias.pagados";
	public static final String ERROR_DEPARTAMENTO = "staff.error.departamento";
	public static final String ERROR_CLABE = "staff.error.clabe";
	public static final String ERROR_BANCO= "staff.error.banco";
	public static final String ERROR_FECHA_INICIO_RELACION_LABORAL = "staff.error.fecha.inicio.relacion.laboral";
	public static final String ERROR_ANTIGUEDAD = "staff.error.antiguedad";
	public static final String ERROR_PUESTO = "staff.error.puesto";
	public static final String ERROR_TIPO_CONTRATO = "staff.error.tipo.contrato";
	public static final String ERROR_TIPO_JORNADA = "staff.error.tipo.jornada";
	public static final String ERROR_PERIODICIDAD_PAGO = "staff.error.periodicidad.pago";
	public static final String ERROR_SALARIO_BASE_COT_APOR = "staff.error.salario.base.cot.apor";
	public static final String ERROR_RIESGO_PUESTO = "staff.error.riesgo.puesto";
	public static final String ERROR_SALARIO_DIARIO_INTEGRADO = "staff.error.salario.diario.integrado";
	public static final String ERROR_ISR = "staff.error.isr";
	public static final String ERROR_DESCRIPCION = "staff.error.descripcion";
	/**
	 * Keys for errors in the taxed and exempt totals and in the lists of percepciones and
	 * deducciones, then incapacidades and horas extra.
	 */
	public static final String ERROR_TOTAL_GRAVADO_PERCEPCIONES = "staff.error.total.gravado.percepciones";
	public static final String ERROR_TOTAL_EXENTO_PERCEPCIONES = "staff.error.total.exento.percepciones";
	public static final String ERROR_PERCEPCIONES = "staff.error.percepciones";
	public static final String ERROR_TOTAL_GRAVADO_DEDUCCIONES = "staff.error.total.gravado.deducciones";
	public static final String ERROR_TOTAL_EXENTO_DEDUCCIONES = "staff.error.total.exento.deducciones";
	public static final String ERROR_DEDUCCIONES = "staff.error.deducciones";
	public static final String ERROR_INCAPACIDADES = "staff.error.incapacidades";
	public static final String ERROR_HORAS_EXTRA = "staff.error.horas.extra";
	public static final String ERROR_OBJETOS_DEFINIDOS = "staff.error.objetos.definidos";
	public static final String ERROR_CAMPOS_OBJETOS = "staff.error.campos.objetos";
	public static final String ERROR_REQUERIDOS = "staff.error.requeridos";
	/**
	 * Format error keys for single parts of a list entry; each key's suffix names the part (clave,
	 * concepto, taxed amount, exempt amount, days, type, discount, amount paid) and the list it
	 * belongs to.
	 */
	public static final String ERROR_FORMATO_PERCEPCION = "staff.error.formato.percepcion";
	public static final String ERROR_FORMATO_CLAVE_PERCEPCION = "staff.error.formato.clave.percepcion";
	public static final String ERROR_FORMATO_CONCEPTO_PERCEPCION = "staff.error.formato.concepto.percepcion";
	public static final String ERROR_FORMATO_IMPORTE_GRAVADO_PERCEPCION = "staff.error.formato.importe.gravado.percepcion";
	public static final String ERROR_FORMATO_IMPORTE_EXENTO_PERCEPCION = "staff.error.formato.importe.exento.percepcion";
	public static final String ERROR_FORMATO_DEDUCCION = "staff.error.formato.deduccion";
	public static final String ERROR_FORMATO_CLAVE_DEDUCCION = "staff.error.formato.clave.deduccion";
	public static final String ERROR_FORMATO_CONCEPTO_DEDUCCION = "staff.error.formato.concepto.deduccion";
	public static final String ERROR_FORMATO_IMPORTE_GRAVADO_DEDUCCION = "staff.error.formato.importe.gravado.deduccion";
	public static final String ERROR_FORMATO_IMPORTE_EXENTO_DEDUCCION = "staff.error.formato.importe.exento.deduccion";
	public static final String ERROR_FORMATO_DIAS_INCAPACIDAD = "staff.error.formato.dias.incapacidad";
	public static final String ERROR_FORMATO_TIPO_INCAPACIDAD = "staff.error.formato.tipo.incapacidad";
	public static final String ERROR_FORMATO_DESCUENTO = "staff.error.formato.descuento";
	public static final String ERROR_FORMATO_DIAS_HORAS_EXTRA = "staff.error.formato.dias.horas.extra";
	public static final String ERROR_FORMATO_TIPO_HORAS_EXTRA = "staff.error.formato.tipo.horas.extra";
	public static final String ERROR_FORMATO_HORA_EXTRA = "staff.error.formato.hora.extra";
	public static final String ERROR_FORMATO_IMPORTE_PAGADO = "staff.error.formato.importe.pagado";
	/**
	 * Keys for the import preview screen: select all, finish, preview result and the notice for
	 * records left unselected.
	 */
	public static final String PREVISUALIZACION_IMPORTACION = "staff.previsualizacion.importacion";
    public static final String SELECCIONAR_TODOS = "staff.seleccionar.todos";
    public static final String FINALIZAR = "staff.finalizar";
    public static final String RESULTADO_PREVIO = "staff.resultado.previo";
    public static final String REGISTROS_SIN_SELECCIONAR = "staff.registros.sin.seleccionar";
    
    /**
     * Key for the back button, then the error key for the payment method field.
     */
    public static final String REGRESAR = "staff.regresar";
    public static final String ERROR_METODOPAGO="staff.error.metodo";
    
	
}
