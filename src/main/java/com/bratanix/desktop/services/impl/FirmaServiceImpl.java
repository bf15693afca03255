/*
 * Spring service that hands each FirmaService call straight to FirmaDAO, with every method, reads
 * included, running in a transaction through @Transactional. It adds no logic of its own, so
 * results, nulls and exceptions are whatever the DAO produces.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.FirmaDAO;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.FirmaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FirmaServiceImpl implements FirmaService {

	/**
	 * Injected by Spring into the field; an instance created with new leaves it null, and then
	 * every method throws NullPointerException.
	 */
	@Autowired
	private FirmaDAO firmaDAO;

	/**
	 * Under Spring's default rules, a runtime exception from the DAO rolls the transaction back,
	 * so a failed save leaves nothing written.
	 */
	@Override
	@Transactional
	public void save(Firma firma) {
		firmaDAO.save(firma);
	}

	@Override
	@Transactional
	public List<Firma> getAll() {
		return firmaDAO.getAll();
	}

	@Override
	@Transactional
	public List<Firma> getAllDefault() {
		return firmaDAO.getAllDefault();
	}

	@Override
	@Transactional
	public List<Firma> getAllDefaultInit() {
		return firmaDAO.getAllDefaultInit();
	}

	@Override
	@Transactional
	public List<Firma> getByNegocio(Negocio n) {
		return firmaDAO.getByNegocio(n);
	}

	@Override
	@Transactional
	public List<Firma> getByTitulo(Negocio negocio, String titulo) {
		return firmaDAO.getByTitulo(negocio, titulo);
	}

	@Override
	@Transactional
	public List<Firma> getByStatusAndNegocio(Integer status, Negocio negocio) {
		return firmaDAO.getByStatusAndNegocio(status, negocio);
	}

	@Override
	@Transactional
	public List<Firma> getByGiro(Giro giro) {
		return firmaDAO.getByGiro(giro);
	}

	/**
	 * Returns a single Firma rather than a list; what happens when no row or several rows match is
	 * decided by the DAO.
	 */
	@Override
	@Transactional
	public Firma getByIdentificador(String identificador) {
		return firmaDAO.getByIdentificador(identificador);
	}

	@Override
	@Transactional
	public List<Firma> getByStatusDefaultAndNegocio(Integer defaultStatus, Negocio negocioDefault) {
		return firmaDAO.getByStatusDefaultAndNegocio(defaultStatus, negocioDefault);
	}
}
