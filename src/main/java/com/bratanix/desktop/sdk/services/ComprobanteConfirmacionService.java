/*
 * Contract for ComprobanteConfirmacion records: save, remove, list all, or list per Negocio
 * through the confirm and receive queries.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ComprobanteConfirmacionService {

	List<ComprobanteConfirmacion> getAll();
	void save(ComprobanteConfirmacion comprobanteConfirmacion);
	List<ComprobanteConfirmacion> getPorConfirmarByNegocio(Negocio negocio);
	List<ComprobanteConfirmacion> getPorRecibirByNegocio(Negocio negocio);
	void remove(ComprobanteConfirmacion comprobanteConfirmacion);
}
