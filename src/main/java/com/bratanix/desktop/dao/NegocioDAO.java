/*
 * Declares storage and lookups for businesses (Negocio). Searches go by tax data, and one method
 * reads a business's extra receipt fields.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;
import java.util.Set;

public interface NegocioDAO {

	public void save(Negocio negocio);

	public List<Negocio> getAll();

	/**
	 * Returns at most one business, while findNegocioWithRFCRazon returns every business that
	 * matches.
	 */
	public Negocio findNegocio(String rfc, String nombreNegocio, String razonSocial);

	public Negocio findNegocioByRfc(String rfc);
        
	/**
	 * Returns the extra fields as a set, so duplicates collapse.
	 */
	public Set<CampoExtraComprobante> getCamposExtras(Negocio negocio);

	public List<Negocio> findNegocioWithRFCRazon(String rfc, String razonSocial);
}
