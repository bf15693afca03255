/*
 * Spring service behind ImpuestoNegocioService that forwards saving and listing of ImpuestoNegocio
 * records to the injected DAO, each inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ImpuestoNegocioDAO;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImpuestoNegocioServiceImpl implements ImpuestoNegocioService {

	@Autowired
	private ImpuestoNegocioDAO impuestoNegocioDAO;

	@Override
	@Transactional
	public void save(ImpuestoNegocio impuestoNegocio) {
		impuestoNegocioDAO.save(impuestoNegocio);
	}

	/**
	 * Returns the DAO's full list unchanged, with no filter by Negocio applied here.
	 */
	@Override
	@Transactional
	public List<ImpuestoNegocio> getAll() {
		return impuestoNegocioDAO.getAll();
	}
}
