package com.bratanix.desktop.plugins.productservicemanager.form;

/**
 * Text checks shared by the product form and the details panel.
 */
public class ProductUtils {

	/**
	 * Only static checks live here, so the class is never instantiated.
	 */
	private ProductUtils() {
	}

	/**
	 * True when the text holds something besides blanks.
	 */
	public static boolean validString(String text) {
		return text != null && text.trim().length() > 0;
	}

	/**
	 * True when the text is present but empty or blank, as a cleared field gives.
	 */
	public static boolean validStringEmpty(String text) {
		// Null gives false here too, so null is neither a valid nor an empty text.
		return text != null && text.trim().length() == 0;
	}
}
