/*
 * Checks spreadsheet rows of payroll data and rejects the first bad value it finds. verifyLists
 * walks each row and passes fixed column positions to one per-field check. At the first failing
 * field it throws InvalidFormatException with the 1-based row number and a Spanish message. Most
 * field checks are string predicates that treat null or blank input as either required (false) or
 * optional (true), then test a regex or a numeric parse. Four columns hold lists of
 * brace-delimited, pipe-separated objects, which four parser methods split into objects and fields
 * before applying the same predicates to each field. No state is shared: every method is static
 * and compiles its patterns on each call.
 */
package com.bratanix.desktop.plugins.wizard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * Holds only static methods and no fields, so it needs no instance and its methods can be called
 * in any order.
 */
public class ListVerifier {

    /**
     * Checks rows in order and stops at the first bad field, so a call reports only one error; if
     * every row passes it returns normally. Each row is read by fixed index up to 47, so a row
     * with fewer than 48 entries throws ArrayIndexOutOfBoundsException instead of the format
     * exception. The meaning of each column comes only from these indexes, so a change to the
     * sheet layout means changing the indexes here.
     */
    public static void verifyLists(String[][] data) throws InvalidFormatException {
        // 1-based row counter used only in error messages; it advances after a row passes every
        // check, so it always equals the position of the row being checked.
        int cont = 1;
        for (String[] values : data) {
            if(!verifyRFC(values[3])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'RFC' rfc inválido");
            }
            if(!verifyRegistroPatronal(values[15])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'Registro Patronal' debe ser de 1 a 20 caracteres");
            }
            if(!verifyNumeroEmpleado(values[16])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'Número de Empleado' debe ser de 1 a 15 caracteres");
            }
            if(!verifyCURP(values[17])){
                throw new InvalidFormatException("Error en el registro # "  + cont +" 'CURP' curp inválido");
            }
            if(!verifyTipoRegimen(values[18])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'Tipo de Régimen' requerido");
            }
            if(!verifyNumSeguridadSocial(values[19])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'Número de Seguridad Social' debe ser de 1 a 15 caracteres");
            }
            if(!verifyFechaPago(values[20])){
                throw new InvalidFormatException("Error en el registro # " + cont + " 'Fecha de Pago' no cumple con el formato. valor = " + values[20]);
            }
            if(!verifyFechaInicialPago(values[21])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Fecha Inicial de Pago' no cumple con el formato. valor = " + values[21]);
            }
            if(!verifyFechaFinalPago(values[22])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Fecha Final de Pago' no cumple con el formato. valor = " + values[22]);
            }
            if(!verifyNumDiasPagados(values[23])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Número de Días Pagados' no es un valor decimal válido. valor = " + values[23]);
            }
            if(!verifyDepartamento(values[24])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Departamento' debe ser de 1 a 100 caracteres. valor = " + values[24]);
            }
            if(!verifyCLABE(values[25])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'CLABE' debe ser 18 digitos. valor = " + values[25]);
            }
            if(!verifyBanco(values[26])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Banco' debe ser un valor de 3 dígitos ej.'001'. valor = " + values[26]);
            }
            if(!verifyFechaInicioRelLaboral(values[27])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Fecha Inicio Relación Laboral' no cumple con el formato. valor = " + values[27]);
            }
            if(!verifyAntiguedad(values[28])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Antiguedad' no es un entero válido. valor = " + values[28]);
            }
            if(!verifyPuesto(values[29])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Puesto' debe ser una cadena entre 1 y 255 caracteres. valor = " + values[29]);
            }
            if(!verifyTipoContrato(values[30])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Tipo Contrato' debe ser una cadena entre 1 y 255 caracteres. valor = " + values[30]);
            }
            if(!verifyTipoJornada(values[31])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Tipo Jornada' debe ser una cadena entre 1 y 255 caracteres. valor = " + values[31]);
            }
            if(!verifyPeriodicidadPago(values[32])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Periodicidad de Pago' debe ser una cadena entre 1 y 255 caracteres. valor = " + values[32]);
            }
            if(!verifySalarioBaseCotApor(values[33])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Salario Base Cot Apor' debe ser un valor decimal válido. valor = " + values[33]);
            }
            if(!verifyRiesgoPuesto(values[34])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Riesgo Puesto' debe ser un valor entre 1 y 5. valor = " + values[34]);
            }
            if(!verifySalarioDiarioIntegrado(values[35])){
                 throw new InvalidFormatException("Error en el registro # " + cont + " 'Salario Diario Integrado' debe ser un valor decimal válido. valor = " + values[35]);
            }
            // The description at index 47 is checked before the list columns, so a row with a
            // blank description reports that even if its list columns are also wrong.
            if(!verifyDescripcion(values[47])){
                throw  new InvalidFormatException("Error en la descripcion Linea # " + cont);
            }

            // Percepciones at index 36 are parsed first, and the totals at 37 and 38 are required
            // only when that column is non-blank, so a row without percepciones may leave them
            // empty. Any InvalidFormatException raised in this block, from the parser or from the
            // totals, is rethrown with the row number and 'percepciones:' prepended.
            try{
                verifyPercepciones(values[36]);
                if(values[36] != null && !values[36].trim().isEmpty()){
                    if(!verifyImporteGravado(values[37])){
                         throw new InvalidFormatException("Error en el registro # " + cont + " 'El importe total gravado de las Percepciones' debe ser un valor decimal válido. valor = " + values[37]);
                    }
                    if(!verifyImporteExento(values[38])){
                         throw new InvalidFormatException("Error en el registro # " + cont + " 'El importe total exento de las Percepciones' debe ser un valor decimal válido. valor = " + values[38]);
                    }
                }

            }catch (InvalidFormatException ex){
                throw new InvalidFormatException("Error en el registro # " + cont + " percepciones: " + ex.getMessage());
            }
            // Same scheme for deducciones: the list at index 39, with the totals at 40 and 41
            // required only when the list is non-blank, and every message rethrown with
            // 'deducciones:' prepended.
            try{
                verifyDeducciones(values[39]);
                if(values[39] != null && !values[39].trim().isEmpty()){
                    if(!verifyImporteGravado(values[40])){
                         throw new InvalidFormatException("Error en el registro # " + cont + " 'El importe total gravado de las Deducciones' debe ser un valor decimal válido. valor = " + values[40]);
                    }
                    if(!verifyImporteExento(values[41])){
                         throw new InvalidFormatException("Error en el registro # " + cont + " 'El importe total exento de las Deducciones' debe ser un valor decimal válido. valor = " + values[41]);
                    }
                }

            }catch (InvalidFormatException ex){
                throw new InvalidFormatException("Error en el registro # " + cont + " deducciones: " + ex.getMessage());
            }
            // Incapacidades (index 42) and horas extra (index 43) have no totals; only the object
            // lists themselves are validated.
            try{
                verifyIncapacidad(values[42]);
            }catch (InvalidFormatException ex){
                throw new InvalidFormatException("Error en el registro # " + cont + " incapacidades: " + ex.getMessage());
            }
            try{
                verifyHorasExtra(values[43]);
            }catch (InvalidFormatException ex){
                throw new InvalidFormatException("Error en el registro # " + cont + " horas extra: " + ex.getMessage());
            }
            cont++;
        }
    }

