/*
 * Saves HExtra entities for callers of HExtraService by forwarding each call to the injected
 * HExtraDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.HExtraDAO;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.sdk.services.HExtraService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HExtraServiceImpl implements HExtraService {

	@Autowired
	private HExtraDAO hExtraDAO;

	/**
	 * The transaction opened here wraps the DAO save, so a runtime exception rolls it back.
	 */
	@Override
	@Transactional
	public void save(HExtra hExtra) {
		hExtraDAO.save(hExtra);
	}
}
