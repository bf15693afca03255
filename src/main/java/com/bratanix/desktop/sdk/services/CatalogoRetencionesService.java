package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CatalogoRetenciones;

import java.util.List;

/**
 * Persistence contract for CatalogoRetenciones. The clave lookup can return several entries.
 */
public interface CatalogoRetencionesService {

	void save(CatalogoRetenciones catalogoRetenciones);
	List<CatalogoRetenciones> getAll();
	/**
	 * Filters by the key text together with the integer tipo.
	 */
	List<CatalogoRetenciones> getByClave(String clave, int tipo);
}
