/*
 * Holds the desktop SDK's application-wide constants as public static fields: Swing form sizes,
 * fonts and colors, validation regular expressions, date formats, chart codes, folder and resource
 * paths, font-search directories and product identifiers. Two static blocks run when the class is
 * initialised. One fills a map from plugin id to name, and the other fills a list of font names,
 * so both are populated before any caller can reach them. getPluginName is the only method, and it
 * reads that map. Several fields share values, such as the receipt folder paths and the
 * application ids that reappear as map keys, so changing one value may require changing its twin.
 */
package com.bratanix.desktop.sdk.constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SAFEConstants {
    /**
     * Form sizes are java.awt.Dimension objects given as (width, height). Most forms use a width
     * of 520 or 514, and SEPARATOR_DIMENSION reuses 520 so it spans a form.
     */
    public static final Dimension USER_FORM_DIMENSION = new Dimension(520, 850);
    /**
     * Orientation flags are plain ints, 0 for left and 1 for right, and are compared by value
     * rather than through an enum.
     */
    public static final int COMPONENT_LEFT_ORIENTATION = 0;
    public static final int COMPONENT_RIGHT_ORIENTATION = 1;
    public static final Dimension BRANCH_FORM_DIMENSION = new Dimension(514, 172);
    public static final Color GENERIC_TEXT_FOREGROUND_COLOR = new Color(153, 153, 153);
    /**
     * If the Tahoma family is not installed, AWT substitutes its default logical font, so layouts
     * sized from these fonts can shift on such systems.
     */
    public static final Font GENERIC_TEXT_FONT = new Font("Tahoma", Font.PLAIN, 13);
    public static final Font GENERIC_SUB_TITLES_FONT = new Font("Tahoma", Font.BOLD, 14);
    public static final Color GENERIC_SUB_TITLES_FOREGROUND_COLOR = new Color(246, 146, 30);
    public static final Font TITLE_FONT = new Font("Tahoma", Font.BOLD, 16);
    /**
     * Same size as BRANCH_FORM_DIMENSION, but a separate Dimension object.
     */
    public static final Dimension LOGIN_FORM_DIMENSION = new Dimension(514, 172);
    public static final Dimension BUSINESS_CONFIGURATION_FORM_DIMENSION = new Dimension(520, 763);
    public static final Dimension PROFILE_FORM_DIMENSION = new Dimension(520, 763);
    public static final Dimension CSD_FORM_DIMENSION = new Dimension(520, 1010);
    public static final Color BACKGROUND_FORM_COLOR = new Color(230, 230, 230);
    public static final Color TITLE_FOREGROUND_COLOR = new Color(64, 64, 65);
    public static final Color ADITIONAL_TEXT_FOREGROUND = new Color(115, 174, 217);
    public static final Font BUTTON_FONT_STYLE = new Font("Tahoma", Font.PLAIN, 9);
    public static final Dimension BUTTON_DIMENSION = new Dimension(58, 17);
    public static final Dimension SEPARATOR_DIMENSION = new Dimension(520, 1);
    /**
     * Requires a local part of letters, digits, underscores or hyphens in dot-separated runs, then
     * an @, then dot-separated domain labels, and a final label of at least two letters. A plus
     * sign in the local part, or a final label containing digits, does not match.
     */
    public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Matches word-bounded digits, a dot and more digits, capturing the two digit runs as groups 1
     * and 2. For "12.50" the groups are "12" and "50", while "12" or ".5" on its own has no match.
     */
    public static final String DECIMAL_PATTERN = "\\b(\\d+)\\.(\\d+)\\b";
    /**
     * The first alternative needs an integer, a percent sign and exactly one space, as in "15% ".
     * The second needs a decimal followed by a percent sign, as in "16.5%". A bare "15%" with
     * nothing after it matches neither alternative.
     */
    public static final String PERCENTAGE_PATTERN = "(((\\d+)[%] {1})|((\\d+)\\.(\\d+)\\%))";
    /**
     * Checks only the shape: digits, a slash, digits, a slash and four digits. Day and month
     * ranges are not checked here, unlike the fixed layout that DATE_FORMAT parses.
     */
    public static final String DATE_PATTERN = "(\\d+/\\d+/[0-9]{4})";
    /**
     * Uses java.text.SimpleDateFormat pattern letters. DATE_FORMAT_DD_MM_YYYY uses the same field
     * order with hyphens instead of slashes.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    public static final int MAXIMUM_IMAGE_FILE_SIZE = 4096;

    /**
     * Four uppercase letters, six digits, then three uppercase letters or digits, for 13
     * characters in total, the same as RFC_MAXIMUM_LENGHT. Unlike RFC_REGEX it is not anchored and
     * allows no lowercase, no Ñ and no three-character prefix.
     */
    public static final String RFC_PATTERN = "[A-Z]{4}[0-9]{6}[A-Z0-9]{3}";

    public static final int RFC_MAXIMUM_LENGHT = 13;
    /**
     * Matches a string made only of whitespace, including one with no characters, so blank input
     * fields can be detected.
     */
    public static final String EMPTY_SPACE_REGEX = "^\\s*$";
    /**
     * Chart granularities are consecutive ints from 1 to 4. The TYPE_DIAGRAMA_* codes below are
     * separate strings, not these numbers.
     */
    public static final int DIAGRAMA_HORAS = 1;
    public static final int DIAGRAMA_DIAS = 2;
    public static final int DIAGRAMA_SEMANA = 3;
    public static final int DIAGRAMA_MES = 4;
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd-MM-yyyy";
    /**
     * Each code is a count followed by a letter, so "3M" and "6M" differ only in the count.
     */
    public static final String TYPE_DIAGRAMA_DIA = "1D";
    public static final String TYPE_DIAGRAMA_SEMANA = "1S";
    public static final String TYPE_DIAGRAMA_QUINCENA = "1Q";
    public static final String TYPE_DIAGRAMA_MES = "1M";
    public static final String TYPE_DIAGRAMA_3MESES = "3M";
    public static final String TYPE_DIAGRAMA_6MESES = "6M";
    public static final String TYPE_DIAGRAMA_ANUAL = "1A";
    public static final String QUERY_DIAGRAMA_TOTAL = "Total";
    public static final String QUERY_DIAGRAMA_FACTURAS = "Facturas";
    public static final String QUERY_DIAGRAMA_NOTAS = "Notas";
    /**
     * This is a boxed Integer, so compare it with equals or unbox it, because == on two Integer
     * objects compares references.
     */
    public static final Integer FACTURA_VALIDA = 1;
    public static final String IMP_TRASLADADO = "Traslado";
    public static final String IMP_RETENIDO = "Retencion";
    /**
     * Both generic RFC values are 13 characters before any trailing space. The foreign-sale RFC
     * and both legend strings end with a space, which becomes part of any text built from them.
     */
    public static final String RFC_PUBLICO_EN_GENERAL = "XAXX010101000";
    public static final String RFC_VENTA_AL_EXTRANJERO = "XEXX010101000 ";
    public static final String LEYENDA_VENTA_PUBLICO_EN_GENERAL = "VENTA AL PÚBLICO EN GENERAL ";
    public static final String LEYENDA_VENTA_AL_EXTRANJERO = "VENTA AL EXTRANJERO ";
    /**
     * Matches exactly five digits, so "01234" passes while "1234" and "123456" fail.
     */
    public static final String BUSINESS_CP_REGEX = "^([0-9]{5})$";
    /**
     * Accepts a four-letter prefix, or three characters drawn from letters, Ñ, hyphen and &, then
     * two digits, a month from 01 to 12, a day from 01 to 31 and three letters or digits. For
     * example "ABC" + "99" + "12" + "31" + "7A1" passes at 12 characters, while month "13" fails.
     * Month and day are checked separately, so day 31 is accepted for any month.
     */
    public static final String RFC_REGEX = "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))"
            + "[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$";
    /**
     * These whitelists use + and are not anchored, so a whole-field check depends on the caller
     * using String.matches, which must consume the entire input, rather than Matcher.find.
     */
    public static final String RAZON_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+";
    public static final String UNIT_MEASURE_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿?\\/ ]+";
    public static final String PRODUCT_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+";
    /**
     * Matches zero to 25 ASCII letters. Digits, spaces and accented letters fail.
     */
    public static final String SERIES_REGEX = "^([a-zA-Z]{0,25})$";
    /**
     * Keys are plugin ids stored as Long. getPluginName autoboxes its long argument, so the lookup
     * relies on Long equality.
     */
    public static final HashMap<Long, String> plugsMap = new HashMap<>();

    static {
        // Runs once at class initialisation. plugsMap already exists at that point because its
        // field is declared above this block.
        plugsMap.put(3533022605172240732L, "Negocio");
        plugsMap.put(2348993741643485649L, "Clientes");
        plugsMap.put(5740385900138978719L, "Productos");
        plugsMap.put(1349765210248964875L, "Perfil");
        plugsMap.put(4658973215987632010L, "Factura");
        plugsMap.put(3497601260379852179L, "Reportes");
        plugsMap.put(1658497360210549823L, "Personalizaciones");
        plugsMap.put(2679845139754601248L, "Respaldos");
    }

    /**
     * Returns the name mapped to plugId, or null for an unknown id; for example,
     * 4658973215987632010L yields "Factura". No null values are stored, so the containsKey check
     * gives the same result as a single get.
     */
    public static String getPluginName(long plugId) {
        if (plugsMap.containsKey(plugId)) {
            return plugsMap.get(plugId);
        }
        return null;
    }

    /**
     * Holds the same value as CERTIFY_FILES_FOLDER.
     */
    public static final String RUTA_CERTIFICADOS = "FilesCertificado";
    /**
     * Relative stylesheet paths with no leading slash: two .xsl files and two .xslt files.
     */
    public static final String OSTRING_V2 = "resources/ostringV2.xsl";
    public static final String OSTRING_V3 = "resources/ostringV3.xsl";
    public static final String OSTRING_V22 = "resources/ostringV22.xslt";
    public static final String OSTRING_V32 = "resources/ostringV32.xslt";

    //Saving and loading folders and files
    public static final String CANCELLATIONS_FOLDER = "Cancelar";
    public static final String DB_FOLDER = "cfdidb";
    public static final String RECEIPT_FOLDER = "facturas";
    public static final String CERTIFY_FILES_FOLDER = "FilesCertificado";
    public static final String LOG_FOLDER = "logs";
    /**
     * Same text as the plugsMap name for CUSTOMIZING_SERIAL_NUMBER.
     */
    public static final String CUSTOMISING_RECEIPT_FOLDER = "Personalizaciones";
    public static final String LOGO_RECEIPT_FOLDER = "Logo";
    /**
     * Relative paths that end in a slash, so a file name can be appended directly. PATH_XML and
     * PATH_PDF hold the same strings.
     */
    public static final String XML_RECEIPT_BASE_FOLDER = "facturas/xmlexped/";
    public static final String PDF_RECEIPT_BASE_FOLDER = "facturas/pdfexped/";
    public static final Color STATS_BLUE_COLOR = new Color(114, 173, 217);
    public static final Color GRAY_COLOR = new Color(241, 240, 241);
    public static final Color BLUE_DOWNLOAD_COLOR = new Color(36, 168, 225);
    public static final Color BUTTON_PDF_DOWNLOAD_COLOR = new Color(114, 139, 117);
    public static final Color BUTTON_XLS_DOWNLOAD_COLOR = new Color(210, 166, 117);
    public static final Color HEADER_FOREGROUND_COLOR = new Color(109, 110, 113);
    public static final Color TABLE_FOREGROUND_COLOR = new Color(35, 169, 226);
    public static final Color TABLE_SELECT_COLOR = new Color(231, 232, 234);
    public static final String XML_IMPORT_TOOL = "PROCESS_STARTED";
    /**
     * Font names kept in insertion order. The static block below adds 20 entries, with no
     * duplicates.
     */
    public static final List<String> fuentes = new ArrayList<>();

    static {
        fuentes.add("courier-bold");
        fuentes.add("courier-bolditalica");
        fuentes.add("courier-italica");
        fuentes.add("helvetica");
        fuentes.add("helvetica-bold");
        fuentes.add("helvetica-bolditalica");
        fuentes.add("helvetica-italica");
        fuentes.add("symbol");
        fuentes.add("times_roman");
        fuentes.add("times_roman-bold");
        fuentes.add("times_roman-bolditalic");
        fuentes.add("times_roman-italic");
        fuentes.add("zapfdingbats");
        fuentes.add("arial");
        fuentes.add("arial_black");
        fuentes.add("arial-bold");
        fuentes.add("arial-bolditalica");
        fuentes.add("arial-italica");
        fuentes.add("tahoma");
        fuentes.add("tahoma-bold");
    }

    /**
     * Java accepts forward slashes as separators on Windows too. Linux has two candidate font
     * directories and macOS has three, each held in its own constant.
     */
    public static final String WINDOWS_FONTS_LOCATION = "C:/Windows/Fonts";
    public static final String LINUX_FONTS_LOCATION_1 = "/usr/share/fonts";
    public static final String LINUX_FONTS_LOCATION_2 = "/usr/X11R6/lib/X11/Fonts";
    public static final String MAC_OS_FONTS_LOCATION_1 = "/Library/Fonts";
    public static final String MAC_OS_FONTS_LOCATION_2 = "/System/Library/Fonts";
    public static final String MAC_OS_FONTS_LOCATION_3 = "/usr/X11R6/lib/X11/fonts";
    public static final Color BLUE_FONT = new Color(115, 174, 217);
    public static final Color BUTTON_BACKGROUND = new Color(167, 169, 172);
    public static final Color COMPONENT_BORDER = new Color(81, 81, 85);
    public static final Color HEADER_BACKGROUND = new Color(231, 232, 234);
    public static final Color HEADER_FOREGROUND = new Color(81, 81, 85);
    public static final Color PDF_BUTTON_BACKGROUND_COLOR = new Color(115, 141, 118);
    public static final Color TABLE_SELECTION_BACKGROUND_COLOR = new Color(230, 231, 232);
    public static final Color PDF_BUTTON_TOP_LINE_COLOR = new Color(5, 104, 57);
    public static final Color APP_BACKGROUND = Color.WHITE;
    public static final Color CUSTOMIZING_COMPONENT_BACKGROUND = Color.gray;
    public static final Color CUSTOMIZING_SELECTION_BACKGROUND = Color.WHITE;
    public static final Color CUSTOMIZING_COMPONENT_FOREGROUND = Color.BLACK;
    public static final Color CUSTOMIZING_COLLIDER_COLOR = Color.RED;
    public static final Color CUSTOMIZING_SELECTION_COLOR = Color.ORANGE;
    public static final Color CUSTOMIZING_SELECTED_RANGE_COLOR = Color.GREEN;
    public static final Color IMAGE_DESCRIPTION_COLOR = new Color(128, 128, 128);
    public static final Color BLUE_COLOR = new Color(38, 171, 227);
    public static final Color WHITE_COLOR = Color.WHITE;
    public static final Color RED_COLOR = Color.RED;
    public static final Color ORANGE_COLOR = Color.ORANGE;
    public static final Color SEPARATOR_GRAY_COLOR = new Color(231, 230, 230);
    public static final Color DARK_GRAY_COLOR = new Color(100, 100, 100);
    public static final Color ERROR_RED = new Color(238, 28, 36);
    public static final Color BLACK_COLOR = Color.black;
    public static final Color POP_UP_BACKGROUND = new Color(64, 64, 65);
    /**
     * An alpha of 170 out of 255 makes this white only partly opaque. ANIMATED_SECONDARY_COLOR
     * uses alpha 100, while ANIMATED_PRIMARY_COLOR's 255 is fully opaque.
     */
    public static final Color GLASS_PANE_BACK_GROUND = new Color(255, 255, 255, 170);
    public static final Color TITLE_CATERORY_COLOR = new Color(166, 168, 171);
    public static final Color SEARCH_AREA_BACKGROUND = new Color(64, 64, 65);
    public static final Color LOGO_AREA_BACKGROUND = new Color(108, 109, 111);
    public static final Color SEARCH_AREA_FOREGROUND = new Color(250, 250, 250);
    public static final Color LITTLE_DESCRIPTION_FOREGROUND = new Color(246, 146, 30);
    public static final Color TIP_TEXT_FOREGROUND_COLOR = new Color(179, 179, 179);
    public static final Color TASKPANE_BACKGROUND_COLOR = new Color(255, 255, 255);
    public static final Color MENU_ITEM_PRESSED_BACKGROUND = new Color(255, 102, 51);
    public static final Color ANIMATED_PRIMARY_COLOR = new Color(255, 255, 255, 255);
    public static final Color ANIMATED_SECONDARY_COLOR = new Color(100, 100, 100, 100);
    public static final Color BUTTON_TOPLINE_COLOR = new Color(73, 73, 74);
    public static final Color ROUND_BUTTON_SHADOW_COLOR = new Color(73, 73, 74);
    public static final Color COMBO_BACKGROUND_COLOR = new Color(240, 240, 241);
    public static final Color CALENDAR_DECORATION_COLOR = new Color(209, 211, 212);
    public static final Color CALENDAR_WEEKDAY_FOREGROUND = new Color(109, 110, 113);
    public static final Color CALENDAR_FOREGROUND = new Color(247, 148, 30);
    public static final Color SCROLLBAR_HIGHLIGHT = new Color(10, 190, 232);
    public static final Color EXCEL_BUTTON_BACKGROUND = new Color(212, 167, 119);
    public static final Color EXCEL_BUTTON_TOP_LINE = new Color(168, 140, 112);
    public static final Color TXT_BUTTON_BACKGROUND = new Color(168, 133, 167);
    public static final Color TXT_BUTTON_TOP_LINE = new Color(141, 114, 141);
    public static final Color GREEN_COLOR = Color.GREEN;
    public static final Color TOOLTIP_BACKGROUND_COLOR = new Color(246, 146, 30);
    public static final Color PROGRESS_DIALOG_BACK_GROUND = new Color(64, 64, 65);
    public static final Color BUTTON_FOREGROUND_COLOR = new Color(255, 255, 255);
    public static final Color TEXT_FIELD_FOREGROUND_COLOR = new Color(109, 110, 113);
    public static final Color TABLE_BACKGROUND_COLOR = new Color(242, 242, 242);
    public static final Color TABLE_HEADER_BACKGROUND_COLOR = new Color(167, 169, 172);
    public static final Color RENDER_FOREGROUND = new Color(115, 174, 217);
    public static final Color SELECTED_RENDER_FOREGROUND = new Color(36, 153, 211);
    public static final Color BUTTON_FOREGROUND_BACKGROUND_COLOR = new Color(88, 89, 91);
    public static final Color TEXT_FIELD_BACKGROUND_COLOR = new Color(240, 240, 241);
    public static final Color TEXT_FIELD_BACKGROUNDTEXT_BACKGROUND_COLOR = new Color(241, 240, 241);
    public static final Color TEXTFIELD_ROUND_BORDERCOLOR = new Color(173, 173, 173);
    public static final Color TEXT_PANE_DEFAULT_BACK_GROUND_COLOR = new Color(64, 64, 65);
    public static final Color TEXT_PANE_DEFAULT_FOREGROUND_COLOR = new Color(255, 255, 0);
    public static final Color FILTERED_BUTTON_BLUE_COLOR = new Color(114, 173, 217);
    public static final Color HIGHLIGHT_COMPONENT_COLOR = new Color(10, 190, 232);
    public static final Color CUSTOM_MANAGER_BLUECOLOR = new Color(114, 173, 217);
    public static final Color CUSTOM_MANAGER_GRAYCOLOR = new Color(231, 230, 230);
    public static final Color CUSTOM_TABLE_BORDER = new Color(81, 81, 85);
    public static final Color CUSTOM_TABLE_HEADER_BACK_GROUND = new Color(231, 232, 234);
    public static final Color CUSTOM_TABLE_HEADER_FOREGROUND = new Color(81, 81, 85);
    public static final Color CUSTOM_TABLE_HEADER_DIVISION_COLOR = new Color(81, 81, 85);
    public static final Color STATUS_PANEL_BACKGROUND = new Color(231, 232, 234);
    public static final Color PROFILE_GRAY_COLOR = new Color(231, 230, 230);
    public static final Color PROFILE_BLUE_COLOR = new Color(38, 171, 227);
    public static final Color PROFILE_DARK_GRAY_COLOR = new Color(100, 100, 100);
    /**
     * Same number as the "Personalizaciones" key in plugsMap, so
     * getPluginName(CUSTOMIZING_SERIAL_NUMBER) returns that name.
     */
    public static final long CUSTOMIZING_SERIAL_NUMBER = 1658497360210549823L;
    /**
     * Refers to the same Color object as MENU_ITEM_PRESSED_BACKGROUND. It must stay below that
     * field, because a static field cannot be read by its simple name before its declaration.
     */
    public static final Color TITLE_DETALLISTA_FIELD = MENU_ITEM_PRESSED_BACKGROUND;
    public static final Color MENU_ITEM_PRESSED_FOREGROUND = new Color(246, 146, 30);

    /**
     * APP ID'S constants
     */
    public static final String FACTURACION_APP_IDD = "4658973215987632010";
    /**
     * FACTURACION_APP_IDD and REPORTES_APP_IDD are string forms of the plugsMap keys for "Factura"
     * and "Reportes", so parsing them with Long.parseLong gives ids that getPluginName recognises.
     */
    public static final String REPORTES_APP_IDD = "3497601260379852179";

    public static final String PATH_XML = "facturas/xmlexped/";
    public static final String PATH_PDF = "facturas/pdfexped/";

    /**
     * Neither digit string is a plugsMap key, so getPluginName returns null for their parsed
     * values; both fit in a long.
     */
    public static final String STAFF_APP_ID = "267948851473572559";
    public static final String SCHOOL_APP_ID = "1724973215987631111";
    public static final String TEMP_DIR = "temp/";
    /**
     * Matches four digits, a hyphen, a month from 01 to 12, a hyphen, a day from 01 to 31, the
     * letter T, an hour from 00 to 23, and minutes and seconds from 00 to 59. Fractional seconds
     * and zone suffixes are rejected.
     */
    public static final String CALENDAR_STAMP = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}"
            + "-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$";
}
