package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesEtiqueta;

import java.util.List;

/**
 * Data access for RetencionesEtiqueta records: save, lookup by id, and listing all of them.
 */
public interface RetencionesEtiquetaDAO {

	/**
	 * Guarda la etiqueta.
	 * 
	 * @param retencionesEtiqueta
	 *            La etiqueta.
	 */
	public void save(RetencionesEtiqueta retencionesEtiqueta);

	/**
	 * Obtiene las etiquetas por id.
	 * 
	 * @param id
	 *            El id.
	 * 
	 * @return Las etiquetas.
	 */
	public List<RetencionesEtiqueta>  getById(Long id);
	
	/**
	 * Obtiene todas las etiquetas.
	 * 
	 * @return
	 */
	public List<RetencionesEtiqueta> getByAll();
}
