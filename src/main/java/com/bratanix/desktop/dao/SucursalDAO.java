/*
 * Contract for saving Sucursal records and loading them by id or all at once.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

public interface SucursalDAO {
	public void save(Sucursal sucursal);
	public Sucursal getById(Long idSucursal);
	public List<Sucursal> getAll();
	
}
