/*
 * Holds payroll catalogs as string codes, plus lookup tables that turn each code into its display
 * text. The named constants give callers one spelling for codes they compare against. The public
 * HashMaps are filled once in the static initializer, when the class is first initialized, and
 * each maps a code to its description; ESTADO_DSC runs the other way, from description to code. No
 * method is defined, so callers read the fields directly. A lookup with a code that is not a key
 * gets null from HashMap.get, and that includes a code with different zero-padding.
 */
package com.bratanix.desktop.sdk.constants;

import java.util.HashMap;

/**
 * Every member is static, so callers reach the codes and maps through the class name. The implicit
 * public constructor creates an object with no state of its own, and such an object gives no
 * separate copy of any catalog.
 */
public class NominaConstantes {

    //Tipo Nomina
    public static final String ORDINARIA = "O";
    /**
     * ORDINARIA and EXTRA are the two keys of TIPO_NOM. They are single upper-case letters, unlike
     * the digit codes elsewhere in this class, and String comparison is case-sensitive, so a
     * lower-case "o" neither equals ORDINARIA nor finds an entry in TIPO_NOM.
     */
    public static final String EXTRA = "E";

    //Periodicidad Pago
    public static final String OTRA_PERIODICIDAD = "99";

    //Descripción tipo de contrato
    public static final String TIPO_C_01 = "01";
    /**
     * Contract codes are two-digit, zero-padded strings, and every TIPO_C_ constant from TIPO_C_01
     * to TIPO_C_OTRO is used as a key of TIPOCONTRATO in the static block. Renaming or changing
     * one of these values therefore moves its description to the new key, and any stored "02"
     * would stop matching.
     */
    public static final String TIPO_C_02 = "02";
    public static final String TIPO_C_03 = "03";
    public static final String TIPO_C_04 = "04";
    public static final String TIPO_C_05 = "05";
    public static final String TIPO_C_06 = "06";
    public static final String TIPO_C_07 = "07";
    public static final String TIPO_C_08 = "08";
    /**
     * TIPO_C_MOD and TIPO_C_JUBILACION continue the same numeric series as "09" and "10". Because
     * the codes are strings, ordering them as text only matches numeric order while every value
     * keeps exactly two digits.
     */
    public static final String TIPO_C_MOD = "09";
    public static final String TIPO_C_JUBILACION = "10";
    /**
     * The value "99" is also used by OTRA_PERIODICIDAD, TIPO_REG_99 and TIPO_JORNADA_99, so a bare
     * "99" only has a meaning together with the map it is looked up in: TIPOCONTRATO gives "Otro
     * contrato", while PERIODICIDAD_PAGO gives "Otra Periodicidad".
     */
    public static final String TIPO_C_OTRO = "99";


    //Descripción Tipo de Regimen
    public static final String TIPO_REG_SUELDOS = "02";
    /**
     * Regime codes are zero-padded two-digit strings used as keys of TIPO_REGIMEN. There is no
     * "01" among them, so TIPO_REGIMEN.get("01") returns null.
     */
    public static final String TIPO_REG_JUB = "03";
    public static final String TIPO_REG_PENSIONADO = "04";
    /**
     * Unlike its neighbours, this bound is an int. The leading zero makes 05 an octal literal,
     * which still equals 5 because its digit is below 8. A value such as 08 or 09 written the same
     * way would not compile, so a changed bound is best written as a plain decimal number.
     */
    public static final int TIPO_REG_ASIMILADO_MIN = 05;
    public static final String TIPO_REG_06 = "06";
    public static final String TIPO_REG_07 = "07";
    public static final String TIPO_REG_08 = "08";
    public static final String TIPO_REG_09 = "09";
    public static final String TIPO_REG_10 = "10";
    /**
     * The two int bounds 5 and 11 match the first and last TIPO_REGIMEN keys whose descriptions
     * begin with Asimilados, "05" and "11". Comparing a regime key against them needs the string
     * turned into a number first. For example, Integer.parseInt("07") gives 7, which lies between
     * 5 and 11, while "99" gives 99 and falls outside.
     */
    public static final int TIPO_REG_ASIMILADO_MAX = 11;
    /**
     * TIPO_REG_99 is the catch-all key of TIPO_REGIMEN, described as "Otro Regimen"; it sits
     * numerically above TIPO_REG_ASIMILADO_MAX.
     */
    public static final String TIPO_REG_99 = "99";

    //Percepciones
    public static final String TIPO_PERC_PRIMA = "022";
    /**
     * These codes are the same strings as some keys of TIPO_PERCEPCION, but that map is filled
     * with literals rather than with these constants. Changing a value here therefore does not
     * move the map entry. For example, TIPO_PERC_HORAS is "019", the literal key under which
     * TIPO_PERCEPCION stores "Horas extra".
     */
    public static final String TIPO_PERC_SEP = "023";
    public static final String TIPO_PERC_INDEM = "025";
    public static final String TIPO_PERC_JUB_1PAGO = "039";
    public static final String TIPO_PERC_JUB_PARC = "044";
    public static final String TIPO_PERC_ING_ACC = "045";
    public static final String TIPO_PERC_HORAS = "019";
    /**
     * TIPO_PERC_SUBSI has the same text "014" as TIPO_C_BANCO_014 and TIPO_DEDUCCION_014, and
     * String.equals cannot tell them apart, so code that holds a bare "014" must already know
     * which catalog it came from.
     */
    public static final String TIPO_PERC_SUBSI = "014";

    //Deducciones
    public static final String TIPO_DEDUCCION_INC = "006";

    //Otros pagos
    public static final String TIPO_OTRO_OMPENSACION_ANUAL = "004";
    /**
     * The other-payment codes are three digits wide, and each of TIPO_OTRO_P_001,
     * TIPO_OTRO_SUBSIDIO, TIPO_OTRO_P_003, TIPO_OTRO_OMPENSACION_ANUAL and TIPO_OTRO_P_999 is a
     * key of TIPO_OTRO_P. The subsidy and annual compensation codes have descriptive names while
     * the rest carry their number, but all five sit in the same map.
     */
    public static final String TIPO_OTRO_SUBSIDIO = "002";
    public static final String TIPO_OTRO_P_001 = "001";
    public static final String TIPO_OTRO_P_003 = "003";
    /**
     * "999" is the catch-all key of TIPO_OTRO_P; "99" would not find it, because the map compares
     * the full string.
     */
    public static final String TIPO_OTRO_P_999 = "999";

    //Tipo Puesto Riesgo
    public static final String TIPO_RIESGO_PUESTO_1 = "1";
    /**
     * Job-risk codes are single digits with no zero-padding, unlike most codes in this class.
     * RIESGO_P.get("2") returns "Clase II", while RIESGO_P.get("02") returns null.
     */
    public static final String TIPO_RIESGO_PUESTO_2 = "2";
    public static final String TIPO_RIESGO_PUESTO_3 = "3";
    public static final String TIPO_RIESGO_PUESTO_4 = "4";
    public static final String TIPO_RIESGO_PUESTO_5 = "5";

    //Tipo Jornada Laboral
    public static final String TIPO_JORNADA_01 = "01";
    /**
     * The working-day codes "01" to "08" and "99" are all keys of TIPO_JORNADA through these
     * constants, so the constant and its description stay paired if a value changes.
     */
    public static final String TIPO_JORNADA_02 = "02";
    public static final String TIPO_JORNADA_03 = "03";
    public static final String TIPO_JORNADA_04 = "04";
    public static final String TIPO_JORNADA_05 = "05";
    public static final String TIPO_JORNADA_06 = "06";
    public static final String TIPO_JORNADA_07 = "07";
    public static final String TIPO_JORNADA_08 = "08";
    public static final String TIPO_JORNADA_99 = "99";

    //Periodicidad de pago
    public static final String PERIODICIDAD_PAGO_01 = "01";
    /**
     * Payment frequency codes are two-digit and zero-padded. PERIODICIDAD_PAGO.get("04") returns
     * "Quincenal", but PERIODICIDAD_PAGO.get("4") returns null, so a number read from a form needs
     * padding to two digits before lookup.
     */
    public static final String PERIODICIDAD_PAGO_02 = "02";
    public static final String PERIODICIDAD_PAGO_03 = "03";
    public static final String PERIODICIDAD_PAGO_04 = "04";
    public static final String PERIODICIDAD_PAGO_05 = "05";
    public static final String PERIODICIDAD_PAGO_06 = "06";
    public static final String PERIODICIDAD_PAGO_07 = "07";
    public static final String PERIODICIDAD_PAGO_08 = "08";
    public static final String PERIODICIDAD_PAGO_09 = "09";
    /**
     * PERIODICIDAD_PAGO_10 is the last numbered frequency; the catch-all "99" is declared
     * separately as OTRA_PERIODICIDAD near the top of the class, and both are keys of
     * PERIODICIDAD_PAGO.
     */
    public static final String PERIODICIDAD_PAGO_10 = "10";

    //Tipo de origen de los recursos con los que se paga el salario
    public static final String TIPO_ORIGEN_RECURSO_IP = "IP";
    /**
     * The resource-origin codes are two upper-case letters, and these three constants are the only
     * keys of ORIGEN_RECURSO.
     */
    public static final String TIPO_ORIGEN_RECURSO_IF = "IF";
    public static final String TIPO_ORIGEN_RECURSO_IM = "IM";

