/*
 * Spring service over Leyenda that forwards each call to the injected LeyendaDAO with no logic of
 * its own. Queries cover the whole table, defaults, business (Negocio), title within a business,
 * status, line of business (Giro) and a String identifier. Eight methods are @Transactional. The
 * two status queries are not, so they rely on any transaction the caller holds.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.LeyendaDAO;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.LeyendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LeyendaServiceImpl implements LeyendaService {

	@Autowired
	LeyendaDAO leyendaDAO;

	@Override
	@Transactional
	public List<Leyenda> getAll() {
		return leyendaDAO.getAll();
	}

	@Override
	@Transactional
	public List<Leyenda> getAllDefault() {
		return leyendaDAO.getAllDefault();
	}

	@Override
	@Transactional
	public void save(Leyenda leyenda) {
		leyendaDAO.save(leyenda);

	}


	@Override
	@Transactional
	public List<Leyenda> getByNegocio(Negocio nego) {
		return leyendaDAO.getByNegocio(nego);
	}

	/**
	 * Unlike the fiscal-legend service, the title search here is scoped to a business, so both
	 * arguments go to the DAO.
	 */
	@Override
	@Transactional
	public List<Leyenda> getByTitulo(Negocio nego, String titulo) {
		return leyendaDAO.getByTitulo(nego, titulo);
	}

	/**
	 * Differs from getByStatusAndNegocio only in which DAO query it reaches. Both take the same
	 * status and business pair.
	 */
	@Override
	public List<Leyenda> getByStatusDefaultAndNegocio(Integer status, Negocio negocio) {
		return leyendaDAO.getByStatusDefaultAndNegocio(status, negocio);
	}

	@Override
	public List<Leyenda> getByStatusAndNegocio(Integer status, Negocio negocio) {
		return leyendaDAO.getByStatusAndNegocio(status, negocio);
	}

	@Override
	@Transactional
	public List<Leyenda> getAllDefaultInit() {

		return leyendaDAO.getAllDefaultInit();
	}

	@Override
	@Transactional
	public List<Leyenda> getByGiro(Giro giro) {
		return leyendaDAO.getByGiro(giro);
	}

	/**
	 * The public method name ends in "Identificado" while the DAO method ends in "Identificador".
	 * Callers must use this spelling on the service.
	 */
	@Override
	@Transactional
	public Leyenda getByIdentificado(String identificador){
		return leyendaDAO.getByIdentificador(identificador);
	}

}
