/*
 * Spring service bean managing RegimenNegocio records tied to a Negocio. It offers save, lookup by
 * description within a Negocio, lookup by id and bulk removal. Each call runs in a Spring-managed
 * transaction and is forwarded to the injected RegimenNegocioDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RegimenNegocioDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RegimenNegocioServiceImpl implements RegimenNegocioService {

	@Autowired
	RegimenNegocioDAO regimenNegocioDAO;

	@Override
	@Transactional
	public void save(RegimenNegocio regimenNegocio) {
		
		regimenNegocioDAO.save(regimenNegocio);
		
	}

	@Transactional
	public RegimenNegocio getByDescription(String nombreRegimenNegocio,
			Negocio negocio) {
		return regimenNegocioDAO.getByDescription(nombreRegimenNegocio, negocio);
	}


	
	/**
	 * The whole list is handed to the DAO in a single call, within one transaction opened or
	 * joined here.
	 */
	@Transactional
	public void removeRegimenesNegocio(List<RegimenNegocio> regimenesNegocio) {
		regimenNegocioDAO.removeRegimenesNegocio(regimenesNegocio);
		
	}


	
	@Transactional
	public RegimenNegocio getByID(Long id) {
		return regimenNegocioDAO.getById(id);
	}

}
