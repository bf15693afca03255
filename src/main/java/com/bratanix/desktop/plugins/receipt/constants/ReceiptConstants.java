/*
 * Central store of static values for the receipt and invoice plugin: dotted message and label
 * keys, a few literal display strings, regular expressions for form input, number and date
 * patterns with some ready-built formatter objects, relative file paths composed from shorter
 * pieces, and fonts, colors and sizes, several of them copied by reference from SAFEConstants when
 * the class initializes. The class holds no instance state; most fields are static final and are
 * set once, in textual order, the first time the class is touched, while a block of later key
 * fields is static but not final. Two small static factories build fresh Swing filler panels and
 * gray separators. Several fields share one value, so equality checks cannot tell those names
 * apart.
 */
package com.bratanix.desktop.plugins.receipt.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Every member shown is static, so nothing here depends on an instance. Static initializers run
 * top to bottom when the class is first used, and Java rejects a static initializer that reads a
 * later static field by its simple name, so derived values such as PATH_XML, FILE_TEMP_DIR and
 * IMPUESTO_AL_VALOR_AGREGADO must stay below the fields they concatenate or copy. The final String
 * and int fields are compile-time constants, which Java inlines into the classes that use them;
 * after a value changes, those classes must be recompiled to see it.
 */
public class ReceiptConstants {
	
	/**Date format**/
	public static final String UTF8 = "UTF-8";
	/**
	 * One shared SimpleDateFormat whose pattern is a four-digit year, two-digit month and day, the
	 * letter T quoted so it is copied literally rather than read as a pattern letter, then 24-hour
	 * HH, minutes and seconds. It uses the JVM default time zone and locale. Because the instance
	 * is shared, calling setTimeZone or setLenient on it changes it for every other reader. Its
	 * output puts T between date and time, whereas DATE_TIME_REGEX expects whitespace there, so
	 * text from this formatter does not satisfy that expression.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Date-only shared formatter whose pattern text equals FORMATO_FECHA and the part of
	 * dateTimeFormat before the T; for the same instant and time zone its output is therefore
	 * exactly the first ten characters of dateTimeFormat's output. That output fits DATE_REGEX
	 * when the year starts with 1 or 2, since that expression limits the first year digit to those
	 * two values.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**Application ID**/
	public static final String FECHAFORMAT="dd-MMM-yy";
	/**
	 * If text in the form of INITDATE is parsed with the FECHAFORMAT pattern, SimpleDateFormat
	 * accepts either the short or the full month name for MMM and reads month names in the default
	 * locale; formatting with the same pattern emits the abbreviated form and a two-digit year, so
	 * a parse followed by a format does not give back the same text.
	 */
	public static final String INITDATE="11-June-07";
	public static final String APP_NAME = "ReceiptApplication";
	public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";
	public static final int APP_POSITION = 3;
	/**
	 * The navigation values are dotted lookup strings, not display text. The three submenu keys
	 * share the navigation.submenu.drafts prefix, and the factura icon key is the plain submenu
	 * icon key with one more segment, so a prefix search on the icon key also finds the factura
	 * one.
	 */
	public static final String NAVIGATION_SUBMENU_LABEL_KEY = "navigation.submenu.drafts.label";
	public static final String NAVIGATION_SUBMENU_ICON_KEY = "navigation.submenu.drafts.icon";
	public static final String NAVIGATION_SUBMENU_FACTURA_ICON_KEY = "navigation.submenu.drafts.factura.icon";
	public static final String NAVIGATION_MENU_LABEL_KEY = "navigation.menu.label";
	public static final String NAVIGATION_MENU_ICON_KEY = "navigation.menu.icon";
	/**
	 * Two orientation codes, 0 and 1. An int field or array slot that was never assigned holds 0
	 * in Java, which compares equal to COMPONENT_LEFT_ORIENTATION, so an unset value reads as left
	 * rather than as an error.
	 */
	public static final int COMPONENT_LEFT_ORIENTATION = 0;
	public static final int COMPONENT_RIGHT_ORIENTATION = 1;

	/** Colors and fonts from SAFE common UI for Customizing plug-in **/
	public static final Color GENERIC_TEXT_FOREGROUND_COLOR = SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR;
	/**
	 * These font and color fields copy references from SAFEConstants while this class initializes,
	 * which first initializes SAFEConstants itself. They point at the same objects, not copies,
	 * and they keep whatever SAFEConstants held at that moment even if its fields are later
	 * reassigned.
	 */
	public static final Font GENERIC_TEXT_FONT = SAFEConstants.GENERIC_TEXT_FONT;
	/**
	 * Built here rather than taken from SAFEConstants: plain style, 9 points, in a named family.
	 * java.awt.Font does not fail when that family is absent; it falls back to a logical font, so
	 * on a machine without the family the combo text appears in the fallback face at the same
	 * size.
	 */
	public static final Font COMBO_FONT = new Font("Tahoma",Font.PLAIN,9);
	public static final Font GENERIC_SUB_TITLES_FONT = SAFEConstants.GENERIC_SUB_TITLES_FONT;
	/**
	 * Holds the very same Font object as GENERIC_SUB_TITLES_FONT, so a == comparison between the
	 * two is true, and pointing one at a different SAFEConstants field later would leave the other
	 * unchanged.
	 */
	public static final Font GENERIC_SUB_TITLES_FONT_2 = SAFEConstants.GENERIC_SUB_TITLES_FONT;
	public static final Color GENERIC_SUB_TITLES_FOREGROUND_COLOR = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;

	/** Dimension of the forms **/
	public static final Dimension LOGIN_FORM_DIMENSION = new Dimension(514, 172);
	/**
	 * Form sizes as width by height. The business and profile forms share 520 by 763 but are two
	 * separate Dimension objects, and the CSD form is taller at 1010. Dimension's width and height
	 * are public and writable, so code that changes one of these objects' fields changes the size
	 * for every later reader of that constant.
	 */
	public static final Dimension BUSINESS_CONFIGURATION_FORM_DIMENSION = new Dimension(520, 763);
	public static final Dimension PROFILE_FORM_DIMENSION = new Dimension(520, 763);
	public static final Dimension CSD_FORM_DIMENSION = new Dimension(520, 1010);
	/** Colors for the forms **/
	public static final Color BACKGROUND_FORM_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_FOREGROUND_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Color ADITIONAL_TEXT_FOREGROUND = SAFEConstants.ADITIONAL_TEXT_FOREGROUND;
	/** Fonts and dimensions for UI Components **/
	public static final Font BUTTON_FONT_STYLE = SAFEConstants.BUTTON_FONT_STYLE;
	/**
	 * Button size of 58 by 17, another shared mutable Dimension like the form sizes.
	 * SEPARATOR_DIMENSION below is 520 by 1, the same width as the 520-wide form sizes above.
	 */
	public static final Dimension BUTTON_DIMENSION = new Dimension(58,17);
	/**
	 * A bare file name with no directory; whatever loads it has to supply the location.
	 */
	public static final String FLAG_ICON_NAME = "bandera.png";
	/** Separator dimension **/
	public static final Dimension SEPARATOR_DIMENSION = new Dimension(520, 1);
	//  Regular Expressions validations //
	public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	public static final int MAXIMUM_IMAGE_FILE_SIZE = 4096;
	/**
	 * Exactly 13 characters under a whole-string match: four uppercase ASCII letters, six digits,
	 * then three uppercase letters or digits, which is why RFC_MAXIMUM_LENGHT is 13.
	 * RFC_PUBLICO_GENERAL passes as XAXX plus 010101 plus 000. The 12-character AAA010101AAA
	 * fails, because its fourth character is a digit; RFC_REGEX, which also allows a
	 * three-character prefix, accepts it. Lowercase input fails here.
	 */
	public static final String RFC_PATTERN = "[A-Z]{4}[0-9]{6}[A-Z0-9]{3}";
	/**
	 * 4 + 6 + 3 from RFC_PATTERN gives 13; a length limit of 13 still admits the 12-character form
	 * that RFC_REGEX allows.
	 */
	public static final int RFC_MAXIMUM_LENGHT = 13;
	/**
	 * The radio and radio-configuration fonts have identical name, style and size but are two Font
	 * objects; Font.equals compares those attributes, so equals between them returns true while ==
	 * returns false.
	 */
	public static final Font GENERIC_TEXT_FONT_RADIO = new Font("Tahoma",Font.PLAIN,11);
	public static final Font GENERIC_TEXT_FONT_RADIO_CONFIGURACION = new Font("Tahoma",Font.PLAIN,11);
	/**
	 * Configuration text one point larger at 12, and the totals font bold at 15, both in the same
	 * named family as the radio fonts.
	 */
	public static final Font GENERIC_TEXT_FONT_CONFIGURACION = new Font("Tahoma",Font.PLAIN,12);
	public static final Font GENERIC_TEXT_TOTALES_FONT = new Font("Tahoma", Font.BOLD, 15);
	
	/**
	 * Four distinct codes, 1 to 4, running from hours through days and week to month; zero is not
	 * among them, so an unassigned int field matches none of these in a switch.
	 */
	public static final int DIAGRAMA_HORAS = 1;
	public static final int DIAGRAMA_DIAS = 2;
	public static final int DIAGRAMA_SEMANA = 3;
	public static final int DIAGRAMA_MES = 4;
	
	/**
	 * Day-first order, the reverse of dateFormat and FORMATO_FECHA; converting between the two
	 * means parsing with one pattern and formatting with the other, since one text cannot satisfy
	 * both. MM and dd pad to two digits, so the output is 10 characters for a four-digit year.
	 */
	public static final String DATE_FORMAT_DD_MM_YYYY = "dd-MM-yyyy";

	// Errores que marca el PAC //
	public static final String ERROR_REGIMEN_RFC_NO_VALIDO = "joption.msg.factura.error.datos.fiscales";
	public static final String ERROR_GENERAL_FACTURA = "joption.msg.factura.error.regimen.min";
	public static final String ERROR_REGIMEN_VACIO = "joption.msg.factura.error.regimen";
	public static final String ERROR_REGIMEN_LIMITE = "joption.msg.factura.error.regimen.max";
	public static final String ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS = "joption.msg.impuesto.error.global.con.conceptos";
	/** clave nueva para descifrar llave privada**/
	public static final String CLAVE_CHILKAT = "CHILKAT_UNLOCK_CODE_PLACEHOLDER";
	public static final String CLAVE_CHILKAT_CRYPT="CHILKAT_CRYPT_UNLOCK_CODE_PLACEHOLDER";

	/**
	 * Lowercase names kept as literal text, base64 and sha-1. String equals is case-sensitive, so
	 * equals against SHA-1 in capitals is false; equalsIgnoreCase is needed where the other side's
	 * case is not known.
	 */
	public static final String BASE64 = "base64";
	public static final String SHA1 = "sha-1";
	
	/** Archivos con la estructura de la cadena original **/
	public static final String OSTRING_V2 = "resources/ostringV2.xsl";
	/**
	 * Relative paths to stylesheet files; the V2 and V3 names end in .xsl while V22 and V32 end in
	 * .xslt. The newer two can be rebuilt from the schema text: resources/ostringV plus ESQUEMA32
	 * plus .xslt equals OSTRING_V32, and the same with ESQUEMA22 gives OSTRING_V22; that does not
	 * hold for V2 or V3 because of the shorter extension.
	 */
	public static final String OSTRING_V3 = "resources/ostringV3.xsl";
	public static final String OSTRING_V22 = "resources/ostringV22.xslt";
	public static final String OSTRING_V32 = "resources/ostringV32.xslt";
	/**
	 * A 13-character value that satisfies RFC_PATTERN, RFC_REGEX and RFC_REGEX_PERSONA_FISICA.
	 * FACTURA_RFC_PUBLICO_EN_GENERAL_LEYENDA holds the same literal; string constants with equal
	 * text are interned into one object, so == and equals both treat the two fields as the same
	 * value.
	 */
	public static final String RFC_PUBLICO_GENERAL = "XAXX010101000";
	/** Impuesto catalog **/
	public static final String IVA = "IVA";
	/**
	 * Tax label texts that differ from the KEY_IVA_* codes further down: IVA_EXENTO has a space
	 * where KEY_IVA_EXENTO has a hyphen, and IVA_COMPLEMENTARIO reads IVA 5.0000 % with a space
	 * and percent sign while KEY_IVA_5 is IVA-5.0000, so neither family can be turned into the
	 * other by an equality lookup.
	 */
	public static final String IVA_EXENTO = "IVA Exento";
	public static final String IVA_TASA_CERO = "IVA Cero";
	public static final String IVA_COMPLEMENTARIO = "IVA 5.0000 %";
	public static final String RET_IVA = "Ret IVA";
	public static final String RET_FLETE = "Ret Flete";
	/**
	 * ISR, ISF and IEPS are bare uppercase codes; IEPS has the same text as FACTURA_DESGLOSE_IEPS,
	 * so those two fields compare equal.
	 */
	public static final String ISR = "ISR";
	public static final String ISF = "ISF";
	public static final String IEPS ="IEPS";
	/** Listas de Donatarias**/
	public static final String DONAT = "donat";
	/**
	 * EXENTO is the bare word, while IVA_EXENTO prefixes it with IVA and a space and
	 * KEY_IVA_EXENTO with IVA and a hyphen; endsWith(EXENTO) is true for all three, so a suffix
	 * check alone cannot tell them apart.
	 */
	public static final String EXENTO ="Exento";
	/**
	 * XMLEXPED and PDFEXPED double as directory names inside PATH_XML and PATH_PDF below; because
	 * those paths read them by simple name, they have to stay declared above the paths, and
	 * changing either value moves the matching directory.
	 */
	public static final String XMLEXPED = "xmlexped";
	public static final String PDFEXPED ="pdfexped";
	/** Paths**/
	public static final String PATH_XML = "facturas/" + XMLEXPED + "/";
	/**
	 * Relative directory paths folded at compile time into facturas/xmlexped/ and
	 * facturas/pdfexped/. The trailing slash lets a file name be appended directly, e.g. PATH_XML
	 * + A1 + XML gives facturas/xmlexped/A1.xml. A java.io.File built from such a relative path
	 * resolves against the process working directory, not the location of the jar.
	 */
	public static final String PATH_PDF = "facturas/" + PDFEXPED + "/";
	/** Extensions**/
	public static final String XML = ".xml";
	/**
	 * Extensions include the leading dot, so a base name is appended without a separator: name
	 * plus KEY gives name.key.
	 */
	public static final String PDF = ".pdf";
	public static final String  KEY = ".key";
	public static final String CER = ".cer";
	/** xml file to test **/
	public static final String XML_FILE_TEST_NAME = "/xmlPrueba" + XML;
	/**
	 * These two spell out the temp/ prefix literally instead of using TEMP_DIR, which is declared
	 * further down and could not be read here by simple name; changing TEMP_DIR therefore leaves
	 * temp/xmlPrint.xml and temp/cert.txt where they are. XML_FILE_TEST_NAME just above starts
	 * with a slash, unlike these, and resolves to /xmlPrueba.xml.
	 */
	public static final String XML_PRINTING_NAME = "temp/xmlPrint" + XML;
	public static final String CERT_FILE_TEMP = "temp/cert" + ".txt";
	public static final String TEMP_DIR="temp/";
	/**
	 * FILE_TEMP_DIR is temp/fileTemp/ with a trailing slash, while FILE_TEMP_DIR_PDF_TEMP on the
	 * next line names the same directory as temp/fileTemp without it; appending a file name to the
	 * latter needs an explicit separator, otherwise FILE_TEMP_DIR_PDF_TEMP plus x.pdf becomes
	 * temp/fileTempx.pdf.
	 */
	public static final String FILE_TEMP_DIR = TEMP_DIR + "fileTemp/";
	public static final String FILE_TEMP_DIR_PDF_TEMP = TEMP_DIR + "fileTemp";
	/**
	 * Resolves to temp/fileTemp/Archivo.pdf, one fixed name, so every writer of the preview
	 * targets the same path.
	 */
	public static final String PDF_VISTA_PREVIA = FILE_TEMP_DIR + "Archivo.pdf";
	/** Constants for xml test Values**/
	public static final String XML_TEST_NAME_V32 = "xmlPruebaV32";
	
	/**
	 * XML_TEST_NAME plus XML gives xmlPrueba.xml, which is XML_FILE_TEST_NAME without its leading
	 * slash; XML_TEST_NAME_V32 above adds V32 to the same stem.
	 */
	public static final String XML_TEST_NAME=  "xmlPrueba";
	public static final String CADENA_ORIGINAL_COMPROBANTE = "invoice.cadena.original.comprobante";

	/**
	 * Twelve characters, one fewer than RFC_PATTERN needs. RFC_REGEX accepts it through its
	 * three-character branch: AAA, then the digits 0 and 1, month 01, day 01, and the closing AAA.
	 */
	public static final String AAA010101AAA = "AAA010101AAA";

	
	/**
	 * Built from TEMP_DIR, so unlike the literal temp/ names above it follows that field's value:
	 * temp/ConfiTest.ini.
	 */
	public static final String TEST_FILE =  TEMP_DIR + "ConfiTest.ini";
	/**
	 * Includes the equals sign and opening double quote, 7 characters in all. In text containing
	 * folio="125", indexOf of this tag plus 7 lands on the 1, and the value runs to the next
	 * double quote; XML_TAG_UUID works the same way with a length of 6. An attribute quoted with
	 * an apostrophe does not match either tag.
	 */
	public static final String XML_TAG_FOLIO = "folio=\"";
	public static final String XML_TAG_UUID = "UUID=\"";
	/**
	 * Plain literals compared as text: TOTAL in capitals and SI written as Si; equals is
	 * case-sensitive, so SI does not match SI in all capitals or si in lowercase.
	 */
	public static final String TOTAL = "TOTAL";
	public static final String SI = "Si";

	/**
	 * Tax keys formed as IVA, a hyphen and a rate with four decimals. formatoTasaFederal produces
	 * the rate part: IVA- plus formatoTasaFederal.format(16) gives IVA-16.0000, equal to
	 * KEY_IVA_16, provided the default locale's decimal separator is a period. KEY_IVA_EXENTO puts
	 * the word Exento in place of the rate.
	 */
	public static final String KEY_IVA_5 = "IVA-5.0000";
	public static final String KEY_IVA_16 = "IVA-16.0000";
	public static final String KEY_IVA_11 = "IVA-11.0000";
	public static final String KEY_IVA_EXENTO = "IVA-Exento";
	public static final String KEY_IVA_0 = "IVA-0.0000";
	/**
	 * A constant expression copying IVA, so both fields are the same interned string; changing the
	 * value of IVA changes this one too.
	 */
	public static final String IMPUESTO_AL_VALOR_AGREGADO = IVA;
	
	/**
	 * Version strings kept as text. VERSION_2_2 and VERSION_3_2 hold the same text as ESQUEMA_22
	 * and ESQUEMA_32, so either name matches the other in comparisons. compareTo orders them as
	 * text, which works for these single-digit versions but would sort 3.10 before 3.2.
	 */
	public static final String VERSION_1_0 = "1.0";
	public static final String VERSION_2_0 = "2.0";
	public static final String VERSION_2_2 = "2.2";
	public static final String VERSION_3_0 = "3.0";
	public static final String VERSION_3_2 = "3.2";
	
	/**
	 * Rates with two decimals, unlike the four in the KEY_IVA_* keys: IVA- plus IVA_RESTO_PAIS is
	 * IVA-16.00, which does not equal KEY_IVA_16. Parsing 16.00 to a double and formatting it with
	 * formatoTasaFederal gives 16.0000, after which the hyphenated text matches.
	 */
	public static final String IVA_FRONTERA = "11.00";
	public static final String IVA_RESTO_PAIS = "16.00";
	/**Constants ppra include a certificate number**/
	public static final String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";
	public static final String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";
	/**
	 * The three pieces are joined at compile time into the single constant certificado.caduco, the
	 * same as writing that literal.
	 */
	public static final String CERTIFICADO_CADUCO = "certificado" + "." + "caduco";

