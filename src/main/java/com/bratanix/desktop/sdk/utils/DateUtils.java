package com.bratanix.desktop.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Descripcion:<br />
 * Clase para utilidades determinadas para las Fechas.
 */
public class DateUtils {

    // Formato de Fecha
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    // Atributos para manejar instancias de Fecha
    private static final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

    /**
     * Funcion que resta años, meses o dias a la fecha dada.
     * 
     * @param currentCalendar
     *            the current calendar
     * @param type
     *            the type
     * @param discount
     *            the discount
     * @return the calendar
     */
    public static Calendar substractDate(Calendar currentCalendar, int type, int discount) {
        Calendar newDate = null;
        // The type values match Calendar.YEAR (1), MONTH (2) and DAY_OF_MONTH (5). Any other type
        // returns null. The input Calendar is cloned and left unchanged.
        switch (type) {
            case 1:
                newDate = (Calendar) currentCalendar.clone();
                newDate.set(Calendar.YEAR, newDate.get(Calendar.YEAR) - discount);
                // After going back by years or months, the day is reset to the 1st, so the result
                // is the start of that month.
                newDate.set(Calendar.DAY_OF_MONTH, 1);
                break;

            case 2:
                newDate = (Calendar) currentCalendar.clone();
                // The month may go negative. A lenient Calendar rolls it back into earlier years,
                // so March minus 5 months gives October of the year before.
                newDate.set(Calendar.MONTH, newDate.get(Calendar.MONTH) - discount);
                newDate.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 5:
                newDate = (Calendar) currentCalendar.clone();
                // Going back past day 1 rolls into the previous month through leniency. For
                // example, the 3rd minus 5 days gives the 29th or 30th of the month before.
                newDate.set(Calendar.DAY_OF_MONTH, newDate.get(Calendar.DAY_OF_MONTH) - discount);
                break;
        }
        return newDate;
    }

    /**
     * Validar si una cadena y por ende una fecha es mayor a la fecha actual.
     * 
     * @param toCheckString
     *            the to check string
     * @return true, if is valid date
     */
    public static boolean isValidDate(final String toCheckString) {
        // La propiedad de sistema PassOldCert=yes omite la validacion
        String passOldCert = System.getProperty("PassOldCert");
        // With -DPassOldCert=yes every date counts as valid, and parsing is skipped entirely.
        if (passOldCert != null && "yes".equals(passOldCert))
            return true;
        Date toCheck = null;
        try {
            // The date is parsed as dd/MM/yyyy with the default leniency. Text that does not parse
            // makes the date invalid, not an exception.
            toCheck = sdf.parse(toCheckString);
        } catch (ParseException e) {
            return false;
        }
        Date currentDate = Calendar.getInstance().getTime();
        // A parsed date is midnight of that day. A date equal to today is therefore already past,
        // and so not valid.
        return currentDate.before(toCheck);
    }

    /**
     * Valida una fecha contra la fecha actual.
     * 
     * @param calendar
     *            the calendar
     * @return true, si la fecha es mayor a la fecha actual
     */
    public static boolean isValidDate(Calendar calendar) {
        // La propiedad de sistema PassOldCert=yes omite la validacion
        String passOldCert = System.getProperty("PassOldCert");
        // -DPassOldCert=yes skips the comparison here too.
        if (passOldCert != null && "yes".equals(passOldCert))
            return true;
        Date toCheck = calendar.getTime();
        Date currentDate = Calendar.getInstance().getTime();
        // The check is strictly later than now. An instant equal to the current time is not valid.
        return currentDate.before(toCheck);
    }

}
