/*
 * Declares save, list-all, and a lookup of an addendum attribute by its field's tag name and its
 * attribute name.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.AtributoCampoAdenda;

import java.util.List;

public interface AtributoCampoAdendaDAO {

	public void save(AtributoCampoAdenda atributoCampoAdenda);

	public List<AtributoCampoAdenda> getAll();

	public AtributoCampoAdenda getByAttributeName(String tagName,
			String attributeName);
}
