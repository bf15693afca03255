/*
 * Contract for saving and deleting PersonalizacionLeyenda links and for listing those of one
 * Leyenda whose status matches a given value.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;

import java.util.List;

public interface PersonalizacionLeyendaDAO {
	void save(PersonalizacionLeyenda personalizacionLeyenda);

	List<PersonalizacionLeyenda> getPersonalizacionLeyendaByLeyenda(
			Integer status, Leyenda leyenda);

	void delete(PersonalizacionLeyenda personalizacionLeyenda);
}
