package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesLeyenda;

import java.util.List;

/**
 * Data access for RetencionesLeyenda records: save, lookup by id, and listing all of them.
 */
public interface RetencionesLeyendaDAO {
	/**
	 * Guarda la leyenda.
	 * 
	 * @param retencionesLeyenda
	 *            La leyenda.
	 */
	public void save(RetencionesLeyenda retencionesLeyenda);

	/**
	 * Obtiene la leyenda por id.
	 * 
	 * @param id
	 *            El id.
	 * 
	 * @return Las leyendas.
	 */
	public List<RetencionesLeyenda>  getById(Long id);
	
	/**
	 * Obtiene todas las leyendas.
	 * 
	 * @return
	 */
	public List<RetencionesLeyenda> getByAll();
}
