/*
 * Turns one payroll record, already split into an array of strings, into a single ReciboNomina
 * tied to the Negocio given at construction. processNominaData copies fields by position into a
 * newly built employee, fiscal-data, address and person graph, converting dates through transDate
 * and integers with Integer.parseInt. Four fields hold nested lists written as brace groups like
 * {a|b|c}: divideObjects pulls out each group, and the obtain* helpers split it on pipes into line
 * items numbered with an orden counter. The only state kept between calls is the Negocio.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ReciboNomina;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataProcessor {

    /**
     * Set once in the constructor, and the same reference is shared by every receipt built.
     */
    final Negocio negocio;

    public DataProcessor(Negocio negocio) {
        this.negocio = negocio;
    }
    
    /**
     * Always returns a list with exactly one receipt. The array needs at least 48 entries (indices
     * 0 to 47) and none may be null, or the index and trim calls throw. The numeric fields below
     * throw NumberFormatException on non-digit text, and it is not caught here.
     */
    public List<ReciboNomina> processNominaData(String[] data) {
        List<ReciboNomina> recibosNomina = new ArrayList<ReciboNomina>();
        String[] fields = data;
        // The nested objects are created before any setter runs, because every later line reaches
        // through getEmpleado() and getDatosFiscales().
        ReciboNomina recibo = new ReciboNomina();
        recibo.setNegocio(negocio);
        recibo.setEmpleado(new Empleado());
        recibo.getEmpleado().setDatosFiscales(new DatosFiscales());
        recibo.getEmpleado().getDatosFiscales().setDireccion(new Direccion());
        recibo.getEmpleado().setPersona(new Persona());
        recibo.getEmpleado().getPersona().setNombre(fields[0].trim());
        recibo.getEmpleado().getPersona().setApellidoPaterno(fields[1].trim());
        recibo.getEmpleado().getPersona().setApellidoMaterno(fields[2].trim());
        recibo.getEmpleado().getDatosFiscales().setRfc(fields[3].trim());
        // The fiscal name is the three name fields joined with single spaces, so "A", "B", "C"
        // gives "A B C".
        recibo.getEmpleado().getDatosFiscales().setRazon(fields[0].trim() + " " + fields[1].trim() + " " + fields[2].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setCalle(fields[4].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setNoExterior(fields[5].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setNoInterior(fields[6].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setColonia(fields[7].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setLocalidad(fields[8].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setReferencia(fields[9].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setMunicipio(fields[10].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setCiudad(fields[11].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setEstado(fields[12].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setPais(fields[13].trim());
        recibo.getEmpleado().getDatosFiscales().getDireccion().setCodigoPostal(fields[14].trim());
        recibo.getEmpleado().setRegistroPatronal(fields[15].trim());
        recibo.getEmpleado().setNumEmpleado(fields[16].trim());
        recibo.getEmpleado().setCurp(fields[17].trim());
        recibo.getEmpleado().setTipoRegimen(fields[18].trim());
        recibo.getEmpleado().setNumSeguroSocial(fields[19].trim());
        // Dates must be dd/MM/yyyy. Because transDate swallows the parse error, an empty or
        // unparseable value leaves the date null instead of failing.
        recibo.setFechaPago(transDate(fields[20].trim()));
        recibo.setFechaInicialPago(transDate(fields[21].trim()));
        recibo.setFechaFinalPago(transDate(fields[22].trim()));
        recibo.getEmpleado().setDepartamento(fields[24].trim());
        recibo.getEmpleado().setClabe(fields[25].trim());
        // The emptiness check runs on the trimmed text, so a field of only spaces is skipped.
        if (!fields[26].trim().isEmpty()) {
            recibo.getEmpleado().setBanco(Integer.parseInt(fields[26].trim()));
        }
        // An empty field leaves the start date unset. Any other value goes through transDate,
        // which yields null for text it cannot parse.
        if (!fields[27].isEmpty()) {
            recibo.getEmpleado().setFechaInicioRelacionLaboral(transDate(fields[27].trim()));
        }
        if (!fields[28].trim().isEmpty()) {
            recibo.getEmpleado().setAntiguedad(Integer.parseInt(fields[28].trim()));
        }
        recibo.getEmpleado().setPuesto(fields[29].trim());
        recibo.getEmpleado().setTipoContrato(fields[30].trim());
        recibo.getEmpleado().setTipoJornada(fields[31].trim());
        recibo.getEmpleado().setPeriodicidadPago(fields[32].trim());
        recibo.getEmpleado().setSalarioBaseCotApor(fields[33].trim());
        if (!fields[34].trim().isEmpty()) {
            recibo.getEmpleado().setRiesgoPuesto(Integer.parseInt(fields[34].trim()));
        }
        recibo.getEmpleado().setSalarioDiarioIntegrado(fields[35].trim());
        // Fields 36, 39, 42 and 43 hold brace-grouped lists, and a string with no groups gives an
        // empty set.
        recibo.setPercepciones(obtainPercepciones(fields[36].trim()));
        recibo.setPercepcionesTotalGravado(fields[37].trim());
        recibo.setPercepcionesTotalExcento(fields[38].trim());
        recibo.setDeducciones(obtainDeducciones(fields[39].trim()));
        recibo.setDeduccionesTotalGravado(fields[40].trim());
        recibo.setDeduccionesTotalExcento(fields[41].trim());
        recibo.setIncapacidades(obtainIncapacidades(fields[42].trim()));
        recibo.setHorasExtras(obtainHorasExtras(fields[43].trim()));
        recibo.setMetodoDePago(fields[44].trim());
        // The account number is kept only when the raw field is longer than three characters, so a
        // value such as "NA" leaves it unset. The length is measured before trimming.
        if (!fields[45].isEmpty() && fields[45].length() > 3) {
            recibo.setNumeroDeCuentaDePago(fields[45].trim());
        }
        recibo.setIsr(fields[46].trim());
        recibo.setDescripcion(fields[47].trim());
        recibosNomina.add(recibo);
        return recibosNomina;
    }
    
    /**
     * Parses with a fresh SimpleDateFormat on each call and wraps the result in a Calendar that
     * uses the default time zone. Parsing is lenient by default, so out-of-range days roll
     * forward. On ParseException it prints the stack trace and returns null.
     */
    private Calendar transDate(String toTransform) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = formatter.parse(toTransform);
            Calendar toReturn = Calendar.getInstance();
            toReturn.setTime(date);
            return toReturn;
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Each group needs at least five pipe-separated parts: type, key, concept, taxed amount and
     * exempt amount. String.split drops trailing empty parts, so {1|2|3|4|} yields four parts and
     * throws ArrayIndexOutOfBoundsException.
     */
    private Set<Percepcion> obtainPercepciones(String percepcionesString) {
        Set<Percepcion> toReturn = new HashSet<Percepcion>();
        List<String> toTransform = divideObjects(percepcionesString);
        // A HashSet keeps no order, so orden records each item's zero-based position in the input
        // string.
        int orden = 0;
        for (String current : toTransform) {
            // The pipe is escaped because split takes a regex, and a bare | would match the empty
            // string everywhere.
            String[] data = current.split("\\|");
            Percepcion percepcion = new Percepcion();
            percepcion.setTipoPercepcion(data[0]);
            percepcion.setClave(data[1]);
            percepcion.setConcepto(data[2]);
            percepcion.setImporteGravado(data[3]);
            percepcion.setImporteExcento(data[4]);
            percepcion.setOrden(orden);
            toReturn.add(percepcion);
            orden++;
        }
        return toReturn;
    }

    /**
     * Uses the same five-part layout and zero-based orden numbering as obtainPercepciones.
     */
    private Set<Deduccion> obtainDeducciones(String deduccionesString) {
        Set<Deduccion> toReturn = new HashSet<Deduccion>();
        List<String> toTransform = divideObjects(deduccionesString);
        int orden = 0;
        for (String current : toTransform) {
            String[] data = current.split("\\|");
            Deduccion deduccion = new Deduccion();
            deduccion.setTipoDeduccion(data[0]);
            deduccion.setClave(data[1]);
            deduccion.setConcepto(data[2]);
            deduccion.setImporteGravado(data[3]);
            deduccion.setImporteExcento(data[4]);
            deduccion.setOrden(orden);
            toReturn.add(deduccion);
            orden++;
        }
        return toReturn;
    }

    /**
     * Each group is days|type|discount, and the day count must be an integer or parseInt throws.
     */
    private Set<Incapacidad> obtainIncapacidades(String incapacidadesString) {
        Set<Incapacidad> toReturn = new HashSet<Incapacidad>();
        List<String> toTransform = divideObjects(incapacidadesString);
        int orden = 0;
        for (String current : toTransform) {
            String[] data = current.split("\\|");
            Incapacidad incapacidad = new Incapacidad();
            incapacidad.setDiasIncapacidad(Integer.parseInt(data[0]));
            incapacidad.setTipoIncapacidad(data[1]);
            incapacidad.setDescuento(data[2]);
            incapacidad.setOrden(orden);
            toReturn.add(incapacidad);
            orden++;
        }
        return toReturn;
    }

    /**
     * Each group is days|hour type|hours|amount paid, with days and hours parsed as integers. For
     * example, {2|T|3|450.00} gives 2 days and 3 hours, and the amount stays as text.
     */
    private Set<HoraExtra> obtainHorasExtras(String horasExtraString) {
        Set<HoraExtra> toReturn = new HashSet<HoraExtra>();
        List<String> toTransform = divideObjects(horasExtraString);
        int orden = 0;
        for (String current : toTransform) {
            String[] data = current.split("\\|");
            HoraExtra horaExtra = new HoraExtra();
            horaExtra.setDias(Integer.parseInt(data[0]));
            horaExtra.setTipoHoras(data[1]);
            horaExtra.setHorasExra(Integer.parseInt(data[2]));
            horaExtra.setImportePagado(data[3]);
            horaExtra.setOrden(orden);
            toReturn.add(horaExtra);
            orden++;
        }
        return toReturn;
    }

    // Returns the contents of every {...} group in the string
    private List<String> divideObjects(String objectsString) {
        // The capture excludes the braces and needs at least one character, so "{}" is skipped and
        // text between groups is ignored. For example, "{a|b}x{c}" gives ["a|b", "c"].
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(objectsString);
        List<String> objects = new ArrayList<String>();
        
        while (matcher.find()) {
            objects.add(matcher.group(1));
        }

        return objects;
    }

}
