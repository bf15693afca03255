/*
 * Holds the customer manager's shared constants: resource-bundle keys, colors and sizes, the
 * business-name regex, the import column list, and the time-range filter codes with their lookup
 * tables. Most strings are bundle keys. A few fields, however, are resolved to translated text
 * through BundleLanguage once, when the class initializes, so they keep whatever bundle was loaded
 * at that moment. DateType and the four collections filled in the static block share the same
 * seven range codes. Together they give each range its Calendar unit, a count, a graph axis label
 * and a position in the button order.
 */
package com.bratanix.desktop.plugins.customermanager.constants;

import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static fields initialize in textual order. As a result, the private table labels are resolved
 * before CF_TABLE_HEADERS reads them, and the axis labels are resolved before the closing static
 * block copies them.
 */
public class CustomerManagerConstants {
    public static final String TEST_NEW_URL = "it works!";
    public static final Color APP_BACKGROUND = SAFEConstants.WHITE_COLOR;
    /**
     * Equals the literal that CustomerManagerApplication.getApplicationName returns. That method
     * does not read this constant, so a change has to be made in both places.
     */
    public static final String APP_NAME = "CustomerApplication";
    /**
     * This is a bundle key, not display text. getReadableName passes it to BundleLanguage to
     * obtain the localized plugin name.
     */
    public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";
    /**
     * Matches the literal 5 returned by CustomerManagerApplication.getPosition, which likewise
     * does not read this field.
     */
    public static final int APP_POSITION = 5;
    public static final int WITHOUT_ICON_OFFSET = 25;
    public static final Color BLUE_COLOR = SAFEConstants.CUSTOM_MANAGER_BLUECOLOR;
    public static final Color GRAY_COLOR = SAFEConstants.CUSTOM_MANAGER_GRAYCOLOR;
    public static final int PROPERTIES_PANELS_WIDTH = 240;
    public static final Color NEW_CUSTOMER_FORM_BACKGROUND = SAFEConstants.BACKGROUND_FORM_COLOR;
    public static final String MESSAGE_PANEL_TITLE_KEY = "customer.menu.label";
    public static final String MENU_ICON_KEY = "customer.menu.icon";
    public static final String PENDING_RECEIPTS_KEY = "pending.receipts.submenu.label";
    public static final String PENDING_RECEIPTS_ICON_KEY = "pending.receipts.submenu.icon";
    public static final Color PDF_BUTTON_BACKGROUND_COLOR = SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR;
    public static final Color PDF_BUTTON_TOP_LINE_COLOR = SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR;
    public static final String DOWNLOAD_LABEL_KEY = "download.panel.label";
    public static final String ANC_TITLE_KEY = "add.new.customer.title";
    public static final String ANC_SAVE_BUTTON_KEY = "add.new.customer.save.button";
    public static final String ANC_ICON_KEY = "add.new.customer.icon";
    public static final String BDF_TITLE_KEY = "business.data.form.title";
    public static final String BDF_RFC_LABEL_KEY = "business.data.form.rfc.label";
    public static final String BDF_BUSINESS_NAME_LABEL_KEY = "business.data.name.label";
    public static final String INVALID_RFC_MESSAGE_KEY = "invalid.rfc.message";
    /**
     * Accepts one or more of the following: ASCII letters, digits, Spanish accented vowels, ü, ñ,
     * ¿, ?, space and the symbols - & . , + = $ % " ' ( ) / @. The hyphen is escaped, so it is a
     * literal rather than a range. Under a full match, "Acme S.A. de C.V." passes, while "Foo#1"
     * fails on the # and an empty string fails because of the +.
     */
    public static final String RAZON_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$%\"'()\\/@]+";
    public static final String RAZON_REGEX_ERROR_KEY = "invalid.razon.message";
    public static final String CDF_TITLE_KEY = "customer.data.form.title";
    public static final String CDF_NOMBRE_KEY = "customer.data.form.nombre.label";
    public static final String CDF_APELLIDO_P_KEY = "customer.data.form.apellidop.label";
    public static final String CDF_APELLIDO_M_KEY = "customer.data.form.apellidom.label";
    public static final String CDF_EMAIL_ERROR_KEY = "customer.data.form.email.error";
    public static final String CDIP_NOMBRE_KEY = "customer.detail.information.nombre.label";
    public static final String CDIP_APELLIDO_P_KEY = "customer.detail.information.apellidop.label";
    public static final String CDIP_APELLIDO_M_KEY = "customer.detail.information.apellidom.label";
    public static final String CDIP_PHONES_LABEL_KEY = "customer.detail.information.phones.label";
    public static final String CDIP_MAILS_LABEL_KEY = "customer.detail.information.mails.label";
    public static final String CDIP_EXT_LABEL_KEY = "customer.detail.extension.label";
    public static final String CDIP_DIR_FISCAL_LABEL_KEY = "customer.detail.business.address.label";
    public static final String CDIP_DIR_ENVIO_LABEL_KEY = "customer.detail.shipping.address.label";
    public static final String CDP_TITLE_KEY = "customer.detail.purchase.title";
    public static final String CDTP_TITLE_KEY = "customer.detail.top.panel.title";

