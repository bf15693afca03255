/*
 * Contract for AtributoCampoAdenda records; its single-result lookup is keyed by tag name together
 * with attribute name.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.AtributoCampoAdenda;

import java.util.List;

public interface AtributoCampoAdendaService {

	void save(AtributoCampoAdenda atributoCampoAdenda);
	List<AtributoCampoAdenda> getAll();
	AtributoCampoAdenda getByAttributeName(String tagName, String attributeName);
}
