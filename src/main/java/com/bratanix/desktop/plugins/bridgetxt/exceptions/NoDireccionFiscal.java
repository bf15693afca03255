/*
 * Checked exception carrying only a message, so any caller throwing it must declare it.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoDireccionFiscal extends Exception {

	private static final long serialVersionUID = -4135293027795838257L;

	public NoDireccionFiscal(String exception) {
	       super(exception);
	    }
	
}
