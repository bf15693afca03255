/*
 * Saves GiroFirma entities for callers of GiroFirmaService by forwarding each call to the injected
 * GiroFirmaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroFirmaDAO;
import com.bratanix.desktop.domain.GiroFirma;
import com.bratanix.desktop.sdk.services.GiroFirmaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroFirmaServiceImpl implements GiroFirmaService {

	@Autowired
	private GiroFirmaDAO giroFirmaDAO;

	/**
	 * The transaction opened here wraps the DAO save, and a runtime exception from it rolls the
	 * save back.
	 */
	@Override
	@Transactional
	public void save(GiroFirma giroFirma) {
		giroFirmaDAO.save(giroFirma);
	}
}
