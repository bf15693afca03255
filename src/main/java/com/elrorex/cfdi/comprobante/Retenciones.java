package com.elrorex.cfdi.comprobante;

import java.util.List;

/**
 * Wrapper of the retained tax list.
 */
public class Retenciones {
	/**
	 * May be null, since nothing here creates the list.
	 */
	private List<Retencion> retencion;

	public List<Retencion> getRetencion() {
		return retencion;
	}
	public void setRetencion(List<Retencion> retencion) {
		this.retencion = retencion;
	}
}
