package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

/**
 * Interfaz de operaciones de acceso a datos de SerieDeleted.
 * 
 */
public interface SerieDeletedDAO {

	/**
	 * Guarda la serie eliminada dada.
	 * 
	 * @param ser
	 *            La serie.
	 */
	public void save(SerieDeleted ser);

	/**
	 * Obtiene todas las series eliminadas.
	 * 
	 * @return
	 */
	public List<SerieDeleted> getAll();

	/**
	 * Obtiene todas las series eliminadas por sucursal y rfc
	 * 
	 * @param suc
	 *            para obtener las series eliminadas.
	 * @param RFC
	 *            para obtener las series eliminadas.
	 * 
	 * @return
	 */
	public List<SerieDeleted> getBySucursalRFC(Sucursal suc, String RFC);

}
