/*
 * Holds the plugin's shared constants: resource-bundle keys that BundleLanguage turns into labels
 * and messages, and column positions for rows of an imported sheet and for the concept fields
 * within them. It also holds validation patterns, relative output paths, opening fragments of the
 * invoice XML, and colours and fonts taken from the SDK. Most entries are compile-time strings or
 * ints. IMPORT_FIELDS, the date formats and the colours and fonts are built when the class is
 * initialized. The *_INDEX values must stay aligned with the order of IMPORT_FIELDS.
 */
package com.bratanix.desktop.plugins.school.constants;

import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

public class SchoolManagementConstants {
	/**
	 * Matches an uppercase 18-character code: a letter, a vowel or X, two letters, and six digits
	 * whose month and day positions are limited by their leading digit. These are followed by M or
	 * H, two letters, three consonants, a digit or letter, and a final digit: 1+1+2+6+1+2+3+1+1 =
	 * 18.
	 */
	public static final String CURP = "[A-Z][A,E,I,O,U,X][A-Z]{2}[0-9]{2}[0-1][0-9][0-3][0-9][M,H][A-Z]{2}[B,C,D,F,G,H,J,K,L,M,N,\u00d1,P,Q,R,S,T,V,W,X,Y,Z]{3}[0-9,A-Z][0-9]";
	//Delimiters
	public static final String SEPARADOR_CONCEPTOS = "//";
	/**
	 * Escaped for regular-expression use such as String.split, where a bare pipe would be an empty
	 * alternation and split between every character.
	 */
	public static final String SEPARADOR = "\\|";
	/**
	 * Equal to C_COMP_LENGHT below.
	 */
	public static final int COMPL_LENGHT =10;
	//Menu
	public static final String NAV_NAME = "school.na.name";
	public static final String ICON ="school.menu.icon";
	//Text fields
	public static final String UPLOAD_EXCEL = "school.upload.excel";
	public static final String IMPORT= "school.file.import";
	public static final String SEARCH="school.search";
	//Filtros de carga
public static final String FILE_TYPE = "xlsx";

	//Names of the columns of excels 
	public static final String UNSUCCESS="school.unsuccessful.message";
	public static final String RESULT="school,insertion.results";
	public static final String CLOSE="school.close";
	public static final String RECP="school.excel.receptor";
	public static final String RFC="school.rfc";
	public static final String CALLE="school.excel.calle";
	public static final String NINT="school.excel.nint";
	public static final String NEXT="school.excel.next";
	public static final String COLONIA="school.excel.colonia";
	public static final String LOCALIDAD="schol.excel.localidad";
	public static final String REF="school.excel.referencia";
	public static final String MUNICIPIO="school.excel.municipio";
	public static final String CIUDAD="school.excel.ciudad";
	public static final String ESTADO="school.excel.Estado";
	public static final String PAIS="school.excel.pais";
	public static final String CP="school.excel.cp";
	public static final String METODO="school.excel.metodo";
	public static final String NUM_CUENTA="school.excel.numcuenta";
    public static final String IVA = "school.excel.iva";
	public static final String CORREO="school.excel.correo";
	public static final String CA="school.excel.ca";
	public static final String ETIQ="School.excel.etiq";
	public static final String LEY="school.excel.ley";
	public static final String FIRMAS="school.excel.firmas";
   public static final String CANTIDAD = "school.excel.cantidad";
   public static final String UM= "school.excel.UM";
   public static final String DSC= "school.excel.dsc";
   public static final String PU= "school.excel.pu";
   public static final String IMPORTE = "school.excel.importe";
    public static final String COMP= "school.excel.complemento";
    public static final String DESCUENTO = "school.excel.descuento";
    public static final String MTV_DSC = "school.excel.mtvdsc";

