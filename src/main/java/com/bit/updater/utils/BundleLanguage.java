/*
 * Loads the messages.MsgUpdater resource bundle once, at class load, for Spanish of Mexico, and
 * serves its strings by key.
 */
package com.bit.updater.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * @brief Clase auxiliar para el manejo de diferentes lenguajes
 */
public class BundleLanguage {

    private static final long serialVersionUID = 1L;

    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
    private static Locale LOCALE_MX = new Locale("es", "MX");
    private static Locale locale;
    private static ResourceBundle rb;

    static {
        setLocation(LOCALE_MX);
        initBundle();
    }

    private BundleLanguage() {

    }

    /**
     * Uses the current locale, so after setLocation this must be called again for a new locale to
     * take effect.
     */
    public static void initBundle() {
        rb = ResourceBundle.getBundle("messages.MsgUpdater", getLocation());
    }

    //
    // Getters && Setters
    //
    public synchronized static void setLocation(Locale language) {
        locale = language;
    }

    public synchronized static Locale getLocation() {
        return locale;
    }

    //
    // Static Methods
    //
    public static String getBundleMessage(String key) {
        // A missing key, a null key or a non-string value is logged and yields the empty string,
        // so callers never get an exception from the lookup.
        String ret = "";
        try {
            ret = rb.getString(key);
        } catch (NullPointerException npe) {
            log.error(npe.getMessage());
        } catch (MissingResourceException mre) {
            log.error(mre.getMessage());
        } catch (ClassCastException cce) {
            log.error(cce.getMessage());
        }
        return ret;
    }

}
