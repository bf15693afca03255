/*
 * Spring service that passes ComprobanteCredito listing and saving straight through to
 * ComprobanteCreditoDAO; neither method declares a transaction of its own.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteCreditoDAO;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ComprobanteCreditoServiceImpl implements ComprobanteCreditoService {

	/**
	 * Despite the name comprobanteDAO, this holds the ComprobanteCreditoDAO injected by Spring.
	 */
	@Autowired
	ComprobanteCreditoDAO comprobanteDAO;
	
	public List<ComprobanteCredito> getAll() {
		return comprobanteDAO.getAll(); 
	}

	@Override
	public void save(ComprobanteCredito comprobanteCredito) {
		comprobanteDAO.save(comprobanteCredito); 	
	}
	
}
