/*
 * Loads the addressform resource bundle for the default locale once, at class load, and looks up
 * keys in it. A null, missing or non-string key prints a stack trace and yields an empty string.
 */
package com.bratanix.form.address;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Simple ResourceBundle manager.
 */
public class AddressFormStringBundle {

	private static ResourceBundle rb = ResourceBundle.getBundle(
			"addressform", Locale.getDefault());

	public static String getBundleMessage(String key) {
		String ret = "";
		try {
			ret = rb.getString(key);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (MissingResourceException mre) {
			mre.printStackTrace();
		} catch (ClassCastException cce) {
			cce.printStackTrace();
		}
		return ret;
	}
}
