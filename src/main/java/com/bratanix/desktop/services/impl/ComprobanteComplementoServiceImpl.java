/*
 * Spring service that reads and saves ComprobanteComplemento records through
 * ComprobanteComplementoDAO, wrapping each call in a Spring-managed transaction. A complement can
 * be fetched either from its Comprobante or from a ComprobanteConcepto.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteComplementoDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.sdk.services.ComprobanteComplementoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComprobanteComplementoServiceImpl implements
		ComprobanteComplementoService {

	@Autowired
	ComprobanteComplementoDAO comprobanteComplementoDAO;
	
	@Transactional
	public List<ComprobanteComplemento> getAll() {
		return comprobanteComplementoDAO.getAll();
	}

	/**
	 * Returns the single complement the DAO yields for this Comprobante; what happens when there
	 * is none or several is decided by the DAO.
	 */
	@Transactional
	public ComprobanteComplemento getByComprobante(Comprobante comprobante) {
		return comprobanteComplementoDAO.getByComprobante(comprobante);
	}

	/**
	 * Same single-result lookup as above, but keyed by a concept line instead of the whole
	 * Comprobante.
	 */
	@Transactional
	public ComprobanteComplemento getByComprobanteConcepto(
			ComprobanteConcepto comprobanteConcepto) {
		return comprobanteComplementoDAO.getByComprobanteConcepto(comprobanteConcepto);
	}

	@Transactional
	public void save(ComprobanteComplemento comprobanteComplemento) {
		comprobanteComplementoDAO.save(comprobanteComplemento);

	}

}
