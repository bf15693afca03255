/*
 * Contract for saving and deleting PersonalizacionFirma links and for listing those of one Firma
 * with a given status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.PersonalizacionFirma;

import java.util.List;

public interface PersonalizacionFirmaDAO {
	void save(PersonalizacionFirma personalizacionFirma);

	List<PersonalizacionFirma> getPersonalizacionFirmaByFirma(Integer status,
			Firma firma);

	void delete(PersonalizacionFirma personalizacionFirma);
}
