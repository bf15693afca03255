/*
 * Spring service whose only job is to save a GiroCampoExtraComprobante through its DAO inside a
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.GiroCampoExtraComprobanteDAO;
import com.bratanix.desktop.domain.GiroCampoExtraComprobante;
import com.bratanix.desktop.sdk.services.GiroCampoExtraComprobanteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GiroCampoExtraComprobanteServiceImpl implements GiroCampoExtraComprobanteService {

	@Autowired
	private GiroCampoExtraComprobanteDAO giroCampoExtraComprobanteDAO;

	/**
	 * Runs in a transaction, so a runtime exception from the DAO rolls the save back.
	 */
	@Override
	@Transactional
	public void save(GiroCampoExtraComprobante giroCampoExtraComprobante) {
		giroCampoExtraComprobanteDAO.save(giroCampoExtraComprobante);
	}
}
