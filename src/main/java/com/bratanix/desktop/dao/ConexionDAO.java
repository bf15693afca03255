/*
 * Declares saving Conexion records and reading all of them back.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Conexion;

import java.util.List;

public interface ConexionDAO {

	
	public void save(Conexion conexion);
	
	public List<Conexion> getAll();
	
}
