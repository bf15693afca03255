/*
 * Holds the stats plugin's shared constants: dotted identifiers for labels, messages, table
 * columns, reports and cancellation, colors mostly taken from SAFEConstants, a timestamp pattern,
 * two folder paths, and two small Swing factories. Nothing is computed beyond static
 * initialization. The String and int fields are compile-time constants, so the compiler copies
 * their values into any class that reads them. The Color fields are not constants; they are read
 * from SAFEConstants when this class is initialized. The two static methods build a new component
 * on every call and share no state with each other.
 */
package com.bratanix.desktop.plugins.stats.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Every member is static, so callers reach it through the class name and no instance ever carries
 * state; the implicit public constructor is never needed to use anything here.
 */
public class StatsConstants {

    //ID del plugin
    public final static String APP_NAME = "StatsApplication";
    /**
     * The plugin identity values are compile-time constants. Changing one here changes classes
     * that were compiled against the old value only after those classes are rebuilt too.
     */
    public final static String APP_READABLE_NAME_KEY = "readable.plugin.name";
    public final static int APP_POSITION = 4;

    // Constantes de tama√±os
    public final static int PROPERTIES_PANELS_WIDTH = 240;

    //Colores
    public final static Color APP_BACKGROUND = SAFEConstants.APP_BACKGROUND;
    /**
     * Each of these fields refers to the same Color object as its SAFEConstants source, not a
     * copy, and is read once when this class initializes. Color is immutable, so sharing the
     * instance means no caller can alter the color for the others. Editing SAFEConstants alone is
     * enough to change these values, because they are not inlined.
     */
    public final static Color BLUE_COLOR = SAFEConstants.STATS_BLUE_COLOR;
    public final static Color GRAY_COLOR = SAFEConstants.GRAY_COLOR;
    public final static Color BLUE_DOWNLOAD_COLOR = SAFEConstants.BLUE_DOWNLOAD_COLOR;
    /**
     * The only color here that does not come from SAFEConstants; it is the same object as
     * Color.BLACK, so it does not follow any theme defined there.
     */
    public final static Color BLACK_COLOR = Color.black;
    public final static Color PDF_DOWNLOAD_COLOR = SAFEConstants.BUTTON_PDF_DOWNLOAD_COLOR;
    public final static Color XLS_DOWNLOAD_COLOR = SAFEConstants.BUTTON_XLS_DOWNLOAD_COLOR;
    /**
     * Reads the same SAFEConstants field as GRAY_COLOR, so header backgrounds and separators
     * always share one gray. Changing one alias cannot split them apart unless this initializer
     * itself is changed.
     */
    public final static Color HEADER_BACKGROUND_COLOR = SAFEConstants.GRAY_COLOR;
    public final static Color HEADER_FOREGROUND_COLOR = SAFEConstants.HEADER_FOREGROUND_COLOR;
    /**
     * Reads the same source as APP_BACKGROUND, so tables blend with the application background;
     * retarget this line to give tables their own color.
     */
    public final static Color TABLE_BACKGROUND_COLOR = SAFEConstants.APP_BACKGROUND;
    public final static Color TABLE_FOREGROUND_COLOR = SAFEConstants.TABLE_FOREGROUND_COLOR;
    public final static Color TABLE_SELECT_COLOR = SAFEConstants.TABLE_SELECT_COLOR;

    public final static int WITHOUT_ICON_OFFSET = 25;

    /**
     * From here on, the String fields hold fixed dotted identifiers rather than computed text. No
     * method in this class resolves them. Their value, not the field name, is what any lookup
     * elsewhere depends on, so renaming a field is harmless but editing a value is not.
     */
    public final static String MESSAGE_PANEL_TITLE_KEY = "stats.menu.label";
    public final static String MENU_ICON_KEY = "stats.menu.icon";
    public final static String LABEL_SEARCH_FOLIO = "stats.criterios.folio";
    public final static String LABEL_SEARCH_SERIE = "stats.criterios.serie";
    public final static String LABEL_SEARCH_RFC = "stats.criterios.rfc";
    public final static String LABEL_SEARCH_TITLE = "stats.criterios.title";
    public final static String LABEL_SEARCH_FECHA_INICIO = "stats.criterios.fecha.inicio";
    public final static String LABEL_SEARCH_FECHA_FIN = "stats.criterios.fecha.terminacion";
    public final static String LABEL_SEARCH_SUCURSAL = "stats.criterios.sucursal";
    /**
     * The button and icon identifiers share the criteria and button prefixes with the search
     * labels above. Code that groups entries by prefix sees them together.
     */
    public final static String LABEL_SEARCH_BUTTON = "stats.button.search";
    public final static String LABEL_CLEAR_BUTTON = "stats.button.clear";
    public final static String SEARCH_ICON_STRING = "stats.criterios.icon";
    public final static String LABEL_METHOD_PAY = "stats.criterios.metod.pago";
    public final static String LABEL_PARCIALIDAD = "stats.criterios.parcialidad";
    public final static String LABEL_CREDITO = "stats.criterios.credito";

