/*
 * Saves GiroEtiqueta entities for callers of GiroEtiquetaService by passing each call unchanged to
 * the injected GiroEtiquetaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroEtiquetaDAO;
import com.bratanix.desktop.domain.GiroEtiqueta;
import com.bratanix.desktop.sdk.services.GiroEtiquetaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroEtiquetaServiceImpl implements GiroEtiquetaService {

	@Autowired
	private GiroEtiquetaDAO giroEtiquetaDAO;

	/**
	 * The DAO save runs inside a Spring transaction, so a runtime exception thrown there rolls the
	 * work back.
	 */
	@Override
	@Transactional
	public void save(GiroEtiqueta giroEtiqueta) {
		giroEtiquetaDAO.save(giroEtiqueta);
	}
}