    /**
     * Returns true for null or blank input, and otherwise either returns true or throws, so
     * callers rely on the exception. Objects are written as {tipo|clave|concepto|gravado|exento},
     * one after another.
     */
    public static boolean verifyPercepciones(String objectsString) throws InvalidFormatException{
        if(objectsString == null || objectsString.trim().isEmpty()){
            return true;
        }

        final int numFieldsPerObject = 5;
        // Counts braces by splitting with limit -1 so trailing empty pieces are kept: '{a}{b}'
        // split on '{' gives '', 'a}', 'b}', so 3 - 1 = 2 openings. Only the counts must be equal;
        // their order is not checked here.
        int numOpen = objectsString.split("\\{", -1).length -1;
        int numClose = objectsString.split("\\}", -1).length -1;
        if(numOpen != numClose){
            throw  new InvalidFormatException("Los objetos no están bien definidos: número de '{' diferente al número de '}'");
        }

        // Captures the text between each '{' and the next '}'. An empty pair '{}' is not matched
        // and text outside braces is ignored, so input '{}' yields no objects and passes.
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);

        List<String> objects = new ArrayList<String>();
        while(matcher.find()){
            objects.add(matcher.group(1));
        }
        int index = 1;
        for (String currentObject : objects) {
            // Limit -1 keeps trailing empty fields: '001|P01|Sueldo|100.00|' gives five fields
            // with an empty last one, which then fails the exento check rather than the
            // field-count check.
            String[] fields = currentObject.split("\\|", -1);
            if(fields.length != numFieldsPerObject){
                throw new InvalidFormatException("Los campos del objeto " + index + " no coinciden con los requeridos " + numFieldsPerObject);
            }

            // For example '001' passes, while '000' and '01' fail.
            if(!verifyTipoPercepcion(fields[0]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Tipo de Percepción' debe ser de 3 dígitos ");
            if(!verifyClavePercepcion(fields[1]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Clave de Percepción' debe ser una cadena de 3 a 15 caracteres ");
            if(!verifyConcepto(fields[2]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Concepto de Percepción' debe ser una cadena de 1 a 100 caracteres ");
            if(!verifyImporteGravado(fields[3]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Importe Gravado Percepción' debe ser un valor decimal válido ");
            if(!verifyImporteExento(fields[4]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Importe Exento Percepción' debe ser un valor decimal válido ");
            index ++;
        }

        return true;
    }

    /**
     * Parses the same way as verifyPercepciones with five fields per object, and reuses the
     * percepción field predicates. Tipo, clave, concepto and both importes therefore follow
     * identical rules for deducciones; only the messages differ.
     */
    public static boolean verifyDeducciones(String objectsString) throws InvalidFormatException{
        if(objectsString == null || objectsString.trim().isEmpty()){
            return true;
        }

        final int numFieldsPerObject = 5;
        int numOpen = objectsString.split("\\{", -1).length -1;
        int numClose = objectsString.split("\\}", -1).length -1;
        if(numOpen != numClose){
            throw  new InvalidFormatException("Los objetos no están bien definidos: número de '{' diferente al número de '}'");
        }

        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);

        List<String> objects = new ArrayList<String>();
        while(matcher.find()){
            objects.add(matcher.group(1));
        }
        int index = 1;
        for (String currentObject : objects) {
            String[] fields = currentObject.split("\\|", -1);
            if(fields.length != numFieldsPerObject){
                throw new InvalidFormatException("Los campos del objeto " + index + " no coinciden con los requeridos " + numFieldsPerObject);
            }

            if(!verifyTipoPercepcion(fields[0]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Tipo de Deducción' debe ser de 3 dígitos ");
            if(!verifyClavePercepcion(fields[1]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Clave de Deducción' debe ser una cadena de 3 a 15 caracteres ");
            if(!verifyConcepto(fields[2]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Concepto de Deducción' debe ser una cadena de 1 a 100 caracteres ");
            if(!verifyImporteGravado(fields[3]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Importe Gravado Deducción' debe ser un valor decimal válido ");
            if(!verifyImporteExento(fields[4]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Importe Exento Deducción' debe ser un valor decimal válido ");
            index ++;
        }

        return true;
    }

    /**
     * Parses objects of three fields: días (any value Double accepts), tipo (a single digit 1 to
     * 3) and descuento (a number). Blank input passes; otherwise it returns true or throws.
     */
    public static boolean verifyIncapacidad(String objectsString) throws InvalidFormatException{
        if(objectsString == null || objectsString.trim().isEmpty()){
            return true;
        }

        final int numFieldsPerObject = 3;
        int numOpen = objectsString.split("\\{", -1).length -1;
        int numClose = objectsString.split("\\}", -1).length -1;
        if(numOpen != numClose){
            throw  new InvalidFormatException("Los objetos no están bien definidos: número de '{' diferente al número de '}'");
        }

        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);

        List<String> objects = new ArrayList<String>();
        while(matcher.find()){
            objects.add(matcher.group(1));
        }
        int index = 1;
        for (String currentObject : objects) {
            String[] fields = currentObject.split("\\|", -1);
            if(fields.length != numFieldsPerObject){
                throw new InvalidFormatException("Los campos del objeto " + index + " no coinciden con los requeridos " + numFieldsPerObject);
            }

            if(!verifyDiasIncapacidad(fields[0])){
                throw new InvalidFormatException("El campos del objeto " + index + " 'Días Incapacidad' debe ser un valor decimal válido ");
            }
            if(!verifyTipoIncapacidad(fields[1]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Tipo de Incapacidad' debe ser un número entre 1 y 3");
            if(!verifyDescuento(fields[2]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Descuento' debe ser un valor decimal válido ");
            index ++;
        }

        return true;
    }

    /**
     * Parses objects of four fields: días and horas as positive whole numbers, tipo as exactly
     * 'Dobles' or 'Triples', and importe pagado as a number. For example, {2|Dobles|4|350.50}
     * passes.
     */
    public static boolean verifyHorasExtra(String objectsString) throws InvalidFormatException{
        if(objectsString == null || objectsString.trim().isEmpty()){
            return true;
        }

        final int numFieldsPerObject = 4;
        int numOpen = objectsString.split("\\{", -1).length -1;
        int numClose = objectsString.split("\\}", -1).length -1;
        if(numOpen != numClose){
            throw  new InvalidFormatException("Los objetos no están bien definidos: número de '{' diferente al número de '}'");
        }

        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);

        List<String> objects = new ArrayList<String>();
        while(matcher.find()){
            objects.add(matcher.group(1));
        }
        int index = 1;
        for (String currentObject : objects) {
            String[] fields = currentObject.split("\\|", -1);
            if(fields.length != numFieldsPerObject){
                throw new InvalidFormatException("Los campos del objeto " + index + " no coinciden con los requeridos " + numFieldsPerObject);
            }

            if(!verifyDiasHorasExtra(fields[0])){
                throw new InvalidFormatException("El campos del objeto " + index + " 'Días de horas extra' debe ser un valor entero válido ");
            }
            if(!verifyTipoHoras(fields[1]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Tipo Horas Extra' debe ser uno de los siguientes valores 'Dobles' o 'Triples'");
            if(!verifyHoraExtra(fields[2]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Hora Extra' debe ser un valor entero válido ");
            if(!verifyImportePagado(fields[3]))
                throw new InvalidFormatException("El campos del objeto " + index + " 'Importe Pagado' debe ser un valor decimal válido ");
            index ++;
        }

        return true;
    }

    /**
     * Accepts two shapes, each matched against the whole string. The first is three letters, six
     * digits, then three letters or digits (12 characters, e.g. ABC123456XY9). The second adds one
     * leading letter or whitespace character (13 characters, e.g. ABCD123456XY9). Letters of
     * either case match. The blank test trims, but the patterns see the untrimmed value, so a
     * trailing space makes it fail.
     */
    public static boolean verifyRFC(String rfc){
        if(rfc == null || rfc.trim().isEmpty()){
            return false;
        }
        Pattern pattern = Pattern.compile("(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
        Matcher matcher = pattern.matcher(rfc);
        if(matcher.matches()){
            return true;
        }

        // Because the first position may be whitespace, ' ABC123456XY9' with one leading space
        // matches this second shape.
        pattern = Pattern.compile("(([A-Z]|[a-z]|\\s){1})(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
        matcher = pattern.matcher(rfc);
        return matcher.matches();
    }

    /**
     * Optional: null or blank passes. Otherwise it needs 1 to 20 characters, none of them a line
     * terminator, since '.' does not match those by default; surrounding spaces count toward the
     * length.
     */
    public static boolean verifyRegistroPatronal(String registro){
        if(registro == null || registro.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,20}");
        Matcher matcher = pattern.matcher(registro);
        return matcher.matches();
    }

    /**
     * Required; 1 to 15 characters of any kind except line terminators.
     */
    public static boolean verifyNumeroEmpleado(String numEmpleado){
        if(numEmpleado == null || numEmpleado.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile(".{1,15}");
        Matcher matcher = pattern.matcher(numEmpleado);
        return matcher.matches();
    }

    /**
     * Required, uppercase, exactly 18 positions: a letter, a letter from a small set, two letters,
     * then six digits whose third and fifth digits are limited to 0-1 and 0-3. After that come M
     * or H, two letters, three letters from a set, a digit or letter, and a final digit. The date
     * digits are only range-limited per position and are not checked as a real date.
     */
    public static boolean verifyCURP(String curp){
        if(curp == null || curp.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("[A-Z][A,E,I,O,U,X][A-Z]{2}[0-9]{2}[0-1][0-9][0-3][0-9][M,H][A-Z]{2}[B,C,D,F,G,H,J,K,L,M,N,Ã‘,P,Q,R,S,T,V,W,X,Y,Z]{3}[0-9,A-Z][0-9]");
        Matcher matcher = pattern.matcher(curp);
        return matcher.matches();
    }

    /**
     * Checks presence only; any non-blank text passes.
     */
    public static boolean verifyTipoRegimen(String regimen){
        if(regimen == null || regimen.trim().isEmpty())
            return false;
        return true;
    }

    /**
     * Optional; otherwise 1 to 15 characters, the same rule as the employee number.
     */
    public static boolean verifyNumSeguridadSocial(String numSeguro){
        if(numSeguro == null || numSeguro.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,15}");
        Matcher matcher = pattern.matcher(numSeguro);
        return matcher.matches();
    }

    /**
     * Required. Matches d/m/yyyy with optional leading zeros, day 1-31, month 1-12 and year
     * 1900-2099: 5/3/2021 and 05/03/2021 pass, 2021-03-05 fails. Day and month are checked
     * independently, so 31/02/2021 also matches.
     */
    public static boolean verifyFechaPago(String dateToValidate){
        if(dateToValidate == null || dateToValidate.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
        Matcher matcher = pattern.matcher(dateToValidate);
        return matcher.matches();
    }

    /**
     * Same pattern and rules as verifyFechaPago.
     */
    public static boolean verifyFechaInicialPago(String dateToValidate){
        if(dateToValidate == null || dateToValidate.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
        Matcher matcher = pattern.matcher(dateToValidate);
        return matcher.matches();
    }

    /**
     * Same pattern and rules as verifyFechaPago.
     */
    public static boolean verifyFechaFinalPago(String dateToValidate){
        if(dateToValidate == null || dateToValidate.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
        Matcher matcher = pattern.matcher(dateToValidate);
        return matcher.matches();
    }

    /**
     * Required; any text Double.parseDouble accepts passes, including negatives, exponents such as
     * 1e2 and surrounding whitespace, so '15' and '7.5' both pass.
     */
    public static boolean verifyNumDiasPagados(String numDiasPagados){
        if(numDiasPagados == null || numDiasPagados.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(numDiasPagados);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Optional; otherwise 1 to 100 characters without line terminators.
     */
    public static boolean verifyDepartamento(String departamento){
        if(departamento == null || departamento.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,100}");
        Matcher matcher = pattern.matcher(departamento);
        return matcher.matches();
    }

    /**
     * Optional. Otherwise exactly three digits, not all zero: '002' passes, while '000' and '12'
     * fail. The parse cannot throw because the pattern has already limited the input to three
     * digits.
     */
    public static boolean verifyBanco(String banco){
        if(banco == null || banco.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile("[0-9]{3}");
        Matcher matcher = pattern.matcher(banco);
        if(!matcher.matches()){
            return false;
        }
        int value = Integer.parseInt(banco);
        if(value == 0){
            return false;
        }
        return true;
    }

    /**
     * Optional; otherwise exactly 18 digits. No check digit is computed.
     */
    public static boolean verifyCLABE(String clabe){
        if(clabe == null || clabe.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile("[0-9]{18}");
        Matcher matcher = pattern.matcher(clabe);
        return matcher.matches();
    }

    /**
     * Optional; when present it follows the same d/m/yyyy rule as verifyFechaPago.
     */
    public static boolean verifyFechaInicioRelLaboral(String dateToValidate){
        if(dateToValidate == null || dateToValidate.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)");
        Matcher matcher = pattern.matcher(dateToValidate);
        return matcher.matches();
    }

    /**
     * Optional. Integer.parseInt accepts an optional sign but no spaces or decimals, so '-3'
     * passes while '3.0' and ' 3' fail.
     */
    public static boolean verifyAntiguedad(String antiguedad){
        if(antiguedad == null || antiguedad.trim().isEmpty())
            return true;
        try {
            Integer.parseInt(antiguedad);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Optional; otherwise 1 to 255 characters without line terminators.
     */
    public static boolean verifyPuesto(String puesto){
        if(puesto == null || puesto.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,255}");
        Matcher matcher = pattern.matcher(puesto);
        return matcher.matches();
    }

    /**
     * Optional; same 1 to 255 character rule as verifyPuesto.
     */
    public static boolean verifyTipoContrato(String tipoContrato){
        if(tipoContrato == null || tipoContrato.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,255}");
        Matcher matcher = pattern.matcher(tipoContrato);
        return matcher.matches();
    }

     /**
      * Optional; same 1 to 255 character rule as verifyPuesto.
      */
     public static boolean verifyTipoJornada(String tipoJornada){
        if(tipoJornada == null || tipoJornada.trim().isEmpty())
            return true;
        Pattern pattern = Pattern.compile(".{1,255}");
        Matcher matcher = pattern.matcher(tipoJornada);
        return matcher.matches();
    }

    /**
     * Unlike the other 1 to 255 character fields, this one is required, so blank fails.
     */
    public static boolean verifyPeriodicidadPago(String periodicidadPago){
        if(periodicidadPago == null || periodicidadPago.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile(".{1,255}");
        Matcher matcher = pattern.matcher(periodicidadPago);
        return matcher.matches();
    }

    /**
     * Optional; otherwise any value Double.parseDouble accepts.
     */
    public static boolean verifySalarioBaseCotApor(String salarioBaseCotApor){
         if(salarioBaseCotApor == null || salarioBaseCotApor.trim().isEmpty())
             return true;
        try {
            Double.parseDouble(salarioBaseCotApor);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Optional; otherwise a single digit from 1 to 5, so '0', '6' and '12' fail.
     */
    public static boolean verifyRiesgoPuesto(String riesgoPuesto){
        if(riesgoPuesto == null || riesgoPuesto.trim().isEmpty())
            return true;
         Pattern pattern = Pattern.compile("[1-5]{1}");
        Matcher matcher = pattern.matcher(riesgoPuesto);
        return matcher.matches();
    }

    /**
     * Optional; same numeric rule as verifySalarioBaseCotApor.
     */
    public static boolean verifySalarioDiarioIntegrado(String salarioDiarioIntegrado){
        if(salarioDiarioIntegrado == null || salarioDiarioIntegrado.trim().isEmpty())
            return true;
        try {
            Double.parseDouble(salarioDiarioIntegrado);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Required; exactly three digits other than '000'. It also checks the tipo field of
     * deducciones.
     */
    public static boolean verifyTipoPercepcion(String tipoPercepcion){
        if(tipoPercepcion == null || tipoPercepcion.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("[0-9]{3}");
        Matcher matcher = pattern.matcher(tipoPercepcion);
        if(!matcher.matches()){
            return false;
        }
        int value = Integer.parseInt(tipoPercepcion);
        if(value == 0){
            return false;
        }
        return true;
    }

    /**
     * Required; 3 to 15 characters of any kind, so 'P01' passes and 'P1' fails. It also checks
     * deduction keys.
     */
    public static boolean verifyClavePercepcion(String clavePercepcion){
        if(clavePercepcion == null || clavePercepcion.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile(".{3,15}");
        Matcher matcher = pattern.matcher(clavePercepcion);
        return matcher.matches();
    }

    /**
     * Required; 1 to 100 characters, used for the concepto field of both percepciones and
     * deducciones.
     */
    public static boolean verifyConcepto(String concepto){
        if(concepto == null || concepto.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile(".{1,100}");
        Matcher matcher = pattern.matcher(concepto);
        return matcher.matches();
    }

    /**
     * Required; any value Double.parseDouble accepts. It checks both object fields and the row
     * totals in verifyLists, so blank totals fail.
     */
    public static boolean verifyImporteGravado(String importeGravado){
        if(importeGravado == null || importeGravado.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(importeGravado);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Required; same numeric rule as verifyImporteGravado and used in the same places.
     */
    public static boolean verifyImporteExento(String importeExento){
         if(importeExento == null || importeExento.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(importeExento);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks presence only; any non-blank text passes.
     */
    public static boolean verifyDescripcion(String descripcion){
        if(descripcion == null || descripcion.trim().isEmpty())
            return false;
        return true;
    }

    /**
     * Required; decimals are allowed, so '1.5' passes.
     */
    public static boolean verifyDiasIncapacidad(String diasIncapacidad){
        if(diasIncapacidad == null || diasIncapacidad.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(diasIncapacidad);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Required; a single digit from 1 to 3, so '0', '4' and '01' fail.
     */
    public static boolean verifyTipoIncapacidad(String tipoIncapacidad){
        if(tipoIncapacidad == null || tipoIncapacidad.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("[1-3]{1}");
        Matcher matcher = pattern.matcher(tipoIncapacidad);
        return matcher.matches();
    }

    /**
     * Required; any value Double.parseDouble accepts.
     */
    public static boolean verifyDescuento(String descuento){
        if(descuento == null || descuento.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(descuento);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Required; digits only and not zero, so '2' passes while '0', '00', '-1' and '1.5' fail.
     */
    public static boolean verifyDiasHorasExtra(String diasHorasExtra){
        if(diasHorasExtra == null || diasHorasExtra.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(diasHorasExtra);
        if(!matcher.matches()){
            return false;
        }
        int value = Integer.parseInt(diasHorasExtra);
        if(value == 0){
            return false;
        }
        return true;
    }

    /**
     * Required; needs an exact, case-sensitive match, so 'dobles' and 'Dobles ' fail.
     */
    public static boolean verifyTipoHoras(String tipoHoras){
        if(tipoHoras == null || tipoHoras.trim().isEmpty())
            return false;

        if(tipoHoras.equals("Dobles"))
            return true;
        if(tipoHoras.equals("Triples"))
            return true;

        return false;
    }

    /**
     * Same rule as verifyDiasHorasExtra: digits only, not zero.
     */
    public static boolean verifyHoraExtra(String horaExtra){
        if(horaExtra == null || horaExtra.trim().isEmpty())
            return false;
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(horaExtra);
        if(!matcher.matches()){
            return false;
        }
        int value = Integer.parseInt(horaExtra);
        if(value == 0){
            return false;
        }
        return true;
    }

    /**
     * Required; any value Double.parseDouble accepts.
     */
    public static boolean verifyImportePagado(String importePagado){
        if(importePagado == null || importePagado.trim().isEmpty())
            return false;
        try {
            Double.parseDouble(importePagado);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
