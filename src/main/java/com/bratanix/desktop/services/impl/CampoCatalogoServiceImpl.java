/*
 * Spring service that hands listing, saving and name-and-section lookups of CampoCatalogo to
 * CampoCatalogoDAO inside Spring transactions.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CampoCatalogoDAO;
import com.bratanix.desktop.domain.CampoCatalogo;
import com.bratanix.desktop.sdk.services.CampoCatalogoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CampoCatalogoServiceImpl implements CampoCatalogoService {

	@Autowired
	CampoCatalogoDAO campoCatalogoDAO;
	
	@Transactional
	@Override
	public List<CampoCatalogo> getAll() {
		return campoCatalogoDAO.getAll();
	}

	@Transactional
	@Override
	public void save(CampoCatalogo campoCatalogo) {
		campoCatalogoDAO.save(campoCatalogo);
	}

	/**
	 * valor and section go to getByNameNSection in that order without checks, and the DAO alone
	 * decides what a miss returns.
	 */
	@Transactional
	public CampoCatalogo getByNameNSection(String valor, String section) {
		return campoCatalogoDAO.getByNameNSection(valor, section);
	}

}