    public final static String LABEL_RESULT_TITLE = "stats.result.title";
    public final static String LABEL_RESULT_SELECT_ALL = "stats.result.select.all";
    public final static String LABEL_RESULT_ICON = "stats.result.icon";
    public final static String LABEL_RESULT_DONWLOAD = "stats.result.download";
    public final static String LABEL_RESULT_DONWLOAD_PDF = "stats.result.download.pdf";
    public final static String LABEL_RESULT_DONWLOAD_XLS = "stats.result.download.xls";
    public final static String LABEL_BUTTON_SEND_MAIL = "stats.button.send.mail";
    public final static String LABEL_RESULT_CANCEL = "stats.result.cancel";
    public final static String LABEL_RESULT_VIEW_PDF = "stats.result.view.pdf";

    /**
     * The column identifiers keep upper-case letters after the "stats.table." prefix, exactly as
     * written. Any lookup by these values is case-sensitive in Java string comparison, so the
     * capitals must be kept.
     */
    public final static String TABLE_COLUMN_PEDIDO = "stats.table.Pedido";
    public final static String TABLE_COLUMN_SERIE = "stats.table.Serie";
    public final static String TABLE_COLUMN_FOLIO = "stats.table.Folio";
    public final static String TABLE_COLUMN_FECHA = "stats.table.Fecha";
    public final static String TABLE_COLUMN_RECEPTOR = "stats.table.Receptor";
    public final static String TABLE_COLUMN_UUID = "stats.table.UUID";
    public final static String TABLE_COLUMN_CFDI = "stats.table.CFDI";
    public final static String TABLE_COLUMN_ESTADO = "stats.table.Estado";
    public final static String TABLE_COLUMN_MONEDA = "stats.table.Moneda";
    /**
     * These three tax and exchange-rate identifiers do not have the TABLE_COLUMN_ prefix in their
     * names, although their values sit under the same "stats.table." family as the column entries.
     */
    public final static String TABLE_IMPUESTO_IVA = "stats.table.impuesto.iva";
    public final static String TABLE_TOTAL_IVA = "stats.table.impuesto.total.iva";
    public final static String TABLE_TIPO_CAMBIO = "stats.table.tipocambio";
    public final static String TABLE_COLUMN_SUBTOTAL = "stats.table.Subtotal";
    public final static String TABLE_COLUMN_DESC = "stats.table.descuento";
    public final static String TABLE_COLUMN_TOTAL = "stats.table.Total";
    public final static String TABLE_COLUMN_MET_PAGO = "stats.table.metodo.pago";
    public final static String TABLE_COLUMN_PAGO_PARC = "stats.table.pago.parcial";
    public final static String TABLE_COLUMN_NO_PARC = "stats.table.pago.numero.parcial";
    public final static String TABLE_COLUMN_PAGO_CREDITO = "stats.table.pago.credito";
    public final static String TABLE_COLUMN_FECHA_PAGO_CREDITO = "stats.table.fecha.pago.credito";
    public final static String TABLE_IMP_TRASL = "stats.table.imp.trasl";
    public final static String TABLE_IMP_RET = "stats.table.imp.ret";

