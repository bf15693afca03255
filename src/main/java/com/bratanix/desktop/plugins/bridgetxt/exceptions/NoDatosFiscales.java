/*
 * Checked exception whose sole constructor hands its message string straight to Exception.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoDatosFiscales extends Exception {

	private static final long serialVersionUID = 1541753156765711123L;

	public NoDatosFiscales(String exception) {
	       super(exception);
	    }
	
}
