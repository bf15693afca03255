/*
 * Contract for saving Persona records and looking them up by id, by RFC plus name, or all at once.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Persona;

import java.util.List;

public interface PersonaDAO {

	void save(Persona persona);

	Persona getById(Long id);

	List<Persona> getAll();

	Persona getByRFCAndName(String rfc, String nombre);

}