    //Tables Constants
    private final static String RFC = BundleLanguage.getBundleMessage(
            CustomerManagerConstants.BDF_RFC_LABEL_KEY);
    /**
     * Passes the literal key instead of BDF_BUSINESS_NAME_LABEL_KEY. Both hold the same string,
     * but editing that constant will not change this label.
     */
    private final static String BUSINESS_NAME = BundleLanguage.getBundleMessage("business.data.name.label");
    private final static String NAME = BundleLanguage.getBundleMessage(
            CDF_NOMBRE_KEY);
    private final static String MAILS = BundleLanguage.getBundleMessage(
            CDIP_MAILS_LABEL_KEY);
    private final static String PHONES = BundleLanguage.getBundleMessage(
            CDIP_PHONES_LABEL_KEY);
    private final static String BUSINESS_ADDRESS = BundleLanguage.getBundleMessage(
            CustomerManagerConstants.CDIP_DIR_FISCAL_LABEL_KEY);
    private final static String SHIPPING_ADDRESS = BundleLanguage.getBundleMessage(
            CustomerManagerConstants.CDIP_DIR_ENVIO_LABEL_KEY);
    //END Table Constants

    public static final String CTE_DOWNLOAD_BTN_TITLE_KEY = "CTEDownloadTitle";
    /**
     * Button help keys mostly come in TITLE/MESSAGE pairs per button. Telephone and email instead
     * have a single add title plus separate add and delete messages.
     */
    public static final String CTE_DOWNLOAD_BTN_MESSAGE_KEY = "CTEDownloadMessage";
    public static final String CTE_SEARCH_BTN_TITLE_KEY = "CTESearchTitle";
    public static final String CTE_SEARCH_BTN_MESSAGE_KEY = "CTESearchMessage";
    public static final String CTE_ADD_BTN_TITLE_KEY = "CTEAddTitle";
    public static final String CTE_ADD_BTN_MESSAGE_KEY = "CTEAddMessage";
    public static final String CTE_EXPORT_BTN_TITLE_KEY = "CTEExportTitle";
    public static final String CTE_EXPORT_BTN_MESSAGE_KEY = "CTEExportMessage";
    public static final String CTE_IMPORT_BTN_TITLE_KEY = "CTEImportTitle";
    public static final String CTE_IMPORT_BTN_MESSAGE_KEY = "CTEImportMessage";
    public static final String CTE_INF_DOWNLOAD_BTN_TITLE_KEY = "CTEINFDownloadTitle";
    public static final String CTE_INF_DOWNLOAD_BTN_MESSAGE_KEY = "CTEINFDownloadMessage";
    public static final String CTE_PDF_BTN_TITLE_KEY = "CTEINFPDFTitle";
    public static final String CTE_PDF_BTN_MESSAGE_KEY = "CTEINFPDFMessage";
    public static final String CTE_SAVE_BTN_TITLE_KEY = "CTESaveTitle";
    public static final String CTE_SAVE_BTN_MESSAGE_KEY = "CTESaveMessage";
    public static final String CTE_CANCEL_BTN_TITLE_KEY = "CTECancelTitle";
    public static final String CTE_CANCEL_BTN_MESSAGE_KEY = "CTECancelMessage";
    public static final String CTE_TABLE_BTN_TITLE_KEY = "CTETableTitle";
    public static final String CTE_TABLE_BTN_MESSAGE_KEY = "CTETableMessage";
    public static final String CTE_TELEPHONE_ADD_BTN_TITLE_KEY = "CTETPAddTitle";
    public static final String CTE_TELEPHONE_BTN_MESSAGE_KEY = "CTETelephoneMessage";
    public static final String CTE_TELEPHONE_DELETE_BTN_MESSAGE_KEY = "CTETelephoneMessageDel";
    public static final String CTE_EMAIL_ADD_BTN_TITLE_KEY = "CTEEMAddTitle";
    public static final String CTE_EMAIL_BTN_MESSAGE_KEY = "CTEEmailMessage";
    public static final String CTE_EMAIL_DELETE_BTN_MESSAGE_KEY = "CTEEmailMessageDel";
    public static final String CTE_DIR_ADD_BTN_TITLE_KEY = "CTEDIRAddTitle";
    public static final String CTE_DIR_ADD_BTN_MESSAGE_KEY = "CTEDIRAddMessage";


