package com.bratanix.desktop.plugins.backup.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Static holder for the plugin's message bundle; setLocation must be called before initBundle,
 * which reads the locale once.
 */
public class BundleLanguage {

	private static final long serialVersionUID = 1L;

	/**
	 * Logger
	 */
	private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
	
	/**
     * Locale.
     */
    private static Locale location;
    
    /**
     * ResourceBundle
     */
    private static ResourceBundle rb;  
    
    /**
     * Constructor
     */
    private BundleLanguage(){}
    
    /**
     * Init Bundle
     */
    public static void initBundle(){
    	// Later calls to setLocation have no effect until initBundle is called again.
    	rb = ResourceBundle.getBundle("messages.MsgBackup", BundleLanguage.getLocation());
    }

    /**
     * Sets location.
     *
     * @param language the language
     */
    public static synchronized void setLocation( Locale language ) {
        location = language;
    }


    /**
     * Gets location.
     *
     * @return the location
     */
    public static synchronized Locale getLocation() {
    	return location;
    	
    }

    /**
	 * Gets a message from the bundle
	 * @param key message key
	 * @return the message, or an empty string if it cannot be read
	 */
    public static String getBundleMessage( String key ) {
        
    	// Empty string is the result for any failure, including a bundle that was never
    	// initialised (rb null) or a null key.
    	String ret = "";
    	try {
    		ret = rb.getString( key );
    	}
    	catch (NullPointerException npe) {
		    log.error(npe.getMessage());
		}
		catch (MissingResourceException mre) {
			log.error(mre.getMessage());
		}
		catch (ClassCastException cce) {
			log.error(cce.getMessage());
		}
    	return ret;
    }

}
