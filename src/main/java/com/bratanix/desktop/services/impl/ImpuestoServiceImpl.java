/*
 * Spring service behind ImpuestoService that forwards saving and every tax lookup to the injected
 * ImpuestoDAO, wrapping each call in a transaction and adding no logic. The lookups combine
 * siglas, tasa, tipo, categoria, Giro, Negocio and status in different mixes. Single-result
 * methods return one Impuesto and the rest return lists, as the DAO gives them.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ImpuestoDAO;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ImpuestoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImpuestoServiceImpl implements ImpuestoService {

	@Autowired
	private ImpuestoDAO impuestoDAO;

	@Override
	@Transactional
	public void save(Impuesto impuesto) {
		impuestoDAO.save(impuesto);
	}

	@Override
	@Transactional
	public List<Impuesto> getAll() {
		return impuestoDAO.getAll();
	}

	/**
	 * tasa arrives as a primitive double, so it can never be null here. The DAO decides how it is
	 * compared with stored rates.
	 */
	@Override
	@Transactional
	public Impuesto getBySiglaTasa(String sigla, double tasa) {
		return impuestoDAO.getBySiglaTasa(sigla, tasa);
	}

	@Override
	@Transactional
	public List<Impuesto> getImpuestoByGiro(Giro g) {
		return impuestoDAO.getImpuestoByGiro(g);
	}

	@Override
	@Transactional
	public List<Impuesto> getImpuestoByNegocio(Negocio n) {
		return impuestoDAO.getImpuestoByNegocio(n);
	}

	@Override
	@Transactional
	public List<Impuesto> getImpuestosCategoria(String string, String categoria) {
		return impuestoDAO.getImpuestosCategoria(string, categoria);
	}

	/**
	 * s and t go to the DAO in the order given, alongside the Giro. getImpuestobyNegocio below
	 * does the same with a Negocio.
	 */
	@Override
	@Transactional
	public Impuesto getImpuestobyGiro(String s, String t, Giro g) {
		return impuestoDAO.getImpuestobyGiro(s, t, g);
	}

	@Override
	@Transactional
	public Impuesto getImpuestobyNegocio(String s, String t, Negocio n) {
		return impuestoDAO.getImpuestobyNegocio(s, t, n);
	}

	/**
	 * The four string keys are passed by position, and categoria and cat are separate arguments,
	 * so their order must match the DAO's signature.
	 */
	@Override
	@Transactional
	public Impuesto getImpuestoCatalogo(String siglas, String tipoImp, String categoria, String cat) {
		return impuestoDAO.getImpuestoCatalogo(siglas, tipoImp, categoria, cat);
	}

	@Override
	@Transactional
	public List<Impuesto> getImpuestoByNegSiglas(Negocio negocio, String siglas) {
		return impuestoDAO.getImpuestoByNegSiglas(negocio, siglas);
	}

	@Override
	@Transactional
	public List<Impuesto> getByStatusAndNegocio(Integer status, Negocio negocio) {
		return impuestoDAO.getByStatusAndNegocio(status, negocio);
	}

	/**
	 * impuestoCatalogo, neg and i pass through unchanged. The Integer i may be null here, and the
	 * DAO decides how that is treated.
	 */
	@Override
	@Transactional
	public List<Impuesto> getImpuestobyCategoriaNegocio(String impuestoCatalogo, Negocio neg, Integer i) {
		return impuestoDAO.getImpuestobyCategoriaNegocio(impuestoCatalogo, neg, i);
	}

	/**
	 * Combines Negocio, sigla, tasa, tipo and categoria in one lookup and returns a list, so
	 * several matches can come back.
	 */
	@Override
	@Transactional
	public List<Impuesto> getImpBySiglasNegocioDefault(Negocio negocio, String sigla, double tasa, String tipo, String categoria) {
		return impuestoDAO.getImpBySiglasNegocioDefault(negocio, sigla, tasa, tipo, categoria);
	}

	/**
	 * Like getBySiglaTasa, but it also takes a categoria and passes it first to the DAO.
	 */
	@Override
	@Transactional
	public Impuesto getByTipoSiglasTasa(String categoria, String siglas, double tasa) {
		return impuestoDAO.getByTipoSiglasTasa(categoria, siglas, tasa);
	}
}
