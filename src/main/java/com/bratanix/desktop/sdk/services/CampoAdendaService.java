/*
 * Contract to save CampoAdenda entries, list them all, or fetch one by tag name.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoAdenda;

import java.util.List;

public interface CampoAdendaService {

	void save(CampoAdenda campoAdenda);
	List<CampoAdenda> getAll();
	CampoAdenda getByTagName(String tagName);

}
