/*
 * Contract for storing CampoAdenda records and fetching them all or by their tag name.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoAdenda;

import java.util.List;

public interface CampoAdendaDAO {

	public void save(CampoAdenda cliente);

	public List<CampoAdenda> getAll();

	public CampoAdenda getByTagName(String tagName);

}