    /**
     * Seven column headers in a fixed order: RFC, business name, name, mails, phones, business
     * address, shipping address. They are translated text taken from the private labels above, so
     * they reflect the bundle loaded when this class first initialized.
     */
    public static final String[] CF_TABLE_HEADERS = {RFC, BUSINESS_NAME, NAME, MAILS,
            PHONES, BUSINESS_ADDRESS, SHIPPING_ADDRESS};

    public static final String CIF_CANCEL_BUTTON_LABEL = "customer.input.form.cancel.button.label";
    public static final String CSR_REPORT_TITLE_KEY = "customer.sales.report.title";
    public static final String CSR_REPORT_ICON_KEY = "customer.sales.report.icon";
    public static final String CSR_GRAPH_TITLE_KEY = "customer.sales.report.graph.title";
    public static final String CSR_GRAPH_ICON_KEY = "customer.sales.report.graph.icon";
    public static final String CT_POPUP_DELETE_KEY = "customer.table.popup.delete.label";
    public static final String CT_POPUP_EDIT_KEY = "customer.table.pupup.edit.label";
    /**
     * Unlike the neighbouring keys, these five fields are translated text fetched at class
     * initialization. They must stay above the static block, which copies them into
     * filterGraphLabels.
     */
    public static final String HOURS_AXIS_LABEL = BundleLanguage.getBundleMessage("customer.table.axis.hour.label");
    public static final String DAYS_AXIS_LABEL = BundleLanguage.getBundleMessage("customer.table.axis.days.label");
    public static final String WEEKS_AXIS_LABEL = BundleLanguage.getBundleMessage("customer.table.axis.weeks.label");
    public static final String MONTHS_AXIS_LABEL = BundleLanguage.getBundleMessage("customer.table.axis.months.label");
    public static final String SALES_AXIS_LABEL = BundleLanguage.getBundleMessage("customer.table.axis.sales.label");
    public static final String CLIENT_WITHOUT_NAME_KEY = "customer.table.withoutname";
    public static final String ECF_TITLE_KEY = "edit.customer.form.title";
    public static final String ECF_EDIT_BUTTON_LABEL = "edit.customer.form.edit.button.label";
    public static final String ECF_ICON = "edit.customer.form.icon";
    public static final String EMCF_TITLE = "empty.customer.form.title";
    public static final String MSPP_TITLE_KEY = "most.selled.products.title";
    public static final String MSPP_ICON = "most.selled.products.icon";
    public static final String MSPP_NO_PRODUCTS_KEY = "most.selled.products.noproducts";
    public static final String OP_TITLE_KEY = "options.panel.title";
    public static final String OP_ADD_CUSTOMER_BUTTON_LABEL_KEY = "options.panel.add.customer.button.label";
    public static final String OP_IMPORT_CUSTOMER_BUTTON_LABEL_KEY = "options.panel.import.customer.button.label";
    public static final String EXPORT_FROM_FILE_KEY = "export.customers.button.label";
    public static final String SP_SEARCH_BOX_DESCRIPTION = "search.panel.searchbox.description";
    public static final String SA_TITLE_KEY = "shipping.address.title";
    public static final String SA_ADD_SHIPPING_ADDRESS_CHOICE_KEY = "shipping.address.set.choice.label";
    public static final String SA_COPY_ADDRESS_CHOICE_KEY = "shipping.address.copy.address.label";
    public static final String SMP_TOTAL_LABEL_KEY = "summary.panel.total.label";
    public static final String SMP_NOTES_LABEL_KEY = "summary.panel.notes.label";
    public static final String SMP_RECEIPTS_LABEL_KEY = "summary.panel.receipts.label";
    public static final String SMP_AVERAGE_LABEL_KEY = "summary.panel.average.label";
    /**
     * Declared final without an initializer, so the static block at the end is the only place that
     * assigns them. Their references are fixed, but their contents are ordinary mutable
     * collections.
     */
    public static final Map<String, String> filterMap;
    public static final Map<String, Integer> deleteMap;
    public static final Map<String, String> filterGraphLabels;
    public static final List<String> buttonLabels;

