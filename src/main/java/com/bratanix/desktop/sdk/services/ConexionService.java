/*
 * Declares listing Conexion objects and saving a single one.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Conexion;

import java.util.List;

public interface ConexionService {
	public List<Conexion> getAll();
	public void save(Conexion conexion);
}
