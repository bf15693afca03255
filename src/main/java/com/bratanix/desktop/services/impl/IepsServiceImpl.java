/*
 * Spring service behind IepsService that forwards saving, listing and per-Negocio lookups of Ieps
 * to the injected IepsDAO, each in its own transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.IepsDAO;
import com.bratanix.desktop.domain.Ieps;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.IepsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IepsServiceImpl implements IepsService {

	@Autowired
	private IepsDAO iepsDAO;

	@Override
	@Transactional
	public List<Ieps> getAll() {
		return iepsDAO.getAll();
	}

	@Override
	@Transactional
	public void save(Ieps ieps) {
		iepsDAO.save(ieps);
	}

	/**
	 * Narrows the listing to one Negocio, whereas getAll above passes no filter.
	 */
	@Override
	@Transactional
	public List<Ieps> getAllByNegocio(Negocio negocio) {
		return iepsDAO.getAllByNegocio(negocio);
	}

	/**
	 * Looks up a single Ieps by description within one Negocio. What comes back on no match or
	 * several matches is up to the DAO.
	 */
	@Override
	@Transactional
	public Ieps getByDescAndNegocio(String descripcion, Negocio negocio) {
		return iepsDAO.getByDescAndNegocio(descripcion, negocio);
	}
}
