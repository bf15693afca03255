package com.bratanix.desktop.plugins.bridgetxt.exceptions;

import java.util.List;

/**
 * Errores de formato encontrados al convertir un archivo de texto en comprobante; la lista trae un
 * mensaje por error y el mensaje de la excepcion los une con ';'.
 */
public class FormatException extends Exception {

	private static final long serialVersionUID = 1L;

	private List<String> error;

	public FormatException(List<String> error) {
		// A null list gives a null message; ["x", "y"] gives "x;y" and an empty list gives an
		// empty message.
		super(error == null ? null : String.join(";", error));
		this.error = error;
	}

	public List<String> getError() {
		return error;
	}

}
