package com.bratanix.desktop.plugins.receipt.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class BundleLanguage.
 */
public class BundleLanguage{
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The log. */
    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
    
    /** The location. */
    private static Locale location;
    
    /** The rb. */
    private static ResourceBundle rb;

    /**
     * Constructor.
     */
    private BundleLanguage() {
    }
    
    /**
     * Inits the bundle.
     */
    public static void initBundle(){
        // Reads the current locale through the synchronized getter, so setLocation must run first
        // or the lookup uses a null locale; messages fetched before this call come back empty.
        rb = ResourceBundle.getBundle("messages.MsgReceipt",getLocation());
    }
    
    /**
     * Sets the location.
     *
     * @param language the new location
     */
    public synchronized static void setLocation(Locale language) { 
    	location = language;
	}
	
    /**
     * Gets the location.
     *
     * @return the location
     */
    public synchronized static Locale getLocation() { 
		return location;
	}
	
	/**
 	 * Gets the bundle message.
 	 *
 	 * @param key the key
 	 * @return the bundle message
 	 */
	public static String getBundleMessage(final String key){
		// Never throws: a null bundle, a missing key or a non-string value is logged and the empty
		// string returned, so callers such as the table column constants get "" rather than an
		// error.
		String ret = "";
		try{
			ret = rb.getString(key);
		} catch (final NullPointerException npe) {
			log.error(npe.getMessage());
		} catch (final MissingResourceException mre) {
			log.error(mre.getMessage());
		} catch (final ClassCastException cce) {
			log.error(cce.getMessage());
		}
    	return ret;
    }
}
