/*
 * Contract for ComprobanteConcepto rows: save one, list those of a Comprobante, find the one tied
 * to a Concepto, read its concept text, and read amount totals or store a chart for a concept id.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public interface ComprobanteConceptoService {

   	/**
   	 * Amount totals keyed by period label for one concept, grouping type and date range.
   	 */
   	public HashMap<String, Double> getImportePorConceptoFecha(Long idConcepto, Calendar fechaInicio, Calendar fechaFin, int tipo);
	/**
	 * The chart is typed as Object, so any value compiles here.
	 */
	public void saveChartConcept(Object chart, String title, Long idConcepto, int type);	
	void save(ComprobanteConcepto comprobanteConcepto);
	List<ComprobanteConcepto> getByComprobante(Comprobante comprobante);
	ComprobanteConcepto getByConcepto(Comprobante comprobante, Concepto concepto);
	String getConcepto(ComprobanteConcepto comprobanteConcepto);
}
