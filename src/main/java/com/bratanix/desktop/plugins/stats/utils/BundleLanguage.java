/*
 * Static access to the messages.MsgStats bundle. setLocation must come before initBundle, since
 * getBundle throws on a null locale, and a later setLocation changes nothing until initBundle runs
 * again.
 */
package com.bratanix.desktop.plugins.stats.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BundleLanguage {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(BundleLanguage.class
			.getName());
	private static Locale location;
	private static ResourceBundle rb;

	private BundleLanguage() {
	}

	public static void initBundle() {
		rb = ResourceBundle.getBundle("messages.MsgStats",
				getLocation());
	}

	public static synchronized void setLocation(Locale language) {
		location = language;
	}

	public static synchronized Locale getLocation() {
		return location;
	}

	/**
	 * Returns the empty string and logs the error when the bundle is not loaded yet, when the key
	 * is missing, or when its value is not a String.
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