    public final static String URL_REPORT_EFDI = "stats.report.efdi";
    public final static String SAVE_EXIST_REPORT = "stats.report.save.exist";
    public final static String SAVE_TITLE_REPORT = "stats.report.save.exist.title";
    public final static String SAVE_ONLY_PDF_REPORT = "stats.report.save.only.pdf";
    public final static String SAVE_ONLY_XLS_REPORT = "stats.report.save.only.xls";
    public final static String SAVE_TITLE = "stats.report.save.title";
    public final static String SAVE_TITLE_DIRECTORY= "stats.report.save.directory.title";
    public final static String SAVE_ERROR_MSG= "stats.report.save.error.msg";
    /**
     * Unlike its "stats.report.save" neighbours, this value starts with
     * "stats.search.title.alert". It shares that prefix with VALID_DATE_TITLE below, so search
     * these entries by value rather than by the field's group.
     */
    public final static String SAVE_ERROR_TITLE= "stats.search.title.alert.error";
    public final static String SEND_MAIL_ERROR_MSG= "stats.report.send.mail.error.msg";
    public final static String REPORT_IMAGE_HEADER_WIN = "stats.report.image.header.win";
    public final static String REPORT_IMAGE_FOOTER1_WIN = "stats.report.image.footer1.win";
    public final static String REPORT_IMAGE_FOOTER2_WIN = "stats.report.image.footer2.win";
    public final static String REPORT_IMAGE_HEADER_LIN = "stats.report.image.header.lin";
    public final static String REPORT_IMAGE_FOOTER1_LIN = "stats.report.image.footer1.lin";
    public final static String REPORT_IMAGE_FOOTER2_LIN = "stats.report.image.footer2.lin";

    public final static String VALID_DATE_MSG = "stats.search.date.msg";
    public final static String VALID_DATE_TITLE = "stats.search.title.alert.warning";
    public final static String OK_SEND_MAIL_RECEIPT = "stats.send.ok.msg";
    public final static String MSG_NOT_DATA_TABLE = "stats.search.not.data";
    public final static String MSG_NOT_DATA_TABLE_2 = "stats.search.not.data.2";
    public final static String MSG_NOT_DATA_TABLE_3 = "stats.search.not.data.3";
    public final static String MSG_QUESTIONS_TYPE_FILE_DOWNLOAD = "stats.msg.title.dowload.files";
    public final static String MSG_QUESTIONS_TYPE_FILE_SEND_MAIL = "stats.msg.title.send.mail.files";

    /**
     * This identifier uses the lower-case "status" form under the table prefix, distinct from the
     * capitalized column identifiers above.
     */
    public final static String TABLE_STATUS = "stats.table.status";

    // CANCELAR
    public final static String MSG_CANCELAR_BILL_RESPONSE = "stats.msg.cancelar.bill";
    /**
     * The success message, the error message and the pre-cancel question each have their own
     * identifier, so each cancellation outcome can be worded separately.
     */
    public final static String MSG_CANCELAR_BILL_ERROR = "stats.msg.cancelar.bill.error";
    public final static String MSG_QUESTIONS_BEFORE_CANCEL = "stats.msg.before.cancel";

    public final static String USER = "stats.cfdi.user";
    public final static String PWD = "stats.cfdi.pwd";
    public final static String FOLDER_NAME_DOWLOAD = "stats.foder.name.download.file";
    public final static String FOLDER_NAME_CANCELAR = "stats.forder.name.cancelar.file";
    public final static String FOLDER_NAME_CANCELAR_PDFACUSE = "stats.forder.name.cancelar.pdfAcuse.file";
    public final static String FOLDER_NAME_CANCELAR_XMLACUSE = "stats.forder.name.cancelar.xmlAcuse.file";

    public final static String TITLE_BUTTON_DOWNLOAD_PDF = "stats.title.button.download.pdf";
    public final static String TITLE_BUTTON_DOWNLOAD_XML = "stats.title.button.download.xml";
    public final static String TITLE_BUTTON_DOWNLOAD_CANCEL = "stats.title.button.download.cancel";
    public final static String TITLE_BUTTON_RECEIPT_DOWNLOAD_XML = "stats.title.button.receipt.download.xml";
    public final static String TITLE_BUTTON_RECEIPT_DOWNLOAD_PDF = "stats.title.button.receipt.download.pdf";

    /**
     * The WSDL identifiers share the "stats.code.wsdl." prefix, one for each kind of response
     * item: estado, xml, acuse, error and exito.
     */
    public final static String WSDL_RESPONSE_ESTADO = "stats.code.wsdl.estado";
    public final static String WSDL_RESPONSE_XML = "stats.code.wsdl.xml";
    public final static String WSDL_RESPONSE_ACUSE = "stats.code.wsdl.acuse";
    public final static String WSDL_RESPONSE_ERROR = "stats.code.wsdl.error";
    public final static String WSDL_RESPONSE_EXITO = "stats.code.wsdl.exito";

