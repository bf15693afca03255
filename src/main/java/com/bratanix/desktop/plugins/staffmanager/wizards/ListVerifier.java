/*
 * Validates imported staff payroll rows, given as a two-dimensional string array, before they are
 * used elsewhere. verifyLists walks the rows in order and passes fixed column positions to small
 * static predicates that check presence, length, a regular expression or numeric parsing. The
 * first failure stops everything with an InvalidFormatException whose text names the 1-based row
 * and the failing field. Four columns pack several records as brace-delimited, pipe-separated
 * groups, and the verifyPercepciones, verifyDeducciones, verifyIncapacidad and verifyHorasExtra
 * parsers split these apart and check each record. Localized message strings are resolved once
 * into static fields, and no other state is shared between calls.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * Has only static members and no instance state, so each check can be called on the class directly
 * and from any caller.
 */
public class ListVerifier {

    /**
     * Each message is looked up once, when the class is initialized, and the same text is then
     * reused in every exception this class builds.
     */
    private static final String ERROR_REGISTRO                          = BundleLanguage.getBundleMessage("staff.error.registro");
    private static final String RFC_INVALIDO                            = BundleLanguage.getBundleMessage("staff.error.rfc.invalido");  
    private static final String ERROR_REGISTRO_PATRONAL                 = BundleLanguage.getBundleMessage("staff.error.registro.patronal");  
    private static final String ERROR_NUMERO_EMPLEADO                   = BundleLanguage.getBundleMessage("staff.error.numero.empleado");  
    private static final String ERROR_CURP                              = BundleLanguage.getBundleMessage("staff.error.curp");  
    private static final String ERROR_TIPO_REGIMEN                      = BundleLanguage.getBundleMessage("staff.error.tipo.regimen");  
    private static final String ERROR_NSS                               = BundleLanguage.getBundleMessage("staff.error.nss");
    private static final String ERROR_FECHA_PAGO                        = BundleLanguage.getBundleMessage("staff.error.fecha.pago");
    private static final String ERROR_FECHA_INICIAL_PAGO                = BundleLanguage.getBundleMessage("staff.error.fecha.inicial.pago");
    private static final String ERROR_FECHA_FINAL_PAGO                  = BundleLanguage.getBundleMessage("staff.error.fecha.final.pago");
    private static final String ERROR_DIAS_PAGADOS                      = BundleLanguage.getBundleMessage("staff.error.dias.pagados");
    private static final String ERROR_DEPARTAMENTO                      = BundleLanguage.getBundleMessage("staff.error.departamento");
    private static final String ERROR_CLABE                             = BundleLanguage.getBundleMessage("staff.error.clabe");
    private static final String ERROR_BANCO                             = BundleLanguage.getBundleMessage("staff.error.banco");
    private static final String ERROR_FECHA_INICIO_RELACION_LABORAL     = BundleLanguage.getBundleMessage("staff.error.fecha.inicio.relacion.laboral");   
    private static final String ERROR_ANTIGUEDAD                        = BundleLanguage.getBundleMessage("staff.error.antiguedad");
    private static final String ERROR_PUESTO                            = BundleLanguage.getBundleMessage("staff.error.puesto");
    private static final String ERROR_TIPO_CONTRATO                     = BundleLanguage.getBundleMessage("staff.error.tipo.contrato");
    private static final String ERROR_TIPO_JORNADA                      = BundleLanguage.getBundleMessage("staff.error.tipo.jornada");
    private static final String ERROR_PERIODICIDAD_PAGO                 = BundleLanguage.getBundleMessage("staff.error.periodicidad.pago");
    private static final String ERROR_SALARIO_BASE_COT_APOR             = BundleLanguage.getBundleMessage("staff.error.salario.base.cot.apor");
    private static final String ERROR_RIESGO_PUESTO                     = BundleLanguage.getBundleMessage("staff.error.riesgo.puesto");
    private static final String ERROR_SALARIO_DIARIO_INTEGRADO          = BundleLanguage.getBundleMessage("staff.error.salario.diario.integrado");
    private static final String ERROR_ISR                               = BundleLanguage.getBundleMessage("staff.error.isr");
    private static final String ERROR_DESCRIPCION                       = BundleLanguage.getBundleMessage("staff.error.descripcion");
    private static final String ERROR_TOTAL_GRAVADO_PERCEPCIONES        = BundleLanguage.getBundleMessage("staff.error.total.gravado.percepciones");
    private static final String ERROR_TOTAL_EXENTO_PERCEPCIONES         = BundleLanguage.getBundleMessage("staff.error.total.exento.percepciones");
    private static final String ERROR_PERCEPCIONES                      = BundleLanguage.getBundleMessage("staff.error.percepciones");
    private static final String ERROR_TOTAL_GRAVADO_DEDUCCIONES         = BundleLanguage.getBundleMessage("staff.error.total.gravado.deducciones");
    private static final String ERROR_TOTAL_EXENTO_DEDUCCIONES          = BundleLanguage.getBundleMessage("staff.error.total.exento.deducciones");
    private static final String ERROR_DEDUCCIONES                       = BundleLanguage.getBundleMessage("staff.error.deducciones");
    private static final String ERROR_INCAPACIDADES                     = BundleLanguage.getBundleMessage("staff.error.incapacidades");
    private static final String ERROR_HORAS_EXTRA                       = BundleLanguage.getBundleMessage("staff.error.horas.extra");
    private static final String ERROR_OBJETOS_DEFINIDOS                 = BundleLanguage.getBundleMessage("staff.error.objetos.definidos");
    private static final String ERROR_CAMPOS_OBJETOS                    = BundleLanguage.getBundleMessage("staff.error.campos.objetos");
    /**
     * In the object parsers this text is followed by the expected number of fields per record, for
     * example 5 for percepciones.
     */
    private static final String ERROR_REQUERIDOS                        = BundleLanguage.getBundleMessage("staff.error.requeridos");
    private static final String ERROR_FORMATO_PERCEPCION                = BundleLanguage.getBundleMessage("staff.error.formato.percepcion");
    private static final String ERROR_FORMATO_CLAVE_PERCEPCION          = BundleLanguage.getBundleMessage("staff.error.formato.clave.percepcion");
    private static final String ERROR_FORMATO_CONCEPTO_PERCEPCION       = BundleLanguage.getBundleMessage("staff.error.formato.concepto.percepcion");
    private static final String ERROR_FORMATO_IMPORTE_GRAVADO_PERCEPCION= BundleLanguage.getBundleMessage("staff.error.formato.importe.gravado.percepcion");
    private static final String ERROR_FORMATO_IMPORTE_EXENTO_PERCEPCION = BundleLanguage.getBundleMessage("staff.error.formato.importe.exento.percepcion");
    private static final String ERROR_FORMATO_DEDUCCION                 = BundleLanguage.getBundleMessage("staff.error.formato.deduccion");
    private static final String ERROR_FORMATO_CLAVE_DEDUCCION           = BundleLanguage.getBundleMessage("staff.error.formato.clave.deduccion");
    private static final String ERROR_FORMATO_CONCEPTO_DEDUCCION        = BundleLanguage.getBundleMessage("staff.error.formato.concepto.deduccion");
    private static final String ERROR_FORMATO_IMPORTE_GRAVADO_DEDUCCION = BundleLanguage.getBundleMessage("staff.error.formato.importe.gravado.deduccion");
    private static final String ERROR_FORMATO_IMPORTE_EXENTO_DEDUCCION  = BundleLanguage.getBundleMessage("staff.error.formato.importe.exento.deduccion");
    private static final String ERROR_FORMATO_DIAS_INCAPACIDAD          = BundleLanguage.getBundleMessage("staff.error.formato.dias.incapacidad");
    private static final String ERROR_FORMATO_TIPO_INCAPACIDAD          = BundleLanguage.getBundleMessage("staff.error.formato.tipo.incapacidad");
    private static final String ERROR_FORMATO_DESCUENTO                 = BundleLanguage.getBundleMessage("staff.error.formato.descuento");
    private static final String ERROR_FORMATO_DIAS_HORAS_EXTRA          = BundleLanguage.getBundleMessage("staff.error.formato.dias.horas.extra");
    private static final String ERROR_FORMATO_TIPO_HORAS_EXTRA          = BundleLanguage.getBundleMessage("staff.error.formato.tipo.horas.extra");
    private static final String ERROR_FORMATO_HORA_EXTRA                = BundleLanguage.getBundleMessage("staff.error.formato.hora.extra");
    private static final String ERROR_FORMATO_IMPORTE_PAGADO            = BundleLanguage.getBundleMessage("staff.error.formato.importe.pagado");
    /**
     * Used both as the row-level prefix in verifyLists and inside verifyMetodoPago's own message,
     * so a payment-method failure shows it twice.
     */
    private static final String ERROR_METODOPAGO                        = BundleLanguage.getBundleMessage("staff.error.metodo");
    
