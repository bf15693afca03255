/*
 * Saves GiroImpuesto entities for callers of GiroImpuestoService by passing each call unchanged to
 * the injected GiroImpuestoDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroImpuestoDAO;
import com.bratanix.desktop.domain.GiroImpuesto;
import com.bratanix.desktop.sdk.services.GiroImpuestoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroImpuestoServiceImpl implements GiroImpuestoService {

	@Autowired
	private GiroImpuestoDAO giroImpuestoDAO;

	/**
	 * Runs the DAO save inside a Spring transaction, so a runtime exception from the DAO rolls the
	 * work back.
	 */
	@Override
	@Transactional
	public void save(GiroImpuesto giroImpuesto) {
		giroImpuestoDAO.save(giroImpuesto);
	}
}
