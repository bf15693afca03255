package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CatalogoRetenciones;

import java.util.List;

/**
 * Data access for CatalogoRetenciones rows, which are split by a numeric tipo.
 */
public interface CatalogoRetencionesDAO {
	
	/**
	 * Guarda o actualiza un catalogoRetenciones
	 * @param catalogoRetenciones
	 */
	public void save(CatalogoRetenciones catalogoRetenciones);

	/**
	 * Regresa todas las catalogoRetenciones
	 * @return
	 */
	public List<CatalogoRetenciones> getAll();
	
	/**
	 * Busqueda de catalogoRetenciones por clave y tipo
	 * @param claveRet
	 * @param tipo
	 * @return
	 */
	public List<CatalogoRetenciones> getByClave(String claveRet, int tipo);
}