    public final static String ITEM_EXTRAS_TITLE = "stats.item.extras.title";
    public final static String ITEM_EXTRAS_BUTTON_ADD = "stats.configuration.items.button.add";
    public final static String OP_TITLE_KEY = "options.panel.title";
    public final static String LABEL_NO_APLICA = "stats.no.aplica";
    public final static String LABEL_POR_PAGAR = "stats.por.pagar";
    public final static String LABEL_PAGADO = "stats.pagado";
    public final static String LABEL_VENCIMIENTO_PAGO = "stats.vencido.pago";
    public final static String LABEL_EXCENTO = "stats.exento";

    /**
     * Like the color block above, these read SAFEConstants at class initialization and share its
     * Color instances.
     */
    public final static Color PDF_BUTTON_BACKGROUND_COLOR = SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR;
    public final static Color PDF_BUTTON_TOP_LINE_COLOR = SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR;

    public final static String MSG_NO_ITEM_EXTRAS = "stats.no.item.extras.msg";
    public final static String NO_CONFIG_SMTP_MSG = "stats.no.server.smtp";
    public final static String NO_CONFIG_SMTP_TITLE = "stats.no.server.title";
    public final static String MSG_NO_INTERNET = "stats.cancel.no.have.internet";
    public final static String MSG_CANCEL_RECEIPT_OK = "stats.cancel.esquema.2010.ok";
    public final static String MSG_NO_GENERATE_PFX_LATER = "stats.cancel.error.generate.pfx";
    /**
     * The numbers appear only in the field names and values; the shown code enforces no selection
     * limit.
     */
    public final static String NO_MORE_THAT_10_RECEIPT = "stats.cancel.select.10.receipt";
    public final static String NO_MORE_THAT_5_RECEIPT = "stats.cancel.select.5.receipt";
    public final static String SELECT_ONE_RECEIPT = "stats.cancel.select.one.receipt";
    public final static String MSG_ERROR_CANCEL_WS = "stats.cancel.esquema.2011.error";
    public final static String SELECT_SCHEMA_FOR_CANCEL = "stats.select.schema.for.cancel";

    public final static String NO_MORE_THAT_1_RECEIPT = "stats.cancel.select.1.receipt";
    public final static String REGENERATE_ONE_RECEIPT = "stats.receipt.regenerate.label";

    /**
     * The SAT report messages come in ok, ko and no-data variants, plus a title, all under the
     * "stats.report.sat." prefix.
     */
    public final static String MSG_OK_REPORT_SAT_2010 ="stats.report.sat.msg.ok";
    public final static String NO_RECEIPT_REPORT_SAT ="stats.report.sat.msg.no.data";
    public final static String MSG_KO_REPORT_SAT_2010 ="stats.report.sat.msg.ko";
    public final static String TITLE_REPORT_SAT_2010 ="stats.report.sat.title";

    public final static String LABEL_BUTTON_REPORT_SAT = "stats.report.sat.label.button";
    public final static String LABLE_SELECT_DATE = "stats.report.sat.label.select";
    public final static String LABEL_MONTH = "stats.report.sat.label.month";
    public final static String LABEL_YEAR = "stats.report.sat.label.year";

    /**
     * These identifiers break the dotted "stats." pattern. They are bare camel-case values in
     * title and message pairs, one pair for each button: download, search, cancel, PDF, Excel,
     * email and generate. Anything that expects the "stats." prefix will not find them.
     */
    public static final String ST_DOWNLOAD_BTN_TITLE_KEY = "STDownloadTitle";
    public static final String ST_DOWNLOAD_BTN_MESSAGE_KEY = "STDownloadMessage";
    public static final String ST_SEARCH_BTN_TITLE_KEY = "STSearchTitle";
    public static final String ST_SEARCH_BTN_MESSAGE_KEY = "STSearchMessage";
    public static final String ST_CANCEL_BTN_TITLE_KEY = "STCancelTitle";
    public static final String ST_CANCEL_BTN_MESSAGE_KEY = "STCancelMessage";
    public static final String ST_PDF_BTN_TITLE_KEY = "STPDFTitle";
    public static final String ST_PDF_BTN_MESSAGE_KEY = "STPDFMessage";
    public static final String ST_EXCEL_BTN_TITLE_KEY = "STExcelTitle";
    public static final String ST_EXCEL_BTN_MESSAGE_KEY = "STExcelMessage";
    public static final String ST_EMAIL_BTN_TITLE_KEY = "STEmailTitle";
    public static final String ST_EMAIL_BTN_MESSAGE_KEY = "STEmailMessage";
    public static final String ST_GENERATE_BTN_TITLE_KEY = "STGenerateTitle";
    public static final String ST_GENERATE_BTN_MESSAGE_KEY = "STGenerateMessage";

