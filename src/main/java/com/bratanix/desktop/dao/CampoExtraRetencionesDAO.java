/*
 * Contract for storing ValorCampoExtraRetenciones values and reading them back, all at once or by
 * id.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;

import java.util.List;

public interface CampoExtraRetencionesDAO {
	public void save(ValorCampoExtraRetenciones retenciones);

	public List<ValorCampoExtraRetenciones> getById(Long id);

	public List<ValorCampoExtraRetenciones> getByAll();
}