    /**
     * Each row must have at least 48 elements, because columns up to index 47 are read. A shorter
     * row or a null row ends the loop with a runtime exception, not an InvalidFormatException.
     * Columns 0 to 2, 4 to 14 and 45 are not examined here. The checks run in a fixed order, and
     * the first one that fails throws, so later fields and later rows are never checked.
     */
    public static void verifyLists(String[][] data) throws InvalidFormatException {
        
        // 1-based row number used only in error messages. The first row of data is reported as row
        // 1.
        int index = 1;
        for (String [] fields: data) {
  
            //verificar campos
            
            if(!verifyRFC(fields[3]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + RFC_INVALIDO);
            // Optional columns such as this one pass when blank. Their checkers return true for
            // null or whitespace-only input, while required ones return false.
            if(!verifyRegistroPatronal(fields[15]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_REGISTRO_PATRONAL);
            if(!verifyNumeroEmpleado(fields[16]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index+ " " + ERROR_NUMERO_EMPLEADO);
            if(!verifyCURP(fields[17]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_CURP);
            if(!verifyTipoRegimen(fields[18]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TIPO_REGIMEN);
            if(!verifyNumSeguridadSocial(fields[19]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_NSS);
            // From this check on, the offending raw value is appended to the message. For example,
            // "31-01-2020" in column 20 is reported after the payment-date text.
            if(!verifyFechaPago(fields[20]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_FECHA_PAGO + " " + fields[20]);
            if(!verifyFechaInicialPago(fields[21]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_FECHA_INICIAL_PAGO + " " + fields[21]);
            if(!verifyFechaFinalPago(fields[22]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_FECHA_FINAL_PAGO + " " + fields[22]);
            // Any text that Double.parseDouble accepts passes here, including "7.5", "-1" and
            // "1e2".
            if(!verifyNumDiasPagados(fields[23]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_DIAS_PAGADOS + " " + fields[23]);
            if(!verifyDepartamento(fields[24]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_DEPARTAMENTO + " " + fields[24]);
            // A non-blank CLABE must be exactly eighteen digits. A blank one passes.
            if(!verifyCLABE(fields[25]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_CLABE + " " + fields[25]);
            if(!verifyBanco(fields[26]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_BANCO + " " + fields[26]);
            if(!verifyFechaInicioRelLaboral(fields[27]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_FECHA_INICIO_RELACION_LABORAL + " " + fields[27]);
            if(!verifyAntiguedad(fields[28]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_ANTIGUEDAD + " " + fields[28]);
            if(!verifyPuesto(fields[29]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_PUESTO + " " + fields[29]);
            if(!verifyTipoContrato(fields[30]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TIPO_CONTRATO + " " + fields[30]);
            if(!verifyTipoJornada(fields[31]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TIPO_JORNADA + " " + fields[31]);
            if(!verifyPeriodicidadPago(fields[32]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index +  " " + ERROR_PERIODICIDAD_PAGO + " " + fields[32]);
            if(!verifySalarioBaseCotApor(fields[33]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_SALARIO_BASE_COT_APOR + " " + fields[33]);
            if(!verifyRiesgoPuesto(fields[34]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_RIESGO_PUESTO + " " + fields[34]);
            if(!verifySalarioDiarioIntegrado(fields[35]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_SALARIO_DIARIO_INTEGRADO+" " + fields[35]);
            // Column 46 is checked before column 47, and both come before the packed-record
            // columns 36 to 44, which are handled in the try blocks below.
            if(!verifyIsr(fields[46]))
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_ISR + " " + fields[46]);
            // Unlike the checks above, this message starts with the description text itself and
            // does not include the field value.
            if(!verifyDescripcion(fields[47]))
                throw new InvalidFormatException(ERROR_DESCRIPCION+" "+index);
         
            // Every InvalidFormatException raised inside this block is caught and rethrown with
            // the row prefix. This includes the ones thrown for the totals, so a failure there
            // carries both the totals text and the percepciones text.
            try{    
                verifyPercepciones(fields[36]);
                // The total taxed and exempt amounts in columns 37 and 38 are required only when
                // at least one percepción record is present. With a blank column 36, they are not
                // looked at.
                if(fields[36] != null && !fields[36].trim().isEmpty()){
                    if(!verifyImporteGravado(fields[37]))
                        throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TOTAL_GRAVADO_PERCEPCIONES + " " + fields[37]);
                    if(!verifyImporteExento(fields[38]))
                        throw new InvalidFormatException(ERROR_REGISTRO+" "+index +  " " + ERROR_TOTAL_EXENTO_PERCEPCIONES + " " + fields[38]);
                }
            }catch(InvalidFormatException ex){
                // The inner message is appended as it is. For example, a bad key in the second
                // record ends with the object-fields text, "2" and the key-format text.
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index +  ERROR_PERCEPCIONES + " " + ex.getMessage());
            }
            
            try{   
                verifyDeducciones(fields[39]);
                // Same rule as for percepciones: columns 40 and 41 must parse as numbers only when
                // column 39 is non-blank.
                if(fields[39] != null && !fields[39].trim().isEmpty()){
                    if(!verifyImporteGravado(fields[40]))
                        throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TOTAL_GRAVADO_DEDUCCIONES + " " + fields[40]);
                    if(!verifyImporteExento(fields[41]))
                        throw new InvalidFormatException(ERROR_REGISTRO+" "+index + " " + ERROR_TOTAL_EXENTO_DEDUCCIONES + " " + fields[41]);
                }
            }catch(InvalidFormatException ex){
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index  + ERROR_DEDUCCIONES + " " + ex.getMessage());
            }
            
            try{
                // Incapacity records have no total columns, so the only thing checked is the
                // packed string in column 42.
                verifyIncapacidad(fields[42]);
            }catch(InvalidFormatException ex){
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + ERROR_INCAPACIDADES + " " + ex.getMessage());
            }
            
            try{
                // Overtime records in column 43 are likewise checked only through their own
                // parser, with no totals.
                verifyHorasExtra(fields[43]);
            }catch(InvalidFormatException ex){
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index  + ERROR_HORAS_EXTRA + " " + ex.getMessage());
            }
            
            try{
                // The payment method is checked last, and its failure is wrapped the same way as
                // the packed-record failures.
                verifyMetodoPago(fields[44]);
            }catch(InvalidFormatException ex){
                throw new InvalidFormatException(ERROR_REGISTRO+" "+index + ERROR_METODOPAGO + " " + ex.getMessage());
            }
            
            index = index + 1;
        }
                    
    }
    
    /**
     * Either returns true or throws, so the boolean result carries no information. The value must
     * be exactly two characters long. A null value fails with a NullPointerException from
     * length(), which the caller's catch does not intercept.
     */
    private static boolean verifyMetodoPago(String metodo) throws InvalidFormatException{  
        if(metodo.length()!=2)
            throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+metodo+ERROR_METODOPAGO+metodo+" ");
        return true;
    }
    
    /**
     * Expects records like "{001|P01|Sueldo|1000.00|0}{002|P02|Bono|50|0}". Each record is checked
     * in turn, and the first bad one throws with its 1-based position. Returns true only when all
     * records pass.
     */
    public static boolean verifyPercepciones(String objectsString) throws InvalidFormatException{
        
        // A missing or blank column means no percepciones and is accepted.
        if(objectsString == null || objectsString.trim().isEmpty())
            return true;
        
        // split with limit -1 keeps trailing empty strings, so the number of pieces minus one
        // equals the number of braces. For "{a}{b}", splitting on "{" gives "", "a}", "b}", which
        // counts as 2. Without -1, a trailing brace would not be counted.
        int numOpen = objectsString.split("\\{", -1).length-1;
        int numClose = objectsString.split("\\}", -1).length-1;
        // Only the counts are compared, not the nesting, so "}{" passes this test and then yields
        // no records.
        if(numOpen!=numClose)
            throw new InvalidFormatException(ERROR_OBJETOS_DEFINIDOS);
        
        // Captures the non-empty text between an opening brace and the next closing brace. An
        // empty pair "{}" does not match and produces no record. Text outside braces is ignored.
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);
        List<String> objects = new ArrayList<>();
        while(matcher.find())     
            objects.add(matcher.group(1));

        int index = 1;
        for(String object : objects){
            // The -1 limit keeps empty trailing fields, so "{001|P01|Sueldo|100|}" gives five
            // fields whose last is empty, rather than four. The empty field then fails the
            // exempt-amount check.
            String [] fields = object.split("\\|", -1);
            // Exactly five fields are needed, in order: type, key, concept, taxed amount, exempt
            // amount.
            if(fields.length != 5)
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+ index + ERROR_REQUERIDOS + " " + 5);
            if(!verifyTipoPercepcion(fields[0]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_PERCEPCION+" ");
            if(!verifyClavePercepcion(fields[1]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_CLAVE_PERCEPCION+" ");
            if(!verifyConcepto(fields[2]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+ index + ERROR_FORMATO_CONCEPTO_PERCEPCION+" ");
            if(!verifyImporteGravado(fields[3]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_IMPORTE_GRAVADO_PERCEPCION+" ");
            if(!verifyImporteExento(fields[4]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_IMPORTE_EXENTO_PERCEPCION);
            index = index + 1;
        }
        
        return true;
    }
    
    /**
     * Same parsing as verifyPercepciones, including the brace count and the five-field layout. The
     * type and key of each deducción are checked with the percepción rules, so the type must also
     * be three digits other than 000.
     */
    public static boolean verifyDeducciones(String objectsString) throws InvalidFormatException{
          
        if(objectsString == null || objectsString.trim().isEmpty())
            return true;
        
        // Counts braces exactly as verifyPercepciones does, and a mismatch throws the same
        // message.
        int numOpen = objectsString.split("\\{", -1).length-1;
        int numClose = objectsString.split("\\}", -1).length-1;
        if(numOpen!=numClose)
            throw new InvalidFormatException(ERROR_OBJETOS_DEFINIDOS);
        
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);
        List<String> objects = new ArrayList<>();
        while(matcher.find())     
            objects.add(matcher.group(1));
        
        int index = 1;
        for(String object : objects){
            String [] fields = object.split("\\|", -1);
            if(fields.length != 5)
                  throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ ERROR_REQUERIDOS + " " + 5);
            if(!verifyTipoPercepcion(fields[0]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+ index + ERROR_FORMATO_DEDUCCION+" ");
            if(!verifyClavePercepcion(fields[1]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+ index + ERROR_FORMATO_CLAVE_DEDUCCION);
            if(!verifyConcepto(fields[2]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_CONCEPTO_DEDUCCION);
            if(!verifyImporteGravado(fields[3]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_IMPORTE_GRAVADO_DEDUCCION);
            if(!verifyImporteExento(fields[4]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_IMPORTE_EXENTO_DEDUCCION);
            index = index + 1;
        }
        
        return true;
    }
    
    /**
     * Expects three fields per record: days, incapacity type and discount, for example
     * "{3|2|150.5}". A blank column is accepted.
     */
    public static boolean verifyIncapacidad(String objectsString) throws InvalidFormatException{
        
        if(objectsString == null || objectsString.trim().isEmpty())
            return true;
        
        int numOpen = objectsString.split("\\{", -1).length-1;
        int numClose = objectsString.split("\\}", -1).length-1;
        if(numOpen!=numClose)
            throw new InvalidFormatException(ERROR_OBJETOS_DEFINIDOS);
        
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);
        List<String> objects = new ArrayList<>();
        while(matcher.find())     
            objects.add(matcher.group(1));
        
        int index = 1;
        for(String object : objects){
            String [] fields = object.split("\\|", -1);
            // With the -1 split limit, "{3|2}" gives two fields and "{3|2|1|}" gives four, so both
            // are rejected here.
            if(fields.length != 3)
                  throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ ERROR_REQUERIDOS + " " + 3);
            if(!verifyDiasIncapacidad(fields[0]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_DIAS_INCAPACIDAD);
            if(!verifyTipoIncapacidad(fields[1]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_TIPO_INCAPACIDAD);
            if(!verifyDescuento(fields[2]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_DESCUENTO);
            index = index + 1;
        }
        
        return true;
    }
    
    /**
     * Expects four fields per record: days, hour type, hours and amount paid, for example
     * "{2|Dobles|4|500.00}". A blank column is accepted.
     */
    public static boolean verifyHorasExtra(String objectsString) throws InvalidFormatException{  
          
        if(objectsString == null || objectsString.trim().isEmpty())
            return true;
        
        int numOpen = objectsString.split("\\{", -1).length-1;
        int numClose = objectsString.split("\\}", -1).length-1;
        if(numOpen!=numClose)
            throw new InvalidFormatException(ERROR_OBJETOS_DEFINIDOS);
        
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);
        List<String> objects = new ArrayList<>();
        while(matcher.find())     
            objects.add(matcher.group(1));
        
        int index= 1;
        for(String object : objects){
            String [] fields = object.split("\\|", -1);
            // The record must have exactly four fields. Extra pipes or missing parts fail before
            // any field-level check.
            if(fields.length != 4)
                  throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ ERROR_REQUERIDOS + " " + 4);
            if(!verifyDiasHorasExtra(fields[0]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_DIAS_HORAS_EXTRA);
            if(!verifyTipoHoras(fields[1]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_TIPO_HORAS_EXTRA);
            if(!verifyHoraExtra(fields[2]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_HORA_EXTRA);
            if(!verifyImportePagado(fields[3]))
                throw new InvalidFormatException(ERROR_CAMPOS_OBJETOS+" "+index+ERROR_FORMATO_IMPORTE_PAGADO);
            index = index + 1;
        }
        
        return true;
    }
        
    /**
     * Required. Accepts twelve or thirteen characters in two shapes, tried in turn, and rejects
     * blank input.
     */
    public static boolean verifyRFC(String rfc){
        if(rfc != null && !rfc.trim().isEmpty()){
            // Exactly twelve characters: three letters of either case, six digits, then three
            // letters or digits. For example, "ABC010203XY1" matches.
            Pattern pattern = Pattern.compile("(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
            Matcher matcher = pattern.matcher(rfc);
            if(matcher.matches())
                return true;
            // Thirteen-character form: one letter or whitespace character is added in front of the
            // twelve-character shape. For example, "XABC010203XY1" matches.
            pattern = Pattern.compile("(([A-Z]|[a-z]|\\s){1})(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
            matcher = pattern.matcher(rfc);
            if(matcher.matches())
                return true;
            else
                return false;
        }
        else
            return false;
    }
    
    /**
     * Optional. A non-blank value passes if it has 1 to 20 characters. Because "." does not match
     * line terminators by default, a value containing a newline fails.
     */
    public static boolean verifyRegistroPatronal(String registro){  
        if(registro != null && !registro.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,20}");
            Matcher matcher = pattern.matcher(registro);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Required, 1 to 15 characters. Blank input returns false, unlike the optional checks around
     * it.
     */
    public static boolean verifyNumeroEmpleado(String numEmpleado){
        if(numEmpleado != null && !numEmpleado.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,15}");
            Matcher matcher = pattern.matcher(numEmpleado);
            return matcher.matches();
        }
        return false;
    }
    
    /**
     * Required. The pattern has 18 positions: a letter, one from a listed set, two letters, six
     * digits shaped by the ranges shown, M or H, two letters, three from a listed consonant set, a
     * digit or letter, and a final digit. Only upper-case letters are accepted.
     */
    public static boolean verifyCURP(String curp){  
        if(curp != null && !curp.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[A-Z][A,E,I,O,U,X][A-Z]{2}[0-9]{2}[0-1][0-9][0-3][0-9][M,H][A-Z]{2}[B,C,D,F,G,H,J,K,L,M,N,\u00c3\u2018,P,Q,R,S,T,V,W,X,Y,Z]{3}[0-9,A-Z][0-9]");
            Matcher matcher = pattern.matcher(curp);
            return matcher.matches();
        }
        else 
            return false;
    }
    
    /**
     * Checks only presence. Any non-blank text passes.
     */
    public static boolean verifyTipoRegimen(String regimen){
        if(regimen != null && !regimen.trim().isEmpty())
            return true;
        return false;
    }
    
    /**
     * Optional. A non-blank value passes if it has 1 to 15 characters.
     */
    public static boolean verifyNumSeguridadSocial(String numSeguro){
        if(numSeguro != null && !numSeguro.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,15}");
            Matcher matcher = pattern.matcher(numSeguro);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Required. The date must be day/month/year with slashes. The day is 1 to 31 and the month 1
     * to 12, each with an optional leading zero, and the year runs from 1900 to 2099. For example,
     * "5/3/2021" and "05/03/2021" both match. Day and month are matched as separate ranges. The
     * value is matched untrimmed, so surrounding spaces make it fail.
     */
    public static boolean verifyFechaPago(String dateToValidate){ 
        if(dateToValidate != null && !dateToValidate.trim().isEmpty()){
            Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
            Matcher matcher = pattern.matcher(dateToValidate); 
            return matcher.matches();
        }
        else
            return false;
    }
    
    /**
     * Uses the same date pattern as verifyFechaPago, so a format change must be made in every date
     * checker to keep them accepting the same input.
     */
    public static boolean verifyFechaInicialPago(String dateToValidate){  
        if(dateToValidate != null && !dateToValidate.trim().isEmpty()){
            Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
            Matcher matcher = pattern.matcher(dateToValidate);
            return matcher.matches();
        }
        else 
            return false;
    }
    
    /**
     * Same required date format as the payment and initial dates.
     */
    public static boolean verifyFechaFinalPago(String dateToValidate){
        if(dateToValidate != null && !dateToValidate.trim().isEmpty()){
            Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
            Matcher matcher = pattern.matcher(dateToValidate);
            return matcher.matches();
        }
        else 
            return false;
    }
    
    /**
     * Required. Double.parseDouble ignores leading and trailing whitespace and accepts forms such
     * as "NaN" and "1e2", so all of these pass.
     */
    public static boolean verifyNumDiasPagados(String numDiasPagados){
        if(numDiasPagados != null && !numDiasPagados.trim().isEmpty()){
            try{
                Double.parseDouble(numDiasPagados);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        else 
            return false;
    }
    
    /**
     * Optional. A non-blank value passes if it has 1 to 100 characters.
     */
    public static boolean verifyDepartamento(String departamento){  
        if(departamento != null && !departamento.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,100}");
            Matcher matcher = pattern.matcher(departamento);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional. A non-blank value must be exactly three digits and must not be all zeros. For
     * example, "002" passes and "000" fails.
     */
    public static boolean verifyBanco(String banco){ 
        if(banco != null && !banco.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[0-9]{3}");
            Matcher matcher = pattern.matcher(banco);
            if(!matcher.matches())
                return false;
            // The regex has already limited the value to three digits, so parseInt cannot fail
            // here.
            int value = Integer.parseInt(banco);
            if(value == 0)
                return false;
            else 
                return true;
        }
        return true;
    }
    
    /**
     * Optional. Only digits are allowed, and there must be exactly eighteen of them, with no
     * spaces or separators.
     */
    public static boolean verifyCLABE(String clabe){  
        if(clabe != null && !clabe.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[0-9]{18}");
            Matcher matcher = pattern.matcher(clabe); 
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional, unlike the three payment dates, but it uses the same day/month/year pattern when a
     * value is present.
     */
    public static boolean verifyFechaInicioRelLaboral(String dateToValidate){   
        if(dateToValidate != null && !dateToValidate.trim().isEmpty()){
            Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
            Matcher matcher = pattern.matcher(dateToValidate);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional. The value must be an integer for Integer.parseInt. "52" and "-3" pass, while "1.5"
     * fails. Unlike the Double-based checks, surrounding spaces also make it fail.
     */
    public static boolean verifyAntiguedad(String antiguedad){
        if(antiguedad != null && !antiguedad.trim().isEmpty()){
            try{
                Integer.parseInt(antiguedad);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Optional free text of 1 to 255 characters, with no line terminators allowed.
     */
    public static boolean verifyPuesto(String puesto){
        if(puesto != null && !puesto.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,255}");
            Matcher matcher = pattern.matcher(puesto);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional, with the same 1 to 255 character rule as verifyPuesto.
     */
    public static boolean verifyTipoContrato(String tipoContrato){ 
        if(tipoContrato != null && !tipoContrato.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,255}");
            Matcher matcher = pattern.matcher(tipoContrato);
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional, with the same 1 to 255 character rule.
     */
    public static boolean verifyTipoJornada(String tipoJornada){ 
        if(tipoJornada != null && !tipoJornada.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,255}");
            Matcher matcher = pattern.matcher(tipoJornada); 
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Required. It uses the same 1 to 255 character rule but returns false when the value is
     * blank.
     */
    public static boolean verifyPeriodicidadPago(String periodicidadPago){ 
        if(periodicidadPago != null && !periodicidadPago.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,255}");
            Matcher matcher = pattern.matcher(periodicidadPago); 
            return matcher.matches();
        }
        else 
            return false;
    }
    
    /**
     * Optional. A non-blank value must be something Double.parseDouble accepts.
     */
    public static boolean verifySalarioBaseCotApor(String salarioBaseCotApor){
        if(salarioBaseCotApor != null && !salarioBaseCotApor.trim().isEmpty()){
            try{
                Double.parseDouble(salarioBaseCotApor);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Optional. A non-blank value must be a single digit from 1 to 5. For example, "3" passes and
     * "03" fails.
     */
    public static boolean verifyRiesgoPuesto(String riesgoPuesto){ 
        if(riesgoPuesto != null && !riesgoPuesto.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[1-5]{1}");
            Matcher matcher = pattern.matcher(riesgoPuesto); 
            return matcher.matches();
        }
        return true;
    }
    
    /**
     * Optional numeric, with the same parse rule as verifySalarioBaseCotApor.
     */
    public static boolean verifySalarioDiarioIntegrado(String salarioDiarioIntegrado){  
        if(salarioDiarioIntegrado != null && !salarioDiarioIntegrado.trim().isEmpty()){
            try{
                Double.parseDouble(salarioDiarioIntegrado);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Required. The value must be three digits other than 000. It is also applied to deducción
     * types.
     */
    public static boolean verifyTipoPercepcion(String tipoPercepcion){ 
        if(tipoPercepcion != null && !tipoPercepcion.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[0-9]{3}");
            Matcher matcher = pattern.matcher(tipoPercepcion); 
            if(!matcher.matches())
                return false;
            // The value is limited to three digits by the regex above, so parseInt cannot overflow
            // or throw here.
            int value = Integer.parseInt(tipoPercepcion);
            if(value == 0)
                return false;
            else 
                return true;
        }
        return false;
    }
    
    /**
     * Required, 3 to 15 characters. It is also used for deducción keys, so "P1" is rejected for
     * both.
     */
    public static boolean verifyClavePercepcion(String clavePercepcion){
        if(clavePercepcion != null && !clavePercepcion.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{3,15}");
            Matcher matcher = pattern.matcher(clavePercepcion); 
            return matcher.matches();
        }
        return false;
    }
    
    /**
     * Required concept text of 1 to 100 characters.
     */
    public static boolean verifyConcepto(String concepto){ 
        if(concepto != null && !concepto.trim().isEmpty()){
            Pattern pattern = Pattern.compile(".{1,100}");
            Matcher matcher = pattern.matcher(concepto); 
            return matcher.matches();
        }
        return false;
    }
    
    /**
     * Required. The only test is whether parsing succeeds, and the boxed value is discarded. The
     * check is used both for per-record amounts and for the row totals.
     */
    public static boolean verifyImporteGravado(String importeGravado){  
        if(importeGravado != null && !importeGravado.trim().isEmpty()){
            try{
                Double.valueOf(Double.parseDouble(importeGravado));
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        else 
            return false;
    }
    
    /**
     * Same required numeric rule as verifyImporteGravado, applied to exempt amounts.
     */
    public static boolean verifyImporteExento(String importeExento){  
        if(importeExento != null && !importeExento.trim().isEmpty()){
            try{
                Double.valueOf(Double.parseDouble(importeExento));
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        else 
            return false;
    }
    
    /**
     * Checks only that the value is present and not blank.
     */
    public static boolean verifyDescripcion(String descripcion){ 
        if(descripcion != null && !descripcion.trim().isEmpty())
            return true;
        return false;
    }
    
    /**
     * Checks only that the value is present and not blank. The text is not parsed as a number.
     */
    public static boolean verifyIsr(String isr){ 
        if(isr != null && !isr.trim().isEmpty())
            return true;
        return false;
    }
    
    /**
     * Required. Because it is parsed as a double, fractional days such as "1.5" pass.
     */
    public static boolean verifyDiasIncapacidad(String diasIncapacidad){
        if(diasIncapacidad != null && !diasIncapacidad.trim().isEmpty()){
            try{
                Double.parseDouble(diasIncapacidad);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return false;
    }
    
    /**
     * Required. The value must be a single digit from 1 to 3.
     */
    public static boolean verifyTipoIncapacidad(String tipoIncapacidad){ 
        if(tipoIncapacidad != null && !tipoIncapacidad.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[1-3]{1}");
            Matcher matcher = pattern.matcher(tipoIncapacidad);
            return matcher.matches();
        }
        return false;
    }
    
    /**
     * Required. The value must be accepted by Double.parseDouble.
     */
    public static boolean verifyDescuento(String descuento){
        if(descuento != null && !descuento.trim().isEmpty()){
            try{
                Double.parseDouble(descuento);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return false;
    }
    
    /**
     * Required. The value must be digits only and must not be zero, so "0" and "00" fail while
     * "007" passes. A digit string beyond the int range, such as "3000000000", makes parseInt
     * throw a NumberFormatException. Only InvalidFormatException is caught by the callers, so that
     * exception propagates out of verifyHorasExtra and verifyLists.
     */
    public static boolean verifyDiasHorasExtra(String diasHorasExtra){
        if(diasHorasExtra != null && !diasHorasExtra.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[0-9]{1,}");
            Matcher matcher = pattern.matcher(diasHorasExtra);
            if(!matcher.matches())
                return false;
            int value = Integer.parseInt(diasHorasExtra);
            if(value == 0)
                return false;
            else 
                return true;
        }
        return false;
    }
    
    /**
     * Required. The match is exact and case-sensitive, so "dobles" or " Dobles" fail.
     */
    public static boolean verifyTipoHoras(String tipoHoras){
        if(tipoHoras != null && !tipoHoras.trim().isEmpty()){
            if(tipoHoras.equals("Dobles"))
                return true;
            else if(tipoHoras.equals("Triples"))
                return true;
            else 
                return false;
        }      
        return false;
    }
    
    /**
     * Required hours count, with the same digits-only, non-zero and int-range behaviour as
     * verifyDiasHorasExtra.
     */
    public static boolean verifyHoraExtra(String horaExtra){
        if(horaExtra != null && !horaExtra.trim().isEmpty()){
            Pattern pattern = Pattern.compile("[0-9]{1,}");
            Matcher matcher = pattern.matcher(horaExtra);
            if(!matcher.matches())
                return false;
            int value = Integer.parseInt(horaExtra);
            if(value == 0)
                return false;
            else 
                return true;
        }         
        return false;
    }
    
    /**
     * Required. The amount paid for the overtime record must be accepted by Double.parseDouble.
     */
    public static boolean verifyImportePagado(String importePagado){
        if(importePagado != null && !importePagado.trim().isEmpty()){
            try{
                Double.parseDouble(importePagado);
                return true;
            }catch(NumberFormatException ex){
                return false;
            }
        }
        return false;
    }
}