    /**
     * Bank codes are three-digit, zero-padded strings with gaps between them, so a range test such
     * as "between 002 and 902" would accept codes that are not keys of BANCOS; a membership check
     * must use BANCOS.containsKey.
     */
    public static final String TIPO_C_BANCO_002 = "002";
    public static final String TIPO_C_BANCO_006 = "006";
    public static final String TIPO_C_BANCO_009 = "009";
    public static final String TIPO_C_BANCO_012 = "012";
    public static final String TIPO_C_BANCO_014 = "014";
    public static final String TIPO_C_BANCO_019 = "019";
    public static final String TIPO_C_BANCO_021 = "021";
    public static final String TIPO_C_BANCO_030 = "030";
    public static final String TIPO_C_BANCO_032 = "032";
    public static final String TIPO_C_BANCO_036 = "036";
    public static final String TIPO_C_BANCO_037 = "037";
    public static final String TIPO_C_BANCO_042 = "042";
    public static final String TIPO_C_BANCO_044 = "044";
    public static final String TIPO_C_BANCO_058 = "058";
    public static final String TIPO_C_BANCO_059 = "059";
    public static final String TIPO_C_BANCO_060 = "060";
    public static final String TIPO_C_BANCO_062 = "062";
    public static final String TIPO_C_BANCO_072 = "072";
    public static final String TIPO_C_BANCO_102 = "102";
    public static final String TIPO_C_BANCO_103 = "103";
    public static final String TIPO_C_BANCO_106 = "106";
    public static final String TIPO_C_BANCO_108 = "108";
    public static final String TIPO_C_BANCO_110 = "110";
    public static final String TIPO_C_BANCO_112 = "112";
    public static final String TIPO_C_BANCO_113 = "113";
    public static final String TIPO_C_BANCO_116 = "116";
    public static final String TIPO_C_BANCO_124 = "124";
    public static final String TIPO_C_BANCO_126 = "126";
    public static final String TIPO_C_BANCO_127 = "127";
    public static final String TIPO_C_BANCO_128 = "128";
    public static final String TIPO_C_BANCO_129 = "129";
    public static final String TIPO_C_BANCO_130 = "130";
    public static final String TIPO_C_BANCO_131 = "131";
    public static final String TIPO_C_BANCO_132 = "132";
    public static final String TIPO_C_BANCO_133 = "133";
    public static final String TIPO_C_BANCO_134 = "134";
    public static final String TIPO_C_BANCO_135 = "135";
    public static final String TIPO_C_BANCO_136 = "136";
    public static final String TIPO_C_BANCO_137 = "137";
    public static final String TIPO_C_BANCO_138 = "138";
    public static final String TIPO_C_BANCO_139 = "139";
    public static final String TIPO_C_BANCO_140 = "140";
    public static final String TIPO_C_BANCO_141 = "141";
    public static final String TIPO_C_BANCO_143 = "143";
    public static final String TIPO_C_BANCO_145 = "145";
    public static final String TIPO_C_BANCO_166 = "166";
    public static final String TIPO_C_BANCO_168 = "168";
    /**
     * The codes from "600" up form a separate block from the two-digit-prefixed ones above, but
     * BANCOS treats them the same way, as plain keys with a display name.
     */
    public static final String TIPO_C_BANCO_600 = "600";
    public static final String TIPO_C_BANCO_601 = "601";
    public static final String TIPO_C_BANCO_602 = "602";
    public static final String TIPO_C_BANCO_605 = "605";
    public static final String TIPO_C_BANCO_606 = "606";
    public static final String TIPO_C_BANCO_607 = "607";
    public static final String TIPO_C_BANCO_608 = "608";
    public static final String TIPO_C_BANCO_610 = "610";
    public static final String TIPO_C_BANCO_614 = "614";
    public static final String TIPO_C_BANCO_615 = "615";
    public static final String TIPO_C_BANCO_616 = "616";
    public static final String TIPO_C_BANCO_617 = "617";
    public static final String TIPO_C_BANCO_618 = "618";
    public static final String TIPO_C_BANCO_619 = "619";
    public static final String TIPO_C_BANCO_620 = "620";
    public static final String TIPO_C_BANCO_621 = "621";
    public static final String TIPO_C_BANCO_622 = "622";
    public static final String TIPO_C_BANCO_623 = "623";
    public static final String TIPO_C_BANCO_626 = "626";
    public static final String TIPO_C_BANCO_627 = "627";
    public static final String TIPO_C_BANCO_628 = "628";
    public static final String TIPO_C_BANCO_629 = "629";
    public static final String TIPO_C_BANCO_630 = "630";
    public static final String TIPO_C_BANCO_631 = "631";
    public static final String TIPO_C_BANCO_632 = "632";
    public static final String TIPO_C_BANCO_633 = "633";
    public static final String TIPO_C_BANCO_634 = "634";
    public static final String TIPO_C_BANCO_636 = "636";
    public static final String TIPO_C_BANCO_637 = "637";
    public static final String TIPO_C_BANCO_638 = "638";
    public static final String TIPO_C_BANCO_640 = "640";
    public static final String TIPO_C_BANCO_642 = "642";
    public static final String TIPO_C_BANCO_646 = "646";
    public static final String TIPO_C_BANCO_647 = "647";
    public static final String TIPO_C_BANCO_648 = "648";
    public static final String TIPO_C_BANCO_649 = "649";
    public static final String TIPO_C_BANCO_651 = "651";
    public static final String TIPO_C_BANCO_652 = "652";
    public static final String TIPO_C_BANCO_653 = "653";
    public static final String TIPO_C_BANCO_655 = "655";
    public static final String TIPO_C_BANCO_656 = "656";
    public static final String TIPO_C_BANCO_659 = "659";
    public static final String TIPO_C_BANCO_901 = "901";
    /**
     * TIPO_C_BANCO_902 is the highest bank code, although TIPO_C_BANCO_670 is declared after it.
     */
    public static final String TIPO_C_BANCO_902 = "902";

    /**
     * TIPO_C_BANCO_670 is declared and inserted out of numeric order. That has no effect on
     * lookups, because a HashMap neither keeps insertion order nor sorts its keys, so a screen
     * that lists the banks has to sort the entries itself.
     */
    public static final String TIPO_C_BANCO_670 = "670";

    /**
     * Mexican state codes are three upper-case letters, and each is also a key of ESTADO_CV, where
     * the static block writes the same text as a literal rather than through these constants.
     */
    public static final String TIPO_ESTADO_AGU = "AGU";
    public static final String TIPO_ESTADO_BCN = "BCN";
    public static final String TIPO_ESTADO_BCS = "BCS";
    public static final String TIPO_ESTADO_CAM = "CAM";
    public static final String TIPO_ESTADO_CHP = "CHP";
    public static final String TIPO_ESTADO_CHH = "CHH";
    public static final String TIPO_ESTADO_COA = "COA";
    public static final String TIPO_ESTADO_COL = "COL";
    public static final String TIPO_ESTADO_DIF = "DIF";
    /**
     * TIPO_ESTADO_DIF is the key whose ESTADO_CV description is "Ciudad de México", so the code
     * text and the description do not share letters; the inverse entry in ESTADO_DSC links them
     * back.
     */
    public static final String TIPO_ESTADO_DUR = "DUR";
    public static final String TIPO_ESTADO_GUA = "GUA";
    public static final String TIPO_ESTADO_GRO = "GRO";
    public static final String TIPO_ESTADO_HID = "HID";
    public static final String TIPO_ESTADO_JAL = "JAL";
    public static final String TIPO_ESTADO_MEX = "MEX";
    public static final String TIPO_ESTADO_MIC = "MIC";
    public static final String TIPO_ESTADO_MOR = "MOR";
    public static final String TIPO_ESTADO_NAY = "NAY";
    public static final String TIPO_ESTADO_NLE = "NLE";
    public static final String TIPO_ESTADO_OAX = "OAX";
    public static final String TIPO_ESTADO_PUE = "PUE";
    public static final String TIPO_ESTADO_QUE = "QUE";
    public static final String TIPO_ESTADO_ROO = "ROO";
    public static final String TIPO_ESTADO_SLP = "SLP";
    public static final String TIPO_ESTADO_SIN = "SIN";
    public static final String TIPO_ESTADO_SON = "SON";
    public static final String TIPO_ESTADO_TAB = "TAB";
    public static final String TIPO_ESTADO_TAM = "TAM";
    public static final String TIPO_ESTADO_TLA = "TLA";
    public static final String TIPO_ESTADO_VER = "VER";
    public static final String TIPO_ESTADO_YUC = "YUC";
    public static final String TIPO_ESTADO_ZAC = "ZAC";

