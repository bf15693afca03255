/*
 * Holds the BridgeTxt plugin's shared constants in one class, all public static final: dotted
 * lookup keys for labels, messages and errors; field positions and row tags for the
 * semicolon-separated input rows; regular expressions for dates, decimals and e-mail addresses;
 * date and number format patterns; XML header fragments for the SAT CFDI schemas; relative folder
 * paths; and fixed text values. The class has no methods and no instance state. Other code reads
 * these fields directly, so changing any value changes every place that shares it. Index groups
 * only stay consistent if tags, positions and their length constants are edited together.
 */
package com.bratanix.desktop.plugins.bridgetxt.constants;

import java.awt.Color;
import java.text.SimpleDateFormat;

/**
 * Constantes del plugin BridgeTxt
 */
public class BridgeTxtConstants {
	public static final String APP_NAME = "BridgeTxtApplication";
	public static final int APP_POSITION = 110;
	public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";
	public static final String MESSAGE_PANEL_TITLE_KEY = "bridgetxt.nav.menu.title";
	public static final String MENU_ICON_KEY = "bridgetxt.nav.menu.icon";
	public static final int WITHOUT_ICON_OFFSET = 25;
	public static final String CLOSE_ISSUE_MESSAGE_KEY = "birdgetxt.plugin.close.issue.message";
	/**
	 * Requires four digits, a hyphen, month 01 to 12, a hyphen and day 01 to 31, anchored at both
	 * ends. The day is not checked against the month, so a YYYY-02-31 string matches while a month
	 * of 13 or a single-digit day does not.
	 */
	public static final String DATE_REGEX = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1})$";
	/**
	 * Same date part as DATE_REGEX followed by a literal T and a time with hours 00 to 23 and
	 * minutes and seconds 00 to 59. An hour of 24 fails. The shape matches the DATETIMEFORMAT
	 * pattern below.
	 */
	public static final String CALENDAR_STAMP = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$";
	public static final String DEMO_LICENSE_ADDED_MESSAGE_KEY = "bridgetxt.license.demo.added.message";
	public static final String DEMO_LICENSE_ADDED_TITLE_KEY = "bridgetxt.licence.demo.added.title";
	public static final String LICENSE_REMAINING_DAYS_MESSAGE_KEY = "bridgetxt.license.remaining.days.message";
	public static final String LICENSE_REMAINING_DAYS_TITLE_KEY = "bridgetxt.license.remaining.days.title";
	public static final String INVALID_LICENSE_IMAGE_KEY = "bridgetxt.license.invalid.image";
	/**
	 * RGB 242, 242, 242, a light grey. Being a shared static Color, it is one instance that every
	 * user reads.
	 */
	public static final Color INVALID_LICENSE_BLOCK_BACKGROUND_COLOR = new Color(0xF2, 0xF2, 0xF2);
	public static final String FOLDER_PATH_DESC_KEY = "bridgetxt.form.folder.path.desc";
	public static final String FOLDER_PATH_DESTINY_KEY = "bridgetxt.form.folder.path.desc.destiny";
	public static final String BROWSE_BUTTON_LABEL_KEY = "bridgetxt.form.browse.button.label";
	public static final String NEW_RECEIPT_ALERT_LABEL_KEY = "bridgetxt.form.new.receipt.alert.label";
	public static final String PRINT_RECIPT_ALERT_LABEL_KEY = "bridgetxt.form.print.receipt.alert.label";
	public static final String EXPORT_TO_TXT_LABEL_KEY = "bridgetxt.form.export.to.txt.label";
	public static final String DELIMITADOR_LABEL_KEY = "bridgetxt.form.delimitador.label";
	public static final String DETAIL_INFORMATION_LABEL_KEY = "bridgetxt.form.detail.information.label";
	public static final String START_BUTTON_LABEL_KEY = "bridgetxt.form.start.button.label";
	public static final String STOP_BUTTON_LABEL_KEY = "bridgetxt.form.stop.button.label";
	public static final String TIPO_DE_FACTURACION_KEY = "bridgetxt.requirements.tipo.facturacion";
	public static final String DATOS_FISCALES_KEY = "bridgetxt.requirements.datos.fiscales";
	public static final String LUGAR_EXPEDICION_KEY = "bridgetxt.requirements.lugar.expedicion";
	public static final String CERTIFICADO_SELLO_KEY = "bridgetxt.requirements.certificado.sello";
	public static final String LLAVE_PRIVADA_KEY = "bridgetxt.requirements.llave.privada";
	public static final String ESCOGER_FOLDER_MONITOREO_KEY = "bridgetxt.auxiliar.escoger.folder.monitoreo";
	public static final String REQUIREMENTS_WARNING_BASE_KEY = "bridgetxt.auxiliar.requirements.base.warning";
	public static final String NEW_RECEIPT_ALERT_BASE_KEY = "bridgetxt.auxiliar.new.receipt.alert";
	public static final String TRANSFORM_ERROR_BASE_KEY = "bridgetxt.auxiliar.transform.error";
	public static final String PRINT_ALERT_KEY = "bridgetxt.auxiliar.print.alert";
	/**
	 * This key and the five other *_BASE_AUTOMATIC_KEY constants below are each their base key
	 * with ".automatic" appended, so every message here exists as a pair: a base form and an
	 * automatic form.
	 */
	public static final String ALREADY_PROCESSED_FILE_BASE_KEY = "bridgetxt.auxiliar.already.processed.file";
	public static final String ALREADY_PROCESSED_FILE_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.already.processed.file.automatic";
	public static final String STORE_NAME_DOESNT_MATCH_BASE_KEY = "bridgetxt.auxiliar.store.name.doesnt.match";
	public static final String STORE_NAME_DOESNT_MATCH_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.store.name.doesnt.match.automatic";
	public static final String NO_SERIES_RFC_SERIE_BASE_KEY = "bridgetxt.auxiliar.no.series.rfc.serie";
	public static final String NO_SERIES_RFC_SERIE_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.no.series.rfc.serie.automatic";
	public static final String WRONG_SERIES_TIPO_COMPROBANTE_BASE_KEY = "bridgetxt.auxiliar.wrong.series.tipo.comprobante";
	public static final String WRONG_SERIES_TIPO_COMPROBANTE_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.wrong.series.tipo.comprobante.automatic";
	public static final String FOLIOS_SEQUENCE_ERROR_BASE_KEY = "bridgetxt.auxiliar.folios.sequence.error";
	public static final String FOLIOS_SEQUENCE_ERROR_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.folios.sequence.error.automatic";
	public static final String SERIE_WITHOUT_FOLIOS_CREDIT_TIMEOUT_BASE_KEY = "bridgetxt.auxiliar.serie.without.folios.credit.timeout";
	public static final String SERIE_WITHOUT_FOLIOS_CREDIT_TIMEOUT_BASE_AUTOMATIC_KEY = "bridgetxt.auxiliar.serie.without.folios.credit.timeout.automatic";
	public static final String READ_FILE_FATAL_ERROR_KEY = "bridgetxt.auxiliar.error.reading.file";
	public static final String FILE_FAILURES_KEY = "bridgetxt.auxiliar.file.failures";
	public static final String PDF_PATH_FAILURE_KEY = "bridgetxt.auxiliar.pdf.path.failure";
	public static final String EXPORT_TXT_ERROR_KEY = "bridgetxt.auxiliar.export.txt.error";
	public static final String TIMBRAR_FAILURE_KEY = "bridgetxt.auxiliar.timbrar.failure";
	public static final String TIMBRAR_FAILURE_AUTOMATIC_KEY = "bridgetxt.auxiliar.new.receipt.alert.automatic";
	public static final String TAX_DECIMAL_FORMAT = "bridgetxt.exception.formattaxDecimalFormatLoc";

	/** Formato fecha */
	public static final SimpleDateFormat DATETIMEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Same layout as FORMATO_FECHA and the date part of DATE_REGEX. SimpleDateFormat is lenient by
	 * default and rolls out-of-range fields over, so matching a string against DATE_REGEX first
	 * keeps a month of 13 from being silently turned into the next year.
	 */
	public static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");

	/*********************
	 ** HEAD **
	 *********************/
	public static final String HEAD_ID_ROW = "re";
	/**
	 * The row tag "re" pairs with position 0, and the header fields run from position 1 through 13
	 * with no gaps.
	 */
	public static final int HEAD_ID = 0;
	public static final int HEAD_NAME = 1;
	public static final int HEAD_RFC = 2;
	public static final int HEAD_CALLE = 3;
	public static final int HEAD_NEXT = 4;
	public static final int HEAD_NINT = 5;
	public static final int HEAD_COLONIA = 6;
	public static final int HEAD_LOCALIDAD = 7;
	public static final int HEAD_REFERENCIA = 8;
	public static final int HEAD_MUN = 9;
	public static final int HEAD_EST = 10;
	public static final int HEAD_PAIS = 11;
	public static final int HEAD_CP = 12;
	public static final int HEAD_MAIL = 13;
	public static final int HEAD_LENGHT = 13;
	/*********************
	 ** COMPROBANTE **
	 *********************/
	public static final String COMP_ID_ROW = "fa";
	/**
	 * The "fa" row uses position 0 for its tag and positions 1 to 16 for its fields in this order.
	 * Reordering any value shifts which column is read.
	 */
	public static final int COMP_ID = 0;
	public static final int COMP_FORMA = 1;
	public static final int COMP_SUBTOTAL = 2;
	public static final int COMP_DESCUENTO = 3;
	public static final int COMP_MOTVDESCUENTO = 4;
	public static final int COMP_TIPOCAMB = 5;
	public static final int COMP_MONEDA = 6;
	public static final int COMP_TOTAL = 7;
	public static final int COMP_TIPOCOMP = 8;
	public static final int COMP_METODOP = 9;
	public static final int COMP_NUMCTA = 10;
	public static final int COMP_TIPONEGOCIO = 11;
	public static final int COMP_REGIMEN = 12;
	public static final int COMP_SERIE = 13;
	public static final int COMP_FOLIO = 14;
	public static final int COMP_ORDENCOMPRA = 15;
	public static final int COMP_CREDITOFECHA = 16;
	/**
	 * One past the highest base position, COMP_CREDITOFECHA at 16, so a full base row has 17
	 * fields, numbered 0 to 16.
	 */
	public static final int COMP_LENGHT = 17;
	/** GLOBAL */
	public static final int COMP_GLOBAL = 17;
	public static final int COMP_PORCENTAJE = 18;
	public static final int COMP_PORCENTAJE_LENGHT = 19;
	public static final int COMP_GLOBAL_LENGHT = 18;
	/*********************
	 ** PAGOS **
	 *********************/
	public static final String FAPA_ID_ROW = "fapar";
	/**
	 * Tag "fapar" at position 0 and a total at position 1, so the length is 2.
	 */
	public static final int FAPA_ID = 0;
	public static final int FAPA_TOTALP = 1;
	public static final int FAPA_LENGHT = 2;
	public static final String PA_ID_ROW = "pa";
	/**
	 * Tag "pa" at position 0 and five fields at positions 1 to 5, so PA_LENGHT is 6.
	 */
	public static final int PA_ID = 0;
	public static final int PA_UUID = 1;
	public static final int PA_ACTUAL = 2;
	public static final int PA_TOTAL = 3;
	public static final int PA_MONROTOTAL = 4;
	public static final int PA_FECHA = 5;
	public static final int PA_LENGHT = 6;
	/*********************
	 ** IMPUESTOS LOCALES **
	 *********************/
	public static final String TIR_ID_ROW = "tirt";
	/**
	 * The totals row "tirt" has a tag and one total, so its length is 2. The breakdown row "tir"
	 * below has four fields.
	 */
	public static final int TIR_ID = 0;
	public static final int TIR_TOTAL = 1;
	public static final int TIR_LENGHT = 2;
	public static final String TIR_DESG_ID_ROW = "tir";
	/**
	 * In the tir and tit breakdowns the abbreviation comes first at position 1, then the rate at 2
	 * and the amount at 3.
	 */
	public static final int TIR_DESG_ID = 0;
	public static final int TIR_DESG_SIGLA = 1;
	public static final int TIR_DESG_TASA = 2;
	public static final int TIR_DESG_IMPORTE = 3;
	public static final int TIR_DESG_LENGHT = 4;
	/**
	 * Equals TIR_DESG_LENGHT, 4, which is the first position after the amount. The same holds for
	 * the TIT, TR and TT groups.
	 */
	public static final int TIR_DESG_TIT_PERS = 4;
	public static final String TIT_ID_ROW = "titt";
	public static final int TIT_ID = 0;
	public static final int TIT_TOTAL = 1;
	public static final int TIT_LENGHT = 2;
	public static final String TIT_DESG_ID_ROW = "tit";
	public static final int TIT_DESG_ID = 0;
	public static final int TIT_DESG_SIGLA = 1;
	public static final int TIT_DESG_TASA = 2;
	public static final int TIT_DESG_IMPORTE = 3;
	public static final int TIT_DESG_LENGHT = 4;
	public static final int TIT_DESG_TIT_PERS = 4;

	public static final String TR_ID_ROW = "trt";
	public static final int TR_ID = 0;
	public static final int TR_TOTAL = 1;
	public static final int TR_LENGHT = 2;
	public static final String TR_DESG_ID_ROW = "tr";
	/**
	 * The tr and tt breakdowns reverse the tir and tit order: amount at position 1, rate at 2 and
	 * abbreviation at 3. Code that reads one family by position cannot be reused for the other
	 * unchanged.
	 */
	public static final int TR_DESG_ID = 0;
	public static final int TR_DESG_IMPORTE = 1;
	public static final int TR_DESG_TASA = 2;
	public static final int TR_DESG_SIGLA = 3;
	public static final int TR_DESG_LENGHT = 4;
	public static final int TR_DESG_TIT_PERS = 4;

	public static final String TT_ID_ROW = "ttt";
	/**
	 * Same layout as the trt/tr pair: a totals row of length 2 and a breakdown of length 4 with
	 * amount, rate and abbreviation at positions 1, 2 and 3.
	 */
	public static final int TT_ID = 0;
	public static final int TT_TOTAL = 1;
	public static final int TT_LENGHT = 2;
	public static final String TT_DESG_ID_ROW = "tt";
	public static final int TT_DESG_ID = 0;
	public static final int TT_DESG_IMPORTE = 1;
	public static final int TT_DESG_TASA = 2;
	public static final int TT_DESG_SIGLA = 3;
	public static final int TT_DESG_LENGHT = 4;
	public static final int TT_DESG_TIT_PERS = 4;

	/*********************
	 ** CAMPOS ADICIONALES **
	 *********************/
	public static final String CA_ID_ROW = "ca";
	/**
	 * The "ca" group has its tag at position 0, and INIT marks the first value at position 1.
	 * CA_LENGHT 13, CA_MAX 6, CA_MIN_LENGHT 4 and CA_ID_POS 3 are separate limits that do not
	 * derive from one another.
	 */
	public static final int CA_ID = 0;
	public static final int CA_INIT = 1;
	public static final int CA_LENGHT = 13;
	public static final int CA_MAX = 6;
	public static final int CA_ID_PERS = 0;
	public static final int CA_INIT_PERS = 1;
	public static final int CA_MIN_LENGHT = 4;
	public static final int CA_ID_POS = 3;

	/*********************
	 ** CONCEPTOS *
	 *********************/
	public static final String CTO_ID_ROW = "cto";
	/**
	 * This group defines no tag position, so its fields start at 1. That leaves position 0 free,
	 * and the eleven positions 0 to 10 fit CTO_LENGHT 11.
	 */
	public static final int CTO_CANTIDAD = 1;
	public static final int CTO_UOM = 2;
	public static final int CTO_NIDENTIF = 3;
	public static final int CTO_DESCRIP = 4;
	public static final int CTO_VALORUNIT = 5;
	public static final int CTO_IMP = 6;
	public static final int CTO_ADU_NUM = 7;
	public static final int CTO_ADU_FECHA = 8;
	public static final int CTO_ADU_NOM = 9;
	public static final int CTO_PREDIAL = 10;
	public static final int CTO_LENGHT = 11;

	/*********************
	 ** ETIQUETAS ANESXO 20 *
	 *********************/
	public static final String ETQ_ID_ROW = "et";
	/**
	 * MIN_LENGHT is one more than POS, with 3 against 2, so a row at the minimum length has POS as
	 * its last position. The same link holds for the ley group with 3 and 2 and the firma group
	 * with 6 and 5.
	 */
	public static final int ETQ_MIN_LENGHT = 3;
	public static final int ETQ_INIT_PERS = 1;

	public static final int ETQ_INIT = 1;
	public static final int ETQ_POS = 2;

	/*********************
	 ** LEYENDAS s *
	 *********************/
	public static final String LEY_ID_ROW = "ley";
	/**
	 * Same values as the et group: minimum length 3, data starting at position 1, and the key
	 * position at 2.
	 */
	public static final int LEY_MIN_LENGHT = 3;
	public static final int LEY_INIT_PERS = 1;

	public static final int LEY_INIT = 1;
	public static final int LEY_POS = 2;

	/*********************
	 ** FIRMAS **
	 *********************/
	public static final String FIRM_ID_ROW = "firma";
	/**
	 * A firma row needs at least six fields, so FIRM_POS 5 is the last position in a minimal row.
	 */
	public static final int FIRM_MIN_LENGHT = 6;
	public static final int FIRM_INIT_PERS = 1;

	public static final int FIRM_INIT = 1;
	public static final int FIRM_POS = 5;

	/*********************
	 ** CARTA PORTE **
	 *********************/
	public static final String CARTA_PORTE_ID_ROW = "cp";
	/**
	 * The "cp" row runs from position 0 to 7. CP_FECHA and CP_LENGTH come after the dsg
	 * declarations but still belong to this row, so the length 8 is one past CP_FECHA at 7.
	 */
	public static final int CP_ID = 0;
	public static final int CP_CHOFER = 1;
	public static final int CP_ORIGEN = 2;
	public static final int CP_DESTINO = 3;
	public static final int CP_MERCANCIA = 4;
	public static final int CP_PESO = 5;
	public static final int CP_MATRICULA = 6;
	/**
	 * The "dsg" row has only a tag position, 0, declared between the cp constants.
	 */
	public static final String DESGLOSE_ID_ROW = "dsg";
	public static final int DSG_ID = 0;
	public static final int CP_FECHA = 7;
	public static final int CP_LENGTH = 8;

	// DELIMITADOR EN EL TEXTO DE ENTRADA
	public static final String DELIMITADOR = ";";

	/*********************
	 ** RFC **
	 *********************/
	public static final String RFC_PUBLICO = "XAXX010101000";
	/**
	 * Together with RFC_PUBLICO, these are the two generic RFC values from the SAT scheme. Each is
	 * 13 characters, and they differ only in their second letter.
	 */
	public static final String RFC_EXTRANGERO = "XEXX010101000";

	public static final String FACTURA_EXTRANJEROS_SIN_RFC_LEYENDA = "Extranjeros sin RFC";
	public static final String FACTURA_VENTA_AL_PUBLICO_EN_GENERAL_LEYENDA = "Venta al público en general";
	public static final String N_A = "N/A";

	/**
	 * Each description starts with the three-letter code in MXN_ID, USD_ID or EUR_ID below, so the
	 * code can be taken from the first three characters. CURRENCY_MN, "MN", is a separate
	 * two-letter form.
	 */
	public static final String CURRENCY_MXN = "MXN Moneda Nacional (Peso Mexicano)";
	public static final String CURRENCY_USD = "USD DÃ³lar Estadounidense";
	public static final String CURRENCY_EUR = "EUR Moneda Europea";

	public static final String MXN_ID = "MXN";
	public static final String CURRENCY_MN = "MN";
	public static final String USD_ID = "USD";
	public static final String EUR_ID = "EUR";

	public static final String FACTURA = "Factura Normal";
	public static final String NOTA_CREDITO = "Nota de Credito";
	public static final String CARTA_PORTE_ID = "Carta Porte";
	/**
	 * The pattern is not anchored. It accepts either a run of digits alone, such as 150, or two
	 * runs of digits joined by any single character, such as 150.75.
	 */
	public static final String DECIMAL_REGEX = "([0-9]+.[0-9]+)|([0-9]+)";

	public static final String TARJETA = "TARJETA";
	public static final String DETALLISTA_TYPE = "SimpleInvoiceType";
	public static final String DETALLISTA_CONTENT_VERSION = "1.3.1";
	public static final String DETALLISTA_DOCUMENT_STRUCTURE_VERSION = "AMC8.1";
	public static final String DETALLISTA_DOCUMENT_STATUS = "ORIGINAL";
	public static final String DETALLISTA_REQUEST_FOR_PAYMENT_IDENTIFICATION_ENTITY_TYPE = "INVOICE";
	public static final String DETALLISTA_SPECIAL_INSTRUCTION_CODE = "ZZZ";
	public static final String DETALLISTA_SPECIAL_INSTRUCTION_TEXT = "Monto de la venta";
	public static final String DETALLISTA_REFERENCE_IDENTIFICATION_TYPE = "ON";
	public static final String DETALLISTA_ADDITIONAL_INFORMATION_REFERENCE_IDENTIFICATION_TYPE = "ATZ";
	public static final String DETALLISTA_BUYER_DEFAULT_GLN = "0000000000000";
	public static final String DETALLISTA_SELLER_DEFAULT_GLN = "0000000000000";
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE = "SELLER_ASSIGNED_IDENTIFIER_FOR_A_PARTY";
	public static final String DETALLISTA_SELLER_ALTERNATEPARTYIDENTIFICATION_TYPE_TEXT = "000000";

	/**
	 * A DecimalFormat pattern that always prints two decimals, at least one integer digit and no
	 * grouping. For example, 5 gives 5.00, 0.5 gives 0.50, and 1234.567 gives 1234.57 under the
	 * default HALF_EVEN rounding.
	 */
	public static final String DECIMAL_FORMAT_2_DECIMALES = "########0.00";

	public static final String VERSION_1_0 = "1.0";

	// PROPERTIES
	public static final String FILE_CERTIFICATE = "dir.filescertificado";

	/*********************
	 ** FACTURA **
	 *********************/
	public static final String CER = ".cer";
	/**
	 * Both extensions include the leading dot, so they can be compared with String.endsWith
	 * against a full file name.
	 */
	public static final String KEY = ".key";
	/**
	 * Opening Comprobante tag with namespace declarations but no closing angle bracket. More
	 * attributes, such as a schemaLocation from ESQUEMASATV32 or ESQUEMASATV22, must be appended
	 * before the tag is closed.
	 */
	public static final String DEFINICIONENCABEZADOV3 = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
	public static final String DEFINICIONENCABEZADOV2 = "<Comprobante xmlns=\"http://www.sat.gob.mx/cfd/2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";

	/**
	 * Opens the schemaLocation attribute value without closing its quote, so extra namespace and
	 * location pairs can follow inside the same value. The caller must add the final quote.
	 */
	public static final String ESQUEMASATV32 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd";
	public static final String ESQUEMASATV22 = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv22.xsd";

	/**
	 * A single namespace declaration to append inside the Comprobante tag. Its partner,
	 * ESQUEMA_IMPUESTOLOCAL, is a bare namespace-and-location pair with no attribute name, shaped
	 * to sit inside the open schemaLocation value.
	 */
	public static final String IMPUESTOLOCAL = "xmlns:implocal=\"http://www.sat.gob.mx/implocal\"";
	public static final String ESQUEMA_IMPUESTOLOCAL = "http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd";

	/**
	 * Follows the same pattern as the local tax constants: this line declares the namespace, and
	 * ESQUEMA_DETALLISTA gives the pair to add to schemaLocation.
	 */
	public static final String DETALLISTA = "xmlns:detallista=\"http://www.sat.gob.mx/detallista\"";
	public static final String ESQUEMA_DETALLISTA = "http://www.sat.gob.mx/detallista http://www.sat.gob.mx/sitio_internet/cfd/detallista/detallista.xsd";

	public static final String SERIE_CERTIFICADO_PRUEBAS = "00001000000102655336";
	public static final String AAA010101AAA = "AAA010101AAA";
	public static final String TEST_FILE = "temp/ConfiTest.ini";

	public static final String FACT_CREDITO = "factCredito";

	/*********************
	 ** TIMBRADO **
	 *********************/
	public static final int TIMBRADO_CODE = 0;
	public static final int TIMBRADO_LEY = 1;
	public static final int TIMBRADO_XML = 2;

	/**
	 * A String, not an int, so comparing it with a response code needs equals rather than ==.
	 */
	public static final String TIMBRADO_SUCCESS = "101";
	public static final String UUID = "UUID=";
	public static final int UUID_LENGHT = 42;
	public static final String FECHA_TIMBRADO = "FechaTimbrado";
	public static final int FECHA_LENGHT = 34;

	public static final String PATH_XML = "facturas/xmlexped/";
	public static final String PATH_PDF = "facturas/pdfexped/";

	/**
	 * Both the valid and invalid folders sit under PATH_PROCESS. All three are relative paths, so
	 * they resolve against whatever base directory the caller joins them to.
	 */
	public static final String PATH_FILES_VALID = "txtProcesados/Procesados_Correctos";
	public static final String PATH_FILES_INVALID = "txtProcesados/Procesado_Error";
	public static final String PATH_PROCESS = "txtProcesados";
	/**
	 * A charset name in the form accepted by java.nio.charset.Charset.forName and by String and
	 * stream constructors that take an encoding name.
	 */
	public static final String ENCODE = "UTF-8";

	public static final String CADENA_ORIGINAL = "bridgetxt.invoice.cadena.original.comprobante";

	/*********************
	 ** EXCEPCIONES **
	 *********************/
	public static final String RFC_EXCEPTION = "bridgetxt.exception.rfc";
	public static final String FORMAPAGO_EXCEPTION = "bridgetxt.exception.formaPago";
	public static final String SUBTOTAL_EXCEPTION = "bridgetxt.exception.subtotal";
	public static final String TOTAL_EXCEPTION = "bridgetxt.exception.total";
	public static final String METODO_EXCEPTION = "bridgetxt.exception.metodo";
	public static final String CUENTA_EXCEPTION = "bridgetxt.exception.cuenta";
	public static final String DESCUENTO_EXCEPTION = "bridgetxt.exception.descuento";
	public static final String MONEDA_EXCEPTION = "bridgetxt.exception.moneda";
	public static final String REGIMEN_EXCEPTION = "bridgetxt.exception.regimen";
	public static final String TIPOC_EXCEPTION = "bridgetxt.exception.tipoC";
	public static final String LENGHT_EXCEPTION = "bridgetxt.exception.lenght";

	public static final String EMPTY_TAX_EXCEPTION = "bridgetxt.exception.emptyTaxes";
	public static final String FORMAT_TAX_EXCEPTION = "bridgetxt.exception.formattax";
	public static final String FORMAT_CONCEPT_EXCEPTION = "bridgetxt.exception.concepto";
	/**
	 * Has the same key string as TIPOC_EXCEPTION, so both constants look up the same message text.
	 */
	public static final String TIPO_CAMBIO_EXCEPTION = "bridgetxt.exception.tipoC";
	public static final String FECHA_CREDITO_EXCEPTION = "bridgetxt.exception.fechaCredito";

	public static final String TOTAL_PARCIALIDADES_EXCEPTION = "bridgetxt.exception.format.totalparc";
	public static final String PARCIALIDADES_EXCEPTION = "bridgetxt.exception.format.parcialidades";
	public static final String TIPOCOMPROBANTE_EXCEPTION = "bridgetxt.exception.tipoComprobante";
	public static final String UUID_EXCEPTION = "bridgetxt.exception.format.uuid";
	public static final String FECHA_PARCIALIDADES_EXCEPTION = "bridgetxt.exception.format.parcialidades.fecha";
	public static final String MONTO_EXCEPTION = "bridgetxt.exception.format.parcialidades.monto";
	public static final String PARCIALIDAD_MAYOR_EXCEPTION = "bridgetxt.exception.comprobante.parcialidadMayor";
	public static final String COMPROBANTE_PARCIALIDAD_EXCEPTION = "bridgetxt.exception.comprobante.parcialidad";
	public static final String PARCIALIDAD_FINIQUITADO_EXCEPTION = "bridgetxt.exception.comprobante.pagadoParcialidad";
	public static final String DESGLOCE_EXCEPTION = "bridgetxt.exception.desgloce";
	public static final String FILE_EXCEPTION = "bridgetxt.exception.exception";

	/*******************************
	 ** COMPULSARIAS E IMPUESTOS **
	 ******************************/
	public static final String IVAEXCENTO = "IVAEX";
	public static final String IVAEXCENTO_LEYENDA = "IVA EXENTO";
	public static final String IVA_VALOR = "---";
	public static final String SUBTOTAL_LEY = "Subtotal";
	public static final String IMPORTE_LEY = "Importe";
	public static final String ISF = "ISF";
	public static final String RETENCION = "RET";
	public static final String RETENIDO = "Retenido";
	/**
	 * Zero written in the DECIMAL_FORMAT_2_DECIMALES style, with two decimals.
	 */
	public static final String IMP_LOC_CERO = "0.00";
	public static final String IEPS_LEYENDA = "Subtotal con IEPS";
	public static final String PARCIALIDADES = "Parcialidades";
	public static final String PARCIALIDAD = "Parcialidad";

	/*********************
	 ** REGEX UUID **
	 *********************/
	public static final String UUID_REGEX = "[A-Fa-f0-9]{8}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{12}";

	/*********************
	 ** EXCEPCION SERIE FOLIO **
	 *********************/
	public static final String SERIE_FOLIO_SEP = "/";
	public static final String PARCIALIDAD_SERIEFOLIO_EXCEPTION = "bridgetxt.exception.parcialidad.seriefolio";
	public static final String GLOBAL = "GLOBAL";

	/*********************
	 ** CUERPO DEL EMAIL **
	 *********************/
	public static final String BODY_MAIL = "send.mail.body";
	public static final String MAIL_SEND_FACTURA = "mail.send.factura";
	public static final String EMAIL_REGEX = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

	/***********************
	 * EXCEPCIONES DE MAIL **
	 ***********************/
	public static final String EMAIL_EXCEPTION = "bridgetxt.exception.mail";
	public static final String EMAIL_ERROR = "bridgetxt.mail.exception";

	public static final String CERTIFICATE_EXCEPTION = "bridgetxt.exception.certificate";
	public static final String MAIL_ID = "MAIL: ";
	public static final String BITACOA_PATH = "bridgetxt.bitacora.path";
	public static final String AUTOMATIC_PROCESS = "bridgetxt.bitacora.automatic";
	public static final String PROCENTAJE_MSG = "bridgetxt.bitacora.porcentaje";

	/*********************
	 ** CUSTOMIZING **
	 *********************/
	public static final String CONFIGURATION = "bridge.label.configuration";
	public static final String CUSTOMIZING = "bridgetxt.label.customizing";
	public static final String LICENCIA = "bridgetxt.licenseIn";
	public static final String SAVE = "bridgetxt.customizing.save";
	public static final String DELETE = "bridgetxt.customizing.delete";
	public static final String DELETE_MSG = "bridgetxt.customizing.deleteMsg";
	public static final String CONFIG_PANEL = "CONFIG_PANEL";
	public static final String CUSTOMIZING_PANEL = "PERSONALIZACION_PANEL";
	public static final String SAVE_MSG = "bridgetxt.customizing.saveMsg";
	public static final String GIRO_DEFAULT = "giro.default";
	public static final long CUSTOMIZING_SERIAL = 1658497360210549823L;

	/*********************
	 ** EXCEPCIONES **
	 *********************/
	public static final String GIRO_LEYENDA = "bridgetxt.plugin.giro";
	public static final String CAMPOS_ADICIONALES_LEYENDA = "bridgetxt.camposadicionales.bridgetxt";
	public static final String FIRMAS_LENGHT = "bridgetxt.form.firmaslenght";
	public static final String GENERAR_EXEPTION = "bridgettxt.exception.generar";
	public static final String PRINTING_EXCEPTION = "bridgetxt.exception.impresion";
	public static final String SAVE_PERS = "bridgetxt.msg.savePers";
	public static final String ERROR_LABEL = "bridgetxt.error.label";

	public static final String NOTA_CREDITO_LABEL = "customising.label.notacredito";
	public static final String FACTURA_LABEL = "customising.label.factura";
	public static final String CATEGORIA_NOTA__DE_CREDITO = "NOTA DE CREDITO";

	/*********************
	 ** TOKENS **
	 *********************/
	public static final String SUBTOTAL_TOKEN = "subtotal";
	public static final String TOTAL_TOKEN = "total";
	public static final String DESCUENTO_TOKEN = "descuento";
	public static final int INDEX_CUST_TITLE = 1;

	public static final String CARTA_PORTE = "bridgetxtx.comprobante.cp";
	public static final String CARTA_PORTE_EXC = "bridgetxt.exception.cp";
	public static final String ADDVPMT = "ADDVWPMT";
	public static final String ADDVPMT_PARTE = "ADDVWPMTPARTE";

	public static final String ICON_COMPROBANTE = "titleIcon.png";

	/**
	 * Holds the same property name as FILE_CERTIFICATE, so the two constants read the same
	 * setting.
	 */
	public static final String RUTA_DIRECTORIO_CERTIFICADOS = "dir.filescertificado";

	public static final String REQUERIDO_SELLO = "bridgetxt.requerido.sello";

	public static final String REPLACE = "REPLACE";
	/**
	 * The same pattern string as DATEFORMAT, for code that builds its own formatter instead of
	 * sharing that static instance.
	 */
	public static final String FORMATO_FECHA = "yyyy-MM-dd";
	/**
	 * Written in the FORMATO_FECHA layout, so it parses with DATEFORMAT and matches DATE_REGEX.
	 */
	public static final String FECHA_FINAL_SELLO = "2015-03-27";
	public static final String SEPARADOR_METODO = ",";
}
