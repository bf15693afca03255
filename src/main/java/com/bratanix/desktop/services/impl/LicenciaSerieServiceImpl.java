/*
 * Spring service for LicenciaSerie records that delegates to the injected LicenciaSerieDAO. It can
 * save a record inside a transaction, or list the records matching a business, an RFC string and a
 * type string.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.LicenciaSerieDAO;
import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.LicenciaSerieService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LicenciaSerieServiceImpl implements LicenciaSerieService{
	
	@Autowired
	LicenciaSerieDAO licenciaSerieDAO;

	@Override
	@Transactional
	public void save(LicenciaSerie licenciaSerie) {
		licenciaSerieDAO.save(licenciaSerie);
	}

	/**
	 * All three filters, business, RFC and type, are forwarded together in that order. Any
	 * narrowing or null handling happens in the DAO.
	 */
	@Override
	@Transactional
	public List<LicenciaSerie> getLicenciasPorNegocioYTipo(Negocio negocio, String rfc, String tipo) {
		return licenciaSerieDAO.getLicenciasPorNegocioYTipo(negocio, rfc, tipo);
	}

}
