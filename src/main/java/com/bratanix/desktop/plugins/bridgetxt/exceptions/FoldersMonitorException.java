/*
 * Checked exception whose only state is the message passed to its one constructor.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class FoldersMonitorException extends Exception { 

	private static final long serialVersionUID = -7853663847366590631L;

	public FoldersMonitorException(String exception) {
	    super(exception);
	}
}
