/*
 * Contract for storing CampoCatalogo entries and finding one by value within a section.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoCatalogo;

import java.util.List;

public interface CampoCatalogoDAO {

	void save(CampoCatalogo campoCatalogo);

	List<CampoCatalogo> getAll();

	CampoCatalogo getByNameNSection(String valor, String section);
}
