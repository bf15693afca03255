/*
 * Contract for saving and deleting PersonalizacionColumna entries and for listing those of a
 * Personalizacion.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;

import java.util.List;

public interface PersonalizacionColumnaDAO {
	void save(PersonalizacionColumna perColumna);

	void delete(PersonalizacionColumna perColumna);

	List<PersonalizacionColumna> getPersonalizacionColumna(Personalizacion pers);
}
