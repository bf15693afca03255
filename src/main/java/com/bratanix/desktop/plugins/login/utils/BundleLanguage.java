/*
 * Holds one shared locale and the login message bundle loaded for it, and returns bundle texts by
 * key, logging failures.
 */
package com.bratanix.desktop.plugins.login.utils;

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
		// Must run after setLocation, since the bundle follows the locale current at this call and
		// a later change needs another call.
		rb = ResourceBundle
				.getBundle("messages.MsgLogin", getLocation());
	}

	public static synchronized void setLocation(Locale language) {
		location = language;
	}

	public static synchronized Locale getLocation() {
		return location;
	}

	public static String getBundleMessage(String key) {
		String ret = "";
		// Before initBundle rb is null, so this fails and returns an empty string, as a missing
		// key does.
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
