/*
 * Contract for saving and deleting PersonalizacionEtiqueta links and for listing those of one
 * Etiqueta, filtered by its status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;

import java.util.List;

public interface PersonalizacionEtiquetaDAO {
	void save(PersonalizacionEtiqueta personalizacionEtiqueta);

	List<PersonalizacionEtiqueta> getPersonalizacionEtiquetaByEtiqueta(
			Integer status, Etiqueta etiqueta);

	void delete(PersonalizacionEtiqueta personalizacionEtiq);
}
