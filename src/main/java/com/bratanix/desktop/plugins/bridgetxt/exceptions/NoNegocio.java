/*
 * Checked exception holding only a message, passed unchanged to the Exception constructor.
 */
package com.bratanix.desktop.plugins.bridgetxt.exceptions;

public class NoNegocio extends Exception{
	
	private static final long serialVersionUID = -8699758244813922690L;

	public NoNegocio(String mensaje) {
		super(mensaje);
	}
}
