package com.bratanix.desktop.plugins.bridgetxt.utils;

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
		// Prevents instances from being created.
	}

	/**
	 * Method that creates new ResouceBundle
	 */
	public static void initBundle() {
		// setLocation must be called before this. Calling it again rebuilds the bundle for the
		// current locale.
		rb = ResourceBundle.getBundle("messages.MsgBridgetxt", getLocation());
	}

	/**
	 * Method set Locale to BundleLanguage
	 * 
	 * @param language Locale location
	 */
	public synchronized static void setLocation(Locale language) {
		location = language;
	}

	/**
	 * Method get Locale to BundleLanguage
	 * 
	 * @return Locale location
	 */
	public synchronized static Locale getLocation() {
		return BundleLanguage.location;
	}

	/**
	 * Method that return one message shape to ResourceBundle
	 *
	 * @param key The key to search in ResouceBundle
	 * @return The String with content in ResourceBundle
	 */
	public static String getBundleMessage(String key) {
		// Callers get an empty string instead of an exception when the key is missing or null, or
		// when the bundle has not been initialised.
		String ret = "";
		try {
			// The bundle field is read without synchronization, unlike the locale accessors.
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