	public static final String CONCEPTOS=  "school.excel.conceptos"; 
	/**
	 * Each label is resolved through BundleLanguage when this class is initialized. The headers
	 * are therefore fixed in whatever locale the bundle holds at that moment, and later locale
	 * changes do not update them. Entry i is the label of the column whose *_INDEX constant equals
	 * i.
	 */
	public static final String [] IMPORT_FIELDS =  {
			BundleLanguage.getBundleMessage(RECP),
			BundleLanguage.getBundleMessage(RFC),
			BundleLanguage.getBundleMessage(CALLE),
			BundleLanguage.getBundleMessage(NINT),
			BundleLanguage.getBundleMessage(NEXT),
			BundleLanguage.getBundleMessage(COLONIA),
			BundleLanguage.getBundleMessage(LOCALIDAD),
			BundleLanguage.getBundleMessage(REF),
			BundleLanguage.getBundleMessage(MUNICIPIO),
			BundleLanguage.getBundleMessage(ESTADO),
			BundleLanguage.getBundleMessage(PAIS),
			BundleLanguage.getBundleMessage(CP),
			BundleLanguage.getBundleMessage(METODO),
			BundleLanguage.getBundleMessage(NUM_CUENTA),
			BundleLanguage.getBundleMessage(IVA),
			BundleLanguage.getBundleMessage(DESCUENTO),
			BundleLanguage.getBundleMessage(MTV_DSC),
			BundleLanguage.getBundleMessage(CORREO),
			BundleLanguage.getBundleMessage(CA),
			BundleLanguage.getBundleMessage(ETIQ),
			BundleLanguage.getBundleMessage(LEY),
			BundleLanguage.getBundleMessage(FIRMAS),
			BundleLanguage.getBundleMessage(CONCEPTOS) };
	

	/**
	 * Column positions in an import row, matching the IMPORT_FIELDS entries one for one;
	 * reordering either side requires reordering the other.
	 */
	public static final int RECP_INDEX =0;
	public static final int RFC_INDEX =1;
	public static final int CALLE_INDEX =2;
	public static final int NINT_INDEX =3;
	public static final int NEXT_INDEX =4;
	public static final int COLONIA_INDEX =5;
	public static final int LOCALIDAD_INDEX =6;
	public static final int REF_INDEX =7;
	public static final int MUNICIPIO_INDEX =8;
	public static final int ESTADO_INDEX =9;
	public static final int PAIS_INDEX =10;
	public static final int CP_INDEX =11;
	public static final int METODO_INDEX =12;
	public static final int NUM_CUENTA_INDEX =13;
	public static final int IVA_INDEX =14;
    public static final int DESCUENTO_INDEX = 15;
    public static final int MTVDSC_INDEX = 16;
    public static final int CORREO_INDEX = 17;
	public static final int CA_INDEX =18;
	public static final int ETIQ_INDEX =19;
	public static final int LEY_INDEX =20;
	public static final int FIRMAS_INDEX =21;
	public static final int CONCP_INDEX=22;
	/**
	 * One past the last column, 22 + 1 = 23, which is also the number of entries in IMPORT_FIELDS.
	 */
	public static final int LENGTH= CONCP_INDEX+1;
	
	/**
	 * Positions of the fields inside one concept entry: 0 to 4 for the first five fields and 5 to
	 * 9 for the C_COMP_ fields.
	 */
	public static final int C_CANTIDAD_INDEX = 0;
	public static final int C_UM_INDEX = 1;
	public static final int C_DSCR_INDEX = 2;
	public static final int C_PU_INDEX = 3;
	public static final int C_IMPORTE_INDEX = 4;
	public static final int C_COMP_ALUMNO = 5;
	public static final int C_COMP_CURP = 6;
	public static final int C_COMP_NIV_EDU = 7;
	public static final int C_COMP_CLV = 8;
	public static final int C_COMP_RFC = 9; 
	/**
	 * Field count of a concept entry, one past C_COMP_RFC: 9 + 1 = 10.
	 */
	public static final int C_COMP_LENGHT = 10;
	
	public static final String ERROR_COMPLEMENTO = "school.excel.complemento";
	public static final String ERROR_REC= "school.error.receptor";
	public static final String ERROR_RFC= "school.error.receptor.rfc";
	public static final String ERROR_PAIS= "school.error.receptor.pais";
	public static final String ERROR_METODO= "school.error.metodo";
	public static final String ERROR_CANT= "school.error.concepto.cantidad";
	public static final String ERROR_UM= "school.error.concepto.um";
	public static final String ERROR_DSC= "school.error.dsc";
	public static final String ERROR_PU= "school.error.concepto.pu";
	public static final String ERROR_IMP= "school.error.concepto.importe";
	public static final String ERROR__COMP= "school.error.complemento";
    public static final String ERROR_CONCEPTO = "school.error.concepto";
    public static final String RENGLON ="school.renglon";
    public static final String ERROR_IVA= "school.error.iva";
	
