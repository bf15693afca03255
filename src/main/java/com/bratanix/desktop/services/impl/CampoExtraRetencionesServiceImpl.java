/*
 * Spring service that stores and reads ValorCampoExtraRetenciones values through
 * CampoExtraRetencionesDAO, with one Spring transaction per call.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CampoExtraRetencionesDAO;
import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;
import com.bratanix.desktop.sdk.services.CampoExtraRetencionesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CampoExtraRetencionesServiceImpl implements
		CampoExtraRetencionesService {
	
	@Autowired
	CampoExtraRetencionesDAO	campoExtraRetencionesDAO;

	@Transactional
	public void save(ValorCampoExtraRetenciones valorCampoExtraRetenciones) {
		campoExtraRetencionesDAO.save(valorCampoExtraRetenciones);

	}

	/**
	 * Yields a List rather than a single object for the given id; a null id is passed straight to
	 * the DAO.
	 */
	@Transactional
	public List<ValorCampoExtraRetenciones> getById(Long id) {
		return campoExtraRetencionesDAO.getById(id);
	}

	/**
	 * Takes no arguments, so this layer applies no filter to the DAO query.
	 */
	@Transactional
	public List<ValorCampoExtraRetenciones> getByAll() {
		return campoExtraRetencionesDAO.getByAll();
	}

}
