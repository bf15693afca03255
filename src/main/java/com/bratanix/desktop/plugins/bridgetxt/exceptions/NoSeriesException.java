/*
 * Checked exception with a single message constructor and no cause or extra data.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoSeriesException extends Exception {

	private static final long serialVersionUID = -618065802503946840L;

	public NoSeriesException(String exception) {
	       super(exception);
	    }
	
}
