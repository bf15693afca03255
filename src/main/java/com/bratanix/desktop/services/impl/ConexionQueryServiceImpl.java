/*
 * Spring service for ConexionQuery records whose save hands each record to the injected
 * ConexionQueryDAO under @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ConexionQueryDAO;
import com.bratanix.desktop.domain.ConexionQuery;
import com.bratanix.desktop.sdk.services.ConexionQueryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConexionQueryServiceImpl implements ConexionQueryService {

	/**
	 * Injected by Spring and package-private, so code in the same package can replace it.
	 */
	@Autowired
	ConexionQueryDAO conexionQueryDAO;
	
	@Transactional
	public void save(ConexionQuery conexionQuery) {		
		conexionQueryDAO.save(conexionQuery);
	}

	public List<ConexionQuery> getAll() {
		return null;
	}

}