	/**
	 * Currency code texts; MN has two letters while MXN, USD and EUR have three, so a check for a
	 * three-character length rejects MN.
	 */
	public static final String MXN = "MXN";
	public static final String MN =  "MN";
	public static final String USD = "USD";
	public static final String EUR = "EUR";
	/** Decimal Formats**/
	public static final String DECIMAL_FORMAT_2_DECIMALES = "########0.00";
	/**
	 * Pattern strings rather than formatters, so each use builds its own DecimalFormat. Only the
	 * final 0 forces an integer digit and there is no comma, so no grouping: 0.5 becomes 0.50 and
	 * 1234.5 becomes 1234.50. DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes 0.12;
	 * the 3 to 6 decimal versions differ only in how many fraction digits are fixed.
	 */
	public static final String DECIMAL_FORMAT_3_DECIMALES = "########0.000";
	public static final String DECIMAL_FORMAT_4_DECIMALES = "########0.0000";
	public static final String DECIMAL_FORMAT_5_DECIMALES = "########0.00000";
	public static final String DECIMAL_FORMAT_6_DECIMALES = "########0.000000";
	
	/**
	 * Currency display patterns with $ and a space as a literal prefix and commas grouping the
	 * integer part in threes: 1234567.5 becomes $ 1,234,567.50 and 0 becomes $ 0.00. For a
	 * negative number DecimalFormat puts its minus sign before the whole prefix, giving -$ 5.00
	 * for -5. Separator characters come from the default locale.
	 */
	public static final String MONEDA_FORMAT_2_DECIMALES  = "$ ###,###,##0.00";
	public static final String MONEDA_FORMAT_3_DECIMALES  = "$ ###,###,##0.000";
	public static final String MONEDA_FORMAT_4_DECIMALES  = "$ ###,###,##0.0000";
	public static final String MONEDA_FORMAT_5_DECIMALES  = "$ ###,###,##0.00000";
	public static final String MONEDA_FORMAT_6_DECIMALES  = "$ ###,###,##0.000000";
	/**
	 * A shared formatter with no 0 before the point, so the integer part can vanish: 0.5 prints as
	 * $ .50 and 0 as $ .00, while 1234.5 prints as $ 1,234.50. MONEDA_FORMAT_2_DECIMALES above
	 * keeps the leading zero. As one shared object, a change to its rounding mode or pattern
	 * reaches every caller.
	 */
	public static final DecimalFormat formatoMoneda = new DecimalFormat("$ ###,###,###.00");
	/**
	 * Same shape with one fraction digit: 1234.56 prints as $ 1,234.6 under HALF_EVEN rounding,
	 * and 0.04 prints as $ .0.
	 */
	public static final DecimalFormat formatoMonedaDecimal = new DecimalFormat("$ ###,###,###.0");
	/**
	 * Four fixed decimals with the leading zero kept: a tax of 16 prints as $ 16.0000 and 0.5 as $
	 * 0.5000.
	 */
	public static final DecimalFormat formatoMonedaImpuestoFederal = new DecimalFormat("$ ###,###,##0.0000");
	/**
	 * No prefix and no grouping: 0.16 prints as 0.1600 and 1234 as 1234.0000. Its output is the
	 * rate part of the KEY_IVA_* keys.
	 */
	public static final DecimalFormat formatoTasaFederal = new DecimalFormat("0.0000");
	/**
	 * Same text as DECIMAL_FORMAT_2_DECIMALES, so a percentage formatted with it looks like any
	 * two-decimal number: 12.5 becomes 12.50, with no percent sign added.
	 */
	public static final String PERCENTJE_FORMAT_2_DECIMALES  = "########0.00";
	/**Key to directory files**/
	public static final String RUTA_DIRECTORIO_CERTIFICADOS = "dir.filescertificado";
	/**Regular Expressions**/
	
