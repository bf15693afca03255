/*
 * Declares reading and saving the NegocioFirmaAutorizacion record linked to a business.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;

public interface NegocioFirmaAutorizacionDAO {
	
	public NegocioFirmaAutorizacion getByNegocio(Negocio negocio);
	
	public void save(NegocioFirmaAutorizacion negocioFirmaAutorizacion);
}
