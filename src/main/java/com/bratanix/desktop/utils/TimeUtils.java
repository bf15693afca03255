package com.bratanix.desktop.utils;

import java.util.Calendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * Clase de utilerías vinculadas a manejo de logica para el tiempo de nuestra
 * zona horaria
 * 
 *
 */
@Repository
public class TimeUtils {

    protected Logger log = LogManager.getLogger(getClass().getName());

    private boolean showInfo = true;

    public Calendar getCurrentMexicoCalendar() {
        // Uses the JVM default time zone; no zone is forced here.
        Calendar calendar = Calendar.getInstance();
        // Logs the detected zone only on the first call on this instance.
        if (showInfo) {
            log.info("Detected timezone: "+ calendar.getTimeZone().getID());
            showInfo = false;
         }
        return calendar;
    }

}