	public static final String NUMERICO_REGEX = "([0-9]+)";
	/**
	 * NUMERICO_REGEX above accepts one or more ASCII digits with no upper limit, sign or decimal
	 * point, so 007 passes and an empty string fails; NUMEROS_REGEX below caps the count at ten.
	 */
	public static final String NUMERICO_REGEX_ERROR = "regex.error.numerico";
	/**
	 * Letters, digits, the listed accented vowels, ñ and the space character, one or more.
	 * Punctuation is outside the class, so A-1 fails, while a string of spaces alone passes
	 * because space is in the class. The non-ASCII characters in this literal come out right only
	 * when javac reads the file in the encoding it was saved in.
	 */
	public static final String ALFANUMERICO_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ ]+";
	/**
	 * One digit from the group and up to nine more from \d, so 1 to 10 digits: 0123456789 passes
	 * and eleven digits fail. Without UNICODE_CHARACTER_CLASS, \d matches ASCII 0 to 9 only. The ^
	 * and $ anchors make a find() call behave like a whole-string match.
	 */
	public static final String NUMEROS_REGEX = "^([0-9])\\d{0,9}$";
	/**
	 * Same text as CARACTERES_REGEX. Inside the class, \- is a literal hyphen and \/ a literal
	 * slash; quotes, parentheses, @, $, %, comma and period are accepted, while tabs and line
	 * breaks are not.
	 */
	public static final String DONAT_NUMEROS_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+";
	public static final String NUMEROS_REGEX_ERROR = "regex.error.numeros";
	public static final String NUMEROS_CODIGO_POSTAL = "regex.error.codigo.postal";
	/**
	 * Five groups of hexadecimal digits in either case, sized 8, 4, 4, 4 and 12 and joined by
	 * single hyphens, 36 characters in all; 0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5d passes. The {1}
	 * quantifiers change nothing. With no anchors, find() can locate such an identifier inside
	 * longer text.
	 */
	public static final String UUID_REGEX = "[A-Fa-f0-9]{8}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{12}";
	public static final String UUID_REGEX_ERROR = "regex.error.uuid";
	/**
	 * java.util.regex rejects {1,n} as a quantifier, so this text and DECIMAL_REGEX_NEGATIVOS
	 * cannot be compiled until n is replaced with a digit count. Replacing n with 2 yields exactly
	 * DECIMAL_REGEX_2_DECIMALES, and with 6 yields DECIMAL_REGEX_6_DECIMALES.
	 */
	public static final String DECIMAL_REGEX = "([0-9]+.[0-9]{1,n})|([0-9]+)";
	public static final String DECIMAL_REGEX_NEGATIVOS = "(\\+|-)?([0-9]+.[0-9]{1,n})|([0-9]+)";
	/**
	 * Whole-string examples: 12 passes through the second alternative, 12.5 and 12.123456 through
	 * the first, and 12.1234567 fails because seven digits follow the point.
	 */
	public static final String DECIMAL_REGEX_6_DECIMALES = "([0-9]+.[0-9]{1,6})|([0-9]+)";
	/**
	 * With at most two fraction digits: 12.50 passes, 12.505 fails, and a bare 12 passes through
	 * the second alternative.
	 */
	public static final String DECIMAL_REGEX_2_DECIMALES = "([0-9]+.[0-9]{1,2})|([0-9]+)";
	public static final String DECIMAL_REGEX_ERROR = "regex.error.decimal";
	/**
	 * Twelve or thirteen characters: either four letters (ASCII in either case, or Ñ) or three
	 * characters that may also be a hyphen or &, then two digits, a month 01 to 12, a day 01 to 31
	 * and three letters or digits. XAXX010101000 passes by the four-letter branch and AAA010101AAA
	 * by the three-character branch. Lowercase is accepted here, unlike RFC_PATTERN.
	 */
	public static final String RFC_REGEX = "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$";
	/**
	 * Thirteen characters with no anchors: four uppercase characters from the listed class, two
	 * digits, a month 01 to 12, a day 01 to 31, two uppercase letters or digits and a final digit
	 * or A. XAXX010101000 passes; lowercase input fails, and the twelve-character form is not
	 * covered.
	 */
	public static final String RFC_REGEX_PERSONA_FISICA = "[A-Z&Ã‘]{4}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[A-Z0-9]{2}[0-9A]";
	/**
	 * One to fifteen ASCII digits; a sixteenth digit or any separator makes a whole-string match
	 * fail.
	 */
	public static final String NSS_REGEX = "[0-9]{1,15}";
	/**
	 * Two forms under a whole-string match. Weeks: P, then 0 or a number 1 to 9999 without leading
	 * zeros, then W, so P52W passes and P052W fails. Otherwise: P, an optional block of years 1 to
	 * 99 with Y together with a month 1 to 12 with M, then a day 0 to 31 and D; P1Y2M3D and P3D
	 * pass. P1Y3D fails, because Y sits inside the optional block that also needs a month.
	 */
	public static final String ANTIGUEDAD_REGEX ="P(([1-9][0-9]{0,3})|[0])W|P(([1-9][0-9]?Y)?([1-9]|1[012])M)?([0]|[1-9]|[12][0-9]|3[01])D";
	/**
	 * One to twenty tokens, each a single alternative from the list: ASCII letters and digits,
	 * listed accented letters, and punctuation such as ! % & - : ; < = > @ _ , { } ` ~ and quotes.
	 * Space, period and # are not in the list, so EMP-01 passes and EMP 01 fails.
	 * REGISTRO_PATRONAL_REGEX holds identical text, so an edit here does not carry over to it.
	 */
	public static final String NUMERO_EMPLEADO_REGEX = "([A-Z]|[a-z]|[0-9]|\u00c3\u2018|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|\\{|\\}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}";
	public static final String RFC_REGEX_ERROR = "regex.error.rfc";
	/**
	 * Same characters as DONAT_NUMEROS_REGEX; PRODUCT_REGEX below is this set plus colon,
	 * underscore and #.
	 */
	public static final String CARACTERES_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+";
	/**
	 * Because of those three extra characters, Item #5: A_B passes here but fails
	 * CARACTERES_REGEX.
	 */
	public static final String PRODUCT_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+";
	/**
	 * Uppercase ASCII letters, at least one: ABC passes, while Abc, Ñ and the empty string fail.
	 */
	public static final String LETRAS_REGEX = "[A-Z]+";
	public static final String DATE_REGEX_ERROR = "regex.error.date";
	/**
	 * Each position has its own digit range: a year whose first digit is 1 or 2, a hyphen, a month
	 * whose first digit is 0 or 1, a hyphen, and a day whose first digit is 0 to 3; the second
	 * digit of month and day can be any of 0 to 9. Output of dateFormat fits this shape for years
	 * 1000 to 2999.
	 */
	public static final String DATE_REGEX = "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}";
	/**
	 * The date part of DATE_REGEX, one whitespace character, then hour 00 to 23 and minute and
	 * second 00 to 59, each two digits. The $ anchors only the end. A T between date and time, as
	 * dateTimeFormat writes, does not match \s.
	 */
	public static final String DATE_TIME_REGEX ="[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}\\s(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1}$";
	public static final String CARACTERES_REGEX_ERROR = "regex.error.caracteres";
	public static final String EMAIL_REGEX = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
	public static final String EMAIL_REGEX_ERROR = "regex.error.email";

	/**
	 * Eighteen characters: a letter, a vowel or X, two letters, six digits whose last four are a
	 * month 01 to 12 and a day 01 to 31, M or H, a two-letter code from the listed set, three
	 * consonants, one letter or digit and a final digit. Lowercase letters and Ñ appear in none of
	 * its classes.
	 */
	public static final String CURP = "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]";
	public static final String CLABE_REGEX_ERROR = "clabe.regex.error";
	/**
	 * Exactly eighteen digits, so a value starting with 0 keeps that zero only while handled as
	 * text; MODELO_REGEX takes exactly four digits and CLAVE_SPEI_REGEX exactly five.
	 */
	public static final String CLABE_REGEX = "[0-9]{18}";
	public static final String MODELO_REGEX = "[0-9]{4}";
	public static final String CLAVE_SPEI_REGEX = "[0-9]{5}";
	/** Factura Leyendas**/
	public static final String FACTURA_IMPUESTO_COMPROBANTE_LEYENDA = "factura.impuesto.comprobante.leyenda";
	/**
	 * Two 13-character literals differing in the second letter, A against E; both satisfy
	 * RFC_PATTERN and RFC_REGEX. The first equals RFC_PUBLICO_GENERAL, so a check against either
	 * constant gives the same result.
	 */
	public static final String FACTURA_RFC_PUBLICO_EN_GENERAL_LEYENDA = "XAXX010101000";
	public static final String FACTURA_EXTRANJERO_SIN_RFC_LEYENDA = "XEXX010101000";
	public static final String FACTURA_NUEVA_FACTURA_LEYENDA = "factura.nueva.factura.leyenda";
	public static final String FACTURA_DATOS_DEL_RECEPTOR_LEYENDA = "factura.datos.del.receptor.leyenda";
	public static final String FACTURA_COMPROBACION_COMPROBANTE = "factura.comprobacion.comprobante";
	public static final String FACTURA_AGREGAR_CONCEPTO_LEYENDA = "factura.agregar.concepto.leyenda";
	public static final String FACTURA_RFC_LEYENDA = "factura.rfc.leyenda";
	public static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = "factura.nombre.razon.social.leyenda";
	public static final String FACTURA_DIRECCION_FISCAL_LEYENDA = "factura.direccion.fiscal.leyenda";
	/**
	 * Display text rather than a key, containing an accented ú; like the other non-ASCII literals
	 * here, it comes out right only when javac reads the file in the encoding it was saved with.
	 * FACTURA_VENTA_AL_PUBLICO_EN_GENERAL_LEYENDA further down is a literal of the same kind.
	 */
	public static final String FACTURA_PUBLICO_EN_GENERAL_LEYENDA = "Público en general";
	public static final String FACTURA_VENTA_GLOBAL_LEYENDA = "factura.venta.global.leyenda";
	/**
	 * Display text, not a code: this name has an S after EXTRANJERO, while
	 * FACTURA_EXTRANJERO_SIN_RFC_LEYENDA above, without the S, holds the 13-character XEXX value.
	 */
	public static final String FACTURA_EXTRANJEROS_SIN_RFC_LEYENDA = "Extranjeros sin RFC";
	public static final String FACTURA_IVA_LEYENDA = "factura.iva.leyenda";
	public static final String FACTURA_IEPS_LEYENDA = "factura.ieps.leyenda";
	public static final String FACTURA_ISF_LEYENDA = "factura.isf.leyenda";
	public static final String FACTURA_ISSH_LEYENDA = "factura.issh.leyenda";
	public static final String FACTURA_CANTIDAD_LEYENDA = "factura.cantidad.leyenda";
	public static final String FACTURA_UNIDAD_LEYENDA = "factura.unidad.leyenda";
	public static final String FACTURA_NO_IDENTIFICACION_LEYENDA = "factura.no.identificacion.leyenda";
	public static final String FACTURA_DESCRIPCION_LEYENDA = "factura.descripcion.leyenda";
	public static final String FACTURA_VALOR_UNITARIO_LEYENDA = "factura.valor.unitario.leyenda";
	public static final String FACTURA_IMPORTE_LEYENDA = "factura.importe.leyenda";
	public static final String FACTURA_DESCUENTO_LEYENDA = "factura.descuento.leyenda";
	public static final String FACTURA_BOTON_AGREGAR_LEYENDA = "factura.boton.agregar.leyenda";
	public static final String FACTURA_CONFIRMA_COMPROBANTE = "factura.confirma.comprobante";
	public static final String FACTURA_RECIBE_COMPROBANTE = "factura.recibe.comprobante";
	public static final String FACTURA_BOTON_VISTA_PREVIA_LEYENDA = "factura.boton.vista.previa.leyenda";
	public static final String FACTURA_VER_PARTES_LEYENDA = "factura.ver.partes.leyenda";
	public static final String FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA = "factura.detalles.de.la.factura.leyenda";
	public static final String FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA = "factura.motivo.del.descuento.leyenda";
	public static final String FACTURA_IVA_RETENCION_LEYENDA = "factura.iva.retencion.leyenda";
	public static final String FACTURA_ICONO_FACTURACION_LEYENDA = "factura.icono.facturacion.leyenda";
	public static final String FACTURA_ICONO_CLIENTES_LEYENDA = "factura.icono.clientes.leyenda";
	public static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = "factura.icono.conceptos.leyenda";
	/**
	 * The icon keys in this run start with factura.icono; the first three end in .leyenda, while
	 * the carta porte and donataria ones do not.
	 */
	public static final String FACTURA_ICONO_CARTA_PORTE_LEYENDA = "factura.icono.carta.porte";
	public static final String FACTURA_ICONO_DONATARIA = "factura.icono.donataria";
	public static final String FACTURA_CALLE_LEYENDA = "factura.calle.leyenda";
	public static final String FACTURA_COLONIA_LEYENDA = "factura.colonia.leyenda";
	public static final String FACTURA_CODIGO_POSTAL_LEYENDA = "factura.codigo.postal.leyenda";
	public static final String FACTURA_REFERENCIA_LEYENDA = "factura.referencia.leyenda";
	public static final String FACTURA_NO_EXTERIOR_LEYENDA = "factura.no.exterior.leyenda";
	public static final String FACTURA_NO_INTERIOR_LEYENDA = "factura.no.interior.leyenda";
	public static final String FACTURA_LOCALIDAD_LEYENDA = "factura.localidad.leyenda";
	public static final String FACTURA_MUNICIPIO_LEYENDA = "factura.municipio.leyenda";
	public static final String FACTURA_VENTA_AL_PUBLICO_EN_GENERAL_LEYENDA = "Venta al público en general";
	public static final String FACTURA_LIMPIAR_LEYENDA = "factura.limpiar.leyenda";
	public static final String DESGLOSE_PERSONALIZADO_LEYENDA = "factura.desglose.personalizado.leyenda";
	public static final String FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA = "factura.emitir.factura.button.leyenda";
	public static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = "factura.orden.de.compra.leyenda";
	public static final String FACTURA_LEYENDA_RETENCION_IVA = "factura.leyenda.retencion.iva";
	public static final String FACTURA_ELIMINAR_LEYENDA = "factura.eliminar.leyenda";
	public static final String FACTURA_VER_DETALLE_LEYENDA = "factura.ver.detalle.leyenda";
	public static final String FACTURA_INFORMACION_ADICIONAL_LEYENDA = "factura.informacion.adicional.leyenda";
	/**
	 * The customs keys share the factura. prefix, and four values end in aduana: the numero,
	 * cuenta predial and fecha keys plus FACTURA_ADUANA itself, so a suffix search on aduana
	 * returns all four.
	 */
	public static final String FACTURA_NUMERO_DE_PEDIMENTO_ADUANA = "factura.numero.de.pedimento.aduana";
	public static final String FACTURA_NUMERO_DE_CUENTA_PREDIAL_ADUANA = "factura.numero.de.cuenta.predial.aduana";
	public static final String FACTURA_FECHA_DE_PEDIMENTO_ADUANA = "factura.fecha.de.pedimento.aduana";
	public static final String FACTURA_ADUANA = "factura.aduana";
	public static final String FACTURA_CALCULO_INVERSO_CANTIDAD = "factura.calculo.inverso.cantidad";
	public static final String FACTURA_DONATARIA_NUMERO_AUTORIZACION = "factura.donataria.numero.autorizacion";
	public static final String FACTURA_DONATARIA_FECHA_AUTORIZACION = "factura.donataria.fecha.autorizacion";
	public static final String FACTURA_DONATARIA_LEYENDA =  "factura.donataria.leyenda";
	public static final String FACTURA_DONATARIA =  "factura.donataria"; 
	public static final String FACTURA_DETALLISTA = "factura.detallista"; 
	/**
	 * The carta porte keys extend factura.carta.porte by one segment each, except the informacion
	 * key below, which adds two.
	 */
	public static final String FACTURA_CARTA_PORTE = "factura.carta.porte";
	public static final String FACTURA_CARTA_PORTE_ORIGEN = "factura.carta.porte.origen";
	public static final String FACTURA_CARTA_PORTE_DESTINO = "factura.carta.porte.destino";
	public static final String FACTURA_CARTA_PORTE_CHOFER = "factura.carta.porte.chofer";
	public static final String FACTURA_CARTA_PORTE_MATRICULAS = "factura.carta.porte.matriculas";
	public static final String FACTURA_CARTA_PORTE_MERCANCIA = "factura.carta.porte.mercancia";
	public static final String FACTURA_CARTA_PORTE_PESO = "factura.carta.porte.peso";
	public static final String FACTURA_CARTA_PORTE_FECHA_TRANSPORTE = "factura.carta.porte.fecha.transporte";
	public static final String COMPROBANTE_TITULO_RECIBO_DONATARIAS =  "comprobante.titulo.recibo.donatarias";
	public static final String FACTURA_CARTA_PORET_INFORMACION_TRASNPORTE = "factura.carta.porte.informacion.transporte";
	public static final String FACTURA_LUGAR_EXPEDICION = "factura.lugar.expedicion";
	public static final String FACTURA_CORREO_ELECTRONICO = "factura.correo.electronico";
	/**
	 * Unlike its factura.* neighbours, this value lives under receipt.config.panel.mail, beside
	 * the mail configuration labels further down.
	 */
	public static final String FACTURA_CORREO_ASUNTO = "receipt.config.panel.mail.subject";
	public static final String FACTURA_ENVIAR_POR_EMAIL = "factura.enviar.por.email";
	public static final String FACTURA_RECEPTOR_MEXICO = "factura.receptor.mexico";
	public static final String FACTURA_IMPUESTOS_IVA_EXENTO = "factura.impuestos.iva.exento";
	public static final String FACTURA_SERIE_NO_VALIDA = "factura.serie.no.valida";
	public static final String FACTURA_SERIE_SIN_TIMBRES = "factura.serie.sin.timbres";
	/**
	 * A bare IEPS literal among dotted keys, the same text as the IEPS tax code, so it compares
	 * equal to that constant.
	 */
	public static final String FACTURA_DESGLOSE_IEPS ="IEPS";
	public static final String FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO = "factura.desglose.nombre.personalizado";
	public static final String FACTURA_DESGLOSE_IMPORTE = "factura.desglose.importe";
	public static final String FACTURA_DESGLOSE_DESCUENTO = "factura.desglose.descuento";
	public static final String FACTURA_DESGLOSE_SUBTOTAL = "factura.desglose.subtotal";
	public static final String FACTURA_DESGLOSE_SUBTOTAL_IEPS = "factura.desglose.subtotal.ieps";	
	public static final String FACTURA_PARTES_VER_ACEPTAR = "factura.partes.ver.aceptar";
	public static final String FACTURA_PARTES_VER_CANCELAR = "factura.partes.ver.cancelar";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_QUANTITY_LABEL = "factura.concepto.vista.detalle.quantity.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_UNITS_MEASURE_LABEL = "factura.concepto.vista.detalle.units.measure.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_DESCRIPTION_LABEL = "factura.concepto.vista.detalle.description.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL = "factura.concepto.vista.detalle.unit.price.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_AMOUNT_LABEL = "factura.concepto.vista.detalle.amount.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_IDENTIFICATION_NUMBER_LABEL = "factura.concepto.vista.detalle.identification.number.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_DISCOUNT_LABLE = "factura.concepto.vista.detalle.discount.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_TAXES_LABEL = "factura.concepto.vista.detalle.taxes.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL = "factura.concepto.vista.detalle.ok.button.label";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_IMPUESTO = "factura.concepto.vista.detalle.impuesto";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_TASA = "factura.concepto.vista.detalle.tasa";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_IMPORTE = "factura.concepto.vista.detalle.importe";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_RETENCION_TRASLADO = "factura.concepto.vista.detalle.retencion.traslado";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_LEFT_ICON = "factura.concepto.vista.detalle.left.icon";
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_RIGHT_ICON = "factura.concepto.vista.detalle.right.icon";
	public static final String FACTURA_TRASLADO = "factura.traslado";
	public static final String FACTURA_RETENIDO = "factura.retenido";
	public static final String FACTURA_EXENTO_DE_IVA = "factura.exento.de.iva";
	public static final String FACTURA_IMPUESTOS = "factura.impuestos";
	public static final String FACTURA_CONCEPTO_CANT = "factura.concepto.cant";
	public static final String FACTURA_CONCEPTOS_ERROR = "factura.conceptos.error";
	public static final String FACTURA_RFC_ERROR = "factura.rfc.error";
	public static final String FACTURA_DOMICILIO_FISCAL_ERROR = "factura.domicilio.fiscal.error";
	public static final String FACTURA_PARTES_REQUIRED_DESCRIPCION = "factura.partes.required.descripcion";
	public static final String FACTURA_IEPS_REQUIRED_CANTIDAD = "factura.ieps.required.cantidad";	
	public static final String FACTURA_ERROR_REQUIRED_RFC = "factura.error.required.rfc";
	public static final String FACTURA_ERROR_VALID_RFC = "factura.error.valid.rfc";
	public static final String FACTURA_ERROR_REQUIRED_METODO_PAGO = "factura.error.required.metodo.pago";
	public static final String FACTURA_ERROR_REQUIRED_DONAT_FECHA_AUTORIZACION = "factura.error.required.donat.fecha.autorizacion";
	public static final String FACTURA_ERROR_REQUIRED_DONAT_NUMERO_AUTORIZACION = "factura.error.required.donat.numero.autorizacion";
	public static final String FACTURA_ERROR_REQUIRED_DONAT_LEYENDA = "factura.error.required.donat.leyenda";
	public static final String FACTURA_ERROR_FORMATO_DONAT_FECHA_AUTORIZACION = "factura.error.formato.donat.fecha.autorizacion";
	/**
	 * The next twelve error keys form six pairs, a .required. key and a .formato. key under
	 * factura.error naming the same field.
	 */
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_TOTAL_PARCIALIDADES = "factura.error.required.forma.pago.total.parcialidades";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_TOTAL_PARCIALIDADES = "factura.error.formato.forma.pago.total.parcialidades";	
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_FOLIO = "factura.error.required.forma.pago.folio";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_FOLIO = "factura.error.formato.forma.pago.folio";	
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_FOLIO_FISCAL = "factura.error.required.forma.pago.folio.fiscal";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_FOLIO_FISCAL = "factura.error.formato.forma.pago.folio.fiscal";	
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_X_PARCIALIDAD = "factura.error.required.forma.pago.x.parcialidad";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_X_PARCIALIDAD = "factura.error.formato.forma.pago.x.parcialidad";	
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_Y_PARCIALIDAD = "factura.error.required.forma.pago.y.parcialidad";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_Y_PARCIALIDAD = "factura.error.formato.forma.pago.y.parcialidad";	
	public static final String FACTURA_ERROR_REQUIRED_FORMA_PAGO_MONTO_TOTAL = "factura.error.required.forma.pago.monto.total";
	public static final String FACTURA_ERROR_FORMATO_FORMA_PAGO_MONTO_TOTAL = "factura.error.formato.forma.pago.monto.total";
	public static final String FACTURA_ERROR_FORMATO_METODO_PAGO_NUMCTA_PAGO = "factura.error.formato.metodo.pago.numcta.pago";
	public static final String FACTURA_ERROR_REQUIRED_FACTURA_TIPO_CAMBIO = "factura.error.required.factura.tipo.cambio";	
	public static final String FACTURA_ERROR_FACTURA_MENOR_CERO = "factura.error.factura.menor.cero";
	/**
	 * The concept field keys follow the same required and formato pairing for cantidad, unidad,
	 * descripcion, valor unitario and the two aduana fields, with FACTURA_ERROR_DESCUENTO_VALIDO,
	 * ending in .no.valido, placed between the cantidad and unidad pairs.
	 */
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_CANTIDAD = "factura.error.required.concepto.cantidad";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_CANTIDAD = "factura.error.formato.concepto.cantidad";
	public static final String FACTURA_ERROR_DESCUENTO_VALIDO ="factura.error.descuento.no.valido";	
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_UNIDAD = "factura.error.required.concepto.unidad";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_UNIDAD = "factura.error.formato.concepto.unidad";
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_DESCRIPCION = "factura.error.required.concepto.descripcion";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_DESCRIPCION = "factura.error.formato.concepto.descripcion";
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_VALOR_UNITARIO = "factura.error.required.concepto.valor.unitario";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_VALOR_UNITARIO = "factura.error.formato.concepto.valor.unitario";
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_ADUANA_NUMERO = "factura.error.required.concepto.aduana.numero";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_ADUANA_NUMERO = "factura.error.formato.concepto.aduana.numero";
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_ADUANA_FECHA = "factura.error.required.concepto.aduana.fecha";
	public static final String FACTURA_ERROR_FORMATO_CONCEPTO_ADUANA_FECHA = "factura.error.formato.concepto.aduana.fecha";	
	/**
	 * This formato key lacks the concepto segment that the required key on the next line carries:
	 * factura.error.formato.cuenta.predial against factura.error.required.concepto.cuenta.predial.
	 */
	public static final String FORMATO_CUENTA_PREDIAL ="factura.error.formato.cuenta.predial";
	public static final String FACTURA_ERROR_REQUIRED_CONCEPTO_CUENTA_PREDIAL = "factura.error.required.concepto.cuenta.predial";	
	public static final String FACTURA_VISUALIZACION = "factura.visualizacion";	
	public static final String FACTURA_TIMBRADO_EXITOSO = "factura.timbrado.exitoso";	
	public static final String FACTURA_ERROR_DESCUENTO_GLOBAL_NO_VALIDO = "factura.error.descuento.global.no.valido";
	public static final String FACTURA_ERROR_CUENTA_ORDEN_NO_VALIDO = "factura.error.cuenta.orden.no.valido";
	public static final String FACTURA_IVA_COMPLEMENTARIO = "factura.iva.complementario";
	/**
	 * Not every value here shares the forma.pago prefix: NUMEROS_PARCIALIDADES_ERROR starts with
	 * numeros.parcialidades, and FORMA_PAGO_UNA_SOLA_EXIBICION_REGRESO_LEYENDA starts with pago.
	 */
	public static final String NUMEROS_PARCIALIDADES_ERROR = "numeros.parcialidades.error";
	public static final String REQUERIDO_PARCIALIDADES_ERROR = "forma.pago.error.requerido.parcialidades";
	public static final String FORMA_PAGO_FECHA_ORIGINAL = "forma.pago.forma.pago";
	public static final String FORMA_PAGO_UNA_SOLA_EXIBICION_LEYENDA = "forma.pago.una.sola.exibicion.leyenda";
	public static final String FORMA_PAGO_PARCIALIDAD_LEYENDA = "forma.pago.parcialidad.leyenda";
	public static final String FORMA_PAGO_PARCIALIDAD_MONTO_TOTAL_LEYENDA = "forma.pago.parcialidad.monto.total.leyenda";
	/**
	 * forma.pago on its own is also the start of most keys around it, so a startsWith check on it
	 * catches them all, while equals matches this key alone.
	 */
	public static final String FORMA_PAGO_LEYENDA = "forma.pago";
	public static final String FORMA_PAGO_DE_LEYENDA = "forma.pago.de.leyenda";
	public static final String FORMA_PAGO_UNA_SOLA_EXIBICION_REGRESO_LEYENDA = "pago.una.sola.exibicion.regreso.leyenda";
	public static final String FORMA_PAGO_PARCIALIDADES = "forma.pago.parcialidades";
	public static final String FORMA_PAGO_PARCIALIDADES_REGRESO_LEYENDA = "forma.pago.parcialidades.regreso.leyenda";
	public static final String FORMA_PAGO_TOTAL_PARCIALIDADES_LEYENDA = "forma.pago.total.parcialidades.leyenda";
	public static final String FORMA_PAGO_FOLIO_FISCAL_LEYENDA = "forma.pago.folio.fiscal.leyenda";
	public static final String FORMA_PAGO_ERROR_PARCIALIDADES = "forma.pago.error.parcialidades";
	public static final String FORMA_PAGO_TOTAL_FACTURA ="forma.pago.total.factura";
	public static final String FORMA_PAGO_TOTAL_PARCIALIDADES ="forma.pago.total.parcialidad";
	public static final String FORMA_PAGO_SERIE = "forma.pago.serie";
	public static final String FORMA_PAGO_FOLIO = "forma.pago.folio";
	public static final String FORMA_PAGO_BUSCAR = "forma.pago.buscar";
	public static final String FORMA_PAGO_MONTO_TOTAL = "forma.pago.monto.total";
	public static final String COLUMNAS_LEYENDA = "columnas.leyenda";
	public static final String METODO_PAGO_LEYENDA = "metodo.pago.leyenda";
	public static final String METODO_PAGO_EFECTIVO_LEYENDA = "metodo.pago.efectivo.leyenda";
	public static final String METODO_PAGO_CHEQUE_LEYENDA = "metodo.pago.cheque.leyenda";
	public static final String METODO_PAGO_DEPOSITO_EN_CUENTA_LEYENDA = "metodo.pago.deposito.en.cuenta.leyenda";
	public static final String METODO_PAGO_TARJETA_DE_CREDITO_LEYENDA = "metodo.pago.tarjeta.de.credito.leyenda";
	public static final String METODO_PAGO_TARJETA_DE_DEBITO_LEYENDA = "metodo.pago.tarjeta.de.debito.leyenda";
	public static final String METODO_PAGO_NUMERO_CUENTA_PAGO = "metodo.pago.numero.cuenta.pago";
	public static final String METODO_PAGO_DESCRIPCION_PAGO = "metodo.pago.descripcion.pago";	
	public static final String METODO_PAGO_ACTIVA_LEYENDA = "metodo.pago.activa.leyenda";
	/**
	 * A display literal, Otro, not a key; it is the one non-dotted value among the payment-method
	 * fields.
	 */
	public static final String METODO_PAGO_OTRO = "Otro";	
	public static final String REGIMEN_FISCAL_LEYENDA = "regimen.fiscal.leyenda";
	public static final String LEYENDA_FISCAL_LEYENDA = "leyenda.fiscal";
	public static final String REGIMEN_AGREGAR_LEYENDA ="regimen.agregar.leyenda";
	public static final String REGIMEN_PERSONAS_FISICAS_LEYENDA ="regimen.personas.fisicas.leyenda";
	public static final String REGIMEN_PERSONAS_MORALES_LEYENDA ="regimen.personas.morales.leyenda";
	public static final String REGIMEN_NUMERO ="regimen.numero";
	public static final String REGIMEN_UTILIZADO_FACTURA ="regimen.utilizado.factura";
	public static final String CAMPOS_ADICIONALES_LEYENDA ="campos.adicionales.leyenda";
	public static final String CAMPOS_ADICIONALES_TITULO_LEYENDA = "campos.adicionales.titulo.leyenda";
	public static final String CAMPOS_ADICIONALES_VALOR_LEYENDA = "campos.adicionales.valor.leyenda";
	/**
	 * ETIQUTAS_LEYENDA holds etiquetas.leyenda with an s, while ETIQUETAS_LEYENDA further down
	 * holds etiqueta.leyenda without it; they are different keys despite the near-identical names.
	 */
	public static final String ETIQUTAS_LEYENDA = "etiquetas.leyenda";
	public static final String ETIQUTAS_TEXTO_LEYENDA = "etiqueta.texto.leyenda";
	public static final String PERSONALIZACION_TITLE_KEY = "personalizacion.panel.title";
	public static final String DESCUENTOS_TEXTO_LEYENDA = "descuentos.texto.leyenda";
	public static final String DESCUENTOS_TASA_LEYENDA = "descuentos.tasa.leyenda";
	public static final String DESCUENTOS_PERSONALIZADOS_LEYENDA = "descuentos.personalizados.leyenda";
	/**
	 * Same value as LEYENDAS_NUEVA_ETIQUETA_LEYENDA further down, so the two fields are
	 * interchangeable in comparisons.
	 */
	public static final String LEYENDAS_TEXTO_LEYENDA = "leyenda.nueva.etiqueta.leyenda";
	public static final String FIRMA_TITULO_LEYENDA ="firma.titulo.leyenda";
	public static final String FIRMA_NOMBRE_LEYENDA ="firma.nombre.leyenda";
	public static final String FIRMA_AREA_LEYENDA ="firma.area.leyenda";
	public static final String FIRMA_PUESTO_LEYENDA ="firma.puesto.leyenda";
	/**
	 * Same value as FIRMAS_LEYENDA further down, so both fields compare equal.
	 */
	public static final String FIRMA_LEYENDA ="firma.leyenda";
	public static final String MENU_FACTURA_LEYENDA ="menu.factura.leyenda";
	public static final String MENU_RECIBO_LEYENDA ="menu.recibo.leyenda";
	public static final String MENU_NOTA_DE_CREDITO_LEYENDA ="menu.nota.de.credito.leyenda";
	
	//Receipt
	public static final int PROPERTIES_PANELS_WIDTH = 240;
	/**
	 * A near-white gray with red 241, green 240, blue 241 and full opacity. java.awt.Color has no
	 * setters, so this one shared object cannot be altered by a caller; createSeparator paints
	 * both colors of each separator with it.
	 */
	public static final Color GRAY_COLOR = new Color(241, 240, 241);	
	//Configuration
	public static final String OP_TITLE_KEY = "giro.panel.title";
	public static final String SUBMENU_FACTURA = "receiptform.submenu.factura";
	public static final String SUBMENU_NOTA_DE_CREDITO ="receiptform.submenu.nota.de.credito";
	public static final String SUBMENU_RECIBO = "receiptform.submenu.recibo";
	public static final String SUBMENU_RECIBO_DE_DONATARIA = "receiptform.submenu.recibo.de.donataria";
	public static final String SUBMENU_CARTA_PORTE = "receiptform.submenu.carta.porte";
	/**
	 * Submenu keys share the receiptform.submenu prefix; the config icon key below does not, using
	 * invoice.icon.submenu instead.
	 */
	public static final String SUBMENU_CONFIG_RECEIPT = "receiptform.submenu.config.receipt";
	public static final String SUBMENU_RECIBO_NOMINA = "receiptform.submenu.recibo.nomina";
	public static final String CONFIG_RECEIPT_ICON_KEY = "invoice.icon.submenu.config.receipt";	
	/**
	 * A bare two-letter literal, not a key, unlike the receipt.config.panel values that follow.
	 */
	public static final String CC = "CC";
	public static final String TITLE_PANEL_MAIL = "receipt.config.panel.mail";
	public static final String TITLE_PANEL_CURRENCY = "receipt.config.panel.currency";
	public static final String TITLE_PANEL_LEYENDA = "receipt.config.panel.leyenda";
	public static final String LABEL_MAIL_SMTP = "receipt.config.panel.mail.smtp";
	public static final String LABEL_MAIL_PORT = "receipt.config.panel.mail.port";
	public static final String LABEL_MAIL_USER = "receipt.config.panel.mail.user";
	/**
	 * A label key for the password field; the value is the key text, not a password.
	 */
	public static final String LABEL_MAIL_PWD = "receipt.config.panel.mail.pwd";
	public static final String LABLE_ACTIVE_SSL = "receipt.config.panel.mail.ssl";
	public static final String LABEL_MAIL_FROM = "receipt.config.panel.mail.from";
	public static final String BODY_MAIL = "send.mail.body";
	/**
	 * An all-caps token; String.replace and replaceAll are case-sensitive, so text meant for
	 * substitution has to contain REPLACE in exactly these capitals.
	 */
	public static final String REPLACE = "REPLACE";
	/**
	 * Three providers, each with a name key, an smtp host key and a port key; within one provider
	 * the last segment is the same in all three keys, so correo.servidor.smtp and
	 * correo.servidor.port keys can be built from that suffix.
	 */
	public static final String SERVIDOR_YAHOO = "correo.servidor.yahoo";
	public static final String SERVIDOR_HOTMAIL = "correo.servidor.hotmail";
	public static final String SERVIDOR_GMAIL = "correo.servidor.gmail";
	/**
	 * Test-mail keys: a title, an ok message and a ko message, all under correo.servidor.test.
	 */
	public static final String TEST_VALID_TITLE = "correo.servidor.test.title";
	public static final String SEND_TEST_MAIL_OK_MSG = "correo.servidor.test.ok";
	public static final String SEND_TEST_MAIL_KO_MSG = "correo.servidor.test.ko";
	public static final String SERVIDOR_SMTP_YAHOO = "correo.servidor.smtp.yahoo";
	public static final String SERVIDOR_SMTP_HOTMAIL = "correo.servidor.smtp.hotmail";
	public static final String SERVIDOR_SMTP_GMAIL = "correo.servidor.smtp.gmail";
	public static final String SERVIDOR_PORT_YAHOO = "correo.servidor.port.yahoo";
	public static final String SERVIDOR_PORT_HOTMAIL = "correo.servidor.port.hotmail";
	public static final String SERVIDOR_PORT_GMAIL = "correo.servidor.port.gmail";
	public static final String SERVIDOR_TEXTO_MAIL_DEFAULT = "mail.send.texto.default";	
	public static final String BUTTON_LABEL_MAIL = "receipt.config.panel.mail.button";	
	public static final String TABLE_STATUS = "receipt.config.table.status";
	public static final String CT_POPUP_DELETE_KEY = "receipt.config.table.popup.delete.label";
	public static final String CT_POPUP_EDIT_KEY = "receipt.config.table.popup.edit.label";
	/**
	 * Currency table column keys; the two TIPOCAMBIO keys differ only by the .lower suffix, which
	 * the second field name also carries.
	 */
	public static final String TITLE_TABLE_CLV_CURRENCY = "receipt.table.clv.currency";
	public static final String TITLE_TABLE_MONEDA_CURRENCY = "receipt.table.currency.currency";
	public static final String TITLE_TABLE_TIPOCAMBIO_CURRENCY = "receipt.table.typychange.currency";
	public static final String TITLE_TABLE_TIPOCAMBIO_CURRENCY_LOWER = "receipt.table.typychange.currency.lower";
	public static final String BUTTON_LABEL_ADD = "receipt.button.add.label";
	public static final String BUTTON_LABEL_ACEPT = "receipt.button.acept.label";
	public static final String BUTTON_LABEL_CANCEL = "receipt.button.cancel.label";
	public static final String TITLE_PANEL_DECIMAL = "receipt.config.panel.decimal";
	public static final String LABEL_DECIMAL = "receipt.config.panel.decimal.label";
	public static final String BUTTON_LABEL_DECIMAL = "receipt.config.panel.decimal.button";
	/**
	 * Legend attribute keys under receipt.leyenda.atributo; MSG_LEYENDA_EXAMPLE and the two table
	 * keys below use receipt-leyenda with a hyphen, so a prefix search on receipt.leyenda does not
	 * find them.
	 */
	public static final String MSG_LEYENDA_ATRIBUTO = "receipt.leyenda.atributo.messaje";
	public static final String ATRIBUTO_FECHA_PAGO_FACTURA = "receipt.leyenda.atributo.fecha.pago.factura";
	public static final String ATRIBUTO_RAZON_SOCIAL_EMISOR = "receipt.leyenda.atributo.razon.social.emisor";
	public static final String ATRIBUTO_CIUDAD_EMISOR = "receipt.leyenda.atributo.ciudad.emisor";
	public static final String ATRIBUTO_PORCENTAJE_PAGARE = "receipt.leyenda.atributo.porcentaje.pagare";
	public static final String MSG_LEYENDA_EXAMPLE = "receipt-leyenda.atributo.example";
	public static final String TITLE_COLUMN_TABLE_LEYENDA = "receipt-leyenda.title.table.leyenda";
	public static final String TITLE_COLUMN_LEYENDA = "receipt-leyenda.table.leyenda";
	public static final String TITLE_PANEL_PERSONALIZACION = "receipt.config.panel.personalizacion";
	public static final String CONFIGURACION_PERSONALIZACION = "receipt.config.personalizacion";

	// Application messages //
	public static final String RP_DOCUMENT_MESSAGE_KEY = "RPDocumentMessage";
	public static final String RP_RESULT = "receipt.application.init.result";
	/**
	 * Declared as java.lang.String in full, which is the same type as the plain String of the
	 * other fields.
	 */
	public static final java.lang.String LICENSE_ACTIVATION_MSG = "customizing.licenses.activationmessage";
	public static final String LICENSE_ACTIVATION_WARNING = "customizing.licenses.warning.day";
	public static final String LICENSE_ACTIVATION_WARNING_SOPORTE = "customizing.licenses.warning.soporte";
	public static final String LICENSE_ACTIVATION_WARNING_TIMEPERIOD = "customizing.licenses.warning.timeperiod";
	/**
	 * Directory keys: facturas and cancelaciones each have a base key plus .xml and .pdf keys.
	 * DIR_FILESCERTIFICADO holds dir.filescertificado, the same value as
	 * RUTA_DIRECTORIO_CERTIFICADOS, so both fields name one key.
	 */
	public static final String DIR_FACTURAS = "dir.facturas";
	public static final String DIR_CANCELACIONES = "dir.cancelaciones";
	public static final String DIR_FACTURAS_XML = "dir.facturas.xml";
	public static final String DIR_FACTURAS_PDF = "dir.facturas.pdf";
	public static final String DIR_CANCELACIONES_XML = "dir.cancelaciones.xml";
	public static final String DIR_CANCELACIONES_PDF = "dir.cancelaciones.pdf";
	public static final String DIR_FILESCERTIFICADO = "dir.filescertificado";	
	public static final String MAIL_SEND_FACTURA = "mail.send.factura";
	public static final String MAIL_SEND_SUCCESS = "mail.send.success";
	public static final String MAIL_SEND_FAILURE = "mail.send.failure";
	public static final String JOPTION_MSG_INFORMATION = "joption.msg.information";
	public static final String JOPTION_MSG_WARNING = "joption.msg.warning";
	public static final String JOPTION_MSG_ERROR = "joption.msg.error";
	public static final String JOPTION_MSG_WARNING_FACTURA_CERTIFICADO_PRUEBAS = "joption.msg.warning.factura.certificado.pruebas";
	public static final String JOPTION_MSG_FACTURA_TEST = "joption.msg.factura.test";
	public static final String JOPTION_MSG_FACTURA = "joption.msg.factura";
	public static final String JOPTION_MSG_FACTURA_ERROR = "joption.msg.factura.error";
	public static final String JOPTION_MSG_FACTURA_FECHA = "joption.msg.factura.fecha";
	public static final String JOPTION_MSG_FACTURA_DETALLISTA = "joption.msg.factura.detallista";
	public static final String JOPTION_MSG_FACTURA_GENERAR = "joption.msg.factura.generar";
	public static final String JOPTION_MSG_FACTURA_GENERADA = "joption.msg.factura.generada";
	public static final String JOPTION_MSG_FACTURA_REGENERAR = "joption.msg.factura.regenerar";
	public static final String JOPTION_MSG_REQUIRED_PARTE_DESCRIPCION_CANTIDAD = "joption.msg.required.parte.descripcion.cantidad";
	public static final String JOPTION_MSG_FACTURA_ELIMINAR_INFORMACION = "joption.msg.factura.eliminar.informacion";
	/**
	 * From here to RP_SAVE_PARTE_ADD_MESSAGE the short CamelCase keys come in 22 consecutive TITLE
	 * and MESSAGE pairs, and their values also end in Title and Message, so one key of a pair can
	 * be derived from the other by swapping that suffix.
	 */
	public static final String RP_CONCEPT_ADD_TITLE = "RPConcAddTitle"; 
	public static final String RP_CONCEPT_ADD_MESSAGE = "RPConcAddMessage"; 
	public static final String RP_CLEAR_BILL_TITLE = "RPClearBillTitle";
	public static final String RP_CLEAR_BILL_MESSAGE = "RPClearBillMessage";
	public static final String RP_PREVIEW_BILL_TITLE = "RPPreviewBillTitle";
	public static final String RP_PREVIEW_BILL_MESSAGE = "RPPreviewBillMessage";
	public static final String RP_EMITIR_BILL_TITLE = "RPEmitirTitle";
	public static final String RP_EMITIR_BILL_MESSAGE = "RPEmitirMessage";
	public static final String RP_RFISCAL_TITLE = "RPRFiscalTitle";
	public static final String RP_RFISCAL_MESSAGE = "RPRFiscalMessage";
	public static final String RP_IMPTRASLADADO_TITLE = "RPImpTrasTitle";
	public static final String RP_IMPTRASLADADO_MESSAGE = "RPImpTrasMessage";
	public static final String RP_IMPRETENIDO_TITLE = "RPImpRetTitle";
	public static final String RP_IMPRETENIDO_MESSAGE = "RPImpRetMessage";
	public static final String RP_DESCUENTO_TITLE = "RPDescTitle";
	public static final String RP_DESCUENTO_MESSAGE = "RPDescMessage";
	public static final String RP_CAMPO_ADD_TITLE = "RPAddTitle";
	public static final String RP_CAMPO_ADD_MESSAGE = "RPAddMessage";
	public static final String RP_ETIQUETA_TITLE = "RPEtiTitle";
	public static final String RP_ETIQUETA_MESSAGE = "RPEtiMessage";
	public static final String RP_LEYENDA_TITLE = "RPLeyTitle";
	public static final String RP_LEYENDA_MESSAGE = "RPLeyMessage";
	public static final String RP_FIRMA_TITLE = "RPFirTitle";
	public static final String RP_FIRMA_MESSAGE = "RPFirMessage";
	public static final String RP_ACT_EMAIL_TITLE = "RPActEmailTitle";
	public static final String RP_ACT_EMAIL_MESSAGE = "RPActEmailMessage";
	public static final String RP_ACT_MONEY_TITLE = "RPMoneyTitle";
	public static final String RP_ACT_MONEY_MESSAGE = "RPMoneyMessage";
	public static final String RP_SAVE_LEYENDA_TITLE = "RPSaveLeyTitle";
	public static final String RP_SAVE_LEYENDA_MESSAGE = "RPSaveLeyMessage";
	public static final String RP_SAVE_MONEY_TITLE = "RPSaveMonTitle";
	public static final String RP_SAVE_MONEY_MESSAGE = "RPSaveMonMessage";
	public static final String RP_CANCEL_TITLE = "RPCancelTitle";
	public static final String RP_CANCEL_MESSAGE = "RPCancelMessage";
	public static final String RP_ACT_DECIMAL_TITLE = "RPActDecimalTitle";
	public static final String RP_ACT_DECIMAL_MESSAGE = "RPActDecimalMessage";
	public static final String RP_BILL_CONFIRM_TITLE = "RPBillConfTitle";
	public static final String RP_BILL_CONFIRM_MESSAGE = "RPBillConfMessage";
	public static final String RP_BILL_DELIVER_TITLE = "RPBillEntTitle";
	public static final String RP_BILL_DELIVER_MESSAGE = "RPBillEntMessage";
	public static final String RP_PROD_PARTE_ADD_TITLE = "RPPROAddTitle";
	public static final String RP_PROD_PARTE_ADD_MESSAGE = "RPPROAddMessage";
	public static final String RP_SAVE_PARTE_ADD_TITLE = "RPPROSaveTitle";
	public static final String RP_SAVE_PARTE_ADD_MESSAGE = "RPPROSaveMessage";
	/**
	 * Values under joption.msg.warning, like the JOPTION_MSG_WARNING keys above, though these
	 * field names start with WARNING.
	 */
	public static final String WARNING_IVA_ALTA = "joption.msg.warning.iva.alta";
	public static final String WARNING_FACTURACION = "joption.msg.warning.facturacion";
	public static final String WARNING_FACTURACION_MESSAGE = "joption.msg.warning.facturacion.message";

	/**
	 * Schema versions in two spellings: ESQUEMA_32 is 3.2 and ESQUEMA32 is 32, the same text with
	 * the dot removed, so ESQUEMA_32.replace(".", "") equals ESQUEMA32; the 22 pair works the same
	 * way.
	 */
	public static final String ESQUEMA_32 = "3.2";
	public static final String ESQUEMA_22 = "2.2";
	public static final String ESQUEMA32 = "32";
	public static final String ESQUEMA22 = "22";
	/**
	 * Startup message keys under receipt.application.init; each requerido key names one required
	 * setup item, and the serie timbrado one has a second variant ending in .2.
	 */
	public static final String RECEIPT_APPLICATION_INIT_FACTURA = "receipt.application.init.factura";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_ESQUEMA = "receipt.application.init.requerido.esquema";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_DATOS_FISCALES = "receipt.application.init.requerido.datos.fiscales";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_LUGAR_EXPEDICION = "receipt.application.init.requerido.lugar.expedicion";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_CSD = "receipt.application.init.requerido.csd";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_PKEY = "receipt.application.init.requerido.pkey";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_SERIE_SAT = "receipt.application.init.requerido.serie.sat";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_REGIMEN = "receipt.application.init.requerido.regimen";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_SERIE_TIMBRADO = "receipt.application.init.requerido.serie.timbrado";
	public static final String RECEIPT_APPLICATION_INIT_REQUERIDO_SERIE_TIMBRADO_2 = "receipt.application.init.requerido.serie.timbrado.2" ;
	/**
	 * Short literals Cpto and Fact, not dotted keys, unlike the startup keys around them.
	 */
	public static final String RECEIPT_APPLICATION_INIT_IMPUESTO_CPTO = "Cpto";
	public static final String RECEIPT_APPLICATION_INIT_IMPUESTO_FACT = "Fact";
	public static final String RECEIPT_APPLICATION_INIT_WARNING_ALERTAS = "receipt.application.init.warning.alertas";
	public static final String RECEIPT_APPLICATION_INIT_WARNING_INFO_ADUANERA_CUENTA_PREDIAL = "receipt.application.init.warning.info.aduanera.cuenta.predial";
	public static final String REQUERIDO_SELLO =  "receipt.application.init.requerido.sello";
	/**
	 * Same pattern text as dateFormat; as a plain String it lets a caller build its own
	 * SimpleDateFormat rather than share that one object. FECHA_FINAL_SELLO on the next line is
	 * written in this same shape and parses with this pattern.
	 */
	public static final String FORMATO_FECHA = "yyyy-MM-dd";
	public static final String FECHA_FINAL_SELLO = "2015-03-27";
	public static final String PROCESO_CONFIRMACION_POR_CONFIRMAR = "proceso.confirmacion.por.confirmar";
	public static final String PROCESO_CONFIRMACION_POR_RECIBIR = "proceso.confirmacion.por.recibir";
	public static final String LICENSE_EXPIRATION_MSG = "receipt.customizing.licenses.expirationmessage";
	public static final String GIRO_DEFAULT =  "giro.default";

	// Logger //
	public static final String LOGGER_ERROR_DECIMAL_ERROR = "logger.error.decimal.error";
	/**
	 * Keys for log messages, grouped by level in their second segment: logger.error, logger.info
	 * and two logger.warning keys.
	 */
	public static final String LOGGER_ERROR_INGRESA_FACTURA_NUMERO = "logger.error.ingresa.factura.numero";
	public static final String LOGGER_ERROR_ARCHIVO = "logger.error.archivo";
	public static final String LOGGER_WARNING_COMPROBANTE_DUPLICADO = "logger.warning.comprobante.duplicado";
	public static final String LOGGER_WARNING_CLIENTE = "logger.warning.cliente";
	public static final String LOGGER_INFO_CHECK_SUM = "logger.info.check.sum";
	public static final String LOGGER_INFO_CADENA_V32 = "logger.info.cadena.v32";
	public static final String LOGGER_INFO_GET_PKEY_PATH = "logger.info.get.pkey.path";
	public static final String LOGGER_INFO_CERT_BASE64 = "logger.info.cert.base64";
	public static final String LOGGER_INFO_XML = "logger.info.xml";
	public static final String LOGGER_INFO_XML_SELLO = "logger.info.xml.sello";
	public static final String LOGGER_INFO_XML_TEMP = "logger.info.xml.temp";
	public static final String LOGGER_INFO_XML_TEMP_SELLO = "logger.info.xml.temp.sello";
	public static final String LOGGER_INFO_XML_VISTA_PREVIA = "logger.info.xml.vista.previa";
	public static final String LOGGER_INFO_XML_FACTURA = "logger.info.xml.factura";
	public static final String LOGGER_INFO_XML_V22 = "logger.info.xml.v22";
	public static final String LOGGER_INFO_XML_V22_SELLO = "logger.info.xml.v22.sello";
	public static final String LOGGER_INFO_XML_V22_SELLO_FINAL = "logger.info.xml.v22.sello.final";
	public static final String LOGGER_INFO_PDF_V22_SELLO_FINAL = "logger.info.pdf.v22.sello.final";
	public static final String LOGGER_INFO_TIMBRADO = "logger.info.timbrado";
	public static final String LOGGER_INFO_TIMBRADO_TEST = "logger.info.timbrado.test";
	public static final String LOGGER_INFO_TIMBRADO_REAL = "logger.info.timbrado.real";
	/**
	 * Five keys differing only by a three-digit suffix; the suffixes are part of the key text and
	 * are not computed from anything here.
	 */
	public static final String LOGGER_ERROR_091 = "logger.error.091";
	public static final String LOGGER_ERROR_092 = "logger.error.092";
	public static final String LOGGER_ERROR_093 = "logger.error.093";
	public static final String LOGGER_ERROR_094 = "logger.error.094";
	public static final String LOGGER_ERROR_095 = "logger.error.095";
	/**
	 * Unlike the numbered keys above, this value is a complete message with its 080 code written
	 * at the start, not a lookup key.
	 */
	public static final String LOGGER_ERROR_080 = "080 - El xml no fue entregado para timbrar";
	/**
	 * Chain error keys per schema version, with the same v2, v22, v3 and v32 suffixes as the
	 * OSTRING stylesheet constants.
	 */
	public static final String LOGGER_ERROR_CADENA_V3 = "logger.error.cadena.v3";
	public static final String LOGGER_ERROR_CADENA_V2 = "logger.error.cadena.v2";
	public static final String LOGGER_ERROR_CADENA_V22 = "logger.error.cadena.v22";
	public static final String LOGGER_ERROR_CADENA_V32 = "logger.error.cadena.v32";
	public static final String LOGGER_ERROR_CONFIRMACION = "logger.error.confirmacion";
	public static final String LOGGER_ERROR_XML_POR_RECIBIR = "logger.error.xml.por.recibir";
	public static final String LOGGER_ERROR_RECEPCION = "logger.error.recepcion";
	public static final String LOGGER_INFO_DEFINICION_ESUQUEMA = "logger.info.definicion.esquema";
	/**
	 * The logger.info.sin keys; in each, the segment after sin is the field name's tail in
	 * lowercase, as in LOGGER_INFO_SIN_DONAT_V11 and logger.info.sin.donat.v11.
	 */
	public static final String LOGGER_INFO_SIN_ECC = "logger.info.sin.ecc";
	public static final String LOGGER_INFO_SIN_DONAT = "logger.info.sin.donat";
	public static final String LOGGER_INFO_SIN_DONAT_V11 = "logger.info.sin.donat.v11";
	public static final String LOGGER_INFO_SIN_DIVISAS = "logger.info.sin.divisas";
	public static final String LOGGER_INFO_SIN_ECB = "logger.info.sin.ecb";
	public static final String LOGGER_INFO_SIN_IMPLOCAL = "logger.info.sin.implocal";
	public static final String LOGGER_INFO_SIN_CFDSP = "logger.info.sin.cfdsp";
	public static final String LOGGER_INFO_SIN_LF = "logger.info.sin.lf";
	public static final String LOGGER_INFO_SIN_PFIC = "logger.info.sin.pfic";
	public static final String LOGGER_INFO_SIN_TPE = "logger.info.sin.tpe";
	public static final String LOGGER_INFO_SIN_DETALLISTA = "logger.info.sin.detallista";
	public static final String LOGGER_INFO_SIN_TFD = "logger.info.sin.tfd";
	public static final String LOGGER_INFO_SIN_NOMINA = "logger.info.sin.nomina";
	/**
	 * Generation keys come in threes per schema version: an info key, an error key, and a second
	 * error key for substitution.
	 */
	public static final String LOGGER_INFO_GENERACION_XML_V2 = "logger.info.generacion.xml.v2";
	public static final String LOGGER_ERROR_GENERACION_XML_V2 = "logger.error.generacion.xml.v2";
	public static final String LOGGER_ERROR_GENERACION_XML_V2_SUSTITUCION = "logger.error.generacion.xml.v2.sustitucion";
	public static final String LOGGER_INFO_GENERACION_XML_V22 = "logger.info.generacion.xml.v22";
	public static final String LOGGER_ERROR_GENERACION_XML_V22 = "logger.error.generacion.xml.v22";
	public static final String LOGGER_ERROR_GENERACION_XML_V22_SUSTITUCION = "logger.error.generacion.xml.v22.sustitucion";
	public static final String LOGGER_INFO_GENERACION_XML_V3 = "logger.info.generacion.xml.v3";
	public static final String LOGGER_ERROR_GENERACION_XML_V3 = "logger.error.generacion.xml.v3";
	public static final	String LOGGER_ERROR_GENERACION_XML_V3_SUSTITUCION = "logger.error.generacion.xml.v3.sustitucion";
	public static final String LOGGER_INFO_GENERACION_XML_V32 = "logger.info.generacion.xml.v32";
	public static final String LOGGER_ERROR_GENERACION_XML_V32 = "logger.error.generacion.xml.v32";
	public static final String LOGGER_ERROR_GENERACION_XML_V32_SUSTITUCION = "logger.error.generacion.xml.v32.sustitucioin";
	public static final String LOGGER_ERROR_ERROR = "logger.error.error";
	public static final String LOGGER_ERROR_BYTE_TO_FILE = "logger.error.byte.to.file";
	public static final String LOGGER_ERROR_FILE_TO_BASE64 = "logger.error.file.to.base";
	public static final String LOGGER_ERROR_FILE_TO_STRING = "logger.error.file.to.string";
	public static final String LOGGER_ERROR_SAVE_XML_TIMBRADO = "logger.error.save.xml.timbrado";
	public static final String LOGGER_ERROR_DELETE_FILE = "logger.error.delete.file";
	public static final String LOGGER_ERROR_STRING_TO_UTF8_STRING = "logger.error.string.to.utf.string";
	/**
	 * Invoice flow progress keys under logger.info for the start, the collection, the
	 * required-data validation and a successful collection, followed by vista previa and timbrado
	 * keys.
	 */
	public static final String LOGGER_INFO_INICIA_FACTURA = "logger.info.inicia.factura";
	public static final String LOGGER_INFO_FACTURA_RECOPILACION = "logger.info.factura.recopilacion";
	public static final String LOGGER_INFO_FACTURA_VALIDACION_INFORMACION_OBLIGATORIA = "logger.info.factura.validacion.informacion.obligatoria";
	public static final String LOGGER_INFO_FACTURA_RECOPILACION_OK = "logger.info.factura.recopilacion.ok";
	public static final String LOGGER_INFO_INICIA_VISTA_PREVIA = "logger.info.inicia.vista.previa";
	public static final String LOGGER_INFO_VISTA_PREVIA_CALCULOS = "logger.info.vista.previa.calculos";
	public static final String LOGGER_INFO_VISTA_PREVIA_CREA_CARPETA_TEMPORAL = "logger.info.vista.previa.crea.carpeta.temporal";
	public static final String LOGGER_INFO_INICIA_TIMBRADO = "logger.info.inicia.timbrado";
	public static final String LOGGER_INFO_PATH_TEMPORAL = "logger.info.path.temporal";
	/**
	 * Voucher category keys under invoice.comprobante.categoria, one each for factura, recibo and
	 * cartaporte.
	 */
	public static final String TIPO_COMPROBANTE_FACTURA =  "invoice.comprobante.categoria.factura";	
	public static final String TIPO_COMPROBANTE_RECIBO =  "invoice.comprobante.categoria.recibo";	
	public static final String TIPO_COMPROBANTE_CARTAPORTE =   "invoice.comprobante.categoria.cartaporte";	
	public static final String VISUALIZADOR_PDF_SIGUIENTE = "visualizador.pdf.siguiente";
	public static final String VISUALIZADOR_PDF_ANTERIOR = "visualizador.pdf.anterior";	
	public static final String COMPLEMENTO_COMPLEMENTOS = "complemento.complementos";
	public static final String COMPROBANTE_DESCUENTO_FACTURA =  "comprobante.descuento.factura";	
	public static final String COMPROBANTE_LEYENDA =  "comprobante.leyenda";
	public static final String COMPROBANTE_PESO_NACIONAL_LEYENDA =  "comprobante.peso.nacional.leyenda";	
	/**
	 * Legend keys for the two and six decimal options; they hold key text only, no pattern, and
	 * are unrelated in value to the DECIMAL_FORMAT and DECIMAL_REGEX constants.
	 */
	public static final String COMPROBANTE_2_DECIMALES_LEYENDA = "comprobante.dos.decimales.leyenda";
	public static final String COMPROBANTE_6_DECIMALES_LEYENDA =   "comprobante.seis.decimales.leyenda";
	public static final String COMPROBANTE_DEDUCIBLE_CUENTA_Y_ORDEN =  "comprobante.deducible.cuenta.y.orden";	
	public static final String CONCEPTOS_INFORMACION_ADUANERA_LEYENDA =  "conceptos.informacion.aduanera.leyenda";
	public static final String CONCEPTOS_NO_IDENTIFICACION_LEYENDA =  "conceptos.no.identificacion.leyenda";
	public static final String CONCEPTOS_DESCUENTO_LEYENDA =   "conceptos.descuento.leyenda";
	public static final String CONCEPTOS_PARTE_LEYENDA =  "conceptos.parte.leyenda";	
	public static final String CONCEPTOS_LEYENDA =  "conceptos.leyenda";
	public static final String CONCEPTOS_CUENTA_PREDIAL_LEYENDA = "conceptos.cuenta.predial.leyenda";
	public static final String CONCEPTOS_CALCULO_INVERSO_LEYENDA =  "conceptos.calculo.inverso.leyenda";
	
	/**
	 * School complement keys; CONCEPTOS_RFC and CONCEPTOS_CURP hold keys under
	 * conceptos.complemento.escuela despite their short names, while CONCEPTOS_NIVEL_EDUC sits
	 * directly under conceptos.complemento.
	 */
	public static final String CONCEPTOS_DETALLE_ESCUELA =  "conceptos.complemento.escuela";
	public static final String CONCEPTOS_ESCUELA_NOMBRE_ALUM =  "conceptos.complemento.escuela.nombreAlumno";
	public static final String CONCEPTOS_ESCUELA_AUTREV =  "conceptos.complemento.escuela.autRVOE";
	public static final String CONCEPTOS_RFC = "conceptos.complemento.escuela.rfc";
	public static final String CONCEPTOS_CURP = "conceptos.complemento.escuela.CURP";
	public static final String CONCEPTOS_NIVEL_EDUC =  "conceptos.complemento.nivelEducativo";
	
	/**
	 * Payment-condition keys; the two error keys at the end pair a required check and a numbers
	 * check for interes moratorio.
	 */
	public static final String CONDICIONES_PAGO_FACTURA_A_CREDITO_LEYENDA =  "condiciones.pago.factura.a.credito.leyenda";
	public static final String CONDICIONES_PAGO_MOSTRAR_PAGARE_LEYENDA = "condiciones.pago.mostrar.pagare.leyenda";
	public static final String CONDICIONES_PAGO_FECHA_LIMITE_DE_PAGO_LEYENDA = "condiciones.pago.fecha.limite.de.pago.leyenda";
	public static final String CONDICIONES_PAGO_INTERESES_MORATORIOS_LEYENDA= "condiciones.pago.intereses.moratorios.leyenda";
	public static final String CONDICIONES_PAGO_LEYENDA = "condiciones.pago.leyenda";
	public static final String CONDICIONES_PAGO_ERROR_REQUIRED_INTERES_MORATORIO = "condiciones.pago.error.required.interes.moratorio";
	public static final String CONDICIONES_PAGO_ERROR_REQUIRED_NUMEROS_INTERES_MORATORIO = "condiciones.pago.error.required.numeros.interes.moratorio";	
	public static final String DESCUENTOS_LEYENDA =  "descuentos.leyenda";
	public static final String DESCUENTOS_NUEVA_DESCUENTO_LEYENDA =  "descuentos.nueva.descuento.leyenda";
	public static final String ETIQUETAS_LEYENDA = "etiqueta.leyenda";
	public static final String ETIQUETAS_NUEVA_ETIQUETA_LEYENDA =  "etiqueta.nueva.etiqueta.leyenda";
	public static final String LEYANDAS_LEYENDA =  "leyenda.leyenda";
	public static final String FIRMAS_LEYENDA =  "firma.leyenda";
	public static final String FIRMAS_NUEVA_FIRMA_LEYENDA =  "firma.nueva.firma.leyenda";
	/**
	 * IEPS category keys; the subcategory keys below add one segment after the category and, for
	 * each listed product, a further .tasa key.
	 */
	public static final String IEPS_GASOLINA =  "ieps.gasolina";	
	public static final String IEPS_TABACO =  "ieps.tabaco";
	public static final String IEPS_ALCOHOL =  "ieps.alcohol";
	public static final String IEPS_COMUNICACIONES =  "ieps.comunicaciones";
	public static final String IEPS_GUARDAR =  "ieps.guardar";
	public static final String IEPS_IMPUESTO_IEPS =  "ieps.impuesto.ieps";
	public static final String IEPS_GASOLINA_LITROS_INIT =  "ieps.gasolina.litros.init";	
	public static final String IEPS_GASOLINA_PRECIO_PUBLICO =  "ieps.gasolina.precio.publico";
	public static final String IEPS_GASOLINA_PRECIO_PEMEX =  "ieps.gasolina.precio.pemex";
	public static final String IEPS_GASOLINA_INIT =  "ieps.gasolina.init";
	public static final String IEPS_ALCOHOL_GRADUACION =  "ieps.alcohol.graduacion";
	/**
	 * Each fuel has four keys: a name, a tasa, a public price and a second price key.
	 */
	public static final String IEPS_GASOLINA_MAGNA =  "ieps.gasolina.magna";
	public static final String IEPS_GASOLINA_MAGNA_TASA =  "ieps.gasolina.magna.tasa";
	public static final String IEPS_GASOLINA_MAGNA_PRECIO_PUBLICO =  "ieps.gasolina.magna.precio.publico";
	public static final String IEPS_GASOLINA_MAGNA_PRECIO_PEMEX =  "ieps.gasolina.manga.precio.pemex";
	public static final String IEPS_GASOLINA_PREMIUM =  "ieps.gasolina.premium";
	public static final String IEPS_GASOLINA_PREMIUM_TASA =  "ieps.gasolina.premium.tasa";
	public static final String IEPS_GASOLINA_PREMIUM_PRECIO_PUBLICO =  "ieps.gasolina.premium.precio.publico";
	public static final String IEPS_GASOLINA_PREMIUM_PRECIO_PEMEX =  "ieps.gasolina.premium.precio.pemex";
	public static final String IEPS_GASOLINA_DIESEL =  "ieps.gasolina.diesel";
	public static final String IEPS_GASOLINA_DIESEL_TASA =  "ieps.gasolina.diesel.tasa";
	public static final String IEPS_GASOLINA_DIESEL_PRECIO_PUBLICO =  "ieps.gasolina.diesel.precio.publico";
	public static final String IEPS_GASOLINA_DIESEL_PRECIO_PEMEX =  "ieps.gasolina.diesel.precio.pemex";
	/**
	 * Tobacco and alcohol entries each pair a name key with a .tasa key; the alcohol ones are
	 * split by their values into hasta catorce, hasta veinte and mas veinte.
	 */
	public static final String IEPS_TABACO_SENCILLO =  "ieps.tabaco.sencillo";
	public static final String IEPS_TABACO_SENCILLO_TASA =  "ieps.tabaco.sencillo.tasa";
	public static final String IEPS_TABACO_PUROS =  "ieps.tabaco.puros";
	public static final String IEPS_TABACO_PUROS_TASA =  "ieps.tabaco.puros.tasa";
	public static final String IEPS_TABACO_HECHOS_A_MANO =  "ieps.tabaco.hechos.a.mano";
	public static final String IEPS_TABACO_HECHOS_A_MANO_TASA =  "ieps.tabaco.hechos.a.mano.tasa";
	public static final String IEPS_ALCOHOL_HASTA_14 =  "ieps.alcohol.hasta.catorce";
	public static final String IEPS_ALCOHOL_HASTA_14_TASA =  "ieps.alcohol.hasta.catorce.tasa";
	public static final String IEPS_ALCOHOL_HASTA_20 =  "ieps.alcohol.hasta.veinte";
	public static final String IEPS_ALCOHOL_HASTA_20_TASA =  "ieps.alcohol.hasta.veinte.tasa";
	public static final String IEPS_ALCOHOL_MAS_20 =  "ieps.alcohol.mas.veinte";
	public static final String IEPS_ALCOHOL_MAS_20_TASA =  "ieps.alchol.mas.veinte.tasa";
	public static final String IEPS_TELECOMUNICACIONES =  "ieps.telecomunicaciones";
	public static final String IEPS_TELECOMUNICACIONES_TASA =  "ieps.telecomunicaciones.tasa";
	/**
	 * RETENCIONES_* and TRASLADOS_* share identical values for the nombre, tipo, porcentaje and
	 * abreviatura keys; as interned constants they are the same strings, so a map keyed by these
	 * values keeps one entry where two fields point.
	 */
	public static final String RETENCIONES_NOMBRE_LEYENDA =  "impuesto.nombre.leyenda";
	public static final String RETENCIONES_TIPO_LEYENDA = "impuesto.tipo.leyenda";
	public static final String RETENCIONES_PORCENTAJE_LEYENDA = "impuesto.porcentaje.leyenda";
	public static final String RETENCIONES_LEYENDA = "impuesto.retencion.leyenda";
	public static final String RETENCIONES_ABREVIATURA = "impuesto.abreviatura";
	public static final String RETENCIONES_RETENCION_DEL_IVA = "impuesto.retencion.del.iva";
	public static final String TRASLADOS_ABREVIATURA = "impuesto.abreviatura";
	public static final String TRASLADOS_NOMBRE_LEYENDA = "impuesto.nombre.leyenda";
	public static final String TRASLADOS_TIPO_LEYENDA = "impuesto.tipo.leyenda";
	public static final String TRASLADOS_PORCENTAJE_LEYENDA = "impuesto.porcentaje.leyenda";
	/**
	 * The traslado-specific keys continue under impuesto.traslado, while the retencion-specific
	 * ones above use impuesto.retencion and the longer impuesto.retencion.del.iva.
	 */
	public static final String TRASLADOS_FEDERAL = "impuesto.traslado.federal";
	public static final String TRASLADOS_IMPUESTO_AL_VALOR_AGREGADO = "impuesto.traslado.impuesto.al.valor.agregado" ;
	public static final String TRASLADOS_LEYENDA = "impuesto.traslado.leyenda";
	/**
	 * LEYENDAS_LEYENDA holds leyenda.leyenda, the same as LEYANDAS_LEYENDA above, and the next
	 * field repeats the value of LEYENDAS_TEXTO_LEYENDA.
	 */
	public static final String LEYENDAS_LEYENDA =  "leyenda.leyenda";
	public static final String LEYENDAS_NUEVA_ETIQUETA_LEYENDA =  "leyenda.nueva.etiqueta.leyenda";
	/**
	 * Concept part keys under parte for cantidad, unidad, clave, descripcion, precio unitario and
	 * importe, plus keys for a new invoice, the concept and the add action.
	 */
	public static final String PARTE_NUEVA_FACTURA = "parte.nueva.factura";
	public static final String PARTE_CONCEPTO =  "parte.concepto";
	public static final String PARTE_AGREGAR_PARTE =  "parte.agregar.parte";
	public static final String PARTE_CANTIDAD =  "parte.cantidad";
	public static final String PARTE_UNIDAD =  "parte.unidad";
	public static final String PARTE_CLAVE =  "parte.clave";
	public static final String PARTE_DESCRIPCION =  "parte.descripcion";
	public static final String PARTE_PRECIO_UNITARIO =  "parte.precio.unitario";
	public static final String PARTE_IMPORTE =   "parte.importe";

	/**
	 * INVOICE is the bare first segment of the invoice.* keys around it; appending a dot and a
	 * suffix gives keys such as INVOICE_ESTADO: invoice + . + estado.
	 */
	public static final String INVOICE = "invoice";
	public static final String INVOICE_ESTADO =  "invoice.estado";
	public static final String INVOICE_PAIS =  "invoice.pais";
	public static final String INVOICE_MEXICO =  "invoice.mexico";
	
	/**
	 * Pending-voucher keys: each of the two states has a message key and a longer key ending in
	 * .descargar or .confirmar.
	 */
	public static final String INVOICE_COMPROBANTE_NO_RECIBIDO =  "invoice.comprobante.no.recibido";
	public static final String INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR =  "invoice.comprobante.no.recibido.descargar";
	public static final String INVOICE_COMPROBANTE_NO_CONFIRMADO =  "invoice.comprobante.no.confirmado";	
	public static final String INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR =  "invoice.comprobante.no.confirmado.confirmar";
	
	public static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO = "joption.msg.warning.configuracion.correo";
	public static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR = "joption.msg.warning.correo.receptor";
	
	public static final String LICENCIA_CALCULOS =  "receipt.licencia.calculos.label";
	public static final String UPDATE_DB =  "receipt.db.script";
	public static final String COLUMNA_ADICIONAL = "receipt.columnasAdicionales";
	/**
	 * MONTO holds receipt.detallista.monto with a lowercase r, while IMPORTE_MONTO further down
	 * holds Receipt.detallista.monto with a capital R; string comparison is case-sensitive, so
	 * they are two different keys.
	 */
	public static final String MONTO = "receipt.detallista.monto";
	public static final String TIPO_CANTIDAD = "receipt.detallista.tipoCantidad";
	public static final String CANTIDAD_ADC = "receipt.detallista.cantidadAdc";
	/**
	 * The detallista labels from here mostly use the Receipt.detallista prefix with a capital R;
	 * PETICION_PAGO and PET_PAGO hold the same value and compare equal.
	 */
	public static final String IDALTENATIVA = "Receipt.detallista.IdAlternativa";
	public static final String GLN = "Receipt.detallista.gln";
	public static final String CIUDAD = "Receipt.detallista.ciudad";
	public static final String FECHA_REF = "Receipt.detallista.fechaRef";
	public static final String ENVIARA = "Receipt.detallista.enviara";	
	public static final String PETICION_PAGO = "Receipt.detallista.PetPago";
	public static final String COMPRADOR = "Receipt.detallista.comprador";
	public static final String VENDEDOR = "Receipt.detallista.vendedor";
	public static final String PET_PAGO = "Receipt.detallista.PetPago";
	public static final String INFO_LOGISTICA = "Receipt.detallista.infoLog";	
	public static final String PRECIO_BRUTO_NETO = "Receipt.detallista.preciobrutonetocliente";
	public static final String DSCR_ARTICULO = "Receipt.detallista.descripArt";
	public static final String ID_COMERCIA = "Receipt.detallista.idComArticulo"; 
	public static final String IMPORTE_ART = "Receipt.detallista.ImporteArt";
	public static final String DSC_FACT = "Receipt.detallista.dscFactura";
	public static final String DETALLE_ENV = "Receipt.detallista.detallesEnv";
	public static final String TIPO_SERV = "Receipt.detallista.tipoSer";
	public static final String BASE = "Receipt.detallista.base";
	public static final String TIPO_DSC = "Receipt.detallista.tipodsc";	
	public static final String RAZON = "Receipt.detallista.rzondsc";
	public static final String PORCENTAJE = "Reeipt.detallista.porcentaje";
	public static final String NUMSEQ = "Receipt.detallista.numSeq";
	public static final String LENGUAJE = "Receipt.detallista.lenguaje";
	public static final String TEXTOLARGO = "Receipt.detallista.textolargo";
	public static final String IDREFERENCIA = "Receipt.detallista.idreferencia";
	public static final String INF_IMPUESTO_ART = "Receipt.detallista.infArt";
	public static final String SOLICITUD_ID = "Receipt.detallista.solIden";
	public static final String TERM_PAGO = "Receipt.detallista.terminoPago";
	public static final String COMPRADOR_VENDEDOR = "Recceipt.detallista.comprador";
	public static final String CREATOR = "Receipt.detallista.creador";
	public static final String NOTA_ENTREGA = "Receipt.detallista.notaentrega";
	public static final String MONTO_TOTAL = "Receipt.detallista.MontoTotal";
	public static final String IDORDEN = "Receipt.detallista.idorden";	
	public static final String DETALLE = "Receipt.detallista.detalle";
	public static final String INFADICIONAL = "Receipt.detallista.infadicional";
	public static final String IMPORTE_BRUTO = "Receipt.detallista.ImporteBruto";
	public static final String IMPORTE_NETO = "Receipt.detallista.impNeto";
	public static final String IMPORTE_MONTO = "Receipt.detallista.monto";
	public static final String CATEG_IMPUESTO = "Receipt.detallista.categImp";
	public static final String MONTO_IMPUESTO = "Receipt.detallista.montoImp";
	public static final String PORCENTAJE_IMP = "Receipt.detallista.ProcentajeImp";
	public static final String NUMERO_REF = "Receipt.detallista.NumRef";
	public static final String CODIGO = "Receipt.detallista.codigo";
	public static final String CODIGO_CONTENEDOR = "Receipt.detallisto.codContenedor";
	public static final String NUM_PAQUETE = "Receipt.detallista.numPaquete"; 
	public static final String NUM_LOTE = "Receipt.detallista.numLote";
	public static final String DSC_FACTURA = "Receipt.detallista.dscfactura";
	public static final String TASA_CAMBIO = "Receipt.detallista.tasaField";
	public static final String FUNCION = "Receipt.detallista.funcion";
	public static final String PERIODO_TIEMPO = "Receipt.detallista.periodoTiempo"; 
	public static final String TIPO_PAGO ="Receipt.detallista.tipoPago";
	public static final String TIPO_RELACION = "Receipt.detallista.tipoRelacion";
	public static final String EVENTO = "Receipt.detallista.evento";
	public static final String TOTAL_CARGO = "Receipt.detallista.totalCargoDsc";
	public static final String DATOS = "Receipt.detallista.datos";
	public static final String VERSION = "Receipt.detallista.version";
	public static final String VERSION_DOC =  "Receipt.detallista.versionDoc";
	public static final String ESTADO_DOCUMENTO =  "Receipt.detallista.estadoDoc";	
	public static final String PRECIO_BRUTO = "Receipt.detallista.PrecioBruto";
	public static final String PRECIO_NETO = "Receipt.detallista.PrecioNeto";
	public static final String CLIENTE = "Receipt.detallista.cliente";
	public static final String INSTRUCCION_ESPECIAL = "Receipt.detallista.instEspeciales";
	public static final String TIPO_ENTIDAD = "Receipt.detallista.tipoEntidad";
	public static final String AGREGAR_ELEMENTOS = "Receipt.detallista.agregElementos";
	public static final String TIPO_EMPAQUETADO = "Receipt.detallista.tipoEmpaquetado";
	public static final String TIPO_CONTENEDOR = "Receipt.detallista.tipoContenedor";
	public static final String FECHA_PROD = "Receipt.detallista.fechaProdcuccion";
	public static final String NUMERO = "Receipt.detallista.numero";
	public static final String NUMERO_PEDIMENTO = "Receipt.detallista.nopedimento";
	public static final String NOMBRE_ADUANA = "Receipt.detallista.aduana";
	/**
	 * Validation message key for the detallista form; its value adds validate.required after the
	 * shared prefix.
	 */
	public static final String VALIDATE_FORM = "Receipt.detallista.validate.required";
	
	//Escuelas: Complemento de Recibos//
	public static final String ESCUELA_PREESCOLAR = "conceptos.complemento.preescolar";
	/**
	 * School level keys, one per level, all under conceptos.complemento.
	 */
	public static final String ESCUELA_PRIMARIA = "conceptos.complemento.primaria";
	public static final String ESCUELA_SECUNDARIA = "conceptos.complemento.secundaria";
	public static final String ESCUELA_PROFTEC = "conceptos.complemento.profTec";
	public static final String ESCUELA_BACHILLERATO = "conceptos.complemento.bach";
	//Validaciones -Complemento escuelas//
	public static final String ERROR_REQ_CURP = "factura.error.required.concepto.escuela.CURP";
	/**
	 * School complement error keys: three .required. keys and two .formato. keys, the latter for
	 * RFC and CURP; the matching patterns, RFC_REGEX and CURP, are separate fields.
	 */
	public static final String ERROR_REQ_NOMALUM = "factura.error.required.concepto.escuela.nombreAlumno";
	public static final String ERROR_REQ_AUTRVOE = "factura.error.required.concepto.escuela.autRVOE";
	public static final String ERROR_VAL_RFC = "factura.error.formato.concepto.escuela.RFC";
	public static final String ERROR_VAL_CURP = "factura.error.formato.concepto.escuela.CURP";
	/**
	 * A display literal, Titulo, not a key.
	 */
	public static final String DESGLOSE_TITULO = "Titulo";
	
	//Nomina//
	public static final String REGISTRO_PATRONAL = "receipt.nomina.registro.patronal";
	/**
	 * Payroll employee field keys, all under receipt.nomina.
	 */
	public static final String NUM_EMPLEADO = "receipt.nomina.num.empleado";
	public static final String CURP_LABEL = "receipt.nomina.curp.label";
	public static final String TIPO_REGIMEN =  "receipt.nomina.tipo.regimen";
	public static final String NUM_SEGURIDAD_SOCIAL =  "receipt.nomina.num.seguridad.social";
	public static final String FECHA_PAGO =  "receipt.nomina.fecha.pago";
	public static final String FECHA_INICIAL_PAGO =  "receipt.nomina.fecha.inicial.pago";
	public static final String FECHA_FINAL_PAGO =  "receipt.nomina.fecha.final.pago";
	public static final String NUM_DIAS_PAGADOS =  "receipt.nomina.num.dias.pagados";
	public static final String DEPARTAMENTO =  "receipt.nomina.departamento";
	public static final String CLABE =  "receipt.nomina.clabe";
	public static final String BANCO =  "receipt.nomina.banco";
	public static final String FECHA_REL_LABORAL =  "receipt.nomina.fecha.rel.laboral";
	public static final String ANTIGUEDAD =  "receipt.nomina.antiguedad";
	public static final String PUESTO =  "receipt.nomina.puesto";
	public static final String TIPO_CONTRATO =  "receipt.nomina.tipo.contrato";
	public static final String TIPO_JORNADA =  "receipt.nomina.tipo.jornada";
	public static final String PERIOCIDAD_PAGO =  "receipt.nomina.periocidad.pago";
	public static final String SALARIO_BASE_CTO_APOR =  "receipt.nomina.salario.base.cto.apor";
	public static final String RIESGO_PUESTO =  "receipt.nomina.riesgo.puesto";
	public static final String SALARIO_DIARIO_INTEGRADO =  "receipt.nomina.salario.diario.integrado";

	/**
	 * Submenu section keys under receiptform.submenu; NOMINA is the bare receipt.nomina prefix of
	 * the employee keys above.
	 */
	public static final String INFORMACION_EMPLEADO =  "receiptform.submenu.rebico.nomina.informacion.empleado";	
	public static final String PAGO_NOMINA =  "receiptform.submenu.recibo.nomina.pago.nomina";
	public static final String NOMINA =  "receipt.nomina";
	
	/**
	 * Perception and deduction keys; DEDUCCION_TIPO_PERCEPCION holds deduccion.tipo.percepcion,
	 * distinct from PERCEPCION_TIPO_PERCEPCION despite the shared tail.
	 */
	public static final String PERCEPCION_TIPO_PERCEPCION =  "percepcion.tipo.percepcion";
	public static final String PERCEPCION_CONCEPTO =   "percepcion.concepto";
	public static final String DEDUCCION_TIPO_PERCEPCION =   "deduccion.tipo.percepcion";
	public static final String DEDUCCION_CONCEPTO =  "deduccion.concepto";	
	public static final String NOMINA_DEDUCCIONES ="nomina.deducciones";
	public static final String NOMINA_PERCEPCIONES ="nomina.percepciones";
	public static final String NOMINA_HORASEXTRAS ="nomina.horasextras";
	public static final String NOMINA_INCAPACIDADES ="nomina.incapacidades";
	public static final String INCAPACIDAD_TIPO ="incapacidad.tipo";
	public static final String INCAPACIDAD_DESCUENTO ="incapacidad.descuento";
	public static final String HORASEXTRA_TIPO ="horasextra.tipo";
	public static final String HORASEXTRA_IMPORTE_PAGADO ="horasextra.importepagado";
	/**
	 * An integer part of 0 or 1 to 9999 without leading zeros, then an optional separator and
	 * exactly three digits. formatoNumDiasPagados writes three decimals, so 15 becomes 15.000 and
	 * passes, while 15.5 typed by hand fails, and 015 fails for the leading zero.
	 */
	public static final String NOMINA_NUM_DIAS_PAGADOS_REGEX = "(([1-9][0-9]{0,3})|[0])(.[0-9]{3})?";
	/**
	 * One to eighteen digits, optionally followed by a separator and one or two digits.
	 * formatoImporteMXN writes 1500 as 1500.00, which passes; 1500.005 fails for the third
	 * decimal, and a minus sign fails because no sign is allowed.
	 */
	public static final String NOMINA_IMPORTE_MXN_REGEX = "[0-9]{1,18}(.[0-9]{1,2})?";
	
	/**
	 * Returns a new, empty JPanel with the background the component reports at the time of the
	 * call; for a component with no background of its own, Swing reports the parent's, and later
	 * changes to the component's background are not followed. A new panel is made per call because
	 * a Swing component can have only one parent. A null component throws NullPointerException.
	 */
	public static final JPanel createEmptySpace(JComponent component) {
		JPanel pan = new JPanel();
		pan.setBackground(component.getBackground());
		return pan;
	}

	/**
	 * Makes a new horizontal JSeparator with background and foreground both set to GRAY_COLOR, so
	 * its line and its fill show the same near-white gray. Like createEmptySpace it builds a fresh
	 * instance on each call, since one separator cannot sit in two containers at once.
	 */
	public static JSeparator createSeparator() {
		JSeparator separator = new JSeparator();
		separator.setBackground(GRAY_COLOR);
		separator.setForeground(GRAY_COLOR);
		return separator;
	}
	/**
	 * Shared formatters placed after the methods; static initializers still run in textual order
	 * at class load, and these two read no other field, so their position has no effect. The
	 * three-decimal one matches NOMINA_NUM_DIAS_PAGADOS_REGEX's fraction: 7 becomes 7.000 and 7.5
	 * becomes 7.500.
	 */
	public static final DecimalFormat formatoNumDiasPagados = new DecimalFormat("########0.000");
	/**
	 * Two decimals with no grouping, matching NOMINA_IMPORTE_MXN_REGEX: 2500.5 becomes 2500.50 and
	 * 0.125 becomes 0.12 under HALF_EVEN rounding.
	 */
	public static final DecimalFormat formatoImporteMXN = new DecimalFormat("########0.00");
	
	
	/**
	 * Payroll table labels under nomina.; the horas entries here cover dobles and triples, and
	 * NOMINA_HORAS_SENCILLAS further down completes the set.
	 */
	public static final String NOMINA_TIPO_PERCEPCION = "nomina.tipo.percepcion";
	public static final String NOMINA_CLAVE = "nomina.clave";
	public static final String NOMINA_CONCEPTO = "nomina.concepto";
	public static final String NOMINA_IMPORTE_GRAVADO = "nomina.importe.gravado";
	public static final String NOMINA_IMPORTE_EXENTO = "nomina.importe.exento";
	public static final String NOMINA_TIPO_DEDUCCION = "nomina.tipo.deduccion";	
	public static final String NOMINA_TIPO_HORAS = "nomina.tipo.horas";
	public static final String NOMINA_HORASEXTRA_DIAS = "nomina.horasextra.dias";
	public static final String NOMINA_HORASEXTRA_HE = "nomina.horasextra.he";
	public static final String NOMINA_HORASEXTRA_IMPORTE_PAGADO = "nomina.horasextra.importe.pagado";
	public static final String NOMINA_HORAS_DOBLES = "nomina.horas.dobles";
	public static final String NOMINA_HORAS_TRIPLES = "nomina.horas.triples";
	public static final String NOMINA_TIPO_INCAPACIDAD = "nomina.tipo.incapacidad";
	public static final String NOMINA_INCAPACIDAD_DIAS = "nomina.incapacidad.dias";
	public static final String NOMINA_INCAPACIDAD_DESCUENTO = "nomina.incapacidad.descuento";
	
	
	/**
	 * In the perception errors, apart from tipo, each field has an .error key and a .cont.error
	 * key, and the clave also has a .minimo.error key.
	 */
	public static final String NOMINA_PERCEPCION_TIPO_ERROR = "nomina.percepcion.tipo.error";
	public static final String NOMINA_PERCEPCION_CLAVE_ERROR = "nomina.percepcion.clave.error";
	public static final String NOMINA_PERCEPCION_CLAVE_CONT_ERROR = "nomina.percepcion.clave.cont.error";
	public static final String NOMINA_PERCEPCION_CONCEPTO_ERROR = "nomina.percepcion.concpeto.error";
	public static final String NOMINA_PERCEPCION_CONCEPTO_CONT_ERROR = "nomina.percepcion.concepto.cont.error";
	public static final String NOMINA_PERCEPCION_IMPORTE_GRAVADO_ERROR = "nomina.percepcion.importe.gravado.error";
	public static final String NOMINA_PERCEPCION_IMPORTE_GRAVADO_CONT_ERROR = "nomina.percepcion.importe.gravado.cont.error";
	public static final String NOMINA_PERCEPCION_IMPORTE_EXENTO_ERROR = "nomina.percepcion.importe.exento.error";	
	public static final String NOMINA_PERCEPCION_IMPORTE_EXENTO_CONT_ERROR = "nomina.percepcion.importe.exento.cont.error";
	public static final String NOMINA_PERCEPCION_CLAVE_MINIMO_ERROR ="nomina.percepcion.clave.minimo.error";
	
	/**
	 * The deduction errors repeat the perception layout key for key, with deduccion in place of
	 * percepcion.
	 */
	public static final String NOMINA_DEDUCCION_TIPO_ERROR = "nomina.deduccion.tipo.error";
	public static final String NOMINA_DEDUCCION_CLAVE_ERROR = "nomina.deduccion.clave.error";
	public static final String NOMINA_DEDUCCION_CLAVE_CONT_ERROR = "nomina.deduccion.clave.cont.error";
	public static final String NOMINA_DEDUCCION_CONCEPTO_ERROR = "nomina.deduccion.concpeto.error";
	public static final String NOMINA_DEDUCCION_CONCEPTO_CONT_ERROR = "nomina.deduccion.concepto.cont.error";
	public static final String NOMINA_DEDUCCION_IMPORTE_GRAVADO_ERROR = "nomina.deduccion.importe.gravado.error";
	public static final String NOMINA_DEDUCCION_IMPORTE_GRAVADO_CONT_ERROR = "nomina.deduccion.importe.gravado.cont.error";
	public static final String NOMINA_DEDUCCION_IMPORTE_EXENTO_ERROR = "nomina.deduccion.importe.exento.error";	
	public static final String NOMINA_DEDUCCION_IMPORTE_EXENTO_CONT_ERROR = "nomina.deduccion.importe.exento.cont.error";
	public static final String NOMINA_DEDUCCION_CLAVE_MINIMO_ERROR ="nomina.deduccion.clave.minimo.error";
	
	/**
	 * Overtime and disability errors follow the same .error and .cont.error pairing, except that
	 * each tipo key has no .cont partner.
	 */
	public static final String NOMINA_HORASEXTRAS_TIPO_ERROR = "nomina.horasextras.tipo.error";
	public static final String NOMINA_HORASEXTRAS_DIAS_ERROR = "nomina.horasextras.dias.error";
	public static final String NOMINA_HORASEXTRAS_DIAS_CONT_ERROR = "nomina.horasextras.dias.cont.error";
	public static final String NOMINA_HORASEXTRAS_HR_ERROR = "nomina.horasextras.hr.error";
	public static final String NOMINA_HORASEXTRAS_HR_CONT_ERROR = "nomina.horasextras.hr.cont.error";
	public static final String NOMINA_HORASEXTRAS_IMPORTE_PAGADO_ERROR = "nomina.horasextras.importe.pagado.error";
	public static final String NOMINA_HORASEXTRAS_IMPORTE_PAGADO_CONT_ERROR = "nomina.horasextras.importe.pagado.cont.error";
	public static final String NOMINA_INCAPACIDADES_TIPO_ERROR = "nomina.incapacidades.tipo.error";
	public static final String NOMINA_INCAPACIDADES_DIAS_ERROR = "nomina.incapacidades.dias.error";
	public static final String NOMINA_INCAPACIDADES_DIAS_CONT_ERROR = "nomina.incapacidades.dias.cont.error";
	public static final String NOMINA_INCAPACIDADES_DESCUENTO_ERROR = "nomina.incapacidades.descuento.error";
	public static final String NOMINA_INCAPACIDADES_DESCUENTO_CONT_ERROR = "nomina.incapacidades.descuento.cont.error";	
	/**
	 * Total labels for the exento and gravado amounts on both sides; NETO_A_PAGAR below is literal
	 * display text with spaces rather than a key.
	 */
	public static final String PERCEPCION_TOTAL_EXENTO = "percepcion.total.exento";
	public static final String PERCEPCION_TOTAL_GRAVADO = "percepcion.total.gravado";	
	public static final String DEDUCCION_TOTAL_EXENTO = "deduccion.total.exento";
	public static final String DEDUCCION_TOTAL_GRAVADO = "deduccion.total.gravado";
	public static final String NETO_A_PAGAR = "Neto a pagar";
	public static final String NOMINA_PERCEPCION_TIPO_REGIMEN = "nomina.percepcion.tipo.regimen";
	/**
	 * Employee-field errors, mostly .cont.error keys; num empleado, periodicidad pago, dias
	 * pagados and curp also have a plain .error key.
	 */
	public static final String NOMINA_NUM_EMPLEADO_ERROR = "nomina.num.empleado.error";
	public static final String NOMINA_NUM_EMPLEADO_CONT_ERROR= "nomina.num.empleado.cont.error";
	public static final String NOMINA_DEPARTAMENTO_CONT_ERROR = "nomina.departamento.cont.error";
	public static final String NOMINA_PUESTO_CONT_ERROR = "nomina.puesto.cont.error";
	public static final String NOMINA_TIPO_CONTRATO_CONT_ERROR = "nomina.tipo.contrato.cont.error";
	public static final String NOMINA_TIPO_JORNADA_CONT_ERROR = "nomina.tipo.jornada.cont.error";
	public static final String NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR = "nomina.fecha.inicio.rel.laboral.cont.error";
	public static final String NOMINA_PERIODICIDAD_PAGO_ERROR ="nomina.periocidad.pago.error";
	public static final String NOMINA_PERIOICIDAD_PAGO_CONT_ERROR =  "nomina.periocidad.pago.cont.error";
	public static final String NOMINA_SALARIO_BASE_CONT_ERROR =  "nomina.salario.base.cont.error";
	public static final String NOMINA_SALARIO_DIARIO_CONT_ERROR = "nomina.salario.diario.cont.error";
	public static final String NOMINA_ANTIGUEDAD_CONT_ERROR = "nomina.antiguedad.cont.error";
	public static final String NOMINA_CLABE_CONT_ERROR = "nomina.clabe.cont.error";
	public static final String NOMINA_DIAS_PAGADOS_ERROR = "nomina.dias.pagados.error";
	public static final String NOMINA_DIAS_PAGADOS_CONT_ERROR = "nomina.dias.pagados.cont.error";
	public static final String NOMINA_CURP_ERROR = "nomina.curp.error";
	public static final String NOMINA_CURP_CONT_ERROR = "nomina.curp.cont.error";
	
	public static final String REGIMEN_TIPO_REGIMEN = "regimen.tipo.regimen";
	
	public static final String NOMINA_ERROR_AGREGAR_PERCEPCIONES ="nomina.error.agregar.percepciones";	
	public static final String NOMINA_HORAS_ACCIONES_TITULOS_VALOR_MERCADO = "nomina.horas.acciones.titulos.valor.mercado";
	public static final String NOMINA_HORAS_ACCIONES_TITULOS_PRECIO_AL_OTORGARSE = "nomina.horas.acciones.titulos.precio.al.otorgarse";
	/**
	 * Holds factura.boton.agregar.leyenda, the same value as FACTURA_BOTON_AGREGAR_LEYENDA, so the
	 * payroll and invoice add buttons share one key.
	 */
	public static final String NOMINA_AGREGAR_RFC_LABORA ="factura.boton.agregar.leyenda";
	public static final String NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA = "nomina.warning.tipo.nomina";
	/**
	 * RECIBO_DE_NOMINA and CATEGORIA_RECIBO_NOMINA further down both hold nomina.recibo.nomina and
	 * compare equal.
	 */
	public static final String RECIBO_DE_NOMINA = "nomina.recibo.nomina";
	public static final String NOMINA_RFC_LABORA = "nomina.rfc.labora";
	public static final String NOMINA_PORCENTAJE_TIEMPO = "nomina.porcentaje.tiempo";
	public static final String NOMINA_SUBCONTRATACION = "nomina.subcontratacion";
	public static final String NOMINA_OTROS_PAGOS = "nomina.otros.pagos";	
	public static final String NOMINA_OTRO_PAGO = "nomina.otro.pago";
	/**
	 * Other-payment detail keys under nomina. for subsidio causado, saldo a favor, anio and
	 * remanente, followed by the compensacion, totals and jubilacion and separacion keys.
	 */
	public static final String NOMINA_SUBSIDIOCAUSADO = "nomina.subsidio.causado";
	public static final String NOMINA_SALDOAFAVOR = "nomina.saldo.a.favor";
	public static final String NOMINA_ANIO = "nomina.anio";
	public static final String NOMINA_REMANENTESALDOFAVOR = "nomina.remanente.saldo.favor";	
	public static final String NOMINA_SUBSIDIOEMPLEO = "nomina.subsidio.empleo";
	public static final String NOMINA_COMPENSACIONSALDOAFAVOR = "nomina.compensacion.saldo.favor";
	public static final String NOMINA_TOTAL_UNA_EXHIBICION = "nomina.total.una.exhibicion";
	public static final String NOMINA_TOTAL_PARCIALIDAD = "nomina.total.parcialidad";
	public static final String NOMINA_MONTO_DIARIO = "nomina.monto.total";
	public static final String NOMINA_INGRESO_ACUMULABLE = "nomina.ingreso.acumulable";
	public static final String NOMINA_INGRESO_NO_ACUMULABLE = "nomina.ingreso.no.acumulable";
	public static final String NOMINA_TOTAL_PAGADO = "nomina.total.pagado";	
	public static final String NOMINA_NUM_ANOS_SERVICIO = "nomina.numero.anios.servicio";
	public static final String NOMINA_ULTIMO_SUELDO_MENSUAL_ORDINARIO = "nomina.ultimo.sueldo.mensual.ordinario";
	public static final String NOMINA_JUBILACION_PENSION_RETIRO = "nomina.jubilacion.pension.retiro";
	public static final String NOMINA_SEPARACION_INDEMNIZACION = "nomina.separacion.indemnizacion";
	
	/**
	 * Totals keys: two for deductions and three for perceptions, each under its own side's prefix.
	 */
	public static final String NOMINA_DEDUCCION_TOTAL_OTRAS_DEDUCCIONES = "nomina.deduccion.total.otras.deducciones";
	public static final String NOMINA_DEDUCCION_TOTAL_IMPUESTOS_RETENIDOS = "nomina.deduccion.total.impuestos.retenidos";
	public static final String NOMINA_PERCEPCION_TOTAL_SEPARACION = "nomina.percepcion.total.separacion";
	public static final String NOMINA_PERCEPCION_TOTAL_JUBILACION = "nomina.percepcion.total.jubilacion";
	public static final String NOMINA_PERCEPCION_TOTAL_SUELDOS = "nomina.percepcion.total.sueldos";
	public static final String NOMINA_CUENTA_BANCARIA ="nomina.cuenta.bancaria";	
	public static final String NOMINA_SINDICALIZACION = "nomina.sindicalizacion";
	public static final String NOMINA_CLAVE_ENTIDAD_FEDERATIVA = "nomina.clave.entidad.federativa";
	/**
	 * Error key for REGISTRO_PATRONAL_REGEX on the next line, the same 1 to 20 token pattern as
	 * NUMERO_EMPLEADO_REGEX: EMP-01 passes, while a value with a space or more than twenty tokens
	 * fails.
	 */
	public static final String NOMINA_REGISTRO_PATRONAL_REGEX_ERROR = "nomina.registro.patronal.regex.error"; 
	public static final String REGISTRO_PATRONAL_REGEX ="([A-Z]|[a-z]|[0-9]|\u00c3\u2018|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|\\{|\\}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}" ;	
	public static final String NOMINA_TIPO_NOMINA ="nomina.tipo.nomina";
	public static final String NOMINA_EMPLEADO = "nomina.empleado";
	public static final String NOMINA_INFORMACION_NOMINA = "nomina.informacion.nomina";		
	public static final String NOMINA_EMISOR ="nomina.emisor";
	/**
	 * Keys for the emitter's entity block: entidad sncf, rfc patron origen, origen recurso and
	 * monto recurso propio, the last with a matching requerido error key further down.
	 */
	public static final String NOMINA_ENTIDAD_SNCF = "nomina.entidad.sncf";
	public static final String NOMINA_RFC_PATRON_ORIGEN = "nomina.rfc.patron.origen";
	public static final String NOMINA_ORIGEN_RECURSO = "nomina.origen.recurso";
	public static final String NOMINA_MONTO_RECURSO_PROPIO ="nomina.monto.recurso.propio";
	public static final String NOMINA_VALOR_MERCADO ="nomina.valor.mercado";
	public static final String NOMINA_PRECIO_AL_OTORGARSE ="nomina.precio.al.otorgarse";
	public static final String NOMINA_ACCIONES_O_TITULOS =  "nomina.acciones.o.titulos";	
	public static final String NOMINA_IMPORTE ="nomina.importe";
	public static final String NOMINA_IMPORTE_MONETARIO =  "nomina.importe.monetario";
	public static final String NOMINA_HORAS_SENCILLAS =  "nomina.horas.sencillas";
	public static final String NOMINA_HORAS_EXTRAS_REQUERIDO = "nomina.horas.extras.requerido";	
	public static final String CATEGORIA_RECIBO_NOMINA = "nomina.recibo.nomina";
	public static final String NOMINA_UNIDAD_MEDIDA = "nomina.unidad.medida";
	public static final String NOMINA_CANTIDAD = "nomina.cantidad";
	public static final String NOMINA_CONCEPTO_LEYENDA = "nomina.concepto.leyenda";
	public static final String NOMINA_TITULO_NOMINA = "nomina.titulo.nomina";
	public static final String NOMINA_INFORMACION_EMPLEADO = "nomina.informacion.empleado";
	public static final String NOMINA_FECHA_PAGO = "nomina.fecha.pago";
	public static final String NOMINA_FECHA_INICIAL_PAGO ="nomina.fecha.inicial.pago";
	public static final String NOMINA_FECHA_FINAL_PAGO ="nomina.fecha.final.pago";
	public static final String NOMINA_MONEDA ="nomina.moneda";
	public static final String NOMINA_TIPO_COMPROBANTE ="nomina.tipo.comprobante";
	public static final String NOMINA_METODO_PAGO ="nomina.metodo.pago";
	/**
	 * Payroll errors from here are mostly .requerido keys, one per required field; the rfc and
	 * porcentaje fields also have an .invalido key, and NOMINA_ERR_REQUERIDO has no field segment.
	 */
	public static final String NOMINA_ERR_TIMBRADO ="nomina.err.timbrado";
	public static final String NOMINA_ERR_RFC_PERSONA_MORAL ="nomina.err.rfc.persona.moral";
	public static final String NOMINA_ERR_NOMBRE_EMPLEADO_REQUERIDO ="nomina.err.nombre.empleado.requerido";
	public static final String NOMINA_ERR_TIPO_NOMINA_REQUERIDO ="nomina.err.tipo.nomina.requerido";
	public static final String NOMINA_ERR_NUMERO_DIAS_PAGADOS_REQUERIDO ="nomina.err.numero.dias.pagados.requerido";
	public static final String NOMINA_ERR_TIPO_CONTRATO_REQUERIDO ="nomina.err.tipo.contrato.requerido";
	public static final String NOMINA_ERR_CURP_EMIOSOR_REQUERIDO ="nomina.err.curp.emisor.requerido";
	public static final String NOMINA_ERR_MONTO_RECURSO_REQUERIDO ="nomina.err.monto.recurso.requerido";
	public static final String NOMINA_ERR_CURP_RECEPTOR_REQUERIDO ="nomina.err.curp.receptor.requerido";
	public static final String NOMINA_ERR_NUMERO_EMPLEADO_REQUERIDO ="nomina.err.numero.empleado.requerido";
	public static final String NOMINA_ERR_CLAVE_ENTIDAD_FEDERATIVA_REQUERIDO ="nomina.err.clave.entidad.federativa.requerido";
	public static final String NOMINA_ERR_TIPO_REGIMEN_REQUERIDO ="nomina.err.tipo.regimen.requerido";
	public static final String NOMINA_ERR_NSS_REQUERIDO ="nomina.err.nss.requerido";
	public static final String NOMINA_ERR_FECHA_INICIO_RELACION_LABORAL_REQUERIDO ="nomina.err.fecha.inicio.relacion.laboral.requerido";
	public static final String NOMINA_ERR_ANTIGUEDAD_EMPLEADO_REQUERIDO =  "nomina.err.antiguedad.empleado.requerido";
	public static final String NOMINA_ERR_SINDICALIZACION_REQUERIDO ="nomina.err.sindicalizacion.requerido";
	public static final String NOMINA_ERR_TIPO_JORNADA_REQUERIDO ="nomina.err.tipo.jornada.requerido";
	public static final String NOMINA_ERR_RIESGO_PUESTO_REQUERIDO ="nomina.err.riesgo.puesto.requerido";
	public static final String  NOMINA_ERR_REQUERIDO ="nomina.err.requerido";
	public static final String NOMINA_TIPO_OTRO_PAGO =  "nomina.tipo.otro.pago";
	public static final String NOMINA_ERR_TIPO_PAGO_REQUERIDO ="nomina.err.tipo.pago.requerido";
	public static final String NOMINA_ERR_CLAVE_REQUERIDO ="nomina.err.clave.requerido";
	public static final String NOMINA_ERR_CONCEPTO_REQUERIDO ="nomina.err.concepto.requerido";
	public static final String NOMINA_ERR_IMPORTE_REQUERIDO ="nomina.err.importe.requerido";
	public static final String NOMINA_ERR_SUBSIDIO_CAUSADO_REQUERIDO ="nomina.err.subsiudio.causado.requerido";
	public static final String NOMINA_ERR_ANIO_REQUERIDO ="nomina.err.anio.requerido";
	public static final String NOMINA_ERR_SALDO_FAVOR_REQUERIDO ="nomina.err.saldo.favor.requerido";
	public static final String NOMINA_ERR_REMANENTE_SALDO_FAVOR_CAUSADO_REQUERIDO ="nomina.err.remanente.saldo.favor.causado.requerido";
	public static final String NOMINA_ERR_RFC_REQUERIDO ="nomina.err.rfc.requerido";
	public static final String NOMINA_ERR_RFC_INVALIDO ="nomina.err.rfc.invalido";
	public static final String NOMINA_ERR_PORCENTAJE_REQUERIDO ="nomina.err.porcentaje.requerido";
	public static final String NOMINA_ERR_PORCENTAJE_INVALIDO ="nomina.err.porcentaje.invalido";
	/**
	 * Error key for ANTIGUEDAD_REGEX, whose two accepted shapes are P with a week count and W, or
	 * an optional years-and-months block followed by days and D.
	 */
	public static final String NOMINA_ANTIGUEDAD_REGEX_ERROR = "nomina.antiguedad.regex.error";
	
	
	
	/**
	 * Holds a key with an extra en segment compared with FORMA_PAGO_UNA_SOLA_EXIBICION_LEYENDA;
	 * they are separate keys.
	 */
	public static final String FORMA_PAGO_EN_UNA_SOLA_EXIBICION_LEYENDA = "forma.pago.en.una.sola.exibicion.leyenda";
	public static final String IEPS_BEBIDAS_SABORIZADAS = "ieps.bebidas.saborizadas";
	public static final String IEPS_LITROS = "ieps.litros";
	public static final String IEPS_CUOTA_APLICABLE = "ieps.cuota.aplicable";
	/**
	 * The divisas complement key sits under factura.complementos, while its field key uses the
	 * shorter divisas prefix.
	 */
	public static final String COMPLEMENTO_DIVISAS = "factura.complementos.divisas";
	public static final String DIVISAS_TIPO_OPERACION = "divisas.tipo.operacion";
	/**
	 * Configuration screen keys under configuracion, with camelCase last segments such as
	 * deleteMsg and saveMsg.
	 */
	public static final String DELETE_MSG = "configuracion.deleteMsg";
	public static final String SAVE = "configuracion.save";
	public static final String DELETE = "configuracion.delete";
	/**
	 * A bare image file name, like FLAG_ICON_NAME, with no directory.
	 */
	public static final String ICON_COMPROBANTE = "borradorsss.png";
	
	public static final String GIRO_LEYENDA = "configuracion.giroLeyenda";
	public static final String SAVE_MSG = "configuracion.saveMsg";
	public static final String NOTA_CREDITO_LABEL = "configuracion.notaDeCredito";
	
	 
	
	//**Notarios Publicos*//
	
		public static String NOTARIOS_PUBLICOS = "notarios.publicos";	
		
		/**
		 * From here through the notarios, customizing, legend and vehiculos groups the fields are
		 * static but not final. They are not compile-time constants: other classes read their
		 * current value at run time instead of an inlined copy, and any code can assign them,
		 * which changes the value for every later reader.
		 */
		public static String TIPO_INMUEBLE = "tipo.inmueble";
		public static String ENTIDAD_FEDERATIVA = "entidad.federativa";
		public static String PAIS_COMBO = "pais.combo";
		
		/**
		 * Notarial instrument keys for numero instrumento, fecha firma, monto, subtotal and iva of
		 * the operation, then the notary's curp, numero notaria and plaza.
		 */
		public static String NUMERO_INSTRUMENTO_NOTARIAL = "numero.instrumento.notarial";
		
		public static String FECHA_FIRMA_INSTRUMENTO_NOTARIAL = "fecha.firma.instrumento.notarial";
		
		public static String MONTO_CONTRAPRESTACION_VALOR_OPERACION = "monto.contraprestacion.valor.operacion";
		
		public static String SUBTOTAL_CONTRAPRESTACION_VALOR_OPERACION = "subtotal.contraprestacion.valor.operacion"; 
		
		public static String IVA_CONTRAPRESTACION_VALOR_OPERACION = "iva.contraprestacion.valor.operacion";
		
		public static String CURP_DEL_NOTARIO = "curp.del.notario";
		
		public static String NUMERO_NOTARIA = "numero.notaria";
		
		public static String PLAZA_ADSCRITO = "plaza.adscrito";
		
		//Enadjenante 1
		
		public static String NOMBRE_ENAJENANTE = "nombre.enajenante";
		
		/**
		 * First enajenante name parts and identifiers; the _CONY set below repeats these five keys
		 * with a .cony suffix and adds a porcentaje key.
		 */
		public static String APELLIDO_PATERNO_ENAJENANTE = "apellido.paterno.enajenante";
		
		public static String APELLIDO_MATERNO_ENAJENANTE = "apellido.materno.enajenante";
		
		public static String RFC_ENAJENANTE = "rfc.enajenante";
		
		public static String CURP_ENAJENANTE = "curp.enajenante";
		
		//Enajenante 2
		
	 	public static String NOMBRE_ENAJENANTE_CONY = "nombre.enajenante.cony";
		
		public static String APELLIDO_PATERNO_ENAJENANTE_CONY = "apellido.paterno.enajenante.cony";
		
		public static String APELLIDO_MATERNO_ENAJENANTE_CONY = "apellido.materno.enajenante.cony";
		
		public static String RFC_ENAJENANTE_CONY = "rfc.enajenante.cony";
		
		public static String CURP_ENAJENANTE_CONY = "curp.enajenante.cony";
		
		public static String PORCENTAJE_ENAJENANTE_CONY= "porcentaje.enajenante.cony";
		
		
		//Adquiriente 1
		
		public static String NOMBRE_ADQUIRIENTE = "nombre.adquiriente";
		
		/**
		 * The adquiriente keys mirror the enajenante layout: five keys for the first person and,
		 * below, the same five with .cony plus a porcentaje key.
		 */
		public static String APELLIDO_PATERNO_ADQUIRIENTE = "apellido.paterno.adquiriente";
		
		public static String APELLIDO_MATERNO_ADQUIRIENTE = "apellido.materno.adquiriente";
		
		public static String RFC_ADQUIRIENTE = "rfc.adquiriente";
		
		public static String CURP_ADQUIRIENTE = "curp.adquiriente";
		
		
		//Adquiriente 2
		
		public static String NOMBRE_ADQUIRIENTE_CONY = "nombre.adquiriente.cony";
		
		public static String APELLIDO_PATERNO_ADQUIRIENTE_CONY = "apellido.paterno.adquiriente.cony";
		
		public static String APELLIDO_MATERNO_ADQUIRIENTE_CONY = "apellido.materno.adquiriente.cony";
		
		public static String RFC_ADQUIRIENTE_CONY = "rfc.adquiriente.cony";
		
		public static String CURP_ADQUIRIENTE_CONY = "curp.adquiriente.cony";
		
		public static String PORCENTAJE_ADQUIRIENTE_CONY = "porcentaje.adquiriten.cony";
		
		
		//Mas Informacion del Inmueble
		
		public static String DESCRIPCION_INMUEBLE = "descripcion.inmueble";
		
		
		/**
		 * The value is agregar.notario.publico whatever the field name suggests; lookups go by the
		 * value.
		 */
		public static String AGREGAR_INUMUEBLE = "agregar.notario.publico";
		
		/**
		 * Siguiente and Atras are literal button texts, not keys.
		 */
		public static String SIGUIENTE = "Siguiente";
		
		public static String ATRAS = "Atras";
		
		public static String COMPLEMENTO_NOTARIOS_PUBLICOS = "complemento.notarios.publicos";
		
		public static String ADQUIRIENTE = "notarios.publicos.adquiriente";
		
		public static String ENAJENANTE = "notarios.publicos.enajenante";
		
		public static String DIRECCION = "notarios.publicos.direccion";
		
		/**
		 * Option keys under notarios.publicos: si and no, then terreno, terrenousocomercial,
		 * construccionhabitacional, construccioncomercial and usomixto.
		 */
		public static String NOTARIOS_PUBLICOS_SI = "notarios.publicos.si";
		
		public static String NOTARIOS_PUBLICOS_NO = "notarios.publicos.no";
		
		public static String NOTARIOS_PUBLICOS_TERRENO = "notarios.publicos.terreno";
		
		public static String NOTARIOS_PUBLICOS_TERRENO_USO_COMERCIAL = "notarios.publicos.terrenousocomercial";
		
		public static String NOTARIOS_PUBLICOS_CONSTRUCCION_HABITACIONAL = "notarios.publicos.construccionhabitacional";
		
		public static String NOTARIOS_PUBLICOS_CONSTRUCCION_COMERCIAL = "notarios.publicos.construccioncomercial";
		
		public static String NOTARIOS_PUBLICOS_USO_MIXTO = "notarios.publicos.usomixto";
		
		/**
		 * Mail sending keys; ENVIO_CC and LISTA_CORREOS use receipt.envio.mail, while
		 * IMPORTAR_CORREOS uses Receipt.correo with a capital R.
		 */
		public static String ENVIO_CC = "receipt.envio.mail.CC";
		
		public static String LISTA_CORREOS = "receipt.envio.mail.lista";
		
		public static String IMPORTAR_CORREOS =	"Receipt.correo.importar";
		
		public static String COMPLEMENTO_NOTARIOS_ERROR = "complemento.notarios.publicos.error";	
		
		
	/**
	 * Help keys for the notary complement: catalogo and preguntas, each with a description key,
	 * plus a guide with a short and a long description.
	 */
	public static String COMPLEMENTO_NOTARIOS_CAT = "notarios.publicos.catalogo"; 
	public static String COMPLEMENTO_NOTARIOS_PREG = "notarios.publicos.preguntas";
	public static String COMPLEMENTO_NOTARIOS_CAT_DSCR = "notarios.publicos.catalogos.dsc"; 
	public static String COMPLEMENTO_NOTARIOS_PREG_DSCR = "notarios.publicos.preguntas.dsc";
	public static String COMPLEMENTO_NOTARIOS_GUIA_DSCR = "notarios.publicos.guia.dsc";
	public static String COMPLEMENTO_NOTARIOS_GUIA_DSCRLRG = "notarios.publicos.guia.dscLrg";
	
	/**
	 * Customizing keys share the customizing. prefix; PERSONALIZACION_CALCULOS_CLIENTE_CONFIG
	 * holds customizing.clientConfig, without the calculos segment its name carries.
	 */
	public static String PERSONALIZACION_CALCULOS = "customizing.calculos";
	
	public static String PERSONALIZACION_CALCULOS_INV = "customizing.calculos.inversons";
	
	public static String PERSONALIZACION_CALCULOS_PREDIAL = "customizing.calculos.predial";
	public static String PERSONALIZACION_CALCULOS_PREDIAL_CONFIG = "customizing.calculos.predialConfiguracion";
	
	public static String PERSONALIZACION_CALCULOS_CLIENTE_CONFIG = "customizing.clientConfig";
	
	public static String PERSONALIZACION_DETALLISTA = "customizing.detallista";
	
	public static String PERSONALIZACION_DEDUCIBLE_CUENTAORDEN = "customizing.deducible.cuentaorden";
	
	public static String PERSONALIZACION_TIPOCAMBIO = "customizing.tipocambio";
	public static String PERSONALIZACION_DESGLOSE = "customizing.desglose";
	
	/**
	 * Legend keys under receipt.leyenda for articulo and fraccion; LEYENDA_TEXTO_IVA sits under
	 * receipt.leyenta instead, so a search on receipt.leyenda does not find it.
	 */
	public static String ARTICULO = "receipt.leyenda.articulo";
	public static String FRACCION = "receipt.leyenda.fraccion";
	public static String LEYENDA_TEXTO_IVA = "receipt.leyenta.IVA.texto";
	
	
	
	
	
	//------------------------Vehiculos------------------------//

	public static String COMPLEMENTO_VEHICULOS = "complemento.vehiculos";
	
	/**
	 * Vehicle complement keys; the short generic names here, such as CANTIDAD, UNIDAD, DESCRIPCION
	 * and IMPORTE, belong to this group by their complemento.vehiculos values and are distinct
	 * from PARTE_CANTIDAD and the other invoice keys with similar names.
	 */
	public static String CLAVE_VEHICULAR = "complemento.vehiculos.claveVehicular";
	
	public static String NIV = "complemento.vehiculos.niv";
	
	public static String INFO_ADUANERA = "complemento.vehiculos.infoAduanera";
	
	public static String NUMERO_ADUANA = "complemento.vehiculos.numAduana";
	
	public static String FECHA_ADUANA =	"complemento.vehiculos.fechaAduana";
	
	public static String ADUANA = "complemento.vehiculos.aduana";
	
	public static String PARTE = "complemento.vehiculos.parte";
	
	public static String CANTIDAD =	"complemento.vehiculos.cantidad";
	
	public static String UNIDAD = "complemento.vehiculos.unidad";
	
	public static String NO_IDENTIFICACION = "complemento.vehiculos.noIdentificacion";
	
	public static String DESCRIPCION = "complemento.vehiculos.descripcion";
	
	public static String VALOR_UNITARIO = "complemento.vehiculos.valorUnitario";
	
	public static String IMPORTE = "complemento.vehiculos.importe";
	
	/**
	 * Three add-action keys: agregarAduana, agregarParte and agregarAduanaParte, which joins both
	 * words.
	 */
	public static String AGREGAR_ADUANA = "complemento.vehiculos.agregarAduana";
	
	public static String AGREGAR_PARTE = "complemento.vehiculos.agregarParte";
	
	public static String AGREGAR_ADUANA_PARTE = "complemento.vehiculos.agregarAduanaParte";
	
	
	//------------------------Vehiculos Usados------------------------//

	public static final String COMPLEMENTO_VEHICULOS_USADOS = "complemento.vehiculos.usados";
	
	/**
	 * Final again from here. The used-vehicle keys extend complemento.vehiculos.usados, apart from
	 * MODELO_REGEX_ERROR, so a prefix match on COMPLEMENTO_VEHICULOS catches the rest of them too.
	 */
	public static final String MONTO_ADQUISICION = "complemento.vehiculos.usados.monto.adquisicion";
	
	public static final String MONTO_ENAJENACION = "complemento.vehiculos.usados.monto.enajenacion";
	
	public static final String MARCA = "complemento.vehiculos.usados.marca";
	
	public static final String TIPO = "complemento.vehiculos.usados.tipo";
	
	public static final String MODELO = "complemento.vehiculos.usados.modelo";
	
	public static final String NUMERO_MOTOR = "complemento.vehiculos.usados.numero.motor";
	
	public static final String NUMERO_SERIE = "complemento.vehiculos.usados.numero.serie";
	
	public static final String VALOR = "complemento.vehiculos.usados.valor";
	
	public static final String TITULO_PANEL = "complemento.vehiculos.usados.titulo.panel";
	
	public static final String ELIMINAR = "complemento.vehiculos.usados.eliminar";
	
	public static final String CAMPOS_OBLIGATORIOS = "complemento.vehiculos.usados.campos.obligatorios";
	
	public static final String ADVERTENCIA = "complemento.vehiculos.usados.advertencia";
	
	/**
	 * Error key for MODELO_REGEX, which accepts exactly four ASCII digits: 1234 passes, while 12
	 * and 12345 fail.
	 */
	public static final String MODELO_REGEX_ERROR = "vehiculos.usados.regex.error.modelo";
	
	public static final String FORMATO_INCORRECTO = "complemento.vehiculos.usados.formato.incorrecto";
	
	
	
	
	//------------------------Aerolineas------------------------//

	public static final String COMPLEMENTO_AEROLINEAS = "complemento.aerolineas";
	
	//------------------------Turista Pasajero Extranjero---------------//
	
	public static final String COMPLEMENTO_TURISTA_PASAJERO_EXTRANJERO = "complemento.turista.pasajero.extranjero";

	/**
	 * Transit keys under complemento.turista.pasajero.extranjero; ARRIBO and SALIDA form one set
	 * of two option keys, and AEREA, MARITIMA and TERRESTRE a set of three.
	 */
	public static final String TIPO_TRANSITO = "complemento.turista.pasajero.extranjero.tipo.transito";
		
	public static final String VIA = "complemento.turista.pasajero.extranjero.via";
	
	public static final String TIPO_ID =  "complemento.turista.pasajero.extranjero.tipo.id";
	
	public static final String NUMERO_ID = "complemento.turista.pasajero.extranjero.numero.id";
	
	public static final String NACIONALIDAD = "complemento.turista.pasajero.extranjero.nacionalidad";
	
	public static final String EMPRESA_TRANSPORTE = "complemento.turista.pasajero.extranjero.empresa.transporte";
	
	public static final String ID_TRANSPORTE = "complemento.turista.pasajero.extranjero.id.transporte";
	
	public static final String TITULO_DATOS_TRANSITO = "complemento.turista.pasajero.extranjero.titulo.datos.transito";
	
	public static final String ARRIBO = "complemento.turista.pasajero.extranjero.arribo";
	
	public static final String SALIDA = "complemento.turista.pasajero.extranjero.salida";
	
	public static final String AEREA = "complemento.turista.pasajero.extranjero.aerea";
	
	public static final String MARITIMA = "complemento.turista.pasajero.extranjero.maritima";
	
	public static final String TERRESTRE = "complemento.turista.pasajero.extranjero.terrestre";
	
	public static final String FECHA_TRANSITO = "complemento.turista.pasajero.extranjero.fecha.transito";
	
	/**
	 * Error key named after DATE_TIME_REGEX, which expects a date, one whitespace character and
	 * hh:mm:ss on the 24-hour clock.
	 */
	public static final String DATE_TIME_REGEX_ERROR = "regex.error.date.time";
	
	
	//------------------------Consumo de Combustibles---------------//
	
	//TABLA CONCEPTOS
	
	public static final String COMPLEMENTO_CONSUMO_DE_COMBUSTIBLES = "complemento.consumo.de.combustibles";
	
	/**
	 * Fuel consumption keys for the concept table, all under complemento.consumo.de.combustibles.
	 */
	public static final String TIPO_OPERACION = "complemento.consumo.de.combustibles.tipo.operacion";
	
	public static final String NUMERO_CUENTA = "complemento.consumo.de.combustibles.numero.cuenta";
	
	public static final String SUBTOTAL = "complemento.consumo.de.combustibles.subtotal";
	
	public static final String CONSUMO_COMBUSTIBLE_TOTAL = "complemento.consumo.de.combustibles.total";
	
	
	//PANEL DE CADA FILA
	
	public static final String IDENTIFICADOR = "complemento.consumo.de.combustibles.identificador";
	
	/**
	 * Row-panel keys; RFC here holds the fuel complement's key and is unrelated to the RFC
	 * patterns above despite the shared word.
	 */
	public static final String FECHA_LABEL = "complemento.consumo.de.combustibles.fecha.label";
	
	public static final String NOMBRE_COMBUSTIBLE = "complemento.consumo.de.combustibles.nombre.combustible";
	
	public static final String FOLIO_OPERACION = "complemento.consumo.de.combustibles.folio.operacion";
	
	public static final String TASA = "complemento.consumo.de.combustibles.tasa";
	
	public static final String IMPUESTO = "complemento.consumo.de.combustibles.impuesto";
	
	public static final String TITULO_PANEL_CONCEPTO = "complemento.consumo.de.combustibles.panel.concepto";
	
	public static final String TITULO_PANEL_DETERMINADO = "complemento.consumo.de.combustibles.titulo.panel.determinado";
	
	public static final String RFC = "complemento.consumo.de.combustibles.rfc";
	
	public static final String CLAVE_ESTACION = "complemento.consumo.de.combustibles.clave.estacion";
	
	//------------------------SPEI------------------------//

			public static final String COMPLEMENTO_SPEI = "complemento.spei";
			
			/**
			 * SPEI complement keys under complemento.spei; CLAVE_SPEI_REGEX_ERROR below is named
			 * for CLAVE_SPEI_REGEX, exactly five ASCII digits, so 01234 passes and 1234 fails.
			 */
			public static final String FECHA_OPERACION = "complemento.spei.fecha.operacion";
			
			public static final String CLAVE_SPEI_REGEX_ERROR = "complemento.spei.clave.regex.error";
			
			public static final String HORA = "complemento.spei.hora";
			
			public static final String CLAVE_SPEI = "complemento.spei.clave";
			
			public static final String SELLO = "complemento.spei.sello";
			
			public static final String NUMERO_CERTIFICADO = "complemento.spei.numero.certificado";
			
			public static final String CADENA_CDA = "complemento.spei.cadena.cda";
			
			public static final String BANCO_EMISOR = "complemento.spei.banco.emisor";
			
			public static final String NOMBRE = "complemento.spei.nombre";
			
			public static final String TIPO_CUENTA = "complemento.spei.tipo.cuenta";
			
			public static final String CUENTA = "complemento.spei.cuenta";
			
			public static final String BANCO_RECEPTOR =	"complemento.spei.banco.receptor";
			
			public static final String CONCEPTO = "complemento.spei.concepto";
			
			public static final String IVA_BENEFICIARIO = "complemento.spei.iva.beneficiario";
			
			public static final String MONTO_PAGO = "complemento.spei.monto.pago";
			
			public static final String TITULO_PANEL_ORDENANTE = "complemento.spei.titulo.panel.ordenante";
			
			public static final String TITULO_PANEL_BENEFICIARIO = "complemento.spei.titulo.panel.beneficiario";
			
			public static final String AGREGAR_SPEI = "complemento.spei.agregar.spei";
			
			public static final String HOUR_REGEX_ERROR = "complemento.spei.hour.regex.error";
			
			/**
			 * Two-digit hour 00 to 23, then exactly two groups of a colon and 00 to 59, and an
			 * optional fraction after a literal point: 23:59:59 and 07:05:00.250 pass, while
			 * 24:00:00 and 7:05:00 fail on the hour.
			 */
			public static final String HOUR_REGEX = "(([01][0-9])|(2[0-3]))(:[0-5][0-9]){2}(\\.[0-9]+)?";
			
			public static final String TABLA_SIN_DATOS = "complemento.spei.error.tabla.sin.datos";
			
			
	//----------------------- Servicios Parciales de Construccion ------------------------//
	
			
	public static final String COMPLEMENTO_SERVICIO_PARCIALES_CONSTRUCCION = "complemento.servicio.parciales.construccion";

	/**
	 * Construction complement keys: NUM_PER_LICO_AUT and the property address fields, all under
	 * complemento.servicio.parciales.construccion.
	 */
	public static final String NUM_PER_LICO_AUT =  "complemento.servicio.parciales.construccion.num.per.lico.aut";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_CALLE = "complemento.servicio.parciales.construccion.calle";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_NO_EXTERIOR = "complemento.servicio.parciales.construccion.no.exterior";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_NO_INTERIOR = "complemento.servicio.parciales.construccion.no.interior";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_COLONIA = "complemento.servicio.parciales.construccion.colonia";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_LOCALIDAD =	"complemento.servicio.parciales.construccion.localidad";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_REFERENCIA = "complemento.servicio.parciales.construccion.referencia";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_MUNICIPIO = "complemento.servicio.parciales.construccion.municipio";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_ESTADO = "complemento.servicio.parciales.construccion.estado";
	
	public static final String SERVICIO_PARCIALES_CONSTRUCCION_CODIGO_POSTAL = "complemento.servicio.parciales.construccion.codigo.postal";
	
	public static final String TITULO_NUMERO_AUTORIZACION = "complemento.servicio.parciales.construccion.titulo.numero.autorizacion";
	
	public static final String TITULO_INMUEBLE = "complemento.servicio.parciales.construccion.titulo.inmueble";
	
			
			
	
	//----------------------- INE --------------------------------//
	
			
	public static final String COMPLEMENTO_INE = "complemento.complemento.ine";
	/**
	 * COMPLEMENTO_INE and the next five values use complemento.complemento, the keys after them
	 * use complemento.ine, and METODOS_VARIOS stands apart as metodo.varios.
	 */
	public static final String COMPLEMENTO_ORDINARIO = "complemento.complemento.ordinario";
	public static final String COMPLEMENTO_PRECAMPANA = "complemento.complemento.pre";
	public static final String COMPLEMENTO_CAMPANA = "complemento.complemento.campana";
	public static final String COMPLEMENTO_EJNAC = "complemento.complemento.ejNac";
	public static final String COMPLEMENTO_EJEST = "complemento.complemento.ejEst";
	public static final String COMPLEMENTO_DIRECTIVO = "complemento.ine.directivo";
	public static final String TIPO_PROC = "complemento.ine.tipoProcesoc";
	public static final String TIPO_COMITE = "complemento.ine.tipoComite";
	public static final String ID_CONTABILIDAD = "complemento.ine.idContabilidad";
	public static final String ENTIDAD = "complemento.ine.entidad";
	public static final String CLAVE_ENTIDAD = "complemento.ine.claveEntidad";
	public static final String AMBITO = "complemento.ine.ambito";
	public static final String LOCAL = "complemento.ine.local";
	public static final String FEDERAL = "complemento.ine.federal";
	public static final String CONTABILIDAD = "complemento.ine.Contabilidad";
	public static final String WARNING_IDCONTABILIDAD = "complemento.ine.idContabilidad.Warning";
	public static final String METODOS_VARIOS = "metodo.varios";
	/**
	 * Thirty-two three-letter codes, index 0 AGU through index 31 ZAC. final fixes only the
	 * reference: any code can overwrite an element, changing it for every reader. The order is not
	 * alphabetical, with CHP before CHH and GUA before GRO, so Arrays.binarySearch gives undefined
	 * results on it; search linearly or sort a copy first.
	 */
	public static final String[] ESTADOS_ABREV = { "AGU", "BCN", "BCS", "CAM", "CHP", "CHH", "COA", "COL", "DIF", "DUR",
			"GUA", "GRO", "HID", "JAL", "MEX", "MIC", "MOR", "NAY", "NLE", "OAX", "PUE", "QTO", "ROO", "SLP", "SIN",
			"SON", "TAB", "TAM", "TLA", "VER", "YUC", "ZAC" };
	
	
}
