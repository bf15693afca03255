/*
 * Spring service for CatalogoRetenciones entries, delegating listing, saving and key lookups to
 * CatalogoRetencionesDAO within Spring transactions.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CatalogoRetencionesDAO;
import com.bratanix.desktop.domain.CatalogoRetenciones;
import com.bratanix.desktop.sdk.services.CatalogoRetencionesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CatalogoRetencionesServiceImpl implements CatalogoRetencionesService{
	
	@Autowired
	CatalogoRetencionesDAO catalogoRetencionesDAO;

	@Override
	@Transactional
	public List<CatalogoRetenciones> getAll() {
		return catalogoRetencionesDAO.getAll();
	}

	@Override
	@Transactional
	public void save(CatalogoRetenciones catalogoRetenciones) {
		catalogoRetencionesDAO.save(catalogoRetenciones);
	}

	/**
	 * Returns a list for a clave within one int categoria, unlike the single-result key lookups in
	 * CatalogoNominaServiceImpl; an empty or null result comes from the DAO, not from here.
	 */
	@Transactional
	public List<CatalogoRetenciones> getByClave(String clave, int categoria) {
		return catalogoRetencionesDAO.getByClave(clave, categoria);
	}

}
