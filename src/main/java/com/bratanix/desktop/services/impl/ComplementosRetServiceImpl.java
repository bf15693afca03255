/*
 * Persists a whole Set of ComplementosRet in one call by handing it to ComplementosRetDAO inside a
 * Spring-managed transaction, so the DAO's writes for the batch share a single transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComplementosRetDAO;
import com.bratanix.desktop.domain.ComplementosRet;
import com.bratanix.desktop.sdk.services.ComplementosRetService;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComplementosRetServiceImpl implements ComplementosRetService{

	@Autowired
	ComplementosRetDAO complementosRetDAO;

	@Transactional
	public void save(Set<ComplementosRet> complementosRet) {
		
		complementosRetDAO.save(complementosRet);

	}
}
