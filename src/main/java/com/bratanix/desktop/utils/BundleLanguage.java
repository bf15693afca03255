/*
 * Holds one application-wide resource bundle for localized messages, loaded from messages.messages
 * for the chosen locale.
 */
package com.bratanix.desktop.utils;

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
		
	}
	
	/**
	 * setLocation must run first, because a null locale makes getBundle throw
	 * NullPointerException.
	 */
	public static void initBundle() {
		rb = ResourceBundle.getBundle("messages.messages", getLocation());
	}
	
	public static synchronized void setLocation(Locale language) {
		location = language;
	}

	public static synchronized Locale getLocation() {
		return location;
	}
	
	/**
	 * Returns the empty string and logs the error when the key is missing, the value is not a
	 * string, or initBundle has not run yet.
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
