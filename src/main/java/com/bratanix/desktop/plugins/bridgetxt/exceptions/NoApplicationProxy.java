/*
 * Checked exception holding a message string; its fixed serialVersionUID pins the serialized class
 * version.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoApplicationProxy extends Exception {

	private static final long serialVersionUID = -7201414572043010447L;

	public NoApplicationProxy(String exception) {
	       super(exception);
	    }
	
}
