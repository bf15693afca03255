/*
 * Spring service over LeyendaFiscal that passes every call, with its arguments unchanged, to the
 * injected LeyendaFiscalDAO. Lookups can be by business (Negocio), title, String id, status, or
 * article/fraction text. The first six methods carry @Transactional, so a call through the Spring
 * proxy opens or joins a transaction. The last four do not, and run in whatever transaction the
 * caller already has, if any.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.LeyendaFiscalDAO;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LeyendaFiscalServiceImpl implements LeyendaFiscalService {

	/**
	 * Set by Spring field injection. There is no constructor that takes it, so outside the
	 * container it stays null until assigned.
	 */
	@Autowired
	LeyendaFiscalDAO leyendaFiscalDAO;

	@Override
	@Transactional
	public List<LeyendaFiscal> getAll() {
		return leyendaFiscalDAO.getAll();
	}


	@Override
	@Transactional
	public List<LeyendaFiscal> getAllDefault() {
		return leyendaFiscalDAO.getAllDefault();
	}

	@Override
	@Transactional
	public void save(LeyendaFiscal leyenda) {
		leyendaFiscalDAO.save(leyenda);

	}


	@Override
	@Transactional
	public List<LeyendaFiscal> getByNegocio(Negocio nego) {
		return leyendaFiscalDAO.getByNegocio(nego);
	}


	@Override
	@Transactional
	public List<LeyendaFiscal> getByTitulo(String titulo) {
		return leyendaFiscalDAO.getByTitulo(titulo);
	}


	@Override
	@Transactional
	public LeyendaFiscal getById(String id) {
		return leyendaFiscalDAO.getById(id);
	}


	/**
	 * Narrows by a numeric status and a business together. Which status values exist is defined by
	 * the callers and the DAO, not here.
	 */
	@Override
	public List<LeyendaFiscal> getByStatusAndNegocio(Integer status, Negocio negocio) {
		return leyendaFiscalDAO.getByStatusAndNegocio(status, negocio);
	}

	/**
	 * Looks up one record by its String id within a given business, unlike getById, which takes
	 * the id alone.
	 */
	@Override
	public LeyendaFiscal getByIdNegocio(String id, Negocio negocio) {
		return leyendaFiscalDAO.getByIdNegocio(id, negocio);
	}

	@Override
	public List<LeyendaFiscal> getAllArticuloFraccion(Negocio negocio) {
		return leyendaFiscalDAO.getAllArticuloFraccion(negocio);
	}

	/**
	 * The article/fraction text comes first and the title second; swapping the arguments hands
	 * them to the DAO in the wrong positions.
	 */
	@Override
	public List<LeyendaFiscal> getByArticuloFraccionTitulo(String art, String titulo) {
		return leyendaFiscalDAO.getByArticuloFraccionTitulo(art, titulo);
	}

}