    public static final String IMPORT_CUSTOMERS_WINDOWS_TITLE_KEY = "import.customers.window.title";
    /**
     * 29 import column names grouped in order: 5 personal fields, RFC and business name, 11
     * fiscal-address fields, then the same 11 for the shipping address. They are fixed literals
     * rather than bundle keys, so they are not translated.
     */
    public static final String[] IMPORT_FIELDS = {"Nombre", "Apellido Paterno", "Apellido Materno", "Telefonos", "Emails",
            "RFC", "Razon Social", "Calle (fiscal)", "No ext. (fiscal)", "No int. (fiscal)", "Colonia (fiscal)",
            "CP (fiscal)", "Referencia (fiscal)", "Pais (fiscal)", "Estado (fiscal)", "Ciudad (fiscal)", "Municipio (fiscal)",
            "Localidad (fiscal)", "Calle (envio)", "No ext. (envio)", "No int. (envio)", "Colonia (envio)", "CP (envio)",
            "Referencia (envio)", "Pais (envio)", "Estado (envio)", "Ciudad (envio)", "Municipio (envio)", "Localidad (envio)"};
    public static final String IMPORT_KNOWN_EXT = "ccfdi";
    public static final String NO_DATA_RETREIVED_KEY = "no.data.retreived";
    public static final String UNSUCCESSFUL_INSERTED_MESSAGE = "unsuccessful.inserted.message";
    public static final String SUCCESSFUL_INSERTED_MESSAGE = "successful.inserted.message";
    public static final String INSERTION_RESULTS_KEY = "insertion.results";
    public static final String SUCCESSFULL_EXPORT_MESSAGE = "successful.export.message";
    public static final String DATA_INTEGRITY_EXCEPTION_MESSAGE = "data.integrity.exception.messag";
    public static final String DEFAULT_VALUE_TITLE = "DefaultValue.title";
    public static final String DEFAULT_VALUE_NUMCUENTA = "DefaultValue.numcuenta";
    public static final String DEFAULT_VALUE_METODOPAGO = "DefaultValue.metodoPago";
    public static final String DEFAULT_VALUE_FORMAPAGO = "DefaultValue.formaPago";

    /**
     * The seven range codes used as keys by DateType and the static block. For example, "1s" maps
     * to Calendar.DAY_OF_MONTH in DateType and to 7 in deleteMap, and "1q" maps to DAY_OF_MONTH
     * and 15.
     */
    public static final String ONE_DAY_STRING = "1d";
    public static final String ONE_WEEK_STRING = "1s";
    public static final String FIFTEEN_DAYS_STRING = "1q";
    public static final String ONE_MONTH_STRING = "1m";
    public static final String THREE_MONTHS_STRING = "3m";
    public static final String SIX_MONTHS_STRING = "6m";
    public static final String ONE_YEAR_STRING = "1a";
    /**
     * Defaults to the "1s" code, which pairs DAY_OF_MONTH with 7.
     */
    public static final String DEFAULT_SELECTED_TIME = ONE_WEEK_STRING;
    public static final String LICENSE_EXPIRATION_MSG = "customizing.licenses.expirationmessage";
    public static final String DELETE_RECORD = "delete.record";
    public static final String ERROR_GUARDAR_CLIENTE_DUPLICADO = "error.guardar.cliente.duplicado";
    public static final String MESSAGE_ERROR_GUARDADO = "message.error.guardado";
    public static final String ERROR_GUARDAR_CLIENTE = "error.guardar.cliente";
    public static final String EMAIL_FORMAT_ERROR = "email.format.error";
    public static final String EXPORTAR_DATOS = "exportar.datos";
    public static final String INGRESO_LICENCIA = "ingreso.licencia";
    public static final String BUSCAR_ARCHIVO_LICENCIA = "buscar.archivo.licencia";
    public static final String BUSCAR = "registrar.licencia.buscar";
    public static final String RUTA_ARCHIVO = "ruta.archivo";
    public static final String FINALIZAR = "registrar.licencia.finalizar";
    public static final String EDITAR = "editar.cliente";
    public static final String NUEVO_CLIENTE = "editar.nuevo.cliente";
    public static final String INICIO_IMPORTACION_CLIENTES = "inicio.importacion.clientes";
    public static final String MESSAGE_ERROR = "message.error";
    public static final String ERROR_IMPORTACION_CLIENTES = "error.importacion.clientes";
    public static final String CERRAR = "importar.cerrar";
    public static final String IMPORTACION_CLIENTES_FINALIZADO = "importacion.clientes.finalizado";

