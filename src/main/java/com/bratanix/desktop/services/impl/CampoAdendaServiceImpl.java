/*
 * Spring service saving and looking up CampoAdenda records via CampoAdendaDAO, with a Spring
 * transaction opened or joined around each delegated call.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CampoAdendaDAO;
import com.bratanix.desktop.domain.CampoAdenda;
import com.bratanix.desktop.sdk.services.CampoAdendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CampoAdendaServiceImpl implements CampoAdendaService{
	
	@Autowired
	CampoAdendaDAO campoAdendaDAO;

	@Transactional
	@Override
	public void save(CampoAdenda campoAdenda) {
		campoAdendaDAO.save(campoAdenda);
	}
	
	@Transactional
	public List<CampoAdenda> getAll() {
		return campoAdendaDAO.getAll();
	}
	
	/**
	 * Looks up by tag name alone and returns a single CampoAdenda, while
	 * AtributoCampoAdendaServiceImpl combines the same tag name with an attribute name.
	 */
	@Transactional
	@Override
	public CampoAdenda getByTagName(String tagName) {
		return campoAdendaDAO.getByTagName(tagName);
	}

}
