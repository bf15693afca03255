/*
 * Spring service for a business's signing-authorization record (NegocioFirmaAutorizacion). It
 * delegates both calls to the injected DAO, and each call runs under @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NegocioFirmaAutorizacionDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;
import com.bratanix.desktop.sdk.services.NegocioFirmaAutorizacionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NegocioFirmaAutorizacionServiceImpl implements NegocioFirmaAutorizacionService {

	@Autowired
	NegocioFirmaAutorizacionDAO negocioFirmaAutorizacionDAO;

	/**
	 * Returns a single record for the business, not a list. What comes back when the business has
	 * none is decided by the DAO.
	 */
	@Override
	@Transactional
	public NegocioFirmaAutorizacion getByNegocio(Negocio negocio) {
		return negocioFirmaAutorizacionDAO.getByNegocio(negocio);
	}

	@Override
	@Transactional
	public void save(NegocioFirmaAutorizacion negocioFirmaAutorizacion) {
		negocioFirmaAutorizacionDAO.save(negocioFirmaAutorizacion);
	}

}
