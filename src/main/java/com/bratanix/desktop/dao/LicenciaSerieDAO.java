/*
 * Declares saving a LicenciaSerie and listing those that match a negocio, an rfc and a tipo
 * together.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LicenciaSerieDAO {
	
	public void save(LicenciaSerie licenciaSerie);

	public List<LicenciaSerie> getLicenciasPorNegocioYTipo( Negocio negocio, String rfc, String tipo);
}
