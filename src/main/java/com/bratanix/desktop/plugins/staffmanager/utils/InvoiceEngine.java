/*
 * Runs ComplementoNomina.procesa for each receipt in a list and gathers the error lists it
 * returns. Each engine creates one ComplementoNomina and reuses it for every call; the proxies
 * come from the StaffManagerApplication singleton.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.nomina.ComplementoNomina;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceEngine {

	private IApplicationProxy applicationProxy = StaffManagerApplication.getInstance().getApplicationProxy();
	private DecimalFormat decimalFormat;
	private IPersistenceProxy persistenceProxy;
	private ComplementoNomina complementoNomina;

	public InvoiceEngine(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
		complementoNomina = new ComplementoNomina();
		persistenceProxy = StaffManagerApplication.getInstance().getPersistenceProxy();
	}

	/**
	 * Receipts whose procesa call returns an empty list are left out, so an empty map means every
	 * receipt passed; the result is never null. Receipts that are equal as HashMap keys share one
	 * entry, and the later receipt's errors replace the earlier ones. The format passed on is the
	 * formato argument.
	 */
	public Map<ReciboNomina, List<String>> createInvoice(List<ReciboNomina> recibos, InformacionAdicionalInfWrapper info, boolean vistaP, File Dir,
			HistorialNominaInfoComprobante historialNominaInfoComprobante, DecimalFormat formato, List<String> infoAdicional,String per,boolean isTest) {
		Map<ReciboNomina, List<String>> errors = new HashMap<>();
		for (ReciboNomina currentRecibo : recibos) {
			List<String> result = complementoNomina.procesa(currentRecibo, info, vistaP, Dir, applicationProxy, persistenceProxy, formato,historialNominaInfoComprobante,infoAdicional,per,isTest);
			if (result.isEmpty()) {
				continue;
			}
			errors.put(currentRecibo, result);
		}
		return errors;
	}

}
