/*
 * Declares saving a Contacto and reading contacts by id or all at once.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Contacto;

import java.util.List;

public interface ContactoDAO {
	
	public void save(Contacto contacto);
	
	public Contacto getById(Long id);
	
	public List<Contacto> getAll();

	
	
	
}
