/*
 * Checked exception that holds only a message text, which callers must catch or declare.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class ExpiredCert extends Exception{	
	
	private static final long serialVersionUID = -5994698333341799208L;
	
	public ExpiredCert(String exception) {
	       super(exception);
	   }
}
