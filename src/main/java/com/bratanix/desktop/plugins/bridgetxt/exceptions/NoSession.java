/*
 * Checked exception holding only a message that getMessage later returns unchanged.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoSession extends Exception {

	private static final long serialVersionUID = 7789745535923356930L;

	public NoSession(String exception) {
	       super(exception);
	    }
	
}
