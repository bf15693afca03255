/*
 * Spring service bean that lists every RegistroPatronal, fetches the one for a Negocio, and saves
 * records. Each call goes to the injected RegistroPatronalDAO in a Spring-managed transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RegistroPatronalDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegistroPatronal;
import com.bratanix.desktop.sdk.services.RegistroPatronalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RegistroPatronalServiceImpl implements RegistroPatronalService {
	
	@Autowired
	RegistroPatronalDAO registroPatronalDAO;
	
	@Transactional
	public List<RegistroPatronal> getAll() {
		
		return registroPatronalDAO.getAll();
	}

	
	/**
	 * Returns a single RegistroPatronal per Negocio. The behaviour when a Negocio has none or
	 * several is defined by the DAO.
	 */
	@Transactional
	public RegistroPatronal getByNegocio(Negocio negocio) {
		
		return registroPatronalDAO.getByNegocio(negocio);
	}

	@Transactional
	public void save(RegistroPatronal registroPatronal) {
		
		registroPatronalDAO.save(registroPatronal);
	}
	
}
