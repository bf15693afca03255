package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesFirma;

import java.util.List;

/**
 * Data access for RetencionesFirma records: save, lookup by id, and listing all of them.
 */
public interface RetencionesFirmaDAO {

	/**
	 * Guarda la firma.
	 * 
	 * @param retencionesFirma
	 *            La firma.
	 */
	public void save(RetencionesFirma retencionesFirma);

	/**
	 * Obtiene la firma por id.
	 * 
	 * @param id
	 *            El id.
	 * 
	 * @return Las firmas.
	 */
	public List<RetencionesFirma>  getById(Long id);
	
	/**
	 * Obtiene todas las firmas.
	 * 
	 * @return
	 */
	public List<RetencionesFirma> getByAll();
}
