/*
 * Declares saving a Contacto, fetching one by Long id and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Contacto;

import java.util.List;

public interface ContactoService {
	public void save(Contacto contacto);
	public Contacto getById(Long id);	
	public List<Contacto> getAll();
}
