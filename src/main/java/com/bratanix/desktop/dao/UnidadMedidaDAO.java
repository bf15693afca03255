/*
 * Contract for units of measure: save, list all, search names by prefix, and fetch one unit by its
 * exact name.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.UnidadMedida;

import java.util.ArrayList;
import java.util.List;

public interface UnidadMedidaDAO {
	public void save(UnidadMedida unidadMedida);
	public List<UnidadMedida> getAll();
	public ArrayList<Object> getUnidadByDscr(String dscr);
	public UnidadMedida getUnidadMedidaByDscr(String dscr);
}
