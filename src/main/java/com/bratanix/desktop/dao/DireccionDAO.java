/*
 * Declares saving a Direccion, fetching one by id, and listing all of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Direccion;

import java.util.List;

public interface DireccionDAO {
	void save(Direccion direccion);
	Direccion getById(Long idDireccion);
	List<Direccion> getAll();

}
