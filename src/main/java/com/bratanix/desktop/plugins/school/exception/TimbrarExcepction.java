package com.bratanix.desktop.plugins.school.exception;

import java.util.List;

/**
 * Respuesta del servicio de timbrado distinta de 101: la lista es la respuesta tal cual (codigo,
 * mensaje, xml) y el mensaje de la excepcion su resumen.
 */
public class TimbrarExcepction extends Exception {

	private static final long serialVersionUID = 1L;

	private List<String> listaRespuesta;

	/**
	 * Keeps the list reference as given; callers read the full service answer back through
	 * getListaRespuesta.
	 */
	public TimbrarExcepction(List<String> listaRespuesta, String exception) {
		super(exception);
		this.listaRespuesta = listaRespuesta;
	}

	public List<String> getListaRespuesta() {
		return listaRespuesta;
	}

}
