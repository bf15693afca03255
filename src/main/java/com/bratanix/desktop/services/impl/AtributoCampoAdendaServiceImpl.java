/*
 * Spring service that forwards saving, listing and lookup of AtributoCampoAdenda records to
 * AtributoCampoAdendaDAO, adding only a Spring transaction around each call.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.AtributoCampoAdendaDAO;
import com.bratanix.desktop.domain.AtributoCampoAdenda;
import com.bratanix.desktop.sdk.services.AtributoCampoAdendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AtributoCampoAdendaServiceImpl implements AtributoCampoAdendaService {
	
	@Autowired
	AtributoCampoAdendaDAO atributoCampoAdendaDAO;
	
	@Transactional
	@Override
	public void save(AtributoCampoAdenda atributoCampoAdenda) {
		atributoCampoAdendaDAO.save(atributoCampoAdenda);
	}
	
	@Transactional
	public List<AtributoCampoAdenda> getAll() {
		return atributoCampoAdendaDAO.getAll();
	}
	
	/**
	 * Both tagName and attributeName go to the DAO in this order, so swapping them changes the
	 * lookup; what comes back when nothing matches is decided by the DAO.
	 */
	@Transactional
	@Override
	public AtributoCampoAdenda getByAttributeName(String tagName, String attributeName) {
		return atributoCampoAdendaDAO.getByAttributeName(tagName, attributeName);
	}

}
