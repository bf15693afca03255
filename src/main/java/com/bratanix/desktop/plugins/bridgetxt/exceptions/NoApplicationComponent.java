/*
 * Checked exception that holds only the message text given at construction; callers must handle
 * it.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoApplicationComponent extends Exception {

	private static final long serialVersionUID = 6680349469953661138L;

	public NoApplicationComponent(String exception) {
	       super(exception);
	    }
	
}
