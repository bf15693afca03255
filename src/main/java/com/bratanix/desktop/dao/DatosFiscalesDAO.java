/*
 * Declares saving DatosFiscales and finding them by id, by rfc, or all at once.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DatosFiscales;

import java.util.List;

public interface DatosFiscalesDAO {

	public void save(DatosFiscales datosFiscales);
	
	public DatosFiscales getById(Long id);
	
	public List<DatosFiscales> getAll();

	public DatosFiscales getByRfc(String rfc);
	
}
