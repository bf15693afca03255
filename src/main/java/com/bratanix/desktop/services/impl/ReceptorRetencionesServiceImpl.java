/*
 * Spring service bean that saves ReceptorRetenciones records in a transaction and looks one up by
 * RFC, both through the injected ReceptorRetencionesDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ReceptorRetencionesDAO;
import com.bratanix.desktop.domain.ReceptorRetenciones;
import com.bratanix.desktop.sdk.services.ReceptorRetencionesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ReceptorRetencionesServiceImpl implements ReceptorRetencionesService {

	@Autowired
	ReceptorRetencionesDAO  receptorRetencionesDAO;
	
	@Transactional
	public void save(ReceptorRetenciones receptorRetenciones) {
		receptorRetencionesDAO.save(receptorRetenciones);
		
	}

	
	public ReceptorRetenciones getByRfc(String rfc) {
		return receptorRetencionesDAO.getByRfc(rfc);
	}
	

}
