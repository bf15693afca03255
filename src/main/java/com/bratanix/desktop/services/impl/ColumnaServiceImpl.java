/*
 * Spring service for Columna records backed by ColumnaDAO. getAll and save run in Spring
 * transactions, while the Negocio, name and identifier lookups have no @Transactional and use the
 * caller's transaction if there is one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ColumnaDAO;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ColumnaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ColumnaServiceImpl implements ColumnaService {

	@Autowired
	ColumnaDAO colDAO;

	@Override
	@Transactional
	public List<Columna> getAll() {
		return colDAO.getAll();
	}

	@Override
	@Transactional
	public void save(Columna columna) {
		colDAO.save(columna);
	}

	public List<Columna> getByNegocio(Negocio neg) {
		return colDAO.getByNegocio(neg);
	}

	/**
	 * Returns a list for a tag name within a Negocio, whereas getByIdentificador takes the same
	 * two kinds of argument in reverse order and returns one Columna.
	 */
	public List<Columna> getByName(String tagName, Negocio negocio) {
		return colDAO.getByName(tagName, negocio);
	}

	public Columna getByIdDefualt(String tagName) {
		return colDAO.getByIdDefualt(tagName);
	}

	public Columna getByIdentificador(Negocio negocio, String tagName) {
		return colDAO.getByIdentificador(negocio, tagName);
	}
}
