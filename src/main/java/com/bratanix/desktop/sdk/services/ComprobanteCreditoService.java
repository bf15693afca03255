/*
 * Contract to list all ComprobanteCredito records or save one.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComprobanteCredito;

import java.util.List;

public interface ComprobanteCreditoService {

	List<ComprobanteCredito> getAll();
	void save(ComprobanteCredito comprobanteCredito);

}