	//Complemento 
	public static final String NIVEL_PREE =  "school.nivel.preescolar";
	public static final String NIVEL_PRIM =  "school.nivel.Primaria";
	public static final String NIVEL_SEC =  "school.nivel.Secundaria";
	public static final String NIVEL_PROF=  "school.nivel.Profesional";
	public static final String NIVEL_BACH=  "school.nivel.bach";
	public static final String COMPLEMENTO_ALUMNO =  "school.complemento.alumno";
	public static final String COMPLEMENTO_CURP =  "school.complemento.curp";
	public static final String COMPLEMENTO_NIV =  "school.complemento.niv";
	public static final String COMPLEMENTO_CLAVE =  "school.complemento.clave";
public static final String VALID_COMPL = "school.valid.complemento";
	public static final String VALID_RFC = "school.valid.rfc";
    public static final String VALID_IVA = "school.valid.iva";
	public static final String VALID_CANT = "schoo.valid.cantidad";
	public static final String VALID_ALUM = "school.valid.alumno";
	public static final String VALID_CURP = "school.valid.curp";
	public static final String VALID_PU = "school.valid.pu";
	public static final String VALID_IMP = "school.valid.imp";
	public static final String VALID_MAIL = "school.valid.mail";
	public static final String VALID_COMP_LENGHT= "school.valid.comp";
    public static final String VALID_DSC = "school.valid.dsc";
	/**
	 * Local part and domain are dot-separated runs of letters, digits, underscores or hyphens, and
	 * the last label must be at least two letters. A domain with no dot, or one ending in a
	 * one-letter label, is rejected.
	 */
	public static final String EMAIL_REGEX = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * An unsigned number with an optional decimal point, such as "15" or "1.5".
	 */
	public static final String DECIMAL_REGEX = "([0-9]+\\.[0-9]+)|([0-9]+)";
	public static final String POS= "school.posicion";
	public static final String MXN_ID = "MXN";
	
	/**
	 * In each group the *_LENGHT value is one past the last position: CA 2 + 1 = 3, ETIQ 1 + 1 =
	 * 2, FIRMA 4 + 1 = 5.
	 */
	public static final int CA_LENGHT= 3;
	public static final int CA_ID= 0;
	public static final int CA_TIT=1;
	public static final int CA_VAL=2;
	
	public static final int ETIQ_ID= 0;
	public static final int ETIQ_VAL=1;
	public static final int ETIQ_LENGHT=2;
	
	public static final int FIRMA_ID= 0;
	public static final int FIRMA_TIT=1;
	public static final int FIRMA_NOM=2;
	public static final int FIRMA_AREA=3;
	public static final int FIRMA_PUESTO=4;
	public static final int FIRMA_LENGHT=5;
	
	
	public static final String SUBTOTAL = "school.subtotal"; 
	
	
	/**
	 * Bundle key for the certificate location, plus the two file extensions, which include their
	 * leading dot so they can be appended to a base name.
	 */
	public static final String FILE_CERTIFICATE ="dir.filescertificado";
	public static final String CER =".cer";
	public static final String KEY =".key";
	/**
	 * Opening of the root element with its namespace declarations, left without a closing bracket
	 * so further attributes such as ESQUEMASATV32 and IEDU can follow.
	 */
	public static final String DEFINICIONENCABEZADOV3 = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
	/**
	 * Opens the schemaLocation attribute but leaves its quote unclosed, so more namespace and
	 * location pairs such as ESQUEMA_IEDU can be appended inside the same value before it is
	 * closed.
	 */
	public static final String ESQUEMASATV32="xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd";
	public static final String CERTIFICATE_EXCEPTION="school.exception.certificate";
    /**
     * A complete namespace declaration attribute for the iedu prefix, ready to append to the root
     * element.
     */
    public static final String IEDU = "xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
	public static final String ESQUEMA_IEDU="http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
    public static final String TEST_FILE = "temp/ConfiTest.ini";
    public static final String SERIE_CERTIFICADO_PRUEBAS = "00001000000102655336";	
    public static final int TIMBRADO_CODE = 0;
    public static final int TIMBRADO_LEY = 1;
    public static final int TIMBRADO_XML = 2;
    public static final String TIMBRADO_SUCCESS = "101";
    /**
     * Timestamp layout with no zone or fraction, whose output has the shape CALENDAR_STAMP
     * accepts; DATEFORMAT produces the date part that DATE_REGEX accepts.
     */
    public static final SimpleDateFormat DATETIMEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final String N_A="N/A";
	public static final String UUID="UUID";
	public static final int UUID_LENGHT=42;
	public static final String FECHA_TIMBRADO="FechaTimbrado";
	public static final int FECHA_LENGHT= 34;
	/**
	 * Relative directories that end in a slash, so a file name can be appended directly.
	 */
	public static final String PATH_XML= "facturas/xmlexped/";
	public static final String PATH_PDF= "facturas/pdfexped/";
	public static final String PATH_VISTA= "facturas/vistaprevia/";
public static final String ENCODE = "UTF-8";
	
