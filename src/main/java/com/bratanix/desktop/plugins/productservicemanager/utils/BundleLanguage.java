/*
 * Holds the plugin's locale and message bundle as static state. setLocation must come before
 * initBundle, and getBundleMessage returns an empty string instead of throwing.
 */
package com.bratanix.desktop.plugins.productservicemanager.utils;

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
	
	private BundleLanguage(){
		
	}
	
	public static void initBundle(){
		// ResourceBundle.getBundle throws NullPointerException for a null locale, so a location
		// must be set first; calling this again after setLocation reloads the bundle for the new
		// locale.
		rb = ResourceBundle.getBundle("messages.MsgProductServiceManager", getLocation());
	}
	
	public static synchronized void setLocation(Locale language) {
		location = language;
	}
	
	public static synchronized Locale getLocation() {
		return location;
	}
	
	public static String getBundleMessage(String key){
		
		String ret="";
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
