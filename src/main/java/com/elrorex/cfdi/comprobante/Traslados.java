package com.elrorex.cfdi.comprobante;

import java.util.List;

/**
 * Wrapper of the transferred tax list.
 */
public class Traslados {
	/**
	 * May be null, since nothing here creates the list.
	 */
	private List<Traslado> traslado;

	public List<Traslado> getTraslado() {
		return traslado;
	}
	public void setTraslado(List<Traslado> traslado) {
		this.traslado = traslado;
	}
}
