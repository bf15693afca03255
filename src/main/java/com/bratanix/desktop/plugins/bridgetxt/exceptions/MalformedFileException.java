/*
 * Checked exception carrying a caller's message; it adds no fields or behaviour to Exception.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class MalformedFileException extends Exception {

	private static final long serialVersionUID = 15197012439892620L;

	public MalformedFileException(String exception) {
	       super(exception);
	    }
	
}
