/*
 * Contract for ValorCampoExtraRetenciones values; getById takes one Long yet returns a list, so
 * callers must handle several matches.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;

import java.util.List;

public interface CampoExtraRetencionesService {

	void save(ValorCampoExtraRetenciones valorCampoExtraRetenciones);
	List<ValorCampoExtraRetenciones> getById(Long identificador);
	List<ValorCampoExtraRetenciones> getByAll();
}
