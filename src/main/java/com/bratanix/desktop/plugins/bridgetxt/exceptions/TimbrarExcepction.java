package com.bratanix.desktop.plugins.bridgetxt.exceptions;

import java.util.List;

/**
 * Respuesta del servicio de timbrado distinta de 101: la lista es la respuesta tal cual (codigo,
 * mensaje, ...) y el mensaje de la excepcion su resumen.
 */
public class TimbrarExcepction extends Exception {

	private static final long serialVersionUID = 1L;

	private List<String> listaRespuesta;

	public TimbrarExcepction(List<String> listaRespuesta, String exception) {
		super(exception);
		// The list is stored as passed, not copied, so later changes by the caller show through
		// getListaRespuesta.
		this.listaRespuesta = listaRespuesta;
	}

	public List<String> getListaRespuesta() {
		return listaRespuesta;
	}

}
