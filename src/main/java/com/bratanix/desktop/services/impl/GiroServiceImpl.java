/*
 * Spring service behind GiroService that passes every save and every Giro lookup to the injected
 * GiroDAO. It wraps each call in a transaction and adds no logic of its own.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroDAO;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.GiroService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroServiceImpl implements GiroService {

	@Autowired
	private GiroDAO giroDAO;

	@Override
	@Transactional
	public void save(Giro giro) {
		giroDAO.save(giro);
	}

	@Override
	@Transactional
	public List<Giro> getAll() {
		return giroDAO.getAll();
	}

	/**
	 * The Negocio goes unchanged to the DAO, which decides how the Giro is found and what comes
	 * back when none matches.
	 */
	@Override
	@Transactional
	public Giro getGiroByNegocio(Negocio n) {
		return giroDAO.getGiroByNegocio(n);
	}

	@Override
	@Transactional
	public List<Giro> getGiroDefault() {
		return giroDAO.getGiroDefault();
	}

	@Override
	@Transactional
	public Giro getGiroByDescripcion(String descripcion) {
		return giroDAO.getGiroByDescripcion(descripcion);
	}
}
