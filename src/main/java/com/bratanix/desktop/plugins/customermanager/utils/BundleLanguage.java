/*
 * Holds the plugin's locale and message bundle in static fields: setLocation must come before
 * initBundle, which loads the messages.MsgCustomerManager bundle for that locale, and
 * getBundleMessage then looks keys up in it.
 */
package com.bratanix.desktop.plugins.customermanager.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BundleLanguage {
    private static final long serialVersionUID = 1L;

    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());

    private BundleLanguage() {
    }
    
    private static Locale location;
    private static ResourceBundle rb;
    
    public static void initBundle() {
    	// ResourceBundle.getBundle rejects a null locale, so calling this before setLocation
    	// throws.
    	rb = ResourceBundle.getBundle("messages.MsgCustomerManager", getLocation());
    }

    public synchronized static void setLocation(Locale language) {
    	BundleLanguage.location =  language;
    }

    /**
	 * @return the location
	 */
    public synchronized static Locale getLocation() {
		return location;
	}
    
    /** Returns the message for the given key, or an empty string if it can't be read. */
    public static String getBundleMessage(String key) {
        // Any lookup failure, including a call before initBundle while rb is still null or a key
        // missing from the bundle, is logged and returns this empty default instead of throwing.
        String ret = "";
        
        try{
        	ret = rb.getString(key);
        }catch(NullPointerException npe){
            log.error(npe.getMessage());
        }catch(MissingResourceException mre){
            log.error(mre.getMessage());
        }catch(ClassCastException cce){
            log.error(cce.getMessage());
        }
        
        return ret;
    }
    
}