    /**
     * Public no-argument constructor; every other member is static, so nothing here needs an
     * instance.
     */
    public CustomerManagerConstants() {
    }

    /**
     * Maps a range code to a Calendar field: "1d", "1s" and "1q" give DAY_OF_MONTH, "1m", "3m" and
     * "6m" give MONTH, and "1a" gives YEAR. Any other input, including null, returns 0, because
     * each test calls equals on the literal. 0 is also the value of Calendar.ERA. The codes are
     * repeated as literals here, so changing a *_STRING constant does not update this method.
     */
    public static int DateType(String dateCode) {
        return "1d".equals(dateCode) ?
                Calendar.DAY_OF_MONTH :
                "1s".equals(dateCode) ?
                        Calendar.DAY_OF_MONTH :
                        "1q".equals(dateCode) ?
                                Calendar.DAY_OF_MONTH :
                                "1m".equals(dateCode) ?
                                        Calendar.MONTH :
                                        "3m".equals(dateCode) ?
                                                Calendar.MONTH :
                                                "6m".equals(dateCode) ?
                                                        Calendar.MONTH :
                                                        "1a".equals(dateCode) ? Calendar.YEAR : 0;
    }

    static {
        // Raw constructors, assigned to the generically typed fields with an unchecked conversion.
        // Each code receives four entries: an upper-case filter label, a number that lines up with
        // DateType's unit, an axis label and a slot in buttonLabels. For example, "3m" gives "3M",
        // 3, the months axis label and the fifth button, matching DateType's MONTH.
        filterMap = new HashMap();
        deleteMap = new HashMap();
        filterGraphLabels = new HashMap();
        buttonLabels = new ArrayList();
        filterMap.put("1d", "1D");
        deleteMap.put("1d", 1);
        filterGraphLabels.put("1d", HOURS_AXIS_LABEL);
        // buttonLabels is an ArrayList and keeps insertion order: 1d, 1s, 1q, 1m, 3m, 6m, 1a. The
        // HashMaps have no defined iteration order, so a fixed button order has to come from this
        // list.
        buttonLabels.add("1d");
        filterMap.put("1s", "1S");
        deleteMap.put("1s", 7);
        filterGraphLabels.put("1s", DAYS_AXIS_LABEL);
        buttonLabels.add("1s");
        filterMap.put("1q", "1Q");
        deleteMap.put("1q", 15);
        filterGraphLabels.put("1q", DAYS_AXIS_LABEL);
        buttonLabels.add("1q");
        filterMap.put("1m", "1M");
        // The number restarts at 1 here because DateType switches to MONTH for this code; the days
        // axis of the shorter ranges gives way to weeks.
        deleteMap.put("1m", 1);
        filterGraphLabels.put("1m", WEEKS_AXIS_LABEL);
        buttonLabels.add("1m");
        filterMap.put("3m", "3M");
        deleteMap.put("3m", 3);
        filterGraphLabels.put("3m", MONTHS_AXIS_LABEL);
        buttonLabels.add("3m");
        filterMap.put("6m", "6M");
        deleteMap.put("6m", 6);
        filterGraphLabels.put("6m", MONTHS_AXIS_LABEL);
        buttonLabels.add("6m");
        filterMap.put("1a", "1A");
        // Pairs 1 with DateType's YEAR. The axis stays on months, the same as for the three- and
        // six-month ranges.
        deleteMap.put("1a", 1);
        filterGraphLabels.put("1a", MONTHS_AXIS_LABEL);
        buttonLabels.add("1a");
    }
}
