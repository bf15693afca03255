/*
 * Contract to save ColumnaComprobante rows and list the ones attached to one ComprobanteConcepto.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

public interface ColumnaComprobanteService {

	void save(ColumnaComprobante columnaComprobante);
	List<ColumnaComprobante> getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto);
}
