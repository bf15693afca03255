/*
 * Declares storing ConceptoParte records, fetching one by id and listing all of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConceptoParte;

import java.util.List;

public interface ConceptoParteDAO {

	public void save(ConceptoParte concepto);
	
	public ConceptoParte getById(Long id);
	
	public List<ConceptoParte> getAll();
	
}
