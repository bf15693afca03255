/*
 * Declares saving of NominaComprobante entities and lookups by employee RFC within a business, or
 * by the linked Comprobante.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;

public interface NominaComprobanteDAO {
	
	public void save(NominaComprobante nominaComprobante);
	
	/**
	 * Returns one match even if the employee has several records in the business.
	 */
	public NominaComprobante getNominasByRfcNegocio(String rfc, Negocio negocio);
	
	public NominaComprobante getByComprobante(Comprobante idComprobante);

}
