/*
 * Keeps the plugin's locale and message bundle in static state. setLocation stores the locale,
 * initBundle loads the messages.MsgPaymentInformation bundle for it, and getBundleMessage then
 * looks up keys in that bundle.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BundleLanguage {
    
    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
    private static Locale location;

    private BundleLanguage() {}
    private static ResourceBundle rb;
    
    /**
     * getLocation must return a non-null locale here, because ResourceBundle.getBundle throws
     * NullPointerException on a null locale. A later setLocation changes no text until this method
     * runs again.
     */
    public static void initBundle(){
        rb = ResourceBundle.getBundle("messages.MsgPaymentInformation", getLocation());  
    }
    
    public static synchronized void setLocation(Locale language){
        location=language;
    }
    
    public static synchronized Locale getLocation(){
        return location;
    }

    /**
     * If this runs before initBundle, or the key is missing, or the value is not a string, the
     * error is logged and an empty string is returned instead of an exception.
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
