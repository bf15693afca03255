/*
 * Spring service that passes saves and lookups of ConceptoParte records to an injected
 * ConceptoParteDAO, each wrapped by @Transactional when called through the Spring proxy.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ConceptoParteDAO;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.sdk.services.ConceptoParteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConceptoParteServiceImpl implements ConceptoParteService {
	
	/**
	 * Injected by Spring and package-private, so code in the same package can replace it.
	 */
	@Autowired
	ConceptoParteDAO conceptoParteDAO;

	@Override
	@Transactional
	public void save(ConceptoParte concepto) {
		conceptoParteDAO.save(concepto);
	}

	@Transactional
	public ConceptoParte getById(Long id) {
		return conceptoParteDAO.getById(id);
	}

	@Transactional
	public List<ConceptoParte> getAll() {
		return conceptoParteDAO.getAll();
	}

}