	public static final String CADENA_ORIGINAL = "school.invoice.cadena.original.comprobante";
	
	/**
	 * Message keys for the prerequisites checked by verfifyAllRequirements in the application
	 * class, one per failed check.
	 */
	public static final String ERROR_NEG =  "school.falta.negocio";
	public static final String ERROR_FISCAL =  "school.falta.datos";
	public static final String ERROR_CERT =  "school.falta.certificado";
	public static final String ERROR_KEY =  "school.falta.llave";
	public static final String ERROR_NORFC =  "school.falta.rfc";
	public static final String ERROR_RAZON =  "school.falta.razon";
	public static final String ERROR_DIR =  "school.falta.direccion";
	public static final String ERROR_SERIE =  "school.falta.serie";
	public static final String ERROR_ESUQEMA =  "school.falta.esq";
	public static final String ERROR_REG =  "school.falta.reg";
    
	//COLORS 
	public static final Color APP_BACKGROUND = SAFEConstants.WHITE_COLOR; 
    
	
    //Sort offset
    public static final int WITHOUT_ICON_OFFSET = 25;
    /**
     * Any four digits for the year, month 01 to 12 and day 01 to 31, with no check of month
     * length, so day 31 is accepted in every month.
     */
    public static final String DATE_REGEX = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1})$";
    /**
     * The same date part, followed by T and a 24-hour time: hours 00 to 23, and minutes and
     * seconds 00 to 59.
     */
    public static final String CALENDAR_STAMP = "^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$";

    public static final String COMPLEMENTO_ESCUELA_REQ_TXT="complemento.concepto.escuela.requeridos";
    public static final String COMPLEMENTO_ESCUELA_ALL_TXT="complemento.concepto.escuela";
    public static final String VISTA_PREVIO= "school.vista.previa";
    public static final String TEMP_XML= "school.temp.vista";
    public static final String VISTA_SINREG= "school.vista.sinregistros";
    public static final String VISTA_INI= "school.vista.inicio";
    public static final String VISTA_FIN= "school.vista.fin";
    public static final String NO_REGISTROS= "school.data.proceso";
    public static final String REFACTURA= "school.refactura";
    
/**
 * Wizard dimensions, paired with colours and fonts reused from the SDK's form and title styles.
 */
public static final int WIZARD_WIDTH = 600;
	
	public static final int WIZARD_HEIGHT = 400;
	
	public static final  Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	
	public static final  Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	
	public static final Font TITLE_FONT = SAFEConstants.GENERIC_SUB_TITLES_FONT;
	public static final Font TITLE= SAFEConstants.GENERIC_TEXT_FONT;
	
	public static final String TEMP_DIR = "temp/";
	/**
	 * Consecutive from 0, so each step number is also its position in order.
	 */
	public static final int BROWSE_STEP = 0;
	public static final int MAPPING_STEP  = 1;
	public static final int PREVIEW_STEP  = 2;

	public static final String TOKEN ="TOKEN";
	public static final String REFACTURA_TOKEN ="REFACTURA";
	public static final String MAIL_SEND_FACTURA = "mail.send.factura";

	public static final String BODY_MAIL="send.mail.body";
	/**
	 * Ends in a space so the following text can be appended directly.
	 */
	public static final String MAIL_ID="MAIL: ";
	
	public static final String START_FACT="school.start.factura";
	public static final String STOP_FACT="school.stop.factura";
	public static final String FACT_EXCEL =  "school.factura.excel"; 

    public static final String FACT_OLD_UUID = "school.old.uuid";
    
	//Search 
	public static final String FIELD_RFC="school.search.field.rfcReceptor";
	public static final String FIELD_RECEPTOR="school.search.field.receptor";
	public static final String FIELD_CURP="school.search.field.CURP";
	public static final String FIELD_NOMBRE="school.search.field.nombre";
	public static final String FIELD_CLAVE="school.search.field.clave";
	public static final String FIELD_NIVEL="school.search.field.nivelEducativo";
	public static final String FILTRO=	"school.search.filtro";
	public static final String TEXT_FIELD=	"school.search.field.text";
	
	/**
	 * Like the other keys, these only name bundle entries; the shown texts come from
	 * BundleLanguage.
	 */
	public static final String CONCP_TOKEN="school.error.conceptos.lenght";
	public static final String FACTURA_TEST="school.msg.factura.test";
	
}
