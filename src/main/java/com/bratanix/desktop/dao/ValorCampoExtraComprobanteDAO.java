/*
 * Contract for the extra-field values of a comprobante: save one, and read lists by id or all at
 * once.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ValorCampoExtraComprobante;

import java.util.List;

public interface ValorCampoExtraComprobanteDAO {
	
	
	
	public void save (ValorCampoExtraComprobante comprobante);
	
	public List<ValorCampoExtraComprobante> getById (Long id);
	
	public List<ValorCampoExtraComprobante> getByAll ();

}
