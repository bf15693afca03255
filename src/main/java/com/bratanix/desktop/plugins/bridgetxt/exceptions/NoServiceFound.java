/*
 * Checked exception storing just the supplied message; it has no cause-taking constructor.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoServiceFound extends Exception {

	private static final long serialVersionUID = 2116926326925875031L;

	public NoServiceFound(String exception) {
	       super(exception);
	    }
	
}
