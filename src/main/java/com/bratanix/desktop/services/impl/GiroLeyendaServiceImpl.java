/*
 * Saves GiroLeyenda entities for callers of GiroLeyendaService by forwarding each call to the
 * injected GiroLeyendaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroLeyendaDAO;
import com.bratanix.desktop.domain.GiroLeyenda;
import com.bratanix.desktop.sdk.services.GiroLeyendaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroLeyendaServiceImpl implements GiroLeyendaService {

	@Autowired
	private GiroLeyendaDAO giroLeyendaDAO;

	/**
	 * The DAO save runs in a Spring transaction, and a runtime exception thrown there rolls it
	 * back.
	 */
	@Override
	@Transactional
	public void save(GiroLeyenda giroLeyenda) {
		giroLeyendaDAO.save(giroLeyenda);
	}
}