    // Estados de Estados Unidos
    public static final String TIPO_ESTADO_AL = "AL";
    /**
     * The codes of the United States and of Canada below are two letters, while the Mexican ones
     * are three, so no code in one group can equal a code in the other.
     */
    public static final String TIPO_ESTADO_AK = "AK";
    public static final String TIPO_ESTADO_AZ = "AZ";
    public static final String TIPO_ESTADO_AR = "AR";
    public static final String TIPO_ESTADO_CA = "CA";
    public static final String TIPO_ESTADO_NC = "NC";
    public static final String TIPO_ESTADO_SC = "SC";
    public static final String TIPO_ESTADO_CO = "CO";
    public static final String TIPO_ESTADO_CT = "CT";
    public static final String TIPO_ESTADO_ND = "ND";
    public static final String TIPO_ESTADO_SD = "SD";
    public static final String TIPO_ESTADO_DE = "DE";
    public static final String TIPO_ESTADO_FL = "FL";
    public static final String TIPO_ESTADO_GA = "GA";
    public static final String TIPO_ESTADO_HI = "HI";
    public static final String TIPO_ESTADO_ID = "ID";
    public static final String TIPO_ESTADO_IL = "IL";
    public static final String TIPO_ESTADO_IN = "IN";
    public static final String TIPO_ESTADO_IA = "IA";
    public static final String TIPO_ESTADO_KS = "KS";
    public static final String TIPO_ESTADO_KY = "KY";
    public static final String TIPO_ESTADO_LA = "LA";
    public static final String TIPO_ESTADO_ME = "ME";
    public static final String TIPO_ESTADO_MD = "MD";
    public static final String TIPO_ESTADO_MA = "MA";
    /**
     * TIPO_ESTADO_MI is "MI", while the Mexican TIPO_ESTADO_MIC is "MIC"; the length of the code
     * keeps them distinct as map keys.
     */
    public static final String TIPO_ESTADO_MI = "MI";
    public static final String TIPO_ESTADO_MN = "MN";
    public static final String TIPO_ESTADO_MS = "MS";
    public static final String TIPO_ESTADO_MO = "MO";
    public static final String TIPO_ESTADO_MT = "MT";
    public static final String TIPO_ESTADO_NE = "NE";
    public static final String TIPO_ESTADO_NV = "NV";
    public static final String TIPO_ESTADO_NJ = "NJ";
    public static final String TIPO_ESTADO_NY = "NY";
    public static final String TIPO_ESTADO_NH = "NH";
    public static final String TIPO_ESTADO_NM = "NM";
    public static final String TIPO_ESTADO_OH = "OH";
    public static final String TIPO_ESTADO_OK = "OK";
    public static final String TIPO_ESTADO_OR = "OR";
    public static final String TIPO_ESTADO_PA = "PA";
    public static final String TIPO_ESTADO_RI = "RI";
    public static final String TIPO_ESTADO_TN = "TN";
    public static final String TIPO_ESTADO_TX = "TX";
    public static final String TIPO_ESTADO_UT = "UT";
    public static final String TIPO_ESTADO_VT = "VT";
    public static final String TIPO_ESTADO_VA = "VA";
    public static final String TIPO_ESTADO_WV = "WV";
    public static final String TIPO_ESTADO_WA = "WA";
    public static final String TIPO_ESTADO_WI = "WI";
    public static final String TIPO_ESTADO_WY = "WY";

    // Estados de Canadá
    public static final String TIPO_ESTADO_ON = "ON";
    /**
     * The Canadian two-letter codes differ from every United States code declared above, so their
     * puts into ESTADO_CV add new entries and never overwrite an earlier state.
     */
    public static final String TIPO_ESTADO_QC = "QC";
    public static final String TIPO_ESTADO_NS = "NS";
    public static final String TIPO_ESTADO_NB = "NB";
    public static final String TIPO_ESTADO_MB = "MB";
    public static final String TIPO_ESTADO_BC = "BC";
    public static final String TIPO_ESTADO_PE = "PE";
    public static final String TIPO_ESTADO_SK = "SK";
    public static final String TIPO_ESTADO_AB = "AB";
    public static final String TIPO_ESTADO_NL = "NL";
    public static final String TIPO_ESTADO_NT = "NT";
    public static final String TIPO_ESTADO_YT = "YT";
    /**
     * "UN" is the key that ESTADO_CV maps to "Nunavut", and ESTADO_DSC maps that description back
     * to "UN".
     */
    public static final String TIPO_ESTADO_UN = "UN";

    /**
     * The accented "Sí" is a different string from "Si", so SINDICALIZACION_SI.equals("Si") is
     * false, and TIPO_SINDICALIZACION.get("Si") returns null. Input has to carry the accent to
     * match.
     */
    public static final String SINDICALIZACION_SI = "Sí";
    public static final String SINDICALIZACION_NO = "No";

    //Catalogo Tipo Percepción
    public static final String TIPO_PERCEPCION_001 = "001";
    /**
     * These percepción constants are not used when filling TIPO_PERCEPCION, which the static block
     * keys with literal strings, so they stay tied to the map only through equal text.
     */
    public static final String TIPO_PERCEPCION_002 = "002";
    public static final String TIPO_PERCEPCION_003 = "003";
    public static final String TIPO_PERCEPCION_004 = "004";
    public static final String TIPO_PERCEPCION_005 = "005";
    public static final String TIPO_PERCEPCION_006 = "006";
    public static final String TIPO_PERCEPCION_009 = "009";
    public static final String TIPO_PERCEPCION_010 = "010";
    public static final String TIPO_PERCEPCION_011 = "011";
    public static final String TIPO_PERCEPCION_012 = "012";
    public static final String TIPO_PERCEPCION_013 = "013";
    public static final String TIPO_PERCEPCION_015 = "015";
    public static final String TIPO_PERCEPCION_016 = "016";
    public static final String TIPO_PERCEPCION_020 = "020";
    public static final String TIPO_PERCEPCION_021 = "021";
    public static final String TIPO_PERCEPCION_024 = "024";
    public static final String TIPO_PERCEPCION_026 = "026";
    public static final String TIPO_PERCEPCION_027 = "027";
    public static final String TIPO_PERCEPCION_028 = "028";
    public static final String TIPO_PERCEPCION_029 = "029";
    public static final String TIPO_PERCEPCION_030 = "030";
    public static final String TIPO_PERCEPCION_031 = "031";
    public static final String TIPO_PERCEPCION_032 = "032";
    public static final String TIPO_PERCEPCION_033 = "033";
    public static final String TIPO_PERCEPCION_034 = "034";
    public static final String TIPO_PERCEPCION_035 = "035";
    public static final String TIPO_PERCEPCION_036 = "036";
    public static final String TIPO_PERCEPCION_037 = "037";
    public static final String TIPO_PERCEPCION_038 = "038";
    public static final String TIPO_PERCEPCION_046 = "046";
    public static final String TIPO_PERCEPCION_047 = "047";
    public static final String TIPO_PERCEPCION_048 = "048";
    public static final String TIPO_PERCEPCION_049 = "049";
    public static final String TIPO_PERCEPCION_050 = "050";

    //Catalogo Tipo Deducción
    public static final String TIPO_DEDUCCION_001 = "001";
    /**
     * Deduction codes "001" to "023" are all keys of TIPO_DEDUCCION through these constants, with
     * "006" supplied by TIPO_DEDUCCION_INC instead of a numbered constant.
     */
    public static final String TIPO_DEDUCCION_002 = "002";
    public static final String TIPO_DEDUCCION_003 = "003";
    public static final String TIPO_DEDUCCION_004 = "004";
    public static final String TIPO_DEDUCCION_005 = "005";
    public static final String TIPO_DEDUCCION_007 = "007";
    public static final String TIPO_DEDUCCION_008 = "008";
    public static final String TIPO_DEDUCCION_009 = "009";
    public static final String TIPO_DEDUCCION_010 = "010";
    public static final String TIPO_DEDUCCION_011 = "011";
    public static final String TIPO_DEDUCCION_012 = "012";
    public static final String TIPO_DEDUCCION_013 = "013";
    public static final String TIPO_DEDUCCION_014 = "014";
    public static final String TIPO_DEDUCCION_015 = "015";
    public static final String TIPO_DEDUCCION_016 = "016";
    public static final String TIPO_DEDUCCION_017 = "017";
    public static final String TIPO_DEDUCCION_018 = "018";
    public static final String TIPO_DEDUCCION_019 = "019";
    public static final String TIPO_DEDUCCION_020 = "020";
    public static final String TIPO_DEDUCCION_021 = "021";
    public static final String TIPO_DEDUCCION_022 = "022";
    public static final String TIPO_DEDUCCION_023 = "023";

    /**
     * Each map below is public, static and final: final stops the field from being pointed at
     * another map, but put and remove on its contents stay possible. Any change made by a caller
     * is therefore seen by every other part of the program that reads the same field.
     */
    public static final HashMap<String, String> BANCOS = new HashMap<>();
    public static final HashMap<String, String> ORIGEN_RECURSO = new HashMap<>();
    public static final HashMap<String, String> PERIODICIDAD_PAGO = new HashMap<>();
    /**
     * REGIMENFISCAL_F and REGIMENFISCAL_M are split by the trailing comments into regimes for
     * physical and for moral persons. Their keys are three-digit literals in the static block, and
     * no named constant exists for them.
     */
    public static final HashMap<String, String> REGIMENFISCAL_F = new HashMap<>();//regimenes fisicos
    public static final HashMap<String, String> REGIMENFISCAL_M = new HashMap<>();//regimenes morales
    public static final HashMap<String, String> TIPOCONTRATO = new HashMap<>();
    /**
     * TIPO_DEDUCCION mixes keys written through constants ("001" to "023") with literal keys from
     * "024" to "100", so its key set is wider than the TIPO_DEDUCCION_ constants suggest.
     */
    public static final HashMap<String, String> TIPO_DEDUCCION = new HashMap<>();
    /**
     * TIPOS_HORAS and TIPOS_INCAPACIDAD both use the keys "01" to "03", so the same code means an
     * overtime kind in one and a disability kind in the other.
     */
    public static final HashMap<String, String> TIPOS_HORAS = new HashMap<>();
    public static final HashMap<String, String> TIPOS_INCAPACIDAD = new HashMap<>();
    public static final HashMap<String, String> TIPO_JORNADA = new HashMap<>();
    public static final HashMap<String, String> TIPO_NOM = new HashMap<>();
    public static final HashMap<String, String> TIPO_OTRO_P = new HashMap<>();
    public static final HashMap<String, String> TIPO_PERCEPCION = new HashMap<>();
    public static final HashMap<String, String> TIPO_REGIMEN = new HashMap<>();
    public static final HashMap<String, String> RIESGO_P = new HashMap<>();
    public static final HashMap<String, String> ESTADO_CV = new HashMap<>();
    /**
     * ESTADO_DSC must be kept in step with ESTADO_CV by hand. A state added to only one of them
     * can be shown by code but not found by name, or the other way round, because neither map is
     * built from the other.
     */
    public static final HashMap<String, String> ESTADO_DSC = new HashMap<>(); // Inverso de ESTADO_CV: descripción -> clave
    /**
     * TIPO_SINDICALIZACION maps each allowed text to itself, so a get returns the input when it is
     * one of the two allowed values and null otherwise.
     */
    public static final HashMap<String, String> TIPO_SINDICALIZACION = new HashMap<>();


