/*
 * Spring service bean that saves RetencionesConf in a Spring-managed transaction and reads the one
 * linked to a Negocio, using the private injected RetencionesConfDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RetencionesConfDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RetencionesConf;
import com.bratanix.desktop.sdk.services.RetencionesConfService;
import org.springframework.transaction.annotation.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RetencionesConfServiceImpl implements RetencionesConfService {

	@Autowired
	private RetencionesConfDAO retencionesConfDAO;
	
	@Transactional
	public void save(RetencionesConf retencionesConf) {
		retencionesConfDAO.save(retencionesConf);
		
	}

	public RetencionesConf getByIdentificador(Negocio negocio) {
		return retencionesConfDAO.getByIdentificador(negocio);
	}
	
	
}
