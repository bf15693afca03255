/*
 * Keeps a shared locale and resource bundle for message lookups. setLocation must run before
 * initBundle, which loads messages.MsgBusiness for that locale, and getBundleMessage then reads
 * keys from that bundle.
 */
package com.bratanix.desktop.plugins.businessmanager.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Class to define the language using the properties files that hold the words.
 */
public class BundleLanguage {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
	private static Locale location;
	private static ResourceBundle rb;
	
	private BundleLanguage() {}
	
	public static void initBundle() {
		// Replaces the shared bundle, and ResourceBundle.getBundle throws if the locale is still
		// null.
		rb = java.util.ResourceBundle.getBundle("messages.MsgBusiness", BundleLanguage.getLocation());
	}
	public static synchronized void setLocation(Locale language) {
		location = language;
	}
	public static synchronized Locale getLocation() {
		return location;
	}
	
	/**
	 * <p>
	 * <b>getBundleMessage</b> get the string from ResourceBundle
	 * </p>
	 * @return String
	 */
	public static String getBundleMessage(String key) {
		// Stays an empty string, with only an error logged, when the bundle was never loaded, the
		// key is missing or its value is not a string.
		String ret = "";
		try {
			 ret = rb.getString(key);
		}
		catch(NullPointerException npe) {
			log.error(npe.getMessage());
		}
		catch(MissingResourceException mre) {
			log.error(mre.getMessage());	
		}
		catch(ClassCastException cce) {
			log.error(cce.getMessage());
		}
		return ret;
	}

}