    static {

        // Every put in this block runs once, when the JVM initializes the class, and class
        // initialization finishes before any other code can read these fields, so readers see the
        // full catalogs. Later puts from other code would not have that guarantee.
        BANCOS.put(TIPO_C_BANCO_002, "BANAMEX");
        BANCOS.put(TIPO_C_BANCO_006, "BANCOMEXT");
        BANCOS.put(TIPO_C_BANCO_009, "BANOBRAS");
        BANCOS.put(TIPO_C_BANCO_012, "BBVA BANCOMER");
        BANCOS.put(TIPO_C_BANCO_014, "SANTANDER");
        BANCOS.put(TIPO_C_BANCO_019, "BANJERCITO");
        BANCOS.put(TIPO_C_BANCO_021, "HSBC");
        BANCOS.put(TIPO_C_BANCO_030, "BAJIO");
        BANCOS.put(TIPO_C_BANCO_032, "IXE");
        BANCOS.put(TIPO_C_BANCO_036, "INBURSA");
        BANCOS.put(TIPO_C_BANCO_037, "INTERACCIONES");
        BANCOS.put(TIPO_C_BANCO_042, "MIFEL");
        BANCOS.put(TIPO_C_BANCO_044, "SCOTIABANK");
        BANCOS.put(TIPO_C_BANCO_058, "BANREGIO");
        BANCOS.put(TIPO_C_BANCO_059, "INVEX");
        BANCOS.put(TIPO_C_BANCO_060, "BANSI");
        BANCOS.put(TIPO_C_BANCO_062, "AFIRME");
        BANCOS.put(TIPO_C_BANCO_072, "BANORTE");
        BANCOS.put(TIPO_C_BANCO_102, "THE ROYAL BANK");
        BANCOS.put(TIPO_C_BANCO_103, "AMERICAN EXPRESS");
        BANCOS.put(TIPO_C_BANCO_106, "BAMSA");
        BANCOS.put(TIPO_C_BANCO_108, "TOKYO");
        BANCOS.put(TIPO_C_BANCO_110, "JP MORGAN");
        BANCOS.put(TIPO_C_BANCO_112, "BMONEX");
        BANCOS.put(TIPO_C_BANCO_113, "VE POR MAS");
        BANCOS.put(TIPO_C_BANCO_116, "ING");
        BANCOS.put(TIPO_C_BANCO_124, "DEUTSCHE");
        BANCOS.put(TIPO_C_BANCO_126, "CREDIT SUISSE");
        BANCOS.put(TIPO_C_BANCO_127, "AZTECA");
        BANCOS.put(TIPO_C_BANCO_128, "AUTOFIN");
        BANCOS.put(TIPO_C_BANCO_129, "BARCLAYS");
        BANCOS.put(TIPO_C_BANCO_130, "COMPARTAMOS");
        BANCOS.put(TIPO_C_BANCO_131, "BANCO FAMSA");
        BANCOS.put(TIPO_C_BANCO_132, "BMULTIVA");
        BANCOS.put(TIPO_C_BANCO_133, "ACTINVER");
        BANCOS.put(TIPO_C_BANCO_134, "WAL-MART");
        BANCOS.put(TIPO_C_BANCO_135, "NAFIN");
        BANCOS.put(TIPO_C_BANCO_136, "INTERBANCO");
        BANCOS.put(TIPO_C_BANCO_137, "BANCOPPEL");
        BANCOS.put(TIPO_C_BANCO_138, "ABC CAPITAL");
        BANCOS.put(TIPO_C_BANCO_139, "UBS BANK");
        BANCOS.put(TIPO_C_BANCO_140, "CONSUBANCO");
        BANCOS.put(TIPO_C_BANCO_141, "VOLKSWAGEN");
        BANCOS.put(TIPO_C_BANCO_143, "CIBANCO");
        BANCOS.put(TIPO_C_BANCO_145, "BBASE");
        BANCOS.put(TIPO_C_BANCO_166, "BANSEFI");
        BANCOS.put(TIPO_C_BANCO_168, "HIPOTECARIA FEDERAL");
        BANCOS.put(TIPO_C_BANCO_600, "MONEXCB");
        BANCOS.put(TIPO_C_BANCO_601, "GBM");
        BANCOS.put(TIPO_C_BANCO_602, "MASARI");
        BANCOS.put(TIPO_C_BANCO_605, "VALUE");
        BANCOS.put(TIPO_C_BANCO_606, "ESTRUCTURADORES");
        BANCOS.put(TIPO_C_BANCO_607, "TIBER");
        BANCOS.put(TIPO_C_BANCO_608, "VECTOR");
        BANCOS.put(TIPO_C_BANCO_610, "B&B");
        BANCOS.put(TIPO_C_BANCO_614, "ACCIVAL");
        BANCOS.put(TIPO_C_BANCO_615, "MERRILL LYNCH");
        BANCOS.put(TIPO_C_BANCO_616, "FINAMEX");
        BANCOS.put(TIPO_C_BANCO_617, "VALMEX");
        BANCOS.put(TIPO_C_BANCO_618, "UNICA");
        BANCOS.put(TIPO_C_BANCO_619, "MAPFRE");
        BANCOS.put(TIPO_C_BANCO_620, "PROFUTURO");
        BANCOS.put(TIPO_C_BANCO_621, "CB ACTINVER");
        BANCOS.put(TIPO_C_BANCO_622, "OACTIN");
        BANCOS.put(TIPO_C_BANCO_623, "SKANDIA");
        BANCOS.put(TIPO_C_BANCO_626, "CBDEUTSCHE");
        BANCOS.put(TIPO_C_BANCO_627, "ZURICH");
        BANCOS.put(TIPO_C_BANCO_628, "ZURICHVI");
        BANCOS.put(TIPO_C_BANCO_629, "SU CASITA");
        BANCOS.put(TIPO_C_BANCO_630, "CB INTERCAM");
        BANCOS.put(TIPO_C_BANCO_631, "CI BOLSA");
        BANCOS.put(TIPO_C_BANCO_632, "BULLTICK CB");
        BANCOS.put(TIPO_C_BANCO_633, "STERLING");
        BANCOS.put(TIPO_C_BANCO_634, "FINCOMUN");
        BANCOS.put(TIPO_C_BANCO_636, "HDI SEGUROS");
        BANCOS.put(TIPO_C_BANCO_637, "ORDER");
        BANCOS.put(TIPO_C_BANCO_638, "AKALA");
        BANCOS.put(TIPO_C_BANCO_640, "CB JPMORGAN");
        BANCOS.put(TIPO_C_BANCO_642, "REFORMA");
        BANCOS.put(TIPO_C_BANCO_646, "STP");
        BANCOS.put(TIPO_C_BANCO_647, "TELECOMM");
        BANCOS.put(TIPO_C_BANCO_648, "EVERCORE");
        // Codes "623" and "649" both map to the same bank name, so searching BANCOS by value for
        // that name finds two keys, and which one a loop meets first depends on HashMap iteration
        // order.
        BANCOS.put(TIPO_C_BANCO_649, "SKANDIA");
        BANCOS.put(TIPO_C_BANCO_651, "SEGMTY");
        BANCOS.put(TIPO_C_BANCO_652, "ASEA");
        BANCOS.put(TIPO_C_BANCO_653, "KUSPIT");
        BANCOS.put(TIPO_C_BANCO_655, "SOFIEXPRESS");
        BANCOS.put(TIPO_C_BANCO_656, "UNAGRA");
        BANCOS.put(TIPO_C_BANCO_659, "OPCIONES EMPRESARIALES DEL NOROESTE");
        BANCOS.put(TIPO_C_BANCO_901, "CLS");
        BANCOS.put(TIPO_C_BANCO_902, "INDEVAL");
        // This entry is inserted last, after the 900 codes; as with any HashMap, that position has
        // no effect on get or on iteration order.
        BANCOS.put(TIPO_C_BANCO_670, "LIBERTAD");

        // ORIGEN_RECURSO has three entries keyed by the TIPO_ORIGEN_RECURSO_ constants, so
        // ORIGEN_RECURSO.get("IP") returns "Ingresos propios" and an unknown pair of letters
        // returns null.
        ORIGEN_RECURSO.put(TIPO_ORIGEN_RECURSO_IP, "Ingresos propios");
        ORIGEN_RECURSO.put(TIPO_ORIGEN_RECURSO_IF, "Ingreso federales");
        ORIGEN_RECURSO.put(TIPO_ORIGEN_RECURSO_IM, "Ingresos mixtos");

        // PERIODICIDAD_PAGO is keyed by the ten numbered constants plus OTRA_PERIODICIDAD, eleven
        // entries in all; every key is two characters long.
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_01, "Diario");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_02, "Semanal");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_03, "Catorcenal");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_04, "Quincenal");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_05, "Mensual");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_06, "Bimestral");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_07, "Unidad obra");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_08, "Comisión");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_09, "Precio alzado");
        PERIODICIDAD_PAGO.put(PERIODICIDAD_PAGO_10, "Decenal");
        // OTRA_PERIODICIDAD is declared in its own group at the top of the class but shares this
        // map, so PERIODICIDAD_PAGO.get("99") returns "Otra Periodicidad".
        PERIODICIDAD_PAGO.put(OTRA_PERIODICIDAD, "Otra Periodicidad");

        // Fiscal regime keys are literal three-digit strings with no constants behind them. A
        // caller has to choose REGIMENFISCAL_F or REGIMENFISCAL_M first, because a code found in
        // one is not necessarily a key of the other.
        REGIMENFISCAL_F.put("605", "Sueldos y Salarios e Ingresos Asimilados a Salarios");
        REGIMENFISCAL_F.put("606", "Arrendamiento");
        REGIMENFISCAL_F.put("608", "Demás ingresos");
        REGIMENFISCAL_F.put("611", "Ingresos por Dividendos");
        REGIMENFISCAL_F.put("612", "Personas Físicas con Actividades Empresariales y Profesionales");
        REGIMENFISCAL_F.put("614", "Ingresos por intereses");
        REGIMENFISCAL_F.put("616", "Sin obligaciones fiscales");
        REGIMENFISCAL_F.put("621", "Incorporación Fiscal");
        // "622" is a key here and in REGIMENFISCAL_M with the same description, so a caller that
        // tries the physical map first and then the moral one gets the same text from either.
        REGIMENFISCAL_F.put("622", "Actividades Agrícolas, Ganaderas, Silvícolas y Pesqueras");
        REGIMENFISCAL_F.put("629", "De los Regímenes Fiscales Preferentes y de las Empresas Multinacionales");
        REGIMENFISCAL_F.put("630", "Enajenación de acciones en bolsa de valores");
        // "615" is put last although its number lies between "614" and "616"; the HashMap keeps no
        // order, so the position of this put has no effect.
        REGIMENFISCAL_F.put("615", "Régimen de los ingresos por obtención de premios");

        // REGIMENFISCAL_M is filled from literals like REGIMENFISCAL_F. "605" is a key only in the
        // physical map, so REGIMENFISCAL_M.get("605") returns null.
        REGIMENFISCAL_M.put("601", "General de Ley Personas Morales");
        REGIMENFISCAL_M.put("603", "Personas Morales con Fines no Lucrativos");
        REGIMENFISCAL_M.put("609", "Consolidación");
        REGIMENFISCAL_M.put("620", "Sociedades Cooperativas de Producción que optan por diferir sus ingresos");
        REGIMENFISCAL_M.put("622", "Actividades Agrícolas, Ganaderas, Silvícolas y Pesqueras");
        REGIMENFISCAL_M.put("623", "Opcional para Grupos de Sociedades");
        REGIMENFISCAL_M.put("624", "Coordinados");
        REGIMENFISCAL_M.put("628", "Hidrocarburos");
        // "607" is put after "628" in this block; the order of these puts has no effect on any
        // lookup.
        REGIMENFISCAL_M.put("607", "Régimen de Enajenación o Adquisición de Bienes");

        // TIPOCONTRATO is keyed only through the TIPO_C_ constants, so it holds exactly the codes
        // "01" to "10" plus "99". TIPOCONTRATO.get("11") returns null.
        TIPOCONTRATO.put(TIPO_C_01, "Contrato de trabajo por tiempo indeterminado");
        TIPOCONTRATO.put(TIPO_C_02, "Contrato de trabajo para obra determinada");
        TIPOCONTRATO.put(TIPO_C_03, "Contrato de trabajo por tiempo determinado");
        TIPOCONTRATO.put(TIPO_C_04, "Contrato de trabajo por temporada");
        TIPOCONTRATO.put(TIPO_C_05, "Contrato de trabajo sujeto a prueba");
        TIPOCONTRATO.put(TIPO_C_06, "Contrato de trabajo con capacitación inicial");
        TIPOCONTRATO.put(TIPO_C_07, "Modalidad de contratación por pago de hora laborada");
        TIPOCONTRATO.put(TIPO_C_08, "Modalidad de trabajo por comisión laboral");
        TIPOCONTRATO.put(TIPO_C_MOD, "Modalidades de contratación donde no existe relación de trabajo");
        // The jubilación entry "10" is a contract code here; the same text "10" in TIPO_REGIMEN
        // names a different catalog entry, so the map chosen decides the meaning.
        TIPOCONTRATO.put(TIPO_C_JUBILACION, "Jubilación, pensión, retiro.");
        TIPOCONTRATO.put(TIPO_C_OTRO, "Otro contrato");

        // Entries "001" to "023" come from the named constants, and entries from "024" onward are
        // keyed with literals, so a search for a constant such as TIPO_DEDUCCION_050 finds
        // nothing, because that constant is never declared.
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_001, "Seguridad social");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_002, "ISR");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_003, "Aportaciones a retiro, cesantía en edad avanzada y vejez");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_004, "Otros");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_005, "Aportaciones a Fondo de vivienda");
        // The key for "Descuento por incapacidad" comes from TIPO_DEDUCCION_INC ("006") rather
        // than a numbered constant, which is why the TIPO_DEDUCCION_ list skips 006.
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_INC, "Descuento por incapacidad");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_007, "Pensión alimenticia");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_008, "Renta");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_009, "Préstamos provenientes del Fondo Nacional de la Vivienda para los Trabajadores");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_010, "Pago por crédito de vivienda");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_011, "Pago de abonos INFONACOT");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_012, "Anticipo de salarios");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_013, "Pagos hechos con exceso al trabajador");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_014, "Errores");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_015, "Pérdidas");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_016, "Averías");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_017, "Adquisición de artículos producidos por la empresa o establecimiento");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_018, "Cuotas para la constitución y fomento de sociedades cooperativas y de cajas de ahorro");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_019, "Cuotas sindicales");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_020, "Ausencia, Ausentismo");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_021, "Cuotas obrero patronales");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_022, "Impuestos Locales");
        TIPO_DEDUCCION.put(TIPO_DEDUCCION_023, "Aportaciones voluntarias");
        // From here the deduction keys are written as literal three-digit strings up to "100";
        // keeping all keys at three digits means, for example, "099" sorts before "100" when
        // compared as text.
        TIPO_DEDUCCION.put("024", "Ajuste en Gratificaci\u00c3\u00b3n Anual (Aguinaldo) Exento");
        TIPO_DEDUCCION.put("025", "Ajuste en Gratificaci\u00c3\u00b3n Anual (Aguinaldo) Gravado");
        TIPO_DEDUCCION.put("026", "Ajuste en Participaci\u00c3\u00b3n de los Trabajadores en las Utilidades PTU Exento");
        TIPO_DEDUCCION.put("027", "Ajuste en Participaci\u00c3\u00b3n de los Trabajadores en las Utilidades PTU Gravado");
        TIPO_DEDUCCION.put("028", "Ajuste en Reembolso de Gastos M\u00c3\u00a9dicos Dentales y Hospitalarios Exento");
        TIPO_DEDUCCION.put("029", "Ajuste en Fondo de ahorro Exento");
        TIPO_DEDUCCION.put("030", "Ajuste en Caja de ahorro Exento");
        TIPO_DEDUCCION.put("031", "Ajuste en Contribuciones a Cargo del Trabajador Pagadas por el Patrón Exento");
        TIPO_DEDUCCION.put("032", "Ajuste en Premios por puntualidad Gravado");
        TIPO_DEDUCCION.put("033", "Ajuste en Prima de Seguro de vida Exento");
        TIPO_DEDUCCION.put("034", "Ajuste en Seguro de Gastos M\u00c3\u00a9dicos Mayores Exento");
        TIPO_DEDUCCION.put("035", "Ajuste en Cuotas Sindicales Pagadas por el Patr\u00c3\u00b3n Exento");
        TIPO_DEDUCCION.put("036", "Ajuste en Subsidios por incapacidad Exento");
        TIPO_DEDUCCION.put("037", "Ajuste en Becas para trabajadores y/o hijos Exento");
        TIPO_DEDUCCION.put("038", "Ajuste en Horas extra Exento");
        TIPO_DEDUCCION.put("039", "Ajuste en Horas extra Gravado");
        TIPO_DEDUCCION.put("040", "Ajuste en Prima dominical Exento");
        TIPO_DEDUCCION.put("041", "Ajuste en Prima dominical Gravado");
        TIPO_DEDUCCION.put("042", "Ajuste en Prima vacacional Exento");
        TIPO_DEDUCCION.put("043", "Ajuste en Prima vacacional Gravado");
        TIPO_DEDUCCION.put("044", "Ajuste en Prima por antig\u00c3\u00bcedad Exento");
        TIPO_DEDUCCION.put("045", "Ajuste en Prima por antig\u00c3\u00bcedad Gravado");
        TIPO_DEDUCCION.put("046", "Ajuste en Pagos por separaci\u00c3\u00b3n Exento");
        TIPO_DEDUCCION.put("047", "Ajuste en Pagos por separaci\u00c3\u00b3n Gravado");
        TIPO_DEDUCCION.put("048", "Ajuste en Seguro de retiro Exento");
        TIPO_DEDUCCION.put("049", "Ajuste en Indemnizaciones Exento");
        TIPO_DEDUCCION.put("050", "Ajuste en Indemnizaciones Gravado");
        TIPO_DEDUCCION.put("051", "Ajuste en Reembolso por funeral Exento");
        TIPO_DEDUCCION.put("052", "Ajuste en Cuotas de seguridad social pagadas por el patr\u00c3\u00b3n Exento");
        TIPO_DEDUCCION.put("053", "Ajuste en Comisiones Gravado");
        TIPO_DEDUCCION.put("054", "Ajuste en Vales de despensa Exento");
        TIPO_DEDUCCION.put("055", "Ajuste en Vales de restaurante Exento");
        TIPO_DEDUCCION.put("056", "Ajuste en Vales de gasolina Exento");
        TIPO_DEDUCCION.put("057", "Ajuste en Vales de ropa Exento");
        TIPO_DEDUCCION.put("058", "Ajuste en Ayuda para renta Exento");
        TIPO_DEDUCCION.put("059", "Ajuste en Ayuda para art\u00c3\u00adculos escolares Exento");
        TIPO_DEDUCCION.put("060", "Ajuste en Ayuda para anteojos Exento");
        TIPO_DEDUCCION.put("061", "Ajuste en Ayuda para transporte Exento");
        TIPO_DEDUCCION.put("062", "Ajuste en Ayuda para gastos de funeral Exento");
        TIPO_DEDUCCION.put("063", "Ajuste en Otros ingresos por salarios Exento");
        TIPO_DEDUCCION.put("064", "Ajuste en Otros ingresos por salarios Gravado");
        TIPO_DEDUCCION.put("065", "Ajuste en Jubilaciones, pensiones o haberes de retiro Exento");
        TIPO_DEDUCCION.put("066", "Ajuste en Jubilaciones, pensiones o haberes de retiro Gravado");
        TIPO_DEDUCCION.put("067", "Ajuste en Pagos por separaci\u00c3\u00b3n Acumulable");
        TIPO_DEDUCCION.put("068", "Ajuste en Pagos por separaci\u00c3\u00b3n No acumulable");
        TIPO_DEDUCCION.put("069", "Ajuste en Jubilaciones, pensiones o haberes de retiro Acumulable");
        TIPO_DEDUCCION.put("070", "Ajuste en Jubilaciones, pensiones o haberes de retiro No acumulable");
        TIPO_DEDUCCION.put("071", "Ajuste en Subsidio para el empleo (efectivamente entregado al trabajador)");
        TIPO_DEDUCCION.put("072", "Ajuste en Ingresos en acciones o t\u00c3\u00adtulos valor que representan bienes Exento");
        TIPO_DEDUCCION.put("073", "Ajuste en Ingresos en acciones o t\u00c3\u00adtulos valor que representan bienes Gravado");
        TIPO_DEDUCCION.put("074", "Ajuste en Alimentaci\u00c3\u00b3n Exento");
        TIPO_DEDUCCION.put("075", "Ajuste en Alimentaci\u00c3\u00b3n Gravado");
        TIPO_DEDUCCION.put("076", "Ajuste en Habitaci\u00c3\u00b3n Exento");
        TIPO_DEDUCCION.put("077", "Ajuste en Habitaci\u00c3\u00b3n Gravado");
        TIPO_DEDUCCION.put("078", "Ajuste en Premios por asistencia");
        TIPO_DEDUCCION.put("079", "Ajuste en pag distintos a los listados que no se consideran ing por sueldos, salarios o asimilados");
        TIPO_DEDUCCION.put("080", "Ajuste en Vi\u00c3\u00a1ticos gravados");
        TIPO_DEDUCCION.put("081", "Ajuste en Vi\u00c3\u00a1ticos (entregados al trabajador)");
        TIPO_DEDUCCION.put("082", "Ajuste en Fondo de ahorro Gravado");
        TIPO_DEDUCCION.put("083", "Ajuste en Caja de ahorro Gravado");
        TIPO_DEDUCCION.put("084", "Ajuste en Prima de Seguro de vida Gravado");
        TIPO_DEDUCCION.put("085", "Ajuste en Seguro de Gastos M\u00c3\u00a9dicos Mayores Gravado");
        TIPO_DEDUCCION.put("086", "Ajuste en Subsidios por incapacidad Gravado");
        TIPO_DEDUCCION.put("087", "Ajuste en Becas para trabajadores y/o hijos Gravado");
        TIPO_DEDUCCION.put("088", "Ajuste en Seguro de retiro Gravado");
        TIPO_DEDUCCION.put("089", "Ajuste en Vales de despensa Gravado");
        TIPO_DEDUCCION.put("090", "Ajuste en Vales de restaurante Gravado");
        TIPO_DEDUCCION.put("091", "Ajuste en Vales de gasolina Gravado");
        TIPO_DEDUCCION.put("092", "Ajuste en Vales de ropa Gravado");
        TIPO_DEDUCCION.put("093", "Ajuste en Ayuda para renta Gravado");
        TIPO_DEDUCCION.put("094", "Ajuste en Ayuda para art\u00c3\u00adculos escolares Gravado");
        TIPO_DEDUCCION.put("095", "Ajuste en Ayuda para anteojos Gravado");
        TIPO_DEDUCCION.put("096", "Ajuste en Ayuda para transporte Gravado");
        TIPO_DEDUCCION.put("097", "Ajuste en Ayuda para gastos de funeral Gravado");
        TIPO_DEDUCCION.put("098", "Ajuste a ingresos asimilados a salarios gravados");
        TIPO_DEDUCCION.put("099", "Ajuste a ingresos por sueldos y salarios gravados");
        // "100" is the last deduction key and the only one with three significant digits, and it
        // still has the same width as "001", so string and numeric order agree across the whole
        // map.
        TIPO_DEDUCCION.put("100", "Ajuste en Vi\u00c3\u00a1ticos exentos");

        // TIPOS_HORAS uses literal two-digit keys with no constants; TIPOS_HORAS.get("2") returns
        // null while TIPOS_HORAS.get("02") returns "Triples".
        TIPOS_HORAS.put("01", "Dobles");
        TIPOS_HORAS.put("02", "Triples");
        TIPOS_HORAS.put("03", "Simples");

        // TIPOS_INCAPACIDAD shares its three key strings with TIPOS_HORAS, so "01" gives "Riesgo
        // de trabajo" here but "Dobles" there.
        TIPOS_INCAPACIDAD.put("01", "Riesgo de trabajo");
        TIPOS_INCAPACIDAD.put("02", "Enfermedad en general");
        TIPOS_INCAPACIDAD.put("03", "Maternidad");

        // TIPO_JORNADA is keyed only through the TIPO_JORNADA_ constants, eight numbered entries
        // plus the catch-all "99".
        TIPO_JORNADA.put(TIPO_JORNADA_01, "Diurna");
        TIPO_JORNADA.put(TIPO_JORNADA_02, "Nocturna");
        TIPO_JORNADA.put(TIPO_JORNADA_03, "Mixta");
        TIPO_JORNADA.put(TIPO_JORNADA_04, "Por hora");
        TIPO_JORNADA.put(TIPO_JORNADA_05, "Reducida");
        TIPO_JORNADA.put(TIPO_JORNADA_06, "Continuada");
        TIPO_JORNADA.put(TIPO_JORNADA_07, "Partida");
        TIPO_JORNADA.put(TIPO_JORNADA_08, "Por turnos");
        TIPO_JORNADA.put(TIPO_JORNADA_99, "Otra Jornada");

        // TIPO_NOM has exactly two keys, the single letters held in ORDINARIA and EXTRA;
        // TIPO_NOM.get("e") returns null because the key is upper-case.
        TIPO_NOM.put(ORDINARIA, "Nómina ordinaria");
        TIPO_NOM.put(EXTRA, "Nómina extraordinaria");

        // TIPO_OTRO_P has five entries, all keyed through constants, mixing numbered names with
        // the descriptive TIPO_OTRO_SUBSIDIO and TIPO_OTRO_OMPENSACION_ANUAL.
        TIPO_OTRO_P.put(TIPO_OTRO_P_001, "Reintegro de ISR pagado en exceso");
        TIPO_OTRO_P.put(TIPO_OTRO_SUBSIDIO, "Subsidio para el empleo");
        TIPO_OTRO_P.put(TIPO_OTRO_P_003, "Viáticos-Entregados al trabajador");
        TIPO_OTRO_P.put(TIPO_OTRO_OMPENSACION_ANUAL, "Aplicación de saldo a favor por compensación anual");
        TIPO_OTRO_P.put(TIPO_OTRO_P_999, "Pagos distintos a los listados");

        //TIPO_PERCEPCION
        TIPO_PERCEPCION.put("001", "Sueldos, Salarios  Rayas y Jornales");
        // TIPO_PERCEPCION is keyed by three-digit literals. Several of them equal the TIPO_PERC_
        // constants (for example "022", "023" and "025"), but the link is only equal text, so a
        // changed constant would not find its entry.
        TIPO_PERCEPCION.put("002", "Gratificación Anual Aguinaldo");
        TIPO_PERCEPCION.put("003", "Participación de los Trabajadores en las Utilidades PTU");
        TIPO_PERCEPCION.put("004", "Reembolso de Gastos Médicos Dentales y Hospitalarios");
        TIPO_PERCEPCION.put("005", "Fondo de Ahorro");
        TIPO_PERCEPCION.put("006", "Caja de ahorro");
        TIPO_PERCEPCION.put("009", "Contrib del Trab Pagadas por el Patrón");
        TIPO_PERCEPCION.put("010", "Premios por puntualidad");
        TIPO_PERCEPCION.put("011", "Prima de Seguro de vida");
        TIPO_PERCEPCION.put("012", "Seguro de Gastos Médicos Mayores");
        TIPO_PERCEPCION.put("013", "Cuotas Sindicales Pagadas por el Patrón");
        TIPO_PERCEPCION.put("014", "Subsidios por incapacidad");
        TIPO_PERCEPCION.put("015", "Becas para trabajadores y/o hijos");
        // "019" is the value of TIPO_PERC_HORAS, and "014" a few lines above is the value of
        // TIPO_PERC_SUBSI; those two constants are the ones to compare against for these entries.
        TIPO_PERCEPCION.put("019", "Horas extra");
        TIPO_PERCEPCION.put("020", "Prima dominical");
        TIPO_PERCEPCION.put("021", "Prima vacacional");
        TIPO_PERCEPCION.put("022", "Prima por antigüedad");
        TIPO_PERCEPCION.put("023", "Pagos por separación");
        TIPO_PERCEPCION.put("024", "Seguro de retiro");
        TIPO_PERCEPCION.put("025", "Indemnizaciones");
        TIPO_PERCEPCION.put("026", "Reembolso por funeral");
        TIPO_PERCEPCION.put("027", "Cuotas de seguridad social pagadas por el patrón");
        TIPO_PERCEPCION.put("028", "Comisiones");
        TIPO_PERCEPCION.put("029", "Vales de despensa");
        TIPO_PERCEPCION.put("030", "Vales de restaurante");
        TIPO_PERCEPCION.put("031", "Vales de gasolina");
        TIPO_PERCEPCION.put("032", "Vales de ropa");
        TIPO_PERCEPCION.put("033", "Ayuda para renta");
        TIPO_PERCEPCION.put("034", "Ayuda para artículos escolares");
        TIPO_PERCEPCION.put("035", "Ayuda para anteojos");
        TIPO_PERCEPCION.put("036", "Ayuda para transporte");
        TIPO_PERCEPCION.put("037", "Ayuda para gastos de funeral");
        TIPO_PERCEPCION.put("038", "Otros ingresos por salarios");
        // "039" and "044" are the values of TIPO_PERC_JUB_1PAGO and TIPO_PERC_JUB_PARC. The map
        // jumps from "039" to "044", so codes between them return null.
        TIPO_PERCEPCION.put("039", "Jubilaciones, pensiones o haberes de retiro");
        TIPO_PERCEPCION.put("044", "Jubilaciones, pensiones o haberes de retiro en parcialidades");
        TIPO_PERCEPCION.put("045", "Ingresos en acciones o títulos valor que representan bienes");
        TIPO_PERCEPCION.put("046", "Ingresos asimilados a salarios");
        TIPO_PERCEPCION.put("047", "Alimentación");
        TIPO_PERCEPCION.put("048", "Habitación");
        TIPO_PERCEPCION.put("049", "Premios por asistencia");
        TIPO_PERCEPCION.put("050", "Viáticos");

        //TIPO REGIMEN
        TIPO_REGIMEN.put(TIPO_REG_SUELDOS, "Sueldos");
        // TIPO_REGIMEN starts at "02" and mixes constants with literal keys; "05" and "11" are
        // written as literals because their constants are the int bounds TIPO_REG_ASIMILADO_MIN
        // and TIPO_REG_ASIMILADO_MAX.
        TIPO_REGIMEN.put(TIPO_REG_JUB, "Jubilados");
        TIPO_REGIMEN.put(TIPO_REG_PENSIONADO, "Pensionados");
        // This literal "05" corresponds to the int bound TIPO_REG_ASIMILADO_MIN; String.valueOf of
        // that bound gives "5", not "05", so it cannot be used directly as this key.
        TIPO_REGIMEN.put("05", "Asimilados Miembros Sociedades Cooperativas Produccion");
        TIPO_REGIMEN.put(TIPO_REG_06, "Asimilados Integrantes Sociedades Asociaciones Civiles");
        TIPO_REGIMEN.put(TIPO_REG_07, "Asimilados Miembros consejos");
        TIPO_REGIMEN.put(TIPO_REG_08, "Asimilados comisionistas");
        TIPO_REGIMEN.put(TIPO_REG_09, "Asimilados Honorarios");
        TIPO_REGIMEN.put(TIPO_REG_10, "Asimilados acciones");
        // "11" corresponds to TIPO_REG_ASIMILADO_MAX, and here String.valueOf(11) does give the
        // same two-character key, unlike the lower bound.
        TIPO_REGIMEN.put("11", "Asimilados otros");
        TIPO_REGIMEN.put(TIPO_REG_99, "Otro Regimen");

        // RIESGO_P is keyed by the single-digit TIPO_RIESGO_PUESTO_ constants, five entries from
        // "1" to "5".
        RIESGO_P.put(TIPO_RIESGO_PUESTO_1, "Clase I");
        RIESGO_P.put(TIPO_RIESGO_PUESTO_2, "Clase II");
        RIESGO_P.put(TIPO_RIESGO_PUESTO_3, "Clase III");
        RIESGO_P.put(TIPO_RIESGO_PUESTO_4, "Clase IV");
        RIESGO_P.put(TIPO_RIESGO_PUESTO_5, "Clase V");

        // These keys are written as literals equal to SINDICALIZACION_SI and SINDICALIZACION_NO;
        // the map only tests that a value is one of the two, since each key maps to itself.
        TIPO_SINDICALIZACION.put("Sí", "Sí");
        TIPO_SINDICALIZACION.put("No", "No");

        // ESTADO_CV goes from code to state name. Keys are the same text as the TIPO_ESTADO_
        // constants but written as literals, so ESTADO_CV.get(TIPO_ESTADO_JAL) returns "Jalisco"
        // only because the strings are equal.
        ESTADO_CV.put("AGU", "Aguascalientes");
        ESTADO_CV.put("BCN", "Baja California");
        ESTADO_CV.put("BCS", "Baja California Sur");
        ESTADO_CV.put("CAM", "Campeche");
        ESTADO_CV.put("CHP", "Chiapas");
        ESTADO_CV.put("CHH", "Chihuahua");
        ESTADO_CV.put("COA", "Coahuila");
        ESTADO_CV.put("COL", "Colima");
        ESTADO_CV.put("DIF", "Ciudad de México");
        ESTADO_CV.put("DUR", "Durango");
        ESTADO_CV.put("GUA", "Guanajuato");
        ESTADO_CV.put("GRO", "Guerrero");
        ESTADO_CV.put("HID", "Hidalgo");
        ESTADO_CV.put("JAL", "Jalisco");
        ESTADO_CV.put("MEX", "Estado de México");
        ESTADO_CV.put("MIC", "Michoacán");
        ESTADO_CV.put("MOR", "Morelos");
        ESTADO_CV.put("NAY", "Nayarit");
        ESTADO_CV.put("NLE", "Nuevo León");
        ESTADO_CV.put("OAX", "Oaxaca");
        ESTADO_CV.put("PUE", "Puebla");
        ESTADO_CV.put("QUE", "Querétaro");
        ESTADO_CV.put("ROO", "Quintana Roo");
        ESTADO_CV.put("SLP", "San Luis Potosí");
        ESTADO_CV.put("SIN", "Sinaloa");
        ESTADO_CV.put("SON", "Sonora");
        ESTADO_CV.put("TAB", "Tabasco");
        ESTADO_CV.put("TAM", "Tamaulipas");
        ESTADO_CV.put("TLA", "Tlaxcala");
        ESTADO_CV.put("VER", "Veracruz");
        ESTADO_CV.put("YUC", "Yucatán");
        ESTADO_CV.put("ZAC", "Zacatecas");
        // The two-letter keys start here, and ESTADO_CV holds three-letter and two-letter codes
        // side by side; code length is the only thing that keeps, for example, "MI" and "MIC"
        // apart.
        ESTADO_CV.put("AL", "Alabama");
        ESTADO_CV.put("AK", "Alaska");
        ESTADO_CV.put("AZ", "Arizona");
        ESTADO_CV.put("AR", "Arkansas");
        ESTADO_CV.put("CA", "California");
        ESTADO_CV.put("NC", "Carolina del Norte");
        ESTADO_CV.put("SC", "Carolina del Sur");
        ESTADO_CV.put("CO", "Colorado");
        ESTADO_CV.put("CT", "Connecticut");
        ESTADO_CV.put("ND", "Dakota del Norte");
        ESTADO_CV.put("SD", "Dakota del Sur");
        ESTADO_CV.put("DE", "Delaware");
        ESTADO_CV.put("FL", "Florida");
        ESTADO_CV.put("GA", "Georgia");
        ESTADO_CV.put("HI", "Hawái");
        ESTADO_CV.put("ID", "Idaho");
        ESTADO_CV.put("IL", "Illinois");
        ESTADO_CV.put("IN", "Indiana");
        ESTADO_CV.put("IA", "Iowa");
        ESTADO_CV.put("KS", "Kansas");
        ESTADO_CV.put("KY", "Kentucky");
        ESTADO_CV.put("LA", "Luisiana");
        ESTADO_CV.put("ME", "Maine");
        ESTADO_CV.put("MD", "Maryland");
        ESTADO_CV.put("MA", "Massachusetts");
        ESTADO_CV.put("MI", "Míchigan");
        ESTADO_CV.put("MN", "Minnesota");
        ESTADO_CV.put("MS", "Misisipi");
        ESTADO_CV.put("MO", "Misuri");
        ESTADO_CV.put("MT", "Montana");
        ESTADO_CV.put("NE", "Nebraska");
        ESTADO_CV.put("NV", "Nevada");
        ESTADO_CV.put("NJ", "Nueva Jersey");
        ESTADO_CV.put("NY", "Nueva York");
        ESTADO_CV.put("NH", "Nuevo Hampshire");
        ESTADO_CV.put("NM", "Nuevo México");
        ESTADO_CV.put("OH", "Ohio");
        ESTADO_CV.put("OK", "Oklahoma");
        ESTADO_CV.put("OR", "Oregón");
        ESTADO_CV.put("PA", "Pensilvania");
        ESTADO_CV.put("RI", "Rhode Island");
        ESTADO_CV.put("TN", "Tennessee");
        ESTADO_CV.put("TX", "Texas");
        ESTADO_CV.put("UT", "Utah");
        ESTADO_CV.put("VT", "Vermont");
        ESTADO_CV.put("VA", "Virginia");
        ESTADO_CV.put("WV", "Virginia Occidental");
        ESTADO_CV.put("WA", "Washington");
        ESTADO_CV.put("WI", "Wisconsin");
        ESTADO_CV.put("WY", "Wyoming");
        // The Canadian entries follow the United States ones in the same map; none of their keys
        // repeats an earlier key, so no put here replaces an existing description.
        ESTADO_CV.put("ON", "Ontario");
        ESTADO_CV.put("QC", "Quebec");
        ESTADO_CV.put("NS", "Nueva Escocia");
        ESTADO_CV.put("NB", "Nuevo Brunswick");
        ESTADO_CV.put("MB", "Manitoba");
        ESTADO_CV.put("BC", "Columbia Británica");
        ESTADO_CV.put("PE", "Isla del Príncipe Eduardo");
        ESTADO_CV.put("SK", "Saskatchewan");
        ESTADO_CV.put("AB", "Alberta");
        ESTADO_CV.put("NL", "Terranova y Labrador");
        ESTADO_CV.put("NT", "Territorios del Noroeste");
        ESTADO_CV.put("YT", "Yukón");
        ESTADO_CV.put("UN", "Nunavut");

        // ESTADO_DSC reverses ESTADO_CV and needs each description to occur once. If two codes
        // shared a name, the later put would keep only the last code. The lookup is by the exact
        // text, so "Nuevo Leon" without the accent returns null where "Nuevo León" returns "NLE".
        ESTADO_DSC.put("Aguascalientes", "AGU");
        ESTADO_DSC.put("Baja California", "BCN");
        ESTADO_DSC.put("Baja California Sur", "BCS");
        ESTADO_DSC.put("Campeche", "CAM");
        ESTADO_DSC.put("Chiapas", "CHP");
        ESTADO_DSC.put("Chihuahua", "CHH");
        ESTADO_DSC.put("Coahuila", "COA");
        ESTADO_DSC.put("Colima", "COL");
        ESTADO_DSC.put("Ciudad de México", "DIF");
        ESTADO_DSC.put("Durango", "DUR");
        ESTADO_DSC.put("Guanajuato", "GUA");
        ESTADO_DSC.put("Guerrero", "GRO");
        // Each ESTADO_DSC value here must stay identical to the key used for the same state in
        // ESTADO_CV; for example "Hidalgo" gives "HID", and ESTADO_CV.get("HID") gives "Hidalgo"
        // back.
        ESTADO_DSC.put("Hidalgo", "HID");
        ESTADO_DSC.put("Jalisco", "JAL");
        ESTADO_DSC.put("Estado de México", "MEX");
        ESTADO_DSC.put("Michoacán", "MIC");
        ESTADO_DSC.put("Morelos", "MOR");
        ESTADO_DSC.put("Nayarit", "NAY");
        ESTADO_DSC.put("Nuevo León", "NLE");
        ESTADO_DSC.put("Oaxaca", "OAX");
        ESTADO_DSC.put("Puebla", "PUE");
        ESTADO_DSC.put("Querétaro", "QUE");
        ESTADO_DSC.put("Quintana Roo", "ROO");
        ESTADO_DSC.put("San Luis Potosí", "SLP");
        ESTADO_DSC.put("Sinaloa", "SIN");
        ESTADO_DSC.put("Sonora", "SON");
        ESTADO_DSC.put("Tabasco", "TAB");
        ESTADO_DSC.put("Tamaulipas", "TAM");
        ESTADO_DSC.put("Tlaxcala", "TLA");
        ESTADO_DSC.put("Veracruz", "VER");
        ESTADO_DSC.put("Yucatán", "YUC");
        ESTADO_DSC.put("Zacatecas", "ZAC");
        ESTADO_DSC.put("Alabama", "AL");
        ESTADO_DSC.put("Alaska", "AK");
        ESTADO_DSC.put("Arizona", "AZ");
        ESTADO_DSC.put("Arkansas", "AR");
        ESTADO_DSC.put("California", "CA");
        ESTADO_DSC.put("Carolina del Norte", "NC");
        ESTADO_DSC.put("Carolina del Sur", "SC");
        ESTADO_DSC.put("Colorado", "CO");
        ESTADO_DSC.put("Connecticut", "CT");
        ESTADO_DSC.put("Dakota del Norte", "ND");
        ESTADO_DSC.put("Dakota del Sur", "SD");
        ESTADO_DSC.put("Delaware", "DE");
        ESTADO_DSC.put("Florida", "FL");
        ESTADO_DSC.put("Georgia", "GA");
        ESTADO_DSC.put("Hawái", "HI");
        ESTADO_DSC.put("Idaho", "ID");
        ESTADO_DSC.put("Illinois", "IL");
        ESTADO_DSC.put("Indiana", "IN");
        ESTADO_DSC.put("Iowa", "IA");
        ESTADO_DSC.put("Kansas", "KS");
        ESTADO_DSC.put("Kentucky", "KY");
        ESTADO_DSC.put("Luisiana", "LA");
        ESTADO_DSC.put("Maine", "ME");
        ESTADO_DSC.put("Maryland", "MD");
        ESTADO_DSC.put("Massachusetts", "MA");
        // Case and accents count here too, so "Michigan" without the accent returns null, while
        // "Míchigan" returns "MI".
        ESTADO_DSC.put("Míchigan", "MI");
        ESTADO_DSC.put("Minnesota", "MN");
        ESTADO_DSC.put("Misisipi", "MS");
        ESTADO_DSC.put("Misuri", "MO");
        ESTADO_DSC.put("Montana", "MT");
        ESTADO_DSC.put("Nebraska", "NE");
        ESTADO_DSC.put("Nevada", "NV");
        ESTADO_DSC.put("Nueva Jersey", "NJ");
        ESTADO_DSC.put("Nueva York", "NY");
        ESTADO_DSC.put("Nuevo Hampshire", "NH");
        ESTADO_DSC.put("Nuevo México", "NM");
        ESTADO_DSC.put("Ohio", "OH");
        ESTADO_DSC.put("Oklahoma", "OK");
        ESTADO_DSC.put("Oregón", "OR");
        ESTADO_DSC.put("Pensilvania", "PA");
        ESTADO_DSC.put("Rhode Island", "RI");
        ESTADO_DSC.put("Tennessee", "TN");
        ESTADO_DSC.put("Texas", "TX");
        ESTADO_DSC.put("Utah", "UT");
        ESTADO_DSC.put("Vermont", "VT");
        ESTADO_DSC.put("Virginia", "VA");
        ESTADO_DSC.put("Virginia Occidental", "WV");
        ESTADO_DSC.put("Washington", "WA");
        ESTADO_DSC.put("Wisconsin", "WI");
        ESTADO_DSC.put("Wyoming", "WY");
        ESTADO_DSC.put("Ontario", "ON");
        ESTADO_DSC.put("Quebec", "QC");
        ESTADO_DSC.put("Nueva Escocia", "NS");
        ESTADO_DSC.put("Nuevo Brunswick", "NB");
        ESTADO_DSC.put("Manitoba", "MB");
        ESTADO_DSC.put("Columbia Británica", "BC");
        ESTADO_DSC.put("Isla del Príncipe Eduardo", "PE");
        ESTADO_DSC.put("Saskatchewan", "SK");
        ESTADO_DSC.put("Alberta", "AB");
        ESTADO_DSC.put("Terranova y Labrador", "NL");
        ESTADO_DSC.put("Territorios del Noroeste", "NT");
        ESTADO_DSC.put("Yukón", "YT");
        // This is the last put of the static block, so once the block ends, ESTADO_DSC holds one
        // entry for each description in ESTADO_CV, and a round trip such as
        // ESTADO_DSC.get(ESTADO_CV.get("UN")) gives "UN" again.
        ESTADO_DSC.put("Nunavut", "UN");
    }
}
