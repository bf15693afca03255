/*
 * Spring service that saves single ComprobanteAtributoAdenda entities and lists all of them by
 * delegating to ComprobanteAtributoAdendaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteAtributoAdendaDAO;
import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;
import com.bratanix.desktop.sdk.services.ComprobanteAtributoAdendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComprobanteAtributoAdendaServiceImpl implements
		ComprobanteAtributoAdendaService {

	@Autowired
	ComprobanteAtributoAdendaDAO comprobanteAtributoAdendaDAO;
	
	@Override
	@Transactional
	public void save(ComprobanteAtributoAdenda comprobanteAtributoAdenda) {
		comprobanteAtributoAdendaDAO.save(comprobanteAtributoAdenda);
	}

	/**
	 * The read-only getAll is also transactional, so the DAO query runs inside a transaction
	 * opened by the Spring proxy.
	 */
	@Transactional
	public List<ComprobanteAtributoAdenda> getAll() {
		return comprobanteAtributoAdendaDAO.getAll(); 
	}
	
	
	
}
