package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PedimentoAduanalDAO;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import org.springframework.transaction.annotation.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PedimentoAduanalServiceImpl implements PedimentoAduanalService{

	@Autowired
	PedimentoAduanalDAO pedimentoAduanalDAO;

	@Override
	public void save(PedimentoAduanal pedimentoAduanal) {
		pedimentoAduanalDAO.save(pedimentoAduanal);
	}

	@Override
	@Transactional
	public PedimentoAduanal getById(Long id) {
		return pedimentoAduanalDAO.getById(id);
	}

	/**
	 * Returns one declaration for the given line item (ComprobanteConcepto) rather than a list.
	 */
	@Override
	@Transactional
	public PedimentoAduanal getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto) {
		return pedimentoAduanalDAO.getByComprobanteConcepto(comprobanteConcepto);
	}
}
