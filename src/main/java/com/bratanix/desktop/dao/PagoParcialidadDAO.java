/*
 * Declares saving, listing and lookup by id of PagoParcialidad entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.PagoParcialidad;

import java.util.List;

public interface PagoParcialidadDAO {

	public void save(PagoParcialidad pagoParcialidad);

	public List<PagoParcialidad> getAll();

	public PagoParcialidad getById(Long idPagoparcialidad);
}
