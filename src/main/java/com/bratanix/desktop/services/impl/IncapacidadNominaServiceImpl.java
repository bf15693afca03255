/*
 * Saves IncapacidadNomina entities for callers of IncapacidadNominaService by forwarding each call
 * unchanged to the injected IncapacidadNominaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.IncapacidadNominaDAO;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.sdk.services.IncapacidadNominaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IncapacidadNominaServiceImpl implements IncapacidadNominaService {

	@Autowired
	private IncapacidadNominaDAO incapacidadNominaDAO;

	/**
	 * The DAO save runs inside a Spring transaction, so a runtime exception thrown there rolls it
	 * back.
	 */
	@Override
	@Transactional
	public void save(IncapacidadNomina incapacidadNomina) {
		incapacidadNominaDAO.save(incapacidadNomina);
	}
}
