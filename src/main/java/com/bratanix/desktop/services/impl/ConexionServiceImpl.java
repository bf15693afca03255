/*
 * Spring service that saves and lists Conexion records through the injected ConexionDAO, each call
 * wrapped by @Transactional so that it runs in a transaction when invoked through the Spring
 * proxy.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ConexionDAO;
import com.bratanix.desktop.domain.Conexion;
import com.bratanix.desktop.sdk.services.ConexionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConexionServiceImpl implements ConexionService {
	
	@Autowired
	ConexionDAO conexionDAO;

	@Transactional
	public void save(Conexion conexion) {
		conexionDAO.save(conexion);
	}
	
	@Transactional
	public List<Conexion> getAll(){
		return conexionDAO.getAll();
	}

}
