/*
 * Looks up a payment method by its description within the session's Negocio. When none is found,
 * it creates an active one, saves it and returns it, so callers get a non-null MetodoPago for any
 * text they pass.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.MetodoPagoService;

public class PersistMetodoDePagoUtil {

	private IApplicationComponent appComponent;
	private MetodoPagoService metodoPagoService;
	private Negocio negocio;

	public PersistMetodoDePagoUtil(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		metodoPagoService = this.appComponent.getPersistenceProxy()
				.getMetodoPagoService();
		// The Negocio is read once here, so later calls keep using the business that was in the
		// session when this object was built.
		negocio = this.appComponent.getApplicationProxy().getSession()
				.getNegocio();
	}

	public MetodoPago getMetodoDePago(String metodoDePago) {
		MetodoPago toReturn = metodoPagoService.getByDescriptionNegocio(
				metodoDePago, negocio);
		if (toReturn == null) {
			toReturn = new MetodoPago();
			toReturn.setCuentaActiva(true);
			toReturn.setDescripcion(metodoDePago);
			toReturn.setNegocio(negocio);
			metodoPagoService.save(toReturn);
		}
		return toReturn;
	}
}
