/*
 * Contract for saving Telefono records and fetching one by id or all of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Telefono;

import java.util.List;

public interface TelefonoDAO {
	public  void  save(Telefono telefono);
	public Telefono getById(Long id);
	public List<Telefono>getAll();
}
