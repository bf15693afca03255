/*
 * Holds one locale and one resource bundle shared by the whole process, and returns localized
 * strings by key. initBundle loads the bundle only once, for whatever locale is stored at that
 * moment. Call setLocation before initBundle, and call initBundle again after any later locale
 * change.
 */
package com.bratanix.desktop.plugins.profile.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BundleLanguage {

    private static final long serialVersionUID = 1L;
    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
    private static Locale location;
    private static ResourceBundle rb;

    private BundleLanguage() {
        // Static only no instances.
    }

    public static void initBundle() {
        rb = ResourceBundle.getBundle("messages.MsgProfile", getLocation());
    }

    public static synchronized void setLocation(Locale language) {
        location = language;
    }

    public static synchronized Locale getLocation() {
        return location;
    }

    /**
     * When the bundle was never loaded, the key is missing or the value is not a string, the
     * exception message is logged and an empty string is returned.
     */
    public static String getBundleMessage(String key) {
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
