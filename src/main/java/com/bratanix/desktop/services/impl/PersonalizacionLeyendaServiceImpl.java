/*
 * Spring service bean that saves, deletes and queries PersonalizacionLeyenda records through the
 * injected DAO. Writes are wrapped in Spring-managed transactions. The lookup by status and
 * Leyenda is left without one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionLeyendaDAO;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;
import com.bratanix.desktop.sdk.services.PersonalizacionLeyendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionLeyendaServiceImpl implements
		PersonalizacionLeyendaService {
	
	@Autowired
	PersonalizacionLeyendaDAO personalizacionLeyendaDAO;
	
	@Transactional
	public void save(PersonalizacionLeyenda personalizacionLeyenda) {
		personalizacionLeyendaDAO.save(personalizacionLeyenda);
		
	}

	
	/**
	 * Status and Leyenda are passed through unchanged. Filtering and the result for no match are
	 * defined by PersonalizacionLeyendaDAO.
	 */
	public List<PersonalizacionLeyenda> getPersonalizacionLeyendaByLeyenda(
			Integer status, Leyenda leyenda) {
		return personalizacionLeyendaDAO.getPersonalizacionLeyendaByLeyenda(status, leyenda);
	}


	@Transactional
	public void delete(PersonalizacionLeyenda personalizacionLey) {
		personalizacionLeyendaDAO.delete(personalizacionLey);
		
	}

}
