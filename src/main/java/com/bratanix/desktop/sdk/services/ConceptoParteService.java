/*
 * Declares saving a ConceptoParte, fetching one by Long id and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ConceptoParte;

import java.util.List;

public interface ConceptoParteService {
	public void save(ConceptoParte conceptoParte);
	public ConceptoParte getById(Long id);	
	public List<ConceptoParte> getAll();
}
