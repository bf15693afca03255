/*
 * Contract for ComprobanteComplemento records, with single-result lookups from either a
 * Comprobante or a ComprobanteConcepto.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

public interface ComprobanteComplementoService {

	void save(ComprobanteComplemento comprobanteComplemento);
	List<ComprobanteComplemento> getAll();
	ComprobanteComplemento getByComprobante(Comprobante comprobante);
	/**
	 * Returns one ComprobanteComplemento for the concept, not a list.
	 */
	ComprobanteComplemento getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto);
}
