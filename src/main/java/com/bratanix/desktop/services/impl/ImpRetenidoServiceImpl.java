/*
 * Saves ImpRetenido entities for callers of ImpRetenidoService by forwarding each call to the
 * injected ImpRetenidoDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ImpRetenidoDAO;
import com.bratanix.desktop.domain.ImpRetenido;
import com.bratanix.desktop.sdk.services.ImpRetenidoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImpRetenidoServiceImpl implements ImpRetenidoService {

	@Autowired
	private ImpRetenidoDAO impRetenidoDAO;

	/**
	 * Runs the DAO save inside a Spring transaction, so a runtime exception rolls the work back.
	 */
	@Override
	@Transactional
	public void save(ImpRetenido impRetenido) {
		impRetenidoDAO.save(impRetenido);
	}
}
