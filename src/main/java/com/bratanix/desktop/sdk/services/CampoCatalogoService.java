/*
 * Contract for CampoCatalogo entries; its single lookup needs both the name and the section.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoCatalogo;

import java.util.List;

public interface CampoCatalogoService {

	List<CampoCatalogo> getAll();
	void save(CampoCatalogo campoCatalogo);
	CampoCatalogo getByNameNSection(String name, String section);
}
