package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public interface ComprobanteConceptoService {

   	/**
   	 * Amount totals keyed by concept text for one business, movement type and date range.
   	 */
   	public HashMap<String, Double> getImportePorConceptoFecha(Long businessId, Calendar dateFrom, Calendar dateTo, int movimiento);
	/**
	 * The parameters come in as a plain Object, so the implementation decides what types it
	 * accepts.
	 */
	public void saveChartConcept(Object parametros, String nombreParametro, Long businessId, int movimiento_id);	
	void save(ComprobanteConcepto comprobanteConceptos);
	List<ComprobanteConcepto> getByComprobante(Comprobante comprobante);
	ComprobanteConcepto getByConcepto(Comprobante comprobante, Concepto concepto);
	String getConcepto(ComprobanteConcepto comprobanteConcepto);
}
