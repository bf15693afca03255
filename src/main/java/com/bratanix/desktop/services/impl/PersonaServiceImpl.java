/*
 * Spring service bean for Persona records: save, lookup by id, listing of all and lookup by RFC
 * plus name. Each call is forwarded unchanged to the injected PersonaDAO inside a Spring-managed
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonaDAO;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.sdk.services.PersonaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonaServiceImpl implements PersonaService {
	@Autowired
	PersonaDAO personaDAO;

	@Override
	@Transactional
	public void save(Persona persona) {
		personaDAO.save(persona);
	}

	@Transactional
	public Persona getById(Long id) {
		return personaDAO.getById(id);
	}
	
	@Transactional
	public List<Persona> getAll() {
		return personaDAO.getAll();
	}

	/**
	 * Both strings go straight to the DAO. How they are matched, and what comes back when nothing
	 * matches, depends on PersonaDAO.
	 */
	@Override
	@Transactional
	public Persona getByRFCAndName(String rfc, String name) {
		return personaDAO.getByRFCAndName(rfc, name);
	}

	
}