    public final static String TITLE_REPORTE_SAT_SUCURSALES = "stats.report.sat.sucursal.title";

    /**
     * The sucursal and global entries are kept in parallel: one button title and one label for
     * each report scope.
     */
    public static final String LABEL_BUTTON_REPORTE_SUCURSAL = "stats.report.sat.sucursal.button.sucursal.title";
    public static final String LABEL_BUTTON_REPORTE_GLOBAL = "stats.report.sat.sucursal.button.global.title";
    public static final String LABEL_REPORTE_SUCURSAL = "stats.report.sat.sucursal.label";
    public static final String LABEL_REPORTE_GLOBAL = "stats.report.sat.global.label";

    public final static String LABEL_NAME_SUCURSAL = "stats.report.sucursal.wizard.sucursal";
    public final static String REPORTE_SAT_SUCURSAL = "stats.report.sucursal.wizard.title";

    public final static String REPORTE_SAT_GLOBAL = "stats.report.global.wizard.title";
    public final static String LABEL_SELECT_FILES_GLOBAL ="stats.report.global.wizard.select.files";
    public final static String LABEL_BUTTON_BROWSER_SAT ="stats.report.global.wizard.browser";
    public final static String MSG_QUESTIONS_NO_SELECT_FILES ="stats.report.global.wizard.msg.select.files";
    public final static String MSG_QUESTIONS_DUPLICATE ="stats.report.global.wizard.msg.duplicate";

    /**
     * There is one identifier for each PDF regeneration outcome: success, missing schema, bad XML,
     * save failure and general failure.
     */
    public final static String MSG_EXITO_REGENERATION_PDF ="stats.regeneration.pdf.exito";
    public final static String MSG_NO_SCHEMA_SAT_REGENRATION_PDF ="stats.regeneration.pdf.no.schema";
    public final static String MSG_ERROR_XML_REGENRATION_PDF ="stats.regeneration.pdf.error.file.xml";
    public final static String MSG_ERROR_SAVE_REGENRATION_PDF ="stats.regeneration.pdf.error.save.file";
    public final static String MSG_FAIL_REGENRATION_PDF ="stats.regeneration.pdf.fail";

    /**
     * Unlike its neighbour, this field name ends in _KEY, but both fields hold values of the same
     * dotted kind.
     */
    public static final String USE_CUSTOM_TEMPLATE_QUESTION_KEY = "stats.use.custom.template.question";
    public static final String USE_DEFAULT_TEMPLATE_QUESTION = "stats.use.default.template.question";
    public static final String DEFAULT_VALUE_KEY = "stats.default.custom.template.element";

    public static final String MSG_CONFIRM_DOWNLOAD_INVOICE_OK = "stats.msg.confirm.download.ok";
    public static final String MSG_CONFIRM_DOWNLOAD_INVOICE_KO = "stats.msg.confirm.download.ko";
    
    public static final String MSG_CONFIRM_CANCEL_INVOICE_KO = "stats.msg.confirm.cancel.ko";
    
    public static final String MSG_CONFIRM_REPORT_XLS_OK = "stats.msg.confirm.report.xls.ok";
    public static final String MSG_CONFIRM_REPORT_XLS_KO = "stats.msg.confirm.report.xls.ko";
    
    public static final String MSG_CONFIRM_REPORT_PDF_OK = "stats.msg.confirm.report.pdf.ok";
    public static final String MSG_CONFIRM_REPORT_PDF_KO = "stats.msg.confirm.report.pdf.ko";

