/*
 * Holds one process-wide message bundle for the school plugin: setLocation stores the locale,
 * initBundle loads messages.MsgSchool for it, and getBundleMessage reads keys, so calls must
 * follow that order.
 */
package com.bratanix.desktop.plugins.school.utils;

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

	public static void initBundle() {		
		rb = ResourceBundle.getBundle("messages.MsgSchool", getLocation());
	}

	public synchronized static void setLocation(Locale language) {
		location = language;
	}

	public synchronized static Locale getLocation() {
		return location;
	}

	public static String getBundleMessage(final String key) {
		String ret = "";

		try {
			// NullPointerException comes before initBundle, MissingResourceException for an
			// unknown key, ClassCastException for a non-string value; each is logged and the
			// initial value returned.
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
