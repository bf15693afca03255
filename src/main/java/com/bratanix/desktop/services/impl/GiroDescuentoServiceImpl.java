/*
 * Saves GiroDescuento entities for callers of the GiroDescuentoService interface by handing each
 * call straight to the injected GiroDescuentoDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroDescuentoDAO;
import com.bratanix.desktop.domain.GiroDescuento;
import com.bratanix.desktop.sdk.services.GiroDescuentoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroDescuentoServiceImpl implements GiroDescuentoService {

	@Autowired
	private GiroDescuentoDAO giroDescuentoDAO;

	/**
	 * Runs the DAO save inside a Spring transaction, so a runtime exception from the DAO rolls the
	 * work back.
	 */
	@Override
	@Transactional
	public void save(GiroDescuento giroDescuento) {
		giroDescuentoDAO.save(giroDescuento);
	}
}