    /**
     * The client and db identifiers follow the same dotted pattern; CLIENT_TITLE's value ends in
     * "campoExtra" rather than "title", so search by value.
     */
    public static final String BODY_MAIL_SEND_MAIL = "stats.send.mail.body";
    public static final String CLIENT_RFC = "stats.client.rfc";
    public static final String CLIENT_RAZON = "stats.client.razon";
    public static final String CLIENT_NOMBRE = "stats.client.nombre";
    public static final String CLIENT_DIRFISCAL = "stats.client.dirfiscal";
    public static final String CLIENT_DIRENVIO = "stats.client.direnvio";
    public static final String CLIENT_TITLE = "stats.client.campoExtra";
    public static final String UPDATE_DB = "stats.db.script";
    
    public static final String STATS_NOMINA = "stats.menu.nomina";
    public static final String STATS_ESCUELA = "stats.menu.escuela";
    public static final String STATS_RETENCIONES = "stats.menu.retenciones";
    /**
     * ESCUELA_CURP and CURP (below) hold identical values. Because both are constant expressions
     * they are interned, so the two compare equal with equals and with ==, and either field can be
     * used.
     */
    public static final String ESCUELA_CURP = "stats.escuela.curp";
    public static final String ESCUELA_NOMBRE = "stats.escuela.nombreAlumno";
    public static final String ESCUELA_NIVEL = "stats.escuela.nivel";
    public static final String NOMINA_EMPLEADO = "stats.nomina.empleado";
    public static final String NOMINA_NUM_EMPLEADO = "stats.nomina.numEmpleado";
    public static final String CURP = "stats.escuela.curp";
    public static final String MONTO_TOT = "stats.payment.monto.total";
    public static final String MONTO_RET = "stats.payment.monto.retenido";
    public static final String MONTO_GRAVADO = "stats.payment.monto.gravado";
    public static final String MONTO_EXCENTO = "stats.payment.monto.excento";
    public static final String NACIONALIDAD = "stats.payment.nacionalidad";
    public static final String MES_INI = "stats.payment.mes.inicio";
    public static final String MES_FIN = "stats.payment.mes.fin";
    public static final String EJERCICIO = "stats.payment.ejercicio";
    public static final String CLAVE = "stats.payment.clave";
    public static final String DESCRIPCION = "stats.payment.descripcion";
    public static final String NACIONAL = "stats.payment.nacional";
    public static final String EXTRANJERO = "stats.payment.extranjero";
    
    /**
     * Both paths are relative and end with a slash, so a file name can be appended by plain
     * concatenation without adding a separator.
     */
    public static final String PATH_XML = "facturas/xmlexped/";
    public static final String PATH_PDF = "facturas/pdfexped/";
    
    /**
     * These two criteria identifiers pair the income and expense cases under the
     * "stats.criterios." prefix used by the search labels.
     */
    public final static String INGRESO= "stats.criterios.ingresos";
    public final static String EGRESO= "stats.criterios.egresos";
    
    /**
     * The pattern is anchored at both ends and accepts exactly YYYY-MM-DDThh:mm:ss. The year is
     * any four digits. The month is 01 to 12, the day 01 to 31, the hour 00 to 23, and minutes and
     * seconds 00 to 59. Each {1} matches once, the same as having no quantifier. Each field is
     * checked on its own, so day 31 passes with any month. A trailing zone letter or fractional
     * seconds makes the whole string fail, as does a space in place of the T.
     */
    public static final String CALENDAR_STAMP = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$";
   
    public static final int REQUIRED_FILE = 53;
    /**
     * The value is the field name itself in upper case; the shown code never reads it.
     */
    public static final String REPLACE = "REPLACE";
    
    /**
     * Builds a blank filler panel that takes its background from the given component, so the gap
     * does not show as a differently colored patch. The component must not be null, because its
     * getBackground is called at once. The panel uses JPanel's default FlowLayout and has no
     * children.
     */
    public static final JPanel createEmptySpace(JComponent component) {
	JPanel pan = new JPanel();
	// The color is copied once, when this method is called. If the component's background changes
	// later, the filler keeps the old color until a new one is created.
	pan.setBackground(component.getBackground());
	return pan;
    }

    /**
     * Returns a new separator on each call. A Swing component can belong to only one container,
     * and adding it to a second container removes it from the first, so a single shared separator
     * could not be reused.
     */
    public static JSeparator createSeparator() {
	JSeparator separator = new JSeparator();
	// Both colors are set to the same gray. Look-and-feels that draw the separator line with the
	// foreground and its shading with the background then show one flat tone.
	separator.setBackground(GRAY_COLOR);
	separator.setForeground(GRAY_COLOR);
	return separator;
    }

}
