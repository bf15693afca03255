/*
 * Declares saving a Direccion, fetching one by Long id and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Direccion;

import java.util.List;

public interface DireccionService {

	public void save(Direccion direccion);
	public Direccion getById(Long id);	
	public List<Direccion> getAll();

}
